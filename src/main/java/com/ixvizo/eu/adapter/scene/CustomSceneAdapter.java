/*
 * Lists the devices of a custom scene, one row per device, using three row layouts chosen by
 * device class: curtain motor, remote-control spotlight, or any other light. When isNobody is
 * true, each holder reads and writes the device's "nobody" variant of a setting, otherwise the
 * normal one. Each user edit updates the device object and also sends a live command through the
 * activity's sendCmd, whose failure code goes to cmdFailDialog. chooseStates keeps one inclusion
 * flag per row, filled once in the constructor and flipped by the check boxes; getChooseDeviceList
 * reads it back. Angles chosen in AngelEditActivity return through onActivityResult, which the
 * activity must forward and which applies them to curDevice.
 */
package com.ixvizo.eu.adapter.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.AngelEditActivity;
import com.ixvizo.eu.aty.DooyaMotorActivity;
import com.ixvizo.eu.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.eu.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.view.CctSeekbar;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.StepAngelPopWindow;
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

public class CustomSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds one flag per index of mData, filled once in the constructor. In edit mode a flag
     * starts as whether the device is already in the scene choice; otherwise it starts as whether
     * the device can be set at all. Rows write their own index through the check box.
     */
    private final List<Boolean> chooseStates = new ArrayList<>();
    /**
     * Request codes for AngelEditActivity, matched in onActivityResult. Their distinct values are
     * the only thing telling a horizontal result from a vertical one.
     */
    public static final int REQUEST_EDIT_HORIZONTAL = 15;
    public static final int REQUEST_EDIT_VERTICAL = 16;
    private static final String TAG = "Jas";
    PublicManager publicManager;
    /**
     * Chooses which visibility rule each setEntity applies. In edit mode a chosen row shows all
     * its controls even if the device cannot be set.
     */
    private final boolean isEdit;
    private final Context mContext;
    private List<BaseControlDevice> mData;
    /**
     * Selects between the normal and "nobody" getters and setters everywhere. It is unboxed on
     * each use, so it must not be null.
     */
    private final Boolean isNobody;
    /**
     * Set by a spotlight row just before it opens the angle editor or the step popup, and read in
     * onActivityResult. Only the most recent row's device is remembered.
     */
    private BaseControlDevice curDevice;
    CustomSceneActivity mActivity;
    /**
     * Created on first use by showPopStep and then shared by every spotlight row for the adapter's
     * lifetime.
     */
    StepAngelPopWindow stepAngelPopWindow;

    /**
     * mData must be non-null and is not copied; later changes to the caller's list show through.
     * isEdit is unboxed into the field, so a null Boolean throws here.
     */
    public CustomSceneAdapter(CustomSceneActivity context, List<BaseControlDevice> mData, Boolean isNobody, Boolean isEdit) {
        this.isEdit = isEdit;

        // Builds chooseStates with exactly mData.size() entries in the same order.
        // getChooseDeviceList depends on the two sizes being equal.
        for (int i = 0; i < mData.size(); i++) {
            BaseControlDevice d = mData.get(i);
            if (isEdit) {
                boolean b = DeviceUtils.isDeviceInIftttChoose(d);
                chooseStates.add(b);
            } else {
                boolean b = DeviceUtils.deviceCanSetIfttt(d);
                chooseStates.add(b);
            }
        }
        this.mContext = context;
        this.mActivity = context;
        this.mData = mData;
        this.isNobody = isNobody;
        // Shared instance used by the motor, angle and show-state commands. The dim, CCT and
        // open/close commands create their own PublicManager per send.
        publicManager = new PublicManager();
    }

    /**
     * Returns 3 for any LightCurtainMotor, shutters included, and 2 for a remote-control
     * spotlight. It returns 1 for everything else, and the class tests run in that order.
     */
    @Override
    public int getItemViewType(int position) {
        BaseControlDevice device = mData.get(position);
        return device instanceof LightCurtainMotor ? 3 : device instanceof LightRemoteControlSpotLight ? 2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // The codes must match getItemViewType. Any unknown type falls through to the plain light
        // layout.
        if (viewType == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_doyyamotor, parent, false);
            holder = new DoyyaMotorViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_remotecontrollight, parent, false);
            holder = new RemoteControlLightViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_scene, parent, false);
            holder = new LightViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is chosen by holder class, which is safe only because onCreateViewHolder maps
        // each type code to one holder. The final branch assumes every device that is neither
        // motor nor spotlight is a Light.
        BaseControlDevice data = mData.get(position);
        if (holder instanceof DoyyaMotorViewHolder) {
            DoyyaMotorViewHolder viewHolder = (DoyyaMotorViewHolder) holder;
            viewHolder.setEntity((LightCurtainMotor) data, position);
        } else if (holder instanceof RemoteControlLightViewHolder) {
            RemoteControlLightViewHolder viewHolder = (RemoteControlLightViewHolder) holder;
            viewHolder.setEntity((LightRemoteControlSpotLight) data, position);
        } else {
            LightViewHolder viewHolder = (LightViewHolder) holder;
            viewHolder.setEntity((Light) data, position);
        }

    }


    /**
     * A curtain motor row has a join/don't-join toggle and a 0–10 position bar. A 0–6 tilt bar is
     * shown only for shutters.
     */
    @SuppressLint("NonConstantResourceId")
    class DoyyaMotorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_motor_name)
        TextView tvMotroName;
        @Bind(R.id.btn_join)
        Button btnJoin;
        @Bind(R.id.btn_nojoin)
        Button btnNoJoin;
        @Bind(R.id.seekbar)
        StarRatingView seekBarPosition;
        @Bind(R.id.tv_process)
        TextView tvProcessPosition;
        @Bind(R.id.seekbar_angel)
        StarRatingView seekBarAngel;
        @Bind(R.id.tv_angel_process)
        TextView tvProcessAngel;
        @Bind(R.id.rl_angel)
        RelativeLayout rlAngel;
        @Bind(R.id.rl_position)
        RelativeLayout rlPosition;
        @Bind(R.id.ck_device)
        CheckBox mCkDevice;
        @Bind(R.id.iv_editname)
        ImageView mIvEditName;
        /**
         * Replaced on every bind. The listeners created in the constructor read this field at
         * event time, so they act on whichever device is currently bound.
         */
        LightCurtainMotor device;
        @Bind(R.id.tv_over_scene_num_tip)
        TextView mTvTip;

        /**
         * Adapter index captured at bind. The check box uses it to write chooseStates.
         */
        int position;

        /**
         * Picks the nobody run percent or the normal percent according to isNobody.
         */
        private int getValuePosition() {
            int percent = isNobody ? device.getNoBodyRunPercent() : device.getPercent();
            return percent;
        }

        /**
         * Non-shutter motors have no tilt, so 0 is returned for them.
         */
        private int getValueAngel() {
            int angel = 0;
            if (device instanceof LightCurtainMotorShutter) {
                LightCurtainMotorShutter shutter = (LightCurtainMotorShutter) device;
                angel = isNobody ? shutter.getNoBodyShutterAngle() : shutter.getAngel();
            }
            return angel;
        }

        private boolean getValueJoinState() {
            boolean  joinState =isNobody? device.isJoinNobodyScene():device.isJoinScene();
            return  joinState;
        }

        /**
         * The set methods mirror the get methods, writing the nobody or normal field.
         * setValueAngel does nothing for a non-shutter motor.
         */
        private void setValuePosition(int percent) {
            if(isNobody){
                device.setNoBodyRunPercent(percent);
            }else{
                device.setPercent(percent);
            }
        }
        private void setValueAngel(int angel) {
            if (device instanceof LightCurtainMotorShutter) {
                LightCurtainMotorShutter shutter = (LightCurtainMotorShutter) device;
                if(isNobody){
                    shutter.setNoBodyShutterAngle(angel );
                }else{
                    shutter.setAngel(angel );
                }
            }
        }

        private void setValueJoinState(boolean b) {
            if(isNobody){
                device.setJoinNobodyScene(b);
            }else{
                device.setJoinScene(b);
            }
        }


        /**
         * Listeners are attached once per holder, not per bind. Recycled holders keep them and
         * pick up the new device through the field.
         */
        DoyyaMotorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            seekBarPosition.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RateCount) {
                    // Each star is 10 percent, so 7 stars label "70%". The device value is not
                    // touched until the touch ends.
                    tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", RateCount * 10));
                }

                @Override
                public void onStopTrackingTouch(int RateCount) {
                    // On release the percent is stored on the device first and then sent. For
                    // example, 4 stars stores and sends 40.
                    int percent = RateCount * 10;
                    setValuePosition(percent);
                    setPositionCmd(percent, device);
                }
            });
            seekBarAngel.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RateCount) {
                    // Each tilt step is 30 degrees, so 4 steps label "120°".
                    int angel = RateCount * 30;
                    setAngelText(tvProcessAngel,angel);
                }

                @Override
                public void onStopTrackingTouch(int RateCount) {
                    int angel = RateCount * 30;
                    // Angle releases on a non-shutter motor are ignored, both for storing and for
                    // sending.
                    if (device instanceof LightCurtainMotorShutter) {
                        LightCurtainMotorShutter shutter = (LightCurtainMotorShutter) device;
                        setValueAngel(angel);
                        setAngelCmd(angel, shutter);
                    }
                }
            });
        }

        /**
         * Fills the row from the bound device. It then shows or hides the panels by join state,
         * edit mode, this row's choose flag and whether the device can be set.
         */
        public void setEntity(LightCurtainMotor device, int position) {
            this.device = device;
            this.position = position;
            tvMotroName.setText(device.getDeviceName());

            int percent = getValuePosition();
            if (device instanceof LightCurtainMotorShutter) {
                int angel = getValueAngel();
                // The stored angle is converted to a bar step by umAngelChange. The label is
                // rebuilt as step times 30, so it shows the step's angle, not the raw stored
                // value.
                int p = DooyaMotorActivity.umAngelChange(angel);
                seekBarAngel.setProgress(p);
                tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", p * 30));

            }
            // Same pattern for position: the label is step times 10 percent, not the raw percent.
            int p = DooyaMotorActivity.umPositionChange(percent);
            seekBarPosition.setProgress(p);
            tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", p * 10));

            boolean isCanSetIfttt = DeviceUtils.deviceCanSetIfttt(device);
            boolean ckState = chooseStates.get(position);
            boolean joinState = getValueJoinState();

            // A joined motor gets the highlighted join button. Its position panel, and its angle
            // panel for shutters, are shown under the visibility rule below.
            if (joinState) {
                btnJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_btn));
                btnJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_blue_white));
                btnNoJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                btnNoJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));

                // Writes back the join state just read, so the nobody or normal flag holds it.
                setValueJoinState(true);

                mCkDevice.setChecked(ckState);

                // A chosen row in edit mode shows every control, since ckState is true in each
                // ternary. Otherwise visibility follows whether the device can be set, and the
                // over-limit tip appears exactly when it cannot.
                if (isEdit && ckState) {
                    mCkDevice.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(ckState ? View.VISIBLE : View.GONE);

                    rlPosition.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    if (device instanceof LightCurtainMotorShutter) {
                        rlAngel.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    } else {
                        rlAngel.setVisibility(View.GONE);
                    }
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mCkDevice.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);

                    rlPosition.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    if (device instanceof LightCurtainMotorShutter) {
                        rlAngel.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    } else {
                        rlAngel.setVisibility(View.GONE);
                    }
                    mTvTip.setVisibility(isCanSetIfttt ? View.GONE : View.VISIBLE);
                }
            } else {
                // Both buttons are drawn unselected when the motor is not joined.
                btnJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                btnJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));
                btnNoJoin.setTextColor(ContextCompat.getColorStateList(mContext, R.color.font_enable_grey_white));
                btnNoJoin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off_state_btn));

                setValueJoinState(false);

                mCkDevice.setChecked(ckState);


                if (isEdit && ckState) {
                    mCkDevice.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(ckState ? View.VISIBLE : View.GONE);

                    mTvTip.setVisibility(View.GONE);

                } else {
                    mCkDevice.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    btnJoin.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    btnNoJoin.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);

                    mTvTip.setVisibility(isCanSetIfttt ? View.GONE : View.VISIBLE);

                }
                // A motor that is not joined never shows its position or angle panels, whatever
                // the edit and choose state.
                rlPosition.setVisibility(View.GONE);
                rlAngel.setVisibility(View.GONE);
            }


        }

        @OnClick({R.id.btn_join, R.id.btn_nojoin, R.id.rl_low, R.id.rl_add, R.id.rl_angel_low, R.id.rl_angel_add,
                R.id.iv_editname, R.id.tv_motor_name, R.id.ck_device})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Joining sets the flag and reveals the position panel immediately, plus the angle
                // panel for shutters. Unlike setEntity, this does not check whether the device can
                // be set.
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

                // Steps the position bar down one, with 0 as the floor. For example, progress 5
                // becomes 4 and stores and sends 40 percent.
                case R.id.rl_low: {
                    int progress = seekBarPosition.getProgress();
                    if (progress != 0) {
                        int p = progress - 1;
                        seekBarPosition.setProgress(p);
                        tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", p * 10));
                        setValuePosition(p * 10);
                        setPositionCmd(p * 10, device);
                    }
                }
                break;
                case R.id.rl_add: {
                    int progress = seekBarPosition.getProgress();
                    // The ceiling is 10 steps, which is 100 percent. Progress 9 becomes 10 and
                    // sends 100.
                    if (progress != 10) {
                        int p = progress + 1;
                        seekBarPosition.setProgress(p);
                        tvProcessPosition.setText(String.format(Locale.getDefault(), "%d%%", p * 10));
                        setValuePosition(p * 10);
                        setPositionCmd(p * 10, device);
                    }
                }
                break;

                // The tilt bar runs from 0 to 6 steps, 0 to 180 degrees. Progress 3 becomes 2,
                // which stores and sends 60.
                case R.id.rl_angel_low:
                    int angelProgress = seekBarAngel.getProgress();

                    if (angelProgress != 0) {
                        int p = angelProgress - 1;
                        seekBarAngel.setProgress(p);
                        tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", p * 30));
                        setValueAngel(p * 30);
                        setAngelCmd(p * 30, (LightCurtainMotorShutter) device);
                    }
                    break;
                case R.id.rl_angel_add:
                    angelProgress = seekBarAngel.getProgress();
                    if (angelProgress != 6) {
                        int p = angelProgress + 1;
                        seekBarAngel.setProgress(p);
                        tvProcessAngel.setText(String.format(Locale.getDefault(), "%d°", p * 30));

                        setValueAngel(p * 30);
                        setAngelCmd(p * 30, (LightCurtainMotorShutter) device);
                    }
                    break;
                // The name text and the pencil both rename. The device is handed over through
                // DeviceUtils and the rename screen opens with modifyname set to true.
                case R.id.tv_motor_name:
                case R.id.iv_editname:
                    DeviceUtils.setCurrentModifyNameDevice(device);
                    Intent intent = new Intent(mContext, ModifyDeviceNameActivity.class);
                    intent.putExtra("modifyname", true);
                    mContext.startActivity(intent);
                    break;
                // Records the check box state in chooseStates at this row's bound index, which
                // getChooseDeviceList later reads.
                case R.id.ck_device:
                    chooseStates.set(position, mCkDevice.isChecked());
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * A spotlight row has a switch, a brightness bar, an inside/outside show state, and horizontal
     * and vertical angles moved by a selectable step.
     */
    @SuppressLint("NonConstantResourceId")
    class RemoteControlLightViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ck_device)
        CheckBox mCkDevice;
        @Bind(R.id.tv_light_name)
        TextView tvLightName;
        @Bind(R.id.iv_editname)
        ImageView mIvEditName;
        @Bind(R.id.iv_openclose)
        ImageView mIvOpenClose;
        @Bind(R.id.seekbar)
        StarRatingView seekBar;
        @Bind(R.id.tv_bright)
        TextView tvBright;
        @Bind(R.id.rl_bright)
        RelativeLayout mRlBright;
        @Bind(R.id.ll_remotecontrollight)
        LinearLayout mLlRemoteControlLight;
        @Bind(R.id.tv2)
        TextView mTvBri;
        @Bind(R.id.btn_remotecontrollight_outside)
        Button mBtnRemoteControlLightOutside;
        @Bind(R.id.btn_remotecontrollight_inside)
        Button mBtnRemoteControlLightInside;
        @Bind(R.id.tv_horizontal)
        TextView mTvHorizontal;
        @Bind(R.id.tv_vertical)
        TextView mTvVertical;
        @Bind(R.id.iv_edit_angel_horizontal)
        ImageView mIvEditHorizontal;
        @Bind(R.id.iv_edit_angel_vertical)
        ImageView mIvEditVertical;
        @Bind(R.id.tv_step_value)
        TextView mTvStepValue;
        @Bind(R.id.ll_step_value)
        LinearLayout mLlStep;
        @Bind(R.id.tv_over_scene_num_tip)
        TextView mTvTip;
        int position;
        LightRemoteControlSpotLight light;

        /**
         * Each get/set pair reads or writes the nobody or normal field according to isNobody. This
         * applies to brightness, switch, both angles and show state.
         */
        private int getValueBright() {
            int bright = isNobody ? light.getNoBodyDim() : light.getBright();
            return bright;
        }
        private void setValueBright(int bright) {
            if(isNobody){
                light.setNoBodyDim(bright);
            }else{
                light.setBright(bright);
            }
        }

        private int getValueSwitchState() {
            int switchState = isNobody ? light.getNoBodySwitchState() : light.getSwitchState();
            return switchState;
        }
        private void setValueSwitchState(int switchState) {
            if(isNobody){
                light.setNoBodySwitchState(switchState);
            }else{
                light.setSwitchState(switchState);
            }
        }

        private int getValueAngelHorizontal() {
            int horizontal = isNobody ? light.getNobodyangelhorizontal() : light.getAngelhorizontal();
            return horizontal;
        }
        private void setValueAngelHorizontal(int horizontal) {
            if(isNobody){
                light.setNobodyangelhorizontal( horizontal );
            }else{
                light.setAngelhorizontal(horizontal );
            }
        }

        /**
         * Show state 0 caps the vertical angle at 35 degrees, and any other value caps it at 90.
         */
        private int getValueShowState() {
            int showState = isNobody ? light.getNobodyshowstate() : light.getShowstate();
            return showState;
        }
        private void setValueShowState(int showState) {
            if(isNobody){
                light.setNobodyshowstate( showState );
            }else{
                light.setShowstate(showState );
            }
        }

        private int getValueVertical() {
            int vertical = isNobody ? light.getNobodyangelvertical() : light.getAngelvertical();
            return vertical;
        }
        private void setValueVertical(int vertical) {
            if(isNobody){
                light.setNobodyangelvertical( vertical );
            }else{
                light.setAngelvertical(vertical );
            }
        }

        RemoteControlLightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mTvBri.setText(R.string.dimming);
            // The lowest reachable star count is 1, so sliding cannot reach zero brightness.
            seekBar.setMinProgress(1);
            seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RateCount) {
                    // The label shows "1%" for zero stars and stars times 10 otherwise. For
                    // example, 6 stars reads "60%".
                    String per = RateCount == 0 ? "1%" : RateCount * 10 + "%";
                    tvBright.setText(per);
                }

                @Override
                public void onStopTrackingTouch(int RateCount) {
                   // Brightness is 25 per star and 25 for zero stars. For example, 6 stars stores
                   // and sends 150.
                   int bright =RateCount == 0 ? 25 : RateCount * 25;
                    setValueBright( bright);
                    setBrCmd( bright, light);
                }
            });

            mIvEditHorizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // curDevice must be set before the editor opens, because onActivityResult
                    // applies the returned angle to it.
                    curDevice = light;
                    AngelEditActivity.startForResult(mActivity, REQUEST_EDIT_HORIZONTAL, false);
                }
            });
            mIvEditVertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curDevice = light;
                    // The editor's vertical limit comes from getShowstate(): 0 passes 35, any
                    // other value passes 90. These are the same caps the vertical-right arrow
                    // enforces.
                    if(light.getShowstate()==0){
                        AngelEditActivity.startForResult(mActivity, REQUEST_EDIT_VERTICAL, true,35);
                    }else{
                        AngelEditActivity.startForResult(mActivity, REQUEST_EDIT_VERTICAL, true,90);

                    }
                }
            });
            mLlStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this row's light as current before the shared popup opens.
                    curDevice = light;
                    showPopStep();
                }
            });
        }
        private void showPopStep() {
            // One popup is shared by all rows, and its listener is attached again on each show so
            // that it acts on the row that opened it.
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

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onConfirm(int index) {
                        LogUtils.d(TAG, "选择的步长:" + index);
                        // The chosen index is shown as degrees and stored as the light's step
                        // value. No command is sent; the step only changes how far the arrow
                        // buttons move the angles.
                        mTvStepValue.setText(String.format(  "%d°", index ));
                        light.setStepValue(index);
                        LogUtils.d(TAG, "选择的步长:" + index);

                        if (stepAngelPopWindow != null && stepAngelPopWindow.isShowing()) {
                            stepAngelPopWindow.dismiss();
                        }
                    }
                });
            // The popup is shown at the bottom centre of the window; mLlStep supplies the window
            // to attach to.
            stepAngelPopWindow.showAtLocation(mLlStep, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }
        /**
         * Fills the row from the bound spotlight. Brightness and angle panels appear only while
         * the light is on, subject to the edit/choose rule.
         */
        public void setEntity(LightRemoteControlSpotLight light, int position) {
            this.light = light;
            this.position = position;
            boolean isCanSetIfttt = DeviceUtils.deviceCanSetIfttt(light);
            boolean ckState = chooseStates.get(position);
            // Only switch state 1 counts as on.
            boolean isOpen = getValueSwitchState() == 1 ? true : false;

            mTvStepValue.setText(String.format(Locale.getDefault(), "%d°", light.getStepValue()));

            mCkDevice.setChecked(ckState);
            if (isEdit && ckState) {
                mCkDevice.setVisibility(ckState ? View.VISIBLE : View.GONE);
                mIvEditName.setVisibility(ckState ? View.VISIBLE : View.GONE);
                mIvOpenClose.setVisibility(ckState ? View.VISIBLE : View.GONE);
                // For a chosen row in edit mode, only the switch state decides whether the
                // brightness and angle panels show.
                mRlBright.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                mLlRemoteControlLight.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                mTvTip.setVisibility(View.GONE);
            } else {
                mCkDevice.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                mIvEditName.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                mIvOpenClose.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                // A device that cannot be set hides both panels and shows the tip instead.
                if (isCanSetIfttt) {
                    mRlBright.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                    mLlRemoteControlLight.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mRlBright.setVisibility(View.GONE);
                    mLlRemoteControlLight.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.VISIBLE);
                }
            }

            tvLightName.setText(light.getDeviceName());
            setShowStateView(getValueShowState());

            //设置角度
            setAngelText(mTvHorizontal,getValueAngelHorizontal());
            setAngelText(mTvVertical,getValueVertical());

            int bright = getValueBright();
            // The stored brightness becomes 25 per step; values below 25 become step 0. For
            // example, 150 gives step 6 and "60%", while 10 gives step 0 and "10%".
            int percent = bright < 25 ? 0 : bright / 25;
            String per = (percent == 0 ? 1 : percent )*10+ "%";
            seekBar.setProgress(percent);
            tvBright.setText(per);
            mIvOpenClose.setBackgroundResource(isOpen ? R.drawable.icon_open : R.drawable.icon_close);
        }

        @OnClick({R.id.ck_device, R.id.iv_editname, R.id.tv_light_name, R.id.iv_openclose, R.id.rl_low, R.id.rl_add, R.id.ll_edit_name, R.id.btn_remotecontrollight_outside, R.id.btn_remotecontrollight_inside, R.id.iv_horizontal_left, R.id.iv_horizontal_right, R.id.iv_vertical_left, R.id.iv_vertical_right})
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
                // Toggles from the stored switch state. It updates the icon and panels first, then
                // stores 0 or 1, then sends the open or close command.
                case R.id.iv_openclose:
                    boolean isOpen = getValueSwitchState() == 1 ? true : false;
                    if (isOpen) {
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
                // The floor is step 1. For example, step 3 becomes 2, which labels "20%" and
                // stores and sends brightness 50.
                case R.id.rl_low: {
                    int progress = seekBar.getProgress();
                    if (progress != 1) {
                        int p = progress - 1;
                        seekBar.setProgress(p);
                        String s = p == 0 ? "1%" : p * 10 + "%";
                        tvBright.setText(s);
                       int bright = p * 25;
                        setValueBright(bright);
                        setBrCmd(bright, light);

                        try {
                            Thread.sleep( 250 );
                        } catch ( InterruptedException e ) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                // The ceiling is step 10. For example, step 9 becomes 10, which labels "100%" and
                // sends brightness 250.
                case R.id.rl_add: {
                    int p = seekBar.getProgress();
                    if (p != 10) {
                        p += 1;
                        seekBar.setProgress(p);
                        String s = p == 0 ? "1%" : p * 10 + "%";
                        tvBright.setText(s);
                       int bright = p * 25;
                        setValueBright(bright);
                        setBrCmd( bright, light);

                        try {
                            Thread.sleep( 250 );
                        } catch ( InterruptedException e ) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                // Outside is show state 1 and inside is 0. Each button redraws the pair, stores
                // the value and sends it.
                case R.id.btn_remotecontrollight_outside:
                    int showState = 1;
                    setShowStateView(showState);
                    setValueShowState(showState);
                    setState(showState, light);
                    break;
                case R.id.btn_remotecontrollight_inside:
                    showState = 0;
                    setShowStateView(showState);
                    setValueShowState(showState);
                    setState(showState, light);
                    break;
                // Moves left by the light's step value and clamps at 0. For example, 10 with a
                // step of 15 becomes 0.
                case R.id.iv_horizontal_left: {
                    int horizontal = getValueAngelHorizontal();
                    horizontal = horizontal - light.getStepValue();
                    if (horizontal < 0) {
                        horizontal = 0;
                    }
                    setAngelText(mTvHorizontal,horizontal);
                    setValueAngelHorizontal(horizontal);
                    setAngel(horizontal, light, false);
                }
                break;

                // Moves right by the step value and clamps at 360. For example, 350 with a step of
                // 15 becomes 360.
                case R.id.iv_horizontal_right: {
                    int horizontal = getValueAngelHorizontal();
                    horizontal = horizontal + light.getStepValue();

                    if (horizontal > 360) {
                        horizontal = 360;
                    }
                    setAngelText(mTvHorizontal,horizontal);
                    setValueAngelHorizontal(horizontal);
                    setAngel(horizontal, light, false);
                }
                break;
                // Lowers the vertical angle by the step value, clamped at 0.
                case R.id.iv_vertical_left: {
                    int vertical = getValueVertical();
                    vertical = vertical - light.getStepValue();
                    if (vertical < 0) {
                        vertical = 0;
                    }
                    setAngelText(mTvVertical,vertical);
                    setValueVertical(vertical);
                    setAngel(vertical, light, true);
                }
                break;
                case R.id.iv_vertical_right: {
                    int vertical = getValueVertical();
                    int showstate = getValueShowState();
                    vertical = vertical + light.getStepValue();
                    // The vertical cap depends on the show state, 35 for state 0 and 90 otherwise,
                    // and a toast explains the clamp. For example, inside at 30 with a step of 10
                    // gives 40, which clamps to 35 and shows the inside tip.
                    if (showstate == 0) {
                        if (vertical > 35) {
                            vertical = 35;
                            Toast.makeText( mContext,R.string.tip_angelvertical_inside_max,Toast.LENGTH_SHORT ).show();
                        }
                    } else {
                        if (vertical > 90) {
                            vertical = 90;
                            Toast.makeText( mContext,R.string.tip_angelvertical_outside_max,Toast.LENGTH_SHORT ).show();
                        }
                    }
                    setAngelText(mTvVertical,vertical);
                    setValueVertical(vertical);
                    setAngel(vertical, light, true);
                }
                break;

                default:
                    break;
            }

        }

        /**
         * State 1 draws the outside button with the white icon, "in" background and white text,
         * and the inside button in gray. Any other state swaps the two looks.
         */
        private void setShowStateView(int showstate) {
            boolean isInside = showstate == 1;

            mBtnRemoteControlLightOutside.setCompoundDrawablesWithIntrinsicBounds
                    (isInside ? R.drawable.icon_remotecontrollight_showstate_outside_white : R.drawable.icon_remotecontrollight_showstate_outside_gray, 0, 0, 0);
            mBtnRemoteControlLightInside.setCompoundDrawablesWithIntrinsicBounds
                    (isInside ? R.drawable.icon_remotecontrollight_showstate_inside_gray : R.drawable.icon_remotecontrollight_showstate_inside_white, 0, 0, 0);

            mBtnRemoteControlLightOutside.setBackground(mActivity.getResources().getDrawable(isInside ?
                    R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
            mBtnRemoteControlLightOutside.setTextColor(mActivity.getResources().getColor(isInside ? R.color.white : R.color.color_828282));


            mBtnRemoteControlLightInside.setBackground(mActivity.getResources().getDrawable(!isInside ?
                    R.drawable.selector_remotecontrol_showstate_in : R.drawable.selector_remotecontrol_showstate_out));
            mBtnRemoteControlLightInside.setTextColor(mActivity.getResources().getColor(!isInside ? R.color.white : R.color.color_828282));
        }

    }

    /**
     * A plain light row has a switch and a brightness bar. A CCT bar is added for Warm lights.
     */
    @SuppressLint("NonConstantResourceId")
    class LightViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_light_name)
        TextView tvLightName;
        @Bind(R.id.iv_editname)
        ImageView mIvEditName;
        @Bind(R.id.iv_openclose)
        ImageView mIvOpenClose;
        @Bind(R.id.v_less)
        View vLess;
        @Bind(R.id.seekbar)
        StarRatingView seekBar;
        @Bind(R.id.v_plus)
        View vPlus;
        @Bind(R.id.tv_per)
        TextView tvPer;
        @Bind(R.id.rl_control_item_bottom)
        RelativeLayout rlControlItemBottom;
        @Bind(R.id.ck_device)
        CheckBox mCkDevice;

        int position;
        @Bind(R.id.cct_container)
        RelativeLayout cctContainer;
        @Bind(R.id.cct_seekbar)
        CctSeekbar cctSeekbar;
        @Bind(R.id.tv_custom_cct)
        TextView mCctValueTxt;
        @Bind(R.id.tv_over_scene_num_tip)
        TextView mTvTip;


        /**
         * Set on every bind from DeviceUtils.is2AControlDevice. When true, the bar may reach step
         * 0, which means 1 percent and brightness 3 instead of 10 percent and 25.
         */
        private Boolean isLightCtControlBox2A = false;

        Light light;

        LightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            seekBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int RateCount) {
                    // Zero stars labels "1%" on such devices and "10%" otherwise; other counts are
                    // stars times 10.
                    tvPer.setText(RateCount == 0 ? (isLightCtControlBox2A ? 1 : 10) + "%" : RateCount * 10 + "%");
                }

                @Override
                public void onStopTrackingTouch(int RateCount) {
                    // For example, 4 stars stores and sends 100, and zero stars sends 3 or 25
                    // depending on the device type.
                    int bright = RateCount == 0 ? (isLightCtControlBox2A ? 3 : 25) : RateCount * 25;
                    setValueBright(bright);
                    setBrCmd( bright, light);
                }
            });
            cctSeekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener() {
                @Override
                public void onProgressChange(CctSeekbar seekbar, int Progress) {
                    // Only the label follows the drag. The value is stored and sent when the touch
                    // stops.
                    mCctValueTxt.setText(String.format( CustomSceneAdapter.this.mContext.getResources().getString(R.string.percent_ccte), Progress));
                }

                @Override
                public void onStopTouch(CctSeekbar seekbar) {
                    // On release the bar's progress is stored as the CCT and sent unchanged as the
                    // colour temperature.
                    int progress = seekbar.getProgress();
                    setValueCCt(progress);
                    setCctCmd( progress, light);
                }
            });
        }

        private int getValueBright() {
            int bright = isNobody ? light.getNoBodyDim() : light.getBright();
            return bright;
        }
        /**
         * Clamps the stored value into 2700–6500 for display; the device field is not changed. For
         * example, 7000 shows as 6500 and 0 as 2700.
         */
        private int getValueCCt() {
            int cct = isNobody ? light.getNoBodyCct() : light.getCct();
            if (cct > 6500) {
                cct = 6500;
            } else if (cct < 2700) {
                cct = 2700;
            }
            return cct;
        }

        private int getValueSwichState() {
            int switchState = isNobody ? light.getNoBodySwitchState() : light.getSwitchState();
            return switchState;
        }
        private void setValueBright (int bright) {
            if(isNobody){
                light.setNoBodyDim(bright);
            }else{
                light.setBright(bright);
            }
        }
        private void setValueCCt(int cct) {
            if(isNobody){
                light.setNoBodyCct(cct);
            }else{
                light.setCct(cct);
            }
        }
        private void setValueSwichState(int swichState) {
            if(isNobody){
                light.setNoBodySwitchState(swichState);
            }else{
                light.setSwitchState(swichState);
            }
        }


        /**
         * Fills the row from the bound light. The 2A flag must be computed before the brightness
         * bar is set, since it decides the bar's minimum.
         */
        public void setEntity(Light light, int position) {
            this.light = light;
            isLightCtControlBox2A = DeviceUtils.is2AControlDevice(light);
            this.position = position;
            tvLightName.setText(light.getDeviceName());
            boolean isCanSetIfttt = DeviceUtils.deviceCanSetIfttt(light);
            boolean ckState = chooseStates.get(position);
            // Any nonzero switch state counts as on here, unlike the spotlight row, which needs
            // exactly 1.
            boolean isOpen = getValueSwichState() != 0;

            if (!isOpen) {
                mCkDevice.setChecked(ckState);
                if (isEdit && ckState) {
                    mCkDevice.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);

                } else {
                    mCkDevice.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(isCanSetIfttt ? View.GONE : View.VISIBLE);
                }
                // While the light is off, both the brightness and CCT panels stay hidden.
                rlControlItemBottom.setVisibility(View.GONE);
                cctContainer.setVisibility(View.GONE);
                mIvOpenClose.setBackgroundResource(R.drawable.icon_close);
            } else {
                mCkDevice.setChecked(ckState);
                if (isEdit && ckState) {
                    mCkDevice.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mCkDevice.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mIvEditName.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mIvOpenClose.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    mTvTip.setVisibility(isCanSetIfttt ? View.GONE : View.VISIBLE);
                }

                // Switch-only lights never show the brightness panel.
                if (DeviceUtils.isOnlySwich(light)) {
                    rlControlItemBottom.setVisibility(View.GONE);
                } else {
                    if (isEdit && ckState) {
                        rlControlItemBottom.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    } else {
                        rlControlItemBottom.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    }
                }

                // Only Warm lights get the CCT panel.
                if (light instanceof Warm) {
                    if (isEdit && ckState) {
                        cctContainer.setVisibility(ckState ? View.VISIBLE : View.GONE);
                    } else {
                        cctContainer.setVisibility(isCanSetIfttt ? View.VISIBLE : View.GONE);
                    }
                } else {
                    cctContainer.setVisibility(View.GONE);
                }

                mCctValueTxt.setText(String.format( mContext.getResources().getString(R.string.percent_ccte), getValueCCt()));
                mIvOpenClose.setBackgroundResource(R.drawable.icon_open);
            }
            // Brightness maps to 25 per step, with values under 25 becoming step 0. For example,
            // brightness 10 sets bar 0 and "1%" on a 2A device, but bar 1 and "10%" otherwise.
            int bright = getValueBright();
            int percent = bright < 25 ? 0 : bright / 25;
            String per = percent == 0 ? (isLightCtControlBox2A ? 1 : 10) + "%" : percent * 10 + "%";


            if (isLightCtControlBox2A) {
                seekBar.setMinProgress(0);
                seekBar.setProgress(percent);

            } else {
                seekBar.setMinProgress(1);
                seekBar.setProgress(percent == 0 ? 1 : percent);

            }
            tvPer.setText(per);
            cctSeekbar.setProgress(getValueCCt());

            // The label is rebuilt from the bar's own progress, so it matches whatever value the
            // bar accepted.
            mCctValueTxt.setText(String.format( mContext.getResources().getString(R.string.percent_ccte), cctSeekbar.getProgress()));
        }

        @OnClick({R.id.ck_device, R.id.iv_editname, R.id.tv_light_name, R.id.iv_openclose, R.id.v_less, R.id.v_plus, R.id.ll_edit_name})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Switching on shows the CCT panel for Warm lights and the brightness panel unless
                // the light is switch-only. Switching off hides both. The stored state and command
                // follow the UI change.
                case R.id.iv_openclose:
                    if (getValueSwichState() == 0) {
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
                case R.id.v_less: {
                    // The floor is 0 on 2A devices and 1 otherwise. For example, a 2A device at
                    // step 1 drops to 0, labelling "1%" and sending brightness 3.
                    int p = seekBar.getProgress();
                    if (isLightCtControlBox2A) {
                        if (p == 0) break;
                    } else {
                        if (p == 1) break;
                    }
                    p -= 1;
                    seekBar.setProgress(p);
                    tvPer.setText((p == 0 ? ((!isLightCtControlBox2A ? 10 : 1)) : (p * 10)) + "%");
                   int bright = p == 0 ? (!isLightCtControlBox2A ? 25 : 3) : (p * 25);
                    setValueBright(bright);
                    setBrCmd( bright, light);
                    try {
                        Thread.sleep( 250 );
                    } catch ( InterruptedException e ) {
                        e.printStackTrace();
                    }
                }
                break;
                case R.id.v_plus: {
                    int p = seekBar.getProgress();
                    // The ceiling is 10. For example, step 9 becomes 10, labelling "100%" and
                    // sending 250.
                    if (p != 10) {

                        p += 1;
                        seekBar.setProgress(p);
                        tvPer.setText((p == 0 ? ((!isLightCtControlBox2A ? 10 : 1)) : (p * 10)) + "%");
                       int bright = p == 0 ? (!isLightCtControlBox2A ? 25 : 3) : (p * 25);
                        setValueBright(bright);
                        setBrCmd( bright, light);
                        try {
                            Thread.sleep( 250 );
                        } catch ( InterruptedException e ) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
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
                default:
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Formats the angle with the default locale's digits followed by a degree sign.
     */
    private void setAngelText(TextView textView,int angel) {
        textView.setText(String.format(Locale.getDefault(), "%d°", angel));
    }
 public void initData (List<BaseControlDevice> data) {
         // Replaces the list without rebuilding chooseStates or notifying the RecyclerView. If the
         // new size differs, getChooseDeviceList returns an empty list.
         this.mData=data;
     }
    public List<BaseControlDevice>  getDeviceList () {
            // Returns the adapter's own list object, so edits made by rows appear in it.
            return  mData;
    }
    /**
     * Collects devices whose flag is true, in list order. For example, flags true, false, true
     * return devices 0 and 2. The result is empty if the two lists differ in length.
     */
    public List<BaseControlDevice> getChooseDeviceList() {
        List<BaseControlDevice> chooseList = new ArrayList<>();
        if (mData.size() == chooseStates.size()) {
            for (int n = 0; n < mData.size(); n++) {
                if (chooseStates.get(n)) {
                    BaseControlDevice device = mData.get(n);
                    chooseList.add(device);
                }
            }
        }
        return chooseList;
    }
    public void setPositionCmd(int percent, LightCurtainMotor device) {
        // The activity's sendCmd runs the RunAction with the callback it supplies. Success needs
        // no UI change, and the failure code opens cmdFailDialog.
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                publicManager.sendCurtainRunPercent( device, percent, cmdMsgCallback );
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );

            }
        });
    }

    public void setAngelCmd(int angel, LightCurtainMotorShutter device) {
        // Sends the shutter tilt in degrees, which is the step times 30 as computed by the
        // callers.
        mActivity.sendCmd( new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                publicManager.sendChangeShutterAngle( device, angel, cmdMsgCallback );
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );

            }
        } );
    }

    private void setBrCmd(int bri, Light light) {
        // Uses a fresh PublicManager per send and passes false as the extra sendCmd flag. setAngel
        // and setState pass true for that flag.
        mActivity.sendCmd( new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_SINGLE_DIM(bri, light, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );
            }
        },false );
    }

    private void setAngel(int angel, LightRemoteControlSpotLight light, boolean vertical) {
        // One sender covers both axes: the vertical flag picks the vertical or horizontal angle
        // command.
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                if (vertical) {
                    publicManager.SEND_SINGLE_ANGELVERTICAL(angel, light, cmdMsgCallback);
                } else {
                    publicManager.SEND_SINGLE_ANGELHORIZONTOL(angel, light, cmdMsgCallback);
                }

            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );

            }
        }, true);

    }

    private void setState(int state, LightRemoteControlSpotLight light) {
        // Sends show state 0 or 1, matching the inside and outside buttons.
        mActivity.sendCmd( new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                publicManager.SEND_SINGLE_SHOWSTATE(state, light, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );
            }
        } ,true);

    }

    private void setCctCmd(int progress, Light light) {
        // The value passed is the CCT bar's progress as read on release.
        mActivity.sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_SINGLE_CCT(progress, light, cmdMsgCallback);

            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );
            }
        });
    }

    private void setLightStateCmd(Light light, Boolean isOpen) {
        // isOpen is unboxed when the command is built, so it must not be null.
        mActivity.sendCmd( new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_SINGLE_OPEN_CLOSE(isOpen, light, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                mActivity.cmdFailDialog( i );
            }
        } );
    }

    /**
     * Acts only on RESULT_OK and reads the "angel" extra, which defaults to 0. The angle is
     * written into the nobody or normal field of curDevice, which only spotlight rows assign.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_HORIZONTAL) {
                int angel = data.getIntExtra("angel", 0);
                if (curDevice != null && curDevice instanceof LightRemoteControlSpotLight) {
                    if (isNobody) {
                        ((LightRemoteControlSpotLight) curDevice).setNobodyangelhorizontal( angel );
                    } else {
                        ((LightRemoteControlSpotLight) curDevice).setAngelhorizontal( angel );
                    }
                    // Rebinding every row makes the labels show the new angle, and then the same
                    // value is sent to the light.
                    this.notifyDataSetChanged();
                    setAngel(angel, (LightRemoteControlSpotLight) curDevice, false);
                }
            } else if (requestCode == REQUEST_EDIT_VERTICAL) {
                int angel = data.getIntExtra("angel", 0);
                // Vertical results check only that curDevice is set before casting it to the
                // spotlight type.
                if (curDevice != null) {
                    if (isNobody) {
                        ((LightRemoteControlSpotLight) curDevice).setNobodyangelvertical( angel );
                    } else {
                        ((LightRemoteControlSpotLight) curDevice).setAngelvertical( angel );
                    }
                    this.notifyDataSetChanged();
                    setAngel(angel, (LightRemoteControlSpotLight) curDevice, true);
                }
            }
        }
    }
}
