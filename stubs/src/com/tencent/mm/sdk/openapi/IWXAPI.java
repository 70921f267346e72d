package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (not served here); see
 * WXAPIFactory for what the stand-in does with the calls.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
