package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served here).
 * It keeps the alias and tags it was given and delivers no notification by itself: a test or the
 * start command calls {@link #openNotification(Context, String)} to send the broadcast the push
 * service sends when the user opens a notification.
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean initialized;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Only sets the flag; the JPush SDK's init also starts its push service.
     */
    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Ignored here; the JPush SDK keeps at most maxNum of its notifications in the status bar.
     */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
    }

    /**
     * Records the alias and tags and answers the callback with 0 (success) at once.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags == null ? null : Collections.unmodifiableSet(new HashSet<>(tags));
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /**
     * Sends the broadcast of an opened notification to this app, with the notification's extra
     * JSON in {@link #EXTRA_EXTRA}.
     */
    public static void openNotification(Context context, String extraJson) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extraJson);
        context.sendBroadcast(intent);
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
