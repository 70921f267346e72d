/*
 * Connects InterviewActivity to its inflated layout for ButterKnife. bind looks up each view by
 * id, casts it into the matching field of the target, and attaches click listeners that call the
 * target's handler methods. unbind later nulls the same fields. Every lookup uses
 * findRequiredView, so a layout missing any of these ids makes bind throw, and the quoted
 * description in the message names the field or method. The surface view is both stored and wired
 * to pause. iv_listmenu and bottom_layout are only wired to methods and get no field.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class InterviewActivity$$ViewBinder<T extends InterviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can call it later; source is the object the finder
   * searches for each id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_layout, "field 'surface_layout'");
    target.surface_layout = finder.castView(view, R.id.surface_layout, "field 'surface_layout'");
    view = finder.findRequiredView(source, R.id.surface, "field 'surface' and method 'pause'");
    target.surface = finder.castView(view, R.id.surface, "field 'surface'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has processed
    // the previous debounced click, so a quick double tap reaches pause only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'iv_thumb'");
    target.iv_thumb = finder.castView(view, R.id.iv_thumb, "field 'iv_thumb'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'playOrPause'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_question_tips, "field 'tvQuestionTips'");
    target.tvQuestionTips = finder.castView(view, R.id.tv_question_tips, "field 'tvQuestionTips'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'record'");
    target.tv_record = finder.castView(view, R.id.tv_record, "field 'tv_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_backward, "field 'iv_backward' and method 'backward'");
    target.iv_backward = finder.castView(view, R.id.iv_backward, "field 'iv_backward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backward();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'next'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.viewholder, "field 'viewholder'");
    // viewholder is kept as a plain View, so it needs no cast.
    target.viewholder = view;
    // Only a listener is attached here; the view is not stored, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_listmenu, "method 'showListDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'bottomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick();
      }
    });
  }

  /**
   * Nulls the thirteen stored fields so the activity stops referencing the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.surface_layout = null;
    target.surface = null;
    target.iv_thumb = null;
    target.ivPlay = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.tvQuestionTips = null;
    target.tv_record = null;
    target.tv_submit = null;
    target.iv_backward = null;
    target.iv_next = null;
    target.viewholder = null;
  }
}
