package com.obbeLio.AndroidApp.Class.DownLoadApk;

import java.io.File;

/**
 * Removes an earlier update package before a new download.
 */
public class Utils {

    /** Deletes the file at path; true when it is gone. */
    public static boolean deleteFile(String path) {
        return deleteLocal(new File(path));
    }

    /** Deletes the file or folder with everything in it; true when it is gone. */
    public static boolean deleteLocal(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteLocal(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
