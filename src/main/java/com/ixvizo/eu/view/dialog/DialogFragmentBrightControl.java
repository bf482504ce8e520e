/*
 * Shows a bottom-anchored dialog fragment with a vertical seek bar for a spotlight's brightness.
 * On creation it turns the device's brightness into a seek bar step and a percent label; dragging
 * updates only the label, and releasing turns the step back into a brightness for the listener.
 * The device arrives only through a constructor, so onCreateView closes the fragment when it is
 * missing.
 */
package com.ixvizo.eu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * Lint is silenced because the fragment has a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class DialogFragmentBrightControl extends DialogFragment {

    private LightRemoteControlSpotLight device;
    private ImageView mivcancel;
    private TextView mtvbright;
    private VerticalSeekBar mprogressbar;
    /**
     * Optional; onStop checks it for null, so without a listener moves only change the label.
     */
    private onBrighrControlListener onBrighrControlListener;

    public void setOnBrighrControlListener(DialogFragmentBrightControl.onBrighrControlListener onBrighrControlListener) {
        this.onBrighrControlListener = onBrighrControlListener;
    }


    public DialogFragmentBrightControl() {
    }

    /**
     * The device is kept only in a field, not in arguments, so a copy rebuilt by the framework
     * through the empty constructor has none and is closed in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public DialogFragmentBrightControl(LightRemoteControlSpotLight device) {
        this.device = device;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (device == null) {
            // Recreated by the framework without a device, so there is nothing to control. It
            // closes as a plain fragment, since dismiss drops the dialog it would still set up.
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // The title bar is removed before the view is inflated into the dialog.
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
            // Neither back nor an outside touch closes it; only iv_cancel does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            /** 设置对话框大小为屏幕大小 */
            int width = dm.widthPixels * 1; //设置宽度
            // Full screen width and 95 percent of the height, for example 1824 px of a 1920 px
            // screen, anchored to the bottom edge.
            int height = (int) (dm.heightPixels * 0.95);//设置高度
            window.setLayout(width, height);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initView(View view) {
        mivcancel = (ImageView) view.findViewById(R.id.iv_cancel);
        mtvbright = (TextView) view.findViewById(R.id.tv_bright);
        mprogressbar = (VerticalSeekBar) view.findViewById(R.id.progress_bar);
    }

    private void initData() {
        int bright = device.getBright();
        int progress;
        // Integer steps of 25: brightness 60 gives 2, 100 gives 4, and 0 to 24 all give 0.
        if (bright < 25) {
            progress = 0;
        } else {
            progress = bright / 25;
        }
        // The label shows step × 10 percent, with step 0 shown as 10%; step 2 reads 20%.
        String value = ((progress == 0) ? 1 : progress) * 10 + "%";
        mprogressbar.setProgress(progress);
        mtvbright.setText(getResources().getString(R.string.dimming) + " " + value);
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
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                String value = ((progress == 0) ? 1 : progress) * 10 + "%";
                DialogFragmentBrightControl.this.mtvbright.setText(getActivity().getResources().getString(R.string.dimming) + " " + value);

            }

            @Override
            public void onStop(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Step 0 sends 25 and any other step sends step × 25, so step 2 sends 50; a
                // starting brightness of 60 comes back as 50 after a release without moving.
                int bright = (progress == 0) ? 25 : progress * 25;
                if (DialogFragmentBrightControl.this.onBrighrControlListener != null) {
                    DialogFragmentBrightControl.this.onBrighrControlListener.onBright(bright);
                }
            }
        });
    }

    /**
     * Called only when the user releases the seek bar, never during dragging.
     */
    public interface onBrighrControlListener {
        void onBright(int bright);
    }
}
