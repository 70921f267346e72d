package com.lib.net;

import java.util.Map;

/**
 * What OkHttpClientMr reports a request to. Every method runs on the main thread.
 */
public abstract class ResultCallback {

    /**
     * Just before the request is sent.
     */
    protected void onRequestStart() {

    }

    /**
     * The server answered: HTTP status, response headers (names in lower case) and the body text.
     */
    protected abstract void onRequestResponse(int httpCode, Map<String, String> headers, String body);

    /**
     * No answer (connection or read error). Cancelled requests report nothing.
     */
    protected abstract void onRequestError(Exception e);
}
