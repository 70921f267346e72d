/*
 * Tests SMS-code login. The first test takes a phone with no account from the launcher's investor
 * image, through the guide, to quick login. It requests a code, reads it back from the stub server
 * and logs in, which lands on the tabs with a session, a server token and JPush identity. The new
 * user's name then shows on the center tab. The second test checks the per-field toasts of both
 * buttons and the server's wrong-code message. toast is shared with the login and registration
 * tests to assert one click, one toast.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.MainActivityTest;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.Session;
import com.zalmelio.ctchaonao.fragment.FragmentFNvCenter;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.view.CountDownButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickLoginActivityTest extends ServerCase {

    @Test
    public void aNewInvestorChoosesTheRoleGetsACodeLogsInAndSeesItselfInTheCenterTab() {
        // No stored user has this phone before the test, so logging in creates an investor
        // account.
        String phone = "13700000009";
        LancherActivity lancher = Robolectric.buildActivity(LancherActivity.class).setup().get();
        lancher.findViewById(R.id.iv_tzr).performClick();
        GuideActivity guide = next(lancher, GuideActivity.class);
        guide.findViewById(R.id.bt_entry).performClick();
        QuickLoginActivity quick = next(guide, QuickLoginActivity.class);

        ((EditText) quick.findViewById(R.id.et_phone)).setText(phone);
        CountDownButton getCode = quick.findViewById(R.id.btn_getCode);
        getCode.performClick();
        waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isEnabled());
        // The countdown label turns into a seconds count in the fifties once the code has been
        // sent.
        waitFor(() -> getCode.getText().toString().matches("5\\d秒"));

        ((EditText) quick.findViewById(R.id.et_vcode)).setText(StubServer.lastSmsCode(phone));
        quick.findViewById(R.id.bt_quicklogin).performClick();
        waitFor(() -> shadowOf(quick).peekNextStartedActivity() != null);
        MainActivity main = next(quick, MainActivity.class);
        // Quick login closes itself after opening the tabs.
        assertTrue(quick.isFinishing());
        User user = Session.load().getUser();
        assertEquals(2, user.getUtype());
        // The session's token is known to the server and maps to the new user's id.
        assertEquals(user.getId(), (int) server.state().tokens.get(user.getToken()));
        assertEquals("_u_" + user.getId(), JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains("investor"));
        // The user's channel reaches the server only after login, so it is awaited under the
        // server's lock.
        waitFor(() -> {
            synchronized (server) {
                return server.state().user(phone).channel != null;
            }
        });
        // 我 shows the new user, who has no avatar yet.
        FragmentFNvCenter center = MainActivityTest.tab(main, 4, FragmentFNvCenter.class);
        TextView name = center.getView().findViewById(R.id.tv_uname);
        waitFor(() -> name.getText().toString().equals("用户0009"));
    }

    @Test
    public void badFieldsSendNothingAndAWrongCodeShowsTheServersMessage() {
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class,
                new Intent().putExtra("uType", 1)).setup().get();
        EditText phone = quick.findViewById(R.id.et_phone);
        View getCode = quick.findViewById(R.id.btn_getCode);
        View login = quick.findViewById(R.id.bt_quicklogin);

        // Both buttons run the same phone checks, so each case is tried on each.
        toast(getCode, "请输入手机号");
        toast(login, "请输入手机号");
        phone.setText("12800000001");
        toast(getCode, "请输入正确的手机号");
        toast(login, "请输入正确的手机号");
        phone.setText("13800000001");
        toast(login, "请输入验证码");
        ((EditText) quick.findViewById(R.id.et_vcode)).setText("000000");
        tap(login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was issued to the malformed number, so its checks stopped the request.
        assertNull(StubServer.lastSmsCode("12800000001"));
        assertNull(shadowOf(quick).getNextStartedActivity());
        assertFalse(CNApplication.isLogin());
    }

    /** Clicks and expects exactly one new toast with this text. */
    static void toast(View view, String text) {
        // Counting toasts before and after proves this click made one new toast, rather than
        // matching an older toast with the same text.
        int shown = ShadowToast.shownToastCount();
        tap(view);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
