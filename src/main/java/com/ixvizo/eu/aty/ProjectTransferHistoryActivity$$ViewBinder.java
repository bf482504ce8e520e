/*
 * Binding for the transfer-history screen: bind finds the required no-data text view in source and
 * stores it in the target's field, and unbind sets that field back to null.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class ProjectTransferHistoryActivity$$ViewBinder<T extends ProjectTransferHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_no_data_txt, "field 'recyclerviewNoDataTxt'");
    target.recyclerviewNoDataTxt = finder.castView(view, R.id.recyclerview_no_data_txt, "field 'recyclerviewNoDataTxt'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewNoDataTxt = null;
  }
}
