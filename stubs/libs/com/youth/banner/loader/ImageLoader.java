// Replacement for banner 1.x's ImageLoader (com.youth.banner), which no registry serves in the
// 1.x API: what a Banner asks to make each page's ImageView and to load an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
