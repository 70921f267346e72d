/*
 * A single-field holder whose url is read through a getter and has no setter.
 */
package com.zalmelio.ctchaonao.model;

/**
 * The JSON extra of a push notification; url is the page it opens.
 */
public class PushMessage {
    String url;

    public String getUrl() {
        return url;
    }
}
