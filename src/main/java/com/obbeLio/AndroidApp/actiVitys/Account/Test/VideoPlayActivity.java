package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.Class.TimeOutAlert;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class.CameraPreview;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.media.IjkPlayerView;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.CameraStandIn;

/**
 * Plays a training video of the exam course ("myMap": vID, url, img, allTime, type, title, info).
 * In learn mode (type 0) it photographs the learner at five random points of the video, counts
 * down the day's study time, resumes where the learner left off, reports the position to the
 * server when the learner leaves and at the end, and at the end marks the video finished and
 * opens RaiN_FinishVdActivity with the photos. Watch-only mode (type 1) just plays.
 * Its keys are those RaiN_TestListActivity, RaiN_FinishVdActivity and RaiN_SignatureActivity
 * read and reset: "<vID>-<acc>-Finish" (1 = finished), "-path1..5" (photo files), "-random1..5"
 * (the photo points, in seconds), "-SkipTip" (the position to resume at, in ms), and SPUtil
 * "testTime"+ID (ms of study left today) with "todayStr"+ID (the day it counts for).
 */
public class VideoPlayActivity extends BaseActivity implements TViewUpdate {
    private static final int PHOTO_COUNT = 5;
    private static final int TICK = 1000;

    private Context context = null;
    private IjkPlayerView playerView;
    private FrameLayout cameraLayout;
    private TextView titleTV, infoTV, tipTV;
    private Map<String, Object> intentMap = new HashMap<>();
    private String vID = "";
    private String keyStr = "";
    private String userID = "";
    private boolean isLearn;
    private boolean isOver;
    private boolean isTaking;
    /**
     * Milliseconds of study left today, or -1 when the day has no limit.
     */
    private long leftTime = -1;
    private int[] randomTimes = new int[PHOTO_COUNT];
    private Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, TICK);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this, this);
        playerView = (IjkPlayerView) findViewById(R.id.playerView);
        cameraLayout = (FrameLayout) findViewById(R.id.cameraLayout);
        titleTV = (TextView) findViewById(R.id.titleTV);
        infoTV = (TextView) findViewById(R.id.infoTV);
        tipTV = (TextView) findViewById(R.id.tipTV);

        intentMap = (Map<String, Object>) getIntent().getSerializableExtra("myMap");
        vID = String.valueOf(intentMap.get("vID"));
        isLearn = !"1".equals(String.valueOf(intentMap.get("type")));
        titleTV.setText(String.valueOf(intentMap.get("title")));
        infoTV.setText(String.valueOf(intentMap.get("info")));
        userID = PreferenceUtils.getPrefString(context, "ID", "");
        keyStr = vID + "-" + PreferenceUtils.getPrefString(context, "acc", "");

        if (isLearn) {
            tipTV.setText("学习过程中将随机抓拍人脸照片，请正对屏幕");
            initLeftTime();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                photoPermissions(this);
            }
        } else {
            tipTV.setText("仅看视频，不计入培训过程，不能考试");
            cameraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The day's study time starts from the server's daily allowance ("learningTime"+ID) on a new
     * day, and from what is left ("testTime"+ID) on the same day. An allowance of 0 means no limit.
     */
    private void initLeftTime() {
        long dayTime = toLong((String) SPUtil.get(context, "learningTime" + userID, "0"));
        if (dayTime <= 0) {
            return;
        }
        String testTime = (String) SPUtil.get(context, "testTime" + userID, "");
        String todayStr = (String) SPUtil.get(context, "todayStr" + userID, "");
        if (DateUtils.getCurrentYMD().equals(todayStr) && !StringUtils.isEmpty(testTime)) {
            leftTime = toLong(testTime);
        } else {
            leftTime = dayTime;
        }
        saveLeftTime();
    }

    private long toLong(String str) {
        try {
            return Double.valueOf(str).longValue();
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private void saveLeftTime() {
        SPUtil.put(context, "testTime" + userID, String.valueOf(Math.max(leftTime, 0)));
        SPUtil.put(context, "todayStr" + userID, DateUtils.getCurrentYMD());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        playerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (!isLearn) {
                    return;
                }
                initRandomTimes(mp.getDuration());
                int skip = PreferenceUtils.getPrefInt(context, keyStr + "-SkipTip", 0);
                if (skip > 0 && skip < mp.getDuration()) {
                    playerView.seekTo(skip);
                    ToastUtils.show("已为您跳转到上次观看位置");
                }
                if (leftTime == 0) {
                    timeOut();
                }
            }
        });
        playerView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isLearn && !isOver) {
                    finishLearning();
                }
            }
        });
        playerView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("视频加载失败，请稍后重试");
                return true;
            }
        });
        playerView.setVideoPath(String.valueOf(intentMap.get("url")));
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.txtTitle);
        title.setText(String.valueOf(intentMap.get("title")));
        LinearLayout bacBtn = (LinearLayout) findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Picks the five photo points once per learning round, one at random in each fifth of the
     * video short of its last second (a point at the very end would never be played), and keeps
     * them so that a resumed round photographs at the same points.
     */
    private void initRandomTimes(int durationMs) {
        int allTime = intentMap.get("allTime") instanceof Integer ? (Integer) intentMap.get("allTime") : 0;
        int length = allTime > 0 ? allTime : durationMs / 1000;
        int part = Math.max(length / PHOTO_COUNT, 1);
        Random random = new Random();
        for (int i = 0; i < PHOTO_COUNT; i++) {
            String key = keyStr + "-random" + (i + 1);
            randomTimes[i] = PreferenceUtils.getPrefInt(context, key, 0);
            if (randomTimes[i] == 0) {
                randomTimes[i] = part * i + 1 + random.nextInt(Math.max(part - 1, 1));
                PreferenceUtils.setPrefInt(context, key, randomTimes[i]);
            }
        }
    }

    /**
     * Runs every second while the screen is in front: keeps the resume position, takes the photo
     * whose point has been reached, and counts down the day's study time.
     */
    private void onTick() {
        if (!isLearn || isOver || !playerView.isPlaying()) {
            return;
        }
        int position = playerView.getCurrentPosition();
        PreferenceUtils.setPrefInt(context, keyStr + "-SkipTip", position);
        for (int i = 0; i < PHOTO_COUNT; i++) {
            String path = PreferenceUtils.getPrefString(context, keyStr + "-path" + (i + 1), "");
            if (randomTimes[i] > 0 && position >= randomTimes[i] * 1000 && path.equals("")) {
                takePhoto(i + 1);
                break;
            }
        }
        if (leftTime > 0) {
            leftTime = Math.max(leftTime - TICK, 0);
            saveLeftTime();
            if (leftTime == 0) {
                timeOut();
            }
        }
    }

    private void takePhoto(final int index) {
        if (camera == null || isTaking) {
            return;
        }
        isTaking = true;
        CameraStandIn.takePicture(camera, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                isTaking = false;
                File file = new File(getFilesDir(), keyStr + "-" + index + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    PreferenceUtils.setPrefString(context, keyStr + "-path" + index, file.getPath());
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
            }
        });
    }

    /**
     * Today's study time is used up: playback stops and the alert sends the learner back.
     */
    private void timeOut() {
        playerView.pause();
        sendProgress();
        TimeOutAlert alert = new TimeOutAlert(context);
        alert.showPopupWindow();
        alert.setAlignBackground(true);
        alert.setAlignBackgroundGravity(Gravity.CENTER);
        alert.setOutSideDismiss(false);
        alert.setBackPressEnable(false);
        alert.setOnItemClickListener(new TimeOutAlert.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                alert.dismiss();
                finish();
            }
        });
    }

    /**
     * The video has been watched to the end: it is marked finished, the end is reported, and the
     * photos go to the finish screen.
     */
    private void finishLearning() {
        isOver = true;
        PreferenceUtils.setPrefInt(context, keyStr + "-Finish", 1);
        PreferenceUtils.setPrefInt(context, keyStr + "-SkipTip", 0);
        parkPresent.progress(vID, playerView.getDuration(), context);
        List<String> picList = new ArrayList<>();
        for (int i = 0; i < PHOTO_COUNT; i++) {
            String path = PreferenceUtils.getPrefString(context, keyStr + "-path" + (i + 1), "");
            if (!path.equals("")) {
                picList.add(path);
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, RaiN_FinishVdActivity.class);
        intent.putExtra("myMap", (Serializable) intentMap);
        intent.putExtra("picList", (Serializable) picList);
        startActivity(intent);
        finish();
    }

    private void sendProgress() {
        int position = playerView.getCurrentPosition();
        if (position > 0) {
            PreferenceUtils.setPrefInt(context, keyStr + "-SkipTip", position);
            parkPresent.progress(vID, position, context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOver || leftTime == 0) {
            return;
        }
        if (isLearn) {
            camera = CameraStandIn.openFrontCamera();
            if (camera != null) {
                cameraLayout.addView(new CameraPreview(this, camera));
            }
            handler.postDelayed(ticker, TICK);
        }
        playerView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(ticker);
        if (isOver) {
            return;
        }
        playerView.pause();
        if (isLearn) {
            sendProgress();
            // Taking the preview away releases a previewing camera; the release below covers one
            // whose preview never started.
            cameraLayout.removeAllViews();
            if (camera != null) {
                try {
                    camera.release();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                camera = null;
            }
            isTaking = false;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        playerView.release();
        super.onDestroy();
    }

    /**
     * Progress replies need no answer on screen: a failed report is sent again with the next one.
     */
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
