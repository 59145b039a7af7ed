/*
 * Lets WebView JavaScript call show(name) to toast that text; the no-argument show does nothing.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment.Class;

import android.webkit.JavascriptInterface;

import com.hjq.toast.ToastUtils;

public class ForJs {

    @JavascriptInterface
    public void show(String name) {
        ToastUtils.show(name);
    }

    @JavascriptInterface
    public void show() {
    }
}
