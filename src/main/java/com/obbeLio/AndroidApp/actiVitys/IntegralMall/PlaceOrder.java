/*
 * Shows one mall item passed in the launching Intent, lets the user pick a quantity and enter
 * receiver details, and then submits an order. initView fills the screen from the MallListItem
 * according to its pay type: '1' is points, '2' is cash and '3' is cash plus points. onClick
 * recomputes the total on each quantity change, enforces the purchase limit and stock, validates
 * the form and passes a parameter map to ParkPresent.submitOrder. setViewContent reacts to result
 * messages: code -3 shows an error, and code 2 opens ExchangeActivity with the new order id. The
 * item, goodCount and the cartListNumTV text carry state between these steps.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ButtonUtils;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayResultListener;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements TViewUpdate so that ParkPresent can be built with this activity as its view callback;
 * the PayResultListener callbacks are left empty.
 */
public class PlaceOrder  extends BaseActivity implements TViewUpdate, PayResultListener {

    /**
     * Set to this activity in initView and passed to submitOrder; it is null until then.
     */
    private Context context = null;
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
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.integralTV)
    TextView integralTV;
    @BindView(R.id.oldMoney)
    TextView oldMoney;
    @BindView(R.id.changeAddress)
    TextView changeAddress;
    @BindView(R.id.merchantName)
    TextView merchantName;
    @BindView(R.id.merchantPhone)
    TextView merchantPhone;
    @BindView(R.id.merchantAddress)
    TextView merchantAddress;
    @BindView(R.id.cart_list_reduceBtn)
    LinearLayout cartListReduceBtn;
    @BindView(R.id.cart_list_numTV)
    TextView cartListNumTV;
    @BindView(R.id.cart_list_addBtn)
    LinearLayout cartListAddBtn;
    @BindView(R.id.alertTV)
    TextView alertTV;
    @BindView(R.id.payBtn)
    TextView payBtn;
    @BindView(R.id.nameTV)
    EditText nameTV;
    @BindView(R.id.phoneTV)
    EditText phoneTV;
    @BindView(R.id.addressTV)
    EditText addressTV;

    /**
     * Placeholder until initView replaces it with the 'item' extra. The quantity buttons write the
     * chosen count back into it with setGoodsButNum, and it is forwarded to ExchangeActivity.
     */
    private MallListItem item = new MallListItem();
    /**
     * Stock taken from item.getCounts() in initView; the add button and the pay check parse it as
     * the upper bound for the quantity.
     */
    private String goodCount = "0";
    /**
     * Optional id from the 'UID' extra; it is sent as sadId only when it is non-empty and the
     * item's getIsSad() is 1.
     */
    private String UID = "";
    /**
     * Holds the full provider name from getProviderName() and is passed as 'name' to the map
     * screen.
     */
    private String providerShortName;
    /**
     * Kept for the address click, which rejects null, empty and the literal text 'null'.
     */
    private String providerAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        context = this;
        // The presenter gets this activity both as its context and as its TViewUpdate view.
        parkPresent = new ParkPresent(this, this);

        Intent intent = getIntent();
        UID = intent.getStringExtra("UID");
        // The launcher must supply 'item'; without it item is null and the getter calls below
        // throw NullPointerException.
        item = (MallListItem) intent.getSerializableExtra("item");

        txtTitle.setText("下单");
        goodsTitle.setText(item.getTitleStr());

        // The first price line shows the unit price without any quantity factor; the quantity
        // buttons later replace it with totals.
        if (item.getPayType().equals("1")) { //积分

            String integStr = item.getIntegralStr();
            // Null, empty, the literal 'null' and '0' all display as 0 points.
            if (item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0")) {
                integStr = "0";
            }
            integralTV.setText(integStr + " 积分");
        } else if (item.getPayType().equals("2")) { //现金

            String moneyStr = item.getNowPrice();
            if (moneyStr == null || moneyStr.equals("") || moneyStr.equals("null") || moneyStr.equals("0")) {
                moneyStr = "0";
            }
            integralTV.setText("￥ " + moneyStr + " 元");
        } else if (item.getPayType().equals("3")) { //现金+积分

            String moneyStr = item.getNowPrice();
            String integStr = item.getIntegralStr();
            // Pay type 3 uses StrUtils.isEmpty instead of the explicit checks and puts both
            // amounts on one line, e.g. money '12' and points '50' give '￥ 12 元50 积分'.
            if (StrUtils.isEmpty(moneyStr)) {
                moneyStr = "0";
            }
            if (StrUtils.isEmpty(integStr)) {
                integStr = "0";
            }
            integralTV.setText("￥ " + moneyStr + " 元" + integStr + " 积分");
        }

        changeAddress.setText("商品兑换地点：" + item.getProviderAddress());
        merchantName.setText("商户名称：" + item.getProviderName());
        providerShortName = item.getProviderName();
        merchantPhone.setText(item.getProviderPhone());
        merchantAddress.setText(item.getProviderAddress());
        providerAddress = item.getProviderAddress();

        goodCount = item.getCounts();
        String oldPrice = item.getMoneyStr();
        // The original price is shown struck through only when it is a real non-zero value;
        // otherwise the view is removed from the layout.
        if (oldPrice != null && !oldPrice.equals("") && !oldPrice.equals("null") && !oldPrice.equals("0")) {
            oldMoney.setText(oldPrice + "元");
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through.
            oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            oldMoney.setVisibility(View.VISIBLE);
        } else {
            oldMoney.setVisibility(View.GONE);
        }

        //限购
        if (StrUtils.isEmpty(item.getAllum()) || item.getAllum().equals("0") || item.getAllum().equals("null")) {
            alertTV.setVisibility(View.GONE);
        } else {
            alertTV.setVisibility(View.VISIBLE);
            alertTV.setText("当前用户限制购买" + item.getAllum() + "件,您当前可购买" + item.getBuCount() + "件");
        }


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_placeorder;
    }

    @Override
    public Context getContext() {
        return null;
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
    public void setViewContent(final Message msg) {


        // what -3 carries an error text in obj; the text is shown and the loading dialog opened by
        // the pay click is closed.
        if (msg.what == -3) {
            ToastUtils.show(msg.obj.toString());
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
        } else if (msg.what == 2) {
            // what 2 carries a Map; String.valueOf turns a missing orderId into the text 'null',
            // and that text is still forwarded.
            Map map = (Map) msg.obj;
            String order_stateid = String.valueOf(map.get("orderStateId"));
            String order_id = String.valueOf(map.get("orderId"));

            Intent intent = new Intent();
            // The item carries the quantity last set by the buttons into the next screen.
            intent.putExtra("item", item);
            intent.putExtra("orderId", order_id);
            intent.putExtra("startType", "0");
            intent.setClass(PlaceOrder.this, ExchangeActivity.class);
            startActivity(intent);

            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

        }

    }


    /**
     * Handles the six click views wired in PlaceOrder_ViewBinding and dispatches on the view id.
     */
    @OnClick({R.id.bacBtn, R.id.merchantPhone, R.id.merchantAddress, R.id.cart_list_reduceBtn, R.id.cart_list_addBtn, R.id.payBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.merchantPhone:
                callPhone(merchantPhone.getText().toString().trim());

                break;
            case R.id.merchantAddress:
                // The map screen needs a usable address, so the literal 'null' is rejected as
                // well.
                if (providerAddress == null || providerAddress.equals("") || providerAddress.equals("null")) {
                    ToastUtils.show("地址格式不正确,无法定位");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", providerShortName);
                    intent.putExtra("address", providerAddress);
                    intent.setClass(PlaceOrder.this, GoodsMapActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.cart_list_reduceBtn:
                // The displayed count text is the only record of the chosen quantity, so it is
                // parsed again on every click.
                int countNum = Integer.valueOf(cartListNumTV.getText().toString().trim());
                // The quantity never drops below 1: at 1 a toast is shown and nothing changes.
                if (countNum > 1) {
                    countNum--;
                    cartListNumTV.setText(String.valueOf(countNum));
                    item.setGoodsButNum(String.valueOf(countNum));
                    if (item.getPayType().equals("1")) { //积分

                        String integStr = item.getIntegralStr();
                        if (item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0")) {
                            integStr = "0";
                        }
                        // Total points are unit points × quantity, e.g. '200' at 3 pieces shows
                        // '600 积分'.
                        integralTV.setText(Integer.valueOf(integStr) * countNum + " 积分");
                    } else if (item.getPayType().equals("2")) { //现金

                        String moneyStr = item.getNowPrice();
                        if (moneyStr == null || moneyStr.equals("") || moneyStr.equals("null") || moneyStr.equals("0")) {
                            moneyStr = "0";
                        }
                        // The cash total is unit price × quantity formatted to two decimals, e.g.
                        // '12.5' at 3 pieces gives '￥ 37.50 元'.
                        Double doubleMoney = Double.parseDouble(moneyStr);
                        Double payMoney = doubleMoney * countNum;

                        integralTV.setText("￥ " + String.format("%.2f", payMoney) + " 元");
                    } else if (item.getPayType().equals("3")) { //现金+积分

                        String moneyStr = item.getNowPrice();
                        String integStr = item.getIntegralStr();
                        if (StrUtils.isEmpty(moneyStr)) {
                            moneyStr = "0";
                        }
                        if (StrUtils.isEmpty(integStr)) {
                            integStr = "0";
                        }
                        Double doubleMoney = Double.parseDouble(moneyStr);
                        Double payMoney = doubleMoney * countNum;
                        // Both totals scale with the quantity, e.g. money '10' and points '50' at
                        // 2 pieces give '￥ 20.00 元100 积分'.
                        integralTV.setText("￥ " + String.format("%.2f", payMoney) + " 元" + Integer.valueOf(integStr) * countNum + " 积分");
                    }
                } else {
                    ToastUtils.show("商品个数不能少于1");
                }

                break;
            case R.id.cart_list_addBtn:

                int countNum1 = Integer.valueOf(cartListNumTV.getText().toString().trim());
                int maxGoodCount = Integer.valueOf(goodCount);
                int buyCount = Integer.valueOf(item.getBuCount());
                // The purchase limit is checked before stock and ends the click early. With
                // buCount 2 and stock 5, a count of 2 stays at 2 and the limit toast is shown.
                if (countNum1 >= buyCount) {
                    ToastUtils.show("当前商品限购" + buyCount + "件");
                    return;
                }
                // When the count has already reached stock, nothing changes; otherwise it goes up
                // by one and the total is recomputed as in the reduce case.
                if (countNum1 >= maxGoodCount) {
                    ToastUtils.show("库存不足");
                } else {
                    countNum1++;
                    item.setGoodsButNum(String.valueOf(countNum1));
                    if (item.getPayType().equals("1")) { //积分

                        String integStr = item.getIntegralStr();
                        if (item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0")) {
                            integStr = "0";
                        }
                        integralTV.setText(Integer.valueOf(integStr) * countNum1 + " 积分");
                    } else if (item.getPayType().equals("2")) { //现金

                        String moneyStr = item.getNowPrice();
                        if (moneyStr == null || moneyStr.equals("") || moneyStr.equals("null") || moneyStr.equals("0")) {
                            moneyStr = "0";
                        }
                        Double doubleMoney = Double.parseDouble(moneyStr);
                        Double payMoney = doubleMoney * countNum1;

                        integralTV.setText("￥ " + String.format("%.2f", payMoney) + " 元");
                    } else if (item.getPayType().equals("3")) { //现金+积分

                        String moneyStr = item.getNowPrice();
                        String integStr = item.getIntegralStr();
                        if (StrUtils.isEmpty(moneyStr)) {
                            moneyStr = "0";
                        }
                        if (StrUtils.isEmpty(integStr)) {
                            integStr = "0";
                        }
                        Double doubleMoney = Double.parseDouble(moneyStr);
                        Double payMoney = doubleMoney * countNum1;
                        integralTV.setText("￥ " + String.format("%.2f", payMoney) + " 元" + Integer.valueOf(integStr) * countNum1 + " 积分");
                    }
                    cartListNumTV.setText(String.valueOf(countNum1));
                }

                break;
            case R.id.payBtn:
                // Continues only when ButtonUtils.isFastClick() returns true.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // countNum and buyCount were declared in earlier cases. Java gives all cases one
                // switch-block scope, so they are reused here by assignment.
                countNum = Integer.valueOf(cartListNumTV.getText().toString().trim());
                int maxCount = Integer.valueOf(goodCount);
                buyCount = Integer.valueOf(item.getBuCount());
                // These checks are strict (>), so a count equal to the limit or to the stock is
                // accepted, which matches where the add button stops.
                if (countNum > buyCount) {
                    ToastUtils.show("当前商品限购" + buyCount + "件");
                    return;
                }
                if (countNum > maxCount) {
                    ToastUtils.show("库存不足");
                    return;
                }
                // Receiver name, phone presence, phone format via SystemUtil.isMobileNumber and
                // address are checked in this order; the first failure shows its toast and stops
                // the submit.
                if (StrUtils.isEmpty(nameTV.getText().toString().trim())) {
                    ToastUtils.show("收货人姓名");
                    return;
                }

                if (StrUtils.isEmpty(phoneTV.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (SystemUtil.isMobileNumber(phoneTV.getText().toString().trim())) {

                } else {
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                if (StrUtils.isEmpty(addressTV.getText().toString().trim())) {
                    ToastUtils.show("请输入具体地址");
                    return;
                }
                String idStr = item.getIdStr();
                // The dialog is stored in the inherited loadDialog so that setViewContent can
                // close it when a result message arrives.
                loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
                HashMap<String, Object> map = new HashMap<>();
                map.put("productId", idStr);
                map.put("addressId", item.getAddressID());
                // count is sent as the displayed text, which is the same value validated above.
                map.put("count", cartListNumTV.getText().toString().trim());
                map.put("receiver", nameTV.getText().toString().trim());
                map.put("receiverPhone", phoneTV.getText().toString().trim());
                map.put("receiverAddress", addressTV.getText().toString().trim());
                // sadId is added only when a UID came with the intent and the item has getIsSad()
                // == 1.
                if (!StrUtils.isEmpty(UID) && item.getIsSad() == 1) {
                    map.put("sadId", UID);
                }
                parkPresent.submitOrder(context, map);


                break;
        }
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setToastShow(String toastStr, int showType) {

    }

    /**
     * The payment callbacks have no effect on this screen.
     */
    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }
}
