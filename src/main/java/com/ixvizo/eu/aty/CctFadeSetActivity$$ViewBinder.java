/*
 * Copies nine views from the inflated layout into the matching package-visible fields of a
 * CctFadeSetActivity, and clears them again on unbind. bind looks each id up through the Finder
 * and casts the result to the field's widget type, passing the field name so a failure names the
 * binding that broke; unbind sets the same nine fields to null.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class CctFadeSetActivity$$ViewBinder<T extends com.ixvizo.eu.aty.CctFadeSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is cast and stored in the
    // target before the next lookup overwrites it.
    View view;
    // findRequiredView is the required form of the lookup, so a layout lacking this id makes bind
    // fail instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.param_delay_time_seekbar, "field 'mSeekBar'");
    target.mSeekBar = (SeekBar) finder.castView(view, R.id.param_delay_time_seekbar, "field 'mSeekBar'");
    view = (View) finder.findRequiredView(source, R.id.delay_time_min_txt, "field 'mMinTxt'");
    target.mMinTxt = (TextView) finder.castView(view, R.id.delay_time_min_txt, "field 'mMinTxt'");
    view = (View) finder.findRequiredView(source, R.id.delay_time_max_txt, "field 'mMaxTxt'");
    target.mMaxTxt = (TextView) finder.castView(view, R.id.delay_time_max_txt, "field 'mMaxTxt'");
    view = (View) finder.findRequiredView(source, R.id.param_delay_delay_time_txt, "field 'mFadeTimeTxt'");
    target.mFadeTimeTxt = (TextView) finder.castView(view, R.id.param_delay_delay_time_txt, "field 'mFadeTimeTxt'");
    view = (View) finder.findRequiredView(source, R.id.btn_fade_switch, "field 'mFadeSwitch'");
    target.mFadeSwitch = (Switch) finder.castView(view, R.id.btn_fade_switch, "field 'mFadeSwitch'");
    view = (View) finder.findRequiredView(source, R.id.fade_time_contain, "field 'mFadeTimeContainer'");
    target.mFadeTimeContainer = (RelativeLayout) finder.castView(view, R.id.fade_time_contain, "field 'mFadeTimeContainer'");
    view = (View) finder.findRequiredView(source, R.id.ll_dali_fade, "field 'mLlDaliFade'");
    target.mLlDaliFade = (LinearLayout) finder.castView(view, R.id.ll_dali_fade, "field 'mLlDaliFade'");
    view = (View) finder.findRequiredView(source, R.id.tv_dali_fade_time, "field 'mTvDaliFadeTime'");
    target.mTvDaliFadeTime = (TextView) finder.castView(view, R.id.tv_dali_fade_time, "field 'mTvDaliFadeTime'");
    view = (View) finder.findRequiredView(source, R.id.iv_arrow_dali_fade, "field 'mIvDaliArrow'");
    target.mIvDaliArrow = (ImageView) finder.castView(view, R.id.iv_arrow_dali_fade, "field 'mIvDaliArrow'");
  }

  @Override
  public void unbind(T target) {
    // This must null the same nine fields that bind fills, so a field added to bind needs a
    // matching line here or the widget stays referenced after unbind.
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
