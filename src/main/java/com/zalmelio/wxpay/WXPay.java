/*
 * Sends a WeChat payment request: the constructor creates and registers the API object, and pay
 * copies the order fields from WXPayInfo into one reused PayReq before sendReq hands it to WeChat.
 */
package com.zalmelio.wxpay;

import android.content.Context;

import com.zalmelio.wxpay.model.WXPayInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 * */
public class WXPay
{
    Context context;
    final IWXAPI msgApi;
    WXPayInfo wxPayInfo;
    PayReq req;

    public WXPay(Context context)
    {
        this.context = context;
        this.msgApi = WXAPIFactory.createWXAPI(this.context, null);
        this.req = new PayReq();
        this.msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * genPayReq must run before sendPayReq because the request is filled from the stored info.
     * Each call overwrites the same PayReq, so only the latest order's fields are sent.
     */
    public void pay(WXPayInfo api)
    {
        this.wxPayInfo = api;
        genPayReq();
        sendPayReq();
    }

    private void genPayReq()
    {
        this.req.appId = this.wxPayInfo.getAppid();
        this.req.partnerId = this.wxPayInfo.getPartnerid();
        this.req.prepayId = this.wxPayInfo.getPrepayid();
        this.req.packageValue = this.wxPayInfo.getPackageX();
        this.req.nonceStr = this.wxPayInfo.getNoncestr();
        this.req.timeStamp = this.wxPayInfo.getTimestamp();
        this.req.sign = this.wxPayInfo.getSign();
    }

    private void sendPayReq()
    {
        this.msgApi.registerApp("YOUR_WX_APP_ID");
        this.msgApi.sendReq(this.req);
    }

}
