/*
 * Reacts only to the push SDK's notification-opened broadcast and ignores every other action. It
 * passes the notification's extra string, which is null when absent, to
 * MainActivity.displayFromPush.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmelio.ctchaonao.MainActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 用户打开推送通知后进入应用
 */
public class PushOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MainActivity.displayFromPush(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        }
    }
}
