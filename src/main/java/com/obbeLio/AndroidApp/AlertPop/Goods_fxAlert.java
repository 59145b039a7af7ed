package com.obbeLio.AndroidApp.AlertPop;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.CheckClioboard;
import com.obbeLio.AndroidApp.utils.StrUtils;

import java.util.HashMap;
import java.util.Map;

//商品推广时用
public class Goods_fxAlert  {

    /**
     * Called when the confirm button is tapped.
     */
    public interface OnBtnClickListener {
        void success(int position,String content);
    }

    /**
     * Static, so the last setOnBtnListener call on any instance applies to every dialog shown. It
     * must be set before okBtn is tapped, and is cleared when the dialog is dismissed.
     */
    private static OnBtnClickListener onBtnClickListener;

    public void setOnBtnListener(OnBtnClickListener onBtnListener) {
        this.onBtnClickListener = onBtnListener;
    }

    public static void showAlert(Context mContext, MallListItem mallData) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_goodsfx, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        // The dialog can be closed only by its own buttons, not by tapping outside or pressing
        // back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.clear_color)));
        window.setGravity(Gravity.CENTER);

        ImageView goodsImg = view.findViewById(R.id.goodsImg);
        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView moneyTV = view.findViewById(R.id.moneyTV);
        TextView okBtn = view.findViewById(R.id.okBtn);
        ImageView closeBtn = view.findViewById(R.id.closeBtn);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loadpic);
        Glide.with(mContext)
                .load(mallData.getImageStr())
                .apply(options
                        .error(R.mipmap.defaulticon))
                .into(goodsImg);
        titleTV.setText(mallData.getTitleStr());
        // getPayType must not be null. Any value other than "1", "2" or "3" leaves moneyTV with
        // its layout text.
        if (mallData.getPayType().equals("1")) {//积分
            String integralStr = mallData.getIntegralStr();
            // A null, "", "null" or "0" value shows as 0. For example, "120" gives "120 积分".
            moneyTV.setText((mallData.getIntegralStr() == null || mallData.getIntegralStr().equals("") || mallData.getIntegralStr().equals("null") || mallData.getIntegralStr().equals("0") ? "0" : integralStr) + " 积分");
        } else if (mallData.getPayType().equals("2")) { //人民币
            String money = mallData.getNowPrice();
            // For example, "9.9" gives "￥ 9.9 元".
            moneyTV.setText("￥ " + (money == null || money.equals("") || money.equals("null") || money.equals("0") ? "0" : money) + " 元");
        } else if (mallData.getPayType().equals("3")) { //人民币 +积分
            String money = mallData.getNowPrice();
            String integralStr = mallData.getIntegralStr();
            // Price and points are joined with no space. For example, "9.9" and "5" give "￥ 9.9 元5
            // 积分".
            moneyTV.setText("￥ " + (StrUtils.isEmpty(money) ? "0" : money) + " 元" + (StrUtils.isEmpty(integralStr) ? "0" : integralStr) + " 积分");
        }


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnClickListener.success(1, "");
                dialog.dismiss();

            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Runs on both close paths, okBtn and closeBtn.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBtnClickListener = null;
                Map<String, Object> valueMap = new HashMap<>();
                valueMap = CheckClioboard.GangUpInvite(mContext);
                // The returned map must hold a Boolean under "isCopy", because a missing value
                // fails when unboxed.
                if ((boolean) valueMap.get("isCopy")) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        try {
                            ClipData clipData = cm.getPrimaryClip();

                            cm.setPrimaryClip(clipData);
                            // This overwrites the clip that was just put back. Any failure is
                            // shown as a toast, not thrown.
                            cm.setText(null);
                        } catch (Exception e) {
                            ToastUtils.show(e.getMessage());
                        }
                    }
                }
            }
        });

        // Set after show(), so the full-width size applies to the window once it is attached.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }


}
