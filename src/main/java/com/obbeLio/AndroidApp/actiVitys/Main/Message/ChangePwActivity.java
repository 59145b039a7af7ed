/*
 * Shows the password-change screen: it sets the layout and title, makes the back button finish the
 * activity, and creates a ParkPresent with this activity as both context and view. All TViewUpdate
 * callbacks have empty bodies, so any message delivered to them changes nothing on screen.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;

/**
 *@Description:修改密码主界面
 */
public class ChangePwActivity extends USSelectImageActivity implements TViewUpdate{
    private Context context=null;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;
        // The presenter takes this activity twice, once as the context and once as the TViewUpdate
        // that would receive its replies.
        parkPresent = new ParkPresent(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        TextView title = findViewById(R.id.txtTitle);
        title.setText("修改密码");
        // bacBtn and txtTitle come from the shared title bar in the layout; tapping back just
        // closes this screen.
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void setViewContent(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

}
