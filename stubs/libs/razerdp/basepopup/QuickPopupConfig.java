// Replacement for BasePopup 2.x's QuickPopupConfig (razerdp.basepopup), which no registry serves
// in the 2.x API: how a QuickPopupBuilder's popup shows (fade, gravity, whether a touch outside
// closes it) and the click listener of each view id, optionally closing the popup after it.
package razerdp.basepopup;

import android.view.Gravity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuickPopupConfig {
    boolean fadeInAndOut;
    int gravity = Gravity.CENTER;
    boolean dismissOnOutSideTouch = true;
    final Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
    final Map<Integer, Boolean> dismissOnClick = new LinkedHashMap<>();

    public QuickPopupConfig fadeInAndOut(boolean fadeInAndOut) {
        this.fadeInAndOut = fadeInAndOut;
        return this;
    }

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QuickPopupConfig dismissOnOutSideTouch(boolean dismissOnOutSideTouch) {
        this.dismissOnOutSideTouch = dismissOnOutSideTouch;
        return this;
    }

    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        clicks.put(viewId, listener);
        dismissOnClick.put(viewId, dismissWhenClick);
        return this;
    }
}
