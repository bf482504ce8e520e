/*
 * Drives the app's area screens and the SDK's group commands under Robolectric, with the bridge's
 * BLE link simulated through the helpers of ScreensTestSupport. The area tests walk from a new
 * project to the area screen, then check the stored name, the chosen type and the packet sent when
 * all is switched on. The removal tests first store lights and their links in the device store.
 * They then open the area with CHOOSE, link a bridge and report each light's state so it counts as
 * online, before calling SEND_ADD_QUIT_GROUP. They read the failure code and failed devices from
 * an SdkTestSupport.Msg, advancing the main looper's clock so the SDK's reply timeouts can elapse.
 */
package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyAreaNameActivity;
import com.ixvizo.sdk.SdkTestSupport;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Consumer;

/** Areas: create, open, rename and choose the type in the area settings, and switch the area on over the mesh link. */
@RunWith(RobolectricTestRunner.class)
public class AreasJobTest extends ScreensTestSupport {

    @Test
    public void areaIsCreatedRenamedAndSwitchedOnThroughTheBridge() throws Exception {
        new PublicManager().SET_AGREE_AUTHORIZE();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ProjectActivity project = openNewProject("areas@example.com", "Hotel");

        click(project, R.id.area_add_area_btn);
        CreateAreaActivity create = next(project, CreateAreaActivity.class);
        type(create, R.id.create_or_modify_name_edt, "Lobby");
        click(create, R.id.create_or_modify_complete_edt);
        // Row 0 is clicked only once the create screen is finishing, by which point the new area
        // is expected as the list's first row.
        waitUntil(create::isFinishing);
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        assertEquals("Lobby", new PublicManager().GET_CURRENT_ROOM().getAreaName());

        rename(area, "Foyer");
        // The title changes after the rename screen closes, so it is polled rather than read once.
        waitUntil(() -> text(area, R.id.title_text).contains("Foyer"));

        clickTitleRight(area);
        AreaSetActivity types = next(area, AreaSetActivity.class);
        click(types, R.id.ll_areatype);
        assertEquals(types.getString(R.string.choose_areatype_title), dialogText());
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // The dialog's list binds its rows later, so the test waits for a view holder at position
        // 1 before clicking its rl view; the right button then confirms the choice.
        waitUntil(() -> choices.findViewHolderForAdapterPosition(1) != null);
        choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl).performClick();
        clickDialog(R.id.dialog_right_btn);
        waitUntil(types::isFinishing);
        clickTitleRight(area);
        // Settings are reopened because the closed screen's text is gone; the choice at position 1
        // is shown as "Meeting room".
        assertEquals("Meeting room", text(next(area, AreaSetActivity.class), R.id.tv_areatype));

        BluetoothGatt gatt = linkBridge("C0FFEE000001");
        click(area, R.id.control_all_on_btn);
        byte[] packet = sentPacket(gatt, (short) 785);
        // Group numbers are read as unsigned with & 0xFFFF so values above 0x7FFF compare equal to
        // the int from getGpNo; the first parameter byte of this all-on command is 1.
        assertEquals(new PublicManager().GET_CURRENT_ROOM().getGpNo(),
                ByteUtil.byteToShort(packet, BLEProtocal.POS_GP_NO) & 0xFFFF);
        assertEquals(1, packet[BLEProtocal.POS_PARAMETERS]);
    }

    /**
     * A dimming panel leaves the area while its scene reaches 21 lights, more than are retried one
     * by one, and none of them answers its leaving the scene's group: the removal fails with
     * those lights.
     */
    @Test
    public void panelLeavingTheAreaFailsWithTheSceneLightsThatDoNotAnswer() throws Exception {
        openNewProjectWithArea("panel-quit@example.com", "Shop", "Floor");
        Room floor = new PublicManager().GET_ROOMLIST().get(0);
        // Lights 0x20 to 0x34, 21 in all; the MAC ends in the short id, so 0x2A gives
        // A4C13800002A. The first 20 are stored as spots in the floor's group, the last through
        // storeLight.
        for (short light = 0x20; light < 0x20 + 21; light++) {
            String mac = String.format("A4C1380000%02X", light);
            if (light < 0x20 + 20) {
                LightBleSpot spot = new LightBleSpot();
                spot.setMac(mac);
                spot.setShortID(light);
                spot.setGpNo((short) floor.getGpNo());
                spot.setRoom(floor);
                DataBaseUtil.saveBleDevice(spot, false, null);
            } else {
                storeLight(mac, light, floor);
            }
            // Every light is linked to group 0x8201, the scene button's group below, with rule
            // instance 1300 plus its short id, 1332 for 0x20.
            DeviceIfttt link = new DeviceIfttt();
            link.setDeviceShortId(light);
            link.setGpNo(0x8201);
            link.setRuleInstID(1300 + light);
            link.setMsgType(3);
            link.setContent(1);
            DataBaseUtil.saveBaseControlDeviceIfttt(link, false, null);
        }
        // The area is the one open, as the area list leaves it.
        floor.CHOOSE();
        // The bridge is linked only after CHOOSE, so the state reports that follow arrive with the
        // floor already open.
        BluetoothGatt gatt = linkBridge("C0FFEE000040");
        // The lights report their state: they are online.
        for (short light = 0x20; light < 0x20 + 21; light++) {
            notifyLightState(gatt, light, floor.getGpNo(), 50);
        }
        // REFRESH_DATA is read again on each poll until all 21 lights report online.
        waitUntil(() -> floor.REFRESH_DATA(true, (short) 0, (short) 0).stream().filter(BaseControlDevice::isOnline).count() == 21);
        ButtonMoudleEight scene = new ButtonMoudleEight();
        scene.setGpNo(0x8201);
        PanelDimmingModuleEight panel = new PanelDimmingModuleEight();
        panel.setMac("A4C138000040");
        panel.setShortID((short) 0x40);
        panel.setRoom(floor);
        panel.getButtons().add(scene);

        SdkTestSupport.Msg result = new SdkTestSupport.Msg();
        new PublicManager().SEND_ADD_QUIT_GROUP(panel, false, floor.getGpNo(), result);
        // With false, the call sends a group quit, 0x0305, whose parameter is the scene button's
        // group.
        byte[] quit = sentPacket(gatt, (short) 0x0305);
        assertEquals(0x8201, ByteUtil.byteToShort(quit, BLEProtocal.POS_PARAMETERS) & 0xFFFF);
        // Each group request waits for the lights' answers on Robolectric's clock, which moves on.
        waitUntil(() -> {
            // Nothing answers, so each poll moves the clock on by 5 s until the SDK gives up and
            // sets the code.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return result.code != 0;
        });
        // 901 is the failure code, and every one of the 21 lights is listed.
        assertEquals(901, result.code);
        assertEquals(21, result.failed.size());
    }

    /**
     * A scene panel leaves the area: the bridge answers its command button's group quit at once,
     * but neither of the two lights answers its scene button's, nor, one by one, its unicast
     * retries: the removal fails with each light once.
     */
    @Test
    public void panelLeavingTheAreaFailsWithEachSilentLightOnce() throws Exception {
        openNewProjectWithArea("panel-scene@example.com", "Shop", "Floor");
        Room floor = new PublicManager().GET_ROOMLIST().get(0);
        // Each light is linked to the scene button's group 0x8201 through the given consumer.
        BluetoothGatt gatt = twoLinkedLightsOnline(floor, "C0FFEE000041", link -> link.setGpNo(0x8201));
        Button command = new Button();
        command.setCommand(true);
        command.setGpNo(0x8101);
        Button scene = new Button();
        scene.setGpNo(0x8201);
        PanelEuScene panel = new PanelEuScene();
        panel.setMac("A4C138000041");
        panel.setShortID((short) 0x41);
        panel.setRoom(floor);
        panel.getButtons().add(command);
        panel.getButtons().add(scene);

        SdkTestSupport.Msg result = new SdkTestSupport.Msg();
        new PublicManager().SEND_ADD_QUIT_GROUP(panel, false, floor.getGpNo(), result);
        byte[] quit = sentPacket(gatt, (short) 0x0305);
        // The command button's group 0x8101 is quit first and answered at once with 0x0306, status
        // 0, carrying its transaction number, so only the scene group's quit goes unanswered.
        assertEquals(0x8101, ByteUtil.byteToShort(quit, BLEProtocal.POS_PARAMETERS) & 0xFFFF);
        reply(gatt, quit[BLEProtocal.POS_SRC_TRANS_NO], (short) 0x0306, 0);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return result.code != 0;
        });
        assertEquals(901, result.code);
        // Two entries: each silent light appears once, not again for its failed unicast retry.
        assertEquals(2, result.failed.size());
    }

    /**
     * A motion sensor leaves the area: neither light answers its leaving the sensor's group, and
     * one by one the first stays silent while the second answers: the removal fails with the first.
     */
    @Test
    public void sensorLeavingTheAreaFailsWithTheLightThatStaysSilentOneByOne() throws Exception {
        openNewProjectWithArea("sensor-quit@example.com", "Shop", "Floor");
        Room floor = new PublicManager().GET_ROOMLIST().get(0);
        // The links carry the sensor group 0x9001, the same group as the sensor's first event set
        // below.
        BluetoothGatt gatt = twoLinkedLightsOnline(floor, "C0FFEE000042", link -> link.setSensorGpNo(0x9001));
        SensorMotionDaylight sensor = new SensorMotionDaylight();
        sensor.setMac("A4C138000042");
        sensor.setShortID((short) 0x42);
        sensor.setRoom(floor);
        sensor.getSensorEvents().get(0).setGpNo(0x9001);

        SdkTestSupport.Msg result = new SdkTestSupport.Msg();
        new PublicManager().SEND_ADD_QUIT_GROUP(sensor, false, floor.getGpNo(), result);
        // A one-element array lets the lambda keep the packet it finds.
        final byte[][] toSecond = new byte[1][];
        waitUntil(() -> {
            // Only the latest written frame can be read, so it is checked after each short 500 ms
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            byte[] packet = frame == null ? null : BLEPacketUtil.readData(frame);
            // Destination 0x21 is the second light's unicast; the first light's, to 0x20, is left
            // unanswered.
            if (packet != null && ByteUtil.byteToShort(packet, BLEProtocal.POS_DST_ADDR) == 0x21) {
                toSecond[0] = packet;
            }
            return toSecond[0] != null || result.code != 0;
        });
        // Answering with 0x0306, status 0, lets light 0x21 leave the group.
        reply(gatt, filed(toSecond[0])[BLEProtocal.POS_SRC_TRANS_NO], (short) 0x0306, 0);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return result.code != 0;
        });
        assertEquals(901, result.code);
        assertEquals(1, result.failed.size());
        // Only light 0x20, which never answered, is reported as failed.
        assertEquals(0x20, ((BaseControlDevice) result.failed.get(0)).getShortID());
    }

    /** Lights 0x20 and 0x21 of the area, each linked as given, online over a newly linked bridge. */
    private static BluetoothGatt twoLinkedLightsOnline(Room floor, String bridge, Consumer<DeviceIfttt> linked) throws Exception {
        // Exactly two lights, 0x20 and 0x21, each with a MAC ending in its short id.
        for (short light = 0x20; light < 0x22; light++) {
            storeLight(String.format("A4C1380000%02X", light), light, floor);
            DeviceIfttt link = new DeviceIfttt();
            link.setDeviceShortId(light);
            // The consumer sets which group the link belongs to, such as a scene or sensor group.
            linked.accept(link);
            DataBaseUtil.saveBaseControlDeviceIfttt(link, false, null);
        }
        floor.CHOOSE();
        BluetoothGatt gatt = linkBridge(bridge);
        for (short light = 0x20; light < 0x22; light++) {
            notifyLightState(gatt, light, floor.getGpNo(), 50);
        }
        // The wait ends only when both lights count as online, so the caller's group requests can
        // reach them.
        waitUntil(() -> floor.REFRESH_DATA(true, (short) 0, (short) 0).stream().filter(BaseControlDevice::isOnline).count() == 2);
        return gatt;
    }

    /** Renames the area from its settings and waits for the rename screen to close. */
    private static void rename(AreaActivity area, String name) throws Exception {
        // The settings screen is opened through the title's right button; the rename screen is
        // reached from there.
        clickTitleRight(area);
        AreaSetActivity settings = next(area, AreaSetActivity.class);
        click(settings, R.id.area_set_modify_name_btn);
        ModifyAreaNameActivity rename = next(settings, ModifyAreaNameActivity.class);
        type(rename, R.id.create_or_modify_name_edt, name);
        click(rename, R.id.create_or_modify_complete_edt);
        // Waiting for the screen to finish lets the caller check the new name straight after.
        waitUntil(rename::isFinishing);
    }

    @Test
    public void areaNameTakesANewCaseOfItself() throws Exception {
        ProjectActivity project = openNewProjectWithArea("case@example.com", "Hotel", "Lobby");
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        // The new name differs from the old only in letter case, and the stored name is expected
        // to take it.
        rename(area, "LOBBY");
        assertEquals("LOBBY", new PublicManager().GET_CURRENT_ROOM().getAreaName());
    }
}
