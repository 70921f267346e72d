/*
 * Static helpers for phone-number validation and date formatting.
 */
package com.zalmelio.ctchaonao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    // 大陆手机号：11位，1[3-9]开头
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        // null never matches. The whole string must match, so surrounding spaces or a country
        // prefix fail.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Formats milliseconds since the epoch with the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String dateFormart(long time, String pattern) {
        // A new SimpleDateFormat is made on every call because the class is not thread-safe. The
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
