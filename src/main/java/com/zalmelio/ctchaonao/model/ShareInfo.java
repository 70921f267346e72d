/*
 * Holds eight strings in two parallel groups of four, suffixed _f and _t. Each field has a getter
 * and setter whose names keep the suffix, such as getImgUrl_f. The groups are independent: setting
 * one group's fields leaves the other's untouched, and all fields start as null.
 */
package com.zalmelio.ctchaonao.model;

public class ShareInfo {
    String descContent_f;
    String imgUrl_f;
    String lineLink_f;
    String shareTitle_f;
    /**
     * This second group mirrors the first field by field, so a caller that fills only the _f set
     * will read null from every _t getter.
     */
    String descContent_t;
    String imgUrl_t;
    String lineLink_t;
    String shareTitle_t;
    public String getImgUrl_f() {
        return imgUrl_f;
    }
    public void setImgUrl_f(String imgUrl_f) {
        this.imgUrl_f = imgUrl_f;
    }
    public String getLineLink_f() {
        return lineLink_f;
    }
    public void setLineLink_f(String lineLink_f) {
        this.lineLink_f = lineLink_f;
    }
    public String getShareTitle_f() {
        return shareTitle_f;
    }
    public void setShareTitle_f(String shareTitle_f) {
        this.shareTitle_f = shareTitle_f;
    }
    public String getDescContent_f() {
        return descContent_f;
    }
    public void setDescContent_f(String descContent_f) {
        this.descContent_f = descContent_f;
    }
    public String getImgUrl_t() {
        return imgUrl_t;
    }
    public void setImgUrl_t(String imgUrl_t) {
        this.imgUrl_t = imgUrl_t;
    }
    public String getLineLink_t() {
        return lineLink_t;
    }
    public void setLineLink_t(String lineLink_t) {
        this.lineLink_t = lineLink_t;
    }
    public String getShareTitle_t() {
        return shareTitle_t;
    }
    public void setShareTitle_t(String shareTitle_t) {
        this.shareTitle_t = shareTitle_t;
    }
    public String getDescContent_t() {
        return descContent_t;
    }
    public void setDescContent_t(String descContent_t) {
        this.descContent_t = descContent_t;
    }


}
