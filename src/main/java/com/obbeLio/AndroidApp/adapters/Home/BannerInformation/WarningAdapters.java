/*
 * Binds WarningListItem rows by copying seven text fields straight from the item. A bottom
 * section's visibility follows the item's open flag, read again on every bind.
 */
package com.obbeLio.AndroidApp.adapters.Home.BannerInformation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.Warning.WarningListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class WarningAdapters extends BaseQuickAdapter<WarningListItem, BaseViewHolder> {
    public WarningAdapters(@Nullable List<WarningListItem> data) {
        super(R.layout.warning_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningListItem item) {
        helper.setText(R.id.waringType,item.getWaringType());
        helper.setText(R.id.cardNum,item.getCardNum());
        helper.setText(R.id.startLoac,item.getStartLoac());
        helper.setText(R.id.startTime,item.getStartTime());
        helper.setText(R.id.endTime,item.getEndTime());
        helper.setText(R.id.endLoac,item.getEndLoac());
        helper.setText(R.id.waringTime,item.getWaringTime());
        LinearLayout bottomLayout = helper.getView(R.id.bottomLy);
        // Visibility is set in both branches because BaseQuickAdapter reuses row views. A closed
        // item placed in a row that last showed an open one must hide bottomLy again.
        if(item.getOpen()){
            bottomLayout.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);

        }


    }
}
