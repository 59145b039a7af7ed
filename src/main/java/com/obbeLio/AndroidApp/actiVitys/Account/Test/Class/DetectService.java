package com.obbeLio.AndroidApp.actiVitys.Account.Test.Class;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class DetectService extends Service {

    public static final DetectFaceBiz biz = new DetectFaceBiz();
    private Context context;

    public DetectService(Context context){
        this.context = context;
        HandlerThread thread = new HandlerThread("LedControlService");
        thread.start();
        // The handler uses the main looper, so messages from sendMessage change bizTag on the main
        // thread.
        looper = context.getMainLooper();
        handler = new DetectHandler(looper);
        detectThread = new DetectThread();
        // The detect thread starts at once and parks until setDetectingState(true).
        detectThread.start();
    }

    public static OnTakePhotoListener listener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    private Looper looper;
    private DetectHandler handler;
    private DetectThread detectThread = null;

    public void onDestroy() {
        super.onDestroy();
    }

    public void start() {
        if(context != null){
            Intent intent=new Intent(context, DetectService .class);
            context.startService(intent);
        }

    }

    public void setDetectingState(boolean state){
        detectThread.setDetectState(state);
    }

    public void setOnDetectedListener(OnTakePhotoListener listener) {
        DetectService.listener = listener;
    }

    @SuppressWarnings("static-access")
    public void sendMessage(@NonNull int tag) {
        if (handler != null) {
            handler.sendEmptyMessage(tag);
        }
    }

    /**
     * Runs one step chosen by bizTag every 5 seconds while needDetect is true. Both fields are
     * static, so every instance and caller shares them.
     */
    public static class DetectThread extends Thread {

        public static boolean needDetect = false;
        public static int bizTag = 1;

        public void run() {
            for (; ; ) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                synchronized (this) {
                    // The loop re-checks the flag after each wake-up, including spurious ones.
                    while (needDetect == false) {
                        try {
                            Log.e("DetectFace","DetectThread 启动并挂起ing");
                            wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    switch (bizTag) {  // 1--> 拍照上传  2---> 检测业务流程
                        case 1:
                            Log.e("DetectFace","预准备开始拍照流程");
                            // takePictrue never calls back, so bizTag stays 1 and every cycle
                            // repeats the photo step.
                            biz.takePictrue(new DetectService.OnFinishTakePicCallBack() {
                                @Override
                                public void onTakePicFinish() {
                                    Log.e("DetectFace","已经拍照成功带上传到Face++");
                                    setBizTag(2);
                                }
                            });
                            break;
                        case 2:
                            Log.e("DetectFace","预准备开始检测流程");
                            // startDetect calls back at once, so bizTag is already back to 1
                            // before the sleep.
                            biz.startDetect(new DetectService.OnFinishDetectCallBack() {
                                @Override
                                public void onDetectFinish() {
                                    Log.e("DetectFace","已经检测成功，待重新拍照进行下一次检测流程");
                                    setBizTag(1);
                                }
                            });
                            break;
                    }
                    Thread.sleep(5000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Passing true wakes the parked thread. Passing false makes the calling thread wait on
         * this object until some later call notifies it.
         */
        public synchronized void setDetectState(boolean state) {
            this.needDetect = state;
            if (needDetect == true) {
                notify();
            } else {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }



        /**
         * Static synchronized locks the class, not the thread object that setDetectState locks.
         */
        public synchronized static void setBizTag(int tag){
            bizTag = tag;
        }
    }



    private class DetectHandler extends Handler {
        public DetectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is the next business step.
            DetectService.DetectThread.setBizTag(msg.what);
        }
    }


    public interface OnTakePhotoListener {
        boolean onTakePhoto();
    }

    /**
     * 拍照结束回调接口
     */
    public interface OnFinishTakePicCallBack {
        void onTakePicFinish();
    }


    /**
     * 检测结束回调接口
     */
    public interface OnFinishDetectCallBack {
        void onDetectFinish();
    }
}
