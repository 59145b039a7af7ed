package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.CourseBean;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class.CameraPreview;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.media.IjkPlayerView;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.CameraStandIn;

/**
 * Plays a course video of the continuing-education plan (Bundle "CourseBean", "isEnd", "trainId",
 * "trainTitle"). While learning it photographs the learner at five evenly spaced points of the
 * video and uploads each photo, resumes where the learner left off, and reports the position
 * when the learner leaves and at the end; at the end it opens JXJY_FinishVideo with the uploaded
 * photos. Per user and course it keeps SP "JXJY_<courseId>_skip<ID>" (the position to resume
 * at, in ms) and "JXJY_<courseId>_pic<ID>" (the uploaded photo URLs, comma-joined), which
 * JXJY_FinishVideo resets. Once the plan has ended ("isEnd") the video just plays.
 */
public class JY_PlayVideo extends BaseActivity implements TViewUpdate {
    private static final int PHOTO_COUNT = 5;
    private static final int TICK = 1000;

    @BindView(R.id.player_view)
    IjkPlayerView playerView;
    @BindView(R.id.bgLY)
    LinearLayout bgLY;
    @BindView(R.id.showImg)
    ImageView showImg;
    @BindView(R.id.camera_preview_layout)
    FrameLayout cameraPreviewLayout;
    @BindView(R.id.testTitle)
    TextView testTitle;
    @BindView(R.id.testDetail)
    TextView testDetail;

    private Context context = null;
    private CourseBean bean;
    private boolean isEnd;
    private String trainId = "";
    private String trainTitle = "";
    private String courseId = "";
    private String skipKey = "";
    private String picKey = "";
    private long length;
    private boolean isOver;
    /**
     * True from taking a photo until its upload has answered.
     */
    private boolean isTaking;
    /**
     * After a failed upload the next try waits until the video reaches this position (ms).
     */
    private int retryAt;
    private Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, TICK);
        }
    };
    private final Runnable hidePhoto = new Runnable() {
        @Override
        public void run() {
            bgLY.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_jy_play_video;
    }

    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this, this);
        Intent intent = getIntent();
        bean = (CourseBean) intent.getSerializableExtra("CourseBean");
        isEnd = intent.getBooleanExtra("isEnd", false);
        trainId = intent.getStringExtra("trainId");
        trainTitle = intent.getStringExtra("trainTitle");
        courseId = String.valueOf(bean.getId());
        String ID = PreferenceUtils.getPrefString(context, "ID", "");
        skipKey = "JXJY_" + courseId + "_skip" + ID;
        picKey = "JXJY_" + courseId + "_pic" + ID;
        length = Long.valueOf(String.valueOf(bean.getLength()));

        testTitle.setText(bean.getTitle());
        testDetail.setText("视频时长：" + DateUtils.timeParse(length));
        if (isEnd) {
            cameraPreviewLayout.setVisibility(View.GONE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            photoPermissions(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        playerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (length <= 0) {
                    length = mp.getDuration() / 1000;
                }
                if (isEnd) {
                    return;
                }
                int skip = (Integer) SPUtil.get(context, skipKey, 0);
                if (skip > 0) {
                    playerView.seekTo(Math.min(skip, mp.getDuration()));
                    ToastUtils.show("已为您跳转到上次观看位置");
                }
            }
        });
        playerView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!isEnd && !isOver) {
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
        playerView.setVideoPath(bean.getUrl());
    }

    @Override
    protected void initTitle() {

    }

    private List<String> getPicList() {
        String picStr = (String) SPUtil.get(context, picKey, "");
        List<String> picList = new ArrayList<>();
        if (!picStr.equals("")) {
            picList.addAll(Arrays.asList(picStr.split(",")));
        }
        return picList;
    }

    /**
     * Runs every second while the screen is in front: keeps the resume position and takes the
     * next photo once its point (one sixth, two sixths... of the video) has been reached.
     */
    private void onTick() {
        if (isOver || !playerView.isPlaying()) {
            return;
        }
        int position = playerView.getCurrentPosition();
        SPUtil.put(context, skipKey, position);
        int count = getPicList().size();
        if (count < PHOTO_COUNT && !isTaking && position >= retryAt
                && position >= length * 1000 * (count + 1) / (PHOTO_COUNT + 1)) {
            takePhoto();
        }
    }

    private void takePhoto() {
        if (camera == null) {
            return;
        }
        isTaking = true;
        CameraStandIn.takePicture(camera, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                File file = new File(getFilesDir(), "JXJY_" + courseId + "_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    List<String> imgList = new ArrayList<>();
                    imgList.add(file.getPath());
                    parkPresent.upLoadImgs(context, imgList);
                    bgLY.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file).into(showImg);
                    handler.removeCallbacks(hidePhoto);
                    handler.postDelayed(hidePhoto, 2000);
                } catch (IOException e) {
                    e.printStackTrace();
                    isTaking = false;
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
     * The video has been watched to the end: the end is reported and the uploaded photos go to
     * the finish screen.
     */
    private void finishLearning() {
        isOver = true;
        // The resume position stays at the end until JXJY_FinishVideo resets it, so a learner who
        // leaves that screen without submitting comes straight back to it.
        SPUtil.put(context, skipKey, playerView.getDuration());
        sendProgress(playerView.getDuration());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CourseBean", bean);
        intent.putExtras(bundle);
        intent.putExtra("picList", (Serializable) getPicList());
        intent.putExtra("trainId", trainId);
        intent.putExtra("trainTitle", trainTitle);
        intent.setClass(this, JXJY_FinishVideo.class);
        startActivity(intent);
        finish();
    }

    private void sendProgress(int position) {
        if (position <= 0) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        map.put("progress", position);
        map.put("trainId", trainId);
        map.put("trainTitle", trainTitle);
        parkPresent.edu_progress(context, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOver) {
            return;
        }
        if (!isEnd) {
            camera = CameraStandIn.openFrontCamera();
            if (camera != null) {
                cameraPreviewLayout.addView(new CameraPreview(this, camera));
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
        if (!isEnd) {
            int position = playerView.getCurrentPosition();
            if (position > 0) {
                SPUtil.put(context, skipKey, position);
            }
            sendProgress(position);
            // Taking the preview away releases a previewing camera; the release below covers one
            // whose preview never started.
            cameraPreviewLayout.removeAllViews();
            if (camera != null) {
                try {
                    camera.release();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                camera = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        handler.removeCallbacks(hidePhoto);
        playerView.release();
        super.onDestroy();
    }

    /**
     * what 2 is a photo upload: its URL joins the course's photos. what -1 is a failed upload or
     * progress report; a failed photo is taken again ten seconds of video later.
     */
    @Override
    public void setViewContent(Message msg) {
        if (msg.what == 2) {
            isTaking = false;
            List<String> imgList = (List<String>) ((Map<String, Object>) msg.obj).get("img");
            List<String> picList = getPicList();
            if (imgList != null && imgList.size() > 0 && picList.size() < PHOTO_COUNT) {
                picList.add(imgList.get(0));
                SPUtil.put(context, picKey, ListStringUtils.ListToString1(picList));
            }
        } else if (msg.what == -1 && isTaking) {
            isTaking = false;
            retryAt = playerView.getCurrentPosition() + 10000;
        }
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
    public void setToastShow(String showStr, int num) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
