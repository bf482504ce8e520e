/*
 * Shows a dialog that cannot be cancelled. Its text joins two localized links with surrounding
 * text. Tapping a link opens ProtocolActivity with a title and address. The two buttons report
 * confirm or cancel to OnclickListener. onCreate inflates the layout, builds the linked text and
 * wires the buttons, and the listener is read only when a button is tapped. Confirm dismisses the
 * dialog before calling back, while cancel leaves it showing for the listener to handle.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.ProtocolActivity;

public class ProtocolDialog extends Dialog {

    /**
     * Set in onCreate. setProtocol skips all of its work while this is null.
     */
    private TextView mTvTip;
    private OnclickListener clickListener;

    public ProtocolDialog onClickListener(OnclickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public ProtocolDialog(Context context) {
        super(context);
    }

    public ProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_protocol);

        Button btGet = findViewById(R.id.bt_get);
        mTvTip = findViewById(R.id.tv_protocol_tip);
        // Must run after mTvTip is looked up, or the text is never set.
        setProtocol();

        btGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, so the dialog is already closing when the listener runs.
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, this does not dismiss. The listener must do that if needed.
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    private void setProtocol() {
        if (mTvTip != null) {
            // The text is built in order: first part, first link, joining word, second link, last
            // part.
            SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(R.string.protocol_part_one));

            SpannableString spa1 = new SpannableString(getContext().getString(R.string.privacy));
            ClickableSpan clickS = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    forwardProtocol(getContext().getString(R.string.privacy_one), "https://appresource.example/eu/privacy");
                }
            };

            // The clickable range drops the first and last characters. For a 10-character label,
            // indexes 1 to 8 react to taps while the color covers all 10.
            spa1.setSpan(clickS, 1, spa1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spa1.setSpan(new ForegroundColorSpan(Color.parseColor("#1fa1f5")), 0, spa1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spa1);
            builder.append(getContext().getString(R.string.and));

            SpannableString spa2 = new SpannableString(getContext().getString(R.string.user_protocol));
            ClickableSpan clickS2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    forwardProtocol(getContext().getString(R.string.protocol), "https://iot-download.example/smarthome/clause");
                }
            };
            spa2.setSpan(clickS2, 1, spa2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spa2.setSpan(new ForegroundColorSpan(Color.parseColor("#1fa1f5")), 0, spa2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spa2);

            builder.append(getContext().getString(R.string.protocol_part_two));
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
            mTvTip.setText(builder);
            // The highlight color has zero alpha, so a tapped link shows no highlight background.
            mTvTip.setHighlightColor(Color.parseColor("#00000000"));
        }

    }

    /**
     * Starts the activity from the dialog's context, passing the title and url as intent extras
     * under those keys.
     */
    private void forwardProtocol(String title, String url) {
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }

    /**
     * Only centers the dialog and makes it non-cancelable. Its content is built later, in
     * onCreate.
     */
    public static ProtocolDialog createDialog(Context context) {
        ProtocolDialog customProgressDialog = new ProtocolDialog(context, R.style.CustomProgressDialog);

        WindowManager.LayoutParams params = customProgressDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
        return customProgressDialog;
    }

    public interface OnclickListener {

        void onConfirm();

        void onCancel();

    }

}
