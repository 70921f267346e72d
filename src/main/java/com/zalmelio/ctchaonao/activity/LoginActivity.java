/*
 * Password login screen: it checks the entered phone and password locally and sends them to the
 * server. It keeps the auth token taken from the response headers and hands the user, with that
 * token attached, to the application's home routing. The uType extra read at creation is only
 * passed on to the registration screen, and the quick-login link simply closes this screen.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.utils.StringUtils;

import java.util.Map;

public class LoginActivity extends CommonActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pass)
    EditText etPass;

    /**
     * User type from the launching intent, -1 when the extra is absent; forwarded unchanged to
     * RegisterActivity.
     */
    int uType = -1;
    /**
     * Written in onHeader from the x-auth-token response header and copied onto the user in
     * onSuccess.
     */
    String token = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewCreated() {

        setTitle("登录");

        uType = getIntent().getIntExtra("uType", -1);
    }

    @OnClick(R.id.bt_login)
    public void login() {

        String phone = etPhone.getText().toString().trim();
        String pass = etPass.getText().toString().trim();

        // The checks run in order and stop at the first failure with one toast: empty phone, then
        // a phone StringUtils.isMobile rejects, then empty password. The request is sent only when
        // all three pass.
        if (TextUtils.isEmpty(phone)) {
            AppTips.showToast("请输入手机号");
        } else if (!StringUtils.isMobile(phone)) {
            AppTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pass)) {
            AppTips.showToast("请输入密码");
        } else {

            Api.login(phone, pass, new NSCallback<User>(mActivity, User.class, true, "登录中…") {
                @Override
                protected void onHeader(Map<String, String> headers) {
                    token = headers.get("x-auth-token");
                }

                @Override
                public void onSuccess(User user) {

                    user.setToken(token);
                    CNApplication.getInstance().appHome(mActivity, user);

                }

            });

        }
    }

    @OnClick(R.id.tv_quicklogin)
    public void quicklogin() {
        finish();
    }

    @OnClick(R.id.tv_register)
    public void register() {
        startActivity(new Intent(mActivity, RegisterActivity.class).putExtra("uType", uType));
    }

}
