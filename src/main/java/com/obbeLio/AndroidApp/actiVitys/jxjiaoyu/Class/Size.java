package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class;

/**
 * A camera preview or picture size in pixels. Sizes sort by area, smallest first, and by width
 * where the areas are equal.
 */
public class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(Size another) {
        int byArea = Long.compare((long) width * height, (long) another.width * another.height);
        return byArea != 0 ? byArea : Integer.compare(width, another.width);
    }
}
