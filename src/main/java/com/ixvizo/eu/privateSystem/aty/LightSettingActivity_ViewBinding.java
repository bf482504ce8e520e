/*
 * Connects the light settings screen's layout to LightSettingActivity: it fills the activity's
 * widget fields, including brightness, colour-temperature and angle controls, and sends taps on
 * twenty views to one onViewClicked handler. Binding follows a fixed order of id lookup, type
 * cast, storing the field and attaching a debouncing listener, and it stops with an exception at
 * the first id that is missing or has the wrong type. Views that carry a listener are remembered
 * on the binder itself. unbind reverses the work in a single permitted call: it clears the
 * activity's eighteen fields, then detaches and forgets each listened view.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.CctSeekbar;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class LightSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to reject a second call.
   */
  private LightSettingActivity target;

  /**
   * These twenty fields hold only the views that received a listener, six of which are also
   * activity fields and fourteen of which are listened to only.
   */
  private View checkCustomView;

  private View checkLastView;

  private View btnOutsideView;

  private View btnInsideView;

  private View tvHorizontalAngelView;

  private View tvVerticalAngelView;

  private View vLessView;

  private View vPlusView;

  private View btnSaveView;

  private View rlLowView;

  private View rlAddView;

  private View ivEditAngelHorizontalView;

  private View ivEditAngelVerticalView;

  private View tvHorizontalView;

  private View tvVerticalView;

  private View ivHorizontalAddView;

  private View ivHorizontalSubView;

  private View ivVerticalAddView;

  private View ivVerticalSubView;

  private View llStepValueView;

  /**
   * Uses the decor view as the search root, so every id below must be inside the window's current
   * content, set before this constructor runs.
   */
  public LightSettingActivity_ViewBinding(LightSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener below captures it, and that
   * captured reference is what unbind later releases.
   */
  public LightSettingActivity_ViewBinding(final LightSettingActivity target, View source) {
    this.target = target;

    View view;
    // The field seekBar is filled with a StarRatingView, and the cast checks that class against
    // the layout's view for this id.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", StarRatingView.class);
    target.tvPer = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tvPer'", TextView.class);
    // The check boxes are listened to as plain clicks, so onViewClicked has to read their checked
    // state itself.
    view = Utils.findRequiredView(source, R.id.check_custom, "field 'checkCustom' and method 'onViewClicked'");
    target.checkCustom = Utils.castView(view, R.id.check_custom, "field 'checkCustom'", CheckBox.class);
    checkCustomView = view;
    // Debouncing suppresses a tap that comes in before the prior tap is handled, so rapid taps on
    // any of these views result in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor goes to the one onViewClicked, so adding a clickable
        // view also needs a matching case there keyed on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_last, "field 'checkLast' and method 'onViewClicked'");
    target.checkLast = Utils.castView(view, R.id.check_last, "field 'checkLast'", CheckBox.class);
    checkLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCustom = Utils.findRequiredViewAsType(source, R.id.rl_custom, "field 'rlCustom'", RelativeLayout.class);
    target.cctContainer = Utils.findRequiredViewAsType(source, R.id.cct_container, "field 'cctContainer'", RelativeLayout.class);
    // The colour-temperature slider is a custom CctSeekbar, and a layout that declares another
    // class under this id makes binding fail here.
    target.cctSeekbar = Utils.findRequiredViewAsType(source, R.id.cct_seekbar, "field 'cctSeekbar'", CctSeekbar.class);
    target.mCctValueTxt = Utils.findRequiredViewAsType(source, R.id.tv_custom_cct, "field 'mCctValueTxt'", TextView.class);
    target.mLlCommonLight = Utils.findRequiredViewAsType(source, R.id.ll_commonlight, "field 'mLlCommonLight'", LinearLayout.class);
    target.mLlRemoteControlLight = Utils.findRequiredViewAsType(source, R.id.ll_remotecontrollight, "field 'mLlRemoteControlLight'", LinearLayout.class);
    target.mSeekBarRemote = Utils.findRequiredViewAsType(source, R.id.seekbar_remote, "field 'mSeekBarRemote'", StarRatingView.class);
    target.mTvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'mTvBright'", TextView.class);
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
    // The angle labels are both stored and clickable, so the activity can update their text and
    // also respond when they are tapped.
    view = Utils.findRequiredView(source, R.id.tv_horizontal_angel, "field 'mTvHorizontalAngel' and method 'onViewClicked'");
    target.mTvHorizontalAngel = Utils.castView(view, R.id.tv_horizontal_angel, "field 'mTvHorizontalAngel'", TextView.class);
    tvHorizontalAngelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical_angel, "field 'mTvVerticalAngel' and method 'onViewClicked'");
    target.mTvVerticalAngel = Utils.castView(view, R.id.tv_vertical_angel, "field 'mTvVerticalAngel'", TextView.class);
    tvVerticalAngelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id tv2 is stored under the field mTvBrightTag; the field name and the id differ,
    // so renaming either means changing this line as well.
    target.mTvBrightTag = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTvBrightTag'", TextView.class);
    target.mTvStepValue = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'mTvStepValue'", TextView.class);
    // From here to the end, each view is only listened to: the activity gets no field for it, and
    // the binder's own handle is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.v_less, "method 'onViewClicked'");
    vLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_plus, "method 'onViewClicked'");
    vPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_low, "method 'onViewClicked'");
    rlLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_angel_horizontal, "method 'onViewClicked'");
    ivEditAngelHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_angel_vertical, "method 'onViewClicked'");
    ivEditAngelVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here tv_horizontal and tv_vertical are click targets only, unlike the remote-control
    // binding, where the same ids are bound as fields without listeners.
    view = Utils.findRequiredView(source, R.id.tv_horizontal, "method 'onViewClicked'");
    tvHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical, "method 'onViewClicked'");
    tvVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four add and sub views for the horizontal and vertical angles each have a separate
    // listener, and the activity distinguishes them only by id.
    view = Utils.findRequiredView(source, R.id.iv_horizontal_add, "method 'onViewClicked'");
    ivHorizontalAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_horizontal_sub, "method 'onViewClicked'");
    ivHorizontalSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vertical_add, "method 'onViewClicked'");
    ivVerticalAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vertical_sub, "method 'onViewClicked'");
    ivVerticalSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup runs last; when it returns, all twenty listeners are attached and the binding is
    // complete.
    view = Utils.findRequiredView(source, R.id.ll_step_value, "method 'onViewClicked'");
    llStepValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local before this.target is nulled, so the fields can still be
    // cleared even though the binder no longer holds it.
    LightSettingActivity target = this.target;
    // Prevents a second unbind, which would otherwise call setOnClickListener through handles that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eighteen activity fields are cleared before the listeners, and after this the activity
    // must not touch any bound widget.
    target.seekBar = null;
    target.tvPer = null;
    target.checkCustom = null;
    target.checkLast = null;
    target.rlCustom = null;
    target.cctContainer = null;
    target.cctSeekbar = null;
    target.mCctValueTxt = null;
    target.mLlCommonLight = null;
    target.mLlRemoteControlLight = null;
    target.mSeekBarRemote = null;
    target.mTvBright = null;
    target.mBtnRemoteControlLightOutside = null;
    target.mBtnRemoteControlLightInside = null;
    target.mTvHorizontalAngel = null;
    target.mTvVerticalAngel = null;
    target.mTvBrightTag = null;
    target.mTvStepValue = null;

    // Passing null drops the listener together with its captured activity reference, and nulling
    // the handle afterwards lets the binder release the view as well.
    checkCustomView.setOnClickListener(null);
    checkCustomView = null;
    checkLastView.setOnClickListener(null);
    checkLastView = null;
    btnOutsideView.setOnClickListener(null);
    btnOutsideView = null;
    btnInsideView.setOnClickListener(null);
    btnInsideView = null;
    tvHorizontalAngelView.setOnClickListener(null);
    tvHorizontalAngelView = null;
    tvVerticalAngelView.setOnClickListener(null);
    tvVerticalAngelView = null;
    vLessView.setOnClickListener(null);
    vLessView = null;
    vPlusView.setOnClickListener(null);
    vPlusView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    rlLowView.setOnClickListener(null);
    rlLowView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    ivEditAngelHorizontalView.setOnClickListener(null);
    ivEditAngelHorizontalView = null;
    ivEditAngelVerticalView.setOnClickListener(null);
    ivEditAngelVerticalView = null;
    tvHorizontalView.setOnClickListener(null);
    tvHorizontalView = null;
    tvVerticalView.setOnClickListener(null);
    tvVerticalView = null;
    ivHorizontalAddView.setOnClickListener(null);
    ivHorizontalAddView = null;
    ivHorizontalSubView.setOnClickListener(null);
    ivHorizontalSubView = null;
    ivVerticalAddView.setOnClickListener(null);
    ivVerticalAddView = null;
    ivVerticalSubView.setOnClickListener(null);
    ivVerticalSubView = null;
    llStepValueView.setOnClickListener(null);
    llStepValueView = null;
  }
}
