/*
 * Wraps android.util.Log so that debug, error and warning messages are written only while AppLib's
 * debug flag is on; otherwise every call does nothing.
 */
package com.lib.utils;

import android.util.Log;

import com.lib.AppLib;

/**
 * Logs only in debug builds (AppLib.setDebug).
 */
public class AppLog {

    public static void d(String tag, String msg) {
        if (AppLib.isDebug()) {
            // String.valueOf turns a null message into the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppLib.isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (AppLib.isDebug()) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
