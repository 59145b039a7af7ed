/*
 * Second step of driver account registration: the user sets a plate number, uploads ID card,
 * driving licence and qualification photos, and either picks a transport company from a server
 * list or types one in with address and phone. Server calls go through ParkPresent, and their
 * replies come back into setViewContent, which branches on message.what to fill the profile,
 * switch form modes, place uploaded images or move to the next screen. isWrite is set by the
 * company-list reply and decides both which fields submit checks and whether driverRegistered_two
 * or updateInfo is sent. clickType must be set before the image picker opens, because the upload
 * reply reads it to know which photo came back.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.obbeLio.AndroidApp.CellItem.AlertListAdapterItem;
import com.obbeLio.AndroidApp.Class.AreaClass;
import com.obbeLio.AndroidApp.Class.DBHelper;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.adapters.Search.AlertListAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.FileUtil;
import com.obbeLio.AndroidApp.utils.LogUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 模块名：注册账号信息页面第二页
 */

public class RegisterAcc_TwoActivity extends USSelectImageActivity implements TViewUpdate {
    /**
     * Set to this activity in initView and used as the context for presenter calls, dialogs and
     * OCR; it is null until initView runs.
     */
    private Context mContext = null;//声明一个上下文
    private TextView cardTV,clickTV,submitBtn;
    private EditText enterpriseTV,regionTV,phoneET,nameET,idNum;
    private LinearLayout regionBG,phoneBG,zgzBG,jszBG;
    private ImageView addDriv,addZGZ,addIdPic;
    /**
     * Access token from the OCR SDK, filled asynchronously by the token callbacks; it stays null
     * when the fetch fails.
     */
    private String ocr_token;
    private String zgzImg = "";//从资格证
    private String idImg  = "";//身份证照片
    /**
     * Unlike the two image fields above, this starts as null. The profile reply or an upload reply
     * with clickType 1 fills it, and only pick mode requires it on submit.
     */
    private String licenseImg;//驾驶证图片
    private Integer clickType;//点击的图片类型 0身份证 1驾驶证 2资格证
    private AlertListAdapter alertListAdapter;//弹框adapter
    /**
     * Full company list from the what == 14 reply. Its items carry the selection flag that the
     * dialog adapter renders.
     */
    private List<AlertListAdapterItem> listSource = new ArrayList<AlertListAdapterItem>();//数据源集合
    /**
     * Subset of listSource whose names contain searchText, rebuilt by mHandler case 1. It holds
     * the same item objects, so a flag set through it also shows in the full list.
     */
    private List<AlertListAdapterItem> tempListSource = new ArrayList<AlertListAdapterItem>();
    /**
     * companyId starts as "1" and is replaced by the profile reply or by a dialog choice;
     * pick-mode submit sends this field. enterpriseStr is the dialog's pending choice until the
     * confirm button writes it to the field.
     */
    private String enterpriseStr = "", companyId = "1",vehicleId = "",cityStr,provinceStr,districtStr;//运营企业
    private CityPickerView mPicker=new CityPickerView();
    private String searchText;//搜索文本
    /**
     * True while the dialog's search box holds text. It tells the item-click handler to index
     * tempListSource instead of listSource.
     */
    private Boolean isSerch = false;
    /**
     * Resolved from the area database in showPickerView. When a picked name has no match, the ID
     * keeps its previous value, which is 0 at start.
     */
    private int provinceID = 0,cityID = 0,areaID = 0;//省市区ID
    private String type = "0";
    private PopupWindow popupWindow;//选择弹框
    /**
     * true means manual company entry, where address and phone are shown and required. false means
     * picking from the list, where a licence photo is required.
     */
    private Boolean isWrite = true;//是否有输入权限
    /**
     * Local compressed path of the latest ID-card photo. The OCR step needs a file on the device,
     * while the upload reply only carries the uploaded image string.
     */
    private String cardImgFile = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** 组件初始化方法 */
    protected void initView() {
        mContext = this;
        // The presenter gets this activity as its view, so every server reply arrives in
        // setViewContent.
        parkPresent = new ParkPresent(this, this);
        findByID();
        // Starts the asynchronous OCR token fetch; nothing here waits for it to finish.
        ocrToken();
        Intent intent1 = getIntent();
        // The launching intent must carry the "type" extra, because equals is called on it
        // directly.
        String typeStr = intent1.getStringExtra("type");
        cardTV.setText("");
        // Type "1" is an existing account: its saved profile is loaded, and the what == 0 reply
        // fills the form, then looks up companies if a plate is saved. Any other value runs the
        // company lookup at once with the empty plate set above.
        if(typeStr.equals("1")){
            loadDialog1 = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
            parkPresent.appuserInfo(mContext);
        }else{
            getPriseData();
        }
    }

    /** 初始化视图菜单 */
    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView)findViewById(R.id.txtTitle);//头部标题
        txtTitle.setText("运输企业");
        LinearLayout bacBtn = (LinearLayout)findViewById(R.id.bacBtn);//返回按钮
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops push delivery through the JPush SDK before leaving this step.
                JPushInterface.stopPush(mContext);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        /** 选择车号 */
        cardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens the plate dialog prefilled with the current plate. Confirming writes
                    // the plate and reloads the company list for it, which can switch the form
                    // between pick and manual modes.
                    VehicleDialog vehicleDialog = new VehicleDialog();
                    if(!StrUtils.isEmpty(cardTV.getText())){
                        vehicleDialog.cardMum = (String) cardTV.getText();
                    }
                    vehicleDialog.show(getSupportFragmentManager());
                    vehicleDialog.bindDialogInterface(new VehicleDialog.DialogInterface() {
                        @Override
                        public void ok(String str) {
                            cardTV.setText(str);
                            getPriseData();
                        }
                        @Override
                        public void cancel() {
                        }
                    });
            }
        });
        /**点击运输企业*/
        clickTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEnterprise();
            }
        });
        /**上传驾驶证附页*/
        addDriv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickType tells the what == 2 branch which ImageView and field the uploaded
                // image belongs to; 1 is the licence. Only one image may be picked.
                clickType = 1;
                ImagePicker.INSTANCE.initMultiple(RegisterAcc_TwoActivity.this, 1);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });
        /**上传资格证照片*/
        addZGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**选择从资格证*/
                clickType = 2;
                ImagePicker.INSTANCE.initMultiple(RegisterAcc_TwoActivity.this, 1);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });
        /**添加身份证照片*/
        addIdPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is the ID card. The upload reply for it also starts OCR on the local file
                // saved in cardImgFile.
                clickType = 0;
                ImagePicker.INSTANCE.initMultiple(RegisterAcc_TwoActivity.this, true,1);
            }
        });
        /**提交保存*/
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String companyId = RegisterAcc_TwoActivity.this.companyId;
                // Checks run in order and stop at the first failure with a toast: plate, ID number
                // present, ID number format, ID photo, then the fields of the current mode.
                if(StrUtils.isEmpty(cardTV.getText().toString().trim())){
                    ToastUtils.show("请输入车牌号");
                    return;
                }
                if(StrUtils.isEmpty(idNum.getText().toString().trim())){
                    ToastUtils.show("请输入身份证号");
                    return;
                }
                if(!StrUtils.checkIdCard(idNum.getText().toString().trim())){
                    ToastUtils.show("身份证号格式不正确,请重新输入");
                    return;
                }
                if(StrUtils.isEmpty(idImg)){
                    ToastUtils.show("请上传身份证照片");
                    return;
                }
                // Manual mode requires company name, address and phone. Pick mode requires a
                // chosen company name and a licence photo. The qualification photo is sent in pick
                // mode but never required.
                if(isWrite){
                    if(StrUtils.isEmpty(enterpriseTV.getText().toString().trim())){
                        ToastUtils.show("请输入运输企业");
                        return;
                    }
                    if(StrUtils.isEmpty(regionTV.getText().toString().trim())){
                        ToastUtils.show("请输入企业地址");
                        return;
                    }
                    if(StrUtils.isEmpty(phoneET.getText().toString().trim())){
                        ToastUtils.show("请输入联系方式");
                        return;
                    }
                }else{
                    if(StrUtils.isEmpty(enterpriseTV.getText().toString().trim())){
                        ToastUtils.show("请选择运输企业");
                        return;
                    }
                    if(StrUtils.isEmpty(licenseImg)){
                        ToastUtils.show("请上传驾驶证照片");
                        return;
                    }
                }
                // Pick mode registers the driver against companyId with all three photos, and its
                // success arrives as what == 3. Manual mode sends updateInfo with the typed
                // company details and only the ID photo, passing null in the other slots. Each
                // path opens its own loading dialog field.
                if(!isWrite){
                    loadDialog2 = WeiboDialogUtils.createLoadingDialog(RegisterAcc_TwoActivity.this,"加载中...");
                    parkPresent.driverRegistered_two(cardTV.getText().toString().trim(), RegisterAcc_TwoActivity.this.companyId,enterpriseTV.getText().toString().trim(),
                            zgzImg, idImg, licenseImg, idNum.getText().toString().trim(), nameET.getText().toString().trim(), mContext);
                }else{
                    loadDialog = WeiboDialogUtils.createLoadingDialog(RegisterAcc_TwoActivity.this,"加载中...");
                    parkPresent.updateInfo(null, cardTV.getText().toString().trim(), enterpriseTV.getText().toString().trim(), regionTV.getText().toString().trim(), phoneET.getText().toString().trim(),
                            null, null, idImg, null, null, null, idNum.getText().toString().trim(), nameET.getText().toString().trim(), null, mContext);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // Every reply first closes all three loading dialogs, whichever call opened them, before
        // handling its own code.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (loadDialog2 != null) {
            WeiboDialogUtils.closeDialog(loadDialog2);
        }
        // Profile reply. String.valueOf turns a missing key into the text "null", so each optional
        // text field treats null, "" and "null" alike as absent and clears its view.
        if(message.what == 0){
            Map<String, Object> resourceMap = (Map<String, Object>) message.obj;
            // With a missing key these become the text "null", not Java null.
            companyId = String.valueOf(resourceMap.get("companyId"));
            vehicleId = String.valueOf(resourceMap.get("vehicleId"));
            if(resourceMap.get("vehicleNo") != null && !String.valueOf(resourceMap.get("vehicleNo")).equals("") && !String.valueOf(resourceMap.get("vehicleNo")).equals("null")){
                cardTV.setText(String.valueOf(resourceMap.get("vehicleNo")));
                // A saved plate starts the company lookup right away. Its reply may switch the
                // mode and clear the company name set just below.
                getPriseData();
            }else{
                cardTV.setHint("请输入车牌号");
            }
            if(resourceMap.get("companyName") != null && !String.valueOf(resourceMap.get("companyName")).equals("") && !String.valueOf(resourceMap.get("companyName")).equals("null")){
                enterpriseTV.setText(String.valueOf(resourceMap.get("companyName")));
            }else{
                enterpriseTV.setText("");
            }
            if(resourceMap.get("companyAddress") != null && !String.valueOf(resourceMap.get("companyAddress")).equals("") && !String.valueOf(resourceMap.get("companyAddress")).equals("null")){
                regionTV.setText(String.valueOf(resourceMap.get("companyAddress")));
            }else{
                regionTV.setText("");
            }
            regionTV.clearFocus();
            if(resourceMap.get("companyPhone") != null && !String.valueOf(resourceMap.get("companyPhone")).equals("") && !String.valueOf(resourceMap.get("companyPhone")).equals("null")){
                phoneET.setText(String.valueOf(resourceMap.get("companyPhone")));
            }else{
                phoneET.setText("");
            }
            // The image keys are read without the null check used above, so a missing key stores
            // the text "null". Glide then fails to load it and shows the error drawable, which is
            // the same add-photo image as the placeholder.
            licenseImg = String.valueOf(resourceMap.get("licenseImg"));
            zgzImg = String.valueOf(resourceMap.get("certificateImg"));
            idImg = String.valueOf(resourceMap.get("cardImg"));
            RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.add_img);
            RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.add_img1);
            RequestOptions options3 = new RequestOptions().placeholder(R.mipmap.add_img2);
            Glide.with(this).load(licenseImg).apply(options1.error(R.mipmap.add_img)).into(addDriv);
            Glide.with(this).load(zgzImg).apply(options2.error(R.mipmap.add_img1)).into(addZGZ);
            Glide.with(this).load(idImg).apply(options3.error(R.mipmap.add_img2)).into(addIdPic);
        }else if(message.what == 1){
            // Marks the user as logged in and opens the home screen on item "0".
            // FLAG_ACTIVITY_CLEAR_TOP drops the activities above an existing home instance.
            Intent intent = new Intent();
            intent.setClass(this,RaiN_HomeActivity.class);//跳转首页
            intent.putExtra("itemIndex","0");
            PreferenceUtils preferenceUtils = new PreferenceUtils();
            preferenceUtils.setPrefString(this,"isLogin","1");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(message.what == 2){
            // Upload reply. Only the first entry of "img" is used, matching the single-image
            // picker.
            Map<String, Object> resourceMap = (Map<String, Object>) message.obj;
            List<String> imgList = (List<String>) resourceMap.get("img");
            if(clickType==0){
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this).load(String.valueOf(imgList.get(0))).apply(options.error(R.mipmap.defaulticon)).into(addIdPic);
                //识别身份证
                idCard(120, -1, null, cardImgFile);
                idImg = imgList.get(0).toString();
            }else if(clickType==1){
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.addpic);
                Glide.with(this).load(String.valueOf(imgList.get(0))).apply(options.error(R.mipmap.defaulticon)).into(addDriv);
                licenseImg = imgList.get(0).toString();
            }else {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.addpic);
                Glide.with(this).load(String.valueOf(imgList.get(0))).apply(options.error(R.mipmap.defaulticon)).into(addZGZ);
                zgzImg = imgList.get(0).toString();
            }
        }else if(message.what == 3){
            // Registration submitted. This opens the review-state screen with empty refusal reason
            // and remarks, type "0" and this class name, then finishes so Back does not return
            // here.
            Map<String, Object> resourceMap = (Map<String, Object>) message.obj;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this,ReviewStateActivity.class);
            Map myMap = new HashMap();
            myMap.put("refuseReason","");
            myMap.put("remarks","");
            myMap.put("type","0");
            intent.putExtra("myMap", (Serializable) myMap);
            intent.putExtra("class","RegisterAcc_TwoActivity");
            startActivity(intent);
            finish();
        }else if(message.what == 14){
            // Company list for the plate. A null or empty list switches to manual mode: company
            // name, address and phone are typed in, and the licence and qualification rows turn
            // INVISIBLE, keeping their space. A non-empty list switches to pick mode.
            List<Map<String, Object>> list = (List<Map<String, Object>>) message.obj;
            listSource.clear();
            if(list==null||list.size()==0){
                isWrite = true;
                clickTV.setVisibility(View.GONE);
                enterpriseTV.setHint("请输入运输企业");
                enterpriseTV.setCompoundDrawables(null,null,null,null);
                regionBG.setVisibility(View.VISIBLE);
                phoneBG.setVisibility(View.VISIBLE);
                zgzBG.setVisibility(View.INVISIBLE);
                jszBG.setVisibility(View.INVISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }else{
                isWrite = false;
                clickTV.setVisibility(View.VISIBLE);
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set
                // first to its minimum width and height.
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.selectarrow);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                enterpriseTV.setCompoundDrawables(null,null,rightDrawable,null);
                enterpriseTV.setHint("请选择所属运输企业");
                // Pick mode clears any typed or profile company name, so a name must be chosen
                // from the new list.
                enterpriseTV.setText("");
                regionBG.setVisibility(View.GONE);
                phoneBG.setVisibility(View.GONE);
                zgzBG.setVisibility(View.VISIBLE);
                jszBG.setVisibility(View.VISIBLE);
                // Rebuilds listSource from the reply with the first item flagged as selected. A
                // missing companyId or vehicleId becomes the text "null".
                for(int i=0;i<list.size();i++){
                    Map<String, Object> resourceMap = list.get(i);
                    AlertListAdapterItem alertListAdapterItem = new AlertListAdapterItem();
                    if(i==0){
                        alertListAdapterItem.setClcik(true);
                    }else{
                        alertListAdapterItem.setClcik(false);
                    }
                    alertListAdapterItem.setMsgStr((String) resourceMap.get("companyName"));
                    alertListAdapterItem.setID(String.valueOf(resourceMap.get("companyId")));
                    alertListAdapterItem.setVehicleId(String.valueOf(resourceMap.get("vehicleId")));
                    listSource.add(alertListAdapterItem);
                }
            }
        }else if(message.what == -5){
            // Gives the same layout as the empty-list case. isWrite is written twice and ends
            // true, so submit checks the manual-entry fields.
            isWrite = false;
            clickTV.setVisibility(View.GONE);
            enterpriseTV.setHint("请输入运输企业");
            enterpriseTV.setCompoundDrawables(null,null,null,null);
            regionBG.setVisibility(View.VISIBLE);
            phoneBG.setVisibility(View.VISIBLE);
            zgzBG.setVisibility(View.INVISIBLE);
            jszBG.setVisibility(View.INVISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            isWrite = true;
        }else{
            // Any other code shows message.obj as a toast text; it must not be null.
            ToastUtils.show(message.obj.toString());
        }
    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setToastShow(String message, int isSuccess) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_two;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     *获取输入企业集合
     */
    private void getPriseData(){
        // Sends the trimmed plate, which is empty when called from initView with a non-"1" type.
        // The reply closes this dialog in setViewContent.
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        parkPresent.getTeamList(cardTV.getText().toString().trim(),mContext);
    }

    /** 上传图片回调 */
    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> images) {
        super.onSelectImageSuccessMultiple(images);
        // Collects the compressed path of every picked image, although each reply branch uses only
        // the first.
        List<String> pathList = new ArrayList<String>();
        for(int i=0;i<images.size();i++){
            pathList.add(String.valueOf(images.get(i).getCompressPath()));
        }
        if(clickType==0){
            // Saved before the upload because the OCR step needs the local file, not the uploaded
            // copy.
            cardImgFile = String.valueOf(images.get(0).getCompressPath());
        }
        // Closed by the upload reply in setViewContent, and for ID cards again by the OCR
        // callbacks.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this,"照片上传中...");
        parkPresent.upLoadImgs(this,pathList);
        // Reads images.get(0), so the picker must return at least one image.
        LogUtils.i("图片地址",images.get(0).getCompressPath());
    }

    /**
     * 初始化组建id
     */
    private void findByID(){
        cardTV = (TextView) findViewById(R.id.cardTV);//车牌号
        clickTV = (TextView) findViewById(R.id.clickTV);//选择运输企业
        enterpriseTV = (EditText) findViewById(R.id.enterpriseTV);//企业名称
        regionTV = (EditText) findViewById(R.id.regionTV);//企业地址
        regionBG = (LinearLayout) findViewById(R.id.regionBG);//企业地址布局
        phoneBG = (LinearLayout) findViewById(R.id.phoneBG);//企业号码布局
        phoneET = (EditText) findViewById(R.id.phoneET);//企业号码
        addDriv = (ImageView) findViewById(R.id.addDriv);//驾驶证照片
        addZGZ  = (ImageView) findViewById(R.id.addZGZ);//资格证照片
        nameET  = (EditText) findViewById(R.id.nameET);//身份证姓名
        addIdPic = (ImageView) findViewById(R.id.addIdPic);//身份证照片
        idNum = (EditText) findViewById(R.id.idNum);//身份证号
        zgzBG = (LinearLayout) findViewById(R.id.zgzBG);//从资格证布局
        jszBG = (LinearLayout) findViewById(R.id.jszBG);//驾驶证布局
        submitBtn = (TextView) findViewById(R.id.submitBtn);//确定按钮
    }

    /**
     * 输入运输企业弹框
     */
    public void inputEnterprise() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_inputcardnum, null, false);//inflater加载view
        final AlertDialog alertDialog2 = new AlertDialog.Builder(this).setView(v).create();//显示弹框对象
        EditText searchED = (EditText) v.findViewById(R.id.searchED);//搜索输入框
        TextView searchBtn = (TextView) v.findViewById(R.id.searchBtn);//查询按钮
        RecyclerView enterpriseList = (RecyclerView) v.findViewById(R.id.enterpriseList);//企业记录
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancelBtn);//取消
        TextView finishBtn = (TextView) v.findViewById(R.id.finishBtn);//确定
        // Typing filters through mHandler instead of directly. Clearing the box posts 0 to restore
        // the full list; any text posts 1 to rebuild tempListSource from the trimmed text.
        searchED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    isSerch = false;
                    mHandler.sendEmptyMessage(0);
                } else {
                    isSerch = true;
                    searchText = searchED.getText().toString().trim();
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        // Requires listSource to be non-empty. The opener, clickTV, is only made visible by the
        // what == 14 branch when the company list has items. The item whose name is in the field
        // is preselected, or item 0 if none matches.
        int sel = 0;
        String shownName = enterpriseTV.getText().toString();
        for(int i=0;i<listSource.size();i++){
            if(shownName.equals(listSource.get(i).getMsgStr())){
                sel = i;
                break;
            }
        }
        for(int i=0;i<listSource.size();i++){
            listSource.get(i).setClcik(i==sel);
        }
        // The pending choice starts at the preselected item, so pressing confirm without a tap
        // keeps it.
        enterpriseStr = listSource.get(sel).getMsgStr();
        companyId = listSource.get(sel).getID();
        vehicleId = listSource.get(sel).getVehicleId();
        // A freshly inflated dialog has an empty search box, so search mode is reset to match.
        isSerch = false;
        alertListAdapter = new AlertListAdapter(listSource,mContext);//实例化适配器。传递数据源
        enterpriseList.setAdapter(alertListAdapter);//设置recyclerView显示数据
        enterpriseList.setLayoutManager(new LinearLayoutManager(mContext));//设置线性布局管理器
        alertListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes whichever list the adapter currently shows: listSource when
                // not searching, tempListSource while searching. The flags are reset across that
                // list only.
                if(!isSerch){
                    enterpriseStr = listSource.get(position).getMsgStr();
                    companyId = listSource.get(position).getID();
                    for(int i=0;i<listSource.size();i++){
                        AlertListAdapterItem i1 = listSource.get(i);
                        if(i==position){
                            i1.setClcik(true);
                        }else{
                            i1.setClcik(false);
                        }
                    }
                }else{
                    enterpriseStr = tempListSource.get(position).getMsgStr();
                    companyId = tempListSource.get(position).getID();
                    for(int i=0;i<tempListSource.size();i++){
                        AlertListAdapterItem i1 = tempListSource.get(i);
                        if(i==position){
                            i1.setClcik(true);
                        }else{
                            i1.setClcik(false);
                        }
                    }
                }
            }
        });
        /**取消*/
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and clears the pending name. The company field keeps the text
                // it had.
                alertDialog2.dismiss();
                enterpriseStr = "";
            }
        });
        /**确定*/
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen name is written before the check, so the field shows it. For the
                // "个人车主" entry the pending value then becomes "1" and the address row is shown;
                // any other name hides it.
                enterpriseTV.setText(enterpriseStr);
                if(enterpriseStr.equals("个人车主")){
                    enterpriseStr = "1";
                    regionBG.setVisibility(View.VISIBLE);
                }else{
                    regionBG.setVisibility(View.GONE);
                }
                alertDialog2.dismiss();
            }
        });
        alertDialog2.show();//Show alertdialog
        // Width is 14/15 of the screen, with the integer division done first: a 1080 px screen
        // gives 1080 / 15 * 14 = 1008.
        alertDialog2.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 15 * 14, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing NOT_FOCUSABLE and ALT_FOCUSABLE_IM lets the search box in the custom view take
        // focus and keyboard input. The keyboard still starts hidden.
        alertDialog2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    alertListAdapter.setNewData(listSource);
                    break;
                case 1:
                    int count = listSource.size();
                    tempListSource.clear();
                    for (int i = 0; i < count; i++) {
                        if (listSource.get(i).getMsgStr().contains(searchText)) {
                            tempListSource.add(listSource.get(i));
                        }
                    }
                    alertListAdapter.setNewData(tempListSource);
                    break;
            }
        }
    };

    /**
     * 初始化地址Picker
     */
    private void showPickerView() {// 弹出选择器

        // Maps the picked names to database IDs in three lookups. Each list is fetched with the ID
        // found one level up, with 0 for provinces, and a name with no match leaves its ID
        // unchanged for the next lookup.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() ;
                                String tx1 = tx + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                String provinceText = options1Items.get(options1).getPickerViewText();
                DBHelper dbHelper = new DBHelper(mContext,null,null,1);
                List<AreaClass> provinceList = dbHelper.getAreaByID(0);
                for(int i=0;i<provinceList.size();i++){
                    AreaClass areaClass = provinceList.get(i);
                    if(areaClass.getAreaName().equals(options1Items.get(options1).getPickerViewText())){
                        provinceID = areaClass.getID();
                        break;
                    }
                }
                List<AreaClass> cityList = dbHelper.getAreaByID(provinceID);
                for(int i=0;i<cityList.size();i++){
                    AreaClass areaClass = cityList.get(i);
                    if(areaClass.getAreaName().equals(options2Items.get(options1).get(option2))){
                        cityID = areaClass.getID();
                        break;
                    }
                }
                List<AreaClass> areaList = dbHelper.getAreaByID(cityID);
                String cityText = options2Items.get(options1).get(option2);
                for(int i=0;i<areaList.size();i++){
                    AreaClass areaClass = areaList.get(i);
                    if(areaClass.getAreaName().equals(options3Items.get(options1).get(option2).get(options3))){
                        areaID = areaClass.getID();
                        break;
                    }
                }
                // The field shows the province, city and district names joined with no separator.
                regionTV.setText( tx1) ;
            }

        })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.gree_color))//设置字体颜色
                .setSubmitColor(getResources().getColor(R.color.gree_color))//确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gree_color))//取消文本颜色
                .setContentTextSize(20)//设置字体大小
                .setSubmitText("确定")//确定文本
                .setCancelText("取消")//取消文本
                .setTitleText( "" )//标题文字
                .build();
        // The option lists are nested by index: options2Items holds one list per province, and
        // options3Items one list per province and city.
        pvOptions.setPicker(options1Items , options2Items , options3Items);//三级选择器
        pvOptions.show(regionTV,true);
    }
    /**
     * 识别身份证
     */
    private void idCard(final int requestCode,  int ResultCode, Intent data,String path){
        // Runs only for request code 120 with RESULT_OK. Any other pair does nothing, and the
        // upload loading dialog is then closed only by the upload reply.
        if (requestCode == 120&&ResultCode == Activity.RESULT_OK) {
            IDCardParams param = new IDCardParams();
            // 设置临时存储
            File fileSaveDir = FileUtil.getSaveFile(this.getApplicationContext());
            File image = new File(fileSaveDir.getAbsolutePath());// 保存的在手机的文件名
            // 设置图片文件
            param.setImageFile(new File(path));
            // 设置身份证正反面
            param.setIdCardSide("front");
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像压缩质量
            param.setImageQuality(20);
            // The SDK reports asynchronously. Both callbacks close loadDialog and toast on
            // failure.
            OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                public void onResult(IDCardResult result) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                    if (result != null) {
                        String str = result.getJsonRes();
                        JSONObject jsonObject = (JSONObject) JSONObject.parse(str);
                        // words_result maps field labels to objects whose "words" entry holds the
                        // text. A missing or empty map counts as a failed recognition.
                        Map resultMap = (Map)jsonObject.get("words_result");
                        if(resultMap == null || resultMap.size() == 0){//没有识别结果则提示失败
                            Toast.makeText(RegisterAcc_TwoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The recognised name and ID number fill only fields the user left blank,
                        // so typed values are kept. A missing label makes the cast map null here.
                        String nameStr = String.valueOf(((Map) resultMap.get("姓名")).get("words"));//获取姓名
                        if(nameET.getText().toString().trim().equals("")){
                            nameET.setText(nameStr);
                        }
                        String idStr = String.valueOf(((Map) resultMap.get("公民身份号码")).get("words"));//获取身份证号
                        if(idNum.getText().toString().trim().equals("")){
                            idNum.setText(idStr);
                        }
                    }
                }

                @Override
                public void onError(OCRError error) {
                    Toast.makeText(RegisterAcc_TwoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                    WeiboDialogUtils.closeDialog(loadDialog);
                }
            });
        }
    }
    /**
     * 获取百度ocr验证
     */
    private void ocrToken(){
        // Initialises the OCR SDK's token with the application context. A failure is silent, and
        // ocr_token stays null.
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                ocr_token = result.getAccessToken();
            }
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
            }
        }, getApplicationContext());
    }
    private void initAccessToken() {
        // Same token fetch as ocrToken, but a failure prints the stack trace and shows a toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                ocr_token = token;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Toast.makeText(mContext, "licence获取token失败", Toast.LENGTH_SHORT).show();
            }
        }, getApplicationContext());
    }

}
