/*
 * Presents a screen of twelve reminder rows, each a LinearLayout paired with a TextView, under a
 * title bar with back and save actions. findByid binds every row and sets context, after which
 * initView creates the presenter. initListener then gives the first row a bottom-anchored date
 * picker. The picker builds a new TimePickerView on each tap and writes the chosen day, formatted
 * by getTime, into jqxTV.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tencent.mm.opensdk.utils.Log;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RaiN_RemindActivity extends BaseActivity implements TViewUpdate {

    private Context context = null;

    /**
     * Twelve row containers, paired by prefix with the TextViews on the next line; findByid
     * assigns them all.
     */
    private LinearLayout jqxBtn, syxBtn, syx_gcBtn, ccsBtn, hwxBtn, sjxBtn, cpxBtn, xkzrqBtn, xcxczrqBtn, xcyyzrqBtn, bdfwBtn, ecwhBtn;
    private TextView jqxTV, syxTV, syx_gcTV, ccsTV, hwxTV, sjxTV, cpxTV, xkzrqTV, xcxczrqTV, xcyyzrqTV, bdfwTV, ecwhTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Views are bound before the presenter is built, and findByid also sets context.
        findByid();//初始化控件
        parkPresent = new ParkPresent(this,this);
    }

    /**
     * Rebuilt on every showDatePicker call, so it holds only the most recent picker.
     */
    private TimePickerView pvTime;

    /**
     * 日期转字符串
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Logs the picked instant in milliseconds, then formats it with a new SimpleDateFormat in
        // the default time zone as a four-digit year, two-digit month and two-digit day joined by
        // hyphens.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 时间选择
     */
    private void showDatePicker() {

        // The selection callback always writes to jqxTV, so this picker serves the
        // compulsory-insurance row whichever view opened it.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                jqxTV.setText(getTime(date));

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setTitleText("选择日期")//标题
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setDividerColor(getResources().getColor(R.color.gree_color))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.main_color))//设置选中项的颜色
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .setTitleBgColor(getResources().getColor(R.color.gree_color))//标题背景颜色
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // With isDialog(true) the picker supplies a Dialog, and this block pins its content to the
        // bottom at full width with zero side margins, adding a slide animation and a light dim.
        // If getDialog returns null, the picker is shown without these changes.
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
                dialogWindow.setDimAmount(0.1f);//设置灰色背景透明度
            }
        }
        pvTime.show();

    }



    /**
     * 控件按钮与id
     */
    private void findByid() {
        // context is assigned here rather than in initView, so anything that needs it must run
        // after findByid.
        context = RaiN_RemindActivity.this;

        jqxBtn = (LinearLayout) findViewById(R.id.jqxBtn);
        jqxTV = (TextView) findViewById(R.id.jqxTV);
        syxBtn = (LinearLayout) findViewById(R.id.syxBtn);
        // Some fields take ids whose names differ from the field (syxTV reads syx_czTV and sjxBtn
        // reads sjBtn), so renames must follow the layout ids.
        syxTV = (TextView) findViewById(R.id.syx_czTV);
        syx_gcBtn = (LinearLayout) findViewById(R.id.syx_gcBtn);
        syx_gcTV = (TextView) findViewById(R.id.syx_gcTV);
        ccsBtn = (LinearLayout) findViewById(R.id.ccsBtn);
        ccsTV = (TextView) findViewById(R.id.ccsTV);
        hwxBtn = (LinearLayout) findViewById(R.id.hwxBtn);
        hwxTV = (TextView) findViewById(R.id.hwxTV);
        sjxBtn = (LinearLayout) findViewById(R.id.sjBtn);
        sjxTV = (TextView) findViewById(R.id.sjxTV);
        cpxBtn = (LinearLayout) findViewById(R.id.cpxBtn);
        cpxTV = (TextView) findViewById(R.id.cpxTV);
        xkzrqBtn = (LinearLayout) findViewById(R.id.xkzrqBtn);
        xkzrqTV = (TextView) findViewById(R.id.xkzrqTV);
        xcxczrqBtn = (LinearLayout) findViewById(R.id.xcxczrqBtn);
        xcxczrqTV = (TextView) findViewById(R.id.xcxczrqTV);
        xcyyzrqBtn = (LinearLayout) findViewById(R.id.xcyyzrqBtn);
        xcyyzrqTV = (TextView) findViewById(R.id.xcyyzrqTV);
        bdfwBtn = (LinearLayout) findViewById(R.id.bdfwBtn);
        bdfwTV = (TextView) findViewById(R.id.bdfwTV);
        ecwhBtn = (LinearLayout) findViewById(R.id.ecwhBtn);
        ecwhTV = (TextView) findViewById(R.id.ecwhTV);


    }

    /**
     * 设置页面标题
     */
    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("到期提醒");
        TextView txtRight = (TextView)findViewById(R.id.txtRight);
        txtRight.setText("保存");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout bacBtn = (LinearLayout)findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaiN_RemindActivity.this.finish();
            }
        });
    }

    /**
     * 事件监听
     */
    @Override
    protected void initListener() {
        // jqxBtn is assigned in findByid, so initView must have run before this listener is set.
        jqxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //交强险时间选择
                showDatePicker();
            }
        });

    }




    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        // This layout must contain every id looked up in findByid and initTitle; findViewById
        // returns null for a missing id, and the later setText or setOnClickListener call on it
        // would then throw.
        return R.layout.activity_rai_n__remind;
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

    }

    @Override
    public void setToastShow(String msg, int isToast) {

    }
}
