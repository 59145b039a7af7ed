package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class.CameraPreview;
import com.obbeLio.AndroidApp.api.Base_Header;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.CameraStandIn;
import standin.FaceCompareStandIn;

/**
 * Face check before a course video, the exam or a retake: photographs the learner with the
 * front camera and compares the face with the ID card photo ("fileStr", the local file
 * ReplenishMsgActivity kept). The result goes out on EventBus under "isRealSucc": true on a
 * match, false when the learner leaves without one. A failed comparison may be tried again.
 */
public class CompareActivity extends BaseActivity implements TViewUpdate {
    protected TextView tipTV;
    private FrameLayout cameraLayout;
    private TextView startBtn;
    private String fileStr = "";
    private Camera camera;
    private boolean isComparing;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_compare;
    }

    @Override
    protected void initView() {
        cameraLayout = (FrameLayout) findViewById(R.id.cameraLayout);
        tipTV = (TextView) findViewById(R.id.tipTV);
        startBtn = (TextView) findViewById(R.id.startBtn);
        fileStr = getIntent().getStringExtra("fileStr");
        if (fileStr == null || !new File(fileStr).isFile()) {
            tipTV.setText("未找到身份证照片，请先补充资料信息");
            startBtn.setEnabled(false);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            photoPermissions(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compare();
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText("人脸识别");
        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Photographs the learner and hands the photo and the ID card photo to the face comparison.
     */
    private void compare() {
        if (isComparing) {
            return;
        }
        if (camera == null) {
            ToastUtils.show("无法打开相机，请检查拍照权限");
            return;
        }
        isComparing = true;
        promptDialog.showLoading("人脸比对中...");
        CameraStandIn.takePicture(camera, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                File face = new File(getCacheDir(), "face.jpg");
                boolean saved = false;
                try (FileOutputStream out = new FileOutputStream(face)) {
                    out.write(data);
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Taking a picture stops the preview.
                if (camera != null) {
                    try {
                        camera.startPreview();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (!saved) {
                    isComparing = false;
                    promptDialog.dismiss();
                    tipTV.setText("照片保存失败，请重新认证");
                    return;
                }
                FaceCompareStandIn.compare(fileStr, face.getPath(), new FaceCompareStandIn.CompareListener() {
                    @Override
                    public void onCompared(boolean match) {
                        isComparing = false;
                        promptDialog.dismiss();
                        if (isFinishing()) {
                            return;
                        }
                        CompareActivity.this.onCompared(match);
                    }
                });
            }
        });
    }

    /**
     * A match is posted and closes the screen; otherwise the learner may try again.
     */
    protected void onCompared(boolean match) {
        if (match) {
            ToastUtils.show("认证成功");
            EventBus.getDefault().post(true, Base_Header.EVENBUS_ISREAALSUCC);
            setResult(RESULT_OK);
            finish();
        } else {
            tipTV.setText("认证失败，请正对屏幕重新认证");
        }
    }

    /**
     * The learner leaves without a match.
     */
    protected void onGiveUp() {
        EventBus.getDefault().post(false, Base_Header.EVENBUS_ISREAALSUCC);
    }

    @Override
    public void onBackPressed() {
        onGiveUp();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = CameraStandIn.openFrontCamera();
        if (camera != null) {
            cameraLayout.addView(new CameraPreview(this, camera));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Taking the preview away releases a previewing camera; the release below covers one whose
        // preview never started.
        cameraLayout.removeAllViews();
        if (camera != null) {
            try {
                camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }

    @Override
    public void setViewContent(Message msg) {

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

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
