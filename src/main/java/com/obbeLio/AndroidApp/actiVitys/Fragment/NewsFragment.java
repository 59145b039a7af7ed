/*
 * A fragment that shows a paged list of information items with pull-to-refresh, load-more and
 * tap-through to a detail screen. loadListSource resets to page 1 and loadMore moves to the next
 * page; both ask ParkPresent.informationList for that page. setViewContent treats a Message with
 * what 0 as a loaded page and any other value as a failure. It builds BaseItemClass rows from the
 * reply maps and switches between the list, the error text and the adapter's load-more states. The
 * page field is shared between requests and replies, and a failed later page steps it back by one.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbeLio.AndroidApp.CellItem.BaseItem.BaseItemClass;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Information.InformationDetailActivity;
import com.obbeLio.AndroidApp.adapters.Information.MyInformationAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NewsFragment extends Fragment implements TViewUpdate {

    /**
     * The shared instance handed out by newInstance; onDestroy resets it only while it still
     * points to that object.
     */
    private static NewsFragment fragment;

    /**
     * Returns one shared instance until it is destroyed, created on first call.
     */
    public static NewsFragment newInstance() {
        if(fragment == null) {
            fragment = new NewsFragment();
        }
        return fragment;
    }

    private TextView loadError;

    private RecyclerView msgRV;
    private SwipeRefreshLayout swipeRef;

    private MyInformationAdapter adapter;
    /**
     * The same list is given to the adapter, so item positions index it directly.
     */
    private List<BaseItemClass> dataSource = new ArrayList<BaseItemClass>();
    private Dialog loadDialog;
    /**
     * The current page number, starting at 1. A page 1 reply replaces the rows, and later pages
     * are appended.
     */
    private Integer page = 1;

    /**
     * Refreshed in onCreateView and onResume and passed to every informationList request.
     */
    private Context context = null;
    private ParkPresent parkPresent;

    @Override
    public void onResume() {
        super.onResume();
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.carlist_fragment, null);

        parkPresent = new ParkPresent(NewsFragment.this, getActivity());
        context = getActivity();

        loadError = (TextView) view.findViewById(R.id.loadError);

        msgRV = (RecyclerView) view.findViewById(R.id.msgRV);
        swipeRef = (SwipeRefreshLayout) view.findViewById(R.id.swipeRef);

        createRefresh();
        // This first load runs before the adapter is created, so loadListSource skips its notify
        // step on this call.
        loadListSource();

        context = getActivity();
        adapter = new MyInformationAdapter(dataSource, context);
        msgRV.setAdapter(adapter);

        msgRV.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), InformationDetailActivity.class);
                // position indexes dataSource directly because the adapter holds that same list.
                intent.putExtra("ID", dataSource.get(position).getID());
                startActivity(intent);
            }
        });

        // The adapter calls loadMore when the list scrolls to its end. setViewContent then ends
        // that state with loadMoreComplete, loadMoreEnd or loadMoreFail.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, msgRV);

        // Tapping the empty or error text reloads from page 1.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still refers to this object, so a newer instance
        // is kept.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void setViewContent(Message info) {
        // The loading dialog and the refresh spinner are closed on success and on failure alike.
        WeiboDialogUtils.closeDialog(loadDialog);
        swipeRef.setRefreshing(false);

        if (info.what == 0) {

            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            // A page 1 reply drops any rows still held before the new ones are added.
            if (page == 1) {
                if ((dataSource != null) && dataSource.size() > 0) {
                    dataSource.clear();
                }
            }

            // The reply is expected to be a map whose "list" entry holds one map per item.
            Map<String, Object> infoMap = (Map<String, Object>) info.obj;
            List<Map<String, Object>> list = (List<Map<String, Object>>) infoMap.get("list");

            // With no items, page 1 shows the "no data" text and hides the list, while a later
            // page tells the adapter there is nothing more.
            if (list == null || list.size() == 0) {
                if (loadDialog != null) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                }

                if (page == 1) {
                    loadError.setVisibility(View.VISIBLE);
                    loadError.setText("暂无数据,点击刷新");
                    msgRV.setVisibility(View.GONE);
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);

                    BaseItemClass bic = new BaseItemClass();

                    // Only an isTop value whose text is "0" is non-sticky. Any other value,
                    // including a missing one (which String.valueOf turns into "null"), is sticky.
                    if (String.valueOf(map.get("isTop")).equals("0")) {
                        bic.setSticky(false);
                    } else {
                        bic.setSticky(true);
                    }

                    bic.setID(String.valueOf(map.get("informationId")));

                    // informationImg may hold comma-separated images, and only the first is used.
                    // For example, "a.jpg,b.jpg" gives "a.jpg", and an empty string still yields
                    // one empty entry.
                    List<String> strs = Arrays.asList(String.valueOf(map.get("informationImg")).split(","));
                    bic.setImageStr(strs.get(0));

                    bic.setTitleStr(String.valueOf(map.get("informationTitle")));
                    bic.setDetailStr(String.valueOf(map.get("informationContent")));
                    bic.setTimeStr(String.valueOf(map.get("releaseTime")));
                    dataSource.add(bic);
                }
                // The whole accumulated list is passed again after each page is appended.
                adapter.setNewData(dataSource);
                if (page != 1) {
                    adapter.loadMoreComplete();
                }
                loadError.setVisibility(View.GONE);

                loadError.setVisibility(View.GONE);
                msgRV.setVisibility(View.VISIBLE);
            }
        } else {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            // This undoes loadMore's increment. For example, if page 3 fails, page returns to 2,
            // so the next load-more asks for 3 again.
            if (page != 1) {
                page--;
                adapter.loadMoreFail();
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                loadError.setText("加载失败,点击重试");

                loadError.setVisibility(View.VISIBLE);
                msgRV.setVisibility(View.GONE);
            }
        }

        // Overscroll was turned off while the request ran and is turned back on once any reply is
        // handled.
        msgRV.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
    }

    /**
     * The remaining TViewUpdate callbacks do nothing in this fragment.
     */
    @Override
    public void viewToBack(Message info) {

    }

    @Override
    public void viewGoNext(Message info) {

    }

    @Override
    public void setViewShow(Message show) {

    }

    @Override
    public void setViewHide(Message show) {

    }

    @Override
    public void setViewDataChange(Message info) {

    }

    @Override
    public void setToastShow(String toastStr, int statu) {

    }

    //   设置刷新控件
    private void createRefresh() {
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);

        swipeRef.setProgressViewEndTarget(true, 100);

        // A swipe reloads from page 1, just like the error-text tap.
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    //刷新
    private void loadListSource() {

        // Page 1 starts from an empty list, and the adapter is refreshed only once it exists.
        page = 1;
        dataSource.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        msgRV.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // The dialog is kept so that setViewContent can close it. loadMore opens none.
        loadDialog = WeiboDialogUtils.createLoadingDialog(getContext(), "加载中...");

        parkPresent.informationList(context, page);
    }

    //上拉加载更多
    private void loadMore() {

        msgRV.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // The page is raised before the request, and setViewContent lowers it again if that page
        // fails.
        page++;

        parkPresent.informationList(context, page);
    }
}
