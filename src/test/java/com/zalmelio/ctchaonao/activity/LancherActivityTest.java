/*
 * Walks the entry path from the launcher: each role image opens the guide with its uType, the
 * guide pages by itself and wraps around, and its entry button leads to quick login, then to
 * password login, then to registration. Each test asserts that the same uType is carried along the
 * chain.
 */
package com.zalmelio.ctchaonao.activity;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LancherActivityTest extends ServerCase {

    @Test
    public void eachRoleOpensTheGuideWhichPagesAndWrapsThenLeadsToLoginAndRegisterWithThatRole() {
        LancherActivity lancher = Robolectric.buildActivity(LancherActivity.class).setup().get();
        lancher.findViewById(R.id.iv_tzr).performClick();
        // The iv_tzr image opens the guide with uType 2, and iv_csr (below) opens it with uType 1.
        assertEquals(2, next(lancher, GuideActivity.class).uType);
        idleFor(10);
        lancher.findViewById(R.id.iv_csr).performClick();
        GuideActivity guide = next(lancher, GuideActivity.class);
        assertEquals(1, guide.uType);

        assertEquals(0, guide.viewpage.getCurrentItem());
        // Every 3000 ms of looper time the pager advances one page, wrapping from page 2 back to
        // 0, so the guide has three pages.
        for (int page : new int[]{1, 2, 0}) {
            idleFor(3000);
            assertEquals(page, guide.viewpage.getCurrentItem());
        }
        guide.findViewById(R.id.bt_entry).performClick();
        // The guide's entry button passes its uType on to quick login; the next two screens pass
        // it on in turn.
        QuickLoginActivity quick = next(guide, QuickLoginActivity.class);
        assertEquals(1, quick.uType);
        quick.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(quick, LoginActivity.class);
        assertEquals(1, login.uType);
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(1, next(login, RegisterActivity.class).uType);
    }
}
