/*
 * Personal centre screen. On every onResume it shows a loading dialog and asks ParkPresent for the
 * user's profile. setViewContent then fills the name, phone, region, enterprise and ID number
 * fields, and the ID, licence and certificate images, from the returned Map. The same callback
 * stores several of these values in preferences and sets the enterprise-leave label from
 * companyId. Rows open the reminder and personal-info screens, leave the enterprise through a
 * confirm dialog that calls ParkPresent.quit, or log out by clearing the saved password and
 * restarting at the login screen. Two loading dialogs are tracked, one for the profile request and
 * one for quitting, and setViewContent closes both.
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

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.PersonalMsg;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.RaiN_RemindActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.OutOfBusinessReview;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

public class MineMessageActivity extends BaseActivity implements TViewUpdate {

    private Context mContext = null;

    private long exitTime=0;
    private Boolean isClick=false;
    private static Boolean isExit = false;

    private TextView main_nameTV,main_phoneTV,main_locationTV,main_enterpriseTV,main_idCardNumTV;
    private ImageView main_idCardImg,main_driverImg,main_zgzImg;
    private LinearLayout zgzBg,setTime,supplementMsg,quitEnterprise,quitLogin,main_phoneBtn;
    private TextView logoutTV,main_msgTV,mainRightTV;

    /**
     * Filled from the profile response: phoneStr holds the county value, cardNumStr the vehicle
     * number and companyStr the company name.
     */
    private String phoneStr,cardNumStr,companyStr,vehicle_license,beidou_service,compulsory,type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_msg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter, mContext and the profile request are all set up here rather than in
        // initView. The data therefore reloads each time the screen returns to the front, for
        // example after editing in PersonalMsg.
        parkPresent = new ParkPresent(this,this);
        mContext = this;
        // Kept in loadDialog, which setViewContent closes in every branch.
        loadDialog = WeiboDialogUtils.createLoadingDialog(mContext, "加载中...");
        parkPresent.appuserInfo(this);
    }

    @Override
    protected void initView() {
        findByid();
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView)this.findViewById(R.id.txtTitle);
        title.setText("个人中心");
        LinearLayout backBtn = (LinearLayout) this.findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineMessageActivity.this, RaiN_RemindActivity.class);
                startActivity(intent);
            }
        });
        supplementMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MineMessageActivity.this, PersonalMsg.class);
                startActivity(intent);
            }
        });
        quitEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shown enterprise text. This is "" when the profile has no company
                // name, and the dialog title is then just the question prefix.
                logoutQY(main_enterpriseTV.getText().toString().trim());
            }
        });
        quitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils preferenceUtils = new PreferenceUtils();
                // Only the saved password is cleared; the other stored values stay.
                preferenceUtils.setPrefString(mContext,"pwd","");

                Intent intent = new Intent();
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // pressing back on the login screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Push delivery is stopped for the logged-out user before the login screen opens.
                JPushInterface.stopPush(mContext);
                intent.setClass(MineMessageActivity.this, RaiN_LoginActivity.class);
                startActivity(intent);
            }
        });
        main_phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("4000000000");
            }
        });
    }

    @Override
    public Context getContext() {
        // Returns null, unlike MainEnterpriseActivity, so callers asking this view for a context
        // get nothing.
        return null;
    }

    @Override
    public void setViewContent(Message msg) {
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (msg.what == 0) {
            // The response is an untyped Map. Each value goes through String.valueOf, so a missing
            // key or null value becomes the text "null", which the equals("null") test catches.
            Map response = (Map) msg.obj;
            // For example, a response with no "name" key gives "null", and the name shows "--"; an
            // empty string does the same.
            if (null != String.valueOf(response.get("name")) && !String.valueOf(response.get("name")).equals("") && !String.valueOf(response.get("name")).equals("null")) {
                main_nameTV.setText(String.valueOf(response.get("name")));
            }else {
                main_nameTV.setText("--");
            }
            if (null != String.valueOf(response.get("mobile")) && !String.valueOf(response.get("mobile")).equals("") && !String.valueOf(response.get("mobile")).equals("null")) {
                main_phoneTV.setText(String.valueOf(response.get("mobile")));
            }else {
                main_phoneTV.setText("--");
            }
            if (null != String.valueOf(response.get("region")) && !String.valueOf(response.get("region")).equals("") && !String.valueOf(response.get("region")).equals("null")) {
                main_locationTV.setText(String.valueOf(response.get("region")));
            }else {
                main_locationTV.setText("--");
            }
            if (null != String.valueOf(response.get("companyName")) && !String.valueOf(response.get("companyName")).equals("") && !String.valueOf(response.get("companyName")).equals("null") ) {
                main_enterpriseTV.setText(String.valueOf(response.get("companyName")));
            }else {
                // Unlike the other fields, a missing company name leaves the text empty instead of
                // showing "--".
                main_enterpriseTV.setText("");
            }
            if (null != String.valueOf(response.get("cardId")) && !String.valueOf(response.get("cardId")).equals("") && !String.valueOf(response.get("cardId")).equals("null")) {
                main_idCardNumTV.setText(String.valueOf(response.get("cardId")));
            }else {
                main_idCardNumTV.setText("--");
            }
            // The certificate row is shown only for a usable certificateImg, but the image below
            // is loaded either way.
            if (null != String.valueOf(response.get("certificateImg")) && !String.valueOf(response.get("certificateImg")).equals("") && !String.valueOf(response.get("certificateImg")).equals("null") ) {
                zgzBg.setVisibility(View.VISIBLE);
            }else {
                zgzBg.setVisibility(View.GONE);
            }

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
            // Missing keys reach Glide as the text "null". The loadpic placeholder shows while
            // loading, and defaulticon shows on error.
            Glide.with(this).load(String.valueOf(response.get("cardImg"))).apply(options.error(R.mipmap.defaulticon)).into(main_idCardImg);
            Glide.with(this).load(String.valueOf(response.get("licenseImg"))).apply(options.error(R.mipmap.defaulticon)).into(main_driverImg);
            Glide.with(this).load(String.valueOf(response.get("certificateImg"))).apply(options.error(R.mipmap.defaulticon)).into(main_zgzImg);

            PreferenceUtils preferenceUtils = new PreferenceUtils();
            // Stored as the same String.valueOf text, so a missing value is saved as "null", not
            // as an empty string.
            preferenceUtils.setPrefString(this, "cardImg", String.valueOf(response.get("cardImg")));
            preferenceUtils.setPrefString(this, "licenseImg", String.valueOf(response.get("licenseImg")));
            preferenceUtils.setPrefString(this, "driverName", String.valueOf(response.get("name")));
            preferenceUtils.setPrefString(this, "mobile", String.valueOf(response.get("mobile")));
            preferenceUtils.setPrefString(this, "vehicleNo", String.valueOf(response.get("vehicleNo")));

            // companyId is read as a whole number; a missing or unreadable value counts as not 1.
            // The value 1 labels the row as leaving a personal vehicle owner.
            // Any other value labels it as leaving the transport enterprise. The row is visible
            // either way.
            if (Integer.valueOf(1).equals(toInt(response.get("companyId")))) {
                logoutTV.setText("退出个人车主");
                quitEnterprise.setVisibility(View.VISIBLE);
            }else {
                logoutTV.setText("退出所属运输企业");
                quitEnterprise.setVisibility(View.VISIBLE);
            }

            // county is normalised through an int when it parses, so "007" becomes "7". Otherwise
            // the raw text is kept.
            Integer county = toInt(response.get("county"));
            phoneStr = county != null ? String.valueOf(county) : String.valueOf(response.get("county"));
            cardNumStr = String.valueOf(response.get("vehicleNo"));
            companyStr =  String.valueOf(response.get("companyName"));
        }else if (msg.what == 7){
            // Code 7 after a quit request opens the leave-review screen with a slide animation;
            // any other non-zero code shows msg.obj as a toast.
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

    /**
     * initListener and setViewContent use these fields, so they stay null until this method has
     * run.
     */
    private void findByid(){
        //个人信息
        main_nameTV = (TextView) findViewById(R.id.main_nameTV);
        main_phoneTV = (TextView) findViewById(R.id.main_phoneTV);
        main_locationTV = (TextView) findViewById(R.id.main_locationTV);
        main_enterpriseTV = (TextView) findViewById(R.id.main_enterpriseTV);
        //卡片信息
        main_idCardNumTV = (TextView) findViewById(R.id.main_idCardNumTV);
        main_idCardImg = (ImageView) findViewById(R.id.main_idCardImg);
        main_driverImg = (ImageView) findViewById(R.id.main_driverImg);
        main_zgzImg = (ImageView) findViewById(R.id.main_zgzImg);
        zgzBg = (LinearLayout) findViewById(R.id.zgzBg);
        //退出账号
        logoutTV  = (TextView) findViewById(R.id.logoutTV);
        setTime  = (LinearLayout) findViewById(R.id.setTime);
        supplementMsg  = (LinearLayout) findViewById(R.id.supplementMsg);
        quitEnterprise  = (LinearLayout) findViewById(R.id.quitEnterprise);
        quitLogin  = (LinearLayout) findViewById(R.id.quitLogin);
        main_phoneBtn = (LinearLayout) findViewById(R.id.main_phoneBtn);
        //消息列表提示语
        main_msgTV = (TextView) findViewById(R.id.main_msgTV);
        mainRightTV = (TextView) findViewById(R.id.mainRightTV);
    }

    public void logoutQY(String tips) {
        // Confirm dialog built from the same layout as in MainEnterpriseActivity. Only its two
        // buttons close it, and the transparent background lets the layout's own shape show.
        View view = LayoutInflater.from(mContext).inflate(R.layout.outofbusiness_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView okBtn = view.findViewById(R.id.okBtn);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        titleTV.setText("是否退出"+tips);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses loadDialog1 so the profile dialog held in loadDialog is not overwritten;
                // setViewContent closes both.
                loadDialog1 = WeiboDialogUtils.createLoadingDialog(MineMessageActivity.this, "加载中...");
                parkPresent.quit(mContext);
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
        // The width uses integer division before the multiply: a 1080-pixel screen gives 1080/6*5
        // = 900, and a 1081-pixel screen also gives 900.
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(mContext)/6*5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Turns any value into a whole number through its text form, and returns null when that text
     * does not parse.
     */
    private static Integer toInt(Object value) {
        try {
            // Goes through double so decimal text is accepted. The value 1.0 from the Map becomes
            // 1, and "12.9" becomes 12 because the cast drops the fraction. A missing value
            // becomes the text "null", which throws and gives null. Values beyond the int range
            // are clamped by the cast, so 1e10 gives 2147483647.
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
