/*
 * Binds the layout's list view into MsgAcitivity's listview field and clears that field on unbind;
 * this screen has no click handlers to wire.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class MsgAcitivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.MsgAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
