package com.obbeLio.AndroidApp.actiVitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The promotion (抽奖活动) page of a home banner or the promotion alert: AgreementActivity's WebView
 * of "url", titled by the page when "title" is empty. 分享 shares the page; a completed share is
 * reported with PromotionShare, whose reply text is shown and the page reloaded.
 */
public class PromotionUrlActivity extends AgreementActivity {

    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};

    private WebView webView;
    private TextView txtTitle;
    private String url;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_promotion_url;
    }

    @Override
    protected void initView() {
        super.initView();
        parkPresent = new ParkPresent(this, this);
        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webView);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (StrUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    txtTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.txtRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(PromotionUrlActivity.this)
                        .setItems(new String[]{"微信好友", "微信朋友圈", "QQ", "QQ空间"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                share(PLATFORMS[which]);
                            }
                        })
                        .show();
            }
        });
    }

    private void share(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(txtTitle.getText().toString());
        sp.setTitleUrl(url);
        sp.setText(txtTitle.getText().toString());
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog = WeiboDialogUtils.createLoadingDialog(PromotionUrlActivity.this, "加载中...");
                        parkPresent.PromotionShare(PromotionUrlActivity.this);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("分享失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.share(sp);
    }

    @Override
    public void setViewContent(Message message) {
        WeiboDialogUtils.closeDialog(loadDialog);
        ToastUtils.show(message.obj);
        if (message.what == 0) {
            webView.reload();
        }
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
