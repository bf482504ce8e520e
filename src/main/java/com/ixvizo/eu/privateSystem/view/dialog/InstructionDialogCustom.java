/*
 * Builds a centered dialog of fixed width from an inflated instruction layout. It fills up to two
 * images, two texts and two buttons from values collected by the Builder setters. create() reads
 * the builder state once: each unset or empty part has its view set to GONE, and step labels
 * appear only when both texts are present. Button taps call the stored DialogInterface listener
 * with the dialog and BUTTON_POSITIVE. Nothing here dismisses the dialog, so the listener must do
 * that if it is needed.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvizo.eu.R;

public class InstructionDialogCustom extends Dialog {

    public InstructionDialogCustom(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every part is optional and any setter may be skipped. All setters must run before create(),
     * because create() reads the fields only then.
     */
    public static class Builder {
        private Context context;
        private Drawable image1;
        private Drawable image2;
        private String content1;
        private String content2;
        private String leftBtnText;
        private String rightBtnText;
        private DialogInterface.OnClickListener leftBtnClickListener;
        private DialogInterface.OnClickListener rightBtnClickListener;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Loads the drawable at once from the resource ID, so a bad ID fails here rather than in
         * create().
         */
        public Builder setImage1(int image1) {
            this.image1 = context.getResources().getDrawable(image1);
            return this;
        }

        public Builder setImage2(int image2) {
            this.image2 = context.getResources().getDrawable(image2);
            return this;
        }

        public Builder setContent1(String content1) {
            this.content1 = content1;
            return this;
        }

        public Builder setContent2(String content2) {
            this.content2 = content2;
            return this;
        }

        /**
         * A null listener leaves the button showing its text but with no click handler attached.
         */
        public Builder setLeftBtn(String btnText, DialogInterface.OnClickListener listener) {
            this.leftBtnText = btnText;
            this.leftBtnClickListener = listener;
            return this;
        }

        public Builder setRightBtn(String btnText, DialogInterface.OnClickListener listener) {
            this.rightBtnText = btnText;
            this.rightBtnClickListener = listener;
            return this;
        }

        public InstructionDialogCustom create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is final so the click handlers below can pass it to the listeners.
            final InstructionDialogCustom dialog = new InstructionDialogCustom(context, R.style.CustomProgressDialog);
            View layout = inflater.inflate(R.layout.instruction_dialog, null);
            // The layout fills the width of the dialog and wraps its height. The window width set
            // below bounds it.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // 288 dp is converted with LoadingDialog.dp2px. At density 2.0 this is 288 * 2 + 0.5 =
            // 576.5, which truncates to 576 px.
            layoutParams.width = LoadingDialog.dp2px(context, 288f);

            // Null or empty text hides the view, so no blank line is left in the layout.
            if (TextUtils.isEmpty(content1)) {
                ((TextView) layout.findViewById(R.id.dialog_instruction_content1)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.dialog_instruction_content1)).setText(content1);
            }

            if (TextUtils.isEmpty(content2)) {
                ((TextView) layout.findViewById(R.id.dialog_instruction_content2)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.dialog_instruction_content2)).setText(content2);
            }

            // A null drawable means the setter was never called. The image view is then removed
            // from the layout.
            if (image1 != null) {
                ((ImageView) layout.findViewById(R.id.dialog_instruction_img1)).setImageDrawable(image1);
            } else {
                ((ImageView) layout.findViewById(R.id.dialog_instruction_img1)).setVisibility(View.GONE);
            }

            if (image2 != null) {
                ((ImageView) layout.findViewById(R.id.dialog_instruction_img2)).setImageDrawable(image2);
            } else {
                ((ImageView) layout.findViewById(R.id.dialog_instruction_img2)).setVisibility(View.GONE);
            }

            final TextView txtStep1 = layout.findViewById(R.id.dialog_instruction_step1_txt);
            final TextView txtStep2 = layout.findViewById(R.id.dialog_instruction_step2_txt);

            // Step numbering is shown only for two steps. If either text is missing, both step
            // labels are hidden.
            if (TextUtils.isEmpty(content1) || TextUtils.isEmpty(content2)) {
                txtStep1.setVisibility(View.GONE);
                txtStep2.setVisibility(View.GONE);
            } else {
                txtStep1.setVisibility(View.VISIBLE);
                txtStep2.setVisibility(View.VISIBLE);
                // Fills the step label format string with 1 and 2, passed as strings.
                txtStep1.setText(String.format(context.getString(R.string.label_panel_step),String.valueOf(1)));
                txtStep2.setText(String.format(context.getString(R.string.label_panel_step),String.valueOf(2)));
            }

            if (!TextUtils.isEmpty(leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_instruction_left_btn)).setText(leftBtnText);
                // A listener is attached only when one was given. Otherwise the tap does nothing.
                if (leftBtnClickListener != null)
                    ((Button) layout.findViewById(R.id.dialog_instruction_left_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons report BUTTON_POSITIVE, so a shared listener cannot
                            // tell them apart by the which argument.
                            leftBtnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
            } else {
                // Without text there is no button, and any listener set for it is never attached.
                layout.findViewById(R.id.dialog_instruction_left_btn).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_instruction_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null)
                    ((Button) layout.findViewById(R.id.dialog_instruction_right_btn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
            } else {
                layout.findViewById(R.id.dialog_instruction_right_btn).setVisibility(View.GONE);
            }

            // Sets the same inflated layout as the content view, after all of its child views have
            // been filled.
            dialog.setContentView(layout);

            return dialog;

        }
    }
}
