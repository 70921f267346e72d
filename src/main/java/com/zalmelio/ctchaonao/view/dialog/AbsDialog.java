/*
 * Both constructors run the same setup and differ only in whether a theme resource is passed on to
 * Dialog.
 */
package com.zalmelio.ctchaonao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Dialog built from a layout; the subclass's @Bind fields are ready when the constructor returns.
 */
public class AbsDialog extends Dialog {

    public AbsDialog(Context context, int layoutRes) {
        super(context);
        init(layoutRes);
    }

    public AbsDialog(Context context, int layoutRes, int themeRes) {
        super(context, themeRes);
        init(layoutRes);
    }

    private void init(int layoutRes) {
        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        setContentView(view);
        // Binds after setContentView so the annotated fields resolve against the inflated view.
        ButterKnife.bind(this, view);
    }
}
