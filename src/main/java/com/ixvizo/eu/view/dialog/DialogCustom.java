/*
 * Builds app-styled dialogs from values collected in the nested Builder. The builder's setters
 * only store text, listeners, a firmware list, an area-type list and a channel. Each create method
 * inflates its own layout, fills it from those fields, hides views whose text is empty and returns
 * the dialog without showing it. Button clicks and the checkbox are forwarded to the caller's
 * DialogInterface.OnClickListener, with the built dialog as the first argument. All setters must
 * run before the create call, because fields are read only at that point.
 */
package com.ixvizo.eu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ChooseAreaTypeAdapter;
import com.ixvizo.eu.adapter.MeshUpgradeListAdapter;
import com.ixvizo.eu.entity.AreaTypeEntityData;
import com.ixvizo.eu.entity.ChannelEntity;
import com.ixvizo.eu.util.AppMarketUtils;
import com.ixvizo.eu.util.StringFormatUtil;
import com.ixvizo.sdk.model.SkuInfo;
import com.renvinix.znlib.common.StringUtil;

import java.util.List;

/**
 * Adds only a themed constructor and the two checkbox codes; all content is set up by Builder.
 */
public class DialogCustom extends Dialog {

    /**
     * Sent as the which argument to the hint listener when the checkbox becomes checked, so it
     * never collides with the BUTTON_POSITIVE value the buttons send.
     */
    public static final int HINT_OPEN = 11; //不再提醒开
    public static final int HINT_CLOSE = 12;//不再提醒关

    /**
     * theme is a style resource id; every builder method passes R.style.app_customDialog.
     */
    public DialogCustom(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Holds the settings for one dialog; the same builder can be used for several create calls,
     * and each call builds a fresh dialog from the current field values.
     */
    public static class Builder {

        private Context context;
        private String desc;
        private String detailText;
        /**
         * Must be set before createMeshOtaDialog, which reads its size directly.
         */
        private List<SkuInfo.FirmWare> firmWares;
        /**
         * Read only by createChooseAreaTypeDialog, which hands it to the grid adapter.
         */
        private List<AreaTypeEntityData> areaTypeData;
        private String leftBtnText;
        private String rightBtnText;
        private String centerBtnText;
        /**
         * Only its emptiness is used: it decides whether the checkbox is shown, and its text is
         * not written to any view.
         */
        private String HintText;
        private String keyWord;//描述中需要高亮的字段
        /**
         * Receives HINT_OPEN or HINT_CLOSE as which, not a button constant.
         */
        private OnClickListener dialogHintListener;
        private OnClickListener leftBtnClickListener;
        private OnClickListener centerBtnClickListener;
        private OnClickListener rightBtnClickListener;

        /**
         * Read only by createUpgradeDialog; null leaves the channel name and icon as inflated.
         */
        private ChannelEntity channel;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource text is resolved now with the builder's context and cast to String.
         */
        public Builder setDesc(int message) {
            desc = (String) context.getText(message);
            return this;
        }


        public Builder setDesc(String message) {
            desc = message;
            return this;
        }

        public Builder setProductData(List<SkuInfo.FirmWare> message) {
            firmWares = message;
            return this;
        }

        public Builder setAreaTypeData(List<AreaTypeEntityData> message) {
            areaTypeData = message;
            return this;
        }


        /**
         * Getter is used nowhere in this class.
         */
        public String getKeyWord() {
            return keyWord;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a builder chain; call it as
         * its own statement before create.
         */
        public void setKeyWord(String message) {
            keyWord = message;
        }

        /**
         * Null or empty text hides this button in every create method except createUpgradeDialog's
         * upgrade buttons; a null listener leaves the button visible with no click handler
         * attached here.
         */
        public Builder setLeftBtn(int textId,
                                  OnClickListener listener) {
            leftBtnText = (String) context.getText(textId);
            leftBtnClickListener = listener;
            return this;
        }

        public Builder setLeftBtn(String text,
                                  OnClickListener listener) {
            leftBtnText = text;
            leftBtnClickListener = listener;
            return this;
        }

        /**
         * Same rules as setLeftBtn; the listener is also the one createUpgradeDialog wires to its
         * second upgrade button.
         */
        public Builder setRightBtn(int textId,
                                   OnClickListener listener) {
            rightBtnText = (String) context.getText(textId);
            rightBtnClickListener = listener;
            return this;
        }

        public Builder setRightBtn(String text,
                                   OnClickListener listener) {
            rightBtnText = text;
            rightBtnClickListener = listener;
            return this;
        }


        /**
         * Used only by create and createUpgradeDialog; createNewVersionDialog always hides the
         * centre button.
         */
        public Builder setCenterBtn(int textId,
                                    OnClickListener listener) {
            centerBtnText = (String) context.getText(textId);
            centerBtnClickListener = listener;
            return this;
        }

        public Builder setCenterBtn(String text,
                                    OnClickListener listener) {
            centerBtnText = text;
            centerBtnClickListener = listener;
            return this;
        }

        /**
         * Pairs the checkbox toggle with a listener; the text only switches the checkbox on, as
         * setting it empty hides it.
         */
        public Builder setHintBtn(int textId,
                                  OnClickListener listener) {
            HintText = (String) context.getText(textId);
            dialogHintListener = listener;
            return this;
        }

        public Builder setHintBtn(String text,
                                  OnClickListener listener) {
            HintText = text;
            dialogHintListener = listener;
            return this;
        }


        /**
         * Shown by createUpgradeDialog and createNewVersionDialog only when
         * StringUtil.isNotNullString accepts it; otherwise tv_detail is hidden.
         */
        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }

        /**
         * Chooses the market name, icon and, for Google Play, a single upgrade option in
         * createUpgradeDialog.
         */
        public void setChannelEntity(ChannelEntity channel) {
            this.channel = channel;
        }


        /**
         * Builds the general dialog: a description, up to three buttons and an optional checkbox
         * row, each shown only when its text is non-empty.
         */
        public DialogCustom create() {
            // The layout is inflated with no parent and then attached at full width and wrapped
            // height.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
//			// dialogmessage
            if (!TextUtils.isEmpty(desc)) {
                // Highlighting needs both desc and keyWord non-empty; StringFormatUtil colours
                // keyWord text_blue inside desc, and otherwise desc is shown plain. An empty desc
                // hides the text view.
                StringFormatUtil enStr = null;
                if (!TextUtils.isEmpty(keyWord)) {
                    enStr = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (enStr != null) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(enStr.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }

            } else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }

//			//lefttbtn
            if (!TextUtils.isEmpty(leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                // Every button reports DialogInterface.BUTTON_POSITIVE as which, so callers tell
                // buttons apart only by passing each its own listener.
                if (leftBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // GONE, rather than INVISIBLE, so the hidden button takes no space in the row.
                layout.findViewById(R.id.dialog_left_btn).setVisibility(
                        View.GONE);
            }

            //rightbtn
            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_right_btn)).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }

//			//centertbtn
            if (!TextUtils.isEmpty(centerBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_center_btn))
                        .setText(centerBtnText);
                if (centerBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_center_btn))
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    centerBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_center_btn).setVisibility(
                        View.GONE);
            }

//          //hintbtn
            if (!TextUtils.isEmpty(HintText)) {
                // Each toggle calls the listener with 11 when checked and 12 when unchecked; an
                // empty HintText hides the whole ll_ck row, not just the box.
                if (dialogHintListener != null) {
                    ((CheckBox) layout.findViewById(R.id.ck_hint)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            dialogHintListener.onClick(dialog,
                                    isChecked ? HINT_OPEN : HINT_CLOSE);
                        }
                    });
                }
            } else {
                ((LinearLayout) layout.findViewById(R.id.ll_ck)).setVisibility(View.GONE);
            }


            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Builds the upgrade dialog on dialog_upgrade with the same description, button and
         * checkbox rules as create, plus the detail line, the market channel row and two upgrade
         * buttons.
         */
        public DialogCustom createUpgradeDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
//			// dialogmessage
            if (!TextUtils.isEmpty(desc)) {
                StringFormatUtil enStr = null;
                if (!TextUtils.isEmpty(keyWord)) {
                    enStr = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (enStr != null) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(enStr.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }

            } else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }

//			//lefttbtn
            if (!TextUtils.isEmpty(leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                if (leftBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(
                        View.GONE);
            }

            //rightbtn
            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_right_btn)).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }

//			//centertbtn
            if (!TextUtils.isEmpty(centerBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_center_btn))
                        .setText(centerBtnText);
                if (centerBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_center_btn))
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    centerBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_center_btn).setVisibility(
                        View.GONE);
            }

//          //hintbtn
            if (!TextUtils.isEmpty(HintText)) {
                // Unlike create, an empty HintText here hides only the checkbox itself, not a
                // surrounding row.
                if (dialogHintListener != null) {
                    ((CheckBox) layout.findViewById(R.id.ck_hint)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            dialogHintListener.onClick(dialog,
                                    isChecked ? HINT_OPEN : HINT_CLOSE);
                        }
                    });
                }
            } else {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setVisibility(View.GONE);
            }


            // The text is set only when StringUtil accepts it, and the same test decides
            // visibility, so a rejected value never reaches the view.
            TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail);
            if (StringUtil.isNotNullString(detailText))
                tvDetail.setText(detailText);
            tvDetail.setVisibility(StringUtil.isNotNullString(detailText) ? View.VISIBLE : View.GONE);

            TextView tvor = (TextView) layout.findViewById(R.id.tv_or);
            TextView tvchennelname = (TextView) layout.findViewById(R.id.tv_chennelname);
            ImageView ivright = (ImageView) layout.findViewById(R.id.iv_right);
            // With a channel, its name and the icon from AppMarketUtils are shown; for Google Play
            // the second upgrade button and the tv_or separator are hidden, leaving one choice.
            if (channel != null) {
                tvchennelname.setText(channel.getChannelName());
                ivright.setBackgroundResource(AppMarketUtils.getAppMarketImageId(channel));
                if (AppMarketUtils.isGoogleplay(channel)) {
                    layout.findViewById(R.id.dialog_upgrade_right_btn).setVisibility(View.GONE);
                    tvor.setVisibility(View.GONE);
                }
            }

            // The two upgrade buttons always get handlers that call leftBtnClickListener and
            // rightBtnClickListener directly, so both listeners must be set before the dialog can
            // be tapped.
            layout.findViewById(R.id.dialog_upgrade_left_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    leftBtnClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });
            layout.findViewById(R.id.dialog_upgrade_right_btn).setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    rightBtnClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Builds a new-version notice on the same dialog_upgrade layout, keeping only the
         * description, detail line and left and right buttons; channel, checkbox listener and
         * upgrade buttons are not used.
         */
        public DialogCustom createNewVersionDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
//			// dialogmessage
            if (!TextUtils.isEmpty(desc)) {
                // enStr is never assigned here, so desc is always shown plain and keyWord has no
                // effect in this dialog.
                StringFormatUtil enStr = null;
                if (enStr != null) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(enStr.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }

            } else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }

//			//lefttbtn
            if (!TextUtils.isEmpty(leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                if (leftBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(
                        View.GONE);
            }

            //rightbtn
            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_right_btn)).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }

            // Hiding the market row and the no-more row strips the upgrade-specific parts from the
            // shared layout.
            layout.findViewById(R.id.ll_market).setVisibility(View.GONE);

            layout.findViewById(R.id.ll_nomore).setVisibility(View.GONE);

//			//centertbtn
            layout.findViewById(R.id.dialog_center_btn).setVisibility(
                    View.GONE);


            // Same detail handling as createUpgradeDialog: text and visibility both follow
            // StringUtil.isNotNullString.
            TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail);
            if (StringUtil.isNotNullString(detailText))
                tvDetail.setText(detailText);
            tvDetail.setVisibility(StringUtil.isNotNullString(detailText) ? View.VISIBLE : View.GONE);

            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Builds the mesh OTA dialog: a list of firmware entries, an optional description, left
         * and right buttons and a time estimate in tv_detail.
         */
        public DialogCustom createMeshOtaDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_meshota, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Views are looked up once and reused, unlike the repeated findViewById calls in the
            // other create methods.
            ListView listview = (ListView) layout.findViewById(R.id.listview);
            TextView tv_decs = (TextView) layout.findViewById(R.id.dialog_desc_txt);
            TextView mtvdetail = (TextView) layout.findViewById(R.id.tv_detail);
            Button buttonleft = (Button) layout.findViewById(R.id.dialog_left_btn);
            Button buttonright = (Button) layout.findViewById(R.id.dialog_right_btn);

//			// dialogmessage
            if (!TextUtils.isEmpty(desc)) {
                StringFormatUtil enStr = null;
                if (!TextUtils.isEmpty(keyWord)) {
                    enStr = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (enStr != null) {
                    tv_decs.setText(enStr.getResult());
                } else {
                    tv_decs.setText(desc);
                }

            } else {
                tv_decs.setVisibility(View.GONE);
            }

//			//lefttbtn
            if (!TextUtils.isEmpty(leftBtnText)) {
                buttonleft.setText(leftBtnText);
                if (leftBtnClickListener != null) {
                    buttonleft
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                buttonleft.setVisibility(
                        View.GONE);
            }

            //rightbtn
            if (!TextUtils.isEmpty(rightBtnText)) {
                buttonright.setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    buttonright.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                buttonright.setVisibility(View.GONE);
            }

            // The adapter receives the list as is; setProductData must have been called with a
            // non-null list.
            MeshUpgradeListAdapter adapter = new MeshUpgradeListAdapter(context, firmWares);
            listview.setAdapter(adapter);

            // 45 is the per-device figure; with 3 devices the two format arguments are 45 and 135.
            int deviceNum = firmWares.size();
            int min = 45;
            // This local desc shadows the builder's desc field, so below here desc means the
            // formatted time tip, not the dialog description.
            String desc = String.format(context.getString(R.string.tip_otaupdate_time), min, deviceNum * min);
            // The split falls right after the first occurrence of "45": index + 2 because "45" is
            // two characters long, so a min of different length needs this offset changed too.
            int index = desc.indexOf(String.valueOf(min));
            String str1 = desc.substring(0, index + 2);
            String str2 = desc.substring(index + 2, desc.length());

            // Each half is coloured on its own, the first for 45 and the second for the total, so
            // the second highlight cannot match the 45 that ends str1; with 3 devices str2
            // highlights 135.
            StringFormatUtil valueStr1 = new StringFormatUtil(context, str1, String.valueOf(min), R.color.text_blue).fillColor();
            StringFormatUtil valueStr2 = new StringFormatUtil(context, str2, String.valueOf(min * deviceNum), R.color.text_blue).fillColor();
            // getResult yields a SpannableStringBuilder, so append joins the two halves and keeps
            // both sets of colour spans.
            SpannableStringBuilder valueStr = valueStr1.getResult().append(valueStr2.getResult());
            mtvdetail.setText(valueStr);


            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Builds the area-type chooser: a plain description with no keyword highlight, left and
         * right buttons and a grid of area types.
         */
        public DialogCustom createChooseAreaTypeDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_chooseareatype, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RecyclerView recyclerview = (RecyclerView) layout.findViewById(R.id.recyclerview);
            TextView tv_decs = (TextView) layout.findViewById(R.id.dialog_desc_txt);
            TextView view = (TextView) layout.findViewById(R.id.tv_detail);
            Button buttonleft = (Button) layout.findViewById(R.id.dialog_left_btn);
            // tv_detail is looked up but never changed, so it keeps its inflated content.
            Button buttonright = (Button) layout.findViewById(R.id.dialog_right_btn);

//			// dialogmessage
            if (!TextUtils.isEmpty(desc)) {
                tv_decs.setText(desc);

            } else {
                tv_decs.setVisibility(View.GONE);
            }

//			//lefttbtn
            if (!TextUtils.isEmpty(leftBtnText)) {
                buttonleft.setText(leftBtnText);
                if (leftBtnClickListener != null) {
                    buttonleft
                            .setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                buttonleft.setVisibility(
                        View.GONE);
            }

            //rightbtn
            if (!TextUtils.isEmpty(rightBtnText)) {
                buttonright.setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    buttonright.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                buttonright.setVisibility(View.GONE);
            }

            // areaTypeData is passed as is and must be set before this call.
            ChooseAreaTypeAdapter chooseAreaTypeAdapter = new ChooseAreaTypeAdapter(context, areaTypeData);
            // Three columns per row; for example 7 area types fill two full rows and one item on a
            // third.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(chooseAreaTypeAdapter);

            dialog.setContentView(layout);
            return dialog;
        }


    }
}
