/*
 * Writes a control device's live readings and health into views that the caller passes in. Power
 * and energy are written first for every device. The device's type then picks how its state code
 * is read: commercial switches by the upper four bits of the state, and the CT and 2A control
 * boxes by exact values. The CT box also consults its own isStateNormal check. Each fault branch
 * shows the detail view and its container with red title text, while the fallback hides both and
 * paints the OK title in the main color. Devices of any other type only get the two readings.
 */
package com.ixvizo.eu.privateSystem.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCTControlBox;
import com.ixvizo.sdk.device.LightCtControlBox2A;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch1000w;

public class DeviceStateUtil {
    /**
     * tvStatus receives the short status title and its color, while tv_status receives the longer
     * prompt and is shown or hidden together with layout_status. All views are changed in place,
     * so Android requires this call on the UI thread.
     */
    public static void sysnDeviceState(Context context, BaseControlDevice device, TextView tv_power, TextView tv_energy, TextView tv_status, View layout_status, TextView tvStatus) {
        // Both format patterns receive the raw getter value passed through String.valueOf, with no
        // rounding or unit scaling here; a power getter returning 12 puts "12" into the
        // relay_power pattern.
        tv_power.setText(String.format(context.getString(R.string.relay_power), String.valueOf(device.getInstantaneousPower())));
        tv_energy.setText(String.format(context.getString(R.string.Wh), String.valueOf(device.getEnergy())));
        if (device instanceof LightOnlySwitchCommercialSwitch) {
            // Masking with 0xf0 keeps only the upper four bits, so the low nibble never matters: a
            // state of 0x23 becomes 0x20, which is 32, and lands in this end-of-life branch just
            // like 0x20 itself.
            if ((device.getState() & 0xf0) == 32) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.relay_status_end_of_life);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.relay_status_end_of_life_prompt);
            } else if ((device.getState() & 0xf0) == 80) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.relay_status_overload);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                // Only the prompt changes for the LightOnlySwitchCommercialSwitch1000w type; title
                // and color are the same as for other switches.
                tv_status.setText(context.getString(device instanceof LightOnlySwitchCommercialSwitch1000w ?
                        R.string.relay_status_overload_prompt1000w : R.string.relay_status_overload_prompt));
            } else if ((device.getState() & 0xf0) == 16) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.relay_status_fault);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.ct_status_fault_prompt);
            } else {
                // Every other upper nibble, including 0x0, counts as normal; tv_status keeps
                // whatever text it had and is only hidden, while tvStatus is reset to the OK
                // title.
                tv_status.setVisibility(View.GONE);
                layout_status.setVisibility(View.GONE);
                tvStatus.setText(R.string.relay_status_ok);
                tvStatus.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        } else if (device instanceof LightCTControlBox) {
            // The CT box compares the whole state with no mask, so only exactly 0xfe matches here.
            if (device.getState() == 0xfe) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.relay_status_fault);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.ct_status_fault_prompt);
            } else if (device.getState() == 0xfb) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.relay_status_end_of_life);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.relay_status_end_of_life_prompt);
            } else if (!((LightCTControlBox) device).isStateNormal()) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.relay_status_fault);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.ct_status_fault_prompt);
            } else {
                tv_status.setVisibility(View.GONE);
                layout_status.setVisibility(View.GONE);
                tvStatus.setText(R.string.relay_status_ok);
                tvStatus.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        } else if (device instanceof LightCtControlBox2A) {
            // The 2A box tests five exact codes from 0xfe down to 0xfa, each with its own title;
            // 0xfd and 0xfc share one description string.
            if (device.getState() == 0xfe) {//驱动异常
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.dev_state_title_drive_fault);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.dev_state_desc_drive_fault);
            } else if (device.getState() == 0xfd) {//灯源开路
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.dev_state_title_light_open);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.dev_state_desc_light_source_fault);
            } else if (device.getState() == 0xfc) {//灯源短路
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.dev_state_title_light_short);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.dev_state_desc_light_source_fault);
            } else if (device.getState() == 0xfb) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.dev_state_title_emergency_alarm);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.dev_state_desc_emergency_alarm);
            } else if (device.getState() == 0xfa) {
                tv_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.dev_state_title_over_temperature);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_bg_red));
                tv_status.setText(R.string.dev_state_desc_drive_fault);
            } else {
                // Any value not listed above, including 0xfb-style codes the other types use,
                // hides the detail view and shows the OK title.
                tv_status.setVisibility(View.GONE);
                layout_status.setVisibility(View.GONE);
                tvStatus.setText(R.string.relay_status_ok);
                tvStatus.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }
    }
}
