/*
 * Shows the current balance and starts a withdrawal of a fixed 50 or 100 through one of two
 * routes. The balance is first read from the "blance" string extra in initView. It is then
 * refreshed on every onResume by getUserInfo, whose reply arrives in setViewContent as a map with
 * an "account" entry. The two al buttons open InputMessageActivity with the amount as a double
 * "money" extra. The two wx buttons run an SSOClass authorization for Wechat.NAME and, on success,
 * submit the request through parkPresent.cashoutSubmit. loadDialog covers a withdrawal and
 * loadDialog1 covers the balance refresh, and setViewContent and ssoFailure close them.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.SSOClass;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

/**
 * 提现
 * */
public class WithdrawalActivity extends BaseActivity implements TViewUpdate {

    @BindView(R.id.txtTitle)   TextView txtTitle;
    @BindView(R.id.backImg)    ImageView backImg;
    @BindView(R.id.txtLeft)    TextView txtLeft;
    @BindView(R.id.bacBtn)     LinearLayout bacBtn;
    @BindView(R.id.txtRight)   TextView txtRight;
    @BindView(R.id.blaceTV)    TextView blaceTV;
    @BindView(R.id.rulesTV)    TextView rulesTV;
    @BindView(R.id.alTX_50)    LinearLayout alTX50;
    @BindView(R.id.alTX_100)   LinearLayout alTX100;
    @BindView(R.id.wxTX_50)    LinearLayout wxTX50;
    @BindView(R.id.wxTX_100)   LinearLayout wxTX100;

    /**
     * Assigned in onResume; showRulesDialog, getUserInfo and the cashoutSubmit call all read it,
     * so they depend on onResume having run first.
     */
    private Context context=null;
    /**
     * Balance taken from the "blance" extra, then from each user info reply. The withdraw buttons
     * check against this value.
     */
    private Double myBlace=0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() { return R.layout.activity_withdrawal; }

    @Override
    protected void initTitle() { }

    @Override
    protected void initView() {
        txtTitle.setText("提现");
        txtRight.setText("提现记录");
        txtRight.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
        // The activity must be started with a numeric string in the "blance" extra; a missing
        // extra or text that does not parse throws here.
        Double d=Double.valueOf(intent.getStringExtra("blance"));
        // Rounds to two places using the default locale, so "12.5" shows as "12.50".
        blaceTV.setText(String.format("%.2f",d));
        myBlace=Double.parseDouble(intent.getStringExtra("blance"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume, not initView, sets the context and a new presenter, so both are in place
        // before getUserInfo and any click. Coming back to this screen, for example from
        // InputMessageActivity, reloads the balance.
        context=this;
        super.parkPresent=new ParkPresent(this,this);
        getUserInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) { }

    @Override
    protected void initListener() { }

    /**
     * The balance test is "less than", so an equal balance passes. With myBlace at 50.0 a 50
     * withdrawal goes ahead, while 49.99 only shows the insufficient-balance toast.
     */
    @OnClick({R.id.rulesTV,R.id.txtRight,R.id.bacBtn,R.id.alTX_50,R.id.alTX_100,R.id.wxTX_50,R.id.wxTX_100})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.rulesTV:
                showRulesDialog();
                break;
            case R.id.alTX_50:
                if (myBlace<50.0) {
                    ToastUtils.show("余额不足,无法提现");
                } else {
                    Intent intent=new Intent();
                    // The amount travels as a double extra, so the receiving screen has to read it
                    // with getDoubleExtra.
                    intent.putExtra("money",50.0);
                    intent.setClass(this,InputMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.alTX_100:
                if (myBlace<100.0) {
                    ToastUtils.show("余额不足,无法提现");
                } else {
                    Intent intent=new Intent();
                    intent.putExtra("money",100.0);
                    intent.setClass(this,InputMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.wxTX_50:
                if (myBlace<50.0) {
                    ToastUtils.show("余额不足,无法提现");
                } else {
                    // The loading dialog opens before authorization. ssoFailure closes it when
                    // authorization fails or is cancelled, and a what==0 reply in setViewContent
                    // also closes loadDialog.
                    loadDialog= WeiboDialogUtils.createLoadingDialog(this,"加载中...");
                    sso(50.00);
                }
                break;
            case R.id.wxTX_100:
                if (myBlace<100.0) {
                    ToastUtils.show("余额不足,无法提现");
                } else {
                    sso(100.00);
                }
                break;
            case R.id.txtRight:
                Intent intent=new Intent();
                intent.setClass(this,WithdrawalRecordList.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks SSOClass for a Wechat.NAME authorization and handles the outcome in the listener set on
     * ssoc. On success the request is sent with "0" as its first argument and the amount as
     * String.valueOf(money), so 50.00 becomes "50.0". It also passes the "name" and "id" entries
     * of dataMap.
     */
    private void sso(Double money) {
        final SSOClass ssoc=new SSOClass();
        SSOClass.ssoUserInfo(Wechat.NAME);
        ssoc.setOnBlockListener(new SSOClass.OnBlockListener() {
            @Override
            public void ssoSuccess(int status,Map<String, String> dataMap) {
                //提交提现申请
                parkPresent.cashoutSubmit(context,"0",String.valueOf(money),dataMap.get("name"),dataMap.get("id"));
            }

            // Status -1 and -2 each get their own toast; any other failure status only closes the
            // loading dialog, with no message.
            @Override
            public void ssoFailure(int status, String description) {
                WeiboDialogUtils.closeDialog(loadDialog);
                if (status==-1) {
                    ToastUtils.show("授权失败");
                } else if (status==-2) {
                    ToastUtils.show("您已取消授权");
                }
            }
        });
    }

    /**
     * Shows the rules layout in a dialog that closes on back or on a tap outside. ColorDrawable(0)
     * makes the window background fully transparent, so only the layout's own drawing shows.
     */
    public void showRulesDialog() {
        View v= LayoutInflater.from(context).inflate(R.layout.alert_blance_rules,null,false);
        AlertDialog al=new AlertDialog.Builder(context).setView(v).create();
        al.setCanceledOnTouchOutside(true);
        al.setCancelable(true);
        Window window=al.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        al.show();
        // The size is set after show(). Width -1 is MATCH_PARENT and the height is half the
        // screen, so a 1920-pixel screen gives 960.
        al.getWindow().setLayout(-1,ScreenUtils.getScreenHeight(context)/2*1);
    }

    @Override
    public void setViewShow(Message msg) { }

    @Override
    public void setViewHide(Message msg) { }

    @Override
    public void setViewDataChange(Message msg) { }

    @Override
    public void viewToBack(Message msg) { }

    @Override
    public void viewGoNext(Message msg) { }

    @Override
    public Context getContext() { return null; }

    @Override
    public void setToastShow(String msg, int status) { }

    /**
     * Handles the user info reply requested by getUserInfo. For what==0 the "account" entry is
     * turned into text and parsed, so 123.456 shows as "123.46" while myBlace keeps 123.456, and
     * both loading dialogs close. Any other what leaves the balance as it was and closes only
     * loadDialog1.
     */
    @Override
    public void setViewContent(Message msg) {
        if (msg.what==0) {
            Map dataMap=(Map)msg.obj;
            Double d=Double.valueOf(String.valueOf(dataMap.get("account")));
            blaceTV.setText(String.format("%.2f",d));
            myBlace=d;
            WeiboDialogUtils.closeDialog(loadDialog);
            if (loadDialog1!=null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
        } else {
            if (loadDialog1!=null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
        }
    }

    /**
     * loadDialog1 opens before the request and stays up until setViewContent receives the reply.
     */
    private void getUserInfo() {
        loadDialog1= WeiboDialogUtils.createLoadingDialog(context,"加载中...");
        super.parkPresent.appuserInfo(context);
    }
}
