package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's pay request com.tencent.mm.sdk.modelpay.PayReq (not served here):
 * the fields the app fills from the server's pay info.
 */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
