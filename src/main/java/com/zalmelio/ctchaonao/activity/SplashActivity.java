/*
 * Shows a splash screen with no title bar and, after three seconds, sends the user on according to
 * login state. A logged-in user with Utype 2 whose investStatus is neither 0 nor 4 goes to a
 * standalone web page. Other logged-in users go to MainActivity, and logged-out users go to
 * LancherActivity.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;

import com.lib.activity.ActivityManager;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

public class SplashActivity extends CommonActivity {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewCreated() {
        setTitleBarDisable();

        /**
         * 欢迎界面
         */
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Intent intent;
                if (CNApplication.isLogin()) {
                    User user = CNApplication.getInstance().getLoginUser();
                    int investStatus = user.getInvestStatus();
                    // In the web-page case the address ends with investStatus minus one, so status
                    // 3 opens ".../2". That branch calls popAllActivity and returns before finish,
                    // while the other branches start their activity and then finish the splash.
                    if(user.getUtype()==2&&investStatus!=0&&investStatus!=4){
                        ZMWebActivity.displayAloneActivity(mActivity,"超脑",WebUrls.instance().getURL_FounderData()+"/"+(investStatus-1));
                        ActivityManager.getScreenManager().popAllActivity();
                        return;
                    }else {
                        intent = new Intent(mActivity, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mActivity, LancherActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, 3000);
    }
}
