/*
 * Stores the four time-label text views in their fields and attaches debounced click listeners to
 * the four time rows. The first three rows share onChooseTimeClicked, which gets the clicked view
 * so it can tell the rows apart by id. The fourth row calls onCustomTimeClicked with no arguments.
 * unbind clears only the four text-view fields, so the row listeners stay attached.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class ChooseTimeActivity$$ViewBinder<T extends com.ixvizo.eu.aty.scene.panel.ChooseTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_time1, "field 'tvChooseTime1'");
    target.tvChooseTime1 = finder.castView(view, R.id.tv_choose_time1, "field 'tvChooseTime1'");
    view = finder.findRequiredView(source, R.id.tv_choose_time2, "field 'tvChooseTime2'");
    target.tvChooseTime2 = finder.castView(view, R.id.tv_choose_time2, "field 'tvChooseTime2'");
    view = finder.findRequiredView(source, R.id.tv_choose_time3, "field 'tvChooseTime3'");
    target.tvChooseTime3 = finder.castView(view, R.id.tv_choose_time3, "field 'tvChooseTime3'");
    view = finder.findRequiredView(source, R.id.tv_choose_time4, "field 'tvChooseTime4'");
    target.tvChooseTime4 = finder.castView(view, R.id.tv_choose_time4, "field 'tvChooseTime4'");
    // Passing the clicked view lets one target method map each of the first three rows to its own
    // duration.
    view = finder.findRequiredView(source, R.id.rl_choose_time1, "method 'onChooseTimeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_time2, "method 'onChooseTimeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_time3, "method 'onChooseTimeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTimeClicked(p0);
      }
    });
    // The fourth row opens custom time entry, so its handler needs no view.
    view = finder.findRequiredView(source, R.id.rl_choose_time4, "method 'onCustomTimeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomTimeClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The four fields are cleared so the activity no longer refers to its views; the listeners are
    // not removed.
    target.tvChooseTime1 = null;
    target.tvChooseTime2 = null;
    target.tvChooseTime3 = null;
    target.tvChooseTime4 = null;
  }
}
