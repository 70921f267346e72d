package com.umeng;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

/**
 * Stand-in for the app's Umeng share setup com.umeng.UMConfig (not in the tree): one shared
 * UMSocialService for every share dialog.
 */
public class UMConfig {

    private static final UMConfig instance = new UMConfig();

    private final UMSocialService socialService = new UMSocialService();

    public static UMConfig getInstance() {
        return instance;
    }

    /**
     * The real setup registers the WeChat and QQ platforms for the activity; the stand-in has
     * nothing to register.
     */
    public static void onCreate(Activity activity) {
    }

    public UMSocialService getUMSocialService() {
        return socialService;
    }
}
