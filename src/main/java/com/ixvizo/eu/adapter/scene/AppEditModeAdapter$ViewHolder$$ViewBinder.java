/*
 * Binds the four views of one edit-mode grid row to the holder's fields by resource id, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor is what reaches this class.
 * Each lookup is required, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class AppEditModeAdapter$ViewHolder$$ViewBinder<T extends AppEditModeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to the field's type. The quoted text names the field in
   * the error raised when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_scene_name, "field 'tvAppSceneName'");
    target.tvAppSceneName = finder.castView(view, R.id.tv_app_scene_name, "field 'tvAppSceneName'");
    view = finder.findRequiredView(source, R.id.rl_app_scene, "field 'rlAppScene'");
    target.rlAppScene = finder.castView(view, R.id.rl_app_scene, "field 'rlAppScene'");
    view = finder.findRequiredView(source, R.id.tv_tap_to_edit, "field 'tvTapToEdit'");
    target.tvTapToEdit = finder.castView(view, R.id.tv_tap_to_edit, "field 'tvTapToEdit'");
    view = finder.findRequiredView(source, R.id.rl_app_circle_img, "field 'circleImg'");
    target.circleImg = finder.castView(view, R.id.rl_app_circle_img, "field 'circleImg'");
  }

  /**
   * Nulls the same four fields so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.tvAppSceneName = null;
    target.rlAppScene = null;
    target.tvTapToEdit = null;
    target.circleImg = null;
  }
}
