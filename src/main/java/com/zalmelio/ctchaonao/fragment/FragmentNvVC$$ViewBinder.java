/*
 * Wires FragmentNvVC's layout into its fields and click handlers. bind finds each view by id in
 * source, casts it to the field's type and stores it on target, and hooks three buttons to toVc,
 * openVc and share. unbind clears the stored view references, so bind must have run on a tree
 * holding every listed id before the fragment uses these fields.
 */
package com.zalmelio.ctchaonao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class FragmentNvVC$$ViewBinder<T extends FragmentNvVC> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_vcstatus_bg, "field 'ivVcstatusBg'");
        target.ivVcstatusBg = finder.castView(view, R.id.iv_vcstatus_bg, "field 'ivVcstatusBg'");
        view = finder.findRequiredView(source, R.id.tv_vc_status, "field 'tvVcStatus'");
        target.tvVcStatus = finder.castView(view, R.id.tv_vc_status, "field 'tvVcStatus'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        // The bt_vc view is both a field and a click target, so one lookup feeds the cast and the
        // listener, and the description names both for the error reported when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.bt_vc, "field 'btVc' and method 'toVc'");
        target.btVc = finder.castView(view, R.id.bt_vc, "field 'btVc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVc();
            }
        });
        // layout1 and layout2 are plain View fields, so they are stored without a cast.
        view = finder.findRequiredView(source, R.id.vc_layout1, "field 'layout1'");
        target.layout1 = view;
        view = finder.findRequiredView(source, R.id.vc_layout2, "field 'layout2'");
        target.layout2 = view;
        view = finder.findRequiredView(source, R.id.iv_vc_finish, "field 'ivFinish'");
        target.ivFinish = finder.castView(view, R.id.iv_vc_finish, "field 'ivFinish'");
        // bt_open_vc and bt_share are only click targets and are never stored on target.
        view = finder.findRequiredView(source, R.id.bt_open_vc, "method 'openVc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVc();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivVcstatusBg = null;
        target.tvVcStatus = null;
        target.gridview = null;
        target.btVc = null;
        target.layout1 = null;
        target.layout2 = null;
        target.ivFinish = null;
    }
}
