/*
 * Shows the investor home screen: a banner pager that advances every 3000 ms, project and
 * review-meeting counts, and three shortcuts. Two shortcuts switch tabs by posting TabChangedEvent
 * on EventBus, and the third opens a web page. loadData runs on every resume and on an error
 * retry, and issues two independent requests. A not-logged-in failure from either request logs the
 * user out. The timer is started when the field is initialized and is stopped only in onDestroy.
 */
package com.zalmelio.ctchaonao.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lib.utils.DensityUtil;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.HomeNvPageAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.model.FNvListModel;
import com.zalmelio.ctchaonao.model.HomeBanner;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.utils.TimerUtil;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.greenrobot.eventbus.EventBus;

public class FragmentFNvHome extends NativeFragment {
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.page_indicator)
    CirclePageIndicator circlePageIndicator;
    @Bind(R.id.tv_projectcount)
    TextView tvProjectcount;
    @Bind(R.id.tv_meetcount)
    TextView tvMeetcount;
    @Bind(R.id.bannerLayout)
    RelativeLayout bannerLayout;

    /**
     * Created in initBanners during onViewCreated; the banner callback calls setData on it, so
     * that callback must not run before initBanners.
     */
    HomeNvPageAdapter adapter;


    @Override
    public int getContentView() {
        return R.layout.fragment_fnvhome;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("超脑");
        initBanners();
        // The dialog is shown once here; onResume's loadData does not show it again, while onError
        // does before reloading.
        showProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the handler would keep re-posting itself every 3000 ms after the
        // fragment is gone.
        timerUtil.stopTimer();
    }

    @Override
    public void onError() {
        showProgressDialog();
        loadData();
    }

    public void loadData() {

        // The two requests finish in either order; only banner success clears the error view and
        // the dialog, while home-info success clears neither.
        Api.homepageBanner(new NSCallback.NSTokenCallback<HomeBanner>(mContext, HomeBanner.class) {
            @Override
            public void onSuccess(HomeBanner homeBanner) {
                hideError();
                hideProgressDialog();
                adapter.setData(homeBanner.getBannerList());
                // Banner height keeps a 750:400 ratio to the screen width
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
                int width = DensityUtil.screenWidthInPx(mContext);
                // Multiplying before dividing keeps integer precision: a width of 1080 px gives
                // 1080 * 400 = 432000, and 432000 / 750 = 576 px.
                int height = width * 400/750;
                linearParams.height = height;
                bannerLayout.setLayoutParams(linearParams);
            }
            @Override
            public void onFail(int code, String msg) {
                hideProgressDialog();
                // A not-logged-in code triggers logout instead of the base failure handling; every
                // other code is passed to super.onFail.
                if (NSCallback.CODE_NOT_LOGIN == code) {
                    CNApplication.getInstance().logout(mContext);
                }else{
                    super.onFail(code, msg);
                }

            }
        });

        Api.getFHomeInfo(new NSCallback.NSTokenCallback<FNvListModel>(mContext, FNvListModel.class) {
            @Override
            public void onSuccess(FNvListModel fNvListModel) {
                // Appending an empty string turns each count into a String for setText.
                tvProjectcount.setText(fNvListModel.getReportCount() + "");
                tvMeetcount.setText(fNvListModel.getReviewMeetingCount() + "");
            }

            @Override
            public void onFail(int code, String msg) {
                hideProgressDialog();
                if (NSCallback.CODE_NOT_LOGIN == code) {
                    CNApplication.getInstance().logout(mContext);
                }else{
                    super.onFail(code, msg);
                }
            }
        });
    }

    public void initBanners() {
        viewpage.setAdapter(adapter = new HomeNvPageAdapter(mContext));
        circlePageIndicator.setViewPager(viewpage);
    }

    //查看项目
    @OnClick(R.id.layout_project)
    public void project() {
        // Posts index 1 on the default EventBus; meet() posts index 3 the same way.
        EventBus.getDefault().post(new TabChangedEvent(1));
    }

    //参加复审会
    @OnClick(R.id.layout_meet)
    public void meet() {
        EventBus.getDefault().post(new TabChangedEvent(3));
    }

    //邀请投资人
    @OnClick(R.id.layout_invite)
    public void invite() {
        // The URL is built straight from the current base plus a fixed path, so it follows
        // setWEB_URL but has no override.
        ZMWebActivity.displayWithNewActivity(mContext,"超脑",WebUrls.instance().getWEB_URL()+"/invitingFounder");
    }

    /**
     * Runs from the field initializer, before any view exists, hence the null check below. Each
     * tick re-arms the 3000 ms timer, even when viewpage is null, until onDestroy stops it.
     */
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (viewpage != null) {
                // With three banners the pages run 0, 1, 2, 0; with no banners count - 1 is -1, so
                // every tick sets index 0.
                int index = viewpage.getCurrentItem();
                // Advances one page, and wraps to the first page after the last banner.
                if (index < viewpage.getAdapter().getCount() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                viewpage.setCurrentItem(index);
            }
            timerUtil.startTimer(3000);
        }
    }).startTimer(3000);
}
