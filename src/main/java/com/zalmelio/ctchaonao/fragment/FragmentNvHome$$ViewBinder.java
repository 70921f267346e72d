/*
 * Connects the home fragment's view fields and click handlers to its inflated layout. bind looks
 * up each required view in source by id, casts it to the field's type and stores it on target,
 * then attaches a debounced click listener to three layout containers that calls detect, pb or vc.
 * unbind clears the eleven view fields so the fragment stops holding views once its layout is
 * gone; the click listeners stay on the views themselves. The quoted descriptions only name the
 * field or method in the error raised when a view is missing.
 */
package com.zalmelio.ctchaonao.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FragmentNvHome$$ViewBinder<T extends FragmentNvHome> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view or activity searched through finder. One local view variable is reused for
   * every lookup, so each cast must happen before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.tv_detect_status, "field 'tvDetectStatus'");
    target.tvDetectStatus = finder.castView(view, R.id.tv_detect_status, "field 'tvDetectStatus'");
    view = finder.findRequiredView(source, R.id.tv_detectcount, "field 'tvDetectcount'");
    target.tvDetectcount = finder.castView(view, R.id.tv_detectcount, "field 'tvDetectcount'");
    view = finder.findRequiredView(source, R.id.tv_bp_status, "field 'tvBpStatus'");
    target.tvBpStatus = finder.castView(view, R.id.tv_bp_status, "field 'tvBpStatus'");
    view = finder.findRequiredView(source, R.id.tv_bpcount, "field 'tvBpcount'");
    target.tvBpcount = finder.castView(view, R.id.tv_bpcount, "field 'tvBpcount'");
    view = finder.findRequiredView(source, R.id.tv_vc_status, "field 'tvVcStatus'");
    target.tvVcStatus = finder.castView(view, R.id.tv_vc_status, "field 'tvVcStatus'");
    view = finder.findRequiredView(source, R.id.tv_vccount, "field 'tvVccount'");
    target.tvVccount = finder.castView(view, R.id.tv_vccount, "field 'tvVccount'");
    view = finder.findRequiredView(source, R.id.iv_rongzi, "field 'ivRongzi'");
    target.ivRongzi = finder.castView(view, R.id.iv_rongzi, "field 'ivRongzi'");
    view = finder.findRequiredView(source, R.id.tv_rongzi_status, "field 'tvRongziStatus'");
    target.tvRongziStatus = finder.castView(view, R.id.tv_rongzi_status, "field 'tvRongziStatus'");
    view = finder.findRequiredView(source, R.id.tv_rongzi_count, "field 'tvRongziCount'");
    target.tvRongziCount = finder.castView(view, R.id.tv_rongzi_count, "field 'tvRongziCount'");
    view = finder.findRequiredView(source, R.id.tv_rongzi_focus, "field 'tvRongziFocus'");
    target.tvRongziFocus = finder.castView(view, R.id.tv_rongzi_focus, "field 'tvRongziFocus'");
    // This view is not stored on target. It is kept only long enough to attach the listener, and
    // that listener captures target, so the view keeps the fragment reachable.
    view = finder.findRequiredView(source, R.id.ll_homepage_detect, "method 'detect'");
    // The debouncing listener ignores further clicks until the current one has been posted
    // through, so a quick double tap does not call detect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.detect();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_pb, "method 'pb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pb();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_vc, "method 'vc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vc();
      }
    });
  }

  /**
   * Only fields are cleared here. After this, the fragment's pager timer sees viewpage as null and
   * skips its step.
   */
  @Override public void unbind(T target) {
    target.viewpage = null;
    target.tvDetectStatus = null;
    target.tvDetectcount = null;
    target.tvBpStatus = null;
    target.tvBpcount = null;
    target.tvVcStatus = null;
    target.tvVccount = null;
    target.ivRongzi = null;
    target.tvRongziStatus = null;
    target.tvRongziCount = null;
    target.tvRongziFocus = null;
  }
}
