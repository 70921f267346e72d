/*
 * Starts the system camera or gallery picker for a result from an AbstractActivity. The two
 * request codes tell which one answered.
 */
package com.zalmelio.ctchaonao.utils;

import android.content.Intent;
import android.provider.MediaStore;

import com.zalmelio.ctchaonao.activity.AbstractActivity;

/**
 * Results come back in AbstractActivity.onActivityResult under these request codes: the camera
 * returns its small bitmap in the "data" extra, the gallery the picked image's Uri.
 */
public class SelectPhotoUtil {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_GALLERY = 1002;

    public static void getFromCamera(AbstractActivity activity) {
        // The capture intent is given no output Uri, which is why only a small bitmap comes back
        // instead of a full-size file.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void getFromGallery(AbstractActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }
}
