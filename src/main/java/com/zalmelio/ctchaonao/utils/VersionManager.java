/*
 * Reads the installed app's version and runs the in-app update flow. checkVersion asks the server
 * through Api.appUpdate and shows an UpdateDialog with the release notes. On confirm, download
 * saves the APK and reports progress in one status-bar notification; when it finishes, the
 * installer opens at once and the notification becomes a tap-to-install entry. The builder for
 * that notification is kept in notificationHashMap under id 1, so setNotification must run before
 * updateNotification and finishedDownload. context and mNotificationManager are set only by
 * checkVersion and are read by every later step, so it must be called first on an instance.
 */
package com.zalmelio.ctchaonao.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.TextView;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.lib.utils.FileUtil;
import com.zalmelio.ctchaonao.Constants;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.api.Download;
import com.zalmelio.ctchaonao.model.Version;
import com.zalmelio.ctchaonao.net.FileDownloadCallback;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.dialog.UpdateDialog;

import java.io.File;
import java.util.HashMap;

public class VersionManager {

    /**
     * Returns the versionCode of the running package, or 0 if the package manager cannot find it.
     */
    public static int getAppVersion(Context context) {
        int version = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getAppVersionName(Context context) {
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With both flags set, the later prefix lands in front, so versionName 1.2.0 becomes
        // stagdebug1.2.0; with only DEBUG it becomes debug1.2.0, and if the lookup failed the
        // prefixes are added to an empty string.
        if (Constants.DEBUG) {
            version = "debug" + version;
        }
        if (Constants.PREVIEW) {
            version = "stag" + version;
        }
        return version;
    }
    // 升级状态
    static boolean VersionChecked = false;
    Context context;
    /**
     * Builders are kept by notification id so that later progress and completion steps change the
     * same notification instead of posting a new one.
     */
    HashMap<Integer, NotificationCompat.Builder> notificationHashMap = new HashMap<>();
    NotificationManager mNotificationManager;
    /**
     * Set by download and read by onDone and finishedDownload, so the installer and the
     * notification both point at the APK just saved.
     */
    File downloadFile;

    public void checkVersion(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Api.appUpdate(new NSCallback<Version>(context,
                Version.class) {
            @Override
            public void onSuccess(final Version version) {
                String content = "";
                // Splitting on newlines and appending one to each piece gives every line a
                // trailing newline, so "a\nb" becomes "a\nb\n"; split drops trailing empty pieces,
                // so "a\n\n" becomes "a\n".
                String[] contentArr = version.getContent().split("\n");
                for (String s : contentArr) {
                    content += s +"\n";
                }
                // VersionChecked is static, so it is shared by every instance for the life of the
                // process: after the first dialog, later checks show nothing unless the server
                // marks the update as forced, which always shows the dialog again.
                if (VersionChecked == true && version.isCompelUpdate() == false) {
                    return;
                } else {
                    VersionChecked = true;
                }
                UpdateDialog dialog = new UpdateDialog(
                        context, version.getTitle(),
                        content, version.isCompelUpdate()) {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        // For an optional update the base confirm handling runs; for a forced one
                        // the dialog stays up, and its confirm button is greyed and disabled so no
                        // second download can start until onFailure enables it again.
                        if (!version.isCompelUpdate()) {
                            super.onConfirm();
                        } else {
                            tv_confirm.setBackgroundResource(R.drawable.layout_selector_graycenter);
                            tv_confirm.setEnabled(false);
                        }
                        download(version, tv_confirm);
                    }
                };
                dialog.show();
            }

            @Override
            public void onFail(int code, String msg) {
                AppLog.d("VersionManager", " " + code + " " + msg);
            }
        });
    }

    private void download(final Version version, final TextView confirm) {
        // The current time in milliseconds makes each download's file name distinct, so a retry
        // writes a new file instead of an earlier one.
        String time = System.currentTimeMillis() + "";
        downloadFile = new File(
                FileUtil.getFolderPath()
                        + "/Download/Apk/"+"ctchaonao_"+ time + ".apk");
        Download.downloadApk(version.getUrl(),
                downloadFile, new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Id 1 is used for start, progress, failure and completion, so all of them
                        // act on one notification.
                        setNotification("新版本：" + version.getVersion(), "下载中，请稍后……", 1);
                    }

                    @Override
                    public void onProgress(int progressRate, long networkSpeed) {
                        super.onProgress(progressRate, networkSpeed);
                        updateNotification("新版本：" + version.getVersion(), progressRate, 1);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // The user can try again: the notification goes and a forced update's
                        // button comes back.
                        mNotificationManager.cancel(1);
                        AppTips.showToast("下载失败，请重试");
                        confirm.setEnabled(true);
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        // The notification becomes a tap-to-install entry before the installer is
                        // launched, so the APK can still be installed from the status bar if the
                        // user leaves the installer.
                        finishedDownload(1);
                        updateStart(downloadFile);
                    }
                });
    }

    private void finishedDownload(int notifyId) {
        notificationHashMap.get(notifyId).setContentText("下载完成，点击安装");
        notificationHashMap.get(notifyId).setSmallIcon(
                                android.R.drawable.stat_sys_download_done);
        NotificationCompat.Builder mNotifyBuilder = notificationHashMap.get(notifyId);
        // 通知点击后自动取消
        mNotifyBuilder.mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = installIntent(downloadFile);
        // The notify id is also the request code, so each notification id has its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes a matching one with this intent's
        // extras.
        PendingIntent it = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setContentIntent(it);

        mNotificationManager.notify(notifyId,mNotifyBuilder.build());
    }

    private void updateNotification(String fileTitle, int progressPercent, int notifyId) {
        notificationHashMap.get(notifyId).setContentText(fileTitle);
        // The percentage goes in the title and the version text in the body: a rate of 42 gives
        // the title "42% | 下载中" and a determinate bar at 42 of 100.
        notificationHashMap.get(notifyId).setContentTitle(progressPercent + "%" + " | 下载中");
        notificationHashMap.get(notifyId).setProgress(100, progressPercent, false);
        mNotificationManager.notify(notifyId,notificationHashMap.get(notifyId).build());
    }


    private void setNotification(String contentTitle, String contentTxt, int notifyId) {
        // Creates the builder for notifyId, posts it and stores it so later updates can find it;
        // calling it again for the same id replaces the stored builder.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(contentTitle)
                .setContentText(contentTxt)
                .setSmallIcon(android.R.drawable.stat_sys_download);
        mNotificationManager.notify(notifyId,mNotifyBuilder.build());
        notificationHashMap.put(notifyId,mNotifyBuilder);
    }

    private void updateStart(File file) {
        Intent i = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and starting an
        // activity from any other kind of context requires a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    /**
     * Builds the same install intent as updateStart but returns it without starting it, for use in
     * the notification's PendingIntent.
     */
    private Intent installIntent(File file) {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        return i;
    }
}
