/*
 * Collects a phone number, a verification code and a password entered twice, checks them in a
 * fixed order, and then sends a register request; a separate button asks the server to send a code
 * to the phone. The token read from the response headers in onHeader is kept in a field so that
 * onSuccess can set it on the returned User before handing the user to the application's home
 * routing. uType comes from the launching intent and is sent with the request as a string.
 */
package com.zalmelio.ctchaonao.activity;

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

public class RegisterActivity extends CommonActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.btn_getCode)
    CountDownButton btnGetCode;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.et_cpass)
    EditText etCpass;

    /**
     * Account type given by the caller under "uType". If the extra is absent it stays -1 and is
     * sent as "-1".
     */
    int uType = -1;

    /**
     * Holds the x-auth-token header of the register response until onSuccess copies it onto the
     * user.
     */
    String token = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onViewCreated() {
        setTitle("注册");
        uType = getIntent().getIntExtra("uType",-1);
    }

    @OnClick(R.id.tv_login)
    public void login(){
        finish();
    }

    @OnClick(R.id.bt_register)
    public void register(){
        String phone = etPhone.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        String cpass = etCpass.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();

        // Inputs are trimmed first, so a password of only spaces counts as empty. The checks stop
        // at the first failure and show one toast: empty phone, malformed phone, empty code, empty
        // password, empty confirmation, then mismatch. The request is sent only when every check
        // passes.
        if(TextUtils.isEmpty(phone))
            AppTips.showToast("请输入手机号");
        else if(!StringUtils.isMobile(phone))
            AppTips.showToast("请输入正确的手机号");
        else if(TextUtils.isEmpty(vcode))
            AppTips.showToast("请输入验证码");
        else if(TextUtils.isEmpty(pass))
            AppTips.showToast("请输入密码");
        else if(TextUtils.isEmpty(cpass))
            AppTips.showToast("请再次输入密码");
        else if(!pass.equals(cpass))
            AppTips.showToast("两次输入密码不一致");
        else
            Api.register(phone, pass, vcode, uType+"", new NSCallback<User>(mActivity, User.class,true,"注册中…") {
                @Override
                protected void onHeader(Map<String, String> headers) {
                    token = headers.get("x-auth-token");
                }

                @Override
                public void onSuccess(User user) {
                    user.setToken(token);
                    CNApplication.getInstance().appHome(mActivity,user);
                }
            });
    }


    /**
     * The phone is checked the same way as in register. The countdown on btnGetCode starts only in
     * onSuccess, so a failed request leaves the button as it was.
     */
    @OnClick(R.id.btn_getCode)
    public void getCode(){
        String phone = etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone))
            AppTips.showToast("请输入手机号");
        else if(!StringUtils.isMobile(phone))
            AppTips.showToast("请输入正确的手机号");
        else
            Api.getVCode(phone,new NSCallback<String>(mActivity, String.class,true,"获取验证码") {
                @Override
                public void onSuccess(String result) {
                    AppTips.showToast("验证码获取成功");
                    btnGetCode.startCountDown();
                }
            });
    }
}
