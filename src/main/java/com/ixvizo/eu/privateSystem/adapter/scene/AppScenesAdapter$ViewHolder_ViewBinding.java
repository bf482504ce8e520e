/*
 * Fills the five view fields of an AppScenesAdapter.ViewHolder from an inflated row by resource
 * id, and clears them again, following ButterKnife's Unbinder contract. Each lookup is required
 * and type-checked, so a missing id or a view of another class throws with the quoted field
 * description.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class AppScenesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppScenesAdapter.ViewHolder target;

  public AppScenesAdapter$ViewHolder_ViewBinding(AppScenesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAppSceneName = Utils.findRequiredViewAsType(source, R.id.tv_app_scene_name, "field 'tvAppSceneName'", TextView.class);
    target.rlAppScene = Utils.findRequiredViewAsType(source, R.id.rl_app_scene, "field 'rlAppScene'", RelativeLayout.class);
    target.circleImg = Utils.findRequiredViewAsType(source, R.id.rl_app_circle_img, "field 'circleImg'", ImageView.class);
    target.btneditscene = Utils.findRequiredViewAsType(source, R.id.btn_editscene, "field 'btneditscene'", Button.class);
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AppScenesAdapter.ViewHolder target = this.target;
    // Unbind may run only once: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder stop pointing at the row's views after unbinding.
    target.tvAppSceneName = null;
    target.rlAppScene = null;
    target.circleImg = null;
    target.btneditscene = null;
    target.itemCheck = null;
  }
}
