/*
 * Fills each etc_list_layout row from an ETCListItem. Its name, phone, card, ETC card and time
 * strings go straight into their text views, with no formatting or branching.
 */
package com.obbeLio.AndroidApp.adapters.Main.ETC;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.ETC.ETCListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class ETCListAdapter extends BaseQuickAdapter<ETCListItem,BaseViewHolder> {

    public ETCListAdapter(@Nullable List<ETCListItem> data) {
        super(R.layout.etc_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCListItem item) {

        // All five fields are set on every bind, so no value from a recycled row stays behind.
        helper.setText(R.id.nameTV,item.getNameStr());
        helper.setText(R.id.phoneTV,item.getPhoneStr());
        helper.setText(R.id.cardTV,item.getCardStr());
        helper.setText(R.id.ETCCardTV,item.getETCCardStr());
        helper.setText(R.id.timeTV,item.getTimeStr());
    }
}
