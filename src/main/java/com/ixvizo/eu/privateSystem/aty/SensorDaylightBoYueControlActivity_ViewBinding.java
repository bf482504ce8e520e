/*
 * Binds eight views of the activity's layout into its fields, and unbind clears them. The
 * constructor looks up each view by id under a root view and stores it in the target's field. It
 * fails if a required view is missing or has the wrong type. unbind can run once: it drops the
 * target first, so a second call finds it null and throws.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class SensorDaylightBoYueControlActivity_ViewBinding implements Unbinder {
    private SensorDaylightBoYueControlActivity target;

    /**
     * With no root given, the whole window's decor view is searched, so the activity's content
     * must already be set.
     */
    public SensorDaylightBoYueControlActivity_ViewBinding(SensorDaylightBoYueControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SensorDaylightBoYueControlActivity_ViewBinding(SensorDaylightBoYueControlActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and match the class; the quoted field name only
        // labels the error raised when it does not.
        target.mRlVolume = Utils.findRequiredViewAsType(source, R.id.volume_contain, "field 'mRlVolume'", RelativeLayout.class);
        target.mRlSpeed = Utils.findRequiredViewAsType(source, R.id.disinfect_contain, "field 'mRlSpeed'", RelativeLayout.class);
        target.mSwLoudSpeaker = Utils.findRequiredViewAsType(source, R.id.loudspeaker_switch, "field 'mSwLoudSpeaker'", Switch.class);
        target.mSwSpeed = Utils.findRequiredViewAsType(source, R.id.disinfect_switch, "field 'mSwSpeed'", Switch.class);
        target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.volume_value_txt, "field 'mTvVolume'", TextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.wind_speed_value_txt, "field 'mTvSpeed'", TextView.class);
        target.mSeekVolume = Utils.findRequiredViewAsType(source, R.id.volume_seekbar, "field 'mSeekVolume'", SeekBar.class);
        target.mSeekSpeed = Utils.findRequiredViewAsType(source, R.id.wind_speed_seekbar, "field 'mSeekSpeed'", SeekBar.class);
    }

    @Override
    public void unbind() {
        SensorDaylightBoYueControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.mRlVolume = null;
        target.mRlSpeed = null;
        target.mSwLoudSpeaker = null;
        target.mSwSpeed = null;
        target.mTvVolume = null;
        target.mTvSpeed = null;
        target.mSeekVolume = null;
        target.mSeekSpeed = null;
    }
}
