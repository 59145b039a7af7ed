/*
 * Collects a name and an account for cashing out the amount passed in the "money" extra, then
 * submits them through ParkPresent and reacts to the result. The amount is shown in blaceTV when
 * the screen is created and read back from that view on submit, so the text shown there is the
 * value sent. The submit uses context and parkPresent, which initView sets. The loading dialog
 * opened on submit is closed in setViewContent on both success and failure.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

public class InputMessageActivity extends BaseActivity implements TViewUpdate {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.blaceTV)
    TextView blaceTV;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.acc)
    EditText acc;
    @BindView(R.id.okBtn)
    TextView okBtn;


    /**
     * Set to this activity in initView and passed to the presenter on submit; it stays null until
     * then.
     */
    private Context context = null;



    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs right after super.onCreate, so the bound views must already exist at that
        // point.
        txtTitle.setText("输入提现信息");
        Intent intent = getIntent();
        // A missing extra gives 0, which is then shown and submitted as the amount.
        double money = intent.getDoubleExtra("money", 0);

        // String.valueOf keeps Java's double format, so 12.5 shows as "12.5" and 100 as "100.0";
        // okBtn later submits this exact text.
        blaceTV.setText(String.valueOf(money));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        context = this;
        // parkPresent is not declared here, so it is a field inherited from BaseActivity; the
        // okBtn branch needs it to be set.
        parkPresent = new ParkPresent(this, this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setViewContent(Message msg) {
        // what 0 counts as success; any other value is a failure, and msg.obj becomes the toast
        // text.
        if (msg.what == 0) {
            // The form closes before the record list opens, so Back from the list does not return
            // to the filled-in form.
            finish();
            Intent intent = new Intent();
            // SINGLE_TOP reuses the record list if it is already on top of the task instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, WithdrawalRecordList.class);
            startActivity(intent);
            // loadDialog is only created in the okBtn branch, so the null check covers a callback
            // that arrives without a submit.
            if (loadDialog != null) WeiboDialogUtils.closeDialog(loadDialog);
        } else {
            ToastUtils.show(msg.obj);
            if (loadDialog != null) WeiboDialogUtils.closeDialog(loadDialog);
        }
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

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

    @Override
    public void setToastShow(String msg, int level) {

    }

    @OnClick({R.id.bacBtn, R.id.okBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.okBtn:
                // Trimmed input is checked, so a name of only spaces is rejected; the same trimmed
                // text is what gets sent.
                if (StrUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                if (StrUtils.isEmpty(acc.getText().toString().trim())) {
                    ToastUtils.show("请输入账号");
                    return;
                }
                // The dialog opens before the request and stays open until setViewContent closes
                // it.
                loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
                // The amount goes out as the text shown in blaceTV and is not reformatted.
                parkPresent.cashoutSubmit(context, "1", blaceTV.getText().toString().trim(), name.getText().toString().trim(), acc.getText().toString().trim());
                break;
        }
    }
}
