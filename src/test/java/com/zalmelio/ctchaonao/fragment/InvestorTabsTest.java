/*
 * Exercises the investor's five main-screen tabs against the stub server: home with rotating
 * banners and counts, the two-list project tab that pages ten at a time, liked projects with its
 * empty state, the meeting albums and the personal center. Server state is changed only under the
 * server's lock, and loads are awaited with waitFor before asserting. assertReloadsFromErrorView
 * is the shared check, also used by FounderTabsTest. It confirms that a failed load shows a tab's
 * error view and toast, and that tapping the view after the server is mended reloads the content.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.MainActivityTest;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.FSettingsActivity;
import com.zalmelio.ctchaonao.activity.FeedbackActivity;
import com.zalmelio.ctchaonao.activity.MsgAcitivity;
import com.zalmelio.ctchaonao.config.WebUrls;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.State;

import static com.zalmelio.ctchaonao.MainActivityTest.click;
import static com.zalmelio.ctchaonao.MainActivityTest.currentTab;
import static com.zalmelio.ctchaonao.MainActivityTest.open;
import static com.zalmelio.ctchaonao.MainActivityTest.row;
import static com.zalmelio.ctchaonao.MainActivityTest.scrollToEnd;
import static com.zalmelio.ctchaonao.MainActivityTest.tab;
import static com.zalmelio.ctchaonao.MainActivityTest.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvestorTabsTest extends ServerCase {

    /**
     * The seeded investor used by most tests. A second investor, with no liked projects, appears
     * only in the liked-projects test.
     */
    private static final String INVESTOR = "13900000001";

    @After
    public void close() {
        // Closes the app after each test, so a failing test leaves no open screen or running
        // banner timer behind.
        MainActivityTest.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeRotatesTheBannersShowsTheCountsAndItsBlocksSwitchTabsOrInvite() throws Exception {
        // more banners than the pager keeps as children
        synchronized (server) {
            for (int i = 4; i <= 5; i++) {
                // Clones of the first banner get orderIndex 4 and 5, making five banners in all,
                // as the wait below expects.
                JsonObject banner = server.state().banners.get(0).deepCopy();
                banner.addProperty("orderIndex", i);
                server.state().banners.add(banner);
            }
        }
        MainActivity main = open(INVESTOR);
        FragmentFNvHome home = tab(main, 0, FragmentFNvHome.class);
        // Both are polled, because either may still be loading when the tab first shows.
        waitFor(() -> home.viewpage.getAdapter().getCount() == 5 && home.tvMeetcount.getText().length() > 0);
        assertEquals("14 11", home.tvProjectcount.getText() + " " + home.tvMeetcount.getText());
        // Each 3000 ms moves one page forward. After index 4 the pager wraps back to 0.
        for (int page : new int[]{1, 2, 3, 4, 0}) {
            idleFor(3000);
            assertEquals(page, home.viewpage.getCurrentItem());
        }
        click(home.rootView, R.id.layout_invite);
        assertEquals(WebUrls.instance().getWEB_URL() + "/invitingFounder", webPage(main));
        click(home.rootView, R.id.layout_project);
        assertEquals(1, currentTab(main));
        // After layout_project switched tabs, home is fetched again to reach its meeting block,
        // which switches to tab 3.
        click(tab(main, 0, FragmentFNvHome.class).rootView, R.id.layout_meet);
        assertEquals(3, currentTab(main));
        // closing the app stops the banner timer
        assertTrue(FounderTabsTest.ticking(home.timerUtil));
        MainActivityTest.close();
        assertFalse(FounderTabsTest.ticking(home.timerUtil));
    }

    @Test
    public void projectListPagesTenAtATimeOnBothTabsAndARowOpensItsDetailPage() {
        MainActivity main = open(INVESTOR);
        FragmentFNvProjectList list = tab(main, 1, FragmentFNvProjectList.class);
        waitFor(() -> list.listview.getCount() == 10);
        // Row 0 is project 1001, whose detail page opens under the web root.
        click(row(list.listview, 0), R.id.rootlayout);
        assertEquals(WebUrls.instance().getWEB_URL() + "/founderMenuList/c01001/1001", webPage(main));
        scrollToEnd(list.listview);
        waitFor(() -> list.listview.getCount() == 14);
        // With all 14 projects loaded, another scroll to the end fetches no third page, so page
        // stays at 2.
        scrollToEnd(list.listview);
        assertEquals(2, list.page);

        // The second tab hides the first list and pages listview2 on its own counter, page2: 10
        // rows, then 12.
        click(list.rootView, R.id.tv_tab_p2);
        waitFor(() -> list.listview2.getCount() == 10);
        assertEquals(View.GONE, list.listview.getVisibility());
        scrollToEnd(list.listview2);
        waitFor(() -> list.listview2.getCount() == 12);
        assertEquals("专辑12：本周新锐", text(row(list.listview2, 11), R.id.tv_name));
        scrollToEnd(list.listview2);
        assertEquals(2, list.page2);
    }

    @Test
    public void likedProjectsPageShowTheEmptyStateAndBookAMeeting() {
        MainActivity main = open(INVESTOR);
        FragmentFNvProjectLike like = tab(main, 2, FragmentFNvProjectLike.class);
        waitFor(() -> like.listview.getCount() == 10);
        assertEquals(View.GONE, like.layoutNoProject.getVisibility());
        assertEquals("已预约", text(row(like.listview, 1), R.id.tv_afterstatus));
        // Row 6, project 1007, shows layout_2, and its button opens the reservation page for 1007.
        View project7 = row(like.listview, 6);
        assertEquals(View.VISIBLE, project7.findViewById(R.id.layout_2).getVisibility());
        click(project7, R.id.tv_gomeet);
        assertEquals(WebUrls.instance().getWEB_URL() + "/reserveInvestor/1007", webPage(main));
        scrollToEnd(like.listview);
        waitFor(() -> like.listview.getCount() == 12);

        // The second investor has no liked projects, so the empty layout shows, and its button
        // switches to the project list tab.
        MainActivity other = open("13900000002");
        FragmentFNvProjectLike none = tab(other, 2, FragmentFNvProjectLike.class);
        waitFor(() -> none.layoutNoProject.getVisibility() == View.VISIBLE);
        click(none.rootView, R.id.goto_project);
        assertEquals(1, currentTab(other));
    }

    @Test
    public void reviewMeetingsTabListsTheMeetingAlbums() {
        MainActivity main = open(INVESTOR);
        FragmentFNvReviewMeeting2 meetings = tab(main, 3, FragmentFNvReviewMeeting2.class);
        waitFor(() -> meetings.listview.getCount() == 3);
        assertEquals(View.GONE, meetings.layoutNoMeet.getVisibility());
        // Row 2 is album 103, whose page is served from the stub server, not the web root.
        click(row(meetings.listview, 2), R.id.rootlayout);
        assertEquals(server.baseUrl() + "/web/album/103", webPage(main));
    }

    @Test
    public void personalCenterShowsTheUserAndOpensPreferencesMessagesFeedbackAndSettings() {
        MainActivity main = open(INVESTOR);
        FragmentFNvCenter center = tab(main, 4, FragmentFNvCenter.class);
        waitFor(() -> center.tvUname.getText().toString().equals("赵投资"));
        // Picasso hands its results over in batches on the clock Robolectric runs
        waitFor(() -> {
            idleFor(100);
            // Polls until the avatar is no longer the default placeholder resource, meaning the
            // loaded image was set.
            return shadowOf(center.ivAvatart.getDrawable()).getCreatedFromResId() != R.drawable.ic_avstart_default;
        });
        ListView rows = center.llList;
        // Rows by position: 1 opens the like-preferences page, 2 opens messages (three entries), 3
        // opens feedback and 4 opens settings.
        shadowOf(rows).performItemClick(1);
        assertEquals(WebUrls.instance().getURL_UCenterLike(), webPage(main));
        shadowOf(rows).performItemClick(2);
        ListView messages = next(main, MsgAcitivity.class).findViewById(R.id.listview);
        waitFor(() -> messages.getCount() == 3);
        assertEquals("复审会提醒", text(row(messages, 1), R.id.title));
        shadowOf(rows).performItemClick(3);
        next(main, FeedbackActivity.class);
        shadowOf(rows).performItemClick(4);
        next(main, FSettingsActivity.class);
    }

    @Test
    public void aServerErrorShowsEachListTabsErrorViewAndATapReloads() {
        State state = server.state();
        List<JsonObject> projects = state.projects;
        List<JsonObject> albums = state.albums;
        // The real lists are saved first, so mend can put back the same objects that fail nulls
        // out.
        List<Integer> likes = state.user(INVESTOR).likes;
        Runnable fail = () -> {
            synchronized (server) {
                state.projects = null;
                state.albums = null;
                state.user(INVESTOR).likes = null;
            }
        };
        Runnable mend = () -> {
            synchronized (server) {
                state.projects = projects;
                state.albums = albums;
                state.user(INVESTOR).likes = likes;
            }
        };
        // fail runs before each tab is shown, so that tab's first load fails. mend inside the
        // helper restores the lists before the tap.
        fail.run();
        MainActivity main = open(INVESTOR);
        FragmentFNvProjectList list = tab(main, 1, FragmentFNvProjectList.class);
        assertReloadsFromErrorView(list, "服务器错误", mend, () -> list.listview.getCount() == 10);
        fail.run();
        click(list.rootView, R.id.tv_tab_p2);
        // The second project list has its own load, so it needs a fresh failure and its own
        // error-view check.
        assertReloadsFromErrorView(list, "服务器错误", mend, () -> list.listview2.getCount() == 10);
        fail.run();
        FragmentFNvProjectLike like = tab(main, 2, FragmentFNvProjectLike.class);
        assertReloadsFromErrorView(like, "服务器错误", mend, () -> like.listview.getCount() == 10);
        fail.run();
        FragmentFNvReviewMeeting2 meetings = tab(main, 3, FragmentFNvReviewMeeting2.class);
        assertReloadsFromErrorView(meetings, "服务器错误", mend, () -> meetings.listview.getCount() == 3);
    }

    static void assertReloadsFromErrorView(NativeFragment tab, String error, Runnable mend, java.util.function.BooleanSupplier loaded) {
        // Waits for the error view, then checks that content is not visible and that the latest
        // toast carries the expected message.
        waitFor(() -> tab.rl_error.getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, tab.container.getVisibility());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // mend must run before the tap, or the reload would fail again. The final wait needs both
        // the loaded condition and a visible container.
        mend.run();
        tab.rl_error.performClick();
        waitFor(() -> loaded.getAsBoolean() && tab.container.getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, tab.rl_error.getVisibility());
    }

    @Test
    public void code3000OnAnyTabLogsOut() {
        // The phone comes first, then the tab indexes, checked in that order and ending on home.
        MainActivityTest.assertCode3000LogsOut(INVESTOR, 1, 2, 3, 4, 0);
    }
}
