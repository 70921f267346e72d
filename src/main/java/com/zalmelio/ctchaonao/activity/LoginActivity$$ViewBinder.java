/*
 * Connects LoginActivity's layout to its code: bind looks up the phone and password inputs and
 * stores them in the activity's fields. It also wires the login, quick-login and register views to
 * the matching activity methods through debouncing click listeners. unbind clears only the two
 * stored input fields; the click listeners stay on the views.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class LoginActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so every id looked
    // up here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.bt_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quicklogin, "method 'quicklogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.quicklogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPass = null;
  }
}
