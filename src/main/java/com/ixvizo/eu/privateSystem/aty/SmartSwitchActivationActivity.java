/*
 * Instruction screen shown before a single-device upgrade. It adapts its pictures and step texts
 * to the device being upgraded. Panels get a three-step guide whose images depend on the key
 * count. Other devices get a one-step guide with a picture for the sensor type. The next button
 * opens the upgrade screen in single-device mode and closes this one.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorSomato;

public class SmartSwitchActivationActivity extends BaseEuActivity {

    private Button nextBtn;
    private TextView mStepOne;
    private TextView mStepTwo;
    private TextView mStepthree;

    private ImageView ivstep1, ivstep2;
    private TextView tvstep1detail, tvstep2detail, tvstep3detail;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_smart_switch_activation);

        nextBtn = (Button) findViewById(R.id.ss_activation_next_btn);
        mStepOne = ((TextView) findViewById(R.id.panel_step_one_txt));
        mStepTwo = ((TextView) findViewById(R.id.panel_step_two_txt));
        mStepthree = ((TextView) findViewById(R.id.panel_step_three_txt));

        ivstep1 = (ImageView) findViewById(R.id.iv_step1);
        ivstep2 = (ImageView) findViewById(R.id.iv_step2);
        tvstep1detail = (TextView) findViewById(R.id.tv_step1_detail);
        tvstep2detail = (TextView) findViewById(R.id.tv_step2_detail);
        tvstep3detail = (TextView) findViewById(R.id.tv_step3_detail);

    }

    @Override
    public void initData() {
        // The device comes from DeviceOperation; a null result would fail at the title call, where
        // getDeviceName is reached for any non-Panel.
        BaseControlDevice device = DeviceOperation.getSingleUpgradeDevice();
        // Despite the name, this is true only for Panel devices; sensors and everything else take
        // the one-step path.
        boolean isPanelOrSensor = device instanceof Panel;

        setTitle(isPanelOrSensor ? getResources().getString(R.string.smart_switch_activation) : device.getDeviceName());
        if (isPanelOrSensor) {
            // The 2-, 4- and 6-key panels differ only in the first image; they share the second
            // image and the step 1 and step 3 texts.
            if (device instanceof PanelEuScene2Keys) {
                ivstep1.setImageResource(R.drawable.update_up2);
                ivstep2.setImageResource(R.drawable.update_down246);
                tvstep1detail.setText(R.string.smart_switch_activation246);
                tvstep3detail.setText(R.string.smart_switch_activation_step3_246);
            } else if (device instanceof PanelEuScene4Keys) {
                ivstep1.setImageResource(R.drawable.update_up4);
                ivstep2.setImageResource(R.drawable.update_down246);
                tvstep1detail.setText(R.string.smart_switch_activation246);
                tvstep3detail.setText(R.string.smart_switch_activation_step3_246);
            } else if (device instanceof PanelEuScene6Keys) {
                ivstep1.setImageResource(R.drawable.update_up6);
                ivstep2.setImageResource(R.drawable.update_down246);
                tvstep1detail.setText(R.string.smart_switch_activation246);
                tvstep3detail.setText(R.string.smart_switch_activation_step3_246);
            } else if (device instanceof PanelEuScene) {
                ivstep1.setImageResource(R.drawable.update_up8);
                ivstep2.setImageResource(R.drawable.update_down8);
                tvstep1detail.setText(R.string.smart_switch_activation_step1);
                tvstep3detail.setText(R.string.smart_switch_activation_step3);
            }

            // Fills the step number into the label_panel_step format, giving labels for steps 1, 2
            // and 3.
            mStepOne.setText(String.format(getString(R.string.label_panel_step), String.valueOf(1)));
            mStepTwo.setText(String.format(getString(R.string.label_panel_step), String.valueOf(2)));
            mStepthree.setText(String.format(getString(R.string.label_panel_step), String.valueOf(3)));
        } else {
            // INVISIBLE keeps the step-one label's space in the layout, while the step-two and
            // step-three views below are removed with GONE.
            mStepOne.setVisibility(View.INVISIBLE);
            // The magnetic-sensor image is the default. Only SensorSomato gets its own picture, so
            // the SensorMagnetic branch and the else branch give the same result.
            int resourceId=R.drawable.icon_updatemagnetic;
            if (device instanceof SensorMagnetic) {
                resourceId = R.drawable.icon_updatemagnetic;
            } else if (device instanceof SensorSomato) {
                resourceId = R.drawable.icon_updatesomato;
            } else {
                resourceId = R.drawable.icon_updatemagnetic;
            }
            ivstep1.setImageResource(resourceId);
            tvstep1detail.setText(R.string.doubleclick_makedeviceto_updatestate);
            mStepTwo.setVisibility(View.GONE);
            ivstep2.setVisibility(View.GONE);
            tvstep2detail.setVisibility(View.GONE);
            tvstep3detail.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                // isAllUpgrade false tells UpgradeActivity to upgrade a single device rather than
                // all of them.
                data.putBoolean("isAllUpgrade", false);
                forward(UpgradeActivity.class, data);
                // Finishing here means pressing back from the upgrade screen does not return to
                // these instructions.
                finish();
            }
        });
    }

}
