/*
 * Lets the user pick one of four modes for a scene and collects that mode's settings: mode 0 needs
 * no value, mode 1 a brightness, mode 2 a brightness and a delay, and mode 3 a delay plus a
 * further screen reached through view_next. modeSelect is the shared state. onItemClick sets it
 * from the tapped row, synchStatue mirrors it into the checkboxes and fades in the matching
 * settings panel, and onNextClick reads that mode's controls, hands the values to PublicManager
 * and moves on to NamedButtonActivity. initData fills labels and defaults, loads the stored
 * trigger when opened for editing, and disables the dim rows when some light's version is too old.
 * Each brightness change made on a star control is sent to the room's group right away through
 * sendGroupDim.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.TriggerActionIfttt;

import java.util.List;

public class NobodyDetectedActivity extends BaseAnimationActivity {

    /**
     * Intent extra key read in initData. When true, the stored trigger replaces the defaults, and
     * the flag is passed on to NamedButtonActivity.
     */
    public static String IS_EDIT = "isedit";
    /**
     * Highest star step. The plus buttons stop here and the minus buttons stop at 0, giving five
     * steps from 0 to 4.
     */
    private static final int PROGRESS_MAX = 4;
    @Bind(R.id.ll_custom_dimlevel)
    LinearLayout llcustomdimlevel;
    @Bind(R.id.tv_min_dimlevel)
    TextView tvmindimlevel;
    @Bind(R.id.tv_currentdimleveltime)
    TextView tvcurrentdimleveltime;
    @Bind(R.id.tv_max_dimlevel)
    TextView tvmaxdimlevel;
    @Bind(R.id.seekbar_dimlevel)
    SeekBar seekbardimlevel;
    @Bind(R.id.ck_dimenlevel)
    CheckBox ckdimenlevel;
    @Bind(R.id.iv_next)
    ImageView iv_next;
    @Bind(R.id.rl_control_dim_item_bottom)
    RelativeLayout mDimLightContainer;
    @Bind(R.id.starRatingView)
    StarRatingView mDimTurnOffSV;
    @Bind(R.id.dim_turn_container)
    LinearLayout mDimTurnContainer;
    @Bind(R.id.item_dim_light_turn_off_later_cb)
    CheckBox mDimTurnOffCb;
    @Bind(R.id.item_nobody_off_rl)
    RelativeLayout mTurnOffRl;
    @Bind(R.id.item_dim_light_cb)
    CheckBox mDimLightCb;
    @Bind(R.id.low_version_container)
    RelativeLayout mLowVersionContainer;
    @Bind(R.id.item_nobody_off_cb)
    CheckBox mTurnOffCb;
    @Bind(R.id.item_dim_light_rl)
    RelativeLayout mDimLightRl;
    @Bind(R.id.item_dim_light_turn_off_later_rl)
    RelativeLayout mDimTurnOffRl;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.dim_starRatingView)
    StarRatingView mDimLightSV;
    @Bind(R.id.tv_custom_time)
    TextView tvCustomTime;
    @Bind(R.id.tv_dim_min_only_dim)
    TextView tvDimMinOnlyDim;
    @Bind(R.id.tv_dim_max_only_dim)
    TextView tvDimMaxOnlyDim;
    @Bind(R.id.tv_dim_min_turnoff)
    TextView tvDimMinTurnOff;
    @Bind(R.id.tv_dim_max_turnoff)
    TextView tvDimMaxTurnOff;
    @Bind(R.id.tv_min_turnoff)
    TextView tvMinTurnOff;
    @Bind(R.id.tv_max_turnoff)
    TextView tvMaxTurnOff;
    @Bind(R.id.rl_title_dimlevel)
    RelativeLayout rltitledimlevel;
    @Bind(R.id.v_dim_less)
    View vDimLes;
    @Bind(R.id.v_dim_plus)
    View vDimPlus;
    @Bind(R.id.tv_dim_per)
    TextView tvDimPer;
    @Bind(R.id.v_less)
    View vLess;
    @Bind(R.id.v_plus)
    View vPlus;
    @Bind(R.id.tv_per)
    TextView tvPer;

    /**
     * Selected mode, 0 to 3. It is 0 by default, so a new scene starts on the first row.
     */
    private int modeSelect;
    /**
     * Brightness per star step on a 0 to 255 scale. Step n sends 51 * n, so step 4 sends 204 and
     * is labelled 80%. Step 0 is special-cased to 25 and labelled 10%.
     */
    private int brightRate = 51;
    private static final int PROGRESS_DEFAULT = 1;
    /**
     * Delay in minutes. Seekbar progress p stands for p + 1 minutes, and on seekbardimlevel the
     * value 255 stands for keeping the lights on. Both seekbar listeners write this one field.
     */
    private int delayTime = 120;
    /**
     * Field initializers run in declaration order, so this starts at 51, the value of one star
     * step.
     */
    private int bright = brightRate;
    /**
     * Group number of the current room, set in initData and used as the target of every command in
     * sendGroupDim.
     */
    private int gpNo;
    private Room curRoom;
    private Boolean isedit = false;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.when_nobody_title);
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        isedit = getIntent().getBooleanExtra(IS_EDIT, false);
        // curRoom must be set here, before checkIsAllSupportNobodyDim runs further down and
        // iterates its devices.
        curRoom = new PublicManager().GET_CURRENT_ROOM();
        gpNo = curRoom.getGpNo();
        tvDimMinOnlyDim.setText(String.format(getString(R.string.label_pre), "10"));
        tvDimMaxOnlyDim.setText(String.format(getString(R.string.label_pre), "80"));
        mDimLightSV.setProgress(PROGRESS_DEFAULT);
        // With the default step of 1 this gives 51 * 1 * 100 / 255 = 20, so the label reads 20%,
        // the same text the star listeners show for step 1.
        tvDimPer.setText(brightRate * PROGRESS_DEFAULT * 100 / 255 + "%");
        tvDimMinTurnOff.setText(String.format(getString(R.string.label_pre), "10"));
        tvDimMaxTurnOff.setText(String.format(getString(R.string.label_pre), "80"));
        tvMinTurnOff.setText(1 + " " + getString(R.string.minute));
        tvMaxTurnOff.setText(250 + " " + getString(R.string.minute));
        mDimTurnOffSV.setProgress(PROGRESS_DEFAULT);
        tvPer.setText(brightRate * PROGRESS_DEFAULT * 100 / 255 + "%");
        // The default delay of 120 minutes puts the seekbar at progress 119, and the labels beside
        // it show a range of 1 to 250 minutes.
        seekbar.setProgress(delayTime - 1);
        tvCustomTime.setText(String.format(getString(R.string.percent_minute), String.valueOf(delayTime)));
        tvmindimlevel.setText(1 + " " + getString(R.string.minute));
        tvmaxdimlevel.setText(getString(R.string.keep_turn_on));
        // With the default 120 this takes the else branch and places the custom seekbar at
        // progress 119. A value of 255 would instead park it on the last step, 250, with the
        // keep-on text.
        if (delayTime == 255) {
            tvcurrentdimleveltime.setText(getString(R.string.keep_turn_on));
            seekbardimlevel.setProgress(250);
        } else {
            tvcurrentdimleveltime.setText(String.format(getString(R.string.percent_minute), String.valueOf(delayTime)));
            seekbardimlevel.setProgress(delayTime - 1);
        }

        // If any light is below the version limit, the low-version notice is shown and both dim
        // rows are faded to 40% and disabled so they cannot be tapped. The other two rows stay
        // usable.
        if (!checkIsAllSupportNobodyDim()) {
            mLowVersionContainer.setVisibility(View.VISIBLE);
            mDimLightRl.setAlpha(0.4f);
            mDimLightRl.setEnabled(false);
            mDimTurnOffRl.setAlpha(0.4f);
            mDimTurnOffRl.setEnabled(false);
        }
        // The defaults above are replaced by the stored trigger only when editing. bright and
        // delayTime are loaded whatever the mode is; onNextClick reads the controls of the
        // selected mode.
        if (isedit) {
            // A null trigger leaves every default from above in place, and modeSelect stays 0.
            TriggerActionIfttt triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
            if (triggerActionIfttt != null) {
                // Stored modes 1 to 4 map to modeSelect 0 to 3, and any other value falls back to
                // 0.
                int mode = new PublicManager().getNobodyType(triggerActionIfttt);
                bright = triggerActionIfttt.getAllNoBodyDim();
                delayTime = triggerActionIfttt.getNoBodyOffDelayTime();
                switch (mode) {
                    case 1:
                        modeSelect = 0;
                        break;
                    case 2:
                        modeSelect = 1;
                        mDimLightSV.setProgress(bright / brightRate);
                        // The stored brightness is turned back into a star step by integer
                        // division. For example, 153 / 51 = 3 shows 60%, and 25 / 51 = 0 shows
                        // 10%, matching what setBrCmd produced for those steps.
                        tvDimPer.setText(bright / brightRate == 0 ? "10%" : (bright / brightRate * 20) + "%");
                        break;
                    case 3:
                        modeSelect = 2;
                        mDimTurnOffSV.setProgress(bright / brightRate);
                        tvPer.setText(bright / brightRate == 0 ? "10%" : (bright / brightRate * 20) + "%");
                        // Only this mode's slider gets the stored delay, while seekbardimlevel
                        // keeps the position set from the default.
                        seekbar.setProgress(delayTime - 1);
                        tvCustomTime.setText(String.format(getString(R.string.percent_minute), String.valueOf(delayTime)));
                        break;
                    case 4:
                        modeSelect = 3;
                        // Same mapping as the default setup above but with the stored delay: 30
                        // minutes gives progress 29, and 255 gives the last step.
                        if (delayTime == 255) {
                            tvcurrentdimleveltime.setText(getString(R.string.keep_turn_on));
                            seekbardimlevel.setProgress(250);
                        } else {
                            tvcurrentdimleveltime.setText(String.format(getString(R.string.percent_minute), String.valueOf(delayTime)));
                            seekbardimlevel.setProgress(delayTime - 1);
                        }
                        break;
                    default:
                        modeSelect = 0;
                        break;
                }
            }
        }
        new PublicManager().SCENE_CUSTOM_DIM_THEN_TURN_OFF_INIT_ACTIONS();
        // Applies modeSelect, default or restored, to the checkboxes and panels. It runs last so
        // that the restored mode is the one shown.
        synchStatue();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_nobody_detected);
        // Binding must follow setContentView because the views are looked up in that layout.
        // initData and initEvent use the bound fields, so they depend on this having run first.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // Each mode reads its values straight from its own controls rather than from bright or
        // delayTime, so a value left over from another mode is not sent.
        switch (modeSelect) {
            case 0:
                new PublicManager().SCENE_ONLY_TURN_OFF();
                break;
            case 1:
                new PublicManager().SCENE_ONLY_DIM(brightOf(mDimLightSV));
                break;
            case 2:
                // The delay is seekbar progress + 1, so progress 119 gives 120 minutes.
                new PublicManager().SCENE_DIM_THEN_TURN_OFF(brightOf(mDimTurnOffSV), seekbar.getProgress() + 1);
                break;
            case 3:
                // Step 250 is sent as 255, keep on. Any other progress p is sent as p + 1 minutes.
                new PublicManager().SCENE_CUSTOM_DIM_THEN_TURN_OFF(seekbardimlevel.getProgress() == 250 ? 255 : seekbardimlevel.getProgress() + 1);
                break;
            default:
                break;
        }
        // The screen forwards after any mode, including a value outside 0 to 3 that sent nothing,
        // and passes the edit flag on.
        Bundle bundle = new Bundle();
        bundle.putBoolean(NamedButtonActivity.IS_EDIT, isedit);
        forward(NamedButtonActivity.class, bundle);
    }

    @OnClick({R.id.item_nobody_off_rl, R.id.item_dim_light_rl, R.id.item_dim_light_turn_off_later_rl,R.id.rl_title_dimlevel, R.id.view_next})
    public void onItemClick(View v) {
        int mode = 0;
        // Each mode row maps to its modeSelect index. Only the five ids listed in the @OnClick
        // annotation are wired to this method.
        switch (v.getId()) {
            case R.id.item_nobody_off_rl:
                mode = 0;
                break;
            case R.id.item_dim_light_rl:
                mode = 1;
                break;
            case R.id.item_dim_light_turn_off_later_rl:
                mode = 2;
                break;
            case R.id.rl_title_dimlevel:
                mode = 3;
                break;
            // view_next opens the custom scene screen only while mode 3 is selected, and the
            // return means this tap never changes the mode.
            case R.id.view_next:
                if (modeSelect == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(CustomSceneActivity.IS_NOBODY, true);
                    forward(CustomSceneActivity.class, bundle);
                }
                return;
            default:
                break;
        }
        // Tapping the already selected row does nothing, so the fade animations in synchContainer
        // are not replayed.
        if (mode != modeSelect) {
            modeSelect = mode;
            synchStatue();
        }
    }

    @Override
    public void initEvent() {
        vDimPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = mDimLightSV.getProgress();
                // Steps stop at PROGRESS_MAX and at 0, so taps beyond either end send no command.
                if (progress < PROGRESS_MAX) {
                    mDimLightSV.setProgress(++progress);
                    setBrCmd(progress, tvDimPer);
                }
            }
        });
        vDimLes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = mDimLightSV.getProgress();
                if (progress > 0) {
                    mDimLightSV.setProgress(--progress);
                    setBrCmd(progress, tvDimPer);
                }
            }
        });
        mDimLightSV.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int progress) {
                // Only the label changes while dragging. The brightness command goes out once, in
                // onStopTrackingTouch, when the drag ends.
                tvDimPer.setText(progress == 0 ? "10%" : (progress * 20 + "%"));
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                setBrCmd(progress, tvDimPer);
            }
        });
        vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = mDimTurnOffSV.getProgress();
                if (progress < PROGRESS_MAX) {
                    mDimTurnOffSV.setProgress(++progress);
                    setBrCmd(progress, tvPer);
                }
            }
        });
        vLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = mDimTurnOffSV.getProgress();
                if (progress > 0) {
                    mDimTurnOffSV.setProgress(--progress);
                    setBrCmd(progress, tvPer);
                }
            }
        });
        mDimTurnOffSV.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int progress) {
                tvPer.setText(progress == 0 ? "10%" : (progress * 20 + "%"));
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                setBrCmd(progress, tvPer);
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes the shared delayTime on every reported change, though onNextClick reads
                // the seekbar itself rather than this field.
                delayTime = progress + 1;
                tvCustomTime.setText(String.format(getString(R.string.percent_minute), String.valueOf(delayTime)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbardimlevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the last seekbar step means "keep on", stored as 255
                if (progress == 250) {
                    delayTime = 255;
                    tvcurrentdimleveltime.setText(getString(R.string.keep_turn_on));
                } else {
                    // Progress 0 to 249 gives 1 to 250 minutes.
                    delayTime = progress + 1;
                    tvcurrentdimleveltime.setText(String.format(getString(R.string.percent_minute), String.valueOf(delayTime)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Turns a star step into a brightness, stores it in bright and updates the percent label of
     * whichever star view was used. It then sends the brightness to the room's group at once, so
     * the lights show the level while the user is choosing.
     */
    private void setBrCmd(int progress, View view) {
        String proTxt;
        if (progress == 0) {
            bright = 25;
            proTxt = "10%";
        } else {
            bright = brightRate * progress;
            proTxt = (progress * 20 + "%");
        }

        // Labels are matched by reference. A view that is neither tvPer nor tvDimPer gets no text,
        // but the command is still sent.
        if (view == tvPer) {
            tvPer.setText(proTxt);
        } else if (view == tvDimPer) {
            tvDimPer.setText(proTxt);
        }
        sendGroupDim(bright);
    }

    /**
     * Call after every change of modeSelect. It updates the checkboxes first, then the panels.
     */
    private void synchStatue() {
        synchCheckBox();
        synchContainer();
    }

    // Same step-to-brightness mapping as setBrCmd, read from the given star view.
    private int brightOf(StarRatingView sv) {
        int progress = sv.getProgress();
        return progress == 0 ? 25 : brightRate * progress;
    }

    private void synchCheckBox() {
        // For modes 0 to 3 exactly one checkbox ends up checked. The arrow to the custom scene
        // screen is shown only in mode 3, matching the check in onItemClick.
        mTurnOffCb.setChecked(modeSelect == 0);
        mDimLightCb.setChecked(modeSelect == 1);
        mDimTurnOffCb.setChecked(modeSelect == 2);
        ckdimenlevel.setChecked(modeSelect == 3);
        iv_next.setVisibility((modeSelect == 3) ? View.VISIBLE : View.GONE);
    }


    private void synchContainer() {
        // Shows only the panel of the selected mode. Other visible panels fade out with a duration
        // of 200 passed to hideAlphaView. The chosen panel is set to alpha 0 and made visible
        // before fading up with 300, so it does not appear at full opacity first. Mode 0 has no
        // panel and hides all three at once without animation.
        switch (modeSelect) {
            case 0:
                mDimLightContainer.setVisibility(View.GONE);
                mDimTurnContainer.setVisibility(View.GONE);
                llcustomdimlevel.setVisibility(View.GONE);
                break;
            case 1:
                // Only a visible panel is faded out, so an already hidden one does not run a hide
                // animation.
                if (mDimTurnContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimTurnContainer, 0.0f, 200);
                }
                mDimLightContainer.setAlpha(0f);
                mDimLightContainer.setVisibility(View.VISIBLE);
                showAlphaView(mDimLightContainer, 1.0f, 300);
                if (llcustomdimlevel.getVisibility() == View.VISIBLE) {
                    hideAlphaView(llcustomdimlevel, 0.0f, 200);
                }
                break;
            case 2:
                if (mDimLightContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimLightContainer, 0.0f, 200);
                }
                mDimTurnContainer.setAlpha(0f);
                mDimTurnContainer.setVisibility(View.VISIBLE);
                showAlphaView(mDimTurnContainer, 1.0f, 300);
                if (llcustomdimlevel.getVisibility() == View.VISIBLE) {
                    hideAlphaView(llcustomdimlevel, 0.0f, 200);
                }
                break;
            case 3:
                if (mDimLightContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimLightContainer, 0.0f, 200);
                }
                if (mDimTurnContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimTurnContainer, 0.0f, 200);
                }
                llcustomdimlevel.setAlpha(0f);
                llcustomdimlevel.setVisibility(View.VISIBLE);
                showAlphaView(llcustomdimlevel, 1.0f, 300);
                break;
            default:
                break;
        }
    }

    /**
     * Because the RunAction captures this final parameter rather than the field, it sends the
     * value given to this call whenever sendCmd runs it.
     */
    private void sendGroupDim(final int bright) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM(gpNo, bright, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int whatCmd, String cmdDesc, List<?> datas) {

            }

            @Override
            public void fail(int whatCmd, String cmdDesc, List<?> datas) {
                cmdFailDialog(whatCmd);
            }
        });
    }

    // every light in the room (curtain motors excluded) needs firmware 0x1080 or newer
    private boolean checkIsAllSupportNobodyDim() {
        // Starts true, so a room with no lights counts as supported, and the loop stops at the
        // first light found below the limit.
        boolean result = true;
        for (BaseControlDevice bd : curRoom.REFRESH_DATA(true, (short) 0, (short) 0)) {
            // Only devices implementing IMethod_Light are checked, so other device types never
            // affect the result.
            if (bd instanceof IMethod_Light) {
                if (bd instanceof LightCurtainMotor) {
                    continue;
                } else {
                    int btVer = bd.getVersion();
                    if (btVer < 0x1080) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
