/*
 * Binds the single scene-name TextView of an app-scene list row to
 * UserNotPanelAppSceneAdapter.ViewHolder, failing if the id is absent, and nulls that field again
 * on unbind.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class UserNotPanelAppSceneAdapter$ViewHolder$$ViewBinder<T extends UserNotPanelAppSceneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_scene_name, "field 'tvAppSceneName'");
    target.tvAppSceneName = (TextView) finder.castView(view, R.id.tv_app_scene_name, "field 'tvAppSceneName'");
  }

  @Override public void unbind(T target) {
    target.tvAppSceneName = null;
  }
}
