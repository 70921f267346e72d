/*
 * Exercises the video interview screen against the stub server. The static helpers open it the way
 * a user does (from the mock-interview tab), wait for asynchronous question switches, and read the
 * server's answer map under its lock. RecordActivityTest reuses these helpers. The tests cover the
 * starting question, list/previous/next navigation, background preparation of an answer's video,
 * and the upload flow: its progress dialog, its cancellation by back, an answer that arrives after
 * the screen closed, and closing after the last question.
 */
package com.zalmelio.ctchaonao.activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.fragment.FragmentNvVCTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InterviewActivityTest extends ServerCase {

    /** The interview opened by the mock-interview tab's start button, its question loaded. */
    static InterviewActivity open(String phone) {
        MainActivity main = FragmentNvVCTest.tab(phone).get();
        click(main, R.id.bt_vc);
        InterviewActivity a = next(main, InterviewActivity.class);
        // Waits for both the current question and the question list, because callers read the
        // number, title and list straight away.
        waitFor(() -> a.tempQuestion != null && a.questions != null);
        return a;
    }

    /**
     * Goes through tap rather than a bare performClick, as the other tests' clicks do.
     */
    public static void click(android.app.Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void shows(InterviewActivity a, String num) {
        // Question switches load asynchronously, so the number label is awaited rather than
        // asserted.
        waitFor(() -> num.equals(text(a, R.id.tv_num)));
    }

    static boolean answered(String qid) {
        // Reads code(1001)'s answers map, keyed by question id, under the server's lock like the
        // other reads of mutable server state here.
        synchronized (server) {
            return server.state().code(1001).answers.containsKey(qid);
        }
    }

    @Test
    public void opensOnTheLatestUnansweredQuestion() {
        InterviewActivity a = open("13800000001");
        // This account opens on question 4, the latest one without an answer. Backward is offered,
        // but next is hidden.
        assertEquals("4", text(a, R.id.tv_num));
        assertEquals("项目方案", text(a, R.id.tv_title));
        assertEquals("你的解决方案是什么？为什么它有效？", text(a, R.id.tv_question));
        assertEquals("讲清楚核心方法避免堆砌术语", text(a, R.id.tv_question_tips));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_backward).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_next).getVisibility());
    }

    @Test
    public void withEveryQuestionAnsweredItToastsAndCloses() {
        login("13800000003");
        // This account has every question answered, so the screen is built directly; it toasts and
        // finishes on its own.
        InterviewActivity a = Robolectric.buildActivity(InterviewActivity.class).setup().get();
        waitFor(a::isFinishing);
        assertEquals("视频问题已完成，请等待报告生成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listPreviousAndNext() {
        InterviewActivity a = open("13800000001");
        click(a, R.id.iv_listmenu);
        // The question list dialog holds all 14 questions (ids 201 to 214, as the last test fills
        // them).
        assertEquals(14, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_question)).getAdapter().getCount());
        click(a, R.id.iv_backward);
        shows(a, "3");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_next).getVisibility());
        click(a, R.id.iv_next);
        shows(a, "4");
        for (String n : new String[]{"3", "2", "1"}) {
            click(a, R.id.iv_backward);
            shows(a, n);
        }
        assertEquals(View.GONE, a.findViewById(R.id.iv_backward).getVisibility());
        // On question 1 the backward arrow is hidden, yet a click on it still answers with the
        // "already the first question" toast.
        click(a, R.id.iv_backward);
        assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswersVideoPreparesInTheBackgroundAndPlays() {
        InterviewActivity a = open("13800000001");
        String video = server.state().code(1001).answers.get("203");
        // Registers question 203's answer URL with a 60000 ms duration and a 1000 ms preparation
        // delay. This keeps the player in PREPARING until the looper is idled for a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        click(a, R.id.iv_backward);
        shows(a, "3");
        MediaPlayer player = a.player;
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        click(a, R.id.iv_play);
        // A tap during preparation does not start playback; only after the 1000 ms preparation
        // does the second tap play.
        assertFalse(player.isPlaying());
        idleFor(1000);
        click(a, R.id.iv_play);
        assertTrue(player.isPlaying());
        // The surface comes up again (the screen is back): the old player is released.
        ReplayActivityTest.surfaceCreated(a.surface);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // A video that cannot be prepared: a tap starts nothing (a real player throws there).
        click(a, R.id.iv_backward);
        shows(a, "2");
        // ASSERT fails the test if any player call is made in an invalid state, so this tap must
        // not call start on an unprepared player.
        shadowOf(a.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        click(a, R.id.iv_play);
        assertFalse(a.player.isPlaying());
    }

    @Test
    public void submitUploadsRegistersAndMovesToTheNextQuestion() throws Exception {
        InterviewActivity a = RecordActivityTest.recorded(open("13800000001"));
        click(a, R.id.tv_submit);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "上传成功，进入下一问题！".equals(ShadowToast.getTextOfLatestToast()));
        // The progress message must carry a nonzero percentage with two decimals, such as "37.50%
        // 上传中请稍后…", and the dialog is dismissed once the upload succeeds.
        assertTrue(shadowOf(dialog).getMessage().toString(), shadowOf(dialog).getMessage().toString().matches("[1-9]\\d*\\.\\d\\d% 上传中请稍后…"));
        assertFalse(dialog.isShowing());
        String url = server.state().code(1001).answers.get("204");
        // The answer is a server file URL named Interview_ plus digits, and the stored file holds
        // the 4096 bytes RecordActivityTest.stop wrote.
        assertTrue(url, url.matches(server.baseUrl() + "/files/Interview_\\d+\\.mp4"));
        assertEquals(4096, server.state().files.get(url.substring(url.lastIndexOf('/') + 1)).length);
        // The number still reads 4 right after the success toast; the move to question 5 follows
        // within half a second.
        assertEquals("4", text(a, R.id.tv_num));
        idleFor(500);
        shows(a, "5");
    }

    @Test
    public void backDuringTheUploadCancelsItAndALateAnswerIsIgnored() throws Exception {
        InterviewActivity a = RecordActivityTest.recorded(open("13800000001"));
        click(a, R.id.tv_submit);
        // Back on the upload's progress dialog, which shows in front of the screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Back on the dialog finishes the screen at once, and the cancel toast follows.
        assertTrue(a.isFinishing());
        waitFor(() -> "上传已取消".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled upload registers no answer for question 204.
        assertFalse(answered("204"));

        // Back again, this time once createVideo's answer is on its way to the screen.
        InterviewActivity b = Robolectric.buildActivity(InterviewActivity.class).setup().get();
        waitFor(() -> b.tempQuestion != null);
        click(RecordActivityTest.recorded(b), R.id.tv_submit);
        // A non-null request means createVideo has been sent.
        waitFor(() -> b.request != null);
        // The main looper is left alone here, so the answer waits in its queue.
        for (int i = 0; i < 1000 && (!answered("204") || shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.sleep(5);
        }
        // Clears earlier toasts so that any toast from the late answer would be seen.
        ShadowToast.reset();
        b.onBackPressed();
        idleFor(500);
        assertTrue(answered("204"));
        // The server keeps the answer, but the finished screen shows nothing for it.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitOnTheLastQuestionCloses() throws Exception {
        synchronized (server) {
            // Answers 201 to 213 for code(1002) so that this account opens on question 14, the
            // last one.
            for (int qid = 201; qid < 214; qid++) server.state().code(1002).answers.put("" + qid, "a.mp4");
        }
        InterviewActivity a = open("13800000002");
        assertEquals("14", text(a, R.id.tv_num));
        click(RecordActivityTest.recorded(a), R.id.tv_submit);
        waitFor(a::isFinishing);
        assertTrue(server.state().code(1002).answers.containsKey("214"));
    }
}
