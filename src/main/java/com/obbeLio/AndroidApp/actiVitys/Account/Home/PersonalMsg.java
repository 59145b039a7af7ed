/*
 * Shows a driver's personal-information form. Five text views each open a date picker that writes
 * the chosen day back into the view that was tapped, and a two-column grid lists seven
 * document-photo cards. Tapping a card opens the image picker for one image with OCR switched on.
 * The selection arrives in onSelectImageSuccessMultiple, whose compressed file paths are uploaded
 * through ParkPresent while a loading dialog shows. Replies come back through setViewContent,
 * keyed by msg.what, which first closes that dialog.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.utils.Log;
import com.obbeLio.AndroidApp.CellItem.PersonMsgItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Home.personMsgAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.LogUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PersonalMsg extends USSelectImageActivity implements TViewUpdate {
    private Context context = null;
    private TextView jxz_TV;
    private TextView clrq_TV;
    private TextView fzrq_TV;
    private TextView zgz_TV;
    private TextView fzjg_TV;
    /**
     * Rebuilt on every showDatePicker call, so it holds only the picker opened most recently.
     */
    private TimePickerView pvTime;
    private RecyclerView picRcy;
    private personMsgAdapter personAdapter;
    /**
     * Backing list handed to personAdapter; createPicRV refills it and then builds the adapter
     * around it.
     */
    private List<PersonMsgItem> bottomList = new ArrayList<>();
    private EditText driverNum;
    private EditText carType;
    private EditText zgzNum;
    private EditText cyzgNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // findByid must run before createPicRV, because it sets context and picRcy, which the
        // layout manager and adapter need.
        parkPresent = new ParkPresent(this, this);
        findByid();
        createPicRV();
    }

    private void createPicRV(){
        // The list is cleared first, so calling createPicRV again yields seven cards rather than
        // fourteen.
        bottomList.clear();
        PersonMsgItem iterms = new PersonMsgItem();
        iterms.setImgStr("");
        iterms.setTitleStr("证件照");
        bottomList.add(iterms);

        PersonMsgItem iterms1 = new PersonMsgItem();
        iterms1.setImgStr("");
        iterms1.setTitleStr("从业资格证");
        bottomList.add(iterms1);

        PersonMsgItem iterms2 = new PersonMsgItem();
        iterms2.setImgStr("");
        iterms2.setTitleStr("远程头像");
        bottomList.add(iterms2);

        PersonMsgItem iterms3 = new PersonMsgItem();
        iterms3.setImgStr("");
        iterms3.setTitleStr("岗前培训");
        bottomList.add(iterms3);

        PersonMsgItem iterms4 = new PersonMsgItem();
        iterms4.setImgStr("");
        iterms4.setTitleStr("劳动合同");
        bottomList.add(iterms4);

        PersonMsgItem iterms5 = new PersonMsgItem();
        iterms5.setImgStr("");
        iterms5.setTitleStr("安全考试合格证");
        bottomList.add(iterms5);

        PersonMsgItem iterms6 = new PersonMsgItem();
        iterms6.setImgStr("");
        iterms6.setTitleStr("聘书");
        bottomList.add(iterms6);

        // Two columns over seven cards give four rows, with the last row holding a single card.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        picRcy.setLayoutManager(layoutManager);

        personAdapter = new personMsgAdapter(bottomList, context);
        picRcy.setAdapter(personAdapter);

        // Tapping any card opens the picker for a one-image selection with OCR enabled; the chosen
        // image is delivered later to onSelectImageSuccessMultiple.
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePicker.INSTANCE.initMultiple(PersonalMsg.this, 1);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });
    }
    private void findByid(){
        // context is assigned here rather than in initView, so any code that uses it must run
        // after this call.
        context = this;
        driverNum = (EditText) findViewById(R.id.driverNum);
        carType = (EditText) findViewById(R.id.carType);
        jxz_TV = (TextView) findViewById(R.id.jxz_TV);
        clrq_TV = (TextView) findViewById(R.id.cl_TV);
        fzrq_TV = (TextView) findViewById(R.id.fz_TV);
        zgz_TV = (TextView) findViewById(R.id.zgzY_TV);
        zgzNum = (EditText) findViewById(R.id.zgzNum);
        cyzgNum = (EditText) findViewById(R.id.cyzgNum);
        fzjg_TV = (TextView) findViewById(R.id.fzjg_TV);
        picRcy = (RecyclerView) findViewById(R.id.picRcy);
    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("个人信息");
        TextView txtRight = (TextView) findViewById(R.id.txtRight);
        txtRight.setText("保存");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Each handler passes its own view to showDatePicker, which captures it as the target for
        // the picked date.
        jxz_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(jxz_TV);
            }
        });
        clrq_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(clrq_TV);
            }
        });
        fzrq_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(fzrq_TV);
            }
        });
        zgz_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(zgz_TV);
            }
        });
        fzjg_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(fzjg_TV);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personalmsg;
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
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {
        // Closes the dialog that was opened before an upload, whatever the reply turns out to be.
        WeiboDialogUtils.closeDialog(loadDialog);
        if(msg.what == 0){
            Map<String,Object> map = (Map<String,Object>)msg.obj;
        }else if(msg.what == 1){
            Map<String,Object> map =  (Map<String,Object>) msg.obj;
        }else if(msg.what == 2){
            Map<String,Object> map =  (Map<String,Object>)msg.obj;
            List<String> urlList =  (List<String>) map.get("img");
        }else if(msg.what == -1){

        }
    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setToastShow(String toast, int type) {

    }

    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> files) {
        // The parent handler runs first, before the paths are collected here.
        super.onSelectImageSuccessMultiple(files);
        List<String> urls = new ArrayList<>();
        // Each selected image adds its compressed-file path, in selection order, to the list
        // passed to upLoadImgs.
        for (int i = 0; i < files.size(); i++) {
            urls.add(String.valueOf(files.get(i).getCompressPath()));
        }
        // The dialog stays up until setViewContent closes it when the presenter replies.
        loadDialog = WeiboDialogUtils.createLoadingDialog(PersonalMsg.this, "照片上传中...");
        parkPresent.upLoadImgs(PersonalMsg.this, urls);


        LogUtils.i("图片地址",files.get(0).getCompressPath());
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on each call and uses the device's default time zone; the
        // pattern gives a four-digit year and a zero-padded month and day, joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Builds a fresh date-only picker dialog each time it is called and shows it anchored to the
     * bottom of the screen; the chosen date is written into target as yyyy-MM-dd text.
     */
    private void showDatePicker(final TextView target) {
        // The selection callback closes over target, so each picker writes only into the view that
        // opened it. setType's flags turn on the year, month and day columns and turn off hour,
        // minute and second, and isDialog(true) makes the picker run inside a Dialog.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                target.setText(getTime(date));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTitleText("选择日期")
                .setTitleColor(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.gree_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color))
                .setLineSpacingMultiplier(2.0f)
                .setTitleBgColor(getResources().getColor(R.color.gree_color))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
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

        // The dialog is checked for null before its container layout and window are adjusted.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, wrap-content height, bottom gravity and zero side margins make the
            // picker container span the screen edge to edge along the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window can be null, so the window settings are applied only when it exists; a
            // dim amount of 0.1 darkens the screen behind only slightly.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // The picker is shown after these adjustments, so its first display already uses the
        // bottom layout and the slide animation.
        pvTime.show();
    }
}
