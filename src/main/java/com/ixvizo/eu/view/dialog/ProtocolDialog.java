/*
 * Shows a non-cancelable consent dialog whose tip text contains two tappable links. createDialog
 * builds it with the CustomProgressDialog theme and centres it, and callers attach an
 * OnclickListener through the fluent onClickListener method. onCreate inflates the layout, builds
 * the linked text and wires up the confirm and cancel views. Tapping a link opens
 * ProtocolActivity, passing a title and an address as extras.
 */
package com.ixvizo.eu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.ProtocolActivity;

public class ProtocolDialog extends Dialog {
    private OnclickListener clickListener;
    private TextView mTvTip;

    /**
     * Can be called before show(), because the clicks read the field only when they happen; with a
     * null listener, both buttons skip the callback.
     */
    public ProtocolDialog onClickListener(OnclickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ProtocolDialog(Context context) {
        super(context);
    }

    public ProtocolDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        Button mBtConfirm = (Button) findViewById(R.id.bt_get);
        mTvTip = (TextView) findViewById(R.id.tv_protocol_tip);
        // Must come after the findViewById for mTvTip, because setProtocol does nothing while
        // mTvTip is null.
        setProtocol();
        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses before it calls onConfirm, but cancel below does not dismiss,
                // so the dialog stays open unless its listener closes it.
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * Joins protocol_part_one, the privacy link, the "and" string, the user protocol link and
     * protocol_part_two into one spannable text.
     */
    private void setProtocol() {
        if (mTvTip!=null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getString(R.string.protocol_part_one));
            SpannableString privacy = new SpannableString(getContext().getString(R.string.privacy));
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    forwardProtocol(getContext().getString(R.string.privacy_one), "https://vendor-resources.example/privacy");
                }
            };

            // The click span skips the first and last character, while the colour covers the whole
            // string: for a six-character string, taps count on indices 1 to 4 and all six
            // characters are coloured.
            privacy.setSpan(clickableSpan1, 1, privacy.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacy.setSpan(new ForegroundColorSpan(Color.parseColor("#1fa1f5")), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(privacy);
            spannableStringBuilder.append(getContext().getString(R.string.and));

            SpannableString userPro = new SpannableString(getContext().getString(R.string.user_protocol));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    forwardProtocol(getContext().getString(R.string.protocol), "https://vendor-downloads.example/smarthome/clause");
                }
            };
            userPro.setSpan(clickableSpan, 1, userPro.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userPro.setSpan(new ForegroundColorSpan(Color.parseColor("#1fa1f5")), 0, userPro.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(userPro);
            spannableStringBuilder.append(getContext().getString(R.string.protocol_part_two));

            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans,
            // so the links would not respond.
            mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
            mTvTip.setText(spannableStringBuilder);
            // Uses a colour with an alpha of zero, so tapping a link draws no highlight behind it.
            mTvTip.setHighlightColor(Color.parseColor("#00000000"));
        }
    }
    /**
     * Opens ProtocolActivity with the extras "title" and "url"; the receiving activity has to read
     * these exact keys.
     */
    private void forwardProtocol(String title,String url) {
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }

    public static ProtocolDialog createDialog(Context context) {
        ProtocolDialog protocolDialog = new ProtocolDialog(context, R.style.CustomProgressDialog);
        Window window = protocolDialog.getWindow();
        // Sets the gravity on the window attributes before the dialog is shown, which keeps it
        // centred.
        window.getAttributes().gravity = Gravity.CENTER;
        protocolDialog.setCanceledOnTouchOutside(false);
        protocolDialog.setCancelable(false);
        return protocolDialog;
    }

    public interface OnclickListener {
        void onCancel();

        void onConfirm();
    }


}
