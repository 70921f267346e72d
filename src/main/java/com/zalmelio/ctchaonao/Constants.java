/*
 * Global build flags and server settings, written once by initDebug and read as plain static
 * fields elsewhere, QiNiu included. The three server strings stay null until initDebug runs.
 */
package com.zalmelio.ctchaonao;

import android.text.TextUtils;

/**
 * Build flags and server addresses. Not final: CNApplication sets them through initDebug before
 * anything reads them.
 */
public class Constants {

    public static boolean DEBUG = false;
    public static boolean PREVIEW = false;

    public static String BASE_URL;
    public static String QINIU_UPLOAD_HOST;
    public static String QINIU_DOMAIN;

    /**
     * The system property ctchaonao.server (e.g. http://127.0.0.1:8765), when set, replaces every
     * server address; otherwise DEBUG takes precedence over PREVIEW, as in WebUrls.
     */
    public static void initDebug(boolean debug, boolean preview) {
        DEBUG = debug;
        PREVIEW = preview;

        // TextUtils.isEmpty treats an unset property and an empty one alike, so both fall through
        // to the built-in servers.
        String server = System.getProperty("ctchaonao.server");
        if (!TextUtils.isEmpty(server)) {
            // Every trailing slash is cut, so appending /files/ gives a single slash even when the
            // setting ends in //.
            while (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            BASE_URL = server;
            QINIU_UPLOAD_HOST = server;
            QINIU_DOMAIN = server + "/files/";
        } else {
            BASE_URL = DEBUG ? "https://qa.api.portal.example" : (PREVIEW ? "https://staging.api.portal.example" : "https://api.portal.example");
            // A bare host with no scheme, which QiNiu reaches over https.
            QINIU_UPLOAD_HOST = "upload.qiniup.com";
            QINIU_DOMAIN = "https://cdn.example/";
        }
    }
}
