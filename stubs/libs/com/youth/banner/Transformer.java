// Replacement for banner 1.x's Transformer (com.youth.banner), which no registry serves in the
// 1.x API: the page transformations a Banner can be given; Default is the plain slide.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
