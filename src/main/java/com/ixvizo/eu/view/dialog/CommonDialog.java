/*
 * Builds modal DialogCustom instances from string resource ids or literal strings. A constructor
 * resolves the ids to text and stores it with optional extras (key word, details, channel,
 * firmware list, area data). One of the create methods then feeds those values into a
 * DialogCustom.Builder and keeps the resulting dialog. Button clicks dismiss that stored dialog
 * and then call whichever of the four listener interfaces was registered through the chainable
 * setters. The constructor decides which texts and extras exist, and the create method decides
 * which of them reach the builder, so the two must be paired to match.
 */
package com.ixvizo.eu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixvizo.eu.entity.AreaTypeEntityData;
import com.ixvizo.eu.entity.ChannelEntity;
import com.ixvizo.sdk.model.SkuInfo;

import java.util.List;

public class CommonDialog {
    /**
     * The dialog most recently built by a create method. Every click handler dismisses this field,
     * not the DialogInterface it receives, so a handler from an earlier build closes whichever
     * dialog was built last.
     */
    private DialogCustom dialog;
    private Context context;
    private String dialogDesc;
    /**
     * Button labels are resolved once, in the constructor; a null or empty label makes
     * createDialog leave that button out.
     */
    private String dialogLeftBtnText;
    private String dialogRightBtnText;
    private String dialogCenterBtnText;
    /**
     * Label of the hint toggle; it is set only by constructors that take a nomorehints id, and
     * stays null when that id is -1.
     */
    private String nomorehints;
    private DialogLeftListener dialogLeftListener;
    private DialogRightListener dialogRightListener;
    private DialogCenterListener dialogCenterListener;
    private DialogHintListener dialoghintListener;
    private String details;
    private ChannelEntity channel;
    /**
     * Optional key word; the create methods that use it pass it to the builder only when it is
     * non-empty.
     */
    private String keyWord;
    private List<SkuInfo.FirmWare> firmWares;
    private List<AreaTypeEntityData> areaData;

    /**
     * Resource-id form with one button: it chains through the five- and six-argument id
     * constructors with -1 for the right, center and hint ids, so only the description and left
     * label are resolved.
     */
    public CommonDialog(Context context, int dialogDesc, int leftBtnText) {
        this(context, dialogDesc, leftBtnText, -1);
    }

    /**
     * Literal description with one button: passing -1 for the right id leaves dialogRightBtnText
     * null.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText) {
        this(context, dialogDesc, leftBtnText, -1);
    }

    public CommonDialog(Context context, int dialogDesc, int leftBtnText, int rightBtnText) {
        this(context, dialogDesc, leftBtnText, rightBtnText, -1);
    }

    /**
     * The left id is resolved without a -1 check, so it must be a real string resource. getText
     * returns a CharSequence, and the cast to String assumes the resource carries no styling.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText, int rightBtnText) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }
    }

    /**
     * Only a left button can be set here; passing -1 leaves every button label null while still
     * storing details.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText, String details) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.details = details;
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
    }

    /**
     * Key word plus one button; chains to the five-argument key word constructor with -1 for the
     * right id.
     */
    public CommonDialog(Context context, String keyWord, String dialogDesc, int leftBtnText) {
        this(context, keyWord, dialogDesc, leftBtnText, -1);
    }

    public CommonDialog(Context context, String keyWord, String dialogDesc, int leftBtnText, int rightBtnText) {
        this.context = context;
        // Empty and null key words both end up stored as null.
        if (TextUtils.isEmpty(keyWord)) {
            this.keyWord = null;
        } else {
            this.keyWord = keyWord;
        }
        this.dialogDesc = dialogDesc;
        this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }
    }

    /**
     * Adds the hint toggle to the two-button id form by passing -1 for the center id. For example,
     * ids (desc, ok, cancel, -1) give two buttons and no hint text.
     */
    public CommonDialog(Context context, int dialogDesc, int leftBtnText, int rightBtnText, int nomorehints) {
        this(context, dialogDesc, leftBtnText, rightBtnText, -1, nomorehints);
    }

    /**
     * Full resource-id form: every id except dialogDesc may be -1 to omit that text, and the
     * description id is always resolved, so it must be real.
     */
    public CommonDialog(Context context, int dialogDesc, int leftBtnText, int rightBtnText, int centerBtn, int nomorehints) {
        this.context = context;

        if (nomorehints != -1) {
            this.nomorehints = (String) context.getText(nomorehints);
        }

        this.dialogDesc = (String) context.getText(dialogDesc);
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }

        if (centerBtn != -1) {
            this.dialogCenterBtnText = (String) context.getText(centerBtn);
        }
    }

    /**
     * Literal description with up to three buttons, each omitted by passing -1.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText, int rightBtnText, int centerBtn) {
        this.context = context;

        this.dialogDesc = dialogDesc;
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }

        if (centerBtn != -1) {
            this.dialogCenterBtnText = (String) context.getText(centerBtn);
        }
    }

    /**
     * Same as the three-button string form, plus a channel that only createUpgradeDialog hands to
     * the builder.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText, int rightBtnText, int centerBtn, ChannelEntity channel) {
        this.context = context;

        this.dialogDesc = dialogDesc;
        this.channel = channel;
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }

        if (centerBtn != -1) {
            this.dialogCenterBtnText = (String) context.getText(centerBtn);
        }
    }

    /**
     * Widest form, meant for createUpgradeDialog: it can set all three buttons, the hint toggle,
     * details and channel, and each id is again optional via -1.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText, int rightBtnText, int centerBtn, int nomorehints, String details, ChannelEntity channel) {
        this.context = context;

        this.dialogDesc = dialogDesc;
        this.details = details;
        this.channel = channel;
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }

        if (centerBtn != -1) {
            this.dialogCenterBtnText = (String) context.getText(centerBtn);
        }

        if (nomorehints != -1) {
            this.nomorehints = (String) context.getText(nomorehints);
        }
    }

    /**
     * Here dialogDesc comes before keyWord, the reverse of the key word constructors above.
     * keyWord is stored as given, so an empty string stays empty; the create methods still skip it
     * through their isEmpty check. The firmware list is read only by createMeshOtaDialog.
     */
    public CommonDialog(Context context, String dialogDesc, String keyWord, int leftBtnText, int rightBtnText, List<SkuInfo.FirmWare> firmWares) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.keyWord = keyWord;
        this.firmWares = firmWares;
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }
    }

    /**
     * Area data is read only by createChooseAreaTypeDialog; every other constructor leaves it
     * null.
     */
    public CommonDialog(Context context, String dialogDesc, int leftBtnText, int rightBtnText, List<AreaTypeEntityData> areaData) {
        this.context = context;
        this.dialogDesc = dialogDesc;
        this.areaData = areaData;
        if (leftBtnText != -1) {
            this.dialogLeftBtnText = (String) context.getText(leftBtnText);
        }
        if (rightBtnText != -1) {
            this.dialogRightBtnText = (String) context.getText(rightBtnText);
        }
    }

    /**
     * 创建dialog
     */
    public DialogCustom createDialog() {
        // Each button below is added only when its label is non-empty, so the -1 ids given to the
        // constructors become absent buttons.
        DialogCustom.Builder builder = new DialogCustom.Builder(context);
        if (!TextUtils.isEmpty(keyWord)) {
            builder.setKeyWord(keyWord);
        }
        builder.setDesc(dialogDesc);
        if (!TextUtils.isEmpty(dialogLeftBtnText)) {
            // The handler's DialogInterface parameter hides the field of the same name, hence the
            // qualified CommonDialog.this.dialog. Dismissal happens before the listener runs. The
            // listener field is read at click time, so one registered after createDialog is still
            // called. btnText is always passed as an empty string.
            builder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonDialog.this.dialog.dismiss();
                    if (dialogLeftListener != null) {
                        dialogLeftListener.dialogLeftBtnListener("", dialog, which);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(dialogRightBtnText)) {
            builder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonDialog.this.dialog.dismiss();
                    if (dialogRightListener != null) {
                        dialogRightListener.dialogRightBtnListener("", dialog, which);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(dialogCenterBtnText)) {
            builder.setCenterBtn(dialogCenterBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonDialog.this.dialog.dismiss();
                    if (dialogCenterListener != null) {
                        dialogCenterListener.dialogCenterBtnListener("", dialog, which);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(nomorehints)) {
            // The hint toggle does not dismiss the dialog; its which value is turned into a
            // boolean that is true only when it equals DialogCustom.HINT_OPEN.
            builder.setHintBtn(nomorehints, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialoghintListener != null) {
                        dialoghintListener.dialogHintBtnListener("", dialog, which == DialogCustom.HINT_OPEN);
                    }
                }
            });
        }
        // The field must be assigned here before any button can be clicked, since the handlers
        // above dismiss through it.
        dialog = builder.create();

        // With both flags off, neither an outside touch nor the back key closes the dialog, so the
        // buttons are the only way to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public DialogCustom createUpgradeDialog() {
        DialogCustom.Builder builder = new DialogCustom.Builder(context);
        if (!TextUtils.isEmpty(keyWord)) {
            builder.setKeyWord(keyWord);
        }
        builder.setDesc(dialogDesc);
        // Unlike createDialog, the left, right and center labels go to the builder without an
        // emptiness check, null included; only the hint toggle stays conditional.
        builder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", dialog, which);
                }
            }
        });
        builder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", dialog, which);
                }
            }
        });

        builder.setCenterBtn(dialogCenterBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogCenterListener != null) {
                    dialogCenterListener.dialogCenterBtnListener("", dialog, which);
                }
            }
        });

        if (!TextUtils.isEmpty(nomorehints)) {
            builder.setHintBtn(nomorehints, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialoghintListener != null) {
                        dialoghintListener.dialogHintBtnListener("", dialog, which == DialogCustom.HINT_OPEN);
                    }
                }
            });
        }

        // Details and channel are null when a constructor without them was used, and they are
        // passed on as they are.
        builder.setDetailText(details);
        builder.setChannelEntity(channel);

        dialog = builder.createUpgradeDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Two-button variant with no key word, center button or hint toggle; it adds details, which
     * only the details-taking constructors fill.
     */
    public DialogCustom createNewVersionDialog() {
        DialogCustom.Builder builder = new DialogCustom.Builder(context);
        builder.setDesc(dialogDesc);
        builder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", dialog, which);
                }
            }
        });
        builder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", dialog, which);
                }
            }
        });
        builder.setDetailText(details);

        dialog = builder.createNewVersionDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The only constructor that fills firmWares leaves details null, so with that constructor
     * setDetailText receives null here.
     */
    public DialogCustom createMeshOtaDialog() {
        DialogCustom.Builder builder = new DialogCustom.Builder(context);
        if (!TextUtils.isEmpty(keyWord)) {
            builder.setKeyWord(keyWord);
        }
        builder.setDesc(dialogDesc);
        builder.setProductData(firmWares);
        builder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", dialog, which);
                }
            }
        });
        builder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", dialog, which);
                }
            }
        });

        builder.setDetailText(details);

        dialog = builder.createMeshOtaDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Two-button variant whose content is the area list. The area list is non-null only after the
     * area-data constructor.
     */
    public DialogCustom createChooseAreaTypeDialog() {
        DialogCustom.Builder builder = new DialogCustom.Builder(context);
        builder.setDesc(dialogDesc);
        builder.setLeftBtn(dialogLeftBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogLeftListener != null) {
                    dialogLeftListener.dialogLeftBtnListener("", dialog, which);
                }
            }
        });
        builder.setRightBtn(dialogRightBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonDialog.this.dialog.dismiss();
                if (dialogRightListener != null) {
                    dialogRightListener.dialogRightBtnListener("", dialog, which);
                }
            }
        });

        builder.setAreaTypeData(areaData);

        dialog = builder.createChooseAreaTypeDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Each setter stores its listener and returns this for chaining. With a null listener, a click
     * only dismisses the dialog.
     */
    public CommonDialog setOnLeftClickListener(DialogLeftListener leftListener) {
        this.dialogLeftListener = leftListener;
        return this;
    }

    public CommonDialog setOnRightClickListener(DialogRightListener rightListener) {
        this.dialogRightListener = rightListener;
        return this;
    }

    public CommonDialog setOnCenterClickListener(DialogCenterListener centerListener) {
        this.dialogCenterListener = centerListener;
        return this;
    }

    /**
     * Registers the hint toggle listener, which receives the toggle state as a boolean rather than
     * the raw which value.
     */
    public CommonDialog setDialogHintListener(DialogHintListener centerListener) {
        this.dialoghintListener = centerListener;
        return this;
    }

    /**
     * Handlers in this class always pass an empty btnText; which is the value DialogCustom gives
     * the click handler.
     */
    public interface DialogLeftListener {
        void dialogLeftBtnListener(String btnText, DialogInterface dialog, int which);
    }

    public interface DialogRightListener {
        void dialogRightBtnListener(String btnText, DialogInterface dialog, int which);
    }

    public interface DialogCenterListener {
        void dialogCenterBtnListener(String btnText, DialogInterface dialog, int which);
    }

    public interface DialogHintListener {
        void dialogHintBtnListener(String btnText, DialogInterface dialog, boolean isCheck);
    }

}
