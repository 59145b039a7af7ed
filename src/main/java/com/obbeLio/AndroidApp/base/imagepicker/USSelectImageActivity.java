package com.obbeLio.AndroidApp.base.imagepicker;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obbeLio.AndroidApp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that picks pictures through ImagePicker: the picker's result comes back here and goes
 * to onSelectImageSuccessMultiple.
 */
public abstract class USSelectImageActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ImagePicker.REQUEST_CODE || resultCode != RESULT_OK) {
            return;
        }
        List<USSImage> images = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            images.add(new USSImage(media));
        }
        if (!images.isEmpty()) {
            onSelectImageSuccessMultiple(images);
        }
    }

    /** The pictures of a finished pick, in the order chosen. */
    public void onSelectImageSuccessMultiple(List<USSImage> images) {
    }
}
