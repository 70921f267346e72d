/*
 * Connects FeedbackActivity to its layout. bind stores the required feedback text field in
 * etFeedback and attaches a debounced listener that forwards commit-button taps to
 * target.commit(). unbind clears only etFeedback, because the button is never kept in a field.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FeedbackActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.FeedbackActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view1, R.id.et_feedback, "field 'etFeedback'");
    View view2 = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.commit();
      }
    });
  }

  public void unbind(T target)
  {
    target.etFeedback = null;
  }
}
