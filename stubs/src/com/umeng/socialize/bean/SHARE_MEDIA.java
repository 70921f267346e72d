package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform enum com.umeng.socialize.bean.SHARE_MEDIA (not
 * served here); only the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
