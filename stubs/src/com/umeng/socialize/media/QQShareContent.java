package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's QQ share content (not served here).
 */
public class QQShareContent extends BaseShareContent {
}
