/*
 * Connects a PanelScenesAdapter.ViewHolder to the views of its row. The constructor assigns the
 * five annotated fields from the source view, and unbind clears them again.
 * Utils.findRequiredViewAsType throws an exception naming the field if an id is missing or the
 * view has the wrong type.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class PanelScenesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PanelScenesAdapter.ViewHolder target;

  @UiThread
  public PanelScenesAdapter$ViewHolder_ViewBinding(PanelScenesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPanel = Utils.findRequiredViewAsType(source, R.id.iv_panel, "field 'ivPanel'", ImageView.class);
    target.rlPanelItem = Utils.findRequiredViewAsType(source, R.id.rl_panel_item, "field 'rlPanelItem'", RelativeLayout.class);
    target.tvPanelName = Utils.findRequiredViewAsType(source, R.id.tv_panel_name, "field 'tvPanelName'", TextView.class);
    target.tvModelAndMac = Utils.findRequiredViewAsType(source, R.id.tv_model_and_mac, "field 'tvModelAndMac'", TextView.class);
    target.rlIdentify = Utils.findRequiredViewAsType(source, R.id.rl_identify, "field 'rlIdentify'", Button.class);
  }

  @Override
  public void unbind() {
    PanelScenesAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPanel = null;
    target.rlPanelItem = null;
    target.tvPanelName = null;
    target.tvModelAndMac = null;
    target.rlIdentify = null;
  }
}
