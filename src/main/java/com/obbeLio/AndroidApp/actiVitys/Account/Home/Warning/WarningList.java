/*
 * Shows the signed-in user's alarm records as a pull-to-refresh list whose rows expand or collapse
 * when tapped. Every load goes through loadListSource, which opens a loading dialog and asks the
 * park presenter for the alarm list; the presenter reports back through setViewContent, which
 * closes the dialog, stops the refresh spinner and either rebuilds the rows or shows a message.
 * Loads start on every resume, on a pull-down, and on a tap on the message text. The adapter and
 * the click listener share one list, which is refilled in place.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Warning;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbeLio.AndroidApp.CellItem.Warning.WarningListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.BannerInformation.WarningAdapters;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WarningList extends BaseActivity implements TViewUpdate {

    private RecyclerView bannerListRV;
    private WarningAdapters adapter;
    private Context context = null;
    /**
     * The same list instance is handed to the adapter and read by position in the item click
     * listener, so it is cleared and refilled rather than replaced.
     */
    private List<WarningListItem> dataSource = new ArrayList<WarningListItem>();
    private SwipeRefreshLayout swipeRef;
    /**
     * Serves both as the empty or failed-load message and as a reload button.
     */
    private TextView loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_warning_list;
    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtTitle.setText("报警列表");
        LinearLayout bacBtn = (LinearLayout)findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view, so its results come back through
        // setViewContent; loadListSource needs this field to be set first.
        parkPresent = new ParkPresent(this,this);
        // 初始化交互器
        context = this;
        loadError = (TextView)findViewById(R.id.loadError);
        // 初始化控件
        bannerListRV = (RecyclerView)findViewById(R.id.bannerListRV);
        // 下拉刷新控件赋值
        createRefresh();
        loadError.setVisibility(View.GONE);
        // The adapter is built around dataSource itself, so later setNewData calls pass it the
        // same list.
        adapter = new WarningAdapters(dataSource);
        // 为RecyclerView绑定适配器
        bannerListRV.setAdapter(adapter);
        // 为RecyclerView设置布局管理器
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null open flag counts as collapsed, so the first tap on a fresh item sets it
                // to true and the next tap sets it back to false; notifyItemChanged redraws only
                // that row.
                WarningListItem item = dataSource.get(position);
                if(item.getOpen() != null && item.getOpen()){
                    item.setOpen(false);
                }else{
                    item.setOpen(true);
                }
                adapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    protected void initListener() {
        // Tapping the empty or failure message starts a new load.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so the list reflects the latest
        // alarms.
        loadListSource();
    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setToastShow(String strMsg, int arg0) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message message) {
        // Both the dialog and the spinner are cleared before checking the outcome, so neither is
        // left showing after a success or a failure.
        if(loadDialog != null){
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        swipeRef.setRefreshing(false);
        // what 0 means success, with obj holding a list of maps, one per alarm; any other value is
        // treated as a failed load.
        if(message.what == 0){
            List<Map<String,Object>> dataList = (List<Map<String, Object>>)message.obj;
            // A null or empty result clears the previous rows and shows a tap-to-reload
            // message.
            if(dataList == null || dataList.size() == 0){
                dataSource.clear();
                adapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            }else{
                dataSource.clear();
                for(int foi = 0; foi < 5; foi ++){
                }
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                // Each map's carNo, endPos, endTime, startPos, startTime, duration and title
                // entries fill one item; String.valueOf turns a missing key or a null value into
                // the text "null". Each rebuilt item starts collapsed.
                for (int i = 0; i < dataList.size(); i++) {
                    Map<String,Object> temp = dataList.get(i);
                    WarningListItem item = new WarningListItem();
                    item.setOpen(false);
                    item.setCardNum(String.valueOf(temp.get("carNo")));
                    item.setEndLoac(String.valueOf(temp.get("endPos")));
                    item.setEndTime(String.valueOf(temp.get("endTime")));
                    item.setStartLoac(String.valueOf(temp.get("startPos")));
                    item.setStartTime(String.valueOf(temp.get("startTime")));
                    item.setWaringTime(String.valueOf(temp.get("duration")));
                    item.setWaringType(String.valueOf(temp.get("title")));
                    dataSource.add(item);
                }
                adapter.setNewData(dataSource);
            }
        }else{
            // On failure the rows from the last successful load stay in place under the retry
            // message.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    private void createRefresh(){
        swipeRef = (SwipeRefreshLayout)findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // The spinner is scaled as it appears and stops 100 pixels from the top.
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {  //触发使用的接口
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    private void loadListSource(){
        // The dialog stays open until setViewContent closes it, once the presenter has answered.
        loadDialog = WeiboDialogUtils.createLoadingDialog(WarningList.this,"加载中...");
        parkPresent.alarmList(context);
    }
}
