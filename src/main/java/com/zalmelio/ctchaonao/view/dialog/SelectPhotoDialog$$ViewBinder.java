/*
 * Wires SelectPhotoDialog to its layout: bind finds the title TextView and the two option rows in
 * the inflated source, stores the title on the dialog and routes row taps to onGallery and
 * onCamera; unbind clears the stored title.
 */
package com.zalmelio.ctchaonao.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class SelectPhotoDialog$$ViewBinder<T extends SelectPhotoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_dialog_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_dialog_scan, "method 'onGallery'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // call onGallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dialog_take, "method 'onCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCamera();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
