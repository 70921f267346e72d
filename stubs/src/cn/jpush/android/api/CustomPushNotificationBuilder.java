package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's custom-layout notification style holder (see JPushInterface); it
 * only carries the fields the app sets, since the stand-in shows no notification.
 */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {

    public int layoutIconDrawable;
    public String developerArg0;

    /**
     * Ignores the layout and view ids, unlike the JPush SDK, which lays out the custom
     * notification from them.
     */
    public CustomPushNotificationBuilder(Context context, int layoutRes, int iconViewId, int titleViewId, int textViewId) {
        super(context);
    }
}
