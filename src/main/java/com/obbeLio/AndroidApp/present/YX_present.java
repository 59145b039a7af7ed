/*
 * Sends requests through a model built on the stored context and turns each reply into a Message
 * for the view passed to TPresenter. Every request method hands the model its Context, its
 * parameters and this presenter as the listener, so replies come back through onSuccess or
 * onError. The three-argument onSuccess chooses a branch by its result number. Each branch parses
 * the JSON into a Map and treats a "code" of "0" as success. The view then gets the map, or one
 * entry of it, under that branch's success what; otherwise it gets the "msg" text and a toast.
 */
package com.obbeLio.AndroidApp.present;

import android.content.Context;
import android.os.Message;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.TPresenter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.http.OnLoadListener;
import com.obbeLio.AndroidApp.http.repository.ExceptionHandle;
import com.obbeLio.AndroidApp.mode.YX_Model;
import com.obbeLio.AndroidApp.mode.impl.YX_ModelImpl;
import com.obbeLio.AndroidApp.utils.GsonTools;
import com.obbeLio.AndroidApp.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class YX_present extends TPresenter implements OnLoadListener {
    /**
     * Created once in the constructor from mContext; every request method below delegates to this
     * one instance.
     */
    private YX_Model parkModel = null;
    public Context mContext = null; // 上下文
    /**
     * ifViewUpdate is kept by TPresenter and receives every reply below; the context is also
     * needed later to look up the failure toast text.
     */
    public YX_present(TViewUpdate ifViewUpdate, Context context) {
        super(ifViewUpdate);
        this.mContext = context;
        parkModel = new YX_ModelImpl(mContext);
    }
    /**
     * Passing this as the listener sends the reply to this presenter's onSuccess or onError; the
     * int result there picks the switch branch.
     */
    public void YX_agreement(Context ct, HashMap<String,Object> params){
        parkModel.YX_agreement(ct,params,this);
    }
    public void YX_access(Context ct, HashMap<String,Object> params){
        parkModel.YX_access(ct,params,this);
    }
    public void YX_register(Context ct, HashMap<String,Object> params){
        parkModel.YX_register(ct,params,this);
    }
    public void YX_apply(Context ct,HashMap<String,Object> params){
        parkModel.YX_apply(ct,params,this);
    }
    public void YX_applyCheck(Context ct,HashMap<String,Object> params){
        parkModel.YX_applyCheck(ct,params,this);
    }
    public void YX_unionLogin(Context ct,HashMap<String,Object> params){
        parkModel.YX_unionLogin(ct,params,this);
    }
    public void YX_save(Context ct,HashMap<String,Object> params){
        parkModel.YX_save(ct,params,this);
    }
    /**
     * Unlike the other requests, this one and YX_orderInfo pass no parameter map to the model.
     */
    public void YX_info(Context ct){
        parkModel.YX_info(ct,this);
    }
    public void YX_query(Context ct,HashMap<String,Object> params){
        parkModel.YX_query(ct,params,this);
    }
    public void YX_orderSave(Context ct,HashMap<String,Object> params){
        parkModel.YX_orderSave(ct,params,this);
    }
    public void YX_orderInfo(Context ct){
        parkModel.YX_orderInfo(ct,this);
    }
    @Override
    public void onSuccess(int result, String json) {
    }
    @Override
    public void onSuccess(int result, String json, String other) {
        Message message = new Message();
        // Each branch has its own success and failure what codes, and any view matching on them
        // must change with them. A reply that fails before a branch sets what arrives as -1.
        message.what = -1;
        switch (result) {
            case 0:
                LogUtils.i("宜信_授信协议",json+"aa");
                try {
                    // The result is cast to a raw Map, so a reply that does not parse to a map
                    // throws here and ends in the catch below.
                    Map map = (Map)GsonTools.fromJson(json);
                    // String.valueOf turns a missing code into the text "null", so a reply without
                    // a code takes the failure branch instead of throwing.
                    if("0".equals(String.valueOf(map.get("code")))){
                        message.what = 0; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -1;
                        // If "msg" is absent, toString throws a NullPointerException after what is
                        // already set, so the catch sends what -1 with a null obj.
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and msg failures still notify the view, with what and obj holding only
                    // what was set before the exception (what starts at -1).
                    ifViewUpdate.setViewContent(message);
                    // The failure text comes from app resources through mContext, so the context
                    // must still be usable when the reply arrives.
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 1:
                LogUtils.i("宜信_是否准入",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        // The failure code -1 is the same one used by case 0, parse errors and
                        // onError, so a view cannot tell these apart by what alone.
                        message.what = 90000; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 2:
                LogUtils.i("宜信_注册",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        message.what = 90001; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -2;
                        // Example: a reply with code 1 and no msg sets what to -2, then throws.
                        // The view therefore gets what -2 with obj null and the generic failure
                        // toast.
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 3:
                LogUtils.i("宜信_获取额度",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        message.what = 90002; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 4:
                LogUtils.i("宜信_登录",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        // Unlike the five-digit success codes of cases 1 to 3, this branch uses
                        // 9003 and its negative.
                        message.what = 9003; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -9003;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 5:
                LogUtils.i("大车行信息保存",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        // Cases 5 and 6 both send 1001 and -1001. The view must know which request
                        // it made, because here obj is the whole map and in case 6 it is only the
                        // "user" entry.
                        message.what = 1001; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -1001;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 6:
                LogUtils.i("大车行信息查询",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        message.what = 1001; // 请求成功
                        // Only the "user" entry is passed on. If it is absent, obj is null and no
                        // exception is raised, since toString is not called on it.
                        message.obj = map.get("user");
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -1001;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;

            case 7:
                LogUtils.i("宜信_用户状态",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        // 9004 and -9004 are used only by this branch.
                        message.what = 9004; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -9004;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;

            case 8:
                LogUtils.i("大车行order保存",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        // Here obj is the whole map, while case 9 passes only the "order" entry.
                        message.what = 1005; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -1005;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
            case 9:
                LogUtils.i("大车行order查询",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        message.what = 1006; // 请求成功
                        // As in case 6, a missing "order" entry gives a null obj under the success
                        // code rather than an exception.
                        message.obj = map.get("order");
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -1006;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;

            case 10:
                LogUtils.i("宜信_授信查询",json+"aa");
                try {
                    Map map = (Map)GsonTools.fromJson(json);
                    if("0".equals(String.valueOf(map.get("code")))){
                        // 90005 and -90005 are used only by this branch.
                        message.what = 90005; // 请求成功
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    }else{
                        message.what = -90005;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(),1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast),1);
                }
                break;
        }
    }
    @Override
    public void onError(int result, ExceptionHandle.ResponeThrowable error) {
        // result and error are ignored: every failed request reaches the view as what -1 with the
        // same fixed text, shown as a toast too.
        Message message = new Message();
        message.what = -1;
        message.obj = "网络错误";
        ifViewUpdate.setViewContent(message);
        ifViewUpdate.setToastShow("网络错误",1);

    }
}
