/*
 * Screen where the user names a panel button or its scene, in one of three modes chosen by intent
 * extras: the dimming 8-key physical name, a rename, or saving a scene built on earlier screens.
 * initData reads the current device from PublicManager, then picks the button and the text to
 * prefill for the mode. onCompleteClicked either renames locally and navigates, or sends the
 * pending IFTTT trigger-action to the device. After that send, success and each failure code
 * decide the next screen or dialog. The trigger-action is fetched in initView and later read by
 * initData and by the send path.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.PanelActivity;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.base.BaseSceneBroadcastActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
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

/**
 * 自定义面板命名
 */

public class NamedButtonActivity extends BaseSceneBroadcastActivity {

    /**
     * The flags are tested in order phyname, rename, else, so if the phyname and rename extras are
     * both true the phyname branch wins.
     */
    private Boolean isedit = false, isrename = false, isphyname = false; // 默认是面板设置场景 false;
    /**
     * Index into the panel's button list; when absent it defaults to 0, the first button.
     */
    public static  String EDIT_NUM = "editnum";
    public static String IS_DIMMINGMOUDLE_PHYNAME  = "isDimmingMoudle_phyname"; // 是否是调光8键控制器的ui
    /** 是面板设置场景(false),还是面板方式控制(true)的标识 */
    public static String IS_EDIT = "isedit";
    /**
     * Intent extra key that selects rename mode, where the chosen button's name is refreshed
     * without sending the trigger-action.
     */
    public static String IS_RENAME = "rename";
    /**
     * 面板方式控制名字编辑时，用于区分哪一个按钮 8键
     */
    private int editNum = 0;
    /**
     * device holds the current device captured in initData; later branches and the async callbacks
     * choose their target screen by its type.
     */
    private PublicManager publicManager;
    private Button button;
    private BaseControlDevice device;
    /**
     * The pending trigger-action from PublicManager; its button and action devices drive the save
     * path.
     */
    private TriggerActionIfttt triggerActionIfttt;
    @BindView(R.id.create_or_modify_name_edt)
    EditText etName;

    /**
     * Set only in phyname and rename modes and null otherwise; onCompleteClicked uses that as a
     * guard.
     */
    private Panel panel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_or_modify_name);
        ButterKnife.bind(this);

        // Keeps the screen awake while the device command may be running; onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Caps the name at 30 characters.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        Drawable drawable = getResources().getDrawable(R.drawable.name_icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        etName.setCompoundDrawables(drawable,null,null,null);

        triggerActionIfttt = (new PublicManager()).GET_TRIGGER_ACTION_IFTTT();

        super.initView();
    }

    @Override
    public void initTitleBar() {

        setTitle(getString(R.string.named_scene));

        setLeftButtonDefaultClick();
    }


    @Override
    public void initData() {
        super.initData();

        // All flags default to false, which selects the save-a-new-scene path.
        isphyname = getIntent().getBooleanExtra(IS_DIMMINGMOUDLE_PHYNAME,false); // 是否是调光8键控制器的ui
        isrename = getIntent().getBooleanExtra(IS_RENAME, false);
        isedit = getIntent().getBooleanExtra(IS_EDIT, false);
        editNum = getIntent().getIntExtra(EDIT_NUM, 0);

        //拿到面板信息和按钮
        publicManager = new PublicManager();
        device = publicManager.GET_CURRENT_DEVICE();

        // Stays empty if the device type matches no branch below.
        String sceneName = "";
        if(isphyname){  // 是否是调光8键控制器的ui
            if(device instanceof Panel){
                panel = (Panel) device;
                // get throws if editNum is past the end of the button list.
                button = panel.getButtons().get(editNum);
                sceneName = button.getName();
                LogUtils.d("jas","panel:"+panel.getClass().getSimpleName()+"   list："+panel.getButtons().size()+"    editNum："+editNum);
            }
        }else if (isrename) {
            // PanelDimmingModuleEight is tested before Panel because it is assignable to Panel, as
            // the next line shows; reversing the checks would never reach this branch.
            if(device instanceof  PanelDimmingModuleEight){ // 面板方式-
                panel = (PanelDimmingModuleEight) device;
                button = panel.getButtons().get(editNum);
                // Only 8-key buttons carry a scene name; any other button leaves sceneName empty.
                if(button instanceof ButtonMoudleEight){
                    sceneName = ((ButtonMoudleEight)button).getSceneName();
                }
            }else if(device instanceof Panel){
                panel = (Panel) device;
                button = panel.getButtons().get(editNum);
                LogUtils.d("jas","panel:"+panel.getClass().getSimpleName()+"   list："+panel.getButtons().size()+"    editNum："+editNum);
                sceneName = button.getName();
            }
        } else {
            if(device instanceof  PanelDimmingModuleEight){ // 面板方式-
                // This local shadows the button field, which stays null in this mode.
                Button button = triggerActionIfttt.getButton();
                if(button instanceof ButtonMoudleEight){
                    String sceneNameTemp = ((ButtonMoudleEight)button).getSceneName();
                    sceneName = sceneNameTemp;
                }
            } else {
                // Assumes the trigger-action already has a button; a null one throws here.
                sceneName = triggerActionIfttt.getButton().getName();
            }
        }

        // Only edit and phyname modes prefill. For example, rename with isedit false computes
        // sceneName but shows just the hint.
        if (isedit || isphyname) { // 编辑场景 或需要改名的场景
            etName.setText(sceneName);
        } else { // 面板方式下的 没有场景名字
            etName.setHint(getString(R.string.scene_name));
        }
    }

    @OnClick(R.id.create_or_modify_complete_edt)
    public void onCompleteClicked() {

        // Whitespace-only input is rejected, but the untrimmed text is what gets saved.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            MyToast.showShort(getString(R.string.please_input_name_of_scene));
            return;
        }
        if(isphyname){ // 调光8键控制器的面板改名
            // If the button is not an 8-key button, nothing happens and the user stays here.
            if(panel != null && button instanceof  ButtonMoudleEight){
                ((ButtonMoudleEight)button).REFRESH_BUTTON_NAME(panel,etName.getText().toString(),null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                // In phyname mode only PanelEuScene devices navigate on; others stay on this
                // screen after the rename.
                if (device instanceof PanelEuScene) {
                    // The button-list setting picks rightimagestate 2; otherwise it is 1, with
                    // from set to device.
                    if(IxvizoEuApp.getInstance().isButtonList()){
                        bundle.putInt("rightimagestate", 2);
                    }else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }
                    forward(PanelActivity.class, bundle);
                }
            }
        }
        else if (isrename) {
            if (panel != null) {
                // In rename mode the name is refreshed directly with a null callback; no
                // trigger-action is sent.
                button.REFRESH_NAME(panel, etName.getText().toString(), null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                if (device instanceof PanelEuScene) {
                    if(IxvizoEuApp.getInstance().isButtonList()){
                        bundle.putInt("rightimagestate", 2);
                    }else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }
                    forward(PanelActivity.class, bundle);
                } else if (device instanceof PanelVirtualAuto) {
                    sendDataChangeBroadcast(BroadTag.AUTO_SCENE_LIST_REFRESH, null);
                    forward(AutoScenesActivity.class);
                } else if (device instanceof PanelVirtualAPP) {
                    forward(AppScenesActivity.class);
                }
            }
        } else {
            // The save path runs only for these three panel types; any other device leaves the
            // click without effect.
            if (device instanceof PanelEuScene ||
                    device instanceof PanelVirtualAuto ||
                    device instanceof PanelVirtualAPP) {

                // This loop only logs each light's values; it does not change what is sent.
                List<BaseControlDevice> devices = triggerActionIfttt.getActionDevices();

                for (final BaseControlDevice d : devices) {
                    if (d instanceof Light) {
                        Light l = (Light) d;
                        LogUtils.d("jas","自定义场景页面的数据保存name："+l.getDeviceName()+" mac:"+l.getMac()+" bright:"+l.getBright()+" cct:"+l.getCct()+" nobright:"+l.getNoBodyDim()+" nocct:"+l.getNoBodyCct());
                    }
                }

                // sendCmd runs the action with a callback for the result; setting_scene is passed
                // as the text resource for the wait.
                sendCmd(new RunAction(){
                    @Override
                    public void run(CmdMsgCallback b) throws Exception{
                        PublicManager publicManager = new PublicManager();
                        publicManager.SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt,b);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int cmdType, String cmd, List<?> responseData) {
                        // The name is stored only after the device confirms. The current device is
                        // read again and cast to Panel.
                        triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), etName.getText().toString(), null);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("canlongclick", true);

                        if (device instanceof PanelEuScene) {
                            if(IxvizoEuApp.getInstance().isButtonList()){
                                bundle.putInt("rightimagestate", 2);
                            }else {
                                bundle.putString("from", "device");
                                bundle.putInt("rightimagestate", 1);
                            }
                            forward(PanelActivity.class, bundle);
                        } else if (device instanceof PanelVirtualAuto) {
                            sendDataChangeBroadcast(BroadTag.AUTO_SCENE_LIST_REFRESH, null);
                            forward(AutoScenesActivity.class);
                        } else if (device instanceof PanelVirtualAPP) {
                            forward(AppScenesActivity.class);
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg, List<?> responseData) {

                        // A new scene keeps its typed name even when sending fails; an edited
                        // scene keeps its old one.
                        if (!isedit) {
                            triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), etName.getText().toString(), null);
                        }

                        // Code 901 with a device list goes to the failure screen and returns. With
                        // an empty list it falls through to the generic failure message.
                        if (errorCode == 901) {
                            if (ListUtil.isNotEmpty(responseData)) {
                                DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                                DeviceOperation.setDelOrQuitOrAddFailDevice(responseData);

                                Bundle bundle = new Bundle();
                                bundle.putString("typeString","savescenepanel");
                                bundle.putString("nameString",etName.getText().toString());
                                forward(QuitFailedActivity.class, bundle);
                                return;
                            }
                        } else if (errorCode == 921) {//关联关系错误
                            // As with 901, an empty list skips the failure screen and only shows
                            // the dialog.
                            if (ListUtil.isNotEmpty(responseData)) {

                                DeviceOperation.setDelOrAddOrQuitDevice(device);
                                DeviceOperation.setDelOrQuitOrAddFailDevice(responseData);
                                // The trigger-action is made IftttManager's current one before
                                // leaving for the failure screen.
                                IftttManager.getInstance().setCurrentIfttts(triggerActionIfttt);

                                Bundle bundle = new Bundle();
                                bundle.putString("typeString","setsceneanddeletedevicesfail921");
                                bundle.putString("nameString",etName.getText().toString());
                                bundle.putBoolean("isEditString",isedit);
                                forward(QuitFailedActivity.class, bundle);
                                return;
                            }
                        }

                        String message;
                        // Each message format receives the error code. Codes not listed here get
                        // the generic failed text.
                        if (errorCode == 910) {
                            message = String.format(getString(R.string.tip_turn_on_all_room),errorCode);
                        }else if (errorCode == 902) {
                            message = String.format(getString(R.string.tip_cmd_no_available_ble_devices),errorCode);
                        } else if (errorCode == 919) {
                            // count is inherited and grows only on 919. Two 919 failures with GPS
                            // off and hints allowed show the GPS prompt and reset it to 0. With
                            // GPS on it keeps growing.
                            count ++;
                            message = String.format(getString(R.string.tip_cmd_no_available_ble_devices),errorCode);
                        } else if (errorCode == 903) {
                            message = String.format(getString(R.string.tip_cmd_gatt_connection_failed),errorCode);
                        } else if (errorCode == 921){
                            message = String.format(getString(R.string.edit_scene_delete_relation_failed),errorCode);
                        }else {
                            message = String.format(getString(R.string.tip_cmd_normal_failed),errorCode);
                        }
                        CommonDialog refreshFailedDialog =
                                new CommonDialog(NamedButtonActivity.this, message, R.string.ok);
                        refreshFailedDialog.createDialog().show();

                        // Unset defaults to false, so the GPS hint is allowed until the user opts
                        // out.
                        Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(NamedButtonActivity.this,"isshowhint",false);

                        if(!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2){
                            new CommonDialog(NamedButtonActivity.this,R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String text, DialogInterface dialogInterface, int which) {
                                            // The left button opens the system location settings.
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                        @Override
                                        public void dialogHintBtnListener(String text, DialogInterface dialogInterface, boolean isHint) {
                                            // The no-more-hints choice is saved, so later failures
                                            // skip the GPS prompt.
                                            SharedPreferencesUtils.setParam(NamedButtonActivity.this,"isshowhint",isHint);
                                        }
                            }).createDialog().show();

                            count = 0;
                        }

                    }
                },R.string.setting_scene);
            }
        }
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        // Progress text received by broadcast replaces the text shown while the command runs.
        resetPgsTxt(progress);
    }

    @Override
    public void onDestroy() {
        // Undoes the keep-screen-on flag added in initView.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
