/*
 * Connects RegisterActivity's layout to its fields and click handlers. bind looks up each required
 * view in source by id, casts it into the matching target field, and attaches debounced listeners
 * that call getCode, login and register. unbind clears the same five fields. bind must run after
 * the layout exists, because findRequiredView fails on a missing id and reports the field or
 * method named in the string passed with it.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.view.CountDownButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    // The listener goes on the same view just cast into btnGetCode, so that button both fills the
    // field and calls getCode; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.et_cpass, "field 'etCpass'");
    target.etCpass = finder.castView(view, R.id.et_cpass, "field 'etCpass'");
    // tv_login and bt_register are looked up only for their clicks and are kept in no field, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVcode = null;
    target.btnGetCode = null;
    target.etPass = null;
    target.etCpass = null;
  }
}
