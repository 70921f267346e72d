/*
 * Wraps one shared OkHttpClient, with 15 s connect and 30 s read and write timeouts, and turns
 * each call's outcome into ResultCallback calls on the main thread. enqueue reports the start and
 * sends the request on OkHttp's threads. It reads the whole body there, then posts either the
 * status, lower-cased headers and body, or the error. cancelTag cancels calls by request tag, and
 * a cancelled call reports nothing more. PostDelegate builds multipart file uploads and sends them
 * through the same enqueue.
 */
package com.lib.net;

import com.lib.AppLib;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one OkHttp client of the app. Answers are handed to the ResultCallback on the main thread.
 */
public class OkHttpClientMr {

    private static OkHttpClientMr instance;

    private final OkHttpClient okHttpClient;
    private final PostDelegate postDelegate = new PostDelegate();

    private OkHttpClientMr() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The method is synchronized so that two threads asking at once still share a single client.
     */
    public static synchronized OkHttpClientMr getInstance() {
        if (instance == null) {
            instance = new OkHttpClientMr();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public PostDelegate getPostDelegate() {
        return postDelegate;
    }

    /**
     * Sends the request; its tag (Request.Builder.tag) is what cancelTag matches.
     */
    public void enqueue(Request request, final ResultCallback callback) {
        // On the main thread, onRequestStart runs right here. From any other thread it is posted
        // before the call goes out, and later posts go to the same main queue, so start always
        // comes before the response or the error.
        AppLib.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onRequestStart();
            }
        });
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp reports a cancelled call as a failure; that case is dropped so that
                // cancelTag leaves the callback silent.
                if (call.isCanceled()) {
                    return;
                }
                AppLib.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Status, headers and body are all read here on the OkHttp thread, because the
                // body cannot be read once the response is closed.
                final int code = response.code();
                final Map<String, String> headers = toMap(response.headers());
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    // A body read error is reported like a network error, and the finally block
                    // still closes the response afterwards.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Checked again after the body is read, because a cancel can arrive while the body
                // is downloading.
                if (call.isCanceled()) {
                    return;
                }
                AppLib.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestResponse(code, headers, body);
                    }
                });
            }
        });
    }

    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            // tag must not be null, since equals is called on it; queued calls are cancelled
            // before running ones.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static Map<String, String> toMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        // names() merges names that differ only in case, and get returns the last value for a
        // name. Two Set-Cookie headers therefore leave only the last one, under set-cookie.
        for (String name : headers.names()) {
            map.put(name.toLowerCase(Locale.US), headers.get(name));
        }
        return map;
    }

    public class PostDelegate {

        /**
         * Multipart POST with the file in the form field "file".
         */
        public void postAsyn(String url, File file, ResultCallback callback, Object tag) {
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .tag(tag)
                    .build();
            enqueue(request, callback);
        }
    }
}
