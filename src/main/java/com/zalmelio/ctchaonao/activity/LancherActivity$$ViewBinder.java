/*
 * Binds LancherActivity's layout for ButterKnife. The background image is stored in ivLancherBg,
 * while the two buttons are not stored and only call csr and tzr through debouncing click
 * listeners. A missing id makes bind throw. unbind nulls only ivLancherBg, the single stored
 * field.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class LancherActivity$$ViewBinder<T extends LancherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_lancher_bg, "field 'ivLancherBg'");
    target.ivLancherBg = finder.castView(view, R.id.iv_lancher_bg, "field 'ivLancherBg'");
    view = finder.findRequiredView(source, R.id.iv_csr, "method 'csr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csr();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tzr, "method 'tzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzr();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLancherBg = null;
  }
}
