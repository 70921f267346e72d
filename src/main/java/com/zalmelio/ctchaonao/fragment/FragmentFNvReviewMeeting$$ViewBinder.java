/*
 * Attaches the review-meeting fragment to its inflated views. The list and the no-meeting layout
 * are found by id and cast into the target's fields. A tap on goto_project calls target.project().
 * unbind clears both fields so the fragment no longer references them.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FragmentFNvReviewMeeting$$ViewBinder<T extends FragmentFNvReviewMeeting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's message if the id is missing.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.layout_nomeet, "field 'layoutNoMeet'");
    target.layoutNoMeet = finder.castView(view, R.id.layout_nomeet, "field 'layoutNoMeet'");
    // The view is used only for its listener, so no field is assigned and unbind has nothing to
    // clear.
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
    target.layoutNoMeet = null;
  }
}
