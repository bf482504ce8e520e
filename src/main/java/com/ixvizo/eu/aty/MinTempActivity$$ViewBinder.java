/*
 * Connects the activity's views and click handlers. bind looks up each required view in the source
 * by id, casts it into the matching field on the target, and sends clicks on the two step rows and
 * the save button to the target's single onViewClicked, which tells them apart by view id. unbind
 * clears the four fields afterwards.
 */
package com.ixvizo.eu.aty;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class MinTempActivity$$ViewBinder<T extends com.ixvizo.eu.aty.MinTempActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the text names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.rl_low, "field 'rllow' and method 'onViewClicked'");
    target.rllow = finder.castView(view, R.id.rl_low, "field 'rllow'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rladd' and method 'onViewClicked'");
    target.rladd = finder.castView(view, R.id.rl_add, "field 'rladd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.tv_bright, "field 'tvbright'");
    target.tvbright = finder.castView(view, R.id.tv_bright, "field 'tvbright'");
    // The save button only gets a listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.rllow = null;
    target.rladd = null;
    target.seekbar = null;
    target.tvbright = null;
  }
}
