/*
 * Binds SensorsFuctionActivity's views and click handlers from its layout. bind looks up each
 * required view by id and casts the four text views into the target's fields. It then attaches
 * debouncing click listeners to three row views: the first row calls onFunction1Clicked, and the
 * second and third both call onFunction2Clicked with the clicked view. unbind clears only the four
 * text fields and leaves the listeners on their views.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class SensorsFuctionActivity$$ViewBinder<T extends SensorsFuctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_sensors_function1, "field 'tvSensorsFuction1'");
    target.tvSensorsFuction1 = finder.castView(view, R.id.tv_sensors_function1, "field 'tvSensorsFuction1'");
    view = finder.findRequiredView(source, R.id.tv_sensors_function2, "field 'tvSensorsFuction2'");
    target.tvSensorsFuction2 = finder.castView(view, R.id.tv_sensors_function2, "field 'tvSensorsFuction2'");
    view = finder.findRequiredView(source, R.id.tv_sensors_function3, "field 'tvSensorsFuction3'");
    target.tvSensorsFuction3 = finder.castView(view, R.id.tv_sensors_function3, "field 'tvSensorsFuction3'");
    view = finder.findRequiredView(source, R.id.tv_sensors_function4, "field 'tvSensorsFuction4'");
    target.tvSensorsFuction4 = finder.castView(view, R.id.tv_sensors_function4, "field 'tvSensorsFuction4'");
    view = finder.findRequiredView(source, R.id.rl_sensors_function1, "method 'onFunction1Clicked'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
    // previous one has been processed, so a quick double tap reaches the target once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFunction1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sensors_function2, "method 'onFunction2Clicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Passing p0 lets onFunction2Clicked tell row 2 from row 3 by id, and the row-3 listener
        // below makes the same call.
        target.onFunction2Clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sensors_function3, "method 'onFunction2Clicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFunction2Clicked(p0);
      }
    });
  }

  /**
   * Only the text fields are nulled, and the row listeners set in bind keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.tvSensorsFuction1 = null;
    target.tvSensorsFuction2 = null;
    target.tvSensorsFuction3 = null;
    target.tvSensorsFuction4 = null;
  }
}
