/*
 * Drives the update check MainActivity makes against the stub server: the update dialog for a
 * newer version, the APK download shown as notification 1, and the install intent it ends with.
 * newRun clears dialogs and VersionManager's static VersionChecked flag before each test, so every
 * test sees the check as on a fresh start. The second test steps the server through no newer
 * version, a dismissable update and a forced one, and pause plus resume triggers each new check.
 * It also removes the APK and puts it back to make a download fail and then succeed.
 */
package com.zalmelio.ctchaonao.utils;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lib.utils.FileUtil;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.view.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VersionManagerTest extends ServerCase {

    @Before
    public void newRun() {
        // Late answers to earlier tests' version checks are handled first, and the static
        // once-per-run mark is cleared: each test is a fresh run of the app.
        settle();
        // Dropping the earlier tests' dialogs keeps shownUpdate from returning an old
        // UpdateDialog.
        ShadowDialog.reset();
        VersionManager.VersionChecked = false;
    }

    /**
     * Both checks are needed: another dialog may be the latest one, or the update dialog may exist
     * but not be showing yet.
     */
    private static Dialog shownUpdate() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }


    /** The download notification once it says the APK is done. */
    private static Notification downloaded(MainActivity main) {
        // Notification 1 is read afresh on each try, since its title and text change as the
        // download goes. Only the done text, "下载完成，点击安装", ends the wait.
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(manager).getNotification(1) != null && "下载完成，点击安装".equals(
                String.valueOf(shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT))));
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void confirmDownloadsTheApkWithANotificationThatInstallsIt() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = shownUpdate();
        // The title and list come from the server's seeded version 1.4.7.
        assertEquals("发现新版本 1.4.7", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. 模拟面谈支持重录\n2. 优化视频上传速度\n3. 修复已知问题\n",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The download's events one at a time: its progress shows before it is done.
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        String title = "";
        // Runs main-looper tasks one at a time, for at most 10 seconds, until the title reads like
        // "37% | 下载中". Running them all at once could pass every progress state and reach the done
        // one.
        for (long end = System.currentTimeMillis() + 10000; !title.matches("\\d+% \\| 下载中") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            title = String.valueOf(shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        // title is also the failure message, so a failure shows the last title seen.
        assertTrue(title, title.matches("\\d+% \\| 下载中"));
        assertEquals("新版本：1.4.7", String.valueOf(shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT)));
        // contentIntent is a PendingIntent; its saved Intent is the install request that tapping
        // the notification fires.
        Intent install = shadowOf(downloaded(main).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file lands in FileUtil.getFolderPath()/Download/Apk and must hold exactly the bytes
        // the server has for ctchaonao_147.apk.
        assertEquals(new File(FileUtil.getFolderPath(), "Download/Apk"), apk.getParentFile());
        assertArrayEquals(server.state().files.get("ctchaonao_147.apk"), Files.readAllBytes(apk.toPath()));
        // filterEquals compares action, data, type and component but not extras. A matching
        // install was also started by the app itself once the download ended.
        assertTrue(install.filterEquals(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void noNewerVersionShowsNothingANonForcedDialogShowsOnceAndAForcedOneCannotBeDismissedButRetriesAFailedDownload() {
        login("13800000001");
        // At 147 no seeded version is newer, so after settling there must be no dialog at all.
        server.state().clientVersion = 147;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        server.state().clientVersion = 146;
        // The check is made again on resume in the same activity, and this time the server reports
        // an older client.
        main.pause().resume();
        Dialog dialog = shownUpdate();
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertFalse(dialog.isShowing());
        main.pause().resume();
        settle();
        // Still the same dialog object after another resume: once cancelled, a non-forced update
        // is not offered again in this run.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Forcing the second seeded version changes the dialog that the next check shows.
        server.state().versions.get(1).compelUpdate = true;
        main.pause().resume();
        Dialog forced = shownUpdate();
        // A forced dialog hides cancel and ignores back, so it cannot be dismissed.
        assertEquals(View.GONE, forced.findViewById(R.id.tv_cancle).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        View confirm = forced.findViewById(R.id.tv_confirm);
        // Without the APK on the server the download fails; the bytes are kept so they can be put
        // back for the retry.
        byte[] apk = server.state().files.remove("ctchaonao_147.apk");
        confirm.performClick();
        assertTrue(forced.isShowing());
        // While downloading, confirm is disabled and drawn with the gray selector, which blocks a
        // second download from a second tap.
        assertFalse(confirm.isEnabled());
        assertEquals(R.drawable.layout_selector_graycenter, shadowOf(confirm.getBackground()).getCreatedFromResId());
        // The download fails: a toast says so, the notification goes and the button comes back.
        waitFor(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isEnabled());
        // After the failure, notification 1 is removed rather than left at its last progress.
        assertNull(shadowOf(main.get().getSystemService(NotificationManager.class)).getNotification(1));
        server.state().files.put("ctchaonao_147.apk", apk);
        // The button is enabled again, so this tap retries. With the APK back, the forced dialog
        // stays up while the download reaches done.
        confirm.performClick();
        assertTrue(forced.isShowing());
        downloaded(main.get());
    }
}
