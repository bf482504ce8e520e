/*
 * Backs the device list of the custom scene screen: each device becomes one of three row kinds,
 * chosen by its class, where the user ticks it for the scene and sets its values. Every row edits
 * the device object in place, writing either its regular fields or its NoBody fields as isNobody
 * selects, and then asks the hosting CustomSceneActivity to send a matching command through
 * PublicManager. The chooseStates list runs parallel to the device list by index; it is seeded in
 * the constructor, updated by each row's checkbox and read back by getChooseDeviceList. Angle
 * edits made in AngelEditActivity come back through onActivityResult, which the activity has to
 * forward, and which relies on curDevice, set by the row that opened the editor.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AngelEditActivity;
import com.ixvizo.eu.privateSystem.aty.DooyaMotorActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.CctSeekbar;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.StepAngelPopWindow;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Item view types are plain ints: 3 for curtain motors, 2 for remote-control spot lights and 1 for
 * everything else. getItemViewType and onCreateViewHolder must agree on these numbers, because
 * onBindViewHolder dispatches on the holder class they produce.
 */
public class CustomSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "Jas";
    /**
     * Holds one entry per device, in the same order as mData, and is built once in the
     * constructor. A row's checkbox writes its entry using the row's bound position. initData does
     * not rebuild it, so after initData with a list of another length getChooseDeviceList returns
     * an empty list.
     */
    private final List<Boolean> chooseStates = new ArrayList<>();
    /**
     * In edit mode a row whose device is chosen shows its controls even if
     * DeviceUtils.deviceCanSetIfttt says the device cannot be set. Outside that case the canSet
     * check alone decides what a row shows.
     */
    private final boolean isEdit;
    private List<BaseControlDevice> mData;
    private final Context mContext;
    /**
     * When true, every row reads and writes the NoBody variants of the device fields (switch, dim,
     * CCT, angles, run percent, join flag) instead of the regular ones. It is unboxed on each use,
     * so a null value throws NullPointerException at the first bind.
     */
    private final Boolean isNobody;
    /**
     * Shared by all remote-light rows. It is created lazily in showPopStep and then reused, with a
     * fresh listener set on every tap.
     */
    StepAngelPopWindow stepAngelPopWindow;
    /**
     * Holds the remote spot light whose angle or step editor was opened last. Only
     * RemoteControlLightViewHolder click listeners write it, so when it is not null it is always a
     * LightRemoteControlSpotLight. onActivityResult applies the returned angle to it.
     */
    private BaseControlDevice curDevice;

    /**
     * These request codes are handed to AngelEditActivity.startForResult and matched again in
     * onActivityResult to tell a horizontal angle result from a vertical one.
     */
    public static final int REQUEST_EDIT_HORIZONTAL = 15;
    public static final int REQUEST_EDIT_VERTICAL = 16;

    CustomSceneActivity mActivity;

    /**
     * Used by the position, shutter angle, spot angle and show state commands. The brightness, CCT
     * and on/off commands build a new PublicManager on each call instead.
     */
    PublicManager publicManager;
    /**
     * isEdit decides how each device starts out chosen: in edit mode, whether it is already in the
     * IFTTT choice; for a new scene, whether it can be set at all. For three devices where only
     * the second can be set, a new scene starts with chooseStates [false, true, false].
     */
    public CustomSceneAdapter(CustomSceneActivity activity, List<BaseControlDevice> baseControlDevices, Boolean noBody, Boolean isEdit) {
        this.isEdit = isEdit;
        for (int i = 0; i < baseControlDevices.size(); i++) {
            BaseControlDevice baseControlDevice = baseControlDevices.get(i);
            if (isEdit) {
                chooseStates.add(DeviceUtils.isDeviceInIftttChoose(baseControlDevice));
            } else {
                chooseStates.add(DeviceUtils.deviceCanSetIfttt(baseControlDevice));

            }

        }
        // The passed list is kept by reference and its device objects are changed in place by the
        // rows, so the caller's list sees every edit.
        isNobody = noBody;
        mActivity = activity;
        mContext = activity;
        mData = baseControlDevices;
        publicManager = new PublicManager();
    }
    @Override
    public int getItemViewType(int position) {
        BaseControlDevice device = mData.get(position);
        if (device instanceof LightCurtainMotor) {
            return 3;
        } else if (device instanceof LightRemoteControlSpotLight) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_doyyamotor, parent, false);
            return new DoyyaMotorViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_remotecontrollight, parent, false);
            return new RemoteControlLightViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_scene, parent, false);
            return new LightViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which matches the item's class only because getItemViewType
        // and onCreateViewHolder use the same type numbers.
        BaseControlDevice device = mData.get(position);
        if (holder instanceof DoyyaMotorViewHolder) {

            DoyyaMotorViewHolder doyyaMotorViewHolder = (DoyyaMotorViewHolder) holder;
            doyyaMotorViewHolder.setEntity((LightCurtainMotor) device, position);

        } else if (holder instanceof RemoteControlLightViewHolder) {
            RemoteControlLightViewHolder remoteControlLightViewHolder = (RemoteControlLightViewHolder) holder;
            remoteControlLightViewHolder.setEntity(
                    (LightRemoteControlSpotLight) device, position);
        } else {
            LightViewHolder lightViewHolder = (LightViewHolder) holder;
            lightViewHolder.setEntity((Light) device, position);
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Row for a Light: checkbox, name, on/off icon, a ten-step brightness bar with plus and minus,
     * and a CCT slider shown only for Warm lights. The bar counts steps from 0 to 10, while the
     * device stores brightness as 25 per step.
     */
    class LightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ck_device)
        CheckBox mCkDevice;
        @BindView(R.id.iv_editname)
        ImageView mIvEditName;
        @BindView(R.id.seekbar)
        StarRatingView seekBar;
        @BindView(R.id.tv_per)
        TextView tvPer;
        @BindView(R.id.tv_light_name)
        TextView tvLightName;
        @BindView(R.id.tv_custom_cct)
        TextView mCctValueTxt;
        @BindView(R.id.iv_openclose)
        ImageView mIvOpenClose;

        @BindView(R.id.tv_over_scene_num_tip)
        TextView mTvTip;

        @BindView(R.id.v_plus)
        View vPlus;
        @BindView(R.id.v_less)
        View vLess;

        @BindView(R.id.cct_seekbar)
        CctSeekbar cctSeekbar;

        @BindView(R.id.cct_container)
        RelativeLayout cctContainer;

        @BindView(R.id.rl_control_item_bottom)
        RelativeLayout rlControlItemBottom;
        Light light;
        /**
         * Set from DeviceUtils.is2AControlDevice on every bind. When true, the brightness bar may
         * go down to step 0, which is shown as 1% and sent as raw 3. Otherwise the lowest step is
         * 1, and step 0 maps to 10% and raw 25.
         */
        private Boolean isLightCtControlBox2A = false;
        /**
         * Bound adapter position, used as the index into chooseStates.
         */
        int position;

        LightViewHolder(View view) {
            super(view);
            // Binding must come first, because the annotated view fields stay null until
            // ButterKnife.bind fills them and the listeners below use them.
            ButterKnife.bind(this, view);

            seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int newRating) {

                    // Only the label changes while dragging: rating 6 shows 60%, and rating 0
                    // shows 1% or 10% depending on isLightCtControlBox2A.
                    tvPer.setText(newRating == 0 ? (isLightCtControlBox2A ? 1 : 10) + "%" : newRating * 10 + "%");
                }

                @Override
                public void onStopTrackingTouch(int newRating) {
                    // On release the rating becomes a raw value of 25 per step: 4 gives 100, 10
                    // gives 250, and 0 gives 3 or 25. The model is written before the command is
                    // queued.
                    int bright = newRating == 0 ? isLightCtControlBox2A ? 3 : 25 : newRating * 25;
                    setValueBright(bright);
                    setBrCmd(bright, light);
                }
            });

            cctSeekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener() {
                @Override
                public void onProgressChange(CctSeekbar seekbar, int cct) {
                    // Only the label changes while dragging; the model and the device are updated
                    // once the finger lifts.
                    mCctValueTxt.setText(String.format(mContext.getResources().getString(R.string.percent_ccte), cct));
                }

                @Override
                public void onStopTouch(CctSeekbar seekbar) {
                    // Reads the bar's own progress and goes through LightViewHolder.this.light,
                    // the device bound right now, since the holder is reused for other rows.
                    int progress = seekbar.getProgress();
                    setValueCCt(progress);
                    setCctCmd(progress, LightViewHolder.this.light);
                }
            });
        }

        /**
         * Rebuilds the whole row from the model on every bind. Each visibility set here must cover
         * both outcomes, or a recycled row keeps the previous device's state.
         */
        public void setEntity(Light light, int position) {
            this.light = light;
            isLightCtControlBox2A = DeviceUtils.is2AControlDevice(light);
            this.position = position;
            tvLightName.setText(light.getDeviceName());
            boolean canSet = DeviceUtils.deviceCanSetIfttt(light);
            boolean choose = chooseStates.get(position);
            // Switch state 0 means off: only the header controls may show, and the brightness and
            // CCT panels stay hidden.
            if (getValueSwichState() == 0) {
                mCkDevice.setChecked(choose);

                // Inside this branch choose is true, so the ternaries always give VISIBLE and the
                // tip is hidden. In the else branch canSet alone drives visibility, and a device
                // that cannot be set shows the tip instead of its controls.
                if (isEdit && choose) {
                    mCkDevice.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mCkDevice.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(canSet ? View.GONE : View.VISIBLE);
                }

                rlControlItemBottom.setVisibility(View.GONE);
                cctContainer.setVisibility(View.GONE);
                mIvOpenClose.setBackgroundResource(R.drawable.icon_close);
            } else {

                mCkDevice.setChecked(choose);

                if (isEdit && choose) {
                    mCkDevice.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mCkDevice.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(canSet ? View.GONE : View.VISIBLE);
                }
                // Switch-only lights never show the brightness panel, even when they are on and
                // chosen.
                if (DeviceUtils.isOnlySwich(light)) {
                    rlControlItemBottom.setVisibility(View.GONE);
                } else {
                    if (isEdit && choose) {
                        rlControlItemBottom.setVisibility(choose ? View.VISIBLE : View.GONE);
                    } else {
                        rlControlItemBottom.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    }
                }
                // Only Warm lights get the CCT panel; it is forced hidden for any other light.
                if (light instanceof Warm) {
                    if (isEdit && choose) {
                        cctContainer.setVisibility(choose ? View.VISIBLE : View.GONE);
                    } else {
                        cctContainer.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    }
                } else {
                    cctContainer.setVisibility(View.GONE);
                }


                mCctValueTxt.setText(String.format(mContext.getResources().getString(R.string.percent_ccte), getValueCCt()));
                mIvOpenClose.setBackgroundResource(R.drawable.icon_open);
            }
            // Converts raw brightness back to a bar step by integer division by 25. For example,
            // raw 130 gives step 5 and label 50%, and anything below 25 gives step 0.
            int bright = getValueBright();
            int barLight = bright < 25 ? 0 : bright / 25;
            String brightTip = (barLight == 0 ? (isLightCtControlBox2A ? 1 : 10) : barLight * 10) + "%";
            // Without the 2A flag, step 0 is lifted to 1 on the bar, so raw 10 shows step 1 and
            // 10%. With the flag, the bar keeps step 0 and the label reads 1%.
            if (isLightCtControlBox2A) {
                seekBar.setMinProgress(0);
                seekBar.setProgress(barLight);
            } else {
                seekBar.setMinProgress(1);
                seekBar.setProgress(barLight == 0 ? 1 : barLight);
            }

            tvPer.setText(brightTip);

            // getValueCCt clamps the value to 2700..6500 before the bar is set. The label is then
            // taken from the bar, so both show the same number.
            cctSeekbar.setProgress(getValueCCt());
            mCctValueTxt.setText(String.format(mContext.getResources().getString(R.string.percent_ccte), cctSeekbar.getProgress()));
        }

        /**
         * ButterKnife routes taps on each listed view into this one method, which then switches on
         * the view id.
         */
        @OnClick({R.id.tv_light_name, R.id.iv_editname, R.id.v_plus, R.id.v_less,
                R.id.iv_openclose, R.id.ck_device, 2131297016})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ck_device:
                    // Stores the checkbox state for this row, so getChooseDeviceList picks it up.
                    chooseStates.set(position, mCkDevice.isChecked());
                    break;
                case R.id.tv_light_name:
                case R.id.iv_editname:
                    // The rename screen finds its device through DeviceUtils, so the device must
                    // be registered before the activity starts. Tapping the name and tapping the
                    // pencil icon do the same thing.
                    DeviceUtils.setCurrentModifyNameDevice(light);
                    Intent intent = new Intent(mContext, ModifyDeviceNameActivity.class);
                    intent.putExtra("modifyname", true);
                    mContext.startActivity(intent);
                    break;
                case R.id.v_plus:
                case R.id.v_less:
                    // Bar steps stop at 0 for 2A lights, 1 for others, and 10 at the top; a tap
                    // past a limit returns without sending anything. Example: step 3 with minus
                    // gives step 2, label 20% and raw 50.
                    int progress = seekBar.getProgress();
                    if (isLightCtControlBox2A) {
                        if (progress == 0 && view.getId() == R.id.v_less) {
                            return;
                        }
                    } else {
                        if (progress == 1 && view.getId() == R.id.v_less) {
                            return;
                        }
                    }

                    if (progress == 10 && view.getId() == R.id.v_plus) {
                        return;
                    }
                    progress = view.getId() == R.id.v_less ? --progress : ++progress;
                    seekBar.setProgress(progress);
                    String per = progress == 0 ? (isLightCtControlBox2A ? 1 : 10) + "%" : progress * 10 + "%";
                    tvPer.setText(per);
                    int br = progress == 0 ? isLightCtControlBox2A ? 3 : 25 : progress * 25;
                    setValueBright(br);
                    setBrCmd(br, light);

                    {
                        try {
                            // Pauses the thread that delivered the click for 250 ms after the
                            // brightness command is queued. An interrupt only prints the stack
                            // trace, and the case still ends normally.
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }


                    break;

                case R.id.iv_openclose:
                    // Toggles the switch state between 0 and 1. Turning on shows the CCT panel for
                    // Warm lights and the brightness panel unless the light is switch-only; the
                    // edit and canSet checks from setEntity are not repeated here. Each direction
                    // updates the model first, then sends the open or close command.
                    int swich = getValueSwichState();
                    if (swich == 0) {
                        cctContainer.setVisibility(light instanceof Warm ? View.VISIBLE : View.GONE);
                        mIvOpenClose.setBackgroundResource(R.drawable.icon_open);
                        if (!DeviceUtils.isOnlySwich(light)) {
                            rlControlItemBottom.setVisibility(View.VISIBLE);
                        }
                        setValueSwichState(1);
                        setLightStateCmd(light, true);
                    } else {
                        rlControlItemBottom.setVisibility(View.GONE);
                        cctContainer.setVisibility(View.GONE);
                        mIvOpenClose.setBackgroundResource(R.drawable.icon_close);
                        setValueSwichState(0);
                        setLightStateCmd(light, false);
                    }
                    break;
            }
        }

        private int getValueSwichState() {
            // Callers treat 0 as off and any other value as on.
            return isNobody ? light.getNoBodySwitchState() : light.getSwitchState();
        }

        private int getValueBright() {
            return isNobody ? light.getNoBodyDim() : light.getBright();
        }

        /**
         * Clamps the stored colour temperature into 2700..6500: 7000 gives 6500 and 0 gives 2700.
         * The stored value itself is left unchanged.
         */
        private int getValueCCt() {
            int number = isNobody ? light.getNoBodyCct() : light.getCct();
            if (number > 6500) {
                number = 6500;
            } else if (number < 2700) {
                number = 2700;
            }
            return number;
        }

        /**
         * This setter and the two below change only the in-memory device; a separate command call
         * is needed to reach the hardware.
         */
        private void setValueBright(int value) {
            if (isNobody) {
                light.setNoBodyDim(value);
            } else {
                light.setBright(value);

            }
        }

        private void setValueCCt(int value) {
            if (isNobody) {
                light.setNoBodyCct(value);
            } else {
                light.setCct(value);
            }
        }

        private void setValueSwichState(int state) {
            if (isNobody) {
                light.setNoBodySwitchState(state);
            } else {
                light.setSwitchState(state);
            }
        }
    }

    /**
     * Row for a remote-control spot light: checkbox, name, on/off, brightness steps,
     * inside/outside show state, and horizontal and vertical angles moved by a chosen step. It
     * also opens editors for exact angles and for the step size.
     */
    class RemoteControlLightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_editname)
        ImageView mIvEditName;
        @BindView(R.id.seekbar)
        StarRatingView seekBar;

        @BindView(R.id.rl_bright)
        RelativeLayout mRlBright;

        @BindView(R.id.tv_bright)
        TextView tvBright;
        @BindView(R.id.tv_light_name)
        TextView tvLightName;
        @BindView(R.id.ll_remotecontrollight)
        LinearLayout mLlRemoteControlLight;
        @BindView(R.id.btn_remotecontrollight_inside)
        Button mBtnRemoteControlLightInside;
        @BindView(R.id.btn_remotecontrollight_outside)
        Button mBtnRemoteControlLightOutside;
        @BindView(R.id.tv_horizontal)
        TextView mTvHorizontal;


        @BindView(R.id.iv_edit_angel_horizontal)
        ImageView mIvEditHorizontal;

        @BindView(R.id.tv_step_value)
        TextView mTvStepValue;

        @BindView(R.id.ll_step_value)
        LinearLayout mLlStep;


        @BindView(R.id.iv_edit_angel_vertical)
        ImageView mIvEditVertical;
        @BindView(R.id.tv_vertical)
        TextView mTvVertical;
        @BindView(R.id.iv_openclose)
        ImageView mIvOpenClose;
        @BindView(R.id.ck_device)
        CheckBox mCkDevice;
        @BindView(R.id.tv2)
        TextView mTvBri;

        @BindView(R.id.tv_over_scene_num_tip)
        TextView mTvTip;
        LightRemoteControlSpotLight light;

        int position;

        RemoteControlLightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder: the caption text and the lowest bar step of 1 do not change
            // between binds.
            mTvBri.setText(R.string.dimming);
            seekBar.setMinProgress(1);
            seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int newRating) {

                    // Only the label changes while dragging: step n shows n*10%, and step 0 shows
                    // 1%.
                    tvBright.setText(newRating == 0 ? 1 + "%" : newRating * 10 + "%");
                }

                @Override
                public void onStopTrackingTouch(int newRating) {
                    // Raw brightness is 25 per step, and step 0 is also sent as 25; for example,
                    // step 8 gives 200.
                    int bright = newRating == 0 ? 25 : newRating * 25;
                    RemoteControlLightViewHolder.this.setValueBright(bright);
                    setBrCmd(bright, RemoteControlLightViewHolder.this.light);
                }
            });

            mIvEditHorizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers this row's light so onActivityResult can update it. The horizontal
                    // editor is opened with false as its flag and without the extra limit
                    // argument.
                    curDevice = RemoteControlLightViewHolder.this.light;
                    AngelEditActivity.startForResult(mActivity, REQUEST_EDIT_HORIZONTAL, false);

                }
            });

            mIvEditVertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curDevice = RemoteControlLightViewHolder.this.light;
                    // The limit handed to the vertical editor follows the show state: 35 for state
                    // 0 (inside) and 90 otherwise, the same caps that iv_vertical_right applies.
                    // It reads getShowstate directly, so in nobody mode the regular show state
                    // picks the limit.
                    if (RemoteControlLightViewHolder.this.light.getShowstate() == 0) {
                        AngelEditActivity.startForResult(mActivity, REQUEST_EDIT_VERTICAL, true, 35);
                    } else {
                        AngelEditActivity.startForResult(mActivity, REQUEST_EDIT_VERTICAL, true, 90);
                    }

                }
            });

            mLlStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also records curDevice before opening the shared step popup.
                    curDevice = RemoteControlLightViewHolder.this.light;
                    showPopStep();
                }
            });

        }

        private void showPopStep() {
            // The popup is created once, on the first tap in any remote-light row. Each tap sets
            // the listener for the tapped row before showing it.
            if (stepAngelPopWindow == null) {
                stepAngelPopWindow = new StepAngelPopWindow(mActivity, R.layout.pop_angel_step);
            }
                stepAngelPopWindow.setSelectListener(new StepAngelPopWindow.SelectListener() {
                    @Override
                    public void onCancel() {

                        if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                            stepAngelPopWindow.dismiss();
                        }

                    }

                    // Confirming only updates this row's label and the light's step value; no
                    // command is sent. The stored step is used later by the four angle arrow
                    // buttons.
                    @Override
                    public void onConfirm(int step) {
                        LogUtils.d(TAG, "选择的步长:" + step);
                        mTvStepValue.setText(String.format("%d°",
                                step));

                        light.setStepValue(step);

                        LogUtils.d(TAG, "选择的步长:" + step);
                        if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                            stepAngelPopWindow.dismiss();
                        }
                    }
                });

            // Shown on every tap at the bottom centre of the window that holds mLlStep.
            stepAngelPopWindow.showAtLocation(mLlStep, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }

        /**
         * Rebuilds the row from the model on each bind. The brightness and angle panels appear
         * only when the light is on, and only if it is chosen in edit mode or can be set.
         */
        public void setEntity(LightRemoteControlSpotLight light, int position) {
            this.light = light;
            this.position = position;
            boolean canSet = DeviceUtils.deviceCanSetIfttt(light);

            boolean choose = chooseStates.get(position);

            int swich = getValueSwitchState();// 0是关 1是开
            // The step value has no nobody variant, so both modes show and change the same field.
            mTvStepValue.setText(String.format(Locale.getDefault(),
                    "%d°",
                    light.getStepValue()));
            mCkDevice.setChecked(choose);

            if (isEdit && choose) {
                mCkDevice.setVisibility(choose ? View.VISIBLE : View.GONE);
                mIvEditName.setVisibility(choose ? View.VISIBLE : View.GONE);
                mIvOpenClose.setVisibility(choose ? View.VISIBLE : View.GONE);
                mRlBright.setVisibility(swich == 1 ? View.VISIBLE : View.GONE);
                mLlRemoteControlLight.setVisibility(swich == 1 ? View.VISIBLE : View.GONE);
                mTvTip.setVisibility(View.GONE);
            } else {
                mCkDevice.setVisibility(canSet ? View.VISIBLE : View.GONE);
                mIvEditName.setVisibility(canSet ? View.VISIBLE : View.GONE);
                mIvOpenClose.setVisibility(canSet ? View.VISIBLE : View.GONE);
                if (canSet) {
                    mRlBright.setVisibility(swich == 1 ? View.VISIBLE : View.GONE);
                    mLlRemoteControlLight.setVisibility(swich == 1 ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    // A light that cannot be set hides both panels and shows the tip, even when it
                    // is on.
                    mRlBright.setVisibility(View.GONE);
                    mLlRemoteControlLight.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.VISIBLE);
                }
            }

            tvLightName.setText(light.getDeviceName());
            // Show state and both angles are drawn from the mode-specific fields, so the isNobody
            // flag changes what every row shows.
            setShowStateView(getValueShowState());
            setAngelText(mTvHorizontal, getValueAngelHorizontal());
            setAngelText(mTvVertical, getValueVertical());

            int bright = getValueBright();
            // Raw brightness divided by 25 gives the bar step: 175 gives step 7 and 70%. Below 25
            // the bar gets 0, but the label reads 10%, not the 1% that the drag label uses.
            int i = bright >= 25 ? bright / 25 : 0;

            String per = (i == 0 ? 1 : i) * 10 + "%";
            seekBar.setProgress(i);
            tvBright.setText(per);
            mIvOpenClose.setBackgroundResource(swich == 1 ? R.drawable.icon_open : R.drawable.icon_close);
        }


        /**
         * One handler serves all the listed views. Each case updates the view first, then the
         * model, then sends a command.
         */
        @OnClick({R.id.btn_remotecontrollight_inside, R.id.btn_remotecontrollight_outside, R.id.iv_editname,
                R.id.iv_horizontal_left, R.id.iv_horizontal_right,
                R.id.iv_vertical_left, R.id.iv_vertical_right, R.id.iv_openclose,
                R.id.tv_light_name, R.id.rl_add, R.id.rl_low, R.id.ck_device, 2131297016})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ck_device:
                    chooseStates.set(position, mCkDevice.isChecked());
                    break;
                case R.id.tv_light_name:
                case R.id.iv_editname:
                    DeviceUtils.setCurrentModifyNameDevice(light);
                    Intent intent = new Intent(mContext, ModifyDeviceNameActivity.class);
                    intent.putExtra("modifyname", true);
                    mContext.startActivity(intent);
                    break;

                // Show state 0 is inside and 1 is outside, and the same value goes to the buttons,
                // the model and the device.
                case R.id.btn_remotecontrollight_inside:
                    setShowStateView(0);
                    setValueShowState(0);
                    setState(0, light);
                    break;

                case R.id.btn_remotecontrollight_outside:
                    setShowStateView(1);
                    setValueShowState(1);
                    setState(1, light);
                    break;


                // Each arrow moves the angle by the light's step value and clamps it; horizontal
                // is kept within 0..360. For example, 10 minus a step of 15 gives 0.
                case R.id.iv_horizontal_left:
                    int newAngelHorizontalL = getValueAngelHorizontal();
                    newAngelHorizontalL -= light.getStepValue();
                    if (newAngelHorizontalL < 0) newAngelHorizontalL = 0;
                    setAngelText(mTvHorizontal, newAngelHorizontalL);
                    setValueAngelHorizontal(newAngelHorizontalL);
                    setAngel(newAngelHorizontalL, light, false);
                    break;

                case R.id.iv_horizontal_right:
                    int newAngelHorizontalR = getValueAngelHorizontal();
                    newAngelHorizontalR += light.getStepValue();
                    if (newAngelHorizontalR > 360) newAngelHorizontalR = 360;
                    setAngelText(mTvHorizontal, newAngelHorizontalR);
                    setValueAngelHorizontal(newAngelHorizontalR);
                    setAngel(newAngelHorizontalR, light, false);
                    break;

                // Vertical has a floor of 0 here and a ceiling on the right arrow that depends on
                // the show state.
                case R.id.iv_vertical_left:
                    int newAngelVerticalL = getValueVertical();
                    newAngelVerticalL -= light.getStepValue();
                    if (newAngelVerticalL < 0) newAngelVerticalL = 0;
                    setAngelText(mTvVertical, newAngelVerticalL);
                    setValueVertical(newAngelVerticalL);
                    setAngel(newAngelVerticalL, light, true);
                    break;

                // The ceiling is 35 when inside (state 0) and 90 when outside; an overshoot is
                // clamped and a toast is shown. Example: 30 plus a step of 10 while inside gives
                // 40, which is clamped to 35, and the command still goes out with 35.
                case R.id.iv_vertical_right:
                    int verticalValave = getValueVertical();

                    int showState = getValueShowState();
                    verticalValave += light.getStepValue();//步长
                    if (showState == 0) {
                        if (verticalValave > 35) {
                            verticalValave = 35;
                            Toast.makeText(mContext, R.string.tip_angelvertical_inside_max, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (verticalValave > 90) {
                            verticalValave = 90;
                            Toast.makeText(mContext, R.string.tip_angelvertical_outside_max, Toast.LENGTH_SHORT).show();
                        }
                    }
                    setAngelText(mTvVertical, verticalValave);
                    setValueVertical(verticalValave);
                    setAngel(verticalValave, light, true);
                    break;

                // Any state other than 1 counts as off here, so the tap turns the light on.
                case R.id.iv_openclose:
                    int swich = getValueSwitchState();
                    if (swich == 1) {
                        mIvOpenClose.setBackgroundResource(R.drawable.icon_close);
                        mRlBright.setVisibility(View.GONE);
                        mLlRemoteControlLight.setVisibility(View.GONE);
                        setValueSwitchState(0);

                        setLightStateCmd(light, false);
                    } else {
                        mIvOpenClose.setBackgroundResource(R.drawable.icon_open);
                        mRlBright.setVisibility(View.VISIBLE);
                        mLlRemoteControlLight.setVisibility(View.VISIBLE);
                        setValueSwitchState(1);
                        setLightStateCmd(light, true);
                    }
                    break;

                // Bar steps top out at 10, and the raw value is 25 per step, so step 9 plus one
                // gives 10, label 100% and raw 250. The same 250 ms pause follows the command.
                case R.id.rl_add:
                    int p = seekBar.getProgress();
                    if (p == 10) return;
                    p += 1;
                    seekBar.setProgress(p);
                    String per = p == 0 ? 1 + "%" : p * 10 + "%";
                    tvBright.setText(per);
                    int v = p * 25;
                    setValueBright(v);
                    setBrCmd(v, light);
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                // Minus stops at step 1, so starting from any step of 2 or more it never sends
                // less than raw 25.
                case R.id.rl_low:
                    int pro = seekBar.getProgress();
                    if (pro == 1) return;
                    pro -= 1;
                    seekBar.setProgress(pro);
                    String text = pro == 0 ? 1 + "%" : pro * 10 + "%";
                    tvBright.setText(text);
                    int val = pro * 25;
                    setValueBright(val);
                    setBrCmd(val, light);
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        /**
         * Mode-aware accessors: each pair reads or writes the NoBody field when isNobody is true
         * and the regular field otherwise. None of them sends a command.
         */
        private int getValueBright() {
            return isNobody ? light.getNoBodyDim() : light.getBright();
        }

        private void setValueBright(int value) {
            if (isNobody) {
                light.setNoBodyDim(value);
            } else {
                light.setBright(value);
            }
        }

        private int getValueSwitchState() {
            return isNobody ? light.getNoBodySwitchState() : light.getSwitchState();
        }

        private void setValueSwitchState(int state) {
            if (isNobody) {
                light.setNoBodySwitchState(state);
            } else {
                light.setSwitchState(state);
            }
        }

        private int getValueAngelHorizontal() {
            return isNobody ? light.getNobodyangelhorizontal() : light.getAngelhorizontal();
        }

        private void setValueAngelHorizontal(int value) {
            if (isNobody) {
                light.setNobodyangelhorizontal(value);
            } else {
                light.setAngelhorizontal(value);
            }
        }

        private int getValueShowState() {
            return isNobody ? light.getNobodyshowstate() : light.getShowstate();
        }

        private void setValueShowState(int state) {
            if (isNobody) {
                light.setNobodyshowstate(state);
            } else {
                light.setShowstate(state);
            }
        }

        private int getValueVertical() {
            return isNobody ? light.getNobodyangelvertical() : light.getAngelvertical();
        }

        private void setValueVertical(int value) {
            if (isNobody) {
                light.setNobodyangelvertical(value);
            } else {
                light.setAngelvertical(value);
            }
        }

        /**
         * isInside is true for state 1, which the click handler uses for outside. State 1 gives
         * the outside button the white icon, white text and the in selector, and state 0 gives
         * them to the inside button.
         */
        private void setShowStateView(int state) {
            boolean isInside = state == 1;
            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds(
                    isInside ? R.drawable.icon_remotecontrollight_showstate_outside_white :
                            R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds(
                    isInside ? R.drawable.icon_remotecontrollight_showstate_inside_gray :
                            R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);

            mBtnRemoteControlLightOutside.setBackground(mActivity.getResources()
                    .getDrawable(isInside ? R.drawable.selector_remotecontrol_showstate_in :
                            R.drawable.selector_remotecontrol_showstate_out));
            mBtnRemoteControlLightOutside.setTextColor(mActivity.getResources()
                    .getColor(isInside ? R.color.white : R.color.color_828282));

            mBtnRemoteControlLightInside.setBackground(mActivity.getResources()
                    .getDrawable(isInside ? R.drawable.selector_remotecontrol_showstate_out
                            : R.drawable.selector_remotecontrol_showstate_in));
            mBtnRemoteControlLightInside.setTextColor(mActivity.getResources()
                    .getColor(isInside ? R.color.color_828282 : R.color.white));
        }
    }

    /**
     * Row for a curtain motor: join or skip the scene, a target position in tenths from 0 to 100%,
     * and, for shutter devices, a slat angle in 30-degree steps.
     */
    class DoyyaMotorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_motor_name)
        TextView tvMotroName;
        @BindView(R.id.iv_editname)
        ImageView mIvEditName;
        @BindView(R.id.tv_process)
        TextView tvProcessPosition;
        @BindView(R.id.tv_angel_process)
        TextView tvProcessAngel;
        @BindView(R.id.seekbar)
        StarRatingView seekBarPosition;
        @BindView(R.id.seekbar_angel)
        StarRatingView seekBarAngel;

        @BindView(R.id.tv_over_scene_num_tip)
        TextView mTvTip;

        @BindView(R.id.ck_device)
        CheckBox mCkDevice;
        @BindView(R.id.rl_position) RelativeLayout rlPosition;
        @BindView(R.id.btn_join)
        Button btnJoin;
        @BindView(R.id.btn_nojoin)
        Button btnNoJoin;

        @BindView(R.id.rl_angel)
        RelativeLayout rlAngel;

        LightCurtainMotor device;

        int position; //当前位置

        DoyyaMotorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            seekBarPosition.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int newRating) {
                    // Only the label changes while dragging: step n shows n*10 percent.
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", newRating * 10));
                }

                @Override
                public void onStopTrackingTouch(int newRating) {
                    // The position sent is 10 per step, so step 7 gives 70. This local shadows the
                    // holder's position field.
                    int position = newRating * 10;
                    setValuePosition(position);
                    setPositionCmd(position, device);

                }
            });


            seekBarAngel.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int newRating) {
                    // The angle is 30 degrees per step, so the label runs from 0 to 180 for steps
                    // 0 to 6.
                    int angel = newRating * 30;
                    setAngelText(tvProcessAngel, angel);

                }

                @Override
                public void onStopTrackingTouch(int newRating) {
                    int va = newRating * 30;
                    // Non-shutter motors have no angle; a release on them updates nothing and
                    // sends nothing.
                    if (device instanceof LightCurtainMotorShutter) {
                        LightCurtainMotorShutter motorShutter = (LightCurtainMotorShutter) device;
                        setValueAngel(va);
                        setAngelCmd(va, motorShutter);
                    }
                }
            });

        }

        private int getValuePosition() {
            return isNobody ? device.getNoBodyRunPercent() : device.getPercent();
        }

        private int getValueAngel() {
            if (device instanceof LightCurtainMotorShutter) {
                LightCurtainMotorShutter motorShutter = (LightCurtainMotorShutter) device;
                return isNobody ? motorShutter.getNoBodyShutterAngle() : motorShutter.getAngel();
            }
            return 0;
        }

        private boolean getValueJoinState() {
            return isNobody ? device.isJoinNobodyScene() : device.isJoinScene();
        }

        private void setValuePosition(int value) {
            if (isNobody) {
                device.setNoBodyRunPercent(value);
            } else {
                device.setPercent(value);
            }
        }

        private void setValueAngel(int value) {
            if (device instanceof LightCurtainMotorShutter) {
                LightCurtainMotorShutter motorShutter = (LightCurtainMotorShutter) device;
                if (isNobody) {
                    motorShutter.setNoBodyShutterAngle(value);
                } else {
                    motorShutter.setAngel(value);
                }
            }
        }


        private void setValueJoinState(boolean value) {
            if (isNobody) {
                device.setJoinNobodyScene(value);
            } else {
                device.setJoinScene(value);
            }
        }

        /**
         * Passes the stored position and angle through the DooyaMotorActivity converters to get
         * bar steps. The labels then show 10 per position step and 30 degrees per angle step.
         */
        public void setEntity(LightCurtainMotor device, int position) {
            this.device = device;
            this.position = position;
            tvMotroName.setText(device.getDeviceName());
            int itemPosition = getValuePosition();

            if (device instanceof LightCurtainMotorShutter) {
                int tempAngel = DooyaMotorActivity.umAngelChange(getValueAngel());
                seekBarAngel.setProgress(tempAngel);
                tvProcessAngel.setText(String.format(Locale.getDefault(),
                        "%d°", tempAngel * 30));
            }

            itemPosition = DooyaMotorActivity.umPositionChange(itemPosition);
            seekBarPosition.setProgress(itemPosition);
            tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", itemPosition * 10));

            boolean canSet = DeviceUtils.deviceCanSetIfttt(device);
            boolean choose = chooseStates.get(position);



            // A joined motor gets the blue join button and may show the position and angle panels.
            // The join flag is written back with the same value.
            boolean isJoin = getValueJoinState();
            if (isJoin) {
                btnJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_btn));
                btnJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_blue_white));
                btnNoJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                btnNoJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                setValueJoinState(true);

                mCkDevice.setChecked(choose);
                // The position and angle panels follow the same rules as the other controls, and
                // the angle panel stays hidden for non-shutters.
                if (isEdit && choose) {
                    mCkDevice.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(choose ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(choose ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(choose ? View.VISIBLE : View.GONE);
                    rlPosition.setVisibility(choose ? View.VISIBLE : View.GONE);
                    if (device instanceof LightCurtainMotorShutter) {
                        rlAngel.setVisibility(!choose ? View.GONE : View.VISIBLE);
                    } else {
                        rlAngel.setVisibility(View.GONE);
                    }
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mCkDevice.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    rlPosition.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    if (device instanceof LightCurtainMotorShutter) {
                        rlAngel.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    } else {
                        rlAngel.setVisibility(View.GONE);
                    }
                    mTvTip.setVisibility(canSet ? View.GONE : View.VISIBLE);
                }


            } else {
                // Not joined: both buttons look grey, and the position and angle panels are hidden
                // regardless of the edit or canSet state.
                btnJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                btnJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                btnNoJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                btnNoJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                setValueJoinState(false);
                mCkDevice.setChecked(choose);
                if (isEdit && choose) {
                    mCkDevice.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(choose ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(choose ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(choose ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mCkDevice.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(canSet ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(canSet ? View.GONE : View.VISIBLE);
                }

                rlPosition.setVisibility(View.GONE);
                rlAngel.setVisibility(View.GONE);
            }

        }


        /**
         * Taps on every listed view land here, dispatched by view id.
         */
        @OnClick({R.id.iv_editname, R.id.rl_add, R.id.rl_low, R.id.btn_join, R.id.btn_nojoin,
        R.id.rl_angel_add, R.id.rl_angel_low, R.id.tv_motor_name, R.id.ck_device})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ck_device:
                    chooseStates.set(position, mCkDevice.isChecked());
                    break;
                case R.id.tv_motor_name:
                case R.id.iv_editname:
                    DeviceUtils.setCurrentModifyNameDevice(device);
                    Intent intent = new Intent(mContext, ModifyDeviceNameActivity.class);
                    intent.putExtra("modifyname", true);
                    mContext.startActivity(intent);
                    break;

                // Join and skip change only the model and the panels; no command goes to the
                // motor.
                case R.id.btn_join:
                    setValueJoinState(true);

                    rlPosition.setVisibility(View.VISIBLE);
                    rlAngel.setVisibility(device instanceof LightCurtainMotorShutter ? View.VISIBLE : View.GONE);
                    btnJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_btn));
                    btnJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_blue_white));
                    btnNoJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                    btnNoJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                    break;
                case R.id.btn_nojoin:
                    setValueJoinState(false);

                    rlPosition.setVisibility(View.GONE);
                    rlAngel.setVisibility(View.GONE);
                    btnJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                    btnJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                    btnNoJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                    btnNoJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                    break;


                // The angle bar runs from 0 to 6 steps of 30 degrees; for example, step 3 with
                // minus gives 2 and 60 degrees. The cast requires a LightCurtainMotorShutter, and
                // any other motor makes it throw ClassCastException.
                case R.id.rl_angel_low:
                    int angelL = seekBarAngel.getProgress();
                    if (angelL == 0) return;
                    seekBarAngel.setProgress(--angelL);
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", angelL * 30));
                    setValueAngel(angelL * 30);
                    setAngelCmd(angelL * 30, (LightCurtainMotorShutter) device);
                    break;

                // The top step, 6, is 180 degrees; further taps return at once.
                case R.id.rl_angel_add:
                    int angelA = seekBarAngel.getProgress();
                    if (angelA == 6) return;
                    seekBarAngel.setProgress(++angelA);
                    tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", angelA * 30));
                    setValueAngel(angelA * 30);
                    setAngelCmd(angelA * 30, (LightCurtainMotorShutter) device);
                    break;

                // The position bar runs from 0 to 10 and is sent as 0 to 100 in tens. Step 0
                // blocks minus, and step 9 with plus gives 100.
                case R.id.rl_low:
                    int pl = seekBarPosition.getProgress();
                    if (pl == 0) return;
                    seekBarPosition.setProgress(--pl);
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", pl * 10));
                    setValuePosition(pl * 10);
                    setPositionCmd(pl * 10, device);
                    break;
                case R.id.rl_add:

                    int pa = seekBarPosition.getProgress();
                    if (pa == 10) return;
                    seekBarPosition.setProgress(++pa);
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", pa * 10));
                    setValuePosition(pa * 10);
                    setPositionCmd(pa * 10, device);
                    break;

            }
        }
    }

    /**
     * Formats an integer angle with a degree sign in the default locale, so 45 becomes 45°.
     */
    private void setAngelText(TextView tvProcessAngel, int angel) {
        tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", angel));
    }


    /**
     * Replaces the list only. chooseStates keeps its old entries and no notify call is made, so
     * the rows change only after the caller notifies the adapter.
     */
    public void initData(List<BaseControlDevice> allDevice) {
        mData = allDevice;
    }

    /**
     * Returns the adapter's own list, whose devices carry every edit made in the rows.
     */
    public List<BaseControlDevice> getDeviceList() {
        return mData;
    }

    /**
     * Keeps device order. It returns an empty list whenever chooseStates and mData differ in
     * length, for example after initData with a longer list.
     */
    public List<BaseControlDevice> getChooseDeviceList() {
        List<BaseControlDevice> data = new ArrayList<>();
        if (mData.size() == chooseStates.size()) {
            for (int i = 0; i < mData.size(); i++) {
                if (chooseStates.get(i)) {
                    data.add(mData.get(i));
                }
            }
        }

        return data;
    }

    /**
     * Every command helper follows one pattern: a RunAction calls PublicManager with the callback
     * it is given and is passed to mActivity.sendCmd. The callback ignores success and shows
     * cmdFailDialog with the failure code.
     */
    public void setPositionCmd(int i, final LightCurtainMotor light) {
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.sendCurtainRunPercent(light, i, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String sn, List<?> logs) {
            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        });
    }

    /**
     * Sends the angle to the shutter as given; the rows always pass a multiple of 30.
     */
    public void setAngelCmd(int i, final LightCurtainMotorShutter light) {
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.sendChangeShutterAngle(light, i, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String sn, List<?> logs) {
            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        });
    }


    /**
     * Passes false as a third argument to sendCmd. setAngel and setState pass true, while the
     * position, shutter angle, CCT and on/off helpers use the two-argument form.
     */
    private void setBrCmd(int value, final Light light) {
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().SEND_SINGLE_DIM(value, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String sn, List<?> logs) {
            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        }, false);
    }

    /**
     * 设置角度
     *
     * @param angel
     * @param isVertical
     */
    private void setAngel(int angel, final LightRemoteControlSpotLight light, final boolean isVertical) {
        // isVertical picks between the vertical and horizontal angle command inside the same
        // RunAction.
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                if (isVertical) {
                    publicManager.SEND_SINGLE_ANGELVERTICAL(angel, light, callback);

                } else {
                    publicManager.SEND_SINGLE_ANGELHORIZONTOL(angel, light, callback);
                }
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String sn, List<?> logs) {
            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        }, true);
    }

    //设置内外
    private void setState(int state, final LightRemoteControlSpotLight light) {
        // Sends show state 0 or 1, as set by the inside and outside buttons.
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                publicManager.SEND_SINGLE_SHOWSTATE(state, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String sn, List<?> logs) {
            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        }, true);

    }


    /**
     * Sends the slider's progress as the CCT value, after the row has already stored it in the
     * model.
     */
    private void setCctCmd(int value, final Light light) {
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().SEND_SINGLE_CCT(value, light, callback);
            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int code, String sn, List<?> logs) {

            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        });

    }

    /**
     * true sends the open command and false sends the close command.
     */
    private void setLightStateCmd(final Light light, final Boolean state) {
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().SEND_SINGLE_OPEN_CLOSE(state, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String sn, List<?> logs) {

            }

            @Override
            public void fail(int code, String sn, List<?> logs) {
                mActivity.cmdFailDialog(code);
            }
        });

    }

    /**
     * Runs only when the hosting activity forwards its result, and only RESULT_OK results act. The
     * angle comes from the angel extra, defaulting to 0, and is written to the mode-specific field
     * of curDevice. All rows are then rebound and the command is sent.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_HORIZONTAL) {
                int angel = data.getIntExtra("angel", 0);
                // The horizontal branch checks the type; the vertical branch casts directly, which
                // holds because only remote-light rows set curDevice.
                if (curDevice != null && curDevice instanceof LightRemoteControlSpotLight) {
                    LightRemoteControlSpotLight lightRemote = (LightRemoteControlSpotLight) curDevice;
                    if (isNobody) {
                        lightRemote.setNobodyangelhorizontal(angel);
                    } else {
                        lightRemote.setAngelhorizontal(angel);
                    }
                    // Rebinding every row refreshes the angle label of the edited light.
                    notifyDataSetChanged();
                    setAngel(angel, (LightRemoteControlSpotLight) curDevice, false);
                }
            } else if (requestCode == REQUEST_EDIT_VERTICAL) {
                int angel = data.getIntExtra("angel", 0);
                if (curDevice != null) {
                    LightRemoteControlSpotLight lightRemote = (LightRemoteControlSpotLight) curDevice;
                    if (isNobody) {
                        lightRemote.setNobodyangelvertical(angel);
                    } else {
                        lightRemote.setAngelvertical(angel);
                    }
                    notifyDataSetChanged();
                    setAngel(angel, (LightRemoteControlSpotLight) curDevice, true);
                }
            }
        }
    }
}
