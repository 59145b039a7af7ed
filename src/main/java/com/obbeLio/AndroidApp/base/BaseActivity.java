package com.obbeLio.AndroidApp.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbeLio.AndroidApp.Class.GetJsonDataUtil;
import com.obbeLio.AndroidApp.Class.JsonBean;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.present.YX_present;
import com.obbeLio.AndroidApp.utils.WindowUtil;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * The skeleton of every screen: sets the layout that getContentViewId names, binds its views,
 * makes the prompt dialog, registers the screen's event subscribers, then runs initView,
 * initData, initListener and initTitle in that order. While in front, it watches for screenshots.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ParkPresent parkPresent;
    protected YX_present yxPresent;
    protected PromptDialog promptDialog;
    protected Dialog loadDialog;
    protected Dialog loadDialog1;
    protected Dialog loadDialog2;
    protected Dialog loadDialog3;
    protected ArrayList<JsonBean> options1Items = new ArrayList<>();
    protected ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /** While the screen is in front, a screenshot newly added to the media store shows the overlay. */
    private final ContentObserver screenshots = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
            try (Cursor image = getContentResolver().query(uri, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (image != null && image.moveToFirst() && image.getLong(1) >= System.currentTimeMillis() / 1000 - 10
                        && image.getString(0).toLowerCase().contains("screenshot")) {
                    WindowUtil.showPopupWindow(BaseActivity.this, image.getString(0));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        EventBus.getDefault().register(this);
        initView();
        initData(savedInstanceState);
        initListener();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshots);
    }

    @Override
    protected void onPause() {
        getContentResolver().unregisterContentObserver(screenshots);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initTitle();

    /**
     * Fills the province, city and district choices from the area list asset.
     */
    public void initJsonData() {
        String json = new GetJsonDataUtil().getJson(this, "areas.json");
        List<JsonBean> provinces = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        options1Items = new ArrayList<>(provinces);
        options2Items.clear();
        options3Items.clear();
        for (JsonBean province : provinces) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cities.add(city.getName());
                ArrayList<String> cityAreas = new ArrayList<>();
                if (city.getArea() == null || city.getArea().isEmpty()) {
                    cityAreas.add("");
                } else {
                    cityAreas.addAll(city.getArea());
                }
                areas.add(cityAreas);
            }
            options2Items.add(cities);
            options3Items.add(areas);
        }
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void verifyStoragePermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public void photoPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
    }

    /**
     * Dims the screen behind a popup: 1 is undimmed.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
