/*
 * Lets the user name or rename a panel button or a scene, then saves it in one of two ways: by
 * writing the name straight onto the button, or by first sending the scene's trigger-action
 * configuration to the device. Intent extras read in initData pick one of three modes: physical
 * button name, rename, or new/edited scene. initData loads the current device, resolves the button
 * and prefills or hints the text field. onCompleteClicked reuses the same flags and the cached
 * panel and button to decide what to save and where to navigate, and maps device error codes to
 * dialogs or to QuitFailedActivity.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.app.IxvizoEuApp;
import com.ixvizo.eu.aty.PanelActivity;
import com.ixvizo.eu.aty.QuitFailedActivity;
import com.ixvizo.eu.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.eu.aty.scene.panel.base.BaseSceneBroadcastActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.constant.BroadTag;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class NamedButtonActivity extends BaseSceneBroadcastActivity {
    /**
     * Intent extra keys read in initData. IS_EDIT and IS_DIMMINGMOUDLE_PHYNAME decide whether the
     * current name is prefilled, IS_RENAME and the phyname flag select the direct-rename paths,
     * and EDIT_NUM indexes the panel's button list.
     */
    public static String IS_EDIT = "isedit";
    public static String IS_RENAME = "rename";
    public static String EDIT_NUM = "editnum";
    public static String IS_DIMMINGMOUDLE_PHYNAME = "isDimmingMoudle_phyname";
    /**
     * isphyname is checked first in both initData and onCompleteClicked, so when it and isrename
     * are both true the physical-name path wins.
     */
    private Boolean isedit;
    private Boolean isrename;
    private Boolean isphyname;
    private BaseControlDevice device;
    private PublicManager publicManager;
    /**
     * panel and button are set only on the phyname and rename paths and stay null in scene mode;
     * onCompleteClicked tests panel for null before using them.
     */
    private Panel panel;
    private Button button;
    /**
     * Defaults to 0 when the extra is absent; an index at or past the size of the button list
     * makes the list lookup throw.
     */
    private int editNum;
    /**
     * Scene being configured, obtained from PublicManager. Its button supplies the initial name in
     * scene mode, and the whole object is the payload sent to the device on save.
     */
    private TriggerActionIfttt triggerActionIfttt;

    public NamedButtonActivity() {
        this.isedit = Boolean.valueOf(false);
        this.isrename = Boolean.valueOf(false);
        this.isphyname = Boolean.valueOf(false);
        this.editNum = 0;
    }

    @Bind(R.id.create_or_modify_name_edt)
    EditText etName;

    public void initView() {
        setContentView(R.layout.activity_create_or_modify_name);
        ButterKnife.bind(this);
        // 128 is the window flag that keeps the screen on while this screen is open; onDestroy
        // clears it again.
        super.getWindow().addFlags(128);

        // Caps the name at 30 characters; longer typed or pasted text is cut by the filter.
        this.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        Drawable drawable = getResources().getDrawable(R.drawable.name_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is first
        // sized to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.etName.setCompoundDrawables(drawable, null, null, null);
        // initData dereferences this object in the scene-mode branches, so it has to be set by the
        // time initData runs.
        this.triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        super.initView();
    }

    public void initTitleBar() {
        super.setTitle(getString(R.string.named_scene));
        super.setLeftButtonDefaultClick();
    }

    public void initData() {
        super.initData();
        this.isphyname = Boolean.valueOf(super.getIntent().getBooleanExtra(IS_DIMMINGMOUDLE_PHYNAME, false));
        this.isrename = Boolean.valueOf(super.getIntent().getBooleanExtra(IS_RENAME, false));
        this.isedit = Boolean.valueOf(super.getIntent().getBooleanExtra(IS_EDIT, false));
        this.editNum = super.getIntent().getIntExtra(EDIT_NUM, 0);
        this.publicManager = new PublicManager();
        this.device = this.publicManager.GET_CURRENT_DEVICE();
        // Stays empty when no branch finds a name, for example a dimming module whose button is
        // not a ButtonMoudleEight. In that case the field shows empty text or only the hint.
        String name = "";


        // Physical-name mode: any Panel, including dimming modules, takes the button's plain name.
        // A non-Panel device leaves panel and button null and the name empty.
        if (this.isphyname.booleanValue()) {
            if ((this.device instanceof Panel)) {
                this.panel = ((Panel) this.device);
                List<Button> buttons = this.panel.getButtons();
                this.button = buttons.get(this.editNum);
                name = this.button.getName();


                // Debug log of the panel class, button count and requested index.
                LogUtils.d("dbg", "panel:" + this.panel.getClass().getSimpleName() + "   list：" + this.panel.getButtons().size() + "    editNum：" + this.editNum);
            }
        } else if (this.isrename.booleanValue()) {
            // Tested before the general Panel case so that dimming modules read the scene name of
            // a ButtonMoudleEight instead of the button's plain name.
            if ((this.device instanceof PanelDimmingModuleEight)) {
                this.panel = ((Panel) this.device);
                List<Button> buttons = this.panel.getButtons();
                this.button = buttons.get(this.editNum);
                if ((this.button instanceof ButtonMoudleEight)) {
                    ButtonMoudleEight buttonMoudleEight = (ButtonMoudleEight) this.button;
                    name = buttonMoudleEight.getSceneName();
                }
            } else if ((this.device instanceof Panel)) {
                this.panel = ((Panel) this.device);
                this.button = (this.panel.getButtons().get(this.editNum));
                LogUtils.d("dbg", "panel:" + this.panel.getClass().getSimpleName() + "   list：" + this.panel.getButtons().size() + "    editNum：" + this.editNum);
                name = this.button.getName();
            }
        } else if ((this.device instanceof PanelDimmingModuleEight)) {
            if ((this.triggerActionIfttt.getButton() instanceof ButtonMoudleEight)) {
                ButtonMoudleEight buttonMoudleEight = (ButtonMoudleEight) this.triggerActionIfttt.getButton();
                name = buttonMoudleEight.getSceneName();
            }
        } else {
            // Any other device takes the plain name of the trigger action's button.
            name = this.triggerActionIfttt.getButton().getName();
        }

        // Edit and physical-name modes prefill the current name. A new scene shows only the hint,
        // so a name found above is not displayed.
        if ((this.isedit.booleanValue()) || (this.isphyname.booleanValue())) {
            this.etName.setText(name);
        } else {
            this.etName.setHint(getString(R.string.scene_name));
        }
    }

    /**
     * Bound to the completion view; the generated binder wires this same method to that view.
     */
    @OnClick(2131624172)
    public void onCompleteClicked() {
        // Whitespace-only input counts as empty. The later save steps use the untrimmed text, so
        // leading and trailing spaces are kept.
        if (TextUtils.isEmpty(this.etName.getText().toString().trim())) {
            MyToast.showShort(getString(R.string.please_input_name_of_scene));
        } else if (this.isphyname.booleanValue()) {
            // Only ButtonMoudleEight buttons are renamed here; for any other button type nothing
            // is saved and the screen stays open.
            if ((this.panel != null) && ((this.button instanceof ButtonMoudleEight))) {
                ButtonMoudleEight buttonMoudleEight = (ButtonMoudleEight) this.button;
                buttonMoudleEight.REFRESH_BUTTON_NAME(this.panel, this.etName.getText().toString(), null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                // Only PanelEuScene devices navigate back to PanelActivity; other panels are
                // renamed without leaving this screen. rightimagestate is 2 when the app reports a
                // button list, otherwise 1 together with from=device. The same bundle is built in
                // the rename path and in the success callback.
                if ((this.device instanceof PanelEuScene)) {
                    if (IxvizoEuApp.getInstance().isButtonList()) {
                        bundle.putInt("rightimagestate", 2);
                    } else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }


                    forward(PanelActivity.class, bundle);
                }
            }
        } else if (this.isrename.booleanValue()) {
            // The rename path writes the name to the cached button without sending the trigger
            // action. A null panel, meaning the device was not a Panel in initData, makes the
            // click do nothing.
            if (this.panel != null) {
                this.button.REFRESH_NAME(this.panel, this.etName.getText().toString(), null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                if ((this.device instanceof PanelEuScene)) {
                    if (IxvizoEuApp.getInstance().isButtonList()) {
                        bundle.putInt("rightimagestate", 2);
                    } else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }


                    forward(PanelActivity.class, bundle);
                } else if ((this.device instanceof PanelVirtualAuto)) {
                    // The auto-scene list is told to refresh before it is reopened, so it shows
                    // the new name.
                    sendDataChangeBroadcast(BroadTag.AUTO_SCENE_LIST_REFRESH, null);
                    forward(AutoScenesActivity.class);
                } else if ((this.device instanceof PanelVirtualAPP)) {
                    forward(AppScenesActivity.class);
                }
            }
        } else if (((this.device instanceof PanelEuScene)) || ((this.device instanceof PanelVirtualAuto)) || ((this.device instanceof PanelVirtualAPP))) {
            // Logging only: records each light action's brightness and colour temperature settings
            // before sending.
            for (BaseControlDevice triggerDevice : this.triggerActionIfttt.getActionDevices()) {

                if ((triggerDevice instanceof Light)) {
                    Light lightDevice = (Light) triggerDevice;
                    LogUtils.d("dbg", "自定义场景页面的数据保存name：" + lightDevice.getDeviceName() + " mac:" + lightDevice.getMac() + " bright:" + lightDevice.getBright() + " cct:" + lightDevice.getCct() +
                            " nobright:" + lightDevice.getNoBodyDim() + " nocct:" + lightDevice.getNoBodyCct());
                }
            }

            // The configuration is sent first, and the name is written to the button only in the
            // callbacks. On success it is always written; on failure it is written only for new
            // scenes.
            sendCmd(new RunAction() {
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_SET_IFTTT_TO_DEVICE(NamedButtonActivity.this.triggerActionIfttt, callback);
                }
            }, new AppCmdCallback.Callback() {
                public void success(int errCode, String msg, List<?> devList) {
                    // The current device is read again and cast to Panel at callback time, rather
                    // than reusing the device field.
                    NamedButtonActivity.this.triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), NamedButtonActivity.this.etName.getText().toString(), null);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("canlongclick", true);
                    if ((NamedButtonActivity.this.device instanceof PanelEuScene)) {
                        if (IxvizoEuApp.getInstance().isButtonList()) {
                            bundle.putInt("rightimagestate", 2);
                        } else {
                            bundle.putString("from", "device");
                            bundle.putInt("rightimagestate", 1);
                        }


                        NamedButtonActivity.this.forward(PanelActivity.class, bundle);
                    } else if ((NamedButtonActivity.this.device instanceof PanelVirtualAuto)) {
                        NamedButtonActivity.this.sendDataChangeBroadcast(BroadTag.AUTO_SCENE_LIST_REFRESH, null);
                        NamedButtonActivity.this.forward(AutoScenesActivity.class);
                    } else if ((NamedButtonActivity.this.device instanceof PanelVirtualAPP)) {
                        NamedButtonActivity.this.forward(AppScenesActivity.class);
                    }
                }

                public void fail(int errCode, String msg, List<?> failDevList) {
                    // New scenes still get their button named when sending fails, while edited
                    // scenes keep their old name.
                    if (!NamedButtonActivity.this.isedit.booleanValue()) {
                        NamedButtonActivity.this.triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), NamedButtonActivity.this.etName.getText().toString(), null);
                    }

                    int failed901QuitBleConnection = 901;

                    // Code 901 with a non-empty failure list hands the current device and the
                    // failed devices to DeviceOperation and opens QuitFailedActivity with the
                    // typed name. With an empty list, 901 falls through to the generic failure
                    // dialog.
                    if ((errCode == failed901QuitBleConnection) && (ListUtil.isNotEmpty(failDevList))) {
                        DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                        DeviceOperation.setDelOrQuitOrAddFailDevice(failDevList);

                        Bundle bundle = new Bundle();
                        bundle.putString("typeString", "savescenepanel");
                        bundle.putString("nameString", NamedButtonActivity.this.etName.getText().toString());

                        NamedButtonActivity.this.forward(QuitFailedActivity.class, bundle);


                    } else {
                        int failed921SetSceneFailureWithRemove = 921;
                        // Same hand-off for 921, but it also stores the scene in IftttManager and
                        // passes isedit. With an empty list, 921 instead reaches the
                        // edit_scene_delete_relation_failed dialog below.
                        if ((errCode == failed921SetSceneFailureWithRemove) && (ListUtil.isNotEmpty(failDevList))) {
                            DeviceOperation.setDelOrAddOrQuitDevice(NamedButtonActivity.this.device);
                            DeviceOperation.setDelOrQuitOrAddFailDevice(failDevList);
                            IftttManager.getInstance().setCurrentIfttts(NamedButtonActivity.this.triggerActionIfttt);
                            Bundle bundle = new Bundle();
                            bundle.putString("typeString", "setsceneanddeletedevicesfail921");
                            bundle.putString("nameString", NamedButtonActivity.this.etName.getText().toString());
                            bundle.putBoolean("isEditString", NamedButtonActivity.this.isedit.booleanValue());
                            NamedButtonActivity.this.forward(QuitFailedActivity.class, bundle);
                        } else {
                            String message;
                            // Each known code picks a message resource formatted with the code.
                            // 902 and 919 share the same text, but only 919 increments count,
                            // which drives the GPS prompt.
                            if (errCode == 910) {
                                message = String.format(NamedButtonActivity.this.getString(R.string.tip_turn_on_all_room), new Object[]{Integer.valueOf(errCode)});
                            } else if (errCode == 902) {
                                message = String.format(NamedButtonActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), new Object[]{Integer.valueOf(errCode)});
                            } else if (errCode == 919) {
                                NamedButtonActivity.this.count++;
                                message = String.format(NamedButtonActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), new Object[]{Integer.valueOf(errCode)});
                            } else if (errCode == 903) {
                                message = String.format(NamedButtonActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), new Object[]{Integer.valueOf(errCode)});
                            } else if (errCode == 921) {
                                message = String.format(NamedButtonActivity.this.getString(R.string.edit_scene_delete_relation_failed), new Object[]{Integer.valueOf(errCode)});
                            } else {
                                message = String.format(NamedButtonActivity.this.getString(R.string.tip_cmd_normal_failed), new Object[]{Integer.valueOf(errCode)});
                            }


                            new CommonDialog(NamedButtonActivity.this, message, R.string.ok).createDialog().show();

                            Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(NamedButtonActivity.this, "isshowhint", Boolean.valueOf(false));
                            // The location prompt appears only when GPS is off, the user has not
                            // opted out, and count has reached 2, that is after two 919 failures.
                            // count is reset only after the prompt is shown.
                            if ((!PhoneUtil.isOPenGPS()) && (!isshowhint.booleanValue()) && (NamedButtonActivity.this.count >= 2)) {


                                new CommonDialog(NamedButtonActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    public void dialogLeftBtnListener(String btnText, DialogInterface diaglog, int which) {
                                        // The left button opens the system location settings so
                                        // the user can turn GPS on.
                                        Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                        NamedButtonActivity.this.startActivity(locationIntent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                    public void dialogHintBtnListener(String btnText, DialogInterface diaglog, boolean ischeck) {
                                        // Stores the checkbox state under isshowhint, so a checked
                                        // box suppresses future prompts.
                                        SharedPreferencesUtils.setParam(NamedButtonActivity.this, "isshowhint", Boolean.valueOf(ischeck));
                                    }
                                }).createDialog().show();


                                NamedButtonActivity.this.count = 0;
                            }
                        }
                    }
                }
            }, R.string.setting_scene);
        }
    }

    /**
     * Progress strings delivered to this broadcast activity are shown through resetPgsTxt.
     */
    protected void broadCastReceiveProgress(String progress) {
        resetPgsTxt(progress);
    }

    public void onDestroy() {
        // Clears the keep-screen-on flag added in initView before the activity is torn down.
        super.getWindow().clearFlags(128);
        super.onDestroy();
    }
}
