/*
 * Drives an area's scene screens and the app-scene flow built from them: the lights to act, the
 * trigger sensors, the nobody-detected behaviour and the name. Most tests reach the custom-scene
 * device list through newAppSceneDevices. They then read what the screens built from the SDK's
 * shared TriggerActionIfttt, got through PublicManager().GET_TRIGGER_ACTION_IFTTT(). Where a
 * bridge is linked, sentPacket waits for a written packet of a given message type, reply answers
 * it as the device would, and the link is dropped at the end. Without a bridge, sending ends in
 * the 903 connection-failed dialog. One test calls the SDK's rule transfer to a replacing light
 * directly, and one opens the nobody screen in edit mode on a prepared rule.
 */
package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.ScreensTestSupport;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.AllControlActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.ChooseSensorsActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.CustomSceneActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.NamedButtonActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.NobodyDetectedActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.SetButtonActivity;
import com.ixvizo.sdk.SdkTestSupport;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scenes of an area: the menu (AreaActivity → ScenesActivity), and an app scene made on the
 * custom-scene screens (lights → trigger sensors → when nobody is there), named, sent and run from
 * the scene grid that the app returns to.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesJobTest extends ScenesTestSupport {

    /**
     * The light's short ID, used again as the source of the reply that confirms the rule was
     * taken.
     */
    private static final short LIGHT = 0x31;

    /** From the area: scenes, app scenes, "+", set: the device list of a new app scene. */
    private CustomSceneActivity newAppSceneDevices(AreaActivity area) throws Exception {
        // The upload and virtual panels are awaited before rows are read, as in the tests below.
        // The last grid row is the "+" add entry, and Set opens the device list.
        click(area, R.id.area_scene_btn);
        ScenesActivity menu = next(area, ScenesActivity.class);
        waitForUpload();
        waitForVirtualPanels();
        click(menu, R.id.rl_app);
        AppScenesActivity appScenes = next(menu, AppScenesActivity.class);
        RecyclerView scenes = appScenes.findViewById(R.id.app_scene_recycleview);
        click(row(scenes, scenes.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.rl_app_scene));
        SetButtonActivity setButton = next(appScenes, SetButtonActivity.class);
        click(setButton, R.id.btn_set);
        return next(setButton, CustomSceneActivity.class);
    }

    @Test
    public void anUntickedCurtainMotorIsLeftOutOfTheScene() throws Exception {
        ProjectActivity project = openNewProject("motor-scene@example.com", "Plant");
        AreaActivity area = openNewArea(project, "Hall");
        LightBleSpot light = addLightToCurrentRoom("C0FFEE0000C1");
        // The factory device made from (3, 1) is the curtain motor that the test name refers to.
        addToCurrentRoom(DeviceFactory.getInstance().getDevice((short) 3, (short) 1), "C0FFEE0000C2", 3);
        CustomSceneActivity custom = newAppSceneDevices(area);

        RecyclerView rows = custom.findViewById(R.id.custom_scene_recycleview);
        // With two devices, the motor is whichever row has view type 3: row 0 if its type is 3,
        // otherwise row 1.
        int motor = rows.getAdapter().getItemViewType(0) == 3 ? 0 : 1;
        CheckBox choose = row(rows, motor).itemView.findViewById(R.id.ck_device);
        // Every device starts ticked, so one click unticks the motor.
        assertTrue(choose.isChecked());
        click(choose);
        click(custom, R.id.btn_next);
        // After Next, the SDK's rule holds only the ticked light.
        List<BaseControlDevice> actions = new PublicManager().GET_TRIGGER_ACTION_IFTTT().getActionDevices();
        assertEquals(1, actions.size());
        assertEquals(light.getMac(), actions.get(0).getMac());
    }

    /** All control of the area's shutters: the screen opens on their angle, and the user's choice to leave them out of the scene comes back with that angle. */
    @Test
    public void allControlOfShuttersKeepsTheirAngleAndTakesTheJoinChoice() throws Exception {
        AreaActivity area = openNewArea(openNewProject("shutter-all@example.com", "Plant"), "Hall");
        addLightToCurrentRoom("C0FFEE0000E1");
        LightCurtainMotorShutter stored = new LightCurtainMotorShutter();
        // The stored angle of 60 should reach both the all-control screen and the rule unchanged.
        stored.setAngel(60);
        addToCurrentRoom(stored, "C0FFEE0000E2", 2);
        CustomSceneActivity custom = newAppSceneDevices(area);

        click(custom, R.id.rl_all_control);
        RecyclerView skus = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.custom_scene_sku_recycleview);
        // The popup rows follow the activity's private skuList, so the shutter's index in that
        // list is its row. The loop assumes a shutter is listed; otherwise get() throws.
        List<BaseControlDevice> skuList = ReflectionHelpers.getField(custom, "skuList");
        int shutters = 0;
        while (!(skuList.get(shutters) instanceof LightCurtainMotorShutter)) {
            shutters++;
        }
        click(row(skus, shutters).itemView);
        ShadowActivity.IntentForResult opened = shadowOf(custom).getNextStartedActivityForResult();
        // Robolectric only records the for-result start, so the test builds the all-control screen
        // from the recorded intent. Later it hands that screen's result code and intent back to
        // the custom screen, as the framework would.
        AllControlActivity all = Robolectric.buildActivity(AllControlActivity.class, opened.intent).setup().get();
        assertEquals("60°", String.valueOf(((TextView) all.findViewById(R.id.tv_angel_process)).getText()));
        // Choosing not to join and then Next should return the angle of 60 together with that
        // choice.
        click(all, R.id.btn_nojoin);
        click(all, R.id.btn_next);
        shadowOf(custom).receiveResult(opened.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());

        click(custom, R.id.btn_next);
        // The first shutter among the actions ends the test. If no shutter is there, fail() is
        // reached.
        for (BaseControlDevice action : new PublicManager().GET_TRIGGER_ACTION_IFTTT().getActionDevices()) {
            if (action instanceof LightCurtainMotorShutter) {
                assertEquals(60, ((LightCurtainMotorShutter) action).getAngel());
                assertFalse(((LightCurtainMotorShutter) action).isJoinScene());
                return;
            }
        }
        fail("the shutter is not in the scene");
    }

    @Test
    public void customAppSceneIsChosenNamedAndSent() throws Exception {
        ProjectActivity project = openNewProject("scenes@example.com", "Plant");
        AreaActivity area = openNewArea(project, "Office");

        click(area, R.id.area_scene_btn);
        ScenesActivity menu = next(area, ScenesActivity.class);
        // The menu uploads the new area first, behind its loading dialog.
        waitForUpload();
        waitForVirtualPanels();
        // No panel, no sensor: the panel row is off and the auto row only explains why.
        assertFalse(menu.findViewById(R.id.rl_panel).isEnabled());
        click(menu, R.id.rl_auto);
        assertEquals(menu.getString(R.string.please_hav_a_sensor_first), ShadowToast.getTextOfLatestToast());

        click(menu, R.id.rl_app);
        // The controller is kept as grid so that returnTo can bring this same scene grid back
        // after saving.
        ActivityController<AppScenesActivity> grid = Robolectric.buildActivity(AppScenesActivity.class, nextIntent(menu)).setup();
        AppScenesActivity appScenes = grid.get();
        RecyclerView scenes = appScenes.findViewById(R.id.app_scene_recycleview);
        // The app panel's buttons, then the add entry last.
        int add = scenes.getAdapter().getItemCount() - 1;
        TextView addName = row(scenes, add).itemView.findViewById(R.id.tv_app_scene_name);
        assertEquals("+" + appScenes.getString(R.string.scene), String.valueOf(addName.getText()));
        click(row(scenes, add).itemView.findViewById(R.id.rl_app_scene));

        SetButtonActivity setButton = next(appScenes, SetButtonActivity.class);
        // The light and sensor are added after the grid opens but before Set, so the device list
        // built next includes them.
        LightBleSpot light = new LightBleSpot();
        light.setShortID(LIGHT);
        addToCurrentRoom(light, "C0FFEE0000A1", 1295);
        SensorMotionDaylight sensor = addToCurrentRoom(new SensorMotionDaylight(), "C0FFEE0000A2", 258);
        click(setButton, R.id.btn_set);
        CustomSceneActivity custom = next(setButton, CustomSceneActivity.class);
        // Every light that can take a rule starts chosen; with none chosen there is nothing to send.
        RecyclerView lights = custom.findViewById(R.id.custom_scene_recycleview);
        CheckBox choose = row(lights, 0).itemView.findViewById(R.id.ck_device);
        assertTrue(choose.isChecked());
        click(choose);
        // With nothing ticked, Next adds exactly one toast and starts no screen; ticking the light
        // again lets Next go on.
        int toasts = ShadowToast.shownToastCount();
        click(custom, R.id.btn_next);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(custom).peekNextStartedActivity());
        click(choose);
        click(custom, R.id.btn_next);

        // The area's motion sensor starts chosen as the trigger; when nobody is detected the
        // lights dim.
        ChooseSensorsActivity sensors = next(custom, ChooseSensorsActivity.class);
        RecyclerView sensorRows = sensors.findViewById(R.id.choose_sensors_recycleview);
        assertTrue(((CheckBox) row(sensorRows, 0).itemView.findViewById(R.id.cb_choose_sensors_item)).isChecked());
        click(sensors, R.id.btn_next);
        NobodyDetectedActivity nobody = next(sensors, NobodyDetectedActivity.class);
        // Choosing dim ticks its checkbox.
        click(nobody, R.id.item_dim_light_rl);
        assertTrue(((CheckBox) nobody.findViewById(R.id.item_dim_light_cb)).isChecked());
        click(nobody, R.id.btn_next);
        NamedButtonActivity named = next(nobody, NamedButtonActivity.class);
        TriggerActionIfttt rule = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        // The SDK rule now holds the chosen sensor as its trigger and the light as its action.
        assertEquals(sensor.getMac(), rule.getTriggerDevices().get(0).getMac());
        assertEquals(light.getMac(), rule.getActionDevices().get(0).getMac());
        type(named, R.id.create_or_modify_name_edt, "Evening rounds");
        // Virtual panels are awaited again before saving.
        waitForVirtualPanels();
        click(named, R.id.create_or_modify_complete_edt);

        // No bridge is in reach, so sending the rule ends in the connection-failed dialog.
        String failed = String.format(named.getString(R.string.tip_cmd_gatt_connection_failed), 903);
        // The dialog text must match exactly the failure string formatted with 903.
        waitUntil(() -> {
            TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt);
            return tip != null && failed.equals(String.valueOf(tip.getText()));
        });

        // In reach of a bridge, the rule goes to the light; once it takes it, the app returns to the
        // scene grid, where the new scene runs: its group is called with the scene's number.
        clickDialog(R.id.dialog_left_btn);
        BluetoothGatt gatt = linkBridge("C0FFEE0000A9");
        click(named, R.id.create_or_modify_complete_edt);
        // The rule goes out as message type 551, and the 552 reply from LIGHT says the light took
        // it.
        byte[] setting = sentPacket(gatt, (short) 551);
        reply(gatt, setting, (short) 552, LIGHT);
        appScenes = returnTo(grid, named);
        RecyclerView grown = appScenes.findViewById(R.id.app_scene_recycleview);
        // The new scene is expected at row 4 of the returned grid, and tapping it sends a 781
        // call.
        TextView name = row(grown, 4).itemView.findViewById(R.id.tv_app_scene_name);
        assertEquals("Evening rounds", String.valueOf(name.getText()));
        click(row(grown, 4).itemView.findViewById(R.id.rl_app_scene));
        byte[] call = sentPacket(gatt, (short) 781);
        assertEquals((short) new PublicManager().GET_CURRENT_ROOM().getGpNo(), ByteUtil.byteToShort(call, BLEProtocal.POS_GP_NO));
        assertEquals(15, call[BLEProtocal.POS_PARAMETERS + 3]);
        OPGATTAdapter.getInstance().disConnect();
    }

    /** Two remote-control spot lights, each set on the custom nobody screen: the second light's rule carries its own nobody show state and angle. */
    @Test
    public void eachSpotLightGetsItsNobodySettings() throws Exception {
        AreaActivity area = openNewArea(openNewProject("spot-nobody@example.com", "Plant"), "Hall");
        LightRemoteControlSpotLight first = new LightRemoteControlSpotLight();
        first.setShortID((short) 0x41);
        addToCurrentRoom(first, "C0FFEE0000D1", 1540);
        LightRemoteControlSpotLight second = new LightRemoteControlSpotLight();
        second.setShortID((short) 0x42);
        addToCurrentRoom(second, "C0FFEE0000D2", 1540);
        addToCurrentRoom(new SensorMotionDaylight(), "C0FFEE0000D3", 258);
        CustomSceneActivity custom = newAppSceneDevices(area);
        click(custom, R.id.btn_next);
        ChooseSensorsActivity sensors = next(custom, ChooseSensorsActivity.class);
        click(sensors, R.id.btn_next);

        // Custom mode: when nobody is there, each light is brought out and turned 5 degrees.
        NobodyDetectedActivity nobody = next(sensors, NobodyDetectedActivity.class);
        click(nobody, R.id.rl_title_dimlevel);
        click(nobody, R.id.view_next);
        CustomSceneActivity lights = next(nobody, CustomSceneActivity.class);
        RecyclerView rows = lights.findViewById(R.id.custom_scene_recycleview);
        for (int i = 0; i < 2; i++) {
            click(row(rows, i).itemView.findViewById(R.id.btn_remotecontrollight_outside));
            click(row(rows, i).itemView.findViewById(R.id.iv_horizontal_right));
        }
        click(lights, R.id.btn_next);
        click(nobody, R.id.btn_next);
        // The light commands above find Bluetooth off and may ask to turn it on at any time: pass over that request.
        NamedButtonActivity named = nextOf(nobody, NamedButtonActivity.class, 30);
        type(named, R.id.create_or_modify_name_edt, "Spots");
        waitForVirtualPanels();
        BluetoothGatt gatt = linkBridge("C0FFEE0000D9");
        click(named, R.id.create_or_modify_complete_edt);

        // The first light at 0x41 gets its packet answered, so the SDK goes on to the second light
        // at 0x42.
        reply(gatt, sentPacket(gatt, (short) 551), (short) 552, (short) 0x41);
        byte[][] rule = new byte[1][];
        // The wait takes a 551 packet to 0x42 only if it is long enough to hold parameter bytes 24
        // to 26.
        waitUntil(() -> {
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            rule[0] = frame == null ? null : BLEPacketUtil.readData(frame);
            return rule[0] != null && rule[0].length > BLEProtocal.POS_PARAMETERS + 26
                    && ByteUtil.byteToShort(rule[0], BLEProtocal.POS_DST_ADDR) == 0x42
                    && ByteUtil.byteToShort(rule[0], BLEProtocal.POS_MSG_TYPE) == 551;
        });
        // One sensor group: the nobody byte (show state in bit 7) at 24, the angles (horizontal << 7 | vertical) at 25-26.
        assertEquals(0x80, rule[0][BLEProtocal.POS_PARAMETERS + 24] & 0x80);
        // One step right gives a horizontal angle of 5 and a vertical angle of 0, so the two bytes
        // read 5 << 7 | 0 = 640.
        assertEquals(5 << 7, ByteUtil.byteToShortNew(rule[0], BLEProtocal.POS_PARAMETERS + 25, 2));
        OPGATTAdapter.getInstance().disConnect();
    }

    /**
     * A light that takes a replaced light's place gets each rule of the old light's rule set, two
     * here (one per group), all under the set's rule id, and keeps them stored under that id.
     */
    @Test
    public void replacingLightGetsEveryRuleOfTheSetUnderItsId() throws Exception {
        openNewArea(openNewProject("replace-rules@example.com", "Plant"), "Hall");
        LightBleSpot old = new LightBleSpot();
        old.setShortID((short) 0x61);
        addToCurrentRoom(old, "C0FFEE0000E1", 1295);
        LightBleSpot replacing = new LightBleSpot();
        replacing.setShortID((short) 0x62);
        replacing.setOnline(true);
        addToCurrentRoom(replacing, "C0FFEE0000E2", 1295);
        // Two stored light rules, for groups 0x8101 and 0x8102, share rule id 1200, so the
        // replacing light should receive two packets.
        for (int group = 0x8101; group <= 0x8102; group++) {
            Ifttt stored = new Ifttt();
            stored.setRuleInstID(1200);
            stored.setRuleTmp1ID(1);
            stored.setDeviceType(Ifttt.TYPE_LIGHT);
            stored.setGroupNo(group);
            stored.setBright(200);
            DataBaseUtil.saveIfttt(stored, false, null);
        }
        Button button = new Button();
        button.setMsgType(3);
        button.setContent(1);
        TriggerActionIfttt rule = new TriggerActionIfttt();
        rule.setButton(button);
        rule.setActionDevices(new ArrayList<>(Arrays.asList(replacing)));
        // The rule is made current, and Msg collects the SDK's answer code, which stays 0 until it
        // arrives.
        IftttManager.getInstance().setCurrentIfttts(rule);
        BluetoothGatt gatt = linkBridge("C0FFEE0000E9");

        SdkTestSupport.Msg result = new SdkTestSupport.Msg();
        new PublicManager().SEND_SET_IFTTT_TO_NEW_DEVICE(rule, 1200, replacing, old, result);
        byte[][] sent = new byte[1][];
        for (int i = 0; i < 2; i++) {
            // The previous packet is kept so that the second round accepts only a new array with
            // different bytes, not the first rule again.
            byte[] before = sent[0];
            waitUntil(() -> {
                byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
                sent[0] = frame == null ? null : BLEPacketUtil.readData(frame);
                return sent[0] != null && sent[0] != before && !Arrays.equals(sent[0], before)
                        && ByteUtil.byteToShort(sent[0], BLEProtocal.POS_DST_ADDR) == 0x62
                        && ByteUtil.byteToShort(sent[0], BLEProtocal.POS_MSG_TYPE) == 551;
            });
            // Each 551 packet carries rule id 1200 as an int that starts one byte into the
            // parameters.
            assertEquals(1200, ByteUtil.byteToInt(sent[0], BLEProtocal.POS_PARAMETERS + 1));
            ScreensTestSupport.filed(sent[0]);
            // Each packet gets a 552 reply from 0x62 so the SDK sends the next rule and finally
            // reports 200.
            reply(gatt, sent[0], (short) 552, (short) 0x62);
        }
        waitUntil(() -> result.code != 0);
        assertEquals(200, result.code);
        // Every stored device-rule link must carry the set's id of 1200.
        for (DeviceIfttt link : DataBaseUtil.getBaseControlDeviceIftttList()) {
            assertEquals(1200, link.getRuleInstID());
        }
        OPGATTAdapter.getInstance().disConnect();
    }

    @Test
    public void whenNobodyKeepsTheDelayShownForTheChosenMode() throws Exception {
        ProjectActivity project = openNewProject("delay@example.com", "Plant");
        AreaActivity area = openNewArea(project, "Hall");
        addLightToCurrentRoom("C0FFEE0000B1");
        addToCurrentRoom(new SensorMotionDaylight(), "C0FFEE0000B2", 258);
        CustomSceneActivity custom = newAppSceneDevices(area);
        click(custom, R.id.btn_next);
        ChooseSensorsActivity sensors = next(custom, ChooseSensorsActivity.class);
        click(sensors, R.id.btn_next);

        // Dim, then off after 45 minutes; on the way the custom mode's bar is moved to 10 minutes,
        // then dim-then-off is chosen again, still showing 45.
        NobodyDetectedActivity nobody = next(sensors, NobodyDetectedActivity.class);
        // Dim-then-off is chosen, and its bar at progress 44 stands for 45 minutes. The custom
        // mode's bar at progress 9 stands for 10 minutes, and choosing dim-then-off again must
        // still show 45.
        click(nobody, R.id.item_dim_light_turn_off_later_rl);
        ((SeekBar) nobody.findViewById(R.id.seekbar)).setProgress(44);
        click(nobody, R.id.rl_title_dimlevel);
        ((SeekBar) nobody.findViewById(R.id.seekbar_dimlevel)).setProgress(9);
        click(nobody, R.id.item_dim_light_turn_off_later_rl);
        assertEquals("45 min", String.valueOf(((TextView) nobody.findViewById(R.id.tv_custom_time)).getText()));
        click(nobody, R.id.btn_next);
        next(nobody, NamedButtonActivity.class);
        // The rule keeps the 45-minute delay of the chosen mode, not the 10 minutes set on the
        // custom bar.
        assertEquals(45, new PublicManager().GET_TRIGGER_ACTION_IFTTT().getNoBodyOffDelayTime());
    }

    /** Editing a scene: the nobody screen reads the rule's mode from its lit lights, and the curtain motor and the unlit light stay in the rule. */
    @Test
    public void editingWhenNobodyKeepsTheRulesCurtainAndUnlitLight() throws Exception {
        openNewArea(openNewProject("edit-nobody@example.com", "Plant"), "Hall");
        TriggerActionIfttt rule = new TriggerActionIfttt();
        rule.setNoBodyOffDelayTime(30);
        // The rule holds a curtain motor from the factory's (3, 1) and a light with no brightness
        // set, and has a 30-minute delay.
        rule.setActionDevices(new ArrayList<>(Arrays.asList(DeviceFactory.getInstance().getDevice((short) 3, (short) 1), new LightBleSpot())));
        IftttManager.getInstance().setCurrentIfttts(rule);
        Robolectric.buildActivity(NobodyDetectedActivity.class, new Intent().putExtra(NobodyDetectedActivity.IS_EDIT, true)).setup();
        // Opening the screen in edit mode must leave both action devices in the rule.
        assertEquals(2, rule.getActionDevices().size());
    }
}
