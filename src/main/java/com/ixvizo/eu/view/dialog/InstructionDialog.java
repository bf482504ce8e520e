/*
 * Collects image resource ids and text, then turns them into a non-cancelable
 * InstructionDialogCustom through its Builder. Each constructor resolves text resource ids through
 * the Context straight away and leaves the fields it does not take at 0 or null. createDialog
 * passes the builder only the images with a non-zero id and only the non-empty strings. It wraps
 * each button so that a tap dismisses the dialog before the matching listener is told. Listeners
 * can be set before or after createDialog, because the click handlers read the listener fields
 * only when a button is tapped.
 */
package com.ixvizo.eu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class InstructionDialog {

    /**
     * Holds the last dialog built by createDialog; each call replaces it with a new one.
     */
    private InstructionDialogCustom instructionDialog = null;

    private DialogLeftListener dialogLeftListener;
    private DialogRightListener dialogRightListener;

    private Context context;
    private int image1;
    private int image2;
    private String dialogContent1;
    private String dialogContent2;
    private String dialogLeftBtnText;
    private String dialogRightBtnText;

    /**
     * Single-image, single-text form: image2 stays 0 and the right button text stays null, so
     * createDialog shows one image, one text and only the left button.
     */
    public InstructionDialog(Context context, int image1,int content1,int leftBtnText){
        this.context = context;
        this.image1 = image1;
        this.dialogContent1 = (String) context.getText(content1);
        this.dialogLeftBtnText = (String) context.getText(leftBtnText);
    }

    public InstructionDialog(Context context,int image1,int image2,int content1,int leftBtnText) {
        this.context = context;
        this.image1 = image1;
        this.image2 = image2;
        this.dialogContent1 = (String) context.getText(content1);
        this.dialogLeftBtnText = (String) context.getText(leftBtnText);
    }

    /**
     * Full form with two images, two texts and both buttons; with both texts present, the custom
     * dialog also shows its step labels.
     */
    public InstructionDialog(Context context, int image1, int image2, int content1, int content2, int leftBtnText, int rightBtnText) {
        this.context = context;
        this.image1 = image1;
        this.image2 = image2;
        this.dialogContent1 = (String) context.getText(content1);
        this.dialogContent2 = (String) context.getText(content2);
        this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        this.dialogRightBtnText = (String) context.getText(rightBtnText);
    }
    /**
     * Same as the two-image form, but takes the content as a ready string instead of a resource
     * id.
     */
    public InstructionDialog(Context context, int image1, int image2, String content1, int leftBtnText) {
        this.context = context;
        this.image1 = image1;
        this.image2 = image2;
        this.dialogContent1 = content1;
        this.dialogLeftBtnText = (String) context.getText(leftBtnText);
    }

    public InstructionDialogCustom createDialog(){
        InstructionDialogCustom.Builder builder = new InstructionDialogCustom.Builder(context);
        // A resource id of 0 counts as no image, so the builder keeps that Drawable null and the
        // view hides it.
        if(image1 != 0){
            builder.setImage1(image1);
        }      if(image2 != 0){
            builder.setImage2(image2);
        }
        if(!TextUtils.isEmpty(dialogContent1)){
            builder.setContent1(dialogContent1);
        }  if(!TextUtils.isEmpty(dialogContent2)){
            builder.setContent2(dialogContent2);
        }
        if(!TextUtils.isEmpty(dialogLeftBtnText)){
            builder.setLeftBtn(dialogLeftBtnText,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The dialog is dismissed before the listener runs, so the listener receives
                    // an already dismissed dialog, and the tag it gets here is an empty string.
                    dialogInterface.dismiss();
                    if(dialogLeftListener != null){
                        dialogLeftListener.dialogLeftBtnListener("", dialogInterface, i);
                    }
                }
            });
        }
        if(!TextUtils.isEmpty(dialogRightBtnText)){
            builder.setRightBtn(dialogRightBtnText,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if(dialogRightListener != null){
                        dialogRightListener.dialogRightBtnListener("", dialogInterface, i);
                    }
                }
            });
        }
        instructionDialog = builder.create();
        // Neither a touch outside nor the back key closes the dialog; only the button handlers
        // above dismiss it.
        instructionDialog.setCanceledOnTouchOutside(false);
        instructionDialog.setCancelable(false);
        return instructionDialog;
    }
    public InstructionDialog setOnLeftClickListener(DialogLeftListener dialogListener){
        this.dialogLeftListener = dialogListener;
        return this;
    }

    public InstructionDialog setOnRightClickListener(DialogRightListener dialogListener){
        this.dialogRightListener = dialogListener;
        return this;
    }

    public interface DialogLeftListener{
        void dialogLeftBtnListener(String tag, DialogInterface dialog, int which);
    }
    public interface DialogRightListener{
        void dialogRightBtnListener(String tag, DialogInterface dialog, int which);
    }
}
