/*
 * Shows the full details of one past order, fetched by the ID that the caller put into the
 * launching intent. initView binds the text views through findByID, reads the ID, opens a loading
 * dialog and calls parkPresent.orderHistoryDetail. setViewContent later closes the dialog and
 * copies fields from the returned map into the views. The request is sent only from initView, so
 * returning to this screen does not refetch it.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

public class OrderHistoryDetailActivity extends BaseActivity implements TViewUpdate{



    private TextView titleLabel,priceTV,orderNum,subTime,cardNum,driverName,phoneNum,addressTV,fuwuTime,
                    burnType,fdjType;

    private Integer ID;

    /**
     * Set to this activity in initView and passed to the presenter call.
     */
    private Context context = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_history_detail;
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;
        // Views are bound before the request goes out, so setViewContent can always fill them when
        // the answer arrives.
        findByID();
        parkPresent = new ParkPresent(this, this);
        Intent intent = getIntent();

        // A missing extra becomes 0, and that 0 is still sent as the order ID.
        ID = intent.getIntExtra("ID",0);
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.orderHistoryDetail(context,ID);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView txt = (TextView) findViewById(R.id.txtTitle);
        txt.setText("历史订单");

        LinearLayout backLL = (LinearLayout) findViewById(R.id.bacBtn);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // what 0 marks an answer with the order map in obj. Otherwise only a toast is shown and
        // the views keep their layout text.
        if (message.what == 0) {
            Map<String,Object> item = (Map<String, Object>) message.obj;
            // A missing key shows as the text "null", and a missing price shows as "￥null".
            titleLabel.setText(String.valueOf(item.get("productTitle")));
            priceTV.setText("￥"+item.get("productPrice"));
            orderNum.setText(String.valueOf(item.get("orderNum")));
            subTime.setText(String.valueOf(item.get("createTime")));
            cardNum.setText(String.valueOf(item.get("carNo")));
            driverName.setText(String.valueOf(item.get("contactName")));
            phoneNum.setText(String.valueOf(item.get("contactPhone")));
            addressTV.setText(String.valueOf(item.get("optPos")));
            fuwuTime.setText(String.valueOf(item.get("optTime")));
            burnType.setText(String.valueOf(item.get("fuelType")));
            fdjType.setText(String.valueOf(item.get("engineType")));

        } else {
            ToastUtils.show("加载失败，请重试");
        }
    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String msg, int showTime) {

    }

    private void  findByID() {
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        priceTV = (TextView) findViewById(R.id.priceTV);
        orderNum = (TextView) findViewById(R.id.orderNum);
        subTime = (TextView) findViewById(R.id.subTime);
        cardNum = (TextView) findViewById(R.id.cardNum);
        driverName = (TextView) findViewById(R.id.driverName);
        phoneNum = (TextView) findViewById(R.id.phoneNum);
        addressTV = (TextView) findViewById(R.id.addressTV);
        fuwuTime = (TextView) findViewById(R.id.fuwuTime);
        burnType = (TextView) findViewById(R.id.burnType);
        // The fdjType field is bound to the view with id fdjNum.
        fdjType = (TextView) findViewById(R.id.fdjNum);
    }
}
