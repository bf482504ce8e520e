/*
 * Binds the activity's recycler view, container frame, three buttons and two control rows from the
 * inflated layout onto its fields, and clears those fields again on unbind. Each view is found by
 * its resource id and then cast to the type of its field.
 */
package com.ixvizo.eu.aty.scene.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

/**
 * T may be AppScenesActivity or a subclass of it, and the binder writes straight into its
 * package-private fields.
 */
public class AppScenesActivity$$ViewBinder<T extends AppScenesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view must exist in source, or
        // findRequiredView fails with the quoted field description; castView fails if the view is
        // not of the field's type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.app_scene_recycleview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.app_scene_recycleview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
        target.fl_container = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'fl_container'");
        view = (View) finder.findRequiredView(source, R.id.btn_set, "field 'btnSet'");
        target.btnSet = (Button) finder.castView(view, R.id.btn_set, "field 'btnSet'");
        view = (View) finder.findRequiredView(source, R.id.btn_rename, "field 'btnRename'");
        target.btnRename = (Button) finder.castView(view, R.id.btn_rename, "field 'btnRename'");
        view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view = (View) finder.findRequiredView(source, R.id.ll_control, "field 'llControl'");
        target.llControl = (LinearLayout) finder.castView(view, R.id.ll_control, "field 'llControl'");
        view = (View) finder.findRequiredView(source, R.id.ll_control_set, "field 'llControlSet'");
        target.llControlSet = (LinearLayout) finder.castView(view, R.id.ll_control_set, "field 'llControlSet'");
    }

    /**
     * Nulls every field that bind sets, so a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.fl_container = null;
        target.btnSet = null;
        target.btnRename = null;
        target.btnDelete = null;
        target.llControl = null;
        target.llControlSet = null;
    }
}
