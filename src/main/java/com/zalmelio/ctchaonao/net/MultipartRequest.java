/*
 * Uploads one file: DefaultRequest keeps the method, url and callback, and doRequest posts the
 * stored file with them.
 */
package com.zalmelio.ctchaonao.net;

import com.lib.net.OkHttpClientMr;

import java.io.File;

/**
 * MultipartRequest-File
 */
public class MultipartRequest extends DefaultRequest {

    File file;  // 需要上传的文件

    MultipartRequest(RequestMethod requestMethod, String url, File file, NSCallback callback) {
        super(requestMethod, url, callback);
        this.file = file;
    }

    @Override
    public NSRequest doRequest() {
        OkHttpClientMr.getInstance().getPostDelegate().postAsyn(
                url, file, callback, "tag");
        // The post runs asynchronously with the fixed tag "tag", and the method returns itself so
        // calls can be chained.
        return this;
    }


}
