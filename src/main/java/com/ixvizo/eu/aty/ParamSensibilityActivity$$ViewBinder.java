/*
 * Binds ParamSensibilityActivity's three check boxes, three level rows and save button through
 * ButterKnife, and routes clicks on the rows and the button to the target's onViewClicked. Each
 * click listener is a DebouncingOnClickListener, which drops repeated clicks that arrive before
 * the previous one has been handled. unbind sets the seven fields back to null.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class ParamSensibilityActivity$$ViewBinder<T extends ParamSensibilityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_high, "field 'checkHigh'");
    target.checkHigh = finder.castView(view, R.id.check_high, "field 'checkHigh'");
    view = finder.findRequiredView(source, R.id.ll_high, "field 'llHigh' and method 'onViewClicked'");
    target.llHigh = finder.castView(view, R.id.ll_high, "field 'llHigh'");
    // The listener is set on the looked-up view, so onViewClicked receives that row and can tell
    // the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_medium, "field 'checkMedium'");
    target.checkMedium = finder.castView(view, R.id.check_medium, "field 'checkMedium'");
    view = finder.findRequiredView(source, R.id.ll_mediun, "field 'llMediun' and method 'onViewClicked'");
    target.llMediun = finder.castView(view, R.id.ll_mediun, "field 'llMediun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_low, "field 'checkLow'");
    target.checkLow = finder.castView(view, R.id.check_low, "field 'checkLow'");
    view = finder.findRequiredView(source, R.id.ll_low, "field 'llLow' and method 'onViewClicked'");
    target.llLow = finder.castView(view, R.id.ll_low, "field 'llLow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button shares onViewClicked with the rows; its id is what selects the save branch.
    view = finder.findRequiredView(source, R.id.param_sensibility_save_btn, "field 'btnsave' and method 'onViewClicked'");
    target.btnsave = finder.castView(view, R.id.param_sensibility_save_btn, "field 'btnsave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the field references only; listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.checkHigh = null;
    target.llHigh = null;
    target.checkMedium = null;
    target.llMediun = null;
    target.checkLow = null;
    target.llLow = null;
    target.btnsave = null;
  }
}
