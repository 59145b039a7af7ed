/*
 * Shows the result of an account review and lets the user refresh it or resubmit. initView reads a
 * "type" and an optional reason and remarks from the "myMap" extra, then shows either the pending
 * view with a refresh button or the rejected view with a resubmit button. Tapping refresh calls
 * refreshData, which blocks further taps and asks ParkPresent for the user's info. The reply
 * arrives in setViewContent, which re-enables the button and, depending on userTypeState, stays
 * pending, reopens this screen as rejected, or records login and opens the home screen. The
 * "class" extra is kept so that resubmitting goes back to the matching registration screen.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReviewStateActivity extends BaseActivity implements TViewUpdate{
    private Context mContext = null;
    /**
     * Name of the screen that opened this one, taken from the "class" extra in initView; the
     * initial "0" is replaced there, and becomes null if the extra is absent.
     */
    private String className = "0";
    private TextView reviewTitle;
    private TextView reviewState;
    private TextView reviewCause;
    private TextView reviewNote;
    private TextView reviewBtn;
    private LinearLayout bg1;
    private LinearLayout bg2;
    private LinearLayout refreshL;


    /**
     * Review type from the intent: "0" means pending, and any other value shows the rejected view.
     */
    private String typeStr;

    public ReviewStateActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView() {
        mContext = this;
        // The activity is passed as the TViewUpdate view, so replies to appuserInfo come back
        // through setViewContent; parkPresent is a field of the base class.
        parkPresent = new ParkPresent(this,this);

        reviewTitle = (TextView) findViewById(R.id.reviewTitle);
        reviewState = (TextView)findViewById(R.id.reviewState);
        reviewCause = (TextView)findViewById(R.id.reviewCause);
        reviewNote = (TextView)findViewById(R.id.reviewNote);
        reviewBtn = (TextView)findViewById(R.id.reviewBtn);
        bg1 = (LinearLayout)findViewById(R.id.bg1);
        bg2 = (LinearLayout)findViewById(R.id.bg2);
        refreshL = (LinearLayout)findViewById(R.id.refreshL);

        Intent intent = getIntent();
        className = intent.getStringExtra("class");

        // The extra is read as a Map; String.valueOf turns a missing key into the text "null",
        // which is why the checks below compare against "null" as well as the empty string.
        Map<String ,Object> intentMap = (Map<String , Object>)intent.getSerializableExtra("myMap");

        typeStr = String.valueOf(intentMap.get("type"));
        String remarks = String.valueOf(intentMap.get("remarks"));
        String refuseReason = String.valueOf(intentMap.get("refuseReason"));
        // Only "0" counts as pending; the "1" sent on rejection, or a missing type read as "null",
        // leads to the rejected branch.
        if (typeStr.equals("0")){
            reviewState.setText("正在审核中");
            reviewState.setTextColor(getResources().getColor(R.color.text_color));
            reviewBtn.setVisibility(View.GONE);
            bg1.setVisibility(View.GONE);
            bg2.setVisibility(View.GONE);
            refreshL.setVisibility(View.VISIBLE);
        }else {
            reviewState.setText("申请被驳回");
            reviewState.setTextColor(getResources().getColor(R.color.red_color));
            reviewBtn.setVisibility(View.VISIBLE);
            bg1.setVisibility(View.VISIBLE);
            bg2.setVisibility(View.VISIBLE);
            refreshL.setVisibility(View.GONE);
            // The reason and remarks panels are each hidden when their text is empty or "null",
            // overriding the VISIBLE set just above.
            if (refuseReason != null && !refuseReason.equals("")  && !refuseReason.equals("null")){
                bg1.setVisibility(View.VISIBLE);
                reviewCause.setText(refuseReason);
            }else {
                bg1.setVisibility(View.GONE);
            }
                if (remarks != null && !remarks.equals("")  && !remarks.equals("null")){
                    bg2.setVisibility(View.VISIBLE);
                    reviewNote.setText(remarks);
                }else {
                    bg2.setVisibility(View.GONE);
                }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_review_state;
    }


    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText("审核通知");

        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        //重新提交
        reviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A null className makes equals false, so the default path opens
               // NewRegisterAcc_twoActivity with type "0"; only a caller that named
               // RegisterAcc_TwoActivity gets that screen, with type "1".
               if ("RegisterAcc_TwoActivity".equals(className)){
                   Intent intent = new Intent();
                   intent.setClass(ReviewStateActivity.this, RegisterAcc_TwoActivity.class);
                   intent.putExtra("type","1");
                   startActivity(intent);
               }else {
                   Intent intent = new Intent();
                   intent.setClass(ReviewStateActivity.this, NewRegisterAcc_twoActivity.class);
                   intent.putExtra("type","0");
                   startActivity(intent);
               }

            }
        });

        //刷新
        refreshL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });




    }

    //根据审核状态更新界面
    @Override
    public void setViewContent(Message message) {
        // Re-enables the refresh button disabled in refreshData whatever the outcome, so the user
        // can try again after an error.
        refreshL.setClickable(true);
        if (loadDialog1 != null){
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        // what 0 carries the user info map; any other what carries a message that is shown as a
        // toast.
        if (message.what == 0){
            Map resultMap =(Map) message.obj;
            String token = (String)resultMap.get("token");
            String state = String.valueOf(resultMap.get("state"));
            // userTypeState drives the screen: "0" changes nothing, "1" stays pending, "2" is
            // rejected, and any other value opens the home screen with login recorded.
            String userTypeState = String.valueOf(resultMap.get("userTypeState"));
            // Reason and remarks are copied from the reply into the new intent; a missing value
            // arrives as "null" and is then hidden by the rejected view's checks.
            String refuseReason = String.valueOf(resultMap.get("refuseReason"));
            String remarks = String.valueOf(resultMap.get("remarks"));
            if (!userTypeState.equals("0")){
                if (userTypeState.equals("1")){
                    reviewState.setText("正在审核中");
                    reviewState.setTextColor(getResources().getColor(R.color.text_color));
                    reviewBtn.setVisibility(View.GONE);
                    bg1.setVisibility(View.GONE);
                    bg2.setVisibility(View.GONE);
                    refreshL.setVisibility(View.VISIBLE);
                }else if (userTypeState.equals("2")){
                    // On rejection a fresh instance of this screen is started with type "1",
                    // carrying the reason, the remarks and the class, in place of this one, which
                    // finishes and switches to the rejected view below.
                    Intent intent = new Intent();
                    intent.setClass(ReviewStateActivity.this, ReviewStateActivity.class);


                    Map<String ,Object> map = new HashMap<>();
                    map.put("refuseReason",refuseReason);
                    map.put("remarks",remarks);
                    map.put("type","1");
                    intent.putExtra("myMap", (Serializable) map);
                    intent.putExtra("class", className);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    finish();
                    reviewState.setText("申请被驳回");
                    reviewState.setTextColor(getResources().getColor(R.color.red_color));
                    reviewBtn.setVisibility(View.VISIBLE);
                    bg1.setVisibility(View.VISIBLE);
                    bg2.setVisibility(View.VISIBLE);
                    refreshL.setVisibility(View.GONE);
                    if (refuseReason != null && !refuseReason.equals("")  && !refuseReason.equals("null")){
                        bg1.setVisibility(View.VISIBLE);
                        reviewCause.setText(refuseReason);
                    }else {
                        bg1.setVisibility(View.GONE);
                    }
                    if (remarks != null && !remarks.equals("")  && !remarks.equals("null")){
                        bg2.setVisibility(View.VISIBLE);
                        reviewNote.setText(remarks);
                    }else {
                        bg2.setVisibility(View.GONE);
                    }


                }else {
                    // Marks the user as logged in through the "isLogin" preference and opens
                    // RaiN_HomeActivity with itemIndex "0"; CLEAR_TOP closes any activities
                    // stacked above an existing home instance in the task.
                    Intent intent = new Intent();
                    intent.setClass(this, RaiN_HomeActivity.class);
                    intent.putExtra("itemIndex", "0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PreferenceUtils preferenceUtils = new PreferenceUtils();
                    preferenceUtils.setPrefString(ReviewStateActivity.this,"isLogin","1");
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    preferenceUtils.setPrefString(ReviewStateActivity.this,"isLogin","1");
                }

            }



        }else {
            ToastUtils.show(message.obj);
        }
    }

    private void refreshData() {
        // The dialog is kept in the base-class field loadDialog1 so setViewContent can close it;
        // disabling refreshL stops a second request while one is in flight.
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(ReviewStateActivity.this, "加载中...");
        refreshL.setClickable(false);
        parkPresent.appuserInfo(mContext);
    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String text,int type) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public Context getContext() {
        return null;
    }




}
