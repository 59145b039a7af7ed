/*
 * A phone-number login screen: it checks the number plus either a password or an SMS code, sends
 * them through ParkPresent, and handles the reply in setViewContent. On a login reply it stores
 * the session fields in preferences and opens the home screen; on a code reply it starts a
 * 60-second countdown on the send button. loginType is flipped by the changeType button and
 * decides which input block is visible and which presenter call the login button makes.
 * initListener uses views that findByID assigns from initView, so initView has to run first. A
 * privacy dialog appears whenever the stored consent flag is false or the stored version code
 * differs from the installed one.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.obbeLio.AndroidApp.Class.APKVersionCodeUtils;
import com.obbeLio.AndroidApp.Class.PrivacyDialog;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.FindPasswordActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_OneActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayResultListener;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;

import java.util.Map;

public class RaiN_LoginActivity extends BaseActivity implements TViewUpdate, PayResultListener{
    /**
     * Assigned to this in initView before findByID, whose preference reads pass it; the presenter
     * calls and the stored-field lookups use it too.
     */
    private Context context=null;
    private EditText accountEd=null;
    /**
     * pwBG and codeBG are the password and code input blocks; initView and the changeType handler
     * always leave one visible and the other GONE.
     */
    private LinearLayout pwBG=null,findPW=null,regisAcc=null,codeBG=null;
    private EditText passwordEd=null; private TextView loginBtn=null,sendCode=null,changeType=null;
    /**
     * Created at the start of initView because findByID reads the saved "acc" and "pwd" through
     * it.
     */
    private PreferenceUtils preferenceUtils=null;
    /**
     * Read by the login button to choose between appLogin and loginIdentifyCode; only the
     * changeType handler and initView change it.
     */
    private int loginType=1;//默认1，密码登录 2，验证码登录
    private EditText codeET=null;
    private RelativeLayout userDelegate=null;
    private ImageView accDelImg=null; private View accountLine=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_ly;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The last two lines prefill the inputs from the "acc" and "pwd" keys that setViewContent
     * writes after a successful login, so a returning user sees the last values; on a first run
     * both default to an empty string.
     */
    private void findByID(){
        accountEd=(EditText)findViewById(R.id.accountEd);
        pwBG=(LinearLayout)findViewById(R.id.pwBG);
        passwordEd=(EditText)findViewById(R.id.passwordEd);
        loginBtn=(TextView)findViewById(R.id.loginBtn);
        findPW=(LinearLayout)findViewById(R.id.findPW);
        regisAcc=(LinearLayout)findViewById(R.id.regisAcc);
        userDelegate=(RelativeLayout)findViewById(R.id.userDelegate);
        codeBG=(LinearLayout)findViewById(R.id.codeBG);
        codeET=(EditText)findViewById(R.id.codeET);
        sendCode=(TextView)findViewById(R.id.sendCode);
        changeType=(TextView)findViewById(R.id.changeType);

        accountEd.setText(preferenceUtils.getPrefString(context,"acc",""));//手机
        passwordEd.setText(preferenceUtils.getPrefString(context,"pwd",""));//密码
    }

    /**
     * 监听accountEd输入框变化
     */
    private void edTextListening(){
        accountEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void cameraPermissions(){
    }

    @Override
    protected void initView() {
        // Must precede findByID, which dereferences it.
        preferenceUtils =new PreferenceUtils();

        cameraPermissions();

        context=this;
        // The presenter gets this activity in both arguments; its replies for the calls made here
        // are handled in setViewContent.
        parkPresent=new ParkPresent(this,this);

        findByID();//寻找控件ID
        edTextListening();//监听EditText的变化
        // check() fills isCheckPrivacy, versionCode and currentVersionCode, which the condition
        // below reads, and may open the privacy dialog.
        check();//检查隐私和版本

        //默认1，密码登录 2，验证码登录
        loginType=1;

        // Starts in password mode, matching loginType 1.
        codeBG.setVisibility(View.GONE);
        pwBG.setVisibility(View.VISIBLE);
        changeType.setText("手机验证码登录");
        // When consent was already stored for the installed version no dialog opens, so the
        // consent is submitted to MobSDK here; otherwise it is submitted when the dialog's enter
        // button is tapped.
        if (isCheckPrivacy && versionCode == currentVersionCode) {
            submitPrivacyGrantResult(true);//提交同意隐私政策
        }
    }

    @Override
    protected void initListener() {
        //登录按钮
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the pending request as a login; the code button sets 2.
                NETTYPE=1;
                // The same two phone checks, empty and format, guard the code button below, all on
                // the trimmed text.
                if(StrUtils.isEmpty(accountEd.getText().toString().trim())){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!SystemUtil.isMobileNumber(accountEd.getText().toString().trim())){
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                if (loginType==1){
                    if(StrUtils.isEmpty(passwordEd.getText().toString().trim())){
                        ToastUtils.show("密码不能为空");
                        return;
                    }
                    // Only the trimmed length is checked: "abc12" (5 chars) is rejected, "abc123"
                    // (6) is sent, and a 17-char entry is rejected.
                    if(passwordEd.getText().toString().trim().length()>=6 && passwordEd.getText().toString().trim().length()<=16){
                        promptDialog.showLoading("登录中");

                        // The registrationId defaults to an empty string when nothing was stored
                        // under that key.
                        parkPresent.appLogin(accountEd.getText().toString().trim(),passwordEd.getText().toString().trim(),
                                preferenceUtils.getPrefString(context,"registrationId",""),context);
                    }else {
                        ToastUtils.show("请输入6-16位字母、数字");
                    }
                }else if (loginType==2){
                    // In code mode the password field is ignored and only a non-empty code is
                    // required before the presenter call.
                    if(StrUtils.isEmpty(codeET.getText().toString().trim())){
                        ToastUtils.show("请输入验证码");
                        return;
                    }
                    promptDialog.showLoading("登录中");

                    preferenceUtils.getPrefString(context,"registrationId","");
                    parkPresent.loginIdentifyCode(accountEd.getText().toString().trim(),codeET.getText().toString().trim(), preferenceUtils.getPrefString(context,"registrationId",""),
                            context);
                }
            }
        });
        findPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent=new Intent();
                myIntent.setClass(RaiN_LoginActivity.this, FindPasswordActivity.class);
                startActivity(myIntent);
            }
        });

        regisAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent=new Intent();
                myIntent.setClass(RaiN_LoginActivity.this, RegisterAcc_OneActivity.class);
                startActivity(myIntent);
            }
        });

        userDelegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent=new Intent();
                myIntent.setClass(RaiN_LoginActivity.this, AgreementActivity.class);
                // Uses the same url and title extras as the first clickable span in the privacy
                // dialog.
                myIntent.putExtra("url","http://app-host.example/bigcar/protocol.html");
                myIntent.putExtra("title","用户协议");
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            }
        });

        //获取验证码
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StrUtils.isEmpty(accountEd.getText().toString().trim())){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!SystemUtil.isMobileNumber(accountEd.getText().toString().trim())){
                    ToastUtils.show("手机号格式不正确");
                    return;
                }

                // Set only after both phone checks pass, so a rejected number leaves the previous
                // value.
                NETTYPE=2;
                promptDialog.showLoading("验证码发送中");

                // Its reply arrives in setViewContent's branch without a "token" key, which starts
                // the countdown.
                parkPresent.getPhoneCode(accountEd.getText().toString().trim(),context);
            }
        });

        //密码登录和验证码登录的切换
        changeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two modes; each branch sets visibility and the button label
                // together so they always match loginType.
                if (loginType==1){
                    loginType=2;
                    codeBG.setVisibility(View.VISIBLE);
                    pwBG.setVisibility(View.GONE);
                    changeType.setText("密码登录");
                }else {
                    loginType=1;
                    codeBG.setVisibility(View.GONE);
                    pwBG.setVisibility(View.VISIBLE);
                    changeType.setText("手机验证码登录");
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewGoNext(Message msg) {

    }


    @Override
    public void viewToBack(Message msg) {

    }

    /**
     * msg.what 0 means success with a Map in obj, and -1 means failure with a message in obj; any
     * other value only dismisses the loading dialog.
     */
    @Override
    public void setViewContent(Message msg){

        promptDialog.dismiss();
        if(msg.what==0){
            promptDialog.dismiss();
            // The "token" key is what tells a login reply from a code-request reply, since both
            // arrive here with what 0.
            if (((Map<String, Object>) msg.obj).containsKey("token")){
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String token=String.valueOf(map.get("token"));
                String id=String.valueOf(map.get("id"));
                String state=String.valueOf(map.get("state"));
                String userTpyeState=String.valueOf(map.get("userTpyeState"));
                String refuseReason=String.valueOf(map.get("refuseReason"));
                String remarks=String.valueOf(map.get("remarks"));
                // Cast straight to Boolean, so the map must hold a Boolean or null under
                // "addRegion".
                Boolean addRegion=(Boolean) map.get("addRegion");
                preferenceUtils.setPrefBoolean(RaiN_LoginActivity.this,"addRegion",addRegion);
                preferenceUtils.setPrefBoolean(RaiN_LoginActivity.this,"addRegion",addRegion);
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"token",token);
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"ID",id);

                Log.d("openID----: ",id);
                // Saves the trimmed account so findByID can prefill it next time.
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"acc",accountEd.getText().toString().trim());
                String mobile=String.valueOf(map.get("mobile"));
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"mobile",mobile);
                String isNeed=String.valueOf(map.get("isNeed"));
                String blackCount=String.valueOf(map.get("blackCount"));
                String blackState=String.valueOf(map.get("blackState"));

                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"state",state);
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"blackState",blackState);
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"blackDays",blackCount);
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"isNeed",isNeed);
                // Takes the password field as it stands; after a code login it is whatever the
                // hidden field holds, possibly empty.
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"pwd",passwordEd.getText().toString().trim());

                Intent myIntent=new Intent();
                myIntent.putExtra("itemIndex","0");
                myIntent.setClass(RaiN_LoginActivity.this, RaiN_HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing home
                // instance; this activity is not finished here.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // "isLogin" is stored as the string "1", not as a boolean.
                preferenceUtils.setPrefString(RaiN_LoginActivity.this,"isLogin","1");
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            }else {
                // Any success reply without a token is treated as a sent code.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String identifyCode=(String) map.get("identifyCode");
                startTime();
                ToastUtils.show("验证码发送成功");
            }
        }else if (msg.what==-1){
            promptDialog.dismiss();
            // On failure obj carries the text shown in the toast.
            ToastUtils.show(msg.obj.toString());
        }
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String s, int i) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }
    /**
     * SharedPreferences keys read by check() and written by both dialog buttons.
     */
    private String SP_PRIVACY="sp_privacy";//隐私政策
    private String SP_VERSION_CODE="sp_version_code";//版本号
    private long versionCode;//本地存储的版本号
    private long currentVersionCode;//当前版本号
    private boolean isCheckPrivacy=false;//是否检测到隐私政策点击同意
    /**
     * On a first run the defaults are 0L and false, so the dialog opens; with stored version 5 and
     * installed 6 it also opens, even when consent was true.
     */
    private void check(){
        currentVersionCode = APKVersionCodeUtils.getVersionCode(this);
        // The cast needs a long stored under this key; both dialog buttons store
        // currentVersionCode, a long, so repeat reads match.
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);

        if (!isCheckPrivacy || versionCode != currentVersionCode) {//版本号不同或者没点击
            showPrivacy();
        }

    }
    /**
     * 显示隐私协议
     */
    private void showPrivacy() {
        // Builds the tips text with two coloured, 16dp, clickable phrases (user agreement and
        // privacy policy), sizes the dialog, and wires its two buttons to persist the choice.
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();

        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);

        // Positions of the two link phrases in the tips text; each span then covers start to start
        // plus length, so a phrase at index 10 with length 6 gets the range 10 to 16.
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);

        SpannableString spannableString = new SpannableString(tips);
        //设置局部字体颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.main_color_new));
        //设置局部字体颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.main_color_new));
        //设置局部字体大小
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(16, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(16, true);
        //设置点击事件
        ClickableSpan click1=new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent myIntent=new Intent(RaiN_LoginActivity.this,AgreementActivity.class);
                myIntent.putExtra("url","http://app-host.example/bigcar/protocol.html");
                myIntent.putExtra("title","用户协议");
                startActivity(myIntent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//是否显示下划线
            }
        };
        // Same behaviour as click1 but opens the privacy policy page with its own title.
        ClickableSpan click2=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent myIntent=new Intent();
                myIntent.setClass(RaiN_LoginActivity.this, AgreementActivity.class);
                myIntent.putExtra("url","http://policy-host.example/app/agreement.html");
                myIntent.putExtra("title","隐私政策");
                startActivity(myIntent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//是否显示下划线
            }
        };
        //设置spannableString
        int flag = Spannable.SPAN_EXCLUSIVE_INCLUSIVE;//标志位
        // Each phrase gets a colour, a size and a click span over the same range.
        spannableString.setSpan(colorSpan1, start1, start1 + key1.length(), flag);
        spannableString.setSpan(colorSpan2, start2, start2 + key2.length(), flag);
        spannableString.setSpan(sizeSpan1, start1, start1 + key1.length(), flag);
        spannableString.setSpan(sizeSpan2, start2, start2 + key2.length(), flag);
        spannableString.setSpan(click1, start1, start1 + key1.length(), flag);
        spannableString.setSpan(click2, start2, start2 + key2.length(), flag);

        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);//修改textView高亮显示的背景颜色 在此为透明
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());//使可点击文字生效
        tv_privacy_tips.setText(spannableString);

        // The dialog is already shown, so its width is adjusted after the fact.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 80 percent of the display width: a 1080 px wide screen gives 864.
        params.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);

        // Declining records the current version with consent false and closes this activity, so
        // check() shows the dialog again on the next start.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(RaiN_LoginActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(RaiN_LoginActivity.this, SP_PRIVACY, false);
                finish();
            }
        });
        // Accepting records the current version with consent true, so check() skips the dialog
        // until the installed version code changes; it then asks for permissions and submits the
        // consent.
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(RaiN_LoginActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(RaiN_LoginActivity.this, SP_PRIVACY, true);
                verifyStoragePermissions(RaiN_LoginActivity.this);//调用动态权限申请
                photoPermissions(RaiN_LoginActivity.this);//照片权限申请
                submitPrivacyGrantResult(true);//提交同意隐私政策
            }
        });
    }
    //提交同意隐私政策
    private void submitPrivacyGrantResult(boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }
    /**
     * Set to 1 before a login request and 2 before a code request.
     */
    private int NETTYPE=1;

    //支付结果回调
    @Override
    public void onPaySuccess() {
        ToastUtils.show( "成功");
    }

    @Override
    public void onPayError() {
        ToastUtils.show( "失败");
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show( "取消");
    }

    /**
     * Null until the first code reply; each reply replaces it with a new running timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not update sendCode after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //开启倒计时
    public void startTime(){
        // Runs 60 000 ms with a tick every 1000 ms; l / 1000 is integer division, so 59 500 ms
        // left shows 59. The button stays disabled until onFinish restores its text, colour and
        // background.
        countDownTimer = new CountDownTimer(60000,1000){
            @Override
            public void onTick(long l) {
                sendCode.setEnabled(false);
                sendCode.setText("  已发送(" + l / 1000 + ")  ");
                sendCode.setGravity(Gravity.CENTER);
                sendCode.setTextColor(getResources().getColor(R.color.text_color));
                sendCode.setBackgroundColor(getResources().getColor(R.color.back_color_new));
            }
            @Override
            public void onFinish() {
                sendCode.setEnabled(true);
                sendCode.setText("  发送验证码  ");
                sendCode.setTextColor(getResources().getColor(R.color.white));
                sendCode.setBackground(getResources().getDrawable(R.drawable.border_btn));
            }
        }.start();

    }
}
