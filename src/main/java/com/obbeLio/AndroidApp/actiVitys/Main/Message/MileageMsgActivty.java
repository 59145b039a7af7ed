/*
 * Lets the user enter mileage reminder text for three fixed items, loads stored prompts and saves
 * them through ParkPresent. initView seeds dataSource with one map per item, shows it in the list
 * and requests stored prompts. setViewContent handles results by msg.what and merges loaded prompt
 * text into the matching maps. Edits come back through SaveEdit into the same maps. The save
 * button builds the submit list from dataSource, and a successful save stores an isSetAlert flag
 * and closes the screen.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert.MileageMsgAdapter;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.entity.DendAlertEntity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MileageMsgActivty extends USSelectImageActivity  implements TViewUpdate, MileageMsgAdapter.SaveEditListener {


    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.reminderRV)
    RecyclerView reminderRV;

    private MileageMsgAdapter adapert;
    private Context context=null;
    /**
     * One map per row: "left" is the item label, which is matched against a prompt's item; "name"
     * is the reminder text that gets submitted; "right" is set empty and not read here.
     */
    private List<Map<String, String>> dataSource = new ArrayList<Map<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mileagemsg_activty;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        context=this;
        this.parkPresent = new ParkPresent(this, this);
        txtTitle.setText("里程数提醒");

        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");

        // Rows are built in a fixed order, so positions 0, 1 and 2 always mean the same three
        // labels, and SaveEdit relies on that order.
        for(int i=0;i<3;i++){
            Map<String, String> map=new HashMap<String, String>();
            if(i==0){
                map.put("left", "机油");
                map.put("right", "");
                map.put("name", "");
                dataSource.add(map);
            }
            else if(i==1){
                map.put("left", "轮胎");
                map.put("right", "");
                map.put("name", "");
                dataSource.add(map);
            }
            else if(i==2){
                map.put("left", "保养");
                map.put("right", "");
                map.put("name", "");
                dataSource.add(map);
            }
        }


        adapert = new MileageMsgAdapter(dataSource);
        reminderRV.setAdapter(adapert);
        reminderRV.setLayoutManager(new LinearLayoutManager(context));
        // The request starts only after the adapter exists, so the result handler can call
        // setNewData on it.
        loadDriverAlert();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * Back closes the screen without saving; the right-hand text submits every row.
     */
    @OnClick({R.id.bacBtn, R.id.txtRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.txtRight:
                loadListSource();
                break;
        }
    }
    private void loadDriverAlert(){
        promptDialog.showLoading("加载中");
        parkPresent.getPrompt(context);
    }

    /**
     * 提交司机警报
     */
    private void loadListSource() {
        // Every row is sent, even one with empty text, as type 4 with its label as item and its
        // text as promptContent.
        List<DendAlertEntity> list=new ArrayList<DendAlertEntity>();
        for(int i=0;i<dataSource.size();i++){
            Map<String, String> map=dataSource.get(i);
            DendAlertEntity sourceEntity=new DendAlertEntity();
            sourceEntity.setType(4);
            // If a label is missing, String.valueOf yields the text "null" here instead of
            // throwing.
            sourceEntity.setItem(String.valueOf(map.get("left")));
            sourceEntity.setPromptContent(map.get("name"));
            list.add(sourceEntity);
        }
        // This loading dialog is dismissed at the start of setViewContent, whatever the result
        // code.
        promptDialog.showLoading("加载中");
        parkPresent.submitPrompt(context, list);
    }


    @Override
    public void setViewShow(Message msg) {
    }

    @Override
    public void setViewHide(Message msg) {
    }

    @Override
    public void setViewDataChange(Message msg) {
    }

    @Override
    public void setViewContent(Message msg) {
        promptDialog.dismiss();
        // what 0 counts as a finished save: it shows a success toast, sets the isSetAlert
        // preference to true and closes the screen.
        if (msg.what == 0) {
            ToastUtils.show("保存成功");
            new PreferenceUtils();
            PreferenceUtils.setPrefBoolean(this, "isSetAlert", true);
            finish();
        }
        else if (msg.what == -1) {
            promptDialog.dismiss();
        }
        else if (msg.what==1){
            // what 1 carries a map whose "prompt" list holds stored reminders, and only entries
            // with type "4" are copied into rows whose label equals the entry's item. For example,
            // an entry with type 4, the first label as item and a null promptContent sets row 0's
            // name to "".
            Map<String, Object> dataMap= (Map<String, Object>) msg.obj;
            List<Map<String, Object>> list= (List<Map<String, Object>>) dataMap.get("prompt");
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map =list.get(i);
                if(String.valueOf(map.get("type")).equals("4")){
                    for (int a = 0; a < dataSource.size(); a++) {
                        Map<String, String> map2 =dataSource.get(a);
                        if(map2.get("left").equals(String.valueOf(map.get("item")))){
                            String promptPromptContent= String.valueOf(map.get("promptContent"));
                            // A missing promptContent arrives as the text "null" from
                            // String.valueOf and becomes an empty field.
                            if(promptPromptContent==null||promptPromptContent.equals("null")){
                                map2.put("name", "");
                            }
                            else{
                                map2.put("name", promptPromptContent);
                            }
                        }
                    }
                }
            }
            // The list is redrawn from the merged rows.
            adapert.setNewData(dataSource);
        }
        else if (msg.what == -2) {
            promptDialog.dismiss();
        }
    }

    @Override
    public void setToastShow(final String msg, final int style) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void SaveEdit(int positon, String etStr) {
        // positon is the row index in dataSource, and an index outside 0 to 2 throws. The text is
        // only stored here and is sent when save is tapped.
        Map<String, String> map2 = dataSource.get(positon);
        map2.put("name", etStr);
    }
}
