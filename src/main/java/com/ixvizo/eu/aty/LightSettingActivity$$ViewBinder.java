/*
 * Connects the light startup settings layout to its activity. bind looks up each view by resource
 * id, casts it into the matching field of the target, and gives every clickable view a debouncing
 * listener that forwards to the one onViewClicked dispatcher. unbind later clears the stored view
 * fields so the activity no longer holds the layout, but the click listeners stay attached to the
 * views. bind must run against the inflated layout before any code reads these fields. Every
 * lookup is required, so a layout missing one of these ids fails during bind, not at first use.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.ixvizo.eu.view.CctSeekbar;
import com.ixvizo.eu.view.StarRatingView;

/**
 * The type parameter lets one binder serve the activity or any subclass. It assigns the activity's
 * package-visible fields directly, which is why those fields are not private.
 */
public class LightSettingActivity$$ViewBinder<T extends LightSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs each lookup in layout order. A view that is both stored and clickable is found once,
     * and the same View gets both the field and the listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is needed only until its field
        // and listener are set.
        View view;
        // The description string is what ButterKnife's finder reports when the id is absent or the
        // view has the wrong type. It names the field and method so the failure points at the
        // right declaration.
        view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
        target.seekBar = (StarRatingView) finder.castView(view, R.id.seekbar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.tv_per, "field 'tvPer'");
        target.tvPer = (TextView) finder.castView(view, R.id.tv_per, "field 'tvPer'");
        // check_custom is both stored and clickable, so its description names the field and
        // onViewClicked together.
        view = finder.findRequiredView(source, R.id.check_custom, "field 'checkCustom' and method 'onViewClicked'");
        target.checkCustom = (CheckBox) finder.castView(view, R.id.check_custom, "field 'checkCustom'");
        // A DebouncingOnClickListener drops a click delivered before the previous click's reset
        // has run. A quick double tap therefore reaches onViewClicked once, which keeps a save
        // from being sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.check_last, "field 'checkLast' and method 'onViewClicked'");
        target.checkLast = (CheckBox) finder.castView(view, R.id.check_last, "field 'checkLast'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These containers are stored only for visibility and alpha changes. They get no listener.
        view = finder.findRequiredView(source, R.id.rl_custom, "field 'rlCustom'");
        target.rlCustom = (RelativeLayout) finder.castView(view, R.id.rl_custom, "field 'rlCustom'");
        view = finder.findRequiredView(source, R.id.cct_container, "field 'cctContainer'");
        target.cctContainer = (RelativeLayout) finder.castView(view, R.id.cct_container, "field 'cctContainer'");
        view = finder.findRequiredView(source, R.id.cct_seekbar, "field 'cctSeekbar'");
        target.cctSeekbar = (CctSeekbar) finder.castView(view, R.id.cct_seekbar, "field 'cctSeekbar'");
        view = finder.findRequiredView(source, R.id.tv_custom_cct, "field 'mCctValueTxt'");
        target.mCctValueTxt = (TextView) finder.castView(view, R.id.tv_custom_cct, "field 'mCctValueTxt'");
        view = finder.findRequiredView(source, R.id.ll_commonlight, "field 'mLlCommonLight'");
        target.mLlCommonLight = (LinearLayout) finder.castView(view, R.id.ll_commonlight, "field 'mLlCommonLight'");
        view = finder.findRequiredView(source, R.id.ll_remotecontrollight, "field 'mLlRemoteControlLight'");
        target.mLlRemoteControlLight = (LinearLayout) finder.castView(view, R.id.ll_remotecontrollight, "field 'mLlRemoteControlLight'");
        view = finder.findRequiredView(source, R.id.seekbar_remote, "field 'mSeekBarRemote'");
        target.mSeekBarRemote = (StarRatingView) finder.castView(view, R.id.seekbar_remote, "field 'mSeekBarRemote'");
        view = finder.findRequiredView(source, R.id.tv_bright, "field 'mTvBright'");
        target.mTvBright = (TextView) finder.castView(view, R.id.tv_bright, "field 'mTvBright'");
        view = finder.findRequiredView(source, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside' and method 'onViewClicked'");
        target.mBtnRemoteControlLightOutside = (Button) finder.castView(view, R.id.btn_remotecontrollight_outside, "field 'mBtnRemoteControlLightOutside'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside' and method 'onViewClicked'");
        target.mBtnRemoteControlLightInside = (Button) finder.castView(view, R.id.btn_remotecontrollight_inside, "field 'mBtnRemoteControlLightInside'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_horizontal_angel, "field 'mTvHorizontalAngel' and method 'onViewClicked'");
        target.mTvHorizontalAngel = (TextView) finder.castView(view, R.id.tv_horizontal_angel, "field 'mTvHorizontalAngel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vertical_angel, "field 'mTvVerticalAngel' and method 'onViewClicked'");
        target.mTvVerticalAngel = (TextView) finder.castView(view, R.id.tv_vertical_angel, "field 'mTvVerticalAngel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id tv2 is stored as mTvBrightTag, and initView sets its text right after
        // binding.
        view = finder.findRequiredView(source, R.id.tv2, "field 'mTvBrightTag'");
        target.mTvBrightTag = (TextView) finder.castView(view, R.id.tv2, "field 'mTvBrightTag'");
        view = finder.findRequiredView(source, R.id.tv_step_value, "field 'mTvStepValue'");
        target.mTvStepValue = (TextView) finder.castView(view, R.id.tv_step_value, "field 'mTvStepValue'");
        // From here on, views are looked up only to attach a listener. No field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.v_less, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_plus, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_save's clicks go through the same debouncing as the other buttons. That limits
        // repeated sends when the user taps quickly.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.iv_edit_angel_horizontal, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_edit_angel_vertical, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_horizontal, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vertical, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_horizontal_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_horizontal_sub, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_vertical_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_vertical_sub, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last lookup is the row that opens the step-size popup. It is wired the same way as
        // the angle buttons.
        view = finder.findRequiredView(source, R.id.ll_step_value, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order. Listeners are not removed, so a
     * click that arrives after unbind still calls onViewClicked, and any case that reads a view
     * field would then meet null.
     */
    @Override
    public void unbind(T target) {
        target.seekBar = null;
        target.tvPer = null;
        target.checkCustom = null;
        target.checkLast = null;
        target.rlCustom = null;
        target.cctContainer = null;
        target.cctSeekbar = null;
        target.mCctValueTxt = null;
        target.mLlCommonLight = null;
        target.mLlRemoteControlLight = null;
        target.mSeekBarRemote = null;
        target.mTvBright = null;
        target.mBtnRemoteControlLightOutside = null;
        target.mBtnRemoteControlLightInside = null;
        target.mTvHorizontalAngel = null;
        target.mTvVerticalAngel = null;
        target.mTvBrightTag = null;
        target.mTvStepValue = null;
    }
}
