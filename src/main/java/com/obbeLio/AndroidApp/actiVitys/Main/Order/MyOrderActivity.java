/*
 * Loads the user's order history and shows it as a pull-to-refresh list, where tapping a row opens
 * that order's detail screen. loadListSource shows a loading dialog and asks ParkPresent for the
 * list, and the result comes back through setViewContent. On success each returned map is turned
 * into a MyOrderItem in dataSource. On failure the earlier rows stay and loadError becomes a
 * tap-to-retry label. setViewContent uses myAdapter, swipeRef and loadError, so initView must have
 * run before any result arrives.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Order;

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
import com.obbeLio.AndroidApp.adapters.Main.Item.Order.MyOrderItem;
import com.obbeLio.AndroidApp.adapters.Main.Order.MyOrderAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends BaseActivity implements TViewUpdate {
    private RecyclerView likeRV;
    private MyOrderAdapter myAdapter;
    private SwipeRefreshLayout swipeRef;
    private TextView loadError;
    private Context context = null;
    /**
     * The adapter is built on this same list instance, and each load refills it in place, so a
     * tapped adapter position is a direct index into it.
     */
    private List<MyOrderItem> dataSource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, so coming back from the detail
        // screen shows current order states.
        context = this;
        // Each resume replaces the presenter created in initView with a new one bound to this
        // activity.
        parkPresent = new ParkPresent(this, this);
        loadListSource();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        parkPresent = new ParkPresent(this, this);
        context = this;
        loadError = findViewById(R.id.loadError);
        likeRV = findViewById(R.id.likeRV);
        createRefresh();

        myAdapter = new MyOrderAdapter(dataSource, context);
        likeRV.setAdapter(myAdapter);
        likeRV.setLayoutManager(new LinearLayoutManager(context));
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position can index dataSource directly because the adapter only ever
                // receives this list through its constructor and setNewData.
                MyOrderItem item = dataSource.get(position);
                Intent intent = new Intent();
                // The id travels as a String extra, and the detail screen parses it into an
                // Integer before requesting the order.
                intent.putExtra("id", item.getID());
                intent.setClass(MyOrderActivity.this, MyOrderDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView tv = findViewById(R.id.txtTitle);
        tv.setText("我的订单");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView right = findViewById(R.id.txtRight);
        right.setVisibility(View.VISIBLE);
        right.setText("联系客服");
        right.setTextColor(getResources().getColor(R.color.main_color_new));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed service number is passed to callPhone; the title's right-hand text acts
                // as the contact button.
                callPhone("4000000000");
            }
        });
    }

    @Override
    protected void initListener() {
        // One label serves as the retry control for both the empty result and the failed load, and
        // either way it runs a full reload.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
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

    @Override
    public void setViewContent(Message msg) {
        // what 0 means success, with a List of Map in obj, and every other code is treated as a
        // failed load.
        if (msg.what == 0) {
            List<Map> data = (List<Map>) msg.obj;
            // An empty result shows the reload label and clears rows from an earlier load.
            if (data.size() == 0) {
                dataSource.clear();
                myAdapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            } else {
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                // Every field goes through String.valueOf, so a missing key becomes the text
                // "null" rather than a null reference.
                for (int i = 0; i < data.size(); i++) {
                    Map map = data.get(i);
                    MyOrderItem item = new MyOrderItem();
                    item.setID(String.valueOf(map.get("id")));
                    item.setStateStr(String.valueOf(map.get("orderState")));
                    item.setContentStr(String.valueOf(map.get("productTitle")));
                    item.setImgStr(String.valueOf(map.get("productImg")));
                    item.setTimeStr(String.valueOf(map.get("createTime")));
                    // Sets a default right-hand value that the pay type check below may replace.
                    item.setRightStr(String.valueOf(map.get("productPoint")));
                    item.setAllMoney(String.valueOf(map.get("total")));
                    item.setAllPoint(String.valueOf(map.get("totalPoint")));
                    item.setEndTime(String.valueOf(map.get("endTime")));
                    // Order state ids "0" and "1" set isPay to "1"; any other id, including a
                    // missing one, sets "2".
                    if (String.valueOf(map.get("orderStateId")).equals("0") || String.valueOf(map.get("orderStateId")).equals("1")) {
                        item.setIsPay("1");
                    } else {
                        item.setIsPay("2");
                    }
                    // Pay type 1 shows points, while types 2 and 3 both show the price and both
                    // store payType "2". For example, productPayType "3" with productPrice 20
                    // gives rightStr "20" and payType "2". Any other type keeps the productPoint
                    // default and leaves payType unset.
                    if (String.valueOf(map.get("productPayType")).equals("1")) {
                        item.setRightStr(String.valueOf(map.get("productPoint")));
                        item.setPayType("1");
                    } else if (String.valueOf(map.get("productPayType")).equals("2")) {
                        item.setRightStr(String.valueOf(map.get("productPrice")));
                        item.setPayType("2");
                    } else if (String.valueOf(map.get("productPayType")).equals("3")) {
                        item.setRightStr(String.valueOf(map.get("productPrice")));
                        item.setPayType("2");
                    }
                    dataSource.add(item);
                }
                myAdapter.setNewData(dataSource);
            }
            // Both branches close the dialog and stop the refresh spinner, so a load started from
            // resume, a pull or a retry always ends its indicators.
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);
        } else {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToastShow(String repStr, int type) {

    }


    /**
     * Must run before the first result arrives, because setViewContent stops the spinner on
     * swipeRef.
     */
    private void createRefresh() {
        swipeRef = findViewById(R.id.swipeRef);
        //设置刷新时动画的颜色，可以设置4个
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);//设置背景颜色
        // The spinner scales in as it appears and settles at a 100-pixel offset from the top.
        swipeRef.setProgressViewEndTarget(true,100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    private void loadListSource() {
        // Each load stores a new loading dialog in the shared loadDialog field, and setViewContent
        // closes it when the result arrives.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.orderHistoryList(context);
    }


}
