/*
 * Shows the transport enterprise a driver belongs to, using the Intent extras, and lets the driver
 * either pick another enterprise or leave the current one. A companyId that is null, "null" or "0"
 * selects the non-platform layout, which has a phone row and a change-enterprise button. Any other
 * value selects the platform layout, whose leave button works only when the saved "state"
 * preference is "3". Leaving goes through a confirmation dialog and then ParkPresent.quit.
 * setViewContent closes the loading dialog opened for that call and reacts to the message code.
 */
package com.obbeLio.AndroidApp.actiVitys.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.OutOfBusinessReview;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

public class MainEnterpriseActivity extends USSelectImageActivity implements TViewUpdate {

    private Context context = null;

    private TextView enterpriseTV,addressTV,phoneTV,carNum;
    private LinearLayout phoneBG,jszBG,zgzBG,drivBG;
    private ImageView addDriv,addJSZ,addZGZ;
    private TextView submitBtn;

    /**
     * These hold the extras read in initView. certificateImg is filled only in the platform
     * branch, so for a non-platform company it stays "" and the certificate row is hidden.
     */
    private String companyId = "";
    private String companyName = "";
    private String addressStr = "";
    private String vehicleNo = "";
    private String phoneStr = "";
    private String idImg = "";
    private String licenseImg = "";
    private String certificateImg = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main_enterprise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Kept in a field because the click listeners, logoutQY and getContext use it; until this
        // line runs, getContext returns null.
        context = this;

        findByID();
        // parkPresent is inherited; it receives this activity both as the context and as the
        // TViewUpdate view.
        parkPresent = new ParkPresent(this,this);

        PreferenceUtils preferenceUtils = new PreferenceUtils();
        // Defaults to "0" when nothing was saved, which leaves the leave button disabled below.
        String state = preferenceUtils.getPrefString(context,"state","0");
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");

        // Same three-way test as in the submit listener; the two must agree, since together they
        // decide which layout is shown and what the button does.
        if (null == companyId || companyId.equals("null") || companyId.equals("0")){
            phoneBG.setVisibility(View.VISIBLE);
            companyName = intent.getStringExtra("companyName");
            // This branch reads the address from "companyAddress" and also reads "phoneStr", while
            // the platform branch reads "addressStr"; callers must use the matching key for each
            // case.
            addressStr = intent.getStringExtra("companyAddress");
            vehicleNo = intent.getStringExtra("vehicleNo");
            phoneStr = intent.getStringExtra("phoneStr");
            idImg = intent.getStringExtra("idImg");
            licenseImg = intent.getStringExtra("licenseImg");

            // Without this, a missing extra or the literal text "null" would be shown after the
            // label.
            if (null == addressStr || addressStr.equals("null")){
                addressStr = "";
            }

            enterpriseTV.setText("运输企业："+companyName);
            addressTV.setText("详细地址："+addressStr);
            phoneTV.setText("联系方式："+phoneStr);
            carNum.setText("驾驶车辆："+vehicleNo);

            submitBtn.setText("非平台企业,更换企业");
            // The licence row is hidden here, though the licence image is still loaded into addJSZ
            // further down.
            jszBG.setVisibility(View.GONE);
        }else {
            phoneBG.setVisibility(View.GONE);
            jszBG.setVisibility(View.VISIBLE);
            companyName = intent.getStringExtra("companyName");
            addressStr = intent.getStringExtra("addressStr");
            vehicleNo = intent.getStringExtra("vehicleNo");
            idImg = intent.getStringExtra("idImg");
            licenseImg = intent.getStringExtra("licenseImg");
            certificateImg = intent.getStringExtra("certificateImg");

            // StrUtils.isEmpty decides whether the licence row is visible; the image load below
            // runs either way.
            if (StrUtils.isEmpty(licenseImg)){
                jszBG.setVisibility(View.GONE);
            }else {
                jszBG.setVisibility(View.VISIBLE);
            }

            enterpriseTV.setText("运输企业："+companyName);
            addressTV.setText("所属地区："+addressStr);
            carNum.setText("驾驶车辆："+vehicleNo);
            submitBtn.setText("退出所属运输企业");

            // Only state "3" enables leaving. For example, the default "0" greys the button out
            // and it ignores clicks.
            if (!state.equals("3")){
                submitBtn.setEnabled(false);
                submitBtn.setBackground(getResources().getDrawable(R.drawable.gray_bord));
            }else {
                submitBtn.setBackground(getResources().getDrawable(R.drawable.border_btn));
                submitBtn.setEnabled(true);
            }
        }

        // All three images share one placeholder and error picture, so an empty or failing path
        // shows the loading picture.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.main_loadpic);
        Glide.with(this).load(idImg).apply(options.error(R.mipmap.main_loadpic)).into(addDriv);
        Glide.with(this).load(licenseImg).apply(options.error(R.mipmap.main_loadpic)).into(addJSZ);

        // The certificate image is loaded only when its row will be visible.
        if (StrUtils.isEmpty(certificateImg)){
            zgzBG.setVisibility(View.GONE);
        }else {
            zgzBG.setVisibility(View.VISIBLE);
            Glide.with(this).load(certificateImg).apply(options.error(R.mipmap.main_loadpic)).into(addZGZ);
        }
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) this.findViewById(R.id.txtTitle);
        title.setText("运输企业信息");

        LinearLayout rightBtn = (LinearLayout) this.findViewById(R.id.bacBtn);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-platform companies go to the registration step with type "1" to choose
                // another enterprise. Platform companies get the leave confirmation titled with
                // companyName.
                if (null == companyId || companyId.equals("null") || companyId.equals("0")){
                    Intent intent = new Intent();
                    intent.putExtra("type","1");
                    intent.setClass(context,RegisterAcc_TwoActivity.class);
                    startActivity(intent);
                }else {
                    logoutQY(companyName);
                }
            }
        });
    }

    @Override
    public void setViewContent(Message msg) {
        // Closes the loading dialog opened by the confirm button before any branch runs, so a
        // failure message does not leave it on screen.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }

        // Code 0 is ignored. Code 7 opens the leave-review screen with a slide animation, and any
        // other code shows msg.obj as a toast.
        if(msg.what == 0 ){
        }else if (msg.what == 7){
            Intent intent = new Intent();
            intent.setClass(this,OutOfBusinessReview.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        }else {
            ToastUtils.show(msg.obj);
        }
    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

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
    public void setToastShow(String msg,int time) {

    }

    @Override
    public Context getContext() {
        return context;
    }

    private void findByID(){
        enterpriseTV = this.findViewById(R.id.enterpriseTV);
        addressTV = this.findViewById(R.id.addressTV);
        phoneTV = this.findViewById(R.id.phoneTV);
        carNum = this.findViewById(R.id.carNum);

        phoneBG = this.findViewById(R.id.phoneBG);
        jszBG = this.findViewById(R.id.jszBG);
        zgzBG = this.findViewById(R.id.zgzBG);
        drivBG = this.findViewById(R.id.drivBG);

        addDriv = this.findViewById(R.id.addDriv);
        addJSZ = this.findViewById(R.id.addJSZ);
        addZGZ = this.findViewById(R.id.addZGZ);

        submitBtn = this.findViewById(R.id.submitBtn);
    }

    public void logoutQY(String tips) {
        // Builds a confirm dialog from a custom layout; tips is appended to the question in the
        // title.
        View view = LayoutInflater.from(context).inflate(R.layout.outofbusiness_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Back presses and outside touches cannot close it; only the two buttons dismiss it.
        dialog.setCancelable(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView okBtn = view.findViewById(R.id.okBtn);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        titleTV.setText("是否退出"+tips);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored in the inherited loadDialog so setViewContent can close it when the quit
                // result arrives.
                loadDialog = WeiboDialogUtils.createLoadingDialog(MainEnterpriseActivity.this, "加载中...");
                parkPresent.quit(context);
            }
        });
        cancelTV.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Sized after show(), once the window exists, so the dialog wraps its content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
