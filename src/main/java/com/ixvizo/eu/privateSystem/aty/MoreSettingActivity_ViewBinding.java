/*
 * Connects MoreSettingActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. For seven clickable rows it also keeps the view here and
 * attaches a debouncing listener that passes every click to the activity's single onViewClicked,
 * while text views are only assigned. unbind reverses this once: it nulls the activity's fields,
 * detaches the seven listeners and drops the kept views, and a second call throws.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MoreSettingActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners, because the
   * activity's own fields are cleared separately.
   */
  private View motorSettingsClickView;
  private View sensorReportClickView;
  private View fadeSettingClickView;
  private View lightSettingClickView;
  private View lightMinTempClickView;
  private View lightCutPositionClickView;
  private View lightResetModeClickView;

  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws with this description in the
    // message instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_motorsettings, "field 'btnMotorSettings' and method 'onViewClicked'");
    target.btnMotorSettings = Utils.castView(view, R.id.btn_motorsettings, "field 'btnMotorSettings'", LinearLayout.class);
    motorSettingsClickView = view;
    // All seven listeners call the same onViewClicked, so the activity has to tell the rows apart
    // from the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensor_report_btn, "field 'sensorReportBtn' and method 'onViewClicked'");
    target.sensorReportBtn = Utils.castView(view, R.id.sensor_report_btn, "field 'sensorReportBtn'", Button.class);
    sensorReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fade_setting_btn, "field 'fadeSettingBtn' and method 'onViewClicked'");
    target.fadeSettingBtn = Utils.castView(view, R.id.fade_setting_btn, "field 'fadeSettingBtn'", LinearLayout.class);
    fadeSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_setting_btn, "field 'lightSettingBtn' and method 'onViewClicked'");
    target.lightSettingBtn = Utils.castView(view, R.id.light_setting_btn, "field 'lightSettingBtn'", LinearLayout.class);
    lightSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views have no click handler, so they are looked up and cast in one step and are never
    // kept in this class.
    target.tvFade = Utils.findRequiredViewAsType(source, R.id.tv_fade, "field 'tvFade'", TextView.class);
    target.tvStartupLight = Utils.findRequiredViewAsType(source, R.id.tv_startuplight, "field 'tvStartupLight'", TextView.class);
    target.tvMotor = Utils.findRequiredViewAsType(source, R.id.tv_motor, "field 'tvMotor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_mintemp, "field 'lightMinTemp' and method 'onViewClicked'");
    target.lightMinTemp = Utils.castView(view, R.id.light_mintemp, "field 'lightMinTemp'", LinearLayout.class);
    lightMinTempClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tv_mintemp, "field 'tvMinTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_cutposition, "field 'lightCutPosition' and method 'onViewClicked'");
    target.lightCutPosition = Utils.castView(view, R.id.light_cutposition, "field 'lightCutPosition'", LinearLayout.class);
    lightCutPositionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCutPosition = Utils.findRequiredViewAsType(source, R.id.tv_cutposition, "field 'tvCutPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_resetMode, "field 'mLlResetMode' and method 'onViewClicked'");
    target.mLlResetMode = Utils.castView(view, R.id.light_resetMode, "field 'mLlResetMode'", LinearLayout.class);
    lightResetModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvResetMode = Utils.findRequiredViewAsType(source, R.id.tv_resetMode, "field 'mTvResetMode'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreSettingActivity target = this.target;
    // The guard makes unbind single-use: the first call nulls target, so a second call throws
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // outlives them.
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

    // Each listener holds the activity as its target, so the listeners are removed to stop the
    // views from keeping the activity reachable.
    motorSettingsClickView.setOnClickListener(null);
    motorSettingsClickView = null;
    sensorReportClickView.setOnClickListener(null);
    sensorReportClickView = null;
    fadeSettingClickView.setOnClickListener(null);
    fadeSettingClickView = null;
    lightSettingClickView.setOnClickListener(null);
    lightSettingClickView = null;
    lightMinTempClickView.setOnClickListener(null);
    lightMinTempClickView = null;
    lightCutPositionClickView.setOnClickListener(null);
    lightCutPositionClickView = null;
    lightResetModeClickView.setOnClickListener(null);
    lightResetModeClickView = null;
  }
}
