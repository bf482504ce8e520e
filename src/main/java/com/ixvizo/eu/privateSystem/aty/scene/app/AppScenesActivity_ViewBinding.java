/*
 * Binds AppScenesActivity's seven view fields to views found by id, throwing if any view is
 * missing or has the wrong type, and clears those fields again on unbind.
 */
package com.ixvizo.eu.privateSystem.aty.scene.app;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class AppScenesActivity_ViewBinding implements Unbinder {
  private AppScenesActivity target;

  public AppScenesActivity_ViewBinding(AppScenesActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as initView
    // does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public AppScenesActivity_ViewBinding(AppScenesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_scene_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.btnSet = Utils.findRequiredViewAsType(source, R.id.btn_set, "field 'btnSet'", Button.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename, "field 'btnRename'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llControlSet = Utils.findRequiredViewAsType(source, R.id.ll_control_set, "field 'llControlSet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppScenesActivity target = this.target;
    // A second unbind throws, because the first one cleared target. Nulling each field drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fl_container = null;
    target.btnSet = null;
    target.btnRename = null;
    target.btnDelete = null;
    target.llControl = null;
    target.llControlSet = null;
  }
}
