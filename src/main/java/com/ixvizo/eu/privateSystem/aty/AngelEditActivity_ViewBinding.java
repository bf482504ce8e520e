/*
 * Wires the edit screen's views to its fields and click method, in the way ButterKnife does. The
 * constructor looks up the required input field and confirm button, and routes clicks to
 * AngelEditActivity.click. unbind later clears those links.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class AngelEditActivity_ViewBinding implements Unbinder {
    private AngelEditActivity target;

    private View confirmButtonView;

    public AngelEditActivity_ViewBinding(AngelEditActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AngelEditActivity_ViewBinding(final AngelEditActivity target, View source) {
        this.target = target;

        View view;
        target.mEtAngel = Utils.findRequiredViewAsType(source, R.id.et_angel_input, "field 'mEtAngel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_angel_set_confirm, "method 'click'");
        confirmButtonView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AngelEditActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAngel = null;

        // The listener is removed so the button no longer holds the anonymous class, which
        // references the activity.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
