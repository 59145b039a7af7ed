package com.obbeLio.AndroidApp.actiVitys.Loan.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;
import java.util.Map;

/**
 * The loan agreements, one row each, showing the agreement's "contractName".
 */
public class YX_AgreementAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public YX_AgreementAdapter(List<Map<String, String>> data, Context context) {
        super(R.layout.adapter_yx_agreement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.contractNameTV, item.get("contractName"));
    }
}
