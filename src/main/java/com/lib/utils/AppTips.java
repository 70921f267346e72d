/*
 * Shows short toasts through AppLib. The work is moved to the main thread, and AppLib.init must
 * have run so that the toast has a context.
 */
package com.lib.utils;

import android.widget.Toast;

import com.lib.AppLib;

public class AppTips {

    /**
     * Shows a short toast with the context from AppLib.init; callable from any thread.
     */
    public static void showToast(final String msg) {
        AppLib.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppLib.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
