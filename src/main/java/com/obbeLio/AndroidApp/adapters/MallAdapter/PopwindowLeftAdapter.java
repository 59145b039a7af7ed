/*
 * Binds each PopwindowLeftItem to a layout_popwindowleft row and styles the row from three flags:
 * the divider, the row background and the title color.
 */
package com.obbeLio.AndroidApp.adapters.MallAdapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.MallItem.PopwindowLeftItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class PopwindowLeftAdapter extends BaseQuickAdapter<PopwindowLeftItem, BaseViewHolder> {

    private Context context;

    public PopwindowLeftAdapter(@Nullable List<PopwindowLeftItem> data, Context context) {
        super(R.layout.layout_popwindowleft,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopwindowLeftItem item) {
        helper.setText(R.id.titleTV,item.getTitleStr());
        // setGone's second argument means visible, so showLine true shows the divider. Each flag
        // must be non-null, because it is unboxed in the if.
        if (item.getShowLine()){
            helper.setGone(R.id.lineView,true);

        }else {
            helper.setGone(R.id.lineView,false);

        }

        // A clicked row gets a white background and every other row gets menlist_bac, which sets
        // the selected row apart in the list.
        if(item.getClick()){
            helper.setBackgroundColor(R.id.cellLY,context.getResources().getColor(R.color.white_color));

        }else{
            helper.setBackgroundColor(R.id.cellLY,context.getResources().getColor(R.color.menlist_bac));

        }

        if(item.getTextC()){
            helper.setTextColor(R.id.titleTV,context.getResources().getColor(R.color.gree_color));

        }else{
            helper.setTextColor(R.id.titleTV,context.getResources().getColor(R.color.text_color));

        }



    }
}
