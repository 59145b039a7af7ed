/*
 * Audit screen of the loan flow. It sets the title, reads the order id from the "orderId" intent
 * extra, and creates a YX_present with this activity for both constructor arguments. The back
 * button, the submit button and the hardware back key all send the user to RaiN_HomeActivity with
 * itemIndex "0" and FLAG_ACTIVITY_CLEAR_TOP. The refresh image and the background area call
 * YX_applyCheck instead. AuditActivity_ViewBinding fills the annotated fields and routes clicks to
 * onClick; the TViewUpdate callbacks do nothing.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.YX_present;

public class AuditActivity extends USSelectImageActivity implements TViewUpdate {

    private Context context;
    /**
     * Starts as an empty string, but initView overwrites it with the extra, which is null when the
     * caller supplied none.
     */
    private String orderId = "";//审核时的订单号

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.backImg)
    ImageView backImg;

    @BindView(R.id.txtLeft)
    TextView txtLeft;

    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;//后退按钮

    @BindView(R.id.txtRight)
    TextView txtRight;


    @BindView(R.id.submitBtn)
    TextView submitBtn;

    @BindView(R.id.refreshImg)
    ImageView refreshImg;

    @BindView(R.id.bgLinear)
    LinearLayout bgLinear;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audit;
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
        context = this;
        // yxPresent is inherited from a superclass, since it is not declared in this class.
        yxPresent = new YX_present(this,this);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("我要借款");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @OnClick({R.id.bacBtn,R.id.submitBtn,R.id.refreshImg,R.id.bgLinear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bacBtn://跳转到导航首页
                Intent intent=new Intent(this, RaiN_HomeActivity.class);
                intent.putExtra("itemIndex","0");
                // CLEAR_TOP finishes every activity above an existing RaiN_HomeActivity in the
                // task, this one included, instead of stacking a second home screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            // Takes the same route home as the back button, with the same extra and flag.
            case R.id.submitBtn:
                Intent intent2=new Intent(this, RaiN_HomeActivity.class);
                intent2.putExtra("itemIndex","0");
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                break;
            case R.id.refreshImg://查看审核状态的按钮
                YX_applyCheck();
                break;
            case R.id.bgLinear://查看审核状态的按钮
                YX_applyCheck();
                break;
            default:

                break;
        }
    }

    //手机返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after starting the home activity skips super.onKeyDown, so the default
        // back handling never runs for this key.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent=new Intent(this, RaiN_HomeActivity.class);
            intent.putExtra("itemIndex","0");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return false;
        }
        // All other keys keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    private void YX_applyCheck() {
    }

    @Override
    public void setViewShow(Message msg) {  }

    @Override
    public void setViewHide(Message msg) {  }

    @Override
    public void setViewDataChange(Message msg) { }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setToastShow(String data, int type) {

    }

    @Override
    public void setViewContent(Message object) {

    }
}
