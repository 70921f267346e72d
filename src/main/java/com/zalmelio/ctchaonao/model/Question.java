/*
 * Holds one interview question as Serializable, so an instance can go through Java serialization
 * whole. Every field is package-private and has only a getter, so values are filled from outside
 * the public API, never through setters.
 */
package com.zalmelio.ctchaonao.model;

import java.io.Serializable;

/**
 * One interview question. index starts at 1 and last is 1 on the final question; question and tip
 * use '|' as line separators. videoUrl is the user's answer video, empty until one is submitted.
 */
public class Question implements Serializable {
    int qid;
    int index;
    /**
     * last is an int flag, not a boolean, so compare it with 1 to find the final question.
     */
    int last;
    int orderIndex;
    String title;
    String question;
    String tip;
    String videoUrl;
    String exampleUrl;

    public int getQid() {
        return qid;
    }

    public int getIndex() {
        return index;
    }

    public int getLast() {
        return last;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getTip() {
        return tip;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }
}
