/*
 * Static holder of the API base URL. init sets it, and getUrl reads it whenever a request or
 * download is built.
 */
package com.zalmelio.ctchaonao.net;

import android.content.Context;

/**
 * Holds the base URL that relative request paths are sent to.
 */
public class NSRequestManager {

    private static String baseUrl = "";

    public static void init(Context context, String baseUrl) {
        NSRequestManager.baseUrl = baseUrl;
    }

    /**
     * "/users/login" gets the base URL in front; absolute http(s) URLs stay as they are.
     */
    static String getUrl(String url) {
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        // Only a doubled slash is collapsed. A base without a trailing slash and a path without a
        // leading one are joined as they stand, with no slash between them.
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        return baseUrl + url;
    }
}
