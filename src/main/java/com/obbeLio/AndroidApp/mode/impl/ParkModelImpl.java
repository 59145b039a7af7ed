/*
 * Turns each remote request into a callback on an OnLoadListener. Each public method asks a
 * repository singleton for a ResponseBody stream: UpLoadRepository for upLoadImgs, videoUpload and
 * upLoadImg, and ParkApiRepository for all the others. It composes that stream with the
 * transformer FastTransformer.bindToEvent builds from the stored mContext, then subscribes a
 * BaseObserver with safeSubscribe. The observer passes ResponseBody.string() results to onSuccess,
 * or the ResponeThrowable to onError, and tags both with the same fixed integer for that method.
 * The only shared state is mContext, set once in the constructor, so the methods can be called in
 * any order.
 */
package com.obbeLio.AndroidApp.mode.impl;

import android.content.Context;

import com.obbeLio.AndroidApp.actiVitys.Main.Message.entity.DendAlertEntity;
import com.obbeLio.AndroidApp.apiservice.UpLoadRepository;
import com.obbeLio.AndroidApp.apiservice.apirepository.ParkApiRepository;
import com.obbeLio.AndroidApp.http.FastTransformer;
import com.obbeLio.AndroidApp.http.OnLoadListener;
import com.obbeLio.AndroidApp.http.repository.BaseObserver;
import com.obbeLio.AndroidApp.http.repository.ExceptionHandle;
import com.obbeLio.AndroidApp.mode.ParkModel;
import com.obbeLio.AndroidApp.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Every override follows one template: repository call, compose, safeSubscribe, and an observer
 * with a null-checked success path and error path. A change to the callback contract, such as the
 * onSuccess argument order, the null check or the logging, therefore has to be repeated in each
 * method. Codes are unique except 4, which appLogin and loginIdentifyCode share.
 */
public class ParkModelImpl implements ParkModel {
    /**
     * Context captured at construction. It is used only as the argument to
     * FastTransformer.bindToEvent and is never handed to a repository. The repositories get the
     * per-call context parameter instead, and versonUpLoad passes none at all.
     */
    private Context mContext;
    /**
     * Stores the context as given, with no null check. A null here would reach bindToEvent on
     * every later call, since each method builds its transformer from this field.
     */
    public ParkModelImpl(Context context) {
        this.mContext = context;
    }
    /**
     * Forwards context and the imgs list to UpLoadRepository.upLoadImgs and reports both outcomes
     * under code 101. The list goes through unchanged; this layer checks neither null, empty nor
     * duplicate entries, so whatever the repository does with them decides the result.
     */
    @Override
    public void upLoadImgs(Context context,List<String> imgs,OnLoadListener onLoadListener) {
        // The repository receives the caller's context while the transformer receives mContext.
        // The two are different objects whenever the caller passes a Context other than the one
        // this model was constructed with.
        UpLoadRepository.getInstance().upLoadImgs(context,imgs).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                // ResponseBody.string() reads the body and can throw IOException. The catch below
                // absorbs that exception, so in that case the listener receives neither onSuccess
                // nor onError for this request.
                try {
                    // A null listener is accepted. The response is then dropped without string()
                    // ever being called on it, because both reads sit inside this check.
                    if (onLoadListener!=null){
                        // Code 101 identifies this upload to the listener. The second and third
                        // arguments are each produced by a separate string() call on the same
                        // result object.
                        onLoadListener.onSuccess(101,result.string(),result.string());
                    }
                } catch (IOException e) {
                    // Only a stack trace is printed. Nothing goes through LogUtils and the caller
                    // is not notified, unlike the error path below.
                    e.printStackTrace();
                }
            }

            // Failures arrive already typed as ExceptionHandle.ResponeThrowable. Its public code
            // field is the only part read here, for the log, before the whole object is handed on.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // The log call sits inside the null check, so an error on a request made with no
                // listener leaves no trace from this class.
                if (onLoadListener!=null){
                    // The tag and the queryCarPark text are the same in every method of this
                    // class. The log line therefore differs only by throwable.code and does not
                    // name which request failed.
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    // Errors reuse the request's own code 101. One listener can serve several
                    // requests and branch on the first argument for both outcomes.
                    onLoadListener.onError(101,throwable);
                }
            }
        });
    }

    /**
     * Same flow as upLoadImgs, but through UpLoadRepository.videoUpload, with the list parameter
     * forwarded unchanged. Both outcomes carry 103, one above the 102 used by upLoadImg, so the
     * three upload methods keep distinct codes.
     */
    @Override
    public void videoUpload(Context context, List<String> imgs, OnLoadListener onLoadListener) {
        UpLoadRepository.getInstance().videoUpload(context,imgs).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        // Code 103 is written in two places, here and in onError below. Changing
                        // only one of them would split a single request across two codes on the
                        // listener side.
                        onLoadListener.onSuccess(103,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(103,throwable);
                }
            }
        });
    }
    /**
     * Forwards trainId, type, title and content plus the caller's context to
     * ParkApiRepository.submit, reporting under code 11. type is a primitive int, so it can never
     * be null, unlike the boxed Integer parameters taken elsewhere in this class.
     */
    @Override
    public void submit(String trainId, int type, String title, String content, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().submit(trainId,type,title,content,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(11,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(11,throwable);
                }
            }
        });
    }

    /**
     * Single upload through UpLoadRepository.upLoadImg that takes only userId besides the context.
     * It reports under 102, which sits between the 101 of upLoadImgs and the 103 of videoUpload.
     */
    @Override
    public void upLoadImg(Context context, String userId, OnLoadListener onLoadListener) {
        UpLoadRepository.getInstance().upLoadImg(context,userId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(102,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(102,throwable);
                }
            }
        });
    }

    /**
     * Forwards phone and context to ParkApiRepository.getPhoneCode and uses code 0, the lowest
     * code in the class. A listener that treats 0 as a default or unset value would not be able to
     * tell that apart from a real result of this call.
     */
    @Override
    public void getPhoneCode(String phone, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().getPhoneCode(phone,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        // Code 0 is passed as an ordinary tag; nothing here gives it a special
                        // meaning.
                        onLoadListener.onSuccess(0,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(0,throwable);
                }
            }
        });
    }

    /**
     * Takes a phone argument like getPhoneCode and forwards it with context to
     * ParkApiRepository.getTeamList. It reports under code 1, so listeners must not confuse it
     * with the 0 of the previous request.
     */
    @Override
    public void getTeamList(String phone, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().getTeamList(phone,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(1,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(1,throwable);
                }
            }
        });
    }
    /**
     * Forwards eight values in the exact order the repository expects: driverName, passwordOne,
     * passwordTwo, phone, code, teamId, userType, legalCard. The Integer values code, teamId and
     * userType are boxed and passed without unboxing, so a null cannot raise an exception in this
     * layer. The parameter named code is data for the request and is unrelated to the listener
     * code 2 used below.
     */
    @Override
    public void driverRegistered_one(String driverName, String passwordOne, String passwordTwo, String phone, Integer code, Integer teamId, Integer userType, String legalCard, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().driverRegistered_one(driverName,passwordOne,passwordTwo,phone,code,teamId,userType,legalCard,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        // Code 2 marks the first registration step. The second step,
                        // driverRegistered_two, uses 5 rather than 3, because 3 belongs to
                        // resetPassword.
                        onLoadListener.onSuccess(2,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(2,throwable);
                }
            }
        });
    }

    /**
     * Forwards eight document strings as front and back pairs for four documents, in the order
     * fontIdCard, backIdCard, fontLegalCard, backLegalCard, fontCarLicense, backCarLicense,
     * fontUserLicense, backUserLicense. Because all of them are Strings, a swap in either
     * signature would compile without warning. Results use code 5.
     */
    @Override
    public void driverRegistered_two(String fontIdCard, String backIdCard, String fontLegalCard, String backLegalCard, String fontCarLicense, String backCarLicense, String fontUserLicense, String backUserLicense, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().driverRegistered_two(fontIdCard,backIdCard,fontLegalCard,backLegalCard,fontCarLicense,backCarLicense,fontUserLicense,backUserLicense,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(5,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(5,throwable);
                }
            }
        });
    }
    /**
     * Forwards passwordOne, passwordTwo and phone with context, reporting under code 3. The two
     * password strings are passed separately and are not compared with each other in this class.
     */
    @Override
    public void resetPassword(String passwordOne, String passwordTwo, String phone, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().resetPassword(passwordOne,passwordTwo,phone,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(3,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(3,throwable);
                }
            }
        });
    }

    /**
     * Forwards phone, password and deviceNumber to ParkApiRepository.appLogin under code 4. That
     * code is also used by loginIdentifyCode, so a shared listener receives the same first
     * argument from either login path.
     */
    @Override
    public void appLogin(String phone, String password, String deviceNumber, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().appLogin(phone,password,deviceNumber,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        // Because code 4 is shared, the listener cannot tell from the code alone
                        // whether this response came from password login or from
                        // loginIdentifyCode.
                        onLoadListener.onSuccess(4,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(4,throwable);
                }
            }
        });
    }
    /**
     * Forwards recCode, mPhone and deviceNumber to ParkApiRepository.loginIdentifyCode, reporting
     * both outcomes under 4 like appLogin. Any listener that must tell the two login paths apart
     * has to track which call it made.
     */
    @Override
    public void loginIdentifyCode(String recCode, String mPhone, String deviceNumber, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().loginIdentifyCode(recCode,mPhone,deviceNumber,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(4,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(4,throwable);
                }
            }
        });
    }

    /**
     * Takes no request data; only the caller's context is forwarded to
     * ParkApiRepository.videoList. Results come back under code 6.
     */
    @Override
    public void videoList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().videoList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(6,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(6,throwable);
                }
            }
        });
    }
    /**
     * Forwards the exam_type string with context and reports under 7. The map-based edu_examList
     * further down uses 71, so the two never collide on a listener.
     */
    @Override
    public void examList(String exam_type, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().examList(exam_type,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(7,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(7,throwable);
                }
            }
        });    }

    /**
     * Forwards courseware_id to ParkApiRepository.learn under code 8. progress and relearn below
     * take the same identifier but report under 9 and 10, keeping the three requests apart.
     */
    @Override
    public void learn(String courseware_id, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().learn(courseware_id,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(8,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(8,throwable);
                }
            }
        });    }
    /**
     * Forwards courseware_id and the primitive int type, reporting under 9. As with submit, type
     * cannot be null here.
     */
    @Override
    public void progress(String courseware_id, int type, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().progress(courseware_id,type,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(9,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(9,throwable);
                }
            }
        });    }
    /**
     * Forwards courseware_id to ParkApiRepository.relearn and reports under 10. The next code, 11,
     * is taken by submit, which is why resultList starts at 12.
     */
    @Override
    public void relearn(String courseware_id, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().relearn(courseware_id,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(10,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(10,throwable);
                }
            }
        });    }
    /**
     * Forwards only context to ParkApiRepository.resultList, reporting under code 12.
     */
    @Override
    public void resultList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().resultList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(12,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(12,throwable);
                }
            }
        });    }
    /**
     * Forwards only context to ParkApiRepository.appuserInfo; both outcomes carry 13.
     */
    @Override
    public void appuserInfo(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().appuserInfo(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(13,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(13,throwable);
                }
            }
        });    }

    /**
     * Forwards thirteen named fields followed by the map, in this order: address, bankCard,
     * bankName, driverName, frontCarLicense, frontIdCard, frontSubstituterCard, frontUserLicense,
     * idCard, legalCard, sex, userImage, backCarLicense. All of them except sex are Strings, so
     * the positional order here and in the repository signature must stay identical. sex is a
     * boxed Integer and may be null without failing here. Results use 14.
     */
    @Override
    public void updateInfo(String address, String bankCard, String bankName, String driverName, String frontCarLicense, String frontIdCard, String frontSubstituterCard, String frontUserLicense, String idCard, String legalCard, Integer sex, String userImage, String backCarLicense, Map<String, Object> map, Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().updateInfo(address,bankCard,bankName,driverName,frontCarLicense,frontIdCard,frontSubstituterCard,frontUserLicense,idCard,legalCard,sex,userImage,backCarLicense,map,context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        // Code 14 reaches the listener whatever subset of the fields and map the
                        // caller filled in; this layer adds or strips nothing.
                        onLoadListener.onSuccess(14,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(14,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.quit, reporting under 15.
     */
    @Override
    public void quit(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().quit(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(15,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(15,throwable);
                }
            }
        });    }

    /**
     * The only method without a Context parameter: ParkApiRepository.versonUpLoad is called with
     * no arguments. The stream is still composed with mContext, so this model must have been built
     * with a context even for this call. Its code 999 sits outside the run of small numbers used
     * elsewhere.
     */
    @Override
    public void versonUpLoad(OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().versonUpLoad().compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        // 999 lies far from the 0 to 79 and 101 to 103 ranges, so range-based
                        // dispatch on the listener side will not mistake it for another request.
                        onLoadListener.onSuccess(999,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(999,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.homeIndexInfo, with 16 as the code for both
     * outcomes.
     */
    @Override
    public void homeIndexInfo(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().homeIndexInfo(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(16,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(16,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.messageList under code 17. messageInfo below
     * reports under 18.
     */
    @Override
    public void messageList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().messageList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(17,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(17,throwable);
                }
            }
        });    }

    /**
     * Takes context first and then the primitive int messageId, and passes them to the repository
     * in that same order. Results use 18.
     */
    @Override
    public void messageInfo(Context context, int messageId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().messageInfo(context,messageId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(18,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(18,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.alarmList, reporting under 19.
     */
    @Override
    public void alarmList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().alarmList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(19,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(19,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.getPos, reporting under 20.
     */
    @Override
    public void getPos(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().getPos(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(20,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(20,throwable);
                }
            }
        });    }


    /**
     * Forwards only context to ParkApiRepository.deadLine; both callbacks carry 21.
     */
    @Override
    public void deadLine(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().deadLine(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(21,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(21,throwable);
                }
            }
        });    }

    /**
     * Forwards order_status as a boxed Integer together with start_time and endTime strings.
     * Nothing is parsed or range-checked here, so a null status or an empty time string goes on to
     * the repository unchanged. Code 22.
     */
    @Override
    public void orderList(Context context, Integer order_status, String start_time, String endTime, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderList(context,order_status, start_time, endTime).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(22,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(22,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.orderHistoryList under 23. The detail call for
     * one entry follows with 24.
     */
    @Override
    public void orderHistoryList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderHistoryList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(23,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(23,throwable);
                }
            }
        });    }

    /**
     * Forwards orderId as a boxed Integer, unlike orderEnd, aliPay, wxPay and orderInfo, which
     * take it as a String. Results use 24.
     */
    @Override
    public void orderHistoryDetail(Context context, Integer orderId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderHistoryDetail(context,orderId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(24,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(24,throwable);
                }
            }
        });
    }

    /**
     * The HashMap is forwarded without inspection, so its contents decide what
     * ParkApiRepository.submitOrder receives. Code 25 keeps this apart from orderSubmit, which
     * takes a HashMap too but reports under 77.
     */
    @Override
    public void submitOrder(Context context, HashMap<String, Object> stringObjectHashMap, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().submitOrder(context,stringObjectHashMap).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(25,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(25,throwable);
                }
            }
        });    }

    /**
     * Forwards page and type as boxed Integers plus start_time and end_time. Each page is a
     * separate call reported under the same code 26, so the listener cannot tell pages apart by
     * code.
     */
    @Override
    public void forumList(Context context, Integer page, Integer type, String start_time, String end_time, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().forumList(context,page, type, start_time, end_time).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(26,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(26,throwable);
                }
            }
        });    }

    /**
     * Forwards the forumId string with context to ParkApiRepository.forumInfo, reporting under 27.
     */
    @Override
    public void forumInfo(Context context, String forumId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().forumInfo(context,forumId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(27,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(27,throwable);
                }
            }
        });    }

    /**
     * Forwards title, topicIntroduce, topicImages and the boxed userType. topicImages is a single
     * String, not a list, so any joining of several images happens before this call. Code 28.
     */
    @Override
    public void addForum(Context context, String title, String topicIntroduce, String topicImages, Integer userType, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().addForum(context,title, topicIntroduce, topicImages, userType).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(28,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(28,throwable);
                }
            }
        });    }

    /**
     * Forwards forumId to ParkApiRepository.forumThumbsUp, reporting under 29.
     */
    @Override
    public void forumThumbsUp(Context context, String forumId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().forumThumbsUp(context,forumId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(29,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(29,throwable);
                }
            }
        });    }

    /**
     * Forwards forumId to ParkApiRepository.forumShare under 30. It shares the argument shape of
     * forumThumbsUp and is told apart only by the method called and the code.
     */
    @Override
    public void forumShare(Context context, String forumId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().forumShare(context,forumId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(30,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(30,throwable);
                }
            }
        });    }

    /**
     * Forwards forumId and commentContent, reporting under 31. forumaddReply below uses 32.
     */
    @Override
    public void forumAddComment(Context context, String forumId, String commentContent, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().forumAddComment(context,forumId,commentContent).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(31,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(31,throwable);
                }
            }
        });    }

    /**
     * Forwards five strings after the context: forumId, commentId, replyContent, topicStampId and
     * type. Here type is a String, whereas submit, progress and forumList take an int or Integer
     * type. Code 32.
     */
    @Override
    public void forumaddReply(Context context, String forumId, String commentId, String replyContent, String topicStampId, String type, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().forumaddReply(context,forumId, commentId, replyContent, topicStampId, type).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(32,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(32,throwable);
                }
            }
        });   }

    /**
     * Forwards the boxed page number to ParkApiRepository.informationList under code 33. The value
     * is passed as is, whether null, zero or negative.
     */
    @Override
    public void informationList(Context context, Integer page, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().informationList(context,page).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(33,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(33,throwable);
                }
            }
        });    }

    /**
     * Forwards the informationId string, reporting under 34.
     */
    @Override
    public void informationInfo(Context context, String  informationId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().informationInfo(context,informationId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(34,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(34,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.orderTypeList, reporting under 35.
     */
    @Override
    public void orderTypeList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderTypeList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(35,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(35,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.myCode; both outcomes carry 36.
     */
    @Override
    public void myCode(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().myCode(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(36,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(36,throwable);
                }
            }
        });    }

    /**
     * Forwards its String parameter, named replyContent, as the second argument of
     * ParkApiRepository.updatImg. Results use 37.
     */
    @Override
    public void updatImg(Context context, String replyContent, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().updatImg(context,replyContent).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(37,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(37,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.commentList under 38. myCommentList and
     * thumbsUpList follow with 39 and 40.
     */
    @Override
    public void commentList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().commentList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(38,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(38,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.myCommentList, reporting under 39.
     */
    @Override
    public void myCommentList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().myCommentList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(39,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(39,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.thumbsUpList, reporting under 40.
     */
    @Override
    public void thumbsUpList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().thumbsUpList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(40,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(40,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.pointCheck under 41. The two point-related calls
     * that follow use 42 and 43.
     */
    @Override
    public void pointCheck(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().pointCheck(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(41,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(41,throwable);
                }
            }
        });    }

    /**
     * Forwards the types string with context and reports under 42. The string is passed whole,
     * with no splitting or validation here.
     */
    @Override
    public void pointList(Context context, String types, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().pointList(context,types).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(42,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(42,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.pointToday, reporting under 43.
     */
    @Override
    public void pointToday(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().pointToday(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(43,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(43,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.myList; both callbacks carry 44.
     */
    @Override
    public void myList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().myList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(44,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(44,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.shareApp, reporting under 45.
     */
    @Override
    public void shareApp(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().shareApp(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(45,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(45,throwable);
                }
            }
        });
    }



    /**
     * Forwards eight values in order: driverServicesId, count, sex, telephone, driverName, age,
     * imgUrl, ectCard. driverServicesId and count are boxed Integers, while sex and age are
     * Strings here, in contrast to the Integer sex taken by updateInfo. Code 46.
     */
    @Override
    public void driverCheck(Context context, Integer driverServicesId, Integer count, String sex, String telephone, String driverName, String age, String imgUrl, String ectCard, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().driverCheck(context,driverServicesId,count,sex,telephone,driverName,age,imgUrl,ectCard).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(46,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(46,throwable);
                }
            }
        });
    }

    /**
     * Forwards the Integer array forumIds as a single reference, reporting under 47. A null or
     * empty array, or null elements inside it, are not checked in this class.
     */
    @Override
    public void deleteMyPost(Context context, Integer[]forumIds, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().deleteMyPost(context,forumIds).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(47,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(47,throwable);
                }
            }
        });
    }

    /**
     * Same array-forwarding shape as deleteMyPost, but with commentIds sent to
     * ParkApiRepository.deleteComment and code 48.
     */
    @Override
    public void deleteComment(Context context, Integer[]commentIds, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().deleteComment(context,commentIds).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(48,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(48,throwable);
                }
            }
        });    }

    /**
     * Forwards orderId as a String to ParkApiRepository.orderEnd, reporting under 49.
     */
    @Override
    public void orderEnd(Context context, String orderId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderEnd(context,orderId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(49,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
                        // Error path for orderEnd. It is laid out like the others and reports with
                        // the same 49 used on success.
                        @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(49,throwable);
                }
            }
        });    }

    /**
     * Forwards content, contact, contentType, exceptionType and memberId, all Strings, in that
     * order. Results use 50.
     */
    @Override
    public void suggestion(Context context, String content, String contact, String contentType, String exceptionType, String memberId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().suggestion(context,content, contact, contentType, exceptionType, memberId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(50,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(50,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.getAD, reporting under 51.
     */
    @Override
    public void getAD(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().getAD(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(51,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(51,throwable);
                }
            }
        });    }

    /**
     * Forwards the orderId string to ParkApiRepository.aliPay, reporting under 52. The matching
     * result lookup, GetAliResult, uses 69.
     */
    @Override
    public void aliPay(Context context, String orderId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().aliPay(context,orderId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(52,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(52,throwable);
                }
            }
        });    }
    /**
     * Same shape as aliPay but calls ParkApiRepository.wxPay and reports under 53. GetWxResult
     * later uses 70.
     */
    @Override
    public void wxPay(Context context, String orderId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().wxPay(context,orderId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(53,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(53,throwable);
                }
            }
        });    }

    /**
     * Forwards orderId to ParkApiRepository.payForPoints under 54, the third payment-style call
     * after 52 and 53.
     */
    @Override
    public void payForPoints(Context context, String orderId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().payForPoints(context,orderId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(54,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(54,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.ETCTypeList, reporting under 55.
     */
    @Override
    public void ETCTypeList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().ETCTypeList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(55,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(55,throwable);
                }
            }
        });    }

    /**
     * Forwards eight Strings in order: etcType, accountName, accountBank, bankNumber, email,
     * imgFron, imgBack, imgInside. With no typed fields, only the position of each argument
     * distinguishes them. Results use 56.
     */
    @Override
    public void ETCTSubmit(Context context, String etcType, String accountName, String accountBank, String bankNumber, String email, String imgFron, String imgBack, String imgInside, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().ETCTSubmit(context,etcType, accountName, accountBank, bankNumber, email, imgFron, imgBack, imgInside).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(56,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(56,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.ETCList under 57.
     */
    @Override
    public void ETCList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().ETCList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(57,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(57,throwable);
                }
            }
        });    }

    /**
     * Forwards its single String, named ETCinfo, to ParkApiRepository.ETCInfo and reports under
     * 58.
     */
    @Override
    public void ETCInfo(Context context, String ETCinfo, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().ETCInfo(context,ETCinfo).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(58,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(58,throwable);
                }
            }
        });    }

    /**
     * Forwards orderId as a String to ParkApiRepository.orderInfo, reporting under 59.
     */
    @Override
    public void orderInfo(Context context, String orderId, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderInfo(context,orderId).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(59,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(59,throwable);
                }
            }
        });    }

    /**
     * Forwards amount as a String together with alipay, alipayRealName and alipayName. The amount
     * is not parsed or range-checked here, so formatting is left to the caller and the repository.
     * Code 60.
     */
    @Override
    public void cashoutSubmit(Context context, String amount, String alipay, String alipayRealName, String alipayName, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().cashoutSubmit(context,amount, alipay, alipayRealName, alipayName).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(60,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(60,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.cashoutList, reporting under 61.
     */
    @Override
    public void cashoutList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().cashoutList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(61,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(61,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.regout and reports under 63. This method appears
     * before cashoutIncomeList, which uses 62, so the codes do not follow the order of methods in
     * the file.
     */
    @Override
    public void regout(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().regout(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(63,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(63,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.cashoutIncomeList under 62.
     */
    @Override
    public void cashoutIncomeList(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().cashoutIncomeList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(62,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(62,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.PromotionShare, reporting under 64.
     */
    @Override
    public void PromotionShare(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().PromotionShare(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(64,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(64,throwable);
                }
            }
        });
    }

    /**
     * Forwards the list of DendAlertEntity objects as one reference under code 65. Empty or null
     * lists go to the repository unchecked.
     */
    @Override
    public void submitPrompt(Context context, List<DendAlertEntity> list, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().submitPrompt(context,list).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(65,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(65,throwable);
                }
            }
        });    }

    /**
     * Forwards only context to ParkApiRepository.getPrompt under 66. It pairs by code with
     * submitPrompt's 65.
     */
    @Override
    public void getPrompt(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().getPrompt(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(66,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(66,throwable);
                }
            }
        });
    }

    /**
     * Forwards only context to ParkApiRepository.currentTrain, reporting under 67.
     */
    @Override
    public void currentTrain(Context context, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().currentTrain(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(67,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(67,throwable);
                }
            }
        });
    }

    /**
     * Forwards code and typedownloadfileUrl as Strings, reporting under 68. The String parameter
     * named code is request data, separate from the integer tag given to the listener.
     */
    @Override
    public void courseInfo(Context context, String code, String typedownloadfileUrl, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().courseInfo(context,code,typedownloadfileUrl).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(68,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(68,throwable);
                }
            }
        });
    }

    /**
     * Forwards the HashMap to ParkApiRepository.GetAliResult under 69. Its contents are not read
     * or altered in this class.
     */
    @Override
    public void GetAliResult(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().GetAliResult(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(69,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(69,throwable);
                }
            }
        });    }

    /**
     * Forwards the HashMap to ParkApiRepository.GetWxResult under 70, mirroring GetAliResult one
     * code higher.
     */
    @Override
    public void GetWxResult(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().GetWxResult(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(70,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(70,throwable);
                }
            }
        });
    }

    /**
     * Takes a HashMap where examList takes one exam_type string. Its code 71 differs from
     * examList's 7, so a listener can serve both and still tell them apart.
     */
    @Override
    public void edu_examList(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().edu_examList(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(71,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(71,throwable);
                }
            }
        });
    }

    /**
     * Map-based call to ParkApiRepository.edu_learn under 72, apart from learn's 8.
     */
    @Override
    public void edu_learn(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().edu_learn(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(72,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(72,throwable);
                }
            }
        });
    }

    /**
     * Map-based call to ParkApiRepository.edu_progress under 73, apart from progress's 9.
     */
    @Override
    public void edu_progress(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().edu_progress(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(73,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(73,throwable);
                }
            }
        });
    }

    /**
     * Map-based call to ParkApiRepository.edu_relearn under 74, apart from relearn's 10.
     */
    @Override
    public void edu_relearn(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().edu_relearn(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(74,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(74,throwable);
                }
            }
        });
    }

    /**
     * Map-based call to ParkApiRepository.edu_submit under 75, apart from submit's 11.
     */
    @Override
    public void edu_submit(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().edu_submit(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(75,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(75,throwable);
                }
            }
        });
    }

    /**
     * Goes through ParkApiRepository rather than UpLoadRepository, which serves the other image
     * and video methods, and forwards a HashMap. Results use 76.
     */
    @Override
    public void videoImgs(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().videoImgs(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(76,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(76,throwable);
                }
            }
        });
    }

    /**
     * Forwards the HashMap to ParkApiRepository.orderSubmit under 77. This is a separate
     * repository method from submitOrder, which uses 25.
     */
    @Override
    public void orderSubmit(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().orderSubmit(context,map).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(77,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(77,throwable);
                }
            }
        });
    }
    /**
     * Forwards only context to ParkApiRepository.buyList, reporting under 78.
     */
    @Override
    public void buyList(Context context,OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().buyList(context).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(78,result.string(),result.string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    onLoadListener.onError(78,throwable);
                }
            }
        });
    }

    /**
     * Forwards the code string with context and reports under 79, the highest of the consecutive
     * codes that run from 0.
     */
    @Override
    public void trainInfo(Context context, String code, OnLoadListener onLoadListener) {
        ParkApiRepository.getInstance().trainInfo(context,code).compose(FastTransformer.<ResponseBody>bindToEvent(mContext)).safeSubscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                try {
                    if (onLoadListener!=null){
                        onLoadListener.onSuccess(79,result.string(),result.string());
                    }
                } catch (IOException e) {
                    // As in every method here, an IOException while reading the body only prints a
                    // stack trace, and the listener is left without a callback for code 79.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if (onLoadListener!=null){
                    LogUtils.i("错误啊", "queryCarPark"+throwable.code);
                    // Error outcome for trainInfo, carrying the same 79 as success so the listener
                    // can match it to this request.
                    onLoadListener.onError(79,throwable);
                }
            }
        });
    }
}
