/*
 * Holds a string position and an int stage, each read and written through plain getters and
 * setters.
 */
package com.zalmelio.ctchaonao.model;

public class CPosition {
    String position;
    int stage;//阶段
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public int getStage() {
        return stage;
    }
    public void setStage(int stage) {
        this.stage = stage;
    }

}
