/*
 * Shows one lighting panel device and lets the user fire its buttons, set up or edit scenes on
 * them, rename or delete those scenes, and send group on/off, brightness and colour-temperature
 * steps to the current room. initLayout inflates one of several layouts according to the panel's
 * runtime type and binds only that layout's views, and initButtonState repaints them from the
 * panel's button list. A set mode, toggled by initTitleState, changes what a tap does: taps then
 * choose the button whose scene rename and delete act on (editNum) instead of sending commands.
 * Device commands go through sendCmd with a RunAction and an AppCmdCallback, and holding
 * dimming-module rows schedules repeating TimerTasks on one Timer.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyNameActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.NamedButtonActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.SetButtonActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.ButtonTitleView;
import com.ixvizo.eu.privateSystem.view.ButtonView;
import com.ixvizo.eu.privateSystem.view.MarqueTextView;
import com.ixvizo.eu.privateSystem.view.PieView;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the listener for plain clicks, long clicks, pie-view selections and the
 * dimming-module title and function rows, so every input on the screen ends in one of this class's
 * methods.
 */
public class PanelActivity extends BaseEuActivity implements View.OnLongClickListener, PieView.OnItemSelectListener, ButtonTitleView.ClickListener, ButtonView.ClickListener {

    /**
     * Intent extra keys read in initData: FROM is passed on to DeviceSetActivity, SHOW_EDIT
     * decides whether edit-scene buttons appear, CAN_LONG_CLICK gates button actions, and
     * RIGHT_IMAGE_STATE equal to 1 enables the settings icon.
     */
    public static final String FROM = "from";
    public static final String SHOW_EDIT = "showedit";
    public static final String CAN_LONG_CLICK = "canlongclick";
    public static final String RIGHT_IMAGE_STATE = "rightimagestate";
    private static final String TAG = "PanelActivity";
    /**
     * List index of the button last resolved from a tapped view through getCurrentNum; onClick and
     * onLongClick write it, and the dispatch at the end of onClick reads it.
     */
    public int num;
    /**
     * The panel's buttons as returned by panel.getButtons(), reloaded in initData and onResume.
     * Positions in this list are not button numbers, which is why most handlers convert through
     * getCurrentNum.
     */
    public List<com.ixvizo.sdk.model.Button> buttons;
    /**
     * Edit-scene buttons and their texts for the four-, six- and eight-key layouts; only the group
     * matching the panel type is looked up in initLayout, the others stay null.
     */
    public Button btEditSceneFourThree;
    public Button btEditSceneFourFour;
    public Button btEditSceneEightOne;
    public Button btEditSceneEightTwo;
    public Button btEditSceneEightThree;
    public Button btEditSceneEightFour;
    public Button btEditSceneSixThree;
    public Button btEditSceneSixFour;
    public Button btEditSceneSixFive;
    public Button btEditSceneSixSix;
    public TextView mTvEditFourThree;
    public TextView mTvEditFourFour;
    public TextView mTvEditEightOne;
    public TextView mTvEditEightTwo;
    public TextView mTvEditEightThree;
    public TextView mTvEditEightFour;
    public TextView mTvEditSixThree;
    public TextView mTvEditSixFour;
    public TextView mTvEditSixFive;
    public TextView mTvEditSixSix;
    /**
     * Device selected in PublicManager, cast to Panel in initData; its concrete subtype picks the
     * layout and the branch taken in most handlers.
     */
    public Panel panel;
    /**
     * Bound by ButterKnife in initView; these views are null until ButterKnife.bind has run.
     */
    @BindView(R.id.btn_set)
    Button btnSet;
    @BindView(R.id.btn_rename)
    Button btnRename;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.fl_panel)
    FrameLayout fl_panel;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.ll_control_set)
    LinearLayout llControlSet;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Equal to 1 when the caller asked for the settings icon in the title bar.
     */
    private int rightImageState;
    /**
     * Check boxes, dots and marquee labels of the fixed-key layouts; each is assigned only when
     * its own layout is inflated in initLayout.
     */
    private CheckBox ckEightOne;
    private CheckBox ckEightTwo;
    private CheckBox ckEightThree;
    private CheckBox ckEightFour;
    private CheckBox ckFourThree;
    private CheckBox ckFourFour;
    private ImageView miv_dot_eight_one;
    private ImageView miv_dot_eight_two;
    private ImageView miv_dot_eight_three;
    private ImageView miv_dot_eight_four;
    private MarqueTextView tvScene1;
    private MarqueTextView tvScene2;
    private MarqueTextView tvScene3;
    private MarqueTextView tvScene4;
    private MarqueTextView tvScene5;
    private MarqueTextView tvScene6;
    private MarqueTextView tvScene7;
    private MarqueTextView tvScene8;
    private ImageView miv_dot_six_one;
    private ImageView miv_dot_six_two;
    private ImageView miv_dot_six_three;
    private ImageView miv_dot_six_four;
    private MarqueTextView mtv_six_one;
    private MarqueTextView mtv_six_two;
    private MarqueTextView mtv_six_three;
    private MarqueTextView mtv_six_four;
    private MarqueTextView mtv_six_five;
    private MarqueTextView mtv_six_six;
    private CheckBox ckSixThree;
    private CheckBox ckSixFour;
    private CheckBox ckSixFive;
    private CheckBox ckSixSix;
    private ImageView miv_dot_four_one;
    private ImageView miv_dot_four_two;
    private MarqueTextView mtv_four_one;
    private MarqueTextView mtv_four_two;
    private MarqueTextView mtv_four_three;
    private MarqueTextView mtv_four_four;
    private MarqueTextView mtv_two_one;
    private MarqueTextView mtv_two_two;

    /**
     * Title rows and function rows of the eight-channel dimming layout, found in initDimEightView
     * and null for every other panel type.
     */
    private ButtonTitleView btvOne;
    private ButtonTitleView btvTwo;
    private ButtonTitleView btvThree;
    private ButtonTitleView btvFour;
    private ButtonTitleView btvFive;
    private ButtonTitleView btvSix;
    private ButtonTitleView btvSeven;
    private ButtonTitleView btvEight;
    private ButtonView bvOneShort;
    private ButtonView bvOneLong;
    private ButtonView bvTwoShort;
    private ButtonView bvThreeShort;
    private ButtonView bvThreeLong;
    private ButtonView bvFourShort;
    private ButtonView bvFourLong;
    private ButtonView bvFiveShort;
    private ButtonView bvSixShort;
    private ButtonView bvSevenShort;
    private ButtonView bvEightShort;
    /**
     * Mirrors SHOW_EDIT; when true, buttons that have a scene show their edit button outside set
     * mode.
     */
    private boolean showEdit = false;
    /**
     * True while the screen is in set mode. In that mode senders such as allOnOrOff, sendGroupDim
     * and setOnOffClick return at once, and taps only choose the button for rename and delete.
     */
    private boolean isSet = false;
    /**
     * True until initButtonState has auto-selected the first button with a scene in set mode;
     * initTitleState, onResume and the delete success handler set it back.
     */
    private boolean isFirst = true;
    /**
     * List index of the button chosen in set mode; btn_rename sends it to NamedButtonActivity and
     * onDeleteIfttt deletes that button's scene.
     */
    private int editNum;
    /**
     * Flipped after each press of channel one's short row in onMainClick, so successive presses
     * alternate on, off, on.
     */
    private boolean allOn = true; // 全开 true/关 false
    /**
     * Room returned by GET_CURRENT_ROOM; its group number addresses every group command and its
     * device list decides whether the colour-temperature controls are inflated.
     */
    private Room currentArea;
    private PublicManager publicManager;
    /**
     * Static, so the direction survives across instances of this screen: each long press on
     * channel one or two starts a run opposite to the previous one.
     */
    private static boolean cctUp = true;
    private static boolean dimUp = true;

    private String from;
    /**
     * At most one brightness task and one colour-temperature task exist at a time;
     * onLongClickStart cancels the old one before scheduling a new one on mTimer.
     */
    private CctTask cctTask;
    private Timer mTimer;
    private DimTask dimTask;
    /**
     * When false, onClick sends nothing, selectPosition dispatches nothing, setLongClick returns
     * early and llControlSet stays hidden.
     */
    private boolean canLongClick; // 能否设定场景及重命名按钮

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_panel_all);
        ButterKnife.bind(this);
    }

    //    在其他界面做了修改后，此处做相应数据更新
    @Override
    protected void onResume() {
        super.onResume();
        // isSet is forced to true so that the toggle in initTitleState flips it back to false:
        // with a non-empty button list, returning to this screen ends in normal mode with the
        // "set" label and a fresh auto-selection. With an empty list the method returns here with
        // isSet left true and nothing repainted.
        isFirst = true;
        isSet = true;
        buttons = panel.getButtons();
        LogUtils.d(TAG, "btn size onResume:" + buttons.size());
        if (!ListUtil.isNotEmpty(buttons)) return;
        initTitleState();
        initButtonState();
    }

    @Override
    public void initData() {
        // Absent extras default to null, false, 0 and false respectively.
        from = getIntent().getStringExtra(FROM);
        showEdit = getIntent().getBooleanExtra(SHOW_EDIT, false);
        rightImageState = getIntent().getIntExtra(RIGHT_IMAGE_STATE, 0);
        canLongClick = getIntent().getBooleanExtra(CAN_LONG_CLICK,false);

        // A fresh PublicManager supplies the current room and device; the device is cast to Panel,
        // so this screen expects a panel to be the selected device.
        publicManager = new PublicManager();
        currentArea = publicManager.GET_CURRENT_ROOM();
        panel = (Panel) publicManager.GET_CURRENT_DEVICE();
        buttons = panel.getButtons();
        LogUtils.d(TAG, "btn size initData:" + buttons.size());
        // initLayout binds the views that every later initButtonState call fills, and
        // initGroupControlButton adds the group controls below them.
        initLayout();
        initGroupControlButton();
        IxvizoEuApp.getInstance().setButtonList(false);
//        发送指令定时器
        mTimer = new Timer();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // If panel has not been loaded yet it is fetched here, because setTitle below reads its
        // name.
        if (panel == null) {
            panel = (Panel) publicManager.GET_CURRENT_DEVICE();
        }
        // The settings icon appears only when rightImageState is 1; dimming modules then always
        // get it, other panels only when from is not "device_search_result". Either way the click
        // passes from on to DeviceSetActivity.
        if (rightImageState == 1) {
            if (panel instanceof PanelDimmingModuleEight) {
                setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FROM, from);
                        forward(DeviceSetActivity.class, bundle);
                    }
                });
            } else {
                if(!from.equals("device_search_result")){
                    setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FROM, from);
                            forward(DeviceSetActivity.class, bundle);
                        }
                    });
                }
            }
        }
        setTitle(panel.getDeviceName());
    }

    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        // Handles broadcast tags after the base class: FINISH_PANEL closes the screen; INPUT_TYPE
        // stores the bundle's "inputset" value on the panel and pushes the updated panel to
        // DeviceManager's BLE list.
        super.dataChangeHander(tag, bundle);
        switch (tag) {
            case BroadTag.FINISH_PANEL:
                finish();
                break;
            case BroadTag.INPUT_TYPE:
                int inputset = bundle.getInt("inputset");
                // The cast assumes INPUT_TYPE only arrives while a PanelDimmingModuleEight is
                // shown; any other panel type would throw ClassCastException here.
                PanelDimmingModuleEight panel8 = (PanelDimmingModuleEight) panel;
                panel8.setInputType(inputset);
                DeviceManager.getInstance().updateBleListItem(panel8);
                break;
        }
    }

    //    八键面板外圈按钮点击
    private void setEightOutClick(final int num) {
        // Set mode ignores the outer ring entirely, so no check box or editNum changes for these
        // slots.
        if (isSet) return;
        boolean isVersionLatest = publicManager.IS_DEVICE_VERSION_LATEST(panel);
        if (isVersionLatest) {
            int buttonNo;
            if (panel instanceof PanelEuScene) {
                buttonNo = ((PanelEuScene) panel).adjustButtonClickEventNum(num);
            } else {
                buttonNo = num;
            }
            // getCurrentNum falls back to the number itself when no button carries it, so in that
            // case buttonNo must still be a valid list index.
            final com.ixvizo.sdk.model.Button button = buttons.get(getCurrentNum(buttonNo));
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback cmdCallback) throws Exception {
                    publicManager.SEND_PANEL_BUTTON_CLICK(button, cmdCallback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int code, String msg, List<?> data) {

                }

                @Override
                public void fail(int code, String msg, List<?> data) {
                    cmdFailDialog(code);
                }
            });
        } else {//需升级
            // The dialog's left button, labelled with R.string.set, forwards to
            // UpgradeListActivity.
            CommonDialog dialog = new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);
            dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                    forward(UpgradeListActivity.class);
                }
            }).createDialog().show();
        }
    }

    /**
     * Resolves the button for num and acts on it. For a dimming module num is already a list
     * index; for other panels it is a button number searched in the list, and b1 stays null if
     * none matches. Outside set mode a button with a scene is clicked or an upgrade is offered,
     * and one without a scene leads to scene setup unless the installer already has a manager. In
     * set mode only the dimming module reacts.
     */
    public void setClick(final int num) {
        com.ixvizo.sdk.model.Button b1;
        if (panel instanceof PanelDimmingModuleEight) {
            b1 = buttons.get(num);
        } else {
            b1 = null;
            for (int i = 0; i < buttons.size(); i++) {
                int buttonNo1 = buttons.get(i).getButtonNo();
                if (buttonNo1 == num) {
                    b1 = buttons.get(i);
                    break;
                }
            }
        }
        //        当前按钮是否设置过场景
        boolean hasSeted = publicManager.IS_BUTTON_HAS_SETED(b1);
        boolean isVersionLatest = publicManager.IS_DEVICE_VERSION_LATEST(panel);
        if (hasSeted) {
            if (!isSet) {
                if (isVersionLatest) {
                    final com.ixvizo.sdk.model.Button button1 = b1;
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback cmdCallback) throws Exception {
                            publicManager.SEND_PANEL_BUTTON_CLICK(button1, cmdCallback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int code, String msg, List<?> data) {

                        }

                        @Override
                        public void fail(int code, String msg, List<?> data) {
                            cmdFailDialog(code);
                        }
                    });
                } else {//需升级
                    CommonDialog dialog = new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);
                    dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                            forward(UpgradeListActivity.class);
                        }
                    }).createDialog().show();

                }
            } else {
                // Rows five to eight stand for button numbers 4 to 7, and exactly the row of the
                // chosen button is checked. Example: b1 with button number 6 checks bvSevenShort
                // only, and editNum takes num, the list index passed in.
                if (panel instanceof PanelDimmingModuleEight) {
                    int buttonNo = b1.getButtonNo();
                    editNum = num;
                    bvFiveShort.setChecked(buttonNo == 4);
                    bvSixShort.setChecked(buttonNo == 5);
                    bvSevenShort.setChecked(buttonNo == 6);
                    bvEightShort.setChecked(buttonNo == 7);
                }
            }
        } else if (!isSet) {
            if (isVersionLatest) {//已是最新
                // Scene creation is blocked while IS_INSTALLER_HAS_MANAGER is true; the user only
                // sees tip_already_created_manager.
                if (publicManager.IS_INSTALLER_HAS_MANAGER()) {
                    new CommonDialog(this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                } else {
                    final com.ixvizo.sdk.model.Button button = b1;
                    CommonDialog dialog = new CommonDialog(this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel);
                    dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                            button.SET_SCENE();
                            forward(SetButtonActivity.class);
                        }
                    }).createDialog().show();
                }

            } else {//需升级
                CommonDialog dialog = new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);
                dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                        forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
            }
        }
    }

    /**
     * Sends the click of a command button given by list index num. It does nothing in set mode and
     * shows the upgrade prompt when IS_DEVICE_VERSION_LATEST is false.
     */
    public void setOnOffClick(final int num) {
        if (!isSet) {
            if (publicManager.IS_DEVICE_VERSION_LATEST(panel)) {
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdCallback) throws Exception {
                        // buttons.get(num) is evaluated inside the action, so it reads the list at
                        // the moment run is called.
                        publicManager.SEND_PANEL_BUTTON_CLICK(buttons.get(num), cmdCallback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String msg, List<?> data) {
                    }

                    @Override
                    public void fail(int code, String msg, List<?> data) {
                        cmdFailDialog(code);
                    }
                });
            } else {//需升级
                CommonDialog dialog = new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);
                dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                        forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
            }
        }
    }

    /**
     * Starts scene setup for the button at list index num after a long press. Nothing happens when
     * canLongClick is false or in set mode. Otherwise the result is the same whether the button
     * already has a scene or not: a manager tip if the installer has one, else SET_SCENE and
     * SetButtonActivity.
     */
    public void setLongClick(int num) {
        com.ixvizo.sdk.model.Button button = buttons.get(num);
        // Both lookups run before the canLongClick check, so num must be a valid index even when
        // the press is then ignored.
        boolean hasManager = publicManager.IS_INSTALLER_HAS_MANAGER();
        boolean hasSeted = publicManager.IS_BUTTON_HAS_SETED(button); // 按钮是否设置
        if(!canLongClick)return;
        if (hasSeted) {//按钮有场景
            // 设定模式
            if (!isSet) {
                if (hasManager) {
                    new CommonDialog(this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                } else {
                    button.SET_SCENE();
                    forward(SetButtonActivity.class);
                }
            }
        } else if (!isSet) {
            // 设定模式
            if (hasManager) {
                new CommonDialog(this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
            } else {
                button.SET_SCENE();
                forward(SetButtonActivity.class);
            }
        }
    }

    /**
     * Opens the scene editor for the button at list index num. Checks run in order: device
     * version, then whether the button has a scene, then whether the installer has a manager. A
     * button without a scene gets the set-up dialog instead of the editor, and an outdated device
     * gets the upgrade prompt.
     */
    public void setEditSceneClick(int num) {
        com.ixvizo.sdk.model.Button button = buttons.get(num);
        if (publicManager.IS_DEVICE_VERSION_LATEST(panel)) {
            if (publicManager.IS_BUTTON_HAS_SETED(button)) {
                if (publicManager.IS_INSTALLER_HAS_MANAGER()) {
                    new CommonDialog(this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                } else {
                    // The button's click is sent first; the editor data is built only once sendCmd
                    // reports success, and a failure goes to cmdFailDialog with nothing opened.
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback cmdCallback) throws Exception {
                            publicManager.SEND_PANEL_BUTTON_CLICK(button, cmdCallback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int code, String msg, List<?> data) {

                            // Builds the device list for the editor from the current room: each
                            // device is cloned, and one whose clone throws
                            // CloneNotSupportedException is only logged and left out.
                            List<BaseControlDevice> sceneList = new ArrayList<>();
                            Room room = publicManager.GET_CURRENT_ROOM();
                            for (BaseControlDevice control : room.REFRESH_DATA(true, (short) 0, (short) 0)) {
                                try {
                                    sceneList.add((BaseControlDevice) control.clone());
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Sensors and panels are removed and every remaining device gets
                            // switch state 1. The i-- keeps the index on the element that slid
                            // into the removed slot: for [Sensor, Panel, Lamp], i=0 removes
                            // Sensor, i=0 again removes Panel, i=0 again sets Lamp to 1.
                            for (int i = 0; i < sceneList.size(); i++) {
                                if (sceneList.get(i) instanceof Sensor) {
                                    sceneList.remove(i);
                                    i--;
                                }else if(sceneList.get(i) instanceof Panel){
                                    sceneList.remove(i);
                                    i--;
                                }else {
                                    sceneList.get(i).setSwitchState(1);
                                }
                            }
                            // Motion-capable sensors from DaylightUtil, sorted by SKU and name,
                            // are handed with the device list to PublicManager, which fills the
                            // button's trigger and edit data before CustomSceneActivity opens with
                            // IS_EDIT true.
                            List<BaseControlDevice> sensors = DaylightUtil.obtainCanMotionSensor();
                            List<BaseControlDevice> sortedSensors = ListUtil.sortListBySkuAndName(sensors);
                            publicManager.getButtonTriggerActionIfttts(button, sceneList, sortedSensors);
                            publicManager.getButtonEditDevices(button, sceneList);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(CustomSceneActivity.IS_EDIT, true);
                            forward(CustomSceneActivity.class, bundle);
                        }

                        @Override
                        public void fail(int code, String msg, List<?> data) {
                            cmdFailDialog(code);
                        }
                    });
                }
            } else {
                CommonDialog dialog = new CommonDialog(this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel);
                dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                        button.SET_SCENE();
                        forward(SetButtonActivity.class);
                    }
                }).createDialog().show();
            }
        } else {//需升级
            CommonDialog dialog = new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel);
            dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                    forward(UpgradeListActivity.class);
                }
            }).createDialog().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Single entry point for taps. Title buttons, edit-scene buttons and group controls act
        // and return; tile taps only set num, in set mode may move the selection, and then break
        // to the shared dispatch at the end.
        switch (v.getId()) {
            case R.id.btn_set:// 单击，“设置”/“完成” 切换
                // Toggles set mode, then repaints; the order matters because initButtonState reads
                // the new isSet and the isFirst that initTitleState just reset.
                initTitleState();
                initButtonState();
                return;
            case R.id.btn_rename:
                Bundle bundle = new Bundle();
                bundle.putBoolean(NamedButtonActivity.IS_EDIT, true);
                bundle.putBoolean(NamedButtonActivity.IS_RENAME, true);
                // editNum is the list index chosen in set mode, not a button number.
                bundle.putInt(NamedButtonActivity.EDIT_NUM, editNum);
                forward(NamedButtonActivity.class, bundle);
                return;
            case R.id.btn_delete:
                onDeleteIfttt();
                return;

            // Edit buttons resolve their slot to a list index and open the editor directly,
            // skipping the dispatch at the end.
            case R.id.btn_editscene_four_three:
                num = getCurrentNum(2);
                setEditSceneClick(num);
                return;
            case R.id.btn_editscene_four_four:
                num = getCurrentNum(3);
                setEditSceneClick(num);
                return;
            // Tiles one and two of the two- and four-key layouts have no check box; they only
            // resolve num for the dispatch.
            case R.id.rl_two_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_two_two:
                num = getCurrentNum(1);
                break;
            case R.id.rl_four_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_four_two:
                num = getCurrentNum(1);
                break;

            case R.id.rl_four_three:
                num = getCurrentNum(2);
                // In set mode a tile whose button has a scene becomes the single checked tile and
                // its list index becomes editNum; a tile without a scene changes nothing here.
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(num)) && isSet) {
                    editNum = getCurrentNum(2);
                    ckFourThree.setChecked(true);
                    ckFourFour.setChecked(false);
                }
                break;
            case R.id.rl_four_four:
                num = getCurrentNum(3);
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(num)) && isSet) {
                    editNum = getCurrentNum(3);
                    ckFourThree.setChecked(false);
                    ckFourFour.setChecked(true);
                }
                break;

            // Group controls inflated by initGroupControlButton; each returns at once in set mode.
            case R.id.easily_control_all_on_btn:
                allOnOrOff(true);
                return;
            case R.id.easily_control_all_off_btn:
                allOnOrOff(false);
                return;
            case R.id.easily_control_add_bright_btn:
                sendGroupDim(true);
                return;
            case R.id.easily_control_reduce_bright_btn:
                sendGroupDim(false);
                return;
            case R.id.easily_control_all_warm:
                sendGroupCct(false);
                return;
            case R.id.easily_control_all_cool:
                sendGroupCct(true);
                return;
            // The eight-key edit buttons convert slots 0-3 to list indexes with
            // getCurrentNum.
            case R.id.btn_editscene_eight_one:
                setEditSceneClick(getCurrentNum(0));
                return;
            case R.id.btn_editscene_eight_two:
                setEditSceneClick(getCurrentNum(1));
                return;
            case R.id.btn_editscene_eight_three:
                setEditSceneClick(getCurrentNum(2));
                return;
            case R.id.btn_editscene_eight_four:
                setEditSceneClick(getCurrentNum(3));
                return;
            // Tiles one and two of the six-key layout likewise only resolve num.
            case R.id.rl_six_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_six_two:
                num = getCurrentNum(1);
                break;

            case R.id.btn_editscene_six_three:
                num = getCurrentNum(2);
                setEditSceneClick(num);
                return;
            case R.id.btn_editscene_six_four:
                num = getCurrentNum(3);
                setEditSceneClick(num);
                return;
            case R.id.btn_editscene_six_five:
                num = getCurrentNum(4);
                setEditSceneClick(num);
                return;
            case R.id.btn_editscene_six_six:
                num = getCurrentNum(5);
                setEditSceneClick(num);
                return;

            // Same exclusive selection as the four-key tiles, across the four check boxes of
            // button numbers 2 to 5.
            case R.id.rl_six_three:
                num = getCurrentNum(2);
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(num)) && isSet) {
                    editNum = getCurrentNum(2);
                    ckSixThree.setChecked(true);
                    ckSixFour.setChecked(false);
                    ckSixFive.setChecked(false);
                    ckSixSix.setChecked(false);
                }
                break;
            case R.id.rl_six_four:
                num = getCurrentNum(3);
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(num)) && isSet) {
                    editNum = getCurrentNum(3);
                    ckSixThree.setChecked(false);
                    ckSixFour.setChecked(true);
                    ckSixFive.setChecked(false);
                    ckSixSix.setChecked(false);
                }
                break;
            case R.id.rl_six_five:
                num = getCurrentNum(4);
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(num)) && isSet) {
                    editNum = getCurrentNum(4);
                    ckSixThree.setChecked(false);
                    ckSixFour.setChecked(false);
                    ckSixFive.setChecked(true);
                    ckSixSix.setChecked(false);
                }
                break;
            case R.id.rl_six_six:
                num = getCurrentNum(5);
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(num)) && isSet) {
                    editNum = getCurrentNum(5);
                    ckSixThree.setChecked(false);
                    ckSixFour.setChecked(false);
                    ckSixFive.setChecked(false);
                    ckSixSix.setChecked(true);
                }
                break;
        }

        // Command buttons are sent by list index through setOnOffClick; others go to setClick with
        // their button number, since setClick searches by number for these panel types. In set
        // mode setClick does nothing for these panels, so the tap only changes the selection made
        // above.
        if (canLongClick) {
            if (buttons.get(num).isCommand()) {
                setOnOffClick(num);
            } else {
                setClick(buttons.get(num).getButtonNo());
            }
        }

    }

    /**
     * Toggles set mode: entering shows "finish" on btnSet, leaving shows "set". isFirst is reset
     * so the next initButtonState picks a default selection again. llControlSet is shown only if
     * canLongClick is true and DeviceUtils.hasOneSceneSeted accepts the non-command buttons.
     */
    private void initTitleState() {
        isFirst = true;
        if (isSet) {
            btnSet.setText(R.string.set);
            isSet = false;
        } else {
            btnSet.setText(R.string.finish);
            isSet = true;
        }
        if(canLongClick){
            List<com.ixvizo.sdk.model.Button> buttonsNotCommand = new ArrayList<>();
            for(com.ixvizo.sdk.model.Button button : buttons){
                if(!button.isCommand()){
                    buttonsNotCommand.add(button);
                }
            }
            llControlSet.setVisibility(DeviceUtils.hasOneSceneSeted(buttonsNotCommand)?View.VISIBLE:View.GONE);
        }else {
            llControlSet.setVisibility(View.GONE);
        }

    }

    //  设置场景
    @Override
    public boolean onLongClick(View v) {
        // Long presses on tiles three to six of the four- and six-key layouts go to setLongClick
        // with the resolved list index.
        switch (v.getId()) {
            case R.id.rl_four_three:
                num = getCurrentNum(2);
                setLongClick(num);
                break;
            case R.id.rl_four_four:
                num = getCurrentNum(3);
                setLongClick(num);
                break;
            case R.id.rl_six_three:
                num = getCurrentNum(2);
                setLongClick(num);
                break;
            case R.id.rl_six_four:
                num = getCurrentNum(3);
                setLongClick(num);
                break;
            case R.id.rl_six_five:
                num = getCurrentNum(4);
                setLongClick(num);
                break;
            case R.id.rl_six_six:
                num = getCurrentNum(5);
                setLongClick(num);
                break;
        }
        // Returning true consumes every long press, including those on tiles this switch ignores,
        // so Android does not also deliver a click for it.
        return true;
    }

    //  设置场景
    @Override
    public void selectPosition(int position, PieView view, boolean isView, boolean isLongClick) {
        // Folds the pie position into slot 0 to 3, then adds 4 for the outer ring (isView false)
        // and 8 for a long press. Examples: position 0, inner, short gives v=1 and num 1; position
        // 3 gives v=0 and num 0; position 5, outer, long gives v=2 and num 14.
        int v = (position + 1) % 4;
        int num = 0;
        switch (v) {
            case 1:
                if (isLongClick) {
                    if (isView) {
                        num = 9;
                    } else {
                        num = 13;
                    }
                } else {
                    if (isView) {
                        num = 1;
                    } else {
                        num = 5;
                    }
                }

                break;
            case 2:
                if (isLongClick) {
                    if (isView) {
                        num = 10;
                    } else {
                        num = 14;
                    }
                } else {
                    if (isView) {
                        num = 2;
                    } else {
                        num = 6;
                    }
                }

                break;
            case 3:
                if (isLongClick) {
                    if (isView) {
                        num = 11;
                    } else {
                        num = 15;
                    }
                } else {
                    if (isView) {
                        num = 3;
                    } else {
                        num = 7;
                    }
                }

                break;
            case 0:
                if (isLongClick) {
                    if (isView) {
                        num = 8;
                    } else {
                        num = 12;
                    }
                } else {
                    if (isView) {
                        num = 0;
                    } else {
                        num = 4;
                    }
                }

                break;
        }

        // Results 0-3 go to setClick, 4-7 to setEightOutClick, and 8-11 to setLongClick with the
        // offset of 8 removed and mapped to a list index. 12-15 do nothing. When canLongClick is false, nothing is dispatched
        // at all.
        if (canLongClick) {
            // In set mode a pie slot whose button has a scene is checked exclusively before
            // setClick runs. The pie exists only when initLayout took the PanelEuScene branch, so
            // setClick does nothing more in set mode.
            if (num < 4) {//场景
                if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(num))) && isSet) {
                    // Here editNum takes the list index from getCurrentNum, like the other
                    // set-mode handlers.
                    editNum = getCurrentNum(num);
                    ckEightOne.setChecked(num == 0);
                    ckEightTwo.setChecked(num == 1);
                    ckEightThree.setChecked(num == 2);
                    ckEightFour.setChecked(num == 3);
                }
                // num is passed as a button number, which setClick looks up in the list.
                setClick(num);
            } else if (num < 8) {
                setEightOutClick(num);
            } else if (num < 12) {
                // A long press on the inner ring starts scene setup; num minus 8 is a button
                // number turned into a list index, so 10 means button number 2.
                setLongClick(getCurrentNum(num - 8));
            }
            LogUtils.d("Jas", "========num: " + num + "     ====isView " + isView + "   =====isLongClick: " + isLongClick);
        }
    }

    //  根据是否设置过场景，显示对应圆点和“编辑场景”按钮状态
    public void initButtonState() {
        // Repaints the panel from buttons and the mode flags. Only the first matching instanceof
        // branch runs, so the test order decides the branch. Scene-capable slots follow one
        // pattern: blue dot with a scene, grey without; in set mode check boxes replace edit
        // buttons and the first slot with a scene is checked and becomes editNum; outside set mode
        // edit buttons show only if showEdit.
        if (panel instanceof PanelEuScene2Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button btn : buttons) {
                    if (btn.getButtonNo() == 0) {
                        mtv_two_one.setText(btn.getName());
                    } else if (btn.getButtonNo() == 1) {
                        mtv_two_two.setText(btn.getName());
                    }
                }
            }
        } else if (panel instanceof PanelEuScene4Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button btn : buttons) {
                    if (btn.getButtonNo() == 0) {
                        mtv_four_one.setText(btn.getName());
                    } else if (btn.getButtonNo() == 1) {
                        mtv_four_two.setText(btn.getName());
                    } else if (btn.getButtonNo() == 2) {
                        mtv_four_three.setText(btn.getName());
                    } else if (btn.getButtonNo() == 3) {
                        mtv_four_four.setText(btn.getName());
                    }
                }
            }
            // On the four-key panel only button numbers 2 and 3 carry dots, edit buttons and check
            // boxes; 0 and 1 show names only. Example in set mode with number 2 unset and 3 set:
            // slot 2 is grey and unchecked, slot 3 is checked and editNum becomes
            // getCurrentNum(3).
            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(2)))) {//按钮设置过场景
                miv_dot_four_one.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneFourThree.setVisibility(View.GONE);
                    ckFourThree.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckFourThree.setChecked(true);
                        editNum = getCurrentNum(2);
                        isFirst = false;
                    } else {
                        ckFourThree.setChecked(false);
                    }
                } else {
                    btEditSceneFourThree.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckFourThree.setVisibility(View.GONE);
                }

            } else {
                miv_dot_four_one.setImageResource(R.drawable.circle_s_grey);
                btEditSceneFourThree.setVisibility(View.GONE);
                // A slot without a scene still shows its check box in set mode, unchecked; tapping
                // it does not select it because onClick requires a scene.
                ckFourThree.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckFourThree.setChecked(false);
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(3)))) {//按钮设置过场景
                miv_dot_four_two.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneFourFour.setVisibility(View.GONE);
                    ckFourFour.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckFourFour.setChecked(true);
                        editNum = getCurrentNum(3);
                        isFirst = false;
                    } else {
                        ckFourFour.setChecked(false);
                    }
                } else {
                    btEditSceneFourFour.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckFourFour.setVisibility(View.GONE);
                }

            } else {
                miv_dot_four_two.setImageResource(R.drawable.circle_s_grey);
                btEditSceneFourFour.setVisibility(View.GONE);
                ckFourFour.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckFourFour.setChecked(false);
            }
        } else if (panel instanceof PanelEuScene6Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button btn : buttons) {
                    if (btn.getButtonNo() == 0) {
                        mtv_six_one.setText(btn.getName());
                    } else if (btn.getButtonNo() == 1) {
                        mtv_six_two.setText(btn.getName());
                    } else if (btn.getButtonNo() == 2) {
                        mtv_six_three.setText(btn.getName());
                    } else if (btn.getButtonNo() == 3) {
                        mtv_six_four.setText(btn.getName());
                    } else if (btn.getButtonNo() == 4) {
                        mtv_six_five.setText(btn.getName());
                    } else if (btn.getButtonNo() == 5) {
                        mtv_six_six.setText(btn.getName());
                    }
                }
            }
            // The six-key panel applies the same pattern to button numbers 2 to 5.
            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(2)))) {//按钮设置过场景
                miv_dot_six_one.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneSixThree.setVisibility(View.GONE);
                    ckSixThree.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckSixThree.setChecked(true);
                        editNum = getCurrentNum(2);
                        isFirst = false;
                    } else {
                        ckSixThree.setChecked(false);
                    }
                } else {
                    btEditSceneSixThree.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckSixThree.setVisibility(View.GONE);
                }

            } else {
                miv_dot_six_one.setImageResource(R.drawable.circle_s_grey);
                btEditSceneSixThree.setVisibility(View.GONE);
                ckSixThree.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckSixThree.setChecked(false);
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(3)))) {//按钮设置过场景
                miv_dot_six_two.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneSixFour.setVisibility(View.GONE);
                    ckSixFour.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckSixFour.setChecked(true);
                        editNum = getCurrentNum(3);
                        isFirst = false;
                    } else {
                        ckSixFour.setChecked(false);
                    }
                } else {
                    btEditSceneSixFour.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckSixFour.setVisibility(View.GONE);
                }

            } else {
                miv_dot_six_two.setImageResource(R.drawable.circle_s_grey);
                btEditSceneSixFour.setVisibility(View.GONE);
                ckSixFour.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckSixFour.setChecked(false);
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(4)))) {//按钮设置过场景
                miv_dot_six_three.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneSixFive.setVisibility(View.GONE);
                    ckSixFive.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckSixFive.setChecked(true);
                        editNum = getCurrentNum(4);
                        isFirst = false;
                    } else {
                        ckSixFive.setChecked(false);
                    }
                } else {
                    btEditSceneSixFive.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckSixFive.setVisibility(View.GONE);
                }

            } else {
                miv_dot_six_three.setImageResource(R.drawable.circle_s_grey);
                btEditSceneSixFive.setVisibility(View.GONE);
                ckSixFive.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckSixFive.setChecked(false);
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(5)))) {//按钮设置过场景
                miv_dot_six_four.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneSixSix.setVisibility(View.GONE);
                    ckSixSix.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckSixSix.setChecked(true);
                        editNum = getCurrentNum(5);
                        isFirst = false;
                    } else {
                        ckSixSix.setChecked(false);
                    }
                } else {
                    btEditSceneSixSix.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckSixSix.setVisibility(View.GONE);
                }

            } else {
                miv_dot_six_four.setImageResource(R.drawable.circle_s_grey);
                btEditSceneSixSix.setVisibility(View.GONE);
                ckSixSix.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckSixSix.setChecked(false);
            }
        } else if (panel instanceof PanelDimmingModuleEight) {
            LogUtils.d(TAG, "btn size panel dim eight:" + buttons.size());
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button btn : buttons) {
                    switch (btn.getButtonNo()) {
                        // Channels one to four get fixed function labels for their rows; channels
                        // five to eight only get names here, and their rows are filled below from
                        // the scene state.
                        case 0:
                            btvOne.setChName(btn.getName());
                            bvOneShort.setBtFun(getString(R.string.open_or_close));
                            bvOneLong.setBtFun(getString(R.string.continuous_dim_add_sub));
                            break;
                        case 1:
                            btvTwo.setChName(btn.getName());
                            bvTwoShort.setBtFun(getString(R.string.continuous_cct_add_sub));
                            break;
                        case 2:
                            btvThree.setChName(btn.getName());
                            bvThreeShort.setBtFun(getString(R.string.cct_step_sub));
                            bvThreeLong.setBtFun(getString(R.string.continuous_cct_sub));
                            break;
                        case 3:
                            btvFour.setChName(btn.getName());
                            bvFourShort.setBtFun(getString(R.string.cct_step_add));
                            bvFourLong.setBtFun(getString(R.string.continuous_cct_add));
                            break;
                        case 4:
                            btvFive.setChName(btn.getName());
                            break;
                        case 5:
                            btvSix.setChName(btn.getName());
                            break;
                        case 6:
                            btvSeven.setChName(btn.getName());
                            break;
                        case 7:
                            btvEight.setChName(btn.getName());
                            break;
                    }
                }
            }

            // Button numbers 4 to 7 carry scenes on the dimming module. getCurrentNum returns the
            // number itself when no button has it, so this size check skips a row that would index
            // past the list, e.g. five buttons and getCurrentNum(7) = 7.
            if (getCurrentNum(4) < buttons.size()) {
                com.ixvizo.sdk.model.Button btnForFive = buttons.get(getCurrentNum(4));
                if (publicManager.IS_BUTTON_HAS_SETED(btnForFive)) {
                    bvFiveShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    // The row text prefers a non-empty scene name from ButtonMoudleEight and falls
                    // back to the button name; a row without a scene gets an empty label and a
                    // grey dot.
                    if (btnForFive instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnForFive).getSceneName())) {
                        bvFiveShort.setBtFun(((ButtonMoudleEight) btnForFive).getSceneName());
                    } else {
                        bvFiveShort.setBtFun(btnForFive.getName());
                    }
                    if (isSet) {
                        // In set mode the row is put in noSceneMode with a visible check box;
                        // sceneMode is used only outside set mode.
                        bvFiveShort.noSceneMode();
                        bvFiveShort.setCheckVisible();
                        if (isFirst) {
                            bvFiveShort.setChecked(true);
                            editNum = getCurrentNum(4);
                            isFirst = false;
                        } else {
                            bvFiveShort.setChecked(false);
                        }
                    } else {
                        bvFiveShort.setCheckNotVisible();
                        bvFiveShort.sceneMode();
                    }

                } else {
                    bvFiveShort.setBtFun("");
                    bvFiveShort.setDotBackgroundResource(R.drawable.circle_s_grey);
                    bvFiveShort.noSceneMode();
                }
            }
            if (getCurrentNum(5) < buttons.size()) {
                com.ixvizo.sdk.model.Button btnForSix = buttons.get(getCurrentNum(5));
                if (publicManager.IS_BUTTON_HAS_SETED(btnForSix)) {
                    bvSixShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    if (btnForSix instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnForSix).getSceneName())) {
                        bvSixShort.setBtFun(((ButtonMoudleEight) btnForSix).getSceneName());
                    } else {
                        bvSixShort.setBtFun(btnForSix.getName());
                    }
                    if (isSet) {
                        bvSixShort.noSceneMode();
                        bvSixShort.setCheckVisible();
                        if (isFirst) {
                            editNum = getCurrentNum(5);
                            isFirst = false;
                            bvSixShort.setChecked(true);
                        } else {
                            bvSixShort.setChecked(false);
                        }
                    } else {
                        bvSixShort.setCheckNotVisible();
                        bvSixShort.sceneMode();
                    }
                } else {
                    bvSixShort.setBtFun("");
                    bvSixShort.setDotBackgroundResource(R.drawable.circle_s_grey);
                    bvSixShort.noSceneMode();
                }
            }
            if (getCurrentNum(6) < buttons.size()) {
                com.ixvizo.sdk.model.Button btnForSeven = buttons.get(getCurrentNum(6));
                if (publicManager.IS_BUTTON_HAS_SETED(btnForSeven)) {
                    bvSevenShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    if (btnForSeven instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnForSeven).getSceneName())) {
                        bvSevenShort.setBtFun(((ButtonMoudleEight) btnForSeven).getSceneName());
                    } else {
                        bvSevenShort.setBtFun(btnForSeven.getName());
                    }
                    if (isSet) {
                        bvSevenShort.noSceneMode();
                        bvSevenShort.setCheckVisible();
                        if (isFirst) {
                            editNum = getCurrentNum(6);
                            bvSevenShort.setChecked(true);
                            isFirst = false;
                        } else {
                            bvSevenShort.setChecked(false);
                        }
                    } else {
                        bvSevenShort.setCheckNotVisible();
                        bvSevenShort.sceneMode();
                    }
                } else {
                    bvSevenShort.setBtFun("");
                    bvSevenShort.setDotBackgroundResource(R.drawable.circle_s_grey);
                    bvSevenShort.noSceneMode();
                }
            }
            if (getCurrentNum(7) < buttons.size()) {
                com.ixvizo.sdk.model.Button btnForEight = buttons.get(getCurrentNum(7));
                if (publicManager.IS_BUTTON_HAS_SETED(btnForEight)) {
                    bvEightShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    if (btnForEight instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnForEight).getSceneName())) {
                        bvEightShort.setBtFun(((ButtonMoudleEight) btnForEight).getSceneName());
                    } else {
                        bvEightShort.setBtFun(btnForEight.getName());
                    }
                    if (isSet) {
                        bvEightShort.noSceneMode();
                        bvEightShort.setCheckVisible();
                        if (isFirst) {
                            editNum = getCurrentNum(7);
                            isFirst = false;
                            bvEightShort.setChecked(true);
                        } else {
                            bvEightShort.setChecked(false);
                        }
                    } else {
                        bvEightShort.setCheckNotVisible();
                        bvEightShort.sceneMode();
                    }

                } else {
                    bvEightShort.setBtFun("");
                    bvEightShort.setDotBackgroundResource(R.drawable.circle_s_grey);
                    bvEightShort.noSceneMode();
                }
            }
        } else if (panel instanceof PanelEuScene) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button btn : buttons) {
                    if (btn.getButtonNo() == 0) {
                        tvScene1.setText(btn.getName());
                    } else if (btn.getButtonNo() == 1) {
                        tvScene2.setText(btn.getName());
                    } else if (btn.getButtonNo() == 2) {
                        tvScene3.setText(btn.getName());
                    } else if (btn.getButtonNo() == 3) {
                        tvScene4.setText(btn.getName());
                    } else if (btn.getButtonNo() == 4) {
                        tvScene5.setText(btn.getName());
                    } else if (btn.getButtonNo() == 5) {
                        tvScene6.setText(btn.getName());
                    } else if (btn.getButtonNo() == 6) {
                        tvScene7.setText(btn.getName());
                    } else if (btn.getButtonNo() == 7) {
                        tvScene8.setText(btn.getName());
                    }
                }
            }

            // The eight-key panel carries scenes on button numbers 0 to 3, the inner pie slots. A
            // slot without a scene overwrites the name written by the loop above with the button's
            // default name.
            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(0)))) {//按钮设置过场景
                miv_dot_eight_one.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneEightOne.setVisibility(View.GONE);
                    ckEightOne.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckEightOne.setChecked(true);
                        editNum = getCurrentNum(0);
                        isFirst = false;
                    } else {
                        ckEightOne.setChecked(false);
                    }
                } else {
                    btEditSceneEightOne.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckEightOne.setVisibility(View.GONE);
                }

            } else {
                miv_dot_eight_one.setImageResource(R.drawable.circle_s_grey);
                btEditSceneEightOne.setVisibility(View.GONE);
                ckEightOne.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckEightOne.setChecked(false);
                tvScene1.setText(buttons.get(getCurrentNum(0)).getDefaultName());
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(1)))) {//按钮设置过场景
                miv_dot_eight_two.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneEightTwo.setVisibility(View.GONE);
                    ckEightTwo.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckEightTwo.setChecked(true);
                        editNum = getCurrentNum(1);
                        isFirst = false;
                    } else {
                        ckEightTwo.setChecked(false);
                    }
                } else {
                    btEditSceneEightTwo.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckEightTwo.setVisibility(View.GONE);
                }
            } else {
                miv_dot_eight_two.setImageResource(R.drawable.circle_s_grey);
                btEditSceneEightTwo.setVisibility(View.GONE);
                ckEightTwo.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckEightTwo.setChecked(false);
                tvScene2.setText(buttons.get(getCurrentNum(1)).getDefaultName());
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(2)))) {//按钮设置过场景
                miv_dot_eight_three.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneEightThree.setVisibility(View.GONE);
                    ckEightThree.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckEightThree.setChecked(true);
                        editNum = getCurrentNum(2);
                        isFirst = false;
                    } else {
                        ckEightThree.setChecked(false);
                    }
                } else {
                    btEditSceneEightThree.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckEightThree.setVisibility(View.GONE);
                }

            } else {
                miv_dot_eight_three.setImageResource(R.drawable.circle_s_grey);
                btEditSceneEightThree.setVisibility(View.GONE);
                ckEightThree.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckEightThree.setChecked(false);
                tvScene3.setText(buttons.get(getCurrentNum(2)).getDefaultName());
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(3)))) {//按钮设置过场景
                miv_dot_eight_four.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneEightFour.setVisibility(View.GONE);
                    ckEightFour.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ckEightFour.setChecked(true);
                        editNum = getCurrentNum(3);
                        isFirst = false;
                    } else {
                        ckEightFour.setChecked(false);
                    }
                } else {
                    btEditSceneEightFour.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckEightFour.setVisibility(View.GONE);
                }

            } else {
                miv_dot_eight_four.setImageResource(R.drawable.circle_s_grey);
                btEditSceneEightFour.setVisibility(View.GONE);
                ckEightFour.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckEightFour.setChecked(false);
                tvScene4.setText(buttons.get(getCurrentNum(3)).getDefaultName());
            }
        }
        // The control row appears only in set mode and only once isFirst has been cleared by an
        // auto-selection, that is, when some scene-capable slot has a scene.
        llControl.setVisibility(isSet && !isFirst ? View.VISIBLE : View.GONE);
    }


    /**
     * Inflates the layout matching the panel subtype into fl_panel and wires this activity as
     * click and long-click listener. Views of the other layouts are never looked up and stay null,
     * so code using them must only run for the matching type. The instanceof order matches
     * initButtonState.
     */
    public void initLayout() {
        btnSet.setOnClickListener(this);
        btnRename.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (panel instanceof PanelEuScene2Keys) {
            inflater.inflate(R.layout.panel_two, fl_panel);
            findViewById(R.id.rl_two_one).setOnClickListener(this);
            findViewById(R.id.rl_two_two).setOnClickListener(this);
            findViewById(R.id.rl_two_one).setOnLongClickListener(this);
            findViewById(R.id.rl_two_two).setOnLongClickListener(this);
            mtv_two_one = (MarqueTextView) findViewById(R.id.tv_two_one);
            mtv_two_two = (MarqueTextView) findViewById(R.id.tv_two_two);
        }
        else if (panel instanceof PanelEuScene4Keys) {
            inflater.inflate(R.layout.panel_four, fl_panel);
            findViewById(R.id.rl_four_one).setOnClickListener(this);
            findViewById(R.id.rl_four_two).setOnClickListener(this);
            findViewById(R.id.rl_four_three).setOnClickListener(this);
            findViewById(R.id.rl_four_four).setOnClickListener(this);
            findViewById(R.id.rl_four_one).setOnLongClickListener(this);
            findViewById(R.id.rl_four_two).setOnLongClickListener(this);
            findViewById(R.id.rl_four_three).setOnLongClickListener(this);
            findViewById(R.id.rl_four_four).setOnLongClickListener(this);
            miv_dot_four_one = (ImageView) findViewById(R.id.iv_dot_four_one);
            miv_dot_four_two = (ImageView) findViewById(R.id.iv_dot_four_two);
            mtv_four_one = (MarqueTextView) findViewById(R.id.tv_four_one);
            mtv_four_two = (MarqueTextView) findViewById(R.id.tv_four_two);
            mtv_four_three = (MarqueTextView) findViewById(R.id.tv_four_three);
            mtv_four_four = (MarqueTextView) findViewById(R.id.tv_four_four);
            mTvEditFourThree = (TextView) findViewById(R.id.tv_edit_four_three);
            mTvEditFourFour = (TextView) findViewById(R.id.tv_edit_four_four);
            btEditSceneFourThree = (Button) findViewById(R.id.btn_editscene_four_three);
            btEditSceneFourFour = (Button) findViewById(R.id.btn_editscene_four_four);
            btEditSceneFourThree.setOnClickListener(this);
            btEditSceneFourFour.setOnClickListener(this);
            ckFourThree = (CheckBox) findViewById(R.id.ck_four_three);
            ckFourFour = (CheckBox) findViewById(R.id.ck_four_four);

        }
        else if (panel instanceof PanelEuScene6Keys) {
            inflater.inflate(R.layout.panel_six, fl_panel);
            findViewById(R.id.rl_six_one).setOnClickListener(this);
            findViewById(R.id.rl_six_two).setOnClickListener(this);
            findViewById(R.id.rl_six_three).setOnClickListener(this);
            findViewById(R.id.rl_six_four).setOnClickListener(this);
            findViewById(R.id.rl_six_five).setOnClickListener(this);
            findViewById(R.id.rl_six_six).setOnClickListener(this);
            findViewById(R.id.rl_six_one).setOnLongClickListener(this);
            findViewById(R.id.rl_six_two).setOnLongClickListener(this);
            findViewById(R.id.rl_six_three).setOnLongClickListener(this);
            findViewById(R.id.rl_six_four).setOnLongClickListener(this);
            findViewById(R.id.rl_six_five).setOnLongClickListener(this);
            findViewById(R.id.rl_six_six).setOnLongClickListener(this);

            miv_dot_six_one = (ImageView) findViewById(R.id.iv_dot_six_one);
            miv_dot_six_two = (ImageView) findViewById(R.id.iv_dot_six_two);
            miv_dot_six_three = (ImageView) findViewById(R.id.iv_dot_six_three);
            miv_dot_six_four = (ImageView) findViewById(R.id.iv_dot_six_four);
            mtv_six_one = (MarqueTextView) findViewById(R.id.tv_six_one);
            mtv_six_two = (MarqueTextView) findViewById(R.id.tv_six_two);
            mtv_six_three = (MarqueTextView) findViewById(R.id.tv_six_three);
            mtv_six_four = (MarqueTextView) findViewById(R.id.tv_six_four);
            mtv_six_five = (MarqueTextView) findViewById(R.id.tv_six_five);
            mtv_six_six = (MarqueTextView) findViewById(R.id.tv_six_six);
            mTvEditSixThree = (TextView) findViewById(R.id.tv_edit_six_three);
            mTvEditSixFour = (TextView) findViewById(R.id.tv_edit_six_four);
            mTvEditSixFive = (TextView) findViewById(R.id.tv_edit_six_five);
            mTvEditSixSix = (TextView) findViewById(R.id.tv_edit_six_six);
            btEditSceneSixThree = (Button) findViewById(R.id.btn_editscene_six_three);
            btEditSceneSixFour = (Button) findViewById(R.id.btn_editscene_six_four);
            btEditSceneSixFive = (Button) findViewById(R.id.btn_editscene_six_five);
            btEditSceneSixSix = (Button) findViewById(R.id.btn_editscene_six_six);
            btEditSceneSixThree.setOnClickListener(this);
            btEditSceneSixFour.setOnClickListener(this);
            btEditSceneSixFive.setOnClickListener(this);
            btEditSceneSixSix.setOnClickListener(this);
            ckSixThree = (CheckBox) findViewById(R.id.ck_six_three);
            ckSixFour = (CheckBox) findViewById(R.id.ck_six_four);
            ckSixFive = (CheckBox) findViewById(R.id.ck_six_five);
            ckSixSix = (CheckBox) findViewById(R.id.ck_six_six);
        }
        else if (panel instanceof PanelDimmingModuleEight) {
            // fl_panel's padding is cleared for the dimming layout only.
            fl_panel.setPadding(0, 0, 0, 0);
            inflater.inflate(R.layout.panel_eight_dim, fl_panel);
            initDimEightView();
        }
        else if (panel instanceof PanelEuScene) {
            inflater.inflate(R.layout.panel_eight, fl_panel);
            // The eight-key layout registers no tile listeners; all touches on its pie arrive
            // through selectPosition.
            PieView pieVie = (PieView) findViewById(R.id.pickview);
            miv_dot_eight_one = (ImageView) findViewById(R.id.iv_dot_eight_one);
            miv_dot_eight_two = (ImageView) findViewById(R.id.iv_dot_eight_two);
            miv_dot_eight_three = (ImageView) findViewById(R.id.iv_dot_eight_three);
            miv_dot_eight_four = (ImageView) findViewById(R.id.iv_dot_eight_four);
            tvScene1 = (MarqueTextView) findViewById(R.id.tv_scene1);
            tvScene2 = (MarqueTextView) findViewById(R.id.tv_scene2);
            tvScene3 = (MarqueTextView) findViewById(R.id.tv_scene3);
            tvScene4 = (MarqueTextView) findViewById(R.id.tv_scene4);
            tvScene5 = (MarqueTextView) findViewById(R.id.tv_scene5);
            tvScene6 = (MarqueTextView) findViewById(R.id.tv_scene6);
            tvScene7 = (MarqueTextView) findViewById(R.id.tv_scene7);
            tvScene8 = (MarqueTextView) findViewById(R.id.tv_scene8);
            mTvEditEightOne = (TextView) findViewById(R.id.tv_edit_eight_one);
            mTvEditEightTwo = (TextView) findViewById(R.id.tv_edit_eight_two);
            mTvEditEightThree = (TextView) findViewById(R.id.tv_edit_eight_three);
            mTvEditEightFour = (TextView) findViewById(R.id.tv_edit_eight_four);
            btEditSceneEightOne = (Button) findViewById(R.id.btn_editscene_eight_one);
            btEditSceneEightTwo = (Button) findViewById(R.id.btn_editscene_eight_two);
            btEditSceneEightThree = (Button) findViewById(R.id.btn_editscene_eight_three);
            btEditSceneEightFour = (Button) findViewById(R.id.btn_editscene_eight_four);

            btEditSceneEightOne.setOnClickListener(this);
            btEditSceneEightTwo.setOnClickListener(this);
            btEditSceneEightThree.setOnClickListener(this);
            btEditSceneEightFour.setOnClickListener(this);
            pieVie.setOnItemSelectListener(this);

            ckEightOne = (CheckBox) findViewById(R.id.ck_eight_one);
            ckEightTwo = (CheckBox) findViewById(R.id.ck_eight_two);
            ckEightThree = (CheckBox) findViewById(R.id.ck_eight_three);
            ckEightFour = (CheckBox) findViewById(R.id.ck_eight_four);
        }
    }

    /**
     * Finds the dimming-module views and registers this activity on each: title rows report to
     * onEditNameClick and onFoldOpenClick, function rows to onMainClick, onEdit and the long-click
     * start and end handlers.
     */
    private void initDimEightView() {
        btvOne = (ButtonTitleView) findViewById(R.id.btv_one);
        btvTwo = (ButtonTitleView) findViewById(R.id.btv_two);
        btvThree = (ButtonTitleView) findViewById(R.id.btv_three);
        btvFour = (ButtonTitleView) findViewById(R.id.btv_four);
        btvFive = (ButtonTitleView) findViewById(R.id.btv_five);
        btvSix = (ButtonTitleView) findViewById(R.id.btv_six);
        btvSeven = (ButtonTitleView) findViewById(R.id.btv_seven);
        btvEight = (ButtonTitleView) findViewById(R.id.btv_eight);
        bvOneShort = (ButtonView) findViewById(R.id.bt_ch_one_short);
        bvOneLong = (ButtonView) findViewById(R.id.bt_ch_one_long);
        bvTwoShort = (ButtonView) findViewById(R.id.bt_ch_two_short);
        bvThreeShort = (ButtonView) findViewById(R.id.bt_ch_three_short);
        bvThreeLong = (ButtonView) findViewById(R.id.bt_ch_three_long);
        bvFourShort = (ButtonView) findViewById(R.id.bt_ch_four_short);
        bvFourLong = (ButtonView) findViewById(R.id.bt_ch_four_long);
        bvFiveShort = (ButtonView) findViewById(R.id.bt_ch_five_short);
        bvSixShort = (ButtonView) findViewById(R.id.bt_ch_six_short);
        bvSevenShort = (ButtonView) findViewById(R.id.bt_ch_seven_short);
        bvEightShort = (ButtonView) findViewById(R.id.bt_ch_eight_short);
        btvOne.setClickListener(this);
        btvTwo.setClickListener(this);
        btvThree.setClickListener(this);
        btvFour.setClickListener(this);
        btvFive.setClickListener(this);
        btvSix.setClickListener(this);
        btvSeven.setClickListener(this);
        btvEight.setClickListener(this);
        bvOneShort.setClickListener(this);
        bvOneLong.setClickListener(this);
        bvTwoShort.setClickListener(this);
        bvThreeShort.setClickListener(this);
        bvThreeLong.setClickListener(this);
        bvFourShort.setClickListener(this);
        bvFourLong.setClickListener(this);
        bvFiveShort.setClickListener(this);
        bvSixShort.setClickListener(this);
        bvSevenShort.setClickListener(this);
        bvEightShort.setClickListener(this);
    }

    //通过buttonNo 获得 集合下标，找不到时返回 buttonNo 本身
    public int getCurrentNum(int buttonNo) {
        int num = buttonNo;
        for (com.ixvizo.sdk.model.Button button : buttons) {
            if (button.getButtonNo() == buttonNo) {
                num = buttons.indexOf(button);
                break;
            }
        }
        return num;
    }


    //  按钮删除场景
    private void onDeleteIfttt() {
        // Asks for confirmation, then deletes the scene of the button at editNum in the room from
        // AreaManager, passing delect_ifttt_dialog to sendCmd.
        CommonDialog dialog = new CommonDialog(this, R.string.delete_rule_dialog, R.string.ok, R.string.cancel);
        dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdCallback) throws Exception {
                        publicManager.SEND_DELETE_IFTTT(buttons.get(editNum), AreaManager.getInstance().getCurrentRoom(), cmdCallback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String msg, List<?> data) {
                        // initTitleState toggles isSet, so a delete made in set mode ends in
                        // normal mode before initButtonState repaints.
                        isFirst = true;
                        initTitleState();
                        initButtonState();
                    }

                    @Override
                    public void fail(int code, String msg, List<?> data) {
                        // Code 901 with a non-empty data list records the device and the failed
                        // entries in DeviceOperation and opens QuitFailedActivity for this button
                        // with type "deletescenedaylight"; any other failure shows a message with
                        // the code formatted into it.
                        if (code == 901 && (data != null && data.size() > 0)) {
                            DeviceOperation.setDelOrAddOrQuitDevice(publicManager.GET_CURRENT_DEVICE());
                            DeviceOperation.setDelOrQuitOrAddFailDevice(data);
                            QuitFailedActivity.SetDeleleFailButton(buttons.get(editNum));
                            Bundle bundle = new Bundle();
                            bundle.putString("typeString", "deletescenedaylight");
                            bundle.putString("nameString", "");
                            forward(QuitFailedActivity.class, bundle);
                        } else {
                            String format;
                            // Codes 910, 902, 919 and 903 each pick their own message, any other
                            // code gets tip_cmd_normal_failed, and only 919 increments count.
                            if (code == 910) {
                                format = String.format(PanelActivity.this.getString(R.string.tip_turn_on_all_select_light), code);
                            } else if (code == 902) {
                                format = String.format(PanelActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                            } else if (code == 919) {
                                count++;
                                format = String.format(PanelActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), code);
                            } else if (code == 903) {
                                format = String.format(PanelActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), code);
                            } else {
                                format = String.format(PanelActivity.this.getString(R.string.tip_cmd_normal_failed), code);
                            }
                            new CommonDialog(PanelActivity.this, format, R.string.ok).createDialog().show();

                            Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(PanelActivity.this, "isshowhint", false);
                            // The GPS prompt appears once count reaches 2 while location is off
                            // and "isshowhint" is still false; its left button opens the system
                            // location settings, its check box is saved under "isshowhint", and
                            // count restarts at 0.
                            if (!PhoneUtil.isOPenGPS() && !isShowHint && count >= 2) {
                                new CommonDialog(PanelActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                        Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(mIntent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                    @Override
                                    public void dialogHintBtnListener(String msg, DialogInterface dialog, boolean isChecked) {
                                        SharedPreferencesUtils.setParam(PanelActivity.this, "isshowhint", isChecked);
                                    }
                                }).createDialog().show();
                                count = 0;
                            }
                        }
                    }
                }, R.string.delect_ifttt_dialog);
            }
        }).createDialog().show();
    }

    //  添加组控按钮视图
    private void initGroupControlButton() {
        // Group controls exist only for the two-, four- and six-key panels; other types hide
        // fl_container. A room whose devices pass DeviceUtils.isSupportCct gets the layout with
        // warm and cool buttons, decided once here.
        if (panel instanceof PanelEuScene2Keys || panel instanceof PanelEuScene4Keys || panel instanceof PanelEuScene6Keys) {
            fl_container.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            if (DeviceUtils.isSupportCct(currentArea.REFRESH_DATA(true, (short) 0, (short) 0))) {
                inflater.inflate(R.layout.merge_scene_dim_cct, fl_container);
                findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
                findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
                final ImageView imageViewAdd = (ImageView) findViewById(R.id.add_img);
                final ImageView imageViewReduce = (ImageView) findViewById(R.id.reduce_img);
                // The touch listeners only swap the plus and minus icons and return false, so the
                // views still receive the click that reaches onClick. On ACTION_MOVE the blue icon
                // comes back once the view is no longer pressed, e.g. after the finger slides off.
                findViewById(R.id.easily_control_add_bright_btn).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                imageViewAdd.setImageResource(R.drawable.add_dim);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (v.isPressed() == false) {
                                    imageViewAdd.setImageResource(R.drawable.add_dim_blue);
                                } else {
                                    imageViewAdd.setImageResource(R.drawable.add_dim);
                                }
                                break;
                            default:
                                // For the plus icon every other action, ACTION_UP and
                                // ACTION_CANCEL included, restores the blue icon.
                                imageViewAdd.setImageResource(R.drawable.add_dim_blue);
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
                                imageViewReduce.setImageResource(R.drawable.reduce_dim);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (v.isPressed() == false) {
                                    imageViewReduce.setImageResource(R.drawable.reduce_dim_blue);
                                } else {
                                    imageViewReduce.setImageResource(R.drawable.reduce_dim);
                                }
                                break;
                            // ACTION_UP and ACTION_CANCEL restore the blue icon.
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                imageViewReduce.setImageResource(R.drawable.reduce_dim_blue);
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
            // Both merged layouts must define these four ids, since the listeners are set after
            // either inflate.
            findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
            findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
            findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
            findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
        } else {
            fl_container.setVisibility(View.GONE);
        }
    }

    /**
     * Sends group on or off to currentArea's group number; ignored in set mode, failures go to
     * cmdFailDialog.
     */
    private void allOnOrOff(final boolean isOn) {
        if (isSet) return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                publicManager.SEND_GROUP_ON_OFF(currentArea.getGpNo(), isOn, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {

            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * One brightness step up or down for the room's group. DimTask calls it on every tick, so
     * holding a row sends nothing while in set mode.
     */
    private void sendGroupDim(final boolean isUp) {
        if (isSet) return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                publicManager.SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isUp, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {

            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * One colour-temperature step for the room's group: easily_control_all_cool and channel four
     * pass true, easily_control_all_warm and channel three pass false.
     */
    private void sendGroupCct(final boolean isUp) {
        if (isSet) return;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                publicManager.SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isUp, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {

            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Sends a parameter query for the panel through a local PublicManager that shadows the field;
     * both callbacks are empty, so the result is not processed here.
     */
    private void querySmartParam(final byte[] params) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdCallback) throws Exception {
                PublicManager publicManager = new PublicManager();
                publicManager.querySmartDeviceParam(panel, params, cmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {

            }

            @Override
            public void fail(int code, String msg, List<?> data) {

            }
        }, R.string.tip_querying);
    }

    /**
     * Request code matched in onActivityResult for results from ModifyNameActivity.
     */
    private final static int REQUEST_CODE_MODIFY_NAME = 111;
    @Override
    public void onEditNameClick(int viewId) {
        // Maps the title row to slot 0 to 7, the button number; an unknown id keeps 0. The slot,
        // not the list index, is sent as "extra" so onActivityResult can match by button number,
        // while the hint is the name of the button found through getCurrentNum.
        int buttonInViewPosition=0;
        switch (viewId){
            case R.id.btv_one:
                buttonInViewPosition = 0;
                break;
            case R.id.btv_two:
                buttonInViewPosition = 1;
                break;
            case R.id.btv_three:
                buttonInViewPosition = 2;
                break;
            case R.id.btv_four:
                buttonInViewPosition = 3;
                break;
            case R.id.btv_five:
                buttonInViewPosition = 4;
                break;
            case R.id.btv_six:
                buttonInViewPosition = 5;
                break;
            case R.id.btv_seven:
                buttonInViewPosition = 6;
                break;
            case R.id.btv_eight:
                buttonInViewPosition = 7;
                break;
        }
        com.ixvizo.sdk.model.Button button = buttons.get(getCurrentNum(buttonInViewPosition));
        String name = button.getName();
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("hint",name);
        intent.putExtra("extra",buttonInViewPosition);
        startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MODIFY_NAME:
                // The name is applied only for RESULT_OK, an "extra" other than -1 and a non-empty
                // name. Every button with that number is renamed locally and through
                // REFRESH_BUTTON_NAME with a null callback; the cast assumes dimming-module
                // buttons.
                if(resultCode == Activity.RESULT_OK) {
                    int extra = data.getIntExtra("extra", -1);
                    String name = data.getStringExtra("name");
                    if(extra != -1&& TextUtils.isEmpty(name)==false){
                        for(com.ixvizo.sdk.model.Button button :buttons){
                            int buttonNo = button.getButtonNo();
                            if(buttonNo == extra){
                                button.setName(name);
                                ((ButtonMoudleEight)button).REFRESH_BUTTON_NAME(panel,name,null);
                            }
                        }
                        // Repaints so the new name shows at once instead of after the next
                        // onResume.
                        initButtonState();
                    }
                }
                break;
        }
    }

    @Override
    public void onFoldOpenClick(int viewId) {
        // Expands or collapses the function rows under a title. The first row's visibility is the
        // state: if it is not GONE the rows collapse and list_down_icon shows, otherwise they
        // expand with list_up_icon. Channels one, three and four fold two rows, the others one.
        switch (viewId) {
            case R.id.btv_one:
                if(bvOneShort.getVisibility()!=View.GONE){
                    bvOneShort.setVisibility(View.GONE);
                    bvOneLong.setVisibility(View.GONE);
                    btvOne.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvOneShort.setVisibility(View.VISIBLE);
                    bvOneLong.setVisibility(View.VISIBLE);
                    btvOne.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_two:
                if(bvTwoShort.getVisibility()!=View.GONE){
                    bvTwoShort.setVisibility(View.GONE);
                    btvTwo.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvTwoShort.setVisibility(View.VISIBLE);
                    btvTwo.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_three:
                if(bvThreeShort.getVisibility()!=View.GONE){
                    bvThreeShort.setVisibility(View.GONE);
                    bvThreeLong.setVisibility(View.GONE);
                    btvThree.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvThreeShort.setVisibility(View.VISIBLE);
                    bvThreeLong.setVisibility(View.VISIBLE);
                    btvThree.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_four:
                if(bvFourShort.getVisibility()!=View.GONE){
                    bvFourShort.setVisibility(View.GONE);
                    bvFourLong.setVisibility(View.GONE);
                    btvFour.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvFourShort.setVisibility(View.VISIBLE);
                    bvFourLong.setVisibility(View.VISIBLE);
                    btvFour.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_five:
                if(bvFiveShort.getVisibility()!=View.GONE){
                    bvFiveShort.setVisibility(View.GONE);
                    btvFive.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvFiveShort.setVisibility(View.VISIBLE);
                    btvFive.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_six:
                if(bvSixShort.getVisibility()!=View.GONE){
                    bvSixShort.setVisibility(View.GONE);
                    btvSix.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvSixShort.setVisibility(View.VISIBLE);
                    btvSix.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_seven:
                if(bvSevenShort.getVisibility()!=View.GONE){
                    bvSevenShort.setVisibility(View.GONE);
                    btvSeven.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvSevenShort.setVisibility(View.VISIBLE);
                    btvSeven.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_eight:
                if(bvEightShort.getVisibility()!=View.GONE){
                    bvEightShort.setVisibility(View.GONE);
                    btvEight.setRightImageRes(R.drawable.list_down_icon);
                }else {
                    bvEightShort.setVisibility(View.VISIBLE);
                    btvEight.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
        }
    }

    @Override
    public void onEdit(int viewId) {
        // Edit taps on rows five to eight open the scene editor for that button's list index; an
        // unknown id falls back to index 0.
        int buttonInViewPosition = 0;
        switch (viewId){
            case R.id.bt_ch_five_short:
                buttonInViewPosition = getCurrentNum(4);
                break;
            case R.id.bt_ch_six_short:
                buttonInViewPosition = getCurrentNum(5);
                break;
            case R.id.bt_ch_seven_short:
                buttonInViewPosition = getCurrentNum(6);
                break;
            case R.id.bt_ch_eight_short:
                buttonInViewPosition = getCurrentNum(7);
                break;
        }
        setEditSceneClick(buttonInViewPosition);
    }

    @Override
    public void onMainClick(int viewId) {
        // Channel one alternates all on and off, and allOn flips even when allOnOrOff returned
        // early in set mode. Rows five to eight go to setClick with a list index, which is what
        // setClick expects for this panel type. Channels three and four step colour temperature
        // down and up. Without a room the group rows do nothing.
        int buttonInViewPosition = 0;
        switch (viewId){
            case R.id.bt_ch_one_short:
                if (panel.getRoom() == null) return;
                allOnOrOff(allOn);
                allOn = !allOn;
                break;
            case R.id.bt_ch_five_short:
                buttonInViewPosition = 4;
                setClick(getCurrentNum(buttonInViewPosition));
                break;
            case R.id.bt_ch_six_short:
                buttonInViewPosition = 5;
                setClick(getCurrentNum(buttonInViewPosition));
                break;
            case R.id.bt_ch_seven_short:
                buttonInViewPosition = 6;
                setClick(getCurrentNum(buttonInViewPosition));
                break;
            case R.id.bt_ch_eight_short:
                buttonInViewPosition = 7;
                setClick(getCurrentNum(buttonInViewPosition));
                break;
            case R.id.bt_ch_four_short:
                if (panel.getRoom() == null) return;
                sendGroupCct(true);
                break;
            case R.id.bt_ch_three_short:
                if (panel.getRoom() == null) return;
                sendGroupCct(false);
                break;
        }
    }

    @Override
    public void onLongClickStart(int viewId) {
        // A long press does nothing without a room; when OPGATTAdapter's connect state is anything
        // but 1 it shows tip_cmd_gatt_connection_failed with 902 formatted in and schedules
        // nothing.
        if (panel.getRoom() == null) return;
        if(OPGATTAdapter.getInstance().getConnectState() != 1){
            String s = String.format(getString(R.string.tip_cmd_gatt_connection_failed), 902);
            new CommonDialog(this,s,R.string.ok).createDialog().show();
            return;
        }
        switch (viewId) {
            case R.id.bt_ch_one_long:
                LogUtils.d(TAG,"亮度循环开始");
                // Cancelling the previous task keeps at most one task per kind on the timer; a new
                // TimerTask is built each time because java.util.Timer rejects a task that was
                // already scheduled or cancelled.
                if (dimTask != null) {
                    dimTask.cancel();
                    dimTask = null;
                }
                // dimUp is read, then flipped, so successive presses alternate: the first runs
                // with true and leaves dimUp false, the next runs with false. Tasks are built with
                // loop false and scheduled with no delay, so the first step is sent at once and
                // then every STEP_PERIOD ms.
                dimTask = new DimTask(this, dimUp, false);
                dimUp = !dimUp;
                mTimer.schedule(dimTask, 0, STEP_PERIOD);
                break;
            case R.id.bt_ch_two_short:
                LogUtils.d(TAG,"色温循环开始");
                if (cctTask != null) {
                    cctTask.cancel();
                    cctTask = null;
                }
                cctTask = new CctTask(this, cctUp, false);
                cctUp = !cctUp;
                mTimer.schedule(cctTask, 0, STEP_PERIOD);
                break;
            // Channels three and four step in a fixed direction, down and up; all three colour
            // cases share cctTask, so starting one stops another still running.
            case R.id.bt_ch_three_long:
                LogUtils.d(TAG,"色温连续减开始");
                if (cctTask != null) {
                    cctTask.cancel();
                    cctTask = null;
                }
                cctTask = new CctTask(this, false, false);
                mTimer.schedule(cctTask, 0, STEP_PERIOD);
                break;
            case R.id.bt_ch_four_long:
                LogUtils.d(TAG,"色温连续加开始");
                if (cctTask != null) {
                    cctTask.cancel();
                    cctTask = null;
                }
                cctTask = new CctTask(this, true, false);
                mTimer.schedule(cctTask, 0, STEP_PERIOD);
                break;
        }
    }

    @Override
    public void onLongClickEnd(int viewId) {
        if (panel.getRoom() == null) return;
        // Each release cancels the task started by the same view id; bt_ch_two_short, although a
        // short row, drives the colour-temperature cycle started in onLongClickStart.
        switch (viewId) {
            case R.id.bt_ch_one_long:
                LogUtils.d(TAG,"亮度循环结束");
                if (dimTask != null) {
                    dimTask.cancel();
                    dimTask = null;
                }
                break;
            case R.id.bt_ch_two_short:
                LogUtils.d(TAG,"色温循环结束");
                if (cctTask != null) {
                    cctTask.cancel();
                    cctTask = null;
                }
                break;
            case R.id.bt_ch_three_long:
                LogUtils.d(TAG,"色温连续减结束");
                if (cctTask != null) {
                    cctTask.cancel();
                    cctTask = null;
                }
                break;
            case R.id.bt_ch_four_long:
                LogUtils.d(TAG,"色温连续加结束");
                if (cctTask != null) {
                    cctTask.cancel();
                    cctTask = null;
                }
                break;
        }
    }


    /**
     * Bounds of the step counters inside DimTask and CctTask; the counters only decide the
     * direction sent on the next tick, never a level. STEP_PERIOD is the timer period in
     * milliseconds.
     */
    private static final int MAX_DIM = 255;
    private static final int MIN_DIM = 2;
    private static final int STEP_PERIOD = 400;
    private static final int MAX_CCT = 6500;
    private static final int MIN_CCT = 2700;

    /**
     * Timer task sending one group brightness step per run. As an inner class it calls the
     * activity's sendGroupDim directly; runOnUiThread moves each send from the timer thread to the
     * UI thread.
     */
    public class DimTask extends TimerTask {

        private final PanelActivity panelActivity;
        private final boolean up;
        private final boolean loop;
        private int tempDim = MIN_DIM;
        private boolean loopUp = true;

        /**
         * up is the fixed direction used when loop is false; loop selects the bouncing mode driven
         * by tempDim.
         */
        public DimTask(PanelActivity panelActivity, boolean up, boolean loop) {
            this.panelActivity = panelActivity;
            this.up = up;
            this.loop = loop;
        }

        @Override
        public void run() {
            // In loop mode the counter bounces between the bounds in steps of 50 and the sent
            // direction follows it. From 2: 52, 102, 152, 202, 252, 302 (252 is still below 255),
            // then 252 with loopUp false, falling through 202 down to 2, where the next run turns
            // up again at 52.
            if (loop) {
                if (tempDim >= MAX_DIM) {
                    LogUtils.d(TAG,"亮度调节 temp:" + tempDim + " " + loopUp);
                    tempDim -= 50;
                    loopUp = false;
                } else if (tempDim <= MIN_DIM) {
                    LogUtils.d(TAG,"亮度调节 temp:" + tempDim + " " + loopUp);
                    tempDim += 50;
                    loopUp = true;
                } else {
                    if (loopUp) {
                        tempDim += 50;
                    } else {
                        tempDim -= 50;
                    }
                }
                // The counter changes on the timer thread; only the send moves to the UI thread,
                // where loopUp is read when the Runnable runs.
                panelActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG,"亮度调节:" + loopUp);
                        sendGroupDim(loopUp);
                    }
                });
            } else {
                // Without loop the fixed up flag is sent on every period until the task is
                // cancelled.
                panelActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendGroupDim(up);
                    }
                });
            }
        }
    }

    /**
     * Same structure as DimTask for colour temperature, sending group CCT steps through
     * sendGroupCct.
     */
    public class CctTask extends TimerTask {

        private final PanelActivity panelActivity;
        private final boolean up;
        private final boolean loop;
        private int tempCct = MIN_CCT;
        private boolean loopUp = true;

        public CctTask(PanelActivity panelActivity, boolean up, boolean loop) {
            this.panelActivity = panelActivity;
            this.up = up;
            this.loop = loop;
        }

        @Override
        public void run() {
            // In loop mode the counter walks in steps of 500. Starting at 2700 it counts as at
            // MIN_CCT and rises: 3200, 3700 and on to 6200, then 6700 since 6200 is below 6500;
            // the next run drops to 6200 with loopUp false and it falls back to 2700, where it
            // turns up again.
            if (loop) {
                if (tempCct >= MAX_CCT) {
                    tempCct -= 500;
                    loopUp = false;
                    LogUtils.d(TAG,"色温调节 temp:" + tempCct + " " + loopUp);
                } else  if (tempCct <= MIN_CCT) {
                    tempCct += 500;
                    loopUp = true;
                    LogUtils.d(TAG,"色温调节 temp:" + tempCct + " " + loopUp);
                }else{
                    if (loopUp) {
                        tempCct += 500;
                    } else {
                        tempCct -= 500;
                    }
                }

                panelActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG,"色温调节:" + loopUp);
                        sendGroupCct(loopUp);
                    }
                });
            } else {
                // Without loop the fixed up flag is sent on every period until onLongClickEnd or a
                // new long press cancels the task.
                panelActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendGroupCct(up);
                    }
                });
            }
        }
    }
}
