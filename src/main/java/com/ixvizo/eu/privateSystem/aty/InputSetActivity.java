/*
 * Lets the user choose between the event and the state input type for a PanelDimmingModuleEight
 * and save it to the device. The starting choice arrives as an int extra under INPUTSET. showState
 * keeps the two check boxes mutually exclusive, and the save button sends the chosen type through
 * sendCmd. A successful save shows a toast and broadcasts the new type under BroadTag.INPUT_TYPE
 * so the opening screen can refresh its label. A failure shows an error dialog and may offer to
 * open the location settings.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class InputSetActivity extends BaseAnimationActivity {
    /**
     * Static list shared by every instance and set from outside through setLights. Save only sends
     * a command while it is null, and InputTypeActivity sets it to null just before opening this
     * screen.
     */
    private static List<PanelDimmingModuleEight> lights=new ArrayList<>();
    @BindView(R.id.check_event)
    CheckBox checkevent;
    @BindView(R.id.check_state)
    CheckBox checkstate;
    /**
     * The same key is used for the incoming extra and for the broadcast bundle, so sender and
     * receiver read the same value.
     */
    public static final String INPUTSET = "inputset";
    private BaseControlDevice device;
    /**
     * Holds the current selection: it starts as the extra and is the value the save button sends.
     */
    private int inputtype;

    public static void setLights(List<PanelDimmingModuleEight> bleLights) {
        lights=bleLights;
    }
    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fills device only when it is empty; initData later re-reads the current device whatever
        // is stored here.
        if (device ==null)device = new PublicManager().GET_CURRENT_DEVICE();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_inputset);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        device= new PublicManager().GET_CURRENT_DEVICE();
        // Falls back to 0 when no extra was passed.
        inputtype=getIntent().getIntExtra(INPUTSET,0);
        showState(inputtype);
    }
    /**
     * Each box is checked only when the value equals its own constant, so a value matching neither
     * constant leaves both boxes unchecked.
     */
    private void showState(int inputtype) {
        checkevent.setChecked(inputtype== PanelDimmingModuleEight.INPUTTYPE_EVENT);
        checkstate.setChecked(inputtype==PanelDimmingModuleEight.INPUTTYPE_STATE);
    }

    @OnClick({ R.id.btn_save,R.id.check_event,R.id.check_state})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.btn_save:
                // A command is sent only when lights is null and the current device is a
                // PanelDimmingModuleEight; in every other case the click does nothing.
                if (lights==null){
                    if (device instanceof PanelDimmingModuleEight){
                        PanelDimmingModuleEight light= (PanelDimmingModuleEight) device;
                        setInputTypeCmd(inputtype, light);
                    }
                }
                break;
            case R.id.check_event:
                // A check box toggles itself on click, so showState re-applies both states. This
                // keeps the pair exclusive and re-checks a box the user tapped while it was
                // already checked.
                inputtype=PanelDimmingModuleEight.INPUTTYPE_EVENT;
                showState(PanelDimmingModuleEight.INPUTTYPE_EVENT);
                break;
            case R.id.check_state:
                inputtype=PanelDimmingModuleEight.INPUTTYPE_STATE;
                showState(PanelDimmingModuleEight.INPUTTYPE_STATE);
                break;
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * 保存输入类型
     */
    public void setInputTypeCmd(int type,PanelDimmingModuleEight light) {
        // The RunAction sends the captured type to the given light, and the second argument
        // receives the success or failure result.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback listener) {
                new PublicManager().SEND_INPUT_TYPE(type,light,listener);

            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int action, String describe, List<?> obj) {
                setBroadCast(type);
            }

            @Override
            public void fail(int errorCode, String describe, List<?> obj) {
                String messge;
                // Each error code picks a message template, which is then formatted with the code
                // itself. 902 and 919 share one template, but only 919 advances count.
                if (errorCode==901){
                     messge = String.format(getString(R.string.dialog_cmd_setting_failed), errorCode);
                }else if (errorCode==902){
                     messge = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                }else if (errorCode==919){
                    count++;
                     messge = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                }else if (errorCode==903){
                     messge = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                }else {
                    messge = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }
                new CommonDialog(InputSetActivity.this, messge, R.string.ok).createDialog().show();
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(InputSetActivity.this, "isshowhint", false);
                // The GPS dialog appears only when location is off, no true isshowhint is stored
                // and count has reached 2. For example, starting from 0, two 919 failures in a row
                // with GPS off show it on the second failure, and count then goes back to 0.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                    new CommonDialog(InputSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String hint, DialogInterface dialog, int whichButton) {
                                    // The left button opens the system location-settings screen.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String hint, DialogInterface dialog, boolean checkState) {
                            // Stores the box state under isshowhint; once it is true, the
                            // condition above stops offering this dialog.
                            SharedPreferencesUtils.setParam(InputSetActivity.this, "isshowhint", checkState);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        },R.string.saving);

    }



    /**
     * Runs only after a successful save. The bundle carries the saved type under INPUTSET for the
     * BroadTag.INPUT_TYPE case in InputTypeActivity.dataChangeHander.
     */
    private void setBroadCast(int type) {
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle=new Bundle();
        bundle.putInt(InputSetActivity.INPUTSET,type);
        sendDataChangeBroadcast(BroadTag.INPUT_TYPE,bundle);
    }

}
