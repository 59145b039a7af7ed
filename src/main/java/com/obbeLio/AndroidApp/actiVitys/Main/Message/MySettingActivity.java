/*
 * A settings screen that shows the installed version name and wires rows to a version check,
 * password change, reminder settings, account deletion, logout and two agreement pages. initView
 * looks up every view that initListener later puts listeners on, so initView must run first. The
 * version check and account deletion each open a loading dialog and then call ParkPresent. Results
 * come back through setViewContent, which closes any open loading dialogs. It then logs out on
 * what 0, compares versions on what 101 and may show the update dialog, and otherwise toasts
 * message.obj.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.APKVersionCodeUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.FindPasswordActivity;
import com.obbeLio.AndroidApp.actiVitys.AgreementActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MySettingActivity extends USSelectImageActivity implements TViewUpdate {

    private LinearLayout newVerson;
    private LinearLayout changepw;
    /**
     * Set to this activity in initView. The listeners and showDialog use it for preferences,
     * intents, push and inflation, so it is null until initView has run.
     */
    private Context context = null;
    private LinearLayout logoutBtn;
    private TextView centerTV;
    private TextView left;
    private TextView right;
    private LinearLayout accDel;

    public MySettingActivity(){}

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Declared here among the methods, but it is found in initView and given a listener in
     * initListener like the other rows.
     */
    private LinearLayout reminderBtn;

    @Override
    protected void initView() {
        context = this;
        // The presenter gets this activity twice: as a context and as the TViewUpdate whose
        // setViewContent handles its results.
        parkPresent = new ParkPresent(this, this);
        newVerson = (LinearLayout) findViewById(R.id.newVerson);
        centerTV = (TextView) findViewById(R.id.centerTV);
        changepw = (LinearLayout) findViewById(R.id.changepw);
        logoutBtn = (LinearLayout) findViewById(R.id.logoutBtn);
        left = (TextView) findViewById(R.id.left);
        right = (TextView) findViewById(R.id.right);
        accDel =  (LinearLayout) findViewById(R.id.accDel);
        reminderBtn = (LinearLayout) findViewById(R.id.reminderBtn);
        // The same version name is read again in setViewContent and compared with the version the
        // server reports.
        String ver = APKVersionCodeUtils.getVerName(this);
        centerTV.setText(ver);
    }

    @Override
    protected void initTitle() {
        TextView tv = (TextView) findViewById(R.id.txtTitle);
        tv.setText("设置");
        LinearLayout leftBtn = (LinearLayout) findViewById(R.id.bacBtn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySettingActivity.this.finish();
            }
        });

    }

    @Override
    protected void initListener() {
        newVerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in loadDialog2 so that setViewContent can close it when the presenter
                // answers.
                loadDialog2 = WeiboDialogUtils.createLoadingDialog(MySettingActivity.this, "加载中...");
                parkPresent.versonUpLoad();
            }
        });
        changepw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MySettingActivity.this, FindPasswordActivity.class);
                startActivity(intent);
                // Same slide transition as the reminder row, so the pushed screens animate the
                // same way.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        reminderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MySettingActivity.this, ReminderList.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        accDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is refused while the stored companyId names a company.
                PreferenceUtils preferenceUtils = new PreferenceUtils();
                // "0" is also the default when no companyId is stored, and "null" is stored when the
                // user info has none, so both count as having no company and let deletion proceed.
                String companyId = preferenceUtils.getPrefString(context, "companyId", "0");
                if (!companyId.equals("0") && !companyId.equals("null")) {
                    ToastUtils.show("请先退出运输企业,才能注销账号！");
                    return;
                } else {
                    PromptDialog promptDialog = new PromptDialog(MySettingActivity.this);
                    promptDialog.setViewAnimDuration(200);
                    promptDialog.showWarnAlert("账号注销后将不能正常使用App,确定注销?", new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            // loadDialog1 is closed in setViewContent, where a what of 0 logs the
                            // user out the same way the logout row does.
                            MySettingActivity.this.loadDialog1 = WeiboDialogUtils.createLoadingDialog(MySettingActivity.this, "加载中...");
                            parkPresent.regout(context);

                        }
                    }), new PromptButton("取消", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            // Cancel only closes the prompt; nothing is sent to the presenter.
                            promptDialog.dismiss();
                        }
                    }));
                }
            }
        });
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils preferenceUtils = new PreferenceUtils();
                // Clears the saved password and stops push before returning to login.
                // NEW_TASK with CLEAR_TASK removes every screen of the task, so back on login
                // cannot return to the logged-in screens.
                preferenceUtils.setPrefString(context, "pwd", "");
                Intent intent = new Intent(MySettingActivity.this, RaiN_LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                JPushInterface.stopPush(context);
                context.startActivity(intent);
                finish();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySettingActivity.this, AgreementActivity.class);
                // Both agreement rows open the same AgreementActivity and differ only in the url
                // and title extras.
                intent.putExtra("url", "http://protocol-host.example/bigcar/protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MySettingActivity.this, AgreementActivity.class);
                intent.putExtra("url", "http://policy-host.example/app/agreement.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
    }

    @Override
    public void setViewContent(Message message) {
        // All four dialog fields are checked, not only the one that was opened, so a single
        // response closes every non-null loading dialog.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (loadDialog2 != null) {
            WeiboDialogUtils.closeDialog(loadDialog2);
        }
        if (loadDialog3 != null) {
            WeiboDialogUtils.closeDialog(loadDialog3);
        }
        // Repeats the logout row exactly: clear the password, stop push, and restart the task at
        // the login screen.
        if (message.what == 0) {
            PreferenceUtils preferenceUtils = new PreferenceUtils();
            preferenceUtils.setPrefString(context, "pwd", "");
            Intent intent = new Intent(this, RaiN_LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            JPushInterface.stopPush(context);
            context.startActivity(intent);
            finish();
        } else if (message.what == 101) {
            // The map must carry content, version, url and force. Only version, url and force are
            // used below.
            Map map = (Map) message.obj;
            String content = map.get("content").toString();
            String version = map.get("version").toString();
            String url = map.get("url").toString();
            String force = map.get("force").toString();
            // A force of "0" means optional and "1" means forced. Any other value leaves isUpData
            // as it was, which is null before the first check and is then treated as not forced.
            if (force.equals("0")) {
                isUpData = false;
            } else if (force.equals("1")) {
                isUpData = true;
            }
            // This local shadows the field but refers to the same activity.
            Context context = this;
            String oldVerson = APKVersionCodeUtils.getVerName(context);
            int i = APKVersionCodeUtils.compareVersion(oldVerson, version);
            // -1: installed version is older than the latest one
            if (i == -1) {
                showDialog(oldVerson, version, url);
            } else {
                ToastUtils.show("当前已经是最新版本!");
            }
        } else {
            Object obj = message.obj;
            ToastUtils.show(obj);
        }
    }

    /**
     * True means a forced update. That hides the dismiss button and keeps the dialog open after
     * "立即更新", so the user cannot get past it.
     */
    private Boolean isUpData;

    /**
     * Builds a two-button update prompt from alert_twobtnview showing the old and new version
     * numbers. The right button opens url with ACTION_VIEW, and the left one only dismisses.
     */
    public void showDialog(String oldVerson, String version, String url) {
        View dialogView = (LayoutInflater
                .from(context).inflate(R.layout.alert_twobtnview, null, false));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        // The dialog is not cancelable, so back and outside taps do nothing. In forced mode no
        // button closes it either.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTV = (TextView) dialogView.findViewById(R.id.titleTV);
        View lineView = (View) dialogView.findViewById(R.id.lineView);
        View line1 = (View) dialogView.findViewById(R.id.line1);
        titleTV.setText("提示");
        titleTV.setVisibility(View.VISIBLE);
        TextView contentTV = (TextView) dialogView.findViewById(R.id.contentTV);
        TextView rightBtn = (TextView) dialogView.findViewById(R.id.rightBtn);
        TextView leftBtn = (TextView) dialogView.findViewById(R.id.leftBtn);
        contentTV.setText("当前版本" + oldVerson + ",最新版本" + version + ",是否立即更新");
        lineView.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        rightBtn.setText("立即更新");
        rightBtn.setTextColor(getResources().getColor(R.color.white_color));
        rightBtn.setBackgroundColor(getResources().getColor(R.color.gree_color));
        leftBtn.setText("知道了");
        leftBtn.setTextColor(getResources().getColor(R.color.text_color));
        leftBtn.setBackground(getResources().getDrawable(R.drawable.gree_bordline_btn));
        // Boolean.TRUE.equals treats a null isUpData as not forced, so the dismiss button stays
        // visible in that case.
        leftBtn.setVisibility(Boolean.TRUE.equals(isUpData) ? View.GONE : View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In forced mode the dialog stays up behind the browser, so the user sees it again
                // on returning.
                if (!Boolean.TRUE.equals(isUpData)) {
                    alertDialog.dismiss();
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        alertDialog.show();
        // The width is five sixths of the screen, using integer division first. For example, 1080
        // / 6 = 180 and 180 * 5 = 900, while 1085 also gives 900.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Only setViewContent reacts to the presenter here; this and the other TViewUpdate callbacks
     * below are left empty.
     */
    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String message, int length) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
