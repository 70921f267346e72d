/*
 * Web page screen. The page's title and URL arrive in a serialized Extra, and the URL is loaded
 * into a ZMWebView. Images the page asks to upload come back as WebUpLoadImgEvents posted on
 * EventBus. The activity registers on EventBus when its view is created and unregisters in
 * onDestroy. The handler turns the picked or photographed image into a path or bytes for
 * LocalWebUtil.doWebUpLoadImg. Back presses and the title bar's back button step through the
 * page's history before closing the screen.
 */
package com.zalmelio.ctchaonao.webapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lib.activity.ActivityManager;
import com.lib.utils.AppTips;
import com.wq.photo.widget.PickConfig;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.activity.CommonActivity;
import com.zalmelio.ctchaonao.event.WebUpLoadImgEvent;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.utils.LocalWebUtil;
import com.zalmelio.ctchaonao.utils.SelectPhotoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the page named by the Extra under the intent key "extra".
 */
public class ZMWebActivity extends CommonActivity {

    public ZMWebView webView;
    Extra extra;

    public static void displayWithNewActivity(Context context, String title, String url) {
        context.startActivity(buildIntent(context, title, url));
    }

    /**
     * Starts the page as the root of a new task; the callers then close every other screen.
     */
    public static void displayAloneActivity(Context context, String title, String url) {
        Intent intent = buildIntent(context, title, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String title, String url) {
        Extra extra = new Extra();
        extra.setTitle(title);
        extra.setUrl(url);
        extra.setIsNewActivity(true);
        return new Intent(context, ZMWebActivity.class).putExtra("extra", extra);
    }

    @Override
    protected int getFrameLayout() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The key matches the one buildIntent writes.
        extra = (Extra) getIntent().getSerializableExtra("extra");
        webView = (ZMWebView) findViewById(R.id.webview);
        setTitle(extra.getTitle());
        // Registered here and unregistered in onDestroy, so the subscription lasts exactly as long
        // as the screen.
        EventBus.getDefault().register(this);
        webView.loadUrl(extra.getUrl());
    }

    /**
     * The image the page asked for (ZMWebView.JsInterface), back from the picker, the gallery or
     * the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebUpLoadImgEvent(WebUpLoadImgEvent event) {
        // Every open web page is subscribed; only the one on top asked for the image.
        if (ActivityManager.getScreenManager().currentActivity() != this) {
            return;
        }
        switch (event.requestCode) {
            case PickConfig.PICK_REQUEST_CODE:
            case SelectPhotoUtil.REQUEST_GALLERY:
                // The photo picker returns file paths, and only the first is uploaded. A gallery
                // result without that list carries a content Uri instead, which is read into
                // bytes.
                if (event.data.hasExtra(PickConfig.EXTRA_STRING_ARRAYLIST)) {
                    LocalWebUtil.doWebUpLoadImg(event.data.getStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST).get(0), webView);
                } else {
                    byte[] image = readImage(event.data.getData());
                    // readImage returns null after a read error it has already reported, so
                    // nothing is uploaded in that case.
                    if (image != null) {
                        LocalWebUtil.doWebUpLoadImg(image, webView);
                    }
                }
                break;
            case SelectPhotoUtil.REQUEST_CAMERA:
                // The camera result carries the picture as a Bitmap under "data"; it is encoded as
                // JPEG at quality 90 before upload.
                Bitmap bitmap = event.data.getParcelableExtra("data");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                LocalWebUtil.doWebUpLoadImg(out.toByteArray(), webView);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the whole stream into memory in 8 KB chunks; for example, a 20,000-byte image takes
     * reads of 8192, 8192 and 3616 bytes before read returns -1. On an IOException it shows a
     * toast and returns null.
     */
    private byte[] readImage(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            AppTips.showToast("图片读取失败");
            return null;
        }
    }

    @Override
    public void onBackClick() {
        // A page that has navigated inside the WebView goes back one step; only at the first page
        // does the title bar's back button close the screen.
        if (webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the title bar's back button.
        if (webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
