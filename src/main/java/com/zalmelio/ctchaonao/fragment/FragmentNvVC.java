/*
 * Shows the mock-interview screen inside NativeFragment's frame: a grid of fourteen topic labels
 * and a progress panel, or a finished panel with report and share buttons. Each resume calls
 * loadData, and its server response picks which of layout1 and layout2 is visible; a progress of
 * 100 also triggers getShareData. The results are kept in tempDetect and tempShareData, which
 * openVc and showShare read to build the report link and share texts. Failures either log the user
 * out or show the frame's retry panel, whose tap reaches onError and reloads.
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lib.utils.DensityUtil;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.activity.InterviewActivity;
import com.zalmelio.ctchaonao.activity.ReportActivity;
import com.zalmelio.ctchaonao.adapter.HomeNvVCAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.Detect;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.model.ShareData;
import com.zalmelio.ctchaonao.model.ShareInfo;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.CannotRollGridView;

import java.util.ArrayList;
import java.util.List;

public class FragmentNvVC extends NativeFragment{

    @Bind(R.id.vc_layout1) View layout1;
    @Bind(R.id.vc_layout2) View layout2;
    @Bind(R.id.iv_vcstatus_bg) ImageView ivVcstatusBg;
    @Bind(R.id.tv_vc_status) TextView tvVcStatus;
    @Bind(R.id.bt_vc) Button btVc;
    @Bind(R.id.iv_vc_finish) ImageView ivFinish;
    @Bind(R.id.gridview) CannotRollGridView gridview;

    HomeNvVCAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_nvvc;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("模拟面谈");

        initView();
        // The spinner stays up until loadData's callback hides it, and the load itself starts from
        // onResume.
        showProgressDialog();

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onError() {
        // Called from the frame's retry panel after it has hidden the error view, so the spinner
        // is shown again before reloading.
        showProgressDialog();
        loadData();
    }

    public void initView() {
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.GONE);
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Redocn_2011112110351837.otf");
        tvVcStatus.setTypeface(typeFace);

        // Both images are sized from screen width by fixed ratios. For example, a 1080 px screen
        // gives ivFinish 1080x1010 (1080*702/750 with integer division) and ivVcstatusBg 1080x349
        // (1080*243/750). The casts assume ivFinish sits in a LinearLayout and ivVcstatusBg in a
        // RelativeLayout.
        int screenW = DensityUtil.screenWidthInPx(mContext);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivFinish.getLayoutParams();
        int H2 = screenW * 702 / 750;
        params2.width = screenW;
        params2.height = H2;
        ivFinish.setLayoutParams(params2);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivVcstatusBg.getLayoutParams();
        int H = screenW * 243 / 750;
        params.width = screenW;
        params.height = H;
        ivVcstatusBg.setLayoutParams(params);

        List<String> list = new ArrayList<>();
        list.add("项目简介");
        list.add("创始团队");
        list.add("需求痛点");
        list.add("项目方案");
        list.add("创业时机");
        list.add("竞争对手");
        list.add("未来潜力");
        list.add("产品简介");
        list.add("商业模式");
        list.add("盈利模式");
        list.add("融资计划");
        list.add("项目困难");
        list.add("对标公司");
        list.add("自我推销");

        adapter = new HomeNvVCAdapter(mContext);
        gridview.setAdapter(adapter);
        adapter.setData(list);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * These hold the last successful server results and stay null until the matching call
     * succeeds.
     */
    Detect tempDetect;
    ShareData tempShareData;

    public void loadData() {
        Api.getMyCode(new NSCallback.NSTokenCallback<Detect>(mContext, Detect.class) {
            @Override
            public void onSuccess(final Detect detect) {
                tempDetect = detect;
                // hideError runs before hideProgressDialog, so both overlays end hidden and the
                // content container ends visible.
                hideError();
                hideProgressDialog();
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);

                // Progress drives the button: 0 gets the first label, 1 to 99 the second, and 100
                // swaps to the finished panel and fetches share data. Any other value leaves the
                // label unchanged.
                tvVcStatus.setText(detect.getVideoProgress()+"");
                adapter.setCurrentIndex(detect.getVideoMaxIndex());
                if (detect.getVideoProgress() == 0) {
                    btVc.setText("开始");
                }
                if (detect.getVideoProgress() > 0 && detect.getVideoProgress() < 100) {
                    btVc.setText("继续");
                }
                if (100 == detect.getVideoProgress()) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    getShareData();
                }
            }

            @Override
            public void onFail(int code,String msg) {
                // The spinner is hidden first, so that after other errors showError leaves the
                // container invisible behind the retry panel. The not-logged-in code skips the
                // retry panel and goes to the application's logout.
                hideProgressDialog();
                // 3000: not logged in
                if (NSCallback.CODE_NOT_LOGIN == code) {
                    CNApplication.getInstance().logout(mContext);
                } else {
                    super.onFail(code,msg);
                    showError();
                }
            }
        });
    }
    /**
     * 显示分享
     */
    public void showShare() {
        // The _f and _t setter groups get identical texts built from the company name, plus a
        // report link ending in the detect code value. This needs both tempShareData and
        // tempDetect to be set, and share() checks only the first.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImgUrl_f("http://cdn.example/share_header.png");
        shareInfo.setDescContent_f("新版"+tempShareData.getCompanyName()+"的模拟面谈，先睹为快！");
        shareInfo.setShareTitle_f(tempShareData.getCompanyName()+"的模拟面谈");
        String url = WebUrls.instance().getURL_BP()+tempDetect.getCodeValue();
        shareInfo.setLineLink_f(url);
        shareInfo.setImgUrl_t("http://cdn.example/share_header.png");
        shareInfo.setDescContent_t("新版"+tempShareData.getCompanyName()+"的模拟面谈，先睹为快！");
        shareInfo.setShareTitle_t(tempShareData.getCompanyName()+"的模拟面谈");
        shareInfo.setLineLink_t(url);
        ((AbstractActivity)mContext).showShare(shareInfo);
    }

    public void getShareData() {
        User user = CNApplication.getInstance().getLoginUser();
        // Share data is keyed by the logged-in user's code id. Only success is handled here, so
        // after a failure tempShareData stays null and the share button does nothing.
        Api.getShareData(user.getCodeId() + "", new NSCallback.NSTokenCallback<ShareData>(mContext, ShareData.class) {
            @Override
            public void onSuccess(final ShareData shareData) {
                tempShareData = shareData;
            }
        });
    }


    @OnClick(R.id.bt_vc)
    public void toVc() {
        startActivity(new Intent(mContext, InterviewActivity.class));
    }
    @OnClick(R.id.bt_open_vc)
    public void openVc() {
        // This is the same link that showShare shares, built from tempDetect set by an earlier
        // successful load.
        String url = WebUrls.instance().getURL_BP()+tempDetect.getCodeValue();
        Extra extra = new Extra();
        extra.setTitle("报告");
        extra.setUrl(url);
        extra.setIsNewActivity(true);
        startActivity(new Intent(mContext, ReportActivity.class).putExtra("extra",extra));
    }
    @OnClick(R.id.bt_share)
    public void share() {
        // Share is ignored until getShareData has succeeded, which only starts after progress
        // reaches 100.
        if (null != tempShareData)
            showShare();
    }

}
