/*
 * Mutable description of one title bar button, built through setters. isRight has a setter but no
 * getter, so only code in this package reads the flag.
 */
package com.zalmelio.ctchaonao.model;

/**
 * A title bar button: icon is an image URL, text is shown when there is no icon, isRight puts it
 * on the right side.
 */
public class TitleBarMenuItem {
    boolean isRight;
    String icon;
    String text;

    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
