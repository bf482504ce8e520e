/*
 * Stores the sensor list in recyclerView and attaches a debounced click on btn_next that calls
 * onBtnNextClicked. unbind clears only recyclerView and leaves the button's listener in place.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class ChooseSensorsActivity$$ViewBinder<T extends com.ixvizo.eu.aty.scene.panel.ChooseSensorsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.choose_sensors_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choose_sensors_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onBtnNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
