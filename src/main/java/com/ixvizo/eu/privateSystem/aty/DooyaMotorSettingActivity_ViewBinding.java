/*
 * Binds DooyaMotorSettingActivity's three checkboxes and three row layouts by id, and routes
 * clicks on the rows to the activity's onViewClicked. The rows are stored both in activity fields
 * and in private fields here, so that unbind can clear their listeners. unbind works once; a
 * second call throws.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class DooyaMotorSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it to mark the bindings as cleared.
   */
  private DooyaMotorSettingActivity target;

  /**
   * These three fields keep the clickable rows only so that unbind can remove their listeners.
   */
  private View llHighView;

  private View llMediunView;

  private View llLowView;

  public DooyaMotorSettingActivity_ViewBinding(DooyaMotorSettingActivity target) {
    // Looks up views under the window's decor view, so every id must be in the inflated
    // activity_motor_setting content.
    this(target, target.getWindow().getDecorView());
  }

  public DooyaMotorSettingActivity_ViewBinding(final DooyaMotorSettingActivity target, View source) {
    this.target = target;

    // Throws if check_high is absent or is not a CheckBox. The quoted text names the field in the
    // error.
    target.checkHigh = Utils.findRequiredViewAsType(source, R.id.check_high, "field 'checkHigh'", CheckBox.class);
    View view;
    // Finds the row first, with an error text naming both the field and the click method, then
    // casts it to LinearLayout for the field.
    target.llHigh = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_high, "field 'llHigh' and method 'onViewClicked'"), R.id.ll_high, "field 'llHigh'", LinearLayout.class);
    llHighView = view;
    // The debouncing listener filters rapid repeated taps. All three rows share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkMedium = Utils.findRequiredViewAsType(source, R.id.check_medium, "field 'checkMedium'", CheckBox.class);
    target.llMediun = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_mediun, "field 'llMediun' and method 'onViewClicked'"), R.id.ll_mediun, "field 'llMediun'", LinearLayout.class);
    llMediunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkLow = Utils.findRequiredViewAsType(source, R.id.check_low, "field 'checkLow'", CheckBox.class);
    target.llLow = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_low, "field 'llLow' and method 'onViewClicked'"), R.id.ll_low, "field 'llLow'", LinearLayout.class);
    llLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the activity's fields can still be
    // nulled below.
    DooyaMotorSettingActivity target = this.target;
    // Guards against a repeated unbind; the second call throws instead of reaching the null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkHigh = null;
    target.llHigh = null;
    target.checkMedium = null;
    target.llMediun = null;
    target.checkLow = null;
    target.llLow = null;

    // Detaching each listener drops the anonymous listener, which refers to the activity, from its
    // row.
    llHighView.setOnClickListener(null);
    llHighView = null;
    llMediunView.setOnClickListener(null);
    llMediunView = null;
    llLowView.setOnClickListener(null);
    llLowView = null;
  }
}
