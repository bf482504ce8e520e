/*
 * Connects the annotated fields of ChooseSensorsAdapter.ViewHolder to the views in an inflated
 * sensor row. The constructor resolves each id in the source view and assigns it, typed as the
 * field's widget class. unbind breaks that link by nulling every field.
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

/**
 * {@link com.ixvizo.eu.privateSystem.adapter.scene.ChooseSensorsAdapter.ViewHolder} 的绑定.
 */
public class ChooseSensorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseSensorsAdapter.ViewHolder target;

  public ChooseSensorsAdapter$ViewHolder_ViewBinding(ChooseSensorsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout, so a row missing any of
    // these views fails when the holder is created.
    target.cbChooseSensorsItem = Utils.findRequiredViewAsType(source, R.id.cb_choose_sensors_item, "field 'cbChooseSensorsItem'", CheckBox.class);
    target.tvChooseSensorsItemName = Utils.findRequiredViewAsType(source, R.id.tv_choose_sensors_item_name, "field 'tvChooseSensorsItemName'", TextView.class);
    target.tvChooseSensorsItemModel = Utils.findRequiredViewAsType(source, R.id.tv_choose_sensors_item_model, "field 'tvChooseSensorsItemModel'", TextView.class);
    target.btnChooseSensorsItemIdentify = Utils.findRequiredViewAsType(source, R.id.btn_choose_sensors_item_identify, "field 'btnChooseSensorsItemIdentify'", Button.class);
    target.mrlmagneticsensortip = Utils.findRequiredViewAsType(source, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseSensorsAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChooseSensorsItem = null;
    target.tvChooseSensorsItemName = null;
    target.tvChooseSensorsItemModel = null;
    target.btnChooseSensorsItemIdentify = null;
    target.mrlmagneticsensortip = null;
  }
}
