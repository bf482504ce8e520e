/*
 * Fills the five view fields of a ChooseDaylightAdapter row holder: checkbox, name text, model
 * text, identify button and magnetic-sensor tip. It also clears them again. bind looks up each id
 * through the finder as a required view, so a layout missing one fails at bind time. It then casts
 * the view to the field's widget type. unbind sets the same five fields to null, so the holder
 * must be bound again before its views are used.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class ChooseDaylightAdapter$ViewHolder$$ViewBinder<T extends ChooseDaylightAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup and its cast use the same id; the quoted text names the field being filled.
        view = (View) finder.findRequiredView(source, R.id.cb_choose_sensors_item, "field 'cbChooseSensorsItem'");
        target.cbChooseSensorsItem = (CheckBox) finder.castView(view, R.id.cb_choose_sensors_item, "field 'cbChooseSensorsItem'");
        view = (View) finder.findRequiredView(source, R.id.tv_choose_sensors_item_name, "field 'tvChooseSensorsItemName'");
        target.tvChooseSensorsItemName = (TextView) finder.castView(view, R.id.tv_choose_sensors_item_name, "field 'tvChooseSensorsItemName'");
        view = (View) finder.findRequiredView(source, R.id.tv_choose_sensors_item_model, "field 'tvChooseSensorsItemModel'");
        target.tvChooseSensorsItemModel = (TextView) finder.castView(view, R.id.tv_choose_sensors_item_model, "field 'tvChooseSensorsItemModel'");
        view = (View) finder.findRequiredView(source, R.id.btn_choose_sensors_item_identify, "field 'btnChooseSensorsItemIdentify'");
        target.btnChooseSensorsItemIdentify = (Button) finder.castView(view, R.id.btn_choose_sensors_item_identify, "field 'btnChooseSensorsItemIdentify'");
        view = (View) finder.findRequiredView(source, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'");
        target.mrlmagneticsensortip = (RelativeLayout) finder.castView(view, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'");

    }

    @Override
    public void unbind(T target) {
        // After this the holder keeps no view references.
        target.cbChooseSensorsItem = null;
        target.tvChooseSensorsItemName = null;
        target.tvChooseSensorsItemModel = null;
        target.btnChooseSensorsItemIdentify = null;
        target.mrlmagneticsensortip = null;
    }
}
