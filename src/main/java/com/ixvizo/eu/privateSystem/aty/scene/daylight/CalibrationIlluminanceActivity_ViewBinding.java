/*
 * Wires up CalibrationIlluminanceActivity's views. The constructor fills both requirement TextView
 * fields and puts a debouncing click listener on the next button that calls OnNextBtnClick. It
 * keeps that button so unbind can detach the listener later. unbind clears the fields and the
 * listener, and a second call throws.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class CalibrationIlluminanceActivity_ViewBinding implements Unbinder {
    private CalibrationIlluminanceActivity target;

    private View view7f090370;

    public CalibrationIlluminanceActivity_ViewBinding(CalibrationIlluminanceActivity target) {
        // Uses the window's decor view as the root, so the activity's content layout must already
        // be set; findRequired lookups throw if a view is missing.
        this(target, target.getWindow().getDecorView());
    }

    public CalibrationIlluminanceActivity_ViewBinding(final CalibrationIlluminanceActivity target, View source) {
        this.target = target;

        View view;
        target.mRequirementTitleTxt = Utils.findRequiredViewAsType(source, R.id.requirement_title_txt, "field 'mRequirementTitleTxt'", TextView.class);
        target.mRequirementContentTxt = Utils.findRequiredViewAsType(source, R.id.requirement_content_txt, "field 'mRequirementContentTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'OnNextBtnClick'");

        view7f090370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnNextBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        CalibrationIlluminanceActivity target = this.target;
        if (target == null) {
            // A second unbind ends up here because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRequirementTitleTxt = null;
        target.mRequirementContentTxt = null;

        view7f090370.setOnClickListener(null);
       view7f090370 = null;

    }
}
