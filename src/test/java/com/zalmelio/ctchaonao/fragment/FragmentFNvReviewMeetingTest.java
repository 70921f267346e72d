/*
 * Checks the investor's review-meeting list in a bare FragmentActivity. It loads ten rows, then
 * the eleventh on a scroll to the end, and shows each row's status. A live meeting's button opens
 * ReserveActivity, whose details come from the server. Last, every meeting's logo is removed from
 * server state and ReserveActivity is rebuilt from the same intent, to show the details still
 * load.
 */
package com.zalmelio.ctchaonao.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.ReserveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalmelio.ctchaonao.MainActivityTest.click;
import static com.zalmelio.ctchaonao.MainActivityTest.row;
import static com.zalmelio.ctchaonao.MainActivityTest.scrollToEnd;
import static org.junit.Assert.assertEquals;

/** No tab shows this list, so a plain activity hosts it. */
public class FragmentFNvReviewMeetingTest extends ServerCase {

    @Test
    public void listsTheMeetingsAndALiveMeetingsButtonOpensItsBookingPage() {
        login("13900000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentFNvReviewMeeting meetings = new FragmentFNvReviewMeeting();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meetings).commit();
        // Runs the commit at once, so the fragment's views exist before waitFor reads listview.
        host.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> meetings.listview.getCount() == 10);
        scrollToEnd(meetings.listview);
        // Scrolling to the end asks for the next page, which holds the one remaining meeting.
        waitFor(() -> meetings.listview.getCount() == 11);

        // Row 1 is an upcoming meeting, so its join button stays hidden.
        View upcoming = row(meetings.listview, 1);
        assertEquals("即将进行", ((TextView) upcoming.findViewById(R.id.tv_meetstatus)).getText().toString());
        assertEquals(View.GONE, upcoming.findViewById(R.id.tv_btgomeeting).getVisibility());
        View live = row(meetings.listview, 10);
        // The expected date is formatted from the same epoch milliseconds in the test's default
        // time zone, followed by three spaces and the time range.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1741737600000L)) + "   14:00-16:00", ((TextView) live.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_btgomeeting).getVisibility());
        click(live, R.id.tv_btgomeeting);
        ReserveActivity reserve = next(host, ReserveActivity.class);
        TextView name = reserve.findViewById(R.id.tv_name);
        // Picasso hands its results over in batches on the clock Robolectric runs
        waitFor(() -> {
            idleFor(100);
            return name.getText().length() > 0;
        });
        assertEquals("木棉家居", name.getText().toString());
        assertEquals("7000万元", ((TextView) reserve.findViewById(R.id.tv01)).getText().toString());

        // Without a logo the details show all the same.
        synchronized (server) {
            // Changed under the server's lock, because the app may be reading the meetings at the
            // same time.
            for (JsonObject meeting : server.state().meetings) meeting.remove("logo");
        }
        // Reusing reserve's intent gives the new screen the same meeting extras, so only the
        // missing logo differs.
        ReserveActivity bare = Robolectric.buildActivity(ReserveActivity.class, reserve.getIntent()).setup().get();
        waitFor(() -> ((TextView) bare.findViewById(R.id.tv_name)).getText().toString().equals("木棉家居"));
    }
}
