/*
 * Gathers the fields of a service order: plate number, driver name and phone are filled in from
 * stored preferences, the date and the time come from a bottom-sheet wheel picker, and the burn
 * type comes from a drop-down list. The order button checks the required fields in a fixed order
 * and toasts the first one that is empty. Presenter replies arrive in setViewContent: success
 * opens FinishOrderActivity with the ID this screen was started with, and failure toasts the
 * reply's obj. findByID must run before any field is used, since the listeners and the prefill all
 * go through the views it looks up.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.utils.Log;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.CarInitialsAlertAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlaceOrderActivity extends BaseActivity implements TViewUpdate {

    private Context context=null;
    private TextView carNum;
    private EditText driverName;
    private EditText addressTV;
    private EditText phoneTV;
    private EditText fdjType;
    private TextView dateTV;
    private TextView timeTV;
    private TextView burnType;
    private TextView orderBtn;
    private View view1;
    private View view2;
    private CarInitialsAlertAdapter carInitialsAlertAdapter;

    PopupWindow popupWindow;
    private TimePickerView pvTime;
    //ID
    private Integer ID;
    /**
     * These three values are read from preferences in initView and copied into their fields there.
     */
    private String vehicleNo;
    private String cardNumStr;
    private String driverNameStr;

    /**
     * Holds the burn type options shown in the popup; the popup adapter is given this same list,
     * and createCarType rebuilds it before each showing.
     */
    private List<String> tempList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        context=PlaceOrderActivity.this;
        parkPresent=new ParkPresent(PlaceOrderActivity.this,PlaceOrderActivity.this);
        // The views must be looked up before the prefill below calls setText on them.
        findByID();

        // Missing from the launching intent, the ID defaults to 0; it is passed on unchanged to
        // FinishOrderActivity on success.
        ID=getIntent().getIntExtra("ID",0);

        // Each field is prefilled from its stored key with an empty default, so a missing key
        // leaves a blank field, which the order button then rejects.
        PreferenceUtils preferenceUtils=new PreferenceUtils();
        driverNameStr=preferenceUtils.getPrefString(context,"driverName","");
        driverName.setText(driverNameStr);//刷新司机姓名

        cardNumStr=preferenceUtils.getPrefString(context,"mobile","");
        phoneTV.setText(cardNumStr);//刷新联系电话

        vehicleNo=preferenceUtils.getPrefString(context,"vehicleNo","");
        carNum.setText(vehicleNo);//刷新车牌号
    }

    @Override
    protected void initTitle() {
        ((TextView)findViewById(R.id.txtTitle)).setText("下单");
        ((LinearLayout)findViewById(R.id.bacBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // timeTV gets the date-only picker (Type 0, year-month-day) and dateTV gets the time-only
        // picker (Type 1, hour:minute), matching the branches in the picker callback.
        timeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(0);
            }
        });
        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(1);
            }
        });
        burnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt before each showing, so repeated taps still give exactly six
                // options.
                createCarType();
                showPopupWindow(view2,"",tempList);
            }
        });

        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run top to bottom and stop at the first empty field, trimmed so that
                // spaces alone count as empty; the plate is not editable here, so an empty plate
                // means no vehicle is stored and the toast points the user to the fleet; fdjType
                // is not checked.
                if(TextUtils.isEmpty(carNum.getText().toString().trim())){
                    ToastUtils.show("未绑定车辆,请联系车队");
                }else if(TextUtils.isEmpty(driverName.getText().toString().trim())){
                    ToastUtils.show("请输入司机姓名");
                }else if(TextUtils.isEmpty(phoneTV.getText().toString().trim())){
                    ToastUtils.show("请输入联系电话");
                }else if(TextUtils.isEmpty(addressTV.getText().toString().trim())){
                    ToastUtils.show("请输入服务地址");
                }  else if(TextUtils.isEmpty(timeTV.getText().toString().trim())){
                    ToastUtils.show("请选择服务日期");
                } else if(TextUtils.isEmpty(dateTV.getText().toString().trim())){
                    ToastUtils.show("请选择服务时间");
                } else if(TextUtils.isEmpty(burnType.getText().toString().trim())){
                    ToastUtils.show("请选择燃烧种类");
                }
            }
        });
    }

    @Override
    public void setViewContent(Message nMsg) {
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // what 0 is success; FLAG_ACTIVITY_CLEAR_TOP makes an existing FinishOrderActivity in the
        // task come forward with the activities above it closed, instead of a second copy being
        // stacked.
        if(nMsg.what==0){
            Intent intent=new Intent();
            intent.setClass(PlaceOrderActivity.this, FinishOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ID",ID);
            startActivity(intent);
        }else{
            // On failure obj is handed straight to the toast as the message.
            ToastUtils.show(nMsg.obj);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewShow(Message nMsg) {

    }

    @Override
    public void setViewHide(Message nMsg) {

    }

    @Override
    public void setViewDataChange(Message nMsg) {

    }

    @Override
    public void viewToBack(Message nMsg) {

    }

    @Override
    public void setToastShow(String content, int code) {

    }

    @Override
    public void viewGoNext(Message nMsg) {

    }
    private void findByID(){
        carNum=(TextView)findViewById(R.id.carNum);//车牌号
        driverName=(EditText)findViewById(R.id.driverName);//司机姓名
        phoneTV=(EditText)findViewById(R.id.phoneTV);//联系电话
        addressTV=(EditText)findViewById(R.id.addressTV);//服务地址
        timeTV=(TextView)findViewById(R.id.timeTV);//选择服务日期
        dateTV=(TextView)findViewById(R.id.dateTV);//选择服务时间
        burnType=(TextView)findViewById(R.id.burnType);//燃烧类型
        view1=findViewById(R.id.view1);
        view2=findViewById(R.id.view2);
        fdjType=(EditText)findViewById(R.id.fdjType);
        orderBtn=(TextView)findViewById(R.id.orderBtn);
    }

    /**
     * Type 0 formats as year-month-day with hyphens, and any other Type as 24-hour hour:minute,
     * e.g. 14:05; each call builds a new formatter with the default locale and time zone.
     */
    private String getTime(Date date,int Type) {
        Log.d("getTime()","choice date millis: " + date.getTime());
        SimpleDateFormat format ;
        if(Type==0){
            format = new SimpleDateFormat("yyyy-MM-dd");
        }else{
            format = new SimpleDateFormat("HH:mm");
        }
        return format.format(date);
    }

    // Type 0 选日期, 1 选时间
    private void showDatePicker(final int Type) {
        // A new picker is built on each tap, and the callback uses Type to choose the target view.
        // The setType flags are year, month, day, hour, minute, second, so Type 0 gives
        // true,true,true,false,false,false (a date only) and Type 1 gives
        // false,false,false,true,true,false (a time only); seconds are never shown.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(Type==0) {
                    timeTV.setText(getTime(date,Type));
                } else{
                    dateTV.setText(getTime(date,Type));
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setTitleText("选择日期")
                .setTitleColor(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.gree_color))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.main_color))//设置选中项的颜色
                .setLineSpacingMultiplier(2.0f)
                .setTitleBgColor(getResources().getColor(R.color.gree_color))//标题背景颜色
                //年月日时分秒 的显示与否
                .setType(new boolean[]{Type!=1?true:false, Type!=1?true:false, Type!=1?true:false,
                        Type!=0?true:false, Type!=0?true:false, false})
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // getDialog gives a dialog because isDialog(true) was set; the container is made full
        // width and pinned to the bottom so the picker opens as a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window gets a slide animation, sits at the bottom and dims what lies behind it
            // only lightly (0.1).
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /***
     * 车型(燃烧种类)
     * */
    public void createCarType(){
        // Clearing first keeps the shared list at exactly these six entries no matter how often it
        // is called.
        tempList.clear();
        tempList.add("柴油");
        tempList.add("液化天然气（LNG）");
        tempList.add("压缩天然气（CNG）");
        tempList.add("汽油");
        tempList.add("乙醇");
        tempList.add("电");
    }

    /**
     * Builds a new adapter and window on each call. The width follows the anchor view; the height
     * passed to the constructor is replaced at once by WRAP_CONTENT. Focus, outside touch and a
     * background drawable together let a tap outside close the window.
     */
    private void showPopupWindow(View anchorView, String defaultValue, final List<String> myList) {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.carinitials_alert, null);
        RecyclerView carInitialsAlertRV = (RecyclerView) contentView.findViewById(R.id.carInitialsAlertRV);
        carInitialsAlertAdapter=new CarInitialsAlertAdapter(myList);
        carInitialsAlertRV.setAdapter(carInitialsAlertAdapter);
        carInitialsAlertRV.setLayoutManager(new LinearLayoutManager(PlaceOrderActivity.this));

        Display display = getWindowManager().getDefaultDisplay();
        popupWindow = new PopupWindow(contentView,
                anchorView.getWidth(), display.getWidth()/2, true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops the list just below the anchor, offset by 1 pixel, and tints the anchor with the
        // main color while the list is open.
        popupWindow.showAsDropDown(anchorView, 0, 1);

        anchorView.setBackgroundColor(getResources().getColor(R.color.main_color));
        //数据赋值
        carInitialsAlertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen text becomes the burn type, and dismissing here also runs the dismiss
                // listener that restores the color.
                burnType.setText(myList.get(position));
                popupWindow.dismiss();
            }
        });
        //监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The restore targets view2 rather than anchorView; the only caller passes view2,
                // so the tinted view is the one reset.
                view2.setBackgroundColor(getResources().getColor(R.color.line_color));
            }
        });
    }
}
