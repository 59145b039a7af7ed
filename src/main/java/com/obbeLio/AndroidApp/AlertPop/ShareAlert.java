package com.obbeLio.AndroidApp.AlertPop;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;

import java.util.HashMap;
import java.util.List;

public class ShareAlert {

    public interface OnBtnClickListener {
        void success(int position, String content);
    }

    /**
     * Static, so the most recent setter call serves every share dialog. It must be set before
     * copyTV is tapped, and is cleared when that dialog is dismissed.
     */
    private static OnBtnClickListener onBtnClickListener;

    public void setOnBtnListener(OnBtnClickListener onBtnListener) {
        this.onBtnClickListener = onBtnListener;
    }

    //邀请分享用
    public static void showAlert(Context mContext, String title, String contentStr, Boolean isWanning) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_share, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.clear_color)));
        window.setGravity(Gravity.CENTER);

        TextView titleTV = view.findViewById(R.id.title);
        TextView contentTV = view.findViewById(R.id.contentTV);
        TextView alertTV = view.findViewById(R.id.alertTV);
        // isWanning is unboxed here, so a null value throws.
        if (isWanning) {
            alertTV.setVisibility(View.VISIBLE);
        } else {
            alertTV.setVisibility(View.GONE);
        }
        TextView copyTV = view.findViewById(R.id.copyTV);
        titleTV.setText(title);
        contentTV.setText(contentStr);
        copyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports position 0 with the content text.
                onBtnClickListener.success(0, contentStr);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onBtnClickListener = null;
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    static String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";
    static String PACKAGE_WECHAT = "com.tencent.mm";
    static String PACKAGE_QZONE = "com.qzone";

    //分享方法
    public static void shareAlert(Context mContext, String contentStr) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_alert, null, false);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        LinearLayout wxBtn = (LinearLayout) view.findViewById(R.id.wxBtn);
        LinearLayout pyqBtn = (LinearLayout) view.findViewById(R.id.pyqBtn);
        LinearLayout qqBtn = (LinearLayout) view.findViewById(R.id.qqBtn);
        LinearLayout kjBtn = (LinearLayout) view.findViewById(R.id.kjBtn);
        LinearLayout cancleBtn = (LinearLayout) view.findViewById(R.id.cancleBtn);


        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses first, so the dialog is closed before the share target
                // opens.
                dialog.dismiss();
                shareGoods(contentStr, mContext, "QQ");

            }
        });
        kjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareGoods(contentStr, mContext, "KJ");
            }
        });
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareGoods(contentStr, mContext, "WX");
            }
        });
        pyqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareGoods(contentStr, mContext, "PYQ");
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    //分享方法分类
    public static void shareGoods(String url, Context mContext, String type) {
        boolean isCanShare = true;
        if (type.equals("QQ")) {
            // Only the QQ path checks that the client is installed. The other paths go through
            // ShareSDK directly.
            isCanShare = isInstallApp(mContext, PACKAGE_MOBILE_QQ);
            if (isCanShare) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                // NEW_TASK lets startActivity succeed when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Targets one named activity in QQ rather than showing the system chooser.
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                mContext.startActivity(intent);
            } else {
                ToastUtils.show("您需要安装QQ客户端");
            }
        } else if (type.equals("KJ")) {
            shareApp(url, QZone.NAME);
        } else if (type.equals("WX")) {
            shareApp(url, Wechat.NAME);
        } else if (type.equals("PYQ")) {
            shareApp(url, WechatMoments.NAME);
        }
    }

    //判断是否安装了客户端
    public static boolean isInstallApp(Context mContext, String packageName) {
        boolean isCan = false;
        //获取packagemanager
        final PackageManager packageManager = mContext.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packageName.equals(pn)) {
                    isCan = true;
                    break;
                }
            }
        }
        return isCan;
    }

    //服务商分享
    private static void shareApp(String url, String name) {
        // Sends url as plain text, with no title or image.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(url);
        sp.setShareType(Platform.SHARE_TEXT);
        Platform wechat = ShareSDK.getPlatform(name);
        // The callbacks are empty, so completion, failure and cancellation all go unreported.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        }); // 设置分享事件回调
        wechat.share(sp);
    }

    //分享选择
    private static ShareClick shareClick;

    public interface ShareClick {
        void shareClick(int position, String value);
    }

    public static void setShareClick(ShareClick shareClick) {
        ShareAlert.shareClick = shareClick;
    }

}
