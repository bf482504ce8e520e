/*
 * Builds the actions of a scene run when nobody is detected in the current room, using one of four
 * modes: only turn off, only dim, dim then turn off after a delay, or a custom dim-then-off that
 * continues in CustomSceneActivity. initData fills the controls with defaults, or in edit mode
 * with the stored trigger, and then synchStatue ticks the matching checkbox and shows that mode's
 * panel. Row clicks change modeSelect. The star and plus/minus controls send a group dim command
 * straight away, and the seek bars write delayTime. onNextClick hands the chosen mode and the
 * control values to PublicManager, then forwards to NamedButtonActivity with the edit flag.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.TriggerActionIfttt;

import java.util.List;

public class NobodyDetectedActivity extends BaseAnimationActivity {
    /**
     * Intent extra key read in initData; true makes the screen load the existing trigger instead
     * of starting from defaults.
     */
    public static String IS_EDIT = "isedit";
    @BindView(R.id.ck_dimenlevel)
    CheckBox ckdimenlevel;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.seekbar_dimlevel)
    SeekBar seekbardimlevel;
    @BindView(R.id.tv_min_dimlevel)
    TextView tvmindimlevel;
    @BindView(R.id.tv_max_dimlevel)
    TextView tvmaxdimlevel;
    @BindView(R.id.tv_currentdimleveltime)
    TextView tvcurrentdimleveltime;
    @BindView(R.id.ll_custom_dimlevel)
    LinearLayout llcustomdimlevel;
    @BindView(R.id.rl_title_dimlevel)
    RelativeLayout rltitledimlevel;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.item_nobody_off_rl)
    RelativeLayout mTurnOffRl;
    @BindView(R.id.item_nobody_off_cb)
    CheckBox mTurnOffCb;
    @BindView(R.id.item_dim_light_rl)
    RelativeLayout mDimLightRl;
    @BindView(R.id.item_dim_light_cb)
    CheckBox mDimLightCb;


    @BindView(R.id.tv_custom_time)
    TextView tvCustomTime;
    @BindView(R.id.item_dim_light_turn_off_later_cb)
    CheckBox mDimTurnOffCb;
    @BindView(R.id.item_dim_light_turn_off_later_rl)
    RelativeLayout mDimTurnOffRl;

    @BindView(R.id.rl_control_dim_item_bottom)
    RelativeLayout mDimLightContainer;

    @BindView(R.id.starRatingView)
    StarRatingView mDimTurnOffSV;
    @BindView(R.id.tv_dim_min_turnoff)
    TextView tvDimMinTurnOff;
    @BindView(R.id.tv_min_turnoff)
    TextView tvMinTurnOff;
    @BindView(R.id.tv_dim_max_turnoff)
    TextView tvDimMaxTurnOff;
    @BindView(R.id.tv_max_turnoff)
    TextView tvMaxTurnOff;
    @BindView(R.id.tv_per)
    TextView tvPer;

    @BindView(R.id.dim_starRatingView)
    StarRatingView mDimLightSV;
    @BindView(R.id.tv_dim_min_only_dim)
    TextView tvDimMinOnlyDim;
    @BindView(R.id.tv_dim_max_only_dim)
    TextView tvDimMaxOnlyDim;
    @BindView(R.id.tv_dim_per)
    TextView tvDimPer;

    @BindView(R.id.v_dim_less)
    View vDimLes;
    @BindView(R.id.v_plus)
    View vPlus;
    @BindView(R.id.v_dim_plus)
    View vDimPlus;
    @BindView(R.id.v_less)
    View vLess;

    @BindView(R.id.dim_turn_container)
    LinearLayout mDimTurnContainer;

    @BindView(R.id.low_version_container)
    RelativeLayout mLowVersionContainer;


    private int gpNo;
    private Room curRoom;

    /**
     * Highest star position; the plus buttons stop here, so star levels run 0 to 4 (25, 51, 102,
     * 153 and 204 brightness).
     */
    private static final int PROGRESS_MAX = 4;
    /**
     * Default star position 1, which maps to brightness 51 and the "20%" label set beside it in
     * initData.
     */
    private static final int PROGRESS_DEFAULT = 1;
    //0:仅关闭 1:仅调光 2:调光后再关闭
    private int modeSelect;//3:自定义调光后再关闭
    /**
     * Brightness per star step: level r sends 51 * r, e.g. level 3 gives 153 and label 60%; level
     * 0 is special-cased to 25.
     */
    private int brightRate = 51;
    /**
     * Delay in minutes, default 120; the value 255 is shown as keep_turn_on by the custom bar.
     */
    private int delayTime = 1 + 119;
    /**
     * Last brightness computed by setBrCmd or loaded from the trigger.
     */
    private int bright = 51;


    private Boolean isedit = false;
    //false：新建  true：覆盖修改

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
        curRoom = new PublicManager().GET_CURRENT_ROOM();
        // The room's group number is read once here; every dim command from sendGroupDim goes to
        // this group.
        gpNo = curRoom.getGpNo();

        // The 10% and 80% end labels match star levels 0 and 4.
        tvDimMinOnlyDim.setText(String.format(getString(R.string.label_pre), "10"));
        tvDimMaxOnlyDim.setText(String.format(getString(R.string.label_pre), "80"));
        mDimLightSV.setProgress(PROGRESS_DEFAULT);
        tvDimPer.setText("20%");

        tvDimMinTurnOff.setText(String.format(getString(R.string.label_pre), "10"));
        tvDimMaxTurnOff.setText(String.format(getString(R.string.label_pre), "80"));

        tvMinTurnOff.setText("1 " + getString(R.string.minute));
        tvMaxTurnOff.setText("250 " + getString(R.string.minute));
        mDimTurnOffSV.setProgress(PROGRESS_DEFAULT);
        tvPer.setText("20%");
        // Seek bar progress is minutes minus one, so the default 120 minutes puts the thumb at
        // 119.
        seekbar.setProgress(delayTime - 1);
        String text = String.format(getString(R.string.percent_minute), String.valueOf(delayTime));
        tvCustomTime.setText(text);

        tvmindimlevel.setText("1 " + getString(R.string.minute));
        tvmaxdimlevel.setText(getString(R.string.keep_turn_on));
        // With the default delay of 120 the else branch runs here; the same mapping is applied
        // again for a stored trigger in mode 4.
        if (delayTime == 255) {
            tvcurrentdimleveltime.setText(getString(R.string.keep_turn_on));
            seekbardimlevel.setProgress(250);
        } else {
            String delaytext = String.format(getString(R.string.percent_minute), String.valueOf(delayTime));
            tvcurrentdimleveltime.setText(delaytext);
            seekbardimlevel.setProgress(delayTime - 1);
        }
        //低版本无人感应模式
        if (!checkIsAllSupportNobodyDim()) {
            mLowVersionContainer.setVisibility(View.VISIBLE);
            mDimLightRl.setAlpha(.4f);
            mDimLightRl.setEnabled(false);
            mDimTurnOffRl.setAlpha(.4f);
            mDimTurnOffRl.setEnabled(false);
        }
        if (isedit) {
            // A null trigger leaves the defaults above and modeSelect at 0.
            TriggerActionIfttt trigger = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
            if (trigger != null) {
                // Trigger modes 1 to 4 map to modeSelect 0 to 3; any other value falls back to
                // only turning off.
                int mode = new PublicManager().getNobodyType(trigger);
                // Both values are taken from the trigger before the switch; onNextClick reads the
                // controls shown for the selected mode.
                bright = trigger.getAllNoBodyDim();
                delayTime = trigger.getNoBodyOffDelayTime();
                switch (mode) {
                    case 1://仅关闭
                        modeSelect = 0;
                        break;
                    case 2://仅调光
                        modeSelect = 1;
                        // Reverses setBrCmd by integer division, e.g. a stored 102 gives progress
                        // 2 and label 40%; a stored 25 gives progress 0, labelled "10%" as setBrCmd
                        // shows it.
                        mDimLightSV.setProgress(bright / brightRate);
                        tvDimPer.setText(bright / brightRate == 0 ? "10%" : (bright / brightRate * 20) + "%");
                        break;
                    case 3://调光后再关闭
                        modeSelect = 2;
                        mDimTurnOffSV.setProgress(bright / brightRate);
                        tvPer.setText(bright / brightRate == 0 ? "10%" : (bright / brightRate * 20) + "%");
                        // Puts the stored delay back on the bar, e.g. 30 minutes gives progress
                        // 29.
                        seekbar.setProgress(delayTime - 1);
                        String textdelay = String.format(getString(R.string.percent_minute), String.valueOf(delayTime));
                        tvCustomTime.setText(textdelay);
                        break;
                    case 4://自定义调光后再关闭
                        modeSelect = 3;
                        if (delayTime == 255) {
                            tvcurrentdimleveltime.setText(getString(R.string.keep_turn_on));
                            seekbardimlevel.setProgress(250);
                        } else {
                            String delaytext = String.format(getString(R.string.percent_minute), String.valueOf(delayTime));
                            tvcurrentdimleveltime.setText(delaytext);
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
        // Runs after modeSelect is settled so the checkbox and panel reflect the loaded or default
        // mode.
        synchStatue();
    }

    @Override
    public void initView() {
        super.initView();
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_nobody_detected);
        ButterKnife.bind(this);
    }

    /**
     * Reads the current control positions rather than the bright field, so the scene gets what the
     * selected panel shows.
     */
    @OnClick(2131296464)
    public void onNextClick() {
        switch (modeSelect) {
            case 0://仅关闭
                new PublicManager().SCENE_ONLY_TURN_OFF();
                break;
            case 1://仅调光
                new PublicManager().SCENE_ONLY_DIM(starBright(mDimLightSV));
                break;
            case 2://调光后再关闭
                // Seek bar progress is turned back into minutes, e.g. progress 119 sends 120.
                new PublicManager().SCENE_DIM_THEN_TURN_OFF(starBright(mDimTurnOffSV), seekbar.getProgress() + 1);
                break;
            case 3://自定义调光后再关闭
                // Progress 250 sends 255, the keep-on value; any other progress p sends p + 1
                // minutes.
                new PublicManager().SCENE_CUSTOM_DIM_THEN_TURN_OFF(seekbardimlevel.getProgress() == 250 ? 255 : seekbardimlevel.getProgress() + 1);
                break;
        }
        Bundle bundle = new Bundle();
        // The edit flag is passed on so the next screen knows whether to overwrite an existing
        // scene.
        bundle.putBoolean(NamedButtonActivity.IS_EDIT, isedit);
        forward(NamedButtonActivity.class, bundle);
    }

    @OnClick({R.id.item_nobody_off_rl, R.id.item_dim_light_rl, R.id.item_dim_light_turn_off_later_rl,R.id.view_next,R.id.rl_title_dimlevel})
    public void onItemClick(View view) {
        int mode = 0;
        switch (view.getId()) {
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
            case R.id.view_next:
                    // Forwards to the custom scene screen only while the custom mode is selected,
                    // then returns without touching modeSelect.
                    if (modeSelect==3) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(CustomSceneActivity.IS_NOBODY, true);
                        forward(CustomSceneActivity.class, bundle);
                    }
                return;
        }
        // Clicking the row that is already selected returns early, so synchStatue does not run the
        // panel show calls again.
        if (mode == modeSelect) {
            return;
        }
        modeSelect = mode;
        synchStatue();
    }

    @Override
    public void initEvent() {
        vDimPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pro = mDimLightSV.getProgress();
                // Plus and minus keep the level within 0 to PROGRESS_MAX, and each step sends a
                // dim command straight away.
                if (pro < PROGRESS_MAX) {
                    mDimLightSV.setProgress(pro + 1);
                    setBrCmd(pro + 1, tvDimPer);
                }
            }
        });
        vDimLes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pro = mDimLightSV.getProgress();
                if (pro > 0) {
                    mDimLightSV.setProgress(pro - 1);
                    setBrCmd(pro - 1, tvDimPer);
                }
            }
        });
        mDimLightSV.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                // While dragging, only the label changes; the command is sent once in
                // onStopTrackingTouch.
                tvDimPer.setText(rate == 0 ? "10%" : (rate * 20) + "%");
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                setBrCmd(rate, tvDimPer);
            }
        });
        vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pro = mDimTurnOffSV.getProgress();
                if (pro < PROGRESS_MAX) {
                    mDimTurnOffSV.setProgress(pro + 1);
                    setBrCmd(pro + 1, tvPer);
                }
            }
        });
        vLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pro = mDimTurnOffSV.getProgress();
                if (pro > 0) {
                    mDimTurnOffSV.setProgress(pro - 1);
                    setBrCmd(pro - 1, tvPer);
                }
            }
        });
        mDimTurnOffSV.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                // Same label rule as the dim-only panel: level 0 reads "10%", otherwise level
                // times 20.
                tvPer.setText(rate == 0 ? "10%" : (rate * 20) + "%");
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                setBrCmd(rate, tvPer);
            }
        });
//自定义延时后调光
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is stored as 1 minute. This bar and seekbardimlevel both write
                // delayTime.
                delayTime = progress + 1;
                String text = String.format(getString(R.string.percent_minute), String.valueOf(delayTime));
                tvCustomTime.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

//自定义调光后再关闭
        seekbardimlevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 250 is stored as 255 and labelled keep_turn_on; progress 9, for
                // example, stores 10 minutes.
                if (progress == 250) {
                    delayTime = 255;
                    tvcurrentdimleveltime.setText(getString(R.string.keep_turn_on));
                } else {
                    delayTime = progress + 1;
                    String text = String.format(getString(R.string.percent_minute), String.valueOf(delayTime));
                    tvcurrentdimleveltime.setText(text);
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
     * Turns a star level into brightness, updates the matching percentage label and sends the
     * value to the room's group at once. For example, level 2 gives brightness 102 and "40%", and
     * level 0 gives 25 and "10%".
     */
    private void setBrCmd(int rate, View view) {
        String per = "10%";
        if (rate == 0) {
            bright = 1 + 24;
        } else {
            bright = brightRate * rate;
            per = (rate * 20) + "%";
        }
        // Compares view references to pick the label to update; any other view gets no label
        // change, but the command is still sent.
        if(view == tvPer){
            tvPer.setText(per);
        }else if(view == tvDimPer){
            tvDimPer.setText(per);
        }
        sendGroupDim(bright);
    }

    /**
     * Same level-to-brightness rule as setBrCmd, but without updating labels or sending a command,
     * for use when the scene is saved.
     */
    private int starBright(StarRatingView view) {
        int rate = view.getProgress();
        return rate == 0 ? 1 + 24 : brightRate * rate;
    }

    /**
     * Checkboxes are updated first, then the panels, both driven only by modeSelect.
     */
    private void synchStatue() {
        synchCheckBox();
        synchContainer();
    }

    private void synchCheckBox() {
        mTurnOffCb.setChecked(modeSelect == 0);
        mDimLightCb.setChecked(modeSelect == 1);
        mDimTurnOffCb.setChecked(modeSelect == 2);
        ckdimenlevel.setChecked(modeSelect == 3);
        // The next arrow is visible only in the custom mode, matching the view_next check in
        // onItemClick.
        iv_next.setVisibility(modeSelect == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the panel for modeSelect and hides the others; a panel is hidden through hideAlphaView
     * only if it is currently visible.
     */
    private void synchContainer() {
        switch (modeSelect) {
            // Only-turn-off has no settings panel, so all three panels are hidden at once, without
            // hideAlphaView.
            case 0:
                mDimLightContainer.setVisibility(View.GONE);
                mDimTurnContainer.setVisibility(View.GONE);
                llcustomdimlevel.setVisibility(View.GONE);
                break;
            case 1:
                if (mDimTurnContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimTurnContainer, 0, 200);
                }
                // Alpha is reset to 0 before the panel is made visible, so showAlphaView starts it
                // from transparent.
                mDimLightContainer.setAlpha(0);
                mDimLightContainer.setVisibility(View.VISIBLE);
                showAlphaView(mDimLightContainer, 1, 300);
                if (llcustomdimlevel.getVisibility() == View.VISIBLE) {
                    hideAlphaView(llcustomdimlevel, 0, 200);
                }
                break;
            case 2:
                if (mDimLightContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimLightContainer, 0, 200);
                }
                mDimTurnContainer.setAlpha(0);
                mDimTurnContainer.setVisibility(View.VISIBLE);
                showAlphaView(mDimTurnContainer, 1, 300);
                if (llcustomdimlevel.getVisibility() == View.VISIBLE) {
                    hideAlphaView(llcustomdimlevel, 0, 200);
                }
                break;
            case 3:
                if (mDimLightContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimLightContainer, 0, 200);
                }
                if (mDimTurnContainer.getVisibility() == View.VISIBLE) {
                    hideAlphaView(mDimTurnContainer, 0, 200);
                }
                    llcustomdimlevel.setAlpha(0);
                    llcustomdimlevel.setVisibility(View.VISIBLE);
                    showAlphaView(llcustomdimlevel, 1, 300);
                break;
        }
    }

    /**
     * brightLevel is final so the anonymous RunAction can capture it; success needs no action, and
     * a failure shows the failure dialog for its code.
     */
    private void sendGroupDim(final int brightLevel) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().SEND_GROUP_DIM(gpNo, brightLevel, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int what, String msg, List<?> successList) {

            }

            @Override
            public void fail(int what, String msg, List<?> failList) {
                cmdFailDialog(what);
            }
        });
    }

    /**
     * Returns false as soon as one light that is not a LightCurtainMotor reports a version below
     * 0x1080; an empty device list returns true.
     */
    private boolean checkIsAllSupportNobodyDim() {
        List<BaseControlDevice> list = curRoom.REFRESH_DATA(true, (short) 0, (short) 0);
        boolean flag = true;
        for (BaseControlDevice device : list) {
            // LightCurtainMotor devices are left out of the version check even when they implement
            // IMethod_Light.
            if (device instanceof IMethod_Light && !(device instanceof LightCurtainMotor)) {
                if (device.getVersion() < 0x1080) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }
}
