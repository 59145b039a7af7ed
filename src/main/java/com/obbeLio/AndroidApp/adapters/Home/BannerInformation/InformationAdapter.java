/*
 * Binds BannerListItem rows with a title, a time, an icon and the same read-state marker used by
 * the banner list. An empty image string sets the loadpic resource directly and makes no request.
 * Otherwise Glide shows loadpic while loading and defaulticon if the load fails. mContext is the
 * context held by BaseQuickAdapter.
 */
package com.obbeLio.AndroidApp.adapters.Home.BannerInformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.BannerInformation.BannerListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<BannerListItem, BaseViewHolder> {
    public InformationAdapter(@Nullable List<BannerListItem> data) {
        super(R.layout.information_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerListItem item) {

        helper.setText(R.id.titleTV, item.getTitleSrtr());
        helper.setText(R.id.timeTV, item.getTimer());

        ImageView icon = helper.getView(R.id.iconPic);
        RelativeLayout bgLayout = helper.getView(R.id.bgRV);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.loadpic);
        if(item.getImageStr().equals("")){
            icon.setImageResource(R.mipmap.loadpic);


        }else{
            Glide.with(mContext).load(item.getImageStr()) .apply(requestOptions.error(R.mipmap.defaulticon)). into(icon);
        }
        // isRead == 1 hides bgRV and any other value shows it. Both branches are set because rows
        // are recycled.
        if(item.getIsRead() == 1){
            bgLayout.setVisibility(View.GONE);
        }else{
            bgLayout.setVisibility(View.VISIBLE);

        }


    }
}
