/*
 * Binds ChooseLuminairesActivity's next button both as the mNextBtn field and as the trigger for
 * onNextClick, using a single lookup. The constructor keeps that view so unbind can detach the
 * debounced listener. unbind clears the field and the listener, and throws on a second call.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ChooseLuminairesActivity_ViewBinding implements Unbinder {
    private ChooseLuminairesActivity target;

    private View view7f090370;

    public ChooseLuminairesActivity_ViewBinding(ChooseLuminairesActivity target) {
        // Uses the decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseLuminairesActivity_ViewBinding(final ChooseLuminairesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onNextClick'");
        // castView throws if the next_btn view is not a Button.
        target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);

        view7f090370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseLuminairesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNextBtn = null;

        view7f090370.setOnClickListener(null);
       view7f090370 = null;

    }
}
