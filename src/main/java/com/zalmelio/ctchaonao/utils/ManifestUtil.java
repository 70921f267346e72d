/*
 * Reads string values from the app's manifest meta-data, with a channel lookup that falls back to
 * a default.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ManifestUtil {
    /**
     * 获取友盟统计的渠道名
     * @param context
     * @return
     */
    public static String getUmengChannel(Context context) {
        String channel =getMetaDataValue(context, "UMENG_CHANNEL");
        // A null or empty value, including an absent key, falls back to "chaonao".
        if (TextUtils.isEmpty(channel)) {
            channel = "chaonao";
        }
        return channel;
    }

    /**
     * 根据 name 获取 meta-data 中的值
     * @param ctx
     * @param name
     * @return
     */
    public static String getMetaDataValue(Context ctx, String name) {
        // Returns null for a null context, an empty name, an unknown package, a missing metaData
        // bundle or an absent key.
        if (ctx == null || TextUtils.isEmpty(name)) {
            return null;
        }
        String value = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if(appInfo != null && appInfo.metaData != null) {
                    // Bundle.getString gives null when the entry isn't a String, such as a numeric
                    // meta-data value.
                    value = appInfo.metaData.getString(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }
}
