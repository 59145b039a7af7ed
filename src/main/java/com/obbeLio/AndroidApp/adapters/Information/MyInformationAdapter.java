/*
 * Binds BaseItemClass entries to layout_information rows. Each row gets a title, a time, detail
 * text and an icon that Glide loads from the item's image string. Items flagged as sticky get a
 * red "置顶" label in front of the title. The context from the constructor supplies the color
 * resource and scopes each Glide request.
 */
package com.obbeLio.AndroidApp.adapters.Information;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.BaseItem.BaseItemClass;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class MyInformationAdapter extends BaseQuickAdapter<BaseItemClass,BaseViewHolder> {

    /**
     * Used in convert both to look up the label color and as the Glide request scope.
     */
    private Context context;

    public MyInformationAdapter(@Nullable List<BaseItemClass> data, Context context) {
        super(R.layout.layout_information, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseItemClass item) {

        //设置标题
        Boolean isSticky=item.getSticky();
        // The Boolean flag is unboxed here, so every item needs a non-null sticky value.
        if (isSticky){
            String sticky="置顶  ";
            String title=sticky+item.getTitleStr();
            Spannable span = new SpannableStringBuilder(title);
            // Indices 0 to 3 of "置顶  " cover the two label characters and the first of the two
            // spaces. Only the prefix turns red, and the title keeps its default color.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color_new)),
                    0, 3,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.titleTV,span);
        }else {
            helper.setText(R.id.titleTV,item.getTitleStr());
        }

        //设置时间
        helper.setText(R.id.timeTV,item.getTimeStr());

        //设置详情
        helper.setText(R.id.detailsTV, item.getDetailStr());

        //加载图片
        ImageView imageView = helper.getView(R.id.iconImg);
        // The launcher icon is used both while loading and on error. A recycled row therefore
        // shows that icon, not its previous image, until the new load finishes.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher);
        Glide.with(context)
                .load(item.getImageStr())
                .apply(options.error(R.mipmap.ic_launcher))
                .into(imageView);

    }

}
