/*
 * Finds the panel_scenes_recycleview RecyclerView under the source view, which is the window's
 * decor view by default, and assigns it to the activity's recyclerView field. unbind clears that
 * field and throws IllegalStateException if it is called a second time.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class PanelScenesActivity_ViewBinding implements Unbinder {
  private PanelScenesActivity target;

  public PanelScenesActivity_ViewBinding(PanelScenesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanelScenesActivity_ViewBinding(PanelScenesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.panel_scenes_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PanelScenesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
