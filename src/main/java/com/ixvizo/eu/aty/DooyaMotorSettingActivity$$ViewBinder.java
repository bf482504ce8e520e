/*
 * Connects DooyaMotorSettingActivity's three CheckBox fields and three LinearLayout rows to their
 * views and routes clicks on the rows to onViewClicked. Clicks pass through ButterKnife's
 * debouncing listener; unbind clears all six fields.
 */
package com.ixvizo.eu.aty;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class DooyaMotorSettingActivity$$ViewBinder<T extends DooyaMotorSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from the layout, so
   * every bound id must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_high, "field 'checkHigh'");
    target.checkHigh = finder.castView(view, R.id.check_high, "field 'checkHigh'");
    view = finder.findRequiredView(source, R.id.ll_high, "field 'llHigh' and method 'onViewClicked'");
    target.llHigh = finder.castView(view, R.id.ll_high, "field 'llHigh'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is being handled,
    // so a double tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_medium, "field 'checkMedium'");
    target.checkMedium = finder.castView(view, R.id.check_medium, "field 'checkMedium'");
    view = finder.findRequiredView(source, R.id.ll_mediun, "field 'llMediun' and method 'onViewClicked'");
    target.llMediun = finder.castView(view, R.id.ll_mediun, "field 'llMediun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_low, "field 'checkLow'");
    target.checkLow = finder.castView(view, R.id.check_low, "field 'checkLow'");
    view = finder.findRequiredView(source, R.id.ll_low, "field 'llLow' and method 'onViewClicked'");
    target.llLow = finder.castView(view, R.id.ll_low, "field 'llLow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.checkHigh = null;
    target.llHigh = null;
    target.checkMedium = null;
    target.llMediun = null;
    target.checkLow = null;
    target.llLow = null;
  }
}
