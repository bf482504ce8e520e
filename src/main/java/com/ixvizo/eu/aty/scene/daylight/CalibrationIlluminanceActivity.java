/*
 * Shows a fixed instruction screen before illuminance calibration. initView inflates the layout
 * and binds its views, initData fills the bound title and body text, and the next button moves on
 * to SetThresholdActivity.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;

public class CalibrationIlluminanceActivity   extends BaseEuActivity {

    @Bind(R.id.requirement_title_txt)          TextView mRequirementTitleTxt;
    @Bind(R.id.requirement_content_txt)        TextView mRequirementContentTxt;

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.Calibration_Illuminance));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_calibration_illuminance);
        // initData writes to the bound fields, so it has to run after this binding or they are
        // still null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The one-argument setTextSize takes scaled pixels (sp), so this is 22sp.
        mRequirementTitleTxt.setTextSize(22);
        mRequirementTitleTxt.setText(R.string.label_requirement);
        mRequirementContentTxt.setText(R.string.label_requirement_content);
    }

    @OnClick(R.id.next_btn)
    public void OnNextBtnClick() {
        forward(SetThresholdActivity.class);
    }
}
