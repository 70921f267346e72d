/*
 * Connects a HomeFProjectLikeAdapter.ViewHolder to the views of one inflated row. bind looks up
 * each view id in source through the ButterKnife finder, casts the view to the field's type and
 * stores it in the holder. It also attaches debounced click listeners that call the holder's
 * gotoMeet and gotoDetails. unbind nulls every field that bind set. ButterKnife.bind on the holder
 * is what reaches this class, so the holder's fields stay null until that call returns.
 */
package com.zalmelio.ctchaonao.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

/**
 * T lets the same binder serve ViewHolder or any subclass. It writes the fields directly, which
 * works because they are package-private and this class shares their package.
 */
public class HomeFProjectLikeAdapter$ViewHolder$$ViewBinder<T extends HomeFProjectLikeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with an error carrying the description string,
   * such as field 'ivCover', when the id is missing from source. The row layout must therefore
   * contain every id listed here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each castView it still holds the raw view, and
    // the click steps below attach their listeners to it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    // castView converts the found view to the declared field type, here ImageView, and reports the
    // same description if the view has another type.
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_pbstatus, "field 'tvPbstatus'");
    target.tvPbstatus = finder.castView(view, R.id.tv_pbstatus, "field 'tvPbstatus'");
    view = finder.findRequiredView(source, R.id.tv_reviewstatus, "field 'tvReviewstatus'");
    target.tvReviewstatus = finder.castView(view, R.id.tv_reviewstatus, "field 'tvReviewstatus'");
    view = finder.findRequiredView(source, R.id.tv_videostatus, "field 'tvVideostatus'");
    target.tvVideostatus = finder.castView(view, R.id.tv_videostatus, "field 'tvVideostatus'");
    view = finder.findRequiredView(source, R.id.tv_hotvalue, "field 'tvHotvalue'");
    target.tvHotvalue = finder.castView(view, R.id.tv_hotvalue, "field 'tvHotvalue'");
    view = finder.findRequiredView(source, R.id.tv_hotname, "field 'tvHotname'");
    target.tvHotname = finder.castView(view, R.id.tv_hotname, "field 'tvHotname'");
    view = finder.findRequiredView(source, R.id.tv_createvalue, "field 'tvCreatevalue'");
    target.tvCreatevalue = finder.castView(view, R.id.tv_createvalue, "field 'tvCreatevalue'");
    view = finder.findRequiredView(source, R.id.tv_createname, "field 'tvCreatename'");
    target.tvCreatename = finder.castView(view, R.id.tv_createname, "field 'tvCreatename'");
    view = finder.findRequiredView(source, R.id.tv_prodectfvalue, "field 'tvProdectfvalue'");
    target.tvProdectfvalue = finder.castView(view, R.id.tv_prodectfvalue, "field 'tvProdectfvalue'");
    view = finder.findRequiredView(source, R.id.tv_prodectfname, "field 'tvProdectfname'");
    target.tvProdectfname = finder.castView(view, R.id.tv_prodectfname, "field 'tvProdectfname'");
    view = finder.findRequiredView(source, R.id.tv_financevalue, "field 'tvFinancevalue'");
    target.tvFinancevalue = finder.castView(view, R.id.tv_financevalue, "field 'tvFinancevalue'");
    view = finder.findRequiredView(source, R.id.tv_financename, "field 'tvFinancename'");
    target.tvFinancename = finder.castView(view, R.id.tv_financename, "field 'tvFinancename'");
    view = finder.findRequiredView(source, R.id.tv_organizavalue, "field 'tvOrganizavalue'");
    target.tvOrganizavalue = finder.castView(view, R.id.tv_organizavalue, "field 'tvOrganizavalue'");
    view = finder.findRequiredView(source, R.id.tv_organizaname, "field 'tvOrganizaname'");
    target.tvOrganizaname = finder.castView(view, R.id.tv_organizaname, "field 'tvOrganizaname'");
    view = finder.findRequiredView(source, R.id.tv_aftertip1, "field 'tvAftertip1'");
    target.tvAftertip1 = finder.castView(view, R.id.tv_aftertip1, "field 'tvAftertip1'");
    view = finder.findRequiredView(source, R.id.tv_afterstatus, "field 'tvAfterstatus'");
    target.tvAfterstatus = finder.castView(view, R.id.tv_afterstatus, "field 'tvAfterstatus'");
    view = finder.findRequiredView(source, R.id.tv_afterlike, "field 'tvAfterlike'");
    target.tvAfterlike = finder.castView(view, R.id.tv_afterlike, "field 'tvAfterlike'");
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout_1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.tv_aftertip2, "field 'tvAftertip2'");
    target.tvAftertip2 = finder.castView(view, R.id.tv_aftertip2, "field 'tvAftertip2'");
    view = finder.findRequiredView(source, R.id.tv_fnum, "field 'tvFnum'");
    target.tvFnum = finder.castView(view, R.id.tv_fnum, "field 'tvFnum'");
    // tv_gomeet feeds both a field and a click handler, so the description names both and an error
    // points at each.
    view = finder.findRequiredView(source, R.id.tv_gomeet, "field 'tvGomeet' and method 'gotoMeet'");
    target.tvGomeet = finder.castView(view, R.id.tv_gomeet, "field 'tvGomeet'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls gotoMeet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        // target is final so the anonymous listener can capture it. gotoMeet reads the holder's
        // data at click time, not at bind time.
        target.gotoMeet();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout_2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout' and method 'gotoDetails'");
    target.rootlayout = finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
    // The whole row works the same way: a tap anywhere on rootlayout calls gotoDetails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View _view) {
        target.gotoDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.dir_top, "field 'dirTop'");
    // dirTop is declared as a plain View, so it is stored without a cast.
    target.dirTop = view;
  }

  /**
   * Clears every view reference set in bind. The click listeners stay on the views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tvPbstatus = null;
    target.tvReviewstatus = null;
    target.tvVideostatus = null;
    target.tvHotvalue = null;
    target.tvHotname = null;
    target.tvCreatevalue = null;
    target.tvCreatename = null;
    target.tvProdectfvalue = null;
    target.tvProdectfname = null;
    target.tvFinancevalue = null;
    target.tvFinancename = null;
    target.tvOrganizavalue = null;
    target.tvOrganizaname = null;
    target.tvAftertip1 = null;
    target.tvAfterstatus = null;
    target.tvAfterlike = null;
    target.layout1 = null;
    target.tvAftertip2 = null;
    target.tvFnum = null;
    target.tvGomeet = null;
    target.layout2 = null;
    target.rootlayout = null;
    target.dirTop = null;
  }
}
