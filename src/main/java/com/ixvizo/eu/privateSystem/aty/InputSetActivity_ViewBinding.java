/*
 * Connects InputSetActivity's two check boxes and its save button to their layout views and routes
 * all three clicks to onViewClicked; unbind undoes each of these links.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class InputSetActivity_ViewBinding implements Unbinder {
  private InputSetActivity target;

  private View checkEventView;

  private View checkStateView;

  private View saveButtonView;

  public InputSetActivity_ViewBinding(InputSetActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InputSetActivity_ViewBinding(final InputSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is not found
    // under source. Every id bound here must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.check_event, "field 'checkevent' and method 'onViewClicked'");
    target.checkevent = Utils.castView(view, R.id.check_event, "field 'checkevent'", CheckBox.class);
    checkEventView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_state, "field 'checkstate' and method 'onViewClicked'");
    target.checkstate = Utils.castView(view, R.id.check_state, "field 'checkstate'", CheckBox.class);
    checkStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button gets no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.checkevent = null;
    target.checkstate = null;

    // Removing the listeners stops the views from holding references back to the activity.
    checkEventView.setOnClickListener(null);
    checkEventView = null;
    checkStateView.setOnClickListener(null);
    checkStateView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
