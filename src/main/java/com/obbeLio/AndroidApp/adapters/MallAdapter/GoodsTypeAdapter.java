/*
 * Binds each HomeTopRecycleItem to a layout_goodstype cell with a title and an icon that Glide
 * loads from the item's image URL.
 */
package com.obbeLio.AndroidApp.adapters.MallAdapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.HomeTopRecycleItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<HomeTopRecycleItem, BaseViewHolder> {

    /**
     * Starts null and is set by the constructor; Glide.with needs it non-null when a cell binds.
     */
    private Context context = null;

    public GoodsTypeAdapter(@Nullable List<HomeTopRecycleItem> data, Context context) {
        super(R.layout.layout_goodstype, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopRecycleItem item) {


        helper.setText(R.id.numberLabel, item.getNumStr());
        helper.setText(R.id.detailLabel, item.getTitleStr());
        ImageView iconImg = helper.getView(R.id.iconImg);

        // The same defaulticonimg serves as both placeholder and error image, so a failed load
        // looks the same as one still in progress.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.defaulticonimg);

        Glide.with(context).load(item.getImgUrl()).apply(options.error(R.mipmap.defaulticonimg)).into(iconImg);

        // numberLabel gets its text above but is then always set gone, since false means not
        // visible.
        helper.setGone(R.id.numberLabel, false);

    }
}
