/*
 * Screen listing four sensor functions, each text built with a highlighted word in text_blue. Rows
 * 1 and 3 show the turn_on sentence, and rows 2 and 4 show the turn_off sentence. A click on a row
 * stores an IFTTT rule template id and an action id through PublicManager, then opens the next
 * screen.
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

/**
 * 传感器功能
 */

public class SensorsFuctionActivity extends BaseEuActivity {
    @BindView(R.id.tv_sensors_function1)
    TextView tvSensorsFuction1;
    @BindView(R.id.tv_sensors_function2)
    TextView tvSensorsFuction2;
    @BindView(R.id.tv_sensors_function3)
    TextView tvSensorsFuction3;
    @BindView(R.id.tv_sensors_function4)
    TextView tvSensorsFuction4;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sensors_fuction);
        ButterKnife.bind(this);

        // StringFormatUtil gets the full sentence, the word and the color, and getResult returns a
        // SpannableStringBuilder. Each builder is then set on two of the TextViews.
        SpannableStringBuilder builder1 = new StringFormatUtil(this, getString(R.string.sensor_function_txt1), getString(R.string.turn_on), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder builder2 = new StringFormatUtil(this, getString(R.string.sensor_function_txt2), getString(R.string.turn_off), R.color.text_blue).fillColor().getResult();

        tvSensorsFuction1.setText(builder1);
        tvSensorsFuction2.setText(builder2);
        tvSensorsFuction3.setText(builder1);
        tvSensorsFuction4.setText(builder2);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.sensor_function));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Row 1 stores template 17 and action id 1, then opens NamedButtonActivity.
     */
    @OnClick(R.id.rl_sensors_function1)
    public void onFunction1Clicked() {
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(1);
        forward(NamedButtonActivity.class);
    }

    /**
     * Rows 2 and 3 share this handler and differ only in the action id, 2 or 3, before
     * ChooseTimeActivity opens. The default case keeps 0, but only the two ids in the annotation
     * call this method.
     */
    @OnClick({R.id.rl_sensors_function2, R.id.rl_sensors_function3})
    public void onFunction2Clicked(View view) {
        int doId=0;
        switch (view.getId()){
            case R.id.rl_sensors_function2:
                doId=2;
                break;
            case R.id.rl_sensors_function3:
                doId=3;
                break;
            default:
                break;
        }
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(doId);
        forward(ChooseTimeActivity.class);
    }
}
