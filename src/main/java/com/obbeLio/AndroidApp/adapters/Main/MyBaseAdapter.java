/*
 * Binds MyBaseItem rows in layout_mybase. Glide loads the avatar and the right-hand image, while
 * the name, content and time are set as text. Item flags decide three branches: defShow chooses a
 * plain or colored caption, showLeft shows or hides the checkbox, and click chooses its checked or
 * unchecked drawable. All three flags are unboxed, so each item must have them set.
 */
package com.obbeLio.AndroidApp.adapters.Main;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Main.Item.MyBaseItem;

import java.util.List;

public class MyBaseAdapter extends BaseQuickAdapter<MyBaseItem, BaseViewHolder> {

    private Context context;
    public MyBaseAdapter(@Nullable List<MyBaseItem> data,Context context) {
        super(R.layout.layout_mybase, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBaseItem item) {

        //勾选框
        ImageView chooseImg= helper.getView(R.id.chooseImg);
        ImageView iconImg= helper.getView(R.id.iconImg);
        ImageView rightImg= helper.getView(R.id.rightImg);
        CardView cardView= helper.getView(R.id.rightImg_bg);

        // Two option sets are needed because the images differ. The avatar uses defaulticonimg
        // both while loading and on error. The right image shows loadpic while loading and
        // defaulticon on error.
        RequestOptions options1 =
                new RequestOptions()
                        .placeholder(R.mipmap.defaulticonimg);
        RequestOptions options2 =
                new RequestOptions()
                        .placeholder(R.mipmap.loadpic);
        Glide.with(context)
                .load(item.getIconImg())
                .apply(options1.error(R.mipmap.defaulticonimg))
                .into(iconImg);
        Glide.with(context)
                .load(item.getRightImg())
                .apply(options2.error(R.mipmap.defaulticon))
                .into(rightImg);

        //设置姓名
        helper.setText(R.id.nameTV,item.getName());
        //内容
        helper.setText(R.id.contentTV,item.getContentStr());
        //说明
        if (!item.getDefShow()){
            helper.setText(R.id.rightTV,item.getRightText());
        }else {
            String replyUser=item.getReplyUserName();
            String userID=item.getCreateUserName();
            String text=item.getRightText();
            String str;
            // A reply target counts only when it is non-null, non-empty and not the literal text
            // "null". Otherwise the caption shows just the author followed by the text.
            if (replyUser!=null&&!replyUser.equals("")&&!replyUser.equals("null")){
                str=userID+" 回复 "+replyUser+"："+text;
                Spannable span = new SpannableStringBuilder(str);
                // For author "Amy", reply target "Bob" and text "hi", str is "Amy 回复 Bob：hi", and
                // this first span colors indices 0–3, "Amy".
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.altert_color_new)),
                        0, String.valueOf(userID).length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // " 回复 " is four characters, so the reply name starts at the author length plus 4.
                // The extra +1 also colors the full-width colon: 7–11, "Bob：", in the example.
                // String.valueOf gives "null" for a null author, matching the concatenation, so
                // the offsets stay aligned.
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.altert_color_new)),
                        4+String.valueOf(userID).length(), 4+String.valueOf(userID).length()+replyUser.length()+1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.rightTV,span);
            }else {
                str=userID+"："+text;
                Spannable span = new SpannableStringBuilder(str);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.altert_color_new)),
                        0, String.valueOf(userID).length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.rightTV,span);
            }
        }


        //时间
        helper.setText(R.id.timeTV,item.getTimeStr());
        //选框是否显示
        if (item.getShowLeft()){
            // Visibility is set in both branches so a recycled row never keeps the previous item's
            // checkbox visibility.
            helper.setGone(R.id.chooseImg,true);
        }else {
            helper.setGone(R.id.chooseImg,false);
        }
        //是否选中
        if (item.getClick()){
            // Both branches set a drawable so a recycled row never keeps its previous selection
            // state.
            chooseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.choose));
        }else {
            chooseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.nochoose));
        }
    }
}
