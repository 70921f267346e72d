/*
 * Uploads files or byte arrays to Qiniu storage through the SDK's UploadManager, after an upload
 * token has been fetched from the server with getToken. All state is static. There is one
 * UploadManager, rebuilt when Constants.QINIU_UPLOAD_HOST changes, and one cancel signal that
 * getToken renews and every later upload shares, so doCancelUpload stops the current upload.
 * Results go to an UpLoadListener: the final file URL on success, an error text on failure, and
 * progress values along the way.
 */
package com.zalmelio.ctchaonao.api;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zalmelio.ctchaonao.Constants;
import com.zalmelio.ctchaonao.net.NSCallback;
import com.zalmelio.ctchaonao.net.NSHttpClent;

import org.json.JSONObject;

import java.io.File;

/**
 * 七牛上传：上传凭证由服务器下发，文件上传到 Constants.QINIU_UPLOAD_HOST
 */
public class QiNiu extends NSHttpClent {

    private static UploadManager uploadManager;
    private static String uploadHost;
    private static CancelSignal cancelSignal;

    public static void getToken(NSCallback<String> callback) {
        // An upload begins with its token, so a cancel while the token is on its way stops it too.
        cancelSignal = new CancelSignal();
        get("/qiniu/token", null, callback);
    }

    public static void doUpload(String key, String token, File file, UpLoadListener listener) {
        // The completion handler and options are built for each upload, but the options carry the
        // shared cancel signal.
        getUploadManager().put(file, key, token, completionHandler(listener), uploadOptions(listener));
    }

    public static void doUpload(String key, String token, byte[] data, UpLoadListener listener) {
        getUploadManager().put(data, key, token, completionHandler(listener), uploadOptions(listener));
    }

    /**
     * Cancels the upload started last (from its token request on); the SDK stops at its next
     * write.
     */
    public static void doCancelUpload() {
        if (cancelSignal != null) {
            cancelSignal.cancelled = true;
        }
    }

    /**
     * A host given with http:// (the ctchaonao.server setting, e.g. http://127.0.0.1:8765) is a
     * local storage server, reached over http as host:port; a bare host over https.
     */
    private static synchronized UploadManager getUploadManager() {
        String host = Constants.QINIU_UPLOAD_HOST;
        // The manager is reused while the host stays the same; a changed host, as after initDebug
        // with other settings, gets a new one.
        if (uploadManager == null || !host.equals(uploadHost)) {
            boolean useHttps = !host.startsWith("http://");
            Configuration.Builder builder = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host.replaceFirst("^https?://", "")}))
                    .useHttps(useHttps);
            if (!useHttps) {
                // The local server takes form uploads only (no block upload above 4 MB), and the
                // SDK's upload statistics would go to qiniu's own log server.
                builder.putThreshhold(Integer.MAX_VALUE);
                // These SDK flags are global and nothing here turns them back on, so they stay off
                // even if the host later changes to a bare one.
                Config.isRecord = false;
                Config.isUpload = false;
            }
            uploadManager = new UploadManager(builder.build());
            uploadHost = host;
        }
        return uploadManager;
    }

    private static UploadOptions uploadOptions(final UpLoadListener listener) {
        // A signal is made here only if getToken has not made one; it then lives on for the
        // uploads that follow.
        if (cancelSignal == null) {
            cancelSignal = new CancelSignal();
        }
        return new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                listener.onProgress(percent);
            }
        }, cancelSignal);
    }

    private static UpCompletionHandler completionHandler(final UpLoadListener listener) {
        return new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The file's address is the domain plus the key: a domain ending in /files/
                    // and the key a.jpg give .../files/a.jpg.
                    listener.onSuccess(Constants.QINIU_DOMAIN + key);
                } else {
                    // A cancelled upload carries no error text.
                    listener.onFail(info.isCancelled() ? "上传已取消" : info.error);
                }
            }
        };
    }

    private static class CancelSignal implements UpCancellationSignal {
        /**
         * volatile because doCancelUpload writes it on the caller's thread while the SDK reads it
         * on its upload thread.
         */
        volatile boolean cancelled;

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    public interface UpLoadListener {
        void onSuccess(String response);

        void onFail(String msg);

        void onProgress(double percent);
    }
}
