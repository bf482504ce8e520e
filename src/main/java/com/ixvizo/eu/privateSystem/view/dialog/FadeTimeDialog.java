/*
 * Lets the user pick a fade time from ten fixed values (0, 1, 2, 4, 6, 8, 16, 32, 64 or 90) with
 * radio buttons and reports the choice on confirm. createDialog stores the starting value, and
 * onCreate runs on the first show and checks the matching button. The radio group listener then
 * rewrites fadeTime on each change, and the OK button dismisses and passes the current fadeTime to
 * onConfirm. Cancel only dismisses.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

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
    /**
     * Current selection. It starts at 1, is replaced by createDialog's argument, and is read by
     * onCreate to preselect a button, so it must be set before the first show.
     */
    private int fadeTime = 1;
    private OnclickListener clickListener;

    public FadeTimeDialog onClickListener(OnclickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public FadeTimeDialog(Context context) {
        super(context);
    }

    public FadeTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dali_fade);

        Button ok = (Button) findViewById(R.id.dialog_right_ok);
        Button cancel = (Button) findViewById(R.id.dialog_left_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fadeTime is read after dismiss, so it reflects the last radio change or, if none
                // happened, the starting value.
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm(fadeTime);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling clickListener, so the caller gets no callback and the
                // stored fadeTime stays as it was.
                dismiss();
            }
        });

        RadioGroup fadeGroup = (RadioGroup) findViewById(R.id.rg_fade_time);

        RadioButton rb_fade_0 = (RadioButton) findViewById(R.id.rb_fade_0);
        RadioButton rb_fade_1 = (RadioButton) findViewById(R.id.rb_fade_1);
        RadioButton rb_fade_2 = (RadioButton) findViewById(R.id.rb_fade_2);
        RadioButton rb_fade_4 = (RadioButton) findViewById(R.id.rb_fade_4);
        RadioButton rb_fade_6 = (RadioButton) findViewById(R.id.rb_fade_6);
        RadioButton rb_fade_8 = (RadioButton) findViewById(R.id.rb_fade_8);
        RadioButton rb_fade_16 = (RadioButton) findViewById(R.id.rb_fade_16);
        RadioButton rb_fade_32 = (RadioButton) findViewById(R.id.rb_fade_32);
        RadioButton rb_fade_64 = (RadioButton) findViewById(R.id.rb_fade_64);
        RadioButton rb_fade_90 = (RadioButton) findViewById(R.id.rb_fade_90);

        // Each option is styled in code with 15 sp gray text, overriding whatever the layout sets.
        int gray = Color.parseColor("#666666");

        rb_fade_0.setTextSize(15);
        rb_fade_0.setTextColor(gray);
        rb_fade_1.setTextSize(15);
        rb_fade_1.setTextColor(gray);
        rb_fade_2.setTextSize(15);
        rb_fade_2.setTextColor(gray);
        rb_fade_4.setTextSize(15);
        rb_fade_4.setTextColor(gray);
        rb_fade_6.setTextSize(15);
        rb_fade_6.setTextColor(gray);
        rb_fade_8.setTextSize(15);
        rb_fade_8.setTextColor(gray);
        rb_fade_16.setTextSize(15);
        rb_fade_16.setTextColor(gray);
        rb_fade_32.setTextSize(15);
        rb_fade_32.setTextColor(gray);
        rb_fade_64.setTextSize(15);
        rb_fade_64.setTextColor(gray);
        rb_fade_90.setTextSize(15);
        rb_fade_90.setTextColor(gray);

        // Values outside the ten options check the 1 button as a fallback but leave fadeTime
        // itself unchanged. For example, createDialog(ctx, 3) shows 1 as selected, yet confirming
        // without touching the group reports 3, because the group listener is attached only
        // afterwards and does not see these setChecked calls.
        switch (fadeTime) {
            case 0:
                rb_fade_0.setChecked(true);
                break;
            case 1:
                rb_fade_1.setChecked(true);
                break;
            case 2:
                rb_fade_2.setChecked(true);
                break;
            case 4:
                rb_fade_4.setChecked(true);
                break;
            case 6:
                rb_fade_6.setChecked(true);
                break;
            case 8:
                rb_fade_8.setChecked(true);
                break;
            case 16:
                rb_fade_16.setChecked(true);
                break;
            case 32:
                rb_fade_32.setChecked(true);
                break;
            case 64:
                rb_fade_64.setChecked(true);
                break;
            case 90:
                rb_fade_90.setChecked(true);
                break;
            default:
                rb_fade_1.setChecked(true);
                break;
        }


        // Maps each button id back to its number; any other id leaves fadeTime unchanged.
        fadeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fade_0:
                        setFadeTime(0);
                        break;
                    case R.id.rb_fade_1:
                        setFadeTime(1);
                        break;
                    case R.id.rb_fade_2:
                        setFadeTime(2);
                        break;
                    case R.id.rb_fade_4:
                        setFadeTime(4);
                        break;
                    case R.id.rb_fade_6:
                        setFadeTime(6);
                        break;
                    case R.id.rb_fade_8:
                        setFadeTime(8);
                        break;
                    case R.id.rb_fade_16:
                        setFadeTime(16);
                        break;
                    case R.id.rb_fade_32:
                        setFadeTime(32);
                        break;
                    case R.id.rb_fade_64:
                        setFadeTime(64);
                        break;
                    case R.id.rb_fade_90:
                        setFadeTime(90);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    public int getFadeTime() {
        return fadeTime;
    }

    public void setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
    }

    /**
     * Builds a non-cancellable, centered dialog and stores the starting fade time. The 70% width
     * set here is later replaced by show, while the 60% height stays in the same window
     * attributes.
     */
    public static FadeTimeDialog createDialog(Context context, int fadeTime) {
        FadeTimeDialog dialog = new FadeTimeDialog(context, R.style.CustomProgressDialog);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DisplayUtil.getScreenWidth () * 0.7);
        lp.height = (int) (DisplayUtil.getScreenHeight () * 0.6);
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setFadeTime(fadeTime);
        return dialog;
    }

    /**
     * Runs after super.show, so these attributes are applied to the showing window. It replaces
     * any earlier width with 80% of the display width (1080 px becomes 864) and re-centers the
     * dialog, leaving the height field from createDialog untouched.
     */
    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        dm = getContext().getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    /**
     * Callbacks for the dialog's owner; onConfirm receives the fadeTime in effect when OK is
     * tapped.
     */
    public interface OnclickListener {

        void onCancel();

        void onConfirm(int fadeTime);

    }
}
