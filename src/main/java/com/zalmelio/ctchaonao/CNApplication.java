/*
 * Holds the process-wide application state. onCreate reads the debug flags, publishes the
 * singleton, and loads the stored session and cached system URLs. It then sets up the helper
 * library, networking, analytics and JPush, registers the current push alias and tags, and fetches
 * fresh URLs from the server. The login flow calls appHome to store a user and route to the right
 * first screen, and logout clears the session and restarts at the launcher. Both call syncJPush
 * after changing the session, so the push alias and tags follow whoever is logged in.
 */
package com.zalmelio.ctchaonao;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lib.AppLib;
import com.lib.activity.ActivityManager;
import com.zalmelio.ctchaonao.activity.LancherActivity;
import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.Common;
import com.zalmelio.ctchaonao.model.SystemUrl;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.net.NSRequestManager;
import com.zalmelio.ctchaonao.utils.NotificationUtil;
import com.zalmelio.ctchaonao.utils.VersionManager;
import com.zalmelio.ctchaonao.webapp.ZMWebActivity;
import com.zalmelio.ctchaonao.webapp.ZMWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.HashSet;
import java.util.Set;

public class CNApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null until then, and the static isLogin depends on
     * it.
     */
    private static CNApplication app;
    private Session session = null;

    public static CNApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first because later steps in onCreate read Constants.DEBUG or Constants.PREVIEW,
        // which this call sets from string resources.
        initDebug();
        // Must be set before syncJPush, because setCommonTags passes app to VersionManager and
        // isLogin reaches the session through getInstance.
        app = this;

        session = Session.load();
        // Applies URLs cached by an earlier run right away; syncSystemUrl at the end of onCreate
        // may replace them once the server answers.
        initSystemUrls();

        AppLib.init(this);
        AppLib.setDebug(Constants.DEBUG || Constants.PREVIEW);
        AppLib.initFileUtil("/CTChaoNao");

        NSRequestManager.init(this, Constants.BASE_URL);

        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(Constants.DEBUG);
        Log.LOG = Constants.DEBUG;

        JPushInterface.setDebugMode(Constants.DEBUG);
        JPushInterface.init(this);
        JPushInterface.setLatestNotificationNumber(this, 5);
        // Called after JPushInterface.init so the alias and tags of the stored session are
        // registered.
        syncJPush();

        syncSystemUrl();
    }

    private void initDebug() {
        Constants.initDebug(Boolean.parseBoolean(getString(R.string.debug)),
                Boolean.parseBoolean(getString(R.string.preview)));
    }

    private void setJpushNotificationStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND; //设置为铃声（ Notification.DEFAULT_SOUND）或者震动（ Notification.DEFAULT_VIBRATE）
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    private void setJpushNotificationStyle() {
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this, R.layout.view_jpusnotitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.layoutIconDrawable = R.drawable.icon;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    /**
     * Rebuilds the push alias and tag set from the current session; it has to be called again
     * after every change of logged-in user, as logout and appHome do.
     */
    public void syncJPush() {
        String alias = getAlias();
        Set<String> tags = new HashSet<>();
        tags = setCommonTags(tags);

        NotificationUtil.sync(this, alias, tags);
    }

    private String getAlias() {
        // With no stored user the id is 0, giving "_u_0", or "debug_u_0" when DEBUG is set; user
        // 42 gives "_u_42".
        String alias = "_u_" + getLoginUserId();
        if (Constants.DEBUG) {
            alias = "debug" + alias;
        }
        return alias;
    }

    /**
     * Adds to the given set and returns the same instance, so the caller's reassignment does not
     * change which set is used.
     */
    private Set<String> setCommonTags(Set<String> tags) {
        tags.add("_v_" + VersionManager.getAppVersion(app));
        tags.add("_o_2");
        if (Constants.DEBUG) {
            tags.add("debug");
        }

        // A non-empty token implies a stored user, so getLoginUser() is not null here. Any utype
        // other than 1 is tagged as an investor.
        if (isLogin()) {
            if (getLoginUser().getUtype() == 1) {
                tags.add("founder");
            }
            else {
                tags.add("investor");
            }
        }
        return tags;
    }

    private void syncSystemUrl() {
        // On success, stores the response and reapplies it only when it carries a non-empty page
        // domain, so an incomplete reply leaves the cached URLs in place.
        Api.getSystemUrl(new NSCallback<SystemUrl>(app, SystemUrl.class) {
            @Override
            public void onSuccess(SystemUrl object) {
                if (object != null && !TextUtils.isEmpty(object.getPagedomain())) {
                    session.saveSystemUrls(object);
                    initSystemUrls();
                }
            }
        });
    }

    // 应用程序退出
    public static void exit() {
        // Finishes every activity tracked by the helper library before ending the process.
        ActivityManager.getScreenManager().popAllActivity();
        System.exit(1);
    }

    public void logout(Context context) {
        // The session is cleared before syncJPush so the alias and tags are rebuilt from the
        // logged-out state instead of the departing user's.
        session.logout();
        syncJPush();

        ActivityManager.getScreenManager().popAllActivity();
        ZMWebView.cleanCache(context);
        context.startActivity(new Intent(context, LancherActivity.class));
    }

    public void appHome(Context context, User user) {
        // Stored first, so that syncJPush tags the new user as founder or investor.
        session.saveUser(user);
        syncJPush();
        Api.clientChannel(context, new NSCallback.NSTokenCallback<>(context, Common.class));

        // A type 2 user whose investStatus is neither 0 nor 4 is sent to the founder-data web page
        // instead of the main tabs. Status 1 uses the base URL, and any other status appends
        // status minus one, so status 3 gives ".../2".
        if (2 == user.getUtype()) {
            //投资人
            int investStatus = user.getInvestStatus();
            if (0 != investStatus && 4 != investStatus) {
                String url;
                if (1 == investStatus) {
                    url = WebUrls.instance().getURL_FounderData();
                } else {
                    url = WebUrls.instance().getURL_FounderData() + "/" + (investStatus - 1);
                }
                ZMWebActivity.displayAloneActivity(context, "超脑", url);
                // Clears the whole activity stack, whereas the MainActivity path below pops only
                // the top activity.
                ActivityManager.getScreenManager().popAllActivity();
                return;
            }
        }
        context.startActivity(new Intent(context, MainActivity.class));
        ActivityManager.getScreenManager().popTopActivity();
    }

    public User getLoginUser() {
        return session.getUser();
    }

    public void setUser(User user) {
        session.saveUser(user);
    }

    public void initSystemUrls() {
        // Only a stored entry with a non-empty page domain overrides the WebUrls values; the
        // remaining fields are then copied as they are, even when empty.
        SystemUrl system = session.getSystemUrls();
        if (system != null && !TextUtils.isEmpty(system.getPagedomain())) {
            WebUrls.instance().setWEB_URL(system.getPagedomain());
            WebUrls.instance().setAPP_DOMAIN(system.getAppdomain());
            WebUrls.instance().setURL_Set(system.getFounderBizSetting());
            WebUrls.instance().setURL_TestHome(system.getFounderBizTest());
            WebUrls.instance().setURL_WebHome(system.getFounderHome());
            WebUrls.instance().setURL_Guide(system.getGuideHome());
            WebUrls.instance().setURL_FHome(system.getInvestorHome());
            WebUrls.instance().setURL_FProjectList(system.getInvestorProject());
            WebUrls.instance().setURL_FProjectLike(system.getInvestorProjectLike());
            WebUrls.instance().setURL_FProjectReviewMeeting(system.getInvestorReviewmeeting());
            WebUrls.instance().setURL_FCenter(system.getInvestorUcenterHome());
        }
    }

    public int getLoginUserId() {
        User user = getLoginUser();
        // 0 stands for no stored user and ends up in the push alias.
        return (user != null) ? user.getId() : 0;
    }

    public String getToken() {
        String token = "";
        try {
            // With no stored user this call throws; the exception is caught and the empty string
            // is returned.
            token = getLoginUser().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Treats a null or empty token as logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getInstance().getToken());
    }
}
