/*
 * Bottom-sheet style view that asks the user to confirm a found device, filled from an
 * ApModalBean. updateContent picks the single or the multiple layout by bean.count, can colour
 * part of the title in the multiple case, loads the icon with Glide into that layout's image and
 * stores the callback. A confirm tap reports true, a tap on the backdrop reports false, and taps
 * on the content panel are absorbed with no report.
 */
package com.ixvizo.hud;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvizo.hud.bean.ApModalBean;

public class OPFindAPDeviceModalView extends FrameLayout implements View.OnClickListener {
    private FrameLayout flRoot;
    private TextView mTvTitle;
    private TextView mBtConfirm;
    private ImageView mIv;
    private TextView mIvName;
    private ImageView mIv2;
    private TextView mIvName2;
    private Callback mCallback;

    private FrameLayout singleContainer;
    private FrameLayout multipleContainer;

    public OPFindAPDeviceModalView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // flRoot is this view itself and the cast always holds.
        flRoot = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_native_ap_modal, this);
        LinearLayout llContent = flRoot.findViewById(R.id.ll_content);
        mTvTitle = flRoot.findViewById(R.id.tv_modal_title);
        mBtConfirm = flRoot.findViewById(R.id.bt_confirm);
        mIv = flRoot.findViewById(R.id.iv_img);
        mIvName = flRoot.findViewById(R.id.iv_name);

        singleContainer = flRoot.findViewById(R.id.single_view);
        multipleContainer = flRoot.findViewById(R.id.multiple_view);

        mIv2 = flRoot.findViewById(R.id.iv_img2);
        mIvName2 = flRoot.findViewById(R.id.iv_name2);

        flRoot.setOnClickListener(this);
        // The content panel gets a listener so taps inside it are consumed instead of reaching
        // flRoot; onClick matches neither id for it, so nothing is reported.
        llContent.setOnClickListener(this);

        mBtConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the confirm button and root must have different ids.
        if (v.getId() == mBtConfirm.getId()) {
            if (mCallback != null) {
                mCallback.callback(true);
            }
        } else if (v.getId() == flRoot.getId()) {
            if (mCallback != null) {
                mCallback.callback(false);
            }
        }
    }

    public void updateContent(ApModalBean bean, Callback callback) {
        mCallback = callback;
        // Example: count 2 shows the multiple layout, while count 1 or 0 shows the single one.
        if (bean.count > 1){
            multipleContainer.setVisibility(View.VISIBLE);
            singleContainer.setVisibility(View.GONE);

            // The colour span is used only when endRange is positive and a colour string is given;
            // startRange and endRange must lie within the title, otherwise setSpan throws.
            // Example: title "Found 3 devices" with range 6 to 7 colours just "3".
            if (bean.endRange > 0 && !TextUtils.isEmpty(bean.rangeColor)) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(bean.title);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(bean.rangeColor)), bean.startRange, bean.endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTitle.setText(spannableString);
            } else {
                mTvTitle.setText(bean.title);
            }
            // Each layout has its own image and caption views, so only the visible pair is filled.
            mIvName2.setText(bean.iconDesc);
            Glide
                    .with(this)
                    .load(bean.iconUrl)
                    .centerCrop()
                    .into(mIv2);

        } else {
            multipleContainer.setVisibility(View.GONE);
            singleContainer.setVisibility(View.VISIBLE);
            mTvTitle.setText(bean.title);
            mIvName.setText(bean.iconDesc);
            Glide
                    .with(this)
                    .load(bean.iconUrl)
                    .centerCrop()
                    .into(mIv);
        }

        // The confirm label is set for both layouts.
        mBtConfirm.setText(bean.confirmTitle);
    }


    /**
     * Receives true for confirm and false for a backdrop tap.
     */
    public interface Callback {
        void callback(boolean v);
    }
}
