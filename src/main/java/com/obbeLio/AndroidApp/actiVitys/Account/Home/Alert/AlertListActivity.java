/*
 * Shows expiry reminders on two tabs, where a pair of left and right buttons sets showType, swaps
 * which container is visible and reloads. Loads come from resume, pull-to-refresh, a tab tap or a
 * tap on the error text, and each one goes through loadListSource, which opens a loading dialog
 * and asks ParkPresent for deadline data. setViewContent is where this screen handles the reply:
 * it closes the dialog, stops the refresh spinner and, depending on showType, either fills the two
 * AlertAdapter lists with single dates or builds grouped driver reminders for DrierAlertAdapter.
 * Each adapter is built around a list that setViewContent clears and refills in place.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Alert;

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

import com.obbeLio.AndroidApp.CellItem.Alert.AlertListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.ReminderList;
import com.obbeLio.AndroidApp.adapters.Home.Alert.AlertAdapter;
import com.obbeLio.AndroidApp.adapters.Home.Alert.DrierAlertAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 到期提醒列表
 */
public class AlertListActivity extends BaseActivity implements TViewUpdate {

    /**
     * Set to this activity in initView and passed to the adapters, the presenter call and the
     * preference reads; it stays null until initView runs.
     */
    private Context context = null;
    private TextView loadError;
    private RecyclerView rv1, rv2,driverRV;
    private TextView lefBtn, rightBtn;//左右切换按钮
    private LinearLayout cdBG, driverBG;//列表容器

    private SwipeRefreshLayout swipeRef;

    /**
     * Group rows for driverRV: each map holds a "title" string and a "data" list of reminder maps,
     * and DrierAlertAdapter is given this same list.
     */
    private List<Map<String, Object>> driverData = new ArrayList<>();
    /**
     * Rows for rv1; setViewContent puts only the compulsory-insurance date here.
     */
    private List<AlertListItem> dataSource1 = new ArrayList<>();//加载数据源1
    /**
     * Rows for rv2: the vehicle_license, beidou_service and taxi_License dates, added in that
     * order.
     */
    private List<AlertListItem> dataSource2 = new ArrayList<>();//加载数据源2

    private AlertAdapter adapter1, adapter2;

    private DrierAlertAdapter drierAlertAdapter;

    /**
     * setViewContent reads this when the reply arrives, so a tab tap during a load decides which
     * branch parses that reply.
     */
    private int showType = 0;//当前显示类型的标识符 0：左侧按钮 1：右侧按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first showing, whichever tab is selected.
        if (showType == 0) {
            loadListSource();
        } else {
            loadListSource();
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        // The presenter must exist before any loadListSource call, since that method uses it
        // directly.
        parkPresent = new ParkPresent(this, this);
        context = AlertListActivity.this;
        loadError = (TextView) findViewById(R.id.loadError);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        rv2 = (RecyclerView) findViewById(R.id.rv2);

        lefBtn = (TextView) findViewById(R.id.lefBtn);
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        cdBG = (LinearLayout) findViewById(R.id.cdBG);

        driverBG = (LinearLayout) findViewById(R.id.driverBG);
        driverRV = (RecyclerView) findViewById(R.id.driverRV);

        // createRefresh looks up swipeRef, and setViewContent calls setRefreshing on it, so this
        // must run before any reply is handled.
        createRefresh();

        loadError.setVisibility(View.GONE);

        // Each adapter gets the very list that setViewContent later clears and refills, and is
        // later handed that same list again through setNewData.
        drierAlertAdapter = new DrierAlertAdapter(driverData,context);
        driverRV.setAdapter(drierAlertAdapter);
        driverRV.setLayoutManager(new LinearLayoutManager(context));


        adapter1 = new AlertAdapter(dataSource1);
        rv1.setAdapter(adapter1);
        rv1.setLayoutManager(new LinearLayoutManager(context));

        adapter2 = new AlertAdapter(dataSource2);
        rv2.setAdapter(adapter2);
        rv2.setLayoutManager(new LinearLayoutManager(context));

        //左右列表切换
        lefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lefBtn.setBackground(getResources().getDrawable(R.drawable.blue_line_box));
                lefBtn.setTextColor(getResources().getColor(R.color.green_color));
                rightBtn.setBackground(getResources().getDrawable(R.drawable.line_box));
                rightBtn.setTextColor(getResources().getColor(R.color.text_color));
                cdBG.setVisibility(View.GONE);
                driverBG.setVisibility(View.VISIBLE);
                // showType is set before loadListSource so the reply to this load is parsed by the
                // showType 0 branch of setViewContent.
                showType = 0;
                loadListSource();
            }
        });


        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightBtn.setBackground(getResources().getDrawable(R.drawable.blue_line_box));
                rightBtn.setTextColor(getResources().getColor(R.color.green_color));

                lefBtn.setBackground(getResources().getDrawable(R.drawable.line_box));
                lefBtn.setTextColor(getResources().getColor(R.color.text_color));
                cdBG.setVisibility(View.VISIBLE);
                driverBG.setVisibility(View.GONE);
                // The reply to this load is built into driverData by the showType 1 branch of
                // setViewContent.
                showType = 1;
                loadListSource();
            }
        });
    }

    /**
     * 标题栏处理
     */
    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("到期提醒");
        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertListActivity.this.finish();
            }
        });
        TextView txtRight = (TextView) findViewById(R.id.txtRight);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("设置司机提醒");
        // Opens ReminderList; when the user comes back, onResume reloads this list.
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentClass = new Intent();
                intentClass.setClass(AlertListActivity.this, ReminderList.class);
                startActivity(intentClass);
            }
        });
    }


    /**
     * 添加下拉刷新设置,
     */
    private void createRefresh() {
        // Pulling down only reloads; the spinner is switched off in setViewContent, so a reply
        // with any what value stops it.
        swipeRef = (SwipeRefreshLayout) findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(1);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        //下拉刷新样式的高
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //下拉监听
            @Override
            public void onRefresh() {

                if (showType == 0) {
                    loadListSource();
                } else {
                    loadListSource();
                }

            }
        });
    }

    private void loadListSource() {
        // Each call creates a fresh loading dialog in the inherited loadDialog field, replacing
        // the earlier reference; setViewContent closes whichever dialog the field holds when a
        // reply is handled.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        // setViewContent is where this screen handles the reply to this request.
        parkPresent.deadLine(context);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // Tapping the error text retries the current tab with the same load.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showType == 0) {
                    loadListSource();
                } else {
                    loadListSource();
                }

            }
        });

    }

    /**
     * 获取布局文件
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_alert_list;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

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
    public void setViewContent(Message msg) {
        // The dialog and spinner are cleared before msg.what is checked, so they end for success,
        // failure and any other code alike.
        if (loadDialog != null)
            WeiboDialogUtils.closeDialog(loadDialog);
        swipeRef.setRefreshing(false);

        // A what of 0 carries a Map in msg.obj and -1 marks failure; any other value only clears
        // the loading state.
        if (msg.what == 0) {

            Map<String, Object> messages = (Map<String, Object>) msg.obj;
            String driver0 = "到期通知";
            String driver1 = "保险信息";
            String driver2 = "贷款信息";
            String driver3 = "里程提醒";


            // A null or empty reply returns before any list is cleared, so rows from the previous
            // load stay on screen under the error text.
            if (messages == null || messages.size() == 0) {
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
                return;
            }
            if (showType == 0) {

                // Both fixed-date lists are emptied before refilling, so a key absent from this
                // reply drops its earlier row.
                dataSource1.clear();
                dataSource2.clear();

                // String.valueOf turns a missing key or null value into the text "null", which the
                // checks below treat like an empty date. Keys are matched exactly, including the
                // capital L in taxi_License.
                String djqzrq = String.valueOf(messages.get("compulsory"));//交强险
                String djqxrq = String.valueOf(messages.get("beidou_service")); //北斗服务
                String dschzzrq = String.valueOf(messages.get("vehicle_license"));//行驶证
                String yyzjgsrq = String.valueOf(messages.get("taxi_License")); //营运证

                // Each present date becomes one row, and a missing one is set to "" for the
                // all-empty test further down. For example, a reply with only compulsory set gives
                // one row in dataSource1, none in dataSource2, and hides loadError.
                if (djqzrq==null || djqzrq.equals("") || djqzrq.equals("null")){
                    djqzrq = "";
                }else {
                    AlertListItem alertListItem = new AlertListItem();
                    alertListItem.setTimeStr(djqzrq);
                    alertListItem.setTypeStr("交强险");
                    dataSource1.add(alertListItem);
                }

                if (dschzzrq==null || dschzzrq.equals("") || dschzzrq.equals("null")){
                    dschzzrq =  "";
                }else {
                    AlertListItem alertListItem = new AlertListItem();
                    alertListItem.setTimeStr(dschzzrq);
                    alertListItem.setTypeStr("行驶证");
                    dataSource2.add(alertListItem);
                }

                if (djqxrq==null || djqxrq.equals("") || djqxrq.equals("null")){
                    djqxrq = "";
                }else {
                    AlertListItem alertListItem = new AlertListItem();
                    alertListItem.setTimeStr(djqxrq);
                    alertListItem.setTypeStr("北斗服务");
                    dataSource2.add(alertListItem);
                }


                if (yyzjgsrq==null || yyzjgsrq.equals("") || yyzjgsrq.equals("null")){
                    yyzjgsrq =  "";
                }else {
                    AlertListItem alertListItem = new AlertListItem();
                    alertListItem.setTimeStr(yyzjgsrq);
                    alertListItem.setTypeStr("营运证");
                    dataSource2.add(alertListItem);
                }

                // The error text shows only when all four dates are missing; both adapters are
                // still refreshed, so they show empty lists.
                if (djqzrq.equals("") && djqxrq.equals("") && dschzzrq.equals("") && yyzjgsrq.equals("")) {
                    loadError.setText("暂无数据,点击重新加载");
                    loadError.setVisibility(View.VISIBLE);
                } else {
                    loadError.setVisibility(View.GONE);

                }
                // The same list objects are passed back, so the adapters show the rows just added.
                adapter1.setNewData(dataSource1);
                adapter2.setNewData(dataSource2);
            } else {
                // This branch expects prompt1 to prompt4 as lists of maps and turns each non-empty
                // one into a titled group.
                List<Map<String,Object>> tongZhi = (List<Map<String,Object>>)messages.get("prompt1");
                List<Map<String,Object>> baoXian = (List<Map<String,Object>>) messages.get("prompt2");
                List<Map<String,Object>> daiKuan = (List<Map<String,Object>>) messages.get("prompt3");
                List<Map<String,Object>> liCheng = (List<Map<String,Object>>) messages.get("prompt4");
                List<Map<String,Object>> liCheng1 = new ArrayList<>();

                // When all four lists are empty, the groups are cleared and the adapter refreshed
                // before the error shows, so old groups do not linger.
                if ((tongZhi==null || tongZhi.size()==0) && (baoXian==null || baoXian.size()==0) && (daiKuan==null || daiKuan.size()==0)&& (liCheng==null  || liCheng.size()==0)){
                    driverData.clear();
                    drierAlertAdapter.setNewData(driverData);
                    loadError.setText("暂无数据,点击重新加载");
                    loadError.setVisibility(View.VISIBLE);
                    return;
                }
                // The error is hidden here even though the mileage list may later be filtered to
                // nothing: a reply with only prompt4, all filtered out, leaves an empty list and
                // no error text.
                loadError.setVisibility(View.GONE);

                if (driverData==null)
                    driverData = new ArrayList<>();
                driverData.clear();
                // Groups are added in a fixed order (notices, insurance, loans, then mileage), and
                // each keeps the list taken from the reply as its "data".
                if (tongZhi!=null && tongZhi.size()!=0) {
                    Map<String, Object> driverMap0 = new HashMap<>();

                    driverMap0.put("title", driver0);
                    driverMap0.put("data", tongZhi);
                    driverData.add(driverMap0);
                }
                if (baoXian!=null && baoXian.size()!=0) {
                    Map<String, Object> driverMap1 = new HashMap<>();

                    driverMap1.put("title", driver1);
                    driverMap1.put("data", baoXian);
                    driverData.add(driverMap1);
                }
                if (daiKuan!=null && daiKuan.size()!=0) {
                    Map<String, Object> driverMap2 = new HashMap<>();

                    driverMap2.put("title", driver2);
                    driverMap2.put("data", daiKuan);
                    driverData.add(driverMap2);
                }

                // A mileage item is kept when its reminder mileage minus the stored current
                // mileage is at most 5000 and the stored mileage is above 0. For example, a
                // reminder at 120000 with current 116000 gives 4000 and is kept, while current
                // 110000 gives 10000 and is dropped. Overdue items give a negative difference and
                // are kept. An item whose text is not a whole number, including "null" for a
                // missing promptContent, is left out.
                for (int i1=0;liCheng!=null && i1<liCheng.size();i1++){
                    Map<String,Object> liChengItem = liCheng.get(i1);
                    // A PreferenceUtils is built and the stored "Mileage" is read once per item;
                    // with nothing stored, the default "0" fails the above-zero test, so no
                    // mileage item is kept.
                    PreferenceUtils preferenceUtils = new PreferenceUtils();

                    String currentLiCheng = preferenceUtils.getPrefString(context,"Mileage","0");
                    String promContent = String.valueOf(liChengItem.get("promptContent"));
                    String liChengName = String.valueOf(liChengItem.get("item"));
                    int ii, xx;
                    try {
                        ii = Integer.parseInt(promContent);//提醒数
                        xx = Integer.parseInt(currentLiCheng);//当前里程
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    int vv = ii-xx;
                    // Integer.valueOf boxes vv and the assignment unboxes it, so x2 equals vv.
                    int x2 = Integer.valueOf(vv);
                    if (x2<=5000 && Integer.parseInt(currentLiCheng)>0){
                        liCheng1.add(liChengItem);
                    }
                }
                // The mileage group is added only if at least one item passed the filter.
                if (liCheng1.size()==0) {

                }else {
                    Map<String, Object> driverMap3 = new HashMap<>();

                    driverMap3.put("title", driver3);
                    driverMap3.put("data", liCheng1);
                    driverData.add(driverMap3);
                }
                // Passing driverData again lets the adapter redraw the list that was refilled in
                // place.
                drierAlertAdapter.setNewData(driverData);
            }
        } else if (msg.what == -1) {
            // On failure the lists keep their previous rows and only the error text changes.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }


    }



    @Override
    public void setToastShow(String msg, int isToast) {

    }
}
