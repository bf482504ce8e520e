/*
 * Binds the activity's no-data TextView to its field and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ProjectTransferHistoryActivity_ViewBinding implements Unbinder {
  private ProjectTransferHistoryActivity target;

  public ProjectTransferHistoryActivity_ViewBinding(ProjectTransferHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectTransferHistoryActivity_ViewBinding(ProjectTransferHistoryActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.recyclerviewNoDataTxt = Utils.findRequiredViewAsType(source, R.id.recyclerview_no_data_txt, "field 'recyclerviewNoDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectTransferHistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewNoDataTxt = null;
  }
}
