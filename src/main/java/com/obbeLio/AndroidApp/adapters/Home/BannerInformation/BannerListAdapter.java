/*
 * Binds BannerListItem rows. A sticky item's title gets a colored prefix, an unread marker layout
 * is shown unless the item is read, and long content can be cut with a colored tail. The Context
 * is kept only to resolve colors for these spans.
 */
package com.obbeLio.AndroidApp.adapters.Home.BannerInformation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.BannerInformation.BannerListItem;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class BannerListAdapter extends BaseQuickAdapter<BannerListItem, BaseViewHolder> {
    private Context context;
    public BannerListAdapter(@Nullable List<BannerListItem> data,Context context) {
        super(R.layout.banner_list_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerListItem item) {

        if(item.getSticky()){
            // The prefix is two characters plus two spaces, so the span over 0 to 3 colors the two
            // characters and the first space.
            String str = "置顶  "+item.getTitleSrtr();
            Spannable builder = new SpannableStringBuilder(str);
            ForegroundColorSpan greeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_color_new));
            builder.setSpan(greeSpan,0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.titleTV, builder);
        }else{
            helper.setText(R.id.titleTV, item.getTitleSrtr());

        }
        helper.setText(R.id.timeTV, item.getTimer());
        TextView noReadPoint = helper.getView(R.id.noReadPoint);
        RelativeLayout bgLayout = helper.getView(R.id.bgRV);
        // Only isRead == 1 hides bgRV, and every other value shows it. Both branches set
        // visibility so a recycled row does not keep the last item's state.
        if(item.getIsRead() == 1){
            bgLayout.setVisibility(View.GONE);
        }else{
            bgLayout.setVisibility(View.VISIBLE);

        }
        if(item.getShowGree()){
            String str = item.getContentStr();
            // Content of up to 50 characters is shown whole. For 60 characters, the first 49 are
            // kept and a 9-character suffix is added. The span from 49 to the end of the
            // 58-character result then colors just that suffix.
            if(str.length() > 50){
                String result = str.substring(0,49)+" ... 查看详情";
                Spannable builder = new SpannableStringBuilder(result);
                ForegroundColorSpan greeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gree_color));
                builder.setSpan(greeSpan,49,result.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.contentTV, builder);
            }else{
                helper.setText(R.id.contentTV, item.getContentStr());

            }

        }else{
            helper.setText(R.id.contentTV, item.getContentStr());

        }

    }
}
