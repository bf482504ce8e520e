/*
 * Connects the minus, plus and on/off views of DeviceControlActivity to its onViewClicked method,
 * and removes those links again on unbind.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class DeviceControlActivity_ViewBinding implements Unbinder {
    private DeviceControlActivity target;

    /**
     * Each wired view is kept so unbind can clear its listener.
     */
    private View viewLess;
    private View viewPlus;
    private View viewOpenClose;

    public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
        // Without a source view, the window's decor view is searched for the three ids.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceControlActivity_ViewBinding(final DeviceControlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming onViewClicked, if the id is absent; the debouncing
        // listener drops clicks that follow too closely before forwarding to the activity.
        view = Utils.findRequiredView(source, R.id.v_less, "method 'onViewClicked'");
        viewLess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_plus, "method 'onViewClicked'");
        viewPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_openclose, "method 'onViewClicked'");
        viewOpenClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewLess.setOnClickListener(null);
        viewLess = null;
        viewPlus.setOnClickListener(null);
        viewPlus = null;
        viewOpenClose.setOnClickListener(null);
        viewOpenClose = null;
    }
}
