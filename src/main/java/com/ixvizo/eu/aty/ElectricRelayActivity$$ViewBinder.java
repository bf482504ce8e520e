/*
 * Looks up each view of the relay screen by resource id and assigns it to the matching field of an
 * ElectricRelayActivity, then clears those fields again on unbind. bind needs the layout to be
 * inflated already, because findRequiredView searches source for each id. The quoted description
 * names the field in the error reported when a view is missing.
 */
package com.ixvizo.eu.aty;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class ElectricRelayActivity$$ViewBinder<T extends ElectricRelayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relay_power, "field 'mPowerTxt'");
    target.mPowerTxt = finder.castView(view, R.id.relay_power, "field 'mPowerTxt'");
    view = finder.findRequiredView(source, R.id.relay_total_energy, "field 'mTotalEnergyTxt'");
    target.mTotalEnergyTxt = finder.castView(view, R.id.relay_total_energy, "field 'mTotalEnergyTxt'");
    view = finder.findRequiredView(source, R.id.relay_end_of_life_prompt_txt, "field 'mStatusPromptTxt'");
    target.mStatusPromptTxt = finder.castView(view, R.id.relay_end_of_life_prompt_txt, "field 'mStatusPromptTxt'");
    view = finder.findRequiredView(source, R.id.relay_status_txt, "field 'mStatusTxt'");
    target.mStatusTxt = finder.castView(view, R.id.relay_status_txt, "field 'mStatusTxt'");
    view = finder.findRequiredView(source, R.id.grey_view, "field 'mGreyView'");
    // mGreyView is a plain View, so it is stored without the castView step the typed fields go
    // through.
    target.mGreyView = view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulls the same six fields that bind fills, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mPowerTxt = null;
    target.mTotalEnergyTxt = null;
    target.mStatusPromptTxt = null;
    target.mStatusTxt = null;
    target.mGreyView = null;
    target.swipeRefreshLayout = null;
  }
}
