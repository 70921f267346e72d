/*
 * Entry screen that turns its title bar off and offers two buttons, each opening GuideActivity
 * with the extra uType set to 1 from csr or 2 from tzr.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;

/**
 * 启动图
 **/

public class LancherActivity extends CommonActivity {
    @Bind(R.id.iv_lancher_bg)
    ImageView ivLancherBg;

    @Override
    protected int getContentView() {
        return R.layout.activity_lancher;
    }

    @Override
    protected void onViewCreated() {
        setTitleBarDisable();
    }

    @OnClick(R.id.iv_csr)
    public void csr() {
        startActivity(new Intent(mActivity, GuideActivity.class).putExtra("uType", 1));
    }

    @OnClick(R.id.iv_tzr)
    public void tzr() {
        startActivity(new Intent(mActivity, GuideActivity.class).putExtra("uType", 2));
    }

}
