/*
 * Connects QuickLoginActivity's layout: the phone input, code input and countdown button are
 * stored in the activity's fields. Debounced clicks on the countdown button, password-login link
 * and quick-login button call getCode, login and quicklogin. unbind clears the three stored
 * fields.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.view.CountDownButton;

public class QuickLoginActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.QuickLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    // The countdown button is both a stored field and a click target, so its one lookup is cast
    // for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.getCode();
      }
    });
    // The login link and quick-login button are only click targets and are not kept on the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_quicklogin, "method 'quicklogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.quicklogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVcode = null;
    target.btnGetCode = null;
  }
}
