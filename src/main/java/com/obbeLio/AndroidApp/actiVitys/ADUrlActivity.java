/*
 * Shows a web page whose address and title come from the launching intent, and turns the back
 * button into a re-login step. Tapping back reads the stored login flag and credentials. If any of
 * them is empty, the user goes to RaiN_LoginActivity on a cleared task; otherwise a loading dialog
 * opens and ParkPresent.appLogin is called. The reply reaches setViewContent, which closes the
 * dialog, saves the returned user fields to preferences and opens either RaiN_HomeActivity or the
 * login screen. The account and password fields carry the credentials from showApp to that reply
 * handler.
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

import com.tencent.mm.opensdk.utils.Log;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

public class ADUrlActivity extends BaseActivity implements TViewUpdate{

    private WebView webView;
    private String url = "http://baidu.com";
    private String title;
    /**
     * Set to this in initView; showApp uses it for the registrationId reads, so it only has a
     * value after initView has run.
     */
    private Context context = null;
    private PreferenceUtils preferenceUtils;
    /**
     * Filled by showApp from preferences and written back by setViewContent, so showApp must run
     * before a login reply arrives or both are still null when saved.
     */
    private String account,password;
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
        // This instance is used only for the registrationId reads in showApp; the other preference
        // reads use the static form.
        preferenceUtils = new PreferenceUtils();

        webView = (WebView) findViewById(R.id.webView);
        Intent intent = getIntent();
        // Neither extra has a fallback, so the starter must put "url" and "title" in the intent;
        // the url field's initial value is replaced here before any load.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        webView.loadUrl(url);
        webView.getTitle();
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        WebSettings webSettings = webView.getSettings();//获取webview的配置
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//允许缩放
        // LOAD_NO_CACHE makes each load fetch from the network rather than from any cached copy.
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
                // Back does not just close this screen: it goes through showApp, which chooses
                // between the login screen and a fresh server login.
                showApp();
            }
        });
    }
    private void showApp() {
        // Each read passes "" as its default, and the check below treats a null or empty value in
        // any one of the three as logged out. For example, a saved account and password with an
        // empty isLogin still lead to the login screen.
        String isLogin = PreferenceUtils.getPrefString(this, "isLogin", "");
        password = PreferenceUtils.getPrefString(this, "pwd", "");
        account = PreferenceUtils.getPrefString(this, "acc", "");
        String registrationId = PreferenceUtils.getPrefString(context, "registrationId", "");
        if (password == null || password.equals("") || account == null || account.equals("") || isLogin == null || isLogin.equals("")){
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so the login screen
            // becomes the only one and back cannot return here; finish also closes this activity.
            Intent intent = new Intent(this, RaiN_LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }else {
            ParkPresent parkPresent = new ParkPresent(this,this);
            // loadDialog is inherited from BaseActivity and is closed at the top of
            // setViewContent, whichever reply code arrives.
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            String phone =preferenceUtils.getPrefString(context,"registrationId","");
            // This activity is handed to the presenter as its view, and setViewContent handles the
            // reply codes 0 and -1.
            parkPresent.appLogin(account,password,preferenceUtils.getPrefString(context,"registrationId",""),context);

        }

    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setViewContent(Message message) {
        // Closed before the code check, so the loading dialog also goes away for reply codes that
        // are not handled below.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (message.what == 0){
            // Code 0 carries the user as a map. String.valueOf turns a missing key into the text
            // "null", so an absent token, for example, is saved as "null" rather than skipped.
            Map<String,Object> userMap=( Map<String,Object> )message.obj;
            String token = String.valueOf(userMap.get("token"));
            String state = String.valueOf(userMap.get("state"));
            String userTpyeState = String.valueOf(userMap.get("userTpyeState"));
            String refuseReason = String.valueOf(userMap.get("refuseReason"));
            String remarks = String.valueOf(userMap.get("remarks"));
            // Cast directly, so a value of any type other than Boolean throws ClassCastException;
            // an absent key yields null.
            Boolean addRegion = (Boolean) userMap.get("addRegion");

            PreferenceUtils.setPrefBoolean(this,"addRegion", addRegion);
            String mobile = String.valueOf(userMap.get("mobile"));
            PreferenceUtils.setPrefString(this,"mobile",mobile);



            final String isNeed = String.valueOf(userMap.get("isNeed"));
            final String blackCount = String.valueOf(userMap.get("blackCount"));
            final String blackState = String.valueOf(userMap.get("blackState"));

            String id = String.valueOf(userMap.get("id"));
            // The id saved here under "ID" is the value BannerUrlActivity hashes into openId for
            // its progress query.
            PreferenceUtils.setPrefString(this,"ID",id);
            Log.d("openID----: ",id);
            PreferenceUtils.setPrefString(this,"state",state);

            PreferenceUtils.setPrefString(this,"blackState",blackState);
            PreferenceUtils.setPrefString(this,"blackDays",blackCount);
            PreferenceUtils.setPrefString(this, "isNeed", isNeed);
            PreferenceUtils.setPrefString(this, "state", state);
            PreferenceUtils.setPrefString(this, "token", token);
            // Writes back the credentials read in showApp, so acc and pwd match the login the
            // server just answered.
            PreferenceUtils.setPrefString(this, "acc", account);
            PreferenceUtils.setPrefString(this, "pwd", password);
            // Only userTpyeState "3" leads to the home screen; any other value, including "null"
            // from a missing key, goes to login.
            if (userTpyeState.equals("3")){
                Intent intent = new Intent();
                intent.putExtra("itemIndex","0");
                intent.setClass(this,RaiN_HomeActivity.class);
                // With CLEAR_TOP, if RaiN_HomeActivity is already in the task, the activities
                // above it are closed instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting isLogin to "1" lets a later showApp pass its empty check and log in
                // again instead of going to the login screen.
                PreferenceUtils.setPrefString(this,"isLogin","1");
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent(this, RaiN_LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }


        }
        else if (message.what == -1) {
            // Code -1 sends the user to login on a cleared task; any code other than 0 and -1 only
            // closes the dialog.
            Intent intent = new Intent(this, RaiN_LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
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
