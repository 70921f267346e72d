/*
 * Guide screen: a view pager of guide pages with a circle indicator, auto-advanced by a repeating
 * timer. An entry button opens QuickLoginActivity and passes on the uType extra from the launching
 * intent. The timer is created and started in a field initializer and is stopped in onDestroy.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.GuidePageAdapter;
import com.zalmelio.ctchaonao.utils.TimerUtil;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity extends CommonActivity {
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.page_indicator)
    CirclePageIndicator pageIndicator;
    /**
     * -1 is used when the launching intent carries no uType, and entry forwards the value
     * unchanged.
     */
    int uType = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("超脑");
        uType = getIntent().getIntExtra("uType", -1);
        viewpage.setAdapter(new GuidePageAdapter(mActivity));
        pageIndicator.setViewPager(viewpage);
    }

    @OnClick(R.id.bt_entry)
    public void entry() {
        startActivity(new Intent(mActivity, QuickLoginActivity.class).putExtra("uType", uType));
    }

    // Advances the guide page every 3 seconds, wrapping back to the first page
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The timer starts at construction, before onViewCreated binds the views, so this
            // check also covers a tick while viewpage is unset.
            if(viewpage!=null){
                int currentItem = viewpage.getCurrentItem();
                int pageCount = viewpage.getAdapter().getCount();
                // With 3 pages, items 0 and 1 step forward and item 2 wraps to 0.
                if(currentItem<(pageCount-1)){
                    viewpage.setCurrentItem(currentItem+1);
                } else {
                    viewpage.setCurrentItem(0);
                }
            }
            // Each tick rearms the timer itself, so the cycle continues until onDestroy calls
            // stopTimer.
            timerUtil.startTimer(3000);
        }
    }).startTimer(3000);

    @Override
    protected void onDestroy() {
        timerUtil.stopTimer();
        super.onDestroy();
    }
}
