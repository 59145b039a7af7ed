/*
 * Binds the same PopwindowLeftItem rows as the left adapter into the same layout_popwindowleft. It
 * marks selection through the title and divider colors instead of the background.
 */
package com.obbeLio.AndroidApp.adapters.MallAdapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.MallItem.PopwindowLeftItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class PopwindowRightAdapter extends BaseQuickAdapter<PopwindowLeftItem, BaseViewHolder> {

    private Context context;

    public PopwindowRightAdapter(@Nullable List<PopwindowLeftItem> data, Context context) {
        super(R.layout.layout_popwindowleft,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopwindowLeftItem item) {
        helper.setText(R.id.titleTV,item.getTitleStr());
        // showLine true shows the divider, since setGone's second argument is the visible flag.
        if (item.getShowLine()){
            helper.setGone(R.id.lineView,true);

        }else {
            helper.setGone(R.id.lineView,false);

        }

        // Both branches set white, so the clicked flag does not change how a row looks here.
        if(item.getClick()){
            helper.setBackgroundColor(R.id.cellLY,context.getResources().getColor(R.color.white_color));

        }else{
            helper.setBackgroundColor(R.id.cellLY,context.getResources().getColor(R.color.white_color));

        }

        // textC true paints the title and the divider in main_color_new. False returns them to
        // text_color and line_color_new, so recycled rows reset.
        if(item.getTextC()){
            helper.setTextColor(R.id.titleTV,context.getResources().getColor(R.color.main_color_new));
            helper.setBackgroundColor(R.id.lineView, context.getResources().getColor(R.color.main_color_new));

        }else{
            helper.setTextColor(R.id.titleTV,context.getResources().getColor(R.color.text_color));
            helper.setBackgroundColor(R.id.lineView,context.getResources().getColor(R.color.line_color_new));

        }



    }
}
