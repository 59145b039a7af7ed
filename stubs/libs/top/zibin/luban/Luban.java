// Replacement for Luban 1.x (top.zibin.luban), which no registry serves in the 1.x API (the
// served fork's listener differs): compresses each loaded image on a background thread. A file
// larger than ignoreBy KB is decoded scaled down by a power of two until its long side is under
// 2560 px, turned upright by its EXIF orientation and written as a JPEG (quality 60) into the
// app's cache directory "luban_disk_cache"; a smaller one is passed on as it is. For each file the
// listener hears onStart and then onSuccess with the result or onError, on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /**
         * Files up to this size in KB are not compressed.
         */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File targetDir = new File(context.getCacheDir(), "luban_disk_cache");
            final List<String> files = new ArrayList<>(paths);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final String path : files) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStart();
                                }
                            }
                        });
                        File result = null;
                        Throwable error = null;
                        try {
                            result = compress(new File(path), targetDir);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File file = result;
                        final Throwable failure = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) {
                                    return;
                                }
                                if (failure != null) {
                                    listener.onError(failure);
                                } else {
                                    listener.onSuccess(file);
                                }
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        private File compress(File source, File targetDir) throws IOException {
            if (!source.isFile()) {
                throw new IOException("no such image: " + source);
            }
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / options.inSampleSize >= 2560) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + source);
            }
            int degrees = rotation(source);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                throw new IOException("cannot make " + targetDir);
            }
            File target = new File(targetDir, System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                    throw new IOException("cannot encode " + source);
                }
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
            FileInputStream in = new FileInputStream(source);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }

        private static int rotation(File source) {
            try {
                switch (new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
