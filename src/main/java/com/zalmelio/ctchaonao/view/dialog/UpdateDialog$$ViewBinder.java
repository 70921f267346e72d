/*
 * Connects UpdateDialog to its layout: bind finds four required TextViews, stores each in the
 * dialog's matching field, and gives the cancel and confirm views debounced click listeners that
 * call onCancel and onConfirm; unbind nulls all four fields so the dialog stops holding the views.
 */
package com.zalmelio.ctchaonao.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // One lookup serves both the field and the listener, so the same view is stored and made
    // clickable; the message names both uses so a missing id reports either.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onCancel'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onConfirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
    target.tv_cancle = null;
    target.tv_confirm = null;
  }
}
