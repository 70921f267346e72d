/*
 * Wraps a single boolean, type, which defaults to false until set.
 */
package com.zalmelio.ctchaonao.model;

public class PushSet {
    boolean type;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
