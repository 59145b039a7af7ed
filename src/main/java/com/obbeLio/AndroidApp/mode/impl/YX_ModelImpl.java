/*
 * Implements YX_Model by forwarding each call to the ParkApiRepository singleton, composing the
 * returned observable with FastTransformer.bindToEvent, and subscribing a BaseObserver that
 * reports back to the caller's OnLoadListener. Every method follows the same path: on a result it
 * reads the ResponseBody with string() and calls onSuccess, and on failure it logs the error code
 * and calls onError. Each method passes a fixed integer tag as the first argument to both
 * callbacks, 0 for YX_agreement up to 10 for YX_applyCheck, so one listener shared by several
 * requests can tell which one answered. The constructor's context is used for every bindToEvent
 * call.
 */
package com.obbeLio.AndroidApp.mode.impl;

import android.content.Context;

import com.obbeLio.AndroidApp.apiservice.apirepository.ParkApiRepository;
import com.obbeLio.AndroidApp.http.FastTransformer;
import com.obbeLio.AndroidApp.http.OnLoadListener;
import com.obbeLio.AndroidApp.http.repository.BaseObserver;
import com.obbeLio.AndroidApp.http.repository.ExceptionHandle;
import com.obbeLio.AndroidApp.mode.YX_Model;
import com.obbeLio.AndroidApp.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Holds no per-request state; each request's listener is captured by its own anonymous observer,
 * so overlapping calls with different listeners do not mix their callbacks.
 */
public class YX_ModelImpl implements YX_Model {
    /**
     * Set in the constructor and used only as the argument to FastTransformer.bindToEvent; the
     * per-call context goes to the repository instead, so the two can differ.
     */
    private Context mContext;

    /**
     * The context given here is used to bind every request made through this instance, whatever
     * context each method later receives.
     */
    public YX_ModelImpl(Context context) {
        mContext = context;
    }
    @Override
    public void YX_agreement(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 0. The repository gets the per-call context and map, while the binding uses
        // mContext.
        ParkApiRepository.getInstance().YX_agreement(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        // Reading the body with string() can throw IOException, which is caught
                        // below.
                        try {
                            // The null check also guards the body reads, since the call's
                            // arguments are evaluated only after the listener is known to exist;
                            // with no listener the body is never read.
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(0, result.string(), result.string());
                        } catch (IOException e) {
                            // When reading fails the exception is only printed, so the listener
                            // receives neither onSuccess nor onError for this request.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // With a null listener the error is dropped without being logged.
                        if (onLoadListener != null) {
                            // The log text is the same in every method of this class, so e.code is
                            // its only varying part.
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            // Reuses tag 0 from onSuccess so the listener can pair this error with
                            // YX_agreement.
                            onLoadListener.onError(0, e);
                        }
                    }
                });
    }

    @Override
    public void YX_access(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 1; otherwise the same flow as YX_agreement, with both outcomes reported under 1.
        ParkApiRepository.getInstance().YX_access(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(1, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            // Error tag 1 matches the success tag above.
                            onLoadListener.onError(1, e);
                        }
                    }
                });
    }
    @Override
    public void YX_register(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 2 for YX_register, used for both success and error.
        ParkApiRepository.getInstance().YX_register(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(2, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            onLoadListener.onError(2, e);
                        }
                    }
                });
    }
    @Override
    public void YX_apply(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 3 for YX_apply.
        ParkApiRepository.getInstance().YX_apply(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(3, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            // A listener switching on the tag sees 3 here for a failed YX_apply.
                            onLoadListener.onError(3, e);
                        }
                    }
                });
    }
    @Override
    public void YX_unionLogin(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 4 for YX_unionLogin.
        ParkApiRepository.getInstance().YX_unionLogin(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(4, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            onLoadListener.onError(4, e);
                        }
                    }
                });
    }
    @Override
    public void YX_save(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 5 for YX_save.
        ParkApiRepository.getInstance().YX_save(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(5, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            onLoadListener.onError(5, e);
                        }
                    }
                });
    }
    @Override
    public void YX_info(Context context, OnLoadListener onLoadListener) {
        // Tag 6; no map is sent, so the repository receives only the per-call context.
        ParkApiRepository.getInstance().YX_info(context).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(6, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            // Error tag 6 identifies YX_info, the first of the two methods without
                            // a map.
                            onLoadListener.onError(6, e);
                        }
                    }
                });
    }
    @Override
    public void YX_query(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 7 for YX_query.
        ParkApiRepository.getInstance().YX_query(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(7, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            onLoadListener.onError(7, e);
                        }
                    }
                });
    }
    @Override
    public void YX_orderSave(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 8 for YX_orderSave.
        ParkApiRepository.getInstance().YX_orderSave(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(8, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            onLoadListener.onError(8, e);
                        }
                    }
                });
    }
    @Override
    public void YX_orderInfo(Context context, OnLoadListener onLoadListener) {
        // Tag 9; like YX_info it sends no map, only the context.
        ParkApiRepository.getInstance().YX_orderInfo(context).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(9, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            // Error tag 9 identifies YX_orderInfo.
                            onLoadListener.onError(9, e);
                        }
                    }
                });
    }
    @Override
    public void YX_applyCheck(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener) {
        // Tag 10, the highest; the tags run 0 through 10, one per method in YX_Model's declaration
        // order.
        ParkApiRepository.getInstance().YX_applyCheck(context,map).
                compose(FastTransformer.bindToEvent(mContext))
                .safeSubscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            // As in every method here, both onSuccess string arguments come from
                            // reads of the same ResponseBody.
                            if (onLoadListener != null)
                                onLoadListener.onSuccess(10, result.string(), result.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (onLoadListener != null) {
                            LogUtils.i("错误啊", "queryCarPark" + e.code);
                            // Error tag 10 matches the success tag, completing the
                            // one-tag-per-method pairing.
                            onLoadListener.onError(10, e);
                        }
                    }
                });
    }
}
