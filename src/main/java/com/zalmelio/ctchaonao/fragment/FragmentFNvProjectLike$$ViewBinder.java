/*
 * Attaches the liked-projects fragment to its inflated views. The list and the empty-state layout
 * are looked up by id and cast into the target's fields. A tap on the goto_project view calls
 * target.project(). unbind nulls both fields so the fragment stops holding those views.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FragmentFNvProjectLike$$ViewBinder<T extends FragmentFNvProjectLike> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the message ButterKnife reports when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.layout_noproject, "field 'layoutNoProject'");
    target.layoutNoProject = finder.castView(view, R.id.layout_noproject, "field 'layoutNoProject'");
    // This view only gets a listener and is kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.goto_project, "method 'project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.project();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.layoutNoProject = null;
  }
}
