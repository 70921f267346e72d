/*
 * Static entry points for the app's HTTP calls. get, post and postJson all go through send, which
 * wraps the call in a DefaultRequest carrying the callback's own headers and enqueues it. Only
 * post returns the request, so only its calls can be cancelled. download bypasses NSCallback and
 * DefaultRequest: it streams a response straight to a file on OkHttp's worker thread and posts
 * each event to the main thread through AppLib.runOnMain.
 */
package com.zalmelio.ctchaonao.net;

import com.lib.AppLib;
import com.lib.net.OkHttpClientMr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the API classes: sends requests to NSRequestManager's base URL through the shared
 * OkHttp client.
 */
public class NSHttpClent {

    public static void get(String url, Map<String, String> params, NSCallback<?> callback) {
        send(NSRequest.RequestMethod.GET, url, params, callback);
    }

    public static NSRequest post(String url, Map<String, String> params, NSCallback<?> callback) {
        return send(NSRequest.RequestMethod.POST, url, params, callback);
    }

    public static void postJson(String url, Map<String, String> params, NSCallback<?> callback) {
        send(NSRequest.RequestMethod.POST_JSON, url, params, callback);
    }

    /**
     * Writes the file at url to target. onProgress gets the percent (0-100) and the speed in
     * bytes per second; every event comes on the main thread.
     */
    public static void download(String url, final File target, final FileDownloadCallback callback) {
        AppLib.runOnMain(new Runnable() {
            @Override
            public void run() {
                // onStart is handed to the main thread before the call is even enqueued.
                callback.onStart();
            }
        });
        // The URL gets the same base-URL resolution as API calls, but no token header is added.
        Request request = new Request.Builder().url(NSRequestManager.getUrl(url)).build();
        OkHttpClientMr.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLib.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer becomes an IOException, so it takes the same cleanup
                        // path as a broken stream.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response.body(), target, callback);
                    AppLib.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDone();
                        }
                    });
                } catch (IOException e) {
                    // A partly written file is removed, and onFailure is reused to post the
                    // failure event.
                    target.delete();
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection on both the success and the
                    // failure path.
                    response.close();
                }
            }
        });
    }

    private static void save(ResponseBody body, File target, final FileDownloadCallback callback) throws IOException {
        File parent = target.getParentFile();
        // Missing parent directories are created first. If creating them fails, the error surfaces
        // as the FileOutputStream exception.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the server sends no length, which the percent step below treats
        // as unknown.
        long length = body.contentLength();
        long start = System.currentTimeMillis();
        long done = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // With no known length the percent stays 0 until the end.
                final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                // Progress is posted only when the whole percent changes, so a file sends at most
                // about 101 events. A 10 MB file read in 8 KB chunks would otherwise post about
                // 1280 times.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    // Speed is the average in bytes per second since the start, e.g. 2,000,000
                    // bytes after 500 ms gives 4,000,000. Math.max avoids dividing by zero when
                    // the first chunk arrives within the same millisecond.
                    final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    AppLib.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(percent, speed);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        // Ensures a 100 is always posted, even when the length was unknown or the bytes read
        // differ from contentLength.
        if (lastPercent != 100) {
            final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
            AppLib.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(100, speed);
                }
            });
        }
    }

    private static NSRequest send(NSRequest.RequestMethod method, String url, Map<String, String> params, NSCallback<?> callback) {
        NSRequest request = new DefaultRequest(method, url, callback);
        request.setParams(params);
        // Headers come from the callback, so choosing NSTokenCallback over NSCallback is what adds
        // the token.
        request.setHeaders(callback.requestHeaders());
        return request.doRequest();
    }
}
