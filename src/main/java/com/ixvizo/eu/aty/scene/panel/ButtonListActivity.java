/*
 * Shows the button list of a scene panel together with group controls for the current room. A long
 * press on one of four button views marks that panel button with SET_SCENE and opens
 * SetButtonActivity, and the title bar's edit button opens PanelEditActivity. initData reads the
 * current room and inflates a control strip into fl_container, choosing a layout by whether the
 * room's devices support colour temperature. The strip's buttons go through onClick to commands
 * that sendCmd runs with a PublicManager call, and a failed command shows cmdFailDialog with the
 * error code. The group commands depend on currentArea having been set in initData.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.app.IxvizoEuApp;
import com.ixvizo.eu.aty.scene.panel.base.ButtonListBaseActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.Room;

import java.util.List;

public class ButtonListActivity extends ButtonListBaseActivity {

    /**
     * Room that was current when initData ran; its group number addresses every group command, and
     * it stays null until initData runs.
     */
    private Room currentArea;

    @Bind(R.id.fl_container)
    FrameLayout fl_container;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setRightButtonClick(R.drawable.edit_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(PanelEditActivity.class);
            }
        });
        // Sets the app-wide button-list flag to true when the title bar is built.
        IxvizoEuApp.getInstance().setButtonList(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Read once, so the group commands keep targeting this room even if the current room
        // changes later.
        currentArea = new PublicManager().GET_CURRENT_ROOM();
        initGroupControlButton();
    }


    @OnClick({R.id.v_button_list1, R.id.v_button_list2, R.id.v_button_list3, R.id.v_button_list4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_button_list1:
                break;
            case R.id.v_button_list2:
                break;

            case R.id.v_button_list3:
                break;

            case R.id.v_button_list4:
                break;
        }

    }

    @OnLongClick({R.id.v_button_list1, R.id.v_button_list2, R.id.v_button_list3, R.id.v_button_list4})
    public boolean onViewLongClicked(View view) {
        // num starts at 0, so an id not listed below falls back to the first panel button. For
        // example, v_button_list3 gives num 2.
        int num = 0;
        switch (view.getId()) {
            case R.id.v_button_list1:
                num = 0;
                break;
            case R.id.v_button_list2:
                num = 1;
                break;

            case R.id.v_button_list3:
                num = 2;
                break;

            case R.id.v_button_list4:
                num = 3;
                break;
        }
        setLongClick(num);
        // Returning true consumes the long press, so the click handler is not called as well.
        return true;
    }

    /**
     * If the panel button at index num is already configured, sends its click command. Otherwise
     * it shows a dialog whose left button takes the same path as a long press.
     */
    protected void setClick(final int num) {
        PublicManager manager = new PublicManager();
        // num must be a valid index into panel.getButtons(), or get throws
        // IndexOutOfBoundsException.
        boolean isSet = manager.IS_BUTTON_HAS_SETED((Button) panel.getButtons().get(num));
        if (isSet) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                    PublicManager manager = new PublicManager();
                    manager.SEND_PANEL_BUTTON_CLICK((Button) panel.getButtons().get(num),cmdMsgCallback);
                }
            }, new AppCmdCallback.Callback<Object>() {
                @Override
                public void success(int cmd, String sn, List<Object> result) {

                }

                @Override
                public void fail(int code, String sn, List<Object> result) {
                    //发送指令失败时候的Dialog提示
                    cmdFailDialog(code);
                }
            });
        } else {
            // The dialog's left button marks the button with SET_SCENE and opens
            // SetButtonActivity. No other button has a listener here.
            new CommonDialog(this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String dailogType, DialogInterface dialog, int which) {
                            ((Button) panel.getButtons().get(num)).SET_SCENE();
                            forward(SetButtonActivity.class);
                        }
                    }).createDialog().show();
        }
    }

    /**
     * Opens the setup screen for button num without checking whether it is already configured, so
     * a long press always lets the user redefine the button.
     */
    protected void setLongClick(int num) {

        ((Button) panel.getButtons().get(num)).SET_SCENE();
        forward(SetButtonActivity.class);


    }

    /**
     * Switches the whole group of currentArea on when onOff is true and off when it is false.
     * Success is ignored; failure shows the error dialog.
     */
    private void allOnOrOff(final boolean onOff){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(currentArea.getGpNo(), onOff, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback<Object>() {
            @Override
            public void success(int cmd, String sn, List<Object> result) {

            }

            @Override
            public void fail(int code, String sn, List<Object> result) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Steps the group's brightness up when isAdd is true and down when it is false.
     */
    private void sendGroupDim(final boolean isAdd) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isAdd, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback<Object>() {
            @Override
            public void success(int cmd, String sn, List<Object> result) {

            }

            @Override
            public void fail(int code, String sn, List<Object> result) {
                //发送指令失败时候的Dialog提示
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Steps the group's colour temperature. The cool button passes true and the warm button passes
     * false.
     */
    private void sendGroupCct(final boolean isAdd) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isAdd, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback<Object>() {
            @Override
            public void success(int cmd, String sn, List<Object> result) {

            }

            @Override
            public void fail(int code, String sn, List<Object> result) {
                //发送指令失败时候的Dialog提示
                cmdFailDialog(code);
            }
        });
    }

    /**
     * Refreshes the room's device list with the arguments shown, then inflates one of two layouts
     * into fl_container and makes this activity the click listener for the layout's buttons.
     */
    private void initGroupControlButton() {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<BaseControlDevice> list = currentArea.REFRESH_DATA(true, (short) 0, (short) 0);

        // The CCT layout adds warm and cool buttons. The other layout has only the four buttons
        // wired below.
        if (DeviceUtils.isSupportCct(list)) {
            inflater.inflate(R.layout.merge_scene_dim_cct, fl_container);
            findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
            findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
        } else {
            inflater.inflate(R.layout.merge_easily_control_scence, fl_container);
        }
        // Both layouts must contain these four ids; otherwise findViewById returns null and the
        // call throws.
        findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
    }

    /**
     * Dispatches the group-control buttons registered in initGroupControlButton. Other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.easily_control_all_off_btn:
                allOnOrOff(false);
                break;
            case R.id.easily_control_all_on_btn:
                allOnOrOff(true);
                break;
            case R.id.easily_control_reduce_bright_btn:
                sendGroupDim( false);
                break;
            case R.id.easily_control_add_bright_btn:
                sendGroupDim(true);
                break;
            case R.id.easily_control_all_warm:
                sendGroupCct( false);
                break;
            case R.id.easily_control_all_cool:
                sendGroupCct( true);
                break;
        }
    }
}
