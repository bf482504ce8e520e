/*
 * Offers a delay for the rule: three preset durations, 5, 10 or 20 minutes, or a custom time.
 * initView fills each row's label with styled text after binding the views. A preset stores its
 * minutes with UPDATE_IFTTT_PARM and opens NamedButtonActivity. The custom row opens
 * CustomTimeActivity without storing anything.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.util.StringFormatUtil;
import com.ixvizo.sdk.manger.PublicManager;

public class ChooseTimeActivity extends BaseEuActivity {

    @Bind(R.id.tv_choose_time1)
    TextView tvChooseTime1;
    @Bind(R.id.tv_choose_time2)
    TextView tvChooseTime2;
    @Bind(R.id.tv_choose_time3)
    TextView tvChooseTime3;
    @Bind(R.id.tv_choose_time4)
    TextView tvChooseTime4;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_time);

        // Binding must follow setContentView, because the text views set below are looked up in
        // that layout.
        ButterKnife.bind(this);
        // Each label joins a sentence with its duration text, and fillColor applies
        // R.color.text_blue to the result.
        SpannableStringBuilder ssb1 = new StringFormatUtil(this, getString(
                R.string.choose_time_txt1), getString(R.string.five_minutes), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder ssb2 = new StringFormatUtil(this, getString(
                R.string.choose_time_txt2), getString(R.string.ten_minutes), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder ssb3 = new StringFormatUtil(this, getString(
                R.string.choose_time_txt3), getString(R.string.twenty_minutes), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder ssb4 = new StringFormatUtil(this, getString(
                R.string.choose_time_txt4), getString(R.string.specified_time), R.color.text_blue).fillColor().getResult();
        tvChooseTime1.setText(ssb1);
        tvChooseTime2.setText(ssb2);
        tvChooseTime3.setText(ssb3);
        tvChooseTime4.setText(ssb4);
    }

    @Override
    public void initTitleBar() {
        setTitle(this.getString(R.string.choose_time));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.rl_choose_time1, R.id.rl_choose_time2, R.id.rl_choose_time3})
    public void onChooseTimeClicked(View view) {

        // Starts at 0, so an unmatched id would store a delay of 0 minutes.
        int miniuts = 0;

        switch (view.getId()) {

            case R.id.rl_choose_time1:
                miniuts = 5;
                break;
            case R.id.rl_choose_time2:
                miniuts = 10;
                break;

            case R.id.rl_choose_time3:
                miniuts = 20;
                break;


        }
        // The chosen minutes are stored before leaving. For example, rl_choose_time2 stores 10.
        PublicManager manager=new PublicManager();
        manager.UPDATE_IFTTT_PARM(miniuts);

        // Unlike ChooseSensorsActivity, this forward passes no edit-mode bundle.
        forward(NamedButtonActivity.class);

    }

    @OnClick(R.id.rl_choose_time4)
    public void onCustomTimeClicked() {
        forward(CustomTimeActivity.class);
    }

}
