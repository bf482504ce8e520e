/*
 * Shows a virtual app panel's scene buttons in a two-column grid. The user can run, add, rename,
 * edit or delete them, and send on/off, brightness and colour-temperature step commands to the
 * current room's group. initData reads the current room and device from PublicManager and builds
 * the group control bar. onResume reloads the list from the panel's buttons and adds a trailing
 * "+scene" placeholder. Each device command goes through sendCmd with a RunAction that calls
 * PublicManager; failures show cmdFailDialog or, for delete, their own messages. The newbutton
 * field carries a scene being added across the visit to SetButtonActivity until onResume saves or
 * discards it.
 */
package com.ixvizo.eu.privateSystem.aty.scene.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.scene.AppScenesAdapter;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.NamedButtonActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.SetButtonActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AppScenesActivity extends BaseEuActivity {

    @BindView(R.id.app_scene_recycleview)
    RecyclerView    recyclerView;
    @BindView(R.id.fl_container)
    FrameLayout     fl_container;
    @BindView(R.id.btn_set)
    Button          btnSet;
    @BindView(R.id.btn_rename)
    Button          btnRename;
    @BindView(R.id.btn_delete)
    Button          btnDelete;
    @BindView(R.id.ll_control)
    LinearLayout    llControl;     //群组控制按钮
    @BindView(R.id.ll_control_set) //群组的编辑按钮
    LinearLayout    llControlSet;
    private AppScenesAdapter mAdapter;
    /**
     * Edit-mode flag flipped by initTITleState. While it is true, the group on/off, dim and
     * colour-temperature commands return without sending anything, and the adapter is given the
     * same value through setCheck.
     */
    private boolean         isEdit=false;
    /**
     * Room read in initData. Its group number addresses every group command, and its device list
     * decides which control layout is inflated.
     */
    private Room currentArea;
    /**
     * Backing list handed to the adapter by reference. getData clears and refills it in place,
     * then notifyDataSetChanged redraws the grid. Positions reported by the adapter and
     * getChoosePosition index into this list.
     */
    List<com.ixvizo.sdk.model.Button> mData =new ArrayList<>();
    /**
     * Scene being added. It is set in addScene before SetButtonActivity opens and is consumed once
     * by the next onResume.
     */
    private com.ixvizo.sdk.model.Button newbutton;
    /**
     * Set only when the current device is a PanelVirtualAPP. getData, addScene and the delete path
     * all call methods on it.
     */
    private PanelVirtualAPP panelVirtualAPP;

    @Override
    public void initView() {
        setContentView(R.layout.activity_app_scenes);
        ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        // Two columns, so each row of the grid holds two scene tiles.
        GridLayoutManager manager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(manager);
        mAdapter =new AppScenesAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.app_scenes));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        // The room must be read before initGroupControlButton, because that method asks it for its
        // devices to choose a layout.
        currentArea = new PublicManager().GET_CURRENT_ROOM();
        initGroupControlButton();
        Panel currentDevice =(Panel) new PublicManager().GET_CURRENT_DEVICE();  //获取到要添加计划的虚拟APP
        if (currentDevice instanceof PanelVirtualAPP) {
            // Only a PanelVirtualAPP is kept; for any other device the field keeps its previous
            // value.
            panelVirtualAPP = (PanelVirtualAPP) currentDevice;
        }
        mAdapter.setData(mData);
    }

    private void getData(){
        // Rebuilds the shared list in place: the panel's saved buttons followed by one add
        // placeholder. For example, three saved buttons give four entries, with the placeholder at
        // index 3.
        mData.clear();
        mData.addAll(panelVirtualAPP.getButtons());
        mData.add(initScene());
    }

    /**
     * Builds the "+scene" tile. Its button number, content and message type are all set to -1, and
     * both names use the localized scene string with a leading plus sign.
     */
    private com.ixvizo.sdk.model.Button initScene() {
        com.ixvizo.sdk.model.Button button=new com.ixvizo.sdk.model.Button();
        button.setButtonNo(-1);
        button.setName("+" + getString(R.string.scene));
        button.setDefaultName("+" + getString(R.string.scene));
        button.setContent(-1);
        button.setMsgType(-1);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新content!!!!!!
        //1.判断场景设置界面的返回值
        if(newbutton!=null){
            if(new PublicManager().IS_BUTTON_HAS_SETED(newbutton)){
                panelVirtualAPP.saveCustomButtonToData(newbutton);
            }else{
                panelVirtualAPP.removeCustomButton();
            }
            newbutton=null;
        }
        // Reload the list from the panel on every resume, so changes made on other screens appear
        // in the grid.
        getData();
        for(com.ixvizo.sdk.model.Button button:mData){
            LogUtils.d("jas","初始化页面的时候 default："+button.getDefaultName()+"   name:"+button.getName());
        }
        mAdapter.notifyDataSetChanged();
        // Setting isEdit to true just before the toggle means every resume ends in non-edit mode,
        // with the "set" label and group commands enabled.
        isEdit=true;
        initTITleState();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // The set button only toggles edit mode and refreshes the bars.
                initTITleState();
                break;
            case R.id.btn_rename:
                Bundle bundle = new Bundle();
                bundle.putBoolean(NamedButtonActivity.IS_EDIT, true);
                bundle.putBoolean(NamedButtonActivity.IS_RENAME, true);
                // The selected tile's index is passed as EDIT_NUM so NamedButtonActivity can find
                // the button to rename.
                bundle.putInt(NamedButtonActivity.EDIT_NUM, mAdapter.getChoosePosition());
                forward(NamedButtonActivity.class, bundle);
                break;
            case R.id.btn_delete:
                // Captured at click time for the delete request. The success and failure paths
                // read the adapter's selection again when the reply arrives.
                com.ixvizo.sdk.model.Button button = mData.get(mAdapter.getChoosePosition());
                new CommonDialog(this, R.string.delete_rule_dialog, R.string.ok, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                //删除ifttt
                                sendCmd(new RunAction() {
                                    @Override
                                    public void run(CmdMsgCallback callback) throws Exception {
                                        new PublicManager().SEND_DELETE_IFTTT(button, AreaManager.getInstance().getCurrentRoom(), callback);
                                    }
                                }, new AppCmdCallback.Callback() {
                                    @Override
                                    public void success(int code, String message, List<?> list) {
                                        // After the delete succeeds, the scene is also removed
                                        // from the panel's local data. onResume is then called
                                        // directly to rebuild the list and reset edit mode.
                                        panelVirtualAPP.deleteCustomScene(mAdapter.getChoosePosition());
                                        onResume();
                                    }

                                    @Override
                                    public void fail(int code, String message, List<?> list) {
                                        // Code 901 with a non-empty list of failed devices opens
                                        // QuitFailedActivity instead of a dialog. The current
                                        // device, the failed list and the button are stored
                                        // statically first so that screen can read them.
                                        if (code == 901 && list != null && list.size() > 0) {
                                            //将失败的设备赋值给快速操作失败的类
                                            DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                                            DeviceOperation.setDelOrQuitOrAddFailDevice(list);  //保存失败信息，供失败页面使用
                                            QuitFailedActivity.SetDeleleFailButton(mData.get(mAdapter.getChoosePosition()));

                                            Bundle bundle = new Bundle();
                                            bundle.putString("typeString", "deletescenedaylight");
                                            bundle.putString("nameString", "");
                                            forward(QuitFailedActivity.class, bundle);
                                            return;
                                        }
                                        // Known codes pick a specific message and any other code
                                        // gets the generic one. 902 and 919 share a text, but only
                                        // 919 increments count, which drives the GPS prompt below.
                                        String text;
                                        if (code == 910) {
                                            // Each text is formatted with the numeric code. For
                                            // example, a 903 reply shows the GATT connection
                                            // failure text with 903 filled in.
                                            text = String.format(getString(R.string.tip_turn_on_all_select_light), code);
                                        } else if (code == 902) {
                                            text = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                                        } else if (code == 919) {
                                            count++;
                                            text = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                                        } else if (code == 903) {
                                            text = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                                        } else {
                                            text = String.format(getString(R.string.tip_cmd_normal_failed), code);
                                        }

                                        // This dialog appears for every failure that did not go to
                                        // QuitFailedActivity, before the GPS check.
                                        new CommonDialog(AppScenesActivity.this, text, R.string.ok)
                                                .createDialog()
                                                .show();
                                        Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(AppScenesActivity.this, "isshowhint", false);
                                        // The GPS prompt appears only when location is off, "no
                                        // more hints" has not been ticked and count is at least 2.
                                        // For example, it shows after two 919 failures with no
                                        // prompt in between.
                                        if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
                                            new CommonDialog(AppScenesActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                                        @Override
                                                        public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                                            // Confirming opens the system location settings so
                                                            // the user can turn location on.
                                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                            startActivity(intent);
                                                        }
                                                    })
                                                    .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                                        @Override
                                                        public void dialogHintBtnListener(String text, DialogInterface dialog, boolean isChecked) {
                                                            // The checkbox state is stored under isshowhint, so
                                                            // a ticked box suppresses the prompt on later
                                                            // failures.
                                                            SharedPreferencesUtils.setParam(AppScenesActivity.this, "isshowhint", isChecked);
                                                        }
                                                    })
                                                    .createDialog()
                                                    .show();
                                            // The counter restarts once the prompt has been shown,
                                            // so two more 919 failures are needed to show it
                                            // again.
                                            count = 0;
                                        }
                                    }
                                }, R.string.delect_ifttt_dialog);

                            }
                        }).createDialog().show();
                break;
            //全开
            case R.id.easily_control_all_on_btn:
                allOnOrOff(true);
                break;
            //全关按钮
            case R.id.easily_control_all_off_btn:
                allOnOrOff(false);
                break;
            //变亮按钮
            case R.id.easily_control_add_bright_btn:
                sendGroupDim(true);
                break;
            //变暗按钮
            case R.id.easily_control_reduce_bright_btn:
                sendGroupDim(false);
                break;
            // Warm sends a colour-temperature step with isUp false, cool sends one with isUp true.
            case R.id.easily_control_all_warm:
                sendGroupCct(false);
                break;
            case R.id.easily_control_all_cool:
                sendGroupCct(true);
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each adapter callback receives a position that indexes into mData.
        mAdapter.setAppSceneClickListener(new AppScenesAdapter.AppSceneClickListener() {
            @Override
            public void addScene() {
                // The new button is held in newbutton so onResume can save or discard it when
                // SetButtonActivity returns.
                newbutton = panelVirtualAPP.newCustomButton();
                newbutton.SET_SCENE();
                forward(SetButtonActivity.class);
            }

            @Override
            public void deleteScene(int position) {

            }

            @Override
            public void editScene(int positon) {
                // Editing goes through doEditSceneOnclick, which either runs and opens the scene
                // or asks to configure it.
                com.ixvizo.sdk.model.Button button = mData.get(positon);
                doEditSceneOnclick(button);
            }

            @Override
            public void creatScene(int positon) {
                // Asks for confirmation, then marks the tapped button as a scene and opens
                // SetButtonActivity. Unlike addScene, nothing is recorded for onResume.
                com.ixvizo.sdk.model.Button button = mData.get(positon);
                new CommonDialog(AppScenesActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                button.SET_SCENE();
                                forward(SetButtonActivity.class);
                            }
                        }).createDialog().show();

            }

            @Override
            public void doScene(int positon) {
                com.ixvizo.sdk.model.Button button = mData.get(positon);
                // Tapping a tile sends that button's click, which runs the scene.
                doSceneOnclick(button);
            }
        });
    }

    /**
     * Flips edit mode and relabels the set button: edit mode shows "finish", normal mode shows
     * "set". It then pushes the flag to the adapter. llControl shows only in edit mode with at
     * least one configured scene, while llControlSet depends only on having one.
     */
    private void initTITleState() {
        if (isEdit) {
            btnSet.setText(R.string.set);
            isEdit = false;
        } else {
            btnSet.setText(R.string.finish);
            isEdit = true;
        }
        mAdapter.setCheck(isEdit);
        mAdapter.notifyDataSetChanged();
        boolean hasOneSceneSeted = DeviceUtils.hasOneSceneSeted(mData);
        llControl.setVisibility(isEdit && hasOneSceneSeted ? View.VISIBLE : View.GONE);   //是否隐藏底部界面
        llControlSet.setVisibility(hasOneSceneSeted ? View.VISIBLE : View.GONE);

    }

    /**
     * Ignored in edit mode. Otherwise it switches the whole room group on or off; success does
     * nothing and failures go to cmdFailDialog.
     */
    private void allOnOrOff(final boolean isOn) {
        if (isEdit) return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(currentArea.getGpNo(), isOn, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> list) {

            }

            @Override
            public void fail(int code, String message, List<?> list) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * 调光调色 摁住按钮增减
     */
    private void sendGroupDim(final boolean isUp) {
        // Same edit-mode guard as allOnOrOff. Each call sends a single brightness step up or down
        // for the room's group.
        if (isEdit) return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> list) {
            }

            @Override
            public void fail(int code, String message, List<?> list) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * 调色 摁住按钮增减
     */
    private void sendGroupCct(final boolean isUp) {
        // Each call sends one colour-temperature step; onClick wires cool to isUp true and warm to
        // isUp false.
        if (isEdit) return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> list) {
            }

            @Override
            public void fail(int code, String message, List<?> list) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Uses the colour-temperature layout when DeviceUtils.isSupportCct accepts the room's devices,
     * otherwise the basic layout. Both are inflated into fl_container, which is made visible
     * first.
     */
    private void initGroupControlButton() {
        fl_container.setVisibility(View.VISIBLE);
        LayoutInflater inflater=LayoutInflater.from(this);
        List<BaseControlDevice> list= currentArea.REFRESH_DATA(true, (short) 0, (short) 0);
        if(DeviceUtils.isSupportCct(list)){
            inflater.inflate(R.layout.merge_scene_dim_cct,fl_container);
            //暖色
            findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
            findViewById(R.id.easily_control_all_cool).setOnClickListener(this);

            final ImageView addImg=findViewById(R.id.add_img);
            final ImageView reduceImg=findViewById(R.id.reduce_img);
            // These touch listeners only swap the icon to show the pressed state. They return
            // false so the touch still reaches the click listener set below, which sends the step.
            findViewById(R.id.easily_control_add_bright_btn).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Down, or a move while the view is still pressed, shows the pressed icon.
                    // Every other action, including up and cancel, restores the blue icon.
                    switch (event.getAction()){
                        default:
                            addImg.setImageResource(R.drawable.add_dim_blue);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            addImg.setImageResource(R.drawable.add_dim);
                            break;
                        case MotionEvent.ACTION_MOVE:{
                            if(v.isPressed()){
                                addImg.setImageResource(R.drawable.add_dim);
                            }else{
                                addImg.setImageResource(R.drawable.add_dim_blue);
                            }
                        }
                        break;
                    }
                    return false;
                }
            });
            findViewById(R.id.easily_control_reduce_bright_btn).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same effect as the brighten icon, but only up and cancel restore the blue
                    // icon. Any other action leaves the current icon unchanged.
                    switch (event.getAction()){
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            reduceImg.setImageResource(R.drawable.reduce_dim_blue);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            reduceImg.setImageResource(R.drawable.reduce_dim);
                            break;
                        case MotionEvent.ACTION_MOVE:{
                            if(!v.isPressed()){
                                reduceImg.setImageResource(R.drawable.reduce_dim_blue);
                            }else{
                                reduceImg.setImageResource(R.drawable.reduce_dim);
                            }
                        }
                        break;
                    }
                    return false;
                }
            });
        }else {
            inflater.inflate(R.layout.merge_easily_control_scence,fl_container);
        }
        // These are looked up after either layout is inflated, so both layouts must contain these
        // four buttons.
        findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
        // The bottom set, rename and delete buttons are wired here, which is how their clicks
        // reach onClick.
        findViewById(R.id.btn_set).setOnClickListener(this);
        findViewById(R.id.btn_rename).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);

    }
    /**
     * 执行场景点击
     *
     * @param button 执行的场景
     */
    private void doSceneOnclick(final com.ixvizo.sdk.model.Button button) {
        // Runs the scene by sending a panel button click for it. Success does nothing and failures
        // go to cmdFailDialog.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_PANEL_BUTTON_CLICK(button, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> list) {
            }

            @Override
            public void fail(int code, String message, List<?> list) {
                cmdFailDialog(code);
            }

        });
    }
    /**
     * 执行场景编辑
     *
     * @param button 执行的场景
     */
    private void doEditSceneOnclick(final com.ixvizo.sdk.model.Button button) {
        // A configured scene is run first, and edit data is built only after that succeeds. An
        // unconfigured scene prompts for setup, the same way creatScene does.
        if (new PublicManager().IS_BUTTON_HAS_SETED(button)) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(button, callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int code, String message, List<?> list) {
                    // Clones each room device before its switch state is changed. A device whose
                    // clone throws is logged and left out of the list.
                    List<BaseControlDevice> buttondevices = new ArrayList<>();
                    Room thisRoom = new PublicManager().GET_CURRENT_ROOM();
                    List<BaseControlDevice> all = thisRoom.REFRESH_DATA(true, (short) 0, (short) 0);

                    for (int i = 0; i < all.size(); i++) {
                        try {
                            buttondevices.add((BaseControlDevice) all.get(i).clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                    // 传感器和面板不参与场景编辑
                    for (int i = 0; i < buttondevices.size(); i++) {
                        // Removing an element shifts the next device into index i, so i is
                        // decremented to check that slot again. For example, [sensor, light]
                        // removes the sensor and still reaches the light at index 0.
                        if (buttondevices.get(i) instanceof Sensor || buttondevices.get(i) instanceof Panel) {
                            buttondevices.remove(i);
                            i--;
                        } else {
                            buttondevices.get(i).setSwitchState(1);   //初始化设备状态状态
                        }
                    }
                    List<BaseControlDevice> sensors = ListUtil.sortListBySkuAndName(DaylightUtil.obtainCanMotionSensor());//获取可用的人体传感器
                    // Trigger actions use the filtered devices and the sorted motion sensors.
                    // Device edit state is then read into the same list before the edit screen
                    // opens with IS_EDIT true.
                    new PublicManager().getButtonTriggerActionIfttts(button, buttondevices, sensors);
                    //获取灯泡的受控状态
                    new PublicManager().getButtonEditDevices(button, buttondevices);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean(CustomSceneActivity.IS_EDIT, true);
                    forward(CustomSceneActivity.class, bundle);
                }

                @Override
                public void fail(int code, String message, List<?> list) {
                    cmdFailDialog(code);
                }

            });
        } else {
            new CommonDialog(this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                            button.SET_SCENE();
                            forward(SetButtonActivity.class);
                        }
                    }).createDialog().show();
        }
    }

}
