/*
 * Shows a panel's four scene buttons and a group control strip for the current room. Each group
 * control is sent through sendCmd, with a fail callback that shows cmdFailDialog. initData loads
 * the current room first, then inflates the strip, whose layout depends on whether the room's
 * devices support colour temperature. Long-pressing any of the four buttons marks that button with
 * SET_SCENE and opens SetButtonActivity. The pencil title button opens PanelEditActivity. Every
 * command builds a new PublicManager and addresses the room's group number, so currentArea must be
 * set before any control is tapped.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.scene.panel.base.ButtonListBaseActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.List;

public class ButtonListActivity extends ButtonListBaseActivity {
    /**
     * Room read in initData. Its group number addresses every group command, and it stays null
     * until initData runs.
     */
    private Room currentArea;
    @BindView(R.id.fl_container)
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
        // Sets the app-wide button-list flag to true every time the title bar is set up. Nothing
        // in this class sets it back.
        IxvizoEuApp.getInstance().setButtonList(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Must come before initGroupControlButton, which reads currentArea to choose the layout.
        currentArea = new PublicManager().GET_CURRENT_ROOM();
        initGroupControlButton();

    }

    @OnClick({R.id.v_button_list1, R.id.v_button_list2, R.id.v_button_list3, R.id.v_button_list4})
    public void onViewClicked(View view) {
        view.getId();
    }

    @OnLongClick({R.id.v_button_list1, R.id.v_button_list2, R.id.v_button_list3, R.id.v_button_list4})
    public boolean onViewLongClicked(View v) {
        int num = 0;
        switch (v.getId()) {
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
        return true;
    }

    /**
     * Sends the click for button num only when PublicManager reports that button as already set.
     * Otherwise a dialog offers to set it up, and its left button marks the button with SET_SCENE
     * and opens SetButtonActivity, the same as a long press. num must be a valid index into the
     * panel's buttons, or get throws.
     */
    protected void setClick(final int num) {
        if (new PublicManager().IS_BUTTON_HAS_SETED(panel.getButtons().get(num))) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(panel.getButtons().get(num), callback);

                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void fail(int errorCode, String msg, List<?> result) {
                    cmdFailDialog(errorCode);
                }

                @Override
                public void success(int secCode, String msg, List<?> result) {

                }
            });
        } else {
            new CommonDialog(ButtonListActivity.this, R.string.button_list_dialog_text1, R.string.button_list_dialog_text2, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String text, final DialogInterface dialog, final int which) {
                            panel.getButtons().get(num).SET_SCENE();
                            forward(SetButtonActivity.class);
                        }
                    }).createDialog().show();
        }

    }


    protected void setLongClick(final int num) {

        panel.getButtons().get(num).SET_SCENE();
        forward(SetButtonActivity.class);
    }

    /**
     * Sends one on or off command to the whole group of the current room. Success does nothing,
     * and failure shows cmdFailDialog with the error code.
     */
    private void allOnOrOff(final boolean on) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(currentArea.getGpNo(), on, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int errorCode, String msg, List<?> result) {
                cmdFailDialog(errorCode);
            }

            @Override
            public void success(int secCode, String msg, List<?> result) {

            }
        });
    }

    /**
     * Steps group brightness up one step when up is true and down otherwise, for the current
     * room's group.
     */
    private void sendGroupDim(final boolean up) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), up, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int errorCode, String msg, List<?> result) {
                cmdFailDialog(errorCode);
            }

            @Override
            public void success(int secCode, String msg, List<?> result) {

            }
        });
    }

    /**
     * Steps group colour temperature. onClick passes true for the cool button and false for warm.
     */
    private void sendGroupCct(final boolean up) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), up, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int errorCode, String msg, List<?> result) {
                cmdFailDialog(errorCode);
            }

            @Override
            public void success(int secCode, String msg, List<?> result) {

            }
        });
    }

    /**
     * Inflates the control strip into fl_container and wires its buttons to onClick.
     * DeviceUtils.isSupportCct decides from the room's REFRESH_DATA(true, 0, 0) result. When it is
     * true, the dim-and-CCT layout is used and its warm and cool buttons are also wired. The on,
     * off, brighter and dimmer ids are looked up after inflation in both cases, so both layouts
     * must contain them, or findViewById returns null and the call throws.
     */
    private void initGroupControlButton() {
        LayoutInflater inflater = LayoutInflater.from(this);
        boolean supportCct = DeviceUtils.isSupportCct(currentArea.REFRESH_DATA(true, (short) 0, (short) 0));
        if (supportCct) {
            inflater.inflate(R.layout.merge_scene_dim_cct, fl_container);
            findViewById(R.id.easily_control_all_warm).setOnClickListener(this);
            findViewById(R.id.easily_control_all_cool).setOnClickListener(this);
        } else {
            inflater.inflate(R.layout.merge_easily_control_scence, fl_container);
        }
        findViewById(R.id.easily_control_all_on_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_all_off_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_add_bright_btn).setOnClickListener(this);
        findViewById(R.id.easily_control_reduce_bright_btn).setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        }
    }
}
