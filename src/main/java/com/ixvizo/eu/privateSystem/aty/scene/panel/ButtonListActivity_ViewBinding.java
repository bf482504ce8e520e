/*
 * Wires ButtonListActivity's container field and its four button-list views. Each view's click
 * goes, debounced, to onViewClicked, and each long press goes to onViewLongClicked, whose return
 * value is handed back to Android. The base binding runs first in the constructor and last in
 * unbind, so base fields exist before these and are cleared after them.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.scene.panel.base.ButtonListBaseActivity_ViewBinding;

public class ButtonListActivity_ViewBinding extends ButtonListBaseActivity_ViewBinding {
  private ButtonListActivity target;

  /**
   * Kept so that unbind can detach the listeners set on each view. All four are null after unbind.
   */
  private View viewButtonList1;
  private View viewButtonList2;
  private View viewButtonList3;
  private View viewButtonList4;

  public ButtonListActivity_ViewBinding(ButtonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButtonListActivity_ViewBinding(final ButtonListActivity target, View source) {
    // Binds the base class's views before this class's fields, using the same source root.
    super(target, source);

    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_button_list1, "method 'onViewClicked' and method 'onViewLongClicked'");
    viewButtonList1 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // delivered, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returns the activity's result, which is always true, so the long press is consumed and no
    // click follows.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_button_list2, "method 'onViewClicked' and method 'onViewLongClicked'");
    viewButtonList2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_button_list3, "method 'onViewClicked' and method 'onViewLongClicked'");
    viewButtonList3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_button_list4, "method 'onViewClicked' and method 'onViewLongClicked'");
    viewButtonList4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ButtonListActivity target = this.target;
    // Throws on a second unbind. target is cleared before anything else, so this check catches
    // every repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;

    viewButtonList1.setOnClickListener(null);
    viewButtonList1.setOnLongClickListener(null);
    viewButtonList1 = null;
    viewButtonList2.setOnClickListener(null);
    viewButtonList2.setOnLongClickListener(null);
    viewButtonList2 = null;
    viewButtonList3.setOnClickListener(null);
    viewButtonList3.setOnLongClickListener(null);
    viewButtonList3 = null;
    viewButtonList4.setOnClickListener(null);
    viewButtonList4.setOnLongClickListener(null);
    viewButtonList4 = null;

    // Base bindings are released only after this class's listeners have been removed.
    super.unbind();
  }
}
