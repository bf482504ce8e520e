/*
 * Shows the sensor-function choices and starts rule setup from them. initView fills four text
 * views with two formatted strings, so each string is shown twice. Each row click stores rule
 * template id 17 and a do-id in PublicManager, then opens the next screen. Row 1 stores do-id 1
 * and opens NamedButtonActivity, while rows 2 and 3 store 2 or 3 and open ChooseTimeActivity.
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

public class SensorsFuctionActivity extends BaseEuActivity {

    @Bind(R.id.tv_sensors_function1)
    TextView tvSensorsFuction1;
    @Bind(R.id.tv_sensors_function2)
    TextView tvSensorsFuction2;
    @Bind(R.id.tv_sensors_function3)
    TextView tvSensorsFuction3;
    @Bind(R.id.tv_sensors_function4)
    TextView tvSensorsFuction4;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sensors_fuction);
        // Binding must follow setContentView because the views it looks up exist only after the
        // layout is inflated, and the setText calls below depend on the bound fields.
        ButterKnife.bind(this);
        // StringFormatUtil is given the sentence, the turn_on or turn_off string and text_blue.
        // The two results are reused, so rows 1 and 3 show identical text, as do rows 2 and 4.
        SpannableStringBuilder stringBuilder = new StringFormatUtil(SensorsFuctionActivity.this, getString(R.string.sensor_function_txt1),getString(R.string.turn_on), R.color.text_blue).fillColor().getResult();
        SpannableStringBuilder stringBuilder2 = new StringFormatUtil(SensorsFuctionActivity.this, getString(R.string.sensor_function_txt2),getString(R.string.turn_off), R.color.text_blue).fillColor().getResult();
        tvSensorsFuction1.setText(stringBuilder);
        tvSensorsFuction2.setText(stringBuilder2);
        tvSensorsFuction3.setText(stringBuilder);
        tvSensorsFuction4.setText(stringBuilder2);
    }

    @Override
    public void initTitleBar() {
        setTitle( getString(R.string.sensor_function));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick(R.id.rl_sensors_function1)
    public void onFunction1Clicked() {
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(1);
        forward(NamedButtonActivity.class);
    }

    @OnClick({R.id.rl_sensors_function2, R.id.rl_sensors_function3})
    public void onFunction2Clicked(View v) {
        // doId stays 0 only for a view id other than the two rows listed in @OnClick.
        int doId = 0;
        switch (v.getId()) {
            case R.id.rl_sensors_function2:
                doId = 2;
                break;
            case R.id.rl_sensors_function3:
                doId = 3;
                break;
            default:
                break;
        }
        // The template id is the same as row 1's and only the do-id differs, so a click on
        // rl_sensors_function3 stores 3.
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        new PublicManager().UPDATE_IFTTT_DOID(doId);
        forward(ChooseTimeActivity.class);
    }
}
