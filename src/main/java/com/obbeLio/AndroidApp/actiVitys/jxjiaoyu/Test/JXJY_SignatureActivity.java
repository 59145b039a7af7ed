/*
 * Collects a handwritten signature after a test and submits the result. Tapping save writes the
 * drawing to a timestamped JPEG in the app's files directory and uploads it through ParkPresent.
 * The presenter answers through setViewContent: message 2 carries the uploaded image path and
 * triggers submission of the course ID, score, time used, signature and training details, and
 * message 0 returns to TrainingPlanActivity. The loading dialog is dismissed on every incoming
 * message and shown again before each request.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.LinePathView;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPlanActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JXJY_SignatureActivity extends BaseActivity implements TViewUpdate {

    private Context context = null;

    private LinePathView mPathView;

    private TextView back;
    private TextView clear;
    private TextView save;

    private List<String> picList = new ArrayList<>();
    private String picStr = "";
    /**
     * Parsed from the "score" string in myMap, which the results screen sends as text.
     */
    private Integer score = 0;
    private String vID = "";
    private String accStr = "";

    private String trainId = "";
    private String trainTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

        parkPresent = new ParkPresent(this, this);
        context = this;

        mPathView = (LinePathView) findViewById(R.id.view);
        back = (TextView)findViewById(R.id.backBtn);
        clear = (TextView)findViewById(R.id.clearBtn);
        save = (TextView)findViewById(R.id.saveBtn);

        Intent intent = getIntent();
        Map<String, Object> intentMap = (Map<String, Object>)intent.getSerializableExtra("myMap");
        vID = String.valueOf(intentMap.get("vID"));
        // A score that is not a decimal integer string makes parseInt throw NumberFormatException.
        score = Integer.parseInt((String)intentMap.get("score"));
        trainId = intent.getStringExtra("trainId");
        trainTitle = intent.getStringExtra("trainTitle");

        // The pad starts white with a black pen of width 20; the clear button repeats these three
        // calls.
        mPathView.setBackColor(Color.WHITE);//设置背景颜色
        mPathView.setPaintWidth(20);//设置笔锋的粗细
        mPathView.setPenColor(Color.BLACK);//设置画笔的颜色

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The settings are applied again after clearing so the pad looks as it did after
                // initView.
                mPathView.clear();//清除画布
                mPathView.setBackColor(Color.WHITE);//设置背景颜色
                mPathView.setPaintWidth(20);//设置笔锋的粗细
                mPathView.setPenColor(Color.BLACK);//设置画笔的颜色
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getTouched guards against saving an empty pad; with no stroke drawn, only a
                // toast is shown.
                if(mPathView.getTouched()){

                    // The file name follows yyyyMMdd_HHmmss, so two saves within the same second
                    // write to the same path.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    try {

                        // The same path is rebuilt below from the same timeStamp, so the uploaded
                        // file is the one just written; an IOException here skips both the upload
                        // and the loading dialog.
                        mPathView.save(getFilesDir() + "/" + timeStamp + ".jpg", false, 10);
                        // Result code 100 is set before the upload starts, whatever the upload's
                        // outcome.
                        setResult(100);

                        List<String> picListstr = new ArrayList<>();
                        picListstr.add(getFilesDir() + "/" + timeStamp + ".jpg");

                        promptDialog.showLoading("加载中。。");
                        parkPresent.upLoadImgs(context, picListstr);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else{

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
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {

        // Dismissed first for every message, including the default error case.
        promptDialog.dismiss();

        switch (msg.what){

            case 0:
                Intent intent = new Intent();
                intent.setClass(this, TrainingPlanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                break;

            case 1:
                break;

            // Only the first returned path is used, which matches the single file uploaded by the
            // save handler.
            case 2://图片上传成功
                Map<String, Object> map = (Map<String, Object>)msg.obj;
                List<String> imgPaths = (List<String>)map.get("img");

                // Shown again so the dialog stays up while edu_submit runs.
                promptDialog.showLoading("加载中。。");

                HashMap<String, Object> myMap = new HashMap<>();
                myMap.put("courseId", vID);
                myMap.put("result", score);
                myMap.put("signImg", imgPaths.get(0));

                PreferenceUtils preferenceUtils = new PreferenceUtils();
                String shared = PreferenceUtils.getPrefString(context, "ID", "");
                // Time used is stored per user under "<ID>testTime"; an absent entry submits an
                // empty string.
                String testtime = (String) SPUtil.get(context, shared + "testTime", "");

                myMap.put("useTime", testtime);

                myMap.put("trainId", trainId);
                myMap.put("trainTitle", trainTitle);
                parkPresent.edu_submit(context, myMap);
                break;

            // Any other message code shows its obj as a toast.
            default:
                ToastUtils.show(msg.obj);
                break;
        }
    }

    @Override
    public void setToastShow(String msg, int code) {

    }
}
