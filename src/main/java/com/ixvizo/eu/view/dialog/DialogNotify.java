/*
 * Builds notification dialogs through a fluent Builder. Setters store texts, listeners, a keyword,
 * a firmware list and a channel in Builder fields. One of three create methods then inflates a
 * layout and wires those values into it: create for a titled notice with up to three buttons and a
 * hint checkbox, createUpgradeDialog for an upgrade notice with store buttons, and
 * createMeshOtaDialog for a firmware list with a time estimate. All values must be set before the
 * create call, because fields are read only while the views are built, and missing text hides its
 * view.
 */
package com.ixvizo.eu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ixvizo.eu.adapter.MeshUpgradeListAdapter;
import com.ixvizo.eu.entity.ChannelEntity;
import com.ixvizo.eu.util.AppMarketUtils;
import com.ixvizo.eu.util.StringFormatUtil;
import com.ixvizo.sdk.model.SkuInfo;
import com.renvinix.znlib.common.StringUtil;

import java.util.List;

/**
 * 执行结果对话框
 * 
 */
public class DialogNotify extends Dialog
{
    /**
     * Codes passed as the which argument to the hint listener. The checkbox listeners in create
     * and createUpgradeDialog send 11 when checked and 12 when unchecked, written there as
     * literals.
     */
    public static final int HINT_OPEN = 11;
    public static final int HINT_CLOSE = 12;

    /**
     * The theme is the style resource for the dialog window; all three Builder create methods pass
     * app_customDialog.
     */
    public DialogNotify(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * 运行结果对话框类
     */
    public static class Builder
    {
        /**
         * Used both to resolve string resources in the int setters and to inflate the layouts in
         * the create methods.
         */
        private Context context;
        private String desc;
        private String keyWord;
        /**
         * A title, button or hint text that is null or empty hides its view; the detail text is
         * shown only when StringUtil.isNotNullString accepts it.
         */
        private String leftBtnText, rightBtnText, centerBtnText, HintText,title,detailText;

        /**
         * A button that has text but no listener is still shown, just with no click handler
         * attached by these methods.
         */
        private DialogInterface.OnClickListener leftBtnClickListener, rightBtnClickListener, centerBtnClickListener, dialogHintListener;


        /**
         * 构造对话框
         * 
         * @param context
         */
        public Builder(Context context)
        {
            this.context = context;
        }

        /**
         * 根据指定ID的内容
         * 
         * @param resourceId
         * @return
         */
        public Builder setDesc(int resourceId)
        {
            // Resolves the text now through getText; the cast expects a plain string resource.
            desc = (String) context.getText(resourceId);
            return this;
        }

        /**
         * 运行描述
         * 
         * @param desc
         * @return
         */
        public Builder setDesc(String desc)
        {
            this.desc = desc;
            return this;
        }

        /**
         * Read only by createMeshOtaDialog, which lists these entries and uses their count as the
         * number of devices in the time estimate.
         */
        private List<SkuInfo.FirmWare> firmWares;
        /**
         * Read only by createUpgradeDialog. When null, the channel name, icon and store buttons
         * keep their layout defaults.
         */
        private ChannelEntity channel;

        public Builder setProductData(List<SkuInfo.FirmWare> datas)
        {
            firmWares = datas;
            return this;
        }

        /**
         * The part of desc that the create methods style with text_blue; when empty, desc is shown
         * as plain text.
         */
        public String getKeyWord()
        {
            return keyWord;
        }

        /**
         * Returns void, so it cannot be chained and must be called on its own before a create
         * method.
         */
        public void setKeyWord(String keyWord)
        {
            this.keyWord = keyWord;
        }

        /**
         * 设置左边的按钮
         * 
         * @param text
         * @param listener
         * @return
         */
        public Builder setLeftBtn(int text, DialogInterface.OnClickListener listener)
        {
            // Setting a button again replaces both its text and its listener. In
            // createUpgradeDialog this listener also serves dialog_upgrade_left_btn.
            leftBtnText = (String) context.getText(text);
            leftBtnClickListener = listener;
            return this;
        }

        public Builder setLeftBtn(String text, DialogInterface.OnClickListener listener)
        {
            leftBtnText = text;
            leftBtnClickListener = listener;
            return this;
        }

        /**
         * 设置右边的按钮
         * 
         * @param text
         * @param listener
         * @return
         */
        public Builder setRightBtn(int text, DialogInterface.OnClickListener listener)
        {
            // Works the same way for dialog_right_btn; in createUpgradeDialog this listener also
            // serves dialog_upgrade_right_btn.
            rightBtnText = (String) context.getText(text);
            rightBtnClickListener = listener;
            return this;
        }

        public Builder setRightBtn(String text, DialogInterface.OnClickListener listener)
        {
            rightBtnText = text;
            rightBtnClickListener = listener;
            return this;
        }

        /**
         * 设置中间的按钮
         * 
         * @param text
         * @param listener
         * @return
         */
        public Builder setCenterBtn(int text, DialogInterface.OnClickListener listener)
        {
            // Read by create and createUpgradeDialog only; createMeshOtaDialog has no center
            // button.
            centerBtnText = (String) context.getText(text);
            centerBtnClickListener = listener;
            return this;
        }
        public Builder setCenterBtn(String text, DialogInterface.OnClickListener listener)
        {
            centerBtnText = text;
            centerBtnClickListener = listener;
            return this;
        }
        /**
         * Text for the hint checkbox. Its listener receives 11 or 12 rather than a button code.
         */
        public Builder setHintBtn(int text, DialogInterface.OnClickListener listener)
        {
            HintText = (String) context.getText(text);
            dialogHintListener = listener;
            return this;
        }

        public Builder setHintBtn(String text, DialogInterface.OnClickListener listener)
        {
            HintText = text;
            dialogHintListener = listener;
            return this;
        }
        /**
         * Only create shows the title; the upgrade and mesh dialogs do not read it.
         */
        public Builder setTitle(String title){
            this.title=title;
            return  this;
        }
        public Builder setTitle(int title){
            this.title=(String) context.getText(title);
            return  this;
        }

        /**
         * Returns void, so call it separately; only createUpgradeDialog reads it, to fill
         * tv_detail.
         */
        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }

        /**
         * Returns void and must be called before createUpgradeDialog, the only method that reads
         * the channel.
         */
        public void setChannelEntity(ChannelEntity entity){
            this.channel = entity;
        }

        /**
         * 创建运行结果对话框实例
         * 
         * @return
         */
        public DialogNotify create()
        {
            // Builds the dialog from dialog_permission_notify. Each part with no data is set to
            // GONE, so the layout collapses around the parts that are present.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final DialogNotify dialog = new DialogNotify(context,
                    R.style.app_customDialog);
            // Inflated without a parent, so the LayoutParams passed next decide its size: full
            // width and content height.
            View layout = inflater.inflate(R.layout.dialog_permission_notify, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the desc

            if (!TextUtils.isEmpty(desc))
            {

                // The styled text is built only when both desc and keyWord are non-empty;
                // otherwise enStr stays null and desc is shown unchanged.
                StringFormatUtil enStr = null;
                if (!TextUtils.isEmpty(keyWord))
                {
                    enStr = new StringFormatUtil(context, desc, keyWord,
                            R.color.text_blue).fillColor();
                }

                if (enStr != null)
                {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt))
                            .setText(enStr.getResult());
                }
                else
                {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt))
                            .setText(desc);
                }
            }
            else
            {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt))
                        .setVisibility(View.GONE);
            }
            TextView tvTitle=((TextView) layout.findViewById(R.id.tv_notify_title));
            // An empty title hides tv_notify_title, so the dialog then opens with the description.
            if(TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            }else {
                tvTitle.setText(title);
            }

            // set the left button
            if (!TextUtils.isEmpty(leftBtnText))
            {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                if (leftBtnClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.dialog_left_btn)).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // Dismisses first and then calls the listener, so in this dialog the
                            // left and right buttons close it on every tap.
                            dialog.dismiss();
                            // Every button reports BUTTON_POSITIVE, so a listener shared by
                            // several buttons cannot tell them apart by the which argument.
                            leftBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no left button, set gone
                layout.findViewById(R.id.dialog_left_btn).setVisibility(View.GONE);
            }
            // set the right button
            if (!TextUtils.isEmpty(rightBtnText))
            {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.dialog_right_btn)).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no right button, set gone
                layout.findViewById(R.id.dialog_right_btn).setVisibility(View.GONE);
            }

            // set the center button
            if (!TextUtils.isEmpty(centerBtnText))
            {
                ((Button) layout.findViewById(R.id.dialog_center_btn)).setText(centerBtnText);
                if (centerBtnClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.dialog_center_btn)).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // The center button does not dismiss, so its listener must close the
                            // dialog itself if that is wanted.
                            centerBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no center button, set gone
                layout.findViewById(R.id.dialog_center_btn).setVisibility(View.GONE);
            }
            // 提示框
            if (!TextUtils.isEmpty(HintText))
            {

                // HintText is written to the checkbox. Without it the whole ll_ck row is hidden,
                // while createUpgradeDialog hides only the checkbox.
                ((CheckBox) layout.findViewById(R.id.ck_hint)).setText(HintText);
                // Without a listener the checkbox is still shown, but its changes are not
                // reported.
                if (dialogHintListener != null)
                {
                    ((CheckBox) layout.findViewById(R.id.ck_hint))
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                            {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                {
                                    // 11 and 12 equal HINT_OPEN and HINT_CLOSE. This fires on
                                    // every check change, not when the dialog closes.
                                    dialogHintListener.onClick(dialog, isChecked ? 11 : 12);

                                }
                            });
                }
            }
            else
            {
                ((LinearLayout) layout.findViewById(R.id.ll_ck))
                        .setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // Returned without being shown; the caller calls show().
            return dialog;
        }

        /**
         * Builds the dialog from dialog_upgrade. It follows the same desc and button rules as
         * create, but has no title, dismisses on no tap, and adds a detail line, a channel row and
         * two store buttons.
         */
        public DialogNotify createUpgradeDialog()
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final DialogNotify dialog = new DialogNotify(context,
                    R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the desc

            if (!TextUtils.isEmpty(desc))
            {

                StringFormatUtil enStr = null;
                if (!TextUtils.isEmpty(keyWord))
                {
                    enStr = new StringFormatUtil(context, desc, keyWord,
                            R.color.text_blue).fillColor();
                }

                if (enStr != null)
                {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt))
                            .setText(enStr.getResult());
                }
                else
                {
                    ((TextView) layout.findViewById(R.id.dialog_desc_txt))
                            .setText(desc);
                }
            }
            else
            {
                ((TextView) layout.findViewById(R.id.dialog_desc_txt))
                        .setVisibility(View.GONE);
            }

            // set the left button
            if (!TextUtils.isEmpty(leftBtnText))
            {
                ((Button) layout.findViewById(R.id.dialog_left_btn)).setText(leftBtnText);
                if (leftBtnClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.dialog_left_btn)).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // No dismiss here or in the other buttons of this dialog, so it stays
                            // open unless the listener closes it.
                            leftBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no left button, set gone
                layout.findViewById(R.id.dialog_left_btn).setVisibility(
                        View.GONE);
            }
            // set the right button
            if (!TextUtils.isEmpty(rightBtnText))
            {
                ((Button) layout.findViewById(R.id.dialog_right_btn)).setText(rightBtnText);
                if (rightBtnClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.dialog_right_btn)).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no right button, set gone
                layout.findViewById(R.id.dialog_right_btn).setVisibility(
                        View.GONE);
            }

            // set the center button
            if (!TextUtils.isEmpty(centerBtnText))
            {
                ((Button) layout.findViewById(R.id.dialog_center_btn)).setText(centerBtnText);
                if (centerBtnClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.dialog_center_btn)).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            centerBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no center button, set gone
                layout.findViewById(R.id.dialog_center_btn).setVisibility(
                        View.GONE);
            }
            // 提示框
            if (!TextUtils.isEmpty(HintText))
            {

                ((CheckBox) layout.findViewById(R.id.ck_hint)).setText(HintText);
                // Sends the same 11/12 codes as create.
                if (dialogHintListener != null)
                {
                    ((CheckBox) layout.findViewById(R.id.ck_hint))
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                            {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                {

                                    dialogHintListener.onClick(dialog, isChecked?11:12);

                                }
                            });
                }
            }
            else
            {
                ((CheckBox) layout.findViewById(R.id.ck_hint))
                        .setVisibility(View.GONE);
            }

            TextView tvDetail= (TextView)layout.findViewById(R.id.tv_detail);
            // The detail text is written and the view made visible only when detailText passes
            // StringUtil.isNotNullString; otherwise tv_detail is GONE.
            if(StringUtil.isNotNullString(detailText))
            tvDetail.setText(detailText);
            tvDetail.setVisibility(StringUtil.isNotNullString(detailText)?View.VISIBLE:View.GONE);
            TextView tvor= (TextView)layout.findViewById(R.id.tv_or);
            TextView tvchennelname= (TextView)layout.findViewById(R.id.tv_chennelname);
            ImageView ivright= (ImageView)layout.findViewById(R.id.iv_right);
            // The channel drives the store row: it sets the channel name and the icon from
            // AppMarketUtils. For Google Play it also hides the second store button and the tv_or
            // separator, leaving one store button.
            if(null!=channel) {
                tvchennelname.setText(channel.getChannelName());
                ivright.setBackgroundResource(AppMarketUtils.getAppMarketImageId(channel));
                if(AppMarketUtils.isGoogleplay(channel)){
                    layout.findViewById(R.id.dialog_upgrade_right_btn).setVisibility(View.GONE);
                    tvor.setVisibility(View.GONE);
                }
            }


            // The store buttons forward to the same listeners as dialog_left_btn and
            // dialog_right_btn. The matching listener must have been set through setLeftBtn or
            // setRightBtn before a store button is tapped.
            layout.findViewById(R.id.dialog_upgrade_left_btn).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    leftBtnClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });

            layout.findViewById(R.id.dialog_upgrade_right_btn).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    rightBtnClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Builds the dialog from dialog_meshota, with a description, left and right buttons, a
         * firmware list and a styled time estimate. It does not use the center button, the hint,
         * the title or the channel.
         */
        public DialogNotify createMeshOtaDialog()
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final DialogNotify dialog = new DialogNotify(context,
                    R.style.app_customDialog);
            View layout = inflater.inflate(R.layout.dialog_meshota, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

             // Views are looked up once here and reused below.
             ListView listview = (ListView) layout.findViewById(R.id.listview);

            TextView tv_decs = ((TextView) layout.findViewById(R.id.dialog_desc_txt));

            TextView mtvdetail = ((TextView) layout.findViewById(R.id.tv_detail));

            Button buttonleft = ((Button) layout.findViewById(R.id.dialog_left_btn));

            Button buttonright = ((Button) layout.findViewById(R.id.dialog_right_btn));

            // set the desc

            if (!TextUtils.isEmpty(desc))
            {

                StringFormatUtil enStr = null;
                if (!TextUtils.isEmpty(keyWord))
                {
                    enStr = new StringFormatUtil(context, desc, keyWord,
                            R.color.text_blue).fillColor();
                }

                if (enStr != null)
                {
                    tv_decs
                            .setText(enStr.getResult());
                }
                else
                {

                    tv_decs
                            .setText(desc);
                }
            }
            else
            {

                tv_decs
                        .setVisibility(View.GONE);
            }

            // set the left button
            if (!TextUtils.isEmpty(leftBtnText))
            {

                buttonleft.setText(leftBtnText);
                if (leftBtnClickListener != null)
                {

                    buttonleft.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            leftBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no left button, set gone

                buttonleft.setVisibility(
                        View.GONE);
            }
            // set the right button
            if (!TextUtils.isEmpty(rightBtnText))
            {

                buttonright.setText(rightBtnText);
                if (rightBtnClickListener != null)
                {

                    buttonright.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            rightBtnClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            else
            {
                // if no right button, set gone

                buttonright.setVisibility(
                        View.GONE);
            }

            // setProductData must have supplied a non-null list before this call, because both the
            // adapter and size() below read firmWares.
            MeshUpgradeListAdapter adapter = new MeshUpgradeListAdapter(context, firmWares);
            listview.setAdapter(adapter);

            // The estimate uses a fixed 45 minutes per device; for example, with 3 devices the
            // format receives 45 and 135.
            int deviceNum = firmWares.size();
            int minutes =45;
            String decs = String.format(context.getString(R.string.tip_otaupdate_time),
                    minutes,
                    deviceNum * minutes);
            // Splits the formatted text just after the first "45". The +2 is the digit count of
            // 45, so changing minutes to a value with a different number of digits moves the
            // split. strone ends with the per-device minutes and strtwo holds the rest, including
            // the total.
            int start = decs.indexOf(String.valueOf(minutes));
            String strone = decs.substring(0, start + 2);
            int len=minutes;
            String strtwo = decs.substring(start + 2, decs.length());
            // Each half is styled with its own keyword: 45 in strone and the total, for example
            // 135, in strtwo.
            StringFormatUtil valueStrone = new StringFormatUtil(context, strone, String.valueOf(len), R.color.text_blue).fillColor();

            StringFormatUtil valueStrtwo = new StringFormatUtil(context, strtwo, String.valueOf(deviceNum * len), R.color.text_blue).fillColor();


            // getResult yields a SpannableStringBuilder, so append joins the two styled halves,
            // spans included, back into one sentence.
            SpannableStringBuilder valueStr = valueStrone.getResult().append(valueStrtwo.getResult());
            mtvdetail.setText(valueStr);

            dialog.setContentView(layout);
            return dialog;
        }


    }
}
