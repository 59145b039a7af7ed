/*
 * Shows one announcement by loading a server-rendered page for it in a WebView. initView takes the
 * announcement ID from the launching intent, then initWebView builds the page URL from that ID and
 * the stored token and loads it. After that, initView opens a loading dialog and asks ParkPresent
 * for the message info. When the presenter answers through setViewContent, the dialog is closed
 * whatever the result code, and nothing else on screen changes. The WebView runs scripts, keeps
 * cookies and exposes a ForJs object to the page.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import com.obbeLio.AndroidApp.actiVitys.Fragment.Class.ForJs;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

public class AnnouncementDetails extends BaseActivity implements TViewUpdate {
    private TextView detailTitle,detailTime,detailContent;
    private LinearLayout tvLY,imgLY;
    private Context context=null;
    /**
     * Announcement ID from the "ID" intent extra, or 0 when the extra is missing; it is sent as-is
     * both in the page URL and in the presenter request.
     */
    private int ID;
    private WebView webView;
    private String fileUrl="";
    private String url;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_announcement_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Assigned first because initWebView reads the saved token through this context.
        context=this;
        parkPresent=new ParkPresent(this,this);
        detailTitle=findViewById(R.id.detailTitle);
        detailTime=findViewById(R.id.detailTime);
        detailContent=findViewById(R.id.detailContent);
        tvLY=findViewById(R.id.tvLY);
        imgLY=findViewById(R.id.imgLY);
        webView=findViewById(R.id.webView);

        // Must be read before initWebView, which puts it into the URL; for example, ID 42 gives
        // files/home_message.html?id=42&type=1&token=... after the base URL.
        ID=getIntent().getIntExtra("ID",0);
        initWebView();

        // The dialog opened here is closed in setViewContent once the presenter replies.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.messageInfo(context, ID);
    }

    @Override
    protected void initTitle() {

        TextView title = findViewById(R.id.txtTitle);
        title.setText("公告详情");

        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return null;

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    // insert jsinterface
    private class JsInterface{
        private Context mContext;
        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }
        /**
         * The annotation lets page script call this method on API 17 and up, once an instance is
         * registered with addJavascriptInterface; the text goes straight to ToastUtils.show.
         */
        @JavascriptInterface
        public void toastUtilsShow(String msg){
            ToastUtils.show(msg);
        }
    }



    /**
     * 初始化webView
     */
    @SuppressLint("AddJavascriptInterface")
    private void initWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存

        webSettings.setUseWideViewPort(true);//设置此属性.可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//设置webview推荐使用的窗口
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放装置

        // Images are blocked only while the settings are applied; the block is lifted again after
        // the client setup below, so images load with the page.
        webSettings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染

        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSaveFormData(true);//设置保存表单数据
        webSettings.setGeolocationEnabled(true);//设置启用地理定位

        webSettings.setDomStorageEnabled(true);//设置有存储权限
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JavaScript可以打开窗口

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置适应屏幕，内容将自动缩放

        // This second call replaces the NARROW_COLUMNS setting above, so SINGLE_COLUMN is the
        // layout in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局,排列webview中js的标签样式

        webView.setWebViewClient(new WebViewClient()
        {
            // Returning false lets the WebView itself load every link the page navigates to, so
            // navigation stays on this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                return false;
            }

        });
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false);//上下不显示

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");//编码
        // Mixed-content mode lets a secure page load insecure resources; it is applied only on API
        // levels above 21.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        // Cookies are accepted globally so the page keeps its cookies between requests;
        // third-party cookies need the per-WebView switch, which exists from API 21.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //5.0以上允许第三方Cookie
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        PreferenceUtils preferenceUtils=new PreferenceUtils();
        // The token is read from preferences under key "token"; when it is absent, the empty
        // default makes the URL end in token=.
        String token= (String) preferenceUtils.getPrefString(context, "token","");
        url=getString(R.string.base_url)+"files/home_message.html?id="+ID+"&type=1&token="+token;

        webView.loadUrl(url);

        // Each setWebChromeClient call replaces the previous client, so the empty client set last
        // is the one the WebView uses.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // ForJs is exposed to page script as a global object named ToastUtils; on API 17 and up,
        // only its methods annotated @JavascriptInterface can be called.
        webView.addJavascriptInterface(new ForJs(), "ToastUtils");
        webView.setWebChromeClient(new WebChromeClient() {

        });


    }


    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // The dialog is closed for every result code; none of the switch branches below takes any
        // further action.
        if (loadDialog != null) {

            WeiboDialogUtils.closeDialog(loadDialog);
        }

        switch (message.what) {
            case 0:
                break;
            case 1:

                 break;
            default:

                break;
        }

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String tip, int time) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }
}
