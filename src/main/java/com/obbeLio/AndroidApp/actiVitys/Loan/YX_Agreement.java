/*
 * Shows a list of agreements and opens the one the user taps. initView asks YX_present for
 * contracts of type 1 and builds the RecyclerView with an empty list. When setViewContent receives
 * reply 0, it first RSA-decrypts the session key with a private key from string resources. It then
 * AES-decrypts the payload with that key, parses the JSON and hands the "contracts" list to the
 * adapter. Tapping a row starts AgreementActivity with that contract's URL and name.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.AgreementActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.Adapter.YX_AgreementAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.GsonTools;
import com.obbeLio.AndroidApp.utils.YiXinUtil.AESUtil;
import com.obbeLio.AndroidApp.utils.YiXinUtil.RSAClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YX_Agreement extends USSelectImageActivity implements  TViewUpdate{
    private Context context = null;

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row data for both the adapter and the click listener; setViewContent replaces the reference
     * and also passes the new list to the adapter, so positions in the listener match the rows
     * shown.
     */
    private List<Map<String, String>> contracts = new ArrayList<>();
    YX_AgreementAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_yx_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The request is sent before createRV builds the adapter; setViewContent calls
     * adapter.setNewData, so it relies on createRV having already run by the time a reply is
     * handled.
     */
    @Override
    protected void initView() {
        context = this;
        yxPresent = new YX_present(this, this);

        promptDialog.showLoading("加载中");
        HashMap<String, Object> params = new HashMap<>();
        // Only contracts of type 1 are requested.
        params.put("contractType", 1);
        yxPresent.YX_agreement(context, params);

        createRV();
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("相关协议");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setToastShow(String msg, int state) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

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
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message msg) {
        promptDialog.dismiss();
        // Reply 0 carries a map with an RSA-wrapped "key" and a "data" payload encrypted with that
        // key; each decryption step shows its own toast and stops on failure, so the list stays as
        // it was.
        if (msg.what == 0) {
            Map<String, String> map = (Map<String, String>) msg.obj;
            String key = map.get("key");
            String data = map.get("data");
            String cKey;
            try {
                // The RSA step must come first, because the key it yields is the AES key for data.
                cKey = RSAClass.decrypt(key, getString(R.string.yx_rsa_private_key));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("秘钥解密失败");
                return;
            }
            try {
                data = AESUtil.decrypt(data, cKey);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("数据解密失败");
                return;
            }

            Log.d("解密的数据------ ", data);

            // The decrypted JSON is expected to hold a "contracts" array of string maps; each map
            // needs contractUrl and contractName for the click handler.
            Map<String, List<Map<String, String>>> dataMap = (Map<String, List<Map<String, String>>>) GsonTools.fromJson(data);
            contracts = dataMap.get("contracts");
            // setNewData swaps in the new list and redraws the rows.
            adapter.setNewData(contracts);

        } else if (msg.what == 1){

        } else if (msg.what == -1){
            // Error replies carry their message text in msg.obj, which is shown as a toast.
            ToastUtils.show(msg.obj.toString());
        }
    }



    @OnClick(R.id.bacBtn)
    public void onClick() {

        finish();
    }


    /**
     * Uses a vertical LinearLayoutManager; the adapter starts with the list that is empty at this
     * point, and rows appear only after setViewContent supplies data.
     */
    private void createRV() {
        adapter = new YX_AgreementAdapter(contracts,context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is read through the contracts field, not the adapter argument, which is
                // why setViewContent keeps the field and the adapter data in step.
                Map<String, String> map = contracts.get(position);

                Intent intent = new Intent(YX_Agreement.this, AgreementActivity.class);
                intent.putExtra("url",map.get("contractUrl"));
                intent.putExtra("title", map.get("contractName"));
                startActivity(intent);
            }
        });

    }

}
