/*
 * Renders comment rows, each with avatar, name, formatted time, text and a nested RecyclerView of
 * replies driven by a fresh SubAdapter on every bind. Tapping a row's writeBtn opens a reply popup
 * below it, and tapping the popup card reports the row position through OnPopWindowClick. A tap on
 * a reply's popup inside the nested list is forwarded up as OnChildClickListener.success(comment
 * position, reply position). likeBtn and showMoreBtn go through BaseQuickAdapter's child-click
 * mechanism instead. Both listeners must be set before the user can tap, since the callbacks call
 * them directly.
 */
package com.obbeLio.AndroidApp.adapters.PostAdapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.PostItem.PostItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommAdapter extends BaseQuickAdapter<PostItem, BaseViewHolder> {


    private Context context;
    private OnChildClickListener onItemClickListener;
    private OnItemClickListener mListener;
    private SubAdapter adapter;
    /**
     * Holds the reply list of whichever row was bound last; convert overwrites it on every bind.
     */
    private List<Map<String,Object>> dataSource = new ArrayList<>();
    private  OnPopWindowClick onPopWindowClick;

    public CommAdapter(@Nullable List<PostItem> data, Context context) {
        super(R.layout.layout_commadapter,data);
        this.context = context;
    }

    // 对外暴露接口
    public void setOnChildPositionListener(OnChildClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPopWindowClick(OnPopWindowClick onPopWindowClick){
        this.onPopWindowClick = onPopWindowClick;
    }
    /**
     * Called for each visible row; the holder's views may be recycled from another comment, so
     * every visibility is set on both branches.
     */
    @Override
    protected void convert(BaseViewHolder helper, PostItem item) {

        ImageView iconImg = (ImageView) helper.getView(R.id.iconImg);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defaulticonimg);

        Glide.with(context)
                .load(item.getIconStr())
                .apply(options.error(R.mipmap.defaulticonimg))
                .into(iconImg);

        helper.setText(R.id.nameTV, item.getNameStr());
        helper.setText(R.id.timeTV, DateUtils.timeService(item.getTimeStr()));
        helper.setText(R.id.contentTV, item.getContentStr());
        helper.setText(R.id.showMoreBtn,item.getOpenText());
        helper.addOnClickListener(R.id.likeBtn).addOnClickListener(R.id.showMoreBtn);

        // setGone(id, true) shows the view and setGone(id, false) hides it, so a row whose
        // getHiddenMore() is true has no showMoreBtn.
        if(item.getHiddenMore()){
            helper.setGone(R.id.showMoreBtn,false);
        }else{
            helper.setGone(R.id.showMoreBtn,true);
        }
        LinearLayout writeBtn = (LinearLayout) helper.getView(R.id.writeBtn);
        writeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the popup reports the row's current place
                // even after rows above it were inserted or removed.
                newPopWindow(writeBtn,helper.getAdapterPosition());
            }
        });

        dataSource = item.getList();
        // Null and empty reply lists both hide the subBg container.
        if(dataSource != null && dataSource.size()!=0){
            helper.setGone(R.id.subBg,true);

        }else{
            helper.setGone(R.id.subBg,false);
        }

        RecyclerView subRV = (RecyclerView) helper.getView(R.id.subRV);

        // A new SubAdapter per bind keeps a recycled row from showing the previous comment's
        // replies.
        adapter = new SubAdapter(dataSource,mContext);

        subRV.setAdapter(adapter);
        subRV.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // A reply's popup tap arrives as (replyIndex, replyIndex); the first value is paired with
        // this comment's position, e.g. the third reply under the second comment gives success(1,
        // 2).
        adapter.setOnPopWindowClick(new OnPopWindowClick() {
            @Override
            public void clcik(int position, int index) {
                onItemClickListener.success(helper.getPosition(),position);
            }
        });
    }


    /**
     * Builds a new reply popup on each call and anchors it under view; index is the comment
     * position handed back when the card is tapped.
     */
    private void newPopWindow(View view, int index){
        PopupWindow popupWindow = new PopupWindow(context);
        View popView =  LayoutInflater.from(context).inflate(R.layout.pop_reply,null);
        CardView replyBg = popView.findViewById(R.id.reply_bg);

        popupWindow.setContentView(popView);
        // A background drawable with focusable and outside-touchable set lets a tap outside the
        // popup or the back key dismiss it.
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
                // The comment position is passed as both arguments.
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
     * position1 is the comment row and position2 the reply index within it; PostAdapter reuses
     * this type for picture taps as (post, picture).
     */
    public interface OnChildClickListener {
        void success(int position1,int position2);
    }

    public interface  OnPopWindowClick{
        void clcik(int position1,int position2);
    }
}
