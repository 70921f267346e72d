/*
 * Connects each view field of a HomeFProjectListAdapter row holder to its view in the inflated row
 * and wires the row's root click to gotoDetails. bind runs through ButterKnife.bind, which the
 * holder's constructor calls with its newly inflated row, and unbind clears the same view fields.
 * Each lookup pairs findRequiredView with castView, so a missing id or a view of the wrong type
 * fails at bind time, and the quoted field name appears in the error message.
 */
package com.zalmelio.ctchaonao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class HomeFProjectListAdapter$ViewHolder$$ViewBinder<T extends HomeFProjectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target and source are final so the anonymous click listener below can capture target; source
   * is the row view passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_hotvalue, "field 'tvHotvalue'");
    target.tvHotvalue = finder.castView(view, R.id.tv_hotvalue, "field 'tvHotvalue'");
    view = finder.findRequiredView(source, R.id.tv_createvalue, "field 'tvCreatevalue'");
    target.tvCreatevalue = finder.castView(view, R.id.tv_createvalue, "field 'tvCreatevalue'");
    view = finder.findRequiredView(source, R.id.tv_prodectfvalue, "field 'tvProdectfvalue'");
    target.tvProdectfvalue = finder.castView(view, R.id.tv_prodectfvalue, "field 'tvProdectfvalue'");
    view = finder.findRequiredView(source, R.id.tv_financevalue, "field 'tvFinancevalue'");
    target.tvFinancevalue = finder.castView(view, R.id.tv_financevalue, "field 'tvFinancevalue'");
    view = finder.findRequiredView(source, R.id.tv_organizavalue, "field 'tvOrganizavalue'");
    target.tvOrganizavalue = finder.castView(view, R.id.tv_organizavalue, "field 'tvOrganizavalue'");
    view = finder.findRequiredView(source, R.id.tv_pbstatus, "field 'tvPbstatus'");
    target.tvPbstatus = finder.castView(view, R.id.tv_pbstatus, "field 'tvPbstatus'");
    view = finder.findRequiredView(source, R.id.tv_reviewstatus, "field 'tvReviewstatus'");
    target.tvReviewstatus = finder.castView(view, R.id.tv_reviewstatus, "field 'tvReviewstatus'");
    view = finder.findRequiredView(source, R.id.tv_videostatus, "field 'tvVideostatus'");
    target.tvVideostatus = finder.castView(view, R.id.tv_videostatus, "field 'tvVideostatus'");
    view = finder.findRequiredView(source, R.id.tv_afterinfo, "field 'tvAfterinfo'");
    target.tvAfterinfo = finder.castView(view, R.id.tv_afterinfo, "field 'tvAfterinfo'");
    // dirTop is declared as a plain View, so the found view is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.dir_top, "field 'dirTop'");
    target.dirTop = view;
    // rootlayout has no field of its own: the view is looked up only to attach the click handler,
    // but a missing id still fails here.
    view = finder.findRequiredView(source, R.id.rootlayout, "method 'gotoDetails'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // gotoDetails reads the holder's data field, so it opens whichever item setData most
        // recently bound to this row.
        target.gotoDetails();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tvHotvalue = null;
    target.tvCreatevalue = null;
    target.tvProdectfvalue = null;
    target.tvFinancevalue = null;
    target.tvOrganizavalue = null;
    target.tvPbstatus = null;
    target.tvReviewstatus = null;
    target.tvVideostatus = null;
    target.tvAfterinfo = null;
    target.dirTop = null;
  }
}
