/*
 * Binds the settings fragment's single list view from the layout into llList and clears it again
 * on unbind. A missing ll_list view makes bind fail with that field named.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class FragmentNvSet$$ViewBinder<T extends FragmentNvSet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
  }

  @Override public void unbind(T target) {
    target.llList = null;
  }
}
