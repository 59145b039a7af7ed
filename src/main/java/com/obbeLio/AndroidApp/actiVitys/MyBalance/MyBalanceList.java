/*
 * Shows the user's balance and a list of balance records, reloading both through ParkPresent on
 * each resume, on pull-to-refresh and on a tap of the error text. Every load opens a loading
 * dialog and calls cashoutIncomeList. setViewContent then rebuilds dataSource from the returned
 * map, updates the balance, and in both branches closes the dialog and stops the refresh spinner.
 * The starting balance comes from the "blance" string extra and is passed on, as shown text, to
 * WithdrawalActivity.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.Item.BlaceItem;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.adapter.BlanceListAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyBalanceList extends BaseActivity implements TViewUpdate {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.blaceTV)
    TextView blaceTV;
    @BindView(R.id.goWithdrawal)
    TextView goWithdrawal;
    @BindView(R.id.loadError)
    TextView loadError;
    @BindView(R.id.blaceRV)
    RecyclerView blaceRV;
    @BindView(R.id.swipeRef)
    SwipeRefreshLayout swipeRef;


    private Context mContext = null;
    /**
     * A single list shared with the adapter; each successful load clears and refills it rather
     * than replacing it.
     */
    private List<BlaceItem> dataSource = new ArrayList<>();
    private BlanceListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Loading on every resume means returning from a withdrawal shows fresh balance and records.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSource();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mybalance_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mContext = this;
        txtTitle.setText("我的余额");
        parkPresent = new ParkPresent(this, this);
        Intent intent = getIntent();
        // The "blance" extra must be a numeric string; a missing or non-numeric value makes
        // Double.valueOf throw.
        double yue = Double.valueOf(intent.getStringExtra("blance"));
        // %.2f pads to two decimals, e.g. "5" shows as "5.00"; String.format uses the default
        // locale, so the decimal separator can differ.
        blaceTV.setText(String.format("%.2f", yue));
        createRV();
        createRefresh();

    }


    private void createRV() {
        // Hides the error text until a load reports empty or failed data.
        loadError.setVisibility(View.GONE);
        // The adapter receives dataSource itself, so later setNewData calls hand it the same list
        // object.
        adapter = new BlanceListAdapter(dataSource, mContext);
        blaceRV.setAdapter(adapter);
        blaceRV.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 下拉刷新初始化
     */
    private void createRefresh() {
        // Replaces the bound swipeRef with the view found by the same id in this activity's
        // layout.
        swipeRef = (SwipeRefreshLayout) findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);//设置旋转动画的颜色
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);//设置刷新圈的大小
        swipeRef.setProgressBackgroundColor(R.color.green_color);//设置背景颜色, 旋转动画的背景颜色
        // true makes the spinner scale while it moves; 100 is the end offset in pixels.
        swipeRef.setProgressViewEndTarget(true, 100);//设置动画结束时停留的位置
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSource();

            }
        });
    }

    private void loadSource() {
        // Each load opens a new dialog and stores it in loadDialog; setViewContent closes
        // whichever one is current.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.cashoutIncomeList(mContext);
    }

    @Override
    protected void initListener() {
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSource();
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message msg) {
        if (msg.what == 0) {
            // On success, msg.obj is a Map holding "list" (a List of Maps) and "account" (the
            // balance).
            Map data = (Map) msg.obj;
            List<Map> list = (List<Map>) data.get("list");
            // account is read through String.valueOf, so a number or a numeric string both parse;
            // a missing key becomes "null" and Double.valueOf throws.
            double yue = Double.valueOf(String.valueOf(data.get("account")));
            blaceTV.setText(String.format("%.2f", yue));
            // An empty or missing list shows the retry text and empties the adapter, so rows from
            // an earlier load disappear.
            if (list == null || list.size() == 0) {
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
                dataSource.clear();
                adapter.setNewData(dataSource);
            } else {
                loadError.setVisibility(View.GONE);
                dataSource.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map item = list.get(i);
                    BlaceItem bb =new BlaceItem();
                    // number feeds both price and money; e.g. "20" gives 20.0 in each, and a
                    // missing number makes Double.valueOf throw.
                    String number = String.valueOf(item.get("number"));
                    bb.setType(String.valueOf(item.get("type")));
                    bb.setGoodsName(String.valueOf(item.get("content")));
                    bb.setPrice(Double.valueOf(number));
                    bb.setTime(String.valueOf(item.get("createTime")));
                    bb.setMoney(Double.valueOf(number));
                    dataSource.add(bb);
                }
                adapter.setNewData(dataSource);
            }
            if (loadDialog != null)
                WeiboDialogUtils.closeDialog(loadDialog);
            // Stops the pull spinner whether the load came from a pull, a resume or a retry tap.
            swipeRef.setRefreshing(false);
        } else {
            // A failure leaves the current rows in place and only shows the retry text.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
            if (loadDialog != null)
                WeiboDialogUtils.closeDialog(loadDialog);
            swipeRef.setRefreshing(false);
        }
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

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
    public void setToastShow(String msg, int level) {

    }

    @OnClick({R.id.bacBtn, R.id.goWithdrawal, R.id.loadError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.goWithdrawal:
                Intent intent = new Intent();
                // Passes the balance as its displayed two-decimal text, not as the raw number.
                intent.putExtra("blance", blaceTV.getText().toString().trim());
                intent.setClass(this, WithdrawalActivity.class);
                startActivity(intent);
                break;
            case R.id.loadError:
                loadSource();
                break;
        }
    }
}
