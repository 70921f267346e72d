package com.zalmelio.ctchaonao.net;

import java.util.Map;

/**
 * 请求实体
 */
public interface NSRequest {

    /**
     * Picks how the request is sent; POST and POST_JSON differ only in body encoding.
     */
    public enum RequestMethod {
        GET,    // get请求
        POST,   // post-String
        POST_JSON, // post-Json

    }

    /**
     * Returns the request itself so the caller can hold it and cancel it later.
     */
    public NSRequest doRequest();  // 执行请求

    public void cancelRequest();  // 取消当前请求

    /**
     * 请求参数
     *
     * @param params
     */
    public void setParams(Map<String, String> params);

    /**
     * 请求头
     *
     * @param headers
     */
    public void setHeaders(Map<String, String> headers);
}
