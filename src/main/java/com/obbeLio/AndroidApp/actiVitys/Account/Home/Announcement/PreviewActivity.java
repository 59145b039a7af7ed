/*
 * Previews a document by opening an online office-document viewer page in a WebView, with the
 * document's address passed as the viewer's src parameter. initView reads that address from the
 * "urlStr" extra, shows a loading dialog, starts the load and only then configures the WebView.
 * The chrome client closes the dialog once progress reaches 100. Links clicked inside the viewer
 * open in the same WebView.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

public class PreviewActivity extends BaseActivity implements TViewUpdate {
    private WebView webView;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        String url=getIntent().getStringExtra("urlStr");
        webView=findViewById(R.id.webView);
        webView.getTitle();
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // Uri.encode percent-escapes the address so it stays a single query value; for example, "a
        // b/c.doc" becomes "a%20b%2Fc.doc". If the extra is missing, Uri.encode returns null and
        // the query ends in the text null.
        webView.loadUrl("http://view.officeapps.live.com/op/view.aspx?src="+Uri.encode(url));
        // These settings are applied right after loadUrl has been called, while the page is still
        // loading.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 加载链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean  shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every navigation inside
                // the preview screen.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress closes the dialog; if progress never reaches 100, the dialog
                // stays open.
                if (newProgress == 100) {
                    if (loadDialog != null) {
                        WeiboDialogUtils.closeDialog(loadDialog);
                    }
                }
            }

        });
    }

    @Override
    protected void initTitle() {
        TextView title = findViewById(R.id.txtTitle);
        title.setText("文档预览");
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

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String tip, int time) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

}
