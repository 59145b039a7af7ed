/*
 * Shows a finished-order screen whose button and hardware back key both return to
 * RaiN_HomeActivity instead of the previous screen. initView binds the views, initTitle sets the
 * heading and hides the back area, and initListener wires the button. The button and onKeyDown
 * build the same intent.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbeLio.AndroidApp.Class.ResizableImageView;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

public class FinishOrderActivity extends BaseActivity implements TViewUpdate {
    private ResizableImageView showStateImg;
    private TextView orderBtn;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_finish_order;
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
        orderBtn = (TextView) findViewById(R.id.orderBtn);
        showStateImg = (ResizableImageView) findViewById(R.id.showStateImg);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView txt = (TextView) findViewById(R.id.txtTitle);
        txt.setText("订单完成");

        LinearLayout backLL = (LinearLayout) findViewById(R.id.bacBtn);
        // GONE takes the back area out of layout and touch handling, so leaving this screen goes
        // through onKeyDown or orderBtn.
        backLL.setVisibility(View.GONE);

        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this opens home and returns false without calling super, so
        // super.onKeyDown does no back handling for this press. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent();
                intent.setClass(this,RaiN_HomeActivity.class);
                // itemIndex is sent as the String "0", not an int, so the receiving screen has to
                // read it as a string.
                intent.putExtra("itemIndex","0");
                // With CLEAR_TOP, if a home instance is already in the task, the activities above
                // it, this one included, are finished and that instance is brought forward. No new
                // copy is stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Sliding in from the left makes the move to home look like a backward step.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initListener() {
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This builds the same intent as the back-key path, so both exits reach home in
                // the same state.
                Intent intent = new Intent();
                intent.setClass(FinishOrderActivity.this,RaiN_HomeActivity.class);
                intent.putExtra("itemIndex","0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }
    /**
     * None of the TViewUpdate callbacks do anything here. No code in this class sends a request
     * whose answer would arrive through them.
     */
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
}
