/*
 * Tab screen tests, plus static helpers that other tests reuse to open MainActivity as a logged-in
 * user, switch tabs, tap, scroll lists and read the pages it starts. One MainActivity is kept in a
 * static controller. open replaces it and the @After hook destroys it, so at most one instance
 * listens for events at a time.
 */
package com.zalmelio.ctchaonao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zalmelio.ctchaonao.activity.LancherActivity;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerCase {

    private static ActivityController<MainActivity> controller;

    /** The tab screen as the app opens it once this user has logged in. */
    public static MainActivity open(String phone) {
        close();
        login(phone);
        // setup runs the create, start and resume steps; settle then waits for the requests the
        // screen sent.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    @After
    public void closeMain() {
        close();
    }

    /** A screen left open would still take the TabChangedEvents and answers of later tests. */
    public static void close() {
        if (controller != null) {
            settle();
            controller.destroy();
            controller = null;
        }
    }

    /** Switches to the tab and returns its fragment. */
    public static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        main.mTabHost.setCurrentTab(index);
        idleFor(10);
        settle();
        // The fragment is found by the current tab's tag, so the cast fails if that tab holds
        // another type.
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag()));
    }

    public static int currentTab(MainActivity main) {
        // Runs 100 ms of looper time and lets the network settle first, so a tab change requested
        // before the call has taken effect.
        idleFor(100);
        settle();
        return main.mTabHost.getCurrentTab();
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper ran. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idleFor(10);
    }

    /** Ends a scroll on the list's last row, as a user's fling does. */
    public static void scrollToEnd(ListView list) {
        // setSelection only moves the rows; the idle state that ends a fling is delivered by
        // calling the list's scroll listener directly.
        list.setSelection(list.getCount() - 1);
        idleFor(20);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The row shown at this position, scrolled into view. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        idleFor(20);
        // getChildAt counts only visible rows: position 12 with the first visible row at 10 is
        // child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }


    /** Opening each of these tabs (never the current one first) after the server forgot the session logs out. */
    public static void assertCode3000LogsOut(String phone, int... tabs) {
        MainActivity main = open(phone);
        for (int index : tabs) {
            // Empties the started-activity queue so the check below sees only what this tab's
            // request starts.
            while (shadowOf(main).getNextStartedActivity() != null) {
            }
            synchronized (server) {
                // With its tokens cleared, the server no longer knows the session, and the tab's
                // next request must turn that into a logout.
                server.state().tokens.clear();
            }
            tab(main, index, Fragment.class);
            waitFor(() -> CNApplication.getInstance().getLoginUser() == null);
            assertEquals("tab " + index, LancherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Logs in again so the next tab starts from a live session; the screen stays open.
            login(phone);
        }
    }

    /** The URL of the web page the activity opened last. */
    public static String webPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ZMWebActivity.class.getName(), intent.getComponent().getClassName());
        // Reads the Extra under the key that ZMWebActivity.buildIntent writes.
        return ((Extra) intent.getSerializableExtra("extra")).getUrl();
    }

    private static void assertTabs(MainActivity main, String[] texts, int[] icons) {
        TabWidget widget = main.mTabHost.getTabWidget();
        assertEquals(texts.length, widget.getTabCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) widget.getChildTabViewAt(i).findViewById(R.id.tv_tab_text)).getText().toString());
            ImageView icon = widget.getChildTabViewAt(i).findViewById(R.id.iv_tab_icon);
            // The shadow records which resource id the drawable was loaded from, so icons are
            // compared by id.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void eachUserTypeGetsItsFiveTabsAndATabChangedEventSwitchesTab() {
        assertTabs(open("13900000001"), new String[]{"超脑", "看项目", "喜欢的项目", "评审会", "我"},
                new int[]{R.drawable.ic_bar_fhome, R.drawable.ic_bar_flist, R.drawable.ic_bar_flike,
                        R.drawable.ic_bar_fmeeting, R.drawable.ic_bar_fcenter});

        MainActivity main = open("13800000001");
        assertTabs(main, new String[]{"超脑", "体检", "BP医生", "模拟面谈", "设置"},
                new int[]{R.drawable.ic_bar_home, R.drawable.ic_bar_detect, R.drawable.ic_bar_bp,
                        R.drawable.ic_bar_vc, R.drawable.ic_bar_set});
        assertEquals(0, main.mTabHost.getCurrentTab());
        // Index 4 is the last of the five tabs; 5 is past the end and leaves the current tab at 4.
        EventBus.getDefault().post(new TabChangedEvent(4));
        assertEquals(4, currentTab(main));
        EventBus.getDefault().post(new TabChangedEvent(5));
        assertEquals(4, currentTab(main));
    }
}
