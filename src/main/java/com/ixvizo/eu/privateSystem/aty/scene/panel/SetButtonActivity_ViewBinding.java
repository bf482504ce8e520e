/*
 * Connects SetButtonActivity's annotated fields to views in a layout and routes clicks to its
 * handlers. The constructor looks up each view by id and casts the four preset buttons and the
 * custom button to Button. Each of these gets a debounced listener: the presets call onViewClicked
 * with the clicked view, and the custom button calls onSetClicked. The five clickable views are
 * also kept here so unbind can detach their listeners after it clears every field on the activity.
 * unbind works once; a second call throws.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class SetButtonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the already-cleared flag.
   */
  private SetButtonActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View select1View;

  private View select2View;

  private View select3View;

  private View select4View;

  private View setView;

  public SetButtonActivity_ViewBinding(SetButtonActivity target) {
    // Uses the window's decor view, so setContentView must run first, as
    // SetButtonActivity.initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SetButtonActivity_ViewBinding(final SetButtonActivity target, View source) {
    this.target = target;

    View view;
    target.tvSetButton1a = Utils.findRequiredViewAsType(source, R.id.tv_set_button1a, "field 'tvSetButton1a'", TextView.class);
    target.tvSetButton1b = Utils.findRequiredViewAsType(source, R.id.tv_set_button1b, "field 'tvSetButton1b'", TextView.class);
    // One lookup serves both the field and the click handler: findRequiredView fails if the id is
    // missing, and castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_setbutton_select1, "field 'select1Btn' and method 'onViewClicked'");
    target.select1Btn = Utils.castView(view, R.id.btn_setbutton_select1, "field 'select1Btn'", Button.class);
    select1View = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetButton2a = Utils.findRequiredViewAsType(source, R.id.tv_set_button2a, "field 'tvSetButton2a'", TextView.class);
    target.tvSetButton2b = Utils.findRequiredViewAsType(source, R.id.tv_set_button2b, "field 'tvSetButton2b'", TextView.class);
    // Buttons two to four repeat the same pattern; onViewClicked tells them apart by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.btn_setbutton_select2, "field 'select2Btn' and method 'onViewClicked'");
    target.select2Btn = Utils.castView(view, R.id.btn_setbutton_select2, "field 'select2Btn'", Button.class);
    select2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetButton3a = Utils.findRequiredViewAsType(source, R.id.tv_set_button3a, "field 'tvSetButton3a'", TextView.class);
    target.tvSetButton3b = Utils.findRequiredViewAsType(source, R.id.tv_set_button3b, "field 'tvSetButton3b'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setbutton_select3, "field 'select3Btn' and method 'onViewClicked'");
    target.select3Btn = Utils.castView(view, R.id.btn_setbutton_select3, "field 'select3Btn'", Button.class);
    select3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetButton4a = Utils.findRequiredViewAsType(source, R.id.tv_set_button4a, "field 'tvSetButton4a'", TextView.class);
    target.tvSetButton4b = Utils.findRequiredViewAsType(source, R.id.tv_set_button4b, "field 'tvSetButton4b'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setbutton_select4, "field 'select4Btn' and method 'onViewClicked'");
    target.select4Btn = Utils.castView(view, R.id.btn_setbutton_select4, "field 'select4Btn'", Button.class);
    select4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLowVersionContainer = Utils.findRequiredViewAsType(source, R.id.low_version_container, "field 'mLowVersionContainer'", RelativeLayout.class);
    target.mrlmagneticsensortip = Utils.findRequiredViewAsType(source, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'", RelativeLayout.class);
    // The custom scene button calls onSetClicked, which takes no view.
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mCustomSetBtn' and method 'onSetClicked'");
    target.mCustomSetBtn = Utils.castView(view, R.id.btn_set, "field 'mCustomSetBtn'", Button.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetClicked();
      }
    });
    target.mDefaultName_1 = Utils.findRequiredViewAsType(source, R.id.default_scene_1_txt, "field 'mDefaultName_1'", TextView.class);
    target.mDefaultName_2 = Utils.findRequiredViewAsType(source, R.id.default_scene_2_txt, "field 'mDefaultName_2'", TextView.class);
    target.mDefaultName_3 = Utils.findRequiredViewAsType(source, R.id.default_scene_3_txt, "field 'mDefaultName_3'", TextView.class);
    target.mDefaultName_4 = Utils.findRequiredViewAsType(source, R.id.default_scene_4_txt, "field 'mDefaultName_4'", TextView.class);
  }

  @Override
  public void unbind() {
    SetButtonActivity target = this.target;
    // Guards against a second unbind; the local copy lets the field be cleared before the
    // activity's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetButton1a = null;
    target.tvSetButton1b = null;
    target.select1Btn = null;
    target.tvSetButton2a = null;
    target.tvSetButton2b = null;
    target.select2Btn = null;
    target.tvSetButton3a = null;
    target.tvSetButton3b = null;
    target.select3Btn = null;
    target.tvSetButton4a = null;
    target.tvSetButton4b = null;
    target.select4Btn = null;
    target.mLowVersionContainer = null;
    target.mrlmagneticsensortip = null;
    target.mCustomSetBtn = null;
    target.mDefaultName_1 = null;
    target.mDefaultName_2 = null;
    target.mDefaultName_3 = null;
    target.mDefaultName_4 = null;

    // Detaches the click handlers so these views no longer call into the activity, then drops the
    // binding's own references.
    select1View.setOnClickListener(null);
    select1View = null;
    select2View.setOnClickListener(null);
    select2View = null;
    select3View.setOnClickListener(null);
    select3View = null;
    select4View.setOnClickListener(null);
    select4View = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
