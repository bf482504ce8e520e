/*
 * Binds the two reset-mode checkboxes to their fields and routes clicks on them, the save button
 * and the two option rows to onViewClicked. Each clicked view is kept in a field so unbind can
 * remove its listener and drop the reference. unbind nulls the target first and throws if called
 * again.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ResetModeActivity_ViewBinding implements Unbinder {
  private ResetModeActivity target;

  private View checkCustomView;
  private View checkLastView;
  private View btnSaveView;
  private View llCustomView;
  private View rlNormalView;

  public ResetModeActivity_ViewBinding(ResetModeActivity target) {
    // With no view given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetModeActivity_ViewBinding(final ResetModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; castView then throws if the
    // view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.check_custom, "field 'checkCustom' and method 'onViewClicked'");
    target.checkCustom = Utils.castView(view, R.id.check_custom, "field 'checkCustom'", CheckBox.class);
    checkCustomView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after the
    // first one, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_last, "field 'checkLast' and method 'onViewClicked'");
    target.checkLast = Utils.castView(view, R.id.check_last, "field 'checkLast'", CheckBox.class);
    checkLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The save button and both rows have no field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom, "method 'onViewClicked'");
    llCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_normal, "method 'onViewClicked'");
    rlNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ResetModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkCustom = null;
    target.checkLast = null;

    // Listeners are removed so the views no longer hold the activity after unbind.
    checkCustomView.setOnClickListener(null);
    checkCustomView = null;
    checkLastView.setOnClickListener(null);
    checkLastView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llCustomView.setOnClickListener(null);
    llCustomView = null;
    rlNormalView.setOnClickListener(null);
    rlNormalView = null;
  }
}
