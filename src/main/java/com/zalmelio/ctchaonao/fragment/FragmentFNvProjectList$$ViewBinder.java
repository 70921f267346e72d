/*
 * Attaches the project-list fragment to its two lists and its two tab labels. Each label is stored
 * in a field and also gets a debounced listener: tv_tab_p1 calls tab1() and tv_tab_p2 calls
 * tab2(). The lists are only stored. unbind nulls all four fields.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FragmentFNvProjectList$$ViewBinder<T extends FragmentFNvProjectList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_tab_p1, "field 'tvTabP1' and method 'tab1'");
    target.tvTabP1 = finder.castView(view, R.id.tv_tab_p1, "field 'tvTabP1'");
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tab1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_p2, "field 'tvTabP2' and method 'tab2'");
    target.tvTabP2 = finder.castView(view, R.id.tv_tab_p2, "field 'tvTabP2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tab2();
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.listview2 = null;
    target.tvTabP1 = null;
    target.tvTabP2 = null;
  }
}
