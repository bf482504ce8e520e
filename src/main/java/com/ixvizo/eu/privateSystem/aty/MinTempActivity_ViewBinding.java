/*
 * Connects MinTempActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each view by id and stores it in the matching field. It wraps onViewClicked
 * in a DebouncingOnClickListener for rl_low, rl_add and btn_save, and keeps those three views so
 * unbind can detach them. unbind clears the fields and listeners and throws IllegalStateException
 * if called a second time.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class MinTempActivity_ViewBinding implements Unbinder {
  private MinTempActivity target;

  private View rlLowView;
  private View rlAddView;
  private View btnSaveView;

  public MinTempActivity_ViewBinding(MinTempActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public MinTempActivity_ViewBinding(final MinTempActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.rl_low, "field 'rllow' and method 'onViewClicked'");
    target.rllow = Utils.castView(view, R.id.rl_low, "field 'rllow'", RelativeLayout.class);
    rlLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rladd' and method 'onViewClicked'");
    target.rladd = Utils.castView(view, R.id.rl_add, "field 'rladd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click listener.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", StarRatingView.class);
    target.tvbright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvbright'", TextView.class);
    // btn_save has no field in the activity; this reference exists only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinTempActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rllow = null;
    target.rladd = null;
    target.seekbar = null;
    target.tvbright = null;

    // Removing the listeners drops the anonymous listeners' reference to target.
    rlLowView.setOnClickListener(null);
    rlLowView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
