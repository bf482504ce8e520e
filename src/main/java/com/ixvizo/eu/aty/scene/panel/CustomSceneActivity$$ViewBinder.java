/*
 * Binds the custom scene screen's views and click handlers. bind looks up each required view by id
 * in the source, casts it and stores it on the target. It also attaches debounced click listeners
 * that call the target's handler methods. unbind clears the stored view fields.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class CustomSceneActivity$$ViewBinder<T extends CustomSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails during bind instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.custom_scene_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.custom_scene_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.group_control_txt, "field 'mGroupControlTxt'");
    target.mGroupControlTxt = finder.castView(view, R.id.group_control_txt, "field 'mGroupControlTxt'");
    view = finder.findRequiredView(source, R.id.rl_all_control, "field 'mGroupControlRl' and method 'onAllControlClicked'");
    target.mGroupControlRl = finder.castView(view, R.id.rl_all_control, "field 'mGroupControlRl'");
    // The same view is both stored in the field and given the click listener, so the row works as
    // a field and as a button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllControlClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  /**
   * Only the three fields are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mGroupControlTxt = null;
    target.mGroupControlRl = null;
  }
}
