/*
 * Collects a phone number, password, verification code, user type and province/city for the first
 * registration step, and hands them to ParkPresent. Requests go out through parkPresent and come
 * back in setViewContent, where Message.what picks the branch. The isLoginNet flag tells a
 * verification-code reply apart from a login reply, since both arrive as what 0. Sending a code
 * starts a 60-second countdown on the send button; a what of 1 stores a token and opens a dialog
 * that either logs in or moves to RegisterAcc_TwoActivity. The user-type wheel dialog is static
 * and reaches the activity only through the static usertype1, tempStr and userTypeIndex fields.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.AreaClass;
import com.obbeLio.AndroidApp.Class.DBHelper;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterAcc_OneActivity extends BaseActivity implements TViewUpdate {
    private EditText register_account;
    private EditText register_pw;
    private EditText register_pw2;
    private LinearLayout chooseUserType;
    private EditText register_code;
    private TextView sendCode;
    private EditText code;
    /**
     * 用户状态 1、车主；2、司机；
     */
    private static Integer userType;
    /**
     * Value sent as the user type to driverRegistered_one: 2 for 司机, 1 for 车主. Being static, it
     * outlives any one activity instance, which is why initView resets it to 2.
     */
    private static Integer userTypeIndex = 2;
    private TextView nextStep;
    private Context mContext = null;
    private TextView chooseAddressTV;
    private View addressView;
    /**
     * Item last picked on the type wheel. chooseUsertype resets it to 司机 so it matches wheel item
     * 0 when the dialog opens, and the OK button copies it into usertype1 and userTypeIndex.
     */
    public static String tempStr = "司机";
    private String usertypeStr;
    /**
     * Static so the static chooseUsertype can write the chosen type label; findByID sets it and
     * onDestroy clears it.
     */
    private static TextView usertype1;
    /**
     * Province name followed by city name from the picker, sent as the region text at
     * registration.
     */
    private String myRegion = "";
    /**
     * Filled by looking up the picked names through DBHelper; each keeps its earlier value when no
     * name matches.
     */
    private Integer provinceID;
    private Integer cityID;
    private Integer areaID;
    /**
     * False while a verification code is requested, and true once the no-bind login is sent, so
     * setViewContent can read a what-0 reply the right way.
     */
    private Boolean isLoginNet = false;
    private long endTime;
    /**
     * Send-button countdown, kept so onDestroy can cancel it before its callbacks write to the
     * views of a finished activity.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops the static reference so the class no longer holds this text view, and through it
        // the activity.
        usertype1 = null;
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mContext = this;
        // The presenter takes this activity as its TViewUpdate, so its results arrive in
        // setViewContent.
        parkPresent = new ParkPresent(this, this);
        findByID();
        // Reset on every creation because the static field would otherwise carry a 车主 choice over
        // from an earlier instance.
        userTypeIndex = 2;
    }

    @Override
    protected void initTitle() {
        TextView mTitile = (TextView) findViewById(R.id.txtTitle);
        mTitile.setText("注册");
        LinearLayout bacBreach = (LinearLayout) findViewById(R.id.bacBtn);
        bacBreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findByID() {
        register_account = (EditText) findViewById(R.id.register_account);
        register_pw = (EditText) findViewById(R.id.register_pw);
        register_pw2 = (EditText) findViewById(R.id.register_pw2);
        register_code = (EditText) findViewById(R.id.register_code);
        code = (EditText) findViewById(R.id.code);
        sendCode = (TextView) findViewById(R.id.sendCode);
        nextStep = (TextView) findViewById(R.id.nextStep);
        chooseUserType = (LinearLayout) findViewById(R.id.chooseUserType);
        usertype1 = (TextView) findViewById(R.id.usertype1);
        chooseAddressTV = (TextView) findViewById(R.id.chooseAddressTV);
        addressView = (View) findViewById(R.id.addressView);
    }

    /**
     * Counts down 60 seconds in one-second ticks. Each tick disables the send button and shows
     * whole seconds left; for example, 45500 ms remaining shows 已发送(45) through integer division.
     * On finish the button is enabled again and reads 重新获取.
     */
    public void startTime() {
        //总时长,每隔1s执行一次onTick
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                sendCode.setEnabled(false);
                sendCode.setText("已发送(" + l / 1000 + ")");
                sendCode.setGravity(Gravity.CENTER);
                sendCode.setTextColor(getResources().getColor(R.color.text_color));
            }

            @Override
            public void onFinish() {
                sendCode.setEnabled(true);
                sendCode.setText("重新获取");
                sendCode.setTextColor(getResources().getColor(R.color.gree_color));
            }
        };
        //调用start方法，开始计时
        timer.start();
    }

    @Override
    protected void initListener() {
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the send-code and next-step handlers check for an empty trimmed number
                // first, then its format through SystemUtil.isMobileNumber, and stop with a toast
                // at the first failure.
                if (StrUtils.isEmpty(register_account.getText().toString().trim())) {
                    ToastUtils.show("请先输入手机号");
                } else {
                    if (!SystemUtil.isMobileNumber(register_account.getText().toString().trim())) {
                        ToastUtils.show("手机号格式不正确");
                    } else {
                        // Marks the coming what-0 reply as a code response, so setViewContent
                        // starts the countdown instead of taking the login branch.
                        isLoginNet = false;
                        // Kept in loadDialog so setViewContent can close it whichever reply comes
                        // back.
                        loadDialog = WeiboDialogUtils.createLoadingDialog(RegisterAcc_OneActivity.this, "加载中...");
                        parkPresent.getPhoneCode(register_account.getText().toString().trim(), mContext);
                    }
                }
            }
        });

        chooseUserType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseUsertype(mContext);
            }
        });
        chooseAddressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initJsonData runs before each picker is shown; the picker reads options1Items
                // for the first level and options2Items, indexed by that position, for the second.
                initJsonData();
                showPickerView();
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and only the first failing one shows a toast:
                // number, format, password, length, confirmation, match, code, then address.
                if (StrUtils.isEmpty(register_account.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                } else {
                    if (!SystemUtil.isMobileNumber(register_account.getText().toString().trim())) {
                        ToastUtils.show("手机号格式不正确");
                    } else {
                        if (StrUtils.isEmpty(register_pw.getText().toString().trim())) {
                            ToastUtils.show("密码不能为空");
                        } else {
                            // Length is counted after trimming: "abc12" (5 characters) and any
                            // 17-character entry are refused, while "abcdef" (6) passes.
                            if (register_pw.getText().toString().trim().length() < 6 || register_pw.getText().toString().trim().length() > 16) {
                                ToastUtils.show("请输入6-16位字母、数字");
                            } else {
                                if (StrUtils.isEmpty(register_pw2.getText().toString().trim())) {
                                    ToastUtils.show("请确认密码");
                                } else {
                                    if (!register_pw2.getText().toString().trim().equals(register_pw.getText().toString().trim())) {
                                        ToastUtils.show("俩次输入密码不一致");
                                    } else {
                                        if (StrUtils.isEmpty(register_code.getText().toString().trim())) {
                                            ToastUtils.show("验证码不能为空");
                                        } else {
                                            // The address is judged only by the label text, which
                                            // the picker's confirm sets together with provinceID,
                                            // cityID and myRegion.
                                            if (StrUtils.isEmpty(chooseAddressTV.getText().toString().trim())) {
                                                ToastUtils.show("请选择地址");
                                            } else {
                                                loadDialog = WeiboDialogUtils.createLoadingDialog(RegisterAcc_OneActivity.this, "加载中...");
                                                // Both register_code and code are sent.
                                                // userTypeIndex is 2 here unless the type wheel was
                                                // confirmed on 车主.
                                                parkPresent.driverRegistered_one(
                                                        register_account.getText().toString().trim(),
                                                        register_pw.getText().toString().trim(),
                                                        register_code.getText().toString().trim(),
                                                        code.getText().toString().trim(),
                                                        userTypeIndex,
                                                        provinceID,
                                                        cityID,
                                                        myRegion,
                                                        mContext
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setToastShow(String str, int condition) {

    }

    @Override
    public void setViewContent(Message message) {
        WeiboDialogUtils.closeDialog(loadDialog);
        if (message.what == 0) {
            if (!isLoginNet) {//获取验证码
                Map<String, Object> map = (Map<String, Object>) message.obj;
                String identifyCode = (String) map.get("identifyCode");
                // The countdown starts only once the code reply succeeds, so a -1 reply leaves the
                // send button enabled for another try.
                startTime();
                ToastUtils.show("验证码发送成功");
            } else {//一键登陆
                Map<String, Object> map = (Map<String, Object>) message.obj;
                // String.valueOf turns a missing key into the text "null", so none of these
                // strings is null; an absent userTpyeState ends in the final else.
                String token = String.valueOf(map.get("token"));
                String id = String.valueOf(map.get("id"));
                String state = String.valueOf(map.get("state"));
                String userTypeState = String.valueOf(map.get("userTpyeState"));
                String refuseReason = String.valueOf(map.get("refuseReason"));
                String remarks = String.valueOf(map.get("remarks"));
                // Stores the ID, token, account, password and account status values under fixed
                // preference keys before deciding where to go.
                PreferenceUtils preferenceUtils = new PreferenceUtils();
                PreferenceUtils.setPrefString(this, "ID", id);
                PreferenceUtils.setPrefString(this, "token", token);
                PreferenceUtils.setPrefString(this, "acc", register_account.getText().toString().trim());
                PreferenceUtils.setPrefBoolean(this, "addRegion", (Boolean) map.get("addRegion"));
                PreferenceUtils.setPrefString(this, "mobile", String.valueOf(map.get("mobile")));
                String isNeed = String.valueOf(map.get("isNeed"));
                String blackCount = String.valueOf(map.get("blackCount"));
                String blackState = String.valueOf(map.get("blackState"));
                PreferenceUtils.setPrefString(this, "state", state);
                PreferenceUtils.setPrefString(this, "blackState", blackState);
                PreferenceUtils.setPrefString(this, "blackDays", blackCount);
                PreferenceUtils.setPrefString(this, "isNeed", isNeed);
                PreferenceUtils.setPrefString(this, "pwd", register_pw.getText().toString().trim());
                // Routes on userTpyeState: "0" goes to NewRegisterAcc_twoActivity, "1" goes to the
                // review screen with empty reasons and type 0, "2" goes to it with the server's
                // refuseReason and remarks and type 1, and anything else goes to the home screen
                // as logged in.
                if (userTypeState.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(RegisterAcc_OneActivity.this, NewRegisterAcc_twoActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                } else if (userTypeState.equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(RegisterAcc_OneActivity.this, ReviewStateActivity.class);
                    Map<String, String> mapInfo = new HashMap<>();
                    mapInfo.put("refuseReason", "");
                    mapInfo.put("remarks", "");
                    mapInfo.put("type", "0");
                    intent.putExtra("myMap", (Serializable) mapInfo);
                    intent.putExtra("class", "login");
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else if (userTypeState.equals("2")) {
                    Intent intent = new Intent();
                    intent.setClass(RegisterAcc_OneActivity.this, ReviewStateActivity.class);
                    Map<String, String> mapInfo = new HashMap<>();
                    mapInfo.put("refuseReason", refuseReason);
                    mapInfo.put("remarks", remarks);
                    mapInfo.put("type", "1");
                    intent.putExtra("myMap", (Serializable) mapInfo);
                    intent.putExtra("class", "login");
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    // Only this branch sets isLogin to 1. CLEAR_TOP closes the activities above an
                    // existing home instance in the task instead of stacking a new one.
                    Intent intent = new Intent();
                    intent.putExtra("itemIndex", "0");
                    intent.setClass(RegisterAcc_OneActivity.this, RaiN_HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PreferenceUtils.setPrefString(this, "isLogin", "1");
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        } else if (message.what == 1) { //绑定
            Map<String, Object> map = (Map<String, Object>) message.obj;
            // Only the token is kept at this point; the binding dialog then decides whether to log
            // in now or go on to step two.
            String token = (String) map.get("token");
            PreferenceUtils preferenceUtils = new PreferenceUtils();
            PreferenceUtils.setPrefString(this, "token", token);
            showDialog();
        } else if (message.what == -1) {
            ToastUtils.show(message.obj.toString());
        }
    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_one;
    }

    /**
     * Builds a two-level province/city picker shown as a bottom dialog anchored to addressView. On
     * confirm it rebuilds the label from the picked names and resolves those names to IDs through
     * DBHelper.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(
                RegisterAcc_OneActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2);
                String chooseStr = options1Items.get(options1).getPickerViewText();

                // The province ID is found by name among the rows DBHelper returns for 0, then the
                // city by name among the rows for that province ID. The first match wins, and a
                // name with no match leaves the old ID in place.
                DBHelper mDBHelper = new DBHelper(mContext, null, null, 1);
                List<AreaClass> cundatas = mDBHelper.getAreaByID(0);
                for (int i = 0; i < cundatas.size(); i++) {
                    AreaClass cunCounty = cundatas.get(i);
                    if (cunCounty.getAreaName().equals(options1Items.get(options1).getPickerViewText())) {
                        provinceID = cunCounty.getID();
                        break;
                    }
                }

                List<AreaClass> cundatas1 = mDBHelper.getAreaByID(provinceID);
                for (int i = 0; i < cundatas1.size(); i++) {
                    AreaClass cunCounty = cundatas1.get(i);
                    if (cunCounty.getAreaName().equals(options2Items.get(options1).get(options2))) {
                        cityID = cunCounty.getID();
                        break;
                    }
                }
                chooseAddressTV.setText(tx);
                myRegion = tx;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.gree_color)) //设置选中项文字颜色
                .setSubmitColor(getResources().getColor(R.color.gree_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gree_color))//取消按钮文字颜色
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Only two lists are given, so only two wheels carry data and options3 is not read.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            // The container is stretched to full width and pinned to the bottom with a 10-pixel
            // bottom margin.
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
                // A dim amount of 0.1 leaves the screen behind the sheet only slightly darkened.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvOptions.show(addressView, true);
    }

    /**
     * Shown after a what-1 reply, and setCancelable(false) makes the user pick a button. 暂不绑定 sets
     * isLoginNet first, so the reply takes the login branch, then logs in with the entered number,
     * the password and the stored registrationId. 立即绑定 opens RegisterAcc_TwoActivity with type 0.
     */
    public void showDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.alert_twobtnview, null, false);
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(mContext).setView(layout).create();
        dialog.setCancelable(false);
        // Color 0 is fully transparent, so only the inflated layout shows and the default dialog
        // background does not.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView titleTV = (TextView) layout.findViewById(R.id.titleTV);
        TextView contentTV = (TextView) layout.findViewById(R.id.contentTV);
        TextView rightBtn = (TextView) layout.findViewById(R.id.rightBtn);
        TextView leftBtn = (TextView) layout.findViewById(R.id.leftBtn);
        CardView showImg_regist = (CardView) layout.findViewById(R.id.showImg_regist);
        showImg_regist.setVisibility(View.VISIBLE);
        titleTV.setText("绑定平台运输企业");
        contentTV.setText("未绑定或绑定非平台运输企业，会部分功能无法正常使用；\n\n暂不绑定进入App后，可在\"我的-运输企业\"板块中完成绑定操作;");
        rightBtn.setText("立即绑定");
        rightBtn.setTextColor(getResources().getColor(R.color.main_color_new));
        leftBtn.setText("暂不绑定");
        leftBtn.setTextColor(getResources().getColor(R.color.text_color));
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isLoginNet = true;
                loadDialog = WeiboDialogUtils.createLoadingDialog(RegisterAcc_OneActivity.this, "加载中...");
                PreferenceUtils mPreferenceUtils = new PreferenceUtils();
                parkPresent.appLogin(register_account.getText().toString().trim()
                        , register_pw.getText().toString().trim()
                        , PreferenceUtils.getPrefString(mContext, "registrationId", "")
                        , mContext);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(mContext, RegisterAcc_TwoActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        dialog.show();
        // The width is five sixths of the screen, and integer division happens first: a 1000 px
        // screen gives 1000 / 6 = 166, times 5 = 830.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Static, so it needs only a Context. It inflates a bottom wheel holding 司机 and 车主 and writes
     * the confirmed choice into the static usertype1 and userTypeIndex. The OK button relies on
     * findByID having already set usertype1.
     */
    public static void chooseUsertype(Context mContext) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_wheelpicker, null, false);
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(mContext).setView(layout).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);  //表示只可以点对话框以外的区域关闭；
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        WheelView wheelView = layout.findViewById(R.id.wheelview);
        TextView cancelBtn = layout.findViewById(R.id.cancel);
        TextView okBtn = layout.findViewById(R.id.ok);
        wheelView.setCyclic(false);
        // Item 0 is 司机, matching the tempStr reset below, so confirming without scrolling applies
        // 司机 rather than an earlier 车主 pick.
        wheelView.setCurrentItem(0);
        tempStr = "司机";
        wheelView.setMinimumHeight(50);
        wheelView.setTextColorCenter(mContext.getResources().getColor(R.color.main_color));
        wheelView.setTextColorOut(mContext.getResources().getColor(R.color.gray_color_new));
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("司机");
        mOptionsItems.add("车主");
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems)); //将参数可以传递，达到复用
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Scrolling only updates tempStr; nothing reaches the screen or userTypeIndex
                // until OK is pressed.
                tempStr = mOptionsItems.get(index);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usertype1.setText(tempStr);
                dialog.dismiss();
                // 司机 maps to 2 and 车主 to 1. Any other text would leave userTypeIndex unchanged,
                // although the wheel offers only these two.
                if (tempStr.equals("司机")) {
                    userTypeIndex = 2;
                } else if (tempStr.equals("车主")) {
                    userTypeIndex = 1;
                }
            }
        });
        dialog.show();
        // Full width, so the wheel sheet spans the bottom edge of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Context getContext() {
        return null;
    }
}
