/*
 * Shows the list of likes on the user's forum posts and opens a post when its row is tapped. The
 * list is fetched through ParkPresent.thumbsUpList from loadListSource, which runs on every
 * onResume, on pull-to-refresh, and on a tap of the loadError text. setViewContent handles the
 * reply by rebuilding dataSource, closing the loading dialog and stopping the refresh spinner.
 * dataSource is the same list object the adapter shows and the click handler reads, so an adapter
 * position is also an index into it.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Like;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostDetailActivity;
import com.obbeLio.AndroidApp.adapters.Main.Item.MyBaseItem;
import com.obbeLio.AndroidApp.adapters.Main.MyBaseAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyLikeActivity extends BaseActivity implements TViewUpdate{
    private Context context = null;
    private RecyclerView likeRV;
    private TextView loadError;

    /**
     * Rows currently shown; cleared and refilled on each successful reply, never appended to
     * across loads.
     */
    private List<MyBaseItem>  dataSource = new ArrayList<MyBaseItem>();
    private List<Integer> indeSource = new ArrayList<Integer>();
    private MyBaseAdapter myAdapter;
    private TextView right;
    private SwipeRefreshLayout swipeRef;
    private Boolean isEditor = false;
    @Override
    protected int getContentViewId() {

    return R.layout.activity_my_like;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        parkPresent = new ParkPresent(this,this);
        context = this;
        loadError = (TextView)findViewById(R.id.loadError);
        likeRV  = (RecyclerView) findViewById(R.id.likeRV);
        // createRefresh must run before any reply arrives, because setViewContent dereferences
        // swipeRef on every path.
        createRefresh();
        // The adapter gets this same list instance, so clearing dataSource also empties what the
        // adapter holds until it is notified.
        myAdapter = new MyBaseAdapter(dataSource,context);
        likeRV.setAdapter(myAdapter);
        likeRV.setLayoutManager(new LinearLayoutManager(context));

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                intent.setClass(MyLikeActivity.this, PostDetailActivity.class);
                // Passes the post id taken from the reply's forumId key; type 2 is a fixed value
                // sent with every tap from this screen.
                intent.putExtra("ID",dataSource.get(position).getID());
                intent.putExtra("type",2);
                startActivity(intent);

            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView title = findViewById(R.id.txtTitle);
        title.setText("点赞");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    protected void initListener() {
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on initView having already looked up loadError; tapping the empty or
                // failure hint simply repeats the whole load.
                loadListSource();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means the list is fetched on first display and again each time the user
        // returns, for example from PostDetailActivity.
        loadListSource();

    }

    @Override
    public void setViewContent(Message msg) {

        if(msg.what==0){
            // A reply with what 0 must carry a List of maps; any other obj type throws
            // ClassCastException here.
            List<Map<String,Object>> result = (List<Map<String,Object>>)msg.obj;
            // On an empty result, the list is emptied and the hint is shown.
            if(result.size()==0){
                // Clearing first and notifying the adapter keeps stale rows from an earlier load
                // from staying on screen.
                dataSource.clear();
                myAdapter.notifyDataSetChanged();
                loadError.setText("暂无数据,点击刷新");
                loadError.setVisibility(View.VISIBLE);
            }else {
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                for (int x=0;x<result.size();x++){
                    Map<String,Object> one = (Map<String,Object>)result.get(x);
                    MyBaseItem baseItem = new MyBaseItem();
                    // String.valueOf turns a missing key into the text "null", so absent fields
                    // show up as that word rather than failing.
                    baseItem.setID(String.valueOf(one.get("forumId")));
                    // The id must stringify to a plain integer such as "42"; a missing id becomes
                    // "null" and Integer.valueOf throws NumberFormatException.
                    baseItem.setDeleteID(Integer.valueOf(String.valueOf(one.get("id"))));
                    baseItem.setName(String.valueOf(one.get("createUserName")));
                    // Every row gets the same fixed caption; only name, icon, time and the
                    // right-hand post text vary per entry.
                    baseItem.setContentStr("赞了你的交流");
                    baseItem.setRightText(String.valueOf(one.get("forumContent")));
                    baseItem.setIconImg(String.valueOf(one.get("createUserImg")));
                    baseItem.setTimeStr(String.valueOf(one.get("createTime")));
                    baseItem.setDefShow(false);
                    baseItem.setShowLeft(false);
                    baseItem.setClick(false);
                    dataSource.add(baseItem);
                }
                // Hands the refilled list back to the adapter so the new rows are drawn.
                myAdapter.setNewData(dataSource);
            }
            // loadDialog is only set by loadListSource, so the null check covers a reply arriving
            // before any load was started.
            if(loadDialog!=null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);

        }
        else{
            if(loadDialog!=null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    private void createRefresh() {

        swipeRef =(SwipeRefreshLayout) findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);

        //设置小圈圈的大小
        swipeRef.setSize( SwipeRefreshLayout.DEFAULT);
        //设置背景颜色
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        //设置偏移
        swipeRef.setProgressViewEndTarget(true, 100);
        //设置监听
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();//加载网络数据
            }
        });
    }

    /**加载网络数据**/
    private void loadListSource(){
        // Every call builds a new dialog and overwrites loadDialog, so overlapping loads leave
        // only the latest one referenced for closing.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        parkPresent.thumbsUpList(context);
    }

}
