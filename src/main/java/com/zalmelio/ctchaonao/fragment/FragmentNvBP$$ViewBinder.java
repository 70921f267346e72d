/*
 * Wires a FragmentNvBP to its views. bind looks up the two layout fields and the three buttons in
 * the source, and a required view that is missing makes the lookup fail with the quoted
 * description. It also sends each button's debounced click to the matching fragment method. unbind
 * clears only the two fields, and the click listeners stay attached to the views.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FragmentNvBP$$ViewBinder<T extends FragmentNvBP> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_uplayout, "field 'rl_uplayout'");
    target.rl_uplayout = finder.castView(view, R.id.rl_uplayout, "field 'rl_uplayout'");
    view = finder.findRequiredView(source, R.id.layout_bp_ok, "field 'layoutBpOk'");
    target.layoutBpOk = finder.castView(view, R.id.layout_bp_ok, "field 'layoutBpOk'");
    view = finder.findRequiredView(source, R.id.bt_go, "method 'godetect'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap runs godetect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.godetect();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_getbp, "method 'gobp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gobp();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_getopb, "method 'goobp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goobp();
      }
    });
  }

  /**
   * Only the fields are nulled, because the buttons were never stored on the target.
   */
  @Override public void unbind(T target) {
    target.rl_uplayout = null;
    target.layoutBpOk = null;
  }
}
