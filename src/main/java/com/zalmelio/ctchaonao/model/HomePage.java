/*
 * Holds a mix of counts, flags and strings as independent fields, each with one getter and one
 * setter and no derived values. The primitive fields start at 0 or false, while bpCode, bpUrl and
 * the boxed bpReportStatus start at null.
 */
package com.zalmelio.ctchaonao.model;

public class HomePage {
    int bpNum;
    int enterpriseNum;
    int investorNum;
    /**
     * This is a primitive boolean with an is-prefixed getter, unlike bpReportStatus below, which
     * is boxed.
     */
    boolean reportStatus;
    int testNum;
    int vcNum;
    boolean videoStatus;
    /**
     * This and financingStatus are int status fields that accept any int; the class defines no
     * named values for them.
     */
    int bpStatus;
    int financingStatus;
    int focusCount; //关注个数
    String bpCode;
    /**
     * This is a boxed Boolean, so it has three states: true, false, and null when never set. Its
     * getter is getBpReportStatus, and unboxing a null value, as in if (getBpReportStatus()),
     * throws NullPointerException.
     */
    Boolean bpReportStatus;
    String bpUrl;
    public int getBpNum() {
        return bpNum;
    }
    public void setBpNum(int bpNum) {
        this.bpNum = bpNum;
    }
    public int getEnterpriseNum() {
        return enterpriseNum;
    }
    public void setEnterpriseNum(int enterpriseNum) {
        this.enterpriseNum = enterpriseNum;
    }
    public int getInvestorNum() {
        return investorNum;
    }
    public void setInvestorNum(int investorNum) {
        this.investorNum = investorNum;
    }
    public boolean isReportStatus() {
        return reportStatus;
    }
    public void setReportStatus(boolean reportStatus) {
        this.reportStatus = reportStatus;
    }
    public int getTestNum() {
        return testNum;
    }
    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }
    public int getVcNum() {
        return vcNum;
    }
    public void setVcNum(int vcNum) {
        this.vcNum = vcNum;
    }
    public boolean isVideoStatus() {
        return videoStatus;
    }
    public void setVideoStatus(boolean videoStatus) {
        this.videoStatus = videoStatus;
    }
    public int getBpStatus() {
        return bpStatus;
    }
    public void setBpStatus(int bpStatus) {
        this.bpStatus = bpStatus;
    }
    public int getFinancingStatus() {
        return financingStatus;
    }
    public void setFinancingStatus(int financingStatus) {
        this.financingStatus = financingStatus;
    }
    public int getFocusCount() {
        return focusCount;
    }
    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }
    public String getBpCode() {
        return bpCode;
    }
    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }
    public Boolean getBpReportStatus() {
        return bpReportStatus;
    }
    public void setBpReportStatus(Boolean bpReportStatus) {
        this.bpReportStatus = bpReportStatus;
    }
    public String getBpUrl() {
        return bpUrl;
    }
    public void setBpUrl(String bpUrl) {
        this.bpUrl = bpUrl;
    }



}
