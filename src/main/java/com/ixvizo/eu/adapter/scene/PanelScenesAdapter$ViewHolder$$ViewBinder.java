/*
 * Binds the five child views of a panel-scene list row to the matching fields of a
 * PanelScenesAdapter.ViewHolder. bind looks up each view by resource id, fails if any is missing,
 * and casts it to the field's type; unbind clears the same fields so the holder no longer keeps
 * those views.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class PanelScenesAdapter$ViewHolder$$ViewBinder<T extends PanelScenesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description if the id is absent from the row
   * layout, so every id must exist there; rl_identify is cast to a Button, not a layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_panel, "field 'ivPanel'");
    target.ivPanel = (ImageView) finder.castView(view, R.id.iv_panel, "field 'ivPanel'");
    view = finder.findRequiredView(source, R.id.rl_panel_item, "field 'rlPanelItem'");
    target.rlPanelItem = (RelativeLayout) finder.castView(view, R.id.rl_panel_item, "field 'rlPanelItem'");
    view = finder.findRequiredView(source, R.id.tv_panel_name, "field 'tvPanelName'");
    target.tvPanelName = (TextView) finder.castView(view, R.id.tv_panel_name, "field 'tvPanelName'");
    view = finder.findRequiredView(source, R.id.tv_model_and_mac, "field 'tvModelAndMac'");
    target.tvModelAndMac = (TextView) finder.castView(view, R.id.tv_model_and_mac, "field 'tvModelAndMac'");
    view = finder.findRequiredView(source, R.id.rl_identify, "field 'rlIdentify'");
    target.rlIdentify = (Button) finder.castView(view, R.id.rl_identify, "field 'rlIdentify'");
  }

  /**
   * Sets back to null exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivPanel = null;
    target.rlPanelItem = null;
    target.tvPanelName = null;
    target.tvModelAndMac = null;
    target.rlIdentify = null;
  }
}
