/*
 * Binds the light remote-control screen's widgets from the activity's layout into fields on
 * LightRemoteControlActivity and routes their taps to its onViewClicked method. The constructor
 * looks up each view by resource id, casts it to the field's declared type and attaches a
 * debouncing click listener where a tap must be handled. The listened views are also kept on this
 * binder so that unbind can detach them later. Binding must happen after the layout is in place,
 * and unbind may run at most once, after which every bound field on the activity is null.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.PickAngelView;
import com.ixvizo.eu.privateSystem.view.RockerView;

public class LightRemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here also marks a binder that
   * has already been unbound.
   */
  private LightRemoteControlActivity target;

  /**
   * Only views that get a click listener are kept here, so unbind can remove that listener; views
   * bound just as fields need no such handle.
   */
  private View ivOpenCloseView;

  private View btnOutsideView;

  private View btnInsideView;

  private View ll3View;

  private View ivSwitchRockerView;

  private View btDoneView;

  private View llResetView;

  private View llCheckView;

  private View llHorizontalView;

  private View llVerticalView;

  private View llStepValueView;

  private View llBaseLineNotifyView;

  /**
   * Searches the whole window through its decor view, so the content view must already be set or
   * the first required lookup fails.
   */
  public LightRemoteControlActivity_ViewBinding(LightRemoteControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and a missing or mistyped view throws at that point, leaving any fields
   * and listeners set by earlier steps in place on the target.
   */
  public LightRemoteControlActivity_ViewBinding(final LightRemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, which names the field when the
    // id is absent from the layout or the view has another type.
    target.mTvHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_horizontal, "field 'mTvHorizontal'", TextView.class);
    target.mTvVertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'mTvVertical'", TextView.class);
    // Lookup and cast are split here because the uncast view is also needed below, both as the
    // listener holder and as the handle stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_openclose, "field 'mIvOpenClose' and method 'onViewClicked'");
    target.mIvOpenClose = Utils.castView(view, R.id.iv_openclose, "field 'mIvOpenClose'", ImageView.class);
    ivOpenCloseView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, which keeps a quick double tap from sending the same command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener calls the same onViewClicked, so that method must tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside' and method 'onViewClicked'");
    target.mBtnRemoteControlLightOutside = Utils.castView(view, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside'", Button.class);
    btnOutsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside' and method 'onViewClicked'");
    target.mBtnRemoteControlLightInside = Utils.castView(view, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside'", Button.class);
    btnInsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ll3 row is both kept as a field and made clickable, so the activity can change it and
    // also react to taps on it.
    view = Utils.findRequiredView(source, R.id.ll3, "field 'mll3' and method 'onViewClicked'");
    target.mll3 = Utils.castView(view, R.id.ll3, "field 'mll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'mTvBright'", TextView.class);
    // The joystick and the pick views below are custom widget types, and the cast fails if the
    // layout declares a different class under these ids.
    target.mRockerView = Utils.findRequiredViewAsType(source, R.id.rockerView, "field 'mRockerView'", RockerView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mSeekBright = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'mSeekBright'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_rocker, "field 'mIvSwitchRocker' and method 'onViewClicked'");
    target.mIvSwitchRocker = Utils.castView(view, R.id.iv_switch_rocker, "field 'mIvSwitchRocker'", ImageView.class);
    ivSwitchRockerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlToggle = Utils.findRequiredViewAsType(source, R.id.layout_toggle, "field 'mRlToggle'", RelativeLayout.class);
    target.mPvHorizontal = Utils.findRequiredViewAsType(source, R.id.pv_horizontal, "field 'mPvHorizontal'", PickAngelView.class);
    target.mPvVertical = Utils.findRequiredViewAsType(source, R.id.pv_vertical, "field 'mPvVertical'", PickAngelView.class);
    target.mRl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'mRl3'", RelativeLayout.class);
    // The id rl is bound as a FrameLayout, so the layout element with that id must be a
    // FrameLayout or a subclass of it.
    target.mFl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_pick_done, "field 'mBtDone' and method 'onViewClicked'");
    target.mBtDone = Utils.castView(view, R.id.bt_pick_done, "field 'mBtDone'", Button.class);
    btDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStepValue = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'mTvStepValue'", TextView.class);
    // From here on, views are only listened to and are not stored on the activity, so the
    // description names the method alone.
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_horizontal, "method 'onViewClicked'");
    llHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vertical, "method 'onViewClicked'");
    llVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step_value, "method 'onViewClicked'");
    llStepValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; once it succeeds, all twelve listened views are held by this binder and unbind
    // can detach them.
    view = Utils.findRequiredView(source, R.id.ll_base_line_notify, "method 'onViewClicked'");
    llBaseLineNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fields are still reached
    // through the local.
    LightRemoteControlActivity target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all eighteen fields stops the activity from holding views after its layout is gone.
    target.mTvHorizontal = null;
    target.mTvVertical = null;
    target.mIvOpenClose = null;
    target.mBtnRemoteControlLightOutside = null;
    target.mBtnRemoteControlLightInside = null;
    target.mll3 = null;
    target.mTvBright = null;
    target.mRockerView = null;
    target.mTvState = null;
    target.mSeekBright = null;
    target.mIvSwitchRocker = null;
    target.mRlToggle = null;
    target.mPvHorizontal = null;
    target.mPvVertical = null;
    target.mRl3 = null;
    target.mFl = null;
    target.mBtDone = null;
    target.mTvStepValue = null;

    // Each listener captured the activity, so removing it breaks the path from a view back to the
    // activity before the stored handle is also dropped.
    ivOpenCloseView.setOnClickListener(null);
    ivOpenCloseView = null;
    btnOutsideView.setOnClickListener(null);
    btnOutsideView = null;
    btnInsideView.setOnClickListener(null);
    btnInsideView = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ivSwitchRockerView.setOnClickListener(null);
    ivSwitchRockerView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llHorizontalView.setOnClickListener(null);
    llHorizontalView = null;
    llVerticalView.setOnClickListener(null);
    llVerticalView = null;
    llStepValueView.setOnClickListener(null);
    llStepValueView = null;
    llBaseLineNotifyView.setOnClickListener(null);
    llBaseLineNotifyView = null;
  }
}
