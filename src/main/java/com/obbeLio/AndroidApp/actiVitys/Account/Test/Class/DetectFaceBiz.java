package com.obbeLio.AndroidApp.actiVitys.Account.Test.Class;

public class DetectFaceBiz {

    /**
     * 拍照，暂未实现，不会回调
     */
    public void takePictrue(DetectService.OnFinishTakePicCallBack callback){
    }

    /**
     * 开始人脸检测，直接回调检测完成
     */
    public void startDetect(DetectService.OnFinishDetectCallBack callback){
        // Calls back synchronously on the caller's thread, before startDetect returns.
        callback.onDetectFinish();
    }

}
