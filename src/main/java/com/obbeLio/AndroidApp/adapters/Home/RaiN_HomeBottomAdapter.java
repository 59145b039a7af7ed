/*
 * Binds each HomeBottomRecycleItem to a home_bottomrv_layout row by copying its title and time
 * into two text views, with no formatting or handling of empty values.
 */
package com.obbeLio.AndroidApp.adapters.Home;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.HomeBottomRecycleItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class RaiN_HomeBottomAdapter extends BaseQuickAdapter<HomeBottomRecycleItem, BaseViewHolder> {

    public RaiN_HomeBottomAdapter(@Nullable List<HomeBottomRecycleItem> data) {
        super(R.layout.home_bottomrv_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottomRecycleItem item) {

        helper.setText(R.id.title_tv, item.getTitle());
        // Both views are set on every bind, which overwrites any text left from a recycled row.
        helper.setText(R.id.time_tv, item.getTime());
    }
}
