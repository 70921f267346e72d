/*
 * Has no fields, so only its type can carry meaning.
 */
package com.zalmelio.ctchaonao.event;

public class RefrashEvent {
    public RefrashEvent(){

    }
}
