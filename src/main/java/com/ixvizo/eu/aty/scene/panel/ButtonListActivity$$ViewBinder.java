/*
 * Connects ButtonListActivity's views to its fields and handlers once the base binder has done its
 * part. It stores the container view in fl_container. Each of the four button-list views gets a
 * click listener that calls onViewClicked and a long-click listener that calls onViewLongClicked,
 * and each passes the pressed view so the activity can switch on its id. unbind runs the base
 * unbind first, then clears the one field bound here.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.panel.base.ButtonListBaseActivity$$ViewBinder;

public class ButtonListActivity$$ViewBinder<T extends com.ixvizo.eu.aty.scene.panel.ButtonListActivity> extends ButtonListBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields and handlers are set before this class
    // adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, with the quoted description, if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.v_button_list1, "method 'onViewClicked' and method 'onViewLongClicked'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a double tap sends one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The target's return value tells Android whether the long press was consumed.
        // ButtonListActivity returns true, so a long press does not also fire onViewClicked.
        return target.onViewLongClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_button_list2, "method 'onViewClicked' and method 'onViewLongClicked'");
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
    view = finder.findRequiredView(source, R.id.v_button_list3, "method 'onViewClicked' and method 'onViewLongClicked'");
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
    view = finder.findRequiredView(source, R.id.v_button_list4, "method 'onViewClicked' and method 'onViewLongClicked'");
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
  public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared; the listeners set in bind stay attached to their views.
    target.fl_container = null;
  }
}
