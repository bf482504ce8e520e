/*
 * Lets the user pick a fade time from ten radio options (0, 1, 2, 4, 6, 8, 16, 32, 64 or 90) and
 * reports the choice through OnclickListener.onConfirm. createDialog stores the starting value and
 * sizes the window. onCreate checks the matching radio and then copies each later change into
 * fadeTime. Confirm dismisses the dialog and passes fadeTime on, and show widens the window after
 * it appears.
 */
package com.ixvizo.eu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvizo.eu.R;
import com.renvinix.znlib.common.DisplayUtil;

public class FadeTimeDialog extends Dialog {

    private OnclickListener clickListener;
    /**
     * The current selection. It starts at 1, is replaced by the createDialog default, and then by
     * each radio change.
     */
    private int fadeTime = 1;

    public FadeTimeDialog(Context context) {
        super(context);
    }

    public FadeTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns this so it can be chained after createDialog.
     */
    public FadeTimeDialog onClickListener(OnclickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 设置显示的view
        this.setContentView(R.layout.dialog_dali_fade);
        final Button mBtConfirm = (Button) this.findViewById(R.id.dialog_right_ok);
        final Button mBtCancel = (Button) this.findViewById(R.id.dialog_left_cancel);

        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FadeTimeDialog.this.dismiss();
                if(null!=clickListener){
                    // Reports the last radio chosen, or the createDialog default if the user
                    // changed nothing.
                    clickListener.onConfirm(fadeTime);
                }
            }
        });
        // Cancel only dismisses; the selection is not reported.
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FadeTimeDialog.this.dismiss();
            }
        });
        RadioGroup rg  = (RadioGroup) this.findViewById(R.id.rg_fade_time);
        RadioButton rb0 = (RadioButton) this.findViewById(R.id.rb_fade_0);
        RadioButton rb1 = (RadioButton) this.findViewById(R.id.rb_fade_1);
        RadioButton rb2 = (RadioButton) this.findViewById(R.id.rb_fade_2);
        RadioButton rb4 = (RadioButton) this.findViewById(R.id.rb_fade_4);
        RadioButton rb6 = (RadioButton) this.findViewById(R.id.rb_fade_6);
        RadioButton rb8 = (RadioButton) this.findViewById(R.id.rb_fade_8);
        RadioButton rb16 = (RadioButton) this.findViewById(R.id.rb_fade_16);
        RadioButton rb32 = (RadioButton) this.findViewById(R.id.rb_fade_32);
        RadioButton rb64 = (RadioButton) this.findViewById(R.id.rb_fade_64);
        RadioButton rb90 = (RadioButton) this.findViewById(R.id.rb_fade_90);

        int colorText = Color.parseColor("#666666");

        // setTextSize(float) uses scaled pixels, so every option shows at 15sp in the same gray.
        rb0.setTextSize(15f);
        rb0.setTextColor(colorText);
        rb1.setTextSize(15f);
        rb1.setTextColor(colorText);
        rb2.setTextSize(15f);
        rb2.setTextColor(colorText);
        rb4.setTextSize(15f);
        rb4.setTextColor(colorText);
        rb6.setTextSize(15f);
        rb6.setTextColor(colorText);
        rb8.setTextSize(15f);
        rb8.setTextColor(colorText);
        rb16.setTextSize(15f);
        rb16.setTextColor(colorText);
        rb32.setTextSize(15f);
        rb32.setTextColor(colorText);
        rb64.setTextSize(15f);
        rb64.setTextColor(colorText);
        rb90.setTextSize(15f);
        rb90.setTextColor(colorText);

        // This runs before the group listener is attached below, so these setChecked calls do not
        // go through setFadeTime. A value outside the ten options checks rb1 but leaves fadeTime
        // unchanged: for example, createDialog(ctx, 3) shows 1 checked, yet Confirm reports 3
        // unless another option is tapped.
        switch (fadeTime){
            case  0:
                rb0.setChecked(true);
                break;
            case  1:
                rb1.setChecked(true);
                break;
            case  2:
                rb2.setChecked(true);
                break;
            case  4:
                rb4.setChecked(true);
                break;
            case  6:
                rb6.setChecked(true);
                break;
            case  8:
                rb8.setChecked(true);
                break;
            case 16:
                rb16.setChecked(true);
                break;
            case 32:
                rb32.setChecked(true);
                break;
            case 64:
                rb64.setChecked(true);
                break;
            case 90:
                rb90.setChecked(true);
                break;
            default:
                rb1.setChecked(true);
                break;

        }


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its fade value, which is the number in the id name.
                switch (checkedId){
                    case R.id.rb_fade_0:
                        FadeTimeDialog.this.setFadeTime(0);
                        break;
                    case R.id.rb_fade_1:
                        FadeTimeDialog.this.setFadeTime(1);
                        break;
                    case R.id.rb_fade_2:
                        FadeTimeDialog.this.setFadeTime(2);
                        break;
                    case R.id.rb_fade_4:
                        FadeTimeDialog.this.setFadeTime(4);
                        break;
                    case R.id.rb_fade_6:
                        FadeTimeDialog.this.setFadeTime(6);
                        break;
                    case R.id.rb_fade_8:
                        FadeTimeDialog.this.setFadeTime(8);
                        break;
                    case R.id.rb_fade_16:
                        FadeTimeDialog.this.setFadeTime(16);
                        break;
                    case R.id.rb_fade_32:
                        FadeTimeDialog.this.setFadeTime(32);
                        break;
                    case R.id.rb_fade_64:
                        FadeTimeDialog.this.setFadeTime(64);
                        break;
                    case R.id.rb_fade_90:
                        FadeTimeDialog.this.setFadeTime(90);
                        break;
                }
            }
        });
    }

    public int getFadeTime() {
        return fadeTime;
    }

    /**
     * Changes made before onCreate decide which radio starts checked; later calls change the
     * reported value but not the checked radio.
     */
    public void setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
    }

    /**
     * 自定义风格
     *
     * @param context
     * @return
     */
    public static FadeTimeDialog createDialog(Context context,int defaultFadeTime)
    {
        // Sizes the window to 70% of screen width and 60% of screen height, centered, and blocks
        // cancelling by back press or outside touch.
        FadeTimeDialog customProgressDialog = new FadeTimeDialog(context, R.style.CustomProgressDialog);
        Window win = customProgressDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (DisplayUtil.getScreenWidth() * 0.7);
        lp.height = (int) (DisplayUtil.getScreenHeight() * 0.6);
        lp.gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
        customProgressDialog.setFadeTime(defaultFadeTime);
        return customProgressDialog;
    }

    /**
     * 弹出对话框口
     */
    @Override
    public void show()
    {

        // The width is applied after super.show, replacing the 0.7 factor from createDialog with
        // 0.8 of the display width. The 0.6 height set there stays in the same attributes object.
        super.show();

        Window win = this.getWindow();
        // 获取并设置宽高
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();   //获取屏幕显示属性
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    /**
     * onConfirm receives the selected value, one of the ten options or an unmatched default passed
     * to createDialog.
     */
    public interface OnclickListener{
        void onConfirm(int fadeTime);
        void onCancel();
    }
}
