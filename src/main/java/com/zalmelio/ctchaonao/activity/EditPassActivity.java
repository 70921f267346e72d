/*
 * Password-change screen where the user requests a verification code and then enters the old
 * password, the new password twice and the code. commit checks the input in a fixed order and
 * shows a toast for the first failing check. Only when every check passes does it send the change
 * request, and a successful request closes the screen. A successful code request starts the
 * countdown on the code button.
 */
package com.zalmelio.ctchaonao.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.CountDownButton;

public class EditPassActivity extends CommonActivity {
    @Bind(R.id.et_oldpass)
    EditText etOldpass;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.btn_getCode)
    CountDownButton btnGetCode;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.et_cpass)
    EditText etCpass;

    @Override
    protected int getContentView() {
        return R.layout.activity_editpass;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("修改密码");
    }

    @OnClick(R.id.bt_commit)
    public void commit() {
        String oldpass = etOldpass.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        String cpass = etCpass.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();

        // The checks stop at the first failure, and the old password is never checked, so an empty
        // one is still sent.
        if (TextUtils.isEmpty(vcode)) {
            AppTips.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(pass)) {
            AppTips.showToast("请输入密码");
        } else if (pass.length() < 6 || pass.length() > 16) {
            AppTips.showToast("请输入6-16位的密码");
        } else if (TextUtils.isEmpty(cpass)) {
            AppTips.showToast("请再次输入密码");
        } else if (!pass.equals(cpass)) {
            AppTips.showToast("两次输入密码不一致");
        } else {
            // cpass is sent as the new password; the check just above guarantees it equals pass
            // here.
            Api.editPass(oldpass, cpass, vcode, new NSCallback.NSTokenCallback<String>(mActivity, String.class, true, "修改密码") {
                @Override
                public void onSuccess(String s) {
                    AppTips.showToast("修改成功");
                    EditPassActivity.this.finish();
                }
            });
        }
    }

    @OnClick(R.id.btn_getCode)
    public void getCode() {
        Api.getEidtPassCode(new NSCallback.NSTokenCallback<String>(mActivity, String.class, true, "获取验证码") {
            @Override
            public void onSuccess(String s) {
                AppTips.showToast("验证码获取成功");
                // The countdown starts only from the success callback, so a failed code request
                // does not start it.
                btnGetCode.startCountDown();
            }
        });
    }
}
