package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Stand-in for the Umeng share SDK's listener holder (not served here).
 */
public class SocializeListeners {

    public interface SnsPostListener {

        void onStart();

        /**
         * @param eCode 200 when the share went out
         * @param entity the share as the stand-in recorded it
         */
        void onComplete(SHARE_MEDIA platform, int eCode, UMSocialService.Share entity);
    }
}
