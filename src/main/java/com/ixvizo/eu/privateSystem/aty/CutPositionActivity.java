/*
 * Lets the user pick one of two cut positions (0 for the front box, 1 for the back box) and send
 * it to lighting modules through the SDK's PublicManager. initData reads the starting position
 * from the launching intent and shows it in the two check boxes. Clicks on a box update the
 * cutposition field and the boxes together. Save sends the position either to the static lights
 * list set beforehand through setLights, or to the current device alone. Success shows a toast and
 * broadcasts the new value; failure shows an error dialog and, after repeated 919 failures with
 * location off, a prompt to open location settings.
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
import com.ixvizo.sdk.device.LightBleDimmingModuleSCR;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class CutPositionActivity extends BaseAnimationActivity {
    /**
     * Current device from PublicManager; save uses it only when lights is null.
     */
    private BaseControlDevice device;

    @BindView(R.id.check_front)
    CheckBox checkfront;
    @BindView(R.id.check_back)
    CheckBox checkback;

    /**
     * Selected position, 0 for front or 1 for back; sent on save and carried in the broadcast.
     */
    private int cutposition;
    /**
     * Key for both the incoming intent extra and the outgoing broadcast bundle.
     */
    public static final String CUT_POSITION="cutposition";
    /**
     * Static, so the list outlives this activity and is shared by every instance until setLights
     * replaces it. It starts as an empty non-null list, so the single-device path in onViewClicked
     * runs only after setLights(null).
     */
    private static List<LightBleDimmingModuleSCR> lights = new ArrayList<>();
    /**
     * Replaces the shared target list; passing null makes save fall back to the current device.
     */
    public static void setLights(List<LightBleDimmingModuleSCR> lights1){
        lights = lights1;
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fetched here only while still null; initData fetches it again regardless.
        if (device == null) {
            device = (new PublicManager()).GET_CURRENT_DEVICE();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cut_position);
        // Binding must follow setContentView so checkfront and checkback exist before
        // setCutPosition uses them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        device = (new PublicManager()).GET_CURRENT_DEVICE();
        // A missing extra defaults to 0, the front position.
        cutposition = getIntent().getIntExtra(CUT_POSITION,0);
        setCutPosition(cutposition);
    }

    /**
     * Acts as a two-way radio: 0 checks only front, 1 checks only back, and any other value
     * unchecks both.
     */
    private void setCutPosition(int i){
        checkfront.setChecked(i == 0);
        checkback.setChecked(i == 1);
    }

    @OnClick({R.id.check_front, R.id.check_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Clicking a box leaves it checked even when the click toggled it off; for example,
        // clicking an already checked front box keeps cutposition 0 and front checked.
        switch (view.getId()) {
            case R.id.check_front:
                cutposition=0;
                setCutPosition(0);
                break;
            case R.id.check_back:
                cutposition=1;
                setCutPosition(1);
                break;
            case R.id.btn_save:
                // The list branch runs whenever lights is non-null, so even an empty list goes to
                // SEND_CUT_POSITION_ONEBYONE.
                if (lights!=null ){
                    setCusPositionCmdOneByOne(cutposition,lights );
                }else {
                    // With no list, a device that is not a LightBleDimmingModuleSCR gets nothing
                    // sent and no message.
                    if (device instanceof LightBleDimmingModuleSCR) {
                        LightBleDimmingModuleSCR light = (LightBleDimmingModuleSCR) device;
                        setCutPositionCmd(cutposition, light);
                    }
                }
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

    }


    /**
     * Sends the position to one module through sendCmd. sendCmd takes three things: the RunAction
     * that makes the SDK call, a callback for the result, and the saving string resource. The
     * anonymous classes capture cutPostion, so it must stay effectively final.
     */
    public void setCutPositionCmd(int cutPostion,final LightBleDimmingModuleSCR light ) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                (new PublicManager()).SEND_CUT_POSITION(cutPostion, light, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                // Broadcasts the value that was sent, not the field, so a box click during sending
                // does not change what is reported.
                setStartUpBroadCast(cutPostion);
            }

            @Override
            public void fail(final int code, String s, List<?> list) {
                String content = "";
                // Each code picks a format string and passes it the code. 919 shares the 902
                // message but also raises count, which drives the location prompt. For example,
                // two 919 failures with location off and no saved opt-out show the prompt on the
                // second failure.
                if (code == 901) {
                    content = String.format(CutPositionActivity.this.getString(R.string.dialog_cmd_setting_failed), code);
                } else if (code == 902) {
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 919) {
                    count++;
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 903) {
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else {
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_normal_failed), code);
                }

                new CommonDialog(CutPositionActivity.this, content, R.string.ok).createDialog().show();
                // The isshowhint preference holds the no-more-hints choice; the default false lets
                // the prompt show.
                final Boolean ishowhint = (Boolean) SharedPreferencesUtils.getParam(CutPositionActivity.this, "isshowhint", false);
                // All three must hold: location is off, the user has not opted out, and count has
                // reached 2. Other codes never raise count, so they trigger the prompt only after
                // 919 failures have already raised it.
                if (!PhoneUtil.isOPenGPS() && !ishowhint && count >= 2) {
                    new CommonDialog(CutPositionActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                            // The left button opens the system location settings screen.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isCheck) {
                            // Stores the checkbox state, so checking it suppresses this prompt on
                            // later failures from either send method.
                            SharedPreferencesUtils.setParam(CutPositionActivity.this, "isshowhint", isCheck);
                        }
                    }).createDialog().show();
                    // After the reset, two more 919 failures are needed before the prompt shows
                    // again.
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Same flow as setCutPositionCmd, but sends one position to every module in lists through
     * SEND_CUT_POSITION_ONEBYONE. Success and failure handling match, including the shared count
     * and the isshowhint preference.
     */
    public void setCusPositionCmdOneByOne(int cutPosition,final List<LightBleDimmingModuleSCR> lists) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                (new PublicManager()).SEND_CUT_POSITION_ONEBYONE(cutPosition, lists, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                setStartUpBroadCast(cutPosition);
            }

            @Override
            public void fail(final int code, String s, List<?> list) {
                String content = "";
                if (code == 901) {
                    content = String.format(CutPositionActivity.this.getString(R.string.dialog_cmd_setting_failed), code);
                } else if (code == 902) {
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 919) {
                    count++;
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 903) {
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else {
                    content = String.format(CutPositionActivity.this.getString(R.string.tip_cmd_normal_failed), code);
                }

                new CommonDialog(CutPositionActivity.this, content, R.string.ok).createDialog().show();
                final Boolean ishowhint = (Boolean) SharedPreferencesUtils.getParam(CutPositionActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !ishowhint && count >= 2) {
                    new CommonDialog(CutPositionActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isCheck) {
                            SharedPreferencesUtils.setParam(CutPositionActivity.this, "isshowhint", isCheck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        },R.string.saving);

    }

    /**
     * Called only from the two success callbacks.
     */
    private void setStartUpBroadCast(int cutPositon) {
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle=new Bundle();
        bundle.putInt(CUT_POSITION,cutPositon);
        // The bundle carries the position as an int under CUT_POSITION, the same key used for the
        // launching extra.
        sendDataChangeBroadcast(BroadTag.CUT_POSITION,bundle);
    }

}
