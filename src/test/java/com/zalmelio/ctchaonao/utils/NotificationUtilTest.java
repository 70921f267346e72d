/*
 * Checks the push alias and tag set that CNApplication.syncJPush gives JPushInterface. They are
 * checked at start, after a founder login, after an investor login and after logout. With
 * Constants.DEBUG on, both the alias and the tags carry the debug marking.
 */
package com.zalmelio.ctchaonao.utils;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.Constants;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.LancherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;

public class NotificationUtilTest extends ServerCase {

    private static void assertPush(String alias, String... tags) {
        assertEquals(alias, JPushInterface.getAlias());
        // Set.of ignores order when compared, and it throws if the given tags hold a duplicate.
        assertEquals(Set.of(tags), JPushInterface.getTags());
    }

    @Test
    public void aliasAndTagsFollowTheUserFromStartToLogout() {
        CNApplication app = CNApplication.getInstance();
        assertPush("_u_0", "_v_146", "_o_2");

        login("13800000001");
        app.syncJPush();
        assertPush("_u_1", "_v_146", "_o_2", "founder");

        login("13900000001");
        app.syncJPush();
        assertPush("_u_11", "_v_146", "_o_2", "investor");

        app.logout(Robolectric.buildActivity(LancherActivity.class).setup().get());
        assertPush("_u_0", "_v_146", "_o_2");

        // DEBUG is a shared static, so it is turned off again before the assert. A failing check
        // then cannot leave it on for later tests.
        Constants.DEBUG = true;
        app.syncJPush();
        Constants.DEBUG = false;
        assertPush("debug_u_0", "_v_146", "_o_2", "debug");
    }
}
