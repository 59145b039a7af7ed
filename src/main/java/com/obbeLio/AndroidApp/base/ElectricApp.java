package com.obbeLio.AndroidApp.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's Application: holds itself and the WeChat API registered under the app's id, and
 * stores the push registration id under "registrationId".
 */
public class ElectricApp extends Application {
    private static final String WX_APP_ID = "wx88888888";
    private static ElectricApp instance;
    private static IWXAPI wxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
        // The push registration id is sent with every login.
        JPushInterface.init(this);
        PreferenceUtils.setPrefString(this, "registrationId", JPushInterface.getRegistrationID(this));
    }

    public static ElectricApp getInstance() {
        return instance;
    }

    public static IWXAPI getWxapi() {
        return wxapi;
    }

    public static String getWxAppid() {
        return WX_APP_ID;
    }
}
