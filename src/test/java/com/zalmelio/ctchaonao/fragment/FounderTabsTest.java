/*
 * Exercises the founder's home, business-plan and settings tabs against the stub server. The
 * MainActivityTest helpers open the app for a phone, pick a tab's fragment, click views and read
 * the opened web page. Server state is changed only inside synchronized (server) blocks while the
 * app may be loading from it. Asynchronous answers are then polled with waitFor before views are
 * compared. The helper ticking is also used by InvestorTabsTest to check that closing the app
 * stops a pager timer.
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.MainActivityTest;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.EditPassActivity;
import com.zalmelio.ctchaonao.activity.LancherActivity;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.utils.TimerUtil;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

import static com.zalmelio.ctchaonao.MainActivityTest.click;
import static com.zalmelio.ctchaonao.MainActivityTest.currentTab;
import static com.zalmelio.ctchaonao.MainActivityTest.open;
import static com.zalmelio.ctchaonao.MainActivityTest.tab;
import static com.zalmelio.ctchaonao.MainActivityTest.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FounderTabsTest extends ServerCase {

    @After
    public void close() {
        // Runs after every test, failed ones included, so no MainActivity or pager timer is left
        // open for the next test.
        MainActivityTest.close();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String row(FragmentNvHome home) {
        // Puts the three financing texts and the icon's resource id, split by '|', into one
        // string, so a single compare checks both. For example, the first founder gives the focus
        // text, then '|' and the id of ic_fmain_zan.
        return text(home.tvRongziStatus) + text(home.tvRongziCount) + text(home.tvRongziFocus) + "|"
                + shadowOf(home.ivRongzi.getDrawable()).getCreatedFromResId();
    }

    private static String badges(FragmentNvHome home) {
        // Joins the three visibility constants as digits: VISIBLE is 0 and INVISIBLE is 4, so
        // VISIBLE, VISIBLE, INVISIBLE reads "004".
        return "" + home.tvDetectStatus.getVisibility() + home.tvBpStatus.getVisibility() + home.tvVcStatus.getVisibility();
    }

    @Test
    public void homeShowsTheCountsBadgesAndFinancingRowOfEachStateAndItsBlocksSwitchTabs() throws Exception {
        MainActivity main = open("13800000001");
        FragmentNvHome home = tab(main, 0, FragmentNvHome.class);
        assertEquals("4 1 3", text(home.tvDetectcount) + " " + text(home.tvBpcount) + " " + text(home.tvVccount));
        assertEquals("" + View.VISIBLE + View.VISIBLE + View.INVISIBLE, badges(home));
        assertEquals("已有1个投资人关注|" + R.drawable.ic_fmain_zan, row(home));
        // the pager shows the platform figures and wraps after its last page
        assertEquals(2, home.viewpage.getAdapter().getCount());
        assertEquals("已有3家创业企业入驻", text((TextView) home.viewpage.getChildAt(0)));
        // Each 3000 ms moves the pager one page. With 2 pages, the second step wraps from index 1
        // back to 0.
        idleFor(3000);
        assertEquals(1, home.viewpage.getCurrentItem());
        idleFor(3000);
        assertEquals(0, home.viewpage.getCurrentItem());

        synchronized (server) {
            // The new financingStatus is seen only once home reloads, which happens when the user
            // comes back to the tab below.
            server.state().code(1001).financingStatus = 1;
        }
        // The detect block switches to tab 1. Leaving home is what lets the return trip trigger
        // the reload.
        click(home.rootView, R.id.ll_homepage_detect);
        assertEquals(1, currentTab(main));
        // coming back reloads
        click(tab(main, 0, FragmentNvHome.class).rootView, R.id.ll_homepage_pb);
        // The reload answers asynchronously, so the row is polled. The same home instance held
        // from before is checked, so the reload must update that fragment's views.
        waitFor(() -> row(home).equals("项目已进入融资通道|" + R.drawable.ic_fmain_rongzi));
        assertEquals(2, currentTab(main));
        click(tab(main, 0, FragmentNvHome.class).rootView, R.id.ll_homepage_vc);
        assertEquals(3, currentTab(main));

        // detect not finished, all interview questions answered
        FragmentNvHome other = tab(open("13800000003"), 0, FragmentNvHome.class);
        // The other founder's data arrives asynchronously, so the count is polled before the
        // badges and the row are compared directly.
        waitFor(() -> text(other.tvDetectcount).equals("2"));
        assertEquals("" + View.INVISIBLE + View.INVISIBLE + View.VISIBLE, badges(other));
        assertEquals("尚未完成创业体检|" + R.drawable.ic_fmain_finishinfo, row(other));
        // closing the app stops the pager's timer
        assertTrue(ticking(other.timerUtil));
        MainActivityTest.close();
        assertFalse(ticking(other.timerUtil));
    }

    /** Whether the pager timer's next tick is pending. */
    static boolean ticking(TimerUtil timer) throws Exception {
        // Reads TimerUtil's private handler and task fields by reflection. The timer counts as
        // running only while that task is still posted on the handler. Renaming either field makes
        // this throw.
        Field handler = TimerUtil.class.getDeclaredField("handler");
        Field task = TimerUtil.class.getDeclaredField("task");
        handler.setAccessible(true);
        task.setAccessible(true);
        return ((Handler) handler.get(timer)).hasCallbacks((Runnable) task.get(timer));
    }

    @Test
    public void bpTabShowsTheReadyPanelOrTheUploadPromptAndItsButtonsWork() {
        MainActivity main = open("13800000001");
        FragmentNvBP bp = tab(main, 2, FragmentNvBP.class);
        // The first founder has a plan ready, so the ready panel appears and the upload prompt
        // stays hidden.
        waitFor(() -> bp.layoutBpOk.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bp.rl_uplayout.getVisibility());
        click(bp.rootView, R.id.bt_getbp);
        assertEquals(WebUrls.instance().getWEB_URL() + "/bpDoctor/bp1001", webPage(main));
        // bt_getopb hands the PDF's server URL to an outside viewer through an ACTION_VIEW intent,
        // instead of opening an in-app web page.
        click(bp.rootView, R.id.bt_getopb);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/web/bp/bp1001.pdf", view.getDataString());

        // The second founder has no plan, so the upload prompt shows, and its button switches to
        // tab 1.
        MainActivity other = open("13800000002");
        FragmentNvBP prompt = tab(other, 2, FragmentNvBP.class);
        waitFor(() -> prompt.rl_uplayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, prompt.layoutBpOk.getVisibility());
        click(prompt.rootView, R.id.bt_go);
        assertEquals(1, currentTab(other));
    }

    @Test
    public void settingsShowTheVersionOpenChangePasswordAndLogOut() {
        MainActivity main = open("13800000001");
        FragmentNvSet set = tab(main, 4, FragmentNvSet.class);
        assertEquals("1.4.6", text(set.tvVersion));
        // Settings rows are clicked by position: row 1 opens EditPassActivity, and row 2 logs out,
        // returning to LancherActivity with no stored user.
        shadowOf(set.llList).performItemClick(1);
        assertEquals(EditPassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(set.llList).performItemClick(2);
        next(main, LancherActivity.class);
        assertNull(CNApplication.getInstance().getLoginUser());
    }

    @Test
    public void homeAndBpShowTheErrorViewOnAServerErrorAndATapReloads() {
        Runnable fail = () -> {
            synchronized (server) {
                // With codeId 0 the home and BP loads fail. mend puts 1001 back so that the tap on
                // the error view can succeed.
                server.state().user("13800000001").codeId = 0;
            }
        };
        Runnable mend = () -> {
            synchronized (server) {
                server.state().user("13800000001").codeId = 1001;
            }
        };
        // fail runs before open so home's very first load fails. It runs again before BP, because
        // the home check ran mend.
        fail.run();
        MainActivity main = open("13800000001");
        FragmentNvHome home = tab(main, 0, FragmentNvHome.class);
        InvestorTabsTest.assertReloadsFromErrorView(home, "暂无项目", mend, () -> text(home.tvBpcount).equals("1"));
        fail.run();
        FragmentNvBP bp = tab(main, 2, FragmentNvBP.class);
        InvestorTabsTest.assertReloadsFromErrorView(bp, "暂无项目", mend, () -> bp.layoutBpOk.getVisibility() == View.VISIBLE);
    }

    @Test
    public void code3000OnHomeOrBpLogsOut() {
        // The phone comes first, then the tab indexes to check: BP (2), then home (0).
        MainActivityTest.assertCode3000LogsOut("13800000001", 2, 0);
    }
}
