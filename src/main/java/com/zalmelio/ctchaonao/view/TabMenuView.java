/*
 * Builds one tab indicator from the view_tab_menu layout; the caller adds getView() to its tab
 * host and calls render to set or change the label and icon.
 */
package com.zalmelio.ctchaonao.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmelio.ctchaonao.R;

/**
 * A tab indicator: an icon above a text. Not a View itself; getView returns the inflated item.
 */
public class TabMenuView {
    private View view;
    private ImageView ivIcon;
    private TextView tvText;

    public TabMenuView(Context context) {
        // Inflated with no parent, so the item takes its layout params from the container it is
        // later added to.
        view = View.inflate(context, R.layout.view_tab_menu, null);
        ivIcon = (ImageView) view.findViewById(R.id.iv_tab_icon);
        tvText = (TextView) view.findViewById(R.id.tv_tab_text);
    }

    public void render(String text, int iconRes) {
        tvText.setText(text);
        ivIcon.setImageResource(iconRes);
    }

    public View getView() {
        return view;
    }
}
