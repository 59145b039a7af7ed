/*
 * Shows feedback image slots from FaceBackItems in adapter_facebackimg cells. An item with an
 * empty URL is drawn as the add-photo slot, with no delete icon and a num/3 count label. An item
 * with a URL is loaded by Glide and gets a delete icon; clicks on that icon go to the adapter's
 * child-click listener.
 */
package com.obbeLio.AndroidApp.adapters.faceback;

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
 * 反馈弹框图片相关适配器
 */
public class FaceBackAdapter extends BaseQuickAdapter<FaceBackItem,BaseViewHolder> {

    private Context context;
    public FaceBackAdapter(@Nullable List<FaceBackItem> data, Context context) {
        super(R.layout.adapter_facebackimg, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceBackItem itemBean) {
        // String.valueOf turns a null URL into the text "null", so only an empty string takes the
        // add-photo branch below.
        String imgUrl = String.valueOf(itemBean.getImgUrl());
        Integer.valueOf(String.valueOf(itemBean.getNum()));

        ImageView imgShow = helper.getView(R.id.myImg);

        if (imgUrl.equals("")){
            imgShow.setImageDrawable(context.getResources().getDrawable(R.mipmap.potimg));
            helper.setGone(R.id.delePic,false);
            helper.setGone(R.id.numTV,true);
            helper.setText(R.id.numTV,itemBean.getNum()+"/3");
        }else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.potimg);
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options.error(R.mipmap.potimg))
                    .into(imgShow);
            helper.setGone(R.id.delePic,true);


            // Among filled slots, only adapter position 2 (the third cell) also shows the count
            // label; with num 3 it reads 3/3. Every other filled cell hides the label, which also
            // clears it on recycled views.
            if (helper.getAdapterPosition() == 2){
                helper.setGone(R.id.numTV,true);
                helper.setText(R.id.numTV,itemBean.getNum()+"/3");
            }else {
                helper.setGone(R.id.numTV,false);
            }
        }

        itemBean.getNum();


        helper.addOnClickListener(R.id.delePic);
    }
}
