package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served here). This is
 * billing: no payment is ever made. The API it creates records the registered app id and the
 * last PayReq, and every request is answered unpaid ({@link #ERR_USER_CANCEL}) unless a test
 * itself calls {@link #setAnswer(int)}.
 */
public class WXAPIFactory {

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private static int answer = ERR_USER_CANCEL;
    private static String registeredAppId;
    private static PayReq lastPayReq;
    private static Integer lastErrCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastPayReq = req;
                lastErrCode = answer;
                return true;
            }
        };
    }

    /** For tests only: the errCode later requests are answered with (default ERR_USER_CANCEL). */
    public static void setAnswer(int errCode) {
        answer = errCode;
    }

    /** For tests only: forgets the recorded calls and answers unpaid again. */
    public static void reset() {
        answer = ERR_USER_CANCEL;
        registeredAppId = null;
        lastPayReq = null;
        lastErrCode = null;
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    /** The last request sent, or null when none was sent. */
    public static PayReq getLastPayReq() {
        return lastPayReq;
    }

    /** The answer to the last request, or null when none was sent. */
    public static Integer getLastErrCode() {
        return lastErrCode;
    }
}
