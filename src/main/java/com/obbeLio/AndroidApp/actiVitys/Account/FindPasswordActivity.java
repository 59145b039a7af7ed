/*
 * Lets a user reset a forgotten password by phone number. The send-code button checks the number
 * and asks ParkPresent for a verification code; the finish button checks all four fields and asks
 * ParkPresent to reset the password. Replies come back through setViewContent, keyed by msg.what,
 * which first closes the loading dialog that either button opened. A successful code request fills
 * the code field and starts a 60-second countdown that keeps the send button disabled, and a
 * successful reset returns to the login screen. The countdown timer is the only state kept across
 * calls, and it is cancelled on destroy.
 */
package com.obbeLio.AndroidApp.actiVitys.Account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

public class FindPasswordActivity extends BaseActivity implements TViewUpdate {
    private Context mContext = null;
    private EditText find_account;
    private EditText find_pw;
    private EditText find_pw2;
    private EditText find_code;
    private TextView sendCode;
    private TextView finishBtn;
    /**
     * Countdown that keeps sendCode disabled after a code is sent; at most one runs at a time,
     * since startTime cancels the previous one before replacing it.
     */
    private CountDownTimer timer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops any further onTick or onFinish calls from writing to sendCode
        // after the activity is gone.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // mContext must be set before either click handler runs, since both requests pass it to
        // ParkPresent.
        mContext = this;
        parkPresent = new ParkPresent(this, this);
        // Must run before initListener, which attaches its handlers to the sendCode and finishBtn
        // views looked up here.
        findByID();
    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("找回密码");
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findByID(){
        find_account = (EditText) findViewById(R.id.find_account);
        find_pw = (EditText) findViewById(R.id.find_pw);
        find_pw2 = (EditText) findViewById(R.id.find_pw2);
        find_code = (EditText) findViewById(R.id.find_code);
        sendCode = (TextView) findViewById(R.id.sendCode);
        finishBtn = (TextView) findViewById(R.id.finishBtn);
    }
    /**
     * Called again on each successful send; cancelling first keeps an older timer's onFinish from
     * re-enabling the button partway through the new minute.
     */
    public void startTime(){
        if (timer1 != null) {
            timer1.cancel();
        }
        // Runs for 60,000 ms in total, with a tick roughly every 1,000 ms.
        timer1 = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setEnabled(false);
                // Integer division truncates the remaining time, so 45,300 ms left is shown as
                // (45).
                sendCode.setText("已发送" + "("+(millisUntilFinished/1000)+")");
                sendCode.setGravity(Gravity.CENTER);
                sendCode.setTextColor(getResources().getColor(R.color.background_color));
            }

            @Override
            public void onFinish() {
                // Once the minute is over, the button is re-enabled and relabelled so the user can
                // request another code.
                sendCode.setEnabled(true);
                sendCode.setText("重新获取");
                sendCode.setTextColor(getResources().getColor(R.color.gree_color));
            }
        };
        timer1.start();

    }
    @Override
    protected void initListener() {
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks use the trimmed text, so a number typed with surrounding spaces is
                // accepted if the trimmed digits pass isMobileNumber.
                if(StrUtils.isEmpty(find_account.getText().toString().trim())){
                    ToastUtils.show("请先输入手机号");
                    return;
                }
                if(!SystemUtil.isMobileNumber(find_account.getText().toString().trim())){
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                // The dialog stays open until setViewContent closes it when the presenter replies.
                loadDialog = WeiboDialogUtils.createLoadingDialog(FindPasswordActivity.this, "加载中...");
                parkPresent.getPhoneCode(find_account.getText().toString().trim(),mContext);
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StrUtils.isEmpty(find_account.getText().toString().trim())){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if(!SystemUtil.isMobileNumber(find_account.getText().toString().trim())){
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                if(StrUtils.isEmpty(find_pw.getText().toString().trim())){
                    ToastUtils.show("密码不能为空");
                    return;
                }
                // Only the trimmed length is tested here: 5 or 17 characters are rejected, while 6
                // and 16 pass.
                if(!(find_pw.getText().toString().trim().length()>=6) || !(find_pw.getText().toString().trim().length()<=16)){
                    ToastUtils.show("请输入6-16位字母、数字");
                    return;
                }
                if(StrUtils.isEmpty(find_pw2.getText().toString().trim())){
                    ToastUtils.show("请确认密码");
                    return;
                }
                // The two entries are compared after trimming, so "abc123 " and "abc123" count as
                // the same password.
                if(!find_pw2.getText().toString().trim().equals(find_pw.getText().toString().trim())){
                    ToastUtils.show("俩次输入密码不一致");
                    return;
                }
                if(StrUtils.isEmpty(find_code.getText().toString().trim())){
                    ToastUtils.show("验证码不能为空");
                    return;
                }
                 // Only the trimmed phone number, code and new password are sent to the presenter.
                 loadDialog = WeiboDialogUtils.createLoadingDialog(FindPasswordActivity.this, "加载中...");
                parkPresent.resetPassword(find_account.getText().toString().trim(),find_code.getText().toString().trim(),
                        find_pw.getText().toString().trim(),mContext);

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_findpassword;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {
        // The dialog is closed before branching, so the loading dialog from either button
        // disappears whatever the outcome.
        WeiboDialogUtils.closeDialog(loadDialog);
        // A what of 0 answers the code request: the map's "identifyCode" value is written into the
        // code field and the countdown starts.
        if(msg.what == 0){
            Map<String,Object> map = (Map<String,Object>)msg.obj;
            String code =  (String)map.get("identifyCode");
            find_code.setText(code);
            startTime();
            ToastUtils.show("验证码发送成功");
        }else if(msg.what == 1){
            // A what of 1 means the reset succeeded. CLEAR_TOP together with SINGLE_TOP reuses a
            // login activity already below this one and removes the screens above it, and then
            // this screen finishes.
            Intent intent = new Intent(mContext, RaiN_LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else if(msg.what == -1){
            // A what of -1 carries an error, whose text is shown as a toast.
            ToastUtils.show(msg.obj.toString());
        }

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setToastShow(String toast, int type) {

    }
}
