/*
 * Wires SensorsFuctionActivity to views in a layout: four text fields are looked up by id and
 * assigned, and three clickable rows get debounced click listeners that call the activity's
 * handlers. unbind reverses this by clearing the fields and detaching the listeners, and may run
 * only once per binding.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class SensorsFuctionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private SensorsFuctionActivity target;

  /**
   * Row views are kept here so unbind can remove the listeners attached in the constructor.
   */
  private View function1View;

  private View function2View;

  private View function3View;

  public SensorsFuctionActivity_ViewBinding(SensorsFuctionActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SensorsFuctionActivity_ViewBinding(final SensorsFuctionActivity target, View source) {
    this.target = target;

    View view;
    target.tvSensorsFuction1 = Utils.findRequiredViewAsType(source, R.id.tv_sensors_function1, "field 'tvSensorsFuction1'", TextView.class);
    target.tvSensorsFuction2 = Utils.findRequiredViewAsType(source, R.id.tv_sensors_function2, "field 'tvSensorsFuction2'", TextView.class);
    target.tvSensorsFuction3 = Utils.findRequiredViewAsType(source, R.id.tv_sensors_function3, "field 'tvSensorsFuction3'", TextView.class);
    target.tvSensorsFuction4 = Utils.findRequiredViewAsType(source, R.id.tv_sensors_function4, "field 'tvSensorsFuction4'", TextView.class);
    // findRequiredView throws if the id is absent from source; the description string is what
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.rl_sensors_function1, "method 'onFunction1Clicked'");
    function1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sensors_function2, "method 'onFunction2Clicked'");
    function2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction2Clicked(v);
      }
    });
    // The third row calls the same handler as the second, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_sensors_function3, "method 'onFunction2Clicked'");
    function3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFunction2Clicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SensorsFuctionActivity target = this.target;
    // A second unbind fails here rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSensorsFuction1 = null;
    target.tvSensorsFuction2 = null;
    target.tvSensorsFuction3 = null;
    target.tvSensorsFuction4 = null;

    function1View.setOnClickListener(null);
    function1View = null;
    function2View.setOnClickListener(null);
    function2View = null;
    function3View.setOnClickListener(null);
    function3View = null;
  }
}
