package com.obbeLio.AndroidApp.actiVitys.Account.Test.Class;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;

import razerdp.basepopup.BasePopupWindow;

public class TimeOutAlert extends BasePopupWindow {

    /**
     * Each TimeOutAlert keeps its own listener.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int i);
    }

    public TimeOutAlert(Context context) {
        super(context);
        TextView okClick =findViewById(R.id.okClick);
        okClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports 0 but does not dismiss, so closing is up to the listener, which must be
                // set before the tap.
                onItemClickListener.onClick(0);
            }
        });
    }

    @Override
    public BasePopupWindow setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        return super.setBlurBackgroundEnable(blurBackgroundEnable);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.alert_timeout);
    }
}
