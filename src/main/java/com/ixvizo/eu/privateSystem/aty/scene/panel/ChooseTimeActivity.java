/*
 * Offers four delay choices for the rule: three fixed durations stored at once through
 * PublicManager, and a fourth row that opens CustomTimeActivity. Each row's text is built by
 * StringFormatUtil from its full string, its time phrase and the text_blue colour.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.StringFormatUtil;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.sdk.manger.PublicManager;

public class ChooseTimeActivity extends BaseEuActivity {
    @BindView(R.id.tv_choose_time1)
    TextView tvChooseTime1;
    @BindView(R.id.tv_choose_time2)
    TextView tvChooseTime2;
    @BindView(R.id.tv_choose_time3)
    TextView tvChooseTime3;
    @BindView(R.id.tv_choose_time4)
    TextView tvChooseTime4;


    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_time);
        ButterKnife.bind(this);

        SpannableStringBuilder s1 = new StringFormatUtil(this, getString(R.string.choose_time_txt1), getString(R.string.five_minutes), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder s2 = new StringFormatUtil(this, getString(R.string.choose_time_txt2), getString(R.string.ten_minutes), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder s3 = new StringFormatUtil(this, getString(R.string.choose_time_txt3), getString(R.string.twenty_minutes), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder s4 = new StringFormatUtil(this, getString(R.string.choose_time_txt4), getString(R.string.specified_time), R.color.text_blue).fillColor().getResult();
        tvChooseTime1.setText(s1);
        tvChooseTime2.setText(s2);
        tvChooseTime3.setText(s3);
        tvChooseTime4.setText(s4);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.choose_time));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @OnClick({R.id.rl_choose_time1, R.id.rl_choose_time2, R.id.rl_choose_time3})
    public void onChooseTimeClicked(View view) {
        // @OnClick lists only these three rows, so minutes always ends up as 5, 10 or 20 and the
        // starting 0 is never stored.
        int minutes = 0;
        switch (view.getId()) {
            case R.id.rl_choose_time1:
                minutes = 5;
                break;
            case R.id.rl_choose_time2:
                minutes = 10;
                break;
            case R.id.rl_choose_time3:
                minutes = 20;
                break;
        }
        // The value is saved before NamedButtonActivity opens, and no edit flag is passed to it.
        new PublicManager().UPDATE_IFTTT_PARM(minutes);
        forward(NamedButtonActivity.class);
    }

    /**
     * The fourth row stores nothing here and leaves the duration to CustomTimeActivity.
     */
    @OnClick(R.id.rl_choose_time4)
    public void onCustomTimeClicked() {
        forward(CustomTimeActivity.class);
    }
}
