/*
 * Binds each JXJY_RecordsBean to an adapter_jxjy_recordslist row with a Glide-loaded picture, a
 * title and a purchase time.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.JXJY_RecordsBean;

import java.util.List;

public class JXJY_RecordsListAdapter extends BaseQuickAdapter<JXJY_RecordsBean, BaseViewHolder> {

    private Context context;

    public JXJY_RecordsListAdapter(@Nullable List<JXJY_RecordsBean> data, Context base) {
        super(R.layout.adapter_jxjy_recordslist, data);
        context = base;
    }

    @Override
    protected void convert(BaseViewHolder helper, JXJY_RecordsBean item) {

        // The image view is fetched directly because Glide needs the view itself as its target,
        // not its id.
        ImageView imgView = helper.getView(R.id.imageView);

        // Glide shows loadpic while the image loads and defaulticon if loading fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
        Glide.with(context).load(StringUtils.isEmpty(String.valueOf(item.getImageUrl())) ? "" : String.valueOf(item.getImageUrl())).
                apply(options.error(R.mipmap.defaulticon)).into(imgView);

        String title = item.getTitle();
        // An empty title is shown as blank text, while an empty time below shows as -- after the
        // purchase-time prefix.
        helper.setText(R.id.titleTV, StringUtils.isEmpty(title) ? "" : title);

        String time = item.getTime();
        helper.setText(R.id.time, "购买时间：" + (StringUtils.isEmpty(time) ? "--" : time));
    }
}
