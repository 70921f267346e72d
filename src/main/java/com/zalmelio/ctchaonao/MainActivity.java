/*
 * Shows the main tabbed screen after login. Five tabs take their labels, icons and fragment
 * classes from three parallel arrays, which are swapped for an investor set when the stored user's
 * type is 2. Push payloads arrive as a JSON string in the "push" extra, set by displayFromPush,
 * and are parsed into a PushMessage whose URL opens in a new web activity. Other code switches
 * tabs by posting a TabChangedEvent on the EventBus; this activity registers for it in onCreate
 * and unregisters in onDestroy.
 */
package com.zalmelio.ctchaonao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.lib.activity.ActivityManager;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.event.TabChangedEvent;
import com.zalmelio.ctchaonao.fragment.FragmentFNvCenter;
import com.zalmelio.ctchaonao.fragment.FragmentFNvHome;
import com.zalmelio.ctchaonao.fragment.FragmentFNvProjectLike;
import com.zalmelio.ctchaonao.fragment.FragmentFNvProjectList;
import com.zalmelio.ctchaonao.fragment.FragmentFNvReviewMeeting2;
import com.zalmelio.ctchaonao.fragment.FragmentNvBP;
import com.zalmelio.ctchaonao.fragment.FragmentNvDetect;
import com.zalmelio.ctchaonao.fragment.FragmentNvHome;
import com.zalmelio.ctchaonao.fragment.FragmentNvSet;
import com.zalmelio.ctchaonao.fragment.FragmentNvVC;
import com.zalmelio.ctchaonao.model.PushMessage;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.utils.VersionManager;
import com.zalmelio.ctchaonao.view.TabMenuView;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.umeng.UMConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AbstractActivity {

    /**
     * Set up in initView; onTabChangedEvent checks it for null before switching tabs.
     */
    FragmentTabHost mTabHost;
    //定义数组来存放Fragment界面
    @SuppressWarnings("rawtypes")
    private Class fragmentArray[] = {FragmentNvHome.class, FragmentNvDetect.class, FragmentNvBP.class,
            FragmentNvVC.class, FragmentNvSet.class};

    /**
     * Filled by getTabItemView as each tab is built; its length bounds the index that
     * onTabChangedEvent accepts.
     */
    private TabMenuView[] tabs = new TabMenuView[5];

    //定义数组来存放按钮文字
    private String[] mTextviewArray = {"超脑", "体检", "BP医生", "模拟面谈", "设置"};

    private int[] mImageViewArray = {R.drawable.ic_bar_home, R.drawable.ic_bar_detect,
            R.drawable.ic_bar_bp, R.drawable.ic_bar_vc, R.drawable.ic_bar_set};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UMConfig.onCreate(mActivity);
        EventBus.getDefault().register(this);

        // Must run before initView, which builds the tabs from the arrays this call may replace.
        initTabBarData();
        initView();

        Intent intent = getIntent();
        if (intent.hasExtra("push")) {
            final String pushMessage = intent.getStringExtra("push");

            // Posted to the main thread's queue with a 10 ms delay, so the page opens only after
            // onCreate has returned and the tabs exist.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePush(pushMessage);
                }
            }, 10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VersionManager manager = new VersionManager();
        // Runs on every resume, not just on the first start.
        manager.checkVersion(mActivity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("push")) {
            String pushMessage = intent.getStringExtra("push");
            // An intent delivered to an existing instance is handled at once, without the delay
            // used in onCreate.
            handlePush(pushMessage);
        }
    }

    private void handlePush(String pushMessage) {
        PushMessage push = null;
        try {
            // Malformed JSON is caught and leaves push null, so nothing opens; a payload with an
            // empty URL is ignored too.
            push = new Gson().fromJson(pushMessage, PushMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (push != null) {
            String url = push.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ZMWebActivity.displayWithNewActivity(mActivity, "超脑", url);
            }
        }
    }

    void initTabBarData() {
        // Requires a stored user; for any type other than 2 the default arrays stay in place.
        User user = CNApplication.getInstance().getLoginUser();
        if (user.getUtype() == 2) {
            tabs = new TabMenuView[5];

            mTextviewArray = new String[5];
            mTextviewArray[0] = "超脑";
            mTextviewArray[1] = "看项目";
            mTextviewArray[2] = "喜欢的项目";
            mTextviewArray[3] = "评审会";
            mTextviewArray[4] = "我";

            mImageViewArray = new int[5];
            mImageViewArray[0] = R.drawable.ic_bar_fhome;
            mImageViewArray[1] = R.drawable.ic_bar_flist;
            mImageViewArray[2] = R.drawable.ic_bar_flike;
            mImageViewArray[3] = R.drawable.ic_bar_fmeeting;
            mImageViewArray[4] = R.drawable.ic_bar_fcenter;

            fragmentArray = new Class[5];
            fragmentArray[0] = FragmentFNvHome.class;
            fragmentArray[1] = FragmentFNvProjectList.class;
            fragmentArray[2] = FragmentFNvProjectLike.class;
            fragmentArray[3] = FragmentFNvReviewMeeting2.class;
            fragmentArray[4] = FragmentFNvCenter.class;
        }
    }

    void initView() {

        //实例化TabHost对象，得到TabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Each tab's fragment is placed in the R.id.container view.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.container);

        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
            mTabHost.getTabWidget().setDividerDrawable(null);
        }
    }

    //给Tab按钮设置图标和文字
    private View getTabItemView(int index) {
        // Keeps the rendered view, so tabs[index] refers to the view shown for that tab.
        tabs[index] = new TabMenuView(this);
        tabs[index].render(mTextviewArray[index], mImageViewArray[index]);
        return tabs[index].getView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangedEvent(final TabChangedEvent event) {
        // Events whose index is tabs.length or more are dropped; a valid switch is applied 100 ms
        // later through mHandler.
        if (mTabHost != null && event.index < tabs.length) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabHost.setCurrentTab(event.index);
                }
            }, 100);
        }
    }

    /**
     * 响应推送的活动入口
     */
    public static void displayFromPush(Context context, final String message) {
        // Pops the current top activity, then starts MainActivity with the raw message in the
        // "push" extra, which onCreate or onNewIntent reads.
        ActivityManager.getScreenManager().popTopActivity();

        Intent i = new Intent(context, MainActivity.class);
        // Android requires this flag when the context is not an Activity, such as a receiver or
        // the application.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("push", message);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
