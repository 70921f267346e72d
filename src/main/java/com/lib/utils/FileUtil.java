/*
 * Holds the folder path that AppLib.initFileUtil sets, and makes sure the folder exists whenever
 * the path is read.
 */
package com.lib.utils;

import java.io.File;

public class FileUtil {

    private static String folderPath;

    public static void setFolderPath(String path) {
        folderPath = path;
    }

    /**
     * The app's folder set by AppLib.initFileUtil, created if missing.
     */
    public static String getFolderPath() {
        // setFolderPath must have run first, because new File fails on a null path.
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folderPath;
    }
}
