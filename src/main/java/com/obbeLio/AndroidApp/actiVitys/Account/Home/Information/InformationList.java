/*
 * Fetches a message list, shows it in a RecyclerView, and opens a detail screen for a tapped row.
 * Each onResume, loadListSource opens a loading dialog and calls parkPresent.messageList.
 * setViewContent, the TViewUpdate callback, closes that dialog, stops the refresh spinner, and
 * either rebuilds dataSource from a List of Maps when msg.what is 0 or shows retry text in
 * loadError. Pull-to-refresh and a tap on loadError both call loadListSource again. loadListSource
 * and setViewContent rely on parkPresent, loadError, swipeRef and adapter, all of which initView
 * sets up.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Information;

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
import com.obbeLio.AndroidApp.CellItem.BannerInformation.BannerListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.BannerInformation.InformationAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InformationList extends BaseActivity implements TViewUpdate {

    //line RV
    private RecyclerView bannerListRV;
    private TextView loadError;
    private InformationAdapter adapter;
    private Context context = null;

    /**
     * The adapter receives this same list at construction and again through setNewData; row clicks
     * index into it by position, so its order must match the displayed rows.
     */
    private List<BannerListItem> dataSource = new ArrayList<>();

    //下拉刷新
    private SwipeRefreshLayout swipeRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here means the list is fetched when the screen first appears and again each time
        // it comes back to the front, for example after InformationDetail closes.
        this.loadListSource();
    }

    @Override
    protected void initTitle() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText("行业资讯");
        LinearLayout backBtn = (LinearLayout) this.findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationList.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_information_list ;
    }

    @Override
    public void setViewContent(Message msg) {
        // Closes the dialog that loadListSource opened for this load.
        if (loadDialog != null) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
        }
        //取消刷新
        swipeRef.setRefreshing(false);
        // A what of 0 means success, and obj must then be a List whose elements are Maps; any
        // other what keeps the current rows and shows the retry text.
        if (msg.what == 0){
            List sourceArr = (List) msg.obj;
            // An empty result shows the no-data text and clears the rows from the previous load.
            if (sourceArr.size() == 0){
                dataSource.clear();
                adapter.setNewData(dataSource);
                loadError.setText("暂无数据,点击重新加载");
                loadError.setVisibility(View.VISIBLE);
            }else{
                loadError.setVisibility(View.GONE);
                // Clearing before the loop makes each load replace the rows rather than append to
                // them.
                dataSource.clear();
                for (int i = 0 ; i < sourceArr.size() ; i++){
                    Map map = (Map) sourceArr.get(i);
                    BannerListItem item = new BannerListItem();
                    item.setImageStr("");

                    // String.valueOf turns a missing key into the text "null", never a null
                    // reference, which is why that text is checked; a missing or empty title shows
                    // "----".
                    String tile = String.valueOf(map.get("messageTitle"));

                    if(tile == null || tile.equals("null") || tile.equals("")){
                        item.setTitleSrtr("----");
                    }else {
                        item.setTitleSrtr(tile);
                    }

                    // A missing releaseTime reaches strToDate as the text "null". The parsed date
                    // is formatted again with the same pattern to produce the displayed time.
                    Date date = DateUtils.strToDate(String.valueOf(map.get("releaseTime")),"yyyy-MM-dd SS:mm:ss");
                    String time = DateUtils.dateToStr(date,"yyyy-MM-dd SS:mm:ss");

                    if(time == null || time.equals("null") || time.equals("")){
                        item.setTimer("----");
                    }else {
                        item.setTimer(time);
                    }

                    // messageId must be integer text; any other value, including a missing key,
                    // makes parseInt throw NumberFormatException.
                    item.setID(Integer.parseInt(String.valueOf(map.get("messageId"))));

                    Integer integer = Integer.valueOf(Integer.parseInt(String.valueOf(map.get("isRead"))));

                    // Any nonzero isRead, such as 2, is stored as 1, and 0 stays 0, so rows carry
                    // only 0 or 1.
                    if (integer == 0){
                        item.setIsRead(0);
                    }else{
                        item.setIsRead(1);
                    }
                    dataSource.add(item);
                }
                // Hands the refilled list to the adapter so it redraws with the new rows.
                adapter.setNewData(dataSource);
            }
        }else {
            // On failure, dataSource and the adapter keep the rows from the last successful load.
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        parkPresent = new ParkPresent(this,this);
        context = this;

        loadError = (TextView) this.findViewById(R.id.loadError);
        bannerListRV = (RecyclerView) this.findViewById(R.id.bannerListRV);

        // This must run before any load result arrives, because setViewContent calls
        // swipeRef.setRefreshing.
        this.createRefresh();

        adapter = new InformationAdapter(dataSource);

        bannerListRV.setAdapter(adapter);
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into dataSource; for example, tapping the
                // third row opens the item at index 2.
                BannerListItem item = dataSource.get(position);
                Intent intent = new Intent();
                intent.setClass(InformationList.this, InformationDetail.class);
                // Passes the row's message id to InformationDetail under the key "ID".
                intent.putExtra("ID", item.getID());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initListener() {
        // One listener serves both the no-data text and the failure text, and each tap starts a
        // fresh load.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationList.this.loadListSource();
            }
        });
    }

    /**
     * actvity跳转
     * @param msg
     */
    @Override
    public void viewGoNext(Message msg) {

    }

    /**
     * activity 返回
     * @param msg
     */
    @Override
    public void viewToBack(Message msg) {

    }

    /**
     * 页面数据更新
     * @param msg
     */
    @Override
    public void setViewDataChange(Message msg) {

    }

    /**
     * 移除控件(INVISIBLE)
     * @param msg
     */
    @Override
    public void setViewHide(Message msg) {

    }

    /**
     * 显示控件
     * @param msg
     */
    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setToastShow(String title, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }



    private void createRefresh(){
        swipeRef = (SwipeRefreshLayout) this.findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);
        //小圆圈的大小属性（ic_launcher默认图片）
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        //设置progress的背景颜色（有默认值，可不设置）
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        swipeRef.setProgressViewEndTarget(true , 100);
        // A pull gesture starts a load; the spinner keeps turning until setViewContent turns it
        // off.
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //开始获取数据
                InformationList.this.loadListSource();
            }
        });
    }
    /**
     * Each call opens a new loading dialog and stores it in loadDialog before the request is made,
     * so setViewContent can close it when the result arrives.
     */
    private void loadListSource(){
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.messageList(context);
    }
}
