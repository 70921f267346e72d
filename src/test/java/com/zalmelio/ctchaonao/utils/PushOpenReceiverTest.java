/*
 * Checks that opening a push notification leads through MainActivity to a web page for the push's
 * url. opened() fires the open, drains the main looper so the broadcast runs, and returns the
 * MainActivity intent it started. Each test builds MainActivity from that intent, or hands it to a
 * running one, and then looks for the ZMWebActivity that follows. answered() settles after every
 * test.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.Intent;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushOpenReceiverTest extends ServerCase {

    /**
     * Push pages are this prefix plus a number, e.g. .../web/news/1 for the first push and
     * .../web/news/2 for the second.
     */
    private static final String PAGE = System.getProperty("ctchaonao.server") + "/web/news/";

    /** The user opens a notification: the activity the push-open broadcast starts. */
    private static Intent opened(String extraJson) {
        JPushInterface.openNotification(CNApplication.getInstance(), extraJson);
        // The open runs as a broadcast on the main looper; without idling it, no activity has
        // started yet and getNextStartedActivity gives null.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(CNApplication.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** MainActivity's calls are answered here, not in the next test. */
    @After
    public void answered() {
        settle();
    }

    @Test
    public void openingANotificationOpensItsUrlAlsoInARunningMainActivity() {
        login("13800000001");
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, opened("{\"url\":\"" + PAGE + "1\"}")).setup();
        // The idle gives MainActivity time to act on the pushed extra before the test looks for
        // the page it opens.
        idleFor(20);
        ZMWebActivity web = next(main.get(), ZMWebActivity.class);
        // startsWith rather than equals, because the loaded URL carries the session query after
        // the page path.
        assertTrue(shadowOf(web.webView.getWebView()).getLastLoadedUrl().startsWith(PAGE + "1"));

        // MainActivity is singleTask: the next push closes the page on top and reaches the running one.
        main.newIntent(opened("{\"url\":\"" + PAGE + "2\"}"));
        assertTrue(web.isFinishing());
        // This time the page is started by MainActivity itself, and its Extra holds exactly the
        // pushed URL, PAGE + "2".
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ZMWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE + "2", ((Extra) page.getSerializableExtra("extra")).getUrl());
    }

    @Test
    public void aPushWithMalformedJsonOrNoUrlOpensNothing() {
        login("13800000001");
        // Two failing extras: JSON cut off after the key, and valid JSON with no url. Each gets
        // its own MainActivity and its own check.
        for (String extra : new String[] {"{\"url\":", "{\"title\":\"x\"}"}) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, opened(extra)).setup().get();
            idleFor(20);
            // null means no screen at all followed the push.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
