/*
 * Tests founder registration from the password screen. The first test requests an SMS code, reads
 * it back from the stub server, registers and lands on the tabs. It then compares the session with
 * the server's stored user, token and the JPush alias. The second test clicks through each local
 * check in order until all fields pass, then shows the server's message for a phone that already
 * has an account. Shared helpers open the screen with uType 1 and fill fields by view id.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.Session;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.view.CountDownButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubs.server.State;
import stubs.server.StubServer;

import static com.zalmelio.ctchaonao.activity.QuickLoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ServerCase {

    @Test
    public void aNewFounderGetsACodeRegistersAndReachesTheTabs() {
        String phone = "13700000008";
        RegisterActivity register = open();
        set(register, R.id.et_phone, phone);
        CountDownButton getCode = register.findViewById(R.id.btn_getCode);
        getCode.performClick();
        waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isEnabled());
        // The countdown label turns into a seconds count in the fifties once the code has been
        // sent.
        waitFor(() -> getCode.getText().toString().matches("5\\d秒"));

        set(register, R.id.et_vcode, StubServer.lastSmsCode(phone));
        set(register, R.id.et_pass, "abcdef");
        set(register, R.id.et_cpass, "abcdef");
        register.findViewById(R.id.bt_register).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        User user = Session.load().getUser();
        synchronized (server) {
            State.User stored = server.state().user(phone);
            // The server stores the account as utype 1, with the password exactly as typed.
            assertEquals(1, stored.utype);
            assertEquals("abcdef", stored.password);
            assertEquals(stored.id, (int) server.state().tokens.get(user.getToken()));
        }
        assertEquals("_u_" + user.getId(), JPushInterface.getAlias());
    }

    @Test
    public void eachCheckInOrderThenTheServersMessage() {
        RegisterActivity register = open();
        View getCode = register.findViewById(R.id.btn_getCode);
        View button = register.findViewById(R.id.bt_register);
        // The code button and the register button share the phone checks. The register button then
        // checks code, password and confirmation in that order, one toast per click.
        toast(getCode, "请输入手机号");
        toast(button, "请输入手机号");
        set(register, R.id.et_phone, "12800000001");
        toast(getCode, "请输入正确的手机号");
        toast(button, "请输入正确的手机号");
        set(register, R.id.et_phone, "13800000001");
        toast(button, "请输入验证码");
        set(register, R.id.et_vcode, "000000");
        toast(button, "请输入密码");
        set(register, R.id.et_pass, "abcdef");
        toast(button, "请再次输入密码");
        set(register, R.id.et_cpass, "abcdeg");
        toast(button, "两次输入密码不一致");
        set(register, R.id.et_cpass, " abcdef ");
        tap(button);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code was issued to the malformed number.
        assertNull(StubServer.lastSmsCode("12800000001"));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(CNApplication.isLogin());
    }

    /** Registration as the password screen opens it, for a founder. */
    private static RegisterActivity open() {
        // Built with uType 1, so the register screen it opens is for a founder.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("uType", 1)).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        return next(login, RegisterActivity.class);
    }

    private static void set(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }
}
