/*
 * Passes the alias and tags to JPushInterface.setAliasAndTags with a callback that only writes the
 * response code, alias and tags to the debug log. sync returns nothing, so callers never see
 * whether the tags were accepted.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.Context;

import com.lib.utils.AppLog;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

public class NotificationUtil {
    /**
     * 同步推送的别名和标签
     */
    public static void sync(Context context, String alias, Set<String> tags) {
        JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                AppLog.d("NotificationUtil", responseCode + " " + alias + " " + tags);
            }
        });
    }
}
