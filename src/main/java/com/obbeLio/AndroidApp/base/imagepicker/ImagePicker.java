package com.obbeLio.AndroidApp.base.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens the picture picker (album with a camera cell) for a USSelectImageActivity. The picker
 * compresses the chosen pictures and returns them to the activity's onActivityResult under
 * REQUEST_CODE, which hands them to onSelectImageSuccessMultiple.
 */
public class ImagePicker {
    public static final ImagePicker INSTANCE = new ImagePicker();
    /** The request code of every pick opened here. */
    public static final int REQUEST_CODE = 1188;

    /** A mark that callers set after an init call (true where the pictures may go to recognition). */
    public boolean isOCR;

    private ImagePicker() {
    }

    /** Up to maxCount pictures, as they are. */
    public void initMultiple(Activity activity, int maxCount) {
        initMultiple(activity, false, maxCount);
    }

    /** Up to maxCount pictures; with crop, each one is cropped before it is returned. */
    public void initMultiple(Activity activity, boolean crop, int maxCount) {
        int max = Math.max(1, maxCount);
        open(activity, max == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE, max, crop, false);
    }

    /** One picture; with crop it is cropped before it is returned, to a circle with circle. */
    public void initSingle(Activity activity, boolean crop, boolean circle) {
        open(activity, PictureConfig.SINGLE, 1, crop, circle);
    }

    private void open(Activity activity, int mode, int max, boolean crop, boolean circle) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.ENGINE)
                .selectionMode(mode)
                .maxSelectNum(max)
                .isCamera(true)
                .isEnableCrop(crop)
                .circleDimmedLayer(circle)
                .isCompress(true)
                .minimumCompressSize(100);
        if (circle) {
            model.withAspectRatio(1, 1);
        }
        // forResult(int) can't be named here: its overloads include one on an androidx.activity
        // type newer than the served androidx.activity; this one opens the same way.
        model.forResult(REQUEST_CODE, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    /** Loads the picker's thumbnails and previews with Glide (the served picker needs an engine). */
    public static class GlideEngine implements ImageEngine {
        public static final GlideEngine ENGINE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).asBitmap().load(url).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    if (longImageView != null) {
                        longImageView.setImage(ImageSource.cachedBitmap(resource));
                    }
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
