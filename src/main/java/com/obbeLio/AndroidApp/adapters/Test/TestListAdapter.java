/*
 * Fills each layout_testlist row from a TestListItem: a background image loaded by Glide, the
 * duration, title, button label, learning state and month text. The state text is red when it is
 * exactly "未学习" and cyan otherwise. The showMsg view is shown only for type 0. Clicks on learnTV,
 * playTV and showMsg are registered as child clicks, so the hosting screen handles them through
 * the adapter's child-click listener.
 */
package com.obbeLio.AndroidApp.adapters.Test;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.Test.TestListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/**
 *
 测试列表适配器
 */
public class TestListAdapter extends BaseQuickAdapter<TestListItem,BaseViewHolder> {

    private Context context;
    public TestListAdapter(@Nullable List<TestListItem> data, Context context) {
        super(R.layout.layout_testlist,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestListItem itemBean) {
        ImageView bgImg = helper.getView(R.id.bgImg);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loadpic);
        Glide.with(context)
                .load(itemBean.getImgStr())
                .apply(options.error(R.mipmap.defaulticon))
                .into(bgImg);
        //时长
        helper.setText(R.id.testTimeTV,itemBean.getDurationStr());
        helper.setText(R.id.testTitleTV,itemBean.getTitleStr());
        helper.setText(R.id.learnTV,itemBean.getRightBtn());

        String stateStr = itemBean.getStateStr();
        TextView testState =helper.getView(R.id.testStateTV);
        // The null check comes first, so a missing state goes to the cyan branch instead of
        // throwing. Any other text, including an empty string, is also cyan.
        if (stateStr != null && stateStr.equals("未学习")){
            testState.setTextColor(context.getResources().getColor(R.color.red_color_new));
        }else {
            testState.setTextColor(context.getResources().getColor(R.color.cyan_color_new));
        }
        helper.setText(R.id.testStateTV,itemBean.getStateStr());
        helper.setText(R.id.time_TV,itemBean.getMouthStr());
        // Type 0 makes showMsg visible; any other type removes it from the layout through
        // setGone(false). The view is set on every bind because rows are recycled.
        if (itemBean.getTypeInt() == 0){
            helper.setVisible(R.id.showMsg,true);
        }else {
            helper.setGone(R.id.showMsg,false);
        }
        helper.addOnClickListener(R.id.learnTV).addOnClickListener(R.id.playTV).addOnClickListener(R.id.showMsg);
    }
}
