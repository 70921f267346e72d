/*
 * Tracks open activities in push order, so the last one pushed is the current one, and finishes
 * them one at a time or all at once. The singleton is created lazily on the first getScreenManager
 * call. Finishing is asynchronous, so popTopActivity and popAllActivity take the activities off
 * the stack themselves. The later popActivity from onDestroy then finds nothing and does nothing.
 */
package com.lib.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities; the base activity pushes itself in onCreate and pops itself in
 * onDestroy.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityManager() {
    }

    public static ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity without finishing it.
     */
    public void popActivity(Activity activity) {
        // Stack.remove drops only the first matching entry, so an activity pushed twice leaves one
        // copy behind.
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public void popTopActivity() {
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    public void popAllActivity() {
        // A copy, because a finished activity may pop itself while the loop runs.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
