/*
 * Shows one panel from the user's device list as a grid of two, four or six tappable scene buttons
 * or as an eight-button pie, and sends a button-click command when the user picks one. initData
 * picks the panel by the "position" argument. initLayout then inflates the matching layout and
 * binds its views, and initButtonNameState fills in the button names; that order is required
 * because the names are written into views that only initLayout looks up. Taps arrive in onClick
 * for the grids or in selectPosition for the pie, which turn a button number into an index in
 * buttons through getCurrentNum and pass it to a send method. Each send method first checks the
 * device firmware and offers the upgrade list instead of sending when it is not the latest.
 */
package com.ixvizo.eu.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.UpgradeListActivity;
import com.ixvizo.eu.aty.base.BaseEuFragment;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.MarqueTextView;
import com.ixvizo.eu.view.PieView;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.device.PanelEuScene4Keys;
import com.ixvizo.sdk.device.PanelEuScene6Keys;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the grid cells and as the pie's item-select listener, both
 * registered in initLayout.
 */
public class UserScenePanelFragment extends BaseEuFragment implements PieView.OnItemSelectListener {

    /**
     * Set from an inflate call that uses fl_container as root, which returns the container itself,
     * so view lookups through it search the whole container.
     */
    private View contextView;
    private FrameLayout fl_container;
    /**
     * Index into buttons resolved by the latest onClick call; being a field, it is kept between
     * calls.
     */
    private int num;
    /**
     * Buttons of the chosen panel; the send methods index it by list position, not by button
     * number.
     */
    private List<Button> buttons;

    /**
     * Name labels for the two-, four- and six-key layouts; only the group that belongs to the
     * inflated layout is bound, and the others stay null.
     */
    private MarqueTextView mtv_two_one;
    private MarqueTextView mtv_two_two;
    private MarqueTextView mtv_four_one;
    private MarqueTextView mtv_four_two;
    private MarqueTextView mtv_four_three;
    private MarqueTextView mtv_four_four;
    private MarqueTextView mtv_six_one;
    private MarqueTextView mtv_six_two;
    private MarqueTextView mtv_six_three;
    private MarqueTextView mtv_six_four;
    private MarqueTextView mtv_six_five;
    private MarqueTextView mtv_six_six;
    

    /**
     * Indicator dots that initButtonNameState hides for the four-, six- and eight-button layouts.
     */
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

    /**
     * Every device the user has; initData casts each one to Panel.
     */
    private List<BaseControlDevice> panels = new ArrayList<>();
    /**
     * Same order as panels, so the "position" argument indexes both lists alike.
     */
    private List<Panel> panelsPanel = new ArrayList<>();
    private Panel panel;
    /**
     * Labels around the eight-button pie, filled by button numbers 0 to 7.
     */
    private MarqueTextView tvscene1;
    private MarqueTextView tvscene2;
    private MarqueTextView tvscene3;
    private MarqueTextView tvscene4;
    private MarqueTextView tvscene5;
    private MarqueTextView tvscene6;
    private MarqueTextView tvscene7;
    private MarqueTextView tvscene8;
    /**
     * Pie selector of the eight-button layout; it reports selections to selectPosition.
     */
    private PieView pv;

    @Override
    protected View initFragmentView() {
        // Inflated without a parent; the panel-specific layout is added into fl_container later by
        // initLayout.
        View view = getInflater().inflate(R.layout.fragment_user_scene_panel, null);
        fl_container = view.findViewById(R.id.fl_container);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        //内存中获取
        panels = UserOperation.getUserDevice();

        //从bundle中拿到的position
        int position = getArguments().getInt("position");
        // Every device is cast to Panel, so a device of any other type throws ClassCastException
        // here.
        for (BaseControlDevice device : panels) {
            panelsPanel.add((Panel) device);
        }
        // position must be a valid index into the device list, otherwise get throws
        // IndexOutOfBoundsException.
        panel = panelsPanel.get(position);

        buttons = panel.getButtons();

        // Must run before initButtonNameState, which writes into the views that this call looks
        // up.
        initLayout();

        initButtonNameState();

        setHasload(true);
    }

    /**
     * Sends the click for a pie selection resolved to codes 4 to 7. On a PanelEuScene the index is
     * first passed through adjustButtonClickEventNum, and that result, not num itself, picks the
     * element of buttons. If the firmware is not the latest, nothing is sent and a dialog offers
     * the upgrade list instead.
     */
    private void setEightOutClick(int num) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            // finalNum may be reassigned below, so it is not effectively final and cannot be
            // captured by the anonymous RunAction; fnum holds the settled value for that purpose.
            int finalNum = num;
            if (panel instanceof PanelEuScene) {
                finalNum = ((PanelEuScene) panel).adjustButtonClickEventNum(num);
            }
            final int fnum = finalNum;
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    // The result comes back through callback to the AppCmdCallback below: success
                    // changes nothing on screen, and failure shows cmdFailDialog with the failure
                    // code.
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(buttons.get(fnum), callback);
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
            // The left button, labelled R.string.set, opens UpgradeListActivity.
            new CommonDialog(getContext(), R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            forward(UpgradeListActivity.class);
                        }

                    })
                    .createDialog()
                    .show();
        }
    }

    /**
     * Sends a click for the element at index num1 in buttons, with the same firmware check and
     * upgrade dialog as setEightOutClick but without any index adjustment. onClick uses it for
     * buttons that are not commands, and selectPosition for codes 0 to 3.
     */
    private void setClick(int num1) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            int finalNum = num1;
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(buttons.get(finalNum), callback);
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
            new CommonDialog(getContext(), R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            forward(UpgradeListActivity.class);
                        }

                    })
                    .createDialog()
                    .show();
        }
    }

    /**
     * Same send path as setClick; onClick sends buttons whose isCommand() is true here and all
     * other buttons to setClick.
     */
    public void setOnOffClick(int num1) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    // num1 is effectively final, so the anonymous class can capture the parameter
                    // directly.
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(buttons.get(num1), callback);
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
            new CommonDialog(getContext(), R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            forward(UpgradeListActivity.class);
                        }

                    })
                    .createDialog()
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each cell id maps to a fixed button number, for example rl_six_five to 4; getCurrentNum
        // then finds that button's index, because buttons need not be ordered by number.
        switch (v.getId()) {
            case R.id.rl_four_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_four_two:
                num = getCurrentNum(1);
                break;
            case R.id.rl_four_three:
                num = getCurrentNum(2);
                break;
            case R.id.rl_four_four:
                num = getCurrentNum(3);
                break;
            case R.id.rl_six_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_six_two:
                num = getCurrentNum(1);
                break;
            case R.id.rl_six_three:
                num = getCurrentNum(2);
                break;
            case R.id.rl_six_four:
                num = getCurrentNum(3);
                break;
            case R.id.rl_six_five:
                num = getCurrentNum(4);
                break;
            case R.id.rl_six_six:
                num = getCurrentNum(5);
                break;
            case R.id.rl_two_one:
                num = getCurrentNum(0);
                break;
            case R.id.rl_two_two:
                num = getCurrentNum(1);
                break;

        }
        // -1 means no stored button has that number, so nothing is sent.
        if (num < 0) {
            return;
        }
        //用户面板的按钮类型
        if (buttons.get(num).isCommand()) {
            setOnOffClick(num);
        } else {
            setClick(num);
        }


    }


    /**
     * Turns a pie selection into a code num = q + (isview ? 0 : 4) + (isLongClick ? 8 : 0), where
     * q = (position + 1) % 4. Example: position 3, short press, isview false gives q = 0 and num =
     * 4, which goes to setEightOutClick(getCurrentNum(4)). Codes 0 to 3 go to setClick, codes 4 to
     * 7 to setEightOutClick, and codes 8 to 15, which come from every long press, send nothing and
     * are only logged.
     */
    @Override
    public void selectPosition(int position, PieView pieView, boolean isview, boolean isLongClick) {
        // This local num shadows the field. It stays 0 if no case matches, which happens when
        // position + 1 is negative, because Java's % keeps the sign.
        int num = 0;
        // position + 1 wraps every four slots, so positions 3 and 7 give case 0, and positions 0
        // and 4 give case 1.
        switch ((position + 1) % 4) {
            case 0:
                if (isLongClick) {
                    if (isview) {
                        num = 8;
                    } else {
                        num = 12;
                    }
                } else {
                    if (isview) {
                        num = 0;
                    } else {
                        num = 4;
                    }
                }
                break;
            case 1:
                if (isLongClick) {
                    if (isview) {
                        num = 9;
                    } else {
                        num = 13;
                    }
                } else {
                    if (isview) {
                        num = 1;
                    } else {
                        num = 5;
                    }
                }
                break;
            case 2:
                if (isLongClick) {
                    if (isview) {
                        num = 10;
                    } else {
                        num = 14;
                    }
                } else {
                    if (isview) {
                        num = 2;
                    } else {
                        num = 6;
                    }
                }
                break;
            case 3:
                if (isLongClick) {
                    if (isview) {
                        num = 11;
                    } else {
                        num = 15;
                    }
                } else {
                    if (isview) {
                        num = 3;
                    } else {
                        num = 7;
                    }
                }
                break;
        }
        // num is treated as a button number here; getCurrentNum converts it to a list index and
        // returns -1 when no button has it, in which case nothing is sent.
        if (num < 4) {
            if (getCurrentNum(num) >= 0) {
                setClick(getCurrentNum(num));
            }

        } else if (num < 8) {
            if (getCurrentNum(num) >= 0) {
                setEightOutClick(getCurrentNum(num));
            }
        }

        LogUtils.d("Jas", "user端========num: " + num + "     ====isview " + isview + "   =====isLongClick: " + isLongClick);

    }


    /**
     * 根据按钮列表设置按钮名称，并隐藏指示点
     */
    public void initButtonNameState() {
        // Only the labels of the layout chosen in initLayout exist, so the type tests follow the
        // same order as there. Names are set by button number, not by list order; numbers outside
        // the layout's range are ignored, and an empty list leaves the layout's own text.
        if (panel instanceof PanelEuScene2Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (Button button : buttons) {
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
                for (Button button : buttons) {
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
            // The dots are hidden whether or not buttons has entries.
            miv_dot_four_one.setVisibility(View.GONE);
            miv_dot_four_two.setVisibility(View.GONE);

        } else if (panel instanceof PanelEuScene6Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (Button button : buttons) {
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

            miv_dot_six_one.setVisibility(View.GONE);
            miv_dot_six_two.setVisibility(View.GONE);
            miv_dot_six_three.setVisibility(View.GONE);
            miv_dot_six_four.setVisibility(View.GONE);


        } else if (panel instanceof PanelEuScene) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (Button button : buttons) {
                    int num = button.getButtonNo();

                    if (num == 0) {
                        tvscene1.setText(button.getName());
                    } else if (num == 1) {
                        tvscene2.setText(button.getName());
                    } else if (num == 2) {
                        tvscene3.setText(button.getName());
                    } else if (num == 3) {
                        tvscene4.setText(button.getName());
                    } else if (num == 4) {
                        tvscene5.setText(button.getName());
                    } else if (num == 5) {
                        tvscene6.setText(button.getName());
                    } else if (num == 6) {
                        tvscene7.setText(button.getName());
                    } else if (num == 7) {
                        tvscene8.setText(button.getName());
                    }

                }
            }

            miv_dot_eight_one.setVisibility(View.GONE);
            miv_dot_eight_two.setVisibility(View.GONE);
            miv_dot_eight_three.setVisibility(View.GONE);
            miv_dot_eight_four.setVisibility(View.GONE);


        }

    }

    public void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The key-count types are tested before the general PanelEuScene, so a panel matching one
        // of them never reaches the eight-button branch. A panel matching none of the four types
        // gets no layout and no listeners.
        if (panel instanceof PanelEuScene2Keys) {
            // inflate with a non-null root attaches the layout to fl_container and returns
            // fl_container itself, so the findViewById calls below search the whole container.
            contextView = inflater.inflate(R.layout.panel_two, fl_container);
            contextView.findViewById(R.id.rl_two_one).setOnClickListener(this);
            contextView.findViewById(R.id.rl_two_two).setOnClickListener(this);
            mtv_two_one = contextView.findViewById(R.id.tv_two_one);
            mtv_two_two = contextView.findViewById(R.id.tv_two_two);

        } else if (panel instanceof PanelEuScene4Keys) {
            contextView = inflater.inflate(R.layout.panel_four, fl_container);
            contextView.findViewById(R.id.rl_four_one).setOnClickListener(this);
            contextView.findViewById(R.id.rl_four_two).setOnClickListener(this);
            contextView.findViewById(R.id.rl_four_three).setOnClickListener(this);
            contextView.findViewById(R.id.rl_four_four).setOnClickListener(this);


            miv_dot_four_one = contextView.findViewById(R.id.iv_dot_four_one);
            miv_dot_four_two = contextView.findViewById(R.id.iv_dot_four_two);
            mtv_four_one = contextView.findViewById(R.id.tv_four_one);
            mtv_four_two = contextView.findViewById(R.id.tv_four_two);
            mtv_four_three = contextView.findViewById(R.id.tv_four_three);
            mtv_four_four = contextView.findViewById(R.id.tv_four_four);
        } else if (panel instanceof PanelEuScene6Keys) {
            contextView = inflater.inflate(R.layout.panel_six, fl_container);
            contextView.findViewById(R.id.rl_six_one).setOnClickListener(this);
            contextView.findViewById(R.id.rl_six_two).setOnClickListener(this);
            contextView.findViewById(R.id.rl_six_three).setOnClickListener(this);
            contextView.findViewById(R.id.rl_six_four).setOnClickListener(this);
            contextView.findViewById(R.id.rl_six_five).setOnClickListener(this);
            contextView.findViewById(R.id.rl_six_six).setOnClickListener(this);

            miv_dot_six_one = contextView.findViewById(R.id.iv_dot_six_one);
            miv_dot_six_two = contextView.findViewById(R.id.iv_dot_six_two);
            miv_dot_six_three = contextView.findViewById(R.id.iv_dot_six_three);
            miv_dot_six_four = contextView.findViewById(R.id.iv_dot_six_four);

            mtv_six_one = contextView.findViewById(R.id.tv_six_one);
            mtv_six_two = contextView.findViewById(R.id.tv_six_two);
            mtv_six_three = contextView.findViewById(R.id.tv_six_three);
            mtv_six_four = contextView.findViewById(R.id.tv_six_four);
            mtv_six_five = contextView.findViewById(R.id.tv_six_five);
            mtv_six_six = contextView.findViewById(R.id.tv_six_six);
        } else if (panel instanceof PanelEuScene) {
            contextView = inflater.inflate(R.layout.panel_eight, fl_container);
            // The pie has no per-cell click listeners; its selections reach selectPosition through
            // the listener set at the end of this branch.
            pv = contextView.findViewById(R.id.pickview);

            miv_dot_eight_one = contextView.findViewById(R.id.iv_dot_eight_one);
            miv_dot_eight_two = contextView.findViewById(R.id.iv_dot_eight_two);
            miv_dot_eight_three = contextView.findViewById(R.id.iv_dot_eight_three);
            miv_dot_eight_four = contextView.findViewById(R.id.iv_dot_eight_four);

            tvscene1 = contextView.findViewById(R.id.tv_scene1);
            tvscene2 = contextView.findViewById(R.id.tv_scene2);
            tvscene3 = contextView.findViewById(R.id.tv_scene3);
            tvscene4 = contextView.findViewById(R.id.tv_scene4);
            tvscene5 = contextView.findViewById(R.id.tv_scene5);
            tvscene6 = contextView.findViewById(R.id.tv_scene6);
            tvscene7 = contextView.findViewById(R.id.tv_scene7);
            tvscene8 = contextView.findViewById(R.id.tv_scene8);
            pv.setOnItemSelectListener(this);
        }


    }


    /**
     * Maps a button number to that button's position in buttons, because the list order need not
     * follow the numbering. For example, with button numbers [2, 0, 1], p = 0 returns 1. If no
     * button carries the number p, -1 is returned and nothing is sent.
     */
    public int getCurrentNum(int p) {
        for (Button button : buttons) {
            int num = button.getButtonNo();
            if (num == p) {
                // The loop stops at the first button numbered p, so buttons that share a number
                // resolve to the earliest one in list order.
                return buttons.indexOf(button);
            }
        }

        return -1;
    }


}
