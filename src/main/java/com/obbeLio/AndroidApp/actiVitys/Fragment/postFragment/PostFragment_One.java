/*
 * Shows a paged, sortable, searchable list of forum posts in a RecyclerView with pull-to-refresh
 * and load-more. Each request goes through ParkPresent.forumList with the current page, type,
 * search term and sort field, and the reply comes back through the TViewUpdate callback
 * setViewContent, which turns each map into a PostItem and appends it to dataSource. page and
 * dataSource are the shared state: the two load methods reset to page 1 and clear the list,
 * loadMore steps the page forward, and setViewContent clears on page 1 or steps the page back
 * after a failed later page. Taps on a post, its inner list or its like, picture, read and write
 * controls open PostDetailActivity with the post ID and request code 2. onCreateView must run
 * before any load method, because those use the adapter, views and presenter it sets up.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.PostItem.PostItem;
import com.obbeLio.AndroidApp.Class.StringTool;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostDetailActivity;
import com.obbeLio.AndroidApp.adapters.PostAdapter.CommAdapter;
import com.obbeLio.AndroidApp.adapters.PostAdapter.PostAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PostFragment_One extends Fragment implements TViewUpdate {
    private RecyclerView postRV; //列表
    /**
     * The same list object is handed to PostAdapter in onCreateView, so clearing or filling it
     * here changes what the adapter shows once it is notified.
     */
    private List<PostItem> dataSource = new ArrayList();
    private TextView loadError;  //加载错误按钮
    private PostAdapter adapter; //适配器
    private SwipeRefreshLayout swipeRef;//下拉刷新
    private Context context = null;
    private ParkPresent parkPresent = null;
    private Dialog loadDialog;   //加载dalog
    /**
     * Dialog opened by the search load; setViewContent closes it separately from loadDialog.
     */
    private Dialog loadDialog1;
    /**
     * Backing field for newInstance; onDestroy clears it only when it still points at the instance
     * being destroyed.
     */
    private static PostFragment_One fragment;

    /**
     * Reset to 1 by both load methods, raised by loadMore and lowered again in setViewContent when
     * a later page fails.
     */
    private Integer page = 1; //页码
    /**
     * Passed unchanged as the type argument of every forumList call.
     */
    private Integer type = 3; //讨论区
    /**
     * Set only by the four sort buttons, each of which then reloads from page 1.
     */
    private String order = "create_time"; //排序字段 create_time 发布时间;views 浏览量 ;thumbs_ups 点赞数量;comments 最热
    private Map<Object, Object> dataMap;
    private Boolean isScrollerTop = true;//是否滚动到顶部
    private Integer postionIndex;

    private String searchStr = "";//标题搜索
    public static PostFragment_One newInstance() {
        // Returns one shared instance kept in a static field until it is destroyed, so every
        // caller gets the same fragment with its list, page, sort order and search term.
        if (fragment == null) {
            fragment = new PostFragment_One();
        }
        return fragment;
    }

    //设置标题搜索
    public void setSearchStr(String str){
        this.searchStr = str;
        loadListSourceSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreated on each resume so later requests go through a presenter tied to the activity
        // the fragment is now attached to.
        parkPresent = new ParkPresent(this, getActivity());
        context = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance stored by newInstance from being dropped when
        // an older one is destroyed.
        if (fragment == this)
            fragment = null;
    }

    //排序按钮
    private LinearLayout timeBtn; //时间
    private TextView timeTV;
    private LinearLayout readNumBtn; //浏览量
    private TextView readNumTV;
    private LinearLayout likeNumBtn; //点赞量
    private TextView likeNumTV;
    private LinearLayout commentsBtn; //最热
    private TextView commentsTV;
    private ImageView postBtn;//发贴子按钮

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_postlist_fragment, null);

        context = getActivity();


        //组件实例化
        findByID(view);
        //排序按钮
        sortingType();

        parkPresent = new ParkPresent(this, getActivity());
        createRefresh(); //刷新
        // The adapter wraps dataSource itself, which is why list positions below index straight
        // into dataSource.
        adapter = new PostAdapter(dataSource, context);
        postRV.setAdapter(adapter);

        //布局模式(垂直/水平)
        postRV.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                // position comes from the adapter built on dataSource, so it selects the tapped
                // post's ID.
                intent.putExtra("ID", dataSource.get(position).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setItemOnClickInterface(new PostAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("ID", dataSource.get(position).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        // Only the parent position is used; a tap on any child row opens the parent post.
        adapter.setOnChildPositionListener(new CommAdapter.OnChildClickListener() {
            @Override
            public void success(int parentPosition, int childPosition) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("ID", dataSource.get(parentPosition).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only these four child view IDs open the post; child clicks on any other view do
                // nothing.
                switch (view.getId()) {
                    case R.id.likeBtn://列表计数
                        Intent intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("ID", dataSource.get(position).getID());
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                        break;
                    case R.id.picRV://图片列表计数
                        Intent intent2 = new Intent(context, PostDetailActivity.class);
                        intent2.putExtra("ID", dataSource.get(position).getID());
                        intent2.putExtra("type", 0);
                        startActivityForResult(intent2, 2);
                        break;
                    case R.id.readBtn:
                        Intent intent4 = new Intent(context, PostDetailActivity.class);
                        intent4.putExtra("ID", dataSource.get(position).getID());
                        intent4.putExtra("type", 0);
                        startActivityForResult(intent4, 2);
                        break;
                    case R.id.writeBtn:
                        Intent intent5 = new Intent(context, PostDetailActivity.class);
                        intent5.putExtra("ID", dataSource.get(position).getID());
                        intent5.putExtra("type", 0);
                        startActivityForResult(intent5, 2);
                        break;
                }
            }
        });
        // Fires when the list is scrolled to its end; loadMore then requests the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, postRV);

        // The error label doubles as a retry button that reloads from page 1.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
        loadListSource();
        return view;
    }

    /**
     * The other TViewUpdate callbacks in this class do nothing; list results are handled only in
     * setViewContent.
     */
    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    /**
     * Reassigned for each post that has images, so after a load it holds the last such post's
     * split list.
     */
    private List<String> imageSource = new ArrayList<>();
    /**
     * Closing both dialogs and stopping the swipe spinner first ends the loading state whatever
     * the reply. msg.what picks the case: 0 carries the list, 3 is ignored, -2 toasts msg.obj, and
     * any other value is a failure.
     */
    @Override
    public void setViewContent(Message msg) {
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (swipeRef != null) {
            swipeRef.setRefreshing(false);
        }
        if (msg.what == 0) {
            // A first page replaces the list instead of appending to it, which covers
            // pull-to-refresh and sort changes.
            if (page == 1) {
                if (dataSource != null && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }
            // msg.obj must be a Map with a "list" entry; another object type here throws
            // ClassCastException.
            List<Map<String, Object>> soures = (List<Map<String, Object>>) ((Map<Object, Object>) msg.obj).get("list");
            if (soures == null || soures.size() == 0) {
                // An empty first page hides the list and shows the error label, with the no-data
                // refresh prompt when no search term is set and the not-found text otherwise; an
                // empty later page tells the adapter there is nothing more to load.
                if (page == 1) {
                    if(searchStr.equals("")){
                        loadError.setText("暂无数据,点击刷新");
                    }else {
                        loadError.setText("抱歉，未找到交流");
                    }
                    loadError.setVisibility(View.VISIBLE);
                    postRV.setVisibility(View.GONE);
                } else {
                    adapter.loadMoreEnd();
                }
            } else {

                //列表数据加载
                for (int i = 0; i < soures.size(); i++) {
                    Map<String, Object> objectMap = soures.get(i);
                    PostItem postItem = new PostItem();
                    // String.valueOf turns a missing or null entry into the text "null", so for
                    // example a reply without "views" gives a read count of "null".
                    postItem.setID(String.valueOf(objectMap.get("id")));
                    postItem.setContentStr(String.valueOf(objectMap.get("content"))); //交流内容
                    postItem.setIconStr(String.valueOf(objectMap.get("createUserImg")));
                    postItem.setNameStr(String.valueOf(objectMap.get("createUserName")));
                    postItem.setTimeStr(String.valueOf(objectMap.get("createTime")));

                    postItem.setReadNum(String.valueOf(objectMap.get("views")));
                    postItem.setLikeNum(String.valueOf(objectMap.get("thumbsUps")));
                    postItem.setWriteNuml(String.valueOf(objectMap.get("comments")));

                    postItem.setSearchStr(searchStr); //搜索
                    postItem.setEditor(false);
                    postItem.setChoose(false);
                    //图片转换数组
                    String imgStr = String.valueOf(objectMap.get("imgUrl")); //图片
                    List<String> imgList = new ArrayList<>();
                    // The comma split runs when StringTool.strIsEmpty returns true; when it
                    // returns false the post gets a null picture list rather than an empty one.
                    if (StringTool.strIsEmpty(imgStr)) {
                        String[] cutImageUrl = imgStr.split(",");
                        // Arrays.asList returns a fixed-size list backed by the split array.
                        imageSource = Arrays.asList(cutImageUrl);

                        //最大三张图片数据处理
                        if (imageSource.size() > 3) {
                            for (int a = 0; a < imageSource.size(); a++) {
                                if (a < 3) {
                                    imgList.add(imageSource.get(a));
                                }
                            }
                        } else {
                            // With three or fewer images the fixed-size list from Arrays.asList is
                            // stored as it is, so adding to it later throws
                            // UnsupportedOperationException.
                            imgList = imageSource;
                        }
                    } else {
                        imgList = null;
                    }
                    postItem.setPicList(imgList);

                    dataSource.add(postItem);
                }
                // Passes the same dataSource list back to the adapter so it redraws with the new
                // rows.
                adapter.setNewData(dataSource);
                // Only later pages come from load-more, so only they end its loading footer.
                if (page != 1) {
                    adapter.loadMoreComplete();
                }
                loadError.setVisibility(View.GONE);
                postRV.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 3) {
            //不做处理
        } else if (msg.what == -2) {
            ToastUtils.show(msg.obj.toString());
        } else {
            // Stepping the page back makes the next load-more ask for the same page again: if page
            // 3 fails, page becomes 2 and the next scroll requests 3.
            if (page != 1) {
                page--;
                adapter.loadMoreFail();
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                // A failed first page shows the error label with whatever text it already had,
                // since none is set here.
                loadError.setVisibility(View.VISIBLE);
                postRV.setVisibility(View.GONE);
            }
        }
        // Turns overscroll back on after loadMore switched it off for the request.
        postRV.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    //本地刷新组件
    private void createRefresh() {
        //设置下拉刷新进度条的颜色
        swipeRef.setColorSchemeResources(R.color.white_color);
        //设置下拉刷新大小
        swipeRef.setSize(1);
        //设置下拉刷新进度条背景颜色
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        //设置下拉进度的距离
        swipeRef.setProgressViewEndTarget(true, 100);
        //下拉刷新监听
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from page 1 with the current sort field and search term.
                loadListSource();//获取数据
            }
        });
    }

    /**
     * onCreateView and onResume both overwrite this with getActivity(), so a value set here lasts
     * only until the next of those calls.
     */
    public void setContext(Context mContext) {
        this.context = mContext;
    }

    public void loadListSource() {
        // Resetting page, clearing the list and notifying the adapter before the request removes
        // stale rows at once; setViewContent fills the list again.
        page = 1;
        dataSource.clear();
        adapter.notifyDataSetChanged();
        // The dialog is kept in loadDialog so setViewContent can close it when the reply arrives.
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        //加载列表：页码，类型，搜索词，排序字段
        parkPresent.forumList(context, page, type, searchStr, order);
    }



    //标题搜索查询
    public void loadListSourceSearch() {
        // Same reset and request as loadListSource, but the dialog goes into loadDialog1.
        page = 1;
        dataSource.clear();
        adapter.notifyDataSetChanged();
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        //加载列表：页码，类型，搜索词，排序字段
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    //loadMore加载
    private void loadMore() {
        // The page is raised before the request; setViewContent lowers it again if that page
        // fails.
        page++;
        // Uses a new local presenter instead of the parkPresent field.
        ParkPresent parkPresent = new ParkPresent(this, getActivity());
        parkPresent.forumList(context, page, type, searchStr, order);
        // Overscroll stays off until setViewContent handles the reply.
        postRV.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    //重新加载当前页
    private void loadRefresh() {
        ParkPresent parkPresent = new ParkPresent(this, getActivity());
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    //组件实例化
    private void findByID(View view){
        //排序
        timeBtn = view.findViewById(R.id.timeBtn);
        timeTV = view.findViewById(R.id.timeTV);
        readNumBtn = view.findViewById(R.id.readNumBtn);
        readNumTV = view.findViewById(R.id.readNumTV);
        likeNumBtn = view.findViewById(R.id.likeNumBtn);
        likeNumTV = view.findViewById(R.id.likeNumTV);
        commentsBtn = view.findViewById(R.id.commentsBtn);
        commentsTV = view.findViewById(R.id.commentsTV);
        postBtn = view.findViewById(R.id.postBtn);

        //控制列表
        postRV = view.findViewById(R.id.postRV);
        loadError = view.findViewById(R.id.loadError);
        swipeRef = view.findViewById(R.id.swipeRef);
    }

    //排序选择
    private void sortingType(){
        // Each sort button marks its own label selected and the other three unselected, sets order
        // and reloads from page 1.
        timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.main_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                //默认查找（按照时间排列）
                order = "create_time";
                loadListSource();
            }
        });

        readNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                readNumTV.setTextColor(getResources().getColor(R.color.white_color));
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.main_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                //按照浏览量排列
                order = "views";
                loadListSource();
            }
        });

        likeNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.main_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                //按照点赞数量排列
                order = "thumbs_ups";
                loadListSource();
            }
        });

        commentsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.main_color_new));
                //按照评论数排列
                order = "comments";
                loadListSource();
            }
        });
    }

}
