/*
 * Shows a floating overlay window with a local image file and three actions: share, open the
 * feedback screen, or close. Share opens a second overlay dialog whose targets share the same file
 * through ShareSDK to WeChat, Moments, QQ or QZone. All state is static: showPopupWindow sets the
 * window manager, the view, the caller's context and the isShown guard, and hidePopupWindow and
 * the click handlers read them. So only one popup exists at a time, and showPopupWindow must run
 * before anything else. On API 23 and later without overlay permission, it opens the system
 * permission screen and returns without showing anything.
 */
package com.obbeLio.AndroidApp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.faceback.FaceBackActivity;
import com.obbeLio.AndroidApp.base.ElectricApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class WindowUtil {
    private static final String LOG_TAG = "WindowUtils";
    /**
     * Caller's own context, used to start FaceBackActivity and to build the share dialog; mContext
     * holds only the application context used to get the window service.
     */
    private static Context Altercontext;
    private static Context mContext;

    /**
     * Guard against adding a second popup; set in showPopupWindow and cleared in hidePopupWindow.
     */
    public static Boolean isShown = false;

    /**
     * The view currently added to mWindowManager; hidePopupWindow removes it.
     */
    private static View mView;
    private static WindowManager mWindowManager;


    public static void showPopupWindow(final Context context, final String imageURL) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // NEW_TASK lets the permission screen start even when context is not an Activity. The
            // caller has to invoke showPopupWindow again once permission is granted.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        if (isShown) {
            LogUtil.i(LOG_TAG, "return cause already shown");
            return;
        }

        // Set before the view is built and added, so a repeated call during setup also returns
        // early.
        isShown = true;
        LogUtil.i(LOG_TAG, "showPopupWindow");

        mContext = context.getApplicationContext();

        Altercontext = context;
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        mView = setUpView(context, imageURL);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY exists from API 26; before it an overlay is a system alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // FLAG_NOT_FOCUSABLE is not set, so the overlay can take key focus, which the back-key
        // listener in setUpView needs.
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        // TRANSLUCENT lets the layout's transparent pixels show what lies beneath the overlay.
        params.format = PixelFormat.TRANSLUCENT;
        // With TOP|LEFT gravity, x and y are offsets from the display's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;

        int mDisplayHeight = mWindowManager.getDefaultDisplay().getHeight();
        int mDisplayWidth = mWindowManager.getDefaultDisplay().getWidth();

        //重新设置窗口的宽高与起始坐标
        params.width = ScreenUtils.getScreenWidth(context)/3;
        // Width is one third of the screen. Example: screen and display width 1080 gives width
        // 360.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Continuing the example, x = 1080 - 360 - 40 = 680, so the popup's right edge sits 40 px
        // from the display's right edge. A display height of 1920 gives y = 640.
        params.x = mDisplayWidth-ScreenUtils.getScreenWidth(context)/3-40;
        params.y = mDisplayHeight / 3;

        mWindowManager.addView(mView, params);
    }

    public static void hidePopupWindow() {
        // Does nothing before the first showPopupWindow; otherwise removes the view and clears
        // isShown so a new popup can be shown.
        if (null != mView) {
            LogUtil.i(LOG_TAG, "hidePopupWindow");
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }


    /**
     * Every action first hides the popup, then acts with the imageURL captured here.
     */
    private static View setUpView(Context context, final String imageURL) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_faceback_popupwindow, null);
        ImageView popIMG = view.findViewById(R.id.popImg);
        // getLoacalBitmap returns null for an unreadable file, which leaves the image empty.
        popIMG.setImageBitmap(getLoacalBitmap(imageURL));
        TextView shareTV = view.findViewById(R.id.shareTV);
        TextView facebackTV = view.findViewById(R.id.facebackTV);
        ImageView closeImg = view.findViewById(R.id.close_img);

        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                // Opens the share dialog for the same image file.
                logoutQY(imageURL);
            }
        });
        facebackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                Intent intent = new Intent();
                intent.setClass(Altercontext, FaceBackActivity.class);
                intent.putExtra("IMG", imageURL);
                intent.putExtra("type", "0");
                // Starting an activity from a non-Activity context, such as the application
                // context, needs NEW_TASK.
                if (getActivity(Altercontext) == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Altercontext.startActivity(intent);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it only closes the popup.
                if (keyCode == event.KEYCODE_BACK){
                    hidePopupWindow();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Treats url as a local file path. Returns null if the file can't be opened or decodeStream
     * can't decode it; try-with-resources closes the stream either way.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the share dialog on Altercontext, so showPopupWindow must have run first.
     */
    public static void logoutQY(String imageURL) {
        View view = LayoutInflater.from(Altercontext).inflate(R.layout.layout_popshare, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(Altercontext).setView(view).create();
        // Not cancelable: back and outside touches don't close it, only the buttons do.
        alertDialog.setCancelable(false);
        // Color 0 is fully transparent, so only the layout's own background is seen.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RelativeLayout rl_ll = (RelativeLayout) view.findViewById(R.id.blackBG);
        // mutate() keeps the alpha change off other views sharing the same drawable; 150 of 255 is
        // about 59% opacity.
        rl_ll.getBackground().mutate().setAlpha(150);
        LinearLayout wx = (LinearLayout) view.findViewById(R.id.wxBtn);
        LinearLayout sns = (LinearLayout) view.findViewById(R.id.pyqBtn);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.qqBtn);
        LinearLayout qzone = (LinearLayout) view.findViewById(R.id.kjBtn);
        LinearLayout cancle = (LinearLayout) view.findViewById(R.id.cancleBtn);
        ImageView shareImg = (ImageView) view.findViewById(R.id.shareImg);
        shareImg.setImageBitmap(getLoacalBitmap(imageURL));
        // Each target dismisses the dialog first, so the dialog is gone even when the app check
        // fails and only a toast appears.
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (!ElectricApp.getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请您先安装微信后,再进行此操作");
                    return;
                }
                shareApp(imageURL,Wechat.NAME);
            }
        });
        sns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (!ElectricApp.getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请您先安装微信后,再进行此操作");
                    return;
                }
                shareApp(imageURL,WechatMoments.NAME);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享给QQ好友
                alertDialog.dismiss();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isClientValid()) {
                    shareApp(imageURL,QQ.NAME);
                }else {
                    ToastUtils.show("请您先安装QQ后,再进行此操作");
                }
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到QQ空间
                alertDialog.dismiss();
                // QZone sharing is gated on the QQ client, the same check as the QQ button.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isClientValid()) {
                    shareApp(imageURL,QZone.NAME);
                }else {
                    ToastUtils.show("请您先安装QQ后,再进行此操作");
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The dialog gets the same overlay window type as the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // Sized after show() to full screen width and full height.
        alertDialog.show();
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(Altercontext), WindowManager.LayoutParams.MATCH_PARENT);
    }


    /**
     * Walks the ContextWrapper chain until an Activity is found. For example, a wrapper around an
     * Activity returns that Activity, while the application context returns null.
     */
    private static Activity getActivity(Context context) {
        if (context instanceof Activity)
            return (Activity) context;
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    /**
     * The path must point to an existing local image. type is any ShareSDK platform name, so the
     * variable wechat holds whichever platform was asked for.
     */
    private static void shareApp(String imagePath,String type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(imagePath);//确保SDcard下面存在此张图片
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(type);
        // Only errors are logged, under SimpleClickListener's tag; completion and cancel are
        // ignored.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d(SimpleClickListener.TAG, "-----" + platform);
                Log.d(SimpleClickListener.TAG, "-----" + String.valueOf(i));
                Log.d(SimpleClickListener.TAG, "-----onError: ", throwable);
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // share returns at once, and the outcome arrives later in the listener above.
        wechat.share(sp); //执行分享，结果在回调方法中获
    }
}
