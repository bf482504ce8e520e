/*
 * Shows a fixed requirement title and text for illuminance calibration, and the next button opens
 * SetThresholdActivity. initData writes to the text views that initView binds, so initView has to
 * run first.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;

public class CalibrationIlluminanceActivity extends BaseEuActivity {

    @BindView(R.id.requirement_title_txt)
    TextView mRequirementTitleTxt;

    @BindView(R.id.requirement_content_txt)
    TextView mRequirementContentTxt;


    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.Calibration_Illuminance));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        super.initView();
        // The layout has to be set before ButterKnife.bind, because binding looks up the two
        // requirement text views and the next button inside it.
        setContentView(R.layout.activity_calibration_illuminance);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mRequirementTitleTxt.setTextSize(22);
        mRequirementTitleTxt.setText(R.string.label_requirement);
        mRequirementContentTxt.setText(R.string.label_requirement_content);
    }

    @OnClick(R.id.next_btn)
    public void OnNextBtnClick(){
        forward(SetThresholdActivity.class);
    }

}
