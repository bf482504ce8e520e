/*
 * Connects SetThresholdActivity's annotated fields to views found by id under a root view, and
 * wires next_btn to onNextClick through a debouncing listener. unbind nulls every bound field and
 * detaches that listener. It may run only once: the cleared target makes a second call throw.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class SetThresholdActivity_ViewBinding implements Unbinder {
  private SetThresholdActivity target;

  private View nextBtn;

  /**
   * Uses the activity window's decor view as the root, so every id must be present in the layout
   * already set.
   */
  public SetThresholdActivity_ViewBinding(SetThresholdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetThresholdActivity_ViewBinding(final SetThresholdActivity target, View source) {
    this.target = target;

    target.tvLightName = Utils.findRequiredViewAsType(source, R.id.tv_light_name, "field 'tvLightName'", TextView.class);
    target.btnOn = Utils.findRequiredViewAsType(source, R.id.btn_on, "field 'btnOn'", Button.class);
    target.btnOff = Utils.findRequiredViewAsType(source, R.id.btn_off, "field 'btnOff'", Button.class);
    target.vLess = Utils.findRequiredView(source, R.id.v_less, "field 'vLess'");
    target.vPlus = Utils.findRequiredView(source, R.id.v_plus, "field 'vPlus'");
    target.tvPer = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tvPer'", TextView.class);
    target.rlControlItemBottom = Utils.findRequiredViewAsType(source, R.id.rl_control_item_bottom, "field 'rlControlItemBottom'", RelativeLayout.class);
    target.tvSensorValue = Utils.findRequiredViewAsType(source, R.id.sensor_value_txt, "field 'tvSensorValue'", TextView.class);
    target.starRatingView = Utils.findRequiredViewAsType(source, R.id.starRatingView, "field 'starRatingView'", StarRatingView.class);
    View view;
    // findRequiredView throws if next_btn is absent; the view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onNextClick'");
    nextBtn = view;
    // ButterKnife's debouncing listener ignores repeated clicks arriving in quick succession, so
    // onNextClick is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetThresholdActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLightName = null;
    target.btnOn = null;
    target.btnOff = null;
    target.vLess = null;
    target.vPlus = null;
    target.tvPer = null;
    target.rlControlItemBottom = null;
    target.tvSensorValue = null;
    target.starRatingView = null;

    // Detaching the listener drops its reference to the activity before the stored view is
    // released.
    nextBtn.setOnClickListener(null);
    nextBtn = null;
  }
}
