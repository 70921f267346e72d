/*
 * Title bar widget that inflates its layout into itself and forwards taps to a single
 * OnTitleBarClickListener. The back text reports onBackClick, and both right-hand views report
 * onRightClick. setRightMenu decides which right view is visible, so callers can treat the menu as
 * one control. setTitle and setBackDisEnable only change the inflated children.
 */
package com.zalmelio.ctchaonao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.TitleBarMenuItem;

/**
 * Back button, title and a right menu that shows either an icon or a text.
 */
public class TitleBar extends RelativeLayout {
    private TextView tvBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;
    private OnTitleBarClickListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as root and attached, so the findViewById calls
        // below search its children.
        inflate(context, R.layout.view_titlebar, this);
        tvBack = (TextView) findViewById(R.id.tv_titlebar_back);
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        ivRight = (ImageView) findViewById(R.id.iv_titlebar_right);
        tvRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set or replaced after
                // construction; with none set, taps do nothing.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        // Both right views share one listener: only one of them is visible at a time, and either
        // way the tap means the same menu.
        OnClickListener rightClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        };
        ivRight.setOnClickListener(rightClick);
        tvRight.setOnClickListener(rightClick);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBackDisEnable() {
        // GONE rather than INVISIBLE, so the back button takes no room in the layout.
        tvBack.setVisibility(View.GONE);
    }

    /**
     * An item with an icon shows the icon, otherwise its text; the previous menu is replaced.
     */
    public void setRightMenu(TitleBarMenuItem item) {
        if (!TextUtils.isEmpty(item.getIcon())) {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(item.getIcon()).into(ivRight);
        } else {
            ivRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(item.getText());
        }
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarClickListener {
        void onBackClick();

        void onLeftClick();

        void onRightClick();
    }
}
