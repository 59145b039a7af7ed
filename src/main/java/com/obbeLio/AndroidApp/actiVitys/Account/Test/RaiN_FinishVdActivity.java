/*
 * Ends a training video by showing the captured photos and offering either a replay or the test.
 * initView reads the "myMap" extra, which carries the video id "vID", and the "picList" photo
 * paths, and lays the photos out three to a row. Replay clears this video's saved progress for the
 * current account and reopens VideoPlayActivity. The test button compresses the photos with Luban
 * and uploads them once all are done; when the reply has what 2, setViewContent opens
 * RaiN_TestQuestionActivity with the uploaded image list.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Test.FinishVdAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RaiN_FinishVdActivity extends BaseActivity implements TViewUpdate{
    //声明内容
    private Context context = null;
    private FinishVdAdapter adapter;
    private List<String> picList = new ArrayList<>();
    /**
     * Paths of compressed photos collected in Luban's onSuccess callbacks; cleared before each
     * upload attempt.
     */
    private List<String> tempPicList = new ArrayList<>();
    /**
     * Image list returned by the upload, passed on to the question screen.
     */
    private List<String> picList1 = new ArrayList<>();
    private Map<String ,Object> intentMap = new HashMap<>();
    private PreferenceUtils preferenceUtils;
    private String accStr = "";



    //声明控件
    private RecyclerView photoRV;
    private TextView vidoAgain; //重新播放按钮
    private TextView goTest;  //开始考试按钮
    public RaiN_FinishVdActivity() {
    }

    //初始化视图
    @Override
    protected void initView() {
        parkPresent = new ParkPresent(this, this);
        preferenceUtils = new PreferenceUtils();
        this.context = this;
        photoRV = (RecyclerView) findViewById(R.id.photoRV);
        vidoAgain = (TextView) findViewById(R.id.vidoAgain);
        goTest = (TextView) findViewById(R.id.goTest);
        // Suffix that ties saved progress to the logged-in account; with acc "abc" it is "-abc",
        // so video "12" uses keys such as "12-abc-Finish" and "12-abc-path1".
        accStr = "-"+ preferenceUtils.getPrefString(context,"acc","");

        Intent intent = getIntent();
        intentMap = (Map<String ,Object>)intent.getSerializableExtra("myMap");
        // May be null when the extra is absent; the test button replaces null with an empty list
        // before using it.
        picList = (List<String>)intent.getSerializableExtra("picList");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        photoRV.setLayoutManager(gridLayoutManager);
        adapter = new FinishVdAdapter(picList, this.context);
        photoRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 初始化Title
     */
    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText("培训完成");

        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener(){
        vidoAgain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Resets this video's progress for the account so replay starts fresh: the finish
                // flag, the skip-tip flag, the five stored path slots and the five "random"
                // values.
                String vIdstr = (String)intentMap.get("vID");
                preferenceUtils.setPrefInt(context,intentMap.get("vID") + accStr +"-Finish",0);
                for (int i = 0; i < 5; i++) {
                    preferenceUtils.setPrefString(context, intentMap.get("vID") + accStr +"-path" + (i + 1), "");
                }
                preferenceUtils.setPrefInt(context,vIdstr + accStr +"-SkipTip",0);
                for (int i = 0; i < 5; i++) {
                    preferenceUtils.setPrefString(context, vIdstr + accStr +"-path" + (i + 1), "");
                }
                for (int i = 0; i < 5; i++) {
                    preferenceUtils.setPrefInt(context, vIdstr + accStr + "-random" + (i + 1), 0);
                }

                Intent intent = new Intent();
                intent.setClass(RaiN_FinishVdActivity.this,VideoPlayActivity.class);
                // The same map is passed on so the player receives the same vID; this screen then
                // finishes.
                intent.putExtra("myMap", (Serializable) intentMap);
                startActivity(intent);
                finish();
            }
        });
        /**
         * 考试按钮监听
         */
        goTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //补漏
                if (picList == null){
                    picList = new ArrayList<>();
                }

                if (picList.size() > 0) {


                    // Emptied first so paths from an earlier, failed attempt do not count toward
                    // the total checked in onSuccess.
                    tempPicList.clear();
                    loadDialog = WeiboDialogUtils.createLoadingDialog(RaiN_FinishVdActivity.this, "照片上传中...");

                    Luban.with(context)
                            .load(picList)                                   // 传入要压缩的图片列表
                            .ignoreBy(0)                                  // 忽略不压缩图片的大小
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件

                                    if (tempPicList == null){
                                        tempPicList = new ArrayList<>();
                                    }

                                    // At most five compressed paths are kept.
                                    if (tempPicList.size() < 5){
                                        tempPicList.add(file.getPath());
                                    }

                                    // Luban reports each file separately, so the upload starts
                                    // only when the count of compressed paths matches the number
                                    // of photos; with three photos, the third onSuccess triggers
                                    // upLoadImgs.
                                    if (tempPicList.size() == picList.size()){
                                        parkPresent.upLoadImgs(context,tempPicList);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程中出现异常时调用
                                    if (loadDialog != null){
                                        WeiboDialogUtils.closeDialog(loadDialog);
                                    }
                                    ToastUtils.show("照片压缩失败,请重试");
                                }
                            }).launch();
                } else {
                    ToastUtils.show("未检测到抓拍照片,请检查拍照权限并重新进行学习");
                }
            }
        });
    }


    //数据初始化
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_finish_vd;
    }

    @Override
    public void setViewContent(Message message) {
        // Closes the upload dialog on any reply; only what 2 continues, and other replies leave
        // the user on this screen.
        if (loadDialog != null){
            WeiboDialogUtils.closeDialog(loadDialog);
        }

        if (message.what == 2){

            Map<String ,Object> resulMap = (Map<String ,Object>)message.obj;
            picList1.clear();
            // The clear empties the previous list, then the field is replaced by the server's
            // "img" list, which is null if that key is missing.
            picList1 = (List<String>)resulMap.get("img");


            Intent intent = new Intent();
            intent.setClass(RaiN_FinishVdActivity.this, RaiN_TestQuestionActivity.class);
            intent.putExtra("vID", (String) intentMap.get("vID"));
            // type is passed as the int 0 here, and the photo list is the uploaded one rather than
            // the local paths.
            intent.putExtra("type", 0);
            intent.putExtra("picList", (Serializable) picList1);
            startActivity(intent);
        }
    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setToastShow(String text,int type) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return null;
    }

}
