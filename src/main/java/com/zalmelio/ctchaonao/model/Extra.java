/*
 * Plain bean with a title, a url and the isNewActivity flag; because it is Serializable, the whole
 * object can go into an intent in one piece.
 */
package com.zalmelio.ctchaonao.model;

import java.io.Serializable;

/**
 * What a web page screen opens: sent under the intent key "extra".
 */
public class Extra implements Serializable {
    String title;
    String url;
    /**
     * False unless setIsNewActivity is called.
     */
    boolean isNewActivity;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public boolean isNewActivity() {
        return isNewActivity;
    }
    public void setIsNewActivity(boolean isNewActivity) {
        this.isNewActivity = isNewActivity;
    }
}
