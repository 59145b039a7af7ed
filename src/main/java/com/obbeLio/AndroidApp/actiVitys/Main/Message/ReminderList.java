/*
 * A reminder settings menu that lists four reminder categories and opens a separate screen for the
 * tapped one. The @BindView fields are filled by ReminderList_ViewBinding, which must happen
 * before initView, because initView uses txtTitle and reminderRV. The back button reaches
 * onViewClicked through that binding.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert.ReminderAdaper;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ReminderList extends USSelectImageActivity implements TViewUpdate {


    private Context context = null;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.reminderRV)
    RecyclerView reminderRV;
    /**
     * The order of entries here defines the list positions that the item click handler switches
     * on.
     */
    private List<String> dataSource = new ArrayList<>();
    private ReminderAdaper adaper;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reminder_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        context = this;
        txtTitle.setText("提醒设置");
        // Adds the four titles in order 0 to 3, so a row's position equals its index in this list.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                dataSource.add("到期通知");
            } else if (i == 1) {
                dataSource.add("保险信息");
            } else if (i == 2) {
                dataSource.add("贷款信息");
            } else if (i == 3) {
                dataSource.add("里程数提醒");
            }
        }
        // The adapter is built on this same list, so the four titles added above are the rows it
        // shows.
        adaper = new ReminderAdaper(dataSource);
        reminderRV.setAdapter(adaper);
        reminderRV.setLayoutManager(new LinearLayoutManager(context));

        adaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position picks the screen. For example, position 2 ("贷款信息") opens
                // Loansactivity. Positions outside 0 to 3 do nothing.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setClass(ReminderList.this, DueDateActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent();
                    intent.setClass(ReminderList.this, InsuranceMsgactivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent();
                    intent.setClass(ReminderList.this, Loansactivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent();
                    intent.setClass(ReminderList.this, MileageMsgActivty.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The title is set in initView and the back button is bound by annotation, so this and
     * initListener have nothing to do.
     */
    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setViewContent(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String message, int length) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Wired by ReminderList_ViewBinding through a debouncing listener on bacBtn.
     */
    @OnClick(R.id.bacBtn)
    public void onViewClicked() {
        finish();
    }
}
