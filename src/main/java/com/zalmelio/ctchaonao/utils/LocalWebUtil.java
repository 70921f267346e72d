/*
 * Lets a user pick a local image and uploads an image file or bytes, showing the result in a
 * ZMWebView. Each upload asks QiNiu.getToken for a token, uploads under a timestamped key with
 * QiNiu.doUpload, then hands the returned path to webView.setLogo. The web view's progress is
 * shown before the token request and hidden on each of the three endings: upload success, upload
 * failure and token failure. A null webView makes an upload call do nothing.
 */
package com.zalmelio.ctchaonao.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.api.QiNiu;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.view.dialog.SelectPhotoDialog;
import com.zalmelio.ctchaonao.webapp.ZMWebView;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class LocalWebUtil {//将本地图片上传七牛，并在webview中显示上传的图片
    public static void getLocalImgPick(AbstractActivity activity){
        // Cropped images are written as JPEG at quality 90, and these options reach the picker
        // through setUropOptions.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        // Configures single-pick mode with a camera entry, a three-column grid and square
        // cropping. The chain ends at build(), and this method returns nothing.
        new PickConfig.Builder(activity)
                .maxPickSize(9)
                .isneedcamera(true)
                .spanCount(3)
                .actionBarcolor(Color.parseColor("#5f8bbc"))
                .statusBarcolor(Color.parseColor("#00000000"))
                .isneedcrop(true)
                .setUropOptions(options)//裁剪参数
                .isSqureCrop(true)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .build();
    }
    public static void getLocalImg(final AbstractActivity activity){
        // Each dialog callback runs the dialog's own handling first, then hands the same activity
        // to SelectPhotoUtil.
        new SelectPhotoDialog(activity){
            @Override
            public void onCamera() {
                super.onCamera();
                SelectPhotoUtil.getFromCamera(activity);

            }

            @Override
            public void onGallery() {
                super.onGallery();
                SelectPhotoUtil.getFromGallery(activity);
            }
        }.show();
    }
    public static void doWebUpLoadImg(final String imgFile, final ZMWebView webView){
        // The path isn't checked here. It is wrapped in a File, and the File overload does the
        // work.
        doWebUpLoadImg(new File(imgFile),webView);
    }

    /**
     * 上传图片到七牛并将返回的图片路径显示在webView上
     * @param imgFile
     * @param webView
     */
    public static void doWebUpLoadImg(final File imgFile, final ZMWebView webView){
        if (webView!=null){
            webView.showProgress();
            // Two steps: fetch an upload token first, then upload with it; a failure of either
            // hides the progress.
            QiNiu.getToken(new NSCallback<String>(webView.getContext(), String.class) {
                @Override
                public void onSuccess(String s) {
                    // The key is "Img_" plus the current millisecond count plus ".jpg", so two
                    // uploads in the same millisecond share a key.
                    String key="Img_"+System.currentTimeMillis()+".jpg";
                    // s is the token from the first step, and the upload result comes back on the
                    // listener.
                    QiNiu.doUpload(key, s, imgFile, new QiNiu.UpLoadListener() {
                        @Override
                        public void onSuccess(String path) {
                            AppLog.d("LocalWebUtil",path);
                            // The web view shows the returned path, not the local file.
                            webView.setLogo(path);
                            webView.hideProgress();

                        }

                        @Override
                        public void onFail(String msg) {
                            AppTips.showToast(msg);
                            webView.hideProgress();
                        }

                        @Override
                        public void onProgress(double progress) {

                        }
                    });
                }

                @Override
                public void onFail(int code, String msg) {
                    // Runs NSCallback's own failure handling before hiding the progress.
                    super.onFail(code, msg);
                    webView.hideProgress();
                }
            });

        }
    }

    /**
     * 将图片字节上传到七牛并将返回的路径显示在webView上
     * @param data
     * @param webView
     */
    public static void doWebUpLoadImg(final byte[] data, final ZMWebView webView) {
        // Same flow as the File overload, except that the raw bytes are uploaded.
        if (webView != null) {
            webView.showProgress();
            QiNiu.getToken(new NSCallback<String>(webView.getContext(), String.class) {
                @Override
                public void onSuccess(String s) {
                    String key = "Img_" + System.currentTimeMillis() + ".jpg";
                    QiNiu.doUpload(key, s, data, new QiNiu.UpLoadListener() {
                        @Override
                        public void onFail(String msg) {
                            AppTips.showToast(msg);
                            webView.hideProgress();
                        }

                        @Override
                        public void onSuccess(String path) {
                            AppLog.d("LocalWebUtil", path);
                            webView.setLogo(path);
                            webView.hideProgress();

                        }

                        @Override
                        public void onProgress(double progress) {


                        }
                    });
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    webView.hideProgress();
                }
            });

        }
    }
}
