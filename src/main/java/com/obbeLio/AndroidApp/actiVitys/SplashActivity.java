/*
 * Shows a splash screen that asks the server for an advert, displays its image with a five-second
 * skip countdown, and then sends the user either to the login page or through an automatic login.
 * getAD starts the request, and every server reply lands in setViewContent, where message.what
 * picks the branch: 1 carries the advert, 0 a successful login, -1 a rejected login and -2 a
 * request to go on into the app. The skip button, the advert click and the countdown end all go
 * through showApp, which reads the saved account, password and isLogin flag. The flags isJump and
 * isClickAD, together with typeStr, typeDetail and jumpURL, carry the user's choice from the click
 * handlers to the login reply.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.MallListActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;
import com.obbeLio.AndroidApp.utils.strongkill.AppStatusManager;

import java.util.Map;

/**
 * 闪屏广告页
 */
public class SplashActivity extends BaseActivity implements TViewUpdate {
    /**
     * Set by the skip button so that the countdown's end does not call showApp a second time.
     */
    private Boolean isJump = false;
    private TextView jumpTV;
    private ImageView advertImg;
    private Dialog loadDialog;//登录变量
    private Context context = null;
    private PreferenceUtils preferenceUtils;
    /**
     * Used only by regToWx for the WeChat SDK registration.
     */
    private static final String APP_ID = "wx88888888";
    private IWXAPI api;
    String password = "";
    String account = "";
    private String jumpURL = "";
    /**
     * Created only in startTime, after the advert data has arrived.
     */
    private CountDownTimer timer;
    /**
     * "2" opens jumpURL in a web page, and "3" goes into the app, after which typeDetail picks the
     * screen once login succeeds.
     */
    private String typeStr = "";//广告跳转方式
    private String typeDetail = "";//广告跳转类型
    private String url = "";//跳转URL
    /**
     * Decides whether a successful login uses typeDetail or always opens the home tab "0".
     */
    private Boolean isClickAD = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status is recorded with AppStatusManager before super.onCreate runs.
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        preferenceUtils = new PreferenceUtils();
        context = SplashActivity.this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕捉back键
            // Cancelling first keeps onFinish from calling showApp after finishAffinity has closed
            // this activity and those below it in the task.
            if (timer != null) {
                timer.cancel();
            }
            finishAffinity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        preferenceUtils = new PreferenceUtils();
        context = SplashActivity.this;
        jumpTV = (TextView)findViewById(R.id.jumpTV);
        advertImg = (ImageView)findViewById(R.id.advertImg);
        //向服务器请求广告图
        getAD();
        //广告页的跳过点击事件
        jumpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping counts as not clicking the advert, so a later login opens the home tab
                // "0".
                isClickAD = false;
                isJump = true;
                jumpTV.setVisibility(View.GONE);
                showApp();
            }
        });
        //广告页点击事件
        advertImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickAD = true;
                // The countdown is cancelled and the advert page opens on top, and the splash is
                // not finished.
                if (typeStr.equals("2")) {
                    jumpTV.setVisibility(View.GONE);
                    timer.cancel();
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this,ADUrlActivity.class);
                    intent.putExtra("url",jumpURL);
                    intent.putExtra("title","广告");
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                } else if (typeStr.equals("3")) {
                    jumpTV.setVisibility(View.GONE);
                    timer.cancel();
                    showApp();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    public Context getContext() {
        return null;
    }
    public void startTime(){
        //5秒倒计时，每秒刷新一次
        timer = new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                jumpTV.setText("跳过 "+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                jumpTV.setVisibility(View.GONE);
                // If the user has already skipped, showApp has run and must not run again.
                if (!isJump){
                    //没有跳转直接进入APP主界面
                    showApp();
                }
            }
        }.start();
    }
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    private void getAD() {
        ParkPresent parkPresent;
        parkPresent = new ParkPresent(this, this);
        // This dialog is closed at the top of setViewContent when the reply arrives.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.getAD(context);
    }
    //广告后，直接进入APP 主界面
    private void showApp() {
        //读取用户登录信息
        String isLogin = preferenceUtils.getPrefString(this,"isLogin","");
        password = preferenceUtils.getPrefString(this, "pwd", "");
        account = preferenceUtils.getPrefString(this, "acc", "");
        preferenceUtils.getPrefString(context, "registrationId", "");
        if (password != null && !password.equals("") && account != null && !account.equals("")) {
            //账号密码不为空时，直接调取登录
            if (isLogin != null && !isLogin.equals("")){
                ParkPresent parkPresent;
                parkPresent = new ParkPresent(this, this);
                loadDialog = WeiboDialogUtils.createLoadingDialog(this, "登录中...");
                preferenceUtils.getPrefString(context, "registrationId", "");
                // The saved registrationId, or "" if none is saved, is sent with the login, and
                // the outcome returns through setViewContent.
                parkPresent.appLogin(account, password, preferenceUtils.getPrefString(context, "registrationId", ""), context);
            }else {
                // NEW_TASK with CLEAR_TASK starts the login page in a fresh task, so the splash
                // does not remain behind it.
                Intent intent = new Intent(this, RaiN_LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, RaiN_LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setToastShow(String msg, int mark) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // Any reply, advert or login, ends the current loading dialog.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        //广告界面判断
        if (message.what == 0) {//登录成功进入主页
            // Missing entries become the text "null" through String.valueOf, while addRegion is
            // cast and so must be a Boolean in the map.
            Map<String, Object> map = (Map<String, Object>) message.obj;
            String tokenStr = String.valueOf(map.get("token"));
            String IDStr = String.valueOf(map.get("id"));
            preferenceUtils.setPrefString(this, "ID", IDStr);
            String stateStr = String.valueOf(map.get("state"));//认证状态
            String userTpyeState = String.valueOf(map.get("userTpyeState"));//认证类型
            String refuseReason = String.valueOf(map.get("refuseReason"));//拒绝理由
            String applicationExplain = String.valueOf(map.get("remarks"));//审核错误信息
            Boolean addRegion = (Boolean) map.get("addRegion");//能否添加可运营区间
            preferenceUtils.setPrefBoolean(this, "addRegion", addRegion);
            String mobile = String.valueOf(map.get("mobile"));//手机号码
            preferenceUtils.setPrefString(this, "mobile", mobile);
            String isNeed = String.valueOf(map.get("isNeed"));//是否引导承保
            String blackCount = String.valueOf(map.get("blackCount"));//黑名单剩余天数
            String blackState = String.valueOf(map.get("blackState"));//黑名单
            preferenceUtils.setPrefString(this, "ID", IDStr);
            Log.d("openID----: ", IDStr);
            preferenceUtils.setPrefString(this, "state", stateStr);
            preferenceUtils.setPrefString(this, "blackState", blackState);
            preferenceUtils.setPrefString(this, "blackDays", blackCount);
            preferenceUtils.setPrefString(this, "isNeed", isNeed);
            preferenceUtils.setPrefString(this, "state", stateStr);
            //储存用户token 凭证
            preferenceUtils.setPrefString(this, "token", tokenStr);
            // Re-saves the account and password that showApp read, so the next launch can log in
            // automatically again.
            preferenceUtils.setPrefString(this, "acc", account);
            preferenceUtils.setPrefString(this, "pwd", password);
            // Routing: a clicked advert with moduleNum "1" opens MallListActivity with type "1",
            // "2" opens home with itemIndex "1", and anything else opens home with itemIndex "0",
            // as does a login without an advert click.
            if (isClickAD) {
                if (typeDetail.equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MallListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type","1");
                    // Each branch sets isLogin to "1" so that showApp logs in without the login
                    // page next time.
                    preferenceUtils.setPrefString(this,"isLogin","1");
                    startActivity(intent);
                    finish();
                }
                else if (typeDetail.equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("itemIndex", "1");
                    intent.setClass(SplashActivity.this, RaiN_HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    preferenceUtils.setPrefString(this,"isLogin","1");
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("itemIndex", "0");
                    intent.setClass(SplashActivity.this, RaiN_HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    preferenceUtils.setPrefString(this,"isLogin","1");
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("itemIndex", "0");
                intent.setClass(SplashActivity.this, RaiN_HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                preferenceUtils.setPrefString(this,"isLogin","1");
                startActivity(intent);
                finish();
            }
        } else if (message.what == 1) {//请求广告界面，获取广告图信息
            Map<String, Object> map = (Map<String, Object>) message.obj;
            // Without advert data the app is entered at once, with no image and no countdown.
            if (map == null) {
                showApp();
            }else {
                String imgUrl = String.valueOf(map.get("img"));
                advertImg.setVisibility(View.VISIBLE);
                // With null placeholder and error, nothing is shown while the image loads or if it
                // fails; DiskCacheStrategy.ALL keeps the image in the disk cache.
                RequestOptions options = new RequestOptions().placeholder(null).error(null).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(imgUrl).apply(options).into(advertImg);

                // url is read only for type "2" and moduleNum only for type "3", so the other
                // field keeps its empty default.
                typeStr = String.valueOf(map.get("type"));
                if (typeStr.equals("2")) {
                    jumpURL = String.valueOf(map.get("url"));
                }
                else if (typeStr.equals("3")) {
                    typeDetail = String.valueOf(map.get("moduleNum"));
                }
                // The countdown and skip label start only once the advert is known, so the timer
                // does not exist before this point.
                startTime();
                jumpTV.setVisibility(View.VISIBLE);
            }
        }else if (message.what ==-1) {
            // A rejected login sends the user to the login page and closes the splash.
            Intent intent = new Intent(this, RaiN_LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (message.what ==-2) {
            // Re-enters showApp, which tries the saved login again or opens the login page.
            showApp();
        }
    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }
}
