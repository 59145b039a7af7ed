/*
 * Shows one order fetched by the id that the list screen passes in, and offers the next action for
 * that order. initView reads the id, shows a loading dialog and requests the detail from
 * ParkPresent, and the answer comes back through setViewContent. A what value of 0 fills the views
 * from a map. A value of 1 reloads the same order, and any other code shows obj as a toast.
 * setViewContent also stores the provider name and address, and sets the action button's text,
 * which the click listeners read later. nameTV, phoneTV and addressTV are filled by the companion
 * view binding class, and findByID fills the other views.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.ExchangeActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsMapActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

public class MyOrderDetailActivity extends BaseActivity implements TViewUpdate {
    /**
     * These three fields are package-visible so the binding class can assign them, and findByID
     * does not look them up.
     */
    @BindView(R.id.addressTV)
    TextView addressTV;
    @BindView(R.id.phoneTV)
    TextView phoneTV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    private ImageView bannerImg;
    private TextView tv1, timeTV, tv5, integralTV, amountTV, moneyTV, stateTV, codeTV;
    private TextView remainingTV, clickBtn, orderNum, payTV, orderTime;
    private Context mContext = null;
    /**
     * Sent to the map screen as the coordinates extras "lo" and "la".
     */
    private Long lo, la;
    /**
     * Both are filled from the detail response, and the address click handler reads them.
     */
    private String providerShortName, providerAddress;
    /**
     * The order id as a String. It is reused for reloads, for the pay intent and for orderEnd.
     */
    private String ID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mContext = this;
        parkPresent = new ParkPresent(this, this);
        // initListener attaches handlers to tv5 and clickBtn, which are only assigned in findByID.
        findByID();
        ID = getIntent().getStringExtra("id");
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // Integer.valueOf throws NumberFormatException if the "id" extra is missing or not
        // numeric.
        parkPresent.orderHistoryDetail(mContext, Integer.valueOf(ID));
    }

    @Override
    protected void initTitle() {
        TextView tv = findViewById(R.id.txtTitle);
        tv.setText("商品详情");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the "null" text that String.valueOf produces for a missing key.
                // Before the detail has loaded the field is still null, so this branch shows the
                // toast.
                if (providerAddress == null || providerAddress.equals("") || providerAddress.equals("null")) {
                    ToastUtils.show("地址格式不正确,无法定位");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", providerShortName);
                    intent.putExtra("address", providerAddress);
                    intent.putExtra("lo", lo);
                    intent.putExtra("la", la);
                    intent.setClass(MyOrderDetailActivity.this, GoodsMapActivity.class);
                    startActivity(intent);
                }
            }
        });

        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action depends on the label that setViewContent gave it. "去支付"
                // opens payment, and any other clickable label ends the order. Changing the label
                // text there means changing this comparison too.
                if (clickBtn.getText().toString().trim().equals("去支付")) {
                    Intent payIntent = new Intent();
                    payIntent.putExtra("orderId", ID);
                    payIntent.putExtra("startType", "1");
                    payIntent.setClass(MyOrderDetailActivity.this, ExchangeActivity.class);
                    startActivity(payIntent);
                    // This screen is finished, so leaving the exchange screen does not return to
                    // this detail screen.
                    finish();
                } else {
                    orderEnd();
                }
            }
        });
    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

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
    public void setViewContent(Message msg) {
        // what 0 carries the detail map in obj, what 1 asks for a reload, and -2 and any other
        // code carry a message in obj.
        if (msg.what == 0) {
            Map map = (Map) msg.obj;
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            // A null or empty map leaves every view as it was and shows only a toast; the dialog
            // is already closed above.
            if (map == null || map.size() == 0) {
                ToastUtils.show("加载失败");
                return;
            }
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
            // Glide shows loadpic while the image loads and defaulticon if it fails to load.
            Glide.with(this).load(String.valueOf(map.get("productImg"))).apply(options.error(R.mipmap.defaulticon)).into(bannerImg);
            tv1.setText(String.valueOf(map.get("productTitle")));
            // The prefix defaults to the paid label. Only the pending payment state switches it to the
            // unpaid label.
            String orderState = "已支付：";
            if (String.valueOf(map.get("orderState")).equals("已领取")) {
                orderState = "已支付：";
                stateTV.setTextColor(getResources().getColor(R.color.cyan_color_new));
            } else if (String.valueOf(map.get("orderState")).equals("下单成功，待付款")) {
                orderState = "待支付：";
                stateTV.setTextColor(getResources().getColor(R.color.red_color_new));
            } else {
                stateTV.setTextColor(getResources().getColor(R.color.text_color_new));
            }
            String payType = String.valueOf(map.get("productPayType"));
            String productPoint = String.valueOf(map.get("productPoint"));
            String productPrice = String.valueOf(map.get("productPrice"));
            String totalPoint = String.valueOf(map.get("totalPoint"));
            String total = String.valueOf(map.get("total"));
            // Pay type 1 is points, 2 is cash and 3 is both. For example, type 3 with productPrice
            // 20, productPoint 100, total 20 and totalPoint 100 in the pending state gives "￥20
            // 100积分" and "待支付：20现金 100积分". Any other type leaves both views unchanged.
            if (payType.equals("1")) {
                integralTV.setText(productPoint + "积分");
                payTV.setText(orderState + totalPoint + "积分");
            } else if (payType.equals("2")) {
                integralTV.setVisibility(View.VISIBLE);
                integralTV.setText("￥" + productPrice);
                payTV.setText(orderState + total + "现金");
            } else if (payType.equals("3")) {
                integralTV.setText("￥" + productPrice + " " + productPoint + "积分");
                payTV.setText(orderState + total + "现金 " + totalPoint + "积分");
            }

            String endDate = String.valueOf(map.get("endTime"));
            // String.valueOf never returns null, so a missing end time is caught by the "null"
            // text check.
            if (endDate == null || endDate.equals("null") || endDate.equals("")) {
                timeTV.setText("兑换截止时间：----");
            } else {
                timeTV.setText("兑换截止时间：" + map.get("endTime"));
            }
            tv5.setText("商户地址：" + map.get("providerAddress"));
            providerAddress = String.valueOf(map.get("providerAddress"));
            stateTV.setText(String.valueOf(map.get("orderState")));
            orderNum.setText("订单号：" + map.get("orderNum"));
            orderTime.setText("下单时间：" + map.get("createTime"));
            String code = String.valueOf(map.get("orderCode"));
            // A missing or empty redemption code shows dashes in place of a value; the receiver
            // fields below follow the same pattern.
            if (code.equals("null") || code.equals("") || code.equals("null")) {
                codeTV.setText("兑换码：----");
            } else {
                codeTV.setText("兑换码：" + map.get("orderCode"));
            }
            String nameStr = String.valueOf(map.get("receiver"));
            if (nameStr.equals("null") || nameStr.equals("") || nameStr.equals("null")) {
                nameTV.setText("收货人：----");
            } else {
                nameTV.setText("收货人：" + nameStr);
            }
            String phoneStr = String.valueOf(map.get("receiverPhone"));
            if (phoneStr.equals("null") || phoneStr.equals("") || phoneStr.equals("null")) {
                phoneTV.setText("手机号：----");
            } else {
                phoneTV.setText("手机号：" + phoneStr);
            }
            String addressStr = String.valueOf(map.get("receiverAddress"));
            if (addressStr.equals("null") || addressStr.equals("") || addressStr.equals("null")) {
                addressTV.setText("收货地址：----");
            } else {
                addressTV.setText("收货地址：" + addressStr);
            }
            // Three state texts count as awaiting pickup and get a clickable confirm button. The
            // pending payment state gets a clickable pay button. Every other state greys the
            // button out, makes it unclickable and shows the state text as its label.
            if (String.valueOf(map.get("orderState")).equals("待领取") || String.valueOf(map.get("orderState")).equals("未领取")
                    || String.valueOf(map.get("orderState")).equals("支付成功，待领取")) {
                clickBtn.setBackgroundColor(getResources().getColor(R.color.main_color_new));
                clickBtn.setClickable(true);
                clickBtn.setText("确认领取");
            } else if (String.valueOf(map.get("orderState")).equals("下单成功，待付款")) {
                clickBtn.setBackgroundColor(getResources().getColor(R.color.main_color_new));
                clickBtn.setClickable(true);
                clickBtn.setText("去支付");
            } else {
                clickBtn.setBackgroundColor(getResources().getColor(R.color.background_color));
                clickBtn.setClickable(false);
                clickBtn.setText(String.valueOf(map.get("orderState")));
            }

            providerShortName = String.valueOf(map.get("providerShortName"));
            providerAddress = String.valueOf(map.get("optPos"));
            // providerAddress ends up holding the response's providerAddress value, which the
            // address click handler checks and passes on.
            providerAddress = String.valueOf(map.get("providerAddress"));
        } else if (msg.what == 1) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            parkPresent.orderHistoryDetail(mContext, Integer.valueOf(ID));
        }  else if (msg.what == -2) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            ToastUtils.show(msg.obj.toString());
        } else {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            ToastUtils.show(msg.obj.toString());
        }
    }

    @Override
    public void setToastShow(String repStr, int type) {

    }


    /**
     * Resolves every view that the binding class does not assign; it must run before initListener
     * and setViewContent use these views.
     */
    private void findByID() {
        bannerImg = findViewById(R.id.bannerImg);
        tv1 = findViewById(R.id.tv1);
        timeTV = findViewById(R.id.timeTV);

        tv5 = findViewById(R.id.tv5);


        integralTV = findViewById(R.id.integralTV);
        amountTV = findViewById(R.id.amountTV);
        moneyTV = findViewById(R.id.moneyTV);
        remainingTV = findViewById(R.id.remainingTV);
        clickBtn = findViewById(R.id.clickBtn);
        stateTV = findViewById(R.id.stateTV);
        orderNum = findViewById(R.id.orderNum);
        payTV = findViewById(R.id.payTV);
        orderTime = findViewById(R.id.orderTime);
        codeTV = findViewById(R.id.codeTV);
    }

    /**
     * Shows a loading dialog and asks the presenter to end the order by its String id.
     * setViewContent closes that dialog whatever what code it receives.
     */
    private void orderEnd() {
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.orderEnd(mContext, ID);
    }

}
