/*
 * Lets the user choose a curtain motor force level from three rows, with 2 for high, 1 for medium
 * and 0 for low. Mutually exclusive checkboxes show the current choice. Each click sends the level
 * to the current device and broadcasts data change code 26 with the level in a bundle. The
 * starting level comes from the "position" intent extra.
 */
package com.ixvizo.eu.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.manger.PublicManager;

public class DooyaMotorSettingActivity extends BaseEuActivity {

    @Bind(R.id.check_high)
    CheckBox checkHigh;

    @Bind(R.id.ll_high)
    LinearLayout llHigh;
    @Bind(R.id.check_medium)
    CheckBox checkMedium;
    @Bind(R.id.ll_mediun)
    LinearLayout llMediun;
    @Bind(R.id.check_low)
    CheckBox checkLow;
    @Bind(R.id.ll_low)
    LinearLayout llLow;
    /**
     * Key used both for the incoming intent extra and for the outgoing broadcast bundle.
     */
    public static String POSITION = "position";
    /**
     * The current device from PublicManager, cast to LightCurtainMotor; the cast throws if the
     * current device is of another type.
     */
    private LightCurtainMotor device;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // The title bar may be set up before initData; the null check avoids a second fetch here,
        // though initData fetches again regardless.
        if (device == null)
            device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        setTitle(getString(R.string.motorsettings));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_motor_setting);
        // Binding must follow setContentView so the bound ids can be found.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        /**
         * 设置图标状态
         */
        int position = getIntent().getIntExtra(POSITION, 0);
        setCheckClick(position);
    }

    @OnClick({R.id.ll_high, R.id.ll_mediun, R.id.ll_low})
    public void onViewClicked(View view) {
        // High maps to 2, medium to 1 and low to 0; an unexpected id keeps the default 0.
        int positon = 0;
        switch (view.getId()) {
            case R.id.ll_high:
                positon = 2;
                break;
            case R.id.ll_mediun:
                positon = 1;
                break;
            case R.id.ll_low:
                positon = 0;
                break;
        }
        setCheckClick(positon);
        // No callback is passed, so the outcome of the send is not observed here.
        new PublicManager().sendCurtainForce(positon, device, null);
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, positon);
        sendDataChangeBroadcast(26, bundle);
    }

    /**
     * Values outside 0 to 2 leave all three checkboxes unchanged.
     */
    public void setCheckClick(int position) {
        if (position == 2) {
            checkHigh.setChecked(true);
            checkMedium.setChecked(false);
            checkLow.setChecked(false);
        } else if (position == 1) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(true);
            checkLow.setChecked(false);
        } else if (position == 0) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(false);
            checkLow.setChecked(true);
        }

    }
}
