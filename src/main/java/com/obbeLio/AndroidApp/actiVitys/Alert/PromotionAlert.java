/*
 * Shows a promotion dialog from the alert_promotion layout, with a close image and a clickable
 * image, sized from the screen width. showAlert is static and reports taps through the static
 * listener that setOnBtnListener stores, so some instance must set it before the image is tapped.
 * A tap on the image passes action 0 and the given url, then dismisses. Every dismissal (close
 * image, back key or image tap) clears the stored listener, so each new dialog needs it set again.
 */
package com.obbeLio.AndroidApp.actiVitys.Alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.ScreenUtils;

public class PromotionAlert {

    public static interface OnBtnClickListener {
        void success(int action, String info);
    }

    /**
     * Static, so a listener set on any instance is the one showAlert's image click calls; cleared
     * when that dialog is dismissed.
     */
    private static OnBtnClickListener onBtnClickListener;

    public void setOnBtnListener(OnBtnClickListener btnListener) {
        onBtnClickListener = btnListener;
    }

    public static void showAlert(Context context, String url) {

        View view = LayoutInflater.from(context).inflate(R.layout.alert_promotion, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();

        // The back key may close the dialog, but taps outside it do not.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);

        // 0x000000 has zero alpha, so the window background is fully transparent around the
        // layout.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));

        ImageView closeImg = view.findViewById(R.id.closeImg);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onBtnClickListener = null;
            }
        });

        ImageView clickImg = view.findViewById(R.id.clickImg);
        clickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss, because the dismiss listener sets the
                // static field to null.
                onBtnClickListener.success(0, url);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

        // Width is the screen width less 80, and height keeps a 500:585 ratio with integer
        // division. For example, a 1080-pixel screen gives width 1000 and height 1000 * 585 / 500
        // = 1170. The size is applied after show().
        int imageWidth = ScreenUtils.getScreenWidth(context) - 80;
        int imageHeight = imageWidth * 585 / 500;

        alertDialog.getWindow().setLayout(imageWidth, imageHeight);
    }
}
