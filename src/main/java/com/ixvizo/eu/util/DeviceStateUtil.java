/*
 * Fills a device status area from a BaseControlDevice. Power and accumulated energy are always
 * written first. Then a status title, title colour, prompt text and grey overlay are chosen from
 * getState() according to the device type. Commercial switches decode only the high nibble of the
 * state, while the two CT control box types compare the whole state against fixed codes. Fault
 * states show the prompt and grey view and colour the title red, while the normal case hides both
 * and uses the main colour.
 */
package com.ixvizo.eu.util;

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
     * All six views are used without null checks, so callers must pass each one. A device of none
     * of the three handled types gets its power and energy updated, but its status views keep
     * whatever they showed before.
     */
    public static void sysnDeviceState(Context mContext, BaseControlDevice baseControlDevice, TextView mPowerTxt, TextView mTotalEnergyTxt, TextView mStatusPromptTxt, View mGreyView, TextView mStatusTxt) {
        // Both numbers are converted to strings first and then substituted into format strings
        // loaded from resources.
        mPowerTxt.setText(String.format(mContext.getString(R.string.relay_power),
                             String.valueOf(baseControlDevice.getInstantaneousPower())));
        mTotalEnergyTxt.setText(String.format(mContext.getString(R.string.Wh),
                             String.valueOf(baseControlDevice.getEnergy())));
        // The commercial switch is tested first, so a device that also matches one of the CT box
        // types is decoded by nibble.
        if (baseControlDevice instanceof LightOnlySwitchCommercialSwitch){
            // Only the high nibble is compared, so the low four bits are ignored. A state of 0x53
            // masks to 0x50 and reads as overload, 0x2A masks to 0x20 and reads as end of life,
            // and 0x05 masks to 0 and reads as OK.
            if ((baseControlDevice.getState()&0xf0) == 0x20){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.relay_status_end_of_life);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.relay_status_end_of_life_prompt);
            }else if ((baseControlDevice.getState()&0xf0) == 0x50){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.relay_status_overload);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                String overLoadText;
                // The 1000w switch is tested here as a narrower type so that it gets its own
                // overload prompt.
                if (baseControlDevice instanceof LightOnlySwitchCommercialSwitch1000w){
                    overLoadText = mContext.getString(R.string.relay_status_overload_prompt1000w);
                }else {
                    overLoadText = mContext.getString(R.string.relay_status_overload_prompt);
                }
                mStatusPromptTxt.setText(overLoadText);
            } else if ((baseControlDevice.getState()&0xf0) == 0x10) {
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.relay_status_fault);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.ct_status_fault_prompt);
            }else {
                mStatusPromptTxt.setVisibility(View.GONE);
                mGreyView.setVisibility(View.GONE);
                mStatusTxt.setText(R.string.relay_status_ok);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
        }else if (baseControlDevice instanceof LightCTControlBox){
            // Here the whole state is compared, not a nibble. A value other than 0xFE or 0xFB
            // still reaches isStateNormal(), which can report a fault that those two codes do not
            // cover.
            if (baseControlDevice.getState() == 0xFE) {
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.relay_status_fault);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.ct_status_fault_prompt);
            }else if (baseControlDevice.getState() == 0xFB) {
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.relay_status_end_of_life);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.relay_status_end_of_life_prompt);
            }else if (!((LightCTControlBox) baseControlDevice).isStateNormal()) {
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.relay_status_fault);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.ct_status_fault_prompt);
            }else {
                mStatusPromptTxt.setVisibility(View.GONE);
                mGreyView.setVisibility(View.GONE);
                mStatusTxt.setText(R.string.relay_status_ok);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
        }else if (baseControlDevice instanceof LightCtControlBox2A){
            // Five exact codes, 0xFA to 0xFE, each select a title. The open and short light codes
            // share one description, and over-temperature reuses the drive fault description. Any
            // other value, such as 0xF9 or 0, shows OK.
            if (baseControlDevice.getState() == 0xFE){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.dev_state_title_drive_fault);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.dev_state_desc_drive_fault);
            }else if (baseControlDevice.getState() == 0xFD){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.dev_state_title_light_open);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.dev_state_desc_light_source_fault);
            }else if (baseControlDevice.getState() == 0xFC){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.dev_state_title_light_short);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.dev_state_desc_light_source_fault);
            }else if (baseControlDevice.getState() == 0xFB){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.dev_state_title_emergency_alarm);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.dev_state_desc_emergency_alarm);
            }else if (baseControlDevice.getState() == 0xFA){
                mStatusPromptTxt.setVisibility(View.VISIBLE);
                mGreyView.setVisibility(View.VISIBLE);
                mStatusTxt.setText(R.string.dev_state_title_over_temperature);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.color_bg_red));
                mStatusPromptTxt.setText(R.string.dev_state_desc_drive_fault);
            }else {
                mStatusPromptTxt.setVisibility(View.GONE);
                mGreyView.setVisibility(View.GONE);
                mStatusTxt.setText(R.string.relay_status_ok);
                mStatusTxt.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
        }
    }
}
