/*
 * Lists the user's withdrawal records. initView sets up the presenter, a RecyclerView whose
 * adapter shares dataSource, and pull-to-refresh, then calls loadSource. loadSource opens a
 * loading dialog and asks parkPresent.cashoutList for the records. The reply comes back in
 * setViewContent, which rebuilds dataSource from the returned "list" or shows a reload or retry
 * message. Pulling down or tapping loadError calls loadSource again, and each reply closes the
 * dialog and stops the refresh spinner.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.Item.BlaceItem;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.adapter.WithdrawalRecordAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提现记录列表
 * */
public class WithdrawalRecordList extends BaseActivity implements TViewUpdate {

    @BindView(R.id.txtTitle)  TextView txtTitle;
    @BindView(R.id.backImg)   ImageView backImg;
    @BindView(R.id.txtLeft)   TextView txtLeft;
    @BindView(R.id.bacBtn)    LinearLayout bacBtn;
    @BindView(R.id.txtRight)  TextView txtRight;
    @BindView(R.id.loadError) TextView loadError;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRef)     SwipeRefreshLayout swipeRef;

    /**
     * Set in initView before the presenter and adapter are built, because both are given it.
     */
    private Context mContext=null;
    /**
     * The same list instance goes to the adapter in createRV and again to setNewData;
     * setViewContent clears and refills it in place.
     */
    private List<BlaceItem> dataSource=new ArrayList<>();
    private WithdrawalRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() { return R.layout.activity_withdrawal_record_list; }

    @Override
    protected void initTitle() { }

    @Override
    protected void initView() {
        txtTitle.setText("提现记录");
        mContext=this;
        super.parkPresent=new ParkPresent(this,this);
        createRV();
        createRefresh();
        loadSource();
    }

    private void createRV(){
        // The message view starts hidden and is shown only by setViewContent.
        loadError.setVisibility(View.GONE);
        adapter=new WithdrawalRecordAdapter(dataSource,mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void createRefresh() {
        swipeRef =  (SwipeRefreshLayout)findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // true lets the spinner scale as it appears, and 100 is the pixel offset where it stops
        // when pulled.
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSource();
            }
        });
    }

    private void loadSource() {
        // Each call replaces loadDialog with a new loading dialog, and setViewContent closes it
        // whichever branch runs.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.cashoutList(mContext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) { }

    /**
     * loadError also serves as a retry button, since setViewContent writes the empty or failure
     * message into it.
     */
    @Override
    protected void initListener() {
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSource();
            }
        });
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalRecordList.this.finish();
            }
        });
    }

    @Override
    public void setViewShow(Message msg) { }

    @Override
    public void setViewHide(Message msg) { }

    @Override
    public void setViewDataChange(Message msg) { }

    @Override
    public void viewToBack(Message msg) { }

    @Override
    public void viewGoNext(Message msg) { }

    @Override
    public Context getContext() { return null; }

    @Override
    public void setToastShow(String msg, int status) { }

    /**
     * Turns the cashoutList reply into rows. For what==0 each map in "list" becomes a BlaceItem,
     * and every field passes through String.valueOf, so a missing key gives the text "null". A
     * "type" of "0" picks the first source label, and any other value, including a missing one,
     * picks the second. dataSource is cleared first, so a refresh replaces the rows instead of
     * adding to them: two records give exactly two rows.
     */
    @Override
    public void setViewContent(Message msg) {
        if (msg.what==0) {
            Map dataMap=(Map)msg.obj;
            List list=(List)dataMap.get("list");
            // A missing or empty list clears any rows already shown and displays the reload text.
            if (list!=null && list.size()!=0) {
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                for (int i=0;i<list.size();i++) {
                    Map tempMap=(Map)list.get(i);
                    BlaceItem item=new BlaceItem();
                    if (String.valueOf(tempMap.get("type")).equals("0")) { item.setSource("微信"); }
                    else { item.setSource("支付宝"); }
                    item.setAccName(String.valueOf(tempMap.get("cashName")));
                    item.setApplyTime(String.valueOf(tempMap.get("createTime")));     //申请时间
                    item.setInAccTime(String.valueOf(tempMap.get("updateTime")));     //到账时间
                    item.setCause(String.valueOf(tempMap.get("reason")));
                    item.setTxMoney(String.valueOf(tempMap.get("amount")));           //提现金额
                    item.setState(String.valueOf(tempMap.get("state")));             //提现状态
                    dataSource.add(item);
                }
                adapter.setNewData(dataSource);
            } else {
                dataSource.clear();
                adapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            }
            if (loadDialog!=null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            // This ends a pull-to-refresh; when the load came from initView or a tap, the spinner
            // is not running and nothing changes.
            swipeRef.setRefreshing(false);
        } else {
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
            if (loadDialog!=null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);
        }
    }
}
