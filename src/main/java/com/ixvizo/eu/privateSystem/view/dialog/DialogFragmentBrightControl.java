/*
 * Shows a bottom-anchored dialog with a vertical seek bar for the brightness of a
 * LightRemoteControlSpotLight. The device's current bright value sets the starting position, and a
 * percentage label follows the bar while it moves. When the user lets go, the position is turned
 * back into a brightness value and passed to onBrighrControlListener; this class does not write
 * that value to the device itself.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.renvinix.znlib.widget.progress.VerticalSeekBar;

public class DialogFragmentBrightControl extends DialogFragment {
    private TextView mtvbright;
    private ImageView mivcancel;
    private VerticalSeekBar mprogressbar;
    private onBrighrControlListener onBrighrControlListener;
    private LightRemoteControlSpotLight device;

    public void setOnBrighrControlListener(DialogFragmentBrightControl.onBrighrControlListener l) {
        onBrighrControlListener = l;
    }

    public DialogFragmentBrightControl() {
    }

    /**
     * Only this constructor supplies the device. Both initData and onCreateView need it.
     */
    public DialogFragmentBrightControl(LightRemoteControlSpotLight device) {
        this.device = device;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (device == null) {
            // Recreated by the framework without a device, so there is nothing to control. It
            // closes as a plain fragment, since dismiss drops the dialog it would still set up.
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // The title bar is removed before the content view is returned, so the dialog shows only
        // the inflated layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_brightcontrol, container, false);
        initView(view);
        initData();
        initEvent();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside touches cannot close the dialog, so iv_cancel is the only
            // way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full screen width and 95% of its height, anchored to the bottom. Example: a display
            // 1080 by 2000 pixels gives a 1080 by 1900 window.
            window.setLayout(dm.widthPixels * 1, (int) (dm.heightPixels * 0.95));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initView(View view) {
        mivcancel = (ImageView) view.findViewById(R.id.iv_cancel);
        mtvbright = (TextView) view.findViewById(R.id.tv_bright);
        mprogressbar = (VerticalSeekBar) view.findViewById(R.id.progress_bar);
    }

    /**
     * 获取当前亮度百分比显示
     */
    private void initData() {
        int bright = device.getBright();
        int progress;
        // Each progress step is 25 brightness units. Example: bright 100 gives progress 4 and the
        // label "40%"; bright 10 gives progress 0, but the label shows "10%" because zero is shown
        // as one step.
        if (bright < 25) {
            progress = 0;
        } else {
            progress = bright / 25;
        }
        String str = (progress == 0 ? 1 : progress) * 10 + "%";
        mprogressbar.setProgress(progress);
        mtvbright.setText(getResources().getString(R.string.dimming) + " " + str);
    }

    private void initEvent() {
        mivcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragmentBrightControl.this.dismiss();
            }
        });
        mprogressbar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The label is recomputed on every move in the same way as in initData, with step
                // 0 shown as "10%".
                String str = (progress == 0 ? 1 : progress) * 10 + "%";
                mtvbright.setText(getActivity().getResources().getString(R.string.dimming) + " " + str);
            }

            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onStop(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Step 0 is sent as 25 rather than 0, so the smallest value reported is 25.
                // Example: step 4 sends 100.
                int injectbright = progress == 0 ? 25 : progress * 25;
                // No listener means the release is ignored and nothing is reported.
                if (onBrighrControlListener != null) {
                    onBrighrControlListener.onBright(injectbright);
                }
            }
        });
    }


    /**
     * 当前亮度百分比发生改变回调
     */
    public interface onBrighrControlListener {
        /**
         * Receives the brightness computed from the bar position when the user releases it: a
         * multiple of 25, never below 25.
         */
        public void onBright(int bright);
    }
}
