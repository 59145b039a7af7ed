/*
 * Fills each order_list_layout row from an OrderListItem with the title, the original price and
 * the current price. Both prices get a yuan sign in front, and the original price is drawn struck
 * through.
 */
package com.obbeLio.AndroidApp.adapters.Home.OrderAdapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.OrderItem.OrderListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/**
 * 功能：订单列表适配器
 */

public class OrderListAdapter extends BaseQuickAdapter<OrderListItem,BaseViewHolder> {

    public OrderListAdapter(@Nullable List<OrderListItem> data) {
        super(R.layout.order_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItem item) {

        //原价
        TextView textView = helper.getView(R.id.oPriceTV);
        //中划线
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //订单名称
        helper.setText(R.id.orderTitleLabel,item.getTitleStr());

        //原价
        helper.setText(R.id.oPriceTV,"￥"+item.getoPrice());

        //现价
        helper.setText(R.id.nPriceTV,"￥"+item.getnPrice());

    }
}
