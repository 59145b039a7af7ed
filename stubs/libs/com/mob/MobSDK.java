// Stand-in for MobSDK (com.mob), a vendor SDK that is not rebuilt: a privacy-policy grant
// submission is reported done (there is no Mob server to tell), and the application's context is
// found by the SDK itself (the real SDK starts from its own manifest provider) for the ShareSDK
// stand-in.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(null);
                }
            }
        });
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
