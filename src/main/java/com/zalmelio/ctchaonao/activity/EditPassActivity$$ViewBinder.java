/*
 * Wires the password-change screen's views and click handlers onto an EditPassActivity instance.
 * bind looks up each required view in the source, casts it into the matching field of the target,
 * and attaches debounced listeners that forward taps on the get-code and commit buttons to the
 * target's methods. unbind clears the five view fields and does not touch the listeners.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class EditPassActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.EditPassActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.et_oldpass, "field 'etOldpass'");
    target.etOldpass = finder.castView(view1, R.id.et_oldpass, "field 'etOldpass'");
    View view2 = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view2, R.id.et_vcode, "field 'etVcode'");
    // The get-code button is both stored in a field and given a click listener, so one lookup
    // serves both.
    View view3 = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view3, R.id.btn_getCode, "field 'btnGetCode'");
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.getCode();
      }
    });
    View view4 = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view4, R.id.et_pass, "field 'etPass'");
    View view5 = finder.findRequiredView(source, R.id.et_cpass, "field 'etCpass'");
    target.etCpass = finder.castView(view5, R.id.et_cpass, "field 'etCpass'");
    // The commit button is looked up only to attach its listener; no field holds it, so unbind has
    // nothing to clear for it.
    View view6 = finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view6.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.commit();
      }
    });
  }

  public void unbind(T target)
  {
    target.etOldpass = null;
    target.etVcode = null;
    target.btnGetCode = null;
    target.etPass = null;
    target.etCpass = null;
  }
}
