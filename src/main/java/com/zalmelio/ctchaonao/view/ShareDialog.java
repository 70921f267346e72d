/*
 * Shows a bottom share sheet and posts content to WeChat friends, WeChat Moments or QQ through the
 * Umeng social service. The constructor builds and shows the dialog at once. Each platform item
 * click goes through onClick to directShare, which dismisses the sheet, fills a platform-specific
 * content object from shareInfo and posts it with the listener given to setSnsPostListener.
 * setShareData must be called before the user picks a platform, since directShare reads shareInfo
 * directly.
 */
package com.zalmelio.ctchaonao.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.model.ShareInfo;
import com.umeng.UMConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareDialog implements View.OnClickListener {

    /**
     * Platform codes passed to directShare; each one selects the content class and the SHARE_MEDIA
     * target used there.
     */
    public static final int mPlatform_weixin = 1;
    public static final int mPlatform_weixincircle = 2;
    public static final int mPlatform_qq = 3;

    private AbstractActivity context;
    Dialog dialog;

    SocializeListeners.SnsPostListener mSnsPostListener;
    private SocializeListeners.SnsPostListener listener;
    private UMSocialService mController;
    ShareInfo shareInfo;

    public ShareDialog(AbstractActivity context) {
        this.context = context;
        // The controller comes from the shared UMConfig instance; directShare sets the media on it
        // and then posts with it.
        mController = UMConfig.getInstance().getUMSocialService();
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dlg_share, null);
        // ll_content is wired to the same handler as the cancel text, so a tap on it closes the
        // sheet without sharing.
        view.findViewById(R.id.ll_content).setOnClickListener(this);
        TextView iv_close = (TextView) view.findViewById(R.id.tv_cancle);
        LinearLayout item_weixin = (LinearLayout) view
                .findViewById(R.id.item_wechat);
        LinearLayout item_friends = (LinearLayout) view
                .findViewById(R.id.item_wxcircle);
        LinearLayout item_qq = (LinearLayout) view.findViewById(R.id.item_qq);

        item_weixin.setOnClickListener(this);
        item_friends.setOnClickListener(this);
        item_qq.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // The dialog is shown from the constructor, so creating a ShareDialog is enough to display
        // it; the setters only change what a later click will send.
        dialog = new Dialog(context, R.style.ShareDialogStyleBottom);
        dialog.setContentView(view);
        dialog.show();
    }

    public void setSnsPostListener(SocializeListeners.SnsPostListener l) {
        this.listener = l;
    }

    public void setShareData(ShareInfo info) {
        shareInfo = info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
            case R.id.ll_content:
                dialog.dismiss();
                break;
            case R.id.item_wechat:
                directShare(mPlatform_weixin);
                break;
            case R.id.item_wxcircle:
                directShare(mPlatform_weixincircle);
                break;
            case R.id.item_qq:
                directShare(mPlatform_qq);
                break;

            default:
                break;
        }
    }

    private void directShare(int mPlatform) {
        // The sheet closes before any sharing starts, and a code that matches no case only closes
        // it.
        dialog.dismiss();
        switch (mPlatform) {
            case mPlatform_weixin:
                // 设置微信好友的分享内容
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                // 设置分享标题
                weixinContent.setTitle(shareInfo.getShareTitle_f());
                // 设置分享内容
                weixinContent.setShareContent(shareInfo.getDescContent_f());
                // 设置点击消息的跳转URL
                weixinContent.setTargetUrl(shareInfo.getLineLink_f());
                // 设置分享图片
                String image = shareInfo.getImgUrl_f();
                // TextUtils.isEmpty is true for both null and "", so a missing image URL falls
                // back to the app icon resource.
                if (TextUtils.isEmpty(image)) {
                    weixinContent.setShareImage(new UMImage(context, R.drawable.icon));
                } else {
                    weixinContent.setShareImage(new UMImage(context, image));
                }
                // setShareMedia runs before postShare so that the post carries the content just
                // built.
                mController.setShareMedia(weixinContent);
                mController.postShare(context, SHARE_MEDIA.WEIXIN, listener);
                break;

            // Moments reads the _t fields and uses the title as the body text too, whereas the
            // friend and QQ cases read the _f fields and the description text.
            case mPlatform_weixincircle:
                // 设置朋友圈分享的内容
                CircleShareContent circleMedia = new CircleShareContent();
                // 设置分享标题
                circleMedia.setTitle(shareInfo.getShareTitle_t());
                // 设置分享内容
                circleMedia.setShareContent(shareInfo.getShareTitle_t());
                // 设置分享图片
                String image1 = shareInfo.getImgUrl_t();
                if (TextUtils.isEmpty(image1)) {
                    circleMedia.setShareImage(new UMImage(context, R.drawable.icon));
                } else {
                    circleMedia.setShareImage(new UMImage(context, image1));
                }
                // 设置点击消息的跳转URL
                circleMedia.setTargetUrl(shareInfo.getLineLink_t());
                mController.setShareMedia(circleMedia);
                mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                break;

            // QQ uses the same _f title, description, link and icon fallback as the WeChat friend
            // case, only with QQShareContent and the QQ target.
            case mPlatform_qq:
                // 设置qq分享内容
                QQShareContent qqContent = new QQShareContent();
                // 设置分享标题
                qqContent.setTitle(shareInfo.getShareTitle_f());
                // 设置分享内容
                qqContent.setShareContent(shareInfo.getDescContent_f());
                // 设置点击消息的跳转URL
                qqContent.setTargetUrl(shareInfo.getLineLink_f());
                // 设置分享图片
                String image2 = shareInfo.getImgUrl_f();
                if (TextUtils.isEmpty(image2)) {
                    qqContent.setShareImage(new UMImage(context, R.drawable.icon));
                } else {
                    qqContent.setShareImage(new UMImage(context, image2));
                }
                mController.setShareMedia(qqContent);
                mController.postShare(context, SHARE_MEDIA.QQ, listener);
                break;
        }
    }
}
