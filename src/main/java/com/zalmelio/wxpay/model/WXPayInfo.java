/*
 * Holds the signed payment fields the server returns, filled by Gson from JSON whose keys match
 * the field names. The class offers getters only; its package-private fields are set by Gson
 * through reflection.
 */
package com.zalmelio.wxpay.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters for a WeChat PayReq. "package" is a Java keyword, so that key maps to
 * packageX.
 */
public class WXPayInfo {
    String appid;
    String partnerid;
    String prepayid;
    @SerializedName("package")
    String packageX;
    String noncestr;
    /**
     * The timestamp is held as text rather than a number, so it is passed on unchanged.
     */
    String timestamp;
    String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
