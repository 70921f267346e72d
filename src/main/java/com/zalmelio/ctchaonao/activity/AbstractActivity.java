/*
 * Base screen that keeps itself on ActivityManager's stack while it is alive and routes messages
 * sent to mHandler into the overridable handleMessage on the main thread. It owns a single
 * reusable progress dialog for requests. It also answers the shared screen hooks: a not-logged-in
 * reply logs out through CNApplication, and permission results go to PermissionsDispatcher. Every
 * successful activity result is posted on EventBus as a WebUpLoadImgEvent.
 */
package com.zalmelio.ctchaonao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lib.activity.ActivityManager;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.event.WebUpLoadImgEvent;
import com.zalmelio.ctchaonao.model.ShareInfo;
import com.zalmelio.ctchaonao.utils.PermissionsDispatcher;
import com.zalmelio.ctchaonao.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: registers with ActivityManager, hands mHandler's messages to
 * handleMessage, and shows one progress dialog for the NSCallback requests.
 */
public abstract class AbstractActivity extends BaseActivity {

    /**
     * Lets inner classes in subclasses reach the activity without naming the outer class.
     */
    protected Activity mActivity = this;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AbstractActivity.this.handleMessage(msg);
        }
    };

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getScreenManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so currentActivity no longer returns a screen that is
        // being torn down.
        ActivityManager.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    protected void handleMessage(Message msg) {

    }

    @Override
    public void showProgressDialog(String msg) {
        // Cancelable by default, so back closes the dialog.
        showProgressDialog(msg, true);
    }

    /**
     * A dialog already showing only takes the new message.
     */
    public void showProgressDialog(String msg, boolean cancelable) {
        if (progressDialog == null) {
            // Made once and then reused, so repeated requests update one dialog instead of
            // stacking several.
            progressDialog = new ProgressDialog(this) {
                @Override
                public void onBackPressed() {
                    // A cancelable dialog is gone now; a non-cancelable one hands back on to the
                    // screen (InterviewActivity cancels its upload there).
                    super.onBackPressed();
                    if (isShowing()) {
                        AbstractActivity.this.onBackPressed();
                    }
                }
            };
        }
        progressDialog.setMessage(msg);
        // Cancelability is set on every call, because otherwise the reused dialog would keep the
        // previous caller's setting.
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when no dialog was ever made or when it is already gone, so it can be
        // called on every reply.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNotLogin() {
        CNApplication.getInstance().logout(this);
    }

    public void showShare(ShareInfo info) {
        new ShareDialog(this).setShareData(info);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A picked or taken photo (PickConfig, SelectPhotoUtil) goes to the web page that asked for it
     * (ZMWebActivity).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results post nothing; the receiver gets the requestCode and the
        // intent as they came and tells the requests apart by requestCode.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new WebUpLoadImgEvent(requestCode, data));
        }
    }
}
