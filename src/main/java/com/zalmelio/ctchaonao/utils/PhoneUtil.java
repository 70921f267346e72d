package com.zalmelio.ctchaonao.utils;

import android.os.Build;

public class PhoneUtil {
    /**
     * Returns the OS release string, such as "9".
     */
    public static String getSysetemVer(){
        String szSystem = android.os.Build.VERSION.RELEASE;
        return szSystem;
    }
    /**
     * Returns the device model name.
     */
    public static String getPhoneType(){
        String szPhoneID = android.os.Build.MODEL;
        return szPhoneID;
    }
}
