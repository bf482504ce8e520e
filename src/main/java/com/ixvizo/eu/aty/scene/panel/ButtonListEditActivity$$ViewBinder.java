/*
 * Extends the base screen's binder. After the inherited field bindings, it attaches a click
 * listener to each of the four button-list views, and each listener forwards the tapped view to
 * the activity's onViewClicked. DebouncingOnClickListener ignores further clicks until the main
 * thread has handled the first, so a quick double tap does not fire twice. unbind only delegates,
 * because these listeners set no fields of their own.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.panel.base.ButtonListBaseActivity$$ViewBinder;

public class ButtonListEditActivity$$ViewBinder<T extends ButtonListEditActivity> extends ButtonListBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The inherited fields are bound before any listener is attached.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.v_button_list1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_button_list2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_button_list3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_button_list4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * There is nothing to clear beyond the base fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
