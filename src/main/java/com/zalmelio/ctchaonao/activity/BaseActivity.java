/*
 * Abstract fragment-activity base whose concrete subclasses must handle the network callback's
 * progress-dialog and not-logged-in events.
 */
package com.zalmelio.ctchaonao.activity;

import android.support.v4.app.FragmentActivity;

import com.zalmelio.ctchaonao.net.NSCallback;

abstract public class BaseActivity extends FragmentActivity implements NSCallback.OnShowProgressDialogListener,NSCallback.OnNotLoginListener {

}
