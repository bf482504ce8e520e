/*
 * Links the five view fields of ChooseSensorsAdapter.ViewHolder to views in an item layout by id,
 * through the ButterKnife finder. Each lookup uses findRequiredView, so a layout that lacks one of
 * these ids fails during bind instead of leaving a null field; the quoted field name is the
 * description used in that failure. castView then casts the found view to the field's type. unbind
 * clears every field again, so the holder stops referring to the views.
 */
package com.ixvizo.eu.adapter.scene;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class ChooseSensorsAdapter$ViewHolder$$ViewBinder<T extends ChooseSensorsAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local is reused for each lookup; each pair of lines finds one required view,
        // then assigns it to its field.
        view = (View) finder.findRequiredView(source, R.id.cb_choose_sensors_item, "field 'cbChooseSensorsItem'");
        target.cbChooseSensorsItem = finder.castView(view, R.id.cb_choose_sensors_item, "field 'cbChooseSensorsItem'");
        view = (View) finder.findRequiredView(source, R.id.tv_choose_sensors_item_name, "field 'tvChooseSensorsItemName'");
        target.tvChooseSensorsItemName = finder.castView(view, R.id.tv_choose_sensors_item_name, "field 'tvChooseSensorsItemName'");
        view = (View) finder.findRequiredView(source, R.id.tv_choose_sensors_item_model, "field 'tvChooseSensorsItemModel'");
        target.tvChooseSensorsItemModel = finder.castView(view, R.id.tv_choose_sensors_item_model, "field 'tvChooseSensorsItemModel'");
        view = (View) finder.findRequiredView(source, R.id.btn_choose_sensors_item_identify, "field 'btnChooseSensorsItemIdentify'");
        target.btnChooseSensorsItemIdentify = finder.castView(view, R.id.btn_choose_sensors_item_identify, "field 'btnChooseSensorsItemIdentify'");
        view = (View) finder.findRequiredView(source, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'");
        target.mrlmagneticsensortip = finder.castView(view, R.id.rl_magneticsensor_tip, "field 'mrlmagneticsensortip'");
    }

    /**
     * Clears exactly the fields that bind set, and only those.
     */
    @Override
    public void unbind(T target) {
        target.cbChooseSensorsItem = null;
        target.tvChooseSensorsItemName = null;
        target.tvChooseSensorsItemModel = null;
        target.btnChooseSensorsItemIdentify = null;
        target.mrlmagneticsensortip = null;
    }
}
