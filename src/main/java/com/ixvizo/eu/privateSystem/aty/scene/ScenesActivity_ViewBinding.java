/*
 * Connects ScenesActivity's views and clicks in ButterKnife's Unbinder form. The constructor finds
 * each required view under the source view and assigns it to the activity's fields. For the four
 * rows it also attaches a DebouncingOnClickListener that calls the matching handler. unbind clears
 * those fields and listeners, and it may be called only once.
 */
package com.ixvizo.eu.privateSystem.aty.scene;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ScenesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the bindings are already cleared.
     */
    private ScenesActivity target;

    /**
     * The row views are kept so that unbind can remove the click listeners it attached.
     */
    private View rlPanelView;
    private View rlAppView;
    private View rlAutoView;
    private View rlDaylightView;

    public ScenesActivity_ViewBinding(ScenesActivity target) {
        // With only the activity given, the window's decor view becomes the source, so the lookups
        // search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ScenesActivity_ViewBinding(final ScenesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and the method for that error message, and castView then checks that the view is a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_panel, "field 'rlpanel' and method 'onPanelClick'");
        target.rlpanel = Utils.castView(view, R.id.rl_panel, "field 'rlpanel'", RelativeLayout.class);
        rlPanelView = view;
        // The debouncing listener ignores more clicks until the current one has been handled, so a
        // fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPanelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_app, "field 'rlapp' and method 'onAppClicked'");
        target.rlapp = Utils.castView(view, R.id.rl_app, "field 'rlapp'", RelativeLayout.class);
        rlAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auto, "field 'rlauto' and method 'onAutoClick'");
        target.rlauto = Utils.castView(view, R.id.rl_auto, "field 'rlauto'", RelativeLayout.class);
        rlAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAutoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_daylight, "field 'rldaylight' and method 'onDaylight'");
        target.rldaylight = Utils.castView(view, R.id.rl_daylight, "field 'rldaylight'", RelativeLayout.class);
        rlDaylightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDaylight();
            }
        });
        // The four text views are only assigned to fields and get no listeners.
        target.tvpannel = Utils.findRequiredViewAsType(source, R.id.scene_panel_txt, "field 'tvpannel'", TextView.class);
        target.tvapp = Utils.findRequiredViewAsType(source, R.id.scene_app_txt, "field 'tvapp'", TextView.class);
        target.tvauto = Utils.findRequiredViewAsType(source, R.id.scene_auto_txt, "field 'tvauto'", TextView.class);
        target.tvdaylight = Utils.findRequiredViewAsType(source, R.id.scene_daylight_txt, "field 'tvdaylight'", TextView.class);
    }

    @Override
    public void unbind() {
        ScenesActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlpanel = null;
        target.rlapp = null;
        target.rlauto = null;
        target.rldaylight = null;
        target.tvpannel = null;
        target.tvapp = null;
        target.tvauto = null;
        target.tvdaylight = null;

        // Each listener captures target, so removing it stops the row views from holding a
        // reference to the activity after unbind.
        rlPanelView.setOnClickListener(null);
        rlPanelView = null;
        rlAppView.setOnClickListener(null);
        rlAppView = null;
        rlAutoView.setOnClickListener(null);
        rlAutoView = null;
        rlDaylightView.setOnClickListener(null);
        rlDaylightView = null;
    }
}
