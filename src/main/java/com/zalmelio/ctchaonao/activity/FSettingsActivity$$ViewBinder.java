/*
 * Binds the settings screen's required list view into FSettingsActivity's llList field, failing
 * through the finder if it is absent, and clears that field again on unbind.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;

public class FSettingsActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.FSettingsActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
  }

  public void unbind(T target)
  {
    target.llList = null;
  }
}
