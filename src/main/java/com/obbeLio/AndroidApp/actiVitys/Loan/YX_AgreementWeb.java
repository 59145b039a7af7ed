package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.AgreementActivity;

/**
 * The lender's page whose "url" the union login returns: AgreementActivity's WebView, with the
 * page's redirects and links kept inside it, the page's own title, and Back stepping back through
 * the pages first.
 */
public class YX_AgreementWeb extends AgreementActivity {

    private WebView webView;

    @Override
    protected void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.webView);
        final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                txtTitle.setText(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
