/*
 * Binds the activity's grid RecyclerView to its recyclerView field when ButterKnife.bind(this)
 * runs, failing if the layout lacks that id, and nulls the field on unbind.
 */
package com.ixvizo.eu.aty.scene.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class AppEditModeActivity$$ViewBinder<T extends AppEditModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_scene_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.app_scene_recycleview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
