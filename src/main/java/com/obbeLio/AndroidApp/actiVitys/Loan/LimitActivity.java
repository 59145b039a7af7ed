/*
 * Shows the outcome of a credit-limit audit for one order and lets the user act on it. Each time
 * the activity resumes it reads orderId and phone from the launching intent. It then sends the
 * order together with a hashed stored user ID through the YX_present presenter, behind a loading
 * dialog. The presenter's replies come back through setViewContent. That method decrypts the
 * reply, sets typeIndex and the amount and deadline fields, and redraws the page through setViews.
 * The back button, the hardware back key and the submit button all branch on that same typeIndex.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Loan.Class.DecryptionUtil;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.YiXinUtil.MD5Util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LimitActivity extends USSelectImageActivity implements TViewUpdate {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.msgTV)
    TextView msgTV;
    @BindView(R.id.moneyTV)
    TextView moneyTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.timeBG)
    LinearLayout timeBG;
    @BindView(R.id.noPass)
    LinearLayout noPass;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    private Context context = null;
    /**
     * Page state that setViews, onClick and onKeyDown all branch on: 0 is an audit failure, 1
     * means no limit can be offered, and 2 is an approved limit; it starts at 0 until a result
     * arrives.
     */
    private int typeIndex = 0;
    private String orderId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Everything here runs on every resume, not only the first: the presenters are rebuilt, the
     * intent extras are reread and the audit check is sent again, so returning to this screen
     * refreshes the result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        context = this;
        parkPresent = new ParkPresent(this, this);
        yxPresent = new YX_present(this, this);


        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        phone = intent.getStringExtra("phone");


        PreferenceUtils preferenceUtils = new PreferenceUtils();
        // The request identifies the user by the MD5 of the "ID" preference, with an empty string
        // as its default, rather than by the raw value.
        String openId = MD5Util.md5(preferenceUtils.getPrefString(context, "ID", ""));

        HashMap<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("orderId", orderId);

        // The loading dialog stays up until setViewContent dismisses it, which it does first for
        // every reply code.
        promptDialog.showLoading("加载中");
        yxPresent.YX_applyCheck(context, params);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_limit;
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("我要借款");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {


    }

    /**
     * Rewrites the title, message and button texts for the current typeIndex; only state 2 shows
     * the amount and deadline row, and any other index leaves the views unchanged.
     */
    private void setViews() {
        if (typeIndex == 0) {
            titleTV.setText("抱歉,\n您的授信审核未通过！");
            msgTV.setText("您的借款额度");
            submitBtn.setText("返回首页");
            timeBG.setVisibility(View.GONE);

        } else if (typeIndex == 1) {
            titleTV.setText("很遗憾,\n暂时无法为您提供借款额度！");
            msgTV.setText("您的借款额度");
            submitBtn.setText("返回首页");
            timeBG.setVisibility(View.GONE);

        } else if (typeIndex == 2) {
            titleTV.setText("恭喜您,\n通过授信审核！");
            msgTV.setText("您的可借款额度");
            submitBtn.setText("去借款");
            timeBG.setVisibility(View.VISIBLE);

            // The amount string is read as a number and divided by 100 before display, so an
            // amount of "123456" is shown as "1234.56".
            moneyTV.setText(String.format("%.2f", Float.valueOf(money) / 100));
            timeTV.setText("此额度有效期截止到 " + term + " ,请尽快领取");
        }
    }


    /**
     * Raw amount string from the audit reply, set in setViewContent before setViews reads it.
     */
    private String money;
    /**
     * Formatted deadline built from the audit time, shown only in state 2.
     */
    private String term;
    /**
     * Intent extra that YX_login hashes with MD5 before sending it.
     */
    private String phone;

    @Override
    protected void initListener() {

    }

    @Override
    public void setToastShow(String msg, int state) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Result callback. 90005 carries the audit result and 9003 carries a page URL to open. -90005
     * and -9003 carry an error text in msg.obj.
     */
    @Override
    public void setViewContent(Message msg) {
        promptDialog.dismiss();
        if (msg.what == 90005) {//查询结果
            // The reply body is passed through DecryptionUtil first; an empty or null result drops
            // the reply silently, so the page keeps its previous state.
            Map<String, Object> map = DecryptionUtil.Decryption((Map<String, Object>) msg.obj);
            if (map == null || map.size() == 0) {
                return;
            }

            // auditResult may arrive as a number or a string, so it is turned into a string before
            // being parsed as an int.
            int auditResult = Integer.valueOf(String.valueOf(map.get("auditResult")));
            money = (String) map.get("amount");
            // The deadline is built in steps: the auditTime stamp becomes a "yyyy-MM-dd HH:mm:ss"
            // string, is parsed back into a Date, is advanced by DateUtils.getDateAfter with 7,
            // and is formatted again in the same pattern.
            String auditDate = DateUtils.stampToDate(String.valueOf(map.get("auditTime")));
            Date mdate = DateUtils.strToDate(auditDate, "yyyy-MM-dd HH:mm:ss");
            mdate = DateUtils.getDateAfter(mdate, 7);
            term = DateUtils.dateToStr(mdate, "yyyy-MM-dd HH:mm:ss");

            Log.d("auditTime: ", auditDate);
            Log.d("term: ", term);

            switch (auditResult) {
                case 109://授信成功
                    typeIndex = 2;
                    break;
                case 110://授信失败
                    typeIndex = 0;
                    break;
                // For 108, typeIndex keeps whatever value it had, so setViews redraws the previous
                // state; on a first load that is state 0.
                case 108://状态不变
                    break;
                // Any code other than 108, 109 or 110 falls into state 1.
                default:
                    typeIndex = 1;
                    break;
            }

            setViews();

        } else if (msg.what == 9003) {
            // The 9003 reply is decrypted the same way and its url is opened in YX_AgreementWeb.
            Map<String, Object> map = DecryptionUtil.Decryption((Map<String, Object>) msg.obj);
            if (map == null || map.size() == 0) {
                return;
            }

            String url = (String) map.get("url");
            Intent intent = new Intent(this, YX_AgreementWeb.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (msg.what == -90005) {
            ToastUtils.show(msg.obj.toString());
        } else if (msg.what == -9003) {
            ToastUtils.show(msg.obj.toString());

        }
    }


    /**
     * The two buttons behave the same in the failure states but differ in state 2: back closes
     * this page, while submit starts the union login.
     */
    @OnClick({R.id.bacBtn, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                if (typeIndex == 0 || typeIndex == 1) {
                    // CLEAR_TOP returns to an existing home activity in the task and removes the
                    // screens stacked above it; itemIndex "0" is passed along to it.
                    Intent intent = new Intent(this, RaiN_HomeActivity.class);
                    intent.putExtra("itemIndex", "0");
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (typeIndex == 2) {
                    finish();
                }
                break;
            case R.id.submitBtn:
                Log.d("typeIndex====: ", "" + typeIndex);
                if (typeIndex == 0 || typeIndex == 1) {
                    Intent intent = new Intent(this, RaiN_HomeActivity.class);
                    intent.putExtra("itemIndex", "0");
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (typeIndex == 2) {
                    YX_login();

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button, and it returns false without calling super, so the
        // activity's own back handling is not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (typeIndex == 0 || typeIndex == 1) {
                Intent intent = new Intent(this, RaiN_HomeActivity.class);
                intent.putExtra("itemIndex", "0");
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (typeIndex == 2) {
                finish();
            }
            return
                    false;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Sends the MD5 of the phone extra and reopens the loading dialog, which setViewContent
     * dismisses when the reply comes back.
     */
    private void YX_login() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneMd5", MD5Util.md5(phone));
        promptDialog.showLoading("加载中");
        yxPresent.YX_unionLogin(context, params);

    }

}
