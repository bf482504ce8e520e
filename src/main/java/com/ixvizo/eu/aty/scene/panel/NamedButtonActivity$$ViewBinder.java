/*
 * Wires NamedButtonActivity's name field to its layout view and sends clicks on the completion
 * view to onCompleteClicked through a debouncing click listener. unbind clears only the field
 * reference and leaves the listener on the view.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class NamedButtonActivity$$ViewBinder<T extends NamedButtonActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the member in the error ButterKnife raises when the
        // required view is absent.
        View view = (View)finder.findRequiredView(source, R.id.create_or_modify_name_edt, "field 'etName'");
        target.etName = (EditText)finder.castView(view, R.id.create_or_modify_name_edt, "field 'etName'");
        view = (View)finder.findRequiredView(source, R.id.create_or_modify_complete_edt, "method 'onCompleteClicked'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            // The anonymous listener holds the target passed to bind, so clicks always reach that
            // same activity instance.
            public void doClick(View p0) {
                target.onCompleteClicked();
            }

        });
    }

    public void unbind(T target) {
        target.etName = null;
    }

}
