/*
 * Runs the second registration step: the user picks driver or vehicle-owner mode, uploads an ID
 * card photo, a licence photo and an avatar, then submits them for verification. Each picked photo
 * is uploaded through the presenter, and its reply arrives in setViewContent with what 2. The
 * activity then sends the local compressed file to Baidu OCR and keeps the recognised names. On
 * submit, the typed name is compared with both recognised names to choose automatic or manual
 * review before the presenter's driverCheck call. The shared fields clickType and typeInt tie
 * these steps together, so clickType must be set before the picker opens.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.FileUtil;
import com.obbeLio.AndroidApp.utils.LogUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter replies come through TViewUpdate, and only setViewContent acts on them, dispatching on
 * Message.what: 0 prefills from existing user info, 1 means the submit was accepted, 2 means an
 * image was uploaded, 4 is ignored, and any other value carries an error text in obj.
 */
public class NewRegisterAcc_twoActivity extends USSelectImageActivity implements TViewUpdate {

    private Context mContext = null;
    private TextView submitBtn,sijiName,certificateTV,sijiTV,czTV;
    private LinearLayout sijiBtn,czBtn;
    private ImageView addIdCard,addDriv,iconImg;
    private EditText nameEd,idET;

    /**
     * Review state sent with driverCheck: 3 when the typed name matches both OCR names, 1 when the
     * user confirms manual review. The 2 set by a prefill is replaced on every submit, because
     * both submit paths assign this field before calling driverCheck.
     */
    Integer userTypeState;
    /**
     * Besides labels, hints and toast texts, this value picks which licence OCR runs and which
     * driverCheck argument carries licenseImg.
     */
    private Integer typeInt = 2;//1车主，2司机
    /**
     * Slot the next picked photo fills: 0 ID card, 1 driving licence, 2 vehicle licence, 3 avatar.
     * Both the selection callback and the later upload reply read it, so changing it while an
     * upload is pending sends the reply to the new slot.
     */
    private Integer clickType;
    private View sijiLine,czLine;
    /**
     * The URL fields cardImgStr, licenseImg and iconImgStr hold uploaded server addresses that are
     * sent on submit. cardImgFile and licenseFile hold local compressed paths fed to OCR. idName,
     * idNumStr and licenseName hold OCR results and are empty until recognition succeeds.
     */
    private String cardImgStr = "",licenseImg = "",iconImgStr = "",cardImgFile = "",licenseFile = "",idName = "",idNumStr = "",licenseName = "";
    private Boolean isSucc = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_newregister_two;

    }
    @Override
    protected void initView() {
        mContext = this;
        // The presenter must exist before viewState, which may call appuserInfo on it.
        parkPresent = new ParkPresent(this, this);
        findViewByID();
        // Runs after the views are bound, because it may recolour tabs and set hints.
        viewState();
        // The token is requested up front so it is ready by the time the first upload reply starts
        // OCR.
        ocrToken();
    }

    @Override
    protected void initTitle() {
        TextView title = findViewById(R.id.txtTitle);
        title.setText("注册");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaving the registration screen through the title back button also stops JPush
                // for this context.
                JPushInterface.stopPush(mContext);//停止推送
                finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    //初始化数据
    @Override
    protected void initData(Bundle intentExras) {
    }
    //点击事件
    @Override
    protected void initListener() {
        //司机
        sijiBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sijiTV.setTextColor(getResources().getColor(R.color.gree_color));
                sijiLine.setBackgroundColor(getResources().getColor(R.color.gree_color));
                czTV.setTextColor(getResources().getColor(R.color.text_color));
                czLine.setBackgroundColor(getResources().getColor(R.color.line_color));
                sijiName.setText("司机姓名");
                SpannableString  spanString = new SpannableString("请输入司机姓名");
                nameEd.setHint(spanString);
                certificateTV.setText("驾驶证主页（1张）");
                // Switching role drops both document photos and their OCR names, so a submit must
                // use photos picked under the new role. The avatar URL, idNumStr and the typed ID
                // number are kept.
                typeInt = 2;
                cardImgStr = "";
                addIdCard.setImageDrawable(getResources().getDrawable(R.mipmap.addpic));
                licenseImg = "";
                addDriv.setImageDrawable(getResources().getDrawable(R.mipmap.addpic));
                cardImgFile = "";
                licenseFile = "";
                idName = "";
                licenseName = "";
            }
        });
        //车主
        czBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                czTV.setTextColor(getResources().getColor(R.color.gree_color));
                czLine.setBackgroundColor(getResources().getColor(R.color.gree_color));
                sijiTV.setTextColor(getResources().getColor(R.color.text_color));
                sijiLine.setBackgroundColor(getResources().getColor(R.color.line_color));
                sijiName.setText("车主姓名");
                SpannableString  spanString = new SpannableString("请输入车主姓名");
                nameEd.setHint(spanString);
                certificateTV.setText("行驶证主页（1张）");
                // Same reset as the driver tab, with owner labels and typeInt 1.
                typeInt = 1;
                cardImgStr = "";
                addIdCard.setImageDrawable(getResources().getDrawable(R.mipmap.addpic));
                licenseImg = "";
                addDriv.setImageDrawable(getResources().getDrawable(R.mipmap.addpic));
                cardImgFile = "";
                licenseFile = "";
                idName = "";
                licenseName = "";
            }
        });
        //上传身份证照片
        addIdCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks the ID card slot before the picker opens; without it the upload reply
                // would update whichever slot was chosen last.
                clickType = 0;
                ImagePicker.INSTANCE.initMultiple(NewRegisterAcc_twoActivity.this,1);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });
        //上传驾驶证照片
        addDriv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The licence slot depends on the current role: a driver gets 1 (driving licence
                // OCR), an owner gets 2 (vehicle licence OCR).
                if (typeInt == 2){
                    clickType = 1;
                }else {
                    clickType = 2;
                }
                ImagePicker.INSTANCE.initMultiple(NewRegisterAcc_twoActivity.this,1);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });
        //上传个人头像
        iconImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Avatar slot: no OCR runs for it, and the upload reply only shows the image and
                // closes the upload dialog.
                clickType = 3;
                ImagePicker.INSTANCE.initMultiple(NewRegisterAcc_twoActivity.this,1);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });
        //提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in the order name, ID photo, licence photo and stop at the first
                // failure with a role-specific toast. They only test that upload URLs are set, not
                // that OCR succeeded.
                if (nameEd.getText().toString().trim().isEmpty()){
                    if (typeInt == 2){
                        ToastUtils.show("请输入司机姓名");
                    }else {
                        ToastUtils.show("请输入车主姓名");
                    }
                    return;
                }
                if (cardImgStr.isEmpty()){
                    ToastUtils.show("请上传身份证照片");
                    return;
                }
                if (licenseImg.isEmpty()){
                    if (typeInt == 2){
                        ToastUtils.show("请上传驾驶证照片");
                    }else {
                        ToastUtils.show("请上传行驶证照片");
                    }
                    return;
                }
                //判断姓名和用户输入的姓名是否一致
                if (nameEd.getText().toString().trim().equals(idName) && nameEd.getText().toString().trim().equals(licenseName)){
                    userTypeState = 3;
                    // For an owner, licenseImg goes in the argument after the empty string; for a
                    // driver, it goes before it. The dialog's confirm button repeats this same
                    // branching.
                    if (typeInt == 1){
                        loadDialog1 = WeiboDialogUtils.createLoadingDialog(NewRegisterAcc_twoActivity.this,"加载中...");
                        parkPresent.driverCheck(mContext,typeInt,userTypeState,nameEd.getText().toString().trim(),"",licenseImg,cardImgStr,iconImgStr,idET.getText().toString().trim());
                    }else {
                        loadDialog1 = WeiboDialogUtils.createLoadingDialog(NewRegisterAcc_twoActivity.this,"加载中...");
                        parkPresent.driverCheck(mContext,typeInt,userTypeState,nameEd.getText().toString().trim(),licenseImg,"",cardImgStr,iconImgStr,idET.getText().toString().trim());
                    }
                }else {
                    userTypeState = 1;
                    showDialog(typeInt);
                }




            }
        });
    }
    //显示界面
    @Override
    public void setViewShow(Message msg) {

    }
    //隐藏界面
    @Override
    public void setViewHide(Message msg) {

    }//跳转到下一页
    @Override
    public void viewGoNext(Message msg) {

    }
    //跳转到上一页
    @Override
    public void viewToBack(Message msg) {

    }

    //弹出toast
    @Override
    public void setToastShow(String msg, int flag) {

    }
    //界面显示数据
    @Override
    public void setViewDataChange(Message msg) {

    }
    @Override
    public void setViewContent(Message msg) {
        // Every reply closes the loading dialogs used for the user-info load and for submit. The
        // upload dialog is closed only in the branches below or by the OCR callbacks.
        if (loadDialog1 != null){
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (loadDialog2 != null){
            WeiboDialogUtils.closeDialog(loadDialog2);
        }

        if (msg.what == 0){
            Map<String,Object> map = (Map<String, Object>) msg.obj;
            userTypeState = 2;
            // companyId "1" selects the owner layout. Any other value, including the text "null"
            // from a missing key, selects the driver layout.
            if (String.valueOf(map.get("companyId")).equals("1")){
                czTV.setTextColor(getResources().getColor(R.color.gree_color));
                czLine.setBackgroundColor(getResources().getColor(R.color.gree_color));
                sijiTV.setTextColor(getResources().getColor(R.color.text_color));
                sijiLine.setBackgroundColor(getResources().getColor(R.color.line_color));
                sijiName.setText("车主姓名");
                // String.valueOf never returns null and turns a missing name into the text "null",
                // so the last test is the one that filters out an absent value.
                if ((String.valueOf(map.get("name")) != null) && (!String.valueOf(map.get("name")).equals(""))&& (!String.valueOf(map.get("name")).equals("null"))){
                    nameEd.setText(String.valueOf(map.get("name")));
                }else {
                    SpannableString  spanString = new SpannableString("请输入车主姓名");
                    nameEd.setHint(spanString);
                }
                certificateTV.setText("行驶证主页（1张）");
                typeInt = 1;

            }else {
                sijiTV.setTextColor(getResources().getColor(R.color.gree_color));
                sijiLine.setBackgroundColor(getResources().getColor(R.color.gree_color));
                czTV.setTextColor(getResources().getColor(R.color.text_color));
                czLine.setBackgroundColor(getResources().getColor(R.color.line_color));
                sijiName.setText("司机姓名");
                if ((String.valueOf(map.get("name")) != null) && (!String.valueOf(map.get("name")).equals(""))&& (!String.valueOf(map.get("name")).equals("null"))){
                    nameEd.setText(String.valueOf(map.get("name")));
                }else {
                    SpannableString  spanString = new SpannableString("请输入司机姓名");
                    nameEd.setHint(spanString);
                }
                certificateTV.setText("驾驶证主页（1张）");
                typeInt = 2;
            }

            // These URLs are reused on submit without a new upload; a missing key yields "null",
            // which is non-empty and passes the submit checks. The OCR names stay empty here, so a
            // prefilled form reaches the manual-review dialog unless the photos are picked again.
            cardImgStr = String.valueOf(map.get("cardImg"));
            licenseImg = String.valueOf(map.get("licenseImg"));
            iconImgStr = String.valueOf(map.get("myImg"));
            // One options object serves all three images: addpic while loading, defaulticon if
            // loading fails.
            RequestOptions option1 = new RequestOptions().placeholder(R.mipmap.addpic);
            Glide.with(this).load(licenseImg).apply(option1.error(R.mipmap.defaulticon)).into(addDriv);
            Glide.with(this).load(cardImgStr).apply(option1.error(R.mipmap.defaulticon)).into(addIdCard);
            Glide.with(this).load(iconImgStr).apply(option1.error(R.mipmap.defaulticon)).into(iconImg);
        }else if (msg.what == 1){
            Map<String,Object> map = (Map<String, Object>) msg.obj;

            // Submit accepted: opens the review status screen with an empty refuse reason and
            // remarks and type "0", then finishes so Back does not return to this form.
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setClass(NewRegisterAcc_twoActivity.this, ReviewStateActivity.class);
            Map<String,Object> myMap = new HashMap<String,Object>();
            i.putExtra("class", "NewRegisterAcc_twoActivity");
            myMap.put("refuseReason", "");
            myMap.put("remarks", "");
            myMap.put("type", "0");
            i.putExtra("myMap",(Serializable)myMap);
            startActivity(i);
            finish();

        }else if (msg.what == 2){
            Map<String,Object> map = (Map<String, Object>) msg.obj;
            // The upload reply carries the URL list under "img", and only its first entry is used.
            List<String> list = (List<String>) map.get("img");
            if (clickType == 0){
                RequestOptions option = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this).load(String.valueOf(list.get(0))).apply(option.error(R.mipmap.defaulticon)).into(addIdCard);

                cardImgStr = list.get(0).toString();
                // The arguments 120 and -1 pass the OCR guard, since Activity.RESULT_OK is -1. OCR
                // reads the local file stored by the selection callback, not the URL, and its
                // callback closes the still-open upload dialog.
                idCard(120,-1, null,cardImgFile);//身份证OCR识别
            }else if (clickType == 1){
                RequestOptions option = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this).load(String.valueOf(list.get(0))).apply(option.error(R.mipmap.defaulticon)).into(addDriv);
                licenseImg = list.get(0).toString();
                // Driving licence: recognition fills licenseName from the local file saved for
                // slot 1.
                recDrivingLicense(120, -1, null,licenseFile);//驾驶证
            }else if (clickType == 2){
                RequestOptions option = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this).load(String.valueOf(list.get(0))).apply(option.error(R.mipmap.defaulticon)).into(addDriv);
                licenseImg = list.get(0).toString();
                // Vehicle licence: VehicleLicense also closes the upload dialog itself if its
                // guard fails.
                VehicleLicense(120, -1, null,licenseFile);//行驶证
            }else if (clickType == 3){
                // The avatar has no OCR step to close the upload dialog, so it is closed here.
                if (loadDialog != null){
                    WeiboDialogUtils.closeDialog(loadDialog);
                }
                RequestOptions option = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this).load(String.valueOf(list.get(0))).apply(option.error(R.mipmap.defaulticon)).into(iconImg);

                iconImgStr = list.get(0).toString();
            }

        }else if (msg.what == 4){

        }else {
            // Error reply: closes the upload dialog and shows obj as text, so obj must be non-null
            // here.
            if (loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            ToastUtils.show(msg.obj.toString());
        }
    }


    //照片选择回调
    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> result) {
        super.onSelectImageSuccessMultiple(result);

        // Every selected image's compressed path is uploaded, while only the first is kept for
        // OCR.
        List<String> filePath = new ArrayList<String>();
        for (int i=0;i<result.size();i++){
            filePath.add(String.valueOf(result.get(i).getCompressPath()));
        }

        // Slot 3 stores no local path because the avatar is not recognised.
        if (clickType == 0){
            cardImgFile = String.valueOf(result.get(0).getCompressPath());
        }else if (clickType == 1){
            licenseFile = String.valueOf(result.get(0).getCompressPath());
        }else if (clickType ==2){
            licenseFile = String.valueOf(result.get(0).getCompressPath());
        }
        // This dialog stays open until the OCR callback, the avatar branch or the error branch of
        // setViewContent closes it.
        loadDialog = WeiboDialogUtils.createLoadingDialog(NewRegisterAcc_twoActivity.this,"照片上传中...");
        parkPresent.upLoadImgs(this,filePath);
        LogUtils.i("图片地址",result.get(0).getCompressPath());
    }

    //初始化组件
    private void findViewByID() {
        sijiBtn = (LinearLayout) findViewById(R.id.sijiBtn);
        sijiTV = (TextView) findViewById(R.id.sijiTV);
        sijiLine = findViewById(R.id.sijiLine);
        czBtn = (LinearLayout) findViewById(R.id.czBtn);
        czTV = (TextView) findViewById(R.id.czTV);
        czLine = findViewById(R.id.czLine);
        sijiName = (TextView) findViewById(R.id.sijiName);
        nameEd = (EditText) findViewById(R.id.nameEd);
        idET = (EditText) findViewById(R.id.idET);
        addIdCard = (ImageView) findViewById(R.id.addIdCard);
        certificateTV = (TextView) findViewById(R.id.certificateTV);
        addDriv = (ImageView) findViewById(R.id.addDriv);
        iconImg = (ImageView) findViewById(R.id.iconImg);
        submitBtn = (TextView) findViewById(R.id.submitBtn);
    }

    //页面状态判断
    private void viewState(){
        // A null type keeps the field defaults (driver, typeInt 2). "1" sets the driver layout
        // explicitly. Any other value fetches existing user info, and its what-0 reply prefills
        // the form.
        String type =  (String) getIntent().getSerializableExtra("type");
        if (type == null){
            return;
        }
        if (!type.equals("1")){

            loadDialog1 = WeiboDialogUtils.createLoadingDialog(NewRegisterAcc_twoActivity.this,"加载中...");
            parkPresent.appuserInfo(mContext);
        }else {
            sijiTV.setTextColor(getResources().getColor(R.color.gree_color));
            sijiLine.setBackgroundColor(getResources().getColor(R.color.gree_color));
            czTV.setTextColor(getResources().getColor(R.color.text_color));
            czLine.setBackgroundColor(getResources().getColor(R.color.line_color));
            sijiTV.setText("司机姓名");
            SpannableString  spanString = new SpannableString("请输入司机姓名");
            nameEd.setHint(spanString);
            certificateTV.setText("驾驶证主页（1张）");
            typeInt = 2;
        }
    }

    /**
     * 获取OCR token
     */
    private void ocrToken(){
        // The token is stored in ocr_token; failures are ignored here, unlike initAccessToken,
        // which shows a toast.
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                ocr_token = token;
            }

            @Override
            public void onError(OCRError error) {

            }
        }, getApplicationContext());
    }

    private String ocr_token;
    /**
     * Same token request with an error toast, called again after a permission grant.
     */
    private void initAccessToken() {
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

    /**
     * 以license文件方式初始化
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked: granted re-requests the token, anything else
        // asks for the camera permission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken();
        } else {
            Toast.makeText(getApplicationContext(), "需要打开相机权限", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; OCR is started from the upload replies, not from here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //行驶证
    private void VehicleLicense(int requestCode, int resultCode, Intent data,String pathStr) {
        // The callers pass 120 and -1, so the recognition branch is taken; the else branch only
        // closes the upload dialog.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            OcrRequestParams param = new OcrRequestParams();
            File cardFile = new File(pathStr);
            param.setImageFile(cardFile);
            OCR.getInstance(mContext).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                    Log.d("onResult:------- ", result.getJsonRes());
                    String aws = result.getJsonRes();
                    // The fastjson-parsed reply keeps fields under "words_result", keyed by label.
                    // The owner field's "words" value becomes licenseName.
                    Map jsO = (Map) JSONObject.parse(aws);
                    Map map = (Map) jsO.get("words_result");
                    // With no fields, licenseName is cleared so the submit name check fails and
                    // leads to the manual-review dialog.
                    if (map==null||map.size()==0){
                        licenseName = "";
                        Toast.makeText(NewRegisterAcc_twoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map map1 = (Map) map.get("所有人");
                    licenseName = String.valueOf(map1.get("words"));//行驶证上的姓名

                }
                @Override
                public void onError(OCRError error) {
                    // An SDK error leaves licenseName as it was, so a name from an earlier
                    // successful pick in the same role still counts.
                    Toast.makeText(NewRegisterAcc_twoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                    WeiboDialogUtils.closeDialog(loadDialog);
                }
            });
        }else {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
    }

    //身份证
    private void idCard(int requestCode, int resultCode, Intent data,String pathStr) {
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            IDCardParams param = new IDCardParams();
            File file = new File(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
            param.setImageFile(new File(pathStr));
            // Recognises the front side with direction detection on and image quality 20, reading
            // the local compressed file.
            param.setIdCardSide("front");
            param.setDetectDirection(true);
            param.setImageQuality(20);

            OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                    if (result != null) {
                        String log = result.getJsonRes().toString();
                        Map jsObj = (Map) JSONObject.parse(log);
                        Map<String,Object> map = (Map<String, Object>) jsObj.get("words_result");
                        // With no fields, idName is cleared so the submit name check fails and
                        // leads to the manual-review dialog.
                        if (map==null||map.size()==0){
                            //如果身份证识别失败或无结果返回时
                            idName = "";//身份证姓名
                            Toast.makeText(NewRegisterAcc_twoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map<String,Object> map_name = (Map<String, Object>) map.get("姓名");
                        // Name and ID number are read from the "words" entries of their labelled
                        // fields.
                        idName = String.valueOf(map_name.get("words"));//身份证上的姓名
                        Map<String,Object> map_number = (Map<String, Object>) map.get("公民身份号码");
                        idNumStr = String.valueOf(map_number.get("words"));//身份证上的号码
                        // The recognised number fills the ID field only when it is empty, so a
                        // number the user typed is kept.
                        if (idET.getText().toString().trim().equals("")){
                            idET.setText(idNumStr);
                        }
                    }
                }
                @Override
                public void onError(OCRError error) {
                    Toast.makeText(NewRegisterAcc_twoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                    WeiboDialogUtils.closeDialog(loadDialog);
                }
            });

        }
    }

    // 调用驾驶证识别sdk
    public void recDrivingLicense(int requestCode, int resultCode, Intent data,String strPath) {
        // Same guard as the other recognisers; the callers pass 120 and -1.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            OcrRequestParams param = new OcrRequestParams();
            File cardFile = new File(strPath);
            param.setImageFile(cardFile);
            OCR.getInstance(mContext).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                    Log.d("onResult:------- ", result.getJsonRes());
                    String aws = result.getJsonRes();
                    Map jsO = (Map) JSONObject.parse(aws);
                    Map map = (Map) jsO.get("words_result");
                    if (map==null||map.size()==0){
                        licenseName = "";
                        Toast.makeText(NewRegisterAcc_twoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The driver's name field becomes licenseName for the submit comparison.
                    Map map1 = (Map) map.get("姓名");
                    licenseName = String.valueOf(map1.get("words"));//驾驶证上的姓名

                }
                @Override
                public void onError(OCRError error) {
                    // An SDK error leaves licenseName unchanged and closes the upload dialog.
                    Toast.makeText(NewRegisterAcc_twoActivity.this,"识别失败",Toast.LENGTH_SHORT).show();
                    WeiboDialogUtils.closeDialog(loadDialog);
                }
            });
        }
    }
    /*姓名与证件上的不一致时弹出框*/
    public void showDialog(Integer type) {
        // Confirms a manual-review submit after a name mismatch; the message text and the argument
        // order follow the typeInt field.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.alert_twobtnview, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(contentView).create();
        // Not cancelable, so the user must pick a button: left only dismisses, right submits with
        // the userTypeState already set to 1.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTV = contentView.findViewById(R.id.titleTV);
        TextView contentTV = contentView.findViewById(R.id.contentTV);
        TextView rightBtn = contentView.findViewById(R.id.rightBtn);
        TextView leftBtn = contentView.findViewById(R.id.leftBtn);
        contentTV.setText("身份证（"+(typeInt == 2?"驾驶证":"行驶证")+"）识别失败，如继续提交则需要人工审核，审核时间需要3-5个工作日。");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (typeInt == 1){
                    loadDialog1 = WeiboDialogUtils.createLoadingDialog(NewRegisterAcc_twoActivity.this,"加载中...");
                    parkPresent.driverCheck(mContext,typeInt,userTypeState,nameEd.getText().toString().trim(),"",licenseImg,cardImgStr,iconImgStr,idET.getText().toString().trim());
                }else {
                    loadDialog1 = WeiboDialogUtils.createLoadingDialog(NewRegisterAcc_twoActivity.this,"加载中...");
                    parkPresent.driverCheck(mContext,typeInt,userTypeState,nameEd.getText().toString().trim(),licenseImg,"",cardImgStr,iconImgStr,idET.getText().toString().trim());
                }
            }
        });

        dialog.show();
        // Width is five sixths of the screen, with integer division first: 1080 px gives 1080/6 =
        // 180, times 5 = 900 px.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext)/6*5, LinearLayout.LayoutParams.WRAP_CONTENT);
    }



}
