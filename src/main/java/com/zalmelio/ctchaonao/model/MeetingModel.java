/*
 * Read-only data for one meeting: logo, name, description and city, review status and schedule,
 * and financing figures. There are no setters, so the fields are filled only from within this
 * package or by parsing that sets fields through reflection.
 */
package com.zalmelio.ctchaonao.model;

public class MeetingModel {
    String logo;
    String name;
    String description;
    String city;
    int reviewStatus;//0 协商过程中 1 即将进行 2 直播中 3 已结束 4 取消评审
    int valuation;
    int amountFinanced;
    int shareTransferRatio;
    String codeValue;
    int codeId;
    long reviewDate;//ms since epoch
    /**
     * reviewTime is kept as text beside the numeric reviewDate, and nothing here keeps the two in
     * step.
     */
    String reviewTime;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public int getValuation() {
        return valuation;
    }

    public int getAmountFinanced() {
        return amountFinanced;
    }

    public int getShareTransferRatio() {
        return shareTransferRatio;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public int getCodeId() {
        return codeId;
    }

    public long getReviewDate() {
        return reviewDate;
    }

    public String getReviewTime() {
        return reviewTime;
    }
}
