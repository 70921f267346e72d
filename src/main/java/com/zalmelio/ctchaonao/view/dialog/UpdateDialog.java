/*
 * Update prompt showing a title and message with cancel and confirm buttons, both of which only
 * dismiss it.
 */
package com.zalmelio.ctchaonao.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;

public class UpdateDialog extends AbsDialog
{
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.tv_confirm)
    public TextView tv_confirm;

    Context context;
    /**
     * When true, back presses and outside taps no longer close the dialog and the cancel button is
     * removed, leaving confirm as the only button.
     */
    boolean forceUpdate;

    public UpdateDialog(Context context, String title, String content, boolean forceUpdate)
    {
        super(context, R.layout.dialog_appupgrate, R.style.cDialogStyle);
        this.forceUpdate = forceUpdate;
        this.context = context;

        if(forceUpdate)
        {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            tv_cancle.setVisibility(View.GONE);
        }

        // These writes, like the visibility change above, need the bound views, so they must come
        // after the super call.
        tv_title.setText(title);
        tv_content.setText(content);

    }

    @OnClick(R.id.tv_cancle)
    public void onCancel()
    {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm()
    {
        dismiss();
    }

}
