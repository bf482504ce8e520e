/*
 * Builds a custom Dialog from one of three layouts: a general notice with title, description, up
 * to three buttons and an optional checkbox; an upgrade prompt that also shows a detail line and
 * an app-market channel; and a mesh OTA prompt that lists firmware and estimates the total upgrade
 * time. Callers set texts and listeners on the nested Builder, then call create,
 * createUpgradeDialog or createMeshOtaDialog. Each of those reads the shared Builder fields, fills
 * the inflated views and hides optional views whose text is empty. Button listeners receive the
 * dialog with which set to -1, and the checkbox listener receives HINT_OPEN or HINT_CLOSE.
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

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.AppMarketUtils;
import com.ixvizo.eu.common.util.StringFormatUtil;
import com.ixvizo.eu.privateSystem.adapter.MeshUpgradeListAdapter;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.ixvizo.sdk.model.SkuInfo;
import com.renvinix.znlib.common.StringUtil;

import java.util.List;

public class DialogNotify extends Dialog {
    /**
     * Passed as the which argument to the hint listener: HINT_OPEN when the checkbox becomes
     * checked and HINT_CLOSE when it is cleared, so they never collide with the -1 that every
     * button callback receives.
     */
    public static final int HINT_OPEN = 11;
    public static final int HINT_CLOSE = 12;

    public DialogNotify(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds every setting as a plain field until one of the create methods reads it; nothing is
     * cleared afterwards, so a second create call on the same Builder reuses the earlier texts,
     * listeners and data.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String desc;
        private String leftBtnText;
        private String rightBtnText;
        private String centerBtnText;
        /**
         * Label of the checkbox; when empty, the create methods hide the checkbox (or its whole
         * row in create) and never attach dialogHintListener.
         */
        private String HintText;
        /**
         * Substring of desc that is handed to StringFormatUtil together with R.color.text_blue;
         * ignored when desc is empty.
         */
        private String keyWord;
        /**
         * Read only by createUpgradeDialog, where it fills tv_detail.
         */
        private String detailText;

        private DialogInterface.OnClickListener leftBtnClickListener;
        private DialogInterface.OnClickListener rightBtnClickListener;
        private DialogInterface.OnClickListener dialogHintListener;
        private DialogInterface.OnClickListener centerBtnClickListener;


        /**
         * Read only by createMeshOtaDialog, which calls size() on it, so it must be set to a
         * non-null list before that method runs.
         */
        private List<SkuInfo.FirmWare> firmWares;
        /**
         * Read only by createUpgradeDialog; when null, the channel name, market icon and right
         * upgrade button keep their layout defaults.
         */
        private ChannelEntity channel;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置对话框的描述
         */
        public Builder setDesc(int desc) {
            // Context.getText returns a CharSequence, so this cast only succeeds for a plain-text
            // resource; a styled string resource yields a non-String value and throws
            // ClassCastException. The other int overloads below share this rule.
            this.desc = (String) context.getText(desc);
            return this;
        }

        /**
         * 设置对话框的描述
         */
        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setProductData(List<SkuInfo.FirmWare> firmWares) {
            this.firmWares = firmWares;
            return this;
        }

        public String getKeyWord() {
            return keyWord;
        }

        /**
         * 设置对话主要提示颜色修改的字符
         */
        public void setKeyWord(String keyWord) {
            // Returns void rather than the Builder, so it cannot sit in a setter chain; it must
            // still be called before a create method for the highlight to apply.
            this.keyWord = keyWord;
        }

        /**
         * 设置左侧按钮文本和点击事件
         */
        public Builder setLeftBtn(int leftBtnText, DialogInterface.OnClickListener listener) {
            this.leftBtnText = (String) context.getText(leftBtnText);
            this.leftBtnClickListener = listener;
            return this;
        }

        /**
         * 设置左侧按钮文本和点击事件
         */
        public Builder setLeftBtn(String leftBtnText, DialogInterface.OnClickListener listener) {
            this.leftBtnText = leftBtnText;
            this.leftBtnClickListener = listener;
            return this;
        }

        /**
         * 设置右侧按钮文本和点击事件
         */
        public Builder setRightBtn(int rightBtnText, DialogInterface.OnClickListener listener) {
            this.rightBtnText = (String) context.getText(rightBtnText);
            this.rightBtnClickListener = listener;
            return this;
        }

        /**
         * 设置右侧按钮文本和点击事件
         */
        public Builder setRightBtn(String rightBtnText, DialogInterface.OnClickListener listener) {
            this.rightBtnText = rightBtnText;
            this.rightBtnClickListener = listener;
            return this;
        }

        /**
         * 设置中间按钮文本和点击事件
         */
        public Builder setCenterBtn(int btnText, DialogInterface.OnClickListener listener) {
            this.centerBtnText = (String) context.getText(btnText);
            this.centerBtnClickListener = listener;
            return this;
        }

        /**
         * 设置中间按钮文本和点击事件
         */
        public Builder setCenterBtn(String btnText, DialogInterface.OnClickListener listener) {
            this.centerBtnText = btnText;
            this.centerBtnClickListener = listener;
            return this;
        }


        /**
         * 设置Hint事件
         */
        public Builder setHintBtn(int hintText, DialogInterface.OnClickListener listener) {
            this.HintText = (String) context.getText(hintText);
            this.dialogHintListener = listener;
            return this;
        }

        /**
         * 设置Hint事件
         */
        public Builder setHintBtn(String hintText, DialogInterface.OnClickListener listener) {
            this.HintText = hintText;
            this.dialogHintListener = listener;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setTitle(int title) {
            this.title =(String) context.getText(title);
            return this;
        }

        /**
         * Like setKeyWord, this is not chainable; only the upgrade dialog reads the value.
         */
        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }

        /**
         * Not chainable; supplies the app-market entry shown by createUpgradeDialog.
         */
        public void setChannelEntity(ChannelEntity channel) {
            this.channel = channel;
        }

        /**
         * Builds the general notice from dialog_permission_notify. The left and right buttons
         * dismiss the dialog before calling their listener; the center button only calls its
         * listener, so that listener decides whether the dialog closes.
         */
        public DialogNotify create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DialogNotify dialog = new DialogNotify(context, R.style.app_customDialog);
            final View layout = inflater.inflate(R.layout.dialog_permission_notify, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            StringFormatUtil stringFormatUtil = null;
            // Three outcomes: an empty desc hides the text view; a desc with a non-empty keyWord
            // shows the text built by StringFormatUtil from desc, keyWord and text_blue; otherwise
            // desc is shown as plain text.
            if (!TextUtils.isEmpty(desc)){
                if (!TextUtils.isEmpty(keyWord)){
                    stringFormatUtil = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (null != stringFormatUtil) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(stringFormatUtil.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }
            }else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }


            TextView tv_title = layout.findViewById(R.id.tv_notify_title);
            // A null or empty title hides the title view instead of leaving a blank row.
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            // 设置按钮
            if (!TextUtils.isEmpty(leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                // With text but no listener, the button stays visible and does nothing when
                // tapped; only an empty text hides it.
                if (leftBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissing first means the dialog is already closed when the
                                    // listener runs. Both side buttons pass -1 as which, so one
                                    // listener shared by both sides cannot tell them apart.
                                    dialog.dismiss();
                                    leftBtnClickListener.onClick(dialog, -1);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_right_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    rightBtnClickListener.onClick(dialog, -1);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }


            /**
             *
             * 添加中间按钮
             *
             * */
            if (!TextUtils.isEmpty(centerBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_center_btn)).setText(centerBtnText);
                if (centerBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_center_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike the side buttons, this one does not dismiss, so the
                                    // dialog stays open unless the listener closes it through the
                                    // dialog it receives.
                                    centerBtnClickListener.onClick(dialog, -1);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_center_btn).setVisibility(View.GONE);
            }


            //  单选提示语
            if (!TextUtils.isEmpty(HintText)) {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setText(HintText);
                // The checkbox is only wired when a listener exists; an empty HintText hides the
                // whole ll_ck row rather than just the checkbox.
                if (dialogHintListener != null) {
                    ((CheckBox) layout.findViewById(R.id.ck_hint))
                            .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    // Fires on every toggle, including when the user unchecks, so
                                    // the listener sees alternating HINT_OPEN (11) and HINT_CLOSE
                                    // (12) values.
                                    dialogHintListener.onClick(dialog, isChecked ? HINT_OPEN : HINT_CLOSE);
                                }
                            });
                }
            } else {
                ((LinearLayout) layout.findViewById(R.id.ll_ck)).setVisibility(View.GONE);
            }




            // Replaces the content added earlier by addContentView with the same view, so layout
            // ends up as the dialog's single content view.
            dialog.setContentView(layout);
            return dialog;
        }
        /**
         * 创建升级对话框
         */
        public DialogNotify createUpgradeDialog() {
            // Builds the upgrade prompt from dialog_upgrade with the same description, button and
            // checkbox rules as create, except that no button dismisses the dialog itself. It also
            // shows detailText and the app-market channel, and wires the separate upgrade buttons
            // to the left and right listeners.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DialogNotify dialog = new DialogNotify(context, R.style.app_customDialog);
            final View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            StringFormatUtil stringFormatUtil = null;
            if (!TextUtils.isEmpty(desc)){
                if (!TextUtils.isEmpty(keyWord)){
                    stringFormatUtil = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (null != stringFormatUtil) {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(stringFormatUtil.getResult());
                } else {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setText(desc);
                }
            }else {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt)).setVisibility(View.GONE);
            }

            // 设置按钮
            if (!TextUtils.isEmpty(leftBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                if (leftBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No dismiss here: the listener must close the dialog if that
                                    // is wanted.
                                    leftBtnClickListener.onClick(dialog, -1);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rightBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_right_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightBtnClickListener.onClick(dialog, -1);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }


            /**
             *
             * 添加中间按钮
             *
             * */
            if (!TextUtils.isEmpty(centerBtnText)) {
                ((Button) layout.findViewById(R.id.dialog_center_btn)).setText(centerBtnText);
                if (centerBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_center_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerBtnClickListener.onClick(dialog, -1);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_center_btn).setVisibility(View.GONE);
            }


            //  CheckBox事件
            if (!TextUtils.isEmpty(HintText)) {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setText(HintText);
                // Unlike create, an empty HintText here hides only the checkbox view, not a
                // surrounding row.
                if (dialogHintListener != null) {
                    ((CheckBox) layout.findViewById(R.id.ck_hint))
                            .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    dialogHintListener.onClick(dialog, isChecked ? HINT_OPEN : HINT_CLOSE);
                                }
                            });
                }
            } else {
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setVisibility(View.GONE);
            }


            TextView tv_detail =  layout.findViewById(R.id.tv_detail);
            // Text and visibility both hinge on the same StringUtil.isNotNullString check, so a
            // rejected detailText leaves tv_detail hidden rather than blank.
            if (StringUtil.isNotNullString(detailText))  {
                tv_detail.setText(detailText);
            }
            tv_detail.setVisibility(StringUtil.isNotNullString(detailText)? View.VISIBLE:View.GONE);


            TextView tv_or =  layout.findViewById(R.id.tv_or);
            TextView tv_chennelname =  layout.findViewById(R.id.tv_chennelname);
            ImageView iv_right =  layout.findViewById(R.id.iv_right);
            // Without a channel, the name, the icon and both upgrade buttons keep whatever the
            // layout defines.
            if (channel!=null)
            {

                tv_chennelname.setText(channel.getChannelName());
                // AppMarketUtils maps the channel to a drawable resource id that is used as the
                // icon's background.
                iv_right.setBackgroundResource( AppMarketUtils.getAppMarketImageId(channel));

                // For the Google Play channel, the right upgrade button and the "or" separator are
                // hidden, so only the left upgrade button of that pair remains.
                if (AppMarketUtils.isGoogleplay(channel)) {
                    layout.findViewById(R.id.dialog_upgrade_right_btn).setVisibility(View.GONE);
                    tv_or.setVisibility(View.GONE);
                }
            }



            // Attached without a null check and regardless of leftBtnText, so setLeftBtn must have
            // supplied a listener before this button is tapped; the same listener also serves
            // dialog_left_btn.
            layout.findViewById(R.id.dialog_upgrade_left_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftBtnClickListener.onClick(dialog, -1);
                }
            });

            // Same rule with rightBtnClickListener, which also serves dialog_right_btn; the
            // listener receives -1 in both cases.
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
         * 创建Mesh升级对话框
         */
        public DialogNotify createMeshOtaDialog() {
            // Builds the mesh OTA prompt from dialog_meshota. The description and two buttons
            // follow the same rules as create but never dismiss; firmWares feeds the list and must
            // be non-null, because its size drives the time estimate shown in tv_detail.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DialogNotify dialog = new DialogNotify(context, R.style.app_customDialog);
            final View layout = inflater.inflate(R.layout.dialog_meshota, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ListView listView = layout.findViewById(R.id.listview);
            TextView tv_desc = layout.findViewById(R.id.dialog_desc_txt);
            TextView tv_detail = layout.findViewById(R.id.tv_detail);
            Button leftBtn = ((Button) layout.findViewById(R.id.dialog_left_btn));
            Button rightBtn =  ((Button) layout.findViewById(R.id.dialog_right_btn));
            StringFormatUtil stringFormatUtil = null;
            if (!TextUtils.isEmpty(desc)){
                if (!TextUtils.isEmpty(keyWord)){
                    stringFormatUtil = new StringFormatUtil(context, desc, keyWord, R.color.text_blue).fillColor();
                }
                if (null != stringFormatUtil) {
                    tv_desc.setText(stringFormatUtil.getResult());
                } else {
                    tv_desc.setText(desc);
                }
            }else {
                tv_desc.setVisibility(View.GONE);
            }

            // 设置按钮
            if (!TextUtils.isEmpty(leftBtnText)) {
                leftBtn.setText(leftBtnText);
                if (leftBtnClickListener != null) {
                    leftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftBtnClickListener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                leftBtn.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rightBtnText)) {
                rightBtn.setText(rightBtnText);
                if (rightBtnClickListener != null) {
                    rightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightBtnClickListener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                rightBtn.setVisibility(View.GONE);
            }


            /**
             *
             * Mesh升级详细列表
             * */
            listView.setAdapter(new MeshUpgradeListAdapter(context, firmWares));


            /**
             * 预计升级时间
             */
            int groupTime = 45;//默认的单个升级时间
            // The estimate grows linearly with the firmware count: three entries give 3 * 45 =
            // 135, and an empty list gives 0.
            int totalTime = firmWares.size() * groupTime;//总升级时间
            String updateTime = context.getString(R.string.tip_otaupdate_time);
            // The resource string is used as a format pattern, with groupTime as its first
            // argument and totalTime as its second.
            updateTime = String.format(updateTime, groupTime, totalTime);

            // The added 2 is the digit count of "45", so the split falls right after the first
            // occurrence of the group time; if groupTime gains or loses a digit, this offset must
            // change with it. For a formatted text like "A 45 B 135", indexOf returns 2 and
            // splitIndex is 4, giving "A 45" and " B 135".
            int splitIndex = updateTime.indexOf(String.valueOf(groupTime)) + 2;
            String firstPart = updateTime.substring(0, splitIndex);
            String secondPart = updateTime.substring(splitIndex, updateTime.length());

            // Each half is colored separately, so each number is only matched within its own half:
            // groupTime in the first part and totalTime in the second.
            StringFormatUtil formatUtil1 = new StringFormatUtil(context, firstPart, String.valueOf(groupTime), R.color.text_blue).fillColor();
            StringFormatUtil formatUtil2 = new StringFormatUtil(context, secondPart, String.valueOf(totalTime), R.color.text_blue).fillColor();

            // Appends the second colored result onto the first, which restores the full sentence
            // with both numbers highlighted.
            tv_detail.setText(formatUtil1.getResult().append(formatUtil2.getResult()));

            dialog.setContentView(layout);
            return dialog;
        }



    }

}
