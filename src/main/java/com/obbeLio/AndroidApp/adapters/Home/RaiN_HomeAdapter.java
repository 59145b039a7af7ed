/*
 * Binds each HomeTopRecycleItem to a home_toprecyclerview_layout cell with a count, a caption and
 * an icon resource, and hides the count when there is nothing to show.
 */
package com.obbeLio.AndroidApp.adapters.Home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.HomeTopRecycleItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class RaiN_HomeAdapter extends BaseQuickAdapter<HomeTopRecycleItem, BaseViewHolder> {

    public RaiN_HomeAdapter(@Nullable List<HomeTopRecycleItem> data) {
        super(R.layout.home_toprecyclerview_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopRecycleItem item) {

        helper.setText(R.id.numberLabel, item.getNumStr());
        helper.setText(R.id.detailLabel, item.getTitleStr());
        helper.setImageResource(R.id.iconImg, item.getImgStr());

        // The null test runs before isEmpty and length, so a null count reaches the hide branch
        // without an exception. "0", null and empty all hide the count label, and any other text
        // shows it.
        if ("0".equals(item.getNumStr()) || item.getNumStr() == null || TextUtils.isEmpty(item.getNumStr()) || item.getNumStr().isEmpty() || item.getNumStr().length() == 0) {
            helper.setGone(R.id.numberLabel, false);
        } else {
            helper.setGone(R.id.numberLabel, true);
        }
    }
}
