/*
 * Binds five views into FragmentFNvHome fields and attaches debounced click listeners that call
 * project(), meet() or invite(). Each lookup fails with its quoted description if the id is
 * missing. unbind clears only the five view fields and leaves the click listeners on their views.
 */
package com.zalmelio.ctchaonao.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FragmentFNvHome$$ViewBinder<T extends FragmentFNvHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view by id, and castView then casts it to the target field's
    // declared type.
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'circlePageIndicator'");
    target.circlePageIndicator = finder.castView(view, R.id.page_indicator, "field 'circlePageIndicator'");
    view = finder.findRequiredView(source, R.id.tv_projectcount, "field 'tvProjectcount'");
    target.tvProjectcount = finder.castView(view, R.id.tv_projectcount, "field 'tvProjectcount'");
    view = finder.findRequiredView(source, R.id.tv_meetcount, "field 'tvMeetcount'");
    target.tvMeetcount = finder.castView(view, R.id.tv_meetcount, "field 'tvMeetcount'");
    view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.layout_project, "method 'project'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // re-enabled, so a quick double tap calls project() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.project();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_meet, "method 'meet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meet();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_invite, "method 'invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  /**
   * Only view references are cleared; the listeners still capture target until their views are
   * discarded.
   */
  @Override
  public void unbind(T target) {
    target.viewpage = null;
    target.circlePageIndicator = null;
    target.tvProjectcount = null;
    target.tvMeetcount = null;
    target.bannerLayout = null;
  }
}
