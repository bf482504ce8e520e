/*
 * Binds ChooseSensorsActivity's recycler view and sends debounced taps on the Next button to
 * onBtnNextClicked. unbind clears the field and the listener, and throws if it is called twice.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ChooseSensorsActivity_ViewBinding implements Unbinder {
  private ChooseSensorsActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View viewBtnNext;

  public ChooseSensorsActivity_ViewBinding(ChooseSensorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSensorsActivity_ViewBinding(final ChooseSensorsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.choose_sensors_recycleview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if btn_next is absent from source, naming onBtnNextClicked in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnNextClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSensorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
