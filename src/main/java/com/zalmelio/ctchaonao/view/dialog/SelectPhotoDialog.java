/*
 * Dialog with a title and two photo-source rows; the constructor relies on AbsDialog having
 * inflated and bound the layout before it sets the title, and both handlers only dismiss the
 * dialog.
 */
package com.zalmelio.ctchaonao.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalmelio.ctchaonao.R;

public class SelectPhotoDialog extends AbsDialog
{
    @Bind(R.id.tv_dialog_title)
    TextView title;

    public SelectPhotoDialog(Context context)
    {
        super(context, R.layout.dialog_select_photo);
        title.setText("选择照片");
    }

    @OnClick(R.id.ll_dialog_scan)
    public void onGallery()
    {
        dismiss();
    }

    @OnClick(R.id.ll_dialog_take)
    public void onCamera()
    {
        dismiss();
    }
}
