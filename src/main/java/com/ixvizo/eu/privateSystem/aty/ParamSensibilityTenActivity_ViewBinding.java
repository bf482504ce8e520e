/*
 * Binds ParamSensibilityTenActivity's five fields to views in its layout. Click handling is set up
 * in the activity's initEvent instead, so unbind only has to null the fields.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class ParamSensibilityTenActivity_ViewBinding implements Unbinder {
  private ParamSensibilityTenActivity target;

  public ParamSensibilityTenActivity_ViewBinding(ParamSensibilityTenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParamSensibilityTenActivity_ViewBinding(ParamSensibilityTenActivity target, View source) {
    this.target = target;

    target.seekbar = Utils.findRequiredViewAsType(source, R.id.sensibility_starRatingView, "field 'seekbar'", StarRatingView.class);
    target.mSensibilityTxt = Utils.findRequiredViewAsType(source, R.id.sensibility_value_txt, "field 'mSensibilityTxt'", TextView.class);
    // vLess and vPlus are plain Views, so only their presence is checked and no type cast is
    // applied.
    target.vLess = Utils.findRequiredView(source, R.id.v_sensibility_less, "field 'vLess'");
    target.vPlus = Utils.findRequiredView(source, R.id.v_sensibility_plus, "field 'vPlus'");
    target.btnsave = Utils.findRequiredViewAsType(source, R.id.param_sensibility_save_btn, "field 'btnsave'", Button.class);
  }

  @Override
  public void unbind() {
    ParamSensibilityTenActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.mSensibilityTxt = null;
    target.vLess = null;
    target.vPlus = null;
    target.btnsave = null;
  }
}
