// Replacement for BasePopup 2.x's QuickPopupBuilder (razerdp.basepopup), which no registry serves
// in the 2.x API: shows a BasePopupWindow made from a layout id, set up by a QuickPopupConfig.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class QuickPopupBuilder {
    private final Context context;
    private int layoutId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        this.config = config;
        return this;
    }

    public BasePopupWindow show() {
        final BasePopupWindow popup = new BasePopupWindow(context, layoutId) {
            @Override
            public View onCreateContentView() {
                return null;
            }
        };
        popup.setPopupGravity(config.gravity);
        popup.setOutSideDismiss(config.dismissOnOutSideTouch);
        if (config.fadeInAndOut) {
            popup.setAnimationStyle(android.R.style.Animation_Toast);
        }
        for (final Map.Entry<Integer, View.OnClickListener> click : config.clicks.entrySet()) {
            final boolean dismiss = config.dismissOnClick.get(click.getKey());
            popup.findViewById(click.getKey()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click.getValue() != null) {
                        click.getValue().onClick(v);
                    }
                    if (dismiss) {
                        popup.dismiss();
                    }
                }
            });
        }
        popup.showPopupWindow();
        return popup;
    }
}
