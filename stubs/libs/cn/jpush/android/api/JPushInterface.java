// Stand-in for JPush (cn.jpush.android.api), a vendor push service that is not rebuilt: no push
// ever arrives. init() registers the device with the stand-in, after which getRegistrationID()
// gives the device's registration id, made from the device's ANDROID_ID (or, where there is none,
// its build fingerprint) and the app's package: the same on every run on one device, different
// between devices. stopPush() is accepted; there is nothing to stop.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JPushInterface {
    private static String registrationId = "";

    public static void init(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null || device.isEmpty()) {
            device = Build.FINGERPRINT;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((device + ":" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (int i = 0; id.length() < 19; i++) {
                id.append(String.format("%02x", digest[i]));
            }
            registrationId = id.substring(0, 19);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void stopPush(Context context) {
    }
}
