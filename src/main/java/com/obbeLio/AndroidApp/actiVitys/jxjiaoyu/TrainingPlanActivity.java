/*
 * Shows the user's current training plan and its course list, and leads either to buying the plan
 * or to opening a course. Each onResume asks the presenter for the current plan, and
 * setViewContent fills the screen from the reply. The train map sets the image, title, price and
 * buy button, and the courses list becomes TrainingPlanBean rows. The isBuy and isEnd values from
 * that reply decide what a row tap does, and the whole train map goes to TrainingPayActivity when
 * the buy button is tapped.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.TrainingPlanBean;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter.TrainingPlanAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训计划
 */
public class TrainingPlanActivity extends BaseActivity implements TViewUpdate {
  private Context mContext = null;
  /**
   * Backing list the adapter is built on; setViewContent clears and refills it on each load that
   * includes courses.
   */
  private List<TrainingPlanBean>  dataSource = new ArrayList<>();
  private TrainingPlanAdapter adapter;
  
  @BindView(R.id.txtTitle)
  TextView txtTitle;//标题
  @BindView(R.id.backImg)
  ImageView backImg;//返回案件
  @BindView(R.id.txtLeft)
  TextView txtLeft;//左边弹窗图标
  @BindView(R.id.bacBtn)
  LinearLayout bacBtn;//返回按钮 线性布局
  @BindView(R.id.txtRight)
  TextView txtRight;//右边弹窗图标
  @BindView(R.id.img_topImg)
  ImageView imgTopImg;
  @BindView(R.id.tv_planName)
  TextView tvPlanName;
  @BindView(R.id.tv_planState)
  TextView tvPlanState;
  @BindView(R.id.ly_btnBG)
  LinearLayout lyBtnBG;
  @BindView(R.id.tv_buyTV)
  TextView tvBuyTV;
  @BindView(R.id.tv_planMsg)
  TextView tvPlanMsg;
  @BindView(R.id.rv_courseRV)
  RecyclerView rvCourseRV;
  @BindView(R.id.scrollerView)
  ScrollView scrollerView;
  @BindView(R.id.tv_null)
  TextView tvNull;
  
  /**
   * Latest plan map from the server; it is cast to Serializable and handed whole to the pay
   * screen.
   */
  private Map<String, Object> train = new HashMap<>();
  private Boolean isBuy = false;//是否购买
  private Boolean isEnd = false;//是否结束
  private String trainID = "";//培训id
  private String trainTitle = "";//培训名称
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void initView()
  {
    mContext = this;
    // The presenter reports back to this activity through setViewContent.
    parkPresent = new ParkPresent(this,this);

    createRV();
  
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    
    // Loading here rather than in initView fetches again after returning from the pay screen or a
    // course, so a new purchase shows as bought.
    loadData_plan();
  }
  
  private void createRV(){
    adapter = new TrainingPlanAdapter(dataSource,mContext);
    rvCourseRV.setAdapter(adapter);
    rvCourseRV.setLayoutManager(new LinearLayoutManager(mContext));
  
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i){//培训计划详情
        // The tapped row is read from the adapter's own data at position i.
        TrainingPlanBean bean = (TrainingPlanBean)adapter.getData().get(i);
        // Course details can only be opened once the plan is bought.
        if(!isBuy){
          ToastUtils.show("请先购买培训计划");
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("id",bean.getId());
        intent.putExtra("trainId",trainID);
        intent.putExtra("trainTitle",trainTitle);
        // The type extra is always 1 from this screen.
        intent.putExtra("type",1);
        intent.putExtra("isEnd",isEnd);
        intent.setClass(TrainingPlanActivity.this, TrainingCourseActivity.class);
        startActivity(intent);
      }
    });
  }
  @Override
  protected void initListener()
  {

  }
  
  @Override
  protected void initData(Bundle savedInstanceState)
  {
  
  }
  
  @Override
  protected void initTitle()
  {
    txtTitle.setText("培训计划");
    // The right-hand title action opens the purchase records.
    txtRight.setText("购买记录");
    txtRight.setVisibility(View.VISIBLE);
  }
  
  @Override
  protected int getContentViewId()
  {
    return R.layout.activity_training_plan;
  }
  
  @Override
  public Context getContext()
  {
    return null;
  }
  
  @Override
  public void setViewHide(Message message)
  {
  
  }
  
  @Override
  public void setViewShow(Message message)
  {
  
  }
  
  @Override
  public void setViewDataChange(Message msg)
  {
  
  }
  
  @Override
  public void setToastShow(String text, int type)
  {
  
  }
  
  @Override
  public void setViewContent(Message msg)
  {
    // Dismisses the loading dialog from loadData_plan whatever the reply code.
    promptDialog.dismiss();
    if(msg.what==0){//成功
      Map<String, Object> data = (Map<String, Object>)msg.obj;
      train = (Map<String, Object>)data.get("train");
      // A null or empty train map shows the empty text, hides the scroll view and returns, leaving
      // the old list untouched.
      if(train==null||train.size()<=0){
        tvNull.setVisibility(View.VISIBLE);
        scrollerView.setVisibility(View.GONE);
        return;
      }else{
        tvNull.setVisibility(View.GONE);
        scrollerView.setVisibility(View.VISIBLE);
      }
      RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.loadpic);
      String img = String.valueOf(train.get("img"));
      Glide.with(mContext).load(StringUtils.isEmpty(img)? "":img)
        .apply(requestOptions.error(R.mipmap.defaulticon))//加载失败
        .into(imgTopImg);
  
      trainID = String.valueOf(train.get("id"));
      // A missing title becomes empty here and is then shown as "--".
      trainTitle = train.get("title")==null? "":String.valueOf(train.get("title"));
      tvPlanName.setText(StringUtils.isEmpty(trainTitle)? "--":trainTitle);//标题
      // These unchecked casts expect Boolean values under buy and end.
      isBuy = (Boolean)train.get("buy");//是否购买
      isEnd = (Boolean)train.get("end");//是否结束
      
      String price = String.valueOf(train.get("price"));
      // An unbought plan shows its price; for example, price 199 gives ￥199 as the state and "立即购买
      // ￥199" on the button.
      if(isBuy){//已购买
        tvPlanState.setText("已购买");
        lyBtnBG.setVisibility(View.GONE);
      }else{
        tvPlanState.setText(String.valueOf("￥"+price));
        lyBtnBG.setVisibility(View.VISIBLE);
        tvBuyTV.setBackground(getResources().getDrawable(R.drawable.border_btn));
        tvBuyTV.setText("立即购买 ￥"+price);
        tvBuyTV.setEnabled(true);
      }
      
      // Each course map is turned into JSON and back through Gson to build a TrainingPlanBean,
      // which is then marked with the plan's isBuy.
      List list = (List)data.get("courses");
      // If courses is absent, the previous list is kept and passed to setNewData again.
      if(list!=null){
        dataSource.clear();
        for(int i = 0;i<list.size();i++){
          Map map = (Map<String, Object>)list.get(i);
          Gson gson = new Gson();
          TrainingPlanBean bean = gson.fromJson(gson.toJson(map),TrainingPlanBean.class);
          bean.setBuy(isBuy);
          dataSource.add(bean);
        }
      }
      adapter.setNewData(dataSource);
    }else if(msg.what==-1){//失败
      ToastUtils.show(msg.obj.toString());
    }else {
      ToastUtils.show(msg.obj.toString());
    }
  }
  
  @Override
  public void viewToBack(Message message)
  {
  
  }
  
  @Override
  public void viewGoNext(Message message)
  {
  
  }
  
  
  @OnClick({R.id.bacBtn, R.id.txtRight, R.id.tv_buyTV})
  public void onClick(View view)
  {
    // One intent serves both cases that open another screen.
    Intent intent = new Intent();
    switch(view.getId()){
      case R.id.bacBtn:// 返回
        finish();
        break;
      case R.id.txtRight://购买记录
        intent.setClass(TrainingPlanActivity.this, JXJY_BuyRecordsList.class);
        startActivity(intent);
        break;
      case R.id.tv_buyTV://立即购买
        intent.setClass(TrainingPlanActivity.this, TrainingPayActivity.class);
        Bundle bundle = new Bundle();
        // The pay screen reads this map back under the key "map" for price, img, title and id.
        bundle.putSerializable("map",(Serializable)train);
        intent.putExtras(bundle);
        startActivity(intent);
        break;
    }
  }
  
  private void loadData_plan()
  {
    promptDialog.showLoading("加载中。。");
    // The reply comes back through setViewContent, with code 0 for success.
    parkPresent.currentTrain(mContext);
  }
}
