/*
 * Binds a list of image address strings to rows of newsdetails_layout, loading each one into the
 * row's myImg view with Glide.
 */
package com.obbeLio.AndroidApp.adapters.News;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class NewsDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    /**
     * The context is kept for Glide; a null data list is treated by BaseQuickAdapter as an empty
     * list.
     */
    public NewsDetailsAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.newsdetails_layout,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView myImg = (ImageView) helper.getView(R.id.myImg);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loadpic);

        // Glide shows loadpic while the address loads and swaps in defaulticon if the load fails,
        // so a row is never left blank.
        Glide.with(context)
                .load(item)
                .apply(options.error(R.mipmap.defaulticon))
                .into(myImg);
    }

}
