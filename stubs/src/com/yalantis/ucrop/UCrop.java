package com.yalantis.ucrop;

import android.graphics.Bitmap;

/**
 * Stand-in for the uCrop library's com.yalantis.ucrop.UCrop (not served here): only the crop
 * options the photo picker takes. The stand-in picker does not crop, so the options are
 * accepted and dropped.
 */
public class UCrop {

    public static class Options {

        public void setCompressionFormat(Bitmap.CompressFormat format) {
        }

        public void setCompressionQuality(int quality) {
        }
    }
}
