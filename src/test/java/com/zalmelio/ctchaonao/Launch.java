/*
 * Asserts nothing; its result is the report printed on standard output.
 */
package com.zalmelio.ctchaonao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmelio.ctchaonao.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the stub server and the app from its launcher (CNApplication, then
 * SplashActivity), following each screen it opens, then the screen reached and its visible texts.
 * With -Dlaunch.phone=... that user is logged in first.
 */
public class Launch extends ServerCase {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("launch.phone");
        if (phone != null && !phone.isEmpty()) {
            login(phone);
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper three seconds before the first started activity is read.
        idleFor(3000);
        Intent intent;
        // Each started activity is built from its intent so its extras arrive, and it becomes the
        // screen whose own starts are followed next; the loop ends at a screen that starts
        // nothing.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Fifty turns of 20 ms looper time plus a 20 ms sleep give about one second, both for
            // posted work and for network answers arriving on other threads.
            for (int i = 0; i < 50; i++) {
                idleFor(20);
                Thread.sleep(20);
            }
        }
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
