/*
 * Shows the checkout screen for a points-mall item and starts paying for its order. initView fills
 * the screen in one of two ways: from a MallListItem passed in the Intent when startType is "0",
 * or else by asking ParkPresent for the order's details, which arrive later in setViewContent as
 * what 0. The pay button reads orderTyle and payTypeIndex, set by that display code and by the
 * channel toggles, and sends a points redemption or an online payment request; the replies come
 * back through setViewContent as what 1, 2 or 3. Outcomes of the outside payment flows arrive
 * through the PayResultListener callbacks registered in onCreate or through the "payBack" event,
 * and a success opens a dialog that leads home or to the order detail.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.ElectricApp;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayListenerUtils;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayResultListener;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's TViewUpdate view and as a payment listener; setViewContent is the only
 * view callback here with real work, the other TViewUpdate methods are empty or return null.
 */
public class ExchangeActivity extends BaseActivity implements TViewUpdate,PayResultListener {
    private Context mContext = null;
    private TextView goodsTitle;
    private TextView integralTV;
    private TextView oldMoney;
    private TextView payType;
    private TextView needPayNum;
    private TextView payBtn;
    private LinearLayout wxPay;
    private ImageView wxImg;
    private LinearLayout aliPay;
    private ImageView alImg;
    private RelativeLayout pay_pointBg;
    private LinearLayout pay_moneyBg;

    /**
     * Starts at 0, so the wx channel is used until aliPay is tapped; it is read only when
     * orderTyle is 2 or 3.
     */
    private Integer payTypeIndex = 0;   //payTypeIndex==0为微信支付 =1为支付宝支付
    /**
     * Starts at 1, so if no pay-type branch below matches, the pay button sends a points
     * redemption.
     */
    private Integer orderTyle = 1;      //orderTyle==1为积分兑换  2为现金支付  3为积分+现金

    private TextView merchantName;
    private TextView merchantPhone;
    private TextView merchantAddress;
    private TextView buyNum;
    private TextView changeAddress;
    private String   providerAddress;
    private String   providerPhone;
    private String   providerShortName;

    /**
     * Read from the Intent in both start modes; every pay request and the success dialog use it,
     * and the detail load parses it with Integer.valueOf, so it must hold an integer in that mode.
     */
    private String orderId;//订单ID（用于传参）

    /**
     * Replaced by the Intent's item when startType is "0"; in the other mode this same instance is
     * filled from the detail map in setViewContent.
     */
    private MallListItem item = new MallListItem();

    private String orderStateId;

    private String ID;
    private String goodsCode = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the PayListenerUtils singleton so onPayError and onPayCancel reach this
        // screen; the matching removeListener call is in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        // Passes this activity twice, as the context and as the TViewUpdate whose setViewContent
        // receives the presenter's replies.
        parkPresent = new ParkPresent(this, this);
        mContext = this;
        // Has to run before any setText below, since every view field is null until findByID binds
        // it.
        findByID();
        Intent BF_intent = getIntent();
        String StartTypeStr = BF_intent.getStringExtra("startType");
        orderId = BF_intent.getStringExtra("orderId");
        // "0" means the item travels with the Intent and totals are computed locally; any other
        // value loads the order by id and takes its totals from the server.
        if (StartTypeStr.equals("0")) {
            item = (MallListItem) BF_intent.getSerializableExtra("item");
            goodsTitle.setText(item.getTitleStr());
            buyNum.setText("购买数量："+item.getGoodsButNum());
            String needPayNumStr = "";

            // Pay type "1" is points only, "2" cash only, "3" points plus cash; each branch sets
            // orderTyle to match and shows the matching price panels.
            if (item.getPayType().equals("1")) {            //积分兑换
                String ItemIntegralStr = item.getIntegralStr();
                // Null, empty, the literal "null" and "0" all count as zero; the literal "null"
                // matters because values built with String.valueOf from a missing map key read
                // "null".
                if (item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0")) {
                    ItemIntegralStr = "0";
                }
                // Per-unit points times quantity, e.g. "50" points and quantity "3" give 150.0,
                // shown as "150.0积分" because a double keeps its decimal when joined to a string.
                double intValue = Double.parseDouble(ItemIntegralStr) * Integer.valueOf(item.getGoodsButNum());
                needPayNumStr = intValue + "积分";
                integralTV.setText(ItemIntegralStr + " 积分");
                orderTyle = 1;

                pay_pointBg.setVisibility(View.VISIBLE);
                pay_moneyBg.setVisibility(View.GONE);

            } else if (item.getPayType().equals("2")) {     //现金支付
                String ItemmoneyNum = item.getNowPrice();
                if (ItemmoneyNum == null || ItemmoneyNum.equals("") || ItemmoneyNum.equals("null") || ItemmoneyNum.equals("0")) {
                    ItemmoneyNum = "0";
                }
                Integer countInt = Integer.valueOf(item.getGoodsButNum());
                Double ItemPriceInt = Double.valueOf(Double.parseDouble(ItemmoneyNum));
                double openMoney = countInt;
                double kaititoal = ItemPriceInt * openMoney;
                // Cash is rounded to two places, e.g. price "9.9" and quantity "2" give 19.8,
                // shown as "19.80元".
                needPayNumStr = String.format("%.2f", kaititoal) + "元";
                integralTV.setText("￥ " + ItemmoneyNum + " 元");
                orderTyle = 2;

                pay_pointBg.setVisibility(View.GONE);
                pay_moneyBg.setVisibility(View.VISIBLE);

            } else if (item.getPayType().equals("3")){      //积分+现金
                String ItemmoneyNum = item.getNowPrice();
                String ItemIntegralStr = item.getIntegralStr();

                // This branch relies on StrUtils.isEmpty instead of the four-way test used above,
                // so what counts as blank is whatever that helper decides.
                ItemmoneyNum = StrUtils.isEmpty(ItemmoneyNum) ?"0" :ItemmoneyNum ;
                ItemIntegralStr = StrUtils.isEmpty(ItemIntegralStr) ?"0" :ItemIntegralStr ;

                Double ItemPriceInt = Double.parseDouble(ItemmoneyNum)*Integer.valueOf(item.getGoodsButNum());
                Double BUyIntegral  = Double.parseDouble(ItemIntegralStr)*Integer.valueOf(item.getGoodsButNum());
                // E.g. price "5", points "20", quantity "2" give "10.00元40.0积分"; only the cash
                // part is formatted to two places.
                needPayNumStr = String.format("%.2f", ItemPriceInt)+"元"+ BUyIntegral + "积分";
                integralTV.setText("￥ "+ItemmoneyNum +" 元"+ItemIntegralStr +" 积分");
                orderTyle = 3;

                pay_pointBg.setVisibility(View.VISIBLE);
                pay_moneyBg.setVisibility(View.VISIBLE);

            }

            needPayNum.setText(needPayNumStr);
            changeAddress.setText("商品兑换地点：" + item.getProviderAddress());
            merchantName.setText("商户名称：" + item.getProviderName());
            // Name and address are kept in fields because the merchantAddress click handler needs
            // them later.
            providerShortName = item.getProviderName();
            merchantPhone.setText(item.getProviderPhone());
            merchantAddress.setText(item.getProviderAddress());
            providerAddress = item.getProviderAddress();
            String OldmoneyStr = item.getMoneyStr();
            // The old price is hidden when blank or "0"; otherwise it is shown struck through as
            // the price before discount.
            if (OldmoneyStr == null || OldmoneyStr.equals("") || OldmoneyStr.equals("null") || OldmoneyStr.equals("0")) {
                oldMoney.setVisibility(View.GONE);
            } else {
                oldMoney.setText(OldmoneyStr + "元");
                // setFlags replaces every paint flag with these two, so anti-aliasing has to be
                // listed again next to the strike-through.
                oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中间划线
                oldMoney.setVisibility(View.VISIBLE);
            }
        } else {
            // This dialog is closed in setViewContent once the detail reply arrives.
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            parkPresent.orderHistoryDetail(mContext,Integer.valueOf(orderId));
        }
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.bacBtn);
        title.setText("兑换");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        merchantAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GoodsMapActivity only for a non-empty address that is not the literal
                // "null" left by String.valueOf; otherwise it shows a toast.
                if (providerAddress != null && !providerAddress .equals("") && !providerAddress .equals("null")){
                    Intent intent = new Intent();
                    intent.putExtra("name",providerShortName );
                    intent.putExtra("address",providerAddress );
                    intent.setClass(ExchangeActivity.this,GoodsMapActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtils.show("地址格式不正确,无法定位");
                }
            }
        });
        merchantPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the number as it is displayed, trimmed of surrounding spaces.
                callPhone(merchantPhone.getText().toString().trim());
            }
        });
        // orderTyle 1 redeems points directly; 2 and 3 both go through the online channel picked
        // by payTypeIndex, since the mixed type pays its cash part online.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //orderTyle==1为积分兑换  2为现金支付  3为积分+现金（现金部分在线支付）     orderId：订单ID
                if (orderTyle == 1) {
                    loadDialog = WeiboDialogUtils.createLoadingDialog(ExchangeActivity.this, "加载中...");
                    // A points success comes back as what 3, which opens the success dialog.
                    parkPresent.payForPoints(mContext, orderId);     //积分兑换
                } else if (orderTyle == 2 || orderTyle == 3) {
                    if (payTypeIndex == 0) {
                        //wx
                        //微信支付
                        if (!ElectricApp.getWxapi().isWXAppInstalled()){
                            // Returns before creating a loading dialog, so there is nothing left
                            // to close.
                            ToastUtils.show("请先安装微信");
                            return;
                        }
                        loadDialog = WeiboDialogUtils.createLoadingDialog(ExchangeActivity.this, "加载中...");
                        // The reply arrives as what 2, carrying the signed request under
                        // data.signMap.
                        parkPresent.wxPay(mContext, orderId);       //微信付款
                    } else {
                        //ali
                        loadDialog = WeiboDialogUtils.createLoadingDialog(ExchangeActivity.this, "加载中...");
                        // The reply arrives as what 1, carrying the request string under
                        // aliResult.
                        parkPresent.aliPay(mContext, orderId);       //支付宝付款
                    }

                }
            }
        });
        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two toggles always leave one image chosen and one not, and set payTypeIndex
                // to the matching channel.
                wxImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
                alImg.setImageDrawable(getResources().getDrawable(R.mipmap.nochoose));
                payTypeIndex = 0;
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxImg.setImageDrawable(getResources().getDrawable(R.mipmap.nochoose));
                alImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
                payTypeIndex = 1;
            }
        });
    }

    /**
     * Dispatches on what: 0 is order details, 1 the ali request, 2 the wx request, 3 points
     * success, and any other code is shown as a toast built from obj.
     */
    @Override
    public void setViewContent(Message mValue) {

        // Runs for every reply, so failures also stop the loading spinner.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (mValue.what == 0) {
            Map mMap = (Map) mValue.obj;
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            // A null or empty map stops here with a toast, leaving the views as the layout defines
            // them.
            if (mMap == null || mMap.size() == 0) {
                ToastUtils.show("加载失败");
                return;
            }
            // Each value goes through String.valueOf, so a missing key becomes the text "null",
            // which the blank checks below treat as zero or hide.
            item.setIdStr(String.valueOf(mMap.get("id")));
            item.setPayType(String.valueOf(mMap.get("productPayType")));            //商品支付方式（1：积分兑换，2：现金支付；3：积分+现金支付）
            item.setIntegralStr(String.valueOf(mMap.get("productPoint")));          //积分价格
            item.setMoneyStr(String.valueOf(mMap.get("oldPrice")));                  //原价
            item.setNowPrice(String.valueOf(mMap.get("productPrice")));             //实际价格

            item.setTitleStr(String.valueOf(mMap.get("productTitle")));
            item.setImageStr(String.valueOf(mMap.get("showImg")));                  //商品的展示图(缩略图)
            item.setGoodDetails(String.valueOf(mMap.get("remark")));                 //商品详情
            item.setGoodImg(String.valueOf(mMap.get("infoImg")));                   //内容图

            item.setProviderName(String.valueOf(mMap.get("providerName")));
            // The same providerName value fills both the name and the short name.
            item.setProviderShortName(String.valueOf(mMap.get("providerName")));
            item.setProviderPhone(String.valueOf(mMap.get("providerPhone")));
            item.setProviderAddress(String.valueOf(mMap.get("providerAddress")));

            item.setCounts(String.valueOf(mMap.get("counts")));
            item.setGoodsButNum(String.valueOf(mMap.get("count")));

            goodsTitle.setText(item.getTitleStr()); //标题

            // In this mode the totals come from the server rather than being computed here: points
            // shows totalPoint, cash shows total, and mixed shows both.
            String TotalMoneyStr = String.valueOf(mMap.get("totalPoint")); //需要兑付的积分数量
            String TotalMoneyStr2 = String.valueOf(mMap.get("total")); //购买的价格

            if (item.getPayType().equals("1")) {        //积分兑换
                String ItemIntegralStr = item.getIntegralStr();
                if (item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0")) {
                    ItemIntegralStr = "0";
                }
                integralTV.setText(ItemIntegralStr + " 积分");                                   //积分单价
                double intValue = Double.parseDouble(ItemIntegralStr) * Integer.valueOf(item.getGoodsButNum());

                pay_pointBg.setVisibility(View.VISIBLE);
                pay_moneyBg.setVisibility(View.GONE);

                //orderTyle==1为积分兑换  2为现金支付  3为积分+现金
                orderTyle = 1;
                // Button labels are set only on this detail path; the Intent path keeps whatever
                // text the layout gives.
                payBtn.setText("立即兑换");
                needPayNum.setText(TotalMoneyStr + "积分");                                   //需要的积分
            } else if (item.getPayType().equals("2")) {
                String ItemmoneyNum = item.getNowPrice();
                if (ItemmoneyNum == null || ItemmoneyNum.equals("") || ItemmoneyNum.equals("null") || ItemmoneyNum.equals("0")) {
                    ItemmoneyNum = "0";
                }
                integralTV.setText("￥ " + ItemmoneyNum + " 元");
                // For cash orders the displayed total is swapped to the server's cash total.
                TotalMoneyStr = TotalMoneyStr2;

                pay_pointBg.setVisibility(View.GONE);
                pay_moneyBg.setVisibility(View.VISIBLE);

                orderTyle = 2;
                payBtn.setText("确认支付");
                needPayNum.setText(TotalMoneyStr + "现金");              //需要的现金（ 购买数量 * 单价 ）
            } else if (item.getPayType().equals("3")){

                pay_pointBg.setVisibility(View.VISIBLE);
                pay_moneyBg.setVisibility(View.VISIBLE);

                String ItemmoneyNum = item.getNowPrice();
                String ItemIntegralStr = item.getIntegralStr();
                ItemmoneyNum = StrUtils.isEmpty(ItemmoneyNum) ?"0" :ItemmoneyNum ;
                ItemIntegralStr = StrUtils.isEmpty(ItemIntegralStr) ?"0" :ItemIntegralStr ;
                integralTV.setText("￥ "+ItemmoneyNum +" 元"+ItemIntegralStr +" 积分");
                Double ItemPriceInt = Double.parseDouble(ItemmoneyNum)*Integer.valueOf(item.getGoodsButNum());
                Double BUyIntegral  = Double.parseDouble(ItemIntegralStr)*Integer.valueOf(item.getGoodsButNum());
                double kaititoal = ItemPriceInt + BUyIntegral;

                orderTyle = 3;
                payBtn.setText("确认支付");
                // E.g. total "10.00" and totalPoint "40" are shown as "10.00现金 40积分".
                needPayNum.setText(TotalMoneyStr2 + "现金 " + TotalMoneyStr + "积分");              //需要的现金和积分

            }
            changeAddress.setText("商品兑换地点：" + item.getProviderAddress());
            merchantName.setText("商户名称：" + item.getProviderName());
            providerShortName = item.getProviderName();
            merchantPhone.setText(item.getProviderPhone());
            merchantAddress.setText(item.getProviderAddress());
            providerAddress = item.getProviderAddress();
            buyNum.setText("购买数量："+item.getGoodsButNum());

            String OldmoneyStr = item.getMoneyStr();
            if (OldmoneyStr == null || OldmoneyStr.equals("") || OldmoneyStr.equals("null") || OldmoneyStr.equals("0")) {
                oldMoney.setVisibility(View.GONE);
            } else {
                oldMoney.setText(OldmoneyStr + "元");
                oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中间划线
                oldMoney.setVisibility(View.VISIBLE);
            }
        } else if (mValue.what == 1) //支付宝支付接口
        {
            Map check = (Map) mValue.obj;
            String aliResult = String.valueOf(check.get("aliResult"));
            // Hands the ali request string to PayUtils with channel code 2; the outcome is
            // reported outside this method.
            PayUtils.getInstance(mContext).pay(2, aliResult);
        } else if (mValue.what == 2){ //微信支付接口
            Map check = (Map) mValue.obj;
            // The wx request is nested as obj, then "data", then "signMap", and is handed over
            // with channel code 1.
            Map transObj = (Map) check.get("data");
            Map signMapt = (Map) transObj.get("signMap");
            PayUtils.getInstance(mContext).pay(1, signMapt);
        }else if (mValue.what == 3) {
            //积分支付成功
            newPopWindow(orderId,"支付成功");
        }else {
            // Any other code is taken as a failure, with obj carrying the reason text.
            ToastUtils.show(mValue.obj.toString());  //支付失败的原因
        }
    }

    @Override
    public void setViewDataChange(Message mValue) {

    }

    @Override
    public void setViewHide(Message mValue) {

    }

    @Override
    public void setViewShow(Message mValue) {

    }

    @Override
    public void viewGoNext(Message mValue) {

    }

    @Override
    public void viewToBack(Message mValue) {

    }

    @Override
    public void setToastShow(String ToastStr, int code) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Binds every view field once; the handlers in initListener and the display code rely on these
     * being non-null.
     */
    private void findByID() {
        goodsTitle = (TextView) findViewById(R.id.goodsTitle);
        integralTV = (TextView) findViewById(R.id.integralTV);
        oldMoney = (TextView) findViewById(R.id.oldMoney);
        payType = (TextView) findViewById(R.id.payType);
        needPayNum = (TextView) findViewById(R.id.needPayNum);
        payBtn = (TextView) findViewById(R.id.payBtn);
        wxPay = (LinearLayout) findViewById(R.id.wxPay);
        wxImg = (ImageView) findViewById(R.id.wxImg);
        aliPay = (LinearLayout) findViewById(R.id.aliPay);
        alImg = (ImageView) findViewById(R.id.alImg);

        pay_pointBg = findViewById(R.id.pay_pointBg);
        pay_moneyBg = findViewById(R.id.pay_moneyBg);

        merchantName = (TextView) findViewById(R.id.merchantName);
        merchantPhone = (TextView) findViewById(R.id.merchantPhone);
        merchantAddress = (TextView) findViewById(R.id.merchantAddress);
        buyNum = (TextView) findViewById(R.id.buyNum);
        changeAddress = (TextView) findViewById(R.id.changeAddress);
    }


    /**
     * Builds a success dialog that cannot be cancelled by back or an outside tap, so the user has
     * to pick one of its two buttons.
     */
    private void newPopWindow(final String IDStr, String AlertLabelStr) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_exchangesucc, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView leftBtn = (TextView) view.findViewById(R.id.leftBtn);
        TextView rightBtn = (TextView) view.findViewById(R.id.rightBtn);
        TextView alertTextTV = (TextView) view.findViewById(R.id.alertTextTV);
        alertTextTV.setText(AlertLabelStr);
        dialog.show();
        // Set after show() so the full-width size applies to the window that is now shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(ExchangeActivity.this, RaiN_HomeActivity.class);
                intent.putExtra("itemIndex", "0");
                // Opens the home screen with itemIndex "0", and CLEAR_TOP drops the activities
                // above an existing home instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Passes the order id under "id", then finish() takes this checkout screen off the
                // back stack.
                intent.putExtra("id", IDStr);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(ExchangeActivity.this, MyOrderDetailActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayError() {
        //微信支付失败
        ToastUtils.show("支付失败,请重新支付");
    }

    @Override
    public void onPayCancel() {
        //用户取消微信支付
        ToastUtils.show("您已取消支付");
    }

    /**
     * Delivered on the main thread because it opens dialogs and shows toasts. "6001" is the user's
     * cancel; any other event than "9000", null included, is treated as a failure.
     */
    @Subscriber(tag = "payBack", mode = ThreadMode.MAIN)
    public void payBack(String event) {
        // TextUtils.equals is null-safe, so a null event falls through to the failure branch
        // instead of throwing.
        if (TextUtils.equals(event, "9000")) {
            newPopWindow(orderId,"支付成功，处理中");

        } else if (TextUtils.equals(event, "6001")) {
            ToastUtils.show("您已取消支付");
        } else{
            ToastUtils.show("支付失败,请重新支付");
        }
    }
}
