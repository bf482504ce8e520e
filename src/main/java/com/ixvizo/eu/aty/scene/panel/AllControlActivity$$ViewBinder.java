/*
 * Connects AllControlActivity's two @Bind fields to its layout. bind finds the required
 * flamelayout and btn_next views in the source and casts them into frameLayout and btnNext. unbind
 * sets both fields back to null.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class AllControlActivity$$ViewBinder<T extends com.ixvizo.eu.aty.scene.panel.AllControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description names the field in ButterKnife's error if the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.flamelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.flamelayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
  }

  @Override
  public void unbind(T target) {
    target.frameLayout = null;
    target.btnNext = null;
  }
}
