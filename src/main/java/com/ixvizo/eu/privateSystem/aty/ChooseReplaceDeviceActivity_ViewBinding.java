/*
 * Binds the checkbox and the Next button of ChooseReplaceDeviceActivity and sends clicks on both
 * to its onViewClicked, which receives the clicked view. The views are kept in fields so that
 * unbind can remove the listeners it set.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ChooseReplaceDeviceActivity_ViewBinding implements Unbinder {
  private ChooseReplaceDeviceActivity target;

  private View checkboxShowStateRssiView;
  private View btnNextView;

  public ChooseReplaceDeviceActivity_ViewBinding(ChooseReplaceDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseReplaceDeviceActivity_ViewBinding(final ChooseReplaceDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkbox_showstate_rssi, "field 'mCheckboxShowStateRssi' and method 'onViewClicked'");
    target.mCheckboxShowStateRssi = Utils.castView(view, R.id.checkbox_showstate_rssi, "field 'mCheckboxShowStateRssi'", CheckBox.class);
    checkboxShowStateRssiView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseReplaceDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckboxShowStateRssi = null;
    target.mBtnNext = null;

    // Clearing the listeners stops the anonymous listeners, which hold target, from calling into
    // the activity after unbind.
    checkboxShowStateRssiView.setOnClickListener(null);
    checkboxShowStateRssiView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
