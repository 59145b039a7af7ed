/*
 * Lists the user's ETC applications and opens ETCDetails for a tapped row. loadListSource opens a
 * loading dialog and asks ParkPresent for the list; it runs on every onResume, on each
 * pull-to-refresh and on each tap of the error label. setViewContent rebuilds dataSource from the
 * returned maps, putting "--" in place of missing text fields, and hands the list to the adapter.
 * It then closes the dialog and stops the refresh spinner. The adapter and the click listener
 * share dataSource, so a tapped position indexes the same list the rows were built from.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.ETC;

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
import com.obbeLio.AndroidApp.CellItem.ETC.ETCListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Main.ETC.ETCListAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ETCList extends USSelectImageActivity implements TViewUpdate {

    private Context context = null;

    private RecyclerView bannerListRV;
    private TextView loadError;
    private ETCListAdapter adapter;
    /**
     * Backing list shared by the adapter and the item click handler; setViewContent refills it in
     * place.
     */
    private List<ETCListItem> dataSource = new ArrayList<>();

    private SwipeRefreshLayout swipeRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_etc_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        parkPresent = new ParkPresent(this, this);
        context = this;

        loadError = (TextView) findViewById(R.id.loadError);
        bannerListRV = (RecyclerView) findViewById(R.id.bannerListRV);

        // Binds swipeRef before the adapter setup; setViewContent later calls setRefreshing on it.
        createRefresh();

        adapter = new ETCListAdapter(dataSource);
        bannerListRV.setAdapter(adapter);
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataSource, which holds the rows in the order the result list
                // gave them.
                ETCListItem model = dataSource.get(position);
                Intent intent = new Intent();
                intent.setClass(ETCList.this, ETCDetails.class);
                // ETCDetails reads this value as its "ID" extra to load one record.
                intent.putExtra("ID",model.getID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the screen comes back to the front, so the list also refreshes after
        // returning from ETCDetails.
        loadListSource();
    }

    @Override
    protected void initTitle() {

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("记录列表");

        LinearLayout backer = (LinearLayout) findViewById(R.id.bacBtn);
        backer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

        // The error label doubles as the retry button for both the empty case and the failed case.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int duration) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {

        // A what of 0 is treated as success; any other value keeps the current rows and shows the
        // retry text.
        if(msg.what == 0) {

            List<Object> resultList = (List<Object>) msg.obj;
            // An empty result clears the rows so that earlier entries do not stay on screen.
            if(resultList.size() == 0) {
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
                dataSource.clear();
                adapter.notifyDataSetChanged();
            }else {

                loadError.setVisibility(View.GONE);

                // Cleared on every successful result, empty or not.
                dataSource.clear();

                for(int i = 0;i<resultList.size();i++) {
                    Map<String, String> rs = (Map<String, String>) resultList.get(i);

                    ETCListItem model =  new ETCListItem();

                    // A missing key gives null and an empty value gives "", and both show as "--";
                    // phone, carNo and cardType follow the same rule.
                    String name = rs.get("name") != null ? String.valueOf(rs.get("name")) : null;
                    if(name != null && !name.equals("")) {
                        model.setNameStr(name);
                    }else {
                        model.setNameStr("--");
                    }

                    String phone = rs.get("phone") != null ? String.valueOf(rs.get("phone")) : null;
                    if(phone != null && !phone.equals("")) {
                        model.setPhoneStr(phone);
                    }else {
                        model.setPhoneStr("--");
                    }

                    String carNo= rs.get("carNo") != null ? String.valueOf(rs.get("carNo")) : null;
                    if(carNo != null && !carNo.equals("")) {
                        model.setCardStr(carNo);
                    }else {
                        model.setCardStr("--");
                    }

                    String ETCCard= rs.get("cardType") != null ? String.valueOf(rs.get("cardType")) : null;
                    if(ETCCard != null && !ETCCard.equals("")) {
                        model.setETCCardStr(ETCCard);
                    }else {
                        model.setETCCardStr("--");
                    }

                    model.setID(String.valueOf(rs.get("id")));
                    // createTime is parsed and printed back with the same "yyyy-MM-dd HH:mm:ss"
                    // pattern, then prefixed with the label text.
                    String applyTime = "申请日期 " + DateUtils.dateToStr(DateUtils.strToDate(String.valueOf(rs.get("createTime")), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    model.setTimeStr(applyTime);

                    dataSource.add(model);
                }

                // setNewData receives the same dataSource instance the adapter was built with.
                adapter.setNewData(dataSource);
            }
        }else {
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }

        // Both branches reach this point, so every reply closes the dialog and ends any
        // pull-to-refresh spinner.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }

        swipeRef.setRefreshing(false);
    }

    private void createRefresh() {
        swipeRef = (SwipeRefreshLayout) findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT); //设置大小
        swipeRef.setProgressBackgroundColor(R.color.green_color); //设置背景
        swipeRef.setProgressViewEndTarget(true, 100);//设置进度视图的结束位置，并选择是否缩放。
        // A pull calls the same loader as onResume; setViewContent stops the spinner.
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    private void loadListSource() {
        // The dialog reference is replaced on each call, and setViewContent closes whichever
        // dialog is current.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.ETCList(context);
    }
}
