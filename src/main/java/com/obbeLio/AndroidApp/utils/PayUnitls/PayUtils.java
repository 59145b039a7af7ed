/*
 * Starts a WeChat or Alipay payment chosen by a type constant, and turns the Alipay result into
 * outcome notifications. getInstance stores the caller's context in static fields that the Alipay
 * path reads later, so it must be called before an Alipay payment. The WeChat path only builds a
 * PayReq from the order map and sends it; no result for it is handled here. The Alipay path runs
 * payV2 on a new thread and posts the result map to mHandler. The handler publishes the status on
 * EventBus and then reports success, cancel or error to PayListenerUtils.
 */
package com.obbeLio.AndroidApp.utils.PayUnitls;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.obbeLio.AndroidApp.base.ElectricApp;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class PayUtils {

    private PayUtils() {
    }

    private static String TAG = "PayUtils";
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;

    private static PayUtils instance;
    private static Context mContext;
    private static Activity mActivity;

    static final int SDK_PAY_FLAG = 1001;

    /**
     * Keeps one instance but replaces the stored context on every call. The argument must be an
     * Activity, or the cast throws ClassCastException.
     */
    public static PayUtils getInstance(Context activity) {
        if (instance == null) {
            instance = new PayUtils();
        }
        mContext = activity;
        mActivity = (Activity) mContext;
        return instance;
    }


    /**
     * WeChat expects a Map of order fields and Alipay the order string. Data of the wrong type
     * throws ClassCastException, and an unknown type value does nothing.
     */
    public static void pay(int type, Object data) {
        switch (type) {
            case PAY_TYPE_WX:
                toWXPay((Map) data);
                break;
            case PAY_TYPE_ALI:
                toAliPay((String) data);
                break;
            default:
                break;
        }

    }

    private static void toWXPay(Map data) {
        PayReq request = new PayReq();
        request.appId = ((String) data.get("appid"));
        request.partnerId = (((String) data.get("partnerid")));
        request.prepayId = (((String) data.get("prepayid")));
        request.packageValue = (((String) data.get("package")));
        request.nonceStr = (((String) data.get("noncestr")));
        // String.valueOf also accepts a numeric timestamp, where a cast would throw; a missing key
        // becomes the text "null".
        request.timeStamp = (String.valueOf(data.get("timestamp")));
        request.sign = (((String) data.get("sign")));
        ElectricApp.getWxapi().sendReq(request);
    }


    private static void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // mActivity is whatever the last getInstance call stored, read when this worker
                // thread runs.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes through mHandler, so the status handling below runs on the
                // handler's thread rather than on this worker thread.
                mHandler.sendMessage(msg);
                Log.i(TAG, "aliresult--->" + result);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created with no explicit Looper when the class is initialised, so messages run on the looper
     * of the thread that first loads PayUtils.
     */
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Published under the tag "payBack" for every status, before any listener
                    // callback below runs.
                    EventBus.getDefault().post(resultStatus,"payBack");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        PayListenerUtils.getInstance(mContext).addSuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage("取消");
                        PayListenerUtils.getInstance(mContext).addCancel();

                    } else {

                        showMessage("支付失败");
                        PayListenerUtils.getInstance(mContext).addError();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private static void showMessage(String info) {
    }


}
