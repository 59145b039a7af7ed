package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obbeLio.AndroidApp.CellItem.MallItem.BillBaseItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.MallAdapter.BillAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分明细: the user's points and every change to them. pointList (types "" for all) replies with
 * "points" (the balance) and "list" of {id, content, points (signed change), createTime}.
 */
public class IntegralDetailActivity extends BaseActivity implements TViewUpdate {

    private TextView integralNum, loadError;
    private SwipeRefreshLayout swipeRef;
    private RecyclerView billRV;
    private BillAdapter adapter;
    private List<BillBaseItem> dataSource = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initView() {
        integralNum = (TextView) findViewById(R.id.integralNum);
        loadError = (TextView) findViewById(R.id.loadError);
        swipeRef = (SwipeRefreshLayout) findViewById(R.id.swipeRef);
        billRV = (RecyclerView) findViewById(R.id.billRV);
        adapter = new BillAdapter(dataSource, this);
        billRV.setAdapter(adapter);
        billRV.setLayoutManager(new LinearLayoutManager(this));
        parkPresent = new ParkPresent(this, this);
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        loadListSource();
    }

    private void loadListSource() {
        parkPresent.pointList(this, "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialog = WeiboDialogUtils.createLoadingDialog(IntegralDetailActivity.this, "加载中...");
                loadListSource();
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("积分明细");
        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setViewContent(Message message) {
        WeiboDialogUtils.closeDialog(loadDialog);
        swipeRef.setRefreshing(false);
        if (message.what == 0) {
            Map<String, Object> maps = (Map<String, Object>) message.obj;
            integralNum.setText("当前积分: " + maps.get("points"));
            List<Map<String, Object>> dataMaps = (List<Map<String, Object>>) maps.get("list");
            dataSource.clear();
            if (dataMaps != null) {
                for (int i = 0; i < dataMaps.size(); i++) {
                    Map<String, Object> map = dataMaps.get(i);
                    BillBaseItem item = new BillBaseItem();
                    item.setID(String.valueOf(map.get("id")));
                    item.setContentStr(String.valueOf(map.get("content")));
                    item.setTimeStr(String.valueOf(map.get("createTime")));
                    item.setNum(Integer.valueOf(String.valueOf(map.get("points"))));
                    // BillAdapter hides the divider of a row whose showLine is set: the last one's.
                    item.setShowLine(i == dataMaps.size() - 1);
                    dataSource.add(item);
                }
            }
            adapter.setNewData(dataSource);
            if (dataSource.isEmpty()) {
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            } else {
                loadError.setVisibility(View.GONE);
            }
        } else {
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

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
}
