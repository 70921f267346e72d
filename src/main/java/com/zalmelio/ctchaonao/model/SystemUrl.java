/*
 * Holds eleven independent string settings, each with its own getter and setter and no logic
 * linking them. Every field starts as null and stays null until its setter is called, so readers
 * must handle missing values field by field.
 */
package com.zalmelio.ctchaonao.model;

public class SystemUrl {
    /**
     * These founder and investor fields are stored as plain strings; the class does not combine
     * them with pagedomain or appdomain.
     */
    String founderBizSetting;
    String founderBizTest;
    String founderHome;
    String guideHome;
    String investorHome;
    String investorProject;
    String investorProjectLike;
    /**
     * The lowercase m in Reviewmeeting carries into the accessor names getInvestorReviewmeeting
     * and setInvestorReviewmeeting.
     */
    String investorReviewmeeting;
    String investorUcenterHome;
    /**
     * pagedomain and appdomain are fully lowercase, so their accessors are getPagedomain and
     * getAppdomain rather than getPageDomain or getAppDomain. Any code that reaches them by
     * property name must match this spelling.
     */
    String pagedomain;
    String appdomain;
    public String getFounderBizSetting() {
        return founderBizSetting;
    }
    public void setFounderBizSetting(String founderBizSetting) {
        this.founderBizSetting = founderBizSetting;
    }
    public String getFounderBizTest() {
        return founderBizTest;
    }
    public void setFounderBizTest(String founderBizTest) {
        this.founderBizTest = founderBizTest;
    }
    public String getFounderHome() {
        return founderHome;
    }
    public void setFounderHome(String founderHome) {
        this.founderHome = founderHome;
    }
    public String getGuideHome() {
        return guideHome;
    }
    public void setGuideHome(String guideHome) {
        this.guideHome = guideHome;
    }
    public String getInvestorHome() {
        return investorHome;
    }
    public void setInvestorHome(String investorHome) {
        this.investorHome = investorHome;
    }
    public String getInvestorProject() {
        return investorProject;
    }
    public void setInvestorProject(String investorProject) {
        this.investorProject = investorProject;
    }
    public String getInvestorProjectLike() {
        return investorProjectLike;
    }
    public void setInvestorProjectLike(String investorProjectLike) {
        this.investorProjectLike = investorProjectLike;
    }
    public String getInvestorReviewmeeting() {
        return investorReviewmeeting;
    }
    public void setInvestorReviewmeeting(String investorReviewmeeting) {
        this.investorReviewmeeting = investorReviewmeeting;
    }
    public String getInvestorUcenterHome() {
        return investorUcenterHome;
    }
    public void setInvestorUcenterHome(String investorUcenterHome) {
        this.investorUcenterHome = investorUcenterHome;
    }
    public String getPagedomain() {
        return pagedomain;
    }
    public void setPagedomain(String pagedomain) {
        this.pagedomain = pagedomain;
    }
    public String getAppdomain() {
        return appdomain;
    }
    public void setAppdomain(String appdomain) {
        this.appdomain = appdomain;
    }

}
