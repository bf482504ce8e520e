/*
 * Shows the scenes of the current virtual app panel as a two-column grid and lets the user run,
 * create, edit, rename and delete them. It also sends on/off, brightness and colour-temperature
 * steps to the whole current room. initData picks the room and the panel and builds the
 * group-control strip. onResume rebuilds mData from the panel's buttons, appends a "+scene" tile
 * and resets the edit toggle. Adapter callbacks and onClick send commands through sendCmd, using a
 * RunAction and a success/fail callback, and open other screens with forward. isEdit blocks the
 * group commands while the screen is in edit mode.
 */
package com.ixvizo.eu.aty.scene.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.AppScenesAdapter;
import com.ixvizo.eu.aty.QuitFailedActivity;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.aty.scene.panel.NamedButtonActivity;
import com.ixvizo.eu.aty.scene.panel.SetButtonActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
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
    @Bind(R.id.app_scene_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Edit-mode flag. initTITleState flips it, and while it is true the group on/off, dim and
     * colour-temperature commands do nothing.
     */
    private boolean isEdit = false;
    private AppScenesAdapter mAdapter;
    private PanelVirtualAPP panelVirtualAPP;
    private Room currentArea;
    /**
     * The list handed to the adapter in initView. getData refills this same list in place, so
     * notifyDataSetChanged shows the new content, and its last entry is the tile built by
     * initScene.
     */
    List<com.ixvizo.sdk.model.Button> mData = new ArrayList<>();

    @Bind(R.id.btn_set)
    Button btnSet;
    @Bind(R.id.btn_rename)
    Button btnRename;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.ll_control)
    LinearLayout llControl;

    @Bind(R.id.ll_control_set)
    LinearLayout llControlSet;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding finds the annotated
        // views by id inside it.
        setContentView(R.layout.activity_app_scenes);
        ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new AppScenesAdapter(this, mData);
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
        // currentArea must be set before initGroupControlButton runs, because that method reads
        // the room's devices from it.
        currentArea = new PublicManager().GET_CURRENT_ROOM();
        initGroupControlButton();
        // The cast to Panel throws if the current device is not a Panel. Only a PanelVirtualAPP is
        // kept; otherwise panelVirtualAPP stays null, and getData reads its buttons from that
        // field.
        Panel panel = (Panel) new PublicManager().GET_CURRENT_DEVICE();
        if (panel instanceof PanelVirtualAPP) {
            panelVirtualAPP = (PanelVirtualAPP) panel;
        }
        mAdapter.setData(mData);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Rebuilds the list from the panel each time, so added, renamed or deleted buttons show
        // up. Example: two panel buttons give a list of three entries, with the add tile at index
        // 2.
        mData.clear();
        mData.addAll(panelVirtualAPP.getButtons());
        mData.add(initScene());
    }

    /**
     * Builds the trailing add tile. Its button number, content and message type are all -1, and
     * both of its names are the localised scene label with "+" in front.
     */
    private com.ixvizo.sdk.model.Button initScene() {
        com.ixvizo.sdk.model.Button btn = new com.ixvizo.sdk.model.Button();
        btn.setButtonNo(-1);
        btn.setName("+" + getString(R.string.scene));
        btn.setDefaultName("+" + getString(R.string.scene));
        btn.setContent(-1);
        btn.setMsgType(-1);
        return btn;

    }

    /**
     * A button created by addScene that waits for SetButtonActivity to return. onResume either
     * saves it or discards it and then clears this field.
     */
    private com.ixvizo.sdk.model.Button newbutton;

    @Override
    protected void onResume() {
        super.onResume();
        // On return after an add, a button that now has a scene is saved to the panel data and one
        // left without a scene is removed. Nulling the field stops a later resume from handling
        // the same button again.
        if (newbutton != null) {
            boolean hasScene = new PublicManager().IS_BUTTON_HAS_SETED(newbutton);
            if (hasScene)
                panelVirtualAPP.saveCustomButtonToData(newbutton);
            else
                panelVirtualAPP.removeCustomButton();
            newbutton = null;
        }
        getData();
        for (com.ixvizo.sdk.model.Button btn : mData)
            LogUtils.d("jas", "初始化页面的时候 default：" + btn.getDefaultName() + "   name:" + btn.getName());
        mAdapter.notifyDataSetChanged();
        // Set to true only so that the following initTITleState flips it to false. This leaves the
        // screen out of edit mode, with the set label, after every resume and after a delete.
        isEdit = true;
        initTITleState();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setAppSceneClickListener(new AppScenesAdapter.AppSceneClickListener() {
            @Override
            public void addScene() {
                // Creates a new custom button on the panel and remembers it, so that onResume can
                // decide whether to keep it once SetButtonActivity returns.
                newbutton = panelVirtualAPP.newCustomButton();
                newbutton.SET_SCENE();
                forward(SetButtonActivity.class);

            }

            @Override
            public void deleteScene(int position) {
            }

            @Override
            public void doScene(int position) {
                final com.ixvizo.sdk.model.Button button = mData.get(position);
                doSceneOnclick(button);

            }

            @Override
            public void creatScene(int position) {
                // Uses the same confirm-then-configure flow as an unset button in
                // doEditSceneOnclick. newbutton is not set here, so onResume neither saves nor
                // removes this button.
                final com.ixvizo.sdk.model.Button button = mData.get(position);
                new CommonDialog(AppScenesActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        button.SET_SCENE();
                        forward(SetButtonActivity.class);
                    }
                }).createDialog().show();
            }

            @Override
            public void editScene(int position) {
                final com.ixvizo.sdk.model.Button button = mData.get(position);
                doEditSceneOnclick(button);
            }
        });
    }

    /**
     * Toggles edit mode. The button label becomes R.string.set when leaving edit mode and
     * R.string.finish when entering it. The adapter gets the new state, llControl shows only in
     * edit mode when at least one scene is set, and llControlSet shows whenever at least one scene
     * is set.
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
        boolean hasoneSetted = DeviceUtils.hasOneSceneSeted(mData);
        llControl.setVisibility(isEdit && hasoneSetted ? View.VISIBLE : View.GONE);
        llControlSet.setVisibility(hasoneSetted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                initTITleState();
                break;
            // Opens the naming screen in rename mode for the tile chosen in the adapter; EDIT_NUM
            // carries that position.
            case R.id.btn_rename:
                Bundle bundle = new Bundle();
                bundle.putBoolean(NamedButtonActivity.IS_EDIT, true);
                bundle.putBoolean(NamedButtonActivity.IS_RENAME, true);
                bundle.putInt(NamedButtonActivity.EDIT_NUM, mAdapter.getChoosePosition());
                forward(NamedButtonActivity.class, bundle);
                break;
            case R.id.btn_delete:
                // The button is fetched when the delete is requested, while the chosen position is
                // read from the adapter again when the result comes back.
                final com.ixvizo.sdk.model.Button button = mData.get(mAdapter.getChoosePosition());
                new CommonDialog(this, R.string.delete_rule_dialog, R.string.ok, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        // Deletes the button's rule in the current room. The trailing string
                        // resource is passed to sendCmd along with the action and the callback.
                        sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                new PublicManager().SEND_DELETE_IFTTT(button, AreaManager.getInstance().getCurrentRoom(), callback);
                            }
                        }, new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                // On success the panel drops the scene at the chosen position.
                                // onResume is then called directly to rebuild mData, refresh the
                                // grid and leave edit mode.
                                panelVirtualAPP.deleteCustomScene(mAdapter.getChoosePosition());
                                onResume();
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                // Code 901 with a non-empty object list passes the current device
                                // and those objects to DeviceOperation and the chosen button to
                                // QuitFailedActivity. QuitFailedActivity then opens with type
                                // string "deletescenedaylight" and an empty name.
                                if (failCode == 901 && objects != null && objects.size() > 0) {
                                    DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                                    DeviceOperation.setDelOrQuitOrAddFailDevice(objects);
                                    QuitFailedActivity.SetDeleleFailButton(mData.get(mAdapter.getChoosePosition()));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("typeString", "deletescenedaylight");
                                    bundle.putString("nameString", "");
                                    forward(QuitFailedActivity.class, bundle);
                                } else {
                                    // Any other failure shows a message chosen by its code, with
                                    // the code formatted into the text. Codes 902 and 919 share
                                    // the same text, and codes not listed get the normal failure
                                    // text.
                                    String dialogDesc;
                                    if (failCode == 910) {
                                        dialogDesc = String.format(AppScenesActivity.this.getString(R.string.tip_turn_on_all_select_light), failCode);
                                    } else if (failCode == 902) {
                                        dialogDesc = String.format(AppScenesActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                                    } else if (failCode == 919) {
                                        // Only code 919 raises count, which the GPS prompt below
                                        // checks.
                                        count++;
                                        dialogDesc = String.format(AppScenesActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                                    } else if ( failCode == 903) {
                                        dialogDesc = String.format(AppScenesActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                                    } else {
                                        dialogDesc = String.format(AppScenesActivity.this.getString(R.string.tip_cmd_normal_failed), failCode);
                                    }

                                    new CommonDialog(AppScenesActivity.this, dialogDesc, R.string.ok).createDialog().show();
                                    // A stored true under this key means the user ticked the
                                    // no-more-hints box; when nothing is stored, false is used.
                                    Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(AppScenesActivity.this, "isshowhint", false);
                                    // The GPS prompt appears only when location is off, hints are
                                    // not turned off and count has reached 2. Example: a first 919
                                    // leaves count at 1 and shows only the error. A second 919
                                    // makes it 2, so the prompt shows and count goes back to 0.
                                    if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                                        new CommonDialog(AppScenesActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                            @Override
                                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivity(intent);
                                            }
                                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                            @Override
                                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                                                // Stores the state of the hint box, so ticking it
                                                // suppresses the prompt on later failures.
                                                SharedPreferencesUtils.setParam(AppScenesActivity.this, "isshowhint", ischeck);
                                            }
                                        }).createDialog().show();
                                        count = 0;
                                    }
                                }
                            }
                        }, R.string.delect_ifttt_dialog);
                    }
                }).createDialog().show();

                break;
            // These ids belong to the strip that initGroupControlButton inflates into
            // fl_container. Listeners for the cool and warm buttons are registered only in the CCT
            // branch.
            case R.id.easily_control_all_on_btn:
                allOnOrOff(true);
                break;
            case R.id.easily_control_all_off_btn:
                allOnOrOff(false);
                break;
            case R.id.easily_control_add_bright_btn:
                sendGroupDim(true);
                break;
            case R.id.easily_control_reduce_bright_btn:

                sendGroupDim(false);
                break;
            case R.id.easily_control_all_cool:
                sendGroupCct(true);
                break;
            case R.id.easily_control_all_warm:
                sendGroupCct(false);
                break;
            default:
                break;
        }
    }

    /**
     * 打开或关闭整个区域的灯
     *
     * @param isOn 打开或关闭标志位
     */
    private void allOnOrOff(final boolean isOn) {
        // Ignored while in edit mode. The room's group number addresses every light of currentArea
        // in one command, and only failures are reported, through cmdFailDialog.
        if (isEdit)
            return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(currentArea.getGpNo(), isOn, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });

    }

    /**
     * Steps the whole room's brightness up or down by group number, with the same edit-mode guard
     * and failure handling as allOnOrOff.
     */
    private void sendGroupDim(final boolean isUp) {
        if (isEdit)
            return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });

    }

    /**
     * Steps colour temperature: true comes from the cool button and false from the warm one. It
     * has the same edit-mode guard and failure handling as allOnOrOff.
     */
    private void sendGroupCct(final boolean isUp) {
        if (isEdit)
            return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });

    }

    private void initGroupControlButton() {
        fl_container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The room's device list decides which strip to use: the dim-and-CCT strip if DeviceUtils
        // reports colour-temperature support, otherwise the plain one.
        List<BaseControlDevice> devices = currentArea.REFRESH_DATA(true, (short) 0, (short) 0);
        if (DeviceUtils.isSupportCct(devices)) {
            // Inflating into fl_container adds the strip to the activity's view tree, so
            // findViewById on the activity finds its buttons.
            inflater.inflate(R.layout.merge_scene_dim_cct, fl_container);
            findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
            findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
            final ImageView addImg = (ImageView) findViewById(R.id.add_img);
            final ImageView reduceImg = (ImageView) findViewById(R.id.reduce_img);
            // Only swaps the icon. On down it shows the pressed icon; during a move it returns to
            // the blue icon if the finger has slid off; on up, cancel or any other action it shows
            // blue again. Returning false leaves the event to the view, so the click listener
            // below still fires.
            findViewById(R.id.easily_control_add_bright_btn).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            addImg.setImageResource(R.drawable.add_dim);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (!v.isPressed()) {
                                addImg.setImageResource(R.drawable.add_dim_blue);
                            } else {
                                addImg.setImageResource(R.drawable.add_dim);
                            }
                            break;

                        default:
                            addImg.setImageResource(R.drawable.add_dim_blue);
                            break;
                    }
                    return false;
                }
            });
            findViewById(R.id.easily_control_reduce_bright_btn).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            reduceImg.setImageResource(R.drawable.reduce_dim);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (!v.isPressed()) {
                                reduceImg.setImageResource(R.drawable.reduce_dim_blue);
                            } else {
                                reduceImg.setImageResource(R.drawable.reduce_dim);
                            }
                            break;
                        // Unlike the add listener, only up and cancel restore the blue icon here;
                        // other actions leave the icon as it is.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            reduceImg.setImageResource(R.drawable.reduce_dim_blue);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            inflater.inflate(R.layout.merge_easily_control_scence, fl_container);
        }
        // These four listeners are registered after either strip is inflated, so both layouts need
        // these ids or setOnClickListener runs on null. The set, rename and delete buttons come
        // from the activity layout and also go to onClick.
        findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
        findViewById(R.id.btn_set).setOnClickListener(this);
        findViewById(R.id.btn_rename).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);

    }

    /**
     * Runs the button's scene by sending a panel button click. Nothing happens on success, and a
     * failure shows cmdFailDialog.
     */
    private void doSceneOnclick(final com.ixvizo.sdk.model.Button button) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_PANEL_BUTTON_CLICK(button, callback);
            }

        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {

            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });
    }

    /**
     * A button that already has a scene is first run by sending its click, and the edit screen is
     * prepared only once that succeeds. A button without a scene instead gets the offer to create
     * one.
     */
    private void doEditSceneOnclick(final com.ixvizo.sdk.model.Button button) {
        boolean hasScene = new PublicManager().IS_BUTTON_HAS_SETED(button);
        if (hasScene) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(button, callback);
                }

            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int successCode, String content, List<?> objects) {
                    // Works on clones of every device in the current room, so the switch-state
                    // changes below are made on the cloned objects. A device whose clone throws is
                    // skipped.
                    List<BaseControlDevice> sceneDevices = new ArrayList<>();
                    List<BaseControlDevice> deas = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                    for (int m = 0; m < deas.size(); m++)
                        try {
                            BaseControlDevice ele = (BaseControlDevice) deas.get(m).clone();
                            sceneDevices.add(ele);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    // Sensors and panels are dropped, and every other device is switched on. m--
                    // keeps the index on the element that moved down: for [light, sensor, light],
                    // the sensor at index 1 is removed, m goes back to 0, and the next check looks
                    // at the former index 2, now at 1.
                    for (int m = 0; m < sceneDevices.size(); m++) {
                        if (sceneDevices.get(m) instanceof Sensor
                                || sceneDevices.get(m) instanceof Panel)
                            sceneDevices.remove(m--);
                        else
                            sceneDevices.get(m).setSwitchState(1);
                    }
                    List<BaseControlDevice> sensorList;
                    // Motion-capable sensors are sorted by SKU and name, then passed with the
                    // devices to fill in the button's trigger actions and edit devices.
                    sensorList = DaylightUtil.obtainCanMotionSensor();
                    sensorList = ListUtil.sortListBySkuAndName(sensorList);
                    new PublicManager().getButtonTriggerActionIfttts(button, sceneDevices, sensorList);
                    new PublicManager().getButtonEditDevices(button, sceneDevices);
                    Bundle bundle = new Bundle();
                    // Only the IS_EDIT flag is put in the bundle.
                    bundle.putBoolean(CustomSceneActivity.IS_EDIT, true);
                    forward(CustomSceneActivity.class, bundle);
                }

                @Override
                public void fail(int failCode, String content, List<?> objects) {
                    cmdFailDialog(failCode);
                }
            });

        } else {
            // The left button marks the button for scene setting and opens SetButtonActivity.
            new CommonDialog(this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                    button.SET_SCENE();
                    forward(SetButtonActivity.class);
                }
            }).createDialog().show();
        }
    }

}
