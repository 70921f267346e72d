/*
 * Connects RecordActivity's layout to its fields: the surface container, the recorder view, the
 * progress-time, number, title, question and tip texts, and the record button. Each is looked up
 * and cast into the activity, and the record button's debounced clicks call record(). unbind sets
 * all eight fields to null.
 */
package com.zalmelio.ctchaonao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.ctchaonao.R;

public class RecordActivity$$ViewBinder<T extends com.zalmelio.ctchaonao.activity.RecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_layout, "field 'surface_layout'");
    target.surface_layout = finder.castView(view, R.id.surface_layout, "field 'surface_layout'");
    // The id movieRecorderView is stored in mRecorderView; the two names differ, so each must be
    // kept matching its own side.
    view = finder.findRequiredView(source, R.id.movieRecorderView, "field 'mRecorderView'");
    target.mRecorderView = finder.castView(view, R.id.movieRecorderView, "field 'mRecorderView'");
    view = finder.findRequiredView(source, R.id.tv_protime, "field 'tvProtime'");
    target.tvProtime = finder.castView(view, R.id.tv_protime, "field 'tvProtime'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_question_tips, "field 'tvQuestionTips'");
    target.tvQuestionTips = finder.castView(view, R.id.tv_question_tips, "field 'tvQuestionTips'");
    // The record button is both a field and the click target, so the same found view gets the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'record'");
    target.tv_record = finder.castView(view, R.id.tv_record, "field 'tv_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.record();
      }
    });
  }

  /**
   * After these fields are nulled, the activity's progress callback skips its update because it
   * checks tvProtime for null.
   */
  @Override public void unbind(T target) {
    target.surface_layout = null;
    target.mRecorderView = null;
    target.tvProtime = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.tvQuestionTips = null;
    target.tv_record = null;
  }
}
