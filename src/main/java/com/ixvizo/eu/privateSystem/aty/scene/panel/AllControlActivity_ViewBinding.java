/*
 * Binds AllControlActivity's frame layout and Next button by id, searching the window decor view
 * unless another root is given. unbind clears both fields and may run only once.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class AllControlActivity_ViewBinding implements Unbinder {
  private AllControlActivity target;

  public AllControlActivity_ViewBinding(AllControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllControlActivity_ViewBinding(AllControlActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.flamelayout, "field 'frameLayout'", FrameLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    AllControlActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.btnNext = null;
  }
}
