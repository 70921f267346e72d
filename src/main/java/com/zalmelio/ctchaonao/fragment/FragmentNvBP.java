/*
 * Shows the BP screen, which fetches the home-page data each time the fragment resumes. On success
 * it stores the response and shows either the ok layout or the upload layout, depending on the
 * report status. On failure it logs out if the code is the not-logged-in code, and otherwise shows
 * the error view; onError retries by showing the progress dialog and reloading. The three buttons
 * switch tabs, open the BP report in the web activity, or open the BP URL outside the app. The
 * last two read tempHomePage, so they need a successful load to have set it first.
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.model.HomePage;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

import org.greenrobot.eventbus.EventBus;

public class FragmentNvBP extends NativeFragment {

    @Bind(R.id.rl_uplayout)
    RelativeLayout rl_uplayout;

    @Bind(R.id.layout_bp_ok)
    LinearLayout layoutBpOk;
    /**
     * Last successful home-page response, set in onSuccess and read by gobp and goobp.
     */
    HomePage tempHomePage;

    @Override
    public int getContentView() {
        return R.layout.fragment_nvbp;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("BP医生");
        // The dialog shown here is hidden by the callbacks of the loadData call that onResume
        // starts.
        showProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onError() {
        // The dialog must be shown again because both onSuccess and onFail hide it.
        showProgressDialog();
        loadData();
    }


    public void loadData() {
        Api.getHomepageData(new NSCallback.NSTokenCallback<HomePage>(mContext, HomePage.class) {

            @Override
            public void onSuccess(HomePage homePage) {
                tempHomePage = homePage;
                FragmentNvBP.this.hideError();
                FragmentNvBP.this.hideProgressDialog();
                // True hides the upload layout and shows the ok layout, and false does the
                // reverse, so exactly one of the two is visible after each load.
                if (homePage.getBpReportStatus()) {
                    rl_uplayout.setVisibility(View.GONE);
                    layoutBpOk.setVisibility(View.VISIBLE);
                } else {
                    rl_uplayout.setVisibility(View.VISIBLE);
                    layoutBpOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                FragmentNvBP.this.hideProgressDialog();
                // 3000: session no longer valid
                if (NSCallback.CODE_NOT_LOGIN == code) {
                    // A lost session skips super.onFail and showError, so the error view with its
                    // retry is not shown.
                    CNApplication.getInstance().logout(FragmentNvBP.this.mContext);
                } else {
                    super.onFail(code, msg);
                    FragmentNvBP.this.showError();
                }
            }
        });
    }


    @OnClick(R.id.bt_go)
    public void godetect() {
        // Posts tab index 1 on the default EventBus, and whichever subscriber handles
        // TabChangedEvent performs the switch.
        EventBus.getDefault().post(new TabChangedEvent(1));


    }

    @OnClick(R.id.bt_getbp)
    public void gobp() {
        // The URL is the web base URL, then /bpDoctor/, then the BP code from the last load.
        ZMWebActivity.displayWithNewActivity(mContext, "BP报告", WebUrls.instance().getWEB_URL() + "/bpDoctor/" + tempHomePage.getBpCode());
    }

    @OnClick(R.id.bt_getopb)
    public void goobp() {
        // The BP URL is handed to whatever app handles ACTION_VIEW rather than to the in-app web
        // activity.
        Uri uri = Uri.parse(tempHomePage.getBpUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
}
