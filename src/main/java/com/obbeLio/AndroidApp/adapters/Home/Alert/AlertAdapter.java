/*
 * Binds each AlertListItem to a layout_alert row. It splits a signed day count into a type label,
 * a magnitude and a fixed day unit. Negative counts read as overdue, and zero or positive counts
 * read as time remaining.
 */
package com.obbeLio.AndroidApp.adapters.Home.Alert;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.Alert.AlertListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class AlertAdapter extends BaseQuickAdapter<AlertListItem, BaseViewHolder> {

    public AlertAdapter(@Nullable List<AlertListItem> data) {
        super(R.layout.layout_alert, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertListItem item) {
        // The time string must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. For example, "-7" loses its minus sign and shows 7 with the
        // overdue label.
        String timeStr = item.getTimeStr();

        if(Integer.valueOf(timeStr) < 0){
            timeStr = timeStr.replace("-","");

            helper.setText(R.id.typeTV,item.getTypeStr()+"已超期");
        }else{
            helper.setText(R.id.typeTV,item.getTypeStr()+"到期时间还有");

        }
        helper.setText(R.id.timeTV,timeStr);
        helper.setText(R.id.dayTV,"天");

    }
}
