/*
 * Gives fragments a common frame from fragment_native: a title bar, a content container, a
 * progress spinner and a retry panel. onViewCreated finds these, then inflates the layout named by
 * getContentView, binds the subclass's annotated fields to it and puts it in the container.
 * Subclasses toggle the overlays and override onError to handle retry taps.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.view.TitleBar;

public class NativeFragment extends BaseFragment {
    LinearLayout container;
    TitleBar titleBar;
    RelativeLayout rl_error;
    ProgressBar progress_wheel;

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_native;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        initFrameLayout();
        titleBar.setBackDisEnable();
        int viewId = getContentView();
        // A zero id means no content, so nothing is inflated or bound and the container stays
        // empty.
        if (viewId != 0) {
            View view = View.inflate(mContext, viewId, null);
            // Binding happens before the view is added, so subclass fields are ready once
            // super.onViewCreated returns.
            ButterKnife.bind(this, view);
            setView(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initFrameLayout() {
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
        rl_error = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        progress_wheel = (ProgressBar) rootView.findViewById(R.id.progress_wheel);
        // Tapping the retry panel hides it, then calls onError, which does nothing unless a
        // subclass overrides it.
        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                onError();
            }
        });
    }

    public void showProgressDialog() {
        // Each toggle also sets the shared container, so the last call decides whether content
        // shows. For example, hideProgressDialog after showError makes the container visible again
        // under the error panel.
        container.setVisibility(View.INVISIBLE);
        progress_wheel.setVisibility(View.VISIBLE);
    }

    public void hideProgressDialog() {
        container.setVisibility(View.VISIBLE);
        progress_wheel.setVisibility(View.INVISIBLE);
    }

    public void showError() {
        container.setVisibility(View.INVISIBLE);
        rl_error.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        container.setVisibility(View.VISIBLE);
        rl_error.setVisibility(View.INVISIBLE);
    }

    public int getContentView() {
        return 0;
    }

    public void onError() {

    }

    private void setView(View view) {
        ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.removeAllViews();
        container.addView(view, LAYOUT_PARAMS);
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }
}
