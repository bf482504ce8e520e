/*
 * Lets the user pick one of four preset scenes, or a custom one, for the current panel button, and
 * sends the resulting trigger-action model to the devices. initView fills the descriptive texts.
 * initData reads the current device, trigger model and room devices from PublicManager, then
 * disables choices by sensor count, dimming support and the presence of lights. A preset click
 * builds a model from the chosen index, and setIfttttToDevice sends it. On success the screen
 * navigates onward and finishes; on failure it shows an error dialog, and once a counter reaches
 * two it may also ask the user to turn on location.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.PanelActivity;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.base.BaseSceneBroadcastActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class SetButtonActivity extends BaseSceneBroadcastActivity {
    @BindView(R.id.tv_set_button1a)
    TextView tvSetButton1a;
    @BindView(R.id.tv_set_button1b)
    TextView tvSetButton1b;
    @BindView(R.id.btn_setbutton_select1)
    Button select1Btn;
    @BindView(R.id.tv_set_button2a)
    TextView tvSetButton2a;
    @BindView(R.id.tv_set_button2b)
    TextView tvSetButton2b;
    @BindView(R.id.btn_setbutton_select2)
    Button select2Btn;
    @BindView(R.id.tv_set_button3a)
    TextView tvSetButton3a;
    @BindView(R.id.tv_set_button3b)
    TextView tvSetButton3b;
    @BindView(R.id.btn_setbutton_select3)
    Button select3Btn;
    @BindView(R.id.tv_set_button4a)
    TextView tvSetButton4a;
    @BindView(R.id.tv_set_button4b)
    TextView tvSetButton4b;
    @BindView(R.id.btn_setbutton_select4)
    Button select4Btn;
    @BindView(R.id.low_version_container)
    RelativeLayout mLowVersionContainer;
    @BindView(R.id.rl_magneticsensor_tip)
    RelativeLayout mrlmagneticsensortip;
    @BindView(R.id.btn_set)
    Button mCustomSetBtn;
    @BindView(R.id.default_scene_1_txt)
    TextView mDefaultName_1;
    @BindView(R.id.default_scene_2_txt)
    TextView mDefaultName_2;
    @BindView(R.id.default_scene_3_txt)
    TextView mDefaultName_3;
    @BindView(R.id.default_scene_4_txt)
    TextView mDefaultName_4;
    /**
     * The model being edited; onViewClicked replaces it with a preset, which is then sent to the
     * devices.
     */
    protected TriggerActionIfttt triggerActionIfttt;
    /**
     * Captured in initData; its type picks the screen opened after a successful send.
     */
    BaseControlDevice curDevice;
    private List<BaseControlDevice> devices;
    /**
     * Number of room devices that are Sensors without the IMethod_NoMotion interface; zero blocks
     * every preset.
     */
    private int sensorCount = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_button);
        // Binding must precede the setText calls below, since the annotated fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);

        tvSetButton1a.setText(Html.fromHtml(getString(R.string.default_scene1a_desc)));
        tvSetButton1b.setText(Html.fromHtml(getString(R.string.default_scene1b_desc)));
        tvSetButton2a.setText(Html.fromHtml(getString(R.string.default_scene2a_desc)));
        tvSetButton2b.setText(Html.fromHtml(getString(R.string.default_scene2b_desc)));
        tvSetButton3a.setText(Html.fromHtml(getString(R.string.default_scene3a_desc)));
        tvSetButton3b.setText(Html.fromHtml(getString(R.string.default_scene3b_desc)));
        tvSetButton4a.setText(Html.fromHtml(getString(R.string.default_scene4a_desc)));
        tvSetButton4b.setText(Html.fromHtml(getString(R.string.default_scene4b_desc)));
        // label_default_scene is a format string; the first card gets the argument "1" and the
        // last gets "4".
        mDefaultName_1.setText(String.format(getString(R.string.label_default_scene), String.valueOf(1)));
        mDefaultName_2.setText(String.format(getString(R.string.label_default_scene), String.valueOf(2)));
        mDefaultName_3.setText(String.format(getString(R.string.label_default_scene), String.valueOf(3)));
        mDefaultName_4.setText(String.format(getString(R.string.label_default_scene), String.valueOf(4)));

        super.initView();
    }
    /**
     * 设置页面标题
     */
    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.set_scene));
        setLeftButtonDefaultClick();
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void initData() {
        // super.initData runs before the lookups below.
        super.initData();
        curDevice = new PublicManager().GET_CURRENT_DEVICE();
        triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        Room room = new PublicManager().GET_CURRENT_ROOM();
        // Counts qualifying sensors; for example, a room with three lights, two Sensors without
        // IMethod_NoMotion and one Sensor implementing it gives sensorCount 2.
        devices = room.REFRESH_DATA(true, (short) 0, (short) 0);
        for(int i=0; i < devices.size(); i++) {
            if(devices.get(i) instanceof Sensor && !(devices.get(i) instanceof IMethod_NoMotion)) {
                sensorCount ++;
            }
        }
        // All four presets are disabled when there are no devices, no qualifying sensor, or more
        // than ten of them; 11 sensors disables them, while 10 keeps them enabled unless a check
        // below applies.
        if(sensorCount > 10 || sensorCount == 0 || devices.size() == 0) {
            select1Btn.setEnabled(false);
            select2Btn.setEnabled(false);
            select3Btn.setEnabled(false);
            select4Btn.setEnabled(false);
        }
        // Only the fourth preset depends on checkIsAllSupportNobodyDim; when that check fails, the
        // low-version notice is shown as well.
        if(!DeviceUtils.checkIsAllSupportNobodyDim(devices)) {
            select4Btn.setEnabled(false);
            mLowVersionContainer.setVisibility(View.VISIBLE);
        }

        // These checks only ever disable, so a later check never re-enables a button an earlier
        // one turned off; without lights, even the custom scene button is disabled.
        if(!DeviceUtils.hasLights(devices)) {
            select1Btn.setEnabled(false);
            select2Btn.setEnabled(false);
            select3Btn.setEnabled(false);
            select4Btn.setEnabled(false);
            mCustomSetBtn.setEnabled(false);
        }
        boolean hasSensorMagnetic = DeviceUtils.hasSensorMagnetic(devices);
        mrlmagneticsensortip.setVisibility(hasSensorMagnetic?View.VISIBLE:View.GONE);
    }

    @OnClick(R.id.btn_set)
    public void onSetClicked() {
        forward(CustomSceneActivity.class);
    }

    @OnClick({R.id.btn_setbutton_select1, R.id.btn_setbutton_select2, R.id.btn_setbutton_select3, R.id.btn_setbutton_select4})
    public void onViewClicked(View view) {
        int defaultIndex = 0;
        String finalButtonName = "";
        // Guards clicks when no qualifying sensor was counted, showing a toast instead of building
        // a model.
        if(sensorCount <= 0) {
            MyToast.showShort(R.string.please_hav_a_sensor_first);
            return;
        }
        // Maps each button to its preset index, 1 to 4, and to the name later given to the panel
        // button; an unmatched id would leave index 0 and an empty name.
        switch (view.getId()) {
            case R.id.btn_setbutton_select1:
                defaultIndex = 1;
                finalButtonName = getString(R.string.set_btn_fin_txt1);
                break;

            case R.id.btn_setbutton_select2:
                defaultIndex = 2;
                finalButtonName = getString(R.string.set_btn_fin_txt2);
                break;

            case R.id.btn_setbutton_select3:
                defaultIndex = 3;
                finalButtonName = getString(R.string.set_btn_fin_txt3);
                break;

            case R.id.btn_setbutton_select4:
                defaultIndex = 4;
                finalButtonName = getString(R.string.set_btn_fin_txt4);
                break;
        }

        //根据所选默认场景创建联动模型
        triggerActionIfttt = new PublicManager().GET_DEFAULT_IFTTTT_MODEL(defaultIndex, triggerActionIfttt);

        setIfttttToDevice(finalButtonName);

    }

    private void setIfttttToDevice(String finalButtonName) {
        // The RunAction sends triggerActionIfttt through PublicManager; the result arrives in
        // success or fail below.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String cmd, List<?> successOrFailAddrList) {
                // Renames the model's button to the preset name only after the send succeeds; the
                // device is re-read from PublicManager and cast to Panel.
                triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), finalButtonName, null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick",true);
                // Scene panels return to PanelActivity, with rightimagestate 2 in button-list mode
                // and otherwise 1 plus from=device. Virtual app panels go to AppScenesActivity.
                // Any other device type opens nothing, yet the screen still finishes.
                if(curDevice instanceof PanelEuScene) {
                    if(IxvizoEuApp.getInstance().isButtonList()) {
                        bundle.putInt("rightimagestate", 2);
                    } else {
                        bundle.putString("from","device");
                        bundle.putInt("rightimagestate", 1);
                    }
                    forward(PanelActivity.class, bundle);
                } else if (curDevice instanceof PanelVirtualAPP)
                {
                    forward(AppScenesActivity.class);
                }
                finish();
            }

            @Override
            public void fail(int code, String cmd, List<?> successOrFailAddrList) {
                String tip;
                // Code 901 with a non-empty address list records the current device and the failed
                // addresses in DeviceOperation, then opens QuitFailedActivity with the preset
                // name. This path skips the dialogs below and does not finish this screen.
                if(code == 901 && successOrFailAddrList != null && successOrFailAddrList.size() > 0) {
                    DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                    DeviceOperation.setDelOrQuitOrAddFailDevice(successOrFailAddrList);
                    Bundle bundle = new Bundle();
                    bundle.putString("typeString","savescenepanel");
                    bundle.putString("nameString",finalButtonName);
                    forward(QuitFailedActivity.class, bundle);
                    return;
                }
                // Every other code gets one dialog whose message is formatted with the code; 902
                // and 919 share the same text.
                if(code == 910) {
                    tip = String.format(getString(R.string.tip_turn_on_all_room),code);
                } else if(code == 902) {
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 919) {
                    // In this method, only 919 advances the counter that gates the location
                    // dialog.
                    count++;
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 903) {
                    tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else {
                    tip = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                new CommonDialog(SetButtonActivity.this, tip, R.string.ok).createDialog().show();
                // isshowhint defaults to false and is set from the dialog's checkbox below.
                Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(SetButtonActivity.this, "isshowhint", false);
                // The location prompt appears only when location is off, the user has not opted
                // out, and the counter is at least two, for example after a second 919 failure.
                // Showing the prompt resets the counter to 0.
                if(!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
                    //定位未开启 且未点击不再提示
                    new CommonDialog(SetButtonActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                                    // 进入系统定位设置页面
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String tag, DialogInterface dialog, boolean isChecked) {
                            //保存点击不再提示
                            SharedPreferencesUtils.setParam(SetButtonActivity.this, "isshowhint", isChecked);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.setting_scene);
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        // Forwards each progress broadcast to resetPgsTxt.
        resetPgsTxt(progress);
    }
}
