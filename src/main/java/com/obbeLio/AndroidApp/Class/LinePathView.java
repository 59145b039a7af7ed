package com.obbeLio.AndroidApp.Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A signature pad: the finger draws strokes in the pen colour and width over the background
 * colour; save writes the picture as a JPEG.
 */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap strokes;
    private Canvas strokesCanvas;
    private int backColor = Color.TRANSPARENT;
    private float lastX, lastY;
    private boolean touched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (strokes != null) {
            canvas.drawBitmap(strokes, 0, 0, null);
        }
        strokes = bitmap;
        strokesCanvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backColor);
        if (strokes != null) {
            canvas.drawBitmap(strokes, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                if (strokesCanvas != null) {
                    strokesCanvas.drawPath(path, paint);
                }
                path.reset();
                touched = true;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /** Wipes the strokes. */
    public void clear() {
        path.reset();
        if (strokes != null) {
            strokes.eraseColor(Color.TRANSPARENT);
        }
        touched = false;
        invalidate();
    }

    /** Whether anything has been drawn since the pad was made or cleared. */
    public boolean getTouched() {
        return touched;
    }

    /**
     * Writes the pad as a JPEG to path. With clearBlank, the picture is cut to the strokes plus
     * blank pixels on every side.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        int left = 0, top = 0, right = w, bottom = h;
        if (clearBlank && strokes != null) {
            int[] bounds = strokeBounds();
            if (bounds != null) {
                left = Math.max(bounds[0] - blank, 0);
                top = Math.max(bounds[1] - blank, 0);
                right = Math.min(bounds[2] + 1 + blank, strokes.getWidth());
                bottom = Math.min(bounds[3] + 1 + blank, strokes.getHeight());
            }
        }
        Bitmap picture = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // JPEG has no transparency: a transparent background is written white.
        canvas.drawColor(Color.alpha(backColor) == 0 ? Color.WHITE : backColor);
        if (strokes != null) {
            canvas.drawBitmap(strokes, -left, -top, null);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!picture.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG encoding failed: " + path);
            }
        } finally {
            picture.recycle();
        }
    }

    /** left, top, right, bottom of the drawn pixels, or null when nothing is drawn. */
    private int[] strokeBounds() {
        int w = strokes.getWidth();
        int h = strokes.getHeight();
        int[] pixels = new int[w * h];
        strokes.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new int[]{left, top, right, bottom};
    }
}
