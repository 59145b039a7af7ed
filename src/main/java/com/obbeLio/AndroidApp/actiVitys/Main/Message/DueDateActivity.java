/*
 * Edits expiry reminders for seven fixed items and saves them to the server. Each row is a map
 * whose "left" holds the item label, "right" the chosen date or empty text, and "bottom" the
 * reminder content. initView builds the rows and requests saved reminders; setViewContent merges
 * replies with what 1 into the rows by label. Tapping a row opens a date picker that writes or
 * clears that row's date. The save button sends all rows through submitPrompt, and a reply with
 * what 0 stores the isSetAlert preference and closes the screen.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert.DueTimeAdapert;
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

/**
 *@Description:到期提醒主界面
 */
public class DueDateActivity extends USSelectImageActivity implements TViewUpdate{
    private Context context = null;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.reminderRV)
    RecyclerView reminderRV;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;

    private DueTimeAdapert adapert;
    /**
     * Rows in fixed order 0 to 6; the adapter position from a tap is used directly as an index
     * into this list.
     */
    private List<Map<String,String>>  dataSource = new ArrayList<Map<String,String>>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_due_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this,this);
        txtTitle.setText("提醒设置");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");

        // Every row starts with empty right and bottom values, so later trim and empty checks
        // never meet null for a seeded row.
        for (int x=0;x<7;x++){
            Map<String,String> map = new HashMap<String,String>();
            if(x==0){
                map.put("left","主车行驶证");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);

            }else if(x==1){
                map.put("left","挂车行驶证");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);
            }else if(x==2){
                map.put("left","主车营运证");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);
            }else if(x==3){
                map.put("left","挂车营运证");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);
            }else if(x==4){
                map.put("left","北斗续费");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);
            }else if(x==5){
                map.put("left","二保");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);
            }else if(x==6){
                map.put("left","欠款");
                map.put("right","");
                map.put("bottom","");
                dataSource.add(map);
            }

        }
        adapert = new DueTimeAdapert(dataSource);
        reminderRV.setAdapter(adapert);
        reminderRV.setLayoutManager(new LinearLayoutManager(context));

        adapert.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is passed on so the picker's callbacks edit that same row.
                showDatePicker(position);

            }
        });



        // The history request is sent only after all seven rows exist, so the merge in
        // setViewContent has rows to match against.
        loadDriverAlert();


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {


    }

    @Override
    public void setViewContent(Message msg) {
        // The loading dialog is closed for every reply, whatever its what value.
        promptDialog.dismiss();

        if (msg.what==0){
            ToastUtils.show("保存成功");
            PreferenceUtils sp = new PreferenceUtils();
            // Persists that reminders have been saved before leaving; other code can read
            // isSetAlert from preferences.
            sp.setPrefBoolean(this,"isSetAlert",true);
            finish();
        }else if(msg.what==-1){
            ToastUtils.show(msg.obj);
            promptDialog.dismiss();
        }else if(msg.what==1){
            Map<String,Object> result = (Map<String,Object>)msg.obj;
            // Saved reminders sit under the "prompt" key; a missing key would give null and fail
            // on size().
            List<Map<String,Object>> allResult = (List<Map<String,Object>>)result.get("prompt");

            for(int x=0;x<allResult.size();x++){
                Map<String,Object> oneResult = (Map<String,Object>)allResult.get(x);
                // Only entries of type "1" are merged, the same type loadListSource sends for
                // every row.
                if(String.valueOf(oneResult.get("type")).equals("1")){
                    for(int j=0;j<dataSource.size();j++){
                        Map<String,String> itemMap = dataSource.get(j);
                        // Rows are matched on exact label text; an entry whose item matches no
                        // label is ignored, and a later entry for the same label overwrites an
                        // earlier one.
                        if(itemMap.get("left").equals(String.valueOf(oneResult.get("item")))){
                            String time = String.valueOf(oneResult.get("promptTime"));
                            // String.valueOf renders a null value as the text "null", which is
                            // mapped back to an empty field here.
                            if(time==null||time.equals("null")){
                                itemMap.put("right","");
                            }else{
                                itemMap.put("right",time);
                            }
                            String promptContent = String.valueOf(oneResult.get("promptContent"));
                            if(promptContent==null||promptContent.equals("null")){
                                itemMap.put("bottom","");
                            }else{
                                itemMap.put("bottom",String.valueOf(oneResult.get("promptContent")));
                            }

                        }
                    }

                }

            }
            adapert.setNewData(dataSource);

        }else if(msg.what==-2){
            ToastUtils.show(msg.obj);
            promptDialog.dismiss();
        }

    }

    @Override
    public void setViewDataChange(Message msg) {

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
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @OnClick({R.id.bacBtn, R.id.txtRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.txtRight:
                loadListSource();
                break;
        }
    }

    /**
     * index is final so the anonymous listeners below can write to the same row when they fire.
     */
    private void showDatePicker(final int index) {
//时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调



                Map<String,String> map = dataSource.get(index);
                // Confirming a date stores it as text in the row and redraws the list.
                map.put("right",getTime(date));
                adapert.setNewData(dataSource);



            }
        })
                .setCancelText("清空")
                .setSubmitText("确定")//确定按钮文字
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setTitleText("选择日期")//标题文字
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.gree_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color))
                .setLineSpacingMultiplier(2.f)
                .setTitleBgColor(getResources().getColor(R.color.gree_color))//标题背景颜色
                .setType(new boolean[]{true,true, true, false, false, false}) // 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String,String> map = dataSource.get(index);
                        map.put("right","");
                        adapert.setNewData(dataSource);
                    }
                })
                .build();

        // In dialog mode the picker's container is stretched to full width and pinned to the
        // bottom of the screen.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 darkens the screen behind the picker only slightly.
                dialogWindow.setDimAmount(0.1f);//设置灰色背景透明度
            }
        }
        pvTime.show();
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());


        // Formats as a four-digit year, two-digit month and two-digit day joined by hyphens, the
        // same text stored in "right" and sent as promptTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String d = format.format(date);
        return d;
    }

    /**提交提醒设置**/
    private void loadListSource(){

        // One entity per row in row order, so all seven items are always submitted, including
        // those with no date.
        List<DendAlertEntity> alertParams = new ArrayList<DendAlertEntity>();
        for(int x=0;x<dataSource.size();x++){
            Map<String,String> oneResult = dataSource.get(x);



            DendAlertEntity oneParam = new DendAlertEntity();
            oneParam.setType(1);
            oneParam.setItem(String.valueOf(oneResult.get("left")));
            // trim assumes bottom is never null, which holds because rows are seeded with empty
            // text and the merge writes empty text for null content.
            oneParam.setPromptContent(oneResult.get("bottom").trim());
            // When StrUtils reports the date empty, promptTime is sent as null instead of empty
            // text.
            if(StrUtils.isEmpty(oneResult.get("right"))){
                oneParam.setPromptTime(null);
            }else{
                oneParam.setPromptTime(oneResult.get("right"));
            }

            alertParams.add(oneParam);
        }
        // The loading dialog shown here is dismissed in setViewContent when the reply arrives.
        promptDialog.showLoading("加载中");
        parkPresent.submitPrompt(context,alertParams);

    }

    /**获取历史提醒数据**/
    private void loadDriverAlert(){
        promptDialog.showLoading("加载中");
        parkPresent.getPrompt(context);
    }

}
