/*
 * Binds FragmentNvDetect's two text views. bind finds each one as a required view in the source
 * and casts it into the target's field, and unbind sets both fields back to null. No click
 * handlers are attached here.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class FragmentNvDetect$$ViewBinder<T extends FragmentNvDetect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dectec_text, "field 'tvDectecText'");
    target.tvDectecText = finder.castView(view, R.id.tv_dectec_text, "field 'tvDectecText'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
  }

  @Override public void unbind(T target) {
    target.tvDectecText = null;
    target.tvAction = null;
  }
}
