/*
 * Wraps CutDownUtil in a Button. startCountDown saves the current label, disables the button and
 * starts the timer. The Handler then updates the label from CutDownUtil's messages until one
 * restores the saved label and re-enables the button. The timer is stopped when the view leaves
 * its window.
 */
package com.zalmelio.ctchaonao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.zalmelio.ctchaonao.utils.CutDownUtil;

/**
 * SMS-code button. startCountDown disables it for 60 seconds, showing the seconds left, then
 * restores its text. The screen sets its click listener.
 */
public class CountDownButton extends Button {
    private static final int SECONDS = 60;
    private CharSequence text;

    /**
     * The Handler is created with the view, on the constructing thread's looper. CutDownUtil is
     * given only this Handler, never the button itself.
     */
    private CutDownUtil cutDownUtil = new CutDownUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1101) {
                setText(msg.arg1 + "秒");
            } else if (msg.what == 1100) {
                setText(text);
                setEnabled(true);
            }
        }
    });

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // Call this only while idle: a second call during a countdown would save the countdown
        // label as the text to restore.
        text = getText();
        setEnabled(false);
        setText(SECONDS + "秒");
        cutDownUtil.startTimer(SECONDS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer on detach keeps messages from updating a view that is no longer
        // shown.
        cutDownUtil.stopTimer();
        super.onDetachedFromWindow();
    }
}
