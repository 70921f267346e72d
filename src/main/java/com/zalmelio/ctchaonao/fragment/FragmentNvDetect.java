/*
 * Shows the assessment screen. On each resume it fetches the user's detect record and uses its
 * status to set the prompt text, the action label and where the action leads. Status 5 also starts
 * a second request for share data, and when that succeeds a share icon is added to the title bar.
 * Tapping the icon builds a ShareInfo from both stored responses and hands it to the hosting
 * activity. Failures log out on the not-logged-in code or show the error view, and onError retries
 * the load.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.Detect;
import com.zalmelio.ctchaonao.model.ShareData;
import com.zalmelio.ctchaonao.model.ShareInfo;
import com.zalmelio.ctchaonao.model.TitleBarMenuItem;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.TitleBar;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

public class FragmentNvDetect extends NativeFragment {


    @Bind(R.id.tv_dectec_text)
    TextView tvDectecText;
    @Bind(R.id.tv_action)
    TextView tvAction;
    /**
     * Last detect response, stored in onSuccess and read later by the report click listener and by
     * showShare.
     */
    Detect tempDetect;
    /**
     * Share response, set just before initShare runs, so the share icon that leads to showShare
     * exists only once this is set.
     */
    ShareData tempShareData;
    @Override
    public int getContentView() {
        return R.layout.fragment_nvdetect;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("体检");
        initView();
        showProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onError() {
        showProgressDialog();
        loadData();
    }

    public void initView() {

    }

    public void loadData() {
        Api.getMyCode(new NSCallback.NSTokenCallback<Detect>(mContext, Detect.class) {

            @Override
            public void onSuccess(Detect detect) {
                tempDetect = detect;
                FragmentNvDetect.this.hideError();
                FragmentNvDetect.this.hideProgressDialog();
                // status 5: all assessments done, status 1: not started yet
                if (detect.getStatus() == 5) {
                    tvDectecText.setText("您已完成全部测评，请查看完整报告");
                    // The short finished message is centred both ways, while the longer prompts in
                    // the other branches are centred only vertically.
                    tvDectecText.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
                    tvAction.setText("查看报告");
                    // setOnClickListener replaces the previous listener, so each reload rebinds
                    // the action to the current status.
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Report type 0 opens the new-report URL with the code value appended.
                            // Type 1 opens the domain's /report page with the code as the value
                            // parameter, and any other type does nothing on tap.
                            if (tempDetect.getReportType() == 0) {
                                ZMWebActivity.displayWithNewActivity(FragmentNvDetect.this.mContext,"超脑",WebUrls.instance().getURL_NewReport()+tempDetect.getCodeValue());
                            } else if (1 == tempDetect.getReportType()) {
                                ZMWebActivity.displayWithNewActivity(FragmentNvDetect.this.mContext,"超脑",WebUrls.instance().getAPP_DOMAIN() + "/report?value=" + tempDetect.getCodeValue());
                            }
                        }
                    });
                    // Only the finished status requests share data, so the share icon is added
                    // only in this state.
                    getShareData();
                } else if (detect.getStatus() == 1) {
                    tvDectecText.setText("通过聪头超脑智能体检系统，仅需回答几个简单问题就可获得评测报告。完成全部评测，更有机会获得融资推荐。");
                    tvDectecText.setGravity(Gravity.CENTER_VERTICAL);
                    tvAction.setText("开始体检");
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ZMWebActivity.displayWithNewActivity(FragmentNvDetect.this.mContext,"超脑",WebUrls.instance().getAPP_DOMAIN() + "/test");
                        }
                    });
                } else {
                    // Any status other than 1 or 5 gets the same text and the same /test page as
                    // status 1, but the label says continue instead of start.
                    tvDectecText.setText("通过聪头超脑智能体检系统，仅需回答几个简单问题就可获得评测报告。完成全部评测，更有机会获得融资推荐。");
                    tvDectecText.setGravity(Gravity.CENTER_VERTICAL);
                    tvAction.setText("继续体检");
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZMWebActivity.displayWithNewActivity(FragmentNvDetect.this.mContext,"超脑",WebUrls.instance().getAPP_DOMAIN() + "/test");
                        }
                    });
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The dialog is hidden before the branch, so it disappears whether the result is a
                // logout or the error view.
                FragmentNvDetect.this.hideProgressDialog();
                // 3000: session no longer valid
                if (NSCallback.CODE_NOT_LOGIN == code) {
                    CNApplication.getInstance().logout(FragmentNvDetect.this.mContext);
                } else {
                    super.onFail(code, msg);
                    FragmentNvDetect.this.showError();
                }
            }
        });
    }

    /**
     * Called only from getShareData's success. Each call sets the right menu and replaces the
     * title bar listener, whose back and left callbacks do nothing.
     */
    public void initShare() {
        final TitleBarMenuItem item = new TitleBarMenuItem();
        item.setIsRight(true);
        item.setIcon("http://cdn-a.example/share_bar.png");
        titleBar.setRightMenu(item);
        titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                showShare();
            }
        });
    }

    public void getShareData() {
        // A logged-in user is required here, because the user's code id is sent as the key for the
        // share data.
        User user = CNApplication.getInstance().getLoginUser();

        Api.getShareData("" + user.getCodeId(), new NSCallback.NSTokenCallback<ShareData>(mContext, ShareData.class) {
            // Only success is overridden, so a failure goes to the base callback's onFail and the
            // title bar gets no share icon.
            @Override
            public void onSuccess(ShareData shareData) {
                tempShareData = shareData;
                initShare();
            }
        });
    }

    /**
     * Fills the _f and _t fields with the same image, description, title and link. The link is the
     * new-report URL plus the code value, the same address that report type 0 opens. The host
     * context must be an AbstractActivity, because it is cast for the final call.
     */
    public void showShare() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImgUrl_f("http://cdn-b.example/share_header.png");
        shareInfo.setDescContent_f("新版" + tempShareData.getCompanyName() + "的超脑创业报告，先睹为快！");
        shareInfo.setShareTitle_f(tempShareData.getCompanyName() + "的超脑创业报告");
        String url = WebUrls.instance().getURL_NewReport() + tempDetect.getCodeValue();
        shareInfo.setLineLink_f(url);
        shareInfo.setImgUrl_t("http://cdn-b.example/share_header.png");
        shareInfo.setDescContent_t("新版" + tempShareData.getCompanyName() + "的超脑创业报告，先睹为快！");
        shareInfo.setShareTitle_t(tempShareData.getCompanyName() + "的超脑创业报告");
        shareInfo.setLineLink_t(url);
        ((AbstractActivity) mContext).showShare(shareInfo);
    }
}
