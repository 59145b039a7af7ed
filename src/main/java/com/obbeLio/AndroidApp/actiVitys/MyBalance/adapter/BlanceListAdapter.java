/*
 * Binds each BlaceItem to an adapter_blace_list row. The item's type chooses the layout text: a
 * commission row gets a title built from the goods name and a red amount with a plus sign. A
 * withdrawal row gets a fixed title and a green amount with a minus sign. The Context is kept only
 * to resolve those colors.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.Item.BlaceItem;

import java.util.List;

public class BlanceListAdapter  extends BaseQuickAdapter<BlaceItem, BaseViewHolder> {
    private Context context;
    public BlanceListAdapter(@Nullable List<BlaceItem> data, Context context) {
        super(R.layout.adapter_blace_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BlaceItem item) {
        // A type other than "0" or "1" matches neither branch, so no view of that row is updated
        // here.
        if(item.getType().equals("0"))
        {
            baseViewHolder.setText(R.id.titleTV,"佣金("+item.getGoodsName()+")");
            baseViewHolder.setText(R.id.timeTV,""+item.getTime());
            // The money goes through Double's string form, so 12.5 shows as "+12.5".
            baseViewHolder.setText(R.id.moneyTV,"+"+item.getMoney());
            baseViewHolder.setTextColor(R.id.moneyTV,context.getResources().getColor(R.color.red_color_new));
        }
        else if(item.getType().equals("1"))
        {
            baseViewHolder.setText(R.id.titleTV,"提现");
            baseViewHolder.setText(R.id.timeTV,""+item.getTime());
            baseViewHolder.setText(R.id.moneyTV,"-"+item.getMoney());
            baseViewHolder.setTextColor(R.id.moneyTV,context.getResources().getColor(R.color.gree_color));
        }

    }
}
