package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (not served here): a share
 * image given either as a drawable resource or as a URL.
 */
public class UMImage {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    /** The drawable resource, or 0 when the image is a URL. */
    public int getResId() {
        return resId;
    }

    /** The image URL, or null when the image is a drawable resource. */
    public String getUrl() {
        return url;
    }
}
