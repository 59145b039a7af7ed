/*
 * Shows the pictures picked for a new post, loading each address string into picImg with Glide and
 * giving each picture its own delete button.
 */
package com.obbeLio.AndroidApp.adapters.PostAdapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class PostMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PostMsgAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.layout_postmsgimg,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView picImg = (ImageView) helper.getView(R.id.picImg);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loadpic);

        // loadpic is shown while loading and defaulticon if the load fails.
        Glide.with(context)
                .load(item)
                .apply(options.error(R.mipmap.defaulticon))
                .into(picImg);

        // delePic taps go to BaseQuickAdapter's OnItemChildClickListener with the picture
        // position; removing the picture from the list is left to that listener.
        helper.addOnClickListener(R.id.delePic);
    }



}
