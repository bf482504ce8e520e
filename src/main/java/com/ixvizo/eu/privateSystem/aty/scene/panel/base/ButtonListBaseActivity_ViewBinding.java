/*
 * Connects the twelve view fields of ButtonListBaseActivity to the views with matching ids, and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root view. unbind works once: it drops the target and nulls
 * the fields, and a second call throws IllegalStateException.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ButtonListBaseActivity_ViewBinding implements Unbinder {
  private ButtonListBaseActivity target;

  public ButtonListBaseActivity_ViewBinding(ButtonListBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButtonListBaseActivity_ViewBinding(ButtonListBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view or the view is not
    // of the given class, and the quoted field name goes into the message.
    target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'ivDot1'", ImageView.class);
    target.tvScene1 = Utils.findRequiredViewAsType(source, R.id.tv_scene1, "field 'tvScene1'", TextView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
    target.tvScene2 = Utils.findRequiredViewAsType(source, R.id.tv_scene2, "field 'tvScene2'", TextView.class);
    target.tvScene3 = Utils.findRequiredViewAsType(source, R.id.tv_scene3, "field 'tvScene3'", TextView.class);
    target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'ivDot3'", ImageView.class);
    target.ivDot4 = Utils.findRequiredViewAsType(source, R.id.iv_dot4, "field 'ivDot4'", ImageView.class);
    target.tvScene4 = Utils.findRequiredViewAsType(source, R.id.tv_scene4, "field 'tvScene4'", TextView.class);
    target.tvTapToEdit1 = Utils.findRequiredViewAsType(source, R.id.tv_tap_to_edit1, "field 'tvTapToEdit1'", TextView.class);
    target.tvTapToEdit2 = Utils.findRequiredViewAsType(source, R.id.tv_tap_to_edit2, "field 'tvTapToEdit2'", TextView.class);
    target.tvTapToEdit3 = Utils.findRequiredViewAsType(source, R.id.tv_tap_to_edit3, "field 'tvTapToEdit3'", TextView.class);
    target.tvTapToEdit4 = Utils.findRequiredViewAsType(source, R.id.tv_tap_to_edit4, "field 'tvTapToEdit4'", TextView.class);
  }

  @Override
  public void unbind() {
    ButtonListBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails the null check above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.ivDot1 = null;
    target.tvScene1 = null;
    target.ivDot2 = null;
    target.tvScene2 = null;
    target.tvScene3 = null;
    target.ivDot3 = null;
    target.ivDot4 = null;
    target.tvScene4 = null;
    target.tvTapToEdit1 = null;
    target.tvTapToEdit2 = null;
    target.tvTapToEdit3 = null;
    target.tvTapToEdit4 = null;
  }
}
