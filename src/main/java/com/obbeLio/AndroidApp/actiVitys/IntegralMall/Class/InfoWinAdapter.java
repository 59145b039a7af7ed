/*
 * Builds the custom bubble that AMap shows for a tapped marker. getInfoWindow first copies the
 * marker's position, snippet and title into fields. It then inflates layout_infowindow and fills
 * the title and detail text views from those fields, so initData must run before initView. The
 * navigation button inside the bubble sends its clicks through this adapter's onClick to the
 * MyClickListener given to the constructor.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall.Class;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.ElectricApp;

/**
 * @Description: 自定义InfoWindow的适配器
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    private LatLng latLng;//经纬度
    private String detailStr;//地址
    private String titleStr;//名称
    private TextView titleTV;//名称字段
    private TextView detailsTV;//地址字段
    private LinearLayout navigation;//导航按钮
    /**
     * initView inflates with this application-wide context, not with the context passed to the
     * constructor.
     */
    private Context mContext = ElectricApp.getInstance().getBaseContext();
    private LayoutInflater mInflater;
    private MyClickListener mListener;//点击事件接口

    public InfoWinAdapter(Context context, MyClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        mListener.clickListener(view);
    }

    public interface MyClickListener {
        void clickListener(View view);
    }

    /*
     * The method is called when the parameter marker be tapped,
     * if returns null,default style will be rendered
     * */
    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        // Passing mListener in only reassigns the same field, so the constructor's listener stays
        // in place.
        return initView(mListener);
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        detailStr = marker.getSnippet();
        titleStr = marker.getTitle();
    }

    @NonNull
    private View initView(MyClickListener mListener) {
        // A new view is inflated on every call, so the widget fields always point at the most
        // recent bubble.
        View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_infowindow, null);
        //获取控件
        navigation = (LinearLayout) infoWindow.findViewById(R.id.guidanceBtn);//导航按钮
        titleTV = (TextView) infoWindow.findViewById(R.id.titleTV);
        detailsTV = (TextView) infoWindow.findViewById(R.id.detailsTV);
        titleTV.setText(titleStr);
        detailsTV.setText(detailStr);
        this.mListener = mListener;
        navigation.setOnClickListener(this);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


}
