/*
 * Bridges a view and ParkModel. Each public request method hands its arguments to the
 * ParkModelImpl built in the constructor, along with this object as the OnLoadListener, and
 * returns at once. Replies come back through onSuccess with an integer type. The switch uses that
 * type to choose how to parse the JSON body into a Map, and which Message.what code and payload to
 * send to the view through setViewContent. A reply counts as success only when the string form of
 * its "code" field is "0" (type 32 also accepts "500"). Failure replies usually pass the server's
 * "msg" both in the Message and in a toast, while transport failures go through onError, which
 * reports the same fixed -1 Message for every request. The Message does not carry the type, so the
 * view can tell replies apart only by what.
 */
package com.obbeLio.AndroidApp.present;

import android.content.Context;
import android.os.Message;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.entity.DendAlertEntity;
import com.obbeLio.AndroidApp.base.TPresenter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.http.OnLoadListener;
import com.obbeLio.AndroidApp.http.repository.ExceptionHandle;
import com.obbeLio.AndroidApp.mode.ParkModel;
import com.obbeLio.AndroidApp.mode.impl.ParkModelImpl;
import com.obbeLio.AndroidApp.utils.GsonTools;
import com.obbeLio.AndroidApp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because this one object is the listener for every ParkModel call, all replies arrive at the same
 * onSuccess. That includes replies to requests that overlap. Every Message and toast made here
 * goes to ifViewUpdate, the view the constructor passes to TPresenter. The view sees results in
 * whatever order the model delivers them, not in the order the requests were made.
 */
public class ParkPresent extends TPresenter implements OnLoadListener {

    /**
     * Read in two places: it builds the ParkModelImpl, and the catch blocks in onSuccess use it to
     * look up the R.string.failToast text. The request methods do not use it. Each takes its own
     * Context and passes that one to the model, so the two contexts may differ.
     */
    public Context mContext;
    /**
     * Set once by the constructor, which overwrites the null initializer before any request method
     * can run. Every request method dereferences it without a null check.
     */
    private ParkModel parkModel = null;

    /**
     * The steps must stay in this order. super stores the view, then mContext is assigned, and
     * only after that is the model built. The model is built from mContext, so moving that step
     * first would hand it null.
     */
    public ParkPresent(TViewUpdate ifViewUpdate, Context context) {
        super(ifViewUpdate);
        mContext = context;
        parkModel = new ParkModelImpl(mContext);
    }

    /**
     * Pure delegation. The list goes on as the same reference, with no check for null or empty
     * input here. Passing this as the listener sends the outcome to onSuccess or onError rather
     * than back to the caller.
     */
    public void upLoadImgs(Context context, List<String> imgaData) {
        parkModel.upLoadImgs(context, imgaData, this);
    }

    public void upLoadImg(Context context, String img) {
        parkModel.upLoadImg(context, img, this);
    }

    public void videoUpload(Context context, List<String> videoData) {
        parkModel.videoUpload(context, videoData, this);
    }

    /**
     * Like every request method in this class, it returns void straight away. The result comes
     * later, as a Message sent to the view from onSuccess or onError.
     */
    public void getPhoneCode(String phone, Context context) {
        parkModel.getPhoneCode(phone, context, this);
    }

    public void getTeamList(String authCode, Context context) {
        parkModel.getTeamList(authCode, context, this);
    }

    /**
     * teamId, mobilePhone and phoneCode are boxed Integers and go on exactly as given, null
     * included. An Integer holds at most 2147483647, so a caller must fit each number into that
     * range before calling.
     */
    public void driverRegistered_one(String authCode, String enjyCode, String userName, String vehicleNo, Integer teamId, Integer mobilePhone, Integer phoneCode, String deviceId, Context context) {
        parkModel.driverRegistered_one(authCode, enjyCode, userName, vehicleNo, teamId, mobilePhone, phoneCode, deviceId, context, this);
    }

    /**
     * Unlike the first registration step, this one takes mobilePhone as a String. A caller moving
     * from one step to the next must convert between the Integer and String forms itself.
     */
    public void driverRegistered_two(String userId, String mobilePhone, String enjyCode, String userName, String vehicleNo, String vehicleType, String theOwner, String vehicleUseCharacter, Context context) {
        parkModel.driverRegistered_two(userId, mobilePhone, enjyCode, userName, vehicleNo, vehicleType, theOwner, vehicleUseCharacter, context, this);
    }

    public void resetPassword(String phone, String phoneCode, String password, Context context) {
        parkModel.resetPassword(phone, phoneCode, password, context, this);
    }

    public void appLogin(String phone, String password, String pushClientId, Context context) {
        parkModel.appLogin(phone, password, pushClientId, context, this);
    }

    public void loginIdentifyCode(String phone, String phoneCode, String pushId, Context context) {
        parkModel.loginIdentifyCode(phone, phoneCode, pushId, context, this);
    }

    public void videoList(Context context) {
        parkModel.videoList(context, this);
    }

    public void examList(String videoId, Context context) {
        parkModel.examList(videoId, context, this);
    }

    public void learn(String videoId, Context context) {
        parkModel.learn(videoId, context, this);
    }

    /**
     * ms is a primitive int, so it can never be null and is limited to the int range. id is a
     * String and is not checked here.
     */
    public void progress(String id, int ms, Context context) {
        parkModel.progress(id, ms, context, this);
    }

    public void relearn(String videoId, Context context) {
        parkModel.relearn(videoId, context, this);
    }

    /**
     * score is a primitive int, so it always has a value, while answer and answerTime are Strings
     * that reach the model unchanged, empty or null included.
     */
    public void submit(String examId, int score, String answer, String answerTime, Context context) {
        parkModel.submit(examId, score, answer, answerTime, context, this);
    }

    public void resultList(Context context) {
        parkModel.resultList(context, this);
    }

    public void appuserInfo(Context context) {
        parkModel.appuserInfo(context, this);
    }

    /**
     * Passes every field and the extra params map on in the same order. verified is the only
     * numeric field and, being an Integer, it can also be null. The presenter hands on the same
     * params reference and makes no copy of it.
     */
    public void updateInfo(String name, String sex, String birth, String area, String idCard, String enjyCode, String enjyName, String imgUrl, String note, String mobilePhone, Integer verified, String openId, String money, Map<String, Object> params, Context context) {
        parkModel.updateInfo(name, sex, birth, area, idCard, enjyCode, enjyName, imgUrl, note, mobilePhone, verified, openId, money, params, context, this);
    }

    public void quit(Context context) {
        parkModel.quit(context, this);
    }

    public void homeIndexInfo(Context context) {
        parkModel.homeIndexInfo(context, this);
    }

    public void messageList(Context context) {
        parkModel.messageList(context, this);
    }

    /**
     * messageId is a primitive int here, so unlike the Integer ids elsewhere in this class it can
     * never be null.
     */
    public void messageInfo(Context context, int messageId) {
        parkModel.messageInfo(context, messageId, this);
    }

    public void alarmList(Context context) {
        parkModel.alarmList(context, this);
    }

    public void getPos(Context context) {
        parkModel.getPos(context, this);
    }

    public void deadLine(Context context) {
        parkModel.deadLine(context, this);
    }

    /**
     * The model's fourth argument is always the empty string. Callers of this method cannot set
     * it, and a null type or servName is passed on unchanged.
     */
    public void orderList(Context context, Integer type, String servName) {
        parkModel.orderList(context, type, servName, "", this);
    }

    public void orderHistoryList(Context context) {
        parkModel.orderHistoryList(context, this);
    }

    public void orderHistoryDetail(Context context, Integer orderId) {
        parkModel.orderHistoryDetail(context, orderId, this);
    }

    /**
     * The same HashMap reference goes to the model, so changes the caller makes to it before the
     * model reads it could change what is sent.
     */
    public void submitOrder(Context context, HashMap<String, Object> params) {
        parkModel.submitOrder(context, params, this);
    }

    /**
     * page and rows are boxed Integers and lab and key are Strings. None is defaulted or checked
     * here, so paging values must be set by the caller.
     */
    public void forumList(Context context, Integer page, Integer rows, String lab, String key) {
        parkModel.forumList(context, page, rows, lab, key, this);
    }

    public void forumInfo(Context context, String postId) {
        parkModel.forumInfo(context, postId, this);
    }

    public void addForum(Context context, String title, String note, String imgs, Integer type) {
        parkModel.addForum(context, title, note, imgs, type, this);
    }

    public void forumThumbsUp(Context context, String postId) {
        parkModel.forumThumbsUp(context, postId, this);
    }

    public void forumShare(Context context, String postId) {
        parkModel.forumShare(context, postId, this);
    }

    public void forumAddComment(Context context, String postId, String msg) {
        parkModel.forumAddComment(context, postId, msg, this);
    }

    public void forumaddReply(Context context, String postId, String commentId, String msg, String replyId, String replyName) {
        parkModel.forumaddReply(context, postId, commentId, msg, replyId, replyName, this);
    }

    public void informationList(Context context, Integer page) {
        parkModel.informationList(context, page, this);
    }

    public void informationInfo(Context context, String id) {
        parkModel.informationInfo(context, id, this);
    }

    public void orderTypeList(Context context) {
        parkModel.orderTypeList(context, this);
    }

    public void myCode(Context context) {
        parkModel.myCode(context, this);
    }

    public void updatImg(Context context, String path) {
        parkModel.updatImg(context, path, this);
    }

    public void commentList(Context context) {
        parkModel.commentList(context, this);
    }

    public void myCommentList(Context context) {
        parkModel.myCommentList(context, this);
    }

    public void thumbsUpList(Context context) {
        parkModel.thumbsUpList(context, this);
    }

    public void pointCheck(Context context) {
        parkModel.pointCheck(context, this);
    }

    public void pointList(Context context, String date) {
        parkModel.pointList(context, date, this);
    }

    public void pointToday(Context context) {
        parkModel.pointToday(context, this);
    }

    public void myList(Context context) {
        parkModel.myList(context, this);
    }

    public void shareApp(Context context) {
        parkModel.shareApp(context, this);
    }

    /**
     * type and userId are boxed Integers that can be null. The other fields are Strings passed on
     * in the model's parameter order.
     */
    public void driverCheck(Context context, Integer type, Integer userId, String driverName, String vehicleNo, String enjyCode, String identify, String openId, String phoneCode) {
        parkModel.driverCheck(context, type, userId, driverName, vehicleNo, enjyCode, identify, openId, phoneCode, this);
    }

    /**
     * The Integer[] goes on as given, so an empty array or null reaches the model as it is.
     * deleteComment below works the same way.
     */
    public void deleteMyPost(Context context, Integer[] postId) {
        parkModel.deleteMyPost(context, postId, this);
    }

    public void deleteComment(Context context, Integer[] commentId) {
        parkModel.deleteComment(context, commentId, this);
    }

    public void orderEnd(Context context, String orderId) {
        parkModel.orderEnd(context, orderId, this);
    }

    public void suggestion(Context context, String enjyCode, String mobilePhone, String theOwner, String vehicleNo, String state) {
        parkModel.suggestion(context, enjyCode, mobilePhone, theOwner, vehicleNo, state, this);
    }

    public void getAD(Context context) {
        parkModel.getAD(context, this);
    }

    public void aliPay(Context context, String orderId) {
        parkModel.aliPay(context, orderId, this);
    }

    public void wxPay(Context context, String orderId) {
        parkModel.wxPay(context, orderId, this);
    }

    public void payForPoints(Context context, String openId) {
        parkModel.payForPoints(context, openId, this);
    }

    public void ETCTypeList(Context context) {
        parkModel.ETCTypeList(context, this);
    }

    public void ETCTSubmit(Context context, String enjyCode, String mobilePhone, String theOwner, String vehicleNo, String accountType, String account, String openId, String verCode) {
        parkModel.ETCTSubmit(context, enjyCode, mobilePhone, theOwner, vehicleNo, accountType, account, openId, verCode, this);
    }

    public void ETCList(Context context) {
        parkModel.ETCList(context, this);
    }

    public void ETCInfo(Context context, String Id) {
        parkModel.ETCInfo(context, Id, this);
    }

    public void orderInfo(Context context, String orderId) {
        parkModel.orderInfo(context, orderId, this);
    }

    public void cashoutSubmit(Context context, String money, String accountName, String accountNum, String bankName) {
        parkModel.cashoutSubmit(context, money, accountName, accountNum, bankName, this);
    }

    public void cashoutList(Context context) {
        parkModel.cashoutList(context, this);
    }

    public void cashoutIncomeList(Context context) {
        parkModel.cashoutIncomeList(context, this);
    }

    public void regout(Context context) {
        parkModel.regout(context, this);
    }

    public void PromotionShare(Context context) {
        parkModel.PromotionShare(context, this);
    }

    /**
     * The list of entities goes to the model as the same reference. The presenter does not read or
     * change it.
     */
    public void submitPrompt(Context context, List<DendAlertEntity> entity) {
        parkModel.submitPrompt(context, entity, this);
    }

    public void getPrompt(Context context) {
        parkModel.getPrompt(context, this);
    }

    public void currentTrain(Context context) {
        parkModel.currentTrain(context, this);
    }

    public void courseInfo(Context context, String courseId, String tranId) {
        parkModel.courseInfo(context, courseId, tranId, this);
    }

    /**
     * The params map for a payment result is passed on unchanged. GetWxResult and the edu_* and
     * videoImgs methods below forward their HashMaps the same way.
     */
    public void GetAliResult(Context context, HashMap<String, Object> params) {
        parkModel.GetAliResult(context, params, this);
    }

    public void GetWxResult(Context context, HashMap<String, Object> params) {
        parkModel.GetWxResult(context, params, this);
    }

    public void edu_examList(Context context, HashMap<String, Object> params) {
        parkModel.edu_examList(context, params, this);
    }

    public void edu_learn(Context context, HashMap<String, Object> params) {
        parkModel.edu_learn(context, params, this);
    }

    public void edu_progress(Context context, HashMap<String, Object> params) {
        parkModel.edu_progress(context, params, this);
    }

    public void edu_relearn(Context context, HashMap<String, Object> params) {
        parkModel.edu_relearn(context, params, this);
    }

    public void edu_submit(Context context, HashMap<String, Object> params) {
        parkModel.edu_submit(context, params, this);
    }

    public void videoImgs(Context context, HashMap<String, Object> params) {
        parkModel.videoImgs(context, params, this);
    }

    /**
     * parmas is passed through as the same HashMap reference. This presenter adds no keys and
     * makes no copy.
     */
    public void orderSubmit(Context context, HashMap<String, Object> parmas) {
        parkModel.orderSubmit(context, parmas, this);
    }

    public void buyList(Context context) {
        parkModel.buyList(context, this);
    }

    public void trainInfo(Context context, String tranId) {
        parkModel.trainInfo(context, tranId, this);
    }

    /**
     * The only request made without a Context. The model gets nothing but this listener, so
     * anything it needs must come from the Context it was built with.
     */
    public void versonUpLoad() {
        parkModel.versonUpLoad(this);
    }

    /**
     * Reads neither type nor e, so every transport failure produces the same result whichever
     * request caused it: a Message with what -1 and the fixed error text, then a toast with that
     * same text. setViewContent always runs before setToastShow.
     */
    @Override
    public void onError(int type, ExceptionHandle.ResponeThrowable e) {
        Message message = new Message();
        message.what = -1;
        message.obj = "网络错误";
        ifViewUpdate.setViewContent(message);
        ifViewUpdate.setToastShow("网络错误", 1);
    }

    /**
     * Each branch has the same shape. It parses json, tests the string form of "code", then sends
     * either a success payload or the server's "msg" to the view. A failure reply makes two view
     * calls in a fixed order: setViewContent with the Message, then setToastShow with the same
     * text as its first argument and 1 as its second.
     */
    @Override
    public void onSuccess(int type, String json, String msg) {
        // One Message per reply. Its what and obj are set only inside the branch taken, so a path
        // that never assigns them delivers the failure code -1 and a null obj.
        Message message = new Message();
        message.what = -1;
        // Declared once outside the switch and reassigned by the parse in whichever case runs. It
        // holds nothing from an earlier call because it starts as null every time.
        Map<String, Object> map = null;
        // A type with no case below, for example 80 or 100, matches nothing. The view then gets no
        // Message and no toast, and the Message built above is simply dropped.
        switch (type) {
            case 0:
                LogUtils.i("获取验证码返回", json + "aa");
                try {
                    // An unchecked cast. If the parsed result is not a Map, the cast throws
                    // ClassCastException. If it is null, the next map.get throws
                    // NullPointerException. Both end in the catch below.
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    // Comparing String.valueOf of the value tells a missing code apart from zero.
                    // A "code" whose string form is "0" goes down the success path. A missing
                    // "code" becomes "null" and takes the failure branch, just as "500" does.
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        // Unlike most cases, the failure text here is cast to String first. If
                        // "msg" holds a number, ClassCastException is thrown after what has been
                        // set to -1. The catch then delivers -1 with obj still null.
                        message.obj = ((String) map.get("msg")).toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(((String) map.get("msg")).toString(), 1);
                    }
                } catch (Exception e) {
                    // Reached when the body does not parse into a Map, or when a failure reply has
                    // no "msg". In cases 0 to 6 the Message is still delivered afterwards,
                    // carrying whatever what and obj had been set before the exception. If the
                    // parse itself failed, that is the -1 the Message starts with (case 6 sets its
                    // own failure code).
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 14 and only the "list" value. If that key is missing, obj
            // is null and no exception is raised. A failure reply uses -5.
            case 1:
                LogUtils.i("获取车队列表返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 14;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        // If "msg" is missing, what is already -5 when toString throws. The catch
                        // then delivers -5 with a null obj and shows the failToast text instead of
                        // a server message.
                        message.what = -5;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole parsed map, so the view reads whatever
            // fields it needs from the map itself. A failure reply uses -1.
            case 2:
                LogUtils.i("司机注册第一步返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // Uses the same codes as type 2, 1 and -1. A view that fires both requests through one
            // presenter cannot tell their replies apart by what alone.
            case 3:
                LogUtils.i("重置密码返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 0 and the whole map, the same as type 0. The view must
            // use what it knows of its own request to read the map correctly.
            case 4:
                LogUtils.i("登录返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    // This catch delivers the Message and shows the failure toast.
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 3 and the whole map. A failure reply uses -1 and, like
            // all of types 0 to 6, still delivers a Message from the catch.
            case 5:
                LogUtils.i("注册第二步返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "videos" value. Both the failure branch
            // and the catch use -2, so a view sees -2 whether the server refused or the body
            // failed to parse.
            case 6:
                LogUtils.i("考试视频列表：", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("videos");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    message.what = -2;
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // From this case on, apart from 101 and 103, the catch only shows a toast and never
            // calls setViewContent. For example, a failure reply with no "msg" sets what to -1,
            // then throws in toString before anything is delivered. The view gets no Message at
            // all, only the failToast text.
            case 7:
                LogUtils.i("试题列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("examList");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 3 and the whole map. A failure reply uses -1. A parse
            // failure produces only the toast, so the view is never told through setViewContent.
            case 8:
                LogUtils.i("开始学习", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. The view can use the echoed body,
            // but nothing here checks what that body contains.
            case 9:
                LogUtils.i("上传播放进度", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 5 and the whole map, while a failure reply uses -1. Views
            // that also handle type 16 can receive what 5 from either reply.
            case 10:
                LogUtils.i("重新学习", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 5;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply sends -1 and the
            // server text, then shows that text again in a toast.
            case 11:
                LogUtils.i("提交结果", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "resultList" value. If that key is
            // missing, obj is null while what still signals success.
            case 12:
                LogUtils.i("培训记录返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("resultList");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 0 and only the "appUser" value, not the surrounding map.
            // The view must cast obj to whatever type the parser produced for that value.
            case 13:
                LogUtils.i("个人中心", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("appUser");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map. A failure reply uses -1.
            case 14:
                LogUtils.i("提交个人信息", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply uses what 7, a code no other case here uses. A view can therefore
            // tell this reply apart from all the others by what alone.
            case 15:
                LogUtils.i("退出运输企业", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 7;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 5 and the whole map. A failure reply uses -2 rather than
            // the usual -1, so a view that checks only -1 would miss this failure.
            case 16:
                LogUtils.i("首页数据", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 5;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "list" value. As in every case that pulls
            // out a single key, a missing key gives obj null with what still 0.
            case 17:
                LogUtils.i("公告列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // The success payload is the JSON field named "message". It is unrelated to the
            // android.os.Message object that carries it to the view.
            case 18:
                LogUtils.i("公告详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("message");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "alarmList" value. A failure reply sends
            // -1 and the server text.
            case 19:
                LogUtils.i("报警列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("alarmList");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // The only case with three outcomes. "0" sends what 0 and the "result" value. "501"
            // sends -4. Any other code, including a missing one, whose string form is "null",
            // sends -3. For example, a code of 404 ends as -3.
            case 20:
                LogUtils.i("车辆定位返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    // The string form is computed once and tested against both "0" and "501", so
                    // both tests see the same value.
                    String state = String.valueOf(map.get("code"));
                    if ("0".equals(state)) {
                        message.what = 0;
                        message.obj = map.get("result");
                        ifViewUpdate.setViewContent(message);
                    } else if ("501".equals(state)) {
                        message.what = -4;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    } else {
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1, and a parse
            // failure only shows the toast.
            case 21:
                LogUtils.i("到期提醒返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map rather than a single list key, unlike
            // types 17 and 23.
            case 22:
                LogUtils.i("订单列表列表返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "list" value. If the server omits it, the
            // view gets obj null.
            case 23:
                LogUtils.i("历史订单列表返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "order" value. A failure reply sends -1
            // with the server text.
            case 24:
                LogUtils.i("历史订单详情返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("order");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply uses what 2 and a failure reply uses -3. Both codes differ from the
            // usual 0 and -1, so a view must check them exactly.
            case 25:
                LogUtils.i("下单返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 2;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "page" value. The view then reads the
            // paged content from that nested object.
            case 26:
                LogUtils.i("交流列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("page");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply sends -1 and shows
            // the server text in a toast as well.
            case 27:
                LogUtils.i("交流详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 28:
                LogUtils.i("发帖", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 3 and the whole map, and a failure reply uses -2. These
            // codes let a view that runs type 29 alongside a 0/-1 request tell the two apart.
            case 29:
                LogUtils.i("点赞", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and only the "info" value. A failure reply uses -5, a
            // code also used by type 1.
            case 30:
                LogUtils.i("分享", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map.get("info");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -5;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 4 and the whole map. A failure reply uses -3.
            case 31:
                LogUtils.i("评论交流", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 4;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // Both "0" and "500" count as success and send what 5 with the whole map. Any other
            // code sends -4 and shows the server text. For example, a code of 500 gives what 5,
            // and a code of 1 gives -4.
            case 32:
                LogUtils.i("评论回复", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    // The string form is computed once so that both accepted codes are tested
                    // against the same value.
                    String code = String.valueOf(map.get("code"));
                    if ("0".equals(code) || "500".equals(code)) {
                        message.what = 5;
                        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                        list = (List<Map<String, Object>>) map.get("list");
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -4;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "page" value, the same as type 26.
            case 33:
                LogUtils.i("资讯列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("page");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "information" value. A missing key gives
            // obj null.
            case 34:
                LogUtils.i("资讯详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("information");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and only the "list" value. A failure reply uses -2.
            case 35:
                LogUtils.i("商品类别列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 2 and the whole map. A failure reply uses -2, so the
            // success and failure codes differ only in sign.
            case 36:
                LogUtils.i("我的邀请码", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 2;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply sends -1 and shows
            // the server text.
            case 37:
                LogUtils.i("修改头像", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "list" value. Types 39 and 40 below use
            // the same codes and key, so one view handling several of them cannot tell them apart
            // by what.
            case 38:
                LogUtils.i("评论我的", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // Same codes and payload key as type 38. A missing "list" gives obj null with what
            // still 0.
            case 39:
                LogUtils.i("我评论的", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // Same codes and payload key as types 38 and 39. A parse failure only shows the toast.
            case 40:
                LogUtils.i("获赞", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map. A failure reply uses -2.
            case 41:
                LogUtils.i("签到", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. Type 43 below uses the same codes.
            case 42:
                LogUtils.i("积分明细", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 43:
                LogUtils.i("今日积分", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "page" value. A failure reply uses -2,
            // unlike types 26 and 33, which use -1.
            case 44:
                LogUtils.i("我的发布", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("page");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 3 and the whole map. A failure reply uses -3.
            case 45:
                LogUtils.i("分享App", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // The cast uses the raw Map type, which compiles to the same unchecked cast as the
            // other cases. A body that does not parse into a Map still ends in the catch.
            case 46:
                LogUtils.i("注册第二步 -- 认证车主司机", json + "aa");
                try {
                    map = (Map) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map, and a failure reply uses -2. Types
            // 48 and 49 below share these codes.
            case 47:
                LogUtils.i("删我的交流", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // Same codes as types 47 and 49. A failure reply passes the server text both in the
            // Message and in the toast.
            case 48:
                LogUtils.i("删我的评论", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map. A failure reply uses -2.
            case 49:
                LogUtils.i("确认领取", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -2 rather than
            // -1.
            case 50:
                LogUtils.i("意见反馈", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and only the "ad" value. If the key is missing, obj is
            // null.
            case 51:
                LogUtils.i("获取广告", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map.get("ad");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and only the value under the key "date". A failure
            // reply uses -1.
            case 52:
                LogUtils.i("加签", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map.get("date");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 2 and the value stored under the key "map", not the outer
            // parsed map. The view gets only that inner object.
            case 53:
                LogUtils.i("微信加签", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 2;
                        message.obj = map.get("map");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 3 and the whole map. A failure reply uses -1.
            case 54:
                LogUtils.i("支付积分", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // The order of the cases does not affect dispatch. Types 55 to 59 are handled further
            // down, after 66.
            case 60:
                LogUtils.i("提现", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 61:
                LogUtils.i("提现列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. Its codes match types 60 and 61.
            case 62:
                LogUtils.i("收支列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply sends -1 with the
            // server text.
            case 63:
                LogUtils.i("注销", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // On success, obj is the server's "msg" text, not a map. A success reply without "msg"
            // therefore throws in toString, and the catch shows only the toast without delivering
            // a Message.
            case 64:
                LogUtils.i("抽奖活动分享返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;


            // Like type 64, a success reply passes the "msg" text as obj with what 0. A missing
            // "msg" on either path means the view gets no Message.
            case 65:
                LogUtils.i("提交到期提醒返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map. A failure reply uses -2.
            case 66:
                LogUtils.i("获取到期提醒", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and only the "type" value. A failure reply uses -2.
            case 55:
                LogUtils.i("ETC类型返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map.get("type");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 56:
                LogUtils.i("ETC提交", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "list" value. A missing key gives obj
            // null.
            case 57:
                LogUtils.i("ETC列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("list");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the JSON field "message", the same key that type 18
            // reads.
            case 58:
                LogUtils.i("ETC详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("message");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 59:
                LogUtils.i("商品详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. Type 68 below uses the same codes.
            case 67:
                LogUtils.i("获取培训计划", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 68:
                LogUtils.i("获取当前课程详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply uses what 2 and a failure reply uses -3, the same pair as type 25.
            case 69:
                LogUtils.i("继续教育支付宝加签", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 2;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map. A failure reply uses -2.
            case 70:
                LogUtils.i("继续教育微信加签", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and only the "examList" value, the same key and codes
            // as type 7.
            case 71:
                LogUtils.i("继续教育考题", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map.get("examList");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 2 and the whole map. A failure reply uses -2.
            case 72:
                LogUtils.i("继续教育开始学习", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 2;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -2;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 73:
                LogUtils.i("继续教育提交学习进度", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 3 and the whole map. A failure reply uses -3.
            case 74:
                LogUtils.i("继续教育重新学习", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -3;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply sends -1 and the
            // server text.
            case 75:
                LogUtils.i("继续教育提交考试结果", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A parse failure only shows the
            // toast.
            case 76:
                LogUtils.i("继续教育视频截图", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 77:
                LogUtils.i("继续教育下单", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 0 and the whole map. Type 79 below uses the same codes.
            case 78:
                LogUtils.i("购买记录列表", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 0 and the whole map. A failure reply uses -1.
            case 79:
                LogUtils.i("购买记录详情", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 0;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 101 and only the "version" value. That code is outside
            // the small range the other cases use.
            case 999:
                LogUtils.i("检查更新返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 101;
                        message.obj = map.get("version");
                        ifViewUpdate.setViewContent(message);
                    } else {
                        // The only failure branch that sets no obj and shows no toast. The view
                        // gets what -3 with obj null and must decide on its own whether to say
                        // anything.
                        message.what = -3;
                        ifViewUpdate.setViewContent(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 2 and the whole map. A failure reply uses -1. Unlike
            // types 7 to 79, the catch still delivers a Message.
            case 101:
                LogUtils.i("多张图片上传返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 2;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    // The catch overwrites what and obj, so a parse failure looks to the view
                    // exactly like onError's -1 with the same text. The view cannot tell the two
                    // causes apart.
                    message.what = -1;
                    message.obj = "网络错误";
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
            // A success reply sends what 1 and the whole map. Unlike types 101 and 103, a parse
            // failure here sends no Message and shows only the toast.
            case 102:
                LogUtils.i("单张图片上传返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 1;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;

            // A success reply sends what 3 and the whole map. A failure reply uses -1.
            case 103:
                LogUtils.i("视频上传返回", json + "aa");
                try {
                    map = (Map<String, Object>) GsonTools.fromJson(json);
                    if ("0".equals(String.valueOf(map.get("code")))) {
                        message.what = 3;
                        message.obj = map;
                        ifViewUpdate.setViewContent(message);
                    } else {
                        message.what = -1;
                        message.obj = map.get("msg").toString();
                        ifViewUpdate.setViewContent(message);
                        ifViewUpdate.setToastShow(map.get("msg").toString(), 1);
                    }
                } catch (Exception e) {
                    // Like type 101, the catch forces -1 and the same fixed text as onError before
                    // delivering, so the view gets one Message whatever the cause.
                    message.what = -1;
                    message.obj = "网络错误";
                    e.printStackTrace();
                    ifViewUpdate.setViewContent(message);
                    ifViewUpdate.setToastShow(mContext.getResources().getString(R.string.failToast), 1);
                }
                break;
        }
    }

    /**
     * Part of the OnLoadListener contract. Its body is empty, so a reply routed here causes no
     * Message and no toast.
     */
    @Override
    public void onSuccess(int type, String json) {

    }
}
