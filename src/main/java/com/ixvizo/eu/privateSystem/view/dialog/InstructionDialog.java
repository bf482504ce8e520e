/*
 * Collects the images, texts and button labels for an instruction dialog and passes them to
 * InstructionDialogCustom.Builder when createDialog is called. String resource IDs are resolved to
 * text in the constructors. In createDialog, an image value of 0 or an empty text is treated as
 * absent, so the builder hides that part. Each button click dismisses the dialog first and then
 * calls the left or right listener. The listener field is read at click time, so it may be set
 * before or after createDialog. The built dialog ignores the back key and outside touches, so a
 * button is the only way out.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class InstructionDialog {

    /**
     * Holds the dialog from the latest createDialog call; each call builds a new one and replaces
     * it.
     */
    private InstructionDialogCustom instructionDialog = null;
    private Context context;

    /**
     * Drawable resource IDs. 0 is the default when a constructor leaves one unset, and
     * createDialog skips any image with that value.
     */
    private int image1;
    private int image2;
    /**
     * The second text and the right button label stay null unless the seven-argument constructor
     * is used, so their views are hidden.
     */
    private String dialogContent1;
    private String dialogContent2;
    private String dialogLeftBtnText;
    private String dialogRightBtnText;

    private DialogLeftListener dialogLeftListener;
    private DialogRightListener dialogRightListener;

    /**
     * One image, one text and a left button. image2 stays 0, so the second image view is hidden.
     */
    public InstructionDialog(Context context, int image1, int dialogContent1, int dialogLeftBtnText) {
        this.context = context;
        this.image1 = image1;
        this.dialogContent1 = (String) context.getText(dialogContent1);
        this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
    }

    /**
     * Two images with a single text and a left button. No step labels appear, because the second
     * text is absent.
     */
    public InstructionDialog(Context context, int image1, int image2, int dialogContent1, int dialogLeftBtnText) {
        this.context = context;
        this.image1 = image1;
        this.image2 = image2;
        this.dialogContent1 = (String) context.getText(dialogContent1);
        this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
    }

    public InstructionDialog(Context context, int image1, int image2, int dialogContent1, int dialogContent2, int dialogLeftBtnText, int dialogRightBtnText) {
        this.context = context;
        this.image1 = image1;
        this.image2 = image2;
        this.dialogContent1 = (String) context.getText(dialogContent1);
        this.dialogContent2 = (String) context.getText(dialogContent2);
        this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
    }

    /**
     * Same as the two-image form, except that the first text is passed directly instead of as a
     * resource ID.
     */
    public InstructionDialog(Context context, int image1, int image2, String dialogContent1, int dialogLeftBtnText) {
        this.context = context;
        this.image1 = image1;
        this.image2 = image2;
        this.dialogContent1 = dialogContent1;
        this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
    }

    public InstructionDialogCustom createDialog() {
        InstructionDialogCustom.Builder builder = new InstructionDialogCustom.Builder(context);

        if (image1 != 0) {
            builder.setImage1(image1);
        }

        if (image2 != 0) {
            builder.setImage2(image2);
        }

        if (!TextUtils.isEmpty(dialogContent1)) {
            builder.setContent1(dialogContent1);
        }

        if (!TextUtils.isEmpty(dialogContent2)) {
            builder.setContent2(dialogContent2);
        }

        if (!TextUtils.isEmpty(dialogLeftBtnText)) {
            // Only labels that are not empty get a button. An empty label leaves that button
            // hidden and its listener unused.
            builder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Runs after dismiss, and the alert argument passed here is an empty string.
                    if (dialogLeftListener != null)
                        dialogLeftListener.dialogLeftBtnListener("", dialog, which);
                }
            });
        }

        if (!TextUtils.isEmpty(dialogRightBtnText)) {
            builder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (dialogRightListener != null)
                        dialogRightListener.dialogRightBtnListener("", dialog, which);
                }
            });
        }

        // Sets the final dialog from the builder state collected above. The builder is discarded
        // afterwards.
        instructionDialog = builder.create();
        // Together with the next line, this keeps the dialog open on outside touches and on the
        // back key.
        instructionDialog.setCanceledOnTouchOutside(false);
        instructionDialog.setCancelable(false);
        return instructionDialog;
    }

    /**
     * Returns this for chaining. Passing null makes the left button only dismiss the dialog.
     */
    public InstructionDialog setOnLeftClickListener(DialogLeftListener listener) {
        this.dialogLeftListener = listener;
        return this;
    }

    public InstructionDialog setOnRightClickListener(DialogRightListener listener) {
        this.dialogRightListener = listener;
        return this;
    }

    public interface DialogLeftListener {
        void dialogLeftBtnListener(String alert, DialogInterface dialog, int which);
    }

    public interface DialogRightListener {
        void dialogRightBtnListener(String alert, DialogInterface dialog, int which);
    }
}
