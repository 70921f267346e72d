/*
 * Binds the push toggle image into PushSetActivity's ivSet field and routes its debounced clicks
 * to set(). unbind clears the field but leaves the listener on the view.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class PushSetActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.PushSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view is both the stored field and the click target, so a single lookup feeds the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'set'");
    target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.set();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivSet = null;
  }
}
