package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;


import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleSCR;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.SKUUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Areas list their devices; a light is switched from the area list, renamed and dimmed from its
 * settings, and deleted anyway when it does not answer the reset. The light was added to the area
 * in an earlier run: it is in the app's device store when the SDK loads its lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsJobTest extends ScreensTestSupport {

    private static final short SHORT_ID = 0x0002;

    @Test
    public void lightInAreaIsSwitchedRenamedDimmedAndDeleted() throws Exception {
        ProjectActivity project = openNewProjectWithArea("devices@example.com", "Shop", "Floor");
        Room floor = new PublicManager().GET_ROOMLIST().get(0);
        storeLight("A4C138000002", SHORT_ID, floor);

        BluetoothGatt gatt = linkBridge("C0FFEE000002");
        notifyLightState(gatt, SHORT_ID, floor.getGpNo(), 50);
        AreaActivity area = openAreaWithItsDevice(project);

        clickRow(area, R.id.recyclerview, 0, R.id.iv_openclose);
        byte[] onOff = packetTo(gatt, SHORT_ID, null);
        assertEquals(785, ByteUtil.byteToShort(onOff, BLEProtocal.POS_MSG_TYPE));
        assertEquals(0, onOff[BLEProtocal.POS_PARAMETERS]);

        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        DeviceSetActivity settings = next(area, DeviceSetActivity.class);
        click(settings, R.id.device_modify_name_btn);
        ModifyDeviceNameActivity rename = next(settings, ModifyDeviceNameActivity.class);
        type(rename, R.id.create_or_modify_name_edt, "Desk lamp");
        click(rename, R.id.create_or_modify_complete_edt);
        waitUntil(rename::isFinishing);
        waitUntil(() -> "Desk lamp".equals(new PublicManager().GET_CURRENT_DEVICE().getDeviceName()));

        click(settings, R.id.btn_control);
        DeviceControlActivity control = next(settings, DeviceControlActivity.class);
        click(control, R.id.v_plus);
        byte[] dim = packetTo(gatt, SHORT_ID, onOff);
        int bright = ((Light) new PublicManager().GET_CURRENT_DEVICE()).getBright();
        assertEquals(75, bright);
        assertTrue(Arrays.asList(dim[BLEProtocal.POS_PARAMETERS], dim[dim.length - 1]).contains((byte) bright));

        control.finish();
        click(settings, R.id.device_del_device_btn);
        clickDialog(R.id.dialog_left_btn);
        byte[] reset = packetTo(gatt, SHORT_ID, dim);
        assertEquals(519, ByteUtil.byteToShort(reset, BLEProtocal.POS_MSG_TYPE));
        // The light does not answer: the SDK gives up after its 3 s reply timeout, on Robolectric's clock,
        // which moves on until then (the sending thread may set the timeout just after the frame is out).
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt) != null;
        });
        assertEquals(String.format(settings.getString(R.string.tip_cmd_delete_failed_in_reset), 901), dialogText());
        clickDialog(R.id.dialog_left_btn);
        waitUntil(() -> floor.REFRESH_DATA(true, (short) 0, (short) 0).stream()
                .noneMatch(d -> "A4C138000002".equalsIgnoreCase(d.getMac())));
    }

    @Test
    public void daliModuleReportsItsPowerBesideItsColourTemperature() throws Exception {
        openNewProject("dali@example.com", "Office");
        // A DALI dimming module (class 20, SKU 2).
        storeDevice("A4C138000006", (short) 6, null, (short) 20, (short) 2);
        BluetoothGatt gatt = linkBridge("C0FFEE000006");
        // Bytes 7 to 9: 2700 K in the upper 13 bits, 10 W in the lower 11.
        notifyReport(gatt, new byte[]{6, 1, 0, 0, 0, 0, 0, 0x54, 0x60, 0x0A});
        waitUntil(() -> ((Light) DeviceManager.getInstance().getDeviceByMac("A4C138000006")).getCct() == 2700);
        Light dali = (Light) DeviceManager.getInstance().getDeviceByMac("A4C138000006");
        assertEquals(10, dali.getInstantaneousPower(), 0);
    }

    @Test
    public void scrModuleShowsTheCutPositionItReportsAfterItsMinimumBrightness() throws Exception {
        ProjectActivity project = openNewProjectWithArea("scr@example.com", "Shop", "Floor");
        // An SCR dimming module (class 20, SKU 4).
        storeDevice("A4C138000008", (short) 8, new PublicManager().GET_ROOMLIST().get(0), (short) 20, (short) 4);
        BluetoothGatt gatt = linkBridge("C0FFEE000008");
        AreaActivity area = openAreaWithItsDevice(project);
        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        DeviceSetActivity settings = next(area, DeviceSetActivity.class);
        click(settings, R.id.device_param_setting_btn);
        MoreSettingActivity more = next(settings, MoreSettingActivity.class);

        // It answers: minimum brightness 50, then cut position back; four bytes follow each value.
        byte[] query = sentPacket(gatt, (short) 920);
        send(gatt, new byte[]{0x00, 0x08, 0x00, 0x00, 0x00, query[BLEProtocal.POS_SRC_TRANS_NO], 0x14, 0x00, 0x00,
                0x03, (byte) 0x99, 0x00, 0x06, 50, 0, 0, 0, 0, 0x07, 0x01, 0, 0, 0, 0});
        waitUntil(() -> "20%".equals(text(more, R.id.tv_mintemp)));
        assertEquals(more.getString(R.string.cut_position_back), text(more, R.id.tv_cutposition));
    }

    /**
     * Two SCR modules chosen together: the cut position, then the minimum brightness, is sent to
     * each in turn, each module takes it, and the screen reports it saved.
     */
    @Test
    public void cutPositionAndMinimumBrightnessReachEveryChosenScrModule() throws Exception {
        openNewProjectWithArea("scr-pair@example.com", "Shop", "Floor");
        Room floor = new PublicManager().GET_ROOMLIST().get(0);
        storeDevice("A4C13800000A", (short) 10, floor, (short) 20, (short) 4);
        storeDevice("A4C13800000B", (short) 11, floor, (short) 20, (short) 4);
        List<LightBleDimmingModuleSCR> modules = new ArrayList<>();
        for (BaseControlDevice d : new PublicManager().GET_ALL_DEVICES()) {
            if (d instanceof LightBleDimmingModuleSCR) {
                modules.add((LightBleDimmingModuleSCR) d);
            }
        }
        modules.sort((a, b) -> a.getShortID() - b.getShortID());
        BluetoothGatt gatt = linkBridge("C0FFEE00000A");

        CutPositionActivity.setLights(modules);
        CutPositionActivity cut = Robolectric.buildActivity(CutPositionActivity.class).setup().get();
        click(cut, R.id.check_back);
        click(cut, R.id.btn_save);
        byte[] last = setEach(gatt, null, 7, 1);
        waitUntil(() -> cut.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LightBleDimmingModuleSCR.CUTPOSITION_BACK, modules.get(1).getCutPosition());

        MinTempActivity.setLights(new ArrayList<LightBleDimmingModule>(modules));
        MinTempActivity min = Robolectric.buildActivity(MinTempActivity.class).setup().get();
        click(min, R.id.rl_add);
        click(min, R.id.rl_add);
        int toasts = ShadowToast.shownToastCount();
        click(min, R.id.btn_save);
        setEach(gatt, last, 6, 50);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts
                && min.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, modules.get(1).getMinTemp());
    }

    /** Answers the smart-parameter setting (key, value) that each of the modules 10 and 11 is sent in turn. */
    private static byte[] setEach(BluetoothGatt gatt, byte[] after, int key, int value) throws Exception {
        byte[] set = after;
        for (short module = 10; module <= 11; module++) {
            set = packetTo(gatt, module, set);
            assertEquals(0x039A, ByteUtil.byteToShort(set, BLEProtocal.POS_MSG_TYPE));
            assertEquals(key, set[BLEProtocal.POS_PARAMETERS]);
            assertEquals(value, set[BLEProtocal.POS_PARAMETERS + 1]);
            reply(gatt, set[BLEProtocal.POS_SRC_TRANS_NO], (short) 0x039B, 0);
        }
        return set;
    }

    /** The settings screen takes each progress report of a running command once. */
    @Test
    public void settingsScreenTakesEachProgressReportOnce() throws Exception {
        ProjectActivity project = openNewProjectWithArea("progress@example.com", "Shop", "Floor");
        storeLight("A4C13800000C", (short) 12, new PublicManager().GET_ROOMLIST().get(0));
        AreaActivity area = openAreaWithItsDevice(project);
        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        next(area, DeviceSetActivity.class);
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("progress_detail")).stream()
                .filter(r -> r instanceof BaseDeviceNotifyActivity.MyBroadCastReceiver
                        || r instanceof BaseBroadcastProgressActivity.MyBroadCastReceiver).count());
    }

    /** A light stored after a virtual device of a kind the app does not know is still listed, in all devices and in its area. */
    @Test
    public void lightStoredAfterAnUnknownVirtualDeviceIsListed() throws Exception {
        openNewProjectWithArea("virtual@example.com", "Shop", "Floor");
        Room floor = new PublicManager().GET_ROOMLIST().get(0);
        BaseControlDevice virtual = new BaseControlDevice();
        virtual.setMac("A4C138000009");
        virtual.setProductClass(SKUUtil.CLASS_VIRTUAL_DEVICE);
        virtual.setProductSku((short) 9);
        virtual.setRoom(floor);
        DataBaseUtil.saveBleDevice(virtual, false, null);
        storeLight("A4C138000003", (short) 3, floor);
        waitUntil(() -> new PublicManager().GET_ROOMLIST().get(0).getDevices() != null
                && new PublicManager().GET_ROOMLIST().get(0).getDevices().stream().anyMatch(d -> d instanceof Light));
    }
}
