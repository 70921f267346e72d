/*
 * Tests the application's start and logout against the stub server: which web URLs
 * CNApplication.onCreate settles on, and what logging out from the settings screen clears.
 */
package com.zalmelio.ctchaonao;

import android.widget.ListView;

import com.google.gson.Gson;
import com.zalmelio.ctchaonao.activity.FSettingsActivity;
import com.zalmelio.ctchaonao.activity.LancherActivity;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.SystemUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CNApplicationTest extends ServerCase {

    @Test
    public void startAppliesTheStoredUrlsThenTheServersOnesWhenTheyHaveAPageDomain() {
        // settle lets the start-up requests of the application Robolectric created finish first,
        // so they cannot overwrite the URLs stored next.
        settle();
        Session.load().saveSystemUrls(new Gson().fromJson(
                "{'pagedomain':'http://stored.example/web','founderBizSetting':'http://stored.example/set'}", SystemUrl.class));
        // The server state is locked while it is changed, since the server answers on its own
        // threads.
        synchronized (server) {
            server.state().systemUrls.remove("pagedomain");
        }
        // Without a pagedomain in the server's answer, the stored URLs stay: founderData is built
        // from the stored pagedomain, and the set URL is taken as stored.
        CNApplication.getInstance().onCreate();
        settle();
        assertEquals("http://stored.example/web/founderData", WebUrls.instance().getURL_FounderData());
        assertEquals("http://stored.example/set", WebUrls.instance().getURL_Set());

        // With the default state the server sends a pagedomain, so both URLs are rebuilt from it
        // and the new value is saved in the session.
        server.reset();
        CNApplication.getInstance().onCreate();
        settle();
        String web = server.baseUrl() + "/web";
        assertEquals(web + "/founderData", WebUrls.instance().getURL_FounderData());
        assertEquals(web + "/bizSetting", WebUrls.instance().getURL_Set());
        assertEquals(web, Session.load().getSystemUrls().getPagedomain());
    }

    @Test
    public void logoutClearsTheSessionAndThePushAliasAndOpensTheRoleChoice() {
        login("13900000001");
        CNApplication.getInstance().onCreate();
        // onCreate sets the push alias for the logged-in user.
        assertEquals("_u_11", JPushInterface.getAlias());
        // The login id is the app's own: the framework's user id stays the device user's.
        assertEquals(android.os.Process.myUserHandle(), android.os.UserHandle.of(CNApplication.getInstance().getUserId()));
        FSettingsActivity settings = Robolectric.buildActivity(FSettingsActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.ll_list);
        // Taps the third row of the settings list, which logs out.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        next(settings, LancherActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(Session.load().getUser());
        assertFalse(CNApplication.isLogin());
        // After logout the alias falls back to _u_0 and the investor tag is gone.
        assertEquals("_u_0", JPushInterface.getAlias());
        assertFalse(JPushInterface.getTags().contains("investor"));
    }

}
