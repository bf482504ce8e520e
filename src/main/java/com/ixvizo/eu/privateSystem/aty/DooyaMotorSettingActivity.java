/*
 * Screen for picking one of three levels (0 low, 1 medium, 2 high) for the current
 * LightCurtainMotor, shown as three checkboxes with one ticked. The starting level comes from the
 * POSITION intent extra. Tapping a row ticks its box, sends the level to the device through
 * PublicManager.sendCurtainForce, and broadcasts it under BroadTag.SET_MOTOR in a bundle keyed by
 * POSITION.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class DooyaMotorSettingActivity extends BaseEuActivity {


    /**
     * Shared key for the intent extra read in initData and for the bundle sent in onViewClicked.
     */
    public static String POSITION = "position";
    @BindView(R.id.check_high)
    CheckBox checkHigh;
    @BindView(R.id.ll_high)
    LinearLayout llHigh;
    @BindView(R.id.check_medium)
    CheckBox checkMedium;
    @BindView(R.id.ll_mediun)
    LinearLayout llMediun;
    @BindView(R.id.check_low)
    CheckBox checkLow;
    @BindView(R.id.ll_low)
    LinearLayout llLow;
    private LightCurtainMotor device;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fetches the device only when it is still unset; initData assigns it again without this
        // check.
        if (device == null) {
            // The cast throws ClassCastException if the current device is not a LightCurtainMotor.
            device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        }
        setTitle(getString(R.string.motorsettings));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_motor_setting);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        device = (LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE();
        // A missing extra defaults to 0, which ticks the low box.
        setCheckClick( getIntent().getIntExtra(POSITION,0));
    }

    @OnClick({R.id.ll_high, R.id.ll_low, R.id.ll_mediun})
    public void onViewClicked(View view) {
        // Maps the high row to 2, medium to 1 and low to 0. Any other id leaves pos at 0.
        int pos = 0;
        switch (view.getId()) {
            case R.id.ll_high:
                pos = 2;
                break;
            case R.id.ll_mediun:
                pos = 1;
                break;
            case R.id.ll_low:
                pos = 0;
                break;
        }
        // The boxes change before the command is sent and regardless of its outcome, so the screen
        // shows the choice even if sending fails.
        setCheckClick(pos);
        // No command result is handled here.
        new PublicManager().sendCurtainForce(pos, device, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION,pos);
        this.sendDataChangeBroadcast(BroadTag.SET_MOTOR, bundle);
    }

    /**
     * Ticks exactly one box for 2 (high), 1 (medium) or 0 (low). Any other value leaves all three
     * boxes as they were.
     */
    public void setCheckClick(int page) {
        if (page == 2) {
            checkHigh.setChecked(true);
            checkMedium.setChecked(false);
            checkLow.setChecked(false);
        } else if (page == 1) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(true);
            checkLow.setChecked(false);
        } else if (page == 0) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(false);
            checkLow.setChecked(true);
        }
    }
}
