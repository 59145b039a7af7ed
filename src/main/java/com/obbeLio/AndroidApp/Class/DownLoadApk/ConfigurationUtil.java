package com.obbeLio.AndroidApp.Class.DownLoadApk;

import android.os.Environment;

/**
 * Where the update package is downloaded: the public Download folder.
 */
public class ConfigurationUtil {
    /** The public folder type the download manager saves into. */
    public static String APK_PATH = Environment.DIRECTORY_DOWNLOADS;
    /** The same folder as an absolute path, ending with "/". */
    public static String APK_PATH_ABSOULT = Environment.getExternalStoragePublicDirectory(APK_PATH).getAbsolutePath() + "/";
}
