package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class;

/**
 * A width to height ratio in lowest terms, such as 16:9 for 1920x1080.
 */
public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        // 0:0 (a view not laid out yet) has no lowest terms and is kept as it is.
        if (gcd == 0) {
            return new AspectRatio(x, y);
        }
        return new AspectRatio(x / gcd, y / gcd);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return Math.abs(a);
    }
}
