/*
 * Fills ReserveActivity's nine view fields from the layout. bind looks up each id in source as a
 * required view and casts it into its field, and unbind sets the same nine fields back to null. No
 * listeners are attached here; the activity sets up its clickable text itself.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class ReserveActivity$$ViewBinder<T extends ReserveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and castView fails when the view is not of the
    // field's type, and each failure names the field given in the description string.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.et05, "field 'et05'");
    target.et05 = finder.castView(view, R.id.et05, "field 'et05'");
    view = finder.findRequiredView(source, R.id.tv_rich_text, "field 'tvRichText'");
    target.tvRichText = finder.castView(view, R.id.tv_rich_text, "field 'tvRichText'");
  }

  /**
   * Clearing the fields after unbind keeps the activity from holding views of a layout that has
   * been torn down.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.et05 = null;
    target.tvRichText = null;
  }
}
