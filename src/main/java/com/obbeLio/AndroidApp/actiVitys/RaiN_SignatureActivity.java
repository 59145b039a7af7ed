/*
 * Collects a handwritten signature on a LinePathView canvas, saves it as a JPEG in the app's files
 * directory, uploads it through ParkPresent and then submits the answer for one question. initView
 * reads the question id and score from the "myMap" extra and the earlier attachments from
 * "picList". The presenter replies through setViewContent, and message.what picks the step: 2
 * means the upload finished, so the answer is submitted with the uploaded path. 0 means the submit
 * finished, so the stored progress for this question and account is cleared and the test list is
 * shown again.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.LinePathView;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 手写签字
 */
public class RaiN_SignatureActivity extends BaseActivity implements TViewUpdate {
    private TextView back,clear,save;
    private LinePathView mPathView;
    private Context context = null;
    /**
     * Joined by ListToString1 into picStr, which goes into the submit request with the signature
     * image.
     */
    private List<String> picList = new ArrayList<>();
    private String picStr = "";//提交手写板签名需要 上传的附件
    /**
     * Parsed from the "score" entry, which must be a String of digits, or initView throws.
     */
    private Integer score = 0;//提交手写板签名需要 获得的分数
    private String vID = "";//该题ID
    private String accStr = "";//账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {
        // The presenter sends its results back through this activity's TViewUpdate methods,
        // chiefly setViewContent.
        parkPresent = new ParkPresent(this,this);
        context = this;
        mPathView = (LinePathView)findViewById(R.id.view);
        back = (TextView)findViewById(R.id.backBtn);
        clear = (TextView)findViewById(R.id.clearBtn);
        save = (TextView)findViewById(R.id.saveBtn);
        Intent intent = getIntent();
        // dataMap must be present; a missing "vID" entry becomes the text "null" through
        // String.valueOf.
        Map<String, Object> dataMap  = (Map)intent.getSerializableExtra("myMap");
        picList = (List<String>) intent.getSerializableExtra("picList");
        vID = String.valueOf(dataMap.get("vID"));
        score = Integer.parseInt((String)dataMap.get("score"));
        picStr = ListStringUtils.ListToString1(picList);
        mPathView.setBackColor(Color.WHITE); //设置画布颜色
        mPathView.setPaintWidth(20);   //设置画笔宽度
        mPathView.setPenColor(Color.BLACK);//设置画笔颜色
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPathView.clear();
                // Clearing is followed by the same background, width and pen colour as initView,
                // so new strokes look the same as the first ones.
                mPathView.setBackColor(Color.WHITE); //设置画布颜色
                mPathView.setPaintWidth(20);   //设置画笔宽度
                mPathView.setPenColor(Color.BLACK);//设置画笔颜色
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only when the user has drawn on the canvas; otherwise it just shows a
                // toast.
                if (mPathView.getTouched()) {
                    //利用当前时间命名
                    SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyyMMdd_HHmmss");
                    // The file name has one-second resolution, and the same path is rebuilt below
                    // for the upload list.
                    String    date    =    sDateFormat.format(new    Date());
                    try {
                        mPathView.save(getFilesDir() + "/" + date + ".jpg",false,10);
                        // The result code is set as soon as the file is written, before the upload
                        // or submit has finished.
                        setResult(100);
                        List<String> imgList = new ArrayList<>();
                        imgList.add(getFilesDir() + "/" + date + ".jpg");
                        loadDialog3 = WeiboDialogUtils.createLoadingDialog(RaiN_SignatureActivity.this,"照片上传中...");
                        // The upload result comes back in setViewContent as message.what 2.
                        parkPresent.upLoadImgs(context,imgList);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.show("签名保存失败，请重试");
                    }
                } else {
                    ToastUtils.show("您没有签名");
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setToastShow(String msg, int mark) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // Every reply closes whichever loading dialogs are open before it is handled.
        if (loadDialog3 != null) {
            WeiboDialogUtils.closeDialog(loadDialog3);
        }
        if (loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        if (loadDialog != null){
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if (message.what == 0) {
            //当前阶段进度 储存清空
            PreferenceUtils preferenceUtils;
            preferenceUtils = new PreferenceUtils();
            // Keys are the question id, then "-" and the account, then a suffix; for vID "12" and
            // account "abc" the first path key is "12-abc-path1".
            accStr = "-"+preferenceUtils.getPrefString(context, "acc", "");
            //当前就绪题目进度清空
            String vStr = vID;
            PreferenceUtils.setPrefInt(context,vStr + accStr +"-"+"Finish",0);
            // Resets the path1 to path5 strings and the random1 to random5 ints for this question
            // and account.
            for (int b = 0; b < 5; b++) {
                PreferenceUtils.setPrefString(context,vID+accStr+ "-" + "path"+(b+1),"");
            }
            PreferenceUtils.setPrefInt(context,vID+ accStr + "-" + "SkipTip",0);
            for (int a = 0; a< 5; a++) {
                PreferenceUtils.setPrefString(context,vStr+accStr+ "-" + "path"+(a+1),"");
            }
            for (int q = 0; q < 5; q++) {
                PreferenceUtils.setPrefInt(context,vID+ accStr + "-" + "random"+(q+1),0);
            }
            Intent intent = new Intent();
            intent.setClass(RaiN_SignatureActivity.this, RaiN_TestListActivity.class);
            // With CLEAR_TOP, an existing test list in the task is brought forward and the
            // activities above it, this one included, are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        //上传附件接口
        else if (message.what == 2) {
            Map<String, Object> map = (Map<String,Object>) message.obj;
            // The first image path from the upload reply is submitted, so an empty list would
            // throw here.
            List<String> imgList = (List<String>)map.get("img");
            //提交用户答案
            loadDialog1 = WeiboDialogUtils.createLoadingDialog(this,"加载中...");
            parkPresent.submit(vID,score,picStr,imgList.get(0),context);
        } else if (message.what != 1) {
            ToastUtils.show(message.obj);
        }
    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }
}
