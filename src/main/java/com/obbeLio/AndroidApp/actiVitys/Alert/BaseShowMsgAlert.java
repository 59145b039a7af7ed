/*
 * A popup from the alert_base_showmsg layout that shows one message line with an okay and a cancel
 * button. The constructor looks up the three views right after the superclass constructor, sets
 * the message and wires both buttons. Okay reports action 0 with an empty string to the listener
 * stored by setOnItemClickListener, then dismisses; cancel only dismisses.
 */
package com.obbeLio.AndroidApp.actiVitys.Alert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.obbeLio.AndroidApp.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseShowMsgAlert extends BasePopupWindow {

    public static interface OnItemClickListener {
        void onClick(int action, String msg);
    }

    private TextView okay, cancle, title_tv;

    /**
     * Listener used by this instance only.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    public BaseShowMsgAlert(Context context, String msg) {
        super(context);
        setAdjustInputMethod(true);

        okay = (TextView) findViewById(R.id.okay);
        cancle = (TextView) findViewById(R.id.cancle);
        title_tv = (TextView) findViewById(R.id.title_tv);

        // A null or empty msg falls back to a fixed default prompt.
        if (StringUtils.isEmpty(msg))
            title_tv.setText("请先补充资料信息");
        else
            title_tv.setText(msg);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must have been called before okay is tapped; the listener
                // runs before the popup is dismissed.
                onItemClickListener.onClick(0, "");
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.alert_base_showmsg);
    }
}
