/*
 * Shows a points-mall screen: a points balance, a five-column category grid and a two-column goods
 * grid, with results fed back from ParkPresent through the TViewUpdate callbacks. onResume clears
 * the category filter and starts two requests, goods (loadListSource) and categories
 * (goodTypeListSource), each with its own loading dialog. setViewContent then branches on
 * message.what to fill dataSource or typeList, open an exchange screen, or show errors. Picking a
 * category stores its id in leftID and reloads only the goods list. The back button and the
 * title-bar back view share one rule driven by the "type" extra held in finishType.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.HomeTopRecycleItem;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.CellItem.MallItem.PopwindowLeftItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.adapters.MallAdapter.GoodsTypeAdapter;
import com.obbeLio.AndroidApp.adapters.MallAdapter.MallListAdapter;
import com.obbeLio.AndroidApp.adapters.MallAdapter.PopwindowLeftAdapter;
import com.obbeLio.AndroidApp.adapters.MallAdapter.PopwindowRightAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallListActivity extends BaseActivity implements TViewUpdate {

    private CardView integralLY;
    private TextView integralNum;
    private RecyclerView goodsRV,typeRV;
    private SwipeRefreshLayout swipeRef;
    private PopupWindow popupWindow;
    private Context mContext = null;
    private MallListAdapter adapter;
    private GoodsTypeAdapter typeAdapter;
    /**
     * Backing list for MallListAdapter; it is cleared and refilled in place, so the adapter and
     * item clicks always index this same list.
     */
    private List<MallListItem> dataSource = new ArrayList<MallListItem>();
    /**
     * Category entries for GoodsTypeAdapter; entry 0 is the "all" entry with an empty ID once
     * categories have loaded.
     */
    private List<HomeTopRecycleItem> typeList = new ArrayList<HomeTopRecycleItem>();
    private TextView loadError;
    private List<PopwindowLeftItem> leftSource = new ArrayList<PopwindowLeftItem>();
    private List<PopwindowLeftItem> rightSource = new ArrayList<PopwindowLeftItem>();
    private RecyclerView leftLV,rightLV;
    private PopwindowLeftAdapter leftAdapter;
    private PopwindowRightAdapter rightAdapter;
    private List<Map<String, Object>> leftList = new ArrayList<Map<String, Object>>();
    Boolean isClickType = false;
    private String  rightID;
    /**
     * Category filter sent with each goods request; the empty string means no filter and is
     * restored on every onResume.
     */
    private String leftID = "";
    private Integer orderIndex;
    /**
     * Copied from the launching intent's "type" extra; only "1" changes back navigation, and a
     * missing extra leaves it null, which the "1".equals checks treat as any other value.
     */
    private String finishType = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means a category picked earlier is dropped whenever the screen returns to
        // the foreground, so the list shows all goods again.
        leftID = "";
        loadListSource();
        goodTypeListSource();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The presenter is created before the views are found and before onResume, which calls
        // loadListSource and goodTypeListSource through parkPresent.
        parkPresent = new ParkPresent(this,this);
        mContext = this;
        // Views must be bound before createTypeRV and the adapter setup below use goodsRV, typeRV
        // and loadError; swipeRef is bound separately inside createRefresh.
        findByID();
        finishType = getIntent().getStringExtra("type");
        createRefresh();
        createTypeRV();
        loadError.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        adapter = new MallListAdapter(dataSource,mContext);
        goodsRV.setAdapter(adapter);
        goodsRV.setLayoutManager(gridLayoutManager);
        // The position is the index into dataSource, so the detail screen receives that item's id
        // string under the "ID" key.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ID",dataSource.get(position).getIdStr());
                intent.setClass(MallListActivity.this,GoodsDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void createTypeRV(){
        // Five columns, so the category grid wraps after every fifth entry, the "all" entry
        // included.
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 5);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        typeRV.setLayoutManager(layoutManager1);
        typeAdapter = new GoodsTypeAdapter(typeList, mContext);
        typeRV.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing the "all" entry sets leftID back to "", so the reload is unfiltered;
                // any other entry filters the goods by that category's id.
                HomeTopRecycleItem item = typeList.get(position);
                leftID = item.getID();
                loadListSource();

            }
        });
    }

    @Override
    protected void initTitle() {
        TextView textView = findViewById(R.id.txtTitle);
        textView.setText("大车商城");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened with type "1", back goes to RaiN_HomeActivity with CLEAR_TOP and
                // itemIndex "0" instead of simply finishing; onKeyDown repeats the same logic for
                // the hardware key.
                if ("1".equals(finishType)){
                    Intent intent = new Intent();
                    intent.setClass(MallListActivity.this, RaiN_HomeActivity.class);
                    intent.putExtra("itemIndex","0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after handling back skips super.onKeyDown, so the default back handling
        // never runs on top of the navigation chosen here.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if ("1".equals(finishType)){
                Intent intent = new Intent();
                intent.setClass(MallListActivity.this, RaiN_HomeActivity.class);
                intent.putExtra("itemIndex","0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        integralLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MallListActivity.this,IntegralDetailActivity.class);
                startActivity(intent);
            }
        });

        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
    }

    @Override
    public void setToastShow(String message, int error_code) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // what 0 carries the goods response: a map with the user's "points" and a "list" of goods
        // maps.
        if (message.what == 0){
            Map<String,Object> maps = (Map<String, Object>) message.obj;
            // String.valueOf turns a missing key into the text "null", so this label and the item
            // fields below show "null" instead of failing.
            integralNum.setText(String.valueOf(maps.get("points")));
            List<Map<String,Object>> dataMaps = (List<Map<String, Object>>) maps.get("list");
            // On a null or empty list, dataSource and the adapter are emptied and the reload hint
            // is shown.
            if (dataMaps != null && dataMaps.size() != 0){
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                for (int i = 0; i < dataMaps.size(); i++){
                    Map<String ,Object> map = dataMaps.get(i);
                    MallListItem item = new MallListItem();
                    item.setIdStr(String.valueOf(map.get("id")));
                    item.setPayType(String.valueOf(map.get("payType")));
                    item.setIntegralStr(String.valueOf(map.get("points")));
                    item.setMoneyStr(String.valueOf(map.get("oldPrice")));
                    item.setNowPrice(String.valueOf(map.get("price")));
                    item.setTitleStr(String.valueOf(map.get("title")));
                    item.setImageStr(String.valueOf(map.get("showImg")));
                    item.setGoodDetails(String.valueOf(map.get("remark")));
                    item.setGoodImg(String.valueOf(map.get("infoImg")));
                    item.setProviderName(String.valueOf(map.get("providerName")));
                    item.setProviderShortName(String.valueOf(map.get("providerName")));
                    item.setProviderPhone(String.valueOf(map.get("providerPhone")));
                    item.setProviderAddress(String.valueOf(map.get("providerAddress")));
                    item.setCounts(String.valueOf(map.get("counts")));
                    // Only the last item ends up flagged: each item starts false and the final one
                    // is set true after being added, which still updates it because the list holds
                    // the same reference. With three goods, only index 2 has noMore true.
                    item.setNoMore(false);
                    item.setPayType(String.valueOf(map.get("payType")));
                    dataSource.add(item);
                    if (i == dataMaps.size()-1){
                        item.setNoMore(true);
                    }
                }
                // Passing dataSource back to the adapter refreshes the grid with the rebuilt
                // contents.
                adapter.setNewData(dataSource);
            }else {
                dataSource.clear();
                adapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            }

            // Closes the dialog opened by loadListSource, then stops any pull-to-refresh spinner.
            if (loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);;
            }
            swipeRef.setRefreshing(false);

        }else if (message.what == 1){
            // what 1 carries the category list; when it is null or empty, typeList keeps whatever
            // entries it already held.
            leftList = (List<Map<String, Object>>) message.obj;
            if (leftList != null && leftList.size() >0){
                if (typeList != null && typeList.size()>0){
                    typeList.clear();
                }
                // A synthetic "all" entry with an empty ID is put first. For example, four
                // categories from the server give five entries, which fill exactly one row of the
                // grid.
                HomeTopRecycleItem allItem = new HomeTopRecycleItem();
                allItem.setID("");
                allItem.setTitleStr("全部用品");
                allItem.setImgUrl("http://cdn.example/banner/all.png");
                typeList.add(allItem);
                for (int i = 0; i < leftList.size(); i++){
                    Map<String,Object> maps = leftList.get(i);
                    HomeTopRecycleItem item = new HomeTopRecycleItem();
                    item.setID(String.valueOf(maps.get("id")));
                    item.setTitleStr(String.valueOf(maps.get("name")));
                    item.setImgUrl(String.valueOf(maps.get("image")));
                    typeList.add(item);
                }

                typeAdapter.setNewData(typeList);
            }
            // Closes the dialog opened by goodTypeListSource; each request has its own dialog
            // because both start together in onResume.
            if (loadDialog1 !=null){
                WeiboDialogUtils.closeDialog(loadDialog1);;
            }
            swipeRef.setRefreshing(false);

        }else if (message.what == 2){
            // what 2 reports a created order. The goods item at orderIndex is passed with the
            // returned orderId to ExchangeActivity, and startType "0" is set on the intent. The
            // order state is read but not used.
            Map<String,Object> maps = (Map<String, Object>) message.obj;
            String status = String.valueOf(maps.get("orderStateId"));
            String orderId = String.valueOf(maps.get("orderId"));
            MallListItem mallListItem = dataSource.get(orderIndex);
            Intent intent = new Intent();
            intent.putExtra("item",mallListItem);
            intent.putExtra("orderId",orderId);
            intent.putExtra("startType","0");
            intent.setClass(MallListActivity.this,ExchangeActivity.class);
            startActivity(intent);

            if (loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }

        }else if (message.what == -3){
            // what -3 shows the server message and closes only the goods dialog; the refresh
            // spinner is left as it is.
            ToastUtils.show(message.obj.toString());
            if (loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }

        }
        else if (message.what == -1){
            // what -1 is a load failure; the hint text changes to a retry prompt, and tapping it
            // calls loadListSource, as wired in initListener.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
            if (loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);;
            }
            swipeRef.setRefreshing(false);

        }else if (message.what == -2){
            // what -2 shows the message as a toast and leaves the current list and hint as they
            // are.
            ToastUtils.show(message.obj.toString());

            if (loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);;
            }
            swipeRef.setRefreshing(false);

        }
    }

    private void findByID(){
        integralLY = findViewById(R.id.integralLY);
        integralNum = findViewById(R.id.integralNum);
        goodsRV = findViewById(R.id.goodsRV);
        typeRV = findViewById(R.id.typeRV);
        loadError = findViewById(R.id.loadError);

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewDataChange(Message message) {

    }
    private void createRefresh(){
        swipeRef = findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // Sets how far the spinner travels when pulled, scaling the value for the screen.
        swipeRef.setProgressViewEndTarget(true,100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes only the goods list, using the current leftID, so an active
                // category filter is kept; categories are refreshed only in onResume.
                loadListSource();
            }
        });

    }

    private void loadListSource(){
        // Each call assigns a new dialog to loadDialog, and only the latest one is closed when a
        // response arrives.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        // Requests the goods list with 1 and the current category filter; the response comes back
        // through setViewContent with what 0.
        parkPresent.orderList(mContext,1,leftID);
    }

    private void goodTypeListSource(){
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        // The category response arrives in setViewContent as what 1, which closes loadDialog1.
        parkPresent.orderTypeList(mContext);
    }
}
