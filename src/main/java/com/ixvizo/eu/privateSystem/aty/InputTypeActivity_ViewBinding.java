/*
 * Binds InputTypeActivity's type label and clickable row to their layout views, sends row clicks
 * to onViewClicked, and clears both links again in unbind.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class InputTypeActivity_ViewBinding implements Unbinder {
  private InputTypeActivity target;

  private View llInputTypeView;

  public InputTypeActivity_ViewBinding(InputTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputTypeActivity_ViewBinding(final InputTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to TextView.
    target.tvinputtype = Utils.findRequiredViewAsType(source, R.id.tv_inputtype, "field 'tvinputtype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_inputtype, "method 'onViewClicked'");
    llInputTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear the fields again.
    this.target = null;

    target.tvinputtype = null;

    llInputTypeView.setOnClickListener(null);
    llInputTypeView = null;
  }
}
