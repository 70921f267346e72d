/*
 * Builds every titled screen in a fixed order: the frame layout first, then the title bar with
 * this activity as its click listener. Next the subclass's content is inflated into the frame's
 * container, then ButterKnife binds, and finally onViewCreated runs. Subclasses change the frame
 * or the content by overriding the two layout methods, and react to title bar clicks by overriding
 * the three handlers; back finishes the screen by default.
 */
package com.zalmelio.ctchaonao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.model.TitleBarMenuItem;
import com.zalmelio.ctchaonao.view.TitleBar;

/**
 * Frame with a title bar above a content container. Subclasses supply their layout through
 * getContentView; their @Bind fields are ready in onViewCreated.
 */
public abstract class CommonActivity extends AbstractActivity implements TitleBar.OnTitleBarClickListener {

    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getFrameLayout());
        // Any frame returned by getFrameLayout must contain R.id.titlebar, and also
        // R.id.ll_container when content is given, or these lookups fail.
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnTitleBarClickListener(this);
        int viewId = getContentView();
        // 0 means no content view is inflated.
        if (viewId != 0) {
            ViewGroup container = (ViewGroup) findViewById(R.id.ll_container);
            getLayoutInflater().inflate(viewId, container, true);
        }
        // Binding comes after the content is inflated, so @Bind fields in the content layout
        // resolve as well.
        ButterKnife.bind(this);
        onViewCreated();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound view fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected int getFrameLayout() {
        return R.layout.activity_common;
    }

    protected int getContentView() {
        return 0;
    }

    protected void onViewCreated() {

    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setTitleBarDisable() {
        titleBar.setVisibility(View.GONE);
    }

    public void setRightButton(String iconUrl) {
        TitleBarMenuItem item = new TitleBarMenuItem();
        item.setIsRight(true);
        item.setIcon(iconUrl);
        titleBar.setRightMenu(item);
    }

    public void setRightTxt(String text) {
        TitleBarMenuItem item = new TitleBarMenuItem();
        item.setIsRight(true);
        item.setText(text);
        titleBar.setRightMenu(item);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }
}
