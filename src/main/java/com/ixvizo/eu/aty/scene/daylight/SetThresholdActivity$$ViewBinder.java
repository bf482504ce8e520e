/*
 * Binds the threshold screen's views to fields of the activity and wires its next button, then
 * clears those fields again on unbind. bind looks up each required view in source and casts it
 * wherever the field type is narrower than View. unbind nulls the same nine fields, so the
 * activity keeps no view references after teardown.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.ixvizo.eu.view.StarRatingView;

public class SetThresholdActivity$$ViewBinder<T extends SetThresholdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, citing the given description, when an id is absent from source, so
   * every id here must exist in the layout inflated before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_light_name, "field 'tvLightName'");
    target.tvLightName = finder.castView(view, R.id.tv_light_name, "field 'tvLightName'");
    view = finder.findRequiredView(source, R.id.btn_on, "field 'btnOn'");
    target.btnOn = finder.castView(view, R.id.btn_on, "field 'btnOn'");
    view = finder.findRequiredView(source, R.id.btn_off, "field 'btnOff'");
    target.btnOff = finder.castView(view, R.id.btn_off, "field 'btnOff'");
    view = finder.findRequiredView(source, R.id.v_less, "field 'vLess'");
    // vLess and vPlus are declared as plain View, so no cast is needed.
    target.vLess = view;
    view = finder.findRequiredView(source, R.id.v_plus, "field 'vPlus'");
    target.vPlus = view;
    view = finder.findRequiredView(source, R.id.tv_per, "field 'tvPer'");
    target.tvPer = finder.castView(view, R.id.tv_per, "field 'tvPer'");
    view = finder.findRequiredView(source, R.id.rl_control_item_bottom, "field 'rlControlItemBottom'");
    target.rlControlItemBottom = finder.castView(view, R.id.rl_control_item_bottom, "field 'rlControlItemBottom'");
    view = finder.findRequiredView(source, R.id.sensor_value_txt, "field 'tvSensorValue'");
    target.tvSensorValue = finder.castView(view, R.id.sensor_value_txt, "field 'tvSensorValue'");
    view = finder.findRequiredView(source, R.id.starRatingView, "field 'starRatingView'");
    target.starRatingView = finder.castView(view, R.id.starRatingView, "field 'starRatingView'");
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onNextClick'");
    // The debouncing listener suppresses clicks arriving in quick succession, so a double tap does
    // not send the reading request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind; a field added to bind must be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.tvLightName = null;
    target.btnOn = null;
    target.btnOff = null;
    target.vLess = null;
    target.vPlus = null;
    target.tvPer = null;
    target.rlControlItemBottom = null;
    target.tvSensorValue = null;
    target.starRatingView = null;
  }
}
