package com.obbeLio.AndroidApp.apiservice.apirepository;

import android.content.Context;

import com.google.gson.Gson;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.entity.DendAlertEntity;
import com.obbeLio.AndroidApp.base.ElectricApp;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The app's client of its backend, at the address of the string setting base_url. Each method is
 * one form POST to the path of its own name, with a field for each parameter under the
 * parameter's name: a map gives one field per entry, an id array one comma-joined field, a list
 * its JSON. The stored login token goes with every call in the header "token".
 */
public class ParkApiRepository {
    private static ParkApiRepository instance;
    private static Retrofit retrofit;
    private static final Gson GSON = new Gson();
    private final ApiService apiService = retrofit().create(ApiService.class);

    interface ApiService {
        @FormUrlEncoded
        @POST("{method}")
        Observable<ResponseBody> post(@Path("method") String method, @FieldMap Map<String, String> fields);
    }

    public static synchronized ParkApiRepository getInstance() {
        if (instance == null) {
            instance = new ParkApiRepository();
        }
        return instance;
    }

    /**
     * The one Retrofit instance on the backend's address, shared with UpLoadRepository.
     */
    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", PreferenceUtils.getPrefString(ElectricApp.getInstance(), "token", "")).build())).build();
            retrofit = new Retrofit.Builder().baseUrl(ElectricApp.getInstance().getString(R.string.base_url)).client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit;
    }

    private Observable<ResponseBody> post(String method, Object... namesAndValues) {
        Map<String, String> form = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object v = entry.getValue();
                    if (v != null) {
                        form.put(String.valueOf(entry.getKey()), v instanceof CharSequence || v instanceof Number || v instanceof Boolean ? v.toString() : GSON.toJson(v));
                    }
                }
            } else if (value instanceof Object[]) {
                StringBuilder joined = new StringBuilder();
                for (Object id : (Object[]) value) {
                    joined.append(joined.length() == 0 ? "" : ",").append(id);
                }
                form.put((String) namesAndValues[i], joined.toString());
            } else if (value instanceof List) {
                form.put((String) namesAndValues[i], GSON.toJson(value));
            } else if (value != null) {
                form.put((String) namesAndValues[i], value.toString());
            }
        }
        return apiService.post(method, form);
    }

    public Observable<ResponseBody> submit(String videoId, int score, String photos, String signImg, Context context) {
        return post("submit", "videoId", videoId, "score", score, "photos", photos, "signImg", signImg);
    }

    public Observable<ResponseBody> getPhoneCode(String phone, Context context) {
        return post("getPhoneCode", "phone", phone);
    }

    public Observable<ResponseBody> getTeamList(String vehicleNo, Context context) {
        return post("getTeamList", "vehicleNo", vehicleNo);
    }

    public Observable<ResponseBody> driverRegistered_one(String phone, String password, String code, String inviteCode, Integer userType, Integer provinceId, Integer cityId, String region, Context context) {
        return post("driverRegistered_one", "phone", phone, "password", password, "code", code, "inviteCode", inviteCode, "userType", userType, "provinceId", provinceId, "cityId", cityId, "region", region);
    }

    public Observable<ResponseBody> driverRegistered_two(String vehicleNo, String companyId, String companyName, String certificateImg, String cardImg, String licenseImg, String cardId, String name, Context context) {
        return post("driverRegistered_two", "vehicleNo", vehicleNo, "companyId", companyId, "companyName", companyName, "certificateImg", certificateImg, "cardImg", cardImg, "licenseImg", licenseImg, "cardId", cardId, "name", name);
    }

    public Observable<ResponseBody> resetPassword(String phone, String code, String password, Context context) {
        return post("resetPassword", "phone", phone, "code", code, "password", password);
    }

    public Observable<ResponseBody> appLogin(String phone, String password, String deviceNumber, Context context) {
        return post("appLogin", "phone", phone, "password", password, "deviceNumber", deviceNumber);
    }

    public Observable<ResponseBody> loginIdentifyCode(String phone, String code, String deviceNumber, Context context) {
        return post("loginIdentifyCode", "phone", phone, "code", code, "deviceNumber", deviceNumber);
    }

    public Observable<ResponseBody> videoList(Context context) {
        return post("videoList");
    }

    public Observable<ResponseBody> examList(String videoId, Context context) {
        return post("examList", "videoId", videoId);
    }

    public Observable<ResponseBody> learn(String videoId, Context context) {
        return post("learn", "videoId", videoId);
    }

    public Observable<ResponseBody> progress(String videoId, int progress, Context context) {
        return post("progress", "videoId", videoId, "progress", progress);
    }

    public Observable<ResponseBody> relearn(String videoId, Context context) {
        return post("relearn", "videoId", videoId);
    }

    public Observable<ResponseBody> resultList(Context context) {
        return post("resultList");
    }

    public Observable<ResponseBody> appuserInfo(Context context) {
        return post("appuserInfo");
    }

    public Observable<ResponseBody> updateInfo(String myImg, String vehicleNo, String companyName, String companyAddress, String companyPhone, String frontSubstituterCard, String certificateImg, String cardImg, String licenseImg, String nickName, Integer userType, String cardId, String name, Map<String, Object> map, Context context) {
        return post("updateInfo", "myImg", myImg, "vehicleNo", vehicleNo, "companyName", companyName, "companyAddress", companyAddress, "companyPhone", companyPhone, "frontSubstituterCard", frontSubstituterCard, "certificateImg", certificateImg, "cardImg", cardImg, "licenseImg", licenseImg, "nickName", nickName, "userType", userType, "cardId", cardId, "name", name, "map", map);
    }

    public Observable<ResponseBody> quit(Context context) {
        return post("quit");
    }

    public Observable<ResponseBody> versonUpLoad() {
        return post("versonUpLoad");
    }

    public Observable<ResponseBody> homeIndexInfo(Context context) {
        return post("homeIndexInfo");
    }

    public Observable<ResponseBody> messageList(Context context) {
        return post("messageList");
    }

    public Observable<ResponseBody> messageInfo(Context context, int messageId) {
        return post("messageInfo", "messageId", messageId);
    }

    public Observable<ResponseBody> alarmList(Context context) {
        return post("alarmList");
    }

    public Observable<ResponseBody> getPos(Context context) {
        return post("getPos");
    }

    public Observable<ResponseBody> deadLine(Context context) {
        return post("deadLine");
    }

    public Observable<ResponseBody> orderList(Context context, Integer page, String typeId, String size) {
        return post("orderList", "page", page, "typeId", typeId, "size", size);
    }

    public Observable<ResponseBody> orderHistoryList(Context context) {
        return post("orderHistoryList");
    }

    public Observable<ResponseBody> orderHistoryDetail(Context context, Integer orderId) {
        return post("orderHistoryDetail", "orderId", orderId);
    }

    public Observable<ResponseBody> submitOrder(Context context, HashMap<String, Object> stringObjectHashMap) {
        return post("submitOrder", "stringObjectHashMap", stringObjectHashMap);
    }

    public Observable<ResponseBody> forumList(Context context, Integer page, Integer type, String keyword, String order) {
        return post("forumList", "page", page, "type", type, "keyword", keyword, "order", order);
    }

    public Observable<ResponseBody> forumInfo(Context context, String forumId) {
        return post("forumInfo", "forumId", forumId);
    }

    public Observable<ResponseBody> addForum(Context context, String title, String content, String images, Integer type) {
        return post("addForum", "title", title, "content", content, "images", images, "type", type);
    }

    public Observable<ResponseBody> forumThumbsUp(Context context, String forumId) {
        return post("forumThumbsUp", "forumId", forumId);
    }

    public Observable<ResponseBody> forumShare(Context context, String forumId) {
        return post("forumShare", "forumId", forumId);
    }

    public Observable<ResponseBody> forumAddComment(Context context, String forumId, String content) {
        return post("forumAddComment", "forumId", forumId, "content", content);
    }

    public Observable<ResponseBody> forumaddReply(Context context, String forumId, String commentId, String content, String replyUserId, String replyUserName) {
        return post("forumaddReply", "forumId", forumId, "commentId", commentId, "content", content, "replyUserId", replyUserId, "replyUserName", replyUserName);
    }

    public Observable<ResponseBody> informationList(Context context, Integer page) {
        return post("informationList", "page", page);
    }

    public Observable<ResponseBody> informationInfo(Context context, String informationId) {
        return post("informationInfo", "informationId", informationId);
    }

    public Observable<ResponseBody> orderTypeList(Context context) {
        return post("orderTypeList");
    }

    public Observable<ResponseBody> myCode(Context context) {
        return post("myCode");
    }

    public Observable<ResponseBody> updatImg(Context context, String replyContent) {
        return post("updatImg", "replyContent", replyContent);
    }

    public Observable<ResponseBody> commentList(Context context) {
        return post("commentList");
    }

    public Observable<ResponseBody> myCommentList(Context context) {
        return post("myCommentList");
    }

    public Observable<ResponseBody> thumbsUpList(Context context) {
        return post("thumbsUpList");
    }

    public Observable<ResponseBody> pointCheck(Context context) {
        return post("pointCheck");
    }

    public Observable<ResponseBody> pointList(Context context, String date) {
        return post("pointList", "date", date);
    }

    public Observable<ResponseBody> pointToday(Context context) {
        return post("pointToday");
    }

    public Observable<ResponseBody> myList(Context context) {
        return post("myList");
    }

    public Observable<ResponseBody> shareApp(Context context) {
        return post("shareApp");
    }

    public Observable<ResponseBody> driverCheck(Context context, Integer userType, Integer userTypeState, String name, String licenseImg, String permitImg, String cardImg, String myImg, String cardId) {
        return post("driverCheck", "userType", userType, "userTypeState", userTypeState, "name", name, "licenseImg", licenseImg, "permitImg", permitImg, "cardImg", cardImg, "myImg", myImg, "cardId", cardId);
    }

    public Observable<ResponseBody> deleteMyPost(Context context, Integer[] forumIds) {
        return post("deleteMyPost", "forumIds", forumIds);
    }

    public Observable<ResponseBody> deleteComment(Context context, Integer[] commentIds) {
        return post("deleteComment", "commentIds", commentIds);
    }

    public Observable<ResponseBody> orderEnd(Context context, String orderId) {
        return post("orderEnd", "orderId", orderId);
    }

    public Observable<ResponseBody> suggestion(Context context, String type, String content, String images, String videos, String phone) {
        return post("suggestion", "type", type, "content", content, "images", images, "videos", videos, "phone", phone);
    }

    public Observable<ResponseBody> getAD(Context context) {
        return post("getAD");
    }

    public Observable<ResponseBody> aliPay(Context context, String orderId) {
        return post("aliPay", "orderId", orderId);
    }

    public Observable<ResponseBody> wxPay(Context context, String orderId) {
        return post("wxPay", "orderId", orderId);
    }

    public Observable<ResponseBody> payForPoints(Context context, String orderId) {
        return post("payForPoints", "orderId", orderId);
    }

    public Observable<ResponseBody> ETCTypeList(Context context) {
        return post("ETCTypeList");
    }

    public Observable<ResponseBody> ETCTSubmit(Context context, String name, String phone, String carNo, String cardType, String area, String address, String cardImg, String livingLicenseImg) {
        return post("ETCTSubmit", "name", name, "phone", phone, "carNo", carNo, "cardType", cardType, "area", area, "address", address, "cardImg", cardImg, "livingLicenseImg", livingLicenseImg);
    }

    public Observable<ResponseBody> ETCList(Context context) {
        return post("ETCList");
    }

    public Observable<ResponseBody> ETCInfo(Context context, String id) {
        return post("ETCInfo", "id", id);
    }

    public Observable<ResponseBody> orderInfo(Context context, String productId) {
        return post("orderInfo", "productId", productId);
    }

    public Observable<ResponseBody> cashoutSubmit(Context context, String type, String amount, String name, String account) {
        return post("cashoutSubmit", "type", type, "amount", amount, "name", name, "account", account);
    }

    public Observable<ResponseBody> cashoutList(Context context) {
        return post("cashoutList");
    }

    public Observable<ResponseBody> regout(Context context) {
        return post("regout");
    }

    public Observable<ResponseBody> cashoutIncomeList(Context context) {
        return post("cashoutIncomeList");
    }

    public Observable<ResponseBody> PromotionShare(Context context) {
        return post("PromotionShare");
    }

    public Observable<ResponseBody> submitPrompt(Context context, List<DendAlertEntity> list) {
        return post("submitPrompt", "list", list);
    }

    public Observable<ResponseBody> getPrompt(Context context) {
        return post("getPrompt");
    }

    public Observable<ResponseBody> currentTrain(Context context) {
        return post("currentTrain");
    }

    public Observable<ResponseBody> courseInfo(Context context, String courseId, String trainId) {
        return post("courseInfo", "courseId", courseId, "trainId", trainId);
    }

    public Observable<ResponseBody> GetAliResult(Context context, HashMap<String, Object> map) {
        return post("GetAliResult", "map", map);
    }

    public Observable<ResponseBody> GetWxResult(Context context, HashMap<String, Object> map) {
        return post("GetWxResult", "map", map);
    }

    public Observable<ResponseBody> edu_examList(Context context, HashMap<String, Object> map) {
        return post("edu_examList", "map", map);
    }

    public Observable<ResponseBody> edu_learn(Context context, HashMap<String, Object> map) {
        return post("edu_learn", "map", map);
    }

    public Observable<ResponseBody> edu_progress(Context context, HashMap<String, Object> map) {
        return post("edu_progress", "map", map);
    }

    public Observable<ResponseBody> edu_relearn(Context context, HashMap<String, Object> map) {
        return post("edu_relearn", "map", map);
    }

    public Observable<ResponseBody> edu_submit(Context context, HashMap<String, Object> map) {
        return post("edu_submit", "map", map);
    }

    public Observable<ResponseBody> videoImgs(Context context, HashMap<String, Object> map) {
        return post("videoImgs", "map", map);
    }

    public Observable<ResponseBody> orderSubmit(Context context, HashMap<String, Object> map) {
        return post("orderSubmit", "map", map);
    }

    public Observable<ResponseBody> buyList(Context context) {
        return post("buyList");
    }

    public Observable<ResponseBody> trainInfo(Context context, String trainId) {
        return post("trainInfo", "trainId", trainId);
    }

    public Observable<ResponseBody> YX_agreement(Context context, HashMap<String,Object> map) {
        return post("YX_agreement", "map", map);
    }

    public Observable<ResponseBody> YX_access(Context context, HashMap<String,Object> map) {
        return post("YX_access", "map", map);
    }

    public Observable<ResponseBody> YX_register(Context context, HashMap<String,Object> map) {
        return post("YX_register", "map", map);
    }

    public Observable<ResponseBody> YX_apply(Context context, HashMap<String,Object> map) {
        return post("YX_apply", "map", map);
    }

    public Observable<ResponseBody> YX_unionLogin(Context context, HashMap<String,Object> map) {
        return post("YX_unionLogin", "map", map);
    }

    public Observable<ResponseBody> YX_save(Context context, HashMap<String,Object> map) {
        return post("YX_save", "map", map);
    }

    public Observable<ResponseBody> YX_info(Context context) {
        return post("YX_info");
    }

    public Observable<ResponseBody> YX_query(Context context, HashMap<String,Object> map) {
        return post("YX_query", "map", map);
    }

    public Observable<ResponseBody> YX_orderSave(Context context, HashMap<String,Object> map) {
        return post("YX_orderSave", "map", map);
    }

    public Observable<ResponseBody> YX_orderInfo(Context context) {
        return post("YX_orderInfo");
    }

    public Observable<ResponseBody> YX_applyCheck(Context context, HashMap<String,Object> map) {
        return post("YX_applyCheck", "map", map);
    }
}
