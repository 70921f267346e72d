/*
 * Base fragment that inflates its layout and keeps the host activity as mContext. It then calls
 * onViewCreated before handing the view to the framework. This no-argument onViewCreated is a
 * separate overload and runs before the framework's onViewCreated(View, Bundle).
 */
package com.zalmelio.ctchaonao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getFrameLayout into rootView, then calls onViewCreated, where subclasses bind and fill
 * their views.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getFrameLayout(), container, false);
        mContext = getActivity();
        onViewCreated();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected abstract int getFrameLayout();

    protected void onViewCreated() {

    }
}
