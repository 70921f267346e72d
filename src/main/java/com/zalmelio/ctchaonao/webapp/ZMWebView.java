/*
 * Web view widget: a full-size WebView with a centered ProgressBar layered above it in this
 * FrameLayout. WebviewUtils handles both the first load and every followed link. The page talks
 * back through JsInterface, whose upLoadImg starts the camera permission flow. View changes that
 * may be requested from other threads go through AppLib.runOnMain, and scripts reach the page
 * through runJavascript.
 */
package com.zalmelio.ctchaonao.webapp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lib.AppLib;
import com.zalmelio.ctchaonao.activity.AbstractActivity;
import com.zalmelio.ctchaonao.model.ShareInfo;
import com.zalmelio.ctchaonao.utils.PermissionsDispatcher;

/**
 * A WebView with a progress wheel over it. Links go through WebviewUtils; the page reaches the app
 * through the JavaScript object {@link #JS_NAME} and gets an uploaded image back through its
 * setLogo(url) function.
 */
public class ZMWebView extends FrameLayout {

    public static final String JS_NAME = "zmweb";

    private WebView webView;
    private ProgressBar progressBar;

    public ZMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        // Added after the WebView so it is drawn on top; it stays hidden until showProgress.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the JsInterface bridge and the injected scripts to run; DOM
        // storage is enabled for the pages' own storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means WebviewUtils handled the URL and the WebView does not load
                // it itself.
                return WebviewUtils.shouldOverrideUrlLoading(ZMWebView.this, url);
            }
        });
        webView.addJavascriptInterface(new JsInterface(), JS_NAME);
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        WebviewUtils.loadUrl(webView, url);
    }

    public void showProgress() {
        AppLib.runOnMain(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideProgress() {
        AppLib.runOnMain(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pauses the page's videos without leaving the page, so the history stays as it is.
     */
    public void closeVideo() {
        runJavascript("(function(){var v=document.getElementsByTagName('video');"
                + "for(var i=0;i<v.length;i++){v[i].pause();}})()");
    }

    /**
     * Shares the current page: its title and its URL without the session parameters that
     * WebviewUtils.appendParams added.
     */
    public void showShare() {
        String title = webView.getTitle();
        String url = webView.getUrl();
        int index = Math.max(url.lastIndexOf("?token="), url.lastIndexOf("&token="));
        if (index >= 0) {
            url = url.substring(0, index);
        }
        ShareInfo shareInfo = new ShareInfo();
        // The _f and _t fields get the same title, description and link.
        shareInfo.setShareTitle_f(title);
        shareInfo.setDescContent_f(title);
        shareInfo.setLineLink_f(url);
        shareInfo.setShareTitle_t(title);
        shareInfo.setDescContent_t(title);
        shareInfo.setLineLink_t(url);
        ((AbstractActivity) getContext()).showShare(shareInfo);
    }

    /**
     * Hands the uploaded image's URL to the page.
     */
    public void setLogo(final String imageUrl) {
        AppLib.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The page must define a global setLogo function; the URL is passed to it as a
                // single-quoted string argument.
                runJavascript("setLogo('" + imageUrl + "')");
            }
        });
    }

    public static void cleanCache(Context context) {
        // WebView's cache is shared by the whole application, so clearing it through a throwaway
        // instance clears it for every page; cookies are removed for all sites as well.
        new WebView(context).clearCache(true);
        CookieManager.getInstance().removeAllCookie();
    }

    private void runJavascript(String script) {
        // evaluateJavascript exists from API 19 (KitKat); older versions run the script by loading
        // it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Called by the page as window.zmweb.upLoadImg(), on a WebView thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void upLoadImg() {
            AppLib.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The view's context must be an Activity, since the permission check needs
                    // one; the picked image returns to ZMWebActivity as a WebUpLoadImgEvent.
                    PermissionsDispatcher.showCameraWithCheck((Activity) getContext(), PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_MEDIA);
                }
            });
        }
    }
}
