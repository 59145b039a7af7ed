/*
 * Binds each PersonMsgItem to a layout_personpicmsg cell with a caption and a picture. An item
 * with an empty image string shows the addpic resource, and any other string is loaded by Glide
 * into the same image view.
 */
package com.obbeLio.AndroidApp.adapters.Home;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.PersonMsgItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class personMsgAdapter extends BaseQuickAdapter<PersonMsgItem, BaseViewHolder> {

    private Context context;

    public personMsgAdapter(@Nullable List<PersonMsgItem> data, Context base) {
        super(R.layout.layout_personpicmsg, data);
        context = base;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMsgItem item) {
        helper.setText(R.id.detailLabel, item.getTitleStr());
        ImageView imgView = helper.getView(R.id.iconImg);
        // addpic is a local resource, so it is set directly without Glide, while the Glide branch
        // uses loadpic during loading and defaulticon on failure.
        if (item.getImgStr().equals("")) {
            helper.setImageResource(R.id.iconImg, R.mipmap.addpic);
        } else {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
            Glide.with(context).load(item.getImgStr()).apply(options.error(R.mipmap.defaulticon)).into(imgView);
        }
    }
}
