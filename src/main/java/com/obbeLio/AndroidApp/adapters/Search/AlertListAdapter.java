/*
 * Binds each AlertListAdapterItem to one row of layout_alertlistitem. The row shows the item's
 * message in msgTV and colours that text by the item's click flag. The Context given to the
 * constructor is used only to look up colour resources while binding.
 */
package com.obbeLio.AndroidApp.adapters.Search;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.AlertListAdapterItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/**
 * 搜索列表适配器
 */
public class AlertListAdapter extends BaseQuickAdapter<AlertListAdapterItem,BaseViewHolder> {

    private Context context;

    public AlertListAdapter(@Nullable List<AlertListAdapterItem> data, Context context) {
        //在接口类中得到自己传过来的数据,所以这里只需要布局文件
        super(R.layout.layout_alertlistitem,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertListAdapterItem itemBean) {
        //设置其中每一个部件显示的数据参数有viewid，和适配到的数据
        TextView titleTV = helper.getView(R.id.msgTV);
        titleTV.setText(itemBean.getMsgStr());
        // A flagged item is drawn in gree_color and any other item in text_color. Both branches
        // set a colour because a recycled row would otherwise keep the colour of the item it
        // showed before.
        if (itemBean.getClcik()){
            helper.setTextColor(R.id.msgTV,context.getResources().getColor(R.color.gree_color));
        }else {
            helper.setTextColor(R.id.msgTV,context.getResources().getColor(R.color.text_color));
        }
    }
}
