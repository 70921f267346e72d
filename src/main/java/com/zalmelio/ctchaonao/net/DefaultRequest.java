/*
 * Builds one OkHttp request from a method, URL, params and headers, and hands it with an
 * NSCallback to the shared OkHttpClientMr queue. NSHttpClent creates it, calls setParams and
 * setHeaders, then doRequest, in that order. The params and headers maps start empty, so skipping
 * either setter sends none.
 */
package com.zalmelio.ctchaonao.net;

import com.google.gson.Gson;
import com.lib.net.OkHttpClientMr;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * GET sends the params in the query, POST form-encoded, POST_JSON as a JSON object; params with
 * a null value are left out, as Gson leaves them out of the JSON. The request is its own tag, so
 * cancelRequest cancels only it.
 */
public class DefaultRequest implements NSRequest {

    /**
     * Content type of POST_JSON bodies, parsed once and shared by every request.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    RequestMethod requestMethod;
    String url;
    NSCallback callback;
    Map<String, String> params = new HashMap<>();
    Map<String, String> headers = new HashMap<>();

    /**
     * Package-private, so requests are created only from inside this package, through NSHttpClent.
     */
    DefaultRequest(RequestMethod requestMethod, String url, NSCallback callback) {
        this.requestMethod = requestMethod;
        // The URL is resolved once, here, so a base URL set later through NSRequestManager.init
        // does not change this request.
        this.url = NSRequestManager.getUrl(url);
        this.callback = callback;
    }

    @Override
    public NSRequest doRequest() {
        Request.Builder builder = new Request.Builder().tag(this);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // OkHttp's header builder rejects null values, so they are dropped here and no header
            // is sent at all.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        switch (requestMethod) {
            case GET:
                // HttpUrl.get throws IllegalArgumentException for anything that is not an http or
                // https URL, so an unresolved relative path fails here, before anything is queued.
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                    }
                }
                builder.url(urlBuilder.build()).get();
                break;
            case POST:
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        form.add(param.getKey(), param.getValue());
                    }
                }
                builder.url(url).post(form.build());
                break;
            case POST_JSON:
                // Every value goes out as a JSON string, e.g. {"page":"1"} rather than a number,
                // because params maps String to String.
                builder.url(url).post(RequestBody.create(JSON, new Gson().toJson(params)));
                break;
        }
        // The call is enqueued asynchronously and the callback gets the outcome. Returning this
        // lets the caller keep the request and cancel it later.
        OkHttpClientMr.getInstance().enqueue(builder.build(), callback);
        return this;
    }

    @Override
    public void cancelRequest() {
        OkHttpClientMr.getInstance().cancelTag(this);
    }

    @Override
    public void setParams(Map<String, String> params) {
        // A null map is ignored and the current one, at first empty, is kept. A non-null map is
        // used as given, not copied, so later changes by the caller show up in the next doRequest.
        if (params != null) {
            this.params = params;
        }
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers = headers;
        }
    }
}
