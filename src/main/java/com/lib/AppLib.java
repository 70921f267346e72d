/*
 * Holds process-wide state for the com.lib helpers: the application context stored by init, the
 * debug flag read by AppLog, a way to get work onto the main thread, and the setup of FileUtil's
 * folder. init must run before getContext, initFileUtil or anything that uses them, such as
 * AppTips; until then the context is null.
 */
package com.lib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.utils.FileUtil;

import java.io.File;

/**
 * Keeps the application context and the debug flag for the com.lib helpers.
 */
public class AppLib {

    private static Context context;
    private static boolean debug = false;

    public static void init(Application application) {
        // The application context is kept rather than the Application object passed in, so this
        // static field never holds an activity.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Runs at once on the main thread, or is posted there from any other thread.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The folder is dir under the app's external files dir, or under its files dir when there is
     * no external storage.
     */
    public static void initFileUtil(String dir) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // dir is appended as it is, so it should begin with a slash: a root of /data/x/files and a
        // dir of /cache give /data/x/files/cache.
        FileUtil.setFolderPath(root.getAbsolutePath() + dir);
    }
}
