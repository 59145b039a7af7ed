package com.obbeLio.AndroidApp.actiVitys.Main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

/**
 * 邀请好友: shows the user's invite code ("myCodeStr") and copies it to the clipboard.
 */
public class InvitationMyFriend extends BaseActivity implements TViewUpdate {

    private TextView myCodeTV;
    private String myCodeStr;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation_my_friend;
    }

    @Override
    protected void initView() {
        myCodeTV = (TextView) findViewById(R.id.myCodeTV);
        myCodeStr = getIntent().getStringExtra("myCodeStr");
        myCodeTV.setText(myCodeStr);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.copyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("myCode", myCodeStr));
                ToastUtils.show("邀请码已复制");
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("邀请好友");
        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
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
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }
}
