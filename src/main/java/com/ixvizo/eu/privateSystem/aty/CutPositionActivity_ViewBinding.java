/*
 * Connects CutPositionActivity to its layout. It finds the two check boxes and the save button,
 * stores the boxes in the activity's fields, and sends clicks on all three to onViewClicked
 * through debouncing listeners. The views are kept in fields so unbind can detach the listeners
 * and clear every reference.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class CutPositionActivity_ViewBinding implements Unbinder {
  private CutPositionActivity target;

  private View view2131296480;

  private View view2131296523;

  private View view2131296520;

  public CutPositionActivity_ViewBinding(CutPositionActivity target) {
    // Uses the window decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CutPositionActivity_ViewBinding(final CutPositionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent; the text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.check_front, "field 'checkfront' and method 'onViewClicked'");
    target.checkfront = Utils.castView(view, R.id.check_front, "field 'checkfront'", CheckBox.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_back, "field 'checkback' and method 'onViewClicked'");
    target.checkback = Utils.castView(view, R.id.check_back, "field 'checkback'", CheckBox.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296480 = view;
    // The save button has no field; only its listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CutPositionActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.checkfront = null;
    target.checkback = null;

    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
