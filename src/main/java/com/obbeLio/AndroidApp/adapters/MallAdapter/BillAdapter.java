/*
 * Binds each BillBaseItem to a layout_bill_list row with a date, content, a signed amount and an
 * optional divider. It also registers the exchange button as a child click target of the adapter.
 */
package com.obbeLio.AndroidApp.adapters.MallAdapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.MallItem.BillBaseItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBaseItem, BaseViewHolder> {
    private Context context;

    public BillAdapter(@Nullable List<BillBaseItem> data, Context context) {
        super(R.layout.layout_bill_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBaseItem item) {
        helper.setText(R.id.dateTV, item.getTimeStr());

        helper.setText(R.id.contentTV, item.getContentStr() );
        String numRootStr = "+";
        // A negative amount gets a "-" prefix and red text, while zero and positive amounts get
        // "+" and the normal color. So -15 is written as "-" followed by its magnitude 15, and 0
        // takes the "+" prefix.
        if(item.getNum() < 0){
            numRootStr = "-";
            helper.setTextColor(R.id.numTV, context.getResources().getColor(R.color.red_color_new));

        }else{
            helper.setTextColor(R.id.numTV, context.getResources().getColor(R.color.text_color_new));
        }

        // the sign is already in numRootStr, so only the magnitude follows it
        helper.setText(R.id.numTV,  numRootStr + Math.abs(item.getNum()));
        helper.addOnClickListener(R.id.exchangeBtn);
        // setGone's second argument means visible, so showLine true hides lineView here.
        if(item.getShowLine()){
            helper.setGone(R.id.lineView, false);
        }else{
            helper.setGone(R.id.lineView, true);
        }

    }
}
