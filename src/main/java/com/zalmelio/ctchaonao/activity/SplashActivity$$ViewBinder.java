/*
 * Binds the splash image to SplashActivity's ivSplash field, requiring it in the layout, and
 * clears that field again in unbind.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
  }

  @Override public void unbind(T target) {
    target.ivSplash = null;
  }
}
