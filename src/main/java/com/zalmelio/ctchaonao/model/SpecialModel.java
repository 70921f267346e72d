/*
 * Read-only through its public API: name and url have getters and no setters.
 */
package com.zalmelio.ctchaonao.model;

/**
 * An album; url is the web page it opens.
 */
public class SpecialModel {
    String name;
    String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
