/*
 * Shows image path strings in adapter_facebackimg cells with the count label hidden. An empty
 * string has no image, so its cell shows the fixed potimg drawable with the delete button hidden.
 * Any other string is loaded by Glide and gets a visible delete button. Taps on that button go to
 * the adapter's item-child click listener.
 */
package com.obbeLio.AndroidApp.adapters.Main.ETC;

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
 * 功能：图片列表适配器
 */

public class ETCPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    public ETCPicAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.adapter_facebackimg, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //图片
        ImageView imageView = helper.getView(R.id.myImg);

        //数目隐藏
        helper.setGone(R.id.numTV,false);

        // An empty entry has nothing to load or delete, so the cell shows potimg directly and
        // drops the delete button.
        if (item.equals("")){
            //图片
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.potimg));
            //隐藏删除按钮
            helper.setGone(R.id.delePic,false);
        }else {
            //显示图片
            RequestOptions options =
                    new RequestOptions()
                            .placeholder(R.mipmap.potimg);
            Glide.with(context).
                    load(item).
                    apply(options.error(R.mipmap.potimg)).
                    into(imageView);
            // Visibility is set in both branches so a recycled cell does not keep the previous
            // entry's delete-button state.
            helper.setGone(R.id.delePic,true);
        }

        //监听删除按钮事件
        helper.addOnClickListener(R.id.delePic);

    }
}
