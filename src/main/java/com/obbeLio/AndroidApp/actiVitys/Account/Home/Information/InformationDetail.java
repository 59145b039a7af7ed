/*
 * Shows the detail screen: getContentViewId supplies its layout, and initTitle sets the header
 * text and makes the back button close the activity. InformationList opens it with the tapped
 * row's ID as an intent extra under the key "ID".
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Information;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

public class InformationDetail extends BaseActivity implements TViewUpdate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the header text once the layout is in place and attaches the back handler.
     */
    @Override
    protected void initTitle() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText("资讯详情");
        LinearLayout backBtn = (LinearLayout) this.findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this activity, returning to the list that started it.
                InformationDetail.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_information_detail;
    }

    @Override
    public void setViewContent(Message msg) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * actvity跳转
     * @param msg
     */
    @Override
    public void viewGoNext(Message msg) {

    }

    /**
     * activity 返回
     * @param msg
     */
    @Override
    public void viewToBack(Message msg) {

    }

    /**
     * 页面数据更新
     * @param msg
     */
    @Override
    public void setViewDataChange(Message msg) {

    }

    /**
     * 移除控件(INVISIBLE)
     * @param msg
     */
    @Override
    public void setViewHide(Message msg) {

    }

    /**
     * 显示控件
     * @param msg
     */
    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setToastShow(String title, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
