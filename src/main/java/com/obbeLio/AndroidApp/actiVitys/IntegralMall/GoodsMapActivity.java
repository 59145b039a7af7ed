package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.Class.InfoWinAdapter;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.Class.MapUtil;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

import java.util.List;

/**
 * 商家位置: the merchant ("name", "address") as a marker on the map, at "lo"/"la" (Long extras) when
 * given, otherwise where the address geocodes to. The marker's info window navigates there with
 * the AMap or Baidu app.
 */
public class GoodsMapActivity extends BaseActivity implements TViewUpdate {

    private MapView mapView;
    private AMap aMap;
    private MarkerOptions markerOptions;
    private String name, address;
    private Long lo, la;//经度   纬度

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_map;
    }

    @Override
    protected void initView() {
        mapView = (MapView) findViewById(R.id.map);
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        lo = (Long) getIntent().getSerializableExtra("lo");
        la = (Long) getIntent().getSerializableExtra("la");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setInfoWindowAdapter(new InfoWinAdapter(this, new InfoWinAdapter.MyClickListener() {
            @Override
            public void clickListener(View view) {
                navigation();
            }
        }));
        if (lo != null && la != null) {
            showMarker(la.doubleValue(), lo.doubleValue());
        } else {
            geocode();
        }
    }

    /**
     * Looks the address up off the main thread, then marks the first match.
     */
    private void geocode() {
        if (!Geocoder.isPresent()) {
            ToastUtils.show("无法定位该地址");
            return;
        }
        final Geocoder geocoder = new Geocoder(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocationName(address, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Address found = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (found == null) {
                            ToastUtils.show("无法定位该地址");
                        } else {
                            showMarker(found.getLatitude(), found.getLongitude());
                        }
                    }
                });
            }
        }).start();
    }

    private void showMarker(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        markerOptions = new MarkerOptions().position(latLng).title(name).snippet(address).draggable(false);
        Marker marker = aMap.addMarker(markerOptions);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        marker.showInfoWindow();
    }

    private void navigation() {
        if (markerOptions == null) {
            return;
        }
        if (MapUtil.checkMapAppsIsExist(this, MapUtil.GAODE_PKG)) {
            MapUtil.openGaoDe(this, markerOptions.getPosition().latitude, markerOptions.getPosition().longitude);
        } else if (MapUtil.checkMapAppsIsExist(this, MapUtil.BAIDU_PKG)) {
            MapUtil.openBaidu(this, markerOptions);
        } else {
            ToastUtils.show("请先安装高德地图或百度地图");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("商家位置");
        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void setViewContent(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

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
}
