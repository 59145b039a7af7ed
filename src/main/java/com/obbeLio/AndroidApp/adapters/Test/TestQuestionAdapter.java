/*
 * Binds quiz answer options through a multi-type quick adapter. getDefItemViewType returns 1 for
 * every position, so each row is bound with layout_testqustion_1, the only layout registered in
 * the constructor. A type-1 row shows the option letter and text with a chosen or default badge,
 * and reports clicks on bgLY1 as a child click. convert also holds a type-2 branch, which shows
 * whether the answer was right and what the correct answer is.
 */
package com.obbeLio.AndroidApp.adapters.Test;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.Test.TestQuestionItem;
import com.obbeLio.AndroidApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:  Multiple-choice topics
 * 考题的相关适配器
 */

public class TestQuestionAdapter extends BaseMultiItemQuickAdapter<TestQuestionItem, BaseViewHolder> {
    private List dataSource;
    private Context context;
    private List<String> list = new ArrayList<>();
    private String tempStr = "";

    public TestQuestionAdapter(List<TestQuestionItem> data, Context context){
        super(data);
        this.context = context;
        this.dataSource = data;
        addItemType(1,R.layout.layout_testqustion_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestQuestionItem item) {

        switch (helper.getItemViewType()){
            case 1:
                TextView indexTV1 = helper.getView(R.id.indexTV1);
                LinearLayout bgLY1 = helper.getView(R.id.bgLY1);
                if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() % 2 == 0){
                    bgLY1.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                }else {
                    bgLY1.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                }
                indexTV1.setText(item.getAnswerIndex());
                helper.setText(R.id.answerTV1,item.getAnswerText());
                helper.addOnClickListener(R.id.bgLY1);

                // The chosen badge is drawn while the item's click flag is true. Both states are
                // set on every bind so a recycled row never keeps an earlier row's badge.
                if (item.getClick())
                    indexTV1.setBackground(context.getResources().getDrawable(R.mipmap.questionchoose));
                else
                    indexTV1.setBackground(context.getResources().getDrawable(R.mipmap.questiondefault));

                break;
            case 2:
                TextView answerType = helper.getView(R.id.answerType);
                // "0" shows the success badge and 回答正确; any other value shows the error badge and
                // 回答错误. A null isSucc throws here because equals is called on it.
                if (item.getIsSucc().equals("0")){
                    answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
                    answerType.setText("回答正确");
                }else{
                    answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
                    answerType.setText("回答错误");
                }
                //正确答案
                helper.setText(R.id.succIndex,item.getSuccAnswer());
                break;

        }


    }

    @Override
    protected int getDefItemViewType(int position) {
        // Returns 1 for every position and replaces the per-item type lookup of the multi-item
        // base class, so convert always takes case 1.
        return 1;
    }
}
