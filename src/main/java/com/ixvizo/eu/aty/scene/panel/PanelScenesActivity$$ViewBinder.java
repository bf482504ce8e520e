/*
 * Binds PanelScenesActivity's recyclerView to the required panel_scenes_recycleview view and
 * clears the reference on unbind.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class PanelScenesActivity$$ViewBinder<T extends PanelScenesActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife reports an error naming recyclerView if the view is absent.
        View view = (View)finder.findRequiredView(source, R.id.panel_scenes_recycleview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView)finder.castView(view, R.id.panel_scenes_recycleview, "field 'recyclerView'");
    }

    public void unbind(T target) {
        target.recyclerView = null;
    }

}
