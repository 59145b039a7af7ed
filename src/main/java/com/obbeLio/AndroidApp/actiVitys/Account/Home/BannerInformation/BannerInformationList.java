/*
 * Shows a screen with a vertical list of banner entries and a styled pull-to-refresh control.
 * initView creates the presenter with this activity as its view, fills dataSource with three rows
 * built locally, and gives that list to a BannerListAdapter laid out by a LinearLayoutManager.
 * setViewContent is the TViewUpdate callback here that does work: it closes the loading dialog if
 * one is open and stops the refresh spinner. createRefresh looks up and configures swipeRef, which
 * setViewContent reads.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.BannerInformation;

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
import com.obbeLio.AndroidApp.CellItem.BannerInformation.BannerListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.BannerInformation.BannerListAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerInformationList extends BaseActivity implements TViewUpdate {

    //line RV
    private RecyclerView bannerListRV;
    private BannerListAdapter adapter;
    private Context context = null;

    /**
     * Rows given to the adapter; initView fills this list before the adapter is built from it.
     */
    private List<BannerListItem> dataSource = new ArrayList<>();

    //下拉刷新
    private SwipeRefreshLayout swipeRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the header text and makes the back button call finish(), which closes this activity and
     * returns to the one below it on the back stack.
     */
    @Override
    protected void initTitle() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText("行业资讯");
        LinearLayout backBtn = (LinearLayout) this.findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerInformationList.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bannerinformation_list ;
    }

    @Override
    public void setViewContent(Message msg) {
        // loadDialog is inherited from BaseActivity, so it is closed only when a dialog reference
        // is present.
        if (loadDialog != null) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
        }
        //取消刷新
        swipeRef.setRefreshing(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        parkPresent = new ParkPresent(this,this);
        context = this;

        bannerListRV = (RecyclerView) this.findViewById(R.id.bannerListRV);

        // Clearing first means the list holds exactly the three rows built below, whatever it held
        // before.
        dataSource.clear();
        // Each of the three rows gets an empty image string, a title of the fixed text plus its
        // index (0, 1, 2) and the same time and body text.
        for (int i = 0 ; i < 3 ; i++){
            BannerListItem item = new BannerListItem();
            item.setImageStr("");
            item.setTitleSrtr("标题" + i);
            item.setTimer("2019-09-19 20:30:40");
            item.setShowGree(false);
            item.setSticky(false);
            item.setContentStr("具体内容" + "具体内容");
            // Only index 0 is flagged read (1); indexes 1 and 2 get 0, so the rows come out read,
            // unread, unread.
            if (i == 0){
                item.setIsRead(1);
            }else{
                item.setIsRead(0);
            }
            dataSource.add(item);
        }
        // The adapter is created only after dataSource is filled, so it starts with all three
        // rows.
        adapter = new BannerListAdapter(dataSource,context);

        bannerListRV.setAdapter(adapter);
        // A LinearLayoutManager with no orientation argument stacks the rows vertically.
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        this.createData();
    }

    @Override
    protected void initListener() {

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



    /**
     * Finds the SwipeRefreshLayout and sets its spinner colour, size, background and end position,
     * then attaches a refresh listener.
     */
    private void createRefresh(){
        swipeRef = (SwipeRefreshLayout) this.findViewById(R.id.swipeRef);
        // Takes colour resource ids, not colour values; one id gives a single-colour spinner.
        swipeRef.setColorSchemeResources(R.color.white_color);
        //小圆圈的大小属性（ic_launcher默认图片）
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        //设置progress的背景颜色（有默认值，可不设置）
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        // true lets the spinner scale as it appears, and 100 is how far from the top, in pixels,
        // it comes to rest.
        swipeRef.setProgressViewEndTarget(true , 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }
    private void createData(){
    }
}
