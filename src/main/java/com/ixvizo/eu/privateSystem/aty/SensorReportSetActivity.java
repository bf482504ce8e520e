/*
 * Lets the user choose how often the current sensor device reports each reading, using one row of
 * four check boxes per reading that act as a single choice of rule 1 to 4. initView inflates rows
 * by device type, initData queries the device's parameters, and initReportRule ticks the returned
 * rules, or rule 2 when the query fails. After that, user taps go through onCheckedChanged, which
 * selects the box at once and sends the new rule. The staus map holds the box last confirmed for
 * each reading, so a failed send can roll that row back.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class SensorReportSetActivity extends BaseEuActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Maps each reading key below to the check box last confirmed by the device, either from the
     * initial query or from a successful send. On a failed send, the row is restored from this
     * entry. If no entry exists yet, the get returns null and the init method then unticks and
     * enables every box in the row.
     */
    private HashMap<String, CompoundButton> staus = new HashMap<>();
    /**
     * Keys into staus, one per reading row; they are only used as map keys inside this activity.
     */
    private final static String CO2_KEY = "co2";
    private final static String VOC_KEY = "voc";
    private final static String PM25_KEY = "pm25";
    private final static String TEMP_HUM_KEY = "temp_hum";
    private final static String LUX_KEY = "lux";


    // 共用部分
    private CheckBox mLuxSlowCb, mLuxMinCb, mLuxFastCb, mLuxFilterCb;
    /**
     * Each row has four boxes for rules 1 (slow), 2 (medium), 3 (fast) and 4 (filter), plus a
     * label; these shared rows are inflated for every device.
     */
    private TextView mLuxTxt;
    private CheckBox mTempHumSlowCb, mTempHumMinCb, mTempHumFastCb, mTempHumFilterCb;
    private TextView mTempHumTxt;

    // 传感器
    private CheckBox mPm25SlowCb, mPm25MinCb, mPm25FastCb, mPm25FilterCb;
    /**
     * Only one of these groups is inflated, CO2 and VOC or PM2.5, so the others stay null;
     * initEvent checks for that before adding listeners.
     */
    private CheckBox mVocSlowCb, mVocMinCb, mVocFastCb, mVocFilterCb;
    private CheckBox mCo2SlowCb, mCo2MinCb, mCo2FastCb, mCo2FilterCb;
    private TextView mCo2Txt, mVocTxt, mPm25Txt;

    private TextView mHintTxt;
    /**
     * The current device. It is cast to SensorDaylightPM25 and also tested against
     * SensorDaylightCO2 to choose rows and commands.
     */
    private SensorDaylightPM25 device;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(R.string.label_device_report);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_sensor_report_setting);

        mHintTxt = findViewById(R.id.hint_content);
        // Fills the hint with three values, 10, 5 and 3, each formatted through label_pre, in the
        // order slow, medium and fast.
        mHintTxt.setText(String.format(getString(R.string.label_slow_min_fast_content), String.format(getString(R.string.label_pre), String.valueOf(10)), String.format(getString(R.string.label_pre), String.valueOf(5)), String.format(getString(R.string.label_pre), String.valueOf(3))));
        PublicManager manager = new PublicManager();
        // This cast needs the current device to be a SensorDaylightPM25 (or a subtype); any other
        // device type throws ClassCastException here.
        device = (SensorDaylightPM25) manager.GET_CURRENT_DEVICE();
        // A CO2 device gets CO2 and VOC rows and no PM2.5 row; every other device gets only the
        // PM2.5 row. The later methods rely on this split when they choose which setter or command
        // to call.
        if (device instanceof SensorDaylightCO2) {
            // Each ViewStub is inflated once, and the boxes are looked up inside the inflated
            // view, not the activity root.
            View co2View = ((ViewStub) findViewById(R.id.co2_viewstub)).inflate();
            mCo2SlowCb = co2View.findViewById(R.id.sensor_co2_slow);
            mCo2MinCb = co2View.findViewById(R.id.sensor_co2_medium);
            mCo2FastCb = co2View.findViewById(R.id.sensor_co2_fast);
            mCo2FilterCb = co2View.findViewById(R.id.sensor_co2_filter);
            mCo2Txt = co2View.findViewById(R.id.sensor_report_co2_txt);
            mCo2Txt.setText(getString(R.string.label_device_co2) + " :");

            View vocView = ((ViewStub) findViewById(R.id.voc_viewstub)).inflate();
            mVocSlowCb = vocView.findViewById(R.id.sensor_voc_slow);
            mVocMinCb = vocView.findViewById(R.id.sensor_voc_medium);
            mVocFastCb = vocView.findViewById(R.id.sensor_voc_fast);
            mVocFilterCb = vocView.findViewById(R.id.sensor_voc_filter);
            mVocTxt = vocView.findViewById(R.id.sensor_report_voc_txt);
            mVocTxt.setText(getString(R.string.label_device_voc) + " :");


        } else {
            View pm25View = ((ViewStub) findViewById(R.id.pm25_viewstub)).inflate();
            mPm25SlowCb = pm25View.findViewById(R.id.sensor_pm25_slow);
            mPm25MinCb = pm25View.findViewById(R.id.sensor_pm25_medium);
            mPm25FastCb = pm25View.findViewById(R.id.sensor_pm25_fast);
            mPm25FilterCb = pm25View.findViewById(R.id.sensor_pm25_filter);
            mPm25Txt = pm25View.findViewById(R.id.sensor_report_pm25_txt);
            mPm25Txt.setText(getString(R.string.label_device_pm25) + " :");
        }

        // Temperature/humidity and light rows are inflated for both device kinds.
        View tempHumView = ((ViewStub) findViewById(R.id.temp_hum_viewstub)).inflate();
        mTempHumSlowCb = tempHumView.findViewById(R.id.sensor_temp_hum_slow);
        mTempHumMinCb = tempHumView.findViewById(R.id.sensor_temp_hum_medium);
        mTempHumFastCb = tempHumView.findViewById(R.id.sensor_temp_hum_fast);
        mTempHumFilterCb = tempHumView.findViewById(R.id.sensor_temp_hum_filter);
        mTempHumTxt = tempHumView.findViewById(R.id.sensor_report_temp_hum_txt);
        mTempHumTxt.setText(getString(R.string.label_temp_hum) + " :");

        View luxView = ((ViewStub) findViewById(R.id.lux_viewstub)).inflate();
        mLuxSlowCb = luxView.findViewById(R.id.sensor_lux_slow);
        mLuxMinCb = luxView.findViewById(R.id.sensor_lux_medium);
        mLuxFastCb = luxView.findViewById(R.id.sensor_lux_fast);
        mLuxFilterCb = luxView.findViewById(R.id.sensor_lux_filter);
        mLuxTxt = luxView.findViewById(R.id.sensor_report_lux_txt);
        mLuxTxt.setText(getString(R.string.label_device_lux) + " :");

        if (!(device instanceof SensorDaylightCO2)) {
        }
    }

    /**
     * Reads the device's settings through sendCmd, using the keys passed in, and then updates
     * every visible row. It also handles the error dialog and the location hint when the read
     * fails.
     */
    private void querySmartParam(final byte[] parms) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // Runs inside sendCmd with the callback that sendCmd supplies; the result lands in
                // success or fail below.
                new PublicManager().querySmartDeviceParam(device, parms, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String successMsg, List<?> list) {
                // On success the device object now holds the rules, so initReportRule(true) reads
                // them back from its getters.
                initReportRule(true);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> list) {
                // Even on failure the rows are ticked, at rule 2 (medium) for each, so the screen
                // never shows a row with no choice.
                initReportRule(false);
                String errorStr;
                // Each known error code picks its own message string, and the code is also
                // formatted into the text. Unlisted codes fall back to tip_cmd_normal_failed.
                if (errorCode == 917) {
                    errorStr = String.format(getString(R.string.dialog_smart_param_fail), errorCode);
                } else if (errorCode == 901) {
                    errorStr = String.format(getString(R.string.tip_cmd_query_failed), errorCode);
                } else if (errorCode == 902) {
                    errorStr = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 919) {
                    // Only code 919 increments count. After two such failures, the location hint
                    // below can appear.
                    count++;
                    errorStr = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 903) {
                    errorStr = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                } else {
                    errorStr = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }

                new CommonDialog(SensorReportSetActivity.this, errorStr, R.string.ok).createDialog().show();

                // Reads the stored "no more hints" flag, which defaults to false when it was never
                // saved.
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(SensorReportSetActivity.this, "isshowhint", false);
                // The location hint needs all three: location off, the flag unset, and count at 2
                // or more. For example, two 919 failures with location off give count 2, and the
                // hint shows.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {

                    new CommonDialog(SensorReportSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String msg, DialogInterface inter, int which) {
                            // The left button opens the system location settings screen.
                            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent1);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String msg, DialogInterface inter, boolean isChecked) {
                            // Saves the state of the "no more hints" box. Once it is true, the
                            // condition above blocks the hint on later failures.
                            SharedPreferencesUtils.setParam(SensorReportSetActivity.this, "isshowhint", isChecked);

                        }
                    }).createDialog().show();
                    // Resetting count means another two 919 failures are needed before the hint
                    // shows again.
                    count = 0;
                }
            }
        }, R.string.tip_querying);
    }

    /**
     * Ticks one box in every visible row. When flag is true, it uses the rules the device object
     * reports; when false, it forces 2 (medium). The CO2/VOC versus PM2.5 choice matches the one
     * made in initView, so only inflated rows are touched.
     */
    private void initReportRule(boolean flag) {
        if (device instanceof SensorDaylightCO2) {
            SensorDaylightCO2 sensorDaylightCO2 = (SensorDaylightCO2) device;
            setCo2CheckBoxStatus(flag ? sensorDaylightCO2.getCo2ReportRule() : 2);
            setVocCheckBoxStatus(flag ? sensorDaylightCO2.getVocReportRule() : 2);
        } else {
            setPm25CheckBoxStatus(flag ? device.getPm25ReportRule() : 2);
        }

        setTempHumCheckBoxStatus(flag ? device.getTempHumiReportRule() : 2);
        setLuxCheckBoxStatus(flag ? device.getLuxReportRule() : 2);
        // The device list item is refreshed only with queried values, not with the rule-2
        // fallback.
        if (flag) {
            DeviceManager.getInstance().updateBleListItem(device);
        }

    }

    /**
     * Ticks and locks the box for reportMode and records it in staus. For example, 3 ticks mFastCb
     * and makes it unclickable. Other boxes are not unticked here, because this only runs on first
     * load.
     */
    private void setCo2CheckBoxStatus(int reportMode) {
        CheckBox mCo2CheckBox;
        switch (reportMode) {
            case 1:
                mCo2SlowCb.setChecked(true);
                mCo2SlowCb.setClickable(false);
                mCo2CheckBox = mCo2SlowCb;
                break;

            case 2:
                mCo2MinCb.setChecked(true);
                mCo2MinCb.setClickable(false);
                mCo2CheckBox = mCo2MinCb;
                break;

            case 3:
                mCo2FastCb.setChecked(true);
                mCo2FastCb.setClickable(false);
                mCo2CheckBox = mCo2FastCb;
                break;

            case 4:
                mCo2FilterCb.setChecked(true);
                mCo2FilterCb.setClickable(false);
                mCo2CheckBox = mCo2FilterCb;
                break;

            // For values outside 1 to 4, no box is ticked, but the medium box is still recorded,
            // so a later rollback would tick medium.
            default:
                mCo2CheckBox = mCo2MinCb;
                break;
        }
        // Recording here gives a later failed send a box to roll back to.
        staus.put(CO2_KEY, mCo2CheckBox);
    }

    /**
     * Same mapping as the CO2 row: 1 slow, 2 medium, 3 fast, 4 filter, with medium recorded for
     * unknown values.
     */
    private void setVocCheckBoxStatus(int reportMode) {
        CheckBox mVocCheckBox;
        switch (reportMode) {
            case 1:
                mVocSlowCb.setChecked(true);
                mVocSlowCb.setClickable(false);
                mVocCheckBox = mVocSlowCb;
                break;

            case 2:
                mVocMinCb.setChecked(true);
                mVocMinCb.setClickable(false);
                mVocCheckBox = mVocMinCb;
                break;

            case 3:
                mVocFastCb.setChecked(true);
                mVocFastCb.setClickable(false);
                mVocCheckBox = mVocFastCb;
                break;

            case 4:
                mVocFilterCb.setChecked(true);
                mVocFilterCb.setClickable(false);
                mVocCheckBox = mVocFilterCb;
                break;

            default:
                mVocCheckBox = mVocMinCb;
                break;
        }
        staus.put(VOC_KEY, mVocCheckBox);
    }

    /**
     * PM2.5 version of the same mapping. It is only called for devices that are not
     * SensorDaylightCO2, since only then is the row inflated.
     */
    private void setPm25CheckBoxStatus(int reportMode) {
        CheckBox mPm25CheckBox;
        switch (reportMode) {
            case 1:
                mPm25SlowCb.setChecked(true);
                mPm25SlowCb.setClickable(false);
                mPm25CheckBox = mPm25SlowCb;
                break;

            case 2:
                mPm25MinCb.setChecked(true);
                mPm25MinCb.setClickable(false);
                mPm25CheckBox = mPm25MinCb;
                break;

            case 3:
                mPm25FastCb.setChecked(true);
                mPm25FastCb.setClickable(false);
                mPm25CheckBox = mPm25FastCb;
                break;

            case 4:
                mPm25FilterCb.setChecked(true);
                mPm25FilterCb.setClickable(false);
                mPm25CheckBox = mPm25FilterCb;
                break;

            default:
                mPm25CheckBox = mPm25MinCb;
                break;
        }

        staus.put(PM25_KEY, mPm25CheckBox);
    }

    /**
     * Temperature/humidity version of the same mapping; this row exists for both device kinds.
     */
    private void setTempHumCheckBoxStatus(int reportMode) {
        CheckBox mTempHumCheckBox;
        switch (reportMode) {
            case 1:
                mTempHumSlowCb.setChecked(true);
                mTempHumSlowCb.setClickable(false);
                mTempHumCheckBox = mTempHumSlowCb;
                break;

            case 2:
                mTempHumMinCb.setChecked(true);
                mTempHumMinCb.setClickable(false);
                mTempHumCheckBox = mTempHumMinCb;
                break;

            case 3:
                mTempHumFastCb.setChecked(true);
                mTempHumFastCb.setClickable(false);
                mTempHumCheckBox = mTempHumFastCb;
                break;

            case 4:
                mTempHumFilterCb.setChecked(true);
                mTempHumFilterCb.setClickable(false);
                mTempHumCheckBox = mTempHumFilterCb;
                break;

            default:
                mTempHumCheckBox = mTempHumMinCb;
                break;
        }

        staus.put(TEMP_HUM_KEY, mTempHumCheckBox);
    }

    /**
     * Light version of the same mapping; this row exists for both device kinds.
     */
    private void setLuxCheckBoxStatus(int reportMode) {
        CheckBox mLuxCheckBox;
        switch (reportMode) {
            case 1:
                mLuxSlowCb.setChecked(true);
                mLuxSlowCb.setClickable(false);
                mLuxCheckBox = mLuxSlowCb;
                break;

            case 2:
                mLuxMinCb.setChecked(true);
                mLuxMinCb.setClickable(false);
                mLuxCheckBox = mLuxMinCb;
                break;

            case 3:
                mLuxFastCb.setChecked(true);
                mLuxFastCb.setClickable(false);
                mLuxCheckBox = mLuxFastCb;
                break;

            case 4:
                mLuxFilterCb.setChecked(true);
                mLuxFilterCb.setClickable(false);
                mLuxCheckBox = mLuxFilterCb;
                break;

            default:
                mLuxCheckBox = mLuxMinCb;
                break;

        }
        staus.put(LUX_KEY, mLuxCheckBox);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the first query with the device's own parameter key list; the rows stay unticked
        // until it finishes.
        querySmartParam(device.SUPPORT_SMART_PARAM_KEYS);
    }

    /**
     * Adds this activity as listener only to rows whose boxes were found, which matches the rows
     * initView inflated.
     */
    @Override
    public void initEvent() {
        if (mCo2SlowCb != null) {
            mCo2SlowCb.setOnCheckedChangeListener(this);
            mCo2MinCb.setOnCheckedChangeListener(this);
            mCo2FastCb.setOnCheckedChangeListener(this);
            mCo2FilterCb.setOnCheckedChangeListener(this);
        }

        if (mVocSlowCb != null) {
            mVocSlowCb.setOnCheckedChangeListener(this);
            mVocMinCb.setOnCheckedChangeListener(this);
            mVocFastCb.setOnCheckedChangeListener(this);
            mVocFilterCb.setOnCheckedChangeListener(this);
        }
        if (mPm25SlowCb != null) {
            mPm25SlowCb.setOnCheckedChangeListener(this);
            mPm25MinCb.setOnCheckedChangeListener(this);
            mPm25FastCb.setOnCheckedChangeListener(this);
            mPm25FilterCb.setOnCheckedChangeListener(this);
        }
        if (mTempHumSlowCb != null) {
            mTempHumSlowCb.setOnCheckedChangeListener(this);
            mTempHumMinCb.setOnCheckedChangeListener(this);
            mTempHumFastCb.setOnCheckedChangeListener(this);
            mTempHumFilterCb.setOnCheckedChangeListener(this);
        }
        if (mTempHumSlowCb != null) {
            mLuxSlowCb.setOnCheckedChangeListener(this);
            mLuxMinCb.setOnCheckedChangeListener(this);
            mLuxFastCb.setOnCheckedChangeListener(this);
            mLuxFilterCb.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Sends a PM2.5 report rule (1 to 4) through sendCmd. The row was already switched to button
     * by onCheckedChanged, so this only has to confirm or undo that change.
     */
    private void sendPm25ReportRule(final int rule, final CompoundButton button) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                device.sendPM25ReportRules(rule, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String successMsg, List<?> list) {
                // On success, the device object and the device list take the new rule, and button
                // becomes the rollback point.
                device.setPm25ReportRule(rule);
                DeviceManager.getInstance().updateBleListItem(device);
                staus.put(PM25_KEY, button);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> list) {

                // Same error messages as the query path, except that 901 uses the setting-failed
                // text and no 917 case exists; count and the location hint are handled there too.
                showErrorDialog(errorCode);

                // Rolls the row back to the last confirmed box. For example, slow was confirmed
                // and fast was tapped; the send fails, and the row shows slow again, locked.
                initPm25(staus.get(PM25_KEY));
            }
        }, R.string.saving);
    }

    /**
     * CO2 version of the send. It casts device to SensorDaylightCO2, so it is only reached from
     * boxes that exist on such a device.
     */
    private void sendCo2ReportRule(final int rule, final CompoundButton button) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                ((SensorDaylightCO2) device).sendCO2ReportRules(rule, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String successMsg, List<?> list) {
                ((SensorDaylightCO2) device).setCo2ReportRule(rule);
                DeviceManager.getInstance().updateBleListItem((SensorDaylightCO2) device);
                // Moves the CO2 rollback point to the box the device just accepted.
                staus.put(CO2_KEY, button);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> list) {
                showErrorDialog(errorCode);
                initCo2(staus.get(CO2_KEY));
            }
        }, R.string.saving);
    }

    /**
     * VOC version of the send; like CO2, it casts device to SensorDaylightCO2.
     */
    private void sendVocReportRule(final int rule, final CompoundButton button) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                ((SensorDaylightCO2) device).sendVOCReportRules(rule, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String successMsg, List<?> list) {
                ((SensorDaylightCO2) device).setVocReportRule(rule);
                DeviceManager.getInstance().updateBleListItem((SensorDaylightCO2) device);
                staus.put(VOC_KEY, button);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> list) {
                showErrorDialog(errorCode);
                initVoc(staus.get(VOC_KEY));
            }
        }, R.string.saving);
    }

    /**
     * Temperature/humidity version of the send; it works on any device, because the method is
     * called on the PM25-typed reference.
     */
    private void sendTempHumReportRule(final int rule, final CompoundButton button) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                device.sendTempHumiReportRules(rule, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String successMsg, List<?> list) {
                device.setTempHumiReportRule(rule);
                DeviceManager.getInstance().updateBleListItem(device);
                staus.put(TEMP_HUM_KEY, button);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> list) {
                showErrorDialog(errorCode);
                initTempHum(staus.get(TEMP_HUM_KEY));
            }
        }, R.string.saving);
    }

    /**
     * Light version of the send; it uses the same success and rollback steps as the others.
     */
    private void sendLuxReportRule(final int rule, final CompoundButton button) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                device.sendLuxReportRules(rule, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String successMsg, List<?> list) {
                device.setLuxReportRule(rule);
                DeviceManager.getInstance().updateBleListItem(device);
                staus.put(LUX_KEY, button);
            }

            @Override
            public void fail(int errorCode, String errorMsg, List<?> list) {
                showErrorDialog(errorCode);
                initLux(staus.get(LUX_KEY));
            }
        }, R.string.saving);
    }

    /**
     * Shows the failure dialog for a send, chosen by error code. It also keeps count and the
     * location hint rules shared with the query path.
     */
    private void showErrorDialog(int errorCode) {
        String errorStr;
        if (errorCode == 901) {
            errorStr = String.format(getString(R.string.tip_cmd_setting_failed), errorCode);
        } else if (errorCode == 902) {
            errorStr = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
        } else if (errorCode == 919) {
            // Sharing count with the query path means one 919 from a query and one from a send
            // together reach the threshold of 2.
            count++;
            errorStr = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
        } else if (errorCode == 903) {
            errorStr = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
        } else {
            errorStr = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
        }

        new CommonDialog(SensorReportSetActivity.this, errorStr, R.string.ok).createDialog().show();

        Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(SensorReportSetActivity.this, "isshowhint", false);
        if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {

            new CommonDialog(SensorReportSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String msg, DialogInterface inter, int which) {
                    Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent1);
                }
            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String msg, DialogInterface inter, boolean isChecked) {
                    SharedPreferencesUtils.setParam(SensorReportSetActivity.this, "isshowhint", isChecked);

                }
            }).createDialog().show();
            // Resets count after the hint is shown, so the next hint needs two more 919 failures.
            count = 0;
        }
    }

    /**
     * Maps each box id to its row and rule: fast 3, filter 4, medium 2, slow 1. It updates the row
     * at once and then sends the rule to the device.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls made by the init and status methods also fire this listener. Only a
        // user touch leaves the button pressed, so this check stops those calls from sending
        // commands or looping.
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            // CO2检测
            case R.id.sensor_co2_fast:
                // The row is switched before the send, so the user sees the choice at once; the
                // send's fail path restores staus' box if the device rejects it.
                initCo2(buttonView);
                sendCo2ReportRule(3, buttonView);
                break;
            case R.id.sensor_co2_filter:
                initCo2(buttonView);
                sendCo2ReportRule(4, buttonView);
                break;
            case R.id.sensor_co2_medium:
                initCo2(buttonView);
                sendCo2ReportRule(2, buttonView);
                break;
            case R.id.sensor_co2_slow:
                initCo2(buttonView);
                sendCo2ReportRule(1, buttonView);
                break;

            // VOC检测
            case R.id.sensor_voc_fast:
                initVoc(buttonView);
                sendVocReportRule(3, buttonView);
                break;
            case R.id.sensor_voc_filter:
                initVoc(buttonView);
                sendVocReportRule(4, buttonView);
                break;
            case R.id.sensor_voc_medium:
                initVoc(buttonView);
                sendVocReportRule(2, buttonView);
                break;
            case R.id.sensor_voc_slow:
                initVoc(buttonView);
                sendVocReportRule(1, buttonView);
                break;

            // PM2.5检测
            case R.id.sensor_pm25_fast: //快
                initPm25(buttonView);
                sendPm25ReportRule(3, buttonView);
                break;

            case R.id.sensor_pm25_filter: //过滤
                initPm25(buttonView);
                sendPm25ReportRule(4, buttonView);
                break;

            case R.id.sensor_pm25_medium:// 中
                initPm25(buttonView);
                sendPm25ReportRule(2, buttonView);
                break;

            case R.id.sensor_pm25_slow:// 慢
                initPm25(buttonView);
                sendPm25ReportRule(1, buttonView);
                break;

            // 温度湿度
            case R.id.sensor_temp_hum_fast: //快
                initTempHum(buttonView);
                sendTempHumReportRule(3, buttonView);
                break;
            case R.id.sensor_temp_hum_filter: //过滤
                initTempHum(buttonView);
                sendTempHumReportRule(4, buttonView);
                break;
            case R.id.sensor_temp_hum_medium: //中
                initTempHum(buttonView);
                sendTempHumReportRule(2, buttonView);
                break;
            case R.id.sensor_temp_hum_slow: // 慢
                initTempHum(buttonView);
                sendTempHumReportRule(1, buttonView);
                break;

            // 光照
            case R.id.sensor_lux_fast: //快
                initLux(buttonView);
                sendLuxReportRule(3, buttonView);
                break;
            case R.id.sensor_lux_filter: //过滤
                initLux(buttonView);
                sendLuxReportRule(4, buttonView);
                break;
            case R.id.sensor_lux_medium: //中
                initLux(buttonView);
                sendLuxReportRule(2, buttonView);
                break;
            case R.id.sensor_lux_slow: // 慢
                initLux(buttonView);
                sendLuxReportRule(1, buttonView);
                break;
        }
    }

    /**
     * Makes the given view the only ticked box in the CO2 row and locks it, leaving the other
     * three clickable. A locked box can't be tapped again to untick it, which keeps one choice in
     * the row. A null view leaves every box unticked and clickable.
     */
    private void initCo2(View view) {
        // Clickability is set before the checked state. Because these setChecked calls are not
        // pressed, onCheckedChanged ignores them.
        mCo2SlowCb.setClickable(mCo2SlowCb != view);
        mCo2MinCb.setClickable(mCo2MinCb != view);
        mCo2FastCb.setClickable(mCo2FastCb != view);
        mCo2FilterCb.setClickable(mCo2FilterCb != view);

        mCo2SlowCb.setChecked(mCo2SlowCb == view);
        mCo2FastCb.setChecked(mCo2FastCb == view);
        mCo2MinCb.setChecked(mCo2MinCb == view);
        mCo2FilterCb.setChecked(mCo2FilterCb == view);
    }

    /**
     * VOC version of the single-choice update, with the same lock and null rules.
     */
    private void initVoc(View view) {
        mVocSlowCb.setClickable(mVocSlowCb != view);
        mVocMinCb.setClickable(mVocMinCb != view);
        mVocFastCb.setClickable(mVocFastCb != view);
        mVocFilterCb.setClickable(mVocFilterCb != view);

        mVocSlowCb.setChecked(mVocSlowCb == view);
        mVocFastCb.setChecked(mVocFastCb == view);
        mVocMinCb.setChecked(mVocMinCb == view);
        mVocFilterCb.setChecked(mVocFilterCb == view);
    }

    /**
     * PM2.5 version of the single-choice update; it is called from both onCheckedChanged and the
     * PM2.5 fail rollback.
     */
    private void initPm25(View view) {
        mPm25SlowCb.setClickable(mPm25SlowCb != view);
        mPm25MinCb.setClickable(mPm25MinCb != view);
        mPm25FastCb.setClickable(mPm25FastCb != view);
        mPm25FilterCb.setClickable(mPm25FilterCb != view);

        mPm25SlowCb.setChecked(mPm25SlowCb == view);
        mPm25FastCb.setChecked(mPm25FastCb == view);
        mPm25MinCb.setChecked(mPm25MinCb == view);
        mPm25FilterCb.setChecked(mPm25FilterCb == view);
    }

    /**
     * Temperature/humidity version of the single-choice update.
     */
    private void initTempHum(View view) {
        mTempHumSlowCb.setClickable(mTempHumSlowCb != view);
        mTempHumMinCb.setClickable(mTempHumMinCb != view);
        mTempHumFastCb.setClickable(mTempHumFastCb != view);
        mTempHumFilterCb.setClickable(mTempHumFilterCb != view);

        mTempHumSlowCb.setChecked(mTempHumSlowCb == view);
        mTempHumFastCb.setChecked(mTempHumFastCb == view);
        mTempHumMinCb.setChecked(mTempHumMinCb == view);
        mTempHumFilterCb.setChecked(mTempHumFilterCb == view);
    }

    /**
     * Light version of the single-choice update; a null view, from a missing staus entry, unticks
     * every box.
     */
    private void initLux(View view) {
        mLuxSlowCb.setClickable(mLuxSlowCb != view);
        mLuxMinCb.setClickable(mLuxMinCb != view);
        mLuxFastCb.setClickable(mLuxFastCb != view);
        mLuxFilterCb.setClickable(mLuxFilterCb != view);

        mLuxSlowCb.setChecked(mLuxSlowCb == view);
        mLuxFastCb.setChecked(mLuxFastCb == view);
        mLuxMinCb.setChecked(mLuxMinCb == view);
        mLuxFilterCb.setChecked(mLuxFilterCb == view);
    }
}
