/*
 * Runs the home screen: a fragment that shows the bound vehicle's plate, company, state, GPS time,
 * speed, mileage and address, a banner carousel, a flipping strip of expiry reminders, a four-cell
 * shortcut grid and up to five recent messages. Requests go out through the two presenters, and
 * their results come back as a Message to setViewContent, which switches on msg.what to fill
 * views, open screens or show toasts. Message 5 rebuilds the reminder list from day-based
 * deadlines and records their count in deadlineCount. Message 0 keeps that head of the list and
 * appends mileage-based reminders, so both share advertisingList. The isUpdateMsg and isNet flags
 * and the "addRegion" preference coordinate the address dialog, its save request and the single
 * retry after a failed load. phoneNum, userName, idNum and orderId carry data from one step of the
 * yx request chain to the next.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obbeLio.AndroidApp.CellItem.HomeBottomRecycleItem;
import com.obbeLio.AndroidApp.CellItem.HomeTopRecycleItem;
import com.obbeLio.AndroidApp.Class.APKVersionCodeUtils;
import com.obbeLio.AndroidApp.Class.AreaClass;
import com.obbeLio.AndroidApp.Class.DBHelper;
import com.obbeLio.AndroidApp.Class.GetJsonDataUtil;
import com.obbeLio.AndroidApp.Class.GlideImage.GlideImageLoader;
import com.obbeLio.AndroidApp.Class.JsonBean;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Alert.AlertListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.AnnouncementDetails;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.AnnouncementList;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.MapLoaction.MapActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Warning.WarningList;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.actiVitys.Alert.BaseShowMsgAlert;
import com.obbeLio.AndroidApp.actiVitys.Alert.PromotionAlert;
import com.obbeLio.AndroidApp.actiVitys.BannerUrlActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.MallListActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.AuditActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.BorrowersMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.CertificationActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.Class.DecryptionUtil;
import com.obbeLio.AndroidApp.actiVitys.Loan.LimitActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.YX_AgreementWeb;
import com.obbeLio.AndroidApp.actiVitys.PromotionUrlActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.ReplenishMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPlanActivity;
import com.obbeLio.AndroidApp.adapters.Home.RaiN_HomeAdapter;
import com.obbeLio.AndroidApp.adapters.Home.RaiN_HomeBottomAdapter;
import com.obbeLio.AndroidApp.base.ElectricApp;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;
import com.obbeLio.AndroidApp.utils.YiXinUtil.MD5Util;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONArray;

public class RaiN_HomeFragment extends Fragment implements TViewUpdate {

    /**
     * Shared instance handed out by newInstance. onDestroy clears it only while it still points at
     * the fragment being destroyed.
     */
    private static RaiN_HomeFragment homeFragment;
    /**
     * Presenter for home info, vehicle position and profile updates. It is created in
     * onCreateView, so onResume and the click handlers depend on onCreateView having run first.
     */
    private ParkPresent parkPresent;
    /**
     * Host activity, taken again in both onCreateView and onResume. It stays null until
     * onCreateView has run.
     */
    private Context context = null;
    /**
     * Flipper that cycles the reminder rows built by setViews.
     */
    private ViewFlipper vf;
    /**
     * Region text inside the address dialog. The picker callback writes it, and the save button
     * checks that it is not empty. It is only bound once addAddressDialog has run.
     */
    private TextView showTV;
    private LinearLayout loactionBg;
    private RecyclerView homeItem, bottomRV;
    private RaiN_HomeAdapter raiN_homeAdapter;
    private RaiN_HomeBottomAdapter homeBottomRecycleAdapter;
    /**
     * Cells of the shortcut grid. Their order fixes the positions tested in the grid's click
     * handler: 0 exam training, 1 vehicle alarms, 2 announcements, 3 the mall.
     */
    private List<HomeTopRecycleItem> tempList = new ArrayList<>();
    private RelativeLayout deadLine, chooseAddressRV;
    /**
     * Last vehicle map received in message 0. A tap on the location row passes it whole to
     * MapActivity.
     */
    private Map<String, Object> listMap = new HashMap<>();
    /**
     * Backing list of the bottom message list. The adapter and the click handler both index into
     * this same object, so it is cleared and refilled in place rather than replaced.
     */
    private List<HomeBottomRecycleItem> bottomList = new ArrayList<>();
    private Banner banner;
    private long exitTime = 0;
    /**
     * Loading dialogs. Every branch of setViewContent closes whichever of them is not null, so the
     * spinner a request opened ends with any reply.
     */
    private Dialog loadDialog, loadDialog2;
    /**
     * isAllPermissions mirrors whether the stored "state" preference equals "3", and it gates
     * three grid cells. isNet allows one automatic reload after a -1 reply.
     */
    private Boolean isClick = false, isShow = true, isNet = true, isAllPermissions = true, isUpData;
    /**
     * imageList holds the banner image URLs from message 5. advertisingList holds the reminder
     * texts shown by the flipper and stays null until message 0 or 5 creates it.
     */
    private List<String> imageList = new ArrayList<>(), advertisingList;
    /**
     * Plate number set by message 5, where null, the text "null" and empty all become empty.
     * Messages 0 and -4 show "--" for it when it is empty.
     */
    private String cardNumStr;
    private String companyStr;
    private String contentStr, phoneStr, type, urlStr;
    private TextView card_tv, company_tv, refresh, car_sate, time_TV, speed_TV, allMileage_TV, location_TV;
    private LinearLayout location_LY;
    private PromptDialog promptDialog;
    private static Boolean isExit = false;
    /**
     * Raw banner maps from message 5, kept in the same order as imageList so that a click on image
     * n reads the entry that produced it.
     */
    private List<Map<String, Object>> bannerList = new ArrayList<>();
    /**
     * Province beans parsed from areas.json by initJsonData. options2Items holds each province's
     * city names at the same index, and options3Items each city's districts.
     */
    public ArrayList<JsonBean> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Area IDs looked up in the local database when a picker choice is confirmed, and sent with
     * myRegion by the address save. Both stay null until the picker finds a matching name.
     */
    private Integer provinceID, cityID;
    private String myRegion = "";
    /**
     * Day counts from the deadline map in message 5. For overdue items the leading minus is
     * removed, and a missing value becomes empty.
     */
    private String compulsory, beidou_service, vehicle_license;
    private Boolean isUpdateMsg = false;
    /**
     * Order ID from the latest 9004 or 1006 reply. YX_applyCheck generates a random UUID in its
     * place when it is empty.
     */
    private String orderId = "";
    /**
     * Server time text from message 5. It is cut to the part after the first space for the
     * night-time check.
     */
    private String versonStr, currentTime = "";
    /**
     * Card that is hidden between 00:00 and 06:00 server time and shown otherwise, as decided in
     * message 5.
     */
    private CardView yxBG;
    private ImageView img_JY;
    /**
     * The first call creates the instance, and every later call returns that same object with its
     * fields intact, until it is destroyed.
     */
    public static RaiN_HomeFragment newInstance() {
        Bundle args = new Bundle();
        if (homeFragment == null) {
            homeFragment = new RaiN_HomeFragment();
        }
        return homeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing before clearing keeps a newer shared instance in place when an older fragment
        // is destroyed.
        if (homeFragment == this) {
            homeFragment = null;
        }
    }

    private ImageView shareBtn;
    private YX_present yxPresent;

    @Override
    public void onResume() {
        super.onResume();

        // Takes the host activity again on each resume, because it can differ from the one seen in
        // onCreateView.
        context = this.getActivity();

        PreferenceUtils preferenceUtils = new PreferenceUtils();
        // "isSetAlert" asks for a home info reload when this screen resumes. Message 5 sets it
        // back to false, so one setting of the flag causes at most one reload that gets answered.
        if (Boolean.valueOf(PreferenceUtils.getPrefBoolean(context, "isSetAlert", false))) {
            parkPresent.homeIndexInfo(context);
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.rain__home_fragment, null);
        context = this.getActivity();
        // Views must be bound before the presenters' replies and the banner, grid and list setup
        // touch them.
        findByID(view);

        // Both presenters receive this fragment as the TViewUpdate whose setViewContent handles
        // their replies.
        parkPresent = new ParkPresent(this, getActivity());
        yxPresent = new YX_present(this, getActivity());

        WeiboDialogUtils weiboDialogUtils = new WeiboDialogUtils();
        // Prompt dialog with its animations removed. The yx requests show it, and the top of
        // setViewContent dismisses it on every call.
        promptDialog = new PromptDialog(getActivity());
        //设置自定义属性
        promptDialog.setInAnim(null);
        promptDialog.setOutAnim(null);

        PreferenceUtils preferenceUtils = new PreferenceUtils();

        // Any stored "isNeed" other than "0" opens the fleet-link prompt. A missing value defaults
        // to "0" and opens nothing.
        if (!PreferenceUtils.getPrefString(context, "isNeed", "0").equals("0") ) {
            showDialog();
        }

        // Only a stored "state" of exactly "3" unlocks the exam, alarm and announcement cells. A
        // missing value defaults to "0" and locks them.
        if (!PreferenceUtils.getPrefString(context, "state", "0").equals("3")) {
            isAllPermissions = false;
        } else {
            isAllPermissions = true;
        }

        // Re-arms the single automatic retry of message -1 each time the view is created.
        isNet = true;

        // With "addRegion" set, the address dialog replaces the first home info load. Message 1
        // (the address update's reply) clears the flag and loads the home info.
        if (Boolean.valueOf(PreferenceUtils.getPrefBoolean(context, "addRegion", false))) {
            addAddressDialog();
        } else {
            loadDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
            parkPresent.homeIndexInfo(context);
        }

        // Banner, grid and list start with empty data here. Replies to the request above fill them
        // later.
        createbanner();

        createRVItem();
        createBottomRV();

        // Refresh asks the presenter for the vehicle position again.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parkPresent.getPos(context);
            }
        });

        location_LY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map only when the address text holds a real address. The placeholders
                // "未获取定位信息", set by message -4, and "--", set when no address is known, give a
                // toast instead.
                if (!location_TV.getText().toString().trim().equals("未获取定位信息") && !location_TV.getText().toString().trim().equals("--")) {
                    Intent intent = new Intent();
                    intent.setClass(context, MapActivity.class);
                    // listMap travels as a Serializable extra, so the map that message 0 stores in
                    // it has to be serializable.
                    intent.putExtra("myMap", (Serializable) listMap);
                    intent.putExtra("carNum", cardNumStr);
                    intent.putExtra("companyStr", companyStr);
                    startActivity(intent);
                } else {
                    ToastUtils.show("未获取定位信息");
                }
            }
        });

        // The share button starts the yx request chain through yxInfo.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yxInfo();
            }
        });

        // The training icon checks a per-user flag stored under the user ID followed by
        // "isFinishMsg". Until that flag is true, an alert offers the supplementary-information
        // screen. After that, the training plan opens directly.
        img_JY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtils preferenceUtils = new PreferenceUtils();

                String openID = preferenceUtils.getPrefString(context, "ID", "");
                // With no stored ID the key is just "isFinishMsg", so that flag is shared by
                // everyone without an ID.
                Boolean isFinish = (Boolean) SPUtil.get(context, openID + "isFinishMsg", false);
                if (!isFinish) {
                    BaseShowMsgAlert baseShowMsgAlert = new BaseShowMsgAlert(context, "请先补充资料信息");
                    baseShowMsgAlert.showPopupWindow();
                    baseShowMsgAlert.setAlignBackground(true);
                    baseShowMsgAlert.setAlignBackgroundGravity(Gravity.CENTER);
                    baseShowMsgAlert.setOnItemClickListener(new BaseShowMsgAlert.OnItemClickListener() {
                        @Override
                        public void onClick(int position, String str) {
                            Intent intent = new Intent();
                            intent.setClass(context, ReplenishMsgActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, TrainingPlanActivity.class);
                    startActivity(intent);
                }
            }
        });

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);


    }

    /**
     * 根据消息类型刷新界面
     */
    @Override
    public void setViewContent(Message msg) {
        // Closing every dialog before the switch means no branch below can leave a spinner or
        // prompt on screen, whatever code arrives.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }

        if (loadDialog2 != null) {
            WeiboDialogUtils.closeDialog(loadDialog2);
        }

        promptDialog.dismiss();

        // Message 0 carries a vehicle map with state, GpsTime, Speed, Mileage and Address. It
        // fills the status rows, stores the mileage and appends mileage reminders after those from
        // message 5.
        if (msg.what == 0) {

            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            // While isUpdateMsg is set (from the address save until its reply, message 1), a
            // message 0 only clears the flag and the "addRegion" preference, and the vehicle
            // fields are left untouched.
            if (!isUpdateMsg) {
                // Kept for the map screen that opens from the location row.
                listMap = (Map) msg.obj;

                // The plate comes from the field set by message 5, not from this map. Each row
                // below falls back to "--" because String.valueOf turns a missing key into the
                // text "null".
                if (cardNumStr != null && !cardNumStr.equals("") && !cardNumStr.equals("null")) {
                    card_tv.setText(cardNumStr);
                } else {
                    card_tv.setText("--");
                }

                companyStr = String.valueOf(listMap.get("companyName"));
                if (companyStr != null && !companyStr.equals("") && !companyStr.equals("null")) {
                    company_tv.setText(companyStr);
                } else {
                    company_tv.setText("--");
                }

                String carState = String.valueOf(listMap.get("state"));
                if (carState != null && !carState.equals("") && !carState.equals("null")) {
                    car_sate.setText(carState);
                } else {
                    car_sate.setText("--");
                }

                String gpsTime = String.valueOf(listMap.get("GpsTime"));
                if (gpsTime != null && !gpsTime.equals("") && !gpsTime.equals("null")) {
                    time_TV.setText(gpsTime);
                } else {
                    time_TV.setText("--");
                }

                String speed = String.valueOf(listMap.get("Speed"));
                if (speed != null && !speed.equals("") && !speed.equals("null")) {
                    speed_TV.setText(speed);
                } else {
                    speed_TV.setText("--");
                }

                PreferenceUtils preferenceUtils = new PreferenceUtils();
                String mileage = String.valueOf(listMap.get("Mileage"));
                String mileageStr = "0";

                if (mileage != null && !mileage.equals("") && !mileage.equals("null")) {
                    allMileage_TV.setText(mileage);
                    mileageStr = mileage;

                    // Persisted under "Mileage". An unknown mileage stores null instead.
                    PreferenceUtils.setPrefString(context, "Mileage", mileage);
                } else {
                    allMileage_TV.setText("--");
                    PreferenceUtils.setPrefString(context, "Mileage", null);
                }

                // Message 0 can arrive before message 5 has created the list.
                if (advertisingList == null) {
                    advertisingList = new ArrayList<>();
                }

                // Drops the two placeholder rows that setViews adds to an empty list, so real
                // reminders are not shown beside them.
                if (advertisingList.size() > 0 && advertisingList.get(0).equals(defStr)) {
                    advertisingList.clear();
                }

                // Only a mileage above zero rebuilds the mileage reminders. With "0" or an unknown
                // mileage, the flipper keeps its current rows.
                if (Double.valueOf(mileageStr) > 0) {
                    // Keeps the first deadlineCount entries, the day-based reminders from message
                    // 5, and drops mileage rows left by an earlier message 0, so repeated updates
                    // do not pile up. Example: 3 day reminders plus 2 old mileage rows with
                    // deadlineCount 3 leave 3 entries. Math.min keeps the index in range after the
                    // placeholders were cleared.
                    advertisingList.subList(Math.min(deadlineCount, advertisingList.size()), advertisingList.size()).clear();
                    List<Object> mileagesList = new ArrayList<>();
                    // Each entry of "user_prompt" is a map with "promptContent" and "item".
                    mileagesList = (ArrayList) listMap.get("user_prompt");

                    for (int i = 0; i < mileagesList.size(); i++) {
                        Map<String, Object> tempMap = (Map<String, Object>) mileagesList.get(i);

                        // Remaining distance is promptContent minus the current mileage. Example:
                        // 120000 - 117000 = 3000 gives "距到期还有3000km". 120000 - 121500 = -1500
                        // gives "已超期1500km". Results above 5000 add no entry. Both values must be
                        // whole-number text: a decimal mileage, or a reminder without a whole
                        // number, adds no entry either.
                        Integer content;
                        try {
                            content = Integer.parseInt(String.valueOf(tempMap.get("promptContent"))) - Integer.parseInt(mileageStr);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        String item = String.valueOf(tempMap.get("item"));

                        if (content >= 0 && content <= 5000) {

                            String infoStr = item + "距到期还有" + content + "km";
                            advertisingList.add(infoStr);
                        } else if (content < 0) {

                            String infoStr = item + "已超期" + Math.abs(content) + "km";
                            advertisingList.add(infoStr);
                        }
                    }

                    // Rebuilds the flipper rows from the updated list.
                    setViews();
                }

                String address = String.valueOf(listMap.get("Address"));
                if (address != null && !address.equals("") && !address.equals("null")) {
                    location_TV.setText(address);
                } else {
                    location_TV.setText("--");
                }

                // Refresh and the location row become visible once a vehicle map is shown.
                refresh.setVisibility(View.VISIBLE);
                location_LY.setVisibility(View.VISIBLE);
            } else {
                isUpdateMsg = false;
                PreferenceUtils preferenceUtils = new PreferenceUtils();
                preferenceUtils.setPrefBoolean(context, "addRegion", false);
            }


            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }
        } else if (msg.what == 5) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            promptDialog.dismiss();

            Map<String, Object> obj = (Map<String, Object>) msg.obj;

            // The promotion is shown once per app version and user. The key joins "isOpe", the
            // version code and the user ID, and showPromotionAlert sets it. Example: version 12
            // and ID u1 give "isOpe12u1".
            int versionCode = APKVersionCodeUtils.getVersionCode(context);
            PreferenceUtils preferenceUtils = new PreferenceUtils();

            String openID = preferenceUtils.getPrefString(context, "ID", "");
            Boolean isOpe = (Boolean) SPUtil.get(context, "isOpe" + versionCode + openID, false);

            if (!isOpe) {
                List<Object> activityList = new ArrayList<>();
                activityList = (ArrayList) obj.get("activityList");

                // Only the first entry of the activity list is used.
                if (activityList != null && activityList.size() > 0) {
                    Map<String, Object> tempMap = (Map<String, Object>) activityList.get(0);

                    String urlStr = (String) tempMap.get("url");
                    showPromotionAlert(urlStr);
                }
            }

            // Stored as an int and read by the grid's first cell. 0 opens the exam list and 1
            // launches a mini program.
            Long trainState = (Long) obj.get("trainState");
            SPUtil.put(context, "trainState", trainState.intValue());

            Map<String, Object> learningMap = (Map<String, Object>) obj.get("gvtaSet");
            Long learningTime = (Long) learningMap.get("dayTime");
            // dayTime is multiplied by 1000 and stored as text per user. Example: 3600 is stored
            // as "3600000" under "learningTime" followed by the user ID.
            SPUtil.put(context, "learningTime" + openID, String.valueOf(learningTime * 1000));

            Long freeState = (Long) learningMap.get("isOpen");
            // isOpen equal to 1 stores isNeedPay as true. Any other value stores false.
            if (freeState == 1) {
                SPUtil.put(context, "isNeedPay", true);
            } else {
                SPUtil.put(context, "isNeedPay", false);
            }
            //服务器当前时间

            currentTime = (String) obj.get("now");
            // Only a "now" longer than 10 characters is taken as date plus time. The text from the
            // first space on is parsed as HH:mm:ss and tested against the window from 00:00:00 to
            // 06:00:00. A time such as 01:30:00 hides the card, and 14:00:00 shows it.
            if (currentTime.length() > 10) {
                currentTime = currentTime.substring(currentTime.indexOf(" "));  //截取空格后的时分秒部分
                Boolean isShow = DateUtils.isEffectiveDate(DateUtils.strToDate(currentTime, "HH:mm:ss"), DateUtils.strToDate("00:00:00", "HH:mm:ss"), DateUtils.strToDate("06:00:00", "HH:mm:ss"));
                if (isShow) {
                    yxBG.setVisibility(View.GONE);
                } else {
                    yxBG.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.show("时间格式不符合规范,请联系管理员");
            }

            // Saved for messages 0 and -4, which show the plate from this field.
            cardNumStr = String.valueOf(obj.get("carNo"));

            if (cardNumStr == null || cardNumStr.equals("null") || cardNumStr.equals("")) {
                cardNumStr = "";
            }

            card_tv.setText(cardNumStr);

            companyStr = String.valueOf(obj.get("companyName"));
            if (companyStr != null && !companyStr.equals("") && !companyStr.equals("null")) {
                company_tv.setText(companyStr);
            } else {
                company_tv.setText("--");
            }

            // The position is requested unless companyId is "0". A missing key becomes "null" and
            // still requests it.
            String companyID = String.valueOf(obj.get("companyId"));
            if (companyID != null && !companyID.equals("0")) {
                parkPresent.getPos(context);
            }

            // Banner images are rebuilt in the order of bannerList, so a click position indexes
            // the same entry. The carousel is restarted to show the new images.
            bannerList = (List<Map<String, Object>>) obj.get("banner");
            imageList.clear();
            for (int i = 0; i < bannerList.size(); i++) {
                Map<String, Object> tempMap = bannerList.get(i);
                String imgStr = String.valueOf(tempMap.get("img"));

                imageList.add(imgStr);
            }
            banner.setImages(imageList);
            banner.start();

            List<Object> msgList = new ArrayList<>();
            msgList = (List) obj.get("messagelist");
            // An empty message list clears the rows. Otherwise, at most the first five messages
            // become items.
            if (msgList.size() == 0) {
                bottomList.clear();
            } else {
                bottomRV.setBackground(getResources().getDrawable(R.color.background_color));

                bottomList.clear();

                int count = 0;
                if (msgList.size() > 5) {
                    count = 5;
                } else {
                    count = msgList.size();
                }

                for (int i = 0; i < count; i++) {
                    Map<String, Object> tempMap = (Map<String, Object>) msgList.get(i);

                    // msgType 1 items read messageTitle, releaseTime and messageId and open
                    // announcement details when tapped. Any other type reads title, createTime and
                    // id and opens the alarm list. msgType must be whole-number text, or parseInt
                    // throws.
                    int companyType = Integer.parseInt(String.valueOf(tempMap.get("msgType")));
                    HomeBottomRecycleItem tempItem = new HomeBottomRecycleItem();
                    if (companyType == 1) {
                        String title = String.valueOf(tempMap.get("messageTitle"));
                        if (title != null && !title.equals("null") && !title.equals("")) {
                            tempItem.setTitle(title);
                        } else {
                            tempItem.setTitle("----");
                        }

                        String timeStr = String.valueOf(tempMap.get("releaseTime"));
                        // The time text is parsed and formatted again with the same pattern. A
                        // null, "null" or empty result shows "----".
                        Date encodingDate = DateUtils.strToDate(timeStr, "yyyy-MM-dd SS:mm:ss");
                        String sendTimeStr = DateUtils.dateToStr(encodingDate, "yyyy-MM-dd SS:mm:ss");
                        if (sendTimeStr != null && !sendTimeStr.equals("null") && !sendTimeStr.equals("")) {
                            tempItem.setTime(sendTimeStr);
                        } else {
                            tempItem.setTime("----");
                        }

                        // IDs must be whole-number text, because Integer.parseInt throws on
                        // anything else.
                        tempItem.setId(Integer.parseInt(String.valueOf(tempMap.get("messageId"))));
                        tempItem.setType(companyType);
                        bottomList.add(tempItem);
                    } else {
                        String title = String.valueOf(tempMap.get("title"));
                        if (title != null && !title.equals("null") && !title.equals("")) {
                            tempItem.setTitle(title);
                        } else {
                            tempItem.setTitle("----");
                        }

                        String timeStr = String.valueOf(tempMap.get("createTime"));

                        Date encodingDate = DateUtils.strToDate(timeStr, "yyyy-MM-dd SS:mm:ss");
                        String sendTimeStr = DateUtils.dateToStr(encodingDate, "yyyy-MM-dd SS:mm:ss");
                        if (sendTimeStr != null && !sendTimeStr.equals("null") && !sendTimeStr.equals("")) {
                            tempItem.setTime(sendTimeStr);
                        } else {
                            tempItem.setTime("----");
                        }

                        tempItem.setId(Integer.parseInt(String.valueOf(tempMap.get("id"))));
                        tempItem.setType(companyType);
                        bottomList.add(tempItem);
                    }
                }
            }

            // The adapter receives the same list object that the click handler indexes.
            homeBottomRecycleAdapter.setNewData(bottomList);

            // Clears the flag that makes onResume reload the home info.
            PreferenceUtils.setPrefBoolean(context, "isSetAlert", false);

            Map<String, Object> deadlineMap = (Map<String, Object>) obj.get("deadline");

            // Day-based reminders always start from a new list. This also drops mileage rows from
            // an earlier message 0 until the next message 0 adds them again.
            advertisingList = new ArrayList<>();

            if (advertisingList.size() > 0 && advertisingList.get(0).equals(defStr)) {
                advertisingList.clear();
            }

            List<Object> deadlineList = new ArrayList<>();
            // A missing "user_prompt" is treated as an empty list.
            deadlineList = (ArrayList) deadlineMap.get("user_prompt");

            if(deadlineList==null){
                deadlineList = new ArrayList<>();
            }

            for (int i = 0; i < deadlineList.size(); i++) {
                Map<String, Object> tempMap = (Map<String, Object>) deadlineList.get(i);

                // Negative days mean overdue. Example: days -4 adds the item followed by "已超期4天",
                // and days 10 adds the item followed by "距到期时间还有10天". The value must be
                // whole-number text.
                Integer content = Integer.parseInt(String.valueOf(tempMap.get("days")));
                String item = String.valueOf(tempMap.get("item"));

                String infoStr = "";
                if (content < 0) {

                    infoStr = item + "已超期" + Math.abs(content) + "天";
                    advertisingList.add(infoStr);
                } else {
                    infoStr = item + "距到期时间还有" + content + "天";
                    advertisingList.add(infoStr);
                }
            }

            // Three fixed deadlines follow, each given as day-count text that is negative when
            // overdue. Example: compulsory "-7" adds "交强险已超期7天" and becomes "7". "15" adds the
            // remaining-days text. Present values must parse as integers.
            compulsory = String.valueOf(deadlineMap.get("compulsory"));
            beidou_service = String.valueOf(deadlineMap.get("beidou_service"));
            vehicle_license = String.valueOf(deadlineMap.get("vehicle_license"));

            if (compulsory != null && !compulsory.equals("") && !compulsory.equals("null")) {

                if (Integer.parseInt(compulsory) < 0) {

                    compulsory = compulsory.replace("-", "");
                    String infoStr = "交强险已超期" + compulsory + "天";
                    advertisingList.add(infoStr);
                } else {
                    String infoStr = "交强险距到期时间还有" + compulsory + "天";
                    advertisingList.add(infoStr);
                }
            } else {
                compulsory = "";
            }

            if (beidou_service != null && !beidou_service.equals("") && !beidou_service.equals("null")) {
                if (Integer.parseInt(beidou_service) < 0) {

                    beidou_service = beidou_service.replace("-", "");
                    String infoStr = "北斗服务已超期" + beidou_service + "天";
                    advertisingList.add(infoStr);
                } else {
                    String infoStr = "北斗服务距到期时间还有" + beidou_service + "天";
                    advertisingList.add(infoStr);
                }
            } else {
                beidou_service = "";
            }

            if (vehicle_license != null && !vehicle_license.equals("") && !vehicle_license.equals("null")) {
                if (Integer.parseInt(vehicle_license) < 0) {

                    vehicle_license = vehicle_license.replace("-", "");
                    String infoStr = "行驶证已超期" + vehicle_license + "天";
                    advertisingList.add(infoStr);
                } else {
                    String infoStr = "行驶证距到期时间还有" + vehicle_license + "天";
                    advertisingList.add(infoStr);
                }
            } else {
                vehicle_license = "";
            }

            // deadlineCount marks where the day-based reminders end, so that message 0 replaces
            // only the mileage rows after them.
            deadlineCount = advertisingList.size();
            deadLine.setVisibility(View.VISIBLE);

            setViews();
        } else if (msg.what == 1) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            // The address update is answered: opens a new loading dialog and reloads the home
            // info, then clears "addRegion".
            isUpdateMsg = false;
            loadDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
            parkPresent.homeIndexInfo(context);

            PreferenceUtils preferenceUtils2 = new PreferenceUtils();
            preferenceUtils2.setPrefBoolean(context, "addRegion", false);
        } else if (msg.what == 14) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }
        } else if (msg.what == 101) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }
        } else if (msg.what == 1001) {
            promptDialog.dismiss();

            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            Map<String, Object> obj = (Map<String, Object>) msg.obj;
            if (obj == null || obj.size() == 0) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), CertificationActivity.class);
                startActivity(intent);

                return;
            }

            // isAccess and isRegist must be text that parses as integers. An isAccess other than 1
            // runs the access check. With access, isRegist 1 queries the state, and any other
            // value opens certification.
            Integer isAccess = Integer.valueOf(String.valueOf(obj.get("isAccess")));

            Integer isRegist = Integer.valueOf(String.valueOf(obj.get("isRegist")));

            userName = (String) obj.get("userName");
            idNum = (String) obj.get("cardNo");
            phoneNum = (String) obj.get("phone");

            if (isAccess != 1) {
                chechAccessNet(userName, idNum);
            } else {
                if (isRegist == 1) {
                    YX_checkState();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CertificationActivity.class);
                    startActivity(intent);
                }
            }
        } else if (msg.what == 90000) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            Map<String, Object> obj = (Map<String, Object>) msg.obj;
            // A null or empty decryption result ends the handling silently, after the dialogs have
            // been closed.
            Map<String, Object> result = DecryptionUtil.Decryption(obj);

            if (result == null || result.size() == 0) {
                return;
            }

            Integer status = Integer.valueOf(String.valueOf(result.get("status")));
            String reason = (String) result.get("reason");

            if (status == 0) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CertificationActivity.class);
                startActivity(intent);
            } else if (status == 1) {
                if (loadDialog != null) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                }

                if (loadDialog2 != null) {
                    WeiboDialogUtils.closeDialog(loadDialog2);
                }

                ToastUtils.show(reason);
            } else if (status == 2) {
                if (loadDialog != null) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                }

                if (loadDialog2 != null) {
                    WeiboDialogUtils.closeDialog(loadDialog2);
                }

                YX_login();
            } else {
                if (loadDialog != null) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                }

                if (loadDialog2 != null) {
                    WeiboDialogUtils.closeDialog(loadDialog2);
                }

                ToastUtils.show(reason);
            }
        } else if (msg.what == 9004) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            Map<String, Object> obj = (Map<String, Object>) msg.obj;
            Map<String, Object> result = DecryptionUtil.Decryption(obj);

            if (result == null || result.size() == 0) {
                return;
            }

            Integer applySatus = Integer.valueOf(String.valueOf(result.get("applySatus")));

            Log.d("applySatus: ", applySatus + "");

            // Stored for the audit and limit screens and for later apply checks.
            orderId = (String) result.get("orderId");
            String reason = (String) result.get("reason");

            if (applySatus == 1) {
                ToastUtils.show(reason);
            } else if (applySatus == 2) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BorrowersMsgActivity.class);
                intent.putExtra("name", userName);
                intent.putExtra("idNum", idNum);
                intent.putExtra("phoneNum", phoneNum);
                intent.putExtra("isRegist", "0");
                startActivity(intent);
            } else if (applySatus == 3) {
                Intent intent = new Intent();
                // The audit screen receives the order ID under the key "openId".
                intent.putExtra("openId", orderId);
                intent.setClass(getActivity(), AuditActivity.class);
                startActivity(intent);
            } else if (applySatus == 4) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LimitActivity.class);
                intent.putExtra("phone", phoneNum);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else if (applySatus == 5) {
                if (loadDialog != null) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                }

                if (loadDialog2 != null) {
                    WeiboDialogUtils.closeDialog(loadDialog2);
                }

                YX_login();
            }
        } else if (msg.what == 9003) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            Map<String, Object> obj = (Map<String, Object>) msg.obj;
            Map<String, Object> result = DecryptionUtil.Decryption(obj);

            if (result == null || result.size() == 0) {
                return;
            }

            String url = (String) result.get("url");

            Intent intent = new Intent(getActivity(), YX_AgreementWeb.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (msg.what == 1006) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            Map<String, Object> obj = (Map<String, Object>) msg.obj;

            orderId = (String) obj.get("orderId");
        } else if (msg.what == -1001) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            String reason = msg.obj.toString();

            ToastUtils.show(reason);
        } else if (msg.what == -9004) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            String reason = msg.obj.toString();

            ToastUtils.show(reason);
        } else if (msg.what == -9003) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            String reason = msg.obj.toString();

            ToastUtils.show(reason);
        } else if (msg.what == -1) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            // Retries the home info load with a fresh loading dialog, once per home view, so that
            // a server that stays unreachable is not asked without end.
            if (isNet) {
                isNet = false;
                loadDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
                parkPresent.homeIndexInfo(context);
            }
        } else if (msg.what == -2) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            deadLine.setVisibility(View.GONE);
        } else if (msg.what == -3) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            card_tv.setText("--");
            company_tv.setText("--");
            car_sate.setText("--");
            time_TV.setText("--");
            speed_TV.setText("--");
            location_TV.setText("--");
            refresh.setVisibility(View.GONE);
        } else if (msg.what == -4) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }

            if (cardNumStr != null && !cardNumStr.equals("") && !cardNumStr.equals("null")) {
                card_tv.setText(cardNumStr);
            } else {
                card_tv.setText("--");
            }

            String tempStr = companyStr;

            company_tv.setText("--");
            if (tempStr != null && !tempStr.equals("") && !tempStr.equals("null")) {
                company_tv.setText(tempStr);
            }

            car_sate.setText("--");
            time_TV.setText("--");
            speed_TV.setText("--");
            location_TV.setText("未获取定位信息");
            refresh.setVisibility(View.VISIBLE);
            location_LY.setVisibility(View.VISIBLE);
        } else if (msg.what == -5) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }
        } else {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }
        }
    }

    /**
     * Shows the prompt dialog before the request. setViewContent dismisses it when any reply
     * arrives.
     */
    private void yxInfo() {
        promptDialog.showLoading("加载中");
        yxPresent.YX_info(context);
    }

    /**
     * Same pattern as yxInfo, for the order info request.
     */
    private void YX_orderInfo() {
        promptDialog.showLoading("加载中");
        yxPresent.YX_orderInfo(context);
    }

    /**
     * Reached from message 1001 when the user has access and is registered. It sends the MD5 of
     * the stored user ID as openId, so the raw ID is not part of this request.
     */
    private void YX_checkState() {
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String openID = preferenceUtils.getPrefString(context, "ID", "");
        String openIDMD5 = MD5Util.md5(openID);

        HashMap<String, Object> map = new HashMap<>();
        map.put("openId", openIDMD5);

        promptDialog.showLoading("加载中");
        yxPresent.YX_query(context, map);
    }

    /**
     * Builds the apply check from the hashed user ID and orderId. When orderId is empty, it first
     * creates a random UUID and keeps it in the field for later calls.
     */
    private void YX_applyCheck() {
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String openID = preferenceUtils.getPrefString(context, "ID", "");
        String openIDMD5 = MD5Util.md5(openID);

        HashMap<String, Object> map = new HashMap<>();

        Log.d("用户状态openID----: ", openIDMD5);

        map.put("openId", openIDMD5);
        if (StrUtils.isEmpty(orderId) || orderId.equals("")) {
            orderId = UUID.randomUUID().toString();
        }
        map.put("orderId", orderId);

        promptDialog.showLoading("加载中");
        yxPresent.YX_applyCheck(context, map);
    }

    /**
     * Filled by message 1001 and read by the access check, the borrower form and the union login.
     * They stay null until that message arrives.
     */
    private String phoneNum, userName, idNum;

    /**
     * Sends the MD5 of the stored phone number. It runs after message 90000 with status 2 or
     * message 9004 with status 5.
     */
    private void YX_login() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneMd5", MD5Util.md5(phoneNum));
        promptDialog.showLoading("加载中");
        yxPresent.YX_unionLogin(context, map);
    }

    /**
     * The remaining TViewUpdate callbacks are empty; this screen reacts only through
     * setViewContent.
     */
    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {


    }

    /**
     * Binds the views of the fragment layout. The address dialog's views are bound separately in
     * addAddressDialog.
     */
    private void findByID(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        vf = (ViewFlipper) view.findViewById(R.id.vf);
        homeItem = (RecyclerView) view.findViewById(R.id.homeItem);
        deadLine = (RelativeLayout) view.findViewById(R.id.deadLine);
        loactionBg = (LinearLayout) view.findViewById(R.id.loactionBg);
        card_tv = (TextView) view.findViewById(R.id.card_tv);
        company_tv = (TextView) view.findViewById(R.id.company_tv);
        refresh = (TextView) view.findViewById(R.id.refresh);
        car_sate = (TextView) view.findViewById(R.id.car_sate);
        time_TV = (TextView) view.findViewById(R.id.time_TV);
        speed_TV = (TextView) view.findViewById(R.id.speed_TV);
        allMileage_TV = (TextView) view.findViewById(R.id.allMileage_TV);
        location_TV = (TextView) view.findViewById(R.id.location_TV);
        location_LY = (LinearLayout) view.findViewById(R.id.location_LY);
        bottomRV = (RecyclerView) view.findViewById(R.id.bottomRV);
        shareBtn = view.findViewById(R.id.shareBtn);
        yxBG = view.findViewById(R.id.yx_bg);
        img_JY = view.findViewById(R.id.img_JY);
    }

    /**
     * 轮播图处理
     */
    public void createbanner() {
        List<String> titile = new ArrayList<>();
        titile.add("");
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(4);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置图片集合
        banner.setImages(imageList);
        banner.setBannerStyle(1);
        banner.setBannerTitles(titile);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Relies on bannerList and imageList having the same order and length, as message
                // 5 builds them.
                Map<String, Object> bannerMap = bannerList.get(position);

                // Type "2" opens the URL in the banner web screen. Type "3" opens the mall for
                // moduleNum 1, or switches the host activity to tab 1 for moduleNum 2. Type "4"
                // opens the promotion web screen. Other types do nothing.
                String typeStr = String.valueOf(bannerMap.get("type"));
                if (typeStr.equals("2")) {
                    Intent intent = new Intent();
                    intent.setClass(context, BannerUrlActivity.class);
                    intent.putExtra("url", String.valueOf(bannerMap.get("url")));
                    intent.putExtra("title", "");
                    startActivity(intent);
                } else if (typeStr.equals("3")) {
                    String moduleNum = String.valueOf(bannerMap.get("moduleNum"));
                    if (moduleNum.equals("1")) {
                        Intent bannerIntent = new Intent();
                        bannerIntent.setClass(context, MallListActivity.class);
                        bannerIntent.putExtra("type", "0");
                        bannerIntent.putExtra("RaiN", "Xcode");
                        startActivity(bannerIntent);
                    } else if (moduleNum.equals("2")) {
                        ((RaiN_HomeActivity) getActivity()).setIndexSelected(1);
                    }
                } else if (typeStr.equals("4")) {
                    Intent intent = new Intent();
                    intent.setClass(context, PromotionUrlActivity.class);
                    intent.putExtra("url", String.valueOf(bannerMap.get("url")));
                    intent.putExtra("title", "");
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Placeholder row shown when there is no reminder. Like any row, tapping it opens the alert
     * list.
     */
    private String defStr = "暂无到期提醒,点击去设置";
    /**
     * Number of day-based reminders at the head of advertisingList, set by message 5.
     */
    private int deadlineCount = 0;

    /**
     * Rebuilds the flipper from advertisingList, inflating one row per entry, and each row opens
     * the alert list when tapped.
     */
    private void setViews() {
        if (advertisingList == null) {
            advertisingList = new ArrayList<>();
        }

        // An empty list gets the placeholder twice, so the flipper has two rows. Message 0 clears
        // them when they lead the list, and message 5 starts a new list.
        if (advertisingList.size() == 0) {
            advertisingList.add(defStr);
            advertisingList.add(defStr);
        }

        if (advertisingList.size() > 0) {
            int count = advertisingList.size();
            if (vf != null) {
                // Old rows are removed first, so each call replaces the rows instead of appending
                // to them.
                vf.removeAllViews();
            }

            for (int i = 0; i < count; i++) {
                View view = View.inflate(context, R.layout.layout_viewflipper, null);

                TextView titleTV = (TextView) view.findViewById(R.id.titleTV);
                TextView textTV = (TextView) view.findViewById(R.id.textTV);
                LinearLayout clcikLy = (LinearLayout) view.findViewById(R.id.clcikLy);

                textTV.setText(advertisingList.get(i));


                clcikLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, AlertListActivity.class);
                        intent.putExtra("RaiN", "Xcode");
                        startActivity(intent);
                    }
                });

                vf.addView(view);
            }
            // 动画
            vf.setInAnimation(context, R.anim.news_in);
            vf.setOutAnimation(context, R.anim.news_out);
            // 自动开始翻页
            vf.setAutoStart(true);
            // 每3秒切换一次
            vf.setFlipInterval(3000);
        }
    }

    /**
     * Builds the four fixed shortcut cells and their click rules. The grid has 4 columns, so all
     * four cells sit in one row.
     */
    private void createRVItem() {
        tempList.clear();
        HomeTopRecycleItem topItem1 = new HomeTopRecycleItem();
        topItem1.setImgStr(R.mipmap.kaoshipeixun);
        topItem1.setTitleStr("考试培训");
        topItem1.setNumStr("0");

        tempList.add(topItem1);
        HomeTopRecycleItem topItem2 = new HomeTopRecycleItem();
        topItem2.setImgStr(R.mipmap.cheliangbaojing);
        topItem2.setTitleStr("车辆报警");
        topItem2.setNumStr("0");

        tempList.add(topItem2);
        HomeTopRecycleItem topItem3 = new HomeTopRecycleItem();
        topItem3.setImgStr(R.mipmap.gonggaotongzhi);
        topItem3.setTitleStr("公告通知");
        topItem3.setNumStr("0");

        tempList.add(topItem3);
        HomeTopRecycleItem topItem4 = new HomeTopRecycleItem();
        topItem4.setImgStr(R.mipmap.fwxd);
        topItem4.setTitleStr("大车商城");
        topItem4.setNumStr("0");

        tempList.add(topItem4);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        // When already on the UI thread, runOnUiThread runs the task at once, so the layout
        // manager is in place before the adapter is set below.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeItem.setLayoutManager(layoutManager);
            }
        });

        raiN_homeAdapter = new RaiN_HomeAdapter(tempList);

        homeItem.setAdapter(raiN_homeAdapter);

        raiN_homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 depends on trainState from message 5, which defaults to 0. 0 opens
                // the exam list if permitted. 1 launches a mini program through the WeChat SDK
                // with the app ID from ElectricApp. Other values do nothing.
                if (position == 0) {
                    Integer trainState = (Integer) SPUtil.get(context, "trainState", 0);
                    if (trainState == 0) {
                        if (!isAllPermissions) {
                            ToastUtils.show("暂无使用权限,请先绑定平台运输企业!");
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, RaiN_TestListActivity.class);
                            intent.putExtra("RaiN", "Xcode");
                            startActivity(intent);
                        }
                    } else if (trainState == 1) {

                        String APP_ID = ElectricApp.getWxAppid();
                        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ID"; // 小程序原始id
                        req.miniprogramType = 0;// 正式版

                        api.sendReq(req);

                    }
                } else if (position == 1) {
                    // Positions 1 and 2 need isAllPermissions. Position 3, the mall, opens for
                    // everyone.
                    if (!isAllPermissions) {
                        ToastUtils.show("暂无使用权限,请先绑定平台运输企业!");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, WarningList.class);
                        intent.putExtra("RaiN", "Xcode");
                        startActivity(intent);
                    }
                } else if (position == 2) {
                    if (!isAllPermissions) {
                        ToastUtils.show("暂无使用权限,请先绑定平台运输企业!");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, AnnouncementList.class);
                        intent.putExtra("RaiN", "Xcode");
                        startActivity(intent);
                    }
                } else if (position == 3) {
                    Intent intent = new Intent();
                    intent.setClass(context, MallListActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("RaiN", "Xcode");
                    startActivity(intent);
                } else {
                    // The grid has exactly four cells, so this branch is reached only if more
                    // cells are added.
                    ToastUtils.show("抱歉，出错了");
                }
            }
        });

    }

    /**
     * Binds bottomList to the adapter. Message 5 later refills the list and passes it in again.
     */
    private void createBottomRV() {
        homeBottomRecycleAdapter = new RaiN_HomeBottomAdapter(bottomList);
        bottomRV.setAdapter(homeBottomRecycleAdapter);
        bottomRV.setLayoutManager(new LinearLayoutManager(context));

        homeBottomRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 items open the announcement with their ID. Every other type opens the
                // alarm list without an ID.
                HomeBottomRecycleItem tempItem = bottomList.get(position);
                if (tempItem.getType() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AnnouncementDetails.class);
                    intent.putExtra("ID", tempItem.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, WarningList.class);
                    intent.putExtra("RaiN", "Xcode");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Non-cancellable two-button prompt. Ignoring only closes it. Confirming closes it and opens
     * the second registration step with type "0".
     */
    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_twobtnview, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView titleTV = (TextView) view.findViewById(R.id.titleTV);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        TextView rightBtn = (TextView) view.findViewById(R.id.rightBtn);
        TextView leftBtn = (TextView) view.findViewById(R.id.leftBtn);

        contentTV.setText("您绑定的车辆已经添加到企业车队，是否关联，关联后可使用app全部功能！");
        rightBtn.setText("确认关联");
        rightBtn.setTextColor(getResources().getColor(R.color.main_color_new));
        leftBtn.setText("暂时忽略");
        leftBtn.setTextColor(getResources().getColor(R.color.gray_color_new));

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                Intent intent = new Intent();
                intent.setClass(context, RegisterAcc_TwoActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        alertDialog.show();
        // The width is set after show and uses integer division. Example: a screen 1080 px wide
        // gives 1080 / 6 * 5 = 900.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Non-cancellable dialog that collects the user's region. Its only wired button saves the
     * choice.
     */
    public void addAddressDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_addaddress, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView titleTV = (TextView) view.findViewById(R.id.titleTV);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        TextView rightBtn = (TextView) view.findViewById(R.id.rightBtn);
        // showTV and chooseAddressRV are fields so that the picker callback and showPickerView can
        // reach them after this method returns.
        showTV = (TextView) view.findViewById(R.id.showTV);

        chooseAddressRV = (RelativeLayout) view.findViewById(R.id.chooseAddressRV);

        titleTV.setText("补充地址信息");

        chooseAddressRV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area JSON is parsed again on every tap, before the picker is built from it.
                initJsonData();
                showPickerView();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a picked region. isUpdateMsg is set before the request and cleared
                // by its reply, message 1. provinceID and cityID are whatever the picker last
                // resolved.
                if (showTV.getText().toString().trim().equals("")) {
                    ToastUtils.show("请选择所在地区");
                } else {
                    alertDialog.dismiss();

                    Map<String, Object> map = new HashMap<>();
                    map.put("myRegion", myRegion);
                    map.put("myProvince", provinceID);
                    map.put("myCity", cityID);

                    isUpdateMsg = true;
                    loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");

                    // Only the region map is sent, and every other update argument is null.
                    parkPresent.updateInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, map, context);
                }
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Two-level province and city picker, shown as a dialog at the bottom of the screen.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The shown text is the province name followed by the city name, with no separator
                // between them.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2);

                String provinceStr = options1Items.get(options1).getPickerViewText();

                // IDs come from the local database. getAreaByID(0) is searched by name for the
                // province and getAreaByID(provinceID) for the city. The first match wins, and
                // with no match the earlier ID stays.
                DBHelper dbHelper = new DBHelper(context, null, null, 1);

                List<AreaClass> areaOneList = dbHelper.getAreaByID(0);
                for (int i = 0; i < areaOneList.size(); i++) {
                    AreaClass areaClass = areaOneList.get(i);
                    if (areaClass.getAreaName().equals(options1Items.get(options1).getPickerViewText())) {
                        provinceID = areaClass.getID();

                        break;
                    }
                }

                List<AreaClass> areaOTwoList = dbHelper.getAreaByID(provinceID);
                for (int i = 0; i < areaOTwoList.size(); i++) {
                    AreaClass areaClass = areaOTwoList.get(i);
                    if (areaClass.getAreaName().equals(options2Items.get(options1).get(options2))) {
                        cityID = areaClass.getID();

                        break;
                    }
                }

                showTV.setText(tx);
                myRegion = tx;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.main_color_new))
                .setSubmitColor(getResources().getColor(R.color.main_color_new))
                .setCancelColor(getResources().getColor(R.color.main_color_new))
                .setContentTextSize(20)
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Only the first two levels are given to the picker, so districts are not offered.
        pvOptions.setPicker(options1Items, options2Items);//添加数据

        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            // The container fills the width at the bottom, with a 10 px margin below it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 10;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f); //设置背景变暗程度
            }
        }

        pvOptions.show(chooseAddressRV, true);
    }

    /**
     * Parses the areas.json data into three structures indexed first by province and then by city:
     * provinces, their city names and each city's districts.
     */
    public void initJsonData() {//解析数据
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        GetJsonDataUtil getJson = new GetJsonDataUtil();
        String JsonData = getJson.getJson(context, "areas.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // options1Items becomes the parsed list itself, replacing the list that was just cleared.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串,保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);

            Log.d("initJsonData: ", "sss");
        }
    }

    /**
     * Parses each element of the JSON array with Gson. Any exception is printed, and the entries
     * parsed so far are returned, so bad input gives a shorter or empty list rather than an error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();

            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Sends type 2 with the MD5 of the name followed by the ID number, joined with no separator.
     * Example: name A and ID 123 are hashed as "A123".
     */
    private void chechAccessNet(String name, String idNum) {
        String userInfoMd5 = name + idNum;

        userInfoMd5 = MD5Util.md5(userInfoMd5);

        Log.d("加密的userInfoMd5: ", userInfoMd5);

        promptDialog.showLoading("加载中");

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("userInfoMd5", userInfoMd5);

        yxPresent.YX_access(context, map);
    }

    /**
     * Shows the promotion and records it as seen right away for this app version and user, so it
     * is not offered again even if it is closed without a tap. Its button opens the promotion URL.
     */
    private void showPromotionAlert(String urlStr) {
        PromotionAlert promotionAlert = new PromotionAlert();
        promotionAlert.showAlert(context, urlStr);

        int versionCode = APKVersionCodeUtils.getVersionCode(context);
        PreferenceUtils preferenceUtils = new PreferenceUtils();

        String openID = preferenceUtils.getPrefString(context, "ID", "");
        SPUtil.put(context, "isOpe" + versionCode + openID, true);

        promotionAlert.setOnBtnListener(new PromotionAlert.OnBtnClickListener() {
            @Override
            public void success(int what, String s) {

                Intent intent = new Intent();
                intent.setClass(context, PromotionUrlActivity.class);
                intent.putExtra("url", urlStr);
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
    }
}
