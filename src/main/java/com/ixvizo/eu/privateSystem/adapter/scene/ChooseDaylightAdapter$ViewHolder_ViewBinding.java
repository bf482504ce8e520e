/*
 * Fills the five view fields of a ChooseDaylightAdapter.ViewHolder from an inflated
 * item_choose_sensors row, and nulls them again on unbind, following ButterKnife's Unbinder
 * contract. Each lookup goes through Utils.findRequiredViewAsType. An absent id or a view of a
 * different class therefore throws at construction, with the quoted field description in the
 * message.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ChooseDaylightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseDaylightAdapter.ViewHolder target;

  public ChooseDaylightAdapter$ViewHolder_ViewBinding(ChooseDaylightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the holder field that could not be filled.
    target.cbChooseSensorsItem = Utils.findRequiredViewAsType(source, R.id.cb_choose_sensors_item, "field 'cbChooseSensorsItem'", CheckBox.class);
    target.tvChooseSensorsItemName = Utils.findRequiredViewAsType(source, R.id.tv_choose_sensors_item_name, "field 'tvChooseSensorsItemName'", TextView.class);
    target.tvChooseSensorsItemModel = Utils.findRequiredViewAsType(source, R.id.tv_choose_sensors_item_model, "field 'tvChooseSensorsItemModel'", TextView.class);
    target.btnChooseSensorsItemIdentify = Utils.findRequiredViewAsType(source, R.id.btn_choose_sensors_item_identify, "field 'btnChooseSensorsItemIdentify'", Button.class);
    target.mrlmagneticsensortip = Utils.findRequiredViewAsType(source, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseDaylightAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds: it nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's hold on the row's views once the binding is
    // released.
    target.cbChooseSensorsItem = null;
    target.tvChooseSensorsItemName = null;
    target.tvChooseSensorsItemModel = null;
    target.btnChooseSensorsItemIdentify = null;
    target.mrlmagneticsensortip = null;
  }
}
