/*
 * Collects a borrower's name, ID number and phone, prefilled from the launching Intent, and drives
 * a chain of asynchronous requests through yxPresent. Every reply comes back to setViewContent as
 * a Message whose `what` code selects the handling branch. On start it requests order info. On
 * submit, once the agreement is ticked, it either applies directly or runs an access check that
 * can lead to registration, a status query and a saved profile. The fields isAccess, isRegist and
 * orderId carry state between these callbacks and are sent with later requests; replies end in a
 * toast or in opening AuditActivity or LimitActivity with orderId.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Loan.Class.DecryptionUtil;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.YiXinUtil.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @function 姓名身份证手机号填写
 */
public class BorrowersMsgActivity extends USSelectImageActivity implements TViewUpdate {

    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.nameTV)
    EditText nameTV;
    @BindView(R.id.idNumET)
    EditText idNumET;
    @BindView(R.id.phoneET)
    EditText phoneET;
    @BindView(R.id.chooseImage)
    ImageView chooseImage;
    @BindView(R.id.chooseTV)
    TextView chooseTV;
    @BindView(R.id.yixin_zc)
    TextView  yixinZc;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    private Context context = null;
    /**
     * Agreement state, flipped by taps on either chooseImage or chooseTV; submit is refused while
     * it is false.
     */
    private Boolean isChoose = false;
    private List<Map<String, String>> contracts = new ArrayList<>();

    //是否准入    1：准入 2：不准入
    private Integer isAccess = 2;
    //是否注册 1：注册 2：没有注册
    private Integer isRegist = 2;
    //返回的订单号
    private String orderId = "";

    /**
     * Raw "isRegist" extra from the Intent. Empty or "0" sends submit straight to apply; any other
     * value goes through the access check first.
     */
    private String isReg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_borrowers_msg;
    }

    @Override
    protected void initView() {
        context = this;
        // The presenter gets this activity as its view, so results for every request made below
        // arrive through setViewContent.
        yxPresent = new YX_present(this, this);
        Intent intent = getIntent();
        nameTV.setText(intent.getStringExtra("name"));
        idNumET.setText(intent.getStringExtra("idNum"));
        phoneET.setText(intent.getStringExtra("phoneNum"));
        isReg = intent.getStringExtra("isRegist");
        // Shows the loading dialog before requesting; the dialog is dismissed only at the top of
        // setViewContent.
        YX_orderInfo();
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("我要借款");
    }

    @Override
    public void setToastShow(String msg, int msgType) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
    public void setViewContent(Message message) {
        // Runs first for every code, so each request that called showLoading relies on some reply
        // reaching this method to clear the dialog.
        promptDialog.dismiss();
        if (message.what == 90000) {
            Map<String, Object> object = (Map<String, Object>) message.obj;
            // An empty or null decrypted map returns quietly, leaving isAccess and the other state
            // unchanged.
            Map<String, Object> map = DecryptionUtil.Decryption(object);
            if (map == null || map.size() == 0) return;
            // Status is converted to text and parsed, so either a number 0 or a string "0" in the
            // map yields 0.
            Integer status = Integer.valueOf(String.valueOf(map.get("status")));
            String reason = (String) map.get("reason");
            // Only status 0 continues to registration. Status 2 also marks access as 1 but stops
            // with a toast, and unknown values leave isAccess as it was.
            if (status == 0) {
                //准入
                isAccess = 1;
                YX_regissNet();
            } else if (status == 1) {
                isAccess = 2;
                ToastUtils.show(reason);
            } else if (status == 2) {
                isAccess = 1;
                ToastUtils.show(reason);
            } else {
                ToastUtils.show(reason);
            }
        } else if (message.what == 90001) {
            Map<String, Object> object = (Map<String, Object>) message.obj;
            Map<String, Object> map = DecryptionUtil.Decryption(object);
            if (map == null || map.size() == 0) return;
            Integer status = Integer.valueOf(String.valueOf(map.get("status")));
            String reason = (String) map.get("reason");
            // Status 0 and 2 both count as registered and move on to the status query; anything
            // else marks isRegist as 2.
            if (status == 0 || status == 2) {
                //注册成功
                isRegist = 1;
                YX_checkState();
            } else if (status == 1) {
                ToastUtils.show(reason);
                isRegist = 2;
            } else {
                //注册失败
                isRegist = 2;
                ToastUtils.show(reason);
            }
            // Runs after every non-empty reply here, so the saved record carries the isRegist just
            // set together with the current isAccess.
            YX_save();
        } else if (message.what == 90002) {
            Map<String, Object> object = (Map<String, Object>) message.obj;
            Map<String, Object> map = DecryptionUtil.Decryption(object);
            if (map == null || map.size() == 0) return;
            int auditResult = Integer.valueOf(String.valueOf(map.get("auditResult")));
            String amount = (String) map.get("amount");
            String term = (String) map.get("term");
            // 109 opens LimitActivity with phone and orderId, 108 opens AuditActivity, and every
            // other value opens LimitActivity with orderId only.
            if (auditResult == 109) {
                //审核拒绝
                Intent intent = new Intent();
                intent.setClass(this, LimitActivity.class);
                intent.putExtra("phone", phoneET.getText().toString().trim());
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else if (auditResult == 108) {
                //审核中
                Intent intent = new Intent();
                // AuditActivity receives the order id under the extra key "openId".
                intent.putExtra("openId", orderId);
                intent.setClass(this, AuditActivity.class);
                startActivity(intent);
            } else if (auditResult == 110) {
                //审核通过，放款成功
                Intent intent = new Intent();
                intent.setClass(this, LimitActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else {
                //审核通过，放款中
                Intent intent = new Intent();
                intent.setClass(this, LimitActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        } else if (message.what == 9004) {
            Map<String, Object> object = (Map<String, Object>) message.obj;
            Map<String, Object> map = DecryptionUtil.Decryption(object);
            if (map == null || map.size() == 0) return;
            Integer applySatus = Integer.valueOf(String.valueOf(map.get("applySatus")));
            Log.d("applySatus: ", "" + applySatus);
            // orderId is replaced from the reply before branching, so the audit and limit screens
            // below get the server's value.
            orderId = (String) map.get("orderId");
            String reason = (String) map.get("reason");
            if (applySatus == 1) {
                //申请失败
                ToastUtils.show(reason);
            } else if (applySatus == 2) {
                // YX_apply must come first: it replaces orderId with a fresh UUID, and
                // YX_orderSave then sends that new id. Values other than 1 to 5 do nothing.
                YX_apply();
                YX_orderSave();
            } else if (applySatus == 3) {
                //审核
                Intent intent = new Intent();
                intent.putExtra("openId", orderId);
                intent.setClass(this, AuditActivity.class);
                startActivity(intent);

            } else if (applySatus == 4) {
                //被拒
                Intent intent = new Intent();
                intent.setClass(this, LimitActivity.class);
                intent.putExtra("phone", phoneET.getText().toString().trim());
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else if (applySatus == 5) {
                YX_login();
            }
        } else if (message.what == 9003) {
            Map<String, Object> object = (Map<String, Object>) message.obj;
            Map<String, Object> map = DecryptionUtil.Decryption(object);
            if (map == null || map.size() == 0) return;
            String url = (String) map.get("url");
            // Opens the returned url in YX_AgreementWeb.
            Intent intent = new Intent(this, YX_AgreementWeb.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (message.what == 1001 || message.what == 1005) {

        } else if (message.what == 1006) {
            Map<String, Object> object = (Map<String, Object>) message.obj;
            if (object == null || object.size() == 0) return;
            // This reply is read directly from message.obj with no decryption step, unlike the
            // branches above.
            orderId = (String) object.get("orderId");
        } else if (message.what == -1) {
            // A failed access reply resets isAccess to 2 and still saves the profile, then shows
            // the message text.
            isAccess = 2;
            YX_save();
            ToastUtils.show(message.obj.toString());
        } else if (message.what == -2) {
            isRegist = 2;
            YX_save();
            ToastUtils.show(message.obj.toString());
        } else if (message.what == -1001 || message.what == -1005 || message.what == -1006) {

        } else if (message.what == -3) {
            ToastUtils.show(message.obj.toString());
        } else if (message.what == -9004) {
            ToastUtils.show(message.obj.toString());
        }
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

    @OnClick({R.id.bacBtn, R.id.chooseTV, R.id.chooseImage, R.id.submitBtn, R.id.yixin_zc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            // Both the image and its label toggle the same flag and icon, so tapping either
            // behaves alike.
            case R.id.chooseImage:
                isChoose = !isChoose;
                if (isChoose) {
                    chooseImage.setImageDrawable(getResources().getDrawable(R.mipmap.yixin_choose));
                } else {
                    chooseImage.setImageDrawable(getResources().getDrawable(R.mipmap.yixin_nochoose));
                }
                break;
            case R.id.chooseTV:
                isChoose = !isChoose;
                if (isChoose) {
                    chooseImage.setImageDrawable(getResources().getDrawable(R.mipmap.yixin_choose));
                } else {
                    chooseImage.setImageDrawable(getResources().getDrawable(R.mipmap.yixin_nochoose));
                }
                break;
            case R.id.submitBtn:
                if (!isChoose) {
                    ToastUtils.show("请先阅读并同意用户注册和隐私协议");
                    return;
                }
                // An empty or "0" isReg skips the access check; otherwise chechAccessNet starts
                // the access, register and query chain.
                if (StrUtils.isEmpty(isReg) || isReg.equals("0")) {
                    YX_apply();
                    YX_orderSave();
                } else {
                    chechAccessNet();
                }
                break;
            case R.id.yixin_zc:
                Intent intent = new Intent();
                intent.setClass(this, YX_Agreement.class);
                startActivity(intent);
                break;
        }
    }

    private void chechAccessNet() {
        // Hashes the trimmed name joined to the trimmed, upper-cased ID number: name "A" with ID
        // "12x" hashes "A12X", so ID numbers differing only in letter case give the same hash.
        String str = nameTV.getText().toString().trim() + idNumET.getText().toString().trim().toUpperCase();
        String userInfoMd5 = MD5Util.md5(str);
        Log.d("加密的userInfoMd5: ", userInfoMd5);
        //UserName, IdentityId
        promptDialog.showLoading("加载中");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", 2);
        paramsMap.put("userInfoMd5", userInfoMd5);
        yxPresent.YX_access(context, paramsMap);
    }

    private void YX_regissNet() {
        PreferenceUtils utils = new PreferenceUtils();
        // openId is the MD5 of the stored "ID" preference, or of "" when none is stored; identity
        // and phone are normalized the same way as in the access check.
        String openid = PreferenceUtils.getPrefString(context, "ID", "");
        String openId = MD5Util.md5(openid);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        paramsMap.put("userName", nameTV.getText().toString().trim());
        paramsMap.put("identityId", idNumET.getText().toString().trim().toUpperCase());
        paramsMap.put("phone", phoneET.getText().toString().trim().toUpperCase());
        promptDialog.showLoading("加载中");
        yxPresent.YX_register(context, paramsMap);
    }

    private void YX_checkState() {
        PreferenceUtils utils = new PreferenceUtils();
        // Uses the same hashed openId as registration.
        String openid = PreferenceUtils.getPrefString(context, "ID", "");
        String openId = MD5Util.md5(openid);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        promptDialog.showLoading("加载中");
        yxPresent.YX_query(context, paramsMap);
    }

    private void YX_apply() {
        PreferenceUtils utils = new PreferenceUtils();
        String openid = PreferenceUtils.getPrefString(context, "ID", "");
        String openId = MD5Util.md5(openid);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        // Each call creates a new random order id and keeps it in the field for YX_orderSave and
        // the later screens.
        orderId = UUID.randomUUID().toString();
        paramsMap.put("orderId", orderId);
        promptDialog.showLoading("加载中");
        yxPresent.YX_apply(context, paramsMap);
    }

    private void YX_save() {
        PreferenceUtils utils = new PreferenceUtils();
        // Shows no loading dialog; sends the current isAccess and isRegist flags, 1 or 2, with the
        // identity fields.
        HashMap<String, Object> paramstMap = new HashMap<>();
        paramstMap.put("userName", nameTV.getText().toString().trim());
        paramstMap.put("cardNo", idNumET.getText().toString().trim().toUpperCase());
        paramstMap.put("phone", phoneET.getText().toString().trim().toUpperCase());
        paramstMap.put("isAccess", isAccess);
        paramstMap.put("isRegist", isRegist);
        yxPresent.YX_save(context, paramstMap);
    }

    private void YX_orderSave() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Sends whatever orderId holds at call time, so it must follow YX_apply.
        paramsMap.put("orderId", orderId);
        yxPresent.YX_orderSave(context, paramsMap);
    }

    private void YX_orderInfo() {
        promptDialog.showLoading("加载中");
        yxPresent.YX_orderInfo(context);
    }

    /**
     * Reached only from applySatus 5. Unlike the other requests, the phone is trimmed but not
     * upper-cased before hashing.
     */
    private void YX_login() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The union login is keyed by the phone number's MD5.
        paramsMap.put("phoneMd5", MD5Util.md5(phoneET.getText().toString().trim()));
        promptDialog.showLoading("加载中");
        yxPresent.YX_unionLogin(context, paramsMap);
    }
}
