/*
 * Carries two int counts, reportCount and reviewMeetingCount. Both start at 0 and are replaced
 * outright by their setters, with no check for negative values.
 */
package com.zalmelio.ctchaonao.model;

public class FNvListModel {
    int reportCount;
    int reviewMeetingCount;
    public int getReportCount() {
        return reportCount;
    }
    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }
    public int getReviewMeetingCount() {
        return reviewMeetingCount;
    }
    public void setReviewMeetingCount(int reviewMeetingCount) {
        this.reviewMeetingCount = reviewMeetingCount;
    }

}
