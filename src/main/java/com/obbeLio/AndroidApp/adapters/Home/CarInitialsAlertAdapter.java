/*
 * Shows a plain list of strings, one per carinitials_cell row, writing each string as it is into
 * the cell's single text view, with no other per-row state.
 */
package com.obbeLio.AndroidApp.adapters.Home;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class CarInitialsAlertAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarInitialsAlertAdapter(@Nullable List<String> data) {
        super(R.layout.carinitials_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.carInitialsAlerTV, item);
    }
}
