package com.obbeLio.AndroidApp.base.imagepicker;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * One picked picture: the file as chosen and the file to send (compressed, or cropped, or the
 * chosen file itself when the picker made neither).
 */
public class USSImage {
    private final String originalPath;
    private final String compressPath;

    USSImage(LocalMedia media) {
        originalPath = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            compressPath = media.getCompressPath();
        } else if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            compressPath = media.getCutPath();
        } else {
            compressPath = originalPath;
        }
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
