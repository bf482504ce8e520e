/*
 * Binding for the reset-mode screen: bind stores the two check boxes in the target and routes
 * clicks on them, the save button and the two row containers to the target's single onViewClicked,
 * which branches on the view id. unbind clears only the two check box fields, and the click
 * listeners stay on the views.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class ResetModeActivity$$ViewBinder<T extends ResetModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_custom, "field 'checkCustom' and method 'onViewClicked'");
    target.checkCustom = finder.castView(view, R.id.check_custom, "field 'checkCustom'");
    // Each listener is a debouncing listener, so rapid repeated taps are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_last, "field 'checkLast' and method 'onViewClicked'");
    target.checkLast = finder.castView(view, R.id.check_last, "field 'checkLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are wired for clicks only, with no field assigned.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_custom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_normal, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.checkCustom = null;
    target.checkLast = null;
  }
}
