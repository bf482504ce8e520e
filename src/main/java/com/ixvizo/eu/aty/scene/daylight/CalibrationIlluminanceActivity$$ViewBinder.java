/*
 * Connects the illuminance calibration screen's two text fields and its next button to the views
 * of a layout. bind looks each view up by id and throws if one is absent, casts the two text views
 * into the activity's fields, and routes clicks on the next button to OnNextBtnClick. unbind
 * clears the two fields again.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class CalibrationIlluminanceActivity$$ViewBinder<T extends com.ixvizo.eu.aty.scene.daylight.CalibrationIlluminanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.requirement_title_txt, "field 'mRequirementTitleTxt'");
    target.mRequirementTitleTxt = finder.castView(view, R.id.requirement_title_txt, "field 'mRequirementTitleTxt'");
    view = finder.findRequiredView(source, R.id.requirement_content_txt, "field 'mRequirementContentTxt'");
    target.mRequirementContentTxt = finder.castView(view, R.id.requirement_content_txt, "field 'mRequirementContentTxt'");
    view = finder.findRequiredView(source, R.id.next_btn, "method 'OnNextBtnClick'");
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast double
    // tap opens the threshold screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNextBtnClick();
      }
    });
  }

  /**
   * Only the two field references are cleared here; the click listener set in bind stays on the
   * button view.
   */
  @Override public void unbind(T target) {
    target.mRequirementTitleTxt = null;
    target.mRequirementContentTxt = null;
  }
}
