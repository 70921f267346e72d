/*
 * Attaches GuideActivity's pager and page indicator to their fields, and makes the entry button
 * call target.entry() through a debounced listener. unbind nulls the two view fields.
 * GuideActivity's timer handler checks viewpage for null before paging, so a tick that arrives
 * after unbind skips paging.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class GuideActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.GuideActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view1, R.id.viewpage, "field 'viewpage'");
    View view2 = finder.findRequiredView(source, R.id.page_indicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view2, R.id.page_indicator, "field 'pageIndicator'");
    View view3 = finder.findRequiredView(source, R.id.bt_entry, "method 'entry'");
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.entry();
      }
    });
  }

  public void unbind(T target)
  {
    target.viewpage = null;
    target.pageIndicator = null;
  }
}
