package com.obbeLio.AndroidApp.utils;

import android.os.SystemClock;

/**
 * Guards a button against repeated taps.
 */
public class ButtonUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True when at least a second has passed since the last click that got through (this click
     * then counts as the last one); false for a repeated tap.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
