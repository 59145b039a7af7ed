/*
 * Shows one purchased training plan with its courses and, for an ended plan, a certificate block.
 * initView reads the "id" extra, shows a loading dialog and asks ParkPresent.trainInfo for the
 * plan. The presenter replies through setViewContent, which dismisses the dialog and, on what ==
 * 0, fills the header, certificate block and course list from the "train" and "courses" maps. A
 * course tap opens TrainingCourseActivity with the trainId and trainTitle captured from that
 * reply, so those fields stay "" until a successful reply has been handled.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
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
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.TrainingPlanBean;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter.TrainingPlanAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JXJY_BuyRecords extends BaseActivity implements TViewUpdate {

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.img_topImg)
    ImageView imgTopImg;
    @BindView(R.id.tv_planName)
    TextView tvPlanName;
    @BindView(R.id.tv_planMsg)
    TextView tvPlanMsg;
    @BindView(R.id.rv_courseRV)
    RecyclerView rvCourseRV;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idNum)
    TextView tvIdNum;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_planState)
    TextView tvPlanState;
    @BindView(R.id.bacBtn)
    LinearLayout bacBtn;
    @BindView(R.id.txtLeft)
    TextView txtLeft;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.ly_btnBG)
    LinearLayout lyBtnBG;

    /**
     * Plan id from the list screen's "id" extra, passed unchanged to trainInfo.
     */
    private String id = "";
    /**
     * Set from the "train" map in setViewContent and forwarded on every course tap; String.valueOf
     * turns a missing key into the text "null".
     */
    private String trainId="";
    private String trainTitle="";
    private Context context = null;
    /**
     * Backs the adapter; setViewContent clears it before refilling, so a second successful reply
     * replaces the courses instead of appending.
     */
    private List<TrainingPlanBean> dataSource = new ArrayList<>();
    private TrainingPlanAdapter adapter;

    private Map<String, Object> train = new HashMap<>();


    /**
     * Certificate holder name and ID number, read from SPUtil under keys prefixed with the
     * logged-in user's ID.
     */
    private String name = "";
    private String number = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_jxjy_buyrecords;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this, this);
        id = getIntent().getStringExtra("id");
        promptDialog.showLoading("加载中。。");
        // setViewContent calls adapter.setNewData, so createRV must have run before a successful
        // reply is handled.
        parkPresent.trainInfo(context, id);
        createRV();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initTitle() {
        txtTitle.setText("购买记录");
    }

    @Override
    protected void initListener() {
    }

    private void createRV() {
        adapter = new TrainingPlanAdapter(dataSource, context);
        rvCourseRV.setAdapter(adapter);
        rvCourseRV.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the bean from the adapter's current data at the tapped position, which is
                // dataSource after setNewData.
                TrainingPlanBean item = (TrainingPlanBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("id", item.getId());
                intent.putExtra("type",2);
                intent.putExtra("trainId", trainId);
                intent.putExtra("trainTitle", trainTitle);
                intent.setClass(JXJY_BuyRecords.this, TrainingCourseActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message msg) {
        promptDialog.dismiss();
        // Only what == 0 fills the screen; every other value just shows msg.obj as a toast.
        if (msg.what == 0) {//成功
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            Map<String, Object> trainMap = (Map<String, Object>) map.get("train");

            trainId = String.valueOf(trainMap.get("id"));

            final RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
            String img = String.valueOf(trainMap.get("img"));
            // An empty URL is loaded as "", so Glide shows the defaulticon error image; loadpic
            // shows while loading.
            Glide.with(context).load(StringUtils.isEmpty(img) ? "" : img).
                    apply(options.error(R.mipmap.defaulticon))
                    .into(imgTopImg);
            trainTitle = String.valueOf(trainMap.get("title"));
            tvPlanName.setText(trainTitle);
            tvPlanState.setText("已购买");

            // The "end" value must be a Boolean in the map; true shows the certificate block,
            // false hides it.
            boolean isEnd = (boolean) trainMap.get("end");
            if (isEnd) {
                lyBtnBG.setVisibility(View.VISIBLE);
                // Keys are the stored user ID followed by a suffix, e.g. ID "42" reads
                // "42idCardName" and "42idCardNumber"; both default to "" when absent.
                String userId = new PreferenceUtils().getPrefString(context, "ID", "");
                name = (String) SPUtil.get(context,  userId + "idCardName", "");
                number = (String) SPUtil.get(context,  userId + "idCardNumber", "");
                tvName.setText(name);
                TextPaint paint = tvName.getPaint();
                // setFlags replaces every existing paint flag with the underline flag alone.
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvIdNum.setText("身份证号：" + number);
                String time = String.valueOf(trainMap.get("endTime"));
                // endTime from the server is shown as the issue date without reformatting.
                tvTime.setText("签发日期：" + time);
            } else {
                lyBtnBG.setVisibility(View.GONE);
            }
            tvPlanMsg.setVisibility(View.GONE);

            List<Map<String, Object>> courseArr = (List<Map<String, Object>>) map.get("courses");
            // A null "courses" entry leaves the existing list and adapter untouched.
            if (courseArr != null) {
                dataSource.clear();
                for (int i = 0; i < courseArr.size(); i++) {
                    Map<String, Object> courseMap = courseArr.get(i);
                    Gson gson = new Gson();
                    // Serialising the map and parsing it back maps its keys onto TrainingPlanBean
                    // fields by name.
                    TrainingPlanBean item = gson.fromJson(gson.toJson(courseMap), TrainingPlanBean.class);
                    item.setBuy(true);//标记为已购买
                    dataSource.add(item);
                }
                adapter.setNewData(dataSource);
            }
        } else if (msg.what == -1) {
            // Both failure branches do the same thing: toast the text of msg.obj.
            ToastUtils.show(msg.obj.toString());
        } else {
            ToastUtils.show(msg.obj.toString());
        }
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setToastShow(String info, int key) {
    }

    /**
     * Wired to bacBtn by the binding class; closes this screen and returns to the list.
     */
    @OnClick({R.id.bacBtn})
    public void onClick() {
        finish();
    }
}
