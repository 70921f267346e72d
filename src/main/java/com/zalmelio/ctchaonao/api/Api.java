/*
 * Static client calls for the app's HTTP endpoints, each of which fixes a relative path and
 * optionally fills a string-to-string parameter map. It passes these with the caller's callback to
 * the inherited get, post or postJson helper, and results come back through a callback typed by
 * the expected model. Ids and indices that belong in the path are concatenated into the URL, while
 * paging values, ids and flags travel as string parameters. Only createVideo returns the NSRequest
 * it gets from post; the rest return nothing.
 */
package com.zalmelio.ctchaonao.api;

import android.content.Context;

import com.zalmelio.ctchaonao.model.CPosition;
import com.zalmelio.ctchaonao.model.Common;
import com.zalmelio.ctchaonao.model.Detect;
import com.zalmelio.ctchaonao.model.FNvListModel;
import com.zalmelio.ctchaonao.model.HomeBanner;
import com.zalmelio.ctchaonao.model.HomePage;
import com.zalmelio.ctchaonao.model.MeetingModel;
import com.zalmelio.ctchaonao.model.MsgModel;
import com.zalmelio.ctchaonao.model.PushSet;
import com.zalmelio.ctchaonao.model.Question;
import com.zalmelio.ctchaonao.model.ReportModel;
import com.zalmelio.ctchaonao.model.ShareData;
import com.zalmelio.ctchaonao.model.SpecialModel;
import com.zalmelio.ctchaonao.model.SystemUrl;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.model.UserInfo;
import com.zalmelio.ctchaonao.model.Version;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.net.NSHttpClent;
import com.zalmelio.ctchaonao.net.NSRequest;
import com.zalmelio.ctchaonao.utils.ManifestUtil;
import com.zalmelio.ctchaonao.utils.VersionManager;
import com.zalmelio.wxpay.model.WXPayInfo;

import java.util.HashMap;
import java.util.Map;

public class Api extends NSHttpClent {

    /**
     * The interview code and question id go into the path, so codeId 12 and qid 3 give
     * /interviews/12/videos/3/create, while the video URL travels as a post parameter. The
     * returned NSRequest is the only request handle any method in this class hands back.
     */
    public static NSRequest createVideo(int codeId, int qid, String videoUrl, NSCallback.NSTokenCallback<String> callback) {
        Map<String, String> pamas = new HashMap<String, String>();
        pamas.put("videoUrl", videoUrl);
        String url = "/interviews/" + codeId + "/videos/" + qid + "/create";
        return post(url, pamas, callback);
    }

    /**
     * Sends no parameter map; only the interview code in the path varies.
     */
    public static void getLatestQuestion(int codeId, NSCallback.NSTokenCallback<Question> callback) {
        String url = "/interviews/" + codeId + "/videos/latest";
        get(url, null, callback);
    }

    /**
     * Here the second path segment is a question index, so codeId 12 and index 0 give
     * /interviews/12/videos/0.
     */
    public static void getQuestion(int codeId, int index, NSCallback.NSTokenCallback<Question> callback) {
        String url = "/interviews/" + codeId + "/videos/" + index;
        get(url, null, callback);
    }

    /**
     * Takes a plain NSCallback rather than an NSTokenCallback, as do the version check, system
     * URL, login, registration and verification-code calls.
     */
    public static void getQuestionList(NSCallback<Question> callback) {
        String url = "/interviews/questions";
        get(url, null, callback);
    }

    /**
     * Both ids arrive as strings and are sent unchanged as parameters.
     */
    public static void getWxPayInfo(String id, String codeId, NSCallback.NSTokenCallback<WXPayInfo> callback) {
        String url = "/payment/weixin/app";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("id", id);
        pamas.put("codeId", codeId);
        get(url, pamas, callback);
    }


    public static void getMyCode(NSCallback.NSTokenCallback<Detect> callback) {
        String url = "/codes/getmycode";
        get(url, null, callback);
    }

    public static void getCode(NSCallback.NSTokenCallback<Integer> callback) {
        String url = "/codes/getcode";
        get(url, null, callback);
    }

    public static void appUpdate(NSCallback<Version> callback) {
        String url = "/system/version/check";
        get(url, null, callback);
    }

    public static void getSystemUrl(NSCallback<SystemUrl> callback) {
        String url = "/system/synchro";
        get(url, null, callback);
    }

    public static void getFHomeInfo(NSCallback.NSTokenCallback<FNvListModel> callback) {
        String url = "/homepage/info";
        get(url, null, callback);
    }

    /**
     * Posts the app version, the channel value read by ManifestUtil, and a fixed _o value.
     */
    public static void clientChannel(Context context, NSCallback.NSTokenCallback<Common> callback) {
        String url = "/system/client/channel";
        Map<String, String> pamas = new HashMap<String, String>();
        pamas.put("_o", "2");
        // The version is turned into a string by concatenation before it goes into the map.
        pamas.put("_v", VersionManager.getAppVersion(context) + "");
        pamas.put("channel", ManifestUtil.getUmengChannel(context));
        post(url, pamas, callback);
    }

    public static void homepageBanner(NSCallback.NSTokenCallback<HomeBanner> callback) {
        String url = "/homepage/banner";
        get(url, null, callback);
    }

    public static void companyPosition(String codeId, NSCallback.NSTokenCallback<CPosition> callback) {
        String url = "/company/position";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("codeId", codeId);
        get(url, pamas, callback);
    }

    /**
     * Login and the other account calls below send their map through postJson rather than post.
     */
    public static void login(String account, String password, NSCallback<User> callback) {
        String url = "/users/login";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("account", account);
        pamas.put("password", password);
        postJson(url, pamas, callback);
    }

    /**
     * All four values, utype included, are strings passed through as given.
     */
    public static void register(String phone, String password, String code,String utype, NSCallback<User> callback) {
        String url = "/users/register/phone";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("phone", phone);
        pamas.put("password", password);
        pamas.put("code", code);
        pamas.put("utype",utype);
        postJson(url, pamas, callback);
    }

    /**
     * Sends a phone number and code in place of the password used by login.
     */
    public static void quickLogin(String phone, String code,String utype, NSCallback<User> callback) {
        String url = "/users/login/fast";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("phone", phone);
        pamas.put("code", code);
        pamas.put("utype", utype);
        postJson(url, pamas, callback);
    }
    public static void quickVerifycode(String phone,NSCallback<String> callback) {
        String url = "/users/verifycode";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("phone", phone);
        postJson(url, pamas, callback);
    }

    public static void getVCode(String phone, NSCallback<String> callback) {
        String url = "/users/getphonetoken";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("phone", phone);
        postJson(url, pamas, callback);
    }

    public static void getHomepageData(NSCallback.NSTokenCallback<HomePage> callback) {
        String url = "/homepage/data";
        get(url, null, callback);
    }

    public static void getShareData(String codeId, NSCallback.NSTokenCallback<ShareData> callback) {
        String url = "/share/company/name";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("codeId", codeId);
        get(url, pamas, callback);
    }

    /**
     * Passes an empty map where other parameterless calls pass null; getMsg, getPushSet and
     * getEidtPassCode do the same.
     */
    public static void getFUserInfo(NSCallback.NSTokenCallback<UserInfo> callback) {
        String url = "/user/info/get";
        Map<String, String> pamas = new HashMap<>();
        get(url, pamas, callback);
    }

    /**
     * Paging values are sent as decimal strings, so start 20 and size 10 become "20" and "10".
     * getInvestorproject and getReviewList build the same two parameters.
     */
    public static void getReportList(int start, int size, NSCallback.NSTokenCallback<ReportModel> callback) {
        String url = "/report/list";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("start", start + "");
        pamas.put("size", size + "");
        get(url, pamas, callback);
    }

    /**
     * Adds the album type as a third string parameter next to the paging pair.
     */
    public static void getSpecialModelList(int start, int size,int type,NSCallback.NSTokenCallback<SpecialModel> callback) {
        String url = "/albums";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("start", start + "");
        pamas.put("size", size + "");
        pamas.put("type", type + "");
        get(url, pamas, callback);
    }

    public static void getInvestorproject(int start, int size, NSCallback.NSTokenCallback<ReportModel> callback) {
        String url = "/report/investorproject";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("start", start + "");
        pamas.put("size", size + "");
        get(url, pamas, callback);
    }

    public static void getReviewList(int start, int size, NSCallback.NSTokenCallback<MeetingModel> callback) {
        String url = "/review/list";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("start", start + "");
        pamas.put("size", size + "");
        get(url, pamas, callback);
    }

    /**
     * The + "" concatenation leaves codeId as it is but sends a null as the four-letter text null;
     * feedback and editPass treat their strings the same way.
     */
    public static void getReviewDetails(String codeId, NSCallback.NSTokenCallback<MeetingModel> callback) {
        String url = "/review/detail";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("codeId", codeId + "");
        get(url, pamas, callback);
    }

    public static void feedback(String desc, NSCallback.NSTokenCallback<String> callback) {
        String url = "/system/opinions";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("desc", desc + "");
        post(url, pamas, callback);
    }

    public static void getMsg(NSCallback.NSTokenCallback<MsgModel> callback) {
        String url = "/messages/list";
        Map<String, String> pamas = new HashMap<>();
        get(url, pamas, callback);
    }

    public static void getPushSet(NSCallback.NSTokenCallback<PushSet> callback) {
        String url = "/messages/getconfig";
        Map<String, String> pamas = new HashMap<>();
        get(url, pamas, callback);
    }

    /**
     * The flag is sent as the text true or false.
     */
    public static void pushSet(boolean type, NSCallback.NSTokenCallback<String> callback) {
        String url = "/messages/setting";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("type", type + "");
        post(url, pamas, callback);
    }

    /**
     * All three values go through postJson, and a null argument is sent as the text null.
     */
    public static void editPass(String oldPassword, String newPassword, String code,NSCallback.NSTokenCallback<String> callback) {
        String url = "/users/modify/password";
        Map<String, String> pamas = new HashMap<>();
        pamas.put("oldPassword", oldPassword + "");
        pamas.put("newPassword", newPassword + "");
        pamas.put("code", code + "");
        postJson(url, pamas, callback);
    }


    public static void getEidtPassCode(NSCallback.NSTokenCallback<String> callback) {
        String url = "/users/getverifycode";
        Map<String, String> pamas = new HashMap<>();
        get(url, pamas, callback);
    }
}
