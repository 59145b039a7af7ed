/*
 * Renders the replies under one comment, each a map holding replyUserName, content, createUserImg,
 * createUserName and createTime. The reply line is built as a fixed prefix, the replied-to name in
 * main_color_new, then the content. Tapping a reply's writeBtn opens the same reply popup as
 * CommAdapter, and tapping its card passes the reply position to the OnPopWindowClick set by
 * CommAdapter. That listener must be set before the tap, since the popup calls it directly.
 */
package com.obbeLio.AndroidApp.adapters.PostAdapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {

    private Context context;
    private ImageAdapter adapter;
    private List<String> dataSource = new ArrayList<>();
    private CommAdapter.OnPopWindowClick onPopWindowClick;

    public SubAdapter(@Nullable List<Map<String,Object>> data, Context context) {
        super(R.layout.layout_subrv,data);
        this.context = context;
    }


    public void setOnPopWindowClick(CommAdapter.OnPopWindowClick onPopWindowClick){
        this.onPopWindowClick = onPopWindowClick;
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String,Object> item) {

        // String.valueOf on a missing key yields the text "null", so absent fields show as "null"
        // instead of throwing.
        String replyUserName = String.valueOf(item.get("replyUserName"));
        String content = String.valueOf(item.get("content"));

        // The prefix "回复 @" is four characters, so the name starts at index 4: replyUserName "Tom"
        // colours 4..7 of "回复 @Tom  hello".
        String allStr = "回复 @"+replyUserName+"  "+item.get("content");
        Spannable mSpan = new SpannableStringBuilder(allStr);
        mSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_new)), 4, 4+replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//某一段字体变色

        helper.setText(R.id.contentTV, mSpan);

        ImageView iconImg = (ImageView) helper.getView(R.id.iconImg); //设置头像

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defaulticonimg);

        Glide.with(context)
                .load(String.valueOf(item.get("createUserImg")))
                .apply(options.error(R.mipmap.defaulticonimg))
                .into(iconImg);


        // The time goes through DateUtils.timeService, as in CommAdapter.
        helper.setText(R.id.nameTV, String.valueOf(item.get("createUserName"))); //设置姓名
        helper.setText(R.id.timeTV, DateUtils.timeService(String.valueOf(item.get("createTime"))));
        // These taps go to this SubAdapter's child-click listener, not to CommAdapter's.
        helper.addOnClickListener(R.id.likeBtn)
                .addOnClickListener(R.id.showMoreBtn);


        LinearLayout writeBtn = (LinearLayout) helper.getView(R.id.writeBtn);
        writeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and is the reply's index within this nested
                // list.
                newPopWindow(writeBtn,helper.getPosition());
            }
        });
    }

    /**
     * Same popup setup as CommAdapter.newPopWindow; index is the reply position and is passed as
     * both callback arguments.
     */
    private void newPopWindow(View view, int index){
        PopupWindow popupWindow = new PopupWindow(context);
        View popView =  LayoutInflater.from(context).inflate(R.layout.pop_reply,null);
        CardView replyBg = popView.findViewById(R.id.reply_bg);

        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 软键盘弹出时调整窗口大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // -1 selects the platform's default popup animation.
        popupWindow.setAnimationStyle(-1);
        popupWindow.showAsDropDown(view);

        replyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onPopWindowClick.clcik(index,index);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Same shape as CommAdapter.OnPopWindowClick; setOnPopWindowClick takes CommAdapter's type, so
     * a listener of this type cannot be passed to it.
     */
    public interface  OnPopWindowClick{
        void clcik(int position1,int position2);
    }
}
