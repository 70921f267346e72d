/*
 * Drives the investor settings screen and the two screens it opens, using Robolectric against the
 * stub server. Each test logs in first because every screen works on the logged-in user. The tests
 * check three things: that the list rows navigate or log out, that the password form runs its
 * local checks in order before any server call, and that the push toggle's icon and the server's
 * stored push flag follow each tap. After each action, the tests read both the UI (toasts,
 * drawables) and the server's user record.
 */
package com.zalmelio.ctchaonao.activity;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The investor settings and the screens they open: change password and push settings. */
public class FSettingsActivityTest extends ServerCase {

    /**
     * The investor account for the settings and password tests; the password test changes this
     * user's stored password from "123456" to "654321".
     */
    private static final String PHONE = "13900000002";

    @Test
    public void settingsOpenChangePasswordAndPushSettingsAndLogOut() {
        login(PHONE);
        FSettingsActivity settings = Robolectric.buildActivity(FSettingsActivity.class).setup().get();
        // Rows are clicked by position (0 password, 1 push settings, 2 log out), so reordering the
        // settings list breaks these indices.
        shadowOf(settings.llList).performItemClick(0);
        next(settings, EditPassActivity.class);
        shadowOf(settings.llList).performItemClick(1);
        next(settings, PushSetActivity.class);
        shadowOf(settings.llList).performItemClick(2);
        next(settings, LancherActivity.class);
        // The log-out row both returns to the launcher and clears the application's logged-in
        // user.
        assertNull(CNApplication.getInstance().getLoginUser());
    }

    @Test
    public void changePasswordChecksItsFieldsInOrderThenChangesItOnTheServer() {
        login(PHONE);
        EditPassActivity edit = Robolectric.buildActivity(EditPassActivity.class).setup().get();
        // Each row gives the verification code, password, confirmation and expected toast. Each
        // row fills one more field than the one before, so its toast is the first failing check.
        // For example, "12345" has five characters and fails the 6–16 length rule before the empty
        // confirmation is looked at.
        String[][] steps = {
                {"", "", "", "请输入验证码"},
                {"123456", "", "", "请输入密码"},
                {"123456", "12345", "", "请输入6-16位的密码"},
                {"123456", "654321", "", "请再次输入密码"},
                {"123456", "654321", "654320", "两次输入密码不一致"},
        };
        for (String[] step : steps) {
            edit.etVcode.setText(step[0]);
            edit.etPass.setText(step[1]);
            edit.etCpass.setText(step[2]);
            edit.findViewById(R.id.bt_commit).performClick();
            // Lets the click's toast post before it is read.
            idleFor(10);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submits reached the server, so the stored password is still the
        // original "123456".
        assertEquals("123456", server.state().user(PHONE).password);

        // A real code request; once it succeeds the button is disabled for its countdown. etPass
        // still holds "654321" from the last row, so only the code and confirmation need filling.
        edit.btnGetCode.performClick();
        waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.btnGetCode.isEnabled());
        // The stub server keeps the last code it issued per phone, which stands in for reading the
        // SMS.
        edit.etVcode.setText(StubServer.lastSmsCode(PHONE));
        edit.etCpass.setText("654321");
        edit.findViewById(R.id.bt_commit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.state().user(PHONE).password);
    }

    @Test
    public void pushSettingsShowTheServersStateAndATapTogglesIt() {
        // This account's push flag starts enabled, which the first wait confirms through the icon.
        login("13900000001");
        PushSetActivity push = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        // The drawable's source resource id is the only on-screen sign of the push state, so each
        // wait compares it.
        waitFor(() -> shadowOf(push.ivSet.getDrawable()).getCreatedFromResId() == R.drawable.ic_pushenable);
        push.ivSet.performClick();
        waitFor(() -> shadowOf(push.ivSet.getDrawable()).getCreatedFromResId() == R.drawable.ic_pushdisenable);
        // The tap also flipped the server's flag, not just the icon.
        assertFalse(server.state().user("13900000001").push);
        idleFor(10);
        push.ivSet.performClick();
        waitFor(() -> shadowOf(push.ivSet.getDrawable()).getCreatedFromResId() == R.drawable.ic_pushenable);
        assertTrue(server.state().user("13900000001").push);
    }
}
