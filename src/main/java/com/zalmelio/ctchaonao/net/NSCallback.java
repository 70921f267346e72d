/*
 * Parses every API response into typed results and routes them to overridable hooks. The request
 * layer calls onRequestStart, then either onRequestError or onRequestResponse. On code 0,
 * onRequestResponse calls onHeader and then one onSuccess overload: the list form when data is a
 * JSON array, the single form otherwise. Any other code, an unparsable body or a network error
 * goes to onFail, which shows a toast and calls onNotLogin on a context implementing
 * OnNotLoginListener for CODE_NOT_LOGIN. requestHeaders supplies extra headers before the request
 * is sent.
 */
package com.zalmelio.ctchaonao.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.net.ResultCallback;
import com.lib.utils.AppTips;
import com.zalmelio.ctchaonao.CNApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the server's {"code","msg","data","total"} answer into onHeader + onSuccess, or onFail.
 * Everything is called on the main thread.
 */
public class NSCallback<T> extends ResultCallback {

    private static final int CODE_OK = 0;
    public static final int CODE_NOT_LOGIN = 3000;
    /**
     * Local codes passed to onFail: -1 when the transport failed or a non-2xx answer could not be
     * parsed, -2 when a 2xx body could not be parsed.
     */
    private static final int CODE_NET_ERROR = -1;
    private static final int CODE_DATA_ERROR = -2;

    /**
     * A single Gson is shared by all callbacks, which works because Gson instances are
     * thread-safe.
     */
    private static final Gson GSON = new Gson();

    private final Context context;
    /**
     * The type each data element is parsed into. For array answers it is the element type, not the
     * list type.
     */
    private final Class<T> clazz;
    private final boolean showProgress;
    private final String progressMsg;

    public NSCallback(Context context, Class<T> clazz) {
        this(context, clazz, false, null);
    }

    /**
     * With showProgress, a context that is an OnShowProgressDialogListener shows progressMsg
     * until the answer arrives.
     */
    public NSCallback(Context context, Class<T> clazz, boolean showProgress, String progressMsg) {
        this.context = context;
        this.clazz = clazz;
        this.showProgress = showProgress;
        this.progressMsg = progressMsg;
    }

    /**
     * Called for code 0 when data is not an array. t is null when data is missing or JSON null.
     * The default does nothing.
     */
    public void onSuccess(T t) {

    }

    /**
     * Called for code 0 when data is an array. total is the server's total field, or the list size
     * when total is missing or null; e.g. three items and no total give 3.
     */
    public void onSuccess(List<T> t, int total) {

    }

    /**
     * An empty msg, as when the server sends none, shows no toast. An override that skips super
     * loses both the toast and the onNotLogin call.
     */
    public void onFail(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AppTips.showToast(msg);
        }
        if (CODE_NOT_LOGIN == code && context instanceof OnNotLoginListener) {
            ((OnNotLoginListener) context).onNotLogin();
        }
    }

    /**
     * Response headers, names in lower case (e.g. "x-auth-token"); called before onSuccess.
     */
    protected void onHeader(Map<String, String> headers) {

    }

    /**
     * Headers this callback adds to its request.
     */
    Map<String, String> requestHeaders() {
        // Returns a fresh map on every call, so a subclass can add to it without touching other
        // requests. Being package-private, it can be overridden only inside this package.
        return new HashMap<>();
    }

    @Override
    protected void onRequestStart() {
        // The dialog appears only when showProgress is set and the context implements the
        // listener; otherwise the request runs without one.
        if (showProgress && context instanceof OnShowProgressDialogListener) {
            ((OnShowProgressDialogListener) context).showProgressDialog(progressMsg);
        }
    }

    @Override
    protected void onRequestError(Exception e) {
        // Hiding the dialog first makes sure it is gone whatever an onFail override then does.
        hideProgress();
        onFail(CODE_NET_ERROR, "网络异常，请稍后重试");
    }

    @Override
    protected void onRequestResponse(int httpCode, Map<String, String> headers, String body) {
        hideProgress();
        int code;
        String msg;
        T object = null;
        List<T> list = null;
        int total = 0;
        try {
            // Any failure from here on lands in the catch below, e.g. a body that is not a JSON
            // object, a missing code field, or data that does not fit clazz.
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            code = root.get("code").getAsInt();
            // A missing or null msg becomes an empty string, which onFail treats as no toast.
            msg = isNull(root.get("msg")) ? "" : root.get("msg").getAsString();
            // data is read only for code 0. For other codes, object and list stay null and only
            // msg is passed on.
            if (CODE_OK == code) {
                JsonElement data = root.get("data");
                if (data != null && data.isJsonArray()) {
                    list = new ArrayList<>();
                    for (JsonElement item : data.getAsJsonArray()) {
                        // Each element goes through parse, so JSON null elements become null
                        // entries in the list.
                        list.add(parse(item));
                    }
                    total = isNull(root.get("total")) ? list.size() : root.get("total").getAsInt();
                } else {
                    // A missing data field also reaches this branch, and parse turns it into null.
                    object = parse(data);
                }
            }
        } catch (Exception e) {
            // The HTTP status matters only when the body could not be parsed. A parsable body is
            // judged by its own code at any status, so a 500 whose body is {"code":0} still counts
            // as success.
            if (httpCode < 200 || httpCode >= 300) {
                onFail(CODE_NET_ERROR, "网络异常，请稍后重试");
            } else {
                onFail(CODE_DATA_ERROR, "数据异常，请稍后重试");
            }
            return;
        }

        if (CODE_OK != code) {
            onFail(code, msg);
            return;
        }
        // Headers reach the subclass before the data, so onSuccess can rely on state set in
        // onHeader, such as a token from x-auth-token.
        onHeader(headers);
        if (list != null) {
            onSuccess(list, total);
        } else {
            onSuccess(object);
        }
    }

    /**
     * For String, a JSON string or number gives its text and an object or array its JSON.
     */
    private T parse(JsonElement element) {
        if (isNull(element)) {
            return null;
        }
        if (String.class == clazz) {
            // Without this branch, Gson would throw when asked for a String from a JSON object or
            // array.
            return clazz.cast(element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        // A mismatch between the element and clazz throws here, and onRequestResponse reports it
        // as a data error.
        return GSON.fromJson(element, clazz);
    }

    /**
     * Treats a missing field and an explicit JSON null the same way.
     */
    private static boolean isNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    private void hideProgress() {
        // Uses the same condition as onRequestStart, so a dialog is hidden only by a callback that
        // could have shown it.
        if (showProgress && context instanceof OnShowProgressDialogListener) {
            ((OnShowProgressDialogListener) context).hideProgressDialog();
        }
    }

    /**
     * Sends the stored token in the request header x-auth-token.
     */
    public static class NSTokenCallback<T> extends NSCallback<T> {

        public NSTokenCallback(Context context, Class<T> clazz) {
            super(context, clazz);
        }

        public NSTokenCallback(Context context, Class<T> clazz, boolean showProgress, String progressMsg) {
            super(context, clazz, showProgress, progressMsg);
        }

        @Override
        Map<String, String> requestHeaders() {
            Map<String, String> headers = super.requestHeaders();
            // The token is read from the application on every request, so a token changed after
            // login applies to the next call. A null token makes DefaultRequest send no
            // x-auth-token header at all.
            headers.put("x-auth-token", CNApplication.getInstance().getToken());
            return headers;
        }
    }

    /**
     * Implemented by the Context passed in, not registered separately. It is checked with
     * instanceof when each request starts and ends.
     */
    public interface OnShowProgressDialogListener {
        void showProgressDialog(String msg);

        void hideProgressDialog();
    }

    /**
     * Implemented by the Context. onFail calls it only for CODE_NOT_LOGIN.
     */
    public interface OnNotLoginListener {
        void onNotLogin();
    }
}
