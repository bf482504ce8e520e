/*
 * Binds the daylight sensor list's RecyclerView into ChooseDaylightActivity and routes next-button
 * clicks to OnNextBtnClick. bind throws if either view is missing from the layout, and unbind only
 * clears the list field.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class ChooseDaylightActivity$$ViewBinder<T extends com.ixvizo.eu.aty.scene.daylight.ChooseDaylightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_daylight_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choose_daylight_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'OnNextBtnClick'");
    // Repeat taps that arrive before the debounce resets are dropped, so one burst of taps submits
    // the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNextBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
