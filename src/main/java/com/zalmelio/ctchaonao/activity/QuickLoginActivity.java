/*
 * Password-free login screen: the user requests a verification code for a phone number, then
 * submits the number and code together with the user type from the launching intent. On success,
 * the auth token read from the response headers is attached to the returned user, which is passed
 * to the application's home routing. The password-login link opens LoginActivity with the same
 * user type.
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
import com.zalmelio.ctchaonao.view.CountDownButton;

import java.util.Map;

public class QuickLoginActivity extends CommonActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.btn_getCode)
    CountDownButton btnGetCode;

    /**
     * User type from the launching intent, -1 when absent; sent with the quick login and forwarded
     * to LoginActivity.
     */
    int uType = -1;
    /**
     * Written by onHeader from the x-auth-token header, then set on the user in onSuccess.
     */
    String token = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_quicklogin;
    }

    @Override
    protected void onViewCreated() {

        setTitle("无密码快捷登录");

        uType = getIntent().getIntExtra("uType", -1);

    }

    @OnClick(R.id.tv_login)
    public void login() {
        startActivity(new Intent(mActivity, LoginActivity.class).putExtra("uType", uType));
    }

    @OnClick(R.id.bt_quicklogin)
    public void quicklogin() {

        String phone = etPhone.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            AppTips.showToast("请输入手机号");
        } else if (!StringUtils.isMobile(phone)) {
            AppTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(vcode)) {
            AppTips.showToast("请输入验证码");
        } else {

            // uType + "" sends the type as text, e.g. 2 becomes "2" and the default -1 becomes
            // "-1".
            Api.quickLogin(phone, vcode, uType + "", new NSCallback<User>(mActivity, User.class, true, "登录中…") {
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

    @OnClick(R.id.btn_getCode)
    public void getCode() {
        String phone = etPhone.getText().toString().trim();

        // A code is requested only for a non-empty phone that StringUtils.isMobile accepts. The
        // countdown starts only after the server reports success, so a failed request starts no
        // countdown.
        if (TextUtils.isEmpty(phone)) {
            AppTips.showToast("请输入手机号");
        } else if (!StringUtils.isMobile(phone)) {
            AppTips.showToast("请输入正确的手机号");
        } else {

            Api.quickVerifycode(phone, new NSCallback<String>(mActivity, String.class, true, "获取验证码") {
                @Override
                public void onSuccess(String s) {
                    AppTips.showToast("验证码获取成功");
                    btnGetCode.startCountDown();
                }
            });

        }
    }

}
