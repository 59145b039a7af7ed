/*
 * Shows a live camera preview on a SurfaceView and ties the camera's lifetime to the surface
 * callbacks. When the surface is created it sets a fixed 90-degree rotation, re-applies the
 * camera's current sizes with a new format and auto focus, falls back to 1920x1080 if the camera
 * rejects them, then starts the preview. A surface change stops the preview and restarts it on the
 * same holder. Destroying the surface stops and releases the camera, so the Camera passed in
 * cannot be used again afterwards.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.SortedSet;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Context context;
    private Camera mCamera;
    private AspectRatio mAspectRatio;
    private boolean isPreview;
    private SurfaceHolder mHolder;
    private final SizeMap mPreviewSizes = new SizeMap();
    private final SizeMap mPictureSizes = new SizeMap();
    private int mDisplayOrientation;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.context = context;
        this.mCamera = camera;
        this.mHolder = getHolder();
        this.mHolder.addCallback(this);
        this.mHolder.setType(3);

        // The display rotation is read only once, here, so later device rotations are not
        // reflected in mDisplayOrientation.
        mDisplayOrientation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        this.mAspectRatio = AspectRatio.of(16, 9);
    }


    @Override //  android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // 获取设备界面的宽高比（支持屏幕旋转）
            mAspectRatio = getDeviceAspectRatio((Activity) context);

            // The preview is turned 90 degrees whatever rotation was captured in the constructor.
            mCamera.setDisplayOrientation(90);

            Camera.Parameters parameters = mCamera.getParameters();

            // These lines read the camera's current preview and picture sizes and write them back
            // unchanged, so only format, rotation and focus actually differ from the camera's
            // defaults.
            int newHeight = parameters.getPreviewSize().height;
            int newWidth = parameters.getPreviewSize().width;
            int newHeight2 = parameters.getPictureSize().height;
            int newWidth2 = parameters.getPictureSize().width;
            parameters.setPreviewSize(newWidth, newHeight);
            parameters.setPictureSize(newWidth2, newHeight2);

            parameters.setPictureFormat(256);
            parameters.setRotation(90);

            parameters.setFocusMode("auto");
            mCamera.cancelAutoFocus();//取消正在进行的自动对焦。

            // 参数不被支持时依次退回到 1920x1080 的预览和拍照尺寸
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    parameters.setPreviewSize(1920, 1080);
                    mCamera.setParameters(parameters);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        parameters.setPictureSize(1920, 1080);
                        mCamera.setParameters(parameters);
                    } catch (Exception e3) {
                    }
                }
            }

            // This call and startPreview run only after parameters are applied; an IOException
            // here skips to the log below and leaves isPreview false.
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
            // isPreview is set only after the preview has started, and surfaceDestroyed uses it to
            // decide whether to stop and release the camera.
            isPreview = true;
        } catch (IOException exception) {
            Log.e("CameraPreview", "相机预览错误: " + exception.getMessage());
        }
    }

    @Override //  android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder surfaceHolder, int index, int d, int d2) {
        // The method returns early when the surface does not exist yet, because the preview cannot
        // be re-attached without it.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // The preview is stopped before the display is re-attached and restarted, so it picks up
        // the changed surface.
        mCamera.stopPreview();
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        mCamera.startPreview();
    }

    @Override //  android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Release runs only when the preview actually started; after release() the Camera object
        // cannot be used again, even if a new surface is created.
        if (mCamera != null && isPreview) {
            mCamera.stopPreview();
            mCamera.release();
        }
    }

    private AspectRatio getDeviceAspectRatio(Activity activity) {
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // Height is passed as the first argument and width as the second, the reverse of the decor
        // view's width and height order.
        return AspectRatio.of(screenHeight, screenWidth);
    }


    /**
     * Returns the first size, in the set's order, that covers both view dimensions. For example, a
     * 600x400 view with choices 320x240, 640x480 and 1280x720 gives 640x480, and a null set gives
     * 1920x1080.
     */
    private Size chooseOptimalSize(SortedSet<Size> choices) {

        int width = getWidth();

        int height = getHeight();

        if (isLandscape(mDisplayOrientation)) {
            int tmp = width;
            width = height;
            height = tmp;
        }
        // 没有合适尺寸时返回最后遍历到的尺寸（空集合时为 null）
        Size lastSize = null;
        if (choices == null) {
            return new Size(1920, 1080);
        } else
            for (Size size : choices) {
                lastSize = size;

                if (width <= size.getWidth() && height <= size.getHeight()) {

                    return size;

                }

            }
        return lastSize;

    }

    /**
     * Only 90 and 270 count as landscape; every other value, including 0 and 180, is treated as
     * portrait.
     */
    private boolean isLandscape(int orientationDegrees) {
        return (orientationDegrees == 90 ||
                orientationDegrees == 270);
    }
}
