/*
 * Binds the views of a time-choosing screen to a ChooseTimeActivity and routes clicks on its four
 * rows to the activity. The constructor looks up four text views and assigns them to the
 * activity's fields, then attaches click listeners to four row views. The first three rows share
 * one handler that receives the clicked view; the fourth row calls a separate handler. Calling
 * unbind() once clears everything, and it must follow construction.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind() uses it to detect a second call.
   */
  private ChooseTimeActivity target;

  /**
   * Row views are kept only so unbind() can detach their listeners.
   */
  private View rlChooseTime1;

  private View rlChooseTime2;

  private View rlChooseTime3;

  private View rlChooseTime4;

  public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or not a TextView; the quoted text names the field in that error.
    target.tvChooseTime1 = Utils.findRequiredViewAsType(source, R.id.tv_choose_time1, "field 'tvChooseTime1'", TextView.class);
    target.tvChooseTime2 = Utils.findRequiredViewAsType(source, R.id.tv_choose_time2, "field 'tvChooseTime2'", TextView.class);
    target.tvChooseTime3 = Utils.findRequiredViewAsType(source, R.id.tv_choose_time3, "field 'tvChooseTime3'", TextView.class);
    target.tvChooseTime4 = Utils.findRequiredViewAsType(source, R.id.tv_choose_time4, "field 'tvChooseTime4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_time1, "method 'onChooseTimeClicked'");
    rlChooseTime1 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseTimeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_time2, "method 'onChooseTimeClicked'");
    rlChooseTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseTimeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_time3, "method 'onChooseTimeClicked'");
    rlChooseTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseTimeClicked(clickedView);
      }
    });
    // Unlike rows one to three, this handler takes no argument.
    view = Utils.findRequiredView(source, R.id.rl_choose_time4, "method 'onCustomTimeClicked'");
    rlChooseTime4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCustomTimeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseTimeActivity target = this.target;
    // A second unbind() fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTime1 = null;
    target.tvChooseTime2 = null;
    target.tvChooseTime3 = null;
    target.tvChooseTime4 = null;

    // Removing the listeners drops their references to the activity.
    rlChooseTime1.setOnClickListener(null);
    rlChooseTime1 = null;
    rlChooseTime2.setOnClickListener(null);
    rlChooseTime2 = null;
    rlChooseTime3.setOnClickListener(null);
    rlChooseTime3 = null;
    rlChooseTime4.setOnClickListener(null);
    rlChooseTime4 = null;
  }
}
