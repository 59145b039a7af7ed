/*
 * Shows the training courses with their training period and state, and starts learning or playback
 * of a tapped course. Requests go through ParkPresent, and the replies handled here arrive in
 * setViewContent, which picks a branch by msg.what and, for what 0, by netType. A tap first asks
 * for the user info; if a document image is missing the upload dialog opens, otherwise learnVideo
 * or playViode runs. learnVideo may send learn or relearn, and those replies open
 * VideoPlayActivity for the row held in clickPostion. The exam-fee order and the picture uploads
 * both reply as what 2, told apart by loadIndex.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.Test.TestListItem;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.Class.TimeOutAlert;
import com.obbeLio.AndroidApp.actiVitys.Alert.BaseShowMsgAlert;
import com.obbeLio.AndroidApp.actiVitys.BannerUrlActivity;
import com.obbeLio.AndroidApp.adapters.Test.TestListAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.LogUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试页面
 */
public class RaiN_TestListActivity extends USSelectImageActivity implements TViewUpdate {
    private Context context=null;
    /**
     * Backs the adapter: setViewContent clears and refills this same list, then hands it to
     * setNewData; index and clickPostion are positions in it.
     */
    private  List<TestListItem> listSource=new ArrayList<>();
    private RecyclerView testRV;
    private TestListAdapter adapter;
    private TextView testTimeTV,testMsgTV;
    private LinearLayout backBtn1;
    private String timeStr;
    private TextView main_nameTV,main_phoneTV,main_locationTV,
            main_enterpriseTV,main_idCardNumTV,errorTV;
    private LinearLayout topLyBg,setTime,supplementMsg,quitEnterprise,quitLogin,main_phoneBtn;
    private ImageView main_idCardImg,main_driverImg;
    private ImageView idPic,driverPic;
    private String idCardImg,driverLicenseImg;
    private String cardImgStr,licenseImg;
    /**
     * 0 when the ID card picture was tapped in the upload dialog, 1 for the driving licence
     * picture; the what 2 upload reply reads it to pick which image view and field receive the
     * returned URL.
     */
    private Integer clickType;
    private TextView main_msgTV;
    private Boolean isUpData;
    private PreferenceUtils preferenceUtils;
    /**
     * Row last tapped; learnVideo and playViode read the course at this position once the user
     * info reply arrives.
     */
    private int index;//学习或播放videoDetail
    private String contentStr;
    private String phoneStr,versonStr;
    /**
     * Set to 1 when the exam-fee dialog opens, so the next what 2 reply is read as a created
     * order; onSelectImageSuccessMultiple sets 0 before an upload, so that reply is read as image
     * URLs.
     */
    private int loadIndex=0;
    private String urlStr;
    /**
     * Set by learnTV (0) or playTV (1) before the user info request, then read after its reply to
     * choose learnVideo or playViode, and by the what 6 reply to choose the player type.
     */
    private int postionType=0;//0学习1播放
    private Boolean  isShow=true;
    /**
     * Row the learn, relearn or direct-play path was started for; the what 3, 5 and 6 replies open
     * the player for the course at this position, so it must be set before those requests go out.
     */
    private int clickPostion;
    /**
     * Selects how a what==0 reply is read: "0" means the course list from videoList, "1" means the
     * user info requested after a row tap. onResume resets it to "0" and a row tap sets it to "1",
     * so it must be set before the matching request is sent. learnVideo sets "2" once the user info
     * has been answered, so that a failed learn or relearn request is not sent again.
     */
    private String netType="0";
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the course list and its learn states are fetched
        // again after the player or another screen closes; netType is reset so the reply is read
        // as the list.
        parkPresent=new ParkPresent(this,this);
        context=this;
        netType="0";
        loadDialog=WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        parkPresent.videoList(context);
        topLyBg=findViewById(R.id.topLyBg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_testlist;
    }

    @Override
    protected void initView() {
        parkPresent=new ParkPresent(this,this);
        context=this;
        errorTV=findViewById(R.id.errorTV);
        topLyBg=findViewById(R.id.topLyBg);
        testTimeTV=findViewById(R.id.testTimeTV);
        testMsgTV=findViewById(R.id.testMsgTV);
        testRV=findViewById(R.id.testRV);
        // createRV must run after testRV is found and context is set, since the adapter and its
        // layout manager use both.
        createRV();
        main_nameTV=findViewById(R.id.main_nameTV);
        main_phoneTV=findViewById(R.id.main_phoneTV);
        main_locationTV=findViewById(R.id.main_locationTV);
        main_enterpriseTV=findViewById(R.id.main_enterpriseTV);
        main_idCardNumTV=findViewById(R.id.main_idCardNumTV);
        main_idCardImg=findViewById(R.id.main_idCardImg);
        main_driverImg=findViewById(R.id.main_driverImg);
        setTime=findViewById(R.id.setTime);
        supplementMsg=findViewById(R.id.supplementMsg);
        quitEnterprise=findViewById(R.id.quitEnterprise);
        quitLogin=findViewById(R.id.quitLogin);
        main_phoneBtn=findViewById(R.id.main_phoneBtn);
        main_msgTV=findViewById(R.id.main_msgTV);
        new PreferenceUtils();
        // Seeds the document image fields from stored preferences; idCardImg is replaced by the
        // server value when the user info reply arrives.
        idCardImg=PreferenceUtils.getPrefString(context,"cardImg","");
        driverLicenseImg= PreferenceUtils.getPrefString(context,"licenseImg","");
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView)findViewById(R.id.txtTitle);
        title.setText("考试培训");
        TextView txtRight=(TextView)findViewById(R.id.txtRight);
        txtRight.setText("培训记录");
        txtRight.setVisibility(View.VISIBLE);
        // Opens the training record screen.
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toPg=new Intent();
                toPg.setClass(RaiN_TestListActivity.this,RaiN_TestRecordActivity.class);
                startActivity(toPg);
            }
        });
        LinearLayout backBtn1 = (LinearLayout)findViewById(R.id.bacBtn);
        ImageView backImg = (ImageView)findViewById(R.id.backImg);
        TextView backText = (TextView)findViewById(R.id.txtLeft);
        backBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void createRV(){
        adapter=new TestListAdapter(listSource,context);
        testRV.setAdapter(adapter);
        testRV.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child tap marks the next what 0 reply as user info and records the row,
                // even a tap on the rules link, which sends no request.
                netType="1";
                index=position;
                new PreferenceUtils();
                String accStr=PreferenceUtils.getPrefString(context,"ID","");
               //是否已支付考试费用
                Boolean isBuyTest=(Boolean)SPUtil.get(context,"isBuyTest"+accStr,false);
                Boolean isNeedPay=(Boolean)SPUtil.get(context,"isNeedPay",false);
                switch (view.getId()){
                    case R.id.learnTV://学习
                        // Only when payment is required and this account, keyed by its stored ID,
                        // has not bought the exam does the fee dialog open instead; both flags
                        // default to false, so with nothing stored the user info request goes out.
                        if (isNeedPay && !isBuyTest) {
                            showTestAlert();
                            break;
                        }
                        postionType=0;
                        loadDialog1= WeiboDialogUtils.createLoadingDialog(RaiN_TestListActivity.this,"加载中...");
                        parkPresent.appuserInfo(context);
                        break;
                    case  R.id.playTV://播放
                        // Play needs the notice confirmed first; only its click callback sets
                        // postionType 1 and sends the user info request.
                        BaseShowMsgAlert alert = new BaseShowMsgAlert(context,"点击仅看视频只可查看视频内容不能记入培训过程，不能考试，望各位卡友们悉知");
                        alert.showPopupWindow();
                        alert.setAlignBackground(true);
                        alert.setAlignBackgroundGravity(Gravity.CENTER);
                        alert.setOnItemClickListener(new BaseShowMsgAlert.OnItemClickListener() {
                            @Override
                            public void onClick(int pos,String strCont) {
                                postionType=1;
                                loadDialog1= WeiboDialogUtils.createLoadingDialog(RaiN_TestListActivity.this,"加载中...");
                                parkPresent.appuserInfo(context);
                            }
                        });

                        break;
                    case R.id.showMsg://玩法说明
                        // Opens the rules page in BannerUrlActivity with an empty title.
                        Intent toPg=new Intent();
                        toPg.setClass(RaiN_TestListActivity.this.context, BannerUrlActivity.class);
                        toPg.putExtra("url"," http://www.training.example/app/shuoming.html");
                        toPg.putExtra("title","");
                        startActivity(toPg);
                        break;
                }
            }

        });
    }
    @Override
    protected void initListener() {
        // Retry for the error state shown after a what -2 reply: sends the list request again.
        errorTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialog=WeiboDialogUtils.createLoadingDialog(RaiN_TestListActivity.this,"加载中...");
                parkPresent.videoList(context);
            }
        });
    }

    @Override
    public void setViewContent(Message msg) {
        // Every reply closes all four loading dialogs and the prompt dialog first, whatever its
        // code, so each branch below starts with no loading dialog showing.
        if(loadDialog!=null){WeiboDialogUtils.closeDialog(loadDialog);}
        if(loadDialog1!=null){WeiboDialogUtils.closeDialog(loadDialog1);}
        if(loadDialog2!=null){WeiboDialogUtils.closeDialog(loadDialog2);}
        if(loadDialog3!=null){WeiboDialogUtils.closeDialog(loadDialog3);}
        promptDialog.dismiss();
        if(msg.what==0){
            if(loadDialog!=null){WeiboDialogUtils.closeDialog(loadDialog);}
            if(loadDialog1!=null){WeiboDialogUtils.closeDialog(loadDialog1);}
            // User info reply: both document images must be non-empty before learning or playing;
            // otherwise the upload dialog opens and nothing else runs.
            if(netType.equals("1")){
                //获取审核状态信息
                Map<String,Object> mapInfo= (Map<String, Object>) msg.obj;
                licenseImg=String.valueOf(mapInfo.get("licenseImg"));
                idCardImg=String.valueOf(mapInfo.get("cardImg"));
                if(StrUtils.isEmpty(licenseImg)||StrUtils.isEmpty(idCardImg)){
                    upLoadPic();
                }else {
                    if(postionType==0){
                        learnVideo();
                    }else {
                        playViode();
                    }
                }
            }else {
                // Course list reply: the list is rebuilt from scratch, so rows are not duplicated
                // across refreshes, and the list views replace any error shown before.
                listSource.clear();
                topLyBg.setVisibility(View.VISIBLE);
                testRV.setVisibility(View.VISIBLE);
                errorTV.setVisibility(View.GONE);
                List<Map<String,Object>> list= (List<Map<String, Object>>) msg.obj;
                for(int i=0;i<list.size();i++){
                    Map<String,Object> mapSource= list.get(i);
                    // The training period comes from the row's month field, reformatted from
                    // year-month to the Chinese year-month form.
                    timeStr= DateUtils.dateToStr(DateUtils.strToDate(String.valueOf(mapSource.get("month")),"yyyy-MM"),"yyyy年MM月");
                    TestListItem item=new TestListItem();
                    item.setImgStr(String.valueOf(mapSource.get("img")));
                    item.setTitleStr(String.valueOf(mapSource.get("title")));
                    item.setInfoStr(String.valueOf(mapSource.get("info")));
                    item.setID(String.valueOf(mapSource.get("id")));
                    item.setvUrl(String.valueOf(mapSource.get("url")));
                    // learnState and length go through Integer.parseInt, so a missing field
                    // (String.valueOf gives "null") or a non-numeric one throws
                    // NumberFormatException before the list is shown.
                    int learnState= Integer.parseInt(String.valueOf(mapSource.get("learnState")));//0未学习1没完成2完成3已学习过
                    String allTime=String.valueOf(mapSource.get("length"));
                    // Only the first row gets typeInt 0; every later row gets 1.
                    if(i==0){item.setTypeInt(0);}else {item.setTypeInt(1);}
                    int allTimeInt=Integer.parseInt(allTime);
                    int mi=allTimeInt/60;
                    int sec=allTimeInt%60;
                    // Minutes and seconds are not zero-padded: a length of 125 gives 125/60 = 2
                    // and 125%60 = 5, shown as "2:5", and 3600 gives "60:0".
                    item.setDurationStr(mi+":"+sec);
                    item.setAllTime(allTimeInt);
                    if(timeStr==null||timeStr.equals("")||timeStr.equals("null")){
                        item.setMouthStr("培训周期："+"--");
                    }else{
                        item.setMouthStr("培训周期："+timeStr);
                    }
                    // The raw state is stored first, so a learnState outside 0 to 3 keeps that
                    // value as its type and gets no state text or button label; learnVideo then
                    // sends such a row down the learn path.
                    item.setType(learnState);
                    // States 2 and 3 both show as finished; only 2 offers relearn, which
                    // learnVideo turns into a relearn request, while 1 and 3 open the player
                    // directly.
                    switch (learnState){
                        case 0:
                            item.setStateStr("未学习");
                            item.setRightBtn("学习考试");
                            item.setType(0);
                            break;
                        case 1:
                            item.setStateStr("未完成");
                            item.setRightBtn("继续学习");
                            item.setType(1);
                            break;
                        case 2:
                            item.setStateStr("已完成");
                            item.setRightBtn("重新学习");
                            item.setType(2);
                            break;
                        case 3:
                            item.setStateStr("已完成");
                            item.setRightBtn("继续学习");
                            item.setType(3);
                            break;
                    }
                    listSource.add(item);
                }
                adapter.setNewData(listSource);
            }
        }else if(msg.what==1){
            Map<String,Object> mapOrder= (Map<String, Object>) msg.obj;
        }else if(msg.what==2){
            if (loadDialog3!=null){WeiboDialogUtils.closeDialog(loadDialog3);}
            //上传图片
            if (loadIndex==1){
                //生成订单
                String orderID=String.valueOf(((Map<String,Object>) msg.obj).get("orderId"));
                // With loadIndex 1 the reply is the order created from showTestAlert, and its
                // orderId is passed to TestPayList for payment.
                Intent toPg=new Intent();
                toPg.putExtra("orderId",orderID);
                toPg.setClass(this, TestPayList.class);
                startActivity(toPg);
            }else {
                //模态框上传图片
                Map<String,Object> map= (Map<String, Object>) msg.obj;
                // Otherwise the reply is a picker upload: only the first URL in its img list is
                // used, and clickType decides whether it fills the ID card view and cardImgStr or
                // the licence view and licenseImg, the values the dialog's finish button later
                // sends.
                RequestOptions options=new RequestOptions()
                        .placeholder(R.mipmap.loadpic);
                List<String> imgList= (List<String>) map.get("img");
                if (clickType==0){
                    cardImgStr=imgList.get(0).toString();
                    Glide.with(context).load(cardImgStr).apply(options.error(R.mipmap.defaulticon)).into(idPic);
                    idCardImg=cardImgStr;
                }else {
                    licenseImg=imgList.get(0).toString();
                    driverLicenseImg=licenseImg;
                    Glide.with(context).load(licenseImg).apply(options.error(R.mipmap.defaulticon)).into(driverPic);
                }
            }
        }
        else if(msg.what==3){
            //播放视频
            Map<String,Object> map1=new HashMap<>();
            // what 3, 5 and 6 all open VideoPlayActivity for the row in clickPostion with the same
            // map; what 3 and 5 always pass type 0, and only what 6 passes type 1, when the play
            // button started the flow.
            TestListItem item0=listSource.get(clickPostion);
            Intent toPg=new Intent();
            toPg.setClass(this,VideoPlayActivity.class);
            map1.put("vID",item0.getID());
            map1.put("url",item0.getvUrl());
            map1.put("img",item0.getImgStr());
            map1.put("allTime",item0.getAllTime());
            map1.put("type",0);
            map1.put("title",item0.getTitleStr());
            map1.put("info",item0.getInfoStr());
            toPg.putExtra("myMap", (Serializable) map1);
            startActivity(toPg);
        }
        else if(msg.what==4){
            //不做处理
        }
        //学习
        else if(msg.what==5){
            TestListItem item0=listSource.get(clickPostion);
            //播放
            Map<String,Object> map1=new HashMap<>();
            Intent toPg=new Intent();
            toPg.setClass(this,VideoPlayActivity.class);
            map1.put("vID",item0.getID());
            map1.put("url",item0.getvUrl());
            map1.put("img",item0.getImgStr());
            map1.put("allTime",item0.getAllTime());
            map1.put("type",0);
            map1.put("title",item0.getTitleStr());
            map1.put("info",item0.getInfoStr());
            toPg.putExtra("myMap", (Serializable) map1);
            startActivity(toPg);

        }else if(msg.what==6){
            //播放操作
            Map<String,Object> map1=new HashMap<>();
            TestListItem item0=listSource.get(clickPostion);
            Intent toPg=new Intent();
            toPg.setClass(this,VideoPlayActivity.class);
            map1.put("vID",item0.getID());
            map1.put("url",item0.getvUrl());
            map1.put("img",item0.getImgStr());
            map1.put("allTime",item0.getAllTime());
            if(postionType==1){
                map1.put("type",1);
            }else {
                map1.put("type",0);
            }
            map1.put("title",item0.getTitleStr());
            map1.put("info",item0.getInfoStr());
            toPg.putExtra("myMap", (Serializable) map1);
            startActivity(toPg);
        }
        else if(msg.what==7||msg.what==101){
            //不做处理
        }
        //返回业务处理结果为-2，刷新
        else if(msg.what==-2){
            // A -2 reply swaps the header and list for errorTV, showing the message with a retry
            // hint; tapping it calls videoList again.
            topLyBg.setVisibility(View.GONE);
            testRV.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(msg.obj+",点击重试");
        }
        else if(msg.what==-1){
            // When the user info request fails, the image check is skipped and learning or playing
            // still goes ahead; a -1 in any other state is ignored.
            if(netType.equals("1")){
                if(postionType==0){
                    learnVideo();
                }else {
                    playViode();
                }
            }
        }
        else {
            // Any other code shows msg.obj as a toast.
            ToastUtils.show(msg.obj);
        }

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setToastShow(String msg, int type) {

    }
    @Override
    public void onSelectImageSuccessMultiple(@NonNull List<USSImage> list) {
        super.onSelectImageSuccessMultiple(list);
        // Sends the compressed path of each picked image for upload; the picker is opened for one
        // image, and the reply's first URL is the one used.
        List<String> imgList=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            imgList.add(String.valueOf(list.get(i).getCompressPath()));
        }
        loadDialog3=WeiboDialogUtils.createLoadingDialog(this,"照片上传中...");
        loadIndex=0;
        parkPresent.upLoadImgs(this,imgList);
        LogUtils.i("图片地址",list.get(0).getCompressPath());
    }
    public void upLoadPic(){
        // Builds the document upload dialog; idPic and driverPic are kept in fields because the
        // later what 2 reply loads the uploaded image into them.
        View customView= LayoutInflater.from(this).inflate(R.layout.layout_uploadpic,null,false);
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setView(customView)
                .create();
        idPic=customView.findViewById(R.id.idPic);
        driverPic=customView.findViewById(R.id.driverPic);
        TextView cancelBtn=customView.findViewById(R.id.cancelBtn);
        TextView finishBtn=customView.findViewById(R.id.finishBtn);
        idPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickType must be set before the picker opens, since the upload reply reads it
                // to place the URL.
                clickType=0;
                ImagePicker.INSTANCE.initMultiple(RaiN_TestListActivity.this,1);
                ImagePicker.INSTANCE.isOCR=true;
            }
        });
        driverPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType=1;
                ImagePicker.INSTANCE.initMultiple(RaiN_TestListActivity.this,1);
                ImagePicker.INSTANCE.isOCR=true;
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //更改用户信息
                loadDialog3=WeiboDialogUtils.createLoadingDialog(RaiN_TestListActivity.this,"加载中...");
                // Only the card and licence URLs are sent: cardImgStr holds the last uploaded ID
                // card URL or null, and licenseImg the last uploaded licence URL or the value from
                // the user info reply.
                parkPresent.updateInfo(null,null,null,null,null,null,null,cardImgStr,licenseImg,null,null,null,null,null,context);

            }
        });
        dialog.show();
        // The width uses integer division first, so a 1080-pixel screen gives 1080/15*14 = 72*14 =
        // 1008.
        dialog.getWindow().setLayout( ScreenUtils.getScreenWidth(this)/15*14,WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the dialog's views take focus and use the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //播放直接播放
    private void playViode(){
        // Plays the row in index without the time check or a learn request, passing type 1;
        // CLEAR_TOP brings back a VideoPlayActivity already in the task by closing the activities
        // above it.
        TestListItem item0=listSource.get(index);
        Map<String,Object> map1=new HashMap<>();
        Intent toPg=new Intent();
        toPg.setClass(this,VideoPlayActivity.class);
        map1.put("vID",item0.getID());
        map1.put("url",item0.getvUrl());
        map1.put("img",item0.getImgStr());
        map1.put("allTime",item0.getAllTime());
        map1.put("type",1);
        map1.put("title",item0.getTitleStr());
        map1.put("info",item0.getInfoStr());
        toPg.putExtra("myMap", (Serializable) map1);
        toPg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toPg);
    }
//学习
    private void learnVideo(){
        netType="2";
        PreferenceUtils preferenceUtils=this.preferenceUtils;
        String accStr= PreferenceUtils.getPrefString(context,"ID","");
        // Time budget per account: study time defaults to "0", and test time falls back to study
        // time when empty or "null"; the result is parsed with Double.valueOf, so a non-numeric
        // value throws NumberFormatException.
        String study_time= (String) SPUtil.get(context,"learningTime"+accStr,"0");
        String test_time= (String) SPUtil.get(context,"testTime"+accStr,"");
        if(StringUtils.isEmpty(study_time)||study_time.equals("null")){
            study_time="0";
        }
        if (StringUtils.isEmpty(test_time)||test_time.equals("null")){
            test_time=study_time;
        }
        // Day stored for this account, compared with today's date from DateUtils; with nothing
        // stored the default "0" is what gets compared.
        String yesDayStr=(String)SPUtil.get(context,"todayStr"+accStr,"0");
        String TodayStr=DateUtils.getCurrentYMD();
        double left_time=Double.valueOf(test_time);
        // Learning is allowed when time remains or the stored day is not today: a test time of "0"
        // blocks only when the stored day equals today, while "12.5" passes on any day.
        if ((!(left_time<=0))||(!TodayStr.equals(yesDayStr))) {
            //用时没用完或者超过了整天之后
            String account=preferenceUtils.getPrefString(context,"acc","");
            // The finish flag is keyed by course id, "-", the stored acc value and "-Finish"; 1
            // sends the user to the finished-course screen instead of the player.
            TestListItem item0=listSource.get(index);
           //获取是否看完该课程
            account="-"+account;
            int courseIsOver=PreferenceUtils.getPrefInt(context,item0.getID()+account+"-Finish",0);
            if(courseIsOver==1){
                //课程已结束
                Map<String,Object> map=new HashMap<>();
                Intent toPg=new Intent();
                toPg.setClass(this,RaiN_FinishVdActivity.class);
                map.put("vID",item0.getID());
                map.put("url",item0.getvUrl());
                map.put("img",item0.getImgStr());
                map.put("allTime",item0.getAllTime());
                map.put("type",0);
                map.put("title",item0.getTitleStr());
                map.put("info",item0.getInfoStr());
                toPg.putExtra("myMap", (Serializable) map);
                // Up to five stored image paths, path1 to path5, are collected in order, skipping
                // empty ones, and passed with the course map to the finished-course screen.
                List<String> picList=new ArrayList<>();
                String imgStr="";
                picList.clear();
                //获取图片字符串
                imgStr=PreferenceUtils.getPrefString(context,item0.getID()+account+"-path1","");
                if(!imgStr.equals("")){
                    picList.add(imgStr);
                }
                //获取图片字符串
                imgStr=PreferenceUtils.getPrefString(context,item0.getID()+account+"-path2","");
                if(!imgStr.equals("")){
                    picList.add(imgStr);
                }
                //获取图片字符串
                imgStr=PreferenceUtils.getPrefString(context,item0.getID()+account+"-path3","");
                if(!imgStr.equals("")){
                    picList.add(imgStr);
                }
                //获取图片字符串
                imgStr=PreferenceUtils.getPrefString(context,item0.getID()+account+"-path4","");
                if(!imgStr.equals("")){
                    picList.add(imgStr);
                }
                //获取图片字符串
                imgStr=PreferenceUtils.getPrefString(context,item0.getID()+account+"-path5","");
                if(!imgStr.equals("")){
                    picList.add(imgStr);
                }
                toPg.putExtra("myMap", (Serializable) map);
                toPg.putExtra("picList", (Serializable) picList);
                startActivity(toPg);
            }else {
                // Branches on the type set from learnState: 0 sends learn, 2 sends relearn, 1 and
                // 3 open the player at once with type 0, and any other value sends learn; each
                // path sets clickPostion for the reply handlers.
                if(item0.getType()==0){
                //未学习
                    clickPostion=index;
                    loadDialog1=WeiboDialogUtils.createLoadingDialog(this,"加载中...");
                    parkPresent.learn(item0.getID(),context);
                }else if(item0.getType()==2){
                 //重新学习
                    clickPostion=index;
                    loadDialog2=WeiboDialogUtils.createLoadingDialog(this,"加载中...");
                    parkPresent.relearn(item0.getID(),context);
                }else if(item0.getType()==1||item0.getType()==3){
                    clickPostion=index;
                    Map<String,Object> map1=new HashMap<>();
                    Intent toPg=new Intent();
                    toPg.setClass(this,VideoPlayActivity.class);
                    map1.put("vID",item0.getID());
                    map1.put("url",item0.getvUrl());
                    map1.put("img",item0.getImgStr());
                    map1.put("allTime",item0.getAllTime());
                    map1.put("type",0);
                    map1.put("title",item0.getTitleStr());
                    map1.put("info",item0.getInfoStr());
                    toPg.putExtra("myMap", (Serializable) map1);
                    startActivity(toPg);
                }else {
                    clickPostion=index;
                    loadDialog1=WeiboDialogUtils.createLoadingDialog(this,"加载中...");
                    parkPresent.learn(item0.getID(),context);
                }
            }
        }else {
            // Out of time for today: a TimeOutAlert that neither an outside tap nor back can
            // close; only its own click dismisses it.
            TimeOutAlert chooseAlert = new TimeOutAlert(context);
            // 显示PopupWindow
            chooseAlert.showPopupWindow();
            chooseAlert.setAlignBackground(true);
            chooseAlert.setAlignBackgroundGravity(Gravity.CENTER);
            // 设置点击外部不消失
            chooseAlert.setOutSideDismiss(false);
            // 设置不能返回
            chooseAlert.setBackPressEnable(false);
            chooseAlert.setOnItemClickListener(new TimeOutAlert.OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    chooseAlert.dismiss();
                }
            });
        }
    }
    //考试费用支付对话框
    private void showTestAlert(){
        // loadIndex is set when the dialog opens, not when the order is sent; a later picture
        // upload sets it back to 0.
        loadIndex=1;
        View customView= LayoutInflater.from(context).inflate(R.layout.alert_testagreement,null,false);
        AlertDialog dialog=new AlertDialog.Builder(context)
                .setView(customView)
                .create();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WebView webView=customView.findViewById(R.id.webView);
        TextView left=customView.findViewById(R.id.left);
        TextView right=customView.findViewById(R.id.right);
        //设置webview支持js交互
        WebSettings webSettings = webView.getSettings();
        //是否启用缩放，默认为false
        webSettings.setSupportZoom(true);
        //是否显示缩放控件,默认为false
        webSettings.setBuiltInZoomControls(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript and DOM storage are enabled for the agreement page, which loads with
        // LOAD_NO_CACHE so each opening fetches it from the network.
        webSettings.setJavaScriptEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        webView.loadUrl("http://www.training.example/app/exam-agreement.html");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Accepting creates an order for product "1" with count "1"; the reply arrives as what 2
        // and, with loadIndex 1, opens TestPayList.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //显示加载框
                promptDialog.showLoading("加载中");
                //创建订单
                HashMap<String,Object> map=new HashMap<>();
                map.put("productId","1");
                map.put("count","1");
                parkPresent.submitOrder(context,map);
            }
        });
        // On API 23 and up the window becomes an overlay only when the overlay permission is
        // granted, using TYPE_APPLICATION_OVERLAY from API 26; below 23 it is always
        // TYPE_SYSTEM_ALERT.
        if(Build.VERSION.SDK_INT>=23){
            if(Settings.canDrawOverlays(context)){
                dialog.getWindow().setType(Build.VERSION.SDK_INT>=26?WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        dialog.show();
        // Width is the screen width minus 40 pixels, set after show.
        dialog.getWindow().setLayout( ScreenUtils.getScreenWidth(context)-40,WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
