/*
 * Screen that shows the readings of the current sensor device, with rows chosen by the device's
 * SDK type. initView binds the rows and value texts. initData fixes the sensor field from the
 * current device before the parent's setup runs. Each state sync from the parent passes the device
 * to refreshData. That method fills light, humidity and temperature and then shows only the rows
 * that fit the type. The CO2, VOC and PM2.5 helpers turn the sensor's state codes into a coloured
 * label. They read the sensor field, not the synced device.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowaveSupportMotion;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.PublicManager;

public class SensorSettingActivity extends ElectricRelayActivity {
    private TextView mtvlux;
    private TextView mtvhum;
    private TextView mtvtemp;
    private TextView mtvpm25;
    private TextView mtvmotion;
    private TextView mtvco2;
    private TextView mtvvoc;
    private TextView mtvopenstate;
    private LinearLayout mlllux;
    private LinearLayout mllhum;
    private LinearLayout mlltemp;
    private LinearLayout mllpm25;
    private LinearLayout mllmotion;
    private LinearLayout mllco2;
    private LinearLayout mllvoc;
    private LinearLayout mllopenstate;
    /**
     * Set once in initData and read by the CO2, VOC and PM2.5 helpers; the cast there throws if
     * the current device is not a SensorMotionDaylight.
     */
    private SensorMotionDaylight sensor;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sensor_setting);
        mtvlux = ((TextView) findViewById(R.id.tv_lux));
        mtvhum = ((TextView) findViewById(R.id.tv_hum));
        mtvtemp = ((TextView) findViewById(R.id.tv_temp));
        mtvpm25 = ((TextView) findViewById(R.id.tv_pm25));
        mtvmotion = ((TextView) findViewById(R.id.tv_motion));
        mtvco2 = ((TextView) findViewById(R.id.tv_co2));
        mtvvoc = ((TextView) findViewById(R.id.tv_voc));
        mtvopenstate = ((TextView) findViewById(R.id.tv_openstate));
        mlllux = ((LinearLayout) findViewById(R.id.ll_lux));
        mllhum = ((LinearLayout) findViewById(R.id.ll_hum));
        mlltemp = ((LinearLayout) findViewById(R.id.ll_temp));
        mllpm25 = ((LinearLayout) findViewById(R.id.ll_pm25));
        mllmotion = ((LinearLayout) findViewById(R.id.ll_motion));
        mllco2 = ((LinearLayout) findViewById(R.id.ll_co2));
        mllvoc = ((LinearLayout) findViewById(R.id.ll_voc));
        mllopenstate = ((LinearLayout) findViewById(R.id.ll_openstate));
        // swipeRefreshLayout is inherited, so the parent's refresh handling uses the layout found
        // here.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }

    @Override
    public void initData() {
        // Kept before super.initData() so the field holds a device before the parent's setup
        // continues.
        sensor = (SensorMotionDaylight) new PublicManager().GET_CURRENT_DEVICE();
        super.initData();
    }

    private void refreshData(SensorMotionDaylight sensor) {
        // Light, humidity and temperature are filled for every sensor type, even when a branch
        // below then hides their rows.
        mtvlux.setText(String.format(getString(R.string.bright), String.valueOf(sensor.getDaylight())));
        mtvhum.setText(String.format(getString(R.string.label_pre), String.valueOf(sensor.getHumidity())));
        mtvtemp.setText(String.format(getString(R.string.tem), String.valueOf(sensor.getTemp())));
        // The type checks run in order, and only the first match applies. Rows are only ever shown
        // or hidden here, never reset, so the result depends on which branch the device takes.
        if (sensor instanceof SensorDaylightCO2) {
            mllco2.setVisibility(View.VISIBLE);
            mllvoc.setVisibility(View.VISIBLE);
            getCo2State();
            getVocState();
        } else if (sensor instanceof SensorDaylightPM25) {
            mllpm25.setVisibility(View.VISIBLE);
            getPm25State();
        } else if (sensor instanceof SensorMagnetic) {
            mlllux.setVisibility(View.GONE);
            mllhum.setVisibility(View.GONE);
            mlltemp.setVisibility(View.GONE);
            mllopenstate.setVisibility(View.VISIBLE);
            // For a magnetic sensor the presence flag means the gate state: true shows the
            // gate-open text and false the gate-closed text.
            mtvopenstate.setText(sensor.isPeopleIn() ? R.string.gate_open : R.string.gate_close);
        } else if (sensor instanceof SensorMotionDaylightMicrowaveSupportMotion || sensor instanceof SensorSomato) {
            mlllux.setVisibility(View.GONE);
            mllhum.setVisibility(View.GONE);
            mlltemp.setVisibility(View.GONE);
            mllmotion.setVisibility(View.VISIBLE);
            mtvmotion.setText(sensor.isPeopleIn() ? R.string.motion : R.string.label_sensor_no_motion);
        } else {
            mllmotion.setVisibility(View.VISIBLE);
            mtvmotion.setText(sensor.isPeopleIn() ? R.string.motion : R.string.label_sensor_no_motion);
        }
    }

    /**
     * Maps CO2 state codes 0 to 3 to a label and colour. Code 2, for example, gives the "lightly"
     * label in sensor_state_lightly colour. Any other code leaves the label empty and the text
     * black.
     */
    private void getCo2State() {
        String content = "";
        int color = Color.BLACK;
        int state = ((SensorDaylightCO2) sensor).getCO2State();
        switch (state) {
            case 0:
                content = getString(R.string.label_co2_excellent);
                color = getResources().getColor(R.color.sensor_state_excellent);
                break;
            case 1:
                content = getString(R.string.label_co2_good);
                color = getResources().getColor(R.color.sensor_state_good);
                break;
            case 2:
                content = getString(R.string.label_co2_lightly);
                color = getResources().getColor(R.color.sensor_state_lightly);
                break;
            case 3:
                content = getString(R.string.label_co2_moderately);
                color = getResources().getColor(R.color.sensor_state_moderately);
                break;
        }
        mtvco2.setTextColor(color);
        // The text is the formatted CO2 reading, two spaces, then the state label, or the reading
        // alone when the code was unknown.
        mtvco2.setText(String.format(getString(R.string.label_co2_value), String.valueOf(((SensorDaylightCO2) sensor).getCo2())) + "  " + content);
    }

    private void getVocState() {
        String content = "";
        int color = Color.BLACK;
        // The getVoc value is used directly as the state code, with the same 0 to 3 scale as CO2.
        int state = ((SensorDaylightCO2) sensor).getVoc();
        switch (state) {
            case 0:
                content = getString(R.string.label_voc_excellent);
                color = getResources().getColor(R.color.sensor_state_excellent);
                break;
            case 1:
                content = getString(R.string.label_voc_good);
                color = getResources().getColor(R.color.sensor_state_good);
                break;
            case 2:
                content = getString(R.string.label_voc_lightly);
                color = getResources().getColor(R.color.sensor_state_lightly);
                break;
            case 3:
                content = getString(R.string.label_voc_moderately);
                color = getResources().getColor(R.color.sensor_state_moderately);
                break;
        }
        mtvvoc.setTextColor(color);
        // Unlike CO2 and PM2.5, only the label is shown, with no numeric reading.
        mtvvoc.setText(content);
    }

    /**
     * PM2.5 uses six state codes, 0 to 5, from excellent to severely. Code 5, for example, gives
     * the severely label and colour. Codes outside 0 to 5 leave the label empty and the text
     * black.
     */
    private void getPm25State() {
        String content = "";
        int color = Color.BLACK;
        int state = ((SensorDaylightPM25) sensor).getPM25State();
        switch (state) {
            case 0:
                content = getString(R.string.label_pm25_excellent);
                color = getResources().getColor(R.color.sensor_state_excellent);
                break;
            case 1:
                content = getString(R.string.label_pm25_good);
                color = getResources().getColor(R.color.sensor_state_good);
                break;
            case 2:
                content = getString(R.string.label_pm25_lightly);
                color = getResources().getColor(R.color.sensor_state_lightly);
                break;
            case 3:
                content = getString(R.string.label_pm25_moderately);
                color = getResources().getColor(R.color.sensor_state_moderately);
                break;
            case 4:
                content = getString(R.string.label_pm25_heavily);
                color = getResources().getColor(R.color.sensor_state_heavily);
                break;
            case 5:
                content = getString(R.string.label_pm25_severely);
                color = getResources().getColor(R.color.sensor_state_severely);
                break;
        }
        mtvpm25.setTextColor(color);
        mtvpm25.setText(String.format(getString(R.string.label_pm25_value), String.valueOf(((SensorDaylightPM25) sensor).getPm25())) + "  " + content);
    }

    @Override
    protected void sysnDeviceState(BaseControlDevice device) {
        // The cast assumes every synced device on this screen is a SensorMotionDaylight.
        refreshData((SensorMotionDaylight) device);
    }
}
