/*
 * Shows a paged, sortable and searchable list of forum posts and opens a post's detail screen when
 * any part of a row is tapped. Each load sends the current page, type, search text and sort order
 * through ParkPresent.forumList, and the answer comes back as a Message to setViewContent, which
 * fills dataSource and drives the adapter's load-more state. The sort buttons, swipe-to-refresh,
 * the error label and setSearchStr all restart from page 1, while the adapter's load-more callback
 * moves on to the next page. The fields page, order, searchStr and dataSource are shared by all
 * these paths, so any request reads whatever the last user action left in them.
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

public class PostFragment_Two extends Fragment implements TViewUpdate {
    private Context context = null;
    /**
     * The list the adapter shows, passed to it by reference: rows are cleared and appended here,
     * then the adapter is told about the change.
     */
    private List<PostItem> dataSource = new ArrayList<>();
    /**
     * Holds the last post's image list split from its comma-separated string; each parsed post
     * overwrites it.
     */
    private List<String> imageSource = new ArrayList<>();
    private Integer postionIndex;
    /**
     * The next page to request, starting at 1; loadMore raises it and a failed later-page load
     * lowers it again.
     */
    private Integer page = 1;
    private Integer type = 1;
    /**
     * Sort column sent with every request; the sort buttons set it to create_time, views,
     * thumbs_ups or comments.
     */
    private String order = "create_time";
    private PostAdapter adapter;
    private ParkPresent parkPresent;
    private LinearLayout timeBtn;
    private TextView timeTV;
    private LinearLayout readNumBtn;
    private TextView readNumTV;
    private LinearLayout likeNumBtn;
    private TextView likeNumTV;
    private LinearLayout commentsBtn;
    private TextView commentsTV;
    private ImageView postBtn;
    private RecyclerView postRV;
    private TextView loadError;
    /**
     * loadDialog is opened by the ordinary loaders and loadDialog1 by the search loader;
     * setViewContent closes whichever exists.
     */
    private Dialog loadDialog;
    private Dialog loadDialog1;
    private SwipeRefreshLayout swipeRef;
    private Boolean isScrollerTop = true;
    /**
     * Empty means no search; setViewContent also uses it to choose which empty-list message to
     * show.
     */
    private String searchStr = "";
    private static PostFragment_Two fragment;

    /**
     * Every call after the first returns the same static instance until that instance is
     * destroyed, so page, order and searchStr carry over between uses of the fragment.
     */
    public static PostFragment_Two newInstance() {
        if(fragment == null)
            fragment = new PostFragment_Two();
        return fragment;
    }

    /**
     * Must be called only after onCreateView has built the adapter and presenter, because
     * loadListSourceSearch uses both directly.
     */
    public void setSearchStr(String searchStr){
        this.searchStr = searchStr;
        loadListSourceSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the presenter made in onCreateView, so requests after a resume go through a
        // presenter bound to the current activity.
        parkPresent = new ParkPresent(this, getActivity());
        context = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static instance only when it is this fragment, so newInstance builds a fresh
        // one next time.
        if (fragment == this)
            fragment = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_postlist_fragment, null);
        context = getActivity();
        // The views must be looked up first, because sortingType, createRefresh and the adapter
        // setup all attach listeners to them.
        findByID(layout);
        sortingType();
        // The presenter must exist before loadListSource runs on the next lines, since that call
        // sends the request through it.
        parkPresent = new ParkPresent(this, getActivity());
        createRefresh();
        // Runs before the adapter is created; loadListSource allows for this by skipping its
        // notify call while adapter is null.
        loadListSource();
        adapter = new PostAdapter(dataSource, context);
        postRV.setAdapter(adapter);
        postRV.setLayoutManager(new LinearLayoutManager(context));
        // The whole row, the row callback, a nested comment (by its group position) and the four
        // child views all open PostDetailActivity the same way, with the post ID, type 0 and
        // request code 2.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("ID", dataSource.get(position).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setItemOnClickInterface(new PostAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("ID", dataSource.get(position).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setOnChildPositionListener(new CommAdapter.OnChildClickListener() {
            @Override
            public void success(int groupPosition, int childPosition) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("ID", dataSource.get(groupPosition).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.picRV:
                    case R.id.likeBtn:
                    case R.id.readBtn:
                    case R.id.writeBtn:{
                        Intent intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("ID", dataSource.get(position).getID());
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                        break;
                    }
                }
            }
        });
        //监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, postRV);
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
        return layout;
    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // Every response, whatever its code, ends the loading dialogs and the swipe spinner before
        // the result is handled.
        if(loadDialog != null)
            WeiboDialogUtils.closeDialog(loadDialog);
        if(loadDialog1 != null)
            WeiboDialogUtils.closeDialog(loadDialog1);
        swipeRef.setRefreshing(false);
        // Code 0 carries data and -2 a message to toast; code 3 does nothing, and any other code
        // is treated as a failed load.
        if (message.what == 0) {
            // Only a first-page answer empties the list, so a refresh replaces the rows while
            // later pages are appended after them.
            if(page == 1) {
                if(dataSource != null) {
                    if (dataSource.size() > 0)
                        dataSource.clear();
                }
            }
            Map<String, Object> messageMap = (Map<String, Object>) message.obj;
            // The payload is a map whose "list" entry holds one map per post; a missing entry is
            // handled like an empty page.
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) messageMap.get("list");
            if(mapList != null){
                if(mapList.size() != 0) {
                    for (int i = 0; i < mapList.size(); i++) {
                        Map<String, Object> mapItem = mapList.get(i);
                        PostItem postItem = new PostItem();
                        // String.valueOf turns a missing field into the text "null" rather than
                        // failing, so every row gets some text for each field.
                        postItem.setID(String.valueOf(mapItem.get("id")));
                        postItem.setContentStr(String.valueOf(mapItem.get("content")));
                        postItem.setIconStr(String.valueOf(mapItem.get("createUserImg")));
                        postItem.setNameStr(String.valueOf(mapItem.get("createUserName")));
                        postItem.setTimeStr(String.valueOf(mapItem.get("createTime")));
                        postItem.setReadNum(String.valueOf(mapItem.get("views")));
                        postItem.setLikeNum(String.valueOf(mapItem.get("thumbsUps")));
                        postItem.setWriteNuml(String.valueOf(mapItem.get("comments")));
                        postItem.setSearchStr(searchStr);
                        postItem.setEditor(false);
                        postItem.setChoose(false);
                        // Splits the comma-separated image URLs and keeps at most the first three;
                        // for "a,b,c,d,e" the loop adds only a, b and c, while "a,b" is kept
                        // whole.
                        String imgurls = String.valueOf(mapItem.get("imgUrl"));
                        List<String> mList = new ArrayList<>();
                        if(StringTool.strIsEmpty(imgurls)){
                            imageSource = Arrays.asList(imgurls.split(","));
                            if(imageSource.size() > 3){
                                for(int j = 0; j < imageSource.size(); j++){
                                    if(j < 3)
                                        mList.add(imageSource.get(j));
                                }
                            }else {
                                mList = imageSource;
                            }
                        }else {
                            // A null list, rather than an empty one, is stored when
                            // StringTool.strIsEmpty returns false for the URL string.
                            mList = null;
                        }
                        postItem.setPicList(mList);
                        dataSource.add(postItem);
                    }
                    // Hands the adapter the same list object it already holds, so it redraws with
                    // the rows just added.
                    adapter.setNewData(dataSource);
                    // A page-1 load was not started by the load-more footer, so only later pages
                    // need the footer told that loading has finished.
                    if (page != 1) {
                        adapter.loadMoreComplete();
                    }
                    loadError.setVisibility(View.GONE);
                    postRV.setVisibility(View.VISIBLE);
                }else {
                    // On page 1 an empty result swaps the list for the clickable message label. On
                    // a later page it tells the footer that no more pages remain, so load-more
                    // stops asking.
                    if(page == 1){
                        if(searchStr.equals("")){
                            loadError.setText("暂无数据,点击刷新");
                        }else {
                            loadError.setText("抱歉，未找到交流");
                        }
                        loadError.setVisibility(View.VISIBLE);
                        postRV.setVisibility(View.GONE);
                    }else {
                        adapter.loadMoreEnd();
                    }
                }
            }else {
                if(page == 1){
                    if(searchStr.equals("")){
                        loadError.setText("暂无数据,点击刷新");
                    }else {
                        loadError.setText("抱歉，未找到交流");
                    }
                    loadError.setVisibility(View.VISIBLE);
                    postRV.setVisibility(View.GONE);
                }else {
                    adapter.loadMoreEnd();
                }
            }
        } else if (message.what == 3) {
        }else if (message.what == -2) {
            ToastUtils.show(message.obj.toString());

        } else {
            // A failed later page undoes loadMore's increment, so the retry asks for the same page
            // again; for example, page 2 fails, page goes back to 1, and the next load-more
            // requests 2 again.
            if (page != 1) {
                page--;
                adapter.loadMoreFail();
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                // A failed first page shows the label without changing its text, so it keeps
                // whatever message it last had; tapping it reloads page 1.
                loadError.setVisibility(View.VISIBLE);
                postRV.setVisibility(View.GONE);
            }
        }
        // Undoes the OVER_SCROLL_NEVER set by loadMore, so overscroll is suppressed only while a
        // next-page request is pending.
        postRV.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String str, int time) {

    }

    private void createRefresh(){
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // Sets where the spinner rests when pulled down; a pull runs loadListSource and so starts
        // again from page 1.
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    public void setContext(Context context){
        this.context = context;
    }

    /**
     * Resets to page 1 and empties the list at once, so the old rows vanish while the new page
     * loads; the current order and searchStr go with the request.
     */
    public void loadListSource(){
        page = 1;
        dataSource.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    /**
     * Same reset as loadListSource but uses the second dialog field and needs the adapter to exist
     * already.
     */
    public void loadListSourceSearch(){
        page = 1;
        dataSource.clear();
        adapter.notifyDataSetChanged();
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    private void loadMore(){
        // The page is raised before the request, so the response sees the new value and appends
        // rather than clears.
        page += 1;
        new ParkPresent(this, getActivity()).forumList(context, page, type, searchStr, order);
        postRV.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    /**
     * Requests the current page again without resetting it or clearing the list.
     */
    private void loadRefresh(){
        ParkPresent parkPresent = new ParkPresent(this, getActivity());
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    private void findByID(View layout){
        timeBtn = layout.findViewById(R.id.timeBtn);
        timeTV = layout.findViewById(R.id.timeTV);
        readNumBtn = layout.findViewById(R.id.readNumBtn);
        readNumTV = layout.findViewById(R.id.readNumTV);
        likeNumBtn = layout.findViewById(R.id.likeNumBtn);
        likeNumTV = layout.findViewById(R.id.likeNumTV);
        commentsBtn = layout.findViewById(R.id.commentsBtn);
        commentsTV = layout.findViewById(R.id.commentsTV);
        postBtn = layout.findViewById(R.id.postBtn);
        postRV = layout.findViewById(R.id.postRV);
        loadError = layout.findViewById(R.id.loadError);
        swipeRef = layout.findViewById(R.id.swipeRef);
    }

    /**
     * Each button highlights its own label, greys the other three, sets order to its column name
     * and reloads from page 1 with the current search text.
     */
    private void sortingType(){
        timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.main_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                order = "create_time";
                loadListSource();
            }
        });
        readNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                // Later overwritten by the main_color_new setting below, so the chosen label ends
                // up in the same color as the other buttons' chosen state.
                readNumTV.setTextColor(getResources().getColor(R.color.white_color));
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.main_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                order = "views";
                loadListSource();
            }
        });
        likeNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.main_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                order = "thumbs_ups";
                loadListSource();
            }
        });
        commentsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentsTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                timeTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                likeNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                timeTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                readNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                likeNumTV.setTextColor(getResources().getColor(R.color.gray_color_new));
                commentsTV.setTextColor(getResources().getColor(R.color.main_color_new));
                order = "comments";
                loadListSource();
            }
        });
    }
}
