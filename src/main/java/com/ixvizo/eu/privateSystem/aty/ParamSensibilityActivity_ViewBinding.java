/*
 * Wires ParamSensibilityActivity's fields to the views in its layout and routes clicks on the
 * three rows and the save button to its onViewClicked. The one-argument constructor searches the
 * activity window's decor view. unbind undoes every field assignment and listener set here.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ParamSensibilityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private ParamSensibilityActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View llHighView;
  private View llMediunView;
  private View llLowView;
  private View btnsaveView;

  public ParamSensibilityActivity_ViewBinding(ParamSensibilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParamSensibilityActivity_ViewBinding(final ParamSensibilityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.checkHigh = Utils.findRequiredViewAsType(source, R.id.check_high, "field 'checkHigh'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_high, "field 'llHigh' and method 'onViewClicked'");
    target.llHigh = Utils.castView(view, R.id.ll_high, "field 'llHigh'", LinearLayout.class);
    llHighView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along, so the switch on its id selects the row or the save
        // action.
        target.onViewClicked(v);
      }
    });
    target.checkMedium = Utils.findRequiredViewAsType(source, R.id.check_medium, "field 'checkMedium'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_mediun, "field 'llMediun' and method 'onViewClicked'");
    target.llMediun = Utils.castView(view, R.id.ll_mediun, "field 'llMediun'", LinearLayout.class);
    llMediunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkLow = Utils.findRequiredViewAsType(source, R.id.check_low, "field 'checkLow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_low, "field 'llLow' and method 'onViewClicked'");
    target.llLow = Utils.castView(view, R.id.ll_low, "field 'llLow'", LinearLayout.class);
    llLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.param_sensibility_save_btn, "field 'btnsave' and method 'onViewClicked'");
    target.btnsave = Utils.castView(view, R.id.param_sensibility_save_btn, "field 'btnsave'", Button.class);
    btnsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParamSensibilityActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkHigh = null;
    target.llHigh = null;
    target.checkMedium = null;
    target.llMediun = null;
    target.checkLow = null;
    target.llLow = null;
    target.btnsave = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    llHighView.setOnClickListener(null);
    llHighView = null;
    llMediunView.setOnClickListener(null);
    llMediunView = null;
    llLowView.setOnClickListener(null);
    llLowView = null;
    btnsaveView.setOnClickListener(null);
    btnsaveView = null;
  }
}
