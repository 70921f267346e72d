/*
 * Event that carries only the path of a recorded video.
 */
package com.zalmelio.ctchaonao.event;

public class FinishRecordEvent {

    public String videoPath;

    public FinishRecordEvent(String videoPath){
        this.videoPath = videoPath;
    }

}
