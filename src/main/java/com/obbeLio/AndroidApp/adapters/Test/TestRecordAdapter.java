/*
 * Binds each TestRecordItem to a layout_testrecord row showing the card number, driver name,
 * learning state, test title, result and finish time.
 */
package com.obbeLio.AndroidApp.adapters.Test;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.Test.TestRecordItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/**
 * 测试记录相关适配器
 */

public class TestRecordAdapter extends BaseQuickAdapter<TestRecordItem,BaseViewHolder> {

    private Context context;

    public TestRecordAdapter(@Nullable List<TestRecordItem> data, Context context) {
        super(R.layout.layout_testrecord,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestRecordItem itemBean) {

        helper.setText(R.id.cardNum,itemBean.getCardNum());
        helper.setText(R.id.driverName,itemBean.getDriverName());
        String state = itemBean.getState();
        // "未学习" shows the state in red_color, and every other value shows in gree_color. A null
        // state throws, since equals is called on it directly. Both branches set a colour because
        // a recycled row would otherwise keep the previous row's colour.
        if (state.equals("未学习")){
            helper.setTextColor(R.id.stateTV,context.getResources().getColor(R.color.red_color));
        }else {
            helper.setTextColor(R.id.stateTV,context.getResources().getColor(R.color.gree_color));
        }
        helper.setText(R.id.stateTV,state);
        helper.setText(R.id.titleTV,itemBean.getTestTitle());
        helper.setText(R.id.resultsTV,itemBean.getTestResults());
        helper.setText(R.id.finishTime,itemBean.getFinishTime());
    }
}
