/*
 * Checks that a 3000 answer logs the user out. The server state is reset after login, so the
 * stored token is unknown. PushSetActivity must then toast "请先登录", start LancherActivity, finish
 * and clear the login.
 */
package com.zalmelio.ctchaonao.net;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.LancherActivity;
import com.zalmelio.ctchaonao.activity.PushSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NSCallbackTest extends ServerCase {

    @Test
    public void aStaleTokenGets3000AndTheScreenLogsOut() {
        login("13800000001");
        // A fresh server state knows no token, so the stored one is stale.
        server.reset();
        PushSetActivity screen = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        // The logout comes with the server's answer, so the started activity is polled with peek,
        // leaving it for next() to take.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(screen, LancherActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(CNApplication.isLogin());
    }
}
