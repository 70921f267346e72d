/*
 * Carries a request code together with either a result Intent or a file path, depending on the
 * constructor; the other field stays null.
 */
package com.zalmelio.ctchaonao.event;

import android.content.Intent;

public class WebUpLoadImgEvent {

    public Intent data;
    public String path;
    public int requestCode;

    public WebUpLoadImgEvent(int requestCode, Intent data){
        this.data = data;
        this.requestCode = requestCode;
    }
    public WebUpLoadImgEvent(int requestCode,String path){
        this.requestCode = requestCode;
        this.path =path;
    }

}
