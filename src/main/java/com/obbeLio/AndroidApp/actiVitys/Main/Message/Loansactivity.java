/*
 * Lets the user edit five fixed loan-related reminder rows, each with a label, a date and a name,
 * and saves them through ParkPresent as type 3 reminders. initView builds the rows in dataSource,
 * binds them to LoansAdapter and requests saved reminders. Presenter replies come back through
 * setViewContent, which branches on msg.what. Row clicks open a date picker that edits the row's
 * date in place, SaveEdit stores typed names, and the save button sends every row. All of these
 * paths share dataSource and address rows by list position.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.utils.Log;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert.LoansAdapter;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.entity.DendAlertEntity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Loansactivity extends USSelectImageActivity implements TViewUpdate , LoansAdapter.SaveEditListener {
//    贷款信息

    private Context context = null;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.reminderRV)
    RecyclerView reminderRV;
    private LoansAdapter adapert;

    /**
     * Each row is a map with three keys: "left" is the label and match key, "right" is the date
     * text or empty, and "name" is the entered text. The list order is fixed by initView and must
     * agree with adapter positions.
     */
    private List<Map<String, String>> dataSource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_loans;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        context = this;
        // The activity serves as both the context and the TViewUpdate receiver, so load and save
        // results come back to setViewContent.
        parkPresent = new ParkPresent(this,this);
        txtTitle.setText("贷款信息");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");

        // Every index from 0 to 4 matches one branch, giving exactly five rows with empty date and
        // name. The labels must match the server's "item" strings exactly for loaded reminders to
        // land on a row.
        for (int i = 0; i < 5; i++) {
            Map<String, String> mapItem = new HashMap<>();
            if (i == 0) {
                mapItem.put("left", "金融机构");
                mapItem.put("right", "");
                mapItem.put("name", "");
                dataSource.add(mapItem);
            } else if (i == 1) {
                mapItem.put("left", "银行贷款");
                mapItem.put("right", "");
                mapItem.put("name", "");
                dataSource.add(mapItem);
            } else if (i == 2) {
                mapItem.put("left", "厂家金融");
                mapItem.put("right", "");
                mapItem.put("name", "");
                dataSource.add(mapItem);
            }  else if (i == 3) {
                mapItem.put("left", "公司垫款");
                mapItem.put("right", "");
                mapItem.put("name", "");
                dataSource.add(mapItem);
            } else if (i == 4) {
                mapItem.put("left", "北斗续费");
                mapItem.put("right", "");
                mapItem.put("name", "");
                dataSource.add(mapItem);
            }
        }

        adapert = new LoansAdapter(dataSource);
        reminderRV.setAdapter(adapert);
        LinearLayoutManager deviceLM = new LinearLayoutManager(context);
        reminderRV.setLayoutManager(deviceLM);
        // A child click inside a row opens the date picker for that position, which indexes
        // dataSource directly.
        adapert.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDatePicker(position);
            }
        });

        // The loading dialog shown here stays up until setViewContent handles the reply.
        loadDriverAlert();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Dismissing first means every reply closes the loading dialog. what 0 is a completed save
     * that sets the "isSetAlert" preference and closes the screen, what 1 carries saved reminders,
     * and -1 or -2 do nothing more.
     */
    @Override
    public void setViewContent(Message msg) {
        promptDialog.dismiss();
        if (msg.what == 0) {
            ToastUtils.show("保存成功");
            new PreferenceUtils();
            PreferenceUtils.setPrefBoolean(Loansactivity.this,"isSetAlert",true);
            finish();
        } else if (msg.what == -1) {
            promptDialog.dismiss();
        }else if (msg.what == 1) {
            Map<String,Object> ResultInfo = (Map<String, Object>) msg.obj;
            // msg.obj must be a map holding a "prompt" list of maps; any other shape fails with a
            // cast error, or a null error at size().
            List<Map<String,Object>> prompt = (List<Map<String, Object>>) ResultInfo.get("prompt");

            for (int i = 0;i<prompt.size();i++){
                Map<String,Object> promptItem = prompt.get(i);
                // Keeps only type 3 entries, the same type this screen sends on save; type 2
                // entries belong to InsuranceMsgactivity.
                if (String.valueOf(promptItem.get("type")).equals("3")){
                    for (int n = 0;n<dataSource.size();n++){
                        Map<String,String> dataItem = dataSource.get(n);
                        // Matching is by exact label. For an entry whose item equals a row label,
                        // its time and content replace the row's values, and unmatched entries are
                        // ignored.
                        if (dataItem.get("left").equals(String.valueOf(promptItem.get("item")))){
                            String promptTime = String.valueOf(promptItem.get("promptTime"));
                            if (promptTime!=null&&!promptTime.equals("null")){
                                dataItem.put("right",promptTime);
                            }else {
                                dataItem.put("right","");
                            }


                            // As with the time, String.valueOf gives "null" for a missing content,
                            // which is stored as an empty name.
                            String promptContent = String.valueOf(promptItem.get("promptContent"));
                            if (promptContent!=null&&!promptContent.equals("null")){
                                dataItem.put("name",String.valueOf(promptItem.get("promptContent")));
                            }else {
                                dataItem.put("name","");
                            }
                        }
                    }
                }
            }


            adapert.setNewData(dataSource);
        } else if (msg.what == -2) {
            promptDialog.dismiss();
        }

    }


    /**
     * Unlike the insurance screen, there is no button that sets one name on every row, so names
     * come only from the server or SaveEdit.
     */
    @OnClick({R.id.bacBtn, R.id.txtRight})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.bacBtn:
                this.finish();
                break;

            case R.id.txtRight:
                loadListSource();
                break;

        }

    }

    /**
     * Builds a fresh picker per click that shows only year, month and day. Confirming stores
     * yyyy-MM-dd text in that row's "right", the clear button sets it to "", and each is followed
     * by a full redraw through setNewData.
     */
    private void showDatePicker(int index) {
        final TimePickerView mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Map<String, String> item = dataSource.get(index);
                item.put("right", getTime(date));
                adapert.setNewData(dataSource);
            }
        })
                .setCancelText("清空")
                .setSubmitText("确定")
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTitleText("选择日期")
                .setTitleColor(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.gree_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(2.0f)
                .setTitleBgColor(getResources().getColor(R.color.gree_color))//标题背景颜色
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> item = dataSource.get(index);
                        item.put("right", "");
                        adapert.setNewData(dataSource);
                    }
                })

                .build();


        // Anchors the dialog content to the bottom edge at full width with no side margins, slides
        // it in with the picker animation and dims the screen behind it only slightly.
        Dialog mDialog = mPvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }


        mPvTime.show();
    }

    /**
     * Drops the time of day and pads month and day to two digits in the default time zone; for
     * example, month 11, day 5 ends in -11-05.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }



    /**
     * Sends all five rows as type 3 entities. A row whose date StrUtils.isEmpty reports as empty
     * goes out with a null time, while the name is sent as stored, whether empty or not.
     */
    private void loadListSource(){

        List<DendAlertEntity> entityList = new ArrayList<>();
        for (int n = 0;n<dataSource.size();n++){
            Map<String,String> dataItem = dataSource.get(n);
            DendAlertEntity entity = new DendAlertEntity();

            entity.setType(3);
            entity.setItem(String.valueOf(dataItem.get("left")));
            entity.setPromptContent(dataItem.get("name"));

            if (StrUtils.isEmpty(dataItem.get("right"))){
                entity.setPromptTime(null);
            }else {
                entity.setPromptTime(dataItem.get("right"));
            }
            entityList.add(entity);
        }

        // The loading dialog stays up until setViewContent handles the save reply.
        promptDialog.showLoading("加载中");
        parkPresent.submitPrompt(context,entityList);

    }


    /**
     * Stores a name typed in row index from the adapter's edit callback, changing the map in place
     * without redrawing the list.
     */
    @Override
    public void SaveEdit(int index, String name) {
        Map<String,String> item = dataSource.get(index);
        item.put("name",name);
    }

    /**
     * Requests saved reminders; setViewContent fills the matching rows when the reply has what 1.
     */
    private void loadDriverAlert() {
        promptDialog.showLoading("加载中");
        parkPresent.getPrompt(context);
    }
}
