/*
 * Binds PanelActivity's views through ButterKnife: bind looks up each required id in the source,
 * casts the view to the target field's type and assigns it, and unbind sets the same seven fields
 * back to null. bind needs the layout holding these ids to be in place first, because
 * findRequiredView fails on any absent id and names the quoted field in its message.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class PanelActivity$$ViewBinder<T extends PanelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_panel, "field 'fl_panel'");
    target.fl_panel = finder.castView(view, R.id.fl_panel, "field 'fl_panel'");
    view = finder.findRequiredView(source, R.id.btn_set, "field 'btnSet'");
    target.btnSet = finder.castView(view, R.id.btn_set, "field 'btnSet'");
    view = finder.findRequiredView(source, R.id.btn_rename, "field 'btnRename'");
    target.btnRename = finder.castView(view, R.id.btn_rename, "field 'btnRename'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.ll_control, "field 'llControl'");
    target.llControl = finder.castView(view, R.id.ll_control, "field 'llControl'");
    view = finder.findRequiredView(source, R.id.ll_control_set, "field 'llControlSet'");
    target.llControlSet = finder.castView(view, R.id.ll_control_set, "field 'llControlSet'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
  }

  /**
   * Reverses bind field by field, so the activity no longer holds these view references; the views
   * themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.fl_panel = null;
    target.btnSet = null;
    target.btnRename = null;
    target.btnDelete = null;
    target.llControl = null;
    target.llControlSet = null;
    target.fl_container = null;
  }
}
