/*
 * Shows a web page with a title bar that hides itself 1.5 seconds after it is shown and is toggled
 * by taps on the page. A touch listener on the inner web view records the Y of each press and, on
 * release, decides from where the finger lifted and how far it moved whether to show or hide the
 * bar. The listener returns false, so the web view still handles every touch. Leaving by the back
 * key or the back button closes any web video first.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lib.utils.DensityUtil;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;

public class ReportActivity extends ZMWebActivity {

    /**
     * Y of the last press, used to tell a tap from a scroll.
     */
    float lastY = 0;

    @Override
    protected int getFrameLayout() {
        return R.layout.activity_common_float;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        hideTitleBar();
        webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float nowY = event.getY();
                        float nowX = event.getX();
                        int screenWidth = DensityUtil.screenWidthInPx(mActivity);
                        int screenHeight = DensityUtil.screenHeightInPx(mActivity);


                        // A release within 150 px of the bottom and of either side only hides the
                        // bar. On a 1080 x 1920 screen that means y above 1770 with x below 150 or
                        // above 930.
                        if(nowY>screenHeight-150
                            &&(nowX<150||nowX>screenWidth-150)){//底部两侧区域
                            titleBar.setVisibility(View.GONE);
                            break;
                        }
                        // A release within 20 px vertically of its press counts as a tap and
                        // toggles the bar, and showing it schedules the delayed hide again. A
                        // larger movement, such as a scroll, hides it.
                        if(Math.abs(nowY-lastY)<=20){
                            if(titleBar.getVisibility()==View.VISIBLE)
                                titleBar.setVisibility(View.GONE);
                            else{
                                titleBar.setVisibility(View.VISIBLE);
                                hideTitleBar();
                            }
                        }else{
                            titleBar.setVisibility(View.GONE);
                        }

                        lastY = nowY;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 1.5秒后隐藏
     */
    private void hideTitleBar(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleBar.setVisibility(View.GONE);
            }
        },1500);
    }

    @Override
    public void onBackPressed() {
        webView.closeVideo();
        super.onBackPressed();
    }

    @Override
    public void onBackClick() {
        webView.closeVideo();
        super.onBackClick();
    }
}
