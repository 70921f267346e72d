/*
 * Binds ReplayActivity's surface, thumbnail and play icon to their fields and wires their clicks:
 * a tap on the surface calls pause and a tap on the play icon calls playOrPause, each through a
 * debounced listener. unbind clears the three fields.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class ReplayActivity$$ViewBinder<T extends ReplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The surface is both stored and made clickable, so tapping the video itself reaches the
    // playback toggle through pause.
    view = finder.findRequiredView(source, R.id.surface, "field 'surface' and method 'pause'");
    target.surface = finder.castView(view, R.id.surface, "field 'surface'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pause();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'iv_thumb'");
    target.iv_thumb = finder.castView(view, R.id.iv_thumb, "field 'iv_thumb'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'playOrPause'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.playOrPause();
      }
    });
  }

  @Override public void unbind(T target) {
    target.surface = null;
    target.iv_thumb = null;
    target.ivPlay = null;
  }
}
