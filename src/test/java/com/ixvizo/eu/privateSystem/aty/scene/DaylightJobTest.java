/*
 * Walks the daylight-rule screens in order: luminaires, daylight sensor, calibration, threshold,
 * and the named rule. The area holds one light and one motion/daylight sensor, so each choice
 * screen has a single row to confirm. A background thread plays the sensor: it waits for the SDK
 * to clear the chosen sensor's reading and then writes a new one. The test checks that this fresh
 * value, not the earlier one, becomes the rule's threshold. With no bridge linked, saving ends in
 * the 903 failure dialog.
 */
package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.CalibrationIlluminanceActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.ChooseDaylightActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.ChooseLuminairesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.DayLightScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.SavaRuleActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.SetThresholdActivity;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.PublicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daylight rule: luminaires → daylight sensor → calibration → threshold from a fresh sensor
 * reading → named rule sent (no bridge in reach: the failure dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class DaylightJobTest extends ScenesTestSupport {

    @Test
    public void daylightRuleTakesTheFreshSensorReadingAsThreshold() throws Exception {
        ProjectActivity project = openNewProject("daylight@example.com", "Warehouse");
        AreaActivity area = openNewArea(project, "Aisle");
        addLightToCurrentRoom("C0FFEE0000C1");
        addToCurrentRoom(new SensorMotionDaylight(), "C0FFEE0000C2", 258);

        // The menu first uploads the new area and builds its virtual panels, and both are awaited
        // before the daylight row is read.
        click(area, R.id.area_scene_btn);
        ScenesActivity menu = next(area, ScenesActivity.class);
        waitForUpload();
        waitForVirtualPanels();
        assertTrue(menu.findViewById(R.id.scene_daylight_txt).isEnabled());
        click(menu, R.id.rl_daylight);

        DayLightScenesActivity rules = next(menu, DayLightScenesActivity.class);
        RecyclerView list = rules.findViewById(R.id.recyclerview);
        // The first rule row opens a dialog, and its left button leads on to choosing luminaires.
        click(row(list, 0).itemView.findViewById(R.id.item_item_top_rl));
        clickDialog(R.id.dialog_left_btn);

        ChooseLuminairesActivity luminaires = next(rules, ChooseLuminairesActivity.class);
        RecyclerView lights = luminaires.findViewById(R.id.recyclerview);
        CheckBox light = row(lights, 0).itemView.findViewById(R.id.item_checkbox);
        // The row is clicked only when unchecked, because clicking a checked row would untick it
        // and leave no luminaire chosen.
        if (!light.isChecked()) {
            click(row(lights, 0).itemView);
        }
        click(luminaires, R.id.next_btn);

        ChooseDaylightActivity sensors = next(luminaires, ChooseDaylightActivity.class);
        RecyclerView sensorRows = sensors.findViewById(R.id.choose_daylight_recycleview);
        // The area's only sensor is expected to start ticked, so the test goes straight on.
        assertTrue(((CheckBox) row(sensorRows, 0).itemView.findViewById(R.id.cb_choose_sensors_item)).isChecked());
        click(sensors, R.id.btn_next);

        CalibrationIlluminanceActivity calibration = next(sensors, CalibrationIlluminanceActivity.class);
        click(calibration, R.id.next_btn);
        SetThresholdActivity threshold = next(calibration, SetThresholdActivity.class);
        TextView value = threshold.findViewById(R.id.sensor_value_txt);
        assertTrue(String.valueOf(value.getText()).startsWith("Current illuminance"));

        // The SDK clears the chosen sensor's last reading and asks it to report; the report is
        // stored on that device, as BLEReceiver does.
        SensorMotionDaylight chosen = DaylightUtil.getChooseSensor();
        // The reading starts at 120, which is non-zero, so the thread keeps polling until the SDK
        // resets it to 0. It then writes 350, as a report would. If no reset ever happens, the
        // thread polls until the interrupt below.
        chosen.setDaylight((short) 120);
        Thread sensorReport = new Thread(() -> {
            while (chosen.getDaylight() != 0) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
            chosen.setDaylight((short) 350);
        });
        sensorReport.start();
        // The sensor thread starts before Next is tapped so that it is already watching when the
        // SDK clears the reading.
        click(threshold, R.id.next_btn);
        // A longer limit is given here because the save screen opens only after the sensor reading
        // arrives.
        SavaRuleActivity save = nextOf(threshold, SavaRuleActivity.class, 40);
        // If the thread is still sleeping, the interrupt makes sleep throw and the lambda returns,
        // so no thread outlives the test.
        sensorReport.interrupt();
        // The threshold must be 350; a value of 120 would mean the stale reading was used.
        assertEquals(350, new PublicManager().GET_TRIGGER_ACTION_IFTTT().getThresHold());

        type(save, R.id.create_or_modify_name_edt, "Keep 350 lux");
        click(save, R.id.create_or_modify_complete_edt);
        // No bridge is in reach, so sending the rule ends in the failure dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt) != null
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt)).getText()).contains("903"));
    }
}
