/*
 * Describes an available update: version name, title, change text, the compelUpdate flag and
 * download url, all read-only through getters.
 */
package com.zalmelio.ctchaonao.model;

/**
 * A newer app version. content holds one line per change, separated by '\n'; url is the APK.
 */
public class Version {
    String version;
    String title;
    String content;
    boolean compelUpdate;
    String url;

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCompelUpdate() {
        return compelUpdate;
    }

    public String getUrl() {
        return url;
    }
}
