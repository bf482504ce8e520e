/*
 * Looks up the five views of the sensibility screen by id and stores them in the activity's
 * fields. The star rating view, the value text and the save button are cast to their declared
 * types, while the minus and plus controls stay plain Views. unbind clears the same five fields.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.view.StarRatingView;

public class ParamSensibilityTenActivity$$ViewBinder<T extends ParamSensibilityTenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name is
    // what its error message reports.
    view = finder.findRequiredView(source, R.id.sensibility_starRatingView, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.sensibility_starRatingView, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.sensibility_value_txt, "field 'mSensibilityTxt'");
    target.mSensibilityTxt = finder.castView(view, R.id.sensibility_value_txt, "field 'mSensibilityTxt'");
    view = finder.findRequiredView(source, R.id.v_sensibility_less, "field 'vLess'");
    target.vLess = view;
    view = finder.findRequiredView(source, R.id.v_sensibility_plus, "field 'vPlus'");
    target.vPlus = view;
    view = finder.findRequiredView(source, R.id.param_sensibility_save_btn, "field 'btnsave'");
    target.btnsave = finder.castView(view, R.id.param_sensibility_save_btn, "field 'btnsave'");
  }

  /**
   * Sets all five fields bound above to null, so the activity stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.seekbar = null;
    target.mSensibilityTxt = null;
    target.vLess = null;
    target.vPlus = null;
    target.btnsave = null;
  }
}
