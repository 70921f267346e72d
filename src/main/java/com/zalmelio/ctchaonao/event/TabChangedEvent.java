/*
 * Carries a tab index; the home shortcuts post index 1 and 3.
 */
package com.zalmelio.ctchaonao.event;

public class TabChangedEvent {

    public int index;

    public TabChangedEvent(int index) {
        this.index = index;
    }
}
