/*
 * Shows one image per string in the data list by loading that string with Glide into the iconImg
 * view of finishvd_layout. The Context kept by the constructor is the one the Glide request is
 * tied to.
 */
package com.obbeLio.AndroidApp.adapters.Test;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;

/**
 * @describe 视频播放完成相关适配器
 */

public class FinishVdAdapter extends BaseQuickAdapter<String, BaseViewHolder>  {

    private Context context;
    public FinishVdAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.finishvd_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String itemBean) {
        //设置其中每一个部件显示的数据参数有viewid，和适配到的数据
        ImageView shareIcon = helper.getView(R.id.iconImg);
        // loadpic is shown while the image loads, and defaulticon replaces it if the load fails,
        // so the cell is never left blank.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loadpic);
        Glide.with(context)
                .load(itemBean)
                .apply(options.error(R.mipmap.defaulticon))
                .into(shareIcon);
    }
}
