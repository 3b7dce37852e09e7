package com.alnemex.travel.storage.file;

import android.content.Context;

import com.alnemex.travel.application.MyApplication;

import java.io.File;

public class FileUtils {

    private static final String APP_FOLDER = "travel";

    /**
     * The app's folder under its external files dir, or under its files dir when there is no
     * external storage. Created when missing.
     */
    public static File getAppFolder() {
        Context context = MyApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, APP_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static String getAppFolderPath() {
        return getAppFolder().getAbsolutePath();
    }
}
