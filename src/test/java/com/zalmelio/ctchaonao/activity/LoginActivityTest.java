/*
 * Tests password login through the quick-login screen's link. signIn fills a phone with the shared
 * password "123456", waits for the asynchronous login to start the next screen, and returns that
 * intent. This lets one test check how the app routes each account by user type and investment
 * status, along with the stored session, the server token and the JPush alias and tags. The other
 * test checks the local field checks in order and the server's error path.
 */
package com.zalmelio.ctchaonao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.Session;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static com.zalmelio.ctchaonao.activity.QuickLoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerCase {

    @Test
    public void passwordLoginStoresTheUserAndRoutesByUtypeAndInvestStatus() {
        // A founder goes to MainActivity. The session's token maps to user id 1 on the server, and
        // JPush gets the alias "_u_1" and the "founder" tag.
        assertEquals(MainActivity.class.getName(), signIn("13800000001").getComponent().getClassName());
        User founder = Session.load().getUser();
        assertEquals(1, (int) server.state().tokens.get(founder.getToken()));
        assertEquals("_u_1", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains("founder"));

        assertEquals(MainActivity.class.getName(), signIn("13900000001").getComponent().getClassName());
        // This investor account is routed to the web screen's founderData page instead of the
        // tabs.
        Intent web = signIn("13900000004");
        assertEquals(ZMWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(((Extra) web.getSerializableExtra("extra")).getUrl().endsWith("/founderData"));
        synchronized (server) {
            // With investStatus set to 3 on the server, the same kind of account is routed to
            // founderData/2.
            server.state().user("13900000003").investStatus = 3;
        }
        web = signIn("13900000003");
        assertTrue(((Extra) web.getSerializableExtra("extra")).getUrl().endsWith("/founderData/2"));
    }

    @Test
    public void badFieldsSendNothingAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = open();
        EditText phone = login.findViewById(R.id.et_phone);
        View button = login.findViewById(R.id.bt_login);
        // Each check toasts and sends nothing, in order: empty phone, malformed phone, empty
        // password.
        toast(button, "请输入手机号");
        phone.setText("12800000001");
        toast(button, "请输入正确的手机号");
        phone.setText("13800000001");
        toast(button, "请输入密码");
        ((EditText) login.findViewById(R.id.et_pass)).setText("654321");
        // "654321" is not this account's password, so the request reaches the server. The progress
        // dialog shows during the call and closes on the error, and nothing is started or logged
        // in.
        tap(button);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(CNApplication.isLogin());
    }

    /** The password screen as the quick-login screen opens it. */
    private static LoginActivity open() {
        // Built with uType 1, as the launcher's iv_csr path would pass it.
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class,
                new Intent().putExtra("uType", 1)).setup().get();
        quick.findViewById(R.id.tv_login).performClick();
        return next(quick, LoginActivity.class);
    }

    private static Intent signIn(String phone) {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // Login completes asynchronously. peek waits without consuming, and getNextStartedActivity
        // then takes the intent.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
