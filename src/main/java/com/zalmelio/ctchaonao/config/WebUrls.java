/*
 * Supplies the web page URLs the app opens: one shared instance picks a base host from
 * Constants.DEBUG, then Constants.PREVIEW, then production. Most getters append a fixed path to
 * WEB_URL on every call, so a later setWEB_URL changes all of them. Getters with a matching setter
 * return the value that was set when it is non-empty, and otherwise their path built on WEB_URL.
 * APP_DOMAIN is chosen the same way, but no page getter uses it.
 */
package com.zalmelio.ctchaonao.config;

import android.text.TextUtils;

import com.zalmelio.ctchaonao.Constants;

public class WebUrls {
    private WebUrls() {
    }

    private static WebUrls current;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so a URL set
     * through one caller is seen by every other caller.
     */
    public synchronized static WebUrls instance() {
        if (current == null) {
            synchronized (WebUrls.class) {
                if (current == null) {
                    current = new WebUrls();
                }
            }
        }
        return current;
    }


    /**
     * DEBUG wins over PREVIEW, so DEBUG true with PREVIEW true still selects the QA host; with
     * both false the production host is used.
     */
    private String WEB_URL = Constants.DEBUG ? "https://qa.portal.example" : (Constants.PREVIEW ? "https://staging.portal.example" : "https://portal.example");
    /**
     * Uses the same flag order as WEB_URL, but for a second host that is read only through
     * getAPP_DOMAIN.
     */
    private String APP_DOMAIN = Constants.DEBUG ? "https://qa.portal2.example" : (Constants.PREVIEW ? "https://staging.portal2.example" : "https://portal2.example");


    /**
     * Override slots: a getter that checks one of these returns it when it is non-empty, and
     * otherwise returns its default built on WEB_URL.
     */
    private String URL_WebHome;
    private String URL_TestHome;
    private String URL_BP;
    private String URL_NewReport;
    private String URL_Set;
    private String URL_ReportList;
    private String URL_Guide;
    private String URL_ChangePass;
    private String URL_MenuList;

    private String URL_IndustryStart;
    private String URL_IndustryReport;

    private String URL_TeamStart;
    private String URL_TeamReport;

    private String URL_ProductStart;
    private String URL_ProductReport;

    private String URL_FoundersStart;
    private String URL_FoundersReport;


    private String URL_FHome;
    private String URL_FProjectLike;
    private String URL_FProjectList;
    private String URL_FProjectReviewMeeting;
    private String URL_FCenter;
    private String URL_FounderData;

    private String URL_UCenterSetting;
    private String URL_UCenterFeedback;
    private String URL_UCenterInformation;
    private String URL_UCenterLike;
    private String URL_UCenterMsgList;


    public void setURL_TestHome(String URL_TestHome) {
        this.URL_TestHome = URL_TestHome;
    }

    public void setURL_Set(String URL_Set) {
        this.URL_Set = URL_Set;
    }

    public void setURL_WebHome(String URL_WebHome) {
        this.URL_WebHome = URL_WebHome;
    }

    public void setURL_Guide(String URL_Guide) {
        this.URL_Guide = URL_Guide;
    }

    public void setURL_FHome(String URL_FHome) {
        this.URL_FHome = URL_FHome;
    }

    public void setURL_FProjectLike(String URL_FProjectLike) {
        this.URL_FProjectLike = URL_FProjectLike;
    }

    public void setURL_FProjectList(String URL_FProjectList) {
        this.URL_FProjectList = URL_FProjectList;
    }

    public void setURL_FProjectReviewMeeting(String URL_FProjectReviewMeeting) {
        this.URL_FProjectReviewMeeting = URL_FProjectReviewMeeting;
    }

    public void setURL_FCenter(String URL_FCenter) {
        this.URL_FCenter = URL_FCenter;
    }

    /**
     * The derived getters concatenate on each call, so a new base takes effect at once; an
     * override already set is left unchanged.
     */
    public void setWEB_URL(String WEB_URL) {
        this.WEB_URL = WEB_URL;
    }

    public String getWEB_URL() {
        return WEB_URL;
    }


    public String getAPP_DOMAIN() {
        return APP_DOMAIN;
    }

    public void setAPP_DOMAIN(String APP_DOMAIN) {
        this.APP_DOMAIN = APP_DOMAIN;
    }

    public String getURL_WebHome() {
        // TextUtils.isEmpty treats null and "" alike, so an unset or blank override falls back to
        // the bare base URL with no path added.
        return !TextUtils.isEmpty(URL_WebHome)?URL_WebHome:WEB_URL;
    }

    public String getURL_TestHome() {
        // With no override, a base of B yields B + "/bizTestHome"; a non-empty override is
        // returned as is and ignores the base.
        return  !TextUtils.isEmpty(URL_TestHome)?URL_TestHome:WEB_URL + "/bizTestHome";
    }

    public String getURL_BP() {
        // Some paths end in a slash (this one, newReport, menuList and the report pages) and
        // others do not, so text appended by a caller lands directly after the slash.
        return WEB_URL + "/bp/";
    }

    public String getURL_NewReport() {
        return WEB_URL + "/newReport/";
    }

    public String getURL_Set() {
        return !TextUtils.isEmpty(URL_Set)?URL_Set:WEB_URL + "/bizSetting";
    }

    public String getURL_ReportList() {
        return WEB_URL + "/tzrReportList";
    }

    public String getURL_Guide() {
        return !TextUtils.isEmpty(URL_Guide)?URL_Guide:WEB_URL + "/guideHome";
    }

    public String getURL_ChangePass() {
        return WEB_URL + "/bizChangePassword";
    }

    public String getURL_MenuList() {
        return WEB_URL + "/menuList/";
    }

    public String getURL_IndustryStart() {
        return WEB_URL + "/industryStart";
    }

    public String getURL_IndustryReport() {
        return WEB_URL + "/industryReport/";
    }

    public String getURL_TeamStart() {
        return WEB_URL + "/teamStart";
    }

    public String getURL_TeamReport() {
        return WEB_URL + "/teamReport/";
    }

    public String getURL_ProductStart() {
        return WEB_URL + "/productStart";
    }

    public String getURL_ProductReport() {
        return WEB_URL + "/productReport/";
    }

    public String getURL_FoundersStart() {
        return WEB_URL + "/foundersStart";
    }

    public String getURL_FoundersReport() {
        return WEB_URL + "/foundersReport/";
    }

    public String getURL_FHome() {
        // Each founder page getter uses the same override-or-default rule as the home page getter.
        return !TextUtils.isEmpty(URL_FHome)?URL_FHome:WEB_URL + "/founderHome";
    }

    public String getURL_FProjectLike() {
        return  !TextUtils.isEmpty(URL_FProjectLike)?URL_FProjectLike:WEB_URL + "/projectLike";
    }

    public String getURL_FProjectList() {
        return !TextUtils.isEmpty(URL_FProjectList)?URL_FProjectList:WEB_URL + "/projectList";
    }

    public String getURL_FProjectReviewMeeting() {
        return !TextUtils.isEmpty(URL_FProjectReviewMeeting)?URL_FProjectReviewMeeting:WEB_URL + "/reviewMeeting";
    }

    public String getURL_FCenter() {
        return !TextUtils.isEmpty(URL_FCenter)?URL_FCenter:WEB_URL + "/UCenterHome";
    }

    /**
     * From here on the getters have no override and always derive from the current WEB_URL.
     */
    public String getURL_FounderData() {
        return WEB_URL + "/founderData";
    }

    public String getURL_UCenterSetting() {
        return WEB_URL + "/uCenterSetting";
    }

    public String getURL_UCenterFeedback() {
        return WEB_URL + "/uCenterFeedback";
    }

    public String getURL_UCenterInformation() {
        return WEB_URL + "/uCenterInformation";
    }

    public String getURL_UCenterLike() {
        return WEB_URL + "/uCenterLike";
    }

    public String getURL_UCenterMsgList() {
        return WEB_URL + "/uCenterMsgList";
    }
}
