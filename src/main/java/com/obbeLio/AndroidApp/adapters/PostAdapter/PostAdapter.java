/*
 * Renders post rows with avatar, an edit-mode selection mark, name, raw time string, counts and a
 * three-column picture grid, and colours the post text to show a search hit. Text over 50
 * characters is cut to 49 plus " ... 全文" with that suffix in green, and the first occurrence of
 * the search word is marked red. Picture taps go to CommAdapter.OnChildClickListener as (post
 * position, picture index), while an ACTION_UP on the grid is reported through
 * ItemOnClickInterface with the post position. readBtn, likeBtn and writeBtn use
 * BaseQuickAdapter's child-click mechanism.
 */
package com.obbeLio.AndroidApp.adapters.PostAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.PostItem.PostItem;
import com.obbeLio.AndroidApp.R;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseQuickAdapter<PostItem, BaseViewHolder> {


    private Context context;
    private CommAdapter.OnChildClickListener onItemClickListener;
    private ImageAdapter adapter;
    /**
     * Picture list of the last-bound row; convert replaces it on every bind.
     */
    private List<String> dataSource = new ArrayList<>();
    private List<String> tempImgSource = new ArrayList<>();
    private GestureDetector gestureDetector;
    private ItemOnClickInterface itemOnClickInterface;

    public PostAdapter(@Nullable List<PostItem> data, Context context) {
        super(R.layout.layout_postlist,data);
        this.context = context;
    }

    // 对外暴露接口
    public void setOnChildPositionListener(CommAdapter.OnChildClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives grid touches as a tap on the whole post; it must be set before the grid is touched.
     */
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick(View v, int position);
    }

    /**
     * Same shape as CommAdapter.OnChildClickListener, but setOnChildPositionListener takes
     * CommAdapter's type, so a listener of this type cannot be passed to it.
     */
    public interface OnChildClickListener {
        void success(int position1,int position2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostItem item) {

        ImageView iconImg = (ImageView) helper.getView(R.id.iconImg);
        ImageView chooseImg = (ImageView) helper.getView(R.id.chooseImg);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defaulticonimg);

        Glide.with(context)
                .load(item.getIconStr())
                .apply(options.error(R.mipmap.defaulticonimg))
                .into(iconImg);

        // Edit mode shows the selection mark; setGone(id, true) means visible.
        if(item.getEditor()){
            helper.setGone(R.id.chooseImg,true);
        }else{
            helper.setGone(R.id.chooseImg,false);
        }
        // Both branches set a drawable so a recycled row never keeps the previous post's mark.
        if(item.getChoose()){
            chooseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.choose));
        }else{
            chooseImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.nochoose));
        }


        helper.setText(R.id.nameTV, item.getNameStr()); //设置姓名
        // Unlike the comment list, the time is shown as received, without DateUtils formatting.
        helper.setText(R.id.timeTV, item.getTimeStr()); //设置时间


        String contentStr = item.getContentStr();

        // 设置文章不同的颜色
        if(contentStr.length()>50){//截取前49个，显示“全文”
            // Over 50 characters, the first 49 are kept and a seven-character suffix added, which
            // becomes the green range; a 60-character text gives a contentNew of 56 characters
            // with green over 49..56.
            String mySubstring = contentStr.substring(0,49);
            String contentNew = mySubstring + " ... 全文";
            // A search word found only in the cut-off part also lands here and gets no red mark;
            // an empty search word is contained in any string and so goes to the else branch.
            if(contentNew==null||!contentNew.contains(item.getSearchStr())){//contentNew不含搜索词，
                //将后半部分的全文两个字，调成绿色。
                SpannableStringBuilder mstring = new SpannableStringBuilder(contentNew);
                mstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gree_color)), mySubstring.length(), contentNew.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//某一段字体变色
                helper.setText(R.id.contentTV, mstring);
            }else{//含有搜索词的情况
                // Empty or newline search words get no red mark; only the suffix is coloured.
                if(item.getSearchStr().equals("\n") || item.getSearchStr().equals("")){// 搜索词为换行或空，只将全文两个字调成绿色。
                    SpannableStringBuilder mstring1 = new SpannableStringBuilder(contentNew);
                    mstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gree_color)), mySubstring.length(), contentNew.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//某一段字体变色
                    helper.setText(R.id.contentTV, mstring1);
                }else{
                    // The first match is coloured red with a span on contentNew itself, so the
                    // green span keeps the positions of contentNew.
                    int indexWz = contentNew.indexOf(item.getSearchStr()); //取搜索词第一次位置
                    // This is the match length, not an end index: a search word "cat" found at 10
                    // gives red over 10..13.
                    int indexWzEdn = item.getSearchStr().length();
                    Spannable mSpan = new SpannableStringBuilder(contentNew);
                    mSpan.setSpan(new ForegroundColorSpan(Color.RED), indexWz, indexWz+indexWzEdn, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //变色
                    mSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gree_color)), mySubstring.length(), contentNew.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//某一段字体变色
                    helper.setText(R.id.contentTV, mSpan);
                }
            }

        } else {  // 不超过50个字的情况
            // At 50 characters or fewer the full text is shown, with the first match in red and no
            // suffix.
            if(contentStr!=null && contentStr.contains(item.getSearchStr())){
                int indexWz = contentStr.indexOf(item.getSearchStr()); //取搜索词第一次位置
                int indexWzEdn = item.getSearchStr().length();
                Spannable mSpan = new SpannableStringBuilder(contentStr);
                mSpan.setSpan(new ForegroundColorSpan(Color.RED), indexWz, indexWz+indexWzEdn, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.contentTV, mSpan);
            }else{
                helper.setText(R.id.contentTV, item.getContentStr());
            }
        }

        helper.setText(R.id.readTV, item.getReadNum());
        helper.setText(R.id.likeTV, item.getLikeNum());
        helper.setText(R.id.writeTV, item.getWriteNuml());

        // These three taps reach BaseQuickAdapter's OnItemChildClickListener with this row's
        // position.
        helper.addOnClickListener(R.id.readBtn)
              .addOnClickListener(R.id.likeBtn)
              .addOnClickListener(R.id.writeBtn);


        this.dataSource = item.getPicList();

        RecyclerView picRV = (RecyclerView) helper.getView(R.id.picRV);


        // A null list, an empty list or a first entry of "" all mean no pictures: an empty list is
        // bound and the grid hidden, so a recycled row shows none of the previous post's images.
        if(dataSource == null || dataSource.size()==0 || dataSource.get(0).equals("")){
            this.dataSource = new ArrayList<String>();
            picRV.setVisibility(View.GONE);  //隐藏
        }else{
            picRV.setVisibility(View.VISIBLE);  //显示
        }
        // Three columns match ImageAdapter's cell width of a third of the screen.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        picRV.setLayoutManager(manager);

        // Picture taps report (post position, picture index), read at tap time: the second picture
        // of the fourth post gives success(3, 1).
        adapter = new ImageAdapter(dataSource,context);
        picRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {

                onItemClickListener.success(helper.getPosition(),position);
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
        }});

        picRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_UP on the grid is reported as a tap on the whole post and consumed;
                // other actions return false so the RecyclerView still gets them.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    itemOnClickInterface.onItemClick(v,helper.getPosition());
                    return true;
                }
                return false;
            }
        });


    }

}
