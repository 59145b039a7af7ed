// Stand-in for Baidu OCR's LogUtil (com.baidu.ocr.sdk.utils), a vendor service that is not
// rebuilt: writes an info line to the Android log.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
