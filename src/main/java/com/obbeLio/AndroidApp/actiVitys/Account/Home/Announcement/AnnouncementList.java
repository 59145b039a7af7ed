/*
 * Lists announcements in a pull-to-refresh RecyclerView and opens one in AnnouncementDetails when
 * it is tapped. A load starts on each onResume, on a pull-down and on a tap of the error text.
 * Each load opens a loading dialog and asks ParkPresent for the message list, and the answer
 * arrives in setViewContent. There each raw map becomes a BannerListItem, with placeholders for
 * missing text, and the shared dataSource list is refilled and handed back to the adapter. A
 * result code other than 0 leaves the current rows in place and shows a retry prompt.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement;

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
import com.obbeLio.AndroidApp.adapters.Home.BannerInformation.BannerListAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AnnouncementList extends BaseActivity implements TViewUpdate {
    private RecyclerView bannerListRV;
    private BannerListAdapter adapter;
    private Context context=null;
    private SwipeRefreshLayout swipeRef;
    /**
     * This is the same list instance the adapter was built with; setViewContent clears and refills
     * it in place, and item clicks index into it by adapter position.
     */
    private List<BannerListItem> dataSource=new ArrayList<BannerListItem>();

    private TextView loadError;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_announcementlist;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
        loadListSource();
    }

    @Override
    protected void initView() {
        parkPresent=new ParkPresent(this,this);
        context=this;
        loadError=findViewById(R.id.loadError);
        bannerListRV=findViewById(R.id.bannerListRV);
        createRefresh();
        adapter=new BannerListAdapter(dataSource,context);
        bannerListRV.setAdapter(adapter);
        bannerListRV.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position maps directly onto dataSource because the adapter is always given this
                // same list.
                BannerListItem item=dataSource.get(position);
                Intent intent = new Intent();
                intent.setClass(AnnouncementList.this, AnnouncementDetails.class);
                // Key "ID" matches the extra AnnouncementDetails reads, which falls back to 0
                // there if absent.
                intent.putExtra("ID",item.getID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView title = findViewById(R.id.txtTitle);
        title.setText("公告通知");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initListener() {
        // The error text doubles as a retry button for both the empty state and the failed state.
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // Stops the pull spinner on every reply, whether or not the load was started by a pull.
        swipeRef.setRefreshing(false);
        switch (msg.what){
            case 0:
                // For code 0 the presenter must pass a list of maps in obj; any other type throws
                // ClassCastException here.
                List<Map<String,Object>> dataArrList= (List<Map<String, Object>>) msg.obj;
                // An empty reply still clears the old rows, so earlier announcements are not left
                // on screen under the empty prompt.
                if(dataArrList.size()==0){
                    dataSource.clear();
                    adapter.setNewData(dataSource);
                    loadError.setText("暂无数据,点击重新加载");
                    loadError.setVisibility(View.VISIBLE);
                }else{
                    loadError.setVisibility(View.GONE);
                    dataSource.clear();
                    for (int i=0;i<dataArrList.size();i++){
                        Map<String,Object> itemMap= (Map<String, Object>) dataArrList.get(i);
                        BannerListItem bannerListItem=new BannerListItem();
                        // String.valueOf turns a missing key into the text "null", so that text is
                        // treated like an empty title and shown as "----".
                        String tit = String.valueOf(itemMap.get("messageTitle"));
                        if(tit!=null&&!tit.equals("null")&&!tit.equals("")){
                            bannerListItem.setTitleSrtr(tit);
                        }else{
                            bannerListItem.setTitleSrtr("----");
                        }
                        // The time is parsed and re-formatted with the same pattern; if DateUtils
                        // yields null, "null" or empty text, "----" is shown instead.
                        Date tmpDate = DateUtils.strToDate(String.valueOf(itemMap.get("releaseTime")),"yyyy-MM-dd SS:mm:ss");
                        String timerTmp = DateUtils.dateToStr(tmpDate,"yyyy-MM-dd SS:mm:ss");
                        if(timerTmp!=null&&!timerTmp.equals("null")&&!timerTmp.equals("")){
                            bannerListItem.setTimer(timerTmp);
                        }else{
                            bannerListItem.setTimer("----");
                        }
                        // messageId must be numeric text; a missing or non-numeric value makes
                        // parseInt throw NumberFormatException and ends the whole update.
                        bannerListItem.setID(Integer.parseInt(String.valueOf(itemMap.get("messageId"))));
                        // Any nonzero value collapses to 1, so isRead 2 gives 1 and 0 stays 0; a
                        // non-numeric value fails the same way as messageId.
                        int isreadInt= Integer.valueOf(Integer.parseInt(String.valueOf(itemMap.get("isRead"))));
                        if(isreadInt==0){
                            bannerListItem.setIsRead(0);
                        }else{
                            bannerListItem.setIsRead(1);
                        }
                        // Only the exact text "0" means not pinned; a missing key becomes "null"
                        // and so marks the item sticky.
                        if(String.valueOf(itemMap.get("isTop")).equals("0")){
                            bannerListItem.setSticky(false);
                        }else{
                            bannerListItem.setSticky(true);
                        }


                        bannerListItem.setContentStr(String.valueOf(itemMap.get("content")));
                        bannerListItem.setShowGree(true);
                        dataSource.add(bannerListItem);
                    }
                    // The adapter receives the refilled list only after every item has been built,
                    // so a failure partway through leaves the adapter unrefreshed.
                    adapter.setNewData(dataSource);
                }
                break;
            default:
                // On failure the rows already shown are kept and only the retry prompt appears.
                loadError.setText("加载失败,点击重试");
                loadError.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String tip, int time) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }


    /**
     * 下拉刷新
     */
    private void createRefresh(){
        swipeRef=findViewById(R.id.swipeRef);
        swipeRef.setColorSchemeResources(R.color.white_color);//更改旋转箭头的颜色
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);//设置下拉出现小圆圈是大还是小，有两个值 .DEFAULT和.LARGE
        swipeRef.setProgressBackgroundColor(R.color.green_color);//设置下拉圆圈的背景
        // The spinner scales while it is pulled and settles 100 pixels from the top.
        swipeRef.setProgressViewEndTarget(true,100);//设置拉动的距离
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }


    private void loadListSource(){
        // Each load opens a new dialog in loadDialog, and setViewContent closes it when the reply
        // arrives.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.messageList(context);
    }
}
