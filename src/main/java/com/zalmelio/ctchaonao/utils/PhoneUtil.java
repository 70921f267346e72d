/*
 * Returns the Android release version string and the device model from Build.
 */
package com.zalmelio.ctchaonao.utils;

import android.os.Build;

public class PhoneUtil {
    public static String getSysetemVer(){
        return Build.VERSION.RELEASE;
    }
    public static String getPhoneType(){
        return Build.MODEL;
    }
}
