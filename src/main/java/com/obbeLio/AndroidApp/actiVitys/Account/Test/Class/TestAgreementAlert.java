package com.obbeLio.AndroidApp.actiVitys.Account.Test.Class;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;

import razerdp.basepopup.BasePopupWindow;

public class TestAgreementAlert extends BasePopupWindow {
    private Context mContext = null;

    /**
     * This listener uses TimeOutAlert's listener type. Each instance of this popup keeps its own.
     */
    private TimeOutAlert.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TimeOutAlert.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int i);
    }

    public TestAgreementAlert(Context context) {
        super(context);
        mContext = context;
        WebView exam_agreement_web = findViewById(R.id.webView);
        TextView left = findViewById(R.id.left);
        TextView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button reports 0 and then dismisses. A listener must be set before the
                // tap.
                onItemClickListener.onClick(0);
                TestAgreementAlert.this.dismiss();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button only dismisses and never notifies the listener.
                TestAgreementAlert.this.dismiss();
            }
        });
        WebSettings settings = exam_agreement_web.getSettings();
        // 支持放大缩小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //设置不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The agreement page's scripts need JavaScript and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With no cache, the page is fetched from the network each time a popup is built.
        exam_agreement_web.loadUrl("http://exam-portal.example/app/exam-agreement.html");
    }

    @Override
    public BasePopupWindow setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        return super.setBlurBackgroundEnable(blurBackgroundEnable);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.alert_testagreement);
    }
}
