/*
 * Lists the user's past orders. The list reloads when the screen resumes, on pull-to-refresh, and
 * on a tap on the loadError prompt. Each reload opens a loading dialog and calls
 * parkPresent.orderHistoryList. The answer comes back through setViewContent, which closes the
 * dialog, stops the refresh spinner and rebuilds dataSource from the list of maps in message.obj.
 * The item click handler reads the tapped row's ID from dataSource by position and opens
 * OrderHistoryDetailActivity with it.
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
import com.obbeLio.AndroidApp.CellItem.OrderItem.OrderHistoryItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.OrderAdapter.OrderHistoryAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderHistoryActivity extends BaseActivity implements TViewUpdate {



    private Context context = null;
    private RecyclerView bannerListRV;
    private TextView loadError;
    private OrderHistoryAdapter adapter;
    /**
     * Backs the adapter, setViewContent and the click handler. Rows are looked up by position, so
     * this list must hold exactly what the adapter shows.
     */
    private List<OrderHistoryItem> dataSource = new ArrayList<>();
    private SwipeRefreshLayout swipeRef;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_history;
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the screen first appears and again each time the user returns to it, for
        // example from the detail screen. This needs initView to have created parkPresent first.
        loadListSource();
    }

    @Override
    protected void initView() {
        // Must exist before loadListSource runs, since every load calls it.
        parkPresent = new ParkPresent(this, this);
        context = this;
        loadError = (TextView) findViewById(R.id.loadError);
        bannerListRV = (RecyclerView) findViewById(R.id.orderListRV);
        // swipeRef is bound here because setViewContent calls setRefreshing on it for every
        // answer.
        createRefresh();

        loadError.setVisibility(View.GONE);
        adapter = new OrderHistoryAdapter(dataSource);
        bannerListRV.setAdapter(adapter);
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(OrderHistoryActivity.this,OrderHistoryDetailActivity.class);
                // position indexes dataSource directly, so a tap on the third row sends the ID of
                // dataSource.get(2).
                intent.putExtra("ID",dataSource.get(position).getID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView txt = (TextView) findViewById(R.id.txtTitle);
        txt.setText("历史订单");

        LinearLayout backLL = (LinearLayout) findViewById(R.id.bacBtn);
        backLL.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                loadListSource();
            }
        });
    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // Closes the dialog opened by the matching loadListSource call.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // Stops the pull-to-refresh spinner on success, on an empty answer and on failure alike.
        swipeRef.setRefreshing(false);
        // what 0 marks an answer that carries the order list. Any other value falls to the failure
        // prompt.
        if (message.what == 0) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) message.obj;
            // On a null or empty list, the rows from the previous load are cleared and the prompt
            // is shown.
            if (list != null && list.size() != 0) {
                dataSource.clear();

                for (int j = 0; j < 5; j++) {

                }
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String,Object> item = list.get(i);

                    OrderHistoryItem info = new OrderHistoryItem();
                    // A missing key shows as the text "null", because String.valueOf on a null
                    // Object returns "null".
                    info.setTitleStr(String.valueOf(item.get("productTitle")));
                    info.setOrderNum(String.valueOf(item.get("orderNum")));
                    // The id value must print as a plain integer. 42 becomes "42" and then 42,
                    // while a missing key yields "null" and parseInt throws NumberFormatException.
                    info.setID(Integer.parseInt(String.valueOf(item.get("id"))));
                    info.setnPrice(String.valueOf(item.get("productPrice")));
                    // createTime is parsed and then formatted with the same pattern, so each row
                    // shows the time in that one layout. Behaviour on input that does not match
                    // rests with DateUtils.
                    String DataStr = DateUtils.dateToStr(DateUtils.strToDate(String.valueOf(item.get("createTime")),
                            "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    info.setOrderTimer(DataStr);

                    dataSource.add(info);
                }

                // Handed to the adapter only after every row is built.
                adapter.setNewData(dataSource);

            } else {
                // Passing the cleared list empties the visible rows, so no stale orders sit under
                // the prompt.
                dataSource.clear();
                adapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the previous rows stay on screen and only the prompt text changes. A tap
            // on the prompt retries the load.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String msg, int showTime) {

    }

    private void createRefresh() {
        swipeRef = (SwipeRefreshLayout) findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // The spinner scales while it is pulled down and comes to rest 100 pixels from the top.
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    /**
     * 加載列表事件源
     */
    private void loadListSource() {
        // Each load opens a new dialog, and setViewContent closes it when the answer arrives.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.orderHistoryList(context);
    }
}
