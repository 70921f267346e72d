/*
 * Download callback with empty start, progress, failure and done hooks for subclasses to override.
 */
package com.zalmelio.ctchaonao.net;

/**
 * 文件下载请求回调
 */
public class FileDownloadCallback {

    public void onStart() {

    }

    public void onProgress(int progress, long networkSpeed) {

    }

    public void onFailure(){

    }

    public void onDone(){

    }

}
