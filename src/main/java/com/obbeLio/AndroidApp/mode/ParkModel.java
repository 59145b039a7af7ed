/*
 * Declares the request operations for the home page, ETC, forum, exam, course, order, payment,
 * cash-out and feedback features. Every method returns void, so no result comes back directly: the
 * caller passes an OnLoadListener, and any result or error has to arrive through that callback.
 * Most methods take a Context first and the listener last. The login, exam-registration and
 * course-learning methods put the Context just before the listener instead. Request data is passed
 * either as typed parameters or as a HashMap, depending on the method.
 */
package com.obbeLio.AndroidApp.mode;

import android.content.Context;

import com.obbeLio.AndroidApp.actiVitys.Main.Message.entity.DendAlertEntity;
import com.obbeLio.AndroidApp.http.OnLoadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields; the listener is supplied per call, so one listener object can be handed to
 * several of these methods.
 */
public interface ParkModel {
    /*首页个人信息*/
    void homeIndexInfo(Context context, OnLoadListener onLoadListener);

    /*APP用户个人信息*/
    void appuserInfo(Context context, OnLoadListener onLoadListener);

    /**
     * Takes no query parameters, only the context and listener, as do many of the list methods
     * here.
     */
    void myList(Context context, OnLoadListener onLoadListener);

    //获取ETC公司
    void ETCList(Context context, OnLoadListener onLoadListener);
    //获取ETC类型
    void ETCTypeList(Context context, OnLoadListener onLoadListener);
    //ETC详情
    void ETCInfo(Context context, String etcId, OnLoadListener onLoadListener);
    //ETC提交
    void ETCTSubmit(Context context, String ETCUserFullname, String ETCUserPhone, String ETCPlateLicence, String ETCId, String ETCBankId, String ETCBankNumber,
                    String ETCBankAddress, String ETCRemark, OnLoadListener onLoadListener);
    /**
     * myCommentList and commentList have the same parameter-free signature, so any difference
     * between them rests entirely with the implementation.
     */
    void myCommentList(Context context, OnLoadListener onLoadListener);
    void commentList(Context context, OnLoadListener onLoadListener);
    /**
     * Identifies the item by a String id, while informationList below filters by a boxed Integer,
     * which a caller is able to pass as null.
     */
    void informationInfo(Context context, String informationId, OnLoadListener onLoadListener);
    void informationList(Context context, Integer itemPlate, OnLoadListener onLoadListener);

    /**
     * getPos carries no arguments beyond the context and listener.
     */
    void getPos(Context context, OnLoadListener onLoadListener);

    //应急预案提交
    void submitPrompt(Context context, List<DendAlertEntity> list, OnLoadListener onLoadListener);

//获取应急预案列表
    void getPrompt(Context context, OnLoadListener onLoadListener);

    /**
     * alarmList, like getPrompt above, takes no filter arguments.
     */
    void alarmList(Context context, OnLoadListener onLoadListener);


    //意见反馈
    void suggestion(Context context, String suggestionTitle, String suggestionContent,
                    String suggestionCreateTime, String suggestionUserId,
                    String suggestionImages, OnLoadListener onLoadListener);

    void quit(Context context, OnLoadListener onLoadListener);
    void shareApp(Context context, OnLoadListener onLoadListener);
    //获取分享信息
    void PromotionShare(Context context, OnLoadListener onLoadListener);
    //图片上传
    void upLoadImg(Context context, String path, OnLoadListener onLoadListener);
    //多图上传
    void upLoadImgs(Context context, List<String> imgs, OnLoadListener onLoadListener);
    //修改用户的照片url
    void updatImg(Context context, String img, OnLoadListener onLoadListener);

    //获取论坛列表
    void forumList(Context context, Integer teamId, Integer teamType, String teamName, String teamForumcontent, OnLoadListener onLoadListener);

    /**
     * Team id, forum id, reply text, type and images are all Strings here, unlike forumList, which
     * takes teamId and teamType as Integer, so callers must turn numeric ids into text for this
     * method.
     */
    void forumaddReply(Context context, String forumcommentTeamid, String forumcommentForumid, String forumcommentReplycontent,String forumcommentType,String forumcommentImages, OnLoadListener onLoadListener);
    //论坛详情
    void forumInfo(Context context, String teamforumId,  OnLoadListener onLoadListener);
    //论坛评论
    void forumAddComment(Context context, String teamforumId, String teamcommentContent, OnLoadListener onLoadListener);
    /**
     * forumShare and forumThumbsUp below take the same single String post id as forumInfo.
     */
    void forumShare(Context context, String teamforumId,  OnLoadListener onLoadListener);
    //添加论坛
    void addForum(Context context, String teamforumTitle, String teamforumContent, String teamforumImages,
                  Integer teamId, OnLoadListener onLoadListener);
    /**
     * The case is chosen by a free-form String type; no allowed values are declared here.
     */
    void orderEnd(Context context, String type, OnLoadListener onLoadListener);
    void forumThumbsUp(Context context, String teamforumId,  OnLoadListener onLoadListener);

    //展示当前进度
    void currentTrain(Context context, OnLoadListener onLoadListener);

    //首页轮播图
    void getAD(Context context, OnLoadListener onLoadListener);

    //获取我的点赞
    void thumbsUpList(Context context, OnLoadListener onLoadListener);
    void regout(Context context, OnLoadListener onLoadListener);
    void myCode(Context context, OnLoadListener onLoadListener);
    //删除自己的动态
    void deleteMyPost(Context context, Integer[] teamforumId, OnLoadListener onLoadListener);
    //删除自己的评论
    void deleteComment(Context context, Integer[] forumcommentId, OnLoadListener onLoadListener);

    //获取图片/视频上传
    void videoUpload(Context context, List<String> imgs, OnLoadListener onLoadListener);
    //获取图片/视频上传
    void videoImgs(Context context, HashMap<String, Object> imgs, OnLoadListener onLoadListener);
    /**
     * videoList takes no arguments, while videoUpload and videoImgs above accept their data as a
     * List of Strings and as a generic map respectively.
     */
    void videoList(Context context, OnLoadListener onLoadListener);

    /*登录*/
    void appLogin(String phone, String password, String type, Context context, OnLoadListener onLoadListener);
    /**
     * 在线考试获取验证码
     *
     * @param phone        手机号
     * @param context
     * @param onLoadListener
     */
    void getPhoneCode(String phone, Context context, OnLoadListener onLoadListener);
    /**
     * 在线考试驾驶员注册
     *
     * @param context
     * @param onLoadListener
     */
    void driverRegistered_one(String driverUserFullname,String driverUserIdcard,String driverUserPhone,
                              String driverUserPassword,Integer driverUserGender,Integer driverUserAge,Integer driverUserClassify,
                              String driverPhonecode,Context context, OnLoadListener onLoadListener);


    /**
     * @param context
     * @param onLoadListener
     */
    void driverRegistered_two(String driverUserLicensePlate,String driverLicenseCode,String driverUserFullname,String driverTransportNumber,String driverUserIdcard,
                              String driverUserPhone,String bankNumber,String driverPhonecode,Context context, OnLoadListener onLoadListener);

    /**
     * Combines the driver id and a numeric checkType with the same identity, plate, licence and
     * transport fields that driverRegistered_two takes, but puts Context first rather than just
     * before the listener.
     */
    void driverCheck(Context context, Integer driverUserId, Integer checkType, String driverUserFullname, String driverUserIdcard,
                     String driverUserPhone, String driverUserLicensePlate, String driverLicenseCode, String driverTransportNumber,
                     OnLoadListener onLoadListener);
    /**
     * 在线考试模拟考试
     *
     * @param context
     * @param onLoadListener
     */
    void examList(String driverCategoryName,Context context, OnLoadListener onLoadListener);

    /**
     * The edu_ methods take a generic HashMap instead of typed arguments, so key names and value
     * types are not checked by the compiler; learn, relearn, submit and progress below have typed
     * parameters instead.
     */
    void edu_examList(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener);

    void edu_learn(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener);

    void edu_progress(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener);

    void edu_relearn(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener);

    /**
     * As with the other edu_ methods, everything edu_submit sends is inside the map, unlike submit
     * below, which spells out learnpoint, answer and time.
     */
    void edu_submit(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener);

    /**
     * 在线考试找回密码
     *
     * @param context
     * @param onLoadListener
     */
    void resetPassword(String driverUserIdcard,String code,String pass,Context context, OnLoadListener onLoadListener);
    /**
     * 在线考试验证验证码
     *
     * @param context
     * @param onLoadListener
     */

    void loginIdentifyCode(String driverUserIdcard, String phonecode,String driverUserId,Context context, OnLoadListener onLoadListener);

    /**
     * The only method with no Context parameter, so the listener is its sole argument.
     */
    void versonUpLoad(OnLoadListener onLoadListener);

    /*获取学习课程列表*/
    void courseInfo(Context context, String id, String type, OnLoadListener onLoadListener);

    /*留言列表*/
    void messageList(final Context context, OnLoadListener onLoadListener);

    /**
     * iscurrency is a boxed Integer while page and size are Strings, so paging numbers must be
     * formatted as text by the caller.
     */
    void orderList(Context context,  Integer iscurrency, String page, String size, OnLoadListener onLoadListener);

    void orderHistoryList(Context context, OnLoadListener onLoadListener);

    /**
     * Takes the order id as an Integer, whereas orderInfo takes it as a String, so the same id may
     * need converting depending on which method is called.
     */
    void orderHistoryDetail(Context context, Integer orderId, OnLoadListener onLoadListener);

    void getTeamList(String courseId, Context context, OnLoadListener onLoadListener);
    /* 根据课程Id获取信息*/
    void trainInfo(Context context, String trainId, OnLoadListener onLoadListener);
    /**
     * The final modifier on the Context parameter has no effect in an interface declaration;
     * implementations may declare it either way.
     */
    void pointCheck(final Context context, OnLoadListener onLoadListener);
    /*提交保险提交保险信息*/
    void submitOrder(Context context, HashMap<String,Object> params, OnLoadListener onLoadListener);
    /**
     * submitOrder and orderSubmit have identical signatures, a context plus a HashMap of
     * parameters, so only the implementation tells them apart.
     */
    void orderSubmit(Context context, HashMap<String,Object> params, OnLoadListener onLoadListener);
    //获取预案列表
    void resultList(Context context, OnLoadListener onLoadListener);
    void learn(String courseId, Context context, OnLoadListener onLoadListener);
    void orderInfo(Context context, String orderId, OnLoadListener onLoadListener);
    /**
     * The id is a primitive int, so unlike the boxed Integer ids elsewhere it cannot be null.
     */
    void messageInfo(Context context, int messageId, OnLoadListener onLoadListener);
    void relearn(String courseId, Context context, OnLoadListener onLoadListener);
    /**
     * learnpoint is an int while answer and time are Strings; progress below reports learnprogress
     * as an int for the same courseId.
     */
    void submit(String courseId, int learnpoint, String answer, String time, Context context, OnLoadListener onLoadListener);
    void progress(String courseId, int learnprogress, Context context, OnLoadListener onLoadListener);
    /**
     * Filters by an order type id given as a String; orderTypeList below takes no arguments.
     */
    void pointList(Context context, String orderTypeID, OnLoadListener onLoadListener);

    void orderTypeList(Context context, OnLoadListener onLoadListener);

    // 获取用户今日可以领取点数d
    void pointToday(Context context, OnLoadListener onLoadListener);
    // 获取问卷截止时间
    void deadLine(Context context, OnLoadListener onLoadListener);

    /*微信支付获取参数*/
    void wxPay(Context context, String orderId, OnLoadListener onLoadListener);
    void buyList(Context context, OnLoadListener onLoadListener);
    //    提现记录
    void cashoutIncomeList(Context context, OnLoadListener onLoadListener);
    //    提现提交
    void cashoutSubmit(Context context, String cashoutWechatOpenId, String cashoutUserId, String cashoutMoney, String cashoutType, OnLoadListener onLoadListener);
    //    提现列表
    void cashoutList(Context context, OnLoadListener onLoadListener);

    /*支付宝支付获取参数*/
    void aliPay(Context context, String orderId, OnLoadListener onLoadListener);
    /*点数兑换*/
    void payForPoints(Context context, String pointorderPay, OnLoadListener onLoadListener);

    /**
     * GetWxResult and GetAliResult pass their data as a HashMap, whereas wxPay and aliPay above
     * take only a String orderId.
     */
    void GetWxResult(Context context, HashMap<String, Object> map,OnLoadListener onLoadListener);

    void GetAliResult(Context context, HashMap<String, Object> map,OnLoadListener onLoadListener);

    /**
     * Gender and classify are Strings here, while driverRegistered_one takes driverUserGender and
     * driverUserClassify as Integers; driverOwnerId stays an Integer, and driverExtra is typed as
     * Map, so any Map implementation is accepted, unlike the HashMap parameters elsewhere.
     */
    void updateInfo(String driverUserFullname,String driverUserIdcard,String driverUserPhone,String driverUserAddress,String driverUserGender,String driverUserBirthday,
                    String driverUserClassify,String driverUserTransportName,String driverTransportNumber,String driverUserEmail,Integer driverOwnerId,
                    String driverUserWorkcarwork,String driverUserWorkcargoods,Map<String, Object> driverExtra,Context context, OnLoadListener onLoadListener);
}
