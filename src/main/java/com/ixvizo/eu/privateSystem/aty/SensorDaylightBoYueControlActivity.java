/*
 * Shows and changes two switch-and-slider pairs of the current device, which is cast to
 * SensorDaylightBoYue. initData reads the device from PublicManager and copies its volume and
 * speed into the switches, sliders and percent labels. After that, each switch toggle sends an on
 * or off command, and each finished slider drag sends the new level. All commands go through
 * sendCmd; failures show cmdFailDialog and successes are only logged. The views are filled by
 * ButterKnife when initView binds the layout.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class SensorDaylightBoYueControlActivity extends BaseEuActivity {

    /**
     * Log tag for the success messages of all four commands.
     */
    private static final String TAG = SensorDaylightBoYueControlActivity.class.getSimpleName();

    /**
     * Speaker on or off; on load it is checked exactly when volume is above zero.
     */
    @BindView(R.id.loudspeaker_switch)
    Switch mSwLoudSpeaker;
    @BindView(R.id.volume_seekbar)
    SeekBar mSeekVolume;
    @BindView(R.id.volume_value_txt)
    TextView mTvVolume;
    @BindView(R.id.volume_contain)
    RelativeLayout mRlVolume;

    /**
     * This group is bound to the disinfect and wind speed view ids and feeds sendDistinctSwitch
     * and sendDistinctSpeed.
     */
    @BindView(R.id.disinfect_switch)
    Switch mSwSpeed;
    @BindView(R.id.wind_speed_seekbar)
    SeekBar mSeekSpeed;
    @BindView(R.id.wind_speed_value_txt)
    TextView mTvSpeed;
    @BindView(R.id.disinfect_contain)
    RelativeLayout mRlSpeed;

    /**
     * Set once in initData, and every command sender receives it. The cast throws
     * ClassCastException if the current device is of another type.
     */
    private SensorDaylightBoYue mSensorDaylightBoYue;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sensor_boyue_smart);
        // Must follow setContentView, since binding looks up the @BindView ids in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        mSensorDaylightBoYue = (SensorDaylightBoYue) new PublicManager().GET_CURRENT_DEVICE();
        initDeviceState(mSensorDaylightBoYue);
    }

    /**
     * A level above zero counts as on: the switch is checked and the slider row is shown. At a
     * level of 0 the switch is off and the row hidden, while the label still reads 0%. If the
     * listeners from initEvent were already attached, these setChecked calls would also send
     * commands, since the listeners react to every checked change.
     */
    private void initDeviceState(SensorDaylightBoYue sensorDaylightBoYue) {
        //音箱开关
        mSwLoudSpeaker.setChecked(sensorDaylightBoYue.getVolume() > 0);
        mRlVolume.setVisibility(sensorDaylightBoYue.getVolume() > 0 ? View.VISIBLE : View.GONE);
        mTvVolume.setText(sensorDaylightBoYue.getVolume() + "%");
        mSeekVolume.setProgress(sensorDaylightBoYue.getVolume());

        //杀菌开关
        mSwSpeed.setChecked(sensorDaylightBoYue.getSpeed() > 0);
        mTvSpeed.setText(sensorDaylightBoYue.getSpeed() + "%");
        mRlSpeed.setVisibility(sensorDaylightBoYue.getSpeed() > 0 ? View.VISIBLE : View.GONE);
        mSeekSpeed.setProgress(sensorDaylightBoYue.getSpeed());
    }

    @Override
    public void initEvent() {
        mSwLoudSpeaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the row does not reset the slider, so turning the switch back on shows
                // the last level.
                if (isChecked) {
                    mRlVolume.setVisibility(View.VISIBLE);
                } else {
                    mRlVolume.setVisibility(View.GONE);
                }
                // The command carries only on or off, as 1 or 0; the slider level is sent
                // separately.
                speakerSwitch(isChecked, mSensorDaylightBoYue);
            }
        });

        mSwSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRlSpeed.setVisibility(View.VISIBLE);
                } else {
                    mRlSpeed.setVisibility(View.GONE);
                }
                distinctSwitch(isChecked, mSensorDaylightBoYue);
            }
        });

        mSeekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the thumb during a drag, but no command is sent until the
                // touch ends.
                mTvVolume.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One command is sent per drag: releasing at 40 sets the label to 40% and sends
                // level 40.
                mTvVolume.setText(seekBar.getProgress() + "%");
                volume(seekBar.getProgress(), mSensorDaylightBoYue);
            }
        });

        mSeekSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvSpeed.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTvSpeed.setText(seekBar.getProgress() + "%");
                // Same pattern as the volume slider, sending the released level through
                // distinctSpeed.
                distinctSpeed(seekBar.getProgress(), mSensorDaylightBoYue);
            }
        });
    }

    /**
     * sendCmd runs the action with its message callback. A failure shows the base-class command
     * failure dialog and leaves the switch and row in their new state.
     */
    private void speakerSwitch(final boolean b, final SensorDaylightBoYue sensorDaylightBoYue) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msg) {
                sensorDaylightBoYue.sendSpeakerSwitch(b ? 1 : 0, msg);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                LogUtils.d(TAG, "===音箱开关:" + b);
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                cmdFailDialog(code);
            }
        }, false);
    }

    private void distinctSwitch(final boolean b, final SensorDaylightBoYue sensorDaylightBoYue){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msg) {
                sensorDaylightBoYue.sendDistinctSwitch(b ? 1 : 0, msg);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                LogUtils.d(TAG, "===消毒开关:" + b);
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                cmdFailDialog(code);
            }
        }, false);
    }

    /**
     * The level comes from the slider's progress, so its range is the slider's range.
     */
    private void volume(final int volume, final SensorDaylightBoYue sensorDaylightBoYue) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msg) {
                sensorDaylightBoYue.sendSpeakerVolume(volume, msg);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                LogUtils.d(TAG, "===音箱音量:" + volume);
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                cmdFailDialog(code);
            }
        }, false);
    }

    private void distinctSpeed(final int speed, final SensorDaylightBoYue sensorDaylightBoYue){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msg) {
                sensorDaylightBoYue.sendDistinctSpeed(speed, msg);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                LogUtils.d(TAG, "===消毒风速:" + speed);
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                cmdFailDialog(code);
            }
        }, false);
    }
}
