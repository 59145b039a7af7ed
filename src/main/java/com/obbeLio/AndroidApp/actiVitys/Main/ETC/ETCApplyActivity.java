/*
 * Runs a form for an ETC card application: name, phone, card type, plate number, address, detailed
 * address and two photo sets. Tapping the add tile in a photo grid opens the image picker, and the
 * chosen images are uploaded through parkPresent. Results arrive in setViewContent, keyed by
 * msg.what: 0 means the submit succeeded, 1 carries the card-type list, 2 carries uploaded image
 * paths, and anything else is an error text. picType records which grid opened the picker, so the
 * upload result goes back to that grid. Each grid shows one list, list1 or list2, that may end in
 * a "" add tile; xsz and sfz hold only the real uploaded paths and are what gets submitted.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.ETC;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.VehicleDialog;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.adapters.Home.CarInitialsAlertAdapter;
import com.obbeLio.AndroidApp.adapters.Main.ETC.ETCPicAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.LogUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ETCApplyActivity extends USSelectImageActivity implements TViewUpdate {
    //姓名 电话 卡片种类  车牌号 地址 详细地址

    private EditText nameTV, phoneTV, addressDetail;
    /**
     * ETCTypeTV shows the chosen card type; innet_letterTV and addressTV are filled only by the
     * plate dialog and the city picker.
     */
    private TextView ETCTypeTV, innet_letterTV, addressTV;
    /**
     * Anchor and width source for the card-type popup.
     */
    private RelativeLayout TECTypeBtn;


    //图片控件
    private RecyclerView turnPicRV1, turnPicRV2;

    //提交按钮
    private TextView submitBtn;

    private ETCPicAdapter turnNetPicRV1Adapter1;
    private ETCPicAdapter turnNetPicRV1Adapter2;
    /**
     * Rebuilt on every showPopupWindow call, so it always matches the latest card-type list.
     */
    private CarInitialsAlertAdapter carInitialsAlertAdapter;


    private Context context = null;

    /**
     * Display lists for the two photo grids; while a list holds fewer than two images, a single ""
     * entry sits at the end and is drawn as the add tile.
     */
    private List<String> list1 = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();

    /**
     * Uploaded image paths only, kept in the same order as the non-placeholder entries of list1
     * and list2; deletion removes by the same index in both lists.
     */
    private List<String> xsz = new ArrayList<>();
    private List<String> sfz = new ArrayList<>();

    /**
     * 0 for the first grid, 1 for the second; set when an add tile is tapped and read when the
     * upload result comes back in setViewContent.
     */
    private int picType = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_etc_apply;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    protected void initView() {


        // Views must be bound before any listener below touches them.
        findByView();

        context = this;
        // context is assigned first because the presenter receives it.
        parkPresent = new ParkPresent(this, this.context);

        // On first entry both lists are empty, so each gets one "" placeholder, giving a single
        // add tile.
        if (list1.size() < 2) {
            list1.add("");
        }
        if (list2.size() < 2) {
            list2.add("");
        }
        //行驶证
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        turnPicRV1.setLayoutManager(layoutManager);
        turnNetPicRV1Adapter1 = new ETCPicAdapter(list1, this);
        turnPicRV1.setAdapter(turnNetPicRV1Adapter1);
        //添加行驶证图片
        turnNetPicRV1Adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "" placeholder opens the picker; tapping an image tile does nothing
                // here.
                if (list1.get(position).equals("")) {
                    picType = 0;
                    // Remaining slots are 2 minus the images already shown, e.g. [""] gives 2 - 0
                    // = 2 and ["a", ""] gives 2 - 1 = 1.
                    int xsz = 2 - (list1.size() - 1);
                    ImagePicker.INSTANCE.initMultiple(ETCApplyActivity.this, xsz);
                    ImagePicker.INSTANCE.isOCR = false;
                }
            }
        });
        //删除行驶证
        turnNetPicRV1Adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delePic) {
                    // remove(int) drops the tapped image by index, and the same index is dropped
                    // from xsz; remove("") then drops the first placeholder by value, and a fresh
                    // "" is appended, so exactly one add tile ends the list. Example: ["a","b"]
                    // deleting 0 gives ["b",""], and ["a",""] deleting 0 gives [""].
                    list1.remove(position);
                    xsz.remove(position);
                    list1.remove("");
                    list1.add("");
                    turnNetPicRV1Adapter1.setNewData(list1);
                }
            }
        });

        //身份证
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 4);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        turnPicRV2.setLayoutManager(layoutManager1);
        turnNetPicRV1Adapter2 = new ETCPicAdapter(list2, this);
        turnPicRV2.setAdapter(turnNetPicRV1Adapter2);
        //添加身份证图片
        turnNetPicRV1Adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list2.get(position).equals("")) {
                    picType = 1;
                    // Same slot count as the first grid: 2 minus the images already in list2.
                    int sfz = 2 - (list2.size() - 1);
                    ImagePicker.INSTANCE.initMultiple(ETCApplyActivity.this, sfz);
                    ImagePicker.INSTANCE.isOCR = false;
                }
            }
        });
        //删除身份证
        turnNetPicRV1Adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delePic) {
                    // Same index-then-placeholder sequence as the first grid, kept in step with
                    // sfz.
                    list2.remove(position);
                    sfz.remove(position);
                    list2.remove("");
                    list2.add("");
                    turnNetPicRV1Adapter2.setNewData(list2);
                }
            }
        });


        //卡片种类
        ETCTypeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card types load asynchronously; the list comes back as msg.what 1, which
                // opens the popup and closes this dialog.
                loadDialog = WeiboDialogUtils.createLoadingDialog(ETCApplyActivity.this, "加载中...");
                parkPresent.ETCTypeList(context);
            }
        });

        //车牌号
        innet_letterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                VehicleDialog vehicleDialog = new VehicleDialog();
                // Prefills the plate dialog with the current plate so the user can edit it;
                // cancelling leaves the text unchanged.
                if (!StrUtils.isEmpty(innet_letterTV.getText())) {
                    vehicleDialog.cardMum = (String) innet_letterTV.getText();

                }
                vehicleDialog.show(getSupportFragmentManager());
                vehicleDialog.bindDialogInterface(new VehicleDialog.DialogInterface() {
                    @Override
                    public void ok(String carMum) {

                        innet_letterTV.setText(carMum);

                    }

                    @Override
                    public void cancel() {


                    }
                });
            }
        });


        //城市选择
        addressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker data is loaded before each show, because showPickerView reads
                // options1Items to options3Items.
                initJsonData();
                //选择城市
                showPickerView();
            }
        });

        //提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first blank trimmed field, showing one
                // toast; the plate must also pass SystemUtil.ischeckCarName, the first grid needs
                // at least one uploaded image and the second needs at least two.
                if (!(nameTV.getText().toString().trim() != null && !nameTV.getText().toString().trim().equals(""))) {
                    Toast.makeText(ETCApplyActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (!(phoneTV.getText().toString().trim() != null && !phoneTV.getText().toString().trim().equals(""))) {
                    Toast.makeText(ETCApplyActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                } else if (!(ETCTypeTV.getText().toString().trim() != null && !ETCTypeTV.getText().toString().trim().equals(""))) {
                    Toast.makeText(ETCApplyActivity.this, "请选择卡片种类", Toast.LENGTH_SHORT).show();
                } else if (!(innet_letterTV.getText().toString().trim() != null && !innet_letterTV.getText().toString().trim().equals(""))) {
                    Toast.makeText(ETCApplyActivity.this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                } else if (!SystemUtil.ischeckCarName(innet_letterTV.getText().toString())) {
                    Toast.makeText(ETCApplyActivity.this, "车牌号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (!(addressTV.getText().toString().trim() != null && !addressTV.getText().toString().trim().equals(""))) {
                    Toast.makeText(ETCApplyActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                } else if (!(addressDetail.getText().toString().trim() != null && !addressDetail.getText().toString().trim().equals(""))) {
                    Toast.makeText(ETCApplyActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                } else if (!(xsz != null && xsz.size() != 0)) {
                    Toast.makeText(ETCApplyActivity.this, "请上传至少一张行驶证照片", Toast.LENGTH_SHORT).show();
                } else if (!(sfz != null && sfz.size() >= 2)) {
                    Toast.makeText(ETCApplyActivity.this, "请上传俩张身份证照片", Toast.LENGTH_SHORT).show();
                } else {

                    // These locals shadow the fields, so the fields are reached through
                    // ETCApplyActivity.this; each list is joined into one string for the request.
                    String xsz = ListStringUtils.ListToString1(ETCApplyActivity.this.xsz);
                    String sfz = ListStringUtils.ListToString1(ETCApplyActivity.this.sfz);

                    loadDialog = WeiboDialogUtils.createLoadingDialog(ETCApplyActivity.this, "加载中...");

                    // The sfz string is passed before xsz; success returns as msg.what 0.
                    parkPresent.ETCTSubmit(context, nameTV.getText().toString().trim(), phoneTV.getText().toString().trim(), innet_letterTV.getText().toString().trim(), ETCTypeTV.getText().toString().trim(), addressTV.getText().toString().trim(), addressDetail.getText().toString().trim(), sfz, xsz);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle paramBundle) {

    }

    @Override
    protected void initTitle() {
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("ETC申请");

        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ETCApplyActivity.this.finish();
            }
        });
        // The right title action opens ETCList to view earlier applications.
        TextView txtRight = findViewById(R.id.txtRight);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("申请记录");
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ETCApplyActivity.this, ETCList.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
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
    public void setViewContent(Message msg) {

        // The loading dialog closes at the end of this method whatever the code, so each async
        // call that opens one is matched here.
        if (msg.what == 0) {

            ToastUtils.show("您已成功提交ETC申请");
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing home activity in the task is brought
            // forward and the activities above it are finished; itemIndex "3" is passed to it as a
            // string.
            Intent intent = new Intent(this, RaiN_HomeActivity.class);
            intent.putExtra("itemIndex", "3");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (msg.what == 1) {

            // The entries are copied into a new list, which becomes the popup's data; "2" selects
            // the card-type branch in showPopupWindow.
            List<String> ETCTypeList = (List<String>) msg.obj;

            List<String> ETCTypeArr = new ArrayList<>();

            for (int i = 0; i < ETCTypeList.size(); i++) {

                ETCTypeArr.add(ETCTypeList.get(i));
            }

            showPopupWindow(TECTypeBtn, "2", ETCTypeArr);

        } else if (msg.what == 2) {

            Map<String, Object> map = (Map<String, Object>) msg.obj;

            List<String> list = (List<String>) map.get("img");

            // Upload results go to whichever grid set picType when its add tile was tapped.
            if (picType == 0) {

                for (int i = 0; i < list.size(); i++) {
                    // remove("") drops the placeholder before the first new path; later passes
                    // find none. Example: ["a",""] plus upload ["b"] gives ["a","b"], and no add
                    // tile comes back because the size is not below 2.
                    list1.remove("");
                    list1.add(String.valueOf(list.get(i)));

                    xsz.add(String.valueOf(list.get(i)));
                }
                if (list1.size() < 2) {
                    list1.add("");
                }
                turnNetPicRV1Adapter1.setNewData(list1);

            } else if (picType == 1) {
                // Mirrors the first grid, appending to list2 and sfz.
                for (int i = 0; i < list.size(); i++) {
                    list2.remove("");
                    list2.add(String.valueOf(list.get(i)));
                    sfz.add(String.valueOf(list.get(i)));
                }
                if (list2.size() < 2) {
                    list2.add("");
                }

                turnNetPicRV1Adapter2.setNewData(list2);
            }
        } else if (msg.what == -1) {

            Toast.makeText(ETCApplyActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();

        } else {

            Toast.makeText(ETCApplyActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int time) {

    }


    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> images) {
        super.onSelectImageSuccessMultiple(images);

        // Compressed paths are uploaded, not the originals; the server's paths come back as
        // msg.what 2.
        List<String> mediaTypeList = new ArrayList<>();

        for (int i = 0; i < images.size(); i++) {
            mediaTypeList.add(String.valueOf(images.get(i).getCompressPath()));//压缩后地址
        }
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "照片上传中...");
        parkPresent.upLoadImgs(ETCApplyActivity.this, mediaTypeList);
        LogUtils.i("图片地址", images.get(0).getCompressPath());

    }


    PopupWindow popupWindow;


    //自定义view弹框

    private void showPopupWindow(View v, final String showTypeStr, final List<String> array) {

        View view = LayoutInflater.from(this).inflate(R.layout.carinitials_alert, null);
        RecyclerView carInitialsRV = (RecyclerView) view.findViewById(R.id.carInitialsAlertRV);
        carInitialsAlertAdapter = new CarInitialsAlertAdapter(array);
        carInitialsRV.setAdapter(carInitialsAlertAdapter);


        carInitialsRV.setLayoutManager(new LinearLayoutManager(this));

        Display display = getWindowManager().getDefaultDisplay();

        // The width follows the anchor, and the height starts at half the display width; the
        // WRAP_CONTENT step below replaces it for types "1" and "2".
        popupWindow = new PopupWindow(view, v.getWidth(), display.getWidth() / 2, true);

        if (showTypeStr.equals("1") || showTypeStr.equals("2")) {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Dims the screen while the popup is open; onDismiss sets it back to 1.
        backgroundAlpha(0.95f);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        // A background must be set before showing for outside taps to dismiss the popup; after
        // showing it is swapped for a PaintDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 1);

        popupWindow.setBackgroundDrawable(new PaintDrawable());

        carInitialsAlertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type "1" only dismisses; type "2" writes the chosen card type into ETCTypeTV.
                if (showTypeStr.equals("1")) {


                } else if (showTypeStr.equals("2")) {

                    ETCTypeTV.setText(array.get(position));
                }

                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the anchor's background is reset to white and the screen dimming is
                // removed.
                v.setBackgroundColor(getResources().getColor(R.color.white_color));
                backgroundAlpha(1f);
            }
        });
    }


    private void showPickerView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ETCApplyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The address is the text of the three selected levels joined with no separator;
                // each level is indexed by the choices made above it.
                String address = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);
                addressTV.setText(address);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setContentTextSize(20).setSubmitText("确定").setCancelText("取消")
                .setTitleText("")
                .build();

        // The three item lists must line up by index, each level nested under the one above.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show(addressTV, true);
    }


    private void findByView() {
        nameTV = findViewById(R.id.nameTV);
        phoneTV = findViewById(R.id.phoneTV);
        ETCTypeTV = findViewById(R.id.ETCTypeTV);
        TECTypeBtn = findViewById(R.id.TECTypeBtn);
        innet_letterTV = findViewById(R.id.innet_letterTV);
        addressTV = findViewById(R.id.addressTV);
        addressDetail = findViewById(R.id.addressDetail);
        turnPicRV1 = findViewById(R.id.turnPicRV1);
        turnPicRV2 = findViewById(R.id.turnPicRV2);
        submitBtn = findViewById(R.id.submitBtn);
    }


}
