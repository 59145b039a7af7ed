/*
 * Shows the checkout screen for one training plan and drives its payment. initView reads the plan
 * map passed in the intent extra "map", fills in the image, title and price, and asks the
 * presenter to submit an order for the plan id. The presenter answers through setViewContent,
 * where message code 0 stores orderId. Tapping pay sends orderId to the WeChat or Alipay request
 * chosen by payType, and replies with codes 1 and 2 hand the returned sign data to PayUtils.
 * Results come back either through the PayResultListener callbacks or the "payBack" event, and a
 * success closes the screen.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.ElectricApp;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayResultListener;
import com.obbeLio.AndroidApp.utils.PayUnitls.PayUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TrainingPayActivity extends USSelectImageActivity implements TViewUpdate, PayResultListener {
  private Context context = null;
  
  @BindView(R.id.txtTitle)
  TextView txtTitle;//标题
  @BindView(R.id.backImg)
  ImageView backImg;//返回案件
  @BindView(R.id.txtLeft)
  TextView txtLeft;//左边弹窗图标
  @BindView(R.id.bacBtn)
  LinearLayout bacBtn;//返回按钮 线性布局
  @BindView(R.id.txtRight)
  TextView txtRight;//右边弹窗图标
  @BindView(R.id.img_topImg)
  ImageView imgTopImg;
  @BindView(R.id.tv_planName)
  TextView tvPlanName;
  @BindView(R.id.tv_priceTV)
  TextView tvPriceTV;
  @BindView(R.id.wxImg)
  ImageView wxImg;
  @BindView(R.id.wxPay)
  LinearLayout wxPay;
  @BindView(R.id.alImg)
  ImageView alImg;
  @BindView(R.id.aliPay)
  LinearLayout aliPay;
  @BindView(R.id.pay_moneyBg)
  LinearLayout payMoneyBg;
  @BindView(R.id.needPayNum)
  TextView needPayNum;
  @BindView(R.id.payBtn)
  TextView payBtn;
  
  private int payType = 0;//支付方式 0微信，1支付宝
  /**
   * Set only from the order-submit reply (message code 0); the pay button refuses to go on while
   * it is empty.
   */
  private String orderId;
  /**
   * Replaced in initView by the caller's map, which is expected to hold price, img, title and id;
   * String.valueOf turns a missing value into the text "null".
   */
  private Map<String, Object> train = new HashMap<>();
  private String order_price;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void initView()
  {
    context = this;
    parkPresent = new ParkPresent(this,this);
    // Unchecked cast of the Serializable extra the plan screen puts under the key "map".
    train = (Map<String, Object>)getIntent().getSerializableExtra("map");
    String price = String.valueOf(train.get("price"));
    tvPriceTV.setText("￥"+price);
    needPayNum.setText("￥"+price);
    
    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.loadpic);
    String img = String.valueOf(train.get("img"));
    // Glide shows loadpic while loading and defaulticon if loading fails.
    Glide.with(context).load(StringUtils.isEmpty(img)? "":img)
      .apply(requestOptions.error(R.mipmap.defaulticon))//加载失败
      .into(imgTopImg);
  
    tvPlanName.setText(String.valueOf(train.get("title")));
  
    // The loading dialog stays up until setViewContent dismisses it on the presenter's reply.
    promptDialog.showLoading("加载中。。");
    HashMap<String, Object> params = new HashMap<>();
    params.put("trainId",String.valueOf(train.get("id")));
    // The order is submitted as soon as the screen opens, so orderId can be ready before the user
    // taps pay.
    parkPresent.orderSubmit(context,params);
  }
  
  @Override
  protected void initListener()
  {
  
  }
  
  @Override
  protected void initData(Bundle savedInstanceState)
  {
  
  }
  
  @Override
  protected void initTitle()
  {
    txtTitle.setText("支付");
  }
  
  @Override
  protected int getContentViewId()
  {
    return R.layout.activity_training_pay;
  }
  
  @Override
  public Context getContext()
  {
    return null;
  }
  
  @Override
  public void setViewHide(Message message)
  {
  
  }
  
  @Override
  public void setViewShow(Message message)
  {
  
  }
  
  @Override
  public void setViewDataChange(Message msg)
  {
  
  }
  
  @Override
  public void setToastShow(String text, int type)
  {
  
  }
  
  @Override
  public void setViewContent(Message msg)
  {
    promptDialog.dismiss();
    // Code 0 is the order-submit reply; its orderId is kept for the later WeChat and Alipay
    // requests.
    if(msg.what==0){
      Map<String, Object> data = (Map<String, Object>)msg.obj;
      orderId = String.valueOf(data.get("orderId"));
    }else if(msg.what==1){//微信
      // WeChat reply: signMap sits at data.map.data.signMap, and every level must be present or
      // the chain throws a NullPointerException.
      Map<String, Object> data = (Map<String, Object>)msg.obj;
      Map<String, Object> map = (Map<String, Object>)data.get("map");
      Map<String, Object> data1 = (Map<String, Object>)map.get("data");
      Map<String, Object> signMap = (Map<String, Object>)data1.get("signMap");
      
      // getInstance is given this screen's context before pay is called; pay type 1 takes the sign
      // map.
      PayUtils.getInstance(context);
      PayUtils.pay(1,signMap);
    }else if(msg.what ==2){//支付宝
      // Alipay reply: the order string is read from the key "date", and pay type 2 takes it as a
      // string.
      Map<String, Object> data = (Map<String, Object>)msg.obj;
      Map<String, Object> date = (Map<String, Object>)data.get("date");
      String aliEduResult = String.valueOf(date.get("aliEduResult"));
      
      PayUtils.getInstance(context);
      PayUtils.pay(2,aliEduResult);
    }else {
      // Any other code carries a text message in msg.obj, shown as a toast.
      ToastUtils.show(msg.obj.toString());
    }
  }
  
  @Override
  public void viewToBack(Message message)
  {
  
  }
  
  @Override
  public void viewGoNext(Message message)
  {
  
  }
  
  @Override
  public void onPaySuccess() {
    ToastUtils.show("您已支付成功,可进行学习");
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
  
  /** 支付回调 */
  @Subscriber(mode = ThreadMode.MAIN, tag = "payBack")
  public void payBack(String resultStatus){
    // Runs on the main thread for events posted with the tag "payBack". Status "9000" counts as
    // paid and closes the screen, "6001" as cancelled, and anything else, including null, as
    // failed.
    if(TextUtils.equals(resultStatus, "9000")){
      ToastUtils.show("您已支付成功,可进行学习");
      finish();
    }else if(TextUtils.equals(resultStatus, "6001")){
      ToastUtils.show("您已取消支付");
    }else {
      ToastUtils.show("支付失败,请重新支付");
    }
  }
  
  /**
   * The generated binding routes clicks on these four views here; the switch tells them apart by
   * id.
   */
  @OnClick({R.id.wxPay, R.id.aliPay, R.id.payBtn, R.id.bacBtn})
  public void onClick(View view)
  {
    switch(view.getId()){
      case R.id.bacBtn:
        finish();
        break;
      case R.id.wxPay:// 微信
        // Choosing a method only records payType and swaps the choose/nochoose icons; nothing is
        // sent until payBtn is tapped.
        payType=0;
        wxImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
        alImg.setImageDrawable(getResources().getDrawable(R.mipmap.nochoose));
        break;
      case R.id.aliPay:// 支付宝
        payType=1;
        wxImg.setImageDrawable(getResources().getDrawable(R.mipmap.nochoose));
        alImg.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
        break;
      case R.id.payBtn:// 立即支付
        // Blocks payment until the order-submit reply has set orderId.
        if(StringUtils.isEmpty(orderId)||StringUtils.isEmpty(orderId)){
          ToastUtils.show("未获取到订单信息");
          return;
        }
        // payType 0 is WeChat, which first requires the WeChat app to be installed; any other
        // value goes to Alipay.
        if(payType==0){
          //判断安装微信
          if(!ElectricApp.getWxapi().isWXAppInstalled()){
            ToastUtils.show("请先安装微信");
            return;
          }
          promptDialog.showLoading("加载中。。。");
          HashMap<String, Object> params = new HashMap<>();
          params.put("id",orderId);
          // The reply is unpacked by setViewContent's WeChat branch.
          parkPresent.GetWxResult(context,params);
        }else{
          promptDialog.showLoading("加载中。。。");
          HashMap<String, Object> params = new HashMap<>();
          params.put("id",orderId);
          // The reply is unpacked by setViewContent's Alipay branch.
          parkPresent.GetAliResult(context,params);
        }
      
        break;
    }
  }
}
