/*
 * Hands navigation over to an installed third-party map app. openGaoDe and openBaidu each build a
 * view intent from a coordinate and start it. The two install checks report whether a given
 * package is present, so callers can test for an app before opening it. The package-name constants
 * are the values those checks are meant to receive.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall.Class;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 跳转到第三方地图
 */
public class MapUtil {

    //各个地图对应的包名
    public static final String GAODE_PKG = "com.autonavi.minimap";
    public static final String BAIDU_PKG = "com.baidu.BaiduMap";
    public static final String TENCENT_PKG = "com.tencent.map";

    public static void openGaoDe(Context context, double latitude, double longitude) {
        // The doubles are concatenated straight into the query string, so 39.9 and 116.4 give
        // lat=39.9&lon=116.4.
        Intent intent= new Intent("android.intent.action.VIEW",android.net.Uri.parse("androidamap://navi?sourceApplication=你的APP名称&lat=" + latitude + "&lon=" + longitude + "&dev=0"));
        // Because the package is pinned, startActivity throws ActivityNotFoundException when that
        // app is not installed, instead of offering a chooser.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    //百度地图
    public static void openBaidu(Context context, MarkerOptions markerOptions){
        Intent intent = new Intent();
        // The marker position goes through GPSUtil.gcj02_To_Bd09, and the two resulting values are
        // written as location=first,second.
        double[] latLng = GPSUtil.gcj02_To_Bd09(markerOptions.getPosition().latitude, markerOptions.getPosition().longitude);
        // No package is set here, so the system resolves the baidumap scheme to whatever app
        // handles it.
        intent.setData(Uri.parse("baidumap://map/geocoder?location=" + latLng[0] + "," + latLng[1]));
        context.startActivity(intent);
    }

    /**
     * 是否安装指定应用
     */
    public static boolean checkMapAppsIsExist(Context context, String packname) {
        PackageInfo packageInfo = null;
        try {
            // Any lookup failure, including an unknown package, is caught and leaves packageInfo
            // null, which produces false.
            packageInfo = context.getPackageManager().getPackageInfo(packname, 0);
        } catch (Exception e) {
            // 抛出找不到的异常，说明该程序未安装
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans the full installed list rather than looking up one package. A null list is treated
        // as empty and gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
