/*
 * Shows one driver-training course: a header image and texts, either an exam button or a results
 * panel, and a list of course videos. Each onResume shows a loading dialog and calls
 * ParkPresent.courseInfo. setViewContent dismisses that dialog, fills the screen from a what 0
 * map, and reacts to the other message codes. Tapping a video or the exam button first shows a
 * face-check popup that launches CompareActivity. department() then takes a Boolean from the event
 * bus and uses faceType to open either the video or the exam, while intentBean carries the tapped
 * course to the video requests and player launches.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.CourseBean;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.CompareActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JY_TestActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter.CourseAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 驾训培训课程详情页
 */
public class TrainingCourseActivity extends BaseActivity implements TViewUpdate {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;

    @BindView(R.id.img_topImg)
    ImageView imgTopImg;
    @BindView(R.id.tv_planName)
    TextView tvPlanName;
    @BindView(R.id.tv_courseMonth)
    TextView tvCourseMonth;
    @BindView(R.id.tv_courseHours)
    TextView tvCourseHours;
    @BindView(R.id.tv_synopsis)
    TextView tvSynopsis;
    @BindView(R.id.rv_courseRV)
    RecyclerView rvCourseRV;
    @BindView(R.id.tv_testTV)
    TextView tvTestTV;
    @BindView(R.id.ly_btnBG)
    LinearLayout lyBtnBG;
    @BindView(R.id.resultsBG)
    LinearLayout resultsBG;
    @BindView(R.id.tv_test_finishtime)
    TextView tvTestFinishtime;
    @BindView(R.id.tv_test_results)
    TextView tvTestResults;


   /**
    * Assigned first in initView because createRV passes it to the adapter and the layout manager.
    */
   private Context mContext=null;

    private CourseAdapter adapter;
    /**
     * The same list instance is given to CourseAdapter, refilled by setViewContent and passed back
     * through setNewData, so the click handlers' positions index the items the adapter shows.
     */
    private List<CourseBean> dataSource = new ArrayList<>();
    /**
     * Selects where a successful face check leads: 0 opens the tapped video, 1 enters the exam,
     * -1 while no check is pending: before any request, after a cancel, and once the check has
     * been answered (a check that a screen above asked for is not ours).
     * department() reads it.
     */
    private int faceType = -1;
    /**
     * Training id and title come from the launch Intent and are forwarded to the exam screen, the
     * player and the learn requests. If the extra is missing, getStringExtra returns null and
     * replaces the empty default.
     */
    private String trainId = "";
    private String trainTitle = "";
    /**
     * Comes from the Intent extra "type" and defaults to 1. A value of 1 shows the exam button and
     * any other value shows the results panel; 2 also makes video taps do nothing.
     */
    private int  type=1;
    /**
     * When the Intent sets this, video taps open the player at once with no face check, and the
     * exam button is shown disabled.
     */
    private Boolean isEnd=false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_training_course;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }



    /**
     * Course id from the Intent, 0 if absent; it is sent to courseInfo and given to the exam
     * screen as the string extra vID.
     */
    private int id;
    @Override
    protected void initView() {
        mContext=this;
        parkPresent = new ParkPresent(this, this);
        createRV();
        Intent it=getIntent();
        id = it.getIntExtra("id", 0);
        trainId = it.getStringExtra("trainId");
        trainTitle = it.getStringExtra("trainTitle");
        isEnd=it.getBooleanExtra("isEnd",false);
        type=it.getIntExtra("type",1);
    }

    @Override
    protected void onResume() {
        // The course is fetched again on every resume, so coming back from the player or the exam
        // screen redraws the button state and the video list.
        super.onResume();
        loaddata();
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("驾驶员培训课程");
    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * The course tapped last. startPlayViedo, learnVideo and the what 2 and 3 branches of
     * setViewContent all read it, so a tap must set it before a face check can lead there.
     */
    private CourseBean intentBean;
    private void createRV(){
        adapter = new CourseAdapter(dataSource,mContext);
        rvCourseRV.setAdapter(adapter);
        rvCourseRV.setLayoutManager(new LinearLayoutManager(mContext));


        // The row tap does nothing when type is 2. With isEnd set it opens the player directly
        // with isEnd true; otherwise faceType 0 marks the tap as a video request and the
        // face-check popup is shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 if(type==2){//只能查看，不能进行培训
                     return;
                 }
                intentBean=dataSource.get(position);
                if(isEnd)//已经结业了
                {
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("CourseBean",intentBean);
                    intent.putExtras(bundle);
                    intent.putExtra("isEnd",true);
                    intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
                    startActivity(intent);
                }
                else//未结业
                {
                    faceType=0;
                    faceCertificationAlert();
                }
            }
        });

        // Taps on a child view inside a row follow the same steps as a tap on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(type==2){//只能查看，不能进行培训
                    return;
                }
                intentBean=dataSource.get(position);
                if(isEnd)//已经结业了
                {
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("CourseBean",intentBean);
                    intent.putExtras(bundle);
                    intent.putExtra("isEnd",true);
                    intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
                    startActivity(intent);
                }
                else//未结业
                {
                    faceType=0;
                    faceCertificationAlert();
                }
            }
        });
    }

    //人脸认证，验证是否为本人
    private void faceCertificationAlert(){
        // The ID-card file path is stored under the user id (preference key "ID") followed by
        // "idCardFile", and it is passed to CompareActivity as "fileStr".
        new PreferenceUtils();
        String oPenId = PreferenceUtils.getPrefString(mContext, "ID", "");
        String idCard_backFile = (String) SPUtil.get(mContext,oPenId+"idCardFile","");
        // Touching outside does not close the popup, so the user must press one of its buttons.
        // Confirm starts CompareActivity with request code 1001.
        QuickPopupBuilder.with(mContext)
                .contentView(R.layout.alert_facecertification)
                .config(new QuickPopupConfig().
                        fadeInAndOut(true).
                        gravity(Gravity.CENTER).
                        dismissOnOutSideTouch(false).
                        withClick(R.id.okay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("fileStr", idCard_backFile);
                                intent.setClass(TrainingCourseActivity.this, CompareActivity.class);
                                startActivityForResult(intent, 1001);
                            }
                        }, true)
                        .withClick(R.id.cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                faceType=-1;
                            }
                        }, true)
                ).show();
    }

    /**
     * Runs on the main thread for each Boolean posted under the event-bus tag isRealSucc. A true
     * value with faceType 0 plays the tapped video; a true value with faceType 1 tries to enter
     * the exam; any other case only reaches the final reset.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "isRealSucc")
    public void department(Boolean isSucc) {
        if(isSucc)
        {
           if(faceType==0)//查看视频
           {
               startPlayViedo();
           }
           else if(faceType==1)//参加考试
           {
               new PreferenceUtils();
               String oPenId = PreferenceUtils.getPrefString(mContext, "ID", "");
               // The exam opens directly when no refusal time is stored for this user; otherwise
               // it opens only once enough time has passed since that time.
               String refusedTime = (String) SPUtil.get(mContext,oPenId+"RefusedTime","");
               if(StringUtils.isEmpty(refusedTime)){
                   //进入考场考试
                   Intent intent = new Intent();
                   // The exam screen receives the course id as a string, type 0, and the training
                   // id and title.
                   intent.putExtra("vID", String.valueOf(id));
                   intent.putExtra("type", 0);
                   intent.putExtra("trainId",trainId);
                   intent.putExtra("trainTitle",trainTitle);
                   intent.setClass(TrainingCourseActivity.this, JY_TestActivity.class);
                   startActivity(intent);
               }
               else{
                   String nowTime = DateUtils.getCurrentDate();
                   // The difference between the stored time and now is divided by 60 with integer
                   // division and compared to 30. A difference of 1800 gives 30 and is refused,
                   // 1859 still gives 30 and is refused, and 1860 gives 31 and opens the exam.
                   long refusedDateBetween = DateUtils.TimeDifferenceSec(DateUtils.stringToLong(refusedTime),DateUtils.stringToLong(nowTime));
                   Integer fficialDay = Integer.valueOf(String.valueOf(refusedDateBetween/60));
                   if (fficialDay <= 30) {//30分钟内不允许进入考场，提示用户
                       ToastUtils.show("多次认证失败，暂时不允许进入考试，请稍后再来");
                   }
                   else{
                       //进入考场考试
                       Intent intent = new Intent();
                       intent.putExtra("vID", String.valueOf(id));
                       intent.putExtra("type", 0);
                       intent.putExtra("trainId",trainId);
                       intent.putExtra("trainTitle",trainTitle);
                       intent.setClass(TrainingCourseActivity.this, JY_TestActivity.class);
                       startActivity(intent);
                   }
               }
           }
        }
        // The reset runs after every event, success or not, so a later event without a new tap
        // cannot reopen a video or the exam.
        faceType=-1;
    }
    //播放视频
    private void startPlayViedo(){
        // Learn states 1, 2 and 3 open the player here with isEnd false plus the training id and
        // title. State 0 and any other value call learnVideo instead, which sends a request rather
        // than opening the player.
        if(intentBean.getLearnState()==0){
            learnVideo();
        }else if(intentBean.getLearnState()==1){
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("CourseBean",intentBean);
            intent.putExtras(bundle);
            intent.putExtra("isEnd",false);
            intent.putExtra("trainId",trainId);
            intent.putExtra("trainTitle",trainTitle);
            intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
            startActivity(intent);
        }else if(intentBean.getLearnState()==2){
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("CourseBean",intentBean);
            intent.putExtras(bundle);
            intent.putExtra("isEnd",false);
            intent.putExtra("trainId",trainId);
            intent.putExtra("trainTitle",trainTitle);
            intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
            startActivity(intent);
        }else if(intentBean.getLearnState()==3){
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("CourseBean",intentBean);
            intent.putExtras(bundle);
            intent.putExtra("isEnd",false);
            intent.putExtra("trainId",trainId);
            intent.putExtra("trainTitle",trainTitle);
            intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
            startActivity(intent);
        }
        else{
            learnVideo();
        }
    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewContent(Message message) {
        // The loading dialog shown by loaddata or learnVideo is dismissed first, whatever message
        // arrives.
        promptDialog.dismiss();
        if (message.what == 0) {
           // For what 0, obj is a map holding a "course" map and a "result" map; the result map is
           // read only when type is not 1.
           Map mapData=(Map)message.obj;
           Map courseMap=(Map)mapData.get("course");
           Map resultMap=(Map)mapData.get("result");
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
            String img = String.valueOf(courseMap.get("img"));
            // Glide shows loadpic while the image loads and defaulticon if the load fails.
            Glide.with(mContext).load(StringUtils.isEmpty(img) ? "" : img).apply(options.error(R.mipmap.defaulticon)).into(imgTopImg);

            tvPlanName.setText(String.valueOf(courseMap.get("title")));
            tvCourseMonth.setText(String.valueOf(courseMap.get("month")));
            tvCourseHours.setText(String.valueOf(courseMap.get("eduHours")));
            tvSynopsis.setText(String.valueOf(courseMap.get("info")));

            // courseState is parsed from the map value's string form and sets the exam button only
            // when type is 1 and the course is not ended. States 2, 3 and 4 enable the button with
            // border_btn; 0, 1 and any other value leave it disabled with gray_bord.
            int courseState = Integer.parseInt(String.valueOf(courseMap.get("courseState")));
            if(type==1)//显示考试按钮
            {
                lyBtnBG.setVisibility(View.VISIBLE);
                resultsBG.setVisibility(View.GONE);
                if(isEnd)//已结业
                {
                    tvTestTV.setText("已经结业");
                    tvTestTV.setBackground(getResources().getDrawable(R.drawable.gray_bord));
                    tvTestTV.setEnabled(false);
                }
                else{//未结业
                    if(courseState==0)//未购买
                    {
                        tvTestTV.setText("未购买");
                        tvTestTV.setBackground(getResources().getDrawable(R.drawable.gray_bord));
                        tvTestTV.setEnabled(false);
                    }
                    else if(courseState==1)//学习中
                    {
                        tvTestTV.setText("学习中");
                        tvTestTV.setBackground(getResources().getDrawable(R.drawable.gray_bord));
                        tvTestTV.setEnabled(false);
                    }
                    else if(courseState==2)//学习完毕，可进行考试
                    {
                        tvTestTV.setText("参加考试");
                        tvTestTV.setBackground(getResources().getDrawable(R.drawable.border_btn));
                        tvTestTV.setEnabled(true);
                    }
                    else if(courseState==3)//可重新考试
                    {
                        tvTestTV.setText("重新考试");
                        tvTestTV.setBackground(getResources().getDrawable(R.drawable.border_btn));
                        tvTestTV.setEnabled(true);
                    }
                    else if(courseState==4)//考试未通过，可重新再来
                    {
                        tvTestTV.setText("考试未通过 - 重新考试");
                        tvTestTV.setBackground(getResources().getDrawable(R.drawable.border_btn));
                        tvTestTV.setEnabled(true);
                    }
                    else
                    {
                        tvTestTV.setText("未知错误");
                        tvTestTV.setBackground(getResources().getDrawable(R.drawable.gray_bord));
                        tvTestTV.setEnabled(false);
                    }
                }
            }
            else{//显示考试成绩
                lyBtnBG.setVisibility(View.GONE);
                resultsBG.setVisibility(View.VISIBLE);
                tvTestResults.setText(String.valueOf("考试成绩："+resultMap.get("result")));
                tvTestFinishtime.setText(String.valueOf("完成时间："+resultMap.get("endTime")));
            }


            // Each video map is written back to JSON and parsed by Gson into a CourseBean. The
            // list is cleared only when "videos" is present, so a response without it keeps the
            // previous items on screen.
            List<Map> videosMaps = (List<Map>) courseMap.get("videos");
            if (videosMaps != null) {
                dataSource.clear();
                for (int j = 0; j < videosMaps.size(); j++) {
                    Map videosMap = videosMaps.get(j);
                    Gson gson = new Gson();
                    CourseBean courseBean = gson.fromJson(gson.toJson(videosMap), CourseBean.class);
                    dataSource.add(courseBean);
                }
            }
            adapter.setNewData(dataSource);

        } else if (message.what == 2) {
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("CourseBean",intentBean);
            intent.putExtras(bundle);
            intent.putExtra("isEnd",false);
            intent.putExtra("trainId",trainId);
            intent.putExtra("trainTitle",trainTitle);
            intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
            startActivity(intent);
        } else if (message.what == 3) {
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("CourseBean",intentBean);
            intent.putExtras(bundle);
            intent.putExtra("isEnd",false);
            intent.putExtra("trainId",trainId);
            intent.putExtra("trainTitle",trainTitle);
            intent.setClass(TrainingCourseActivity.this, JY_PlayVideo.class);
            startActivity(intent);
        } else if (message.what == -1) {
            ToastUtils.show(message.obj.toString());
        } else {
            ToastUtils.show(message.obj.toString());
        }
    }

    @Override
    public void setToastShow(String str, int showStyle) {

    }

    /**
     * The back button finishes the screen. The exam button is enabled only in states 2, 3 and 4;
     * it sets faceType 1 and shows the face-check popup, so the exam opens only after a true
     * isRealSucc event.
     */
    @OnClick({R.id.bacBtn, R.id.tv_testTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.tv_testTV:
                faceType=1;
                faceCertificationAlert();//参加考试
                break;
        }
    }

    /**
     * Shows the loading dialog that setViewContent later dismisses, then requests the course
     * details with the course id as a string and the training id.
     */
    private void loaddata() {
        promptDialog.showLoading("加载中。。");
        parkPresent.courseInfo(mContext, String.valueOf(id),trainId);
    }

    /**
     * Sends the tapped course's id, the training id and the title to edu_learn while the loading
     * dialog is shown.
     */
    private void learnVideo() {
        promptDialog.showLoading("加载中。。");
        HashMap<String, Object> paramsMap=new HashMap<>();
        paramsMap.put("id",intentBean.getId());
        paramsMap.put("trainId",trainId);
        paramsMap.put("trainTitle",trainTitle);
        parkPresent.edu_learn(mContext, paramsMap);
    }

    /**
     * Takes the same parameters as learnVideo but sends them to edu_relearn.
     */
    private void reLearnVideo() {
        promptDialog.showLoading("加载中。。");
        HashMap<String, Object> paramsMap=new HashMap<>();
        paramsMap.put("id",intentBean.getId());
        paramsMap.put("trainId",trainId);
        paramsMap.put("trainTitle",trainTitle);
        parkPresent.edu_relearn(mContext, paramsMap);
    }
}
