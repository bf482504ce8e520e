/*
 * Fills the five view fields of an AppScenesAdapter row holder from its inflated layout, and
 * clears them again. bind looks up each id through the finder as a required view. A layout without
 * one of these ids therefore fails at bind time. It then casts the view to the field's widget
 * type, passing along the quoted field description. unbind sets the same five fields to null, so a
 * holder must be bound again before its views are used.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class AppScenesAdapter$ViewHolder$$ViewBinder<T extends AppScenesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // One local is reused for every lookup, and each result is cast with the same id it was
        // found by.
        view = (View) finder.findRequiredView(source, R.id.tv_app_scene_name, "field 'tvAppSceneName'");
        target.tvAppSceneName = (TextView) finder.castView(view, R.id.tv_app_scene_name, "field 'tvAppSceneName'");
        view = (View) finder.findRequiredView(source, R.id.rl_app_scene, "field 'rlAppScene'");
        target.rlAppScene = (RelativeLayout) finder.castView(view, R.id.rl_app_scene, "field 'rlAppScene'");
        view = (View) finder.findRequiredView(source, R.id.rl_app_circle_img, "field 'circleImg'");
        target.circleImg = (ImageView) finder.castView(view, R.id.rl_app_circle_img, "field 'circleImg'");
        view = (View) finder.findRequiredView(source, R.id.btn_editscene, "field 'btneditscene'");
        target.btneditscene = (Button) finder.castView(view, R.id.btn_editscene, "field 'btneditscene'");
        view = (View) finder.findRequiredView(source, R.id.item_checkbox, "field 'itemCheck'");
        target.itemCheck = (CheckBox) finder.castView(view, R.id.item_checkbox, "field 'itemCheck'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no view references; touching these fields before another
        // bind meets null.
        target.tvAppSceneName = null;
        target.rlAppScene = null;
        target.circleImg = null;
        target.btneditscene = null;
        target.itemCheck = null;
    }
}
