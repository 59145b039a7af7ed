/*
 * Lists the user's purchased training plans and opens a chosen one in JXJY_BuyRecords. initView
 * builds the adapter first, then shows a loading dialog and calls ParkPresent.buyList. The
 * presenter's reply reaches setViewContent, which turns each entry of the "list" array into a
 * JXJY_RecordsBean and shows either the list or the empty text. Tapping the empty text repeats the
 * same request, and the back button finishes the activity.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.JXJY_RecordsBean;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter.JXJY_RecordsListAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JXJY_BuyRecordsList extends BaseActivity implements TViewUpdate {


    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    private Context context = null;
    private JXJY_RecordsListAdapter adapter;
    /**
     * Rows handed to the adapter; setViewContent adds to it and then passes it to setNewData.
     */
    private List<JXJY_RecordsBean> dataSource = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_jxjy_buy_records_list;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this, this);
        // The adapter exists before the request is sent, so setViewContent always has one to fill.
        createRecycle();

        promptDialog.showLoading("加载中。。");
        parkPresent.buyList(context);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        txtTitle.setText("购买记录");
    }

    private void createRecycle() {
        adapter = new JXJY_RecordsListAdapter(dataSource, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JXJY_RecordsBean item = (JXJY_RecordsBean) adapter.getData().get(position);
                Intent intent = new Intent();
                // Only the record's ID is passed, as the "id" extra that JXJY_BuyRecords sends to
                // trainInfo.
                intent.putExtra("id", item.getID());
                intent.setClass(JXJY_BuyRecordsList.this, JXJY_BuyRecords.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message msg) {
        promptDialog.dismiss();
        if (msg.what == 0) {//成功
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            // Each server entry is copied field by field: trainId to ID, trainTitle to title,
            // trainImg to image URL, payTime to time; String.valueOf turns a missing key into
            // "null".
            List<Map<String, Object>> article = (List<Map<String, Object>>) map.get("list");
            if (article != null && article.size() >= 0) {
                for (int i = 0; i < article.size(); i++) {
                    Map<String, Object> newsMap = article.get(i);
                    JXJY_RecordsBean item = new JXJY_RecordsBean();
                    item.setID(String.valueOf(newsMap.get("trainId")));
                    item.setTitle(String.valueOf(newsMap.get("trainTitle")));
                    item.setImageUrl(String.valueOf(newsMap.get("trainImg")));
                    item.setTime(String.valueOf(newsMap.get("payTime")));
                    dataSource.add(item);
                }

                // With zero rows the RecyclerView is hidden and emptyTv shown, which also serves
                // as the retry target in onClick; if "list" is null, neither view changes.
                if (dataSource == null || dataSource.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyTv.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyTv.setVisibility(View.GONE);
                    adapter.setNewData(dataSource);
                }
            }

        } else {
            // Any non-zero what shows msg.obj's text as a toast and leaves the views as they were.
            ToastUtils.show(msg.obj.toString());
        }
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setToastShow(String info, int key) {
    }

    /**
     * One handler for both bound views, chosen by the clicked view's ID.
     */
    @OnClick({R.id.bacBtn, R.id.empty_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.empty_tv:
                // Retry repeats initView's request with the same loading dialog; the reply is
                // handled again by setViewContent.
                promptDialog.showLoading("加载中。。");
                parkPresent.buyList(context);
                break;
            default:
                break;
        }
    }
}
