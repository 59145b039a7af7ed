package com.obbeLio.AndroidApp.Class;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.obbeLio.AndroidApp.R;

/**
 * The privacy-policy prompt: the tips text (tv_privacy_tips) with a disagree (btn_exit) and an
 * agree (btn_enter) button. Only a button closes it; the caller fills the text and wires them.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
    }
}
