package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.QuitFailedActivity;
import com.ixvizo.eu.privateSystem.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The auto scene of an area (ScenesActivity → AutoScenesActivity): run, enable, disable and
 * delete, and how its delete reports the SDK's failure codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoScenesJobTest extends ScenesTestSupport {

    private static final int RULE = 7;
    private LightBleSpot light;
    private Button auto;

    /** An area with a light and a motion sensor (their addresses start with macs) whose auto scene an earlier run set (rule 7 on the light). */
    private AutoScenesActivity openAutoScenes(String email, String macs, BluetoothGatt[] gatt) throws Exception {
        ProjectActivity project = openNewProject(email, "Depot");
        AreaActivity area = openNewArea(project, "Dock");
        light = new LightBleSpot();
        light.setShortID((short) 0x21);
        light.setOnline(true);
        addToCurrentRoom(light, macs + "1", 1295);
        addToCurrentRoom(new SensorMotionDaylight(), macs + "2", 258);
        if (gatt != null) {
            gatt[0] = linkBridge("C0FFEE0000E9");
        } else {
            OPGATTAdapter.getInstance().disConnect();
        }
        click(area, R.id.area_scene_btn);
        ScenesActivity menu = next(area, ScenesActivity.class);
        waitForUpload();
        waitForVirtualPanels();
        auto = ((Panel) new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 7).get(0)).getButtons().get(0);
        DeviceIfttt rule = new DeviceIfttt();
        rule.setId("auto-rule");
        rule.setDeviceShortId(light.getShortID());
        rule.setRuleInstID(RULE);
        rule.setGpNo(auto.getGpNo());
        rule.setMsgType(auto.getMsgType());
        rule.setContent(auto.getContent());
        DataBaseUtil.saveBaseControlDeviceIfttt(rule, false, null);
        click(menu, R.id.rl_auto);
        return next(menu, AutoScenesActivity.class);
    }

    @Test
    public void autoSceneRunsTogglesAndDeletes() throws Exception {
        BluetoothGatt[] gatt = new BluetoothGatt[1];
        AutoScenesActivity autoScenes = openAutoScenes("auto@example.com", "C0FFEE0000E", gatt);
        int roomGroup = new PublicManager().GET_CURRENT_ROOM().getGpNo();
        RecyclerView rows = autoScenes.findViewById(R.id.recyclerview);

        // Run: the room's group calls the auto scene (0x13).
        click(row(rows, 0).itemView.findViewById(R.id.item_item_top_rl));
        byte[] call = sentPacket(gatt[0], (short) 781);
        assertEquals((short) roomGroup, ByteUtil.byteToShort(call, BLEProtocal.POS_GP_NO));
        assertEquals(0x13, call[BLEProtocal.POS_PARAMETERS + 3]);

        // Enable, then disable: the group's rule switch, its last byte the flag.
        click(row(rows, 0).itemView.findViewById(R.id.item_enable_btn));
        assertEquals(1, sentPacket(gatt[0], (short) 557)[BLEProtocal.POS_PARAMETERS + 4]);
        click(row(rows, 0).itemView.findViewById(R.id.item_disable_btn));
        waitUntil(() -> sentPacket(gatt[0], (short) 557)[BLEProtocal.POS_PARAMETERS + 4] == 0);

        // Delete, confirmed: the light is told to drop rule 7.
        click(row(rows, 0).itemView.findViewById(R.id.item_delete_btn));
        clickDialog(R.id.dialog_left_btn);
        byte[] delete = sentPacket(gatt[0], (short) 563);
        assertEquals(light.getShortID(), ByteUtil.byteToShort(delete, BLEProtocal.POS_DST_ADDR));
        assertEquals(RULE, ByteUtil.byteToInt(delete, BLEProtocal.POS_PARAMETERS));
        // The light confirms: the rule is gone from the area.
        reply(gatt[0], delete, (short) 564, light.getShortID());
        waitUntil(() -> DataBaseUtil.getBaseControlDeviceIftttByButton(auto).isEmpty());
        OPGATTAdapter.getInstance().disConnect();
    }

    @Test
    public void deleteFailuresShowTheirDialogOrTheFailedDevices() throws Exception {
        AutoScenesActivity autoScenes = openAutoScenes("autofail@example.com", "C0FFEE0000F", null);
        RecyclerView rows = autoScenes.findViewById(R.id.recyclerview);
        click(row(rows, 0).itemView.findViewById(R.id.item_delete_btn));
        clickDialog(R.id.dialog_left_btn);
        // No bridge in reach: the SDK answers 903 at once.
        String unreached = String.format(autoScenes.getString(R.string.tip_cmd_gatt_connection_failed), 903);
        waitUntil(() -> shown(unreached));

        // Further answers of the SDK to the same delete, as it reports them.
        IMsgCallBack sdk = OPGATTAdapter.getInstance().getTopCallBack();
        int[] codes = {910, 902, 919, 921};
        int[] texts = {R.string.tip_turn_on_all_select_light, R.string.tip_cmd_no_available_ble_devices,
                R.string.tip_cmd_no_available_ble_devices, R.string.tip_cmd_normal_failed};
        for (int i = 0; i < codes.length; i++) {
            String expected = String.format(autoScenes.getString(texts[i]), codes[i]);
            int before = ShadowDialog.getShownDialogs().size();
            sdk.onFail(codes[i], null, null);
            waitUntil(() -> ShadowDialog.getShownDialogs().size() > before && shown(expected));
        }
        // 901 without devices is one more dialog; with the lights that failed, their screen.
        sdk.onFail(901, null, null);
        String plain = String.format(autoScenes.getString(R.string.tip_cmd_normal_failed), 901);
        waitUntil(() -> shown(plain));
        sdk.onFail(901, null, Collections.singletonList(light));
        Intent failed = nextIntent(autoScenes);
        assertEquals(QuitFailedActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals("deletescenedaylight", failed.getStringExtra("typeString"));
    }

    /** Whether a dialog with this message has shown (another screen's late dialog may come after it). */
    private static boolean shown(String message) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            TextView tip = d.findViewById(R.id.dialog_desc_txt);
            return tip != null && message.equals(String.valueOf(tip.getText()));
        });
    }
}
