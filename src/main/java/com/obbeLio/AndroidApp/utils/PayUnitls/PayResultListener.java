/*
 * Callback contract with one method for each payment outcome: success, error or cancellation.
 */
package com.obbeLio.AndroidApp.utils.PayUnitls;

public interface PayResultListener {
    void onPaySuccess();
    void onPayError();
    void onPayCancel();
}
