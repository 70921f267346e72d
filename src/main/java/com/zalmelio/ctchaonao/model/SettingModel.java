/*
 * Plain mutable holder for a settings row. Both fields start as null and 0 until the setters fill
 * them.
 */
package com.zalmelio.ctchaonao.model;

/**
 * A settings row: its text and a drawable resource id for the icon.
 */
public class SettingModel {
    String text;
    int logo;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
