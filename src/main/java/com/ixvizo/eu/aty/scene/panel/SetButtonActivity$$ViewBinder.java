/*
 * Binds SetButtonActivity's layout. bind finds each required view by id, casts it into the
 * matching target field, and installs a debouncing click listener on the four select buttons and
 * on the set button. All four select buttons call onViewClicked with the clicked view, so that
 * method tells them apart by id. btn_set calls onSetClicked with no argument. unbind nulls all
 * nineteen fields bound here but does not remove any listener.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class SetButtonActivity$$ViewBinder<T extends SetButtonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_button1a, "field 'tvSetButton1a'");
    target.tvSetButton1a = finder.castView(view, R.id.tv_set_button1a, "field 'tvSetButton1a'");
    view = finder.findRequiredView(source, R.id.tv_set_button1b, "field 'tvSetButton1b'");
    target.tvSetButton1b = finder.castView(view, R.id.tv_set_button1b, "field 'tvSetButton1b'");
    // The single lookup serves both the select1Btn field and its click listener, and the
    // description names both so a missing-view error points at each.
    view = finder.findRequiredView(source, R.id.btn_setbutton_select1, "field 'select1Btn' and method 'onViewClicked'");
    target.select1Btn = finder.castView(view, R.id.btn_setbutton_select1, "field 'select1Btn'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_button2a, "field 'tvSetButton2a'");
    target.tvSetButton2a = finder.castView(view, R.id.tv_set_button2a, "field 'tvSetButton2a'");
    view = finder.findRequiredView(source, R.id.tv_set_button2b, "field 'tvSetButton2b'");
    target.tvSetButton2b = finder.castView(view, R.id.tv_set_button2b, "field 'tvSetButton2b'");
    view = finder.findRequiredView(source, R.id.btn_setbutton_select2, "field 'select2Btn' and method 'onViewClicked'");
    target.select2Btn = finder.castView(view, R.id.btn_setbutton_select2, "field 'select2Btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_button3a, "field 'tvSetButton3a'");
    target.tvSetButton3a = finder.castView(view, R.id.tv_set_button3a, "field 'tvSetButton3a'");
    view = finder.findRequiredView(source, R.id.tv_set_button3b, "field 'tvSetButton3b'");
    target.tvSetButton3b = finder.castView(view, R.id.tv_set_button3b, "field 'tvSetButton3b'");
    view = finder.findRequiredView(source, R.id.btn_setbutton_select3, "field 'select3Btn' and method 'onViewClicked'");
    target.select3Btn = finder.castView(view, R.id.btn_setbutton_select3, "field 'select3Btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_button4a, "field 'tvSetButton4a'");
    target.tvSetButton4a = finder.castView(view, R.id.tv_set_button4a, "field 'tvSetButton4a'");
    view = finder.findRequiredView(source, R.id.tv_set_button4b, "field 'tvSetButton4b'");
    target.tvSetButton4b = finder.castView(view, R.id.tv_set_button4b, "field 'tvSetButton4b'");
    view = finder.findRequiredView(source, R.id.btn_setbutton_select4, "field 'select4Btn' and method 'onViewClicked'");
    target.select4Btn = finder.castView(view, R.id.btn_setbutton_select4, "field 'select4Btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The two tip containers get no listeners because initData only changes their visibility.
    view = finder.findRequiredView(source, R.id.low_version_container, "field 'mLowVersionContainer'");
    target.mLowVersionContainer = finder.castView(view, R.id.low_version_container, "field 'mLowVersionContainer'");
    view = finder.findRequiredView(source, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'");
    target.mrlmagneticsensortip = finder.castView(view, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'");
    // onSetClicked takes no view, so p0 is dropped here.
    view = finder.findRequiredView(source, R.id.btn_set, "field 'mCustomSetBtn' and method 'onSetClicked'");
    target.mCustomSetBtn = finder.castView(view, R.id.btn_set, "field 'mCustomSetBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSetClicked();
      }
    });
    // The four default-scene labels are fields only, and initView sets their text.
    view = finder.findRequiredView(source, R.id.default_scene_1_txt, "field 'mDefaultName_1'");
    target.mDefaultName_1 = finder.castView(view, R.id.default_scene_1_txt, "field 'mDefaultName_1'");
    view = finder.findRequiredView(source, R.id.default_scene_2_txt, "field 'mDefaultName_2'");
    target.mDefaultName_2 = finder.castView(view, R.id.default_scene_2_txt, "field 'mDefaultName_2'");
    view = finder.findRequiredView(source, R.id.default_scene_3_txt, "field 'mDefaultName_3'");
    target.mDefaultName_3 = finder.castView(view, R.id.default_scene_3_txt, "field 'mDefaultName_3'");
    view = finder.findRequiredView(source, R.id.default_scene_4_txt, "field 'mDefaultName_4'");
    target.mDefaultName_4 = finder.castView(view, R.id.default_scene_4_txt, "field 'mDefaultName_4'");
  }

  /**
   * Only fields are cleared, and the listeners from bind stay attached to their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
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
  }
}
