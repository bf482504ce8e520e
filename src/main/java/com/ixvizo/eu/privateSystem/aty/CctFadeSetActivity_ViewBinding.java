/*
 * Binds the nine views of CctFadeSetActivity to its fields by ID and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. Each lookup throws if a view is missing or of the wrong type, and the message
 * names the field.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class CctFadeSetActivity_ViewBinding implements Unbinder {
  private CctFadeSetActivity target;

  public CctFadeSetActivity_ViewBinding(CctFadeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CctFadeSetActivity_ViewBinding(CctFadeSetActivity target, View source) {
    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.param_delay_time_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mMinTxt = Utils.findRequiredViewAsType(source, R.id.delay_time_min_txt, "field 'mMinTxt'", TextView.class);
    target.mMaxTxt = Utils.findRequiredViewAsType(source, R.id.delay_time_max_txt, "field 'mMaxTxt'", TextView.class);
    target.mFadeTimeTxt = Utils.findRequiredViewAsType(source, R.id.param_delay_delay_time_txt, "field 'mFadeTimeTxt'", TextView.class);
    target.mFadeSwitch = Utils.findRequiredViewAsType(source, R.id.btn_fade_switch, "field 'mFadeSwitch'", Switch.class);
    target.mFadeTimeContainer = Utils.findRequiredViewAsType(source, R.id.fade_time_contain, "field 'mFadeTimeContainer'", RelativeLayout.class);
    target.mLlDaliFade = Utils.findRequiredViewAsType(source, R.id.ll_dali_fade, "field 'mLlDaliFade'", LinearLayout.class);
    target.mTvDaliFadeTime = Utils.findRequiredViewAsType(source, R.id.tv_dali_fade_time, "field 'mTvDaliFadeTime'", TextView.class);
    target.mIvDaliArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_dali_fade, "field 'mIvDaliArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CctFadeSetActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any use of them after
    // unbind throws NullPointerException.
    target.mSeekBar = null;
    target.mMinTxt = null;
    target.mMaxTxt = null;
    target.mFadeTimeTxt = null;
    target.mFadeSwitch = null;
    target.mFadeTimeContainer = null;
    target.mLlDaliFade = null;
    target.mTvDaliFadeTime = null;
    target.mIvDaliArrow = null;
  }
}
