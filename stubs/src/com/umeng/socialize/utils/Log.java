package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng share SDK's log switch com.umeng.socialize.utils.Log (not served here).
 */
public class Log {

    public static boolean LOG = false;
}
