/*
 * Lists the user's training records. initView builds an empty list-backed adapter first, then
 * shows a loading dialog and asks ParkPresent for the records, so the adapter exists before the
 * reply arrives. setViewContent closes the dialog, turns each returned map into a TestRecordItem
 * with "--" standing in for missing values, and hands the rebuilt list to the adapter. When the
 * request fails it shows a toast instead.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.Test.TestRecordItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Test.TestRecordAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RaiN_TestRecordActivity extends USSelectImageActivity implements TViewUpdate{
    //声明内容
    private Context context = null;

    //声明控件
    private RecyclerView TestRecordRV;
    private TestRecordAdapter adapter;
    /**
     * Shared with the adapter: createRV gives it this list, and setViewContent refills and
     * resubmits the same instance.
     */
    private List<TestRecordItem> listSource = new ArrayList<>();
    public RaiN_TestRecordActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    //初始化视图
    @Override
    protected void initView() {
        parkPresent = new ParkPresent(this,this);
        this.context = this;
        TestRecordRV = (RecyclerView) findViewById(R.id.TestRecordRV);
        // Must run before resultList below, since setViewContent writes into the adapter it
        // creates.
        createRV();

        loadDialog = WeiboDialogUtils.createLoadingDialog(RaiN_TestRecordActivity.this, "加载中...");
        parkPresent.resultList(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rai_n__test_record;
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText("培训记录");

        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sets up a vertical list whose adapter is backed by listSource, empty until the reply
     * arrives.
     */
    private void createRV() {
        listSource.clear();

        adapter = new TestRecordAdapter(listSource, context);
        TestRecordRV.setAdapter(adapter);
        TestRecordRV.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setViewContent(Message message) {
        if (loadDialog != null){
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (message.what == 0) {

            // Cleared so that a repeated reply replaces the records rather than appending to them.
            listSource.clear();

            List<Map<String, Object>> resultList = (List<Map<String, Object>>) message.obj;

            for (int i = 0; i < resultList.size(); i++) {


                Map<String, Object> resultMap = resultList.get(i);
                TestRecordItem item = new TestRecordItem();


                // String.valueOf never yields null, so a missing key shows up as the text "null";
                // each field falls back to "--" when it is empty or "null".
                if (String.valueOf(resultMap.get("vehicleNo")) != null && !String.valueOf(resultMap.get("vehicleNo")).equals("") && !String.valueOf(resultMap.get("vehicleNo")).equals("null")) {
                    item.setCardNum(String.valueOf(resultMap.get("vehicleNo")));
                }else {
                    item.setCardNum("--");
                }

                if (String.valueOf(resultMap.get("driverName")) != null && !String.valueOf(resultMap.get("driverName")).equals("") && !String.valueOf(resultMap.get("driverName")).equals("null")) {
                    item.setDriverName(String.valueOf(resultMap.get("driverName")));
                }else {
                    item.setDriverName("--");
                }

                if (String.valueOf(resultMap.get("title")) != null && !String.valueOf(resultMap.get("title")).equals("") && !String.valueOf(resultMap.get("title")).equals("null")) {
                    item.setTestTitle(String.valueOf(resultMap.get("title")));
                }else {
                    item.setTestTitle("--");
                }


                if (String.valueOf(resultMap.get("result")) != null && !String.valueOf(resultMap.get("result")).equals("") && !String.valueOf(resultMap.get("result")).equals("null")) {
                    item.setTestResults(String.valueOf(resultMap.get("result")));
                }else {
                    item.setTestResults("--");
                }

                // Read through string concatenation so that both number and string values parse; a
                // missing value becomes "null", and parseInt throws NumberFormatException on it.
                int learnState = Integer.parseInt("" + resultMap.get("learnState"));

                // States 2 and 3 both show as finished; values outside 0 to 3 leave the state
                // unset.
                switch (learnState) {
                    case 0:
                        item.setState("未学习");
                        break;
                    case 1:
                        item.setState("未完成");
                        break;
                    case 2:
                        item.setState("已完成");
                        break;
                    case 3:
                        item.setState("已完成");
                        break;
                }

                // Unstarted and unfinished records have no finish time; all other states show
                // endTime.
                if ((learnState == 1) || (learnState == 0)) {
                    item.setFinishTime("--");
                } else {
                    String time = "";
                    // endTime is parsed and printed again in the same yyyy-MM-dd HH:mm:ss pattern;
                    // the check below falls back to "--" when the result is null, empty or "null".
                    time = DateUtils.dateToStr(DateUtils.strToDate(String.valueOf(resultMap.get("endTime")),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss");

                    if (time != null && !time.equals("null") && !time.equals("")) {
                        item.setFinishTime(time);
                    } else {
                        item.setFinishTime("--");
                    }
                }

                listSource.add(item);
            }


            // setNewData is given the same list the adapter already holds, which makes it redraw
            // with the new rows.
            adapter.setNewData(listSource);

        }else {
            ToastUtils.show("请求失败，请重试");
        }
    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String text,int type) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public Context getContext() {
        return null;
    }


}
