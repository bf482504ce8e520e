/*
 * Applies one of four default scenes to the current panel. initData loads the current device, the
 * pending trigger-action rule and the current room's devices, then counts motion-capable sensors
 * and disables the choices the room cannot support. A select click turns the chosen default (1 to
 * 4) into a rule through PublicManager, and setIfttttToDevice sends that rule with sendCmd. On
 * success it renames the button and forwards to the panel or app-scene screen. On failure it
 * either forwards to QuitFailedActivity or shows an error dialog, followed by a GPS prompt after
 * repeated 919 errors.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.app.IxvizoEuApp;
import com.ixvizo.eu.aty.PanelActivity;
import com.ixvizo.eu.aty.QuitFailedActivity;
import com.ixvizo.eu.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.aty.scene.panel.base.BaseSceneBroadcastActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class SetButtonActivity extends BaseSceneBroadcastActivity {

    @Bind(R.id.tv_set_button1a)
    TextView tvSetButton1a;
    @Bind(R.id.tv_set_button1b)
    TextView tvSetButton1b;
    @Bind(R.id.btn_setbutton_select1)
    Button select1Btn;
    @Bind(R.id.tv_set_button2a)
    TextView tvSetButton2a;
    @Bind(R.id.tv_set_button2b)
    TextView tvSetButton2b;
    @Bind(R.id.btn_setbutton_select2)
    Button select2Btn;
    @Bind(R.id.tv_set_button3a)
    TextView tvSetButton3a;
    @Bind(R.id.tv_set_button3b)
    TextView tvSetButton3b;
    @Bind(R.id.btn_setbutton_select3)
    Button select3Btn;
    @Bind(R.id.tv_set_button4a)
    TextView tvSetButton4a;
    @Bind(R.id.tv_set_button4b)
    TextView tvSetButton4b;
    @Bind(R.id.btn_setbutton_select4)
    Button select4Btn;
    @Bind(R.id.low_version_container)
    RelativeLayout mLowVersionContainer;
    @Bind(R.id.rl_magneticsensor_tip)
    RelativeLayout mrlmagneticsensortip;
    @Bind(R.id.btn_set)
    Button mCustomSetBtn;

    @Bind(R.id.default_scene_1_txt)
    TextView mDefaultName_1;
    @Bind(R.id.default_scene_2_txt)
    TextView mDefaultName_2;
    @Bind(R.id.default_scene_3_txt)
    TextView mDefaultName_3;
    @Bind(R.id.default_scene_4_txt)
    TextView mDefaultName_4;

    /**
     * Captured once in initData, and the success path checks its type to choose the next screen.
     */
    BaseControlDevice curDevice;
    /**
     * Starts as the rule from PublicManager and is replaced by the default model on each select
     * click. Both the send and the rename after success read this field.
     */
    protected TriggerActionIfttt triggerActionIfttt;
    /**
     * Counts Sensor devices that are not IMethod_NoMotion. initData fills it and onViewClicked
     * checks it again, so 0 shows a toast instead of sending.
     */
    private int sensorCount = 0;
    private List<BaseControlDevice> devices;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_button);
        ButterKnife.bind(this);
        tvSetButton1a.setText(Html.fromHtml(getString(R.string.default_scene1a_desc)));
        tvSetButton1b.setText(Html.fromHtml(getString(R.string.default_scene1b_desc)));
        tvSetButton2a.setText(Html.fromHtml(getString(R.string.default_scene2a_desc)));
        tvSetButton2b.setText(Html.fromHtml(getString(R.string.default_scene2b_desc)));
        tvSetButton3a.setText(Html.fromHtml(getString(R.string.default_scene3a_desc)));
        tvSetButton3b.setText(Html.fromHtml(getString(R.string.default_scene3b_desc)));
        tvSetButton4a.setText(Html.fromHtml(getString(R.string.default_scene4a_desc)));
        tvSetButton4b.setText(Html.fromHtml(getString(R.string.default_scene4b_desc)));
        // The label_default_scene pattern receives the scene number as a string, for example 2 for
        // mDefaultName_2.
        mDefaultName_1.setText(String.format(getString(R.string.label_default_scene),String.valueOf(1)));
        mDefaultName_2.setText(String.format(getString(R.string.label_default_scene),String.valueOf(2)));
        mDefaultName_3.setText(String.format(getString(R.string.label_default_scene),String.valueOf(3)));
        mDefaultName_4.setText(String.format(getString(R.string.label_default_scene),String.valueOf(4)));
        super.initView();
    }

    @Override
    public void initTitleBar() {
        setTitle( getString(R.string.set_scene));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();

        curDevice = new PublicManager().GET_CURRENT_DEVICE();
        triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        // The loop and the DeviceUtils checks below dereference this list, so it must not be null.
        devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);

        for (int i = 0; i < devices.size(); i++) {
            // For example, a room with two motion sensors and one sensor implementing
            // IMethod_NoMotion gives sensorCount 2.
            if (devices.get(i) instanceof Sensor && !(devices.get(i) instanceof IMethod_NoMotion)) {
                sensorCount++;
            }
        }

        // All four defaults need between 1 and 10 motion sensors. With 11 or with none, every
        // select button is disabled, though the custom set button stays enabled.
        if (sensorCount > 10 || sensorCount == 0 || devices.size() == 0) {
            select1Btn.setEnabled(false);
            select2Btn.setEnabled(false);
            select3Btn.setEnabled(false);
            select4Btn.setEnabled(false);
        }

        // When this check returns false, only select4Btn is disabled and the low-version notice is
        // shown.
        if (!DeviceUtils.checkIsAllSupportNobodyDim(devices)) {
            select4Btn.setEnabled(false);
            mLowVersionContainer.setVisibility(View.VISIBLE);
        }

        // Without lights every choice is disabled, including custom set. These checks only ever
        // disable, so a button disabled by an earlier check stays disabled.
        if (!DeviceUtils.hasLights(devices)) {
            select1Btn.setEnabled(false);
            select2Btn.setEnabled(false);
            select3Btn.setEnabled(false);
            select4Btn.setEnabled(false);
            mCustomSetBtn.setEnabled(false);
        }

        // The magnetic-sensor tip depends only on the device list, not on the button states.
        boolean isShow = DeviceUtils.hasSensorMagnetic(devices);
        mrlmagneticsensortip.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.btn_set)
    public void onSetClicked() {
        forward(CustomSceneActivity.class);
    }

    @OnClick({R.id.btn_setbutton_select1, R.id.btn_setbutton_select2, R.id.btn_setbutton_select3, R.id.btn_setbutton_select4})
    public void onViewClicked(View v) {
        // defaultConfig stays 0 and buttonName stays empty only for an id outside the four bound
        // buttons.
        int defaultConfig = 0;
        String buttonName = "";
        // Repeats the zero-sensor guard at click time and returns before any rule is built or
        // sent.
        if (sensorCount <= 0) {
            MyToast.showShort(R.string.please_hav_a_sensor_first);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_setbutton_select1:
                defaultConfig = 1;
                buttonName = getString(R.string.set_btn_fin_txt1);
                break;
            case R.id.btn_setbutton_select2:
                defaultConfig = 2;
                buttonName = getString(R.string.set_btn_fin_txt2);
                break;
            case R.id.btn_setbutton_select3:
                defaultConfig = 3;
                buttonName = getString(R.string.set_btn_fin_txt3);
                break;
            case R.id.btn_setbutton_select4:
                defaultConfig = 4;
                buttonName = getString(R.string.set_btn_fin_txt4);
                break;
            default:
                break;
        }

        // The returned model replaces the field, so the send uses the default chosen here. For
        // example, select3 sends default 3 named with set_btn_fin_txt3.
        triggerActionIfttt = new PublicManager().GET_DEFAULT_IFTTTT_MODEL(defaultConfig, triggerActionIfttt);
        setIfttttToDevice(buttonName);
    }


    /**
     * Runs SEND_SET_IFTTT_TO_DEVICE through sendCmd, which reports to success or fail below, and
     * R.string.setting_scene is passed to sendCmd as well.
     */
    private void setIfttttToDevice(final String finalButtonName) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback handleCallback) throws Exception {
                new PublicManager().SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt, handleCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int errorCode, String msg, List<?> errorObjects) {
                //更新名称
                triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), finalButtonName,null);
                // canlongclick is always true. rightimagestate is 2 when the app reports a button
                // list; otherwise it is 1 and from is set to device.
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                if (curDevice instanceof PanelEuScene) {
                    if (IxvizoEuApp.getInstance().isButtonList()) {
                        bundle.putInt("rightimagestate", 2);
                    } else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }
                    // Only PanelEuScene and PanelVirtualAPP devices lead to another screen, and
                    // for any other device type the activity just finishes.
                    forward(PanelActivity.class, bundle);
                } else if (curDevice instanceof PanelVirtualAPP) {
                    forward(AppScenesActivity.class);
                }
                finish();

            }

            @Override
            public void fail(int errorCode, String msg, List<?> errorObjects) {
                // Error 901 with a non-empty error list records the current device and the failed
                // devices in DeviceOperation and hands the scene name to QuitFailedActivity. Error
                // 901 without error objects falls through to the generic dialog.
                if (errorCode == 901 && errorObjects != null && errorObjects.size() > 0) {
                    DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                    DeviceOperation.setDelOrQuitOrAddFailDevice(errorObjects);
                    Bundle bundle = new Bundle();
                    bundle.putString("typeString", "savescenepanel");
                    bundle.putString("nameString", finalButtonName);
                    forward(QuitFailedActivity.class, bundle);
                } else {
                    // Each known code picks its own message and every message embeds the code.
                    // Code 919 shares 902's text but also increments count, the tally used for the
                    // GPS prompt below.
                    String content = "";
                    if (errorCode == 910) {
                        content = String.format(getString(R.string.tip_turn_on_all_room), errorCode);
                    } else if (errorCode == 902) {
                        content = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                    } else if (errorCode == 919) {
                        count++;
                        content = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                    } else if (errorCode == 903) {
                        content = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                    } else {
                        content = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                    }
                    new CommonDialog(SetButtonActivity.this, content, R.string.ok).createDialog().show();

                    // The GPS prompt appears only when GPS is off, no-more-hints has not been
                    // ticked, and count has reached 2, for example on the second 919 failure.
                    // count then returns to 0, so two more are needed.
                    Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(SetButtonActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                        new CommonDialog(SetButtonActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                                        // The left button opens the system location settings.
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String tag, DialogInterface dialog, boolean ischeck) {
                                // The hint checkbox stores isshowhint, which the check above reads
                                // on later failures.
                                SharedPreferencesUtils.setParam(SetButtonActivity.this, "isshowhint", ischeck);
                            }
                        }).createDialog().show();

                        count = 0;
                    }

                }
            }
        }, R.string.setting_scene);
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        resetPgsTxt(progress);
    }
}
