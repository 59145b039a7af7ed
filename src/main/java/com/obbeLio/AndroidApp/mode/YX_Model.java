/*
 * Declares the YX_ request operations; each takes a Context and an OnLoadListener and returns
 * void, so results reach the caller only through the listener.
 */
package com.obbeLio.AndroidApp.mode;

import android.content.Context;

import com.obbeLio.AndroidApp.http.OnLoadListener;

import java.util.HashMap;

public interface YX_Model {
    /*在线开通协议*/
    void YX_agreement(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);

    /**
     * Like most methods here, the request fields travel in a HashMap, so key names are not checked
     * at compile time.
     */
    void YX_access(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    //注册
    void YX_register(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    //用户申请
    void YX_apply(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    void YX_unionLogin(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    void YX_save(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    /**
     * YX_info and YX_orderInfo are the only two methods that take no map argument.
     */
    void YX_info(Context context, OnLoadListener onLoadListener);
    void YX_query(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    void YX_orderSave(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
    void YX_orderInfo(Context context, OnLoadListener onLoadListener);
    void YX_applyCheck(Context context, HashMap<String,Object> map, OnLoadListener onLoadListener);
}
