/*
 * Shows the photos captured while a course video was watched and lets the user either submit them
 * as watch progress or restart the video after a face check. initView reads the picture URLs, the
 * CourseBean, and the train id and title from the launching Intent. It keeps the raw URLs for
 * upload and a resized copy for the three-column grid. Submitting goes through ParkPresent, whose
 * reply arrives in setViewContent: code 0 clears the per-user skip and picture preferences for the
 * course and closes, and code 3 reopens JY_PlayVideo. A true "isRealSucc" event does the same
 * reset and reopens the player.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.CourseBean;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.CompareActivity;
import com.obbeLio.AndroidApp.adapters.Test.FinishVdAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class JXJY_FinishVideo extends BaseActivity implements TViewUpdate {

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_reLearn)
    TextView tvReLearn;
    @BindView(R.id.tv_submitPic)
    TextView tvSubmitPic;

    private Context context = null;
    private FinishVdAdapter adapter;
    /**
     * Display copies of the captured URLs, each with the OSS processing suffix appended; this list
     * backs the grid adapter.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Raw URLs as passed in by the launching screen; these, not the decorated copies, are joined
     * and uploaded by submitprogree.
     */
    private List<String> picListArray = new ArrayList<>();
    private CourseBean bean;
    /**
     * Course id as text, taken from the CourseBean and sent as videoId or id in presenter
     * requests.
     */
    private String ID = "";
    private String trainId = "";
    private String trainTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_j_x_j_y__finish_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        context = this;
        // parkPresent is an inherited field; passing this activity as the view means presenter
        // results come back through the TViewUpdate callbacks, chiefly setViewContent.
        parkPresent = new ParkPresent(this, JXJY_FinishVideo.this);

        Intent intent = getIntent();
        // The extra may be absent, so the list can be null; the loop then adds nothing and the
        // grid stays empty. For example, ["a.jpg","b.jpg"] yields two display entries, each ending
        // in the processing query.
        picListArray = (List) intent.getSerializableExtra("picList");
        if (picListArray != null) {
            if (picListArray.size() > 0) {
                for (int i = 0; i < picListArray.size(); i++) {
                    // OSS image processing: auto-orient, fit within 2000x2000, rotate 180
                    String imgUrl = picListArray.get(i) + "?x-oss-process=image/auto-orient,0/resize,m_lfit,h_2000,w_2000,limit_1/rotate,180";
                    picList.add(imgUrl);
                }
            }
        }
        // The CourseBean must be present: its id is read at once, and the bean keys the
        // preferences and fills the intents sent to the player.
        bean = (CourseBean) intent.getSerializableExtra("CourseBean");
        ID = String.valueOf(bean.getId());
        trainId = intent.getStringExtra("trainId");
        trainTitle = intent.getStringExtra("trainTitle");
        // Runs last so that picList is already filled when the adapter is created over it.
        createRecycle();
    }

    private void createRecycle() {
        // Three columns in vertical orientation, so the images flow three per row.
        GridLayoutManager manager1 = new GridLayoutManager(context, 3);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager1);
        adapter = new FinishVdAdapter(picList, context);
        recycleView.setAdapter(adapter);

        // Item taps are accepted but do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("观看完成");
    }

    @Override
    public void setViewContent(Message msg) {
        // Closes the loading dialog opened by submitprogree or reLearnVideo before any branch
        // runs.
        promptDialog.dismiss();
        if (msg.what == 0) {
            // Result 0: the preference keys combine the course id and the stored user ID. For
            // example, course 12 and ID "u5" give "JXJY_12_skipu5" and "JXJY_12_picu5". These are
            // reset to 0 and an empty string before the screen finishes.
            PreferenceUtils preferenceUtils = new PreferenceUtils();
            String ID = preferenceUtils.getPrefString(context, "ID", "");
            SPUtil.put(context, "JXJY_" + bean.getId() + "_skip" + ID, 0);
            SPUtil.put(context, "JXJY_" + bean.getId() + "_pic" + ID, "");
            finish();
        } else if (msg.what == 3) {
            // Result 3 relaunches JY_PlayVideo with the same course and train data and isEnd
            // false. It then closes this screen, so going back does not return here.
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CourseBean", bean);
            result.putExtras(bundle);
            result.putExtra("isEnd", false);
            result.putExtra("trainId", trainId);
            result.putExtra("trainTitle", trainTitle);
            result.setClass(this, JY_PlayVideo.class);
            startActivity(result);
            finish();
        } else if (msg.what == -1) {
            // Every other code, -1 included, shows the message object as a toast, so msg.obj must
            // be non-null in these cases.
            ToastUtils.show(msg.obj.toString());
        } else {
            ToastUtils.show(msg.obj.toString());
        }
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
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String showStr, int num) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @OnClick({R.id.bacBtn, R.id.tv_reLearn, R.id.tv_submitPic})
    public void onClick(View view) {
        // The three bound views reach this method through the click listeners set by the binding.
        switch (view.getId()) {
            case R.id.bacBtn:
                finish();
                break;
            case R.id.tv_reLearn:
                faceCertificationAlert();
                break;
            case R.id.tv_submitPic:
                submitprogree();
                break;
        }
    }

    /**
     * Reads the ID-card file path saved for the current user, keyed by the stored ID followed by
     * "idCardFile" and empty if absent. It then shows a centered popup that outside taps cannot
     * dismiss; both buttons close it.
     */
    private void faceCertificationAlert() {
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String userName = preferenceUtils.getPrefString(context, "ID", "");
        String idCard_backFile = (String) SPUtil.get(context, userName + "idCardFile", "");
        QuickPopupBuilder.with(context)
                .contentView(R.layout.alert_facecertification)
                .config(new QuickPopupConfig()
                        .fadeInAndOut(true)
                        .gravity(Gravity.CENTER)
                        .dismissOnOutSideTouch(false)
                        .withClick(R.id.okay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("fileStr", idCard_backFile);
                                intent.setClass(JXJY_FinishVideo.this, CompareActivity.class);
                                // Opens CompareActivity with that path under request code 1001.
                                startActivityForResult(intent, 1001);
                            }
                        }, true)
                        .withClick(R.id.cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, true)
                ).show();
    }

    /**
     * Receives the "isRealSucc" event on the main thread, and false is ignored. On true, it clears
     * the same two preference keys as result code 0, then starts the player exactly as result code
     * 3 does and closes this screen.
     */
    @Subscriber(tag = "isRealSucc", mode = ThreadMode.MAIN)
    public void department(Boolean department) {
        if (department) {
            PreferenceUtils preferenceUtils = new PreferenceUtils();
            String ID = preferenceUtils.getPrefString(context, "ID", "");
            SPUtil.put(context, "JXJY_" + bean.getId() + "_skip" + ID, 0);
            SPUtil.put(context, "JXJY_" + bean.getId() + "_pic" + ID, "");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CourseBean", bean);
            intent.putExtras(bundle);
            intent.putExtra("isEnd", false);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTitle", trainTitle);
            intent.setClass(this, JY_PlayVideo.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Asks the presenter to restart the course, sending the course id, train id and title; the
     * reply also lands in setViewContent.
     */
    private void reLearnVideo() {
        promptDialog.showLoading("加载中。。");
        HashMap map = new HashMap();
        map.put("id", ID);
        map.put("trainId", trainId);
        map.put("trainTitle", trainTitle);
        parkPresent.edu_relearn(context, map);
    }

    /**
     * Joins the raw picture URLs with ListStringUtils only when there is at least one; otherwise
     * imgs is sent as an empty string. The loading dialog stays up until setViewContent dismisses
     * it.
     */
    private void submitprogree() {
        String imgStr = "";
        if (picListArray != null) {
            if (picListArray.size() > 0) {
                imgStr = ListStringUtils.ListToString1(picListArray);
            }
        }
        promptDialog.showLoading("加载中。。");
        HashMap map = new HashMap();
        map.put("videoId", ID);
        map.put("imgs", imgStr);
        map.put("trainId", trainId);
        map.put("trainTitle", trainTitle);
        parkPresent.videoImgs(context, map);
    }
}
