/*
 * Binds each OrderHistoryItem to one orderhistory_layout row. It writes the title, the price with
 * a yuan sign in front, the order number and the order time as text. The library calls convert for
 * every row it shows, including recycled ones, so every field is written on each bind.
 */
package com.obbeLio.AndroidApp.adapters.Home.OrderAdapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.OrderItem.OrderHistoryItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/**
 * 功能：历史订单列表适配器
 */

public class OrderHistoryAdapter extends BaseQuickAdapter<OrderHistoryItem,BaseViewHolder> {

    public OrderHistoryAdapter(@Nullable List<OrderHistoryItem> data) {
        super(R.layout.orderhistory_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderHistoryItem item) {

        //订单名称
        helper.setText(R.id.titleLabel,item.getTitleStr());

        //价格
        helper.setText(R.id.priceTV,"￥"+item.getnPrice());

        //订单编号
        helper.setText(R.id.orderNum,String.valueOf(item.getOrderNum()));

        //订单时间
        helper.setText(R.id.timeTV,String.valueOf(item.getOrderTimer()));

    }
}
