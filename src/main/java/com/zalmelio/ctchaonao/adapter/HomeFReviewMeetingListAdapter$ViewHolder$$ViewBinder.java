/*
 * Connects the view fields of a HomeFReviewMeetingListAdapter row holder to the inflated meeting
 * row. It wires two buttons, the report button to gotoReport and the meeting button to gotoMeet.
 * Each lookup fails at bind time with the quoted name if the id is missing or the view has the
 * wrong type, and unbind clears the same fields.
 */
package com.zalmelio.ctchaonao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class HomeFReviewMeetingListAdapter$ViewHolder$$ViewBinder<T extends HomeFReviewMeetingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_pbstatus, "field 'tvPbstatus'");
    target.tvPbstatus = finder.castView(view, R.id.tv_pbstatus, "field 'tvPbstatus'");
    view = finder.findRequiredView(source, R.id.tv_afterinfo, "field 'tvAfterinfo'");
    target.tvAfterinfo = finder.castView(view, R.id.tv_afterinfo, "field 'tvAfterinfo'");
    // The report button's view is both stored in its field and given a click listener, so the
    // description names both uses for error messages.
    view = finder.findRequiredView(source, R.id.tv_btgoreport, "field 'tvBtgoreport' and method 'gotoReport'");
    target.tvBtgoreport = finder.castView(view, R.id.tv_btgoreport, "field 'tvBtgoreport'");
    // The listener goes on the found view itself, the same object stored in tvBtgoreport;
    // debouncing ignores further clicks until this one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // gotoReport reads the item that setData most recently bound to this row.
        target.gotoReport();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btgomeeting, "field 'tvBtgomeeting' and method 'gotoMeet'");
    target.tvBtgomeeting = finder.castView(view, R.id.tv_btgomeeting, "field 'tvBtgomeeting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoMeet();
      }
    });
    // rootlayout is only stored as a field; this binder gives it no click listener.
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
    target.rootlayout = finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
    view = finder.findRequiredView(source, R.id.tv_meetstatus, "field 'tvMeetstatus'");
    target.tvMeetstatus = finder.castView(view, R.id.tv_meetstatus, "field 'tvMeetstatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  /**
   * Clears each field that bind set, so the holder drops its references to the row views.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tvPbstatus = null;
    target.tvAfterinfo = null;
    target.tvBtgoreport = null;
    target.tvBtgomeeting = null;
    target.rootlayout = null;
    target.tvMeetstatus = null;
    target.tvDate = null;
  }
}
