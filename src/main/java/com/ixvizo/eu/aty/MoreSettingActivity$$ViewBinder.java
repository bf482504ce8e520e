/*
 * Binds the settings screen's views into an activity for the ButterKnife library. bind looks up
 * each required view by its id inside source and casts it into the matching field of target. For
 * seven of the thirteen views it also attaches a debouncing click listener that forwards to the
 * target's single onViewClicked handler. unbind later clears the same thirteen fields, so the
 * field names and ids here must stay in step with the Bind and OnClick annotations on the
 * activity.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

/**
 * The bound on T lets this class write the activity's package-private fields directly, which works
 * only because both classes sit in the same package.
 */
public class MoreSettingActivity$$ViewBinder<T extends MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it always holds the view found most recently, and the
    // cast and listener setup that follow act on it.
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted description names
    // the field and method, so that error says which binding broke.
    view = finder.findRequiredView(source, R.id.btn_motorsettings, "field 'btnMotorSettings' and method 'onViewClicked'");
    target.btnMotorSettings = finder.castView(view, R.id.btn_motorsettings, "field 'btnMotorSettings'");
    // The debouncing listener ignores a click that arrives before the re-enable step it posts
    // after an earlier click has run, so a quick double tap opens one sub-screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sensor_report_btn, "field 'sensorReportBtn' and method 'onViewClicked'");
    target.sensorReportBtn = finder.castView(view, R.id.sensor_report_btn, "field 'sensorReportBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fade_setting_btn, "field 'fadeSettingBtn' and method 'onViewClicked'");
    target.fadeSettingBtn = finder.castView(view, R.id.fade_setting_btn, "field 'fadeSettingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.light_setting_btn, "field 'lightSettingBtn' and method 'onViewClicked'");
    target.lightSettingBtn = finder.castView(view, R.id.light_setting_btn, "field 'lightSettingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views from here on only display values, so they get no listener.
    view = finder.findRequiredView(source, R.id.tv_fade, "field 'tvFade'");
    target.tvFade = finder.castView(view, R.id.tv_fade, "field 'tvFade'");
    view = finder.findRequiredView(source, R.id.tv_startuplight, "field 'tvStartupLight'");
    target.tvStartupLight = finder.castView(view, R.id.tv_startuplight, "field 'tvStartupLight'");
    view = finder.findRequiredView(source, R.id.tv_motor, "field 'tvMotor'");
    target.tvMotor = finder.castView(view, R.id.tv_motor, "field 'tvMotor'");
    view = finder.findRequiredView(source, R.id.light_mintemp, "field 'lightMinTemp' and method 'onViewClicked'");
    target.lightMinTemp = finder.castView(view, R.id.light_mintemp, "field 'lightMinTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mintemp, "field 'tvMinTemp'");
    target.tvMinTemp = finder.castView(view, R.id.tv_mintemp, "field 'tvMinTemp'");
    view = finder.findRequiredView(source, R.id.light_cutposition, "field 'lightCutPosition' and method 'onViewClicked'");
    target.lightCutPosition = finder.castView(view, R.id.light_cutposition, "field 'lightCutPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cutposition, "field 'tvCutPosition'");
    target.tvCutPosition = finder.castView(view, R.id.tv_cutposition, "field 'tvCutPosition'");
    view = finder.findRequiredView(source, R.id.light_resetMode, "field 'mLlResetMode' and method 'onViewClicked'");
    target.mLlResetMode = finder.castView(view, R.id.light_resetMode, "field 'mLlResetMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resetMode, "field 'mTvResetMode'");
    target.mTvResetMode = finder.castView(view, R.id.tv_resetMode, "field 'mTvResetMode'");
  }

  /**
   * Every field that bind set is nulled, so the activity keeps no views after teardown; a handler
   * that touches these fields after this point would meet null.
   */
  @Override
  public void unbind(T target) {
    target.btnMotorSettings = null;
    target.sensorReportBtn = null;
    target.fadeSettingBtn = null;
    target.lightSettingBtn = null;
    target.tvFade = null;
    target.tvStartupLight = null;
    target.tvMotor = null;
    target.lightMinTemp = null;
    target.tvMinTemp = null;
    target.lightCutPosition = null;
    target.tvCutPosition = null;
    target.mLlResetMode = null;
    target.mTvResetMode = null;
  }
}
