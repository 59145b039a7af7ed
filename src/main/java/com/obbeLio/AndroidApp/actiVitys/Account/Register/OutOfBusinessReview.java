/*
 * Shows an application notice screen that the user can leave only by logging out. The title's back
 * button is hidden, so there are two exits: the logout button, or a second back press within two
 * seconds of the first. Each exit clears the saved "pwd" preference, stops JPush and opens the
 * login screen in a new, cleared task.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

public class OutOfBusinessReview extends BaseActivity implements TViewUpdate {

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long exitTime = 0;
    private Context context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_out_of_business_review;
    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("申请通知");
        LinearLayout bacBtn = (LinearLayout)findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The click listener stays attached, but an invisible button takes no taps, which leaves
        // logout as the only exit.
        bacBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        context = this;
        TextView logoutBtn = (TextView)findViewById(R.id.logoutBtn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved password is blanked and push is stopped before the login screen opens;
                // NEW_TASK with CLEAR_TASK removes this screen from the task, so back cannot
                // return to it. exit repeats these same steps.
                PreferenceUtils pref = new PreferenceUtils();
                PreferenceUtils.setPrefString(context, "pwd", "");
                Intent intent=new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                JPushInterface.stopPush(context);
                intent.setClass(context,RaiN_LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setToastShow(String strMsg, int arg0) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    /**
     * 双击退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass, so it cannot close the screen on its own; it
        // only drives the two-press logout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at time t shows the hint and records t; a press at t+1500 logs out,
        // while a press at t+2500 shows the hint again and records the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.show("再按一次退出登录");
            exitTime = System.currentTimeMillis();
        } else {
            PreferenceUtils pref = new PreferenceUtils();
            PreferenceUtils.setPrefString(context, "pwd", "");
            Intent intent=new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            JPushInterface.stopPush(context);
            intent.setClass(context,RaiN_LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
