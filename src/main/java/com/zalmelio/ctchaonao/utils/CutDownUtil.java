/*
 * Counts down once a second on a java.util.Timer thread and reports each step to the given
 * Handler. Each step sends what 1101 with the remaining count in arg1, and reaching zero sends
 * what 1100 and stops the timer. startTimer replaces any running countdown, and stopTimer ends it
 * early.
 */
package com.zalmelio.ctchaonao.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CutDownUtil {
    private Handler handler;
    private Timer timer = null;
    private int time = 0;
    public CutDownUtil(Handler handler){
        this.handler=handler;
    }
    public void startTimer(final int time) {
        this.time = time;
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // With startTimer(3), 1101 arrives with arg1 2, 1 and 0 at about 10 ms, 1 s and 2
                // s, then 1100 a second later. startTimer(0) sends 1100 on the first tick.
                if (CutDownUtil.this.time <= 0) {
                    handler.sendEmptyMessage(1100);
                    stopTimer();
                } else {
                    CutDownUtil.this.time--;
                    Message message = handler.obtainMessage();
                    message.arg1 = CutDownUtil.this.time;
                    message.what = 1101;
                    handler.sendMessage(message);
                }
            }
        }, 10, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
