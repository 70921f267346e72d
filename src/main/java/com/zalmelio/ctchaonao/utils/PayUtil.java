/*
 * Fetches payment info for a coupon and vendor through Api.getWxPayInfo and, on success, passes it
 * to a new WXPay built on the same context.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.Context;

import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.wxpay.WXPay;
import com.zalmelio.wxpay.model.WXPayInfo;

public class PayUtil {
    public static void wxPay(String couponid, String venderid, final Context context) {
        Api.getWxPayInfo(couponid, venderid, new NSCallback.NSTokenCallback<WXPayInfo>(context, WXPayInfo.class, true, "正在获取支付信息") {
            @Override
            public void onSuccess(WXPayInfo wxPayInfo) {
                // Failure isn't overridden, so NSTokenCallback's own handling applies.
                new WXPay(context).pay(wxPayInfo);
            }
        });
    }
}
