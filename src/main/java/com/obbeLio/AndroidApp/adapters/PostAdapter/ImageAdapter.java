/*
 * Binds picture address strings into grid cells sized from the screen: a third of the screen width
 * minus a margin, with height four fifths of that width, and the image is loaded with Glide.
 */
package com.obbeLio.AndroidApp.adapters.PostAdapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public ImageAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.layout_postimage,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if(item !=null && !item.equals("") && !item.equals("null")){
        }

        // 三列等宽，高为宽的 4/5
        int layW = (ScreenUtils.getScreenWidth(context) - SystemUtil.px2dip(context,30)) / 3;
        // Division runs first, so a layW of 333 gives 333/5 = 66, times 4 = 264, a little under an
        // exact 4/5.
        int layH = layW/5 * 4;

        ViewGroup.LayoutParams defLayout = helper.getView(R.id.imgView).getLayoutParams();

        defLayout.width = layW;
        defLayout.height = layH;
        // The changed LayoutParams are set back on the view so it lays out at the new size.
        helper.getView(R.id.imgView).setLayoutParams(defLayout);

        ImageView myImg = (ImageView) helper.getView(R.id.imgView);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loadpic);

        Glide.with(context)
                .load(String.valueOf(item))
                .apply(options.error(R.mipmap.defaulticon))
                .into(myImg);

    }


}
