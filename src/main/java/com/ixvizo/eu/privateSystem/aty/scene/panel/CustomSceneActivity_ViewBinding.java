/*
 * Binds the views of CustomSceneActivity from a root view and wires two click handlers, then
 * undoes all of it in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument one looks up the recycler view, the group control text and the
 * all-control layout by id. It keeps the two clickable views in fields so unbind can detach their
 * listeners later. unbind works only once; a second call throws.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class CustomSceneActivity_ViewBinding implements Unbinder {
  private CustomSceneActivity target;

  private View allControlView;

  private View nextButtonView;

  @UiThread
  public CustomSceneActivity_ViewBinding(CustomSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSceneActivity_ViewBinding(final CustomSceneActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.custom_scene_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.mGroupControlTxt = Utils.findRequiredViewAsType(source, R.id.group_control_txt, "field 'mGroupControlTxt'", TextView.class);
    // The all-control layout is both a bound field and a click target, so it is found once, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_all_control, "field 'mGroupControlRl' and method 'onAllControlClicked'");
    target.mGroupControlRl = Utils.castView(view, R.id.rl_all_control, "field 'mGroupControlRl'", RelativeLayout.class);
    allControlView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs onAllControlClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllControlClicked();
      }
    });
    // The next button is looked up only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSceneActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mGroupControlTxt = null;
    target.mGroupControlRl = null;

    // Listeners are detached before the references are dropped, so later taps cannot reach the
    // unbound activity.
    allControlView.setOnClickListener(null);
    allControlView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
