package com.obbeLio.AndroidApp.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
