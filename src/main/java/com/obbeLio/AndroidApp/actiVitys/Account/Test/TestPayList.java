/*
 * Pays for the order named by the "orderId" extra. The user picks one of two options, and the pay
 * button asks the presenter for payment data for that option. setViewContent then hands the reply
 * to PayUtils. The outcome arrives either through the PayResultListener callbacks, registered in
 * onCreate and removed in onDestroy, or through the "payBack" event with a result code. On
 * success, a boolean "isBuyTest" plus the stored user ID is saved as true and the screen closes.
 * TestPayList_ViewBinding fills the annotated views and sends four clicks to onClick.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.ElectricApp;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayListenerUtils;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayResultListener;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TestPayList extends USSelectImageActivity implements TViewUpdate,PayResultListener {

    private Context context = null;
    /**
     * Starts at 0, so pressing pay without choosing an option takes the wxPay route.
     */
    private Integer payTypeIndex = 0; //0微信 1支付宝
    /**
     * Overwritten in initView by the extra; if the extra is absent this is null and is still
     * passed to the presenter.
     */
    private String orderId = "";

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

    //基本信息
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.integralTV)
    TextView integralTV;
    @BindView(R.id.payType)
    TextView payType;

    //支付宝微信
    @BindView(R.id.pay_pointBg)
    RelativeLayout payPointBg;
    @BindView(R.id.wxImg)
    ImageView wxImg;
    @BindView(R.id.wxPay)
    LinearLayout wxPay;
    @BindView(R.id.alImg)
    ImageView alImg;
    @BindView(R.id.aliPay)
    LinearLayout aliPay;

    //支付金额
    @BindView(R.id.pay_moneyBg)
    LinearLayout payMoneyBg;
    @BindView(R.id.needPayNum)
    TextView needPayNum;
    @BindView(R.id.payBtn)
    TextView payBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so this activity is registered only while it
        // exists.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this); // 注销微信支付事件
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test_pay_list;
    }

    @Override
    protected void initView() {
        parkPresent = new ParkPresent(this, this);
        context = this;

        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("支付");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message message) {
        // The loading dialog opened by the pay button is closed here, before any branch runs.
        if (loadDialog != null) WeiboDialogUtils.closeDialog(loadDialog);

        // what 1: the "aliResult" entry is turned into a string with String.valueOf (a missing key
        // gives "null") and passed to PayUtils as type 2.
        if (message.what == 1) { //支付宝
            String aliResult = String.valueOf(((Map<String, Object>) message.obj).get("aliResult"));

            PayUtils payUtils = PayUtils.getInstance(context);
            payUtils.pay(2, aliResult);

        } else if (message.what == 2) { //获取微信预支付信息成功

            // what 2: the reply is nested, so the sign map is read from obj → "data" → "signMap";
            // a missing "data" entry makes the next get throw NullPointerException.
            Map<String, Object> dataMap = (Map<String, Object>) message.obj;
            dataMap = (Map<String, Object>) dataMap.get("data");
            Map<String, Object> signMap = (Map<String, Object>) dataMap.get("signMap");

            PayUtils payUtils = PayUtils.getInstance(context);
            payUtils.pay(1, signMap);
        } else {
            // Any other code is shown as a toast, which needs message.obj to be non-null.
            ToastUtils.show(message.obj.toString());
        }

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

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setToastShow(String content, int types) {

    }


    /**
     * Choosing an option only swaps the choose and nochoose icons and sets payTypeIndex; payment
     * starts only from payBtn.
     */
    @OnClick({R.id.bacBtn, R.id.wxPay, R.id.aliPay, R.id.payBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.wxPay: //微信支付
                wxImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
                alImg.setImageDrawable(getResources().getDrawable(R.mipmap.nochoose));
                payTypeIndex = 0;
                break;
            case R.id.aliPay: //支付宝支付
                wxImg.setImageDrawable(getResources().getDrawable(R.mipmap.nochoose));
                alImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
                payTypeIndex = 1;
                break;
            case R.id.payBtn: //开始支付

                if (payTypeIndex == 0) {
                    // The install check returns before a dialog is created, so no loading dialog
                    // is left open.
                    if (!ElectricApp.getWxapi().isWXAppInstalled()) {
                        ToastUtils.show("请先安装微信");
                        return;
                    }
                    // Kept in loadDialog so that setViewContent can close it when the presenter
                    // replies.
                    loadDialog = WeiboDialogUtils.createLoadingDialog(TestPayList.this, "加载中...");
                    parkPresent.wxPay(context, orderId);
                } else {
                    loadDialog = WeiboDialogUtils.createLoadingDialog(TestPayList.this, "加载中...");
                    parkPresent.aliPay(context, orderId);
                }

                break;
        }
    }


    /**
     * Saves the purchase flag under a key per stored user ID, so a different account keeps its own
     * flag.
     */
    @Override
    public void onPaySuccess() {
        ToastUtils.show("您已支付成功,点击开始视频培训");

        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String id = PreferenceUtils.getPrefString(context, "ID", "");
        SPUtil.put(context, "isBuyTest" + id, true);

        finish();
    }

    @Override
    public void onPayError() {
        ToastUtils.show("支付失败,请重新支付");
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show("您已取消支付");
    }

    /**
     * Runs on the main thread for events tagged "payBack". Only the exact string "9000" is treated
     * as success, and "6001" as cancel. Anything else, including null, falls to the failure toast,
     * because TextUtils.equals is null-tolerant.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "payBack")
    public void payBack(String resultCode) {
        if (TextUtils.equals(resultCode, "9000")) {
            ToastUtils.show("您已支付成功,点击开始视频培训");

            PreferenceUtils preferenceUtils = new PreferenceUtils();
            String id = PreferenceUtils.getPrefString(context, "ID", "");
            SPUtil.put(context, "isBuyTest" + id, true);

            finish();
        } else if (TextUtils.equals(resultCode, "6001")) {
            ToastUtils.show("您已取消支付");
        } else {
            ToastUtils.show("支付失败,请重新支付");
        }
    }

}
