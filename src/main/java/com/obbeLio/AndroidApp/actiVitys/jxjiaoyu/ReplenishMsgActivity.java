/*
 * Collects identity documents for the current user. Each tap on one of six image slots records
 * which slot is active and opens a single-image picker, and the picked file is uploaded through
 * ParkPresent. The ID card photo page and the licence front are first read by BaiDuOCRClass, and
 * only then uploaded. Upload and submit replies come back asynchronously into setViewContent,
 * which sends an upload address to the slot held in the shared type field. Submit needs the four
 * card and licence addresses plus matching recognised names and numbers, then sends the joined
 * addresses through updateInfo; on success it saves completion data per user and closes.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.ORC_Baidu.BaiDuOCRClass;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.LogUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen driven by the picker callback from USSelectImageActivity and by the TViewUpdate callbacks
 * ParkPresent delivers; among the latter, only setViewContent carries logic.
 */
public class ReplenishMsgActivity extends USSelectImageActivity implements TViewUpdate {
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userNumber)
    TextView tvUserNumber;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.idCard_back)
    ImageView idCardBack;
    @BindView(R.id.idCard_backBG)
    LinearLayout idCardBackBG;
    @BindView(R.id.idCard)
    ImageView idCard;
    @BindView(R.id.idCardBG)
    LinearLayout idCardBG;
    @BindView(R.id.driverImg)
    ImageView driverImg;
    @BindView(R.id.driverBG)
    LinearLayout driverBG;
    @BindView(R.id.driverImg_back)
    ImageView driverImgBack;
    @BindView(R.id.zgzImg)
    ImageView zgzImg;
    @BindView(R.id.zgzBG)
    LinearLayout zgzBG;
    @BindView(R.id.headerImg)
    ImageView headerImg;
    @BindView(R.id.headerBG)
    LinearLayout headerBG;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    
    /**
     * Assigned in initTitle and used by the OCR callbacks and the SPUtil writes, so those paths
     * rely on initTitle having already run.
     */
    private Context context=null;
    /**
     * Read from the preference key "ID" in initView and used as the prefix of every SPUtil key
     * written on success; for example, userID "42" gives the key "42isFinishMsg".
     */
    private String userID;

    /**
     * Local compressed path of the last picked ID card photo page, kept so it can be saved under
     * userID+"idCardFile" once submit succeeds.
     */
    private String idCard_backFile;
    /**
     * Active slot: 1 ID card photo page, 2 ID card emblem side, 3 licence front, 4 licence
     * secondary page, 5 zgz image, 6 header image. It is read again when the picker and upload
     * replies arrive, so the latest tap decides where a reply lands.
     */
    private int type;
    /**
     * Each ...Url field is emptied when its image is picked and holds the uploaded address once the
     * upload result arrives. An empty value, as after a failed upload, means the slot is missing.
     */
    private String idCard_backUrl;
    private String idCardUrl;
    private String zgzUrl;
    private String headerUrl;
    private String driverUrl;
    private String driver_backUrl;
    /**
     * Rebuilt on every uploadMsg call in a fixed order: photo page then emblem side for the card
     * list, and front then secondary page for the licence list.
     */
    private List<String> cardImgList=new ArrayList<>();
    private List<String> driverImgList=new ArrayList<>();
    /**
     * Filled from OCR results. All four start as "" and go back to "" when recognition fails, and
     * submit requires the name and the number to match between the two documents.
     */
    private String idCard_Name="";
    private String idCard_ID="";
    private String driver_Name="";
    private String driver_ID="";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_replenish_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // The presenter reports back through this activity's TViewUpdate methods. The panel
        // showing the recognised identity stays hidden until OCR of the ID card succeeds.
        parkPresent=new ParkPresent(this,this);
        lyBg.setVisibility(View.GONE);
        PreferenceUtils preferenceUtils=new PreferenceUtils();
        userID = preferenceUtils.getPrefString(this, "ID", "");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        context=this;
        txtTitle.setText("补充资料信息");
    }

    @Override
    public void setViewContent(Message message) {
        // The loading dialog is dismissed for every reply, including what 0, which does nothing
        // else.
        promptDialog.dismiss();


        if (message.what==0){

        }else if (message.what==1) {
            // Reply to updateInfo: marks the user's material as finished and keeps the ID card
            // file path, name and number under keys prefixed with userID, then closes the screen.
            ToastUtils.show("资料补充成功，请进行继续教育培训");
            SPUtil.put(context,userID+"isFinishMsg",true);
            SPUtil.put(context,userID+"idCardFile",idCard_backFile);
            SPUtil.put(context,userID+"idCardName",idCard_Name);
            SPUtil.put(context,userID+"idCardNumber",idCard_ID);

            finish();
        }else if (message.what==2){
            // Upload reply: the map's "img" list holds the uploaded addresses. Only the first
            // entry is used, since each pick allows a single image.
            Map<String,Object> map= (Map<String, Object>) message.obj;
            List<String>imgArray= (List<String>) map.get("img");
            // The target view is chosen by the current type. Slot 1 uses the add_img1 placeholder
            // for both loading and error, while the other slots use add_img.
            if (type==1){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.add_img1);
                Glide.with(this).load(String.valueOf(imgArray.get(0))).apply(options.error(R.mipmap.add_img1)).into(idCardBack);
                idCard_backUrl=imgArray.get(0).toString();
            }else if (type==2){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.add_img);
                Glide.with(this).load(String.valueOf(imgArray.get(0))).apply(options.error(R.mipmap.add_img)).into(idCard);
                idCardUrl=imgArray.get(0).toString();
            }else if (type==3){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.add_img);
                Glide.with(this).load(String.valueOf(imgArray.get(0))).apply(options.error(R.mipmap.add_img)).into(driverImg);
                driverUrl=imgArray.get(0).toString();

            }else if (type==4) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.add_img);
                Glide.with(this).load(String.valueOf(imgArray.get(0))).apply(options.error(R.mipmap.add_img)).into(driverImgBack);
                driver_backUrl = imgArray.get(0).toString();
            }else if (type==5){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.add_img);
                Glide.with(this).load(String.valueOf(imgArray.get(0))).apply(options.error(R.mipmap.add_img)).into(zgzImg);
                zgzUrl=imgArray.get(0).toString();
            }else if (type==6){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.add_img);
                Glide.with(this).load(String.valueOf(imgArray.get(0))).apply(options.error(R.mipmap.add_img)).into(headerImg);
                headerUrl=imgArray.get(0).toString();
            }


        }else {
            // Any other what value is treated as a failure, and its obj text is shown.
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
    public void setToastShow(String str,int stauts) {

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
     * Image slots set type and open the shared picker for one image with the OCR flag on; the
     * picked file comes back in onSelectImageSuccessMultiple.
     */
    @OnClick({R.id.bacBtn, R.id.idCard_back, R.id.idCard, R.id.driverImg, R.id.driverImg_back,R.id.zgzImg, R.id.headerImg,R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.idCard_back:
                type=1;
                ImagePicker.INSTANCE.initMultiple(this, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.idCard:
                type=2;
                ImagePicker.INSTANCE.initMultiple(this, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.driverImg:
                type=3;
                ImagePicker.INSTANCE.initMultiple(this, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.driverImg_back:
                type=4;
                ImagePicker.INSTANCE.initMultiple(this, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.zgzImg:
                type=5;
                ImagePicker.INSTANCE.initMultiple(this, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.headerImg:
                type=6;
                ImagePicker.INSTANCE.initMultiple(this, 1);
                ImagePicker.INSTANCE.isOCR=true;
                break;
            case R.id.submitBtn:
                // Submit checks run in order and stop at the first missing address. zgzUrl and
                // headerUrl are not checked here.
                if (StringUtils.isEmpty(idCard_backUrl)){
                    ToastUtils.show("请上传身份证头像页");
                    return;
                }
                if (StringUtils.isEmpty(idCardUrl)){
                    ToastUtils.show("请上传身份证国徽");
                    return;
                }
                if (StringUtils.isEmpty(driverUrl)){
                    ToastUtils.show("请上传驾驶证正页");
                    return;
                }
                if (StringUtils.isEmpty(driver_backUrl)){
                    ToastUtils.show("请上传驾驶证副页");
                    return;
                }
                //  判断证件是否吻合
                if (!idCard_Name.equals(driver_Name)||!idCard_ID.equals(driver_ID)){
                    ToastUtils.show("身份证与驾驶证不符，请重新上传清晰图片");
                    return;
                }
                uploadMsg();
                break;
            default:
                break;
        }

    }

    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> fileList) {
        super.onSelectImageSuccessMultiple(fileList);
        // picList holds each picked file's compressed path. The picker is limited to one image,
        // and the lines below read fileList.get(0), so the list must not be empty.
        List<String> picList=new ArrayList<>();

        for (int i = 0; i <fileList.size() ; i++) {
            picList.add(fileList.get(i).getCompressPath()+"");
        }
        LogUtils.i("图片地址",fileList.get(0).getCompressPath());
        //图片上传
        if (type==1){
            // The address is cleared first, so submit treats the slot as missing until the new
            // upload reply arrives. Recognition runs before the upload, which starts only from
            // successListener.
            idCard_backUrl="";
            idCard_backFile=fileList.get(0).getCompressPath()+"";
            promptDialog.showLoading("身份证识别中");
            // A new OCR object is made for each pick. ocrToken is called before idCardORC, and the
            // listener is attached after the request has been started.
            BaiDuOCRClass baiDuOCRClass=new BaiDuOCRClass();
            baiDuOCRClass.ocrToken(context);
            baiDuOCRClass.idCardORC(context,120,-1,idCard_backFile);
            baiDuOCRClass.setOCRListener(new BaiDuOCRClass.OCRListener() {
                @Override
                public void successListener(int id, Map<String, String> resultMap) {
                    promptDialog.dismiss();
                    // The result keys "name" and "idNumStr" supply the values shown in the
                    // identity panel and compared on submit.
                    idCard_Name=resultMap.get("name");
                    idCard_ID=resultMap.get("idNumStr");

                    lyBg.setVisibility(View.VISIBLE);
                    tvUserName.setText(idCard_Name);
                    tvUserNumber.setText(idCard_ID);
                    promptDialog.showLoading("图片上传中");
                    parkPresent.upLoadImgs(context,picList);
                }

                @Override
                public void errorListener(int id, Map<String, String> resultMap) {
                    // On failure the slot image, its address and the OCR values are all reset, so
                    // submit will ask for this page again.
                    promptDialog.dismiss();
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.add_img1);
                    idCardBack.setImageDrawable(drawable);
                    idCard_backUrl="";
                    idCard_Name="";
                    idCard_ID="";
                }
            });
        }else if (type==2){
            // Slots without OCR clear their address and upload straight away.
            idCardUrl="";
            promptDialog.showLoading("图片上传中");
            parkPresent.upLoadImgs(this,picList);
        }else if (type==3){
            // The licence front follows the ID card flow but recognises with driverORC and does
            // not show the identity panel.
            driverUrl="";
            promptDialog.showLoading("驾驶证识别中");
            BaiDuOCRClass baiDuOCRClass=new BaiDuOCRClass();
            baiDuOCRClass.ocrToken(context);
            baiDuOCRClass.driverORC(context,120,-1,picList.get(0));
            baiDuOCRClass.setOCRListener(new BaiDuOCRClass.OCRListener() {
                @Override
                public void successListener(int id, Map<String, String> resultMap) {
                    promptDialog.dismiss();
                    driver_Name=resultMap.get("name");
                    driver_ID=resultMap.get("idNumStr");

                    promptDialog.showLoading("图片上传中");
                    parkPresent.upLoadImgs(context,picList);
                }

                @Override
                public void errorListener(int id, Map<String, String> resultMap) {
                    promptDialog.dismiss();
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.add_img);
                    driverImg.setImageDrawable(drawable);
                    driverUrl="";
                    driver_Name="";
                    driver_ID="";
                }
            });

        }else if (type==4){
            driver_backUrl="";
            promptDialog.showLoading("图片上传中");
            parkPresent.upLoadImgs(this,picList);
        }else if (type==5){
            zgzUrl="";
            promptDialog.showLoading("图片上传中");
            parkPresent.upLoadImgs(this,picList);
        }else if (type==6){
            headerUrl="";
            promptDialog.showLoading("图片上传中");
            parkPresent.upLoadImgs(this,picList);
        }
    }



    private void uploadMsg() {
        // The lists are fields reused across submits, so they are cleared before refilling; each
        // ends with exactly two entries.
        driverImgList.clear();     // 驾驶证需要
        driverImgList.add(driverUrl);
        driverImgList.add(driver_backUrl);
        cardImgList.clear();
        cardImgList.add(idCard_backUrl);
        cardImgList.add(idCardUrl);
        if (cardImgList==null||cardImgList.size()==0){
            ToastUtils.show("身份证正反面不能为空");
            return;
        }
        if (driverImgList==null||driverImgList.size()==0){
            ToastUtils.show("驾驶证正反面不能为空");
            return;
        }

        // Each list is joined into one string by ListStringUtils.ListToString1 for updateInfo.
        String cardPicStr= ListStringUtils.ListToString1(cardImgList);
        String driverPicStr= ListStringUtils.ListToString1(driverImgList);

        promptDialog.showLoading("加载中。。。");
        // Only zgzUrl, the two joined strings and the context are passed; zgzUrl goes as it is,
        // even if no image was ever picked. setViewContent treats a what 1 reply as success.
        parkPresent.updateInfo(null, null, null,
                null, null, null,
                zgzUrl, cardPicStr, driverPicStr, null,
                null, null, null
                , null, context);
    }
}
