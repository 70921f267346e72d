/*
 * Holds a flat set of int, String and boolean values with no logic between them: a uid, a step, an
 * overall status, and separate status and progress fields for several sections. Each value has
 * exactly one getter and one setter. Setters store values as given, with no range or consistency
 * checks, so whatever code fills the object decides what the numbers mean.
 */
package com.zalmelio.ctchaonao.model;

public class Detect {
    int basicInfoProgress;
    int basicInfoStatus;
    int codeId;
    /**
     * This is the only reference-typed field here, so it stays null until setCodeValue is called,
     * while the int fields start at 0.
     */
    String codeValue;
    int financingInfoStatus;
    int productInfoStatus;
    int status;
    int step;
    int teamInfoStatus;
    int testType;
    /**
     * This is a primitive int, so an unset uid reads as 0, the same as a stored 0.
     */
    int uid;
    /**
     * The class does not relate this value to videoProgress, so callers must keep any bound
     * between the two.
     */
    int videoMaxIndex;
    int videoProgress;
    /**
     * This is a primitive boolean, so it defaults to false. Its getter follows the JavaBeans
     * is-prefix form for primitive booleans, isVideoStatus, rather than a get prefix.
     */
    boolean videoStatus;
    int reportType;

    public int getBasicInfoProgress() {
        return basicInfoProgress;
    }

    public void setBasicInfoProgress(int basicInfoProgress) {
        this.basicInfoProgress = basicInfoProgress;
    }

    public int getBasicInfoStatus() {
        return basicInfoStatus;
    }

    public void setBasicInfoStatus(int basicInfoStatus) {
        this.basicInfoStatus = basicInfoStatus;
    }

    public int getCodeId() {
        return codeId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public int getFinancingInfoStatus() {
        return financingInfoStatus;
    }

    public void setFinancingInfoStatus(int financingInfoStatus) {
        this.financingInfoStatus = financingInfoStatus;
    }

    public int getProductInfoStatus() {
        return productInfoStatus;
    }

    public void setProductInfoStatus(int productInfoStatus) {
        this.productInfoStatus = productInfoStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTeamInfoStatus() {
        return teamInfoStatus;
    }

    public void setTeamInfoStatus(int teamInfoStatus) {
        this.teamInfoStatus = teamInfoStatus;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVideoMaxIndex() {
        return videoMaxIndex;
    }

    public void setVideoMaxIndex(int videoMaxIndex) {
        this.videoMaxIndex = videoMaxIndex;
    }

    public int getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        this.videoProgress = videoProgress;
    }

    public boolean isVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(boolean videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
