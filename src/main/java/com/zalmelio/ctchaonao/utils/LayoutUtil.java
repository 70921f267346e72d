/*
 * Returns the screen width in px and a height scaled from it to a 480x640 ratio.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.Context;

import com.lib.utils.DensityUtil;

public class LayoutUtil {

    public static int[] getDisplaySize(Context context) {
        int[] sizeArr = new int[2];
        // 所有手机按480*640的比例计算布局高度
        int pwidth = 480;
        int pheight = 640;
        int screenWitdth = DensityUtil.screenWidthInPx(context);
        // Integer math, in effect width*4/3. A width of 1080 gives 1440, and 721 gives 961.
        int screenHeight = screenWitdth * pheight / pwidth;
        sizeArr[0] = screenWitdth;
        sizeArr[1] = screenHeight;
        return sizeArr;
    }

}
