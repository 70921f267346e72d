/*
 * Connects a HomeFSpecialListAdapter.ViewHolder to its row view. bind finds the cover image and
 * name text views by id and casts them into the holder's fields. It then wires a debounced click
 * on the root layout to the holder's rootlayout method, and unbind nulls the two view fields
 * again.
 */
package com.zalmelio.ctchaonao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class HomeFSpecialListAdapter$ViewHolder$$ViewBinder<T extends HomeFSpecialListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rootlayout, "method 'rootlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rootlayout();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener set on the root layout stays attached
   * to that view.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
  }
}
