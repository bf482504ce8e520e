/*
 * Assigns the single annotated field of UserNotPanelAppSceneAdapter.ViewHolder from its row view
 * and clears it on unbind. A missing or mistyped view fails with an exception naming the field.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class UserNotPanelAppSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserNotPanelAppSceneAdapter.ViewHolder target;

  @UiThread
  public UserNotPanelAppSceneAdapter$ViewHolder_ViewBinding(
      UserNotPanelAppSceneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAppSceneName = Utils.findRequiredViewAsType(source, R.id.tv_app_scene_name, "field 'tvAppSceneName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNotPanelAppSceneAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppSceneName = null;
  }
}
