/*
 * Runs a two-step ID card check before opening the borrower details screen. In step 1 a picked
 * photo of the card front goes to the OCR SDK, which yields the name and ID number. In step 2 the
 * back photo is sent, and its expiry date is checked against today. Separately, initView checks
 * the stored mobile number by prefix and, for other prefixes, fetches its province on a worker
 * thread. The step field decides which side is recognized, what submit checks and how back
 * navigation behaves, and submit in step 2 reads every result gathered so far.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.IDCardInfoExtractor;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CertificationActivity extends USSelectImageActivity implements TViewUpdate {
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.idImgView)
    ImageView idImgView;
    @BindView(R.id.slImageView)
    ImageView slImageView;
    @BindView(R.id.image_slBG)
    LinearLayout imageSlBG;
    @BindView(R.id.nameTV)
    EditText nameTV;
    @BindView(R.id.idNumET)
    EditText idNumET;
    @BindView(R.id.msgBG)
    LinearLayout msgBG;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    @BindView(R.id.titleMsg)
    TextView titleMsg;

    /**
     * Set in initView before ocrToken runs, because the OCR SDK instance is obtained with it.
     */
    private Context context = null;
    /**
     * Filled only by the success callback in ocrToken, so it stays null until that callback fires
     * or if token setup fails.
     */
    private String ocr_token;
    /**
     * Only 1 and 2 occur: submit moves it from 1 to 2, and both the back control and the back key
     * move it from 2 to 1.
     */
    private int step=1;//1为人像面识别，2为国徽面识别
    /**
     * Raw expiry text from the back side, empty until a step-2 scan finds it; submit in step 2
     * tests this for emptiness.
     */
    private String dateStr;
    private Boolean isOutTime=false;//身份证是否过期
    /**
     * Decided once in initView from the first three digits of the stored mobile number.
     */
    private Boolean phoneCanUse=true;//手机号能否使用

    private String userName;
    private String userIDNum;
    private  String mobile;
    /**
     * Written on the lookup's worker thread; stays null while the lookup is running, if it fails,
     * or when the prefix check skipped it.
     */
    private String phoneAddress;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_certification;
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

        parkPresent = new ParkPresent(this, this);
        yxPresent = new YX_present(this, this);
        // Requests the OCR token without waiting for it, so the screen becomes usable before the
        // token arrives.
        ocrToken();
        PreferenceUtils preferenceUtils= new PreferenceUtils();
        // Falls back to an empty string when no mobile number is stored.
        mobile= preferenceUtils.getPrefString(context,"mobile","");
        Log.d("申请贷款的手机号: ", mobile);

//        判断是否是虚拟号
        String mobile_3=mobile.substring(0,3);
        // For prefixes 165, 167, 170 and 171 no province lookup starts, so phoneAddress stays
        // null; any other prefix starts the lookup.
        if (mobile_3.equals("165")|mobile_3.equals("167")|mobile_3.equals("170")|mobile_3.equals("171")){
            phoneCanUse=false;
        }else{
            sendRequestWithOkHttp(getString(R.string.phone_segment_url)+mobile);
            phoneCanUse=true;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        txtTitle.setText("实名认证");
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String toast, int color) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @OnClick({R.id.bacBtn, R.id.idImgView, R.id.submitBtn})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bacBtn:
                // Returns to the front-side prompt instead of leaving; userName, userIDNum and
                // dateStr keep their values.
                if(step==2){
                    step=1;
                    imageSlBG.setVisibility(View.VISIBLE);
                    slImageView.setImageDrawable(getResources().getDrawable(R.mipmap.renzhengsl_2));
                    msgBG.setVisibility(View.GONE);
                    titleMsg.setText("点击识别身份证正面照片");
                    idImgView.setImageDrawable(getResources().getDrawable(R.mipmap.renzhenggh2));
                    submitBtn.setText("下一步");
                }else {
                    finish();
                }
                break;
            case R.id.idImgView:
                // Asks the picker for one image with OCR mode on; the pick is handled in
                // onSelectImageSuccessMultiple.
                ImagePicker.INSTANCE.initMultiple(this,true, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.submitBtn:
                // Step 1 checks the recognized ID number in order: present, valid format, age,
                // then province; the first failure shows a toast and stays in step 1.
                if(step==1){
                    if(StrUtils.isEmpty(userIDNum)){
                        ToastUtils.show("请上传身份证头像页进行识别");
                    }else {
                        if(!StrUtils.checkIdCard(userIDNum)){
                            ToastUtils.show("身份证号格式不正确");
                            return;
                        }
                        IDCardInfoExtractor ie = new IDCardInfoExtractor(userIDNum);
                            // Age 21 or 56 is rejected; ages 22 through 55 pass.
                            if(ie.getAge()<22||ie.getAge()>55){
                                ToastUtils.show("年龄不符合");
                                return;
                            }
                        if(ie.getProvince().equals("新疆")|ie.getProvince().equals("西藏")){
                            ToastUtils.show("当前业务不支持新疆,西藏地区，请谅解");
                            return;
                        }
                        // The only place step becomes 2; the views switch to the back-side prompt
                        // and the button to the finish label.
                        step=2;
                        imageSlBG.setVisibility(View.VISIBLE);
                        slImageView.setImageDrawable(getResources().getDrawable(R.mipmap.renzhengsl_1));
                        msgBG.setVisibility(View.GONE);
                        idImgView.setImageDrawable(getResources().getDrawable(R.mipmap.renzhenggh1));
                        titleMsg.setText("点击识别身份证背面照片");
                        submitBtn.setText("完成认证");
                    }
                }else {
                    // Step 2 checks, in order, that the back was recognized, the card is not
                    // expired, the phone prefix is allowed and the looked-up province is known and
                    // allowed; only then does it open BorrowersMsgActivity.
                    if (StrUtils.isEmpty(dateStr)){
                        ToastUtils.show("请上传身份证国徽页进行识别");
                    }else {
//                        已经超期了
                        if(isOutTime){
                            ToastUtils.show("对不起，您的身份证已失效");
                        }else {
                            if(!phoneCanUse){
                                ToastUtils.show("当前手机号为虚拟运营商");
                            }else if(StrUtils.isEmpty(phoneAddress)||phoneAddress.equals("新疆")||phoneAddress.equals("西藏")){
                                ToastUtils.show("当前业务不支持新疆,西藏地区，请谅解");
                            }else {
                                Intent intent=new Intent();
                                intent.setClass(this,BorrowersMsgActivity.class);
                                intent.putExtra("name",userName);
                                intent.putExtra("idNum",userIDNum);
                                intent.putExtra("phoneNum",mobile);
                                intent.putExtra("isRegist","1");
                                startActivity(intent);
                            }
                        }

                    }
                }
                break;
        }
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
    public void onSelectImageSuccessMultiple(List<USSImage> images) {
        super.onSelectImageSuccessMultiple(images);
        List<String> selStrs = new ArrayList<>();
        for(int i=0;i<images.size();i++){
            selStrs.add(String.valueOf(images.get(i).getOriginalPath()));
        }
        loadDialog = WeiboDialogUtils
                .createLoadingDialog(this, "身份证扫描中...");
        // Only element 0 is read, so the list must not be empty; the picker was asked for exactly
        // one image.
        Bitmap bmap = BitmapFactory.decodeFile(String.valueOf(images.get(0).getCompressPath()));
        idImgView.setImageBitmap(bmap);
        idImgView.setScaleType(ImageView.ScaleType.FIT_XY);
        idImgView.setAdjustViewBounds(true);
        String Oside="front";
        if(step==1){
            Oside="front";
        }else {
            Oside="back";
        }

//        进行识别
        idCard(120,-1,null, String.valueOf(images.get(0).getCompressPath()),Oside);
    }

    /**
     * Sets up the OCR SDK's access token; success stores the token string, and an error is
     * ignored.
     */
    private void ocrToken(){
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                ocr_token=accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {

            }
        }, getApplicationContext());
    }

//    进行身份证识别
    private void idCard(int requestCode, int resultCode, Intent data, String path, String idCardSide){
        // Runs only when requestCode is 120 and resultCode is RESULT_OK; other values skip
        // recognition entirely.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(path));
            // 设置身份证正反面
            param.setIdCardSide(idCardSide);
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像压缩质量
            param.setImageQuality(20);
            // Both callbacks close the loading dialog first. Fields are read from the raw JSON's
            // words_result map, keyed by the card's Chinese field labels.
            OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult idCardResult) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                    if (idCardResult != null){
                        String json_1= idCardResult.getJsonRes();
                        Object jsonObject = JSONObject.parse(json_1);
                        Map<String,Object> data =(Map<String,Object>)jsonObject;
                        Map<String,Map<String,Object>> wordsR =(Map<String,Map<String,Object>>)data.get("words_result");
                        // step is read when the result arrives, not when the request was sent.
                        if(step==1){
                            String nameTVStr = wordsR.get("姓名")==null?"":String.valueOf(wordsR.get("姓名").get("words"));
                            String idNumStr = wordsR.get("公民身份号码")==null?"":String.valueOf(wordsR.get("公民身份号码").get("words"));
                            // If either field is missing the scan counts as failed and the upload
                            // panel stays visible.
                            if(StrUtils.isEmpty(nameTVStr)||StrUtils.isEmpty(idNumStr)){
                                Toast.makeText(CertificationActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                                imageSlBG.setVisibility(View.VISIBLE);
                                msgBG.setVisibility(View.GONE);
                            }else {
                                nameTV.setText(nameTVStr);
                                userName=nameTVStr;
                                idNumET.setText(idNumStr);
                                userIDNum=idNumStr;
                                imageSlBG.setVisibility(View.GONE);
                                msgBG.setVisibility(View.VISIBLE);
                                submitBtn.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // If the expiry field is missing, dateStr keeps its earlier value,
                            // which is empty unless a previous back scan succeeded.
                            Map<String,Object> end_time =wordsR.get("失效日期");
                            if(end_time==null){
                                Toast.makeText(CertificationActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            dateStr= String.valueOf(end_time.get("words"));
                            String currentDate=DateUtils.getCurrentYMDDate();
                            // A timeCompare result of 3 marks the card expired and any other
                            // result clears the flag, so a rescan can change it either way.
                            int result=DateUtils.timeCompare(dateStr,currentDate);
                            if(result==3){
                                isOutTime=true;
                            }else {
                                isOutTime=false;
                            }
                        }
                    }
                }
                @Override
                public void onError(OCRError ocrError) {
                    WeiboDialogUtils.closeDialog(loadDialog);
                    Toast.makeText(CertificationActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                    // Only step 1 resets the panels and hides submit on error; step 2 leaves the
                    // screen as it was.
                    if(step==1){
                        imageSlBG.setVisibility(View.VISIBLE);
                        msgBG.setVisibility(View.GONE);
                        submitBtn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

//    获取手机号归属地：通过该接口可获取运营商和手机归属地
//    发起网络请求进行手机号校验
    private void sendRequestWithOkHttp(final String address) {
        // This dialog is separate from loadDialog, so the lookup and the OCR scan close their own
        // dialogs.
        loadDialog1 = WeiboDialogUtils
                .createLoadingDialog(this, "加载中...");
        // The blocking OkHttp call runs on a new thread; on success parseJSONWithJSONObject closes
        // loadDialog1, and on failure the catch block closes it, both on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(address).build();
                    Response response=client.newCall(request).execute();
                    String responseData = response.body().string();
                    parseJSONWithJSONObject(responseData);
                } catch (Exception e) {
                    WeiboDialogUtils.closeDialog(loadDialog1);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread. Everything before the first '{' is dropped, then "province" is
     * read; for example 'abc{"province":"P"}' is cut at index 3 and gives "P".
     */
    private void parseJSONWithJSONObject(String responseData){
        WeiboDialogUtils.closeDialog(loadDialog1);
        try {
            int braceIndex = responseData.indexOf("{");
            String jsonStr=responseData.substring(braceIndex);
            // When there is no '{', indexOf returns -1 and substring throws; the exception is
            // caught below and phoneAddress is left as it was.
            Object jsonObject = JSONObject.parse(jsonStr);
            Map<String,Object> data =(Map<String,Object>)jsonObject;
            // A missing key sets null; a non-string value throws ClassCastException, which is
            // caught below.
            phoneAddress = (String) data.get("province");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the back control: step 2 returns to step 1 and step 1 finishes the activity; other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(step==2){
                step=1;
                imageSlBG.setVisibility(View.VISIBLE);
                slImageView.setImageDrawable(getResources().getDrawable(R.mipmap.renzhengsl_2));
                msgBG.setVisibility(View.GONE);
                titleMsg.setText("点击识别身份证正面照片");
                idImgView.setImageDrawable(getResources().getDrawable(R.mipmap.renzhenggh2));
                submitBtn.setText("下一步");
            }else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
