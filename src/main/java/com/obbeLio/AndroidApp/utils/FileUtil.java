package com.obbeLio.AndroidApp.utils;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes for itself.
 */
public class FileUtil {

    /** The temporary picture file of a recognition, in the app's own files folder. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
