/*
 * Shows one of the user's scene panels and turns taps on its keys into button-click commands.
 * initData picks the panel by the "position" argument. initLayout then inflates a two-, four-,
 * six- or eight-key layout into the container and wires its taps, and initButtonNameState fills
 * the key labels from the panel's buttons; it must come second because the label fields are only
 * assigned once the layout is inflated. Taps on two-, four- and six-key rows arrive in onClick,
 * while the eight-key layout reports PieView selections to selectPosition. Both paths map a button
 * number to an index in buttons with getCurrentNum, and send the click through PublicManager only
 * when the device version check passes; otherwise they offer to open UpgradeListActivity.
 */
package com.ixvizo.eu.privateSystem.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.aty.UpgradeListActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragment;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.view.MarqueTextView;
import com.ixvizo.eu.privateSystem.view.PieView;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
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

public class UserScenePanelFragment extends BaseEuFragment implements PieView.OnItemSelectListener {

    /**
     * The key layout that initLayout inflated for the current panel type, used there to look up
     * its child views.
     */
    private View contextView;
    /**
     * Host frame that initLayout inflates the chosen key layout into; it is assigned in
     * initFragmentView, so initLayout depends on that having run first.
     */
    private FrameLayout fl_container;

    /**
     * Dot images that initButtonNameState hides; the two-key layout has none, and only the fields
     * for the inflated layout are ever assigned, the rest stay null.
     */
    private ImageView miv_dot_four_one, miv_dot_four_two
            , miv_dot_six_one, miv_dot_six_two, miv_dot_six_three, miv_dot_six_four
            , miv_dot_eight_one, miv_dot_eight_two, miv_dot_eight_three, miv_dot_eight_four;

    /**
     * Key labels for the two-, four- and six-key layouts, filled by button number, e.g.
     * mtv_four_three shows the button whose number is 2.
     */
    private MarqueTextView mtv_two_one, mtv_two_two
            , mtv_four_one, mtv_four_two, mtv_four_three, mtv_four_four
            , mtv_six_one, mtv_six_two, mtv_six_three, mtv_six_four, mtv_six_five, mtv_six_six;

    /**
     * Labels for the eight-key layout: tvscene1 shows button number 0, up to tvscene8 for number
     * 7.
     */
    private MarqueTextView tvscene1
            , tvscene2, tvscene3, tvscene4, tvscene5
            , tvscene6, tvscene7, tvscene8;
    /**
     * Selection wheel of the eight-key layout; its selections are delivered to selectPosition.
     */
    private PieView pv;

    /**
     * Replaced in initData by the result of UserOperation.getUserDevice().
     */
    private List<BaseControlDevice> panels = new ArrayList<>();
    /**
     * The same devices cast to Panel, in the same order, so the "position" argument can index
     * them.
     */
    private List<Panel> panelsPanel = new ArrayList<>();
    /**
     * Buttons of the selected panel; commands are sent with an index into this list, not with a
     * button number.
     */
    private List<Button> buttons;
    /**
     * Index resolved by the most recent onClick; a view id that matches no case leaves it as it
     * was.
     */
    private int num;
    /**
     * Selected panel; its runtime type chooses both the layout and the label mapping.
     */
    private Panel panel;

    @Override
    protected View initFragmentView() {
        // Only the container is kept from this layout; the key layout is added to it later by
        // initLayout.
        View view = getInflater().inflate(R.layout.fragment_user_scene_panel, null);
        fl_container = view.findViewById(R.id.fl_container);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        panels = UserOperation.getUserDevice();
        // Bundle.getInt returns 0 when the key is absent, so a missing argument selects the first
        // panel.
        int position = getArguments().getInt("position");
        for (BaseControlDevice deviceInfo : panels) {
            // Each device is cast to Panel; any device that is not a Panel throws
            // ClassCastException here.
            panelsPanel.add((Panel) deviceInfo);
        }
        // position must lie in 0..size-1, otherwise get throws IndexOutOfBoundsException.
        panel = panelsPanel.get(position);
        buttons = panel.getButtons();
        // initLayout must precede initButtonNameState, which writes into the label fields
        // initLayout assigns.
        initLayout();
        initButtonNameState();
        setHasload(true);
    }


    /**
     * Sends the click for buttons index num on the eight-key panel, called by selectPosition for
     * scenes 4 to 7. A PanelEuScene first rewrites the index with adjustButtonClickEventNum; any
     * other panel type sends it unchanged. When the version check fails nothing is sent and the
     * upgrade dialog is shown instead. The parameter shadows the num field.
     */
    private void setEightOutClick(int num) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            num = panel instanceof PanelEuScene ? ((PanelEuScene) panel).adjustButtonClickEventNum(num) : num;
            // The copy is needed because num is reassigned just above, so the anonymous RunAction
            // cannot capture it directly.
            int finalNum = num;
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    // The adjusted index must be within buttons, or get throws inside run.
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(buttons.get(finalNum), callback);

                }
            }, new AppCmdCallback.Callback() {
                // Success triggers no UI change.
                @Override
                public void success(int order, String res, List<?> value) {


                }

                @Override
                public void fail(int error, String message, List<?> value) {
                    // Any failure is shown through cmdFailDialog with the error code.
                    cmdFailDialog(error);
                }
            });

        } else {

            // The left button, labelled with R.string.set, opens UpgradeListActivity; no listener
            // is attached to the other button.
            CommonDialog presenter = new CommonDialog(getContext(), R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String extra, DialogInterface dialog, int which) {
                            forward(UpgradeListActivity.class);
                        }
                    });
            presenter.createDialog().show();
        }
    }

    /**
     * Sends the click for buttons index num as given, with the same version check and upgrade
     * dialog as setEightOutClick. Used by onClick for buttons whose isCommand is false, and by
     * selectPosition for scenes 0 to 3.
     */
    private void setClick(int num) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(buttons.get(num), callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int order, String res, List<?> value) {

                }

                @Override
                public void fail(int error, String message, List<?> value) {
                    cmdFailDialog(error);
                }
            });
        } else {
            CommonDialog presenter = new CommonDialog(getContext(), R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String extra, DialogInterface dialog, int which) {
                            forward(UpgradeListActivity.class);
                        }
                    });
            presenter.createDialog().show();
        }
    }

    /**
     * Used by onClick for buttons whose isCommand is true; it sends the same
     * SEND_PANEL_BUTTON_CLICK, with the same version check and dialog, as setClick.
     */
    public void setOnOffClick(int num) {
        if (new PublicManager().IS_DEVICE_VERSION_LATEST(panel)) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_PANEL_BUTTON_CLICK(buttons.get(num), callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int order, String res, List<?> value) {

                }

                @Override
                public void fail(int error, String message, List<?> value) {
                    cmdFailDialog(error);
                }
            });
        } else {
            CommonDialog presenter = new CommonDialog(getContext(), R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String extra, DialogInterface dialog, int which) {
                            forward(UpgradeListActivity.class);
                        }
                    });
            presenter.createDialog().show();
        }
    }


    /**
     * Rows one to six of each layout map to button numbers 0 to 5, which getCurrentNum turns into
     * an index. For example rl_four_three gives number 2; with button numbers [2, 0, 1, 3] that
     * resolves to index 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
        }
        // -1 means no button carries that number, so nothing is sent.
        if (num < 0) {
            return;
        }
        // isCommand selects setOnOffClick or setClick.
        if (buttons.get(num).isCommand()) {
            setOnOffClick(num);
        } else {
            setClick(num);
        }

    }

    /**
     * Maps a wheel selection to a scene number from 0 to 15 and sends its click. With r = (num +
     * 1) % 4, a short click gives r when isView is true and r + 4 when false; a long click gives r
     * + 8 or r + 12. For example num 2, short, isView false: r = 3, scenes 7, so setEightOutClick
     * receives getCurrentNum(7). The num parameter shadows the field.
     */
    @Override
    public void selectPosition(int num, PieView pieView, boolean isView, boolean isLongClick) {
        int scenes = 0;
        // Item 3 gives residue 0 and item 0 gives 1. A negative num such as -2 gives -1, which
        // matches no case and leaves scenes at 0.
        switch ((num + 1) % 4) {
            case 0:
                if (isLongClick) {
                    if (isView) {
                        scenes = 8;
                    } else {
                        scenes = 12;
                    }
                } else {
                    if (!isView) {
                        scenes = 4;
                    } else {
                        scenes = 0;
                    }
                }
                break;
            case 1:
                if (isLongClick) {
                    if (isView) {
                        scenes = 9;
                    } else {
                        scenes = 13;
                    }
                } else {
                    if (!isView) {
                        scenes = 5;
                    } else {
                        scenes = 1;
                    }
                }
                break;
            case 2:
                if (isLongClick) {
                    if (isView) {
                        scenes = 10;
                    } else {
                        scenes = 14;
                    }
                } else {
                    if (!isView) {
                        scenes = 6;
                    } else {
                        scenes = 2;
                    }
                }
                break;
            case 3:
                if (isLongClick) {
                    if (isView) {
                        scenes = 11;
                    } else {
                        scenes = 15;
                    }
                } else {
                    if (!isView) {
                        scenes = 7;
                    } else {
                        scenes = 3;
                    }
                }
                break;
        }
        // Scenes 0 to 3 go to setClick and 4 to 7 to setEightOutClick. Scenes 8 to 15, which come
        // only from long clicks, send nothing and are only logged.
        if (scenes < 4) {
            if (getCurrentNum(scenes) >= 0) {
                setClick(getCurrentNum(scenes));
            }
        } else if (scenes < 8) {
            if (getCurrentNum(scenes) >= 0) {
                setEightOutClick(getCurrentNum(scenes));
            }
        }
        LogUtils.d("Jas", "user端========num: " + scenes + "     ====isview " + isView + "   =====isLongClick: " + isLongClick);
    }


    /**
     * Writes each button's name to the label for its button number, using the same type checks as
     * initLayout so only assigned fields are touched. Numbers outside the layout's range are
     * skipped, and with an empty list the labels keep their layout text. The four-, six- and
     * eight-key layouts then hide all their dot images.
     */
    public void initButtonNameState() {

        if (panel instanceof PanelEuScene2Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (Button button : buttons) {
                    int buttonNo = button.getButtonNo();
                    if (buttonNo == 0) {
                        mtv_two_one.setText(button.getName());
                    } else if (buttonNo == 1) {
                        mtv_two_two.setText(button.getName());
                    }
                }
            }

        } else if (panel instanceof PanelEuScene4Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (Button button : buttons) {
                    int buttonNo = button.getButtonNo();
                    if (buttonNo == 0) {
                        mtv_four_one.setText(button.getName());
                    } else if (buttonNo == 1) {
                        mtv_four_two.setText(button.getName());
                    } else if (buttonNo == 2) {
                        mtv_four_three.setText(button.getName());
                    } else if (buttonNo == 3) {
                        mtv_four_four.setText(button.getName());
                    }
                }
            }
            miv_dot_four_one.setVisibility(View.GONE);
            miv_dot_four_two.setVisibility(View.GONE);

        } else if (panel instanceof PanelEuScene6Keys) {
            if (ListUtil.isNotEmpty(buttons)) {
                for (Button button : buttons) {
                    int buttonNo = button.getButtonNo();
                    if (buttonNo == 0) {
                        mtv_six_one.setText(button.getName());
                    } else if (buttonNo == 1) {
                        mtv_six_two.setText(button.getName());
                    } else if (buttonNo == 2) {
                        mtv_six_three.setText(button.getName());
                    } else if (buttonNo == 3) {
                        mtv_six_four.setText(button.getName());
                    } else if (buttonNo == 4) {
                        mtv_six_five.setText(button.getName());
                    } else if (buttonNo == 5) {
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
                    int buttonNo = button.getButtonNo();
                    if (buttonNo == 0) {
                        tvscene1.setText(button.getName());
                    } else if (buttonNo == 1) {
                        tvscene2.setText(button.getName());
                    } else if (buttonNo == 2) {
                        tvscene3.setText(button.getName());
                    } else if (buttonNo == 3) {
                        tvscene4.setText(button.getName());
                    } else if (buttonNo == 4) {
                        tvscene5.setText(button.getName());
                    } else if (buttonNo == 5) {
                        tvscene6.setText(button.getName());
                    } else if (buttonNo == 6) {
                        tvscene7.setText(button.getName());
                    } else if (buttonNo == 7) {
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

    /**
     * Inflates the key layout matching the panel type into fl_container and keeps references to
     * its keys, labels and dots. A panel matching none of the types inflates nothing and leaves
     * contextView null.
     */
    public void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (panel instanceof PanelEuScene2Keys) {
            contextView = layoutInflater.inflate(R.layout.panel_two, fl_container);
            // Row taps come back to this fragment's onClick, which resolves them to a button
            // index.
            contextView.findViewById(R.id.rl_two_one).setOnClickListener(this);
            contextView.findViewById(R.id.rl_two_two).setOnClickListener(this);
            mtv_two_one = contextView.findViewById(R.id.tv_two_one);
            mtv_two_two = contextView.findViewById(R.id.tv_two_two);

        } else if (panel instanceof PanelEuScene4Keys) {
            contextView = layoutInflater.inflate(R.layout.panel_four, fl_container);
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
            contextView = layoutInflater.inflate(R.layout.panel_six, fl_container);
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
            contextView = layoutInflater.inflate(R.layout.panel_eight, fl_container);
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
            // The eight-key layout's input comes only from the wheel, through selectPosition; no
            // row is wired to onClick.
            pv.setOnItemSelectListener(this);
        }
    }

    /**
     * Turns a button number into that button's index in buttons, using the first button whose
     * number matches. If no button carries the number, -1 is returned and nothing is sent. For
     * example, with button numbers [3, 0, 1, 2], scene 0 gives index 1.
     */
    public int getCurrentNum(int scenes) {
        for (Button valuePanel : buttons) {
            if (valuePanel.getButtonNo() == scenes) {
                return buttons.indexOf(valuePanel);
            }
        }
        return -1;
    }

}
