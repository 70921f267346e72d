package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.yalantis.ucrop.UCrop;

/**
 * Stand-in for the photo picker library's com.wq.photo.widget.PickConfig (not served here).
 * build() opens the system image chooser (ACTION_GET_CONTENT, image/*) with
 * startActivityForResult(intent, PICK_REQUEST_CODE); the picked path(s) come back in the
 * result's EXTRA_STRING_ARRAYLIST. The grid, camera and crop settings belong to the library's own
 * screen, which the system chooser does not have, so the Builder accepts and drops them.
 */
public class PickConfig {

    public static final int MODE_SINGLE_PICK = 1;

    public static final int PICK_REQUEST_CODE = 1200;
    public static final String EXTRA_STRING_ARRAYLIST = "extra_string_array_list";

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder maxPickSize(int maxPickSize) {
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcrop(boolean needCrop) {
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            return this;
        }

        public Builder pickMode(int pickMode) {
            return this;
        }

        /**
         * Opens the system chooser instead of the library's picker screen, so the mode, size and
         * crop settings have no effect and the result holds whatever the chooser returns.
         */
        public void build() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
