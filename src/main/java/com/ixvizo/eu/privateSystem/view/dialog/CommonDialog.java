/*
 * Collects a description, button texts, listeners and optional payloads, then builds one of
 * several DialogCustom variants through DialogCustom.Builder. The constructors turn string
 * resource ids into text, with -1 meaning that button or hint is absent. A create method then
 * wires each button to dismiss the dialog and call the matching listener. The built dialog is
 * stored in a field that the click handlers read, so a later create call replaces the dialog they
 * dismiss. Every variant ignores the back key and outside touches.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixvizo.eu.privateSystem.entity.AreaTypeEntityData;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.sdk.model.SkuInfo;

import java.util.List;

/**
 * @Description 弹出框统一输出调用文件
 */
public class CommonDialog {
    private Context context;
    private String dialogDesc, nomorehints;//对话框顶部desc
    private String dialogLeftBtnText, dialogRightBtnText, dialogCenterBtnText;
    /**
     * Assigned by each create method and read by every button handler, so a click dismisses the
     * dialog most recently built by this instance.
     */
    private DialogCustom dialog;
    /**
     * Listeners stay null until they are set; a button still dismisses the dialog when its
     * listener is null.
     */
    private DialogLeftListener dialogLeftListener;
    private DialogRightListener dialogRightListener;
    private DialogCenterListener dialogCenterListener;
    private DialogHintListener dialoghintListener;
    /**
     * Payloads used by particular variants: details by the upgrade, new-version and mesh OTA
     * dialogs; channel by the upgrade dialog; keyWord by createDialog, createUpgradeDialog and
     * createMeshOtaDialog; areaData by the area-type dialog; firmWares by the mesh OTA dialog.
     */
    private String details;
    private ChannelEntity channel;
    private String keyWord;
    private List<AreaTypeEntityData> areaData;
    private List<SkuInfo.FirmWare> firmWares;


    /**
     * -1 marks a button or hint as absent and leaves its text null, which drops it in
     * createDialog. dialogDesc has no such check and must be a real resource id. Each getText
     * result is cast to String, so the resources must be plain, unstyled strings.
     */
    public CommonDialog(Context context, int dialogDesc, int dialogLeftBtnText, int dialogRightBtnText, int dialogCenterBtnText, int hintText) {
        this.context = context;
        if (hintText != -1) {
            this.nomorehints = (String) context.getText(hintText);
        }
        this.dialogDesc = (String) context.getText(dialogDesc);
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }
        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
        if (dialogCenterBtnText != -1) {
            this.dialogCenterBtnText = (String) context.getText(dialogCenterBtnText);
        }
    }

    /**
     * Takes the description as ready text; no hint or payload is set.
     */
    public CommonDialog(Context context, String dialogDesc, int dialogLeftBtnText, int dialogRightBtnText, int dialogCenterBtnText) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }

        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
        if (dialogCenterBtnText != -1) {
            this.dialogCenterBtnText = (String) context.getText(dialogCenterBtnText);
        }
    }

    public CommonDialog(Context context, String dialogDesc, int dialogLeftBtnText, int dialogRightBtnText, int dialogCenterBtnText, ChannelEntity channel) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.channel = channel;
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }

        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
        if (dialogCenterBtnText != -1) {
            this.dialogCenterBtnText = (String) context.getText(dialogCenterBtnText);
        }
    }

    /**
     * dialogHint is the hint text resource, or -1 for none; details and channel feed
     * createUpgradeDialog.
     */
    public CommonDialog(Context context, String dialogDesc, int dialogLeftBtnText, int dialogRightBtnText, int dialogCenterBtnText, int dialogHint, String details, ChannelEntity channel) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.details = details;
        this.channel = channel;
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }

        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
        if (dialogCenterBtnText != -1) {
            this.dialogCenterBtnText = (String) context.getText(dialogCenterBtnText);
        }
        if (dialogHint != -1) {
            this.nomorehints = (String) context.getText(dialogHint);
        }
    }

    /**
     * Single-button form with details; the right button, center button and hint stay null.
     */
    public CommonDialog(Context context, String dialogDesc, int dialogLeftBtnText, String details) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.details = details;
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }
    }

    /**
     * Setup for createMeshOtaDialog, which passes keyWord and the firmware list to the builder.
     */
    public CommonDialog(Context context, String dialogDesc, String keyWord, int dialogLeftBtnText, int dialogRightBtnText, List<SkuInfo.FirmWare> firmWares) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.keyWord = keyWord;
        this.firmWares = firmWares;
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }

        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
    }

    /**
     * Setup for createChooseAreaTypeDialog, which passes areaData to the builder.
     */
    public CommonDialog(Context context, String dialogDesc, int dialogLeftBtnText, int dialogRightBtnText, List<AreaTypeEntityData> areaData) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.areaData = areaData;
        if (dialogLeftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        }

        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
    }

    /**
     * Two-button form: the center button and hint are passed on as -1, so both stay null.
     */
    public CommonDialog(Context context, int dialogDesc, int dialogLeftBtnText, int dialogRightBtnText) {
        this(context, dialogDesc, dialogLeftBtnText, dialogRightBtnText, -1, -1);
    }

    public CommonDialog(Context context, int dialogDesc, int dialogLeftBtnText, int dialogRightBtnText, int hintText) {
        this(context, dialogDesc, dialogLeftBtnText, dialogRightBtnText, -1, hintText);
    }

    /**
     * Chains through the four-argument constructor to the six-argument one and leaves only the
     * left button; for example, (ctx, desc, ok) becomes (ctx, desc, ok, -1, -1, -1).
     */
    public CommonDialog(Context context, int dialogDesc, int dialogBtnText) {
        this(context, dialogDesc, dialogBtnText, -1);
    }

    /**
     * Resolves to the (Context, String, int, int) constructor with no right button.
     */
    public CommonDialog(Context context, String dialogDesc, int dialogBtnText) {
        this(context, dialogDesc, dialogBtnText, -1);
    }

    /**
     * An empty keyWord is stored as null. The left text id has no -1 check here, so it must be a
     * real resource.
     */
    public CommonDialog(Context context, String keyWord, String dialogDesc, int dialogLeftBtnText, int dialogRightBtnText) {
        this.context = context;
        if (TextUtils.isEmpty(keyWord)) {
            this.keyWord = null;
        } else {
            this.keyWord = keyWord;
        }

        this.dialogDesc = dialogDesc;
        this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);
        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }
    }

    /**
     * Same as the keyword form but without a keyword; the left id is required.
     */
    public CommonDialog(Context context, String dialogDesc, int dialogLeftBtnText, int dialogRightBtnText) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.dialogLeftBtnText = (String) context.getText(dialogLeftBtnText);

        if (dialogRightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(dialogRightBtnText);
        }

    }

    /**
     * Delegates to the keyword constructor with the right button absent.
     */
    public CommonDialog(Context context, String keyWord, String dialogDesc, int dialogBtnText) {
        this(context, keyWord, dialogDesc, dialogBtnText, -1);
    }


    //point 创建确认按钮弹出框
    public DialogCustom createDialog() {

        // Adds only the buttons and hint whose text is non-empty, so -1 arguments given to the
        // constructor drop those controls.
        DialogCustom.Builder dialogBuilder = new DialogCustom.Builder(context);
        if (!TextUtils.isEmpty(keyWord)) {
            dialogBuilder.setKeyWord(keyWord);
        }
        dialogBuilder.setDesc(dialogDesc);

        if (!TextUtils.isEmpty(dialogLeftBtnText)) {
            dialogBuilder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Dismiss runs before the listener is called. dialog is assigned below before
                    // the dialog is returned for showing, so it is set by the time of any click.
                    dialog.dismiss();
                    if (dialogLeftListener != null) {
                        // Listeners are looked up at click time, so they may be set after
                        // createDialog. The tag from this class is always an empty string.
                        dialogLeftListener.dialogLeftBtnListener("", d, which);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(dialogRightBtnText)) {
            dialogBuilder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    dialog.dismiss();
                    if (dialogRightListener != null) {
                        dialogRightListener.dialogRightBtnListener("", d, which);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(dialogCenterBtnText)) {
            dialogBuilder.setCenterBtn(dialogCenterBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    dialog.dismiss();
                    if (dialogCenterListener != null) {
                        dialogCenterListener.dialogCenterBtnListener("", d, which);
                    }
                }
            });
        }
        // The hint control does not dismiss the dialog; its which code becomes a boolean that is
        // true only when it equals DialogCustom.HINT_OPEN.
        if (!TextUtils.isEmpty(nomorehints)){
            dialogBuilder.setHintBtn(nomorehints, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (dialoghintListener != null) {
                        dialoghintListener.dialogHintBtnListener("",d,which==DialogCustom.HINT_OPEN? true:false);
                    }
                }
            });
        }


        dialog = dialogBuilder.create();
        // Outside touches and the back key do not close the dialog; only the buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    //point 创建升级按钮弹出框
    public DialogCustom createUpgradeDialog() {

        // Unlike createDialog, this passes all three buttons to the builder even when their text
        // is null; the hint still needs non-empty text. details and channel are added before
        // createUpgradeDialog builds it.
        DialogCustom.Builder dialogBuilder = new DialogCustom.Builder(context);
        if (!TextUtils.isEmpty(keyWord)) {
            dialogBuilder.setKeyWord(keyWord);
        }
        dialogBuilder.setDesc(dialogDesc);
        dialogBuilder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setCenterBtn(dialogCenterBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogCenterListener != null) {
                    dialogCenterListener.dialogCenterBtnListener("", d, which);
                }
            }
        });
        if (!TextUtils.isEmpty(nomorehints)){
            dialogBuilder.setHintBtn(nomorehints, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (dialoghintListener != null) {
                        dialoghintListener.dialogHintBtnListener("",d,which==DialogCustom.HINT_OPEN? true:false);
                    }
                }
            });
        }
        dialogBuilder.setDetailText(details);
        dialogBuilder.setChannelEntity(channel);

        dialog = dialogBuilder.createUpgradeDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    //point	创建有新版本按钮弹出框
    public DialogCustom createNewVersionDialog() {

        // Two buttons and details only; keyWord, the center button and the hint are not passed
        // even if they are set.
        DialogCustom.Builder dialogBuilder = new DialogCustom.Builder(context);
        dialogBuilder.setDesc(dialogDesc);
        dialogBuilder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setDetailText(details);

        dialog = dialogBuilder.createNewVersionDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    //point	创建mesh升级选择框
    public DialogCustom createMeshOtaDialog() {

        // Passes keyWord when it is non-empty, plus the firmware list and details, with left and
        // right buttons only.
        DialogCustom.Builder dialogBuilder = new DialogCustom.Builder(context);
        if (!TextUtils.isEmpty(keyWord)) {
            dialogBuilder.setKeyWord(keyWord);
        }
        dialogBuilder.setDesc(dialogDesc);
        dialogBuilder.setProductData(firmWares);
        dialogBuilder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setDetailText(details);

        dialog = dialogBuilder.createMeshOtaDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    //point	创建区域类型选择框
    public DialogCustom createChooseAreaTypeDialog() {

        // Description, two buttons and the area list; no keyword, details or hint.
        DialogCustom.Builder dialogBuilder = new DialogCustom.Builder(context);
        dialogBuilder.setDesc(dialogDesc);
        dialogBuilder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", d, which);
                }
            }
        });
        dialogBuilder.setAreaTypeData(areaData);

        dialog = dialogBuilder.createChooseAreaTypeDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Each setter returns this for chaining and only replaces the field, which the handlers read
     * at click time.
     */
    public CommonDialog setOnLeftClickListener(DialogLeftListener dialogLeftListener) {
        this.dialogLeftListener = dialogLeftListener;
        return this;
    }

    public CommonDialog setOnRightClickListener(DialogRightListener dialogRightListener) {
        this.dialogRightListener = dialogRightListener;
        return this;
    }

    public CommonDialog setOnCenterClickListener(DialogCenterListener dialogCenterListener) {
        this.dialogCenterListener = dialogCenterListener;
        return this;
    }

    public CommonDialog setDialogHintListener (DialogHintListener dialoghintListener) {
        this.dialoghintListener = dialoghintListener;
        return this;
    }

    /**
     * 左边点击事件监听
     *
     */
    public interface DialogLeftListener {
        /**
         * Called after the dialog has been dismissed, with an empty tag and the which code from
         * the builder.
         */
        public void dialogLeftBtnListener(String tag, DialogInterface d, int which);
    }

    /**
     * 右边点击事件监听
     *
     */
    public interface DialogRightListener {
        public void dialogRightBtnListener(String tag, DialogInterface d, int which);
    }

    /**
     * 中间点击事件监听
     *
     */
    public interface DialogCenterListener {
        public void dialogCenterBtnListener(String tag, DialogInterface d, int which);
    }

    public interface DialogHintListener {
        /**
         * Called without dismissing the dialog, with isChecked true only when which equals
         * DialogCustom.HINT_OPEN.
         */
        public void dialogHintBtnListener(String tag, DialogInterface d, boolean isChecked);
    }


}
