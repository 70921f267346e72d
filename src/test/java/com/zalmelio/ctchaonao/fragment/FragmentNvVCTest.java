/*
 * Drives the founder's mock-interview tab through a full app start. tab(phone) logs in, lets the
 * splash hand over to MainActivity and waits for home to settle. It then switches to tab 3 and
 * waits for the interview data. answerAndComeBack writes answers into the server state for code
 * 1002 and pauses and resumes MainActivity so the tab reloads. The progress text, the button label
 * and the per-question ticks are then compared, and at 100 the report and share layout replaces
 * the progress one.
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.ReportActivity;
import com.zalmelio.ctchaonao.activity.SplashActivity;
import com.zalmelio.ctchaonao.model.Extra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.zalmelio.ctchaonao.activity.InterviewActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentNvVCTest extends ServerCase {

    /** The app started with the founder logged in, on the mock-interview tab once it has loaded. */
    public static ActivityController<MainActivity> tab(String phone) {
        // Login is stored before the splash starts, so after its 3000 ms the splash starts
        // MainActivity. That started intent is what MainActivity is built from.
        login(phone);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // The home tab's answer comes first; a later one would find its views unbound.
        FragmentNvHome home = (FragmentNvHome) main.get().getSupportFragmentManager().findFragmentByTag("超脑");
        waitFor(() -> home.progress_wheel.getVisibility() != View.VISIBLE);
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        waitFor(() -> {
            FragmentNvVC f = (FragmentNvVC) main.get().getSupportFragmentManager().findFragmentByTag("模拟面谈");
            // The fragment appears only after the tab switch, so both its existence and its loaded
            // tempDetect are polled.
            return f != null && f.tempDetect != null;
        });
        return main;
    }

    private static String ticks(MainActivity main) {
        GridView grid = main.findViewById(R.id.gridview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // One character per grid cell: 'v' where the tick shows, '.' otherwise. Two answered
            // questions out of fourteen read "vv" followed by twelve dots.
            s.append(grid.getChildAt(i).findViewById(R.id.tv_vc_ok).getVisibility() == View.VISIBLE ? 'v' : '.');
        }
        return s.toString();
    }

    private static void answerAndComeBack(ActivityController<MainActivity> main, String expected, int... qids) {
        synchronized (server) {
            Map<String, String> answers = server.state().code(1002).answers;
            // Each given question id gets the answer "a.mp4", written under the server's lock.
            for (int qid : qids) answers.put("" + qid, "a.mp4");
        }
        // Pausing and resuming makes the tab fetch again. The status text is polled, because the
        // new answer arrives asynchronously.
        main.pause().resume();
        TextView status = main.get().findViewById(R.id.tv_vc_status);
        waitFor(() -> expected.equals(status.getText().toString()));
    }

    @Test
    public void progressButtonAndTicksFollowTheAnswersAndAtHundredReportAndShareShow() {
        ActivityController<MainActivity> main = tab("13800000002");
        MainActivity a = main.get();
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_vc_status)).getText().toString());
        assertEquals("开始", ((TextView) a.findViewById(R.id.bt_vc)).getText().toString());
        assertEquals("..............", ticks(a));

        // 2 of the 14 questions is 14.3 percent, expected as "14". The button label changes from
        // the start text to the continue text.
        answerAndComeBack(main, "14", 201, 202);
        assertEquals("继续", ((TextView) a.findViewById(R.id.bt_vc)).getText().toString());
        assertEquals("vv............", ticks(a));

        // The other twelve ids bring all fourteen in, so progress reads "100" and the layouts
        // swap.
        answerAndComeBack(main, "100", 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214);
        assertEquals(View.GONE, a.findViewById(R.id.vc_layout1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.vc_layout2).getVisibility());
        click(a, R.id.bt_open_vc);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(((Extra) report.getSerializableExtra("extra")).getUrl().endsWith("/bp/c01002"));
        FragmentNvVC f = (FragmentNvVC) a.getSupportFragmentManager().findFragmentByTag("模拟面谈");
        // Share data loads apart from the rest, so it is polled before the share button is tapped.
        // The dialog must then be showing, with the item_wechat view.
        waitFor(() -> f.tempShareData != null);
        click(a, R.id.bt_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.item_wechat));
    }
}
