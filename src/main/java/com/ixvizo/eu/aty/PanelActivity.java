/*
 * Shows one wall panel's keys and lets the user fire, set up, edit, rename or delete the scene
 * bound to each key, and send group on/off, brightness and colour-temperature steps to the current
 * room. initData reads the intent extras and gets the current room and panel from PublicManager.
 * It then inflates one of five layouts, chosen by the panel's subtype: two, four or six keys, the
 * eight-channel dimming module, or the pie-shaped PanelEuScene. Taps reach onClick, onLongClick,
 * selectPosition and the ButtonView and ButtonTitleView callbacks, where getCurrentNum turns a key
 * number into a list index. setClick, setOnOffClick, setLongClick and setEditSceneClick then send
 * a key press through sendCmd, ask for an upgrade, or open a scene screen. isSet switches between
 * normal mode and set mode, isFirst and editNum choose the key that rename and delete act on, and
 * DimTask and CctTask repeat group steps on mTimer while a key is held.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.app.IxvizoEuApp;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.name.ModifyNameActivity;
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
import com.ixvizo.eu.view.ButtonTitleView;
import com.ixvizo.eu.view.ButtonView;
import com.ixvizo.eu.view.MarqueTextView;
import com.ixvizo.eu.view.PieView;
import com.ixvizo.eu.view.dialog.CommonDialog;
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
 * Suppresses the lint warning about switching on R.id values, which this class does in onClick,
 * onLongClick and every ButtonView and ButtonTitleView callback.
 */
@SuppressLint("NonConstantResourceId")
public class PanelActivity extends BaseEuActivity implements View.OnLongClickListener, PieView.OnItemSelectListener, ButtonTitleView.ClickListener, ButtonView.ClickListener {
    private static final String TAG = PanelActivity.class.getSimpleName();

    /**
     * Device being shown; every layout choice and most branches depend on its runtime subtype,
     * tested with instanceof chains whose order decides the branch for any object that matches
     * more than one test.
     */
    public Panel panel;
    /**
     * List index of the key last resolved by onClick or onLongClick; the tail of onClick reads
     * this field, so a view id that matches no case reuses the previous value.
     */
    public int num;
    /**
     * Intent extra defaulting to 0; only the value 1 makes initTitleBar add the settings icon.
     */
    private int rightImageState;
    /**
     * Intent extra defaulting to false; when false, taps routed through the tail of onClick or the
     * pie view do nothing, setLongClick does nothing, and initTitleState hides llControlSet.
     */
    private boolean canLongClick;
    /**
     * Intent extra passed on to DeviceSetActivity; the value "device_search_result" hides the
     * settings icon for every panel type except the dimming module.
     */
    private String from;
    /**
     * Container into which initLayout inflates the layout for the panel's subtype.
     */
    @Bind(R.id.fl_panel)
    FrameLayout fl_panel;
    @Bind(R.id.btn_set)
    Button btnSet;
    @Bind(R.id.btn_rename)
    Button btnRename;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    /**
     * Holds the set-mode toggle; initTitleState shows it only when canLongClick is true and at
     * least one non-command key has a scene.
     */
    @Bind(R.id.ll_control_set)
    LinearLayout llControlSet;
    /**
     * Container for the group on/off, brightness and colour-temperature strip;
     * initGroupControlButton fills it for the two-, four- and six-key panels and hides it
     * otherwise.
     */
    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * initButtonState shows this only in set mode once a key has been auto-selected, so rename and
     * delete always have an editNum to act on.
     */
    @Bind(R.id.ll_control)
    LinearLayout llControl;

    /**
     * Keys of the intent extras read in initData; a caller that omits one gets false, 0 or null.
     */
    public static final String CAN_LONG_CLICK = "canlongclick";
    //是否展示添加编辑场景的按钮
    public static final String SHOW_EDIT = "showedit";

    public static final String RIGHT_IMAGE_STATE = "rightimagestate";

    public static final String FROM = "from";
    /**
     * Key models of the panel, reloaded from panel.getButtons() in initData and onResume; a key is
     * found here by its button number through getCurrentNum, not by its position.
     */
    public List<com.ixvizo.sdk.model.Button> buttons;
    private boolean showEdit = false;

    /**
     * True in set mode, where a tap picks a scene key instead of sending a command; initTitleState
     * flips it and onResume first forces it to true.
     */
    private boolean isSet = false;
    /**
     * Supplies the current room and device and sends every command from this screen.
     */
    private PublicManager publicManager;

    /*-----------------------------2个按钮-----------------------------*/
    private MarqueTextView mtv_two_one;
    private MarqueTextView mtv_two_two;

    //设置时选中按钮
    private int editNum;
    /**
     * Stays true until initButtonState auto-checks the first key that has a scene. onResume,
     * initTitleState and a successful delete reset it, so each redraw selects again from the
     * lowest scene key.
     */
    private boolean isFirst = true;

    /*-----------------------------4个按钮-----------------------------*/
    private MarqueTextView mtv_four_one;
    private MarqueTextView mtv_four_two;
    private MarqueTextView mtv_four_three;
    private MarqueTextView mtv_four_four;
    public Button btEditSceneFourThree;
    public Button btEditSceneFourFour;
    public TextView mTvEditFourThree;
    public TextView mTvEditFourFour;
    private CheckBox ckFourThree;
    private CheckBox ckFourFour;
    /*-----------------------------6个按钮-----------------------------*/
    private MarqueTextView mtv_six_one;
    private MarqueTextView mtv_six_two;
    private MarqueTextView mtv_six_three;
    private MarqueTextView mtv_six_four;
    private MarqueTextView mtv_six_five;
    private MarqueTextView mtv_six_six;
    public Button btEditSceneSixThree;
    public Button btEditSceneSixFour;
    public Button btEditSceneSixFive;
    public Button btEditSceneSixSix;
    public TextView mTvEditSixThree;
    public TextView mTvEditSixFour;
    public TextView mTvEditSixFive;
    public TextView mTvEditSixSix;
    private CheckBox ckSixThree;
    private CheckBox ckSixFour;
    private CheckBox ckSixFive;
    private CheckBox ckSixSix;
    /*-----------------------------8个按钮-----------------------------*/
    private MarqueTextView tvScene1;
    private MarqueTextView tvScene2;
    private MarqueTextView tvScene3;
    private MarqueTextView tvScene4;
    private MarqueTextView tvScene5;
    private MarqueTextView tvScene6;
    private MarqueTextView tvScene7;
    private MarqueTextView tvScene8;

    public Button btEditSceneEightOne;
    public Button btEditSceneEightTwo;
    public Button btEditSceneEightThree;
    public Button btEditSceneEightFour;

    public TextView mTvEditEightOne;
    public TextView mTvEditEightTwo;
    public TextView mTvEditEightThree;
    public TextView mTvEditEightFour;

    private CheckBox ckEightOne;
    private CheckBox ckEightTwo;
    private CheckBox ckEightThree;
    private CheckBox ckEightFour;

    private ImageView miv_dot_four_one;
    private ImageView miv_dot_four_two;

    private ImageView miv_dot_six_one;
    private ImageView miv_dot_six_two;
    private ImageView miv_dot_six_three;
    private ImageView miv_dot_six_four;

    private ImageView miv_dot_eight_one;
    private ImageView miv_dot_eight_two;
    private ImageView miv_dot_eight_three;
    private ImageView miv_dot_eight_four;
    /*------------------------------调光8路变量信息------------*/
    private static final int REQUEST_CODE_MODIFY_NAME = 111;

    /**
     * Direction of the next tap on the dimming module's first short key; onMainClick sends this
     * value and then inverts it, so taps alternate on, off, on.
     */
    private boolean allOn = true;
    /**
     * Milliseconds between repeats of a DimTask or CctTask, so a held key sends 2.5 steps each
     * second.
     */
    private static final int STEP_PERIOD = 400;
    /**
     * These are static, so the direction of the next held cycle key survives into later instances
     * of this activity; each press of the matching key flips it.
     */
    private static boolean dimUp = true;
    private static boolean cctUp = true;
    /**
     * One background thread runs every repeating task. initData creates it and onDestroy cancels
     * it.
     */
    private Timer mTimer;
    /**
     * Keep the running task so that a new press or the release can cancel it; all three
     * colour-temperature keys share cctTask, so releasing any one of them stops whichever task is
     * running.
     */
    private DimTask dimTask;
    private CctTask cctTask;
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
    /*------------------选择操作场景的区域-----------------*/
    private Room currentArea;

    @Override
    public void initView() {
        // setContentView must come first, because ButterKnife.bind looks up each @Bind view inside
        // the inflated layout and fills the field with it.
        setContentView(R.layout.activity_panel_all);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer drops all its scheduled tasks, so no brightness or colour steps are
        // sent after the screen is destroyed; this relies on initData having created mTimer.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFirst = true;
        // isSet is forced to true because initTitleState flips it, so each resume ends in normal
        // mode with the toggle reading R.string.set. If the list is empty, both init calls are
        // skipped and isSet stays true.
        isSet = true;
        // Reads the list again from the panel on each resume instead of keeping the list loaded in
        // initData.
        buttons = panel.getButtons();
        LogUtils.d(TAG, "btn size onResume:" + buttons.size());
        if (ListUtil.isNotEmpty(buttons)) {
            initTitleState();
            initButtonState();
        }
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent; initTitleBar calls equals on this
        // value when rightImageState is 1 and the panel is not the dimming module.
        from = getIntent().getStringExtra(FROM);
        showEdit = getIntent().getBooleanExtra(SHOW_EDIT, false);
        rightImageState = getIntent().getIntExtra(RIGHT_IMAGE_STATE, 0);
        canLongClick = getIntent().getBooleanExtra(CAN_LONG_CLICK, false);


        // The current device is cast to Panel, so this screen must only open while a panel is the
        // current device.
        publicManager = new PublicManager();
        currentArea = publicManager.GET_CURRENT_ROOM();
        panel = (Panel) publicManager.GET_CURRENT_DEVICE();
        buttons = panel.getButtons();
        LogUtils.d(TAG, "btn size initData:" + buttons.size());
        // initLayout needs panel and creates the key views that initButtonState later fills;
        // initGroupControlButton needs currentArea, which was set just above.
        initLayout();
        initGroupControlButton();
        IxvizoEuApp.getInstance().setButtonList(false);
        // Created after the layouts, before any long press can schedule a DimTask or CctTask.
        mTimer = new Timer();


    }


    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fallback for a call that arrives before initData has set panel.
        if (panel == null) {
            panel = (Panel) publicManager.GET_CURRENT_DEVICE();
        }
        // The dimming module always gets the settings icon when rightImageState is 1; other panels
        // get it only when from differs from "device_search_result". Both open DeviceSetActivity
        // and pass from along.
        if (rightImageState == 1) {
            if (panel instanceof PanelDimmingModuleEight) {
                setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FROM, from);
                        PanelActivity.this.forward(DeviceSetActivity.class, bundle);
                    }
                });
            } else {
                if (!from.equals("device_search_result"))
                    setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FROM, from);
                            PanelActivity.this.forward(DeviceSetActivity.class, bundle);
                        }
                    });
            }
        }
        // The title is the device name and is set whether or not the icon was added.
        setTitle(panel.getDeviceName());
    }


    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        // Tags other than 13 and 29 are handled only by the superclass.
        switch (tag) {
            case 13:
                // Tag 13 closes the screen.
                finish();
                break;
            case 29:
                // Tag 29 carries a new input type under "inputset". The cast means this tag must
                // only arrive while the dimming module is shown, and updateBleListItem writes the
                // changed object back through DeviceManager.
                int inputSet = b.getInt("inputset");

                PanelDimmingModuleEight panelDimmingModuleEight = (PanelDimmingModuleEight) panel;
                panelDimmingModuleEight.setInputType(inputSet);
                //更新数据库对象
                DeviceManager.getInstance().updateBleListItem(panelDimmingModuleEight);

                break;
        }
    }

    /**
     * 八键面板外圈按键点击
     *
     * @param num 点击位置
     */
    private void setEightOutClick(int num) {
        // Outer keys act only in normal mode; in set mode the tap is ignored.
        if (!isSet) {
            if (publicManager.IS_DEVICE_VERSION_LATEST(panel)) {
                if (panel instanceof PanelEuScene) {
                    // For a PanelEuScene the key number is first remapped by
                    // adjustButtonClickEventNum, and getCurrentNum then resolves the result to a
                    // list index.
                    num = ((PanelEuScene) panel).adjustButtonClickEventNum(num);
                }
                final com.ixvizo.sdk.model.Button button = buttons.get(getCurrentNum(num));
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        publicManager.SEND_PANEL_BUTTON_CLICK(button, callback);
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
            } else {
                // The left button of the upgrade dialog opens UpgradeListActivity; the other
                // button closes the dialog.
                new CommonDialog(PanelActivity.this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                        PanelActivity.this.forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
            }
        }
    }

    /**
     * //设置面板按键点击事件
     *
     * @param num 点击位置
     */
    public void setClick(final int num) {
        // Outcome by case. Scene set and normal mode: send the key press, or ask for an upgrade if
        // the firmware is old. Scene set and set mode: mark the dimming-module key as selected. No
        // scene and normal mode: offer to create one. No scene and set mode: nothing happens.
        final com.ixvizo.sdk.model.Button button = buttons.get(num);
        // Both checks are taken once, before any branch, and the final locals are captured by the
        // dialog and command callbacks below.
        final boolean hasScene = publicManager.IS_BUTTON_HAS_SETED(button);
        final boolean isLatest = publicManager.IS_DEVICE_VERSION_LATEST(panel);
        if (hasScene) {
            if (!isSet) {
                if (isLatest) {
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            // Success is silent; a failure shows the shared dialog for its code.
                            publicManager.SEND_PANEL_BUTTON_CLICK(button, callback);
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
                } else {
                    new CommonDialog(PanelActivity.this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            PanelActivity.this.forward(UpgradeListActivity.class);
                        }
                    }).createDialog().show();
                }
            } else {
                // Set mode, dimming module only. The key becomes editNum and only the ButtonView
                // with the same button number is checked; for example, button number 5 checks
                // bvSixShort and clears the other three. Set-mode selection for the other panels
                // is done by the callers.
                if (panel instanceof PanelDimmingModuleEight) {
                    int btNo = button.getButtonNo();
                    editNum = num;
                    bvFiveShort.setChecked(btNo == 4);
                    bvSixShort.setChecked(btNo == 5);
                    bvSevenShort.setChecked(btNo == 6);
                    bvEightShort.setChecked(btNo == 7);
                }

            }
        } else {
            // A key with no scene in set mode falls through without any effect.
            if (!isSet) {
                if (isLatest) {
                    // While the installer has a manager, scene creation is refused with a tip
                    // dialog.
                    if (publicManager.IS_INSTALLER_HAS_MANAGER()) {
                        new CommonDialog(PanelActivity.this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                    } else {
                        // After confirmation, SET_SCENE is called on the key before
                        // SetButtonActivity opens.
                        new CommonDialog(this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        button.SET_SCENE();
                                        PanelActivity.this.forward(SetButtonActivity.class);
                                    }
                                }).createDialog().show();
                    }
                } else {
                    new CommonDialog(PanelActivity.this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            PanelActivity.this.forward(UpgradeListActivity.class);
                        }
                    }).createDialog().show();
                }
            }

        }
    }

    //设置开关按钮
    public void setOnOffClick(final int num) {
        // Used for command keys. Like the other key actions, it does nothing in set mode.
        if (!isSet) {
            //判断设备版本
            if (publicManager.IS_DEVICE_VERSION_LATEST(panel)) {
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        // buttons and num are read when the action runs rather than when the click
                        // arrives.
                        publicManager.SEND_PANEL_BUTTON_CLICK(buttons.get(num), callback);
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
            } else {
                new CommonDialog(PanelActivity.this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                        PanelActivity.this.forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
            }
        }

    }

    //设置长按按钮
    public void setLongClick(int num) {
        // Reached from onLongClick and from the pie view's long presses on the inner keys.
        com.ixvizo.sdk.model.Button button = buttons.get(num);

        boolean hasManager = publicManager.IS_INSTALLER_HAS_MANAGER();
        boolean hasScene = publicManager.IS_BUTTON_HAS_SETED(button);

        // Nothing happens unless canLongClick is true and the screen is in normal mode.
        if (canLongClick) {
            // Whether the key has a scene does not change the result. Each branch shows the
            // manager tip, or calls SET_SCENE and opens SetButtonActivity.
            if (hasScene) {
                if (!isSet) {
                    if (hasManager) {
                        new CommonDialog(PanelActivity.this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                    } else {
                        button.SET_SCENE();
                        PanelActivity.this.forward(SetButtonActivity.class);
                    }
                }
            } else {
                if (!isSet) {
                    if (hasManager) {
                        new CommonDialog(PanelActivity.this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                    } else {
                        button.SET_SCENE();
                        PanelActivity.this.forward(SetButtonActivity.class);
                    }
                }
            }
        }
    }

    public void setEditSceneClick(final int num) {
        final com.ixvizo.sdk.model.Button button = buttons.get(num);
        // An old firmware version leads only to the upgrade dialog; the editor opens only for a
        // key that already has a scene and while no manager exists.
        if (publicManager.IS_DEVICE_VERSION_LATEST(panel)) {
            if (publicManager.IS_BUTTON_HAS_SETED(button)) {
                if (publicManager.IS_INSTALLER_HAS_MANAGER()) {
                    new CommonDialog(PanelActivity.this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
                } else {
                    // The key press is sent first, and the editor is prepared only in the success
                    // callback; a failure shows the command failure dialog.
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            publicManager.SEND_PANEL_BUTTON_CLICK(button, callback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int successCode, String content, List<?> objects) {
                            List<BaseControlDevice> actionDevices = new ArrayList<>();
                            // Each device of the room is cloned, so later filtering and
                            // switch-state changes touch the copies. A device whose clone fails is
                            // logged and left out.
                            List<BaseControlDevice> roomDevices = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                            for (int i = 0; i < roomDevices.size(); i++) {
                                try {
                                    BaseControlDevice device = (BaseControlDevice) roomDevices.get(i).clone();
                                    actionDevices.add(device);
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                            //  控制的设备中过滤传感器，开关类型必须为默认
                            for (int i = 0; i < actionDevices.size(); i++) {
                                // Sensors and panels are removed, and each remaining device gets
                                // switch state 1. The i-- after a removal makes the next pass look
                                // at the element that moved into slot i. For example, [lamp,
                                // sensor, panel, lamp2] keeps lamp and lamp2.
                                if (actionDevices.get(i) instanceof Sensor || actionDevices.get(i) instanceof Panel) {
                                    actionDevices.remove(i);
                                    i--;
                                } else
                                    actionDevices.get(i).setSwitchState(1);
                            }

                            //  过滤之后，判断本房间中是否有传感器
                            List<BaseControlDevice> sensorList = DaylightUtil.obtainCanMotionSensor();
                            sensorList = ListUtil.sortListBySkuAndName(sensorList);

                            // These two calls fill the key's current triggers, actions and devices
                            // into PublicManager from the lists built above, so
                            // CustomSceneActivity opened with IS_EDIT true starts from them.
                            publicManager.getButtonTriggerActionIfttts(button, actionDevices, sensorList);
                            publicManager.getButtonEditDevices(button, actionDevices);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(CustomSceneActivity.IS_EDIT, true);
                            forward(CustomSceneActivity.class, bundle);
                        }

                        @Override
                        public void fail(int failCode, String content, List<?> objects) {
                            cmdFailDialog(failCode);
                        }
                    });
                }


            } else {
                //设置场景
                new CommonDialog(PanelActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                        button.SET_SCENE();
                        PanelActivity.this.forward(SetButtonActivity.class);
                    }
                }).createDialog().show();
            }
        } else {
            new CommonDialog(PanelActivity.this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                    PanelActivity.this.forward(UpgradeListActivity.class);
                }
            }).createDialog().show();

        }
    }


    /**
     * 处理面板操作点击事件
     *
     * @param v 点击按钮
     */
    @Override
    public void onClick(View v) {
        // Cases that return handle the view completely. Cases that break only set num, and the
        // tail below then sends or sets up that key.
        switch (v.getId()) {
            case R.id.btn_delete:
                onDeleteIfttt();
                return;
            /*-----------------------------切换设置模式-------------------------*/
            case R.id.btn_set:
                // The set toggle flips the mode first, then redraws the keys for the new mode.
                initTitleState();
                initButtonState();
                return;
            case R.id.btn_rename:
                // Opens NamedButtonActivity in rename mode for the key in editNum.
                Bundle bundle = new Bundle();
                bundle.putBoolean(NamedButtonActivity.IS_EDIT, true);
                bundle.putBoolean(NamedButtonActivity.IS_RENAME, true);
                bundle.putInt(NamedButtonActivity.EDIT_NUM, editNum);
                forward(NamedButtonActivity.class, bundle);
                return;
            /*--------------------------------组控制------------------------*/
            case R.id.easily_control_all_off_btn:
                // The group commands below are sent only in normal mode; the check is inside each
                // helper.
                allOnOrOff(false);
                return;

            case R.id.easily_control_all_on_btn:
                allOnOrOff(true);
                return;
            case R.id.easily_control_reduce_bright_btn:
                sendGroupDim(false);
                return;
            case R.id.easily_control_add_bright_btn:
                sendGroupDim(true);
                return;
            case R.id.easily_control_all_warm:
                sendGroupCct(false);
                return;
            case R.id.easily_control_all_cool:
                sendGroupCct(true);
                return;

        /*--------------------------------按键设置场景-----------------------------*/

            case R.id.btn_editscene_eight_one:
                // The four edit buttons of the pie panel map to inner key numbers 0 to 3.
                setEditSceneClick(getCurrentNum(0));
                return;
            case R.id.btn_editscene_eight_two:
                setEditSceneClick(getCurrentNum(1));
                return;
            case R.id.btn_editscene_eight_four:
                setEditSceneClick(getCurrentNum(3));
                return;
            case R.id.btn_editscene_eight_three:
                setEditSceneClick(getCurrentNum(2));
                return;

            /*-----------------------------点击面板按钮-------------------------*/
            case R.id.rl_four_one:
                // Keys without a scene slot only record their index here.
                num = getCurrentNum(0);
                break;
            case R.id.rl_four_two:
                num = getCurrentNum(1);
                break;

            case R.id.rl_four_three:
                num = getCurrentNum(2);
                // In set mode a scene key becomes editNum, and only its checkbox is checked. A key
                // without a scene leaves the current selection unchanged, and the tail still runs.
                boolean hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(num));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(2);
                        ckFourThree.setChecked(true);
                        ckFourFour.setChecked(false);
                    }
                }
                break;
            case R.id.btn_editscene_four_three:
                num = getCurrentNum(2);
                setEditSceneClick(num);
                return;
            case R.id.rl_four_four:
                num = getCurrentNum(3);
                hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(num));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(3);
                        ckFourThree.setChecked(false);
                        ckFourFour.setChecked(true);
                    }
                }
                break;
            case R.id.btn_editscene_four_four:
                num = getCurrentNum(3);
                setEditSceneClick(num);
                return;
            case R.id.rl_six_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_six_two:
                num = getCurrentNum(1);
                break;

            case R.id.rl_six_three:
                num = getCurrentNum(2);
                hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(num));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(2);
                        ckSixThree.setChecked(true);
                        ckSixFour.setChecked(false);
                        ckSixFive.setChecked(false);
                        ckSixSix.setChecked(false);
                    }
                }
                break;
            case R.id.btn_editscene_six_three:
                num = getCurrentNum(2);
                setEditSceneClick(num);
                return;
            case R.id.rl_six_four:
                num = getCurrentNum(3);
                hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(num));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(3);
                        ckSixThree.setChecked(false);
                        ckSixFour.setChecked(true);
                        ckSixFive.setChecked(false);
                        ckSixSix.setChecked(false);
                    }
                }
                break;
            case R.id.btn_editscene_six_four:
                num = getCurrentNum(3);
                setEditSceneClick(num);
                return;
            case R.id.rl_six_five:
                num = getCurrentNum(4);
                hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(num));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(4);
                        ckSixThree.setChecked(false);
                        ckSixFour.setChecked(false);
                        ckSixFive.setChecked(true);
                        ckSixSix.setChecked(false);
                    }
                }
                break;
            case R.id.btn_editscene_six_five:
                num = getCurrentNum(4);
                setEditSceneClick(num);
                return;
            case R.id.rl_six_six:
                num = getCurrentNum(5);
                hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(num));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(5);
                        ckSixThree.setChecked(false);
                        ckSixFour.setChecked(false);
                        ckSixFive.setChecked(false);
                        ckSixSix.setChecked(true);
                    }
                }
                break;
            case R.id.btn_editscene_six_six:
                num = getCurrentNum(5);
                setEditSceneClick(num);
                return;
            case R.id.rl_two_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_two_two:
                num = getCurrentNum(1);
                break;
        }

        // Command keys go to setOnOffClick and scene keys to setClick; each returns early in set
        // mode, except the dimming-module selection inside setClick.
        if (canLongClick) {
            if (buttons.get(num).isCommand()) {
                setOnOffClick(num);
            } else {
                setClick(num);
            }
        }

    }

    private void initTitleState() {
        // Resetting isFirst lets the next initButtonState select again from the lowest scene key.
        isFirst = true;
        // The toggle shows the action it will perform: "finish" while in set mode and "set" while
        // in normal mode.
        if (isSet) {
            btnSet.setText(R.string.set);
            isSet = false;
        } else {
            btnSet.setText(R.string.finish);
            isSet = true;
        }

        if (canLongClick) {
            //过滤命令按键后判断是否有已设置场景的按键
            List<com.ixvizo.sdk.model.Button> tempButtons = new ArrayList<>();
            // Command keys never count toward showing the set-mode toggle, even if
            // hasOneSceneSeted would accept them.
            for (com.ixvizo.sdk.model.Button button : buttons) {
                if (!button.isCommand()) {
                    tempButtons.add(button);
                }
            }
            llControlSet.setVisibility(DeviceUtils.hasOneSceneSeted(tempButtons) ? View.VISIBLE : View.GONE);
        } else {
            llControlSet.setVisibility(View.GONE);
        }

    }

    /**
     * 面板设置长按事件
     *
     * @param v 点击按钮
     * @return true
     */
    @Override
    public boolean onLongClick(View v) {
        // Only keys with a scene slot have a case. The two-key panel's keys and the first two keys
        // of the four- and six-key panels fall through, and because true is returned, Android
        // treats the long press as consumed and no click follows it.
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
        return true;
    }

    /**
     * @param position
     * @param pieView
     * @param isView      点击部位是屏幕还是数字位置，true 代表点击屏幕，false代表点击数字位置
     * @param isLongClick 代表长按数字位置（包括点击屏幕长按数字位置）
     */
    @Override
    public void selectPosition(int position, PieView pieView, boolean isView, boolean isLongClick) {
        // Local num shadows the field, so the pie view never changes the index used by the tail of
        // onClick.
        int num = 0;
        // The remainder picks one of four inner keys. A short tap on the screen gives 0 to 3, a
        // short tap on the number gives 4 to 7, a long press on the screen gives 8 to 11, and a
        // long press on the number gives 12 to 15. For example, position 2 with a long press on
        // the number gives (2+1)%4 = 3 and then 15. A remainder outside 0 to 3, possible only for
        // a position below -1, leaves num at 0.
        switch ((position + 1) % 4) {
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
        }
        if (canLongClick) {
            if (num < 4) {
                // In set mode a tapped inner key with a scene becomes editNum and only its
                // checkbox is checked; setClick still runs afterwards.
                boolean hasCurrentScene = publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(num)));
                if (hasCurrentScene) {
                    if (isSet) {
                        editNum = getCurrentNum(num);
                        ckEightOne.setChecked(num == 0);
                        ckEightTwo.setChecked(num == 1);
                        ckEightThree.setChecked(num == 2);
                        ckEightFour.setChecked(num == 3);
                    }
                }
                setClick(getCurrentNum(num));
            } else if (num < 8) {
                // Outer positions 4 to 7 are sent as key numbers; setEightOutClick remaps and
                // resolves them itself.
                setEightOutClick(num);
            } else if (num < 12) {
                // Long presses on the screen, 8 to 11, start scene setup for inner keys 0 to 3.
                // Long presses on the numbers, 12 to 15, match no branch and do nothing.
                setLongClick(getCurrentNum(num - 8));
            }

            LogUtils.d("Jas", "========num: " + num + "     ====isView " + isView + "   =====isLongClick: " + isLongClick);

        }
    }

    /**
     * 更新按键面板文字显示
     */
    public void initButtonState() {
        // The two-key panel has no scene slots, so only the names are drawn and isFirst stays
        // true, which keeps llControl hidden.
        if (panel instanceof PanelEuScene2Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button button : buttons) {
                    int num = button.getButtonNo();
                    if (num == 0) {
                        mtv_two_one.setText(button.getName());
                    } else if (num == 1) {
                        mtv_two_two.setText(button.getName());
                    }
                }
            }

        } else if (panel instanceof PanelEuScene4Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                // Each name goes to the view that matches its button number, so the order of the
                // list does not matter.
                for (com.ixvizo.sdk.model.Button button : buttons) {
                    int num = button.getButtonNo();
                    if (num == 0) {
                        mtv_four_one.setText(button.getName());
                    } else if (num == 1) {
                        mtv_four_two.setText(button.getName());
                    } else if (num == 2) {
                        mtv_four_three.setText(button.getName());
                    } else if (num == 3) {
                        mtv_four_four.setText(button.getName());
                    }
                }

            }
            // Keys 2 and 3 are the scene keys of the four-key panel, shown by the first and second
            // dot. Example in set mode with only key 3 holding a scene: key 2 shows a grey dot and
            // an unchecked box, key 3 shows a blue dot and is checked, and editNum becomes key 3's
            // index.
            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(2)))) {
                miv_dot_four_one.setImageResource(R.drawable.circle_s_blue);
                if (isSet) {
                    btEditSceneFourThree.setVisibility(View.GONE);
                    ckFourThree.setVisibility(View.VISIBLE);
                    // Only the first scene key met while isFirst is true is checked and stored in
                    // editNum; later scene keys are unchecked.
                    if (isFirst) {
                        ckFourThree.setChecked(true);
                        editNum = getCurrentNum(2);
                        isFirst = false;
                    } else {
                        ckFourThree.setChecked(false);
                    }
                } else {
                    // In normal mode the edit button appears only when the SHOW_EDIT extra was
                    // true.
                    btEditSceneFourThree.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                    ckFourThree.setVisibility(View.GONE);
                }
            } else {
                // A key without a scene never shows an edit button; its checkbox is visible in set
                // mode but always unchecked.
                miv_dot_four_one.setImageResource(R.drawable.circle_s_grey);
                btEditSceneFourThree.setVisibility(View.GONE);
                ckFourThree.setVisibility(isSet ? View.VISIBLE : View.GONE);
                ckFourThree.setChecked(false);
            }


            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(3)))) {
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
                for (com.ixvizo.sdk.model.Button button : buttons) {
                    int num = button.getButtonNo();
                    if (num == 0) {
                        mtv_six_one.setText(button.getName());
                    } else if (num == 1) {
                        mtv_six_two.setText(button.getName());
                    } else if (num == 2) {
                        mtv_six_three.setText(button.getName());
                    } else if (num == 3) {
                        mtv_six_four.setText(button.getName());
                    } else if (num == 4) {
                        mtv_six_five.setText(button.getName());
                    } else if (num == 5) {
                        mtv_six_six.setText(button.getName());
                    }
                }

            }
            // The six-key panel follows the same rules for keys 2 to 5, checked from key 2 upward,
            // so the lowest scene key wins the first selection.
            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(2)))) {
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


            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(3)))) {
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


            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(4)))) {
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


            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(5)))) {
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
            // On the dimming module, keys 0 to 3 always show fixed function labels, while keys 4
            // to 7 show a scene with a dot and a selection box.
            int p;
            LogUtils.d(TAG, "btn size panel dim eight:" + buttons.size());
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button button : buttons) {
                    int num = button.getButtonNo();
                    switch (num) {
                        case 0:
                            btvOne.setChName(button.getName());
                            bvOneShort.setBtFun(getString(R.string.open_or_close));
                            bvOneLong.setBtFun(getString(R.string.continuous_dim_add_sub));
                            break;
                        case 1:
                            btvTwo.setChName(button.getName());
                            bvTwoShort.setBtFun(getString(R.string.continuous_cct_add_sub));
                            break;
                        case 2:
                            btvThree.setChName(button.getName());
                            bvThreeShort.setBtFun(getString(R.string.cct_step_sub));
                            bvThreeLong.setBtFun(getString(R.string.continuous_cct_sub));
                            break;
                        case 3:
                            btvFour.setChName(button.getName());
                            bvFourShort.setBtFun(getString(R.string.cct_step_add));
                            bvFourLong.setBtFun(getString(R.string.continuous_cct_add));
                            break;
                        case 4:
                            btvFive.setChName(button.getName());
                            break;
                        case 5:
                            btvSix.setChName(button.getName());
                            break;
                        case 6:
                            btvSeven.setChName(button.getName());
                            break;
                        case 7:
                            btvEight.setChName(button.getName());
                            break;
                    }
                }
            }
            // getCurrentNum returns the key number itself when no key has that number, so each
            // scene key is drawn only if the result is a valid index.
            p = getCurrentNum(4);
            if (p < buttons.size()) {
                com.ixvizo.sdk.model.Button btnTemp = buttons.get(p);
                if (publicManager.IS_BUTTON_HAS_SETED(btnTemp)) {
                    bvFiveShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    // A ButtonMoudleEight with a non-empty scene name shows that scene name; any
                    // other key shows its own name.
                    if (btnTemp instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnTemp).getSceneName())) {
                        bvFiveShort.setBtFun(((ButtonMoudleEight) btnTemp).getSceneName());
                    } else {
                        bvFiveShort.setBtFun(btnTemp.getName());
                    }

                    // In set mode the view leaves scene mode and shows its check box, and the
                    // first scene key checked becomes editNum. In normal mode the box is hidden
                    // and scene mode is restored.
                    if (isSet) {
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
                    // A key without a scene shows an empty label and a grey dot.
                    bvFiveShort.setBtFun("");
                    bvFiveShort.setDotBackgroundResource(R.drawable.circle_s_grey);
                    bvFiveShort.noSceneMode();
                }
            }

            p = getCurrentNum(5);
            if (p < buttons.size()) {
                com.ixvizo.sdk.model.Button btnTemp = buttons.get(getCurrentNum(5));
                if (publicManager.IS_BUTTON_HAS_SETED(btnTemp)) {
                    bvSixShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    if (btnTemp instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnTemp).getSceneName())) {
                        bvSixShort.setBtFun(((ButtonMoudleEight) btnTemp).getSceneName());
                    } else {
                        bvSixShort.setBtFun(btnTemp.getName());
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

            p = getCurrentNum(6);
            if (p < buttons.size()) {
                com.ixvizo.sdk.model.Button btnTemp = buttons.get(getCurrentNum(6));
                if (publicManager.IS_BUTTON_HAS_SETED(btnTemp)) {
                    bvSevenShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    if (btnTemp instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnTemp).getSceneName())) {
                        bvSevenShort.setBtFun(((ButtonMoudleEight) btnTemp).getSceneName());
                    } else {
                        bvSevenShort.setBtFun(btnTemp.getName());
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

            p = getCurrentNum(7);
            if (p < buttons.size()) {
                com.ixvizo.sdk.model.Button btnTemp = buttons.get(getCurrentNum(7));
                if (publicManager.IS_BUTTON_HAS_SETED(btnTemp)) {
                    bvEightShort.setDotBackgroundResource(R.drawable.circle_s_blue);
                    if (btnTemp instanceof ButtonMoudleEight && !TextUtils.isEmpty(((ButtonMoudleEight) btnTemp).getSceneName())) {
                        bvEightShort.setBtFun(((ButtonMoudleEight) btnTemp).getSceneName());
                    } else {
                        bvEightShort.setBtFun(btnTemp.getName());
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
            // The pie panel draws names for all eight key numbers but has scene slots only on
            // inner keys 0 to 3.
            if (ListUtil.isNotEmpty(buttons)) {
                for (com.ixvizo.sdk.model.Button button : buttons) {
                    int num = button.getButtonNo();
                    if (num == 0) {
                        tvScene1.setText(button.getName());
                    } else if (num == 1) {
                        tvScene2.setText(button.getName());
                    } else if (num == 2) {
                        tvScene3.setText(button.getName());
                    } else if (num == 3) {
                        tvScene4.setText(button.getName());
                    } else if (num == 4) {
                        tvScene5.setText(button.getName());
                    } else if (num == 5) {
                        tvScene6.setText(button.getName());
                    } else if (num == 6) {
                        tvScene7.setText(button.getName());
                    } else if (num == 7) {
                        tvScene8.setText(button.getName());
                    }
                }

            }
            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(0)))) {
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

                // For an inner key without a scene, the label drawn above is replaced by the key's
                // default name.
                tvScene1.setText(buttons.get(getCurrentNum(0)).getDefaultName());
            }

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(1)))) {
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


            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(2)))) {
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

            if (publicManager.IS_BUTTON_HAS_SETED(buttons.get(getCurrentNum(3)))) {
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
        // llControl is shown only when set mode has actually selected a key; in normal mode, or
        // when no key holds a scene, it stays hidden.
        llControl.setVisibility((isSet && !isFirst) ? View.VISIBLE : View.GONE);

    }


    /**
     * 设置面板专用视图
     */
    public void initLayout() {
        // The three toggle-area buttons are wired in code even though ButterKnife also binds them.
        findViewById(R.id.btn_set).setOnClickListener(this);
        findViewById(R.id.btn_rename).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (panel instanceof PanelEuScene2Keys) {
            // Inflating with fl_panel as the root attaches the layout to it, so the findViewById
            // calls below can find the new views.
            inflater.inflate(R.layout.panel_two, fl_panel);
            findViewById(R.id.rl_two_one).setOnClickListener(this);
            findViewById(R.id.rl_two_two).setOnClickListener(this);
            // The two-key views get this long-click listener, but onLongClick has no case for
            // them.
            findViewById(R.id.rl_two_one).setOnLongClickListener(this);
            findViewById(R.id.rl_two_two).setOnLongClickListener(this);

            mtv_two_one = (MarqueTextView) findViewById(R.id.tv_two_one);
            mtv_two_two = (MarqueTextView) findViewById(R.id.tv_two_two);
        } else if (panel instanceof PanelEuScene4Keys) {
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

            // Only the scene keys 2 and 3 have edit buttons, dots and checkboxes; initButtonState
            // relies on these fields being set for a four-key panel.
            btEditSceneFourThree = (Button) findViewById(R.id.btn_editscene_four_three);
            btEditSceneFourFour = (Button) findViewById(R.id.btn_editscene_four_four);

            btEditSceneFourThree.setOnClickListener(this);
            btEditSceneFourFour.setOnClickListener(this);

            ckFourThree = (CheckBox) findViewById(R.id.ck_four_three);
            ckFourFour = (CheckBox) findViewById(R.id.ck_four_four);

        } else if (panel instanceof PanelEuScene6Keys) {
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
        } else if (panel instanceof PanelDimmingModuleEight) {
            // The padding of fl_panel is cleared before the dimming layout is added.
            fl_panel.setPadding(0, 0, 0, 0);
            inflater.inflate(R.layout.panel_eight_dim, fl_panel);
            initDimEightView();
        } else if (panel instanceof PanelEuScene) {
            inflater.inflate(R.layout.panel_eight, fl_panel);
            PieView pv = (PieView) findViewById(R.id.pickview);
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

            // The pie view reports taps and long presses through selectPosition instead of
            // onClick.
            pv.setOnItemSelectListener(this);

            ckEightOne = (CheckBox) findViewById(R.id.ck_eight_one);
            ckEightTwo = (CheckBox) findViewById(R.id.ck_eight_two);
            ckEightThree = (CheckBox) findViewById(R.id.ck_eight_three);
            ckEightFour = (CheckBox) findViewById(R.id.ck_eight_four);
        }
    }

    private void initDimEightView() {
        // Caches the eight channel headers and the eleven function rows; channels 1, 2, 4 and 5
        // have no long row.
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

        // Every header and row reports to this activity: headers through onEditNameClick and
        // onFoldOpenClick, rows through onMainClick, onEdit and onLongClickStart or
        // onLongClickEnd.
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

    /**
     * 获取实际位置
     *
     * @param p 按键编号
     * @return 该编号按键在列表中的位置，找不到时返回原值
     */
    public int getCurrentNum(int p) {

        // Returns the index of the first key whose button number equals p, or p unchanged when
        // none does. Example: for keys listed as numbers [2, 0, 1, 3], getCurrentNum(0) returns 1.
        // Callers that then index buttons need p to exist as a key number or to be a valid index.
        for (com.ixvizo.sdk.model.Button button : buttons) {
            int num = button.getButtonNo();
            if (num == p) {
                p = buttons.indexOf(button);
                break;
            }
        }
        return p;
    }

    /**
     * 删除联动
     */
    private void onDeleteIfttt() {
        // Nothing is sent until the user confirms in the dialog.
        new CommonDialog(PanelActivity.this, R.string.delete_rule_dialog, R.string.ok, R.string
                .cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        // Deletes the scene of the key in editNum for the room given by
                        // AreaManager, with R.string.delect_ifttt_dialog as sendCmd's extra
                        // argument.
                        publicManager.SEND_DELETE_IFTTT(buttons.get(editNum), AreaManager.getInstance().getCurrentRoom(), callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int successCode, String content, List<?> objects) {
                        // After a successful delete, isFirst is reset and initTitleState flips
                        // isSet, so a delete started in set mode returns the screen to normal mode
                        // and redraws it.
                        isFirst = true;
                        initTitleState();
                        initButtonState();
                    }

                    @Override
                    public void fail(int failCode, String content, List<?> objects) {
                            /*转到QuitFailedActivity*/
                        if (failCode == 901 && objects != null && objects.size() > 0) {
                            // Code 901 with a non-empty list of failed objects hands the device,
                            // the failed objects and the key to QuitFailedActivity, which opens
                            // with typeString "deletescenedaylight".
                            DeviceOperation.setDelOrAddOrQuitDevice(publicManager.GET_CURRENT_DEVICE());
                            DeviceOperation.setDelOrQuitOrAddFailDevice(objects);
                            QuitFailedActivity.SetDeleleFailButton(buttons.get(editNum));

                            Bundle bundle = new Bundle();
                            bundle.putString("typeString", "deletescenedaylight");
                            bundle.putString("nameString", "");
                            forward(QuitFailedActivity.class, bundle);
                        } else {

                            // Other codes map to messages: 910 asks to turn on all selected
                            // lights, 902 and 919 report no available BLE devices, and 903 reports
                            // a GATT connection failure. Every other code uses the generic
                            // message, and each message is formatted with the code.
                            String dialogDesc;
                            if (failCode == 910) {
                                dialogDesc = String.format(getString(R.string.tip_turn_on_all_select_light), failCode);
                            } else if (failCode == 902) {
                                dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                            } else if (failCode == 919) {
                                // Within this method count grows only on code 919, so it counts
                                // those failures for the location hint below.
                                count++;
                                dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                            } else if (failCode == 903) {
                                dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                            } else {
                                dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                            }

                            new CommonDialog(PanelActivity.this, dialogDesc, R.string.ok).createDialog().show();

                            // "isshowhint" holds the user's "no more hints" choice, so true means
                            // the dialog below is suppressed.
                            Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(PanelActivity.this, "isshowhint", false);
                            // The location-settings hint appears only when GPS is off, the user
                            // has not opted out, and count has reached 2; showing it resets count
                            // to 0.
                            if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                                new CommonDialog(PanelActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                        setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                            @Override
                                            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                PanelActivity.this.startActivity(intent);
                                            }
                                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                    @Override
                                    public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                                        // The hint checkbox's state is saved under "isshowhint"
                                        // each time it reports a change.
                                        SharedPreferencesUtils.setParam(PanelActivity.this, "isshowhint", ischeck);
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

    /**
     * 组控制
     */
    private void initGroupControlButton() {
        // Only the two-, four- and six-key panels get the group strip.
        if ((panel instanceof PanelEuScene2Keys) || (panel instanceof PanelEuScene4Keys) || (panel instanceof PanelEuScene6Keys)) {
            fl_container.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // The devices of the room decide whether the layout with the warm and cool buttons is
            // inflated.
            List<BaseControlDevice> devices = currentArea.REFRESH_DATA(true, (short) 0, (short) 0);
            // The warm and cool buttons and the two press images exist only in the
            // colour-temperature layout, so they are wired only in this branch.
            if (DeviceUtils.isSupportCct(devices)) {
                inflater.inflate(R.layout.merge_scene_dim_cct, fl_container);
                findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
                findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
                final ImageView addImg = (ImageView) findViewById(R.id.add_img);
                final ImageView reduceImg = (ImageView) findViewById(R.id.reduce_img);
                // Swaps the plus image: the press image on ACTION_DOWN, a choice based on
                // isPressed during a move, and the resting image for any other action, including
                // ACTION_UP and ACTION_CANCEL.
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
                        // Returning false leaves the touch unconsumed, so the click listener set
                        // below still fires and sends the step.
                        return false;
                    }
                });
                // The minus button gets the same image swap, but here only ACTION_UP and
                // ACTION_CANCEL restore the resting image, so other actions leave the image
                // unchanged.
                findViewById(R.id.easily_control_reduce_bright_btn).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                reduceImg.setImageResource(R.drawable.reduce_dim);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                reduceImg.setImageResource(R.drawable.reduce_dim_blue);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (!v.isPressed()) {
                                    reduceImg.setImageResource(R.drawable.reduce_dim_blue);
                                } else {
                                    reduceImg.setImageResource(R.drawable.reduce_dim);
                                }
                                break;
                        }
                        return false;
                    }
                });

            } else {
                inflater.inflate(R.layout.merge_easily_control_scence, fl_container);
            }
            // These four ids are looked up after either layout is inflated, so both layouts must
            // contain them.
            findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
            findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
            findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
            findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
        } else {
            fl_container.setVisibility(View.GONE);
        }
    }


    private void allOnOrOff(final boolean isOn) {
        // Group commands are skipped in set mode; the repeating tasks call these helpers, so they
        // send nothing while set mode is on.
        if (!isSet) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    // Sends to the group number of the room stored in initData; success is silent
                    // and a failure shows the shared dialog.
                    publicManager.SEND_GROUP_ON_OFF(currentArea.getGpNo(), isOn, callback);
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
    }

    private void sendGroupDim(final boolean isUp) {
        // One step of brightness for the whole room group, up when isUp is true; the dimming
        // module's tasks send it once per timer tick.
        if (!isSet) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    publicManager.SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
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
    }

    private void sendGroupCct(final boolean isUp) {
        // One step of colour temperature for the room group, cooler when isUp is true, as the warm
        // and cool buttons show.
        if (!isSet) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    publicManager.SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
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
    }


    private void querySmartParam(final byte[] params) {
        // Asks the panel for the parameters given in params, showing R.string.tip_querying; both
        // the success and the failure callback are empty.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager manager = new PublicManager();
                manager.querySmartDeviceParam(panel, params, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
            }
        }, R.string.tip_querying);
    }

    @Override
    public void onEditNameClick(int id) {
        // Maps a header id to its channel number 0 to 7; an id that matches no case keeps channel
        // 0.
        int channel = 0;
        switch (id) {
            case R.id.btv_one:
                channel = 0;
                break;
            case R.id.btv_two:
                channel = 1;
                break;
            case R.id.btv_three:
                channel = 2;
                break;
            case R.id.btv_four:
                channel = 3;
                break;
            case R.id.btv_five:
                channel = 4;
                break;
            case R.id.btv_six:
                channel = 5;
                break;
            case R.id.btv_seven:
                channel = 6;
                break;
            case R.id.btv_eight:
                channel = 7;
                break;
        }
        // The channel is a button number, so getCurrentNum resolves it to an index before the
        // current name is read as the hint.
        String name = buttons.get(getCurrentNum(channel)).getName();
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("hint", name);
        // The channel travels under "extra" and comes back in onActivityResult to pick which key
        // to rename.
        intent.putExtra("extra", channel);
        startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rename from this screen's own request is applied.
        if (requestCode == REQUEST_CODE_MODIFY_NAME && resultCode == RESULT_OK) {
            int extra = data.getIntExtra("extra", -1);
            String name = data.getStringExtra("name");
            // A missing channel (-1) or an empty name leaves every key unchanged.
            if (extra != -1 && !TextUtils.isEmpty(name)) {
                for (com.ixvizo.sdk.model.Button button : buttons) {
                    // Every key with that button number is renamed locally and through
                    // REFRESH_BUTTON_NAME with no callback. The cast requires each such key to be
                    // a ButtonMoudleEight, which holds for the dimming module that starts this
                    // request.
                    if (button.getButtonNo() == extra) {
                        button.setName(name);
                        ((ButtonMoudleEight) button).REFRESH_BUTTON_NAME(panel, name, null);
                    }
                }
                // The redraw shows the new name in the channel header.
                initButtonState();
            }


        }
    }

    @Override
    public void onFoldOpenClick(int id) {
        switch (id) {
            case R.id.btv_one:
                // The visibility of the short row decides the direction for the whole channel. A
                // visible channel folds and shows the down arrow; a folded one opens and shows the
                // up arrow.
                if (bvOneShort.getVisibility() != View.GONE) {
                    bvOneShort.setVisibility(View.GONE);
                    bvOneLong.setVisibility(View.GONE);
                    btvOne.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvOneShort.setVisibility(View.VISIBLE);
                    bvOneLong.setVisibility(View.VISIBLE);
                    btvOne.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_two:
                if (bvTwoShort.getVisibility() != View.GONE) {
                    bvTwoShort.setVisibility(View.GONE);
                    btvTwo.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvTwoShort.setVisibility(View.VISIBLE);
                    btvTwo.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_three:
                if (bvThreeShort.getVisibility() != View.GONE) {
                    bvThreeShort.setVisibility(View.GONE);
                    bvThreeLong.setVisibility(View.GONE);
                    btvThree.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvThreeShort.setVisibility(View.VISIBLE);
                    bvThreeLong.setVisibility(View.VISIBLE);
                    btvThree.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_four:
                if (bvFourShort.getVisibility() != View.GONE) {
                    bvFourShort.setVisibility(View.GONE);
                    bvFourLong.setVisibility(View.GONE);
                    btvFour.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvFourShort.setVisibility(View.VISIBLE);
                    bvFourLong.setVisibility(View.VISIBLE);
                    btvFour.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_five:
                if (bvFiveShort.getVisibility() != View.GONE) {
                    bvFiveShort.setVisibility(View.GONE);
                    btvFive.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvFiveShort.setVisibility(View.VISIBLE);
                    btvFive.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_six:
                if (bvSixShort.getVisibility() != View.GONE) {
                    bvSixShort.setVisibility(View.GONE);
                    btvSix.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvSixShort.setVisibility(View.VISIBLE);
                    btvSix.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_seven:
                if (bvSevenShort.getVisibility() != View.GONE) {
                    bvSevenShort.setVisibility(View.GONE);
                    btvSeven.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvSevenShort.setVisibility(View.VISIBLE);
                    btvSeven.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
            case R.id.btv_eight:
                if (bvEightShort.getVisibility() != View.GONE) {
                    bvEightShort.setVisibility(View.GONE);
                    btvEight.setRightImageRes(R.drawable.list_down_icon);
                } else {
                    bvEightShort.setVisibility(View.VISIBLE);
                    btvEight.setRightImageRes(R.drawable.list_up_icon);
                }
                break;
        }
    }

    @Override
    public void onEdit(int id) {
        // Only the scene keys 4 to 7 have edit actions; an id that matches no case leaves num at
        // 0, so list index 0 is passed to setEditSceneClick.
        int num = 0;
        switch (id) {
            case R.id.bt_ch_five_short:
                num = getCurrentNum(4);
                break;
            case R.id.bt_ch_six_short:
                num = getCurrentNum(5);
                break;
            case R.id.bt_ch_seven_short:
                num = getCurrentNum(6);
                break;
            case R.id.bt_ch_eight_short:
                num = getCurrentNum(7);
                break;
        }
        setEditSceneClick(num);
    }

    @Override
    public void onMainClick(int id) {
        switch (id) {
            case R.id.bt_ch_one_short:
                // The first short key toggles the whole room on and off. allOn flips only when the
                // panel has a room, but it flips even when allOnOrOff sends nothing in set mode.
                if (panel.getRoom() != null) {
                    allOnOrOff(allOn);
                    allOn = !allOn;
                }
                break;
            // Channels 3 and 4 step colour temperature down and up once per tap, and only when the
            // panel belongs to a room.
            case R.id.bt_ch_three_short:
                if (panel.getRoom() != null) {
                    sendGroupCct(false);
                }
                break;
            case R.id.bt_ch_four_short:
                if (panel.getRoom() != null) {
                    sendGroupCct(true);
                }
                break;
            // The scene keys 4 to 7 go through setClick, which either fires the scene or selects
            // the key in set mode.
            case R.id.bt_ch_five_short:
                setClick(getCurrentNum(4));
                break;
            case R.id.bt_ch_six_short:
                setClick(getCurrentNum(5));
                break;
            case R.id.bt_ch_seven_short:
                setClick(getCurrentNum(6));
                break;
            case R.id.bt_ch_eight_short:
                setClick(getCurrentNum(7));
                break;
        }
    }

    @Override
    public void onLongClickStart(int id) {
        // Holding a key does nothing unless the panel belongs to a room.
        if (panel.getRoom() != null) {
            // Without a GATT connection state of 1, a connection-failure message formatted with
            // code 902 is shown and no task is scheduled.
            if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                String dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), 902);
                new CommonDialog(PanelActivity.this, dialogDesc, R.string.ok).createDialog().show();
            } else
                switch (id) {
                    case R.id.bt_ch_one_long:
                        LogUtils.d(TAG, "亮度循环开始");
                        // A running brightness task is cancelled first. A TimerTask can be
                        // scheduled only once, so each press builds a new one.
                        if (dimTask != null) {
                            dimTask.cancel();
                            dimTask = null;
                        }
                        // The task sends in the direction stored in dimUp on every tick, and dimUp
                        // then flips, so the next hold runs the other way.
                        dimTask = new DimTask(this, dimUp, false);
                        dimUp = !dimUp;
                        // The first step is sent at once, with a delay of 0, and one more follows
                        // every STEP_PERIOD until onLongClickEnd cancels the task.
                        mTimer.schedule(dimTask, 0, STEP_PERIOD);
                        break;
                    // The second channel's short key works as a hold key: like the brightness key,
                    // it alternates the direction of its colour-temperature steps on each hold.
                    case R.id.bt_ch_two_short:
                        LogUtils.d(TAG, "色温循环开始");
                        if (cctTask != null) {
                            cctTask.cancel();
                            cctTask = null;
                        }
                        cctTask = new CctTask(this, cctUp, false);
                        cctUp = !cctUp;
                        mTimer.schedule(cctTask, 0, STEP_PERIOD);
                        break;
                    // Channels 3 and 4 have fixed directions when held, down and up respectively,
                    // with no flip.
                    case R.id.bt_ch_three_long:
                        LogUtils.d(TAG, "色温连续减开始");
                        if (cctTask != null) {
                            cctTask.cancel();
                            cctTask = null;
                        }
                        cctTask = new CctTask(this, false, false);
                        mTimer.schedule(cctTask, 0, STEP_PERIOD);
                        break;
                    case R.id.bt_ch_four_long:
                        LogUtils.d(TAG, "色温连续加开始");
                        if (cctTask != null) {
                            cctTask.cancel();
                            cctTask = null;
                        }
                        cctTask = new CctTask(this, true, false);
                        mTimer.schedule(cctTask, 0, STEP_PERIOD);
                        break;
                }
        }
    }

    @Override
    public void onLongClickEnd(int id) {
        // Releasing a key cancels its task only when the panel belongs to a room, the same check
        // used when the press started.
        if (panel.getRoom() != null) {
            switch (id) {
                case R.id.bt_ch_one_long:
                    LogUtils.d(TAG, "亮度循环结束");
                    if (dimTask != null) {
                        dimTask.cancel();
                        dimTask = null;
                    }
                    break;
                // The three colour-temperature keys share cctTask, so releasing any of them
                // cancels whichever colour task is running.
                case R.id.bt_ch_two_short:
                    LogUtils.d(TAG, "色温循环结束");
                    if (cctTask != null) {
                        cctTask.cancel();
                        cctTask = null;
                    }
                    break;
                case R.id.bt_ch_three_long:
                    LogUtils.d(TAG, "色温连续减结束");
                    if (cctTask != null) {
                        cctTask.cancel();
                        cctTask = null;
                    }
                    break;
                case R.id.bt_ch_four_long:
                    LogUtils.d(TAG, "色温连续加结束");
                    if (cctTask != null) {
                        cctTask.cancel();
                        cctTask = null;
                    }
                    break;
            }
        }
    }

    //定时调光任务
    public class DimTask extends TimerTask {
        /**
         * Timer task that sends one group brightness step per tick. When loop is false, every tick
         * sends in the fixed direction up; when loop is true, direction comes from a counter that
         * bounces between MIN_DIM and MAX_DIM. Only the direction is sent; the counter value is
         * never transmitted. Each send runs on the UI thread through runOnUiThread, and this inner
         * class calls the enclosing activity's sendGroupDim.
         */
        private static final int MAX_DIM = 255;
        private static final int MIN_DIM = 2;

        /**
         * Bouncing counter used only when loop is true; it starts at the lower bound.
         */
        private int tempDim = MIN_DIM;
        private boolean loopUp = true;
        private final PanelActivity panelActivity;
        private final boolean up;
        private final boolean loop;

        public DimTask(PanelActivity panelActivity, boolean up, boolean loop) {
            this.panelActivity = panelActivity;
            this.up = up;
            this.loop = loop;
        }

        @Override
        public void run() {
            if (loop) {
                // Trace with steps of 50: 2 is at the lower bound, so it goes to 52 upward, then
                // 102, 152, 202, 252 and 302. 302 is at or above 255, so it drops to 252 and the
                // direction turns down. The counter falls to 2 and turns up again.
                if (tempDim >= MAX_DIM) {
                    LogUtils.d(TAG, "亮度调节 temp:" + tempDim + " " + loopUp);
                    tempDim -= 50;
                    loopUp = false;
                } else if (tempDim <= MIN_DIM) {
                    LogUtils.d(TAG, "亮度调节 temp:" + tempDim + " " + loopUp);
                    tempDim += 50;
                    loopUp = true;
                } else if (loopUp) {
                    tempDim += 50;
                } else {
                    tempDim -= 50;
                }

                // The step is sent on the UI thread because run() executes on the Timer's
                // background thread.
                panelActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "亮度调节:" + loopUp);
                        sendGroupDim(loopUp);
                    }
                });
            } else {
                // Non-looping mode, used by every press in this activity, repeats the step in the
                // fixed direction until the task is cancelled.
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
     * Timer task that sends one group colour-temperature step per tick. It works like DimTask but
     * with a counter bounded by MIN_CCT and MAX_CCT and steps of 500. When loop is false it always
     * sends the fixed direction up; only the direction reaches sendGroupCct. Each send is posted
     * to the UI thread from the Timer thread.
     */
    public class CctTask extends TimerTask {
        private static final int MAX_CCT = 6500;
        private static final int MIN_CCT = 2700;

        /**
         * Counter used only when loop is true, starting at 2700.
         */
        private int tempCct = MIN_CCT;
        private boolean loopUp = true;
        private final PanelActivity panelActivity;
        private final boolean up;
        private final boolean loop;

        public CctTask(PanelActivity panelActivity, boolean up, boolean loop) {
            this.panelActivity = panelActivity;
            this.up = up;
            this.loop = loop;
        }

        @Override
        public void run() {
            if (loop) {
                // Trace: 2700 is at the lower bound, so it goes to 3200 upward, then 3700, 4200,
                // 4700, 5200, 5700, 6200 and 6700. 6700 is at or above 6500, so it drops to 6200
                // and the direction turns down. At or below 2700 it turns up again.
                if (tempCct >= MAX_CCT) {
                    tempCct -= 500;
                    loopUp = false;
                    LogUtils.d(TAG, "色温调节 temp:" + tempCct + " " + loopUp);
                } else if (tempCct <= MIN_CCT) {
                    tempCct += 500;
                    loopUp = true;
                    LogUtils.d(TAG, "色温调节 temp:" + tempCct + " " + loopUp);
                } else if (loopUp) {
                    tempCct += 500;
                } else {
                    tempCct -= 500;
                }

                // The current direction, not tempCct, is what reaches the group command.
                panelActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "色温调节:" + loopUp);
                        sendGroupCct(loopUp);
                    }
                });
            } else {
                // All colour-temperature presses here create the task with loop false, so each
                // tick repeats the step in the fixed direction.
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
