/*
 * Shows the home screen: a paging banner, counts and status badges for three areas, and a
 * financing panel, all filled from the server each time the fragment resumes. loadData requests
 * the home-page model. On success it builds a new pager adapter and sets text, visibility and
 * images from the model; on failure it either logs out or shows the error view, and onError shows
 * the dialog and reloads. A timer created with the fragment steps the pager every three seconds
 * from its own handler and keeps running until onDestroy stops it. Tapping one of three areas
 * posts a tab-change event with index 1, 2 or 3.
 */
package com.zalmelio.ctchaonao.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.adapter.FragmentNvHomePagerAdapter;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.model.HomePage;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.utils.TimerUtil;

import org.greenrobot.eventbus.EventBus;

public class FragmentNvHome extends NativeFragment {


    /**
     * View fields are package-private, not private, because the binder in the same package assigns
     * them directly and clears them on unbind.
     */
    @Bind(R.id.tv_detect_status)
    TextView tvDetectStatus;

    @Bind(R.id.tv_detectcount)
    TextView tvDetectcount;

    @Bind(R.id.tv_bp_status)
    TextView tvBpStatus;

    @Bind(R.id.tv_bpcount)
    TextView tvBpcount;

    @Bind(R.id.tv_vc_status)
    TextView tvVcStatus;

    @Bind(R.id.tv_vccount)
    TextView tvVccount;

    @Bind(R.id.tv_rongzi_status)
    TextView tvRongziStatus;

    @Bind(R.id.tv_rongzi_count)
    TextView tvRongziCount;

    @Bind(R.id.iv_rongzi)
    ImageView ivRongzi;

    @Bind(R.id.tv_rongzi_focus)
    TextView tvRongziFocus;



    // Advances the pager every 3 seconds, wrapping back to the first page
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {


            // unbind() sets viewpage to null, and a tick can arrive while the views are unbound or
            // before loadData has set the adapter.
            if(viewpage!=null && viewpage.getAdapter()!=null){


                // Example with 3 pages: index 0 goes to 1 and 1 goes to 2. Index 2 is not below 3
                // - 1, so it wraps to 0.
                int currentIndex = viewpage.getCurrentItem();

                if(currentIndex < viewpage.getAdapter().getCount() - 1){
                    currentIndex++;
                }else{

                    currentIndex = 0;
                }
                viewpage.setCurrentItem(currentIndex);

            }

            // Re-arms the timer on every tick, even when viewpage is null, so paging resumes once
            // views are bound again; without this the pager would move only once. onDestroy stops it.
            timerUtil.startTimer(3000);

        }
    }).startTimer(3000);


    /**
     * The progress dialog shown here is hidden by loadData's callback, on both success and
     * failure, once onResume starts the request.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("超脑");
        initView();
        showProgressDialog();
    }


    /**
     * Reloads on every resume, so returning from another screen refreshes the counts; each load
     * builds a new pager adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }


    /**
     * Stops the timer, which otherwise re-arms itself on each tick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timerUtil.stopTimer();
    }

    /**
     * Retries by showing the dialog again and repeating the same request.
     */
    @Override
    public void onError() {
        showProgressDialog();
        loadData();
    }

    /**
     * Declared apart from the other bound views but bound the same way. The timer reads it and
     * tolerates null.
     */
    @Bind(R.id.viewpage)
    ViewPager viewpage;

    private void initView(){

    }


    /**
     * The token callback is built with HomePage.class so the response is parsed into that type.
     * Both success and failure hide the progress dialog.
     */
    public void loadData() {

        Api.getHomepageData(new NSCallback.NSTokenCallback<HomePage>(mContext, HomePage.class) {
            @Override
            public void onSuccess(final HomePage homePage) {

                hideError();
                hideProgressDialog();


                // A fresh adapter is made for each response rather than updating the old one.
                viewpage.setAdapter(new FragmentNvHomePagerAdapter(mContext,homePage));


                // Concatenating with an empty string turns each count into text for setText.
                tvDetectcount.setText("" + homePage.getTestNum());
                tvBpcount.setText("" + homePage.getBpNum());
                tvVccount.setText("" + homePage.getVcNum());

                if (homePage.isReportStatus()) {

                    tvDetectStatus.setVisibility(View.VISIBLE);

                } else {

                    tvDetectStatus.setVisibility(View.INVISIBLE);
                }


                // bpStatus is an int flag where only 1 shows the badge, while the other two
                // statuses are booleans. INVISIBLE keeps the badge's space in the layout, so the
                // row does not shift.
                if (homePage.getBpStatus()==1) {

                    tvBpStatus.setVisibility(View.VISIBLE);

                } else {

                    tvBpStatus.setVisibility(View.INVISIBLE);
                }


                if (homePage.isVideoStatus()) {

                    tvVcStatus.setVisibility(View.VISIBLE);

                } else {

                    tvVcStatus.setVisibility(View.INVISIBLE);
                }


                // Without a finished report, the panel asks for one. With a report, financing
                // status 1 shows the financing notice and 0 shows the investor focus count between
                // two fixed phrases. Any other value leaves the panel as the last load set it.
                if (homePage.isReportStatus()) {
                    if (homePage.getFinancingStatus() == 1) {
                        tvRongziStatus.setText("项目已进入融资通道");
                        tvRongziFocus.setText("");
                        tvRongziCount.setText("");
                        ivRongzi.setImageResource(R.drawable.ic_fmain_rongzi);
                    } else if (homePage.getFinancingStatus() == 0) {
                        tvRongziStatus.setText("已有");
                        tvRongziFocus.setText("个投资人关注");
                        tvRongziCount.setText("" + homePage.getFocusCount());
                        ivRongzi.setImageResource(R.drawable.ic_fmain_zan);
                    }
                } else {

                    tvRongziStatus.setText("尚未完成创业体检");
                    tvRongziFocus.setText("");
                    tvRongziCount.setText("");
                    ivRongzi.setImageResource(R.drawable.ic_fmain_finishinfo);

                }


            }

            @Override
            public void onFail(int code, String msg) {

                hideProgressDialog();

                // A not-logged-in code logs out instead of showing the error view. Other codes get
                // the base handling first and then the error view.
                if (NSCallback.CODE_NOT_LOGIN == code) {

                    CNApplication.getInstance().logout(mContext);

                }else {

                    super.onFail(code, msg);
                    showError();
                }
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_nvhome;
    }


    /**
     * The three taps post tab indices 1, 2 and 3 for a subscriber to act on; the fragment does not
     * switch tabs itself.
     */
    @OnClick(R.id.ll_homepage_detect)
    public void detect() {


        EventBus.getDefault().post(new TabChangedEvent(1));

    }

    @OnClick(R.id.ll_homepage_pb)
    public void pb() {

        EventBus.getDefault().post(new TabChangedEvent(2));

    }

    @OnClick(R.id.ll_homepage_vc)
    public void vc() {

        EventBus.getDefault().post(new TabChangedEvent(3));

    }


}
