/*
 * Tests the recording screen opened from the interview. start grants camera and microphone, opens
 * RecordActivity, starts recording and lets the timer reach two seconds. stop writes a fake file
 * and stops recording, which hands the file path back to the interview. recorded chains the two
 * and is reused by InterviewActivityTest's upload tests. The tests also cover re-recording, the
 * two-minute automatic stop and the permission request, denial and rationale paths.
 */
package com.zalmelio.ctchaonao.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.utils.PermissionsDispatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.zalmelio.ctchaonao.activity.InterviewActivityTest.click;
import static com.zalmelio.ctchaonao.activity.InterviewActivityTest.open;
import static com.zalmelio.ctchaonao.activity.InterviewActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordActivityTest extends ServerCase {

    /**
     * Both permissions are requested together in this order; the permission test compares the
     * arrays exactly.
     */
    private static final String[] VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** With camera and microphone granted, the interview's record button, then two seconds of recording. */
    static RecordActivity start(InterviewActivity a) throws Exception {
        // Granting first makes the record button open RecordActivity directly instead of
        // requesting permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VIDEO);
        click(a, R.id.tv_record);
        RecordActivity r = next(a, RecordActivity.class);
        // DoubleClickUtil drops a tap within 2 s of wall-clock time after the last one.
        Thread.sleep(2000);
        click(r, R.id.tv_record);
        // Idling runs the click's posted work so the button label reads 停止. Then 2000 ms of looper
        // time brings the timer to 00:02.
        idleFor(0);
        assertEquals("停止", text(r, R.id.tv_record));
        idleFor(2000);
        assertEquals("00:02", text(r, R.id.tv_protime));
        return r;
    }

    static void stop(RecordActivity r) throws Exception {
        // The shadow MediaRecorder writes nothing.
        Files.write(r.mRecorderView.getmVecordFile().toPath(), new byte[4096]);
        // Waits another two seconds of wall-clock time so the stop tap is not dropped as a double
        // click.
        Thread.sleep(2000);
        click(r, R.id.tv_record);
        idleFor(0);
    }

    /** A recording made from the interview's record button, back in the interview unsubmitted. */
    static InterviewActivity recorded(InterviewActivity a) throws Exception {
        // Returns the interview because stopping finishes the recorder and hands the file path
        // back to the interview.
        stop(start(a));
        return a;
    }

    @Test
    public void recordsTheQuestionReturnsTheFileAndReRecordDeletesIt() throws Exception {
        InterviewActivity a = open("13800000001");
        RecordActivity r = start(a);
        stop(r);
        assertEquals("4", text(r, R.id.tv_num));
        assertEquals("你的解决方案是什么？为什么它有效？", text(r, R.id.tv_question));
        assertTrue(r.isFinishing());
        assertEquals(r.mRecorderView.getmVecordFile().toString(), a.videoPath);
        assertEquals(View.GONE, a.findViewById(R.id.tv_record).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_submit).getVisibility());
        assertEquals("重录", text(a, R.id.tv_titlebar_right));
        click(a, R.id.iv_backward);
        // While an unsubmitted recording exists, both backward and next are blocked with the same
        // toast.
        assertEquals("你还没提交改问题", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(a, R.id.iv_next);
        assertEquals("你还没提交改问题", ShadowToast.getTextOfLatestToast());

        File file = new File(a.videoPath);
        // Re-record deletes the file, swaps the buttons back and opens the recorder again.
        click(a, R.id.tv_titlebar_right);
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_record).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_submit).getVisibility());
        next(a, RecordActivity.class);
    }

    @Test
    public void atTwoMinutesTheRecordingEndsByItself() throws Exception {
        InterviewActivity a = open("13800000001");
        RecordActivity r = start(a);
        // start already idled 2000 ms, so 118000 more reaches 120000 ms, or 02:00. At that point
        // recording stops, the recorder finishes and the path is returned.
        idleFor(118000);
        assertEquals("02:00", text(r, R.id.tv_protime));
        assertTrue(r.isFinishing());
        assertEquals(r.mRecorderView.getmVecordFile().toString(), a.videoPath);
    }

    @Test
    public void refusedPermissionsToastAndTheRationaleAsksAgain() {
        InterviewActivity a = open("13800000001");
        ShadowActivity sa = shadowOf(a);
        // Permissions are not granted here, so the tap requests both under the dispatcher's
        // request code.
        click(a, R.id.tv_record);
        assertEquals(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_VIDEO, sa.getLastRequestedPermission().requestCode);
        assertArrayEquals(VIDEO, sa.getLastRequestedPermission().requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denial without rationale gives the security-centre toast; once rationale is flagged
        // for the camera, the same denial gives the other toast.
        a.onRequestPermissionsResult(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_VIDEO, VIDEO, denied);
        assertEquals("相机权限被拒绝,请到安全中心打开权限", ShadowToast.getTextOfLatestToast());

        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        a.onRequestPermissionsResult(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_VIDEO, VIDEO, denied);
        assertEquals("相机权限被拒绝,请允许访问摄像机!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With rationale flagged, the tap first shows a dialog. Its negative button only toasts,
        // which is why the request is captured afterwards, to compare with the one the positive
        // button makes.
        click(a, R.id.tv_record);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertEquals("相机权限被拒绝,请允许访问摄像机!", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest first = sa.getLastRequestedPermission();
        click(a, R.id.tv_record);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(first != sa.getLastRequestedPermission());
        assertArrayEquals(VIDEO, sa.getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VIDEO);
        // Once both permissions are granted in the result, the recorder opens.
        a.onRequestPermissionsResult(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_VIDEO, VIDEO, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        next(a, RecordActivity.class);
    }
}
