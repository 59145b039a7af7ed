/*
 * Draws one numbered cell per TestResultsItem in layout_result_cell. The number sits on a correct
 * or wrong badge background, chosen by the item's isTure flag.
 */
package com.obbeLio.AndroidApp.adapters.Test;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.Test.TestResultsItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/*
* 测试结果面板适配器
* */

public class TestResultsAdapter extends BaseQuickAdapter<TestResultsItem,BaseViewHolder> {

    private Context context;
    public TestResultsAdapter(@Nullable List<TestResultsItem> data, Context context) {
        super(R.layout.layout_result_cell,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestResultsItem itemBean) {
        TextView resultsTV = helper.getView(R.id.resultsTV);
        resultsTV.setText(itemBean.getNum());

        // "0" picks the testcorrect badge; any other value picks testerror. A null flag throws
        // because equals is called on it. Each branch sets both the background and the text
        // colour, so a recycled cell carries nothing over from the cell it showed before.
        if (itemBean.getIsTure().equals("0")){
            resultsTV.setBackground(context.getResources().getDrawable(R.mipmap.testcorrect));
            resultsTV.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            resultsTV.setBackground(context.getResources().getDrawable(R.mipmap.testerror));
            resultsTV.setTextColor(context.getResources().getColor(R.color.white_color));
        }



    }
}
