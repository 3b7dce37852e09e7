package com.alnemex.travel.storage.file;

public class DownloadFileUtils {

    /**
     * The ending of a downloaded book's file name in FileUtils.getAppFolder().
     */
    public static String mFileSaveType = ".txt";
}
