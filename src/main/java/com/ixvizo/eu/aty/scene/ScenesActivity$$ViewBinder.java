/*
 * Connects ScenesActivity's annotated fields to its layout views. bind looks up each of the four
 * clickable rows and four labels by id and stores them on the target. Each row also gets a click
 * listener that calls its handler method. unbind clears all eight fields, so the target no longer
 * holds the views.
 */
package com.ixvizo.eu.aty.scene;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class ScenesActivity$$ViewBinder<T extends ScenesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from the bound layout,
   * so every listed view must exist there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is used both for the field and for the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.rl_panel, "field 'rlpanel' and method 'onPanelClick'");
    target.rlpanel = finder.castView(view, R.id.rl_panel, "field 'rlpanel'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPanelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_app, "field 'rlapp' and method 'onAppClicked'");
    target.rlapp = finder.castView(view, R.id.rl_app, "field 'rlapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAppClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auto, "field 'rlauto' and method 'onAutoClick'");
    target.rlauto = finder.castView(view, R.id.rl_auto, "field 'rlauto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAutoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_daylight, "field 'rldaylight' and method 'onDaylight'");
    target.rldaylight = finder.castView(view, R.id.rl_daylight, "field 'rldaylight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDaylight();
      }
    });
    // The four labels get no listener. ScenesActivity only changes whether they are enabled.
    view = finder.findRequiredView(source, R.id.scene_panel_txt, "field 'tvpannel'");
    target.tvpannel = finder.castView(view, R.id.scene_panel_txt, "field 'tvpannel'");
    view = finder.findRequiredView(source, R.id.scene_app_txt, "field 'tvapp'");
    target.tvapp = finder.castView(view, R.id.scene_app_txt, "field 'tvapp'");
    view = finder.findRequiredView(source, R.id.scene_auto_txt, "field 'tvauto'");
    target.tvauto = finder.castView(view, R.id.scene_auto_txt, "field 'tvauto'");
    view = finder.findRequiredView(source, R.id.scene_daylight_txt, "field 'tvdaylight'");
    target.tvdaylight = finder.castView(view, R.id.scene_daylight_txt, "field 'tvdaylight'");
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rlpanel = null;
    target.rlapp = null;
    target.rlauto = null;
    target.rldaylight = null;
    target.tvpannel = null;
    target.tvapp = null;
    target.tvauto = null;
    target.tvdaylight = null;
  }
}
