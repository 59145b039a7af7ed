package com.obbeLio.AndroidApp.Class;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party (ShareSDK) authorisation: asks the platform for the user's info and reports the
 * user's name and id ("name", "id") or a failure (-1 failed, -2 cancelled). The listener is
 * static because callers set it after starting the authorisation.
 */
public class SSOClass {
    public interface OnBlockListener {
        void ssoSuccess(int status, Map<String, String> dataMap);

        void ssoFailure(int status, String description);
    }

    private static OnBlockListener onBlockListener;

    public void setOnBlockListener(OnBlockListener listener) {
        onBlockListener = listener;
    }

    public static void ssoUserInfo(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("name", String.valueOf(res.get("nickname")));
                dataMap.put("id", String.valueOf(res.get("openid")));
                if (onBlockListener != null) {
                    onBlockListener.ssoSuccess(1, dataMap);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (onBlockListener != null) {
                    onBlockListener.ssoFailure(-1, String.valueOf(t.getMessage()));
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (onBlockListener != null) {
                    onBlockListener.ssoFailure(-2, "cancelled");
                }
            }
        });
        platform.showUser(null);
    }
}
