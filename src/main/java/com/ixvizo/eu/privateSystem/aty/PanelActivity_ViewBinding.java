/*
 * Binds PanelActivity's panel, its set, rename and delete buttons, two control layouts and a
 * container to fields by view id, with no click handling. unbind clears those seven fields once
 * and throws if it is called again.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class PanelActivity_ViewBinding implements Unbinder {
  private PanelActivity target;

  public PanelActivity_ViewBinding(PanelActivity target) {
    // The search starts from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public PanelActivity_ViewBinding(PanelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.fl_panel = Utils.findRequiredViewAsType(source, R.id.fl_panel, "field 'fl_panel'", FrameLayout.class);
    target.btnSet = Utils.findRequiredViewAsType(source, R.id.btn_set, "field 'btnSet'", Button.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename, "field 'btnRename'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llControlSet = Utils.findRequiredViewAsType(source, R.id.ll_control_set, "field 'llControlSet'", LinearLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PanelActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_panel = null;
    target.btnSet = null;
    target.btnRename = null;
    target.btnDelete = null;
    target.llControl = null;
    target.llControlSet = null;
    target.fl_container = null;
  }
}
