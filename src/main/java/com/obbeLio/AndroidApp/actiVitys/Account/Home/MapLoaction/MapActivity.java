/*
 * Shows one vehicle's last reported position and status. onCreate reads a serializable map, plus
 * plate and company strings, from the launching Intent, writes each value into a text view (or
 * "--" when it is missing), and drops a fixed marker at the map's Latitude/Longitude. A close
 * button hides the info panel and tapping the marker shows it again, with isShowView tracking
 * which state is current. The MapView is driven by forwarding each activity lifecycle call to it.
 * A LocationSource and a location listener wrap an AMapLocationClient that, once activated,
 * requests a device fix every five seconds and passes successful fixes to the map's listener.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.MapLoaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.tencent.mm.opensdk.utils.Log;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MapActivity extends BaseActivity implements TViewUpdate {
    private Context context = null;

    /**
     * These three mileage views are assigned by MapActivity_ViewBinding through Butterknife rather
     * than in findByID, so they are only usable after that binding has run.
     */
    @BindView(R.id.mileage_TV)
    TextView mileageTV;
    @BindView(R.id.month_mileage_TV)
    TextView monthMileageTV;
    @BindView(R.id.day_mileage_TV)
    TextView dayMileageTV;

    /**
     * Set in onCreate; every lifecycle override below calls into it, so they assume onCreate got
     * as far as findViewById(R.id.map).
     */
    private MapView mMapView = null;
    private Marker marker;
    private Polyline polyline;
    private AMap mMap;

    private LinearLayout bgBord;
    private TextView cardNum,offlineTV;
    private ImageView closeBtn;
    private TextView timeTV, carState, ysqyTV,speed_TV,stationTV,currLoac;
    /**
     * True while the info panel bgBord is visible. The close button only hides the panel when this
     * is true and the marker click only shows it when false, so each handler acts once per toggle.
     */
    private Boolean isShowView=true;
    /**
     * Replaced in onCreate by the Intent's "myMap" extra. The keys read are state, GpsTime, Speed,
     * Mileage, MonthMile, DayMile, Address, interval, Latitude and Longitude.
     */
    private Map<String, Object> intentMap = new HashMap<String, Object>();
    private String cardNumStr="",companyStr="";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initView() {
        context=this;
        findByID();
    }

    @Override
    protected void initTitle() {
        TextView mTitle = findViewById(R.id.txtTitle);
        mTitle.setText("车辆定位信息");
        findViewById(R.id.bacBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * closeBtn, cardNum and the other panel fields stay null until this runs, and both
     * initListener and onCreate dereference them.
     */
    private void findByID() {
        bgBord = findViewById(R.id.bgBord);
        cardNum = findViewById(R.id.cardNum);
        closeBtn = findViewById(R.id.closeBtn);
        timeTV = findViewById(R.id.timeTV);
        carState = findViewById(R.id.carState);
        ysqyTV = findViewById(R.id.ysqyTV);
        speed_TV = findViewById(R.id.speed_TV);
        stationTV = findViewById(R.id.stationTV);
        offlineTV = findViewById(R.id.offlineTV);
        currLoac=findViewById(R.id.currLoac);
    }



    @Override
    protected void initListener() {
        // Hiding uses INVISIBLE rather than GONE, so the panel keeps its space in the layout while
        // hidden.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowView){
                    isShowView=false;
                    bgBord.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The cast is unchecked, and the map must be present, since every lookup below calls
        // intentMap.get on it directly.
        intentMap = (Map<String, Object>) intent.getSerializableExtra("myMap");
        // getStringExtra returns null for an absent extra, and a sender may also pass the literal
        // text "null". Both cases, plus the empty string, fall back to "--" below.
        cardNumStr= intent.getStringExtra("carNum");
        companyStr= intent.getStringExtra("companyStr");
        //-----------初始化界面
        if(cardNumStr !=null && !cardNumStr.equals("") && !cardNumStr.equals("null")){
            cardNum.setText(cardNumStr);
        }else{
            cardNum.setText("--");
        }

        if(companyStr !=null && !companyStr.equals("") && !companyStr.equals("null")){
            ysqyTV.setText(companyStr);
        }else{
            ysqyTV.setText("--");
        }

        // String.valueOf turns a missing key (null) into the four-letter string "null", so the !=
        // null test here never fails and the equals("null") test is what catches absent keys. For
        // example, with no "state" entry the station view shows "--".
        String state=String.valueOf(intentMap.get("state"));
        if(state !=null && !state.equals("") && !state.equals("null")){
            stationTV.setText(state);
        }else{
            stationTV.setText("--");
        }

        String gpsTime=String.valueOf(intentMap.get("GpsTime"));
        // Slashes in the timestamp become dashes, so "a/b/c" reads "a-b-c", before the " 更新"
        // suffix is appended.
        gpsTime= gpsTime.replaceAll("/","-");
        if(gpsTime !=null && !gpsTime.equals("") && !gpsTime.equals("null")){
            timeTV.setText(gpsTime+"  更新");
        }else{
            timeTV.setText("--");
        }

        String speed=String.valueOf(intentMap.get("Speed"));
        if(speed !=null && !speed.equals("") && !speed.equals("null")){
            speed_TV.setText(speed);
        }else{
            speed_TV.setText("--");
        }

        String mileage=String.valueOf(intentMap.get("Mileage"));
        if(mileage !=null && !mileage.equals("") && !mileage.equals("null")){
            mileageTV.setText(mileage);
        }else{
            mileageTV.setText("--");
        }

        String monthMile=String.valueOf(intentMap.get("MonthMile"));
        if(monthMile !=null && !monthMile.equals("") && !monthMile.equals("null")){
            monthMileageTV.setText(monthMile);
        }else{
            monthMileageTV.setText("--");
        }

        String dayMile=String.valueOf(intentMap.get("DayMile"));
        if(dayMile !=null && !dayMile.equals("") && !dayMile.equals("null")){
            dayMileageTV.setText(dayMile);
        }else{
            dayMileageTV.setText("--");
        }

        String address=String.valueOf(intentMap.get("Address"));
        if(address !=null && !address.equals("") && !address.equals("null")){
            currLoac.setText(address);
        }else{
            currLoac.setText("--");
        }

        // The interval value goes into offlineTV exactly as received, with no unit or formatting
        // added.
        String interval=String.valueOf(intentMap.get("interval"));
        if(interval !=null && !interval.equals("") && !interval.equals("null")){
            offlineTV.setText(interval);
        }else{
            offlineTV.setText("--");
        }

        //--------------------地图-------------------
        mMapView = (MapView) findViewById(R.id.map);
        // Passing savedInstanceState lets the map restore whatever onSaveInstanceState stored into
        // the bundle.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        // mMap is null on first creation, so the AMap controller is taken from the view once here.
        if (mMap == null) {
            mMap = mMapView.getMap();
        }

        mMap.getUiSettings().setZoomControlsEnabled(false);//是否显示放大缩小按钮
        mMap.moveCamera(CameraUpdateFactory.zoomTo(16));// 设置默认缩放级别
        // Latitude and Longitude must hold parseable numbers. A missing key becomes "null", and
        // Double.parseDouble then throws NumberFormatException, ending onCreate before the marker
        // and listener are set up.
        Double Latitude = Double.parseDouble(String.valueOf(intentMap.get("Latitude")));

        Double Longitude = Double.parseDouble(String.valueOf(intentMap.get("Longitude")));

        LatLng latLng = new LatLng(Latitude, Longitude); // 按照经纬度确定地图位置

        // The marker is placed once from the Intent data; nothing in this class moves it
        // afterwards, including the live location client.
        MarkerOptions markerOption = new MarkerOptions().position(latLng).draggable(false)// 设置marker不可拖动
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.loca)));
        marker = mMap.addMarker(markerOption);

        // This second camera move replaces the zoom level 16 set above, so the map opens centred
        // on the marker at zoom level 10.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));

        AMap.OnMarkerClickListener markListener = new AMap.OnMarkerClickListener() {

            //绑定 Marker 被点击事件
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (!isShowView){
                    isShowView =true;
                    bgBord.setVisibility(View.VISIBLE);
                }
                //返回 false，表示执行默认事件（显示 Marker 覆盖物中心置于屏幕中心）
                //返回 true，默认事件就不会执行了
                return false;
            }
        };
        mMap.setOnMarkerClickListener(markListener);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs each lifecycle event forwarded to it. Here its resources are released
        // after the activity's own teardown.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in outState so that the mMapView.onCreate call can restore it on
        // re-creation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void setViewShow(Message getMessage) {

    }

    @Override
    public void setViewHide(Message getMessage) {

    }

    @Override
    public void viewGoNext(Message getMessage) {

    }

    @Override
    public void viewToBack(Message getMessage) {

    }

    @Override
    public void setViewContent(Message getMessage) {

    }

    @Override
    public void setViewDataChange(Message getMessage) {

    }

    @Override
    public void setToastShow(String message, int type) {

    }



    //-----------------------------地图定位-----开始-----------------------------
    private AMapLocationClient mLocationClient;
    /**
     * Holds a value only between activate and deactivate; the location listener calls it on each
     * successful fix.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * activate stores the map's listener before starting the client, because each successful
     * callback forwards to mListener.
     */
    public LocationSource mLocationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            mListener = onLocationChangedListener;
            initAmapLocation();//执行定位功能
        }

        @Override
        public void deactivate() {
            // The client is stopped before onDestroy and then dropped, so a later activate builds
            // a fresh one through initAmapLocation.
            mListener = null;
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = null;
        }
    };

    /**
     * 初始化定位
     */
    private void initAmapLocation() {
        // A new client is created on every call. The listener and options are attached before
        // startLocation, which begins delivering fixes to mAMapLocationListener.
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // Options: transport purpose, high-accuracy mode, one fix every 5000 ms, address lookup
        // on, and a 20000 ms network timeout.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(5000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20000);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }
    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            //定位回调监听
            if (amapLocation != null) {
                // An error code of 0 marks a successful fix, which is forwarded to the map through
                // mListener. Any other code is only logged together with its error info.
                if (amapLocation.getErrorCode() == 0) {
                    mListener.onLocationChanged(amapLocation);
                    //定位类型
                    int loctype = amapLocation.getLocationType();
                    //纬度
                    double latitude = amapLocation.getLatitude();
                    //经度
                    double longitude = amapLocation.getLongitude();
                    //精度信息
                    float accuracy = amapLocation.getAccuracy();
                    //地址
                    String address = amapLocation.getAddress();
                    //国家信息
                    String country = amapLocation.getCountry();
                    //省信息
                    String province = amapLocation.getProvince();
                    //城市信息
                    String city = amapLocation.getCity();
                    //城区信息
                    String district = amapLocation.getDistrict();
                    //街道信息
                    String street = amapLocation.getStreet();
                    //街道门牌号信息
                    String streetNum = amapLocation.getStreetNum();
                    //城市编码
                    String cityCode = amapLocation.getCityCode();
                    //地区编码
                    String adCode = amapLocation.getAdCode();
                    //获取当前定位点的AOI信息
                    String aoiName = amapLocation.getAoiName();
                    //获取当前室内定位的建筑物Id
                    String buildingId = amapLocation.getBuildingId();
                    //获取当前室内定位的楼层
                    String floor = amapLocation.getFloor();
                    //获取GPS的当前状态
                    int gpsStatus = amapLocation.getGpsAccuracyStatus();
                    //获取定位详情
                    String locationDetail = amapLocation.getLocationDetail();
                    //获取设备朝向方位角（角度）
                    float direction = amapLocation.getBearing();
                    //获取设备移动速度（米/秒）
                    float speed = amapLocation.getSpeed();
                    //获取定位，poi名称
                    String pio = amapLocation.getPoiName();
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // getTime is in epoch milliseconds and is formatted to the yyyy-MM-dd HH:mm:ss
                    // pattern in the device's default time zone.
                    Date date = new Date(amapLocation.getTime());
                    String time = df.format(date);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    //-----------------------------地图定位-----结束-----------------------------
}
