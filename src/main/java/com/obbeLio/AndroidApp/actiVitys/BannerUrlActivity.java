/*
 * Loads a web page from the intent's "url" extra and exposes a JavaScript bridge named "push",
 * whose pushToEX call starts a loan eligibility flow through YX_present. The flow is a chain of
 * requests and replies. Each presenter call shows a loading indicator, and setViewContent
 * dispatches the reply by message code: it closes the indicators, then opens the next screen,
 * shows the returned reason as a toast, or sends the next request. The name, card number and phone
 * from the 1001 reply, and the orderId from later replies, are kept in fields and reused by later
 * requests and screens.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Loan.AuditActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.BorrowersMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.CertificationActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.Class.DecryptionUtil;
import com.obbeLio.AndroidApp.actiVitys.Loan.LimitActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.YX_AgreementWeb;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;
import com.obbeLio.AndroidApp.utils.YiXinUtil.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.leefeng.promptlibrary.PromptDialog;

public class BannerUrlActivity extends BaseActivity implements TViewUpdate {

    private WebView webView;
    private String url = "";
    private String title;
    private Context context = null;
    private PreferenceUtils preferenceUtils;
    private WeiboDialogUtils weiboDialogUtils;

    /**
     * Only orderId starts as ""; the other five fields stay null until assigned, so userName,
     * idNum and phoneNum hold values only after a 1001 reply with data.
     */
    private String account,password,userName,idNum,phoneNum,orderId ="";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_ad_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        context = this;
        preferenceUtils = new PreferenceUtils();

        // yxPresent, promptDialog, loadDialog and loadDialog2 are inherited from BaseActivity;
        // this activity is passed to the presenter, whose replies setViewContent handles.
        yxPresent = new YX_present(this,this);
        weiboDialogUtils = new WeiboDialogUtils();
        promptDialog = new PromptDialog(this);//初始化

        webView = (WebView) findViewById(R.id.webView);
        // Read before any page has loaded; the title bar text is set only here.
        title = webView.getTitle();
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(title);

        initWebView();

    }

    // 初始化WebView
    private void initWebView(){
        // 1、获取webview的配置
        WebSettings webSettings = webView.getSettings();
        // 2、让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 3、让javaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 4、设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 5、设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        // 6、禁用网络图片的显示
        webSettings.setBlockNetworkImage(true);
        // 7、设置是否允许访问文件数据
        webSettings.setAllowFileAccess(false);
        // 8、设置是否保存表单数据
        webSettings.setSaveFormData(true);
        // 10、设置地理位置
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);//DOM Storage
        //11、设置自动适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient(){
            //重写屏蔽链接的跳转，可以在这儿进行链接内容的修改跳转操作
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load each clicked link itself instead of
                // handing it to another app.
                return false;
            }

        });
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The check is strictly above 21, so mixed HTTP content on HTTPS pages is allowed only
        // from API 22 up.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许混合内容
        }
        webView.getSettings().setBlockNetworkImage(false);//解决图片不显示

        CookieManager cookieManager = CookieManager.getInstance();
        // First-party cookies are accepted on all versions; third-party cookies need
        // setAcceptThirdPartyCookies, which exists only from Lollipop, hence the version check.
        cookieManager.setAcceptCookie(true);
        //Lollipop 以上存在第三方cookie,默认是被拒绝。需要接受第三方cookie.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }


        new PreferenceUtils();
        String token = PreferenceUtils.getPrefString(context,"token","");

        // The URL is loaded only after the settings and clients above are in place.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    title = webView.getTitle();
                }
            }
        });
        // Registers JsInterface under the name "push", so page script calls push.pushToEX() to
        // start the loan flow.
        webView.addJavascriptInterface(new JsInterface(),"push");
        webView.setWebChromeClient(new WebChromeClient());


    }
    //向前端暴露接口
    public class JsInterface{
        @JavascriptInterface
        public void pushToEX(){
            // Called on the WebView's bridge thread: the loan flow starts on the main thread, and
            // only from the app's own pages.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getUrl is read inside the Runnable because WebView methods belong on the UI
                    // thread; a null URL also leads to no action.
                    if (webView.getUrl() != null && webView.getUrl().startsWith(getString(R.string.base_url)))
                        yxInfo();
                }
            });

        }

    }

    @Override
    protected void initTitle() {
        LinearLayout bacBtn = (LinearLayout)findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes this activity, returning to the screen that opened it.
                finish();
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
    public void setViewContent(Message message) {
        // The three indicators are closed before dispatching, so no loading view stays on screen
        // whichever code arrives, success or error.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (loadDialog2 != null) {
            WeiboDialogUtils.closeDialog(loadDialog2);
        }
        promptDialog.dismiss();
//        第一个进入小额借贷获取信息
        if (message.what == 1001){
            promptDialog.dismiss();
            Map<String,Object> resMap=( Map<String,Object> )message.obj;
            // A null or empty map is treated as no user record, and the user is sent to
            // CertificationActivity.
            if (resMap == null || resMap.size() == 0){
                Intent intent = new Intent();
                intent.setClass(this, CertificationActivity.class);
                startActivity(intent);
            }else {
                // Values are parsed through their text, so an Integer 1 or the string "1" both
                // give 1, while a missing key becomes "null" and throws NumberFormatException; the
                // == 1 checks below unbox and compare by value.
                Integer isAccess =  Integer.valueOf(String.valueOf(resMap.get("isAccess")));
//                回来判断是否实名认证过
                Integer isRegist =  Integer.valueOf(String.valueOf(resMap.get("isRegist")));
                // Kept for later steps: phoneNum feeds YX_login and the 9004 screens, and the name
                // and card number go to chechAccessNet or BorrowersMsgActivity.
                userName = (String) resMap.get("userName");
                idNum = (String) resMap.get("cardNo");
                phoneNum = (String) resMap.get("phone");

                // isAccess 1 with isRegist 1 queries progress; isAccess 1 with any other isRegist
                // opens certification; any other isAccess runs the access check with the name and
                // card number.
                if (isAccess == 1){

                        if (isRegist == 1){
//                            查询进件状态
                            YX_checkState();
                        }else {
//                            实名认证
                            Intent intent = new Intent();
                            intent.setClass(this, CertificationActivity.class);
                            startActivity(intent);
                        }

                }else {
                    chechAccessNet(userName,idNum);
                }
            }
        }
//        查询用户状态
        else if (message.what == 90000){
            // Unlike the 1001 and 1006 replies, this one and those for 9004 and 9003 go through
            // DecryptionUtil first; a null or empty result is ignored without any message.
            Map<String,Object> resMap= DecryptionUtil.Decryption((Map<String,Object> )message.obj);
            if (resMap == null || resMap.size() == 0){
            }else {
                Integer status =  Integer.valueOf(String.valueOf(resMap.get("status")));
                String reason =  (String) resMap.get("reason");
                // Status 0 opens certification and 2 logs in through YX_login; 1 or any other
                // value shows the returned reason.
                if (status == 0){
                    Intent intent = new Intent();
                    intent.setClass(this, CertificationActivity.class);
                    startActivity(intent);
                }
                else if (status == 1){
                    ToastUtils.show(reason);
                }
                else if (status == 2){

//                    登录
                    YX_login();

                }
                else {
                    ToastUtils.show(reason);
                }
            }
        }
//        查询资方进度
        else if (message.what == 9004){
            Map<String,Object> resMap= DecryptionUtil.Decryption((Map<String,Object> )message.obj);
            if (resMap == null || resMap.size() == 0){

            }else {
                // The key is read as "applySatus", so the reply must use that spelling; a missing
                // value throws NumberFormatException when parsed.
                Integer applyStatus =  Integer.valueOf(String.valueOf(resMap.get("applySatus")));
                Log.d("applySatus: ", applyStatus+"");
                // orderId is stored before branching, so it is updated even for statuses that
                // don't use it; values outside 1 to 5 do nothing further.
                orderId = (String) resMap.get("orderId");
                String reason = (String) resMap.get("reason");
                if (applyStatus == 1){
//                    未资审
                    ToastUtils.show(reason);
                }
                else if (applyStatus == 2){

//                    待资审
                    Intent intent = new Intent();
                    intent.setClass(this,BorrowersMsgActivity.class);
                    // Name, card number and phone come from the last 1001 reply with data; they
                    // are null if no such reply has arrived.
                    intent.putExtra("name",userName);
                    intent.putExtra("idNum",idNum);
                    intent.putExtra("phoneNum",phoneNum);
                    intent.putExtra("isRegist","0");
                    startActivity(intent);
                }
                else if (applyStatus == 3){
//                    资审审核中
                    Intent intent = new Intent();
                    // AuditActivity receives the order id under the extra key "openId".
                    intent.putExtra("openId",(String) resMap.get("orderId"));
                    intent.setClass(this, AuditActivity.class);
                    startActivity(intent);
                }
                else if (applyStatus == 4){
                    //                    显示额度
                    Intent intent = new Intent();
                    intent.setClass(this, LimitActivity.class);
                    intent.putExtra("phone",phoneNum);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }
                else if (applyStatus == 5){//重新进件
                    // Status 5 starts again with YX_login, the same step taken for user status 2.
                    YX_login();
                }
            }

        }
//        查询借款协议
        else if (message.what == 9003){
            Map<String,Object> resMap= DecryptionUtil.Decryption((Map<String,Object> )message.obj);
            if (resMap == null || resMap.size() == 0){
            }else {
                // The agreement address from the decrypted reply is opened in YX_AgreementWeb.
                String agreementUrl =  (String) resMap.get("url");
                Intent intent = new Intent(this, YX_AgreementWeb.class);
                intent.putExtra("url", agreementUrl);
                startActivity(intent);
            }
        }

        else if (message.what == 1006){
            Map<String,Object> resMap=( Map<String,Object> )message.obj;
            // Code 1006 only records orderId; no screen or message follows.
            orderId = ((String)resMap.get("orderId"));
        }
//        第一个报错了就是有问题
        else if (message.what == -1001){
            // Each negative code shows the text of obj as a toast, so the presenter must set a
            // non-null obj or toString throws.
            ToastUtils.show(message.obj.toString());

        }
//        查询资方进度
        else if (message.what == -9004){
            ToastUtils.show(message.obj.toString());

        }
//        查询借款协议
        else if (message.what == -9003){
            ToastUtils.show(message.obj.toString());
        }
        else {
            // Codes not listed above take no further action.
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (loadDialog2 != null) {
                WeiboDialogUtils.closeDialog(loadDialog2);
            }
        }
    }

    private void yxInfo(){

            WeiboDialogUtils weiboDialogUtils = this.weiboDialogUtils;
            // Stored in the inherited loadDialog so that setViewContent can close it when the
            // reply arrives.
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            yxPresent.YX_info(context);



    }


    private void YX_orderInfo(){
        yxPresent.YX_orderInfo(context);
    }



    //    查询款项进度
    private void YX_checkState(){

        // openId is the MD5 of the "ID" preference that ADUrlActivity saves after login; if none
        // is stored, the "" default is hashed instead.
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String openId = preferenceUtils.getPrefString(context,"ID","");
        openId = MD5Util.md5(openId);
        HashMap<String,Object> map = new HashMap<>();
        map.put("openId",openId);
        WeiboDialogUtils weiboDialogUtils = this.weiboDialogUtils;
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        yxPresent.YX_query(context,map);


    }
//    查询进件状态
    private void YX_applyCheck(){
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String openId = preferenceUtils.getPrefString(context,"ID","");
        openId = MD5Util.md5(openId);
        HashMap<String,Object> map = new HashMap<>();
        Log.d("用户状态openID----: ",openId);
        map.put("openId",openId);
        if (StrUtils.isEmpty(orderId) || orderId.equals("")){
            orderId = UUID.randomUUID().toString();
        }
        map.put("orderId",orderId);//订单
        promptDialog.showLoading("加载中");
        yxPresent.YX_applyCheck(context,map);
    }
//    登录
    private void YX_login(){
        // phoneNum must already hold the phone from a 1001 reply; only its MD5 is sent, under
        // "phoneMd5".
        HashMap<String, Object> map = new HashMap<>();
//        传取手机号的md5
        map.put("phoneMd5", MD5Util.md5(phoneNum));
        // Uses promptDialog rather than loadDialog; setViewContent dismisses both on any reply.
        promptDialog.showLoading("加载中");
        yxPresent.YX_unionLogin(context, map);
    }

//    获取用户在线状态
    private  void chechAccessNet(String userNamea,String idNuma){
        // Name and card number are joined with no separator before hashing, so "AB" and "123"
        // become "AB123".
        String userInfo = userNamea+idNuma;//用户姓名和证件号拼接
        userInfo = MD5Util.md5(userInfo);
        Log.d("加密的userInfoMd5: ",userInfo);
        promptDialog.showLoading("加载中");
        HashMap<String,Object> map = new HashMap<>();
        // The request carries type 2 and the hash; the raw name and card number are not put in the
        // map.
        map.put("type", 2);
        map.put("userInfoMd5", userInfo);
        yxPresent.YX_access(context, map);
    }





    /**
     * This callback and the ones below take no action, and getContext returns null.
     */
    @Override
    public void setToastShow(String msg, int id) {

    }

    @Override
    public Context getContext() {
        return null;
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

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }


}
