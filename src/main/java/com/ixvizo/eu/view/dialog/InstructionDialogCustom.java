/*
 * Builds a centred instruction dialog from an inflated layout that holds up to two images, two
 * texts, two step labels and two buttons. The Builder setters only store values, except that
 * setImage1 and setImage2 resolve the resource to a Drawable right away. create() inflates the
 * layout, fills each view and hides any view whose value is missing. The step labels appear only
 * when both texts are set, and each button is hidden when its text is empty. Button taps go to the
 * stored DialogInterface listeners, with the new dialog as the argument.
 */
package com.ixvizo.eu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.util.PixelConvert;

/**
 * Only a theme-taking constructor exists, so every instance gets its theme from the caller, here
 * Builder.create.
 */
public class InstructionDialogCustom extends Dialog {

    public InstructionDialogCustom(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String content1;
        private String content2;
        private Drawable image1;
        private Drawable image2;
        private String leftBtnText;
        private String rightBtnText;

        /**
         * Stored listeners; each one is attached only when its button text is also non-empty.
         */
        private android.content.DialogInterface.OnClickListener leftBtnClickListener;
        private android.content.DialogInterface.OnClickListener rightBtnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImage1(int image){
            // Loads the Drawable at once, so an id that cannot be resolved fails here with a
            // resource exception rather than later in create().
            this.image1 = context.getResources().getDrawable(image);
            return this;
        }
        public Builder setImage2(int image){
            this.image2 = context.getResources().getDrawable(image);
            return this;
        }
        public Builder setContent1(String content){
            this.content1 = content;
            return this;
        }
        public Builder setContent2(String content){
            this.content2 = content;
            return this;
        }
        /**
         * Set the left button text and its listener
         *
         * @param lefttext
         * @param listener
         * @return
         */
        public Builder setLeftBtn(String lefttext, OnClickListener listener) {
            this.leftBtnText = lefttext;
            this.leftBtnClickListener = listener;
            return this;
        }

        /**
         * Set the right button text and its listener
         *
         * @param rightText
         * @param listener
         * @return
         */
        public Builder setRightBtn(String rightText, OnClickListener listener) {
            this.rightBtnText = rightText;
            this.rightBtnClickListener = listener;
            return this;
        }

        /**
         * Reads the fields once, so it must be called after the setters; setter calls made later
         * do not change a dialog that is already built.
         */
        public InstructionDialogCustom create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final InstructionDialogCustom dialog = new InstructionDialogCustom(context, R.style.CustomProgressDialog);
            View layout = inflater.inflate(R.layout.instruction_dialog, null);
            // Adds the inflated layout as content at full width with wrapped height; the same
            // layout is set again through setContentView just before returning.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            // Converts 288 dp to pixels through PixelConvert and writes the result as the width on
            // the window attributes, so the pixel width depends on the screen density.
            int dip_100 = PixelConvert.dp2px(context,288);

            params.width = dip_100;

                // Null and empty text both count as missing, so setContent1("") hides the first
                // text view just as never calling it does.
                if(TextUtils.isEmpty(content1)){
                    ((TextView) layout.findViewById(R.id.dialog_instruction_content1)).setVisibility(View.GONE);
                }else {
                    ((TextView) layout.findViewById(R.id.dialog_instruction_content1)).setText(content1);
                }
                if(TextUtils.isEmpty(content2)){
                    ((TextView) layout.findViewById(R.id.dialog_instruction_content2)).setVisibility(View.GONE);
                }else {
                    ((TextView) layout.findViewById(R.id.dialog_instruction_content2)).setText(content2);
                }
                // Images are checked only against null, so an image view stays visible only when
                // setImage1 or setImage2 was called.
                if(image1 != null){
                    ((ImageView) layout.findViewById(R.id.dialog_instruction_img1)).setImageDrawable(image1);
                }else {
                    ((ImageView) layout.findViewById(R.id.dialog_instruction_img1)).setVisibility(View.GONE);
                }
                if(image2 != null){
                    ((ImageView) layout.findViewById(R.id.dialog_instruction_img2)).setImageDrawable(image2);
                }else {
                    ((ImageView) layout.findViewById(R.id.dialog_instruction_img2)).setVisibility(View.GONE);
                }
                TextView mStepOne = (TextView) layout.findViewById(R.id.dialog_instruction_step1_txt);
                TextView mStepTwo = (TextView) layout.findViewById(R.id.dialog_instruction_step2_txt);
                // The step labels number the two texts, so they are shown only as a pair: with
                // content1 "A" and content2 empty, both labels are hidden; with both set, they
                // read the label_panel_step format filled with "1" and "2".
                if (TextUtils.isEmpty(content1) || TextUtils.isEmpty(content2)) {
                    mStepOne.setVisibility(View.GONE);
                    mStepTwo.setVisibility(View.GONE);
                } else {
                    mStepOne.setVisibility(View.VISIBLE);
                    mStepTwo.setVisibility(View.VISIBLE);
                    mStepOne.setText(String.format(context.getString(R.string.label_panel_step), String.valueOf(1)));
                    mStepTwo.setText(String.format(context.getString(R.string.label_panel_step), String.valueOf(2)));
                }
                if (!TextUtils.isEmpty(leftBtnText)) {
                    ((Button) layout.findViewById(R.id.dialog_instruction_left_btn)).setText(leftBtnText);
                    // If the text is set but no listener was given, the button is still shown but
                    // has no click handler, so tapping it does not close the dialog.
                    if (leftBtnClickListener != null) {
                        ((Button) layout.findViewById(R.id.dialog_instruction_left_btn))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes BUTTON_POSITIVE as the which value; the right
                                        // button below passes the same constant, so which does not
                                        // tell the two buttons apart.
                                        leftBtnClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                    }
                } else {
                    // if no confirm button just set the visibility to GONE
                    layout.findViewById(R.id.dialog_instruction_left_btn).setVisibility(
                            View.GONE);
                }
                if (!TextUtils.isEmpty(rightBtnText)) {
                    ((Button) layout.findViewById(R.id.dialog_instruction_right_btn)).setText(rightBtnText);
                    if (rightBtnClickListener != null) {
                        ((Button) layout.findViewById(R.id.dialog_instruction_right_btn))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rightBtnClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                    }
                } else {
                    // if no confirm button just set the visibility to GONE
                    layout.findViewById(R.id.dialog_instruction_right_btn).setVisibility(
                            View.GONE);
                }
            // Returns the dialog without showing it; the caller decides when to call show().
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
