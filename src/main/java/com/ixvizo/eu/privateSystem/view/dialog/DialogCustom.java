/*
 * Builds themed Android dialogs from one shared set of options held by DialogCustom.Builder.
 * Callers fill the builder through its setters, then call one of five create methods. Each method
 * inflates its own layout, shows only the text views and buttons whose text is non-empty, and
 * wires clicks to the stored listeners. Every create method reads the fields as they are at that
 * moment and resets nothing, so one builder can produce several dialogs with the same settings. A
 * dialog stays open after a click unless the listener closes it, because the listener is handed
 * the dialog to do so.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.AppMarketUtils;
import com.ixvizo.eu.common.util.StringFormatUtil;
import com.ixvizo.eu.privateSystem.adapter.ChooseAreaTypeAdapter;
import com.ixvizo.eu.privateSystem.adapter.MeshUpgradeListAdapter;
import com.ixvizo.eu.privateSystem.entity.AreaTypeEntityData;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.sdk.model.SkuInfo;
import com.renvinix.znlib.common.StringUtil;

import java.util.List;

/**
 * A plain Dialog with a theme; all content and behaviour are set by Builder when it creates the
 * instance.
 */
public class DialogCustom extends Dialog {
    /**
     * These two values are passed as the "which" argument to the hint listener whenever the hint
     * checkbox is ticked or cleared, so that listener can tell the new state from that argument
     * alone.
     */
    public static final int HINT_OPEN = 11;
    public static final int HINT_CLOSE = 12;

    public DialogCustom(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every field below stays null until its setter runs, and each create method treats null or
     * empty text as "hide this part".
     */
    public static class Builder {
        private Context context;
        private String desc;
        private String HintText;
        private DialogInterface.OnClickListener dialogHintListener;
        private String leftBtnText;
        private String rightBtnText;
        private String centerBtnText;
        private DialogInterface.OnClickListener leftBtnClickListener;
        private DialogInterface.OnClickListener rightBtnClickListener;
        private DialogInterface.OnClickListener centerBtnClickListener;
        /**
         * Only the create, createUpgradeDialog and createMeshOtaDialog descriptions use keyWord;
         * createNewVersionDialog and createChooseAreaTypeDialog always show desc as plain text.
         */
        private String keyWord;
        /**
         * The grid in createChooseAreaTypeDialog reads this list; the other dialogs ignore it.
         */
        private List<AreaTypeEntityData> areaTypeData;
        private String detailText;
        private ChannelEntity channel;
        /**
         * createMeshOtaDialog needs this list to be non-null, because it reads its size to compute
         * the time estimate.
         */
        private List<SkuInfo.FirmWare> firmWares;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource is looked up once, when this is called, through context.getText, so later
         * changes to the context do not affect the stored text.
         */
        public Builder setDesc(int desc) {
            this.desc = (String) context.getText(desc);
            return this;
        }
        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }
        /**
         * Only createMeshOtaDialog reads these firmware entries; they fill its list and set the
         * total time shown.
         */
        public Builder setProductData(List<SkuInfo.FirmWare> datas) {
            this.firmWares = datas;
            return this;
        }
        public Builder setAreaTypeData(List<AreaTypeEntityData> datas) {
            this.areaTypeData = datas;
            return this;
        }
        public String getKeyWord() {
            return keyWord;
        }

        /**
         * Unlike the other setters this returns void, so it has to be called as its own statement
         * and not in a chain.
         */
        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * Text and listener are stored together. Setting text with a null listener still shows the
         * button, but this builder attaches no click handler to it.
         */
        public Builder setLeftBtn(int text, DialogInterface.OnClickListener listener) {
            this.leftBtnText = (String) context.getText(text);
            this.leftBtnClickListener = listener;
            return this;
        }

        public Builder setLeftBtn(String text, DialogInterface.OnClickListener listener) {
            this.leftBtnText = text;
            this.leftBtnClickListener = listener;
            return this;
        }

        public Builder setRightBtn(int text, DialogInterface.OnClickListener listener) {
            this.rightBtnText = (String) context.getText(text);
            this.rightBtnClickListener = listener;
            return this;
        }

        public Builder setRightBtn(String text, DialogInterface.OnClickListener listener) {
            this.rightBtnText = text;
            this.rightBtnClickListener = listener;
            return this;
        }

        public Builder setCenterBtn(int text, DialogInterface.OnClickListener listener) {
            this.centerBtnText = (String) context.getText(text);
            this.centerBtnClickListener = listener;
            return this;
        }

        public Builder setCenterBtn(String text, DialogInterface.OnClickListener listener) {
            this.centerBtnText = text;
            this.centerBtnClickListener = listener;
            return this;
        }

        /**
         * The checkbox text is resolved from the resource now. The listener is called on every
         * check change, not on click.
         */
        public Builder setHintBtn(int text, DialogInterface.OnClickListener listener) {
            this.HintText = (String) context.getText(text);
            this.dialogHintListener = listener;
            return this;
        }

        /**
         * The text is put on the checkbox; an empty text hides it.
         */
        public Builder setHintBtn(String text, DialogInterface.OnClickListener listener) {
            this.HintText = text;
            this.dialogHintListener = listener;
            return this;
        }

        /**
         * Read only by createUpgradeDialog and createNewVersionDialog, which show tv_detail only
         * when StringUtil.isNotNullString accepts this text.
         */
        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }

        /**
         * Read only by createUpgradeDialog, which uses it for the market row's name and image.
         */
        public void setChannelEntity(ChannelEntity ent){
            channel=ent;
        }

        /**
         * Builds the general dialog from the dialog_custom layout. It fills in the description,
         * the left, right and center buttons and the hint checkbox; each one is hidden when its
         * text is empty.
         */
        public DialogCustom create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            // Inflating with a null root drops the root layout params from the XML. The next call
            // therefore supplies MATCH_PARENT width and WRAP_CONTENT height itself.
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // With desc set and keyWord non-empty, the view shows the result of StringFormatUtil
            // built from desc, keyWord and the text_blue color. With no keyWord it shows desc
            // unchanged, and with no desc the view is hidden.
            if (!TextUtils.isEmpty(this.desc)) {
                StringFormatUtil format = null;
                if (!TextUtils.isEmpty(keyWord)) {
                    format = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (format != null) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(format.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }
            } else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }
            // The button is shown only when its text is non-empty. The click handler is attached
            // only when a listener was also given.
            if (!TextUtils.isEmpty(this.leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(this.leftBtnText);
                if (null != this.leftBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Every button in every dialog passes -1 as "which", so
                                    // listeners cannot tell the buttons apart by that argument.
                                    // Each button needs its own listener.
                                    leftBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(this.rightBtnText);
                if (null != this.rightBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_right_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(centerBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_center_btn)).setText(this.centerBtnText);
                if (null != this.centerBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_center_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_center_btn).setVisibility(View.GONE);
            }
            // Here an empty hint hides the whole ll_ck row, not just the checkbox as
            // createUpgradeDialog does.
            if (!TextUtils.isEmpty(HintText)) {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setText(HintText);
                if (null != this.dialogHintListener)
                    ((CheckBox) layout.findViewById(R.id.ck_hint))
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Example: ticking the box calls the listener with HINT_OPEN
                                    // (11), and clearing it calls the listener with HINT_CLOSE
                                    // (12).
                                    dialogHintListener.onClick(dialog, isChecked ? HINT_OPEN : HINT_CLOSE);
                                }
                            });
            } else {
                ((LinearLayout) layout.findViewById(R.id.ll_ck)).setVisibility(View.GONE);
            }
            // setContentView puts the same layout back as the dialog's content, so it ends up as
            // the only view there.
            dialog.setContentView(layout);
            return dialog;
        }
        /**
         * Same steps as create, but with the dialog_upgrade layout. It also adds the optional
         * detail text, a market row taken from the channel, and two upgrade buttons.
         */
        public DialogCustom createUpgradeDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(this.desc)) {
                StringFormatUtil format = null;
                if (!TextUtils.isEmpty(keyWord)) {
                    format = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (format != null) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(format.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }

            } else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(this.leftBtnText);
                if (null != this.leftBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(this.rightBtnText);
                if (null != this.rightBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_right_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(centerBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_center_btn)).setText(this.centerBtnText);
                if (null != this.centerBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_center_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_center_btn).setVisibility(View.GONE);
            }
            // Unlike create, an empty hint hides only the ck_hint checkbox and leaves its
            // surrounding row in place.
            if (!TextUtils.isEmpty(HintText)) {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setText(HintText);
                if (null != this.dialogHintListener)
                    ((CheckBox) layout.findViewById(R.id.ck_hint))
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    dialogHintListener.onClick(dialog, isChecked ? HINT_OPEN : HINT_CLOSE);
                                }
                            });
            } else {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setVisibility(View.GONE);
            }
            TextView tv_detail = (TextView) layout.findViewById(R.id.tv_detail);
            // The text is set and the view shown only when StringUtil.isNotNullString accepts
            // detailText. Otherwise the view is hidden, whatever text the layout held.
            if (StringUtil.isNotNullString(detailText)) {
                tv_detail.setText(detailText);
            }
            tv_detail.setVisibility(StringUtil.isNotNullString(detailText)?View.VISIBLE:View.GONE);
            TextView tv_or=(TextView)layout.findViewById(R.id.tv_or);
            TextView tv_chennelname=(TextView)layout.findViewById(R.id.tv_chennelname);
            ImageView iv_right=(ImageView)layout.findViewById(R.id.iv_right);
            // With no channel set, the channel name and market image keep whatever the layout
            // defines. When AppMarketUtils.isGoogleplay returns true for the channel, the upgrade
            // right button and the "or" label are hidden, leaving one upgrade choice.
            if(channel!=null){
                tv_chennelname.setText(channel.getChannelName());
                iv_right.setBackgroundResource(AppMarketUtils.getAppMarketImageId(channel));
                if(AppMarketUtils.isGoogleplay(channel)){
                    layout.findViewById(R.id.dialog_upgrade_right_btn).setVisibility(View.GONE);
                    tv_or.setVisibility(View.GONE);
                }
            }

            // The two upgrade buttons reuse the left and right listeners and call them with no
            // null check. Callers of this method therefore set both with setLeftBtn and
            // setRightBtn first.
            layout.findViewById(R.id.dialog_upgrade_left_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftBtnClickListener.onClick(dialog, -1);
                }
            });

            layout.findViewById(R.id.dialog_upgrade_right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightBtnClickListener.onClick(dialog, -1);
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reuses the dialog_upgrade layout as a simpler notice. desc is shown without keyword
         * colouring, only the left and right buttons are wired, and the hint setting is not read.
         */
        public DialogCustom createNewVersionDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(this.desc)) {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(this.desc);
            } else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(this.leftBtnText);
                if (null != this.leftBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(this.rightBtnText);
                if (null != this.rightBtnClickListener)
                    ((Button) layout.findViewById(R.id.dialog_right_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightBtnClickListener.onClick(dialog, -1);
                                }
                            });
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }

            // The market row, the ll_nomore row and the center button are always hidden here,
            // whatever the builder holds.
            layout.findViewById(R.id.ll_market).setVisibility(View.GONE);
            layout.findViewById(R.id.ll_nomore).setVisibility(View.GONE);
            layout.findViewById(R.id.dialog_center_btn).setVisibility(View.GONE);
            TextView tv_detail = (TextView) layout.findViewById(R.id.tv_detail);
            if (StringUtil.isNotNullString(detailText)) {
                tv_detail.setText(detailText);
            }
            tv_detail.setVisibility(StringUtil.isNotNullString(detailText)?View.VISIBLE:View.GONE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Builds the mesh update dialog from dialog_meshota. The description and the two buttons
         * are handled as in create, the firmware list goes into a ListView, and tv_detail always
         * shows a time estimate computed from the list size.
         */
        public DialogCustom createMeshOtaDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_meshota, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ListView listview = (ListView) layout.findViewById(R.id.listview);
            TextView tv_desc = (TextView) layout.findViewById(R.id.dialog_desc_txt);
            TextView tv_detail = (TextView) layout.findViewById(R.id.tv_detail);
            Button dialog_left_btn = (Button) layout.findViewById(R.id.dialog_left_btn);
            Button dialog_right_btn = (Button) layout.findViewById(R.id.dialog_right_btn);
            if (!TextUtils.isEmpty(this.desc)) {
                StringFormatUtil format = null;
                if (!TextUtils.isEmpty(keyWord)) {
                    format = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (format != null) {
                    tv_desc.setText(format.getResult());
                } else {
                    tv_desc.setText(desc);
                }
            } else {
                tv_desc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.leftBtnText)) {
                dialog_left_btn.setText(this.leftBtnText);
                if (null != this.leftBtnClickListener)
                    dialog_left_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftBtnClickListener.onClick(dialog, -1);
                        }
                    });
            } else {
                dialog_left_btn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rightBtnText)) {
                dialog_right_btn.setText(this.rightBtnText);
                if (null != this.rightBtnClickListener)
                    dialog_right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog, -1);
                        }
                    });
            } else {
                dialog_right_btn.setVisibility(View.GONE);
            }
            // The adapter gets the builder's firmWares list, so that list should not change while
            // the dialog is showing.
            MeshUpgradeListAdapter adapter = new MeshUpgradeListAdapter(context, firmWares);
            listview.setAdapter(adapter);
            int count = firmWares.size();
            // Each firmware entry is counted as 45 minutes. Example: 3 entries give totle = 45 × 3
            // = 135.
            int minute = 45;
            int totle = minute * count;
            String s = context.getString(R.string.tip_otaupdate_time);
            // The tip_otaupdate_time resource is formatted with two arguments: the per-item
            // minutes first and the total second.
            String desc = String.format(s, minute, totle);
            // The text is split just after the first "45". The +2 covers the two digits of 45, so
            // this split depends on minute staying two digits long. Example: if "45" starts at
            // index 10, desc1 is indices 0–11 and desc2 starts at 12.
            int end = desc.indexOf(String.valueOf(minute));
            String desc1 = desc.substring(0, end + 2);
            String desc2 = desc.substring(end + 2, desc.length());
            // Each half is coloured on its own: the first on the per-item number and the second on
            // the total. The two results are then joined into one text for tv_detail.
            StringFormatUtil format1 = new StringFormatUtil(context, desc1, String.valueOf(minute), R.color.text_blue).fillColor();
            StringFormatUtil format2 = new StringFormatUtil(context, desc2, String.valueOf(totle), R.color.text_blue).fillColor();
            tv_detail.setText(format1.getResult().append(format2.getResult()));
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Builds the area-type picker from dialog_chooseareatype. It shows plain desc, left and
         * right buttons, and areaTypeData in a grid; the detail view is looked up but never filled
         * here.
         */
        public DialogCustom createChooseAreaTypeDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogCustom dialog = new DialogCustom(context, R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_chooseareatype, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);
            TextView tv_desc = (TextView) layout.findViewById(R.id.dialog_desc_txt);
            TextView tv_detail = (TextView) layout.findViewById(R.id.tv_detail);
            Button dialog_left_btn = (Button) layout.findViewById(R.id.dialog_left_btn);
            Button dialog_right_btn = (Button) layout.findViewById(R.id.dialog_right_btn);
            if (!TextUtils.isEmpty(this.desc)) {
                tv_desc.setText(desc);
            } else {
                tv_desc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.leftBtnText)) {
                dialog_left_btn.setText(this.leftBtnText);
                if (null != this.leftBtnClickListener)
                    dialog_left_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftBtnClickListener.onClick(dialog, -1);
                        }
                    });
            } else {
                dialog_left_btn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rightBtnText)) {
                dialog_right_btn.setText(this.rightBtnText);
                if (null != this.rightBtnClickListener)
                    dialog_right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog, -1);
                        }
                    });
            } else {
                dialog_right_btn.setVisibility(View.GONE);
            }
            ChooseAreaTypeAdapter adapter = new ChooseAreaTypeAdapter(context, areaTypeData);
            // The grid has three columns, so for example seven area types fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
