package com.zalmelio.ctchaonao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.view.CountDownButton;

/**
 * Binds the views and click handlers of EditPassActivity; findRequiredView throws if an id is
 * missing from the layout.
 */
public class EditPassActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.EditPassActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = (View)finder.findRequiredView(source, R.id.et_oldpass, "field 'etOldpass'");
    target.etOldpass = ((EditText)finder.castView(view1, R.id.et_oldpass, "field 'etOldpass'"));
    View view2 = (View)finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = ((EditText)finder.castView(view2, R.id.et_vcode, "field 'etVcode'"));
    // btn_getCode is both a bound field and the click target for getCode.
    View view3 = (View)finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = ((CountDownButton)finder.castView(view3, R.id.btn_getCode, "field 'btnGetCode'"));
    // The debouncing listener filters rapid repeat taps, so a burst of clicks does not fire
    // several code requests.
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.getCode();
      }
    });
    View view4 = (View)finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = ((EditText)finder.castView(view4, R.id.et_pass, "field 'etPass'"));
    View view5 = (View)finder.findRequiredView(source, R.id.et_cpass, "field 'etCpass'");
    target.etCpass = ((EditText)finder.castView(view5, R.id.et_cpass, "field 'etCpass'"));
    View view6 = (View)finder.findRequiredView(source, R.id.bt_commit, "method 'commit'");
    view6.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.commit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  public void unbind(T target)
  {
    target.etOldpass = null;
    target.etVcode = null;
    target.btnGetCode = null;
    target.etPass = null;
    target.etCpass = null;
  }
}
