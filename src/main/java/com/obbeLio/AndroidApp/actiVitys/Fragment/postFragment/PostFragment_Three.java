/*
 * Shows a paged, sortable and searchable list of forum posts and opens a post's detail screen when
 * any part of a row is tapped. A request goes out through ParkPresent.forumList with the shared
 * page, type, searchStr and order fields, and the reply comes back through the TViewUpdate
 * callback setViewContent. That callback turns the reply's maps into PostItem rows, appends them
 * to dataSource and drives the adapter's load-more state from the page number. Every reload path
 * resets page to 1 and clears dataSource before requesting; load-more only advances page.
 * onCreateView must have run before setSearchStr or loadListSourceSearch, because those use the
 * adapter and presenter it creates.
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

public class PostFragment_Three extends Fragment implements TViewUpdate {
    /**
     * Cached instance handed out by newInstance; onDestroy clears it so the next call builds a new
     * fragment.
     */
    private static PostFragment_Three fragment = null;
    private Context context = null;
    /**
     * Holds every row loaded so far across pages; the same list object is given to the adapter, so
     * clearing or adding here changes what the adapter shows after a notify or setNewData.
     */
    private List<PostItem> dataSource = new ArrayList<>();
    private List<String> imageSource = new ArrayList<>();
    private Dialog loadDialog;
    private PostAdapter adapter;
    /**
     * Page number sent with each request; 1 means a fresh load that replaces the list, and higher
     * values append.
     */
    private Integer page = 1;
    /**
     * Sent unchanged with every forumList request; nothing in this class alters it.
     */
    private Integer type = 2;
    /**
     * Sort key sent to the server; the sorting buttons set it to create_time, views, thumbs_ups or
     * comments.
     */
    private String order = "create_time";
    private ParkPresent parkPresent;
    private Integer postionIndex;
    private RecyclerView postRV;
    private ImageView postBtn;
    private Boolean isScrollerTop = true;
    private SwipeRefreshLayout swipeRef;
    private TextView loadError;
    private LinearLayout timeBtn;
    private TextView timeTV;

    private LinearLayout readNumBtn;
    private TextView readNumTV;

    private LinearLayout likeNumBtn;
    private TextView likeNumTV;

    private LinearLayout commentsBtn;
    private TextView commentsTV;
    /**
     * An empty string means no search; setViewContent uses this to choose which empty-list message
     * to show.
     */
    private String searchStr = "";

    public static PostFragment_Three newInstance() {
        // Returns the same instance on every call until onDestroy of that instance resets the
        // cache.
        if (fragment == null) {
            fragment = new PostFragment_Three();
        }
        return fragment;
    }

    public void setSearchStr(String str) {
        // Replaces the search text and reloads from page 1; it needs the adapter from
        // onCreateView, since loadListSourceSearch does not null-check it.
        searchStr = str;
        loadListSourceSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter and context are rebuilt from the current activity on each resume, so later
        // requests report back to this fragment bound to that activity.
        parkPresent = new ParkPresent(PostFragment_Three.this, getActivity());
        context = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the cache when it still points at this instance, so destroying an older
        // fragment cannot drop a newer cached one.
        if (fragment == this)
            fragment = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_postlist_fragment, null);
        context = getActivity();
        findByID(view);
        sortingType();
        parkPresent = new ParkPresent(PostFragment_Three.this, getActivity());
        createRefresh();
        // Runs before the adapter exists, which is why loadListSource checks adapter for null; the
        // rows arrive later in setViewContent, after the adapter is set.
        loadListSource();
        adapter = new PostAdapter(dataSource, context);
        postRV.setAdapter(adapter);
        postRV.setLayoutManager(new LinearLayoutManager(context));
        // Each click path below opens PostDetailActivity with the row's ID and type 0 under
        // request code 2; the child listener uses groupIndex to pick the post.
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
            public void success(int groupIndex, int childIndex) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("ID", dataSource.get(groupIndex).getID());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 2);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The four child views (read, like, write and picture list) all lead to the same
                // detail screen for the tapped row.
                switch (view.getId()) {
                    case R.id.readBtn: {
                        Intent intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("ID", dataSource.get(position).getID());
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                    }
                    break;
                    case R.id.likeBtn: {
                        Intent intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("ID", dataSource.get(position).getID());
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                    }
                    break;
                    case R.id.writeBtn: {
                        Intent intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("ID", dataSource.get(position).getID());
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                    }
                    break;
                    case R.id.picRV: {
                        Intent intent = new Intent(context, PostDetailActivity.class);
                        intent.putExtra("ID", dataSource.get(position).getID());
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                    }
                    break;
                }
            }

        });

        // Fires when the list scrolls to its end; loadMore advances page, and setViewContent later
        // calls loadMoreComplete, loadMoreEnd or loadMoreFail.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, postRV);
        // Tapping the error or empty message retries from page 1.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadListSource();
            }
        });
        return view;
    }

    /**
     * Loading dialog used only by search loads, kept apart from loadDialog so setViewContent can
     * close whichever one is open.
     */
    private Dialog loadDialog1;

    @Override
    public void setViewContent(Message msg) {
        // Both dialogs and the refresh spinner are stopped first, whatever the result code, so no
        // loading indicator stays up after a reply.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (swipeRef != null) {
            swipeRef.setRefreshing(false);
        }
        // Code 0 carries data; msg.obj is a map whose "list" entry is a list of maps, one per
        // post.
        if (msg.what == 0) {
            // On a first-page reply the list is emptied so the new rows replace, rather than
            // follow, the old ones.
            if (page == 1 && dataSource != null && dataSource.size() > 0) {
                dataSource.clear();
            }
            PostItem postItem;
            Map map = (Map) msg.obj;
            List list = (List) map.get("list");
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    Map hashMap = (Map) list.get(i);
                    postItem = new PostItem();
                    // Each field is stored as its String.valueOf form, so counts and IDs reach
                    // PostItem as text.
                    postItem.setID(String.valueOf(hashMap.get("id")));
                    postItem.setContentStr(String.valueOf(hashMap.get("content")));
                    postItem.setIconStr(String.valueOf(hashMap.get("createUserImg")));
                    postItem.setNameStr(String.valueOf(hashMap.get("createUserName")));
                    postItem.setTimeStr(String.valueOf(hashMap.get("createTime")));
                    postItem.setReadNum(String.valueOf(hashMap.get("views")));
                    postItem.setLikeNum(String.valueOf(hashMap.get("thumbsUps")));
                    postItem.setWriteNuml(String.valueOf(hashMap.get("comments")));
                    postItem.setSearchStr(searchStr);
                    postItem.setEditor(false);
                    postItem.setChoose(false);
                    // When StringTool.strIsEmpty accepts picStr, it is split on commas and at most
                    // the first three URLs are kept; for example "a,b,c,d" gives [a, b, c], while
                    // "a,b" keeps both. Otherwise the item gets a null picture list.
                    String picStr = String.valueOf(hashMap.get("imgUrl"));
                    List<String> picList = new ArrayList<>();
                    if (StringTool.strIsEmpty(picStr)) {
                        imageSource = Arrays.asList(picStr.split(","));
                        if (imageSource.size() > 3) {
                            for (int e = 0; e < imageSource.size(); e++) {
                                if (e < 3) {
                                    picList.add(imageSource.get(e));
                                }
                            }
                        } else {
                            picList = imageSource;
                        }
                    } else {
                        picList = null;
                    }
                    postItem.setPicList(picList);
                    dataSource.add(postItem);
                }
                // Hands the whole accumulated list back to the adapter; only pages after the first
                // end a load-more cycle here.
                adapter.setNewData(dataSource);
                if (page != 1) {
                    adapter.loadMoreComplete();
                }
                loadError.setVisibility(View.GONE);
                postRV.setVisibility(View.VISIBLE);
            } else {
                // An empty first page hides the list and shows the message, with different text
                // depending on whether a search is active.
                if (page == 1) {
                    if (searchStr.equals("")) {
                        loadError.setText("暂无数据,点击刷新");
                    } else {
                        loadError.setText("抱歉，未找到交流");
                    }
                    loadError.setVisibility(View.VISIBLE);
                    postRV.setVisibility(View.GONE);
                } else {
                    // An empty later page tells the adapter there is nothing more to load.
                    adapter.loadMoreEnd();
                }
            }
        } else if (msg.what == 3) {
        } else if (msg.what == -2) {
            // Code -2 shows msg.obj's text as a toast and leaves the list as it is; code 3 does
            // nothing.
            ToastUtils.show(msg.obj.toString());
        } else {
            // Any other code is a failure: on a later page, page is stepped back so the next
            // load-more asks for the same page again; on the first page the message view replaces
            // the list.
            if (page != 1) {
                page--;
                adapter.loadMoreFail();
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                loadError.setVisibility(View.VISIBLE);
                postRV.setVisibility(View.GONE);
            }
        }
        // Restores the overscroll effect that loadMore turns off while a page is in flight.
        postRV.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /**
     * The remaining TViewUpdate callbacks do nothing here; setViewContent is the only one that
     * reacts to the presenter.
     */
    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setToastShow(String text, int showTime) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    /**
     * Sets up pull-to-refresh, which reloads from page 1; setViewContent stops the spinner when
     * the reply arrives.
     */
    private void createRefresh() {
        //设置刷新时动画的颜色，可以设置4个
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // Scales the indicator in and pulls it down to an offset of 100 pixels.
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Full reload: page goes back to 1 and the rows are cleared before the request, so a slow
     * reply never lands on stale rows.
     */
    public void loadListSource() {
        page = 1;
        // Clearing here and notifying keeps the RecyclerView from showing rows that are no longer
        // in the list while the request runs.
        dataSource.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    /**
     * Same reset and request as loadListSource, but it opens loadDialog1 and assumes the adapter
     * already exists.
     */
    public void loadListSourceSearch() {
        page = 1;
        dataSource.clear();
        adapter.notifyDataSetChanged();
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    private void loadMore() {
        // Page moves forward before the request; a failed reply in setViewContent undoes this with
        // page--.
        page = page + 1;
        ParkPresent parkPresent = new ParkPresent(PostFragment_Three.this, getActivity());
        parkPresent.forumList(context, page, type, searchStr, order);
        // Turns off overscroll while the next page loads; setViewContent turns it back on.
        postRV.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void loadRefresh() {
        ParkPresent parkPresent = new ParkPresent(PostFragment_Three.this, getActivity());
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.forumList(context, page, type, searchStr, order);
    }

    /**
     * Looks up every view this fragment uses; the sort buttons, list, error text and refresh
     * layout must all be in layout_postlist_fragment.
     */
    private void findByID(View view) {
        timeBtn = view.findViewById(R.id.timeBtn);
        timeTV = view.findViewById(R.id.timeTV);

        readNumBtn = view.findViewById(R.id.readNumBtn);
        readNumTV = view.findViewById(R.id.readNumTV);

        likeNumBtn = view.findViewById(R.id.likeNumBtn);
        likeNumTV = view.findViewById(R.id.likeNumTV);

        commentsBtn = view.findViewById(R.id.commentsBtn);
        commentsTV = view.findViewById(R.id.commentsTV);

        postBtn = view.findViewById(R.id.postBtn);
        postRV = view.findViewById(R.id.postRV);
        loadError = view.findViewById(R.id.loadError);
        swipeRef = view.findViewById(R.id.swipeRef);
    }

    /**
     * Each sort button marks its own label as chosen, resets the other three to the unchosen look,
     * sets order and reloads from page 1, so at most one label is highlighted after a tap.
     */
    private void sortingType() {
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
                // The new order applies to this reload and to every later page and search request
                // until another sort button is tapped.
                order = "create_time";
                loadListSource();
            }
        });
        readNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readNumTV.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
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
