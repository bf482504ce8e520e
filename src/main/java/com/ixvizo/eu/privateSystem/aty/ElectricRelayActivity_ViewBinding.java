/*
 * Looks up ElectricRelayActivity's six display views by id and assigns them to its fields. No
 * listeners are attached here, so unbind only nulls those fields, and it may run once.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ElectricRelayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it to detect a repeated call.
   */
  private ElectricRelayActivity target;

  public ElectricRelayActivity_ViewBinding(ElectricRelayActivity target) {
    // Uses the window's decor view as the root, so every id must be in the inflated
    // activity_electric_relay content.
    this(target, target.getWindow().getDecorView());
  }

  public ElectricRelayActivity_ViewBinding(ElectricRelayActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the requested type.
    target.mPowerTxt = Utils.findRequiredViewAsType(source, R.id.relay_power, "field 'mPowerTxt'", TextView.class);
    target.mTotalEnergyTxt = Utils.findRequiredViewAsType(source, R.id.relay_total_energy, "field 'mTotalEnergyTxt'", TextView.class);
    target.mStatusPromptTxt = Utils.findRequiredViewAsType(source, R.id.relay_end_of_life_prompt_txt, "field 'mStatusPromptTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.relay_status_txt, "field 'mStatusTxt'", TextView.class);
    // grey_view is bound as a plain View, so no type check applies to it.
    target.mGreyView = Utils.findRequiredView(source, R.id.grey_view, "field 'mGreyView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ElectricRelayActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPowerTxt = null;
    target.mTotalEnergyTxt = null;
    target.mStatusPromptTxt = null;
    target.mStatusTxt = null;
    target.mGreyView = null;
    target.swipeRefreshLayout = null;
  }
}
