/*
 * Binds the curtain motor screen's views to the activity's fields and routes the screen's clicks
 * to one handler. bind finds each required view by resource id in source and casts it into the
 * matching field of the activity. For the clickable ids it also attaches a listener that calls the
 * activity's onViewClicked with the clicked view. unbind sets the same fields back to null. bind
 * needs the activity's layout to be in place already, because every id here is looked up as a
 * required view.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.ixvizo.eu.view.StarRatingView;

/**
 * T is bounded by DooyaMotorActivity so the binder can write its package-visible fields and call
 * onViewClicked directly. The target is declared final because the anonymous listeners capture it.
 */
public class DooyaMotorActivity$$ViewBinder<T extends DooyaMotorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Each lookup's result is either
        // cast into a field or used only to attach a listener, so it is not kept past that step.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source. The
        // quoted description names the field, so such a failure points to the member that could
        // not be bound.
        view = finder.findRequiredView(source, R.id.seekbar_angel, "field 'seekbarAngel'");
        target.seekbarAngel = finder.castView(view, R.id.seekbar_angel, "field 'seekbarAngel'");
        view = finder.findRequiredView(source, R.id.tv_angel_process, "field 'tvProcessAngel'");
        target.tvProcessAngel = finder.castView(view, R.id.tv_angel_process, "field 'tvProcessAngel'");
        view = finder.findRequiredView(source, R.id.rl_angel, "field 'rlAngel'");
        target.rlAngel = finder.castView(view, R.id.rl_angel, "field 'rlAngel'");
        view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbarPosition'");
        target.seekbarPosition = finder.castView(view, R.id.seekbar, "field 'seekbarPosition'");
        view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcessPosition'");
        target.tvProcessPosition = finder.castView(view, R.id.tv_process, "field 'tvProcessPosition'");
        // The description names both the field and the handler because this one view is stored in
        // btnLowAuto and also gets a click listener.
        view = finder.findRequiredView(source, R.id.btn_low_auto, "field 'btnLowAuto' and method 'onViewClicked'");
        target.btnLowAuto = finder.castView(view, R.id.btn_low_auto, "field 'btnLowAuto'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send
        // two motor commands. doClick passes the clicked view on, and onViewClicked tells the ids
        // apart by calling getId on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add_auto, "field 'btnAddAuto' and method 'onViewClicked'");
        target.btnAddAuto = finder.castView(view, R.id.btn_add_auto, "field 'btnAddAuto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flamelayout, "field 'flamelayout'");
        target.flamelayout = finder.castView(view, R.id.flamelayout, "field 'flamelayout'");
        view = finder.findRequiredView(source, R.id.tv_errordetail, "field 'mtverrordetail'");
        target.mtverrordetail = finder.castView(view, R.id.tv_errordetail, "field 'mtverrordetail'");
        view = finder.findRequiredView(source, R.id.rl_error, "field 'mrlerror'");
        target.mrlerror = finder.castView(view, R.id.rl_error, "field 'mrlerror'");
        // rl_low, rl_add, btn_stop_auto, rl_angel_low and rl_angel_add have no field in the
        // activity. These views are looked up only so a click listener can be attached to each.
        view = finder.findRequiredView(source, R.id.rl_low, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_stop_auto, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_angel_low, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_angel_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the ten view fields assigned in bind are cleared here. The five click-only views were
     * never stored, so they have nothing to reset.
     */
    @Override
    public void unbind(T target) {
        target.seekbarAngel = null;
        target.tvProcessAngel = null;
        target.rlAngel = null;
        target.seekbarPosition = null;
        target.tvProcessPosition = null;
        target.btnLowAuto = null;
        target.btnAddAuto = null;
        target.flamelayout = null;
        target.mtverrordetail = null;
        target.mrlerror = null;
    }
}
