package com.obbeLio.AndroidApp.utils.PayUnitls;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a payment's outcome to every screen that registered for it.
 */
public class PayListenerUtils {
    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void addSuccess() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }
}
