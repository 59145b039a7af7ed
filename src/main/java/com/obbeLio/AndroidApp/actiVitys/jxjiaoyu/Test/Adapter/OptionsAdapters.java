/*
 * Binds each OptionsBean to one adapter_ptions row of a BaseQuickAdapter list. It shows the option
 * label and its text, and marks the chosen option through the background color of the label view.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.Adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.Bean.OptionsBean;

import java.util.List;

public class OptionsAdapters extends BaseQuickAdapter<OptionsBean, BaseViewHolder> {

    private Context context;

    public OptionsAdapters(@Nullable List<OptionsBean> data, Context base) {
        super(R.layout.adapter_ptions, data);
        context = base;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsBean item) {

        helper.setText(R.id.tv_options, item.getOptions());
        helper.setText(R.id.tv_optionsContent, item.getOptionsString());

        // getChoose is a Boolean, so the null check comes first to avoid unboxing a null. A chosen
        // option gets white, and anything else, including null, gets the main color.
        if (item.getChoose() != null && item.getChoose()) {
            helper.setBackgroundColor(R.id.tv_options, context.getResources().getColor(R.color.white_color));
        } else {
            helper.setBackgroundColor(R.id.tv_options, context.getResources().getColor(R.color.main_color_new));
        }
    }
}
