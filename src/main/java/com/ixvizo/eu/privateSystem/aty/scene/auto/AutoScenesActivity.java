/*
 * Shows the current virtual automatic panel's scenes in a list and lets the user run, create,
 * delete, enable or disable them through that panel's buttons. initData fetches the panel from
 * PublicManager, sorts its buttons by button number and attaches an AutoScenesAdapter, whose click
 * callbacks are wired in initEvent. Each device command goes through sendCmd with a RunAction that
 * calls PublicManager and an AppCmdCallback that reports success or failure. Failure codes choose
 * a dialog text or, for deletions with a per-device error list, a jump to QuitFailedActivity. The
 * itemButton field is shared by every callback.
 */
package com.ixvizo.eu.privateSystem.aty.scene.auto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.scene.AutoScenesAdapter;
import com.ixvizo.eu.privateSystem.aty.BaseRecyclerViewActivity;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen built on BaseRecyclerViewActivity that reuses its recyclerView and its command
 * helpers such as sendCmd, forward and cmdFailDialog.
 */
public class AutoScenesActivity extends BaseRecyclerViewActivity {

    /**
     * The current device, cast to PanelVirtualAuto; it is fetched again whenever an
     * AUTO_SCENE_LIST_REFRESH event arrives.
     */
    private PanelVirtualAuto panel;
    private AutoScenesAdapter adapter;
    /**
     * Button number 0 of the panel; the run, delete, enable, disable and edit actions below all
     * use this button, whichever list position was tapped.
     */
    private Button itemButton;
    private Button deleteButton;
    private Button enableButton;
    private Button disableButton;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.auto_scenes));
    }

    /**
     * Sets the layout and turns off pull-to-refresh before delegating to the base initView.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        setIsRefresh(false); //不需要开启本地下拉事件
        super.initView();
    }



    @Override
    public void initData() {
        super.initData();
        // The cast assumes the current device is a PanelVirtualAuto; any other device type throws
        // ClassCastException here.
        panel = (PanelVirtualAuto) new PublicManager().GET_CURRENT_DEVICE();
        // Maps buttons by number: 0 item, 1 delete, 2 enable, 3 disable. Buttons with other
        // numbers are ignored, and a field whose number is absent stays null.
        for (Button button : panel.getButtons()) {
            switch (button.getButtonNo()) {
                case 3:
                    disableButton = button;
                    break;
                case 2:
                    enableButton = button;
                    break;
                case 1:
                    deleteButton = button;
                    break;
                case 0:
                    itemButton = button;
                    break;
            }
        }

        //加载自动场景列表
        adapter = new AutoScenesAdapter(this,panel);
        // The adapter gets the panel reference taken above, not a later one fetched by
        // dataChangeHander.
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // adapter is null until initData has run, so the redraw on each return to the screen is
        // guarded.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void dataChangeHander(int event, Bundle bundle) {
        super.dataChangeHander(event, bundle);
        switch (event) {
            case BroadTag.AUTO_SCENE_LIST_REFRESH:
                // Re-reads the current device before redrawing so the panel field follows the
                // latest data.
                panel = (PanelVirtualAuto) new PublicManager().GET_CURRENT_DEVICE();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void initEvent() {
        // initEvent dereferences adapter, so it needs initData to have created it first.
        adapter.setAdapterListener(new AutoScenesAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {
                // A button that already holds a scene is run directly; otherwise a dialog offers
                // to create one.
                if (new PublicManager().IS_BUTTON_HAS_SETED(itemButton)){
                    //运行用户自定义场景
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            new PublicManager().SEND_PANEL_BUTTON_CLICK(itemButton,callback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int eId, String gId, List<?> list) {
                        }

                        @Override
                        public void fail(int eId, String gId, List<?> list) {
                            // Only failures are reported; a successful run has nothing to show.
                            cmdFailDialog(eId);
                        }
                    });
                }else {
                    //弹出提示框
                    new CommonDialog(AutoScenesActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnText2, DialogInterface dialog, int which) {
                                    //跳转模式设置面板
                                    List<BaseControlDevice> controlDevices = new ArrayList<>();
                                    // Fetches the current room's device list to build the
                                    // candidate devices for a new scene.
                                    List<BaseControlDevice> deviceList = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                                    for (int i=0;i<deviceList.size();i++){
                                        try {
                                            // Works on clones returned by clone() rather than the
                                            // list entries; a device whose clone throws
                                            // CloneNotSupportedException is left out.
                                            controlDevices.add((BaseControlDevice) deviceList.get(i).clone());
                                        }catch (CloneNotSupportedException e){
                                            e.printStackTrace();
                                        }
                                    }
                                    // Drops sensors and panels and switches every other device to
                                    // state 1. After a removal, i is stepped back so the element
                                    // that slid into slot i is checked. Example: [lamp, sensor,
                                    // fan]; at i=1 the sensor is removed, the list becomes [lamp,
                                    // fan], i goes back to 0 and then up to 1, so the fan is still
                                    // checked.
                                    for (int i=0;i<controlDevices.size();i++){
                                        if (!(controlDevices.get(i) instanceof Sensor)&&!(controlDevices.get(i) instanceof Panel)){
                                            controlDevices.get(i).setSwitchState(1);
                                        }else {
                                            controlDevices.remove(i);
                                            i--;
                                        }
                                    }
                                    // The filtered devices are handed to the button, the button is
                                    // put into scene mode, and only then does CustomSceneActivity
                                    // open.
                                    new PublicManager().getButtonEditDevices(itemButton, controlDevices); //获取可编辑的可开关设备
                                    itemButton.SET_SCENE(); //设置场景
                                    forward(CustomSceneActivity.class);
                                }
                            }).createDialog().show();
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                //弹出提示框
                new CommonDialog(AutoScenesActivity.this,R.string.delete_rule_dialog,R.string.ok,R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnText2, DialogInterface dialog, int which) {
                                sendCmd(new RunAction() {
                                    @Override
                                    public void run(CmdMsgCallback callback) throws Exception {
                                        // Deletes the rule held by itemButton, cast to
                                        // ButtonCanEnable, in the current room.
                                        new PublicManager().SEND_DELETE_IFTTT(((ButtonCanEnable) itemButton),AreaManager.getInstance().getCurrentRoom(),callback);
                                    }
                                }, new AppCmdCallback.Callback() {

                                    @Override
                                    public void success(int eId, String gId, List<?> list) {
                                        // Redraws the list so the deleted rule disappears.
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void fail(int eId, String gId, List<?> errorList) {
                                        // Code 901 with a non-empty error list means some devices
                                        // failed. The current device, the error list and the
                                        // button are stored for QuitFailedActivity, which is then
                                        // opened.
                                        if (eId == 901 && errorList!=null && errorList.size()>0){
                                            DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                                            DeviceOperation.setDelOrQuitOrAddFailDevice(errorList);
                                            QuitFailedActivity.SetDeleleFailButton(itemButton);
                                            //跳转删除失败页面
                                            Bundle bundle = new Bundle();
                                            // Fixed type key with an empty name passed to the
                                            // failure screen.
                                            bundle.putString("typeString","deletescenedaylight");
                                            bundle.putString("nameString","");
                                            forward(QuitFailedActivity.class,bundle);
                                        }else {
                                            // Picks the dialog text from the error code and
                                            // formats eId into it. Example: eId 903 uses the GATT
                                            // connection text; an unlisted code such as 905 falls
                                            // back to the generic failure text.
                                            String failText;
                                            if (eId == 910) {
                                                failText  = String.format(getString(R.string.tip_turn_on_all_select_light), eId);
                                            } else if (eId == 902) {
                                                failText = String.format(getString(R.string.tip_cmd_no_available_ble_devices), eId);
                                            } else if (eId == 919){
                                                // Only code 919 increases count, so it tallies "no
                                                // available Bluetooth devices" failures of this kind
                                                // toward the GPS prompt below.
                                                count+=1;
                                                failText = String.format(getString(R.string.tip_cmd_no_available_ble_devices), eId);
                                            }else if (eId == 903){
                                                failText = String.format(getString(R.string.tip_cmd_gatt_connection_failed), eId);
                                            }else {
                                                failText = String.format(getString(R.string.tip_cmd_normal_failed), eId);
                                            }
                                            new CommonDialog(AutoScenesActivity.this, failText, R.string.ok).createDialog().show();
                                            // Reads whether the user has turned off the GPS hint;
                                            // the value defaults to false when it has never been
                                            // saved.
                                            Boolean isshowhint =(Boolean) SharedPreferencesUtils.getParam(AutoScenesActivity.this,"isshowhint",false);
                                            // The GPS prompt appears only when location is off,
                                            // the hint has not been turned off, and count is at
                                            // least 2. Example: two 919 failures in a row bring
                                            // count to 2 and show the prompt.
                                            if (!PhoneUtil.isOPenGPS()&&!isshowhint&&(count>=2)){
                                                new CommonDialog(AutoScenesActivity.this, R.string.tip_opengps, R.string.ok,R.string.cancel,R.string.nomorehints)
                                                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                                            @Override
                                                            public void dialogLeftBtnListener(String btnText2, DialogInterface dialog, int which) {
                                                                // Opens the system location settings so the user can
                                                                // turn location on.
                                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                                startActivity(intent);
                                                            }
                                                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                                    @Override
                                                    public void dialogHintBtnListener(String btnText2, DialogInterface dialog, boolean isCheck) {
                                                        // Saves the "no more hints" checkbox so the prompt
                                                        // stays hidden on later failures.
                                                        SharedPreferencesUtils.setParam(AutoScenesActivity.this,"isshowhint",isCheck);
                                                    }
                                                }).createDialog().show();
                                                // Resets the tally after the prompt is shown, so two
                                                // more 919 failures are needed before it shows
                                                // again.
                                                count=0;
                                            }
                                        }
                                    }

                                },R.string.delect_ifttt_dialog);

                            }
                        }).createDialog().show();

            }

            @Override
            public void onEnableClick(View view, int position) {
                //发送启用命令
                showLoadingByIsGatt(R.string.enable_ifttt_dialog);
                // The loading dialog may be shown before sending, so both callbacks call
                // hideLoading.
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        new PublicManager().SEND_GROUP_ENABLE_DISABLE_IFTTT(((ButtonCanEnable) itemButton), AreaManager.getInstance().getCurrentRoom(),true,callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int eId, String gId, List<?> list) {
                        // Success only closes the loading dialog; the list is not redrawn here.
                        hideLoading();
                    }

                    @Override
                    public void fail(int eId, String gId, List<?> list) {
                        hideLoading();
                        cmdFailDialog(eId);
                    }

                },false);
            }

            @Override
            public void onDisableClick(View view, int position) {
                //发送禁用命令
                showLoadingByIsGatt(R.string.disable_ifttt_dialog);
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        // Same request as the enable action, with false instead of true.
                        new PublicManager().SEND_GROUP_ENABLE_DISABLE_IFTTT(((ButtonCanEnable) itemButton),AreaManager.getInstance().getCurrentRoom(),false,callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int eId, String gId, List<?> list) {
                        hideLoading();
                    }

                    @Override
                    public void fail(int eId, String gId, List<?> list) {
                        hideLoading();
                        cmdFailDialog(eId);
                    }

                },false);
            }

            @Override
            public void setOnItemLongClickListener(View v, int position) {
                //跳转模式设置面板
                List<BaseControlDevice> controlDevices = new ArrayList<>();
                // Long press always opens the scene editor, whether or not the button already
                // holds a scene, and builds the same device list as the create dialog.
                List<BaseControlDevice> deviceList = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                for (int i=0;i<deviceList.size();i++){
                    try {
                        controlDevices.add((BaseControlDevice) deviceList.get(i).clone());
                    }catch (CloneNotSupportedException e){
                        e.printStackTrace();
                    }
                }
                for (int i=0;i<controlDevices.size();i++){
                    if (!(controlDevices.get(i) instanceof Sensor)&&!(controlDevices.get(i) instanceof Panel)){
                        controlDevices.get(i).setSwitchState(1);
                    }else {
                        controlDevices.remove(i);
                        i--;
                    }
                }
                new PublicManager().getButtonEditDevices(itemButton, controlDevices); //获取可编辑的可开关设备
                itemButton.SET_SCENE(); //设置场景
                // Opens the editor after the button has its editable devices and is set as a
                // scene.
                forward(CustomSceneActivity.class);
            }
        });
    }

    /**
     * Left empty because pull-to-refresh is turned off in initView.
     */
    @Override
    protected void recyclerViewRefresh() {

    }

    /**
     * 根据 蓝牙连接状态再决定是否显示加载框
     * @param messageId
     */
    private void showLoadingByIsGatt(int messageId){
        // The loading dialog is shown only when PublicManager reports no GATT connection; while
        // connected, nothing is shown.
        if (new PublicManager().GET_IS_GATT_CONNECTED()){

        }else {
            showLoading(messageId);
        }
    }

}
