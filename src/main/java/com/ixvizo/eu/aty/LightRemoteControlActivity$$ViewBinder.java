/*
 * Connects LightRemoteControlActivity to its inflated layout. bind looks up each view by resource
 * id in the given source, casts it to the field's type and stores it on the target. For clickable
 * ids it also installs a debouncing listener that forwards to the target's single onViewClicked
 * handler. unbind later clears the same view fields. Every lookup is required, so bind must run
 * once the layout is in place; the activity reaches it through ButterKnife.bind(this) after
 * setContentView.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.ixvizo.eu.view.PickAngelView;
import com.ixvizo.eu.view.RockerView;

public class LightRemoteControlActivity$$ViewBinder<T extends LightRemoteControlActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener applies to the view
        // found just before it.
        View view;
        // findRequiredView throws instead of returning null when the id is missing from source, so
        // a layout that drops an id breaks the screen at bind time.
        view = finder.findRequiredView(source, R.id.tv_horizontal, "field 'mTvHorizontal'");
        // castView checks the view against the requested type; the description string only feeds
        // the error message.
        target.mTvHorizontal = finder.<TextView>castView(view, R.id.tv_horizontal, "field 'mTvHorizontal'");
        view = finder.findRequiredView(source, R.id.tv_vertical, "field 'mTvVertical'");
        target.mTvVertical = finder.<TextView>castView(view, R.id.tv_vertical, "field 'mTvVertical'");
        view = finder.findRequiredView(source, R.id.iv_openclose, "field 'mIvOpenClose' and method 'onViewClicked'");
        target.mIvOpenClose = finder.<ImageView>castView(view, R.id.iv_openclose, "field 'mIvOpenClose'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession and passes the
        // rest to doClick. Every clickable view here routes to the same onViewClicked, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside' and method 'onViewClicked'");
        target.mBtnRemoteControlLightOutside = finder.<Button>castView(view, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside' and method 'onViewClicked'");
        target.mBtnRemoteControlLightInside = finder.<Button>castView(view, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll3, "field 'mll3' and method 'onViewClicked'");
        target.mll3 = finder.<LinearLayout>castView(view, R.id.ll3, "field 'mll3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bright, "field 'mTvBright'");
        target.mTvBright = finder.<TextView>castView(view, R.id.tv_bright, "field 'mTvBright'");
        view = finder.findRequiredView(source, R.id.rockerView, "field 'mRockerView'");
        target.mRockerView = finder.<RockerView>castView(view, R.id.rockerView, "field 'mRockerView'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.<TextView>castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.seekbar_brightness, "field 'mSeekBright'");
        target.mSeekBright = finder.<SeekBar>castView(view, R.id.seekbar_brightness, "field 'mSeekBright'");
        view = finder.findRequiredView(source, R.id.iv_switch_rocker, "field 'mIvSwitchRocker' and method 'onViewClicked'");
        target.mIvSwitchRocker = finder.<ImageView>castView(view, R.id.iv_switch_rocker, "field 'mIvSwitchRocker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_toggle, "field 'mRlToggle'");
        target.mRlToggle = finder.<RelativeLayout>castView(view, R.id.layout_toggle, "field 'mRlToggle'");
        view = finder.findRequiredView(source, R.id.pv_horizontal, "field 'mPvHorizontal'");
        target.mPvHorizontal = finder.<PickAngelView>castView(view, R.id.pv_horizontal, "field 'mPvHorizontal'");
        view = finder.findRequiredView(source, R.id.pv_vertical, "field 'mPvVertical'");
        target.mPvVertical = finder.<PickAngelView>castView(view, R.id.pv_vertical, "field 'mPvVertical'");
        view = finder.findRequiredView(source, R.id.rl3, "field 'mRl3'");
        target.mRl3 = finder.<RelativeLayout>castView(view, R.id.rl3, "field 'mRl3'");
        // The id rl must name a FrameLayout; the activity swaps its children between the rocker
        // panel and the angle picker panel.
        view = finder.findRequiredView(source, R.id.rl, "field 'mFl'");
        target.mFl = finder.<FrameLayout>castView(view, R.id.rl, "field 'mFl'");
        view = finder.findRequiredView(source, R.id.bt_pick_done, "field 'mBtDone' and method 'onViewClicked'");
        target.mBtDone = finder.<Button>castView(view, R.id.bt_pick_done, "field 'mBtDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_step_value, "field 'mTvStepValue'");
        target.mTvStepValue = finder.<TextView>castView(view, R.id.tv_step_value, "field 'mTvStepValue'");
        // The remaining ids only need click handling, so no field is assigned, but
        // findRequiredView still makes each of them mandatory in the layout.
        view = finder.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_horizontal, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_vertical, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_step_value, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_base_line_notify, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvHorizontal = null;
        target.mTvVertical = null;
        target.mIvOpenClose = null;
        target.mBtnRemoteControlLightOutside = null;
        target.mBtnRemoteControlLightInside = null;
        target.mll3 = null;
        target.mTvBright = null;
        target.mRockerView = null;
        target.mTvState = null;
        target.mSeekBright = null;
        target.mIvSwitchRocker = null;
        target.mRlToggle = null;
        target.mPvHorizontal = null;
        target.mPvVertical = null;
        target.mRl3 = null;
        target.mFl = null;
        target.mBtDone = null;
        target.mTvStepValue = null;
    }
}
