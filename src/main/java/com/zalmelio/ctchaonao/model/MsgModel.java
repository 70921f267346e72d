/*
 * Holds a message's title and content, read only through getters.
 */
package com.zalmelio.ctchaonao.model;

public class MsgModel {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
