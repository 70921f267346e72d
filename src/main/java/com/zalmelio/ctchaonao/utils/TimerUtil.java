/*
 * One-shot Handler timer: startTimer posts the task after time ms, and the task sends an empty
 * message with what 0. stopTimer cancels it.
 */
package com.zalmelio.ctchaonao.utils;

import android.os.Handler;

public class TimerUtil {
    private Handler handler;
    private Runnable task=new Runnable() {
        @Override
        public void run() {
            // Every pending copy is removed first, so two startTimer calls with delays of 1000 and
            // 3000 ms send only one message, at 1000 ms.
            stopTimer();
            handler.sendEmptyMessage(0);
        }
    };
    public TimerUtil(Handler handler){
        this.handler=handler;
    }
    public TimerUtil startTimer(int time){
        handler.postDelayed(task,time);
        return this;
    }
    public TimerUtil stopTimer(){
        handler.removeCallbacks(task);
        return this;
    }
}
