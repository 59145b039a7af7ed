/*
 * Shows a web page in a WebView with the address and title taken from the launching intent's "url"
 * and "title" extras. Zoom, JavaScript and DOM storage are on and caching is off. The back button
 * only finishes the activity, returning to whichever screen started it. No presenter is created
 * here, and the TViewUpdate callbacks are left empty.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

public class AgreementActivity extends BaseActivity implements TViewUpdate {

    private WebView webView;
    private String url,title;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView);
        Intent intent = getIntent();
        // Neither extra has a fallback, so the starter must supply both.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        webView.loadUrl(url);
        webView.getTitle();
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        WebSettings webSettings = webView.getSettings();//获取webview的配置
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//允许缩放
        // LOAD_NO_CACHE fetches the page from the network on every load instead of from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);//使用javascript
        webSettings.setDomStorageEnabled(true);//DOM Storage


    }

    @Override
    protected void initTitle() {
        LinearLayout bacBtn = (LinearLayout)findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish returns to the previous activity; nothing is saved or sent.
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

    /**
     * Empty, as are the callbacks below, since nothing in this activity sends presenter messages;
     * getContext returns null.
     */
    @Override
    public void setViewContent(Message message) {

    }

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
