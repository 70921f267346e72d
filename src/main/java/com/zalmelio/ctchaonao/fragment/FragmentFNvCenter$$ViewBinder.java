/*
 * Looks up ll_list in the source and stores it in the fragment's llList, failing with the quoted
 * field description if the id is missing; unbind clears that reference.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class FragmentFNvCenter$$ViewBinder<T extends FragmentFNvCenter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
  }

  @Override
  public void unbind(T target) {
    target.llList = null;
  }
}
