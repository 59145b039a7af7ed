/*
 * Shows each string as the left title of a reminder row, using the same row layout as the due-time
 * list but with no date or note binding.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class ReminderAdaper extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReminderAdaper(@Nullable List<String> data) {
        super(R.layout.adapter_remiderlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.leftTitle,item);
    }
}
