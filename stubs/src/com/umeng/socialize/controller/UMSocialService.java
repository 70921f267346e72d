package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's com.umeng.socialize.controller.UMSocialService (not served
 * here). Nothing leaves the device: each post is recorded in {@link #getShares()} and reported to
 * the listener as sent (onStart, then onComplete with code 200).
 */
public class UMSocialService {

    public static final int SUCCESS = 200;

    private final List<Share> shares = new ArrayList<>();
    private BaseShareContent shareMedia;

    public void setShareMedia(BaseShareContent content) {
        shareMedia = content;
    }

    /**
     * Runs on the calling thread and always reports SUCCESS, whereas the Umeng SDK posts through
     * the chosen platform and can report a failure or a cancellation.
     */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        Share share = new Share(platform, shareMedia);
        synchronized (shares) {
            shares.add(share);
        }
        if (listener != null) {
            listener.onComplete(platform, SUCCESS, share);
        }
    }

    /** The posts made so far, oldest first. */
    public List<Share> getShares() {
        synchronized (shares) {
            return Collections.unmodifiableList(new ArrayList<>(shares));
        }
    }

    public void clearShares() {
        synchronized (shares) {
            shares.clear();
        }
    }

    /** One recorded post: the platform and the content set for it. */
    public static class Share {

        private final SHARE_MEDIA platform;
        private final String title;
        private final String text;
        private final String targetUrl;
        private final UMImage image;

        Share(SHARE_MEDIA platform, BaseShareContent content) {
            this.platform = platform;
            this.title = content == null ? null : content.getTitle();
            this.text = content == null ? null : content.getShareContent();
            this.targetUrl = content == null ? null : content.getTargetUrl();
            this.image = content == null ? null : content.getShareImage();
        }

        public SHARE_MEDIA getPlatform() {
            return platform;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public UMImage getImage() {
            return image;
        }
    }
}
