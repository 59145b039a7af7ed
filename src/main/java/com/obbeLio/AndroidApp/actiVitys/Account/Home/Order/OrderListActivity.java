/*
 * Shows a pull-to-refresh list of order items fetched through ParkPresent, and opens a detail
 * screen for a tapped item or a history screen from the header. initView sets up the presenter,
 * the adapter and the swipe layout. onResume, a pull to refresh and a tap on the error text all go
 * through loadListSource, which opens a loading dialog and asks the presenter for the list. The
 * reply comes back in setViewContent, which closes the dialog, stops the spinner and refills
 * dataSource in place. The adapter and the click handler share dataSource, so the list and what is
 * on screen stay in step.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Order;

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
import com.obbeLio.AndroidApp.CellItem.OrderItem.OrderListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.OrderAdapter.OrderListAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity implements TViewUpdate {

    private Context context=null;
    private TextView loadError;
    private RecyclerView bannerListRV;
    private SwipeRefreshLayout swipeRef;
    private OrderListAdapter adapter;
    /**
     * The adapter is built over this same list object, and the item click handler indexes it by
     * position, so it is cleared and refilled in place rather than replaced.
     */
    private List<OrderListItem> dataSource=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so coming back from the detail or
        // history screen shows a fresh list; each call opens its own loading dialog.
        loadListSource();
    }

    @Override
    protected void initView() {
        // This activity is passed to the presenter as its TViewUpdate, so the presenter's results
        // arrive through setViewContent below.
        parkPresent=new ParkPresent(OrderListActivity.this,OrderListActivity.this);
        context=OrderListActivity.this;
        loadError=(TextView)findViewById(R.id.loadError);
        bannerListRV=(RecyclerView)findViewById(R.id.orderListRV);
        // swipeRef is set here, and setViewContent calls setRefreshing on it for every reply, so
        // this must run before any load answers.
        createRefresh();
        loadError.setVisibility(View.GONE);

        adapter=new OrderListAdapter(dataSource);
        bannerListRV.setAdapter(adapter);
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                intent.setClass(OrderListActivity.this, OrderDetailActivity.class);
                // The position can index dataSource directly because the adapter displays that
                // same list; the ID goes on as an int and the other fields as the strings built in
                // setViewContent.
                OrderListItem orderListItem=dataSource.get(position);
                intent.putExtra("ID",orderListItem.getID());
                intent.putExtra("title",orderListItem.getTitleStr());
                intent.putExtra("price",orderListItem.getnPrice());
                intent.putExtra("oldPrice",orderListItem.getoPrice());
                intent.putExtra("infoImg",orderListItem.getInfoImg());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initTitle() {
        ((TextView)findViewById(R.id.txtTitle)).setText("商品套餐");
        ((LinearLayout)findViewById(R.id.bacBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rightTV=(TextView)findViewById(R.id.txtRight);
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("历史订单");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(OrderListActivity.this,OrderHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // loadError works as the retry button for both the empty state and the failed state.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
    }

    @Override
    public void setViewContent(Message nMsg) {
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // The spinner is stopped on both success and failure, so a pull to refresh never stays
        // spinning after a reply.
        swipeRef.setRefreshing(false);
        // A what of 0 means success, and obj then holds the reply map, whose "list" has one Map per item.
        if(nMsg.what==0){
            // The casts expect obj to be a Map whose "list" is a List; a reply of another shape
            // throws ClassCastException here.
            List data=(List)((Map)nMsg.obj).get("list");
            // An empty or null result shows the message and clears items from an earlier load.
            if(data==null||data.size()==0){
                dataSource.clear();
                adapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            }else{
                dataSource.clear();
                for(int i=0;i<5;i++){
                }
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                // Each field goes through String.valueOf, so a missing key shows as the text
                // "null" rather than failing; "id" must read as a whole number, e.g. 42 or "42"
                // gives 42, or Integer.parseInt throws.
                for(int i=0;i<data.size();i++){
                    Map data1=(Map)data.get(i);
                    OrderListItem item1=new OrderListItem();
                    item1.setTitleStr(String.valueOf(data1.get("title")));
                    item1.setoPrice(String.valueOf(data1.get("oldPrice")));
                    item1.setnPrice(String.valueOf(data1.get("price")));
                    item1.setInfoImg(String.valueOf(data1.get("infoImg")));
                    item1.setID(Integer.parseInt(String.valueOf(data1.get("id"))));
                    dataSource.add(item1);
                }
                // Passing the same refilled list tells the adapter to redraw all rows.
                adapter.setNewData(dataSource);
            }
        }else{
            // On failure the items from the last successful load stay visible, with the retry text
            // shown.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewShow(Message nMsg) {

    }

    @Override
    public void setViewHide(Message nMsg) {

    }

    @Override
    public void setViewDataChange(Message nMsg) {

    }

    @Override
    public void viewToBack(Message nMsg) {

    }

    @Override
    public void setToastShow(String content, int code) {

    }

    @Override
    public void viewGoNext(Message nMsg) {

    }

    private void createRefresh(){
        swipeRef=(SwipeRefreshLayout)findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(1);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // The spinner scales in as it appears and settles 100 pixels from the top.
        swipeRef.setProgressViewEndTarget(true,100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }
    //加载订单列表
    private void loadListSource(){
        loadDialog = WeiboDialogUtils.createLoadingDialog(OrderListActivity.this, "加载中...");
        // Every load sends the same fixed arguments (1 and an empty string), and the reply
        // replaces the whole list, so nothing is appended across refreshes.
        parkPresent.orderList(context,1,"");
    }
}
