package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;


import com.ixvizo.eu.R;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Device settings of a curtain motor: its area opens the motor's own screen, which places the
 * curtain's picture by the motor's position and moves the motor a step at a time; its more settings
 * read the motor's drag force and set another. The motor was added to the area in an earlier run: it
 * is in the app's device store when the SDK loads its lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CurtainMotorJobTest extends ScreensTestSupport {

    @Test
    public void curtainMotorIsOpenedStepByStepFromItsScreen() throws Exception {
        ProjectActivity project = openNewProjectWithArea("curtains@example.com", "Hall", "Window");
        storeDevice("A4C138000003", (short) 3, new PublicManager().GET_ROOMLIST().get(0), (short) 1, (short) 3);
        BluetoothGatt gatt = linkBridge("C0FFEE000003");
        AreaActivity area = openAreaWithItsDevice(project);

        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        // The motor's screen places the curtain's picture by its position once laid out.
        DooyaMotorActivity motor = next(area, DooyaMotorActivity.class);
        click(motor, R.id.rl_add);
        byte[] run = packetTo(gatt, (short) 3, null);
        assertEquals(0x0362, ByteUtil.byteToShort(run, BLEProtocal.POS_MSG_TYPE));
        assertEquals(10, run[BLEProtocal.POS_PARAMETERS]);
        assertEquals("10%", text(motor, R.id.tv_process));
    }

    @Test
    public void motorReportingItsTravelSetIsControlledFromItsScreen() throws Exception {
        ProjectActivity project = openNewProjectWithArea("travel@example.com", "Hall", "Window");
        Room hall = new PublicManager().GET_ROOMLIST().get(0);
        storeDevice("A4C138000005", (short) 5, hall, (short) 1, (short) 3);
        BluetoothGatt gatt = linkBridge("C0FFEE000005");
        // Its state: turning forward (bit 0 clear), its travel set (bit 1); 40 % open.
        notifyReport(gatt, new byte[]{5, 1, 0, 0, (byte) (hall.getGpNo() >> 8), (byte) hall.getGpNo(), 0x02, 40, (byte) 0xFF, (byte) 0xFF});
        waitUntil(() -> ((LightCurtainMotor) DeviceManager.getInstance().getDeviceByMac("A4C138000005")).getPercent() == 40);
        AreaActivity area = openAreaWithItsDevice(project);

        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        DooyaMotorActivity motor = next(area, DooyaMotorActivity.class);
        assertEquals(View.GONE, motor.findViewById(R.id.rl_error).getVisibility());
    }

    @Test
    public void motorForceIsReadAndChosenInItsMoreSettings() throws Exception {
        ProjectActivity project = openNewProjectWithArea("force@example.com", "Hall", "Window");
        // An open-close motor (class 33, SKU 1): its settings have a drag force.
        storeDevice("A4C138000004", (short) 4, new PublicManager().GET_ROOMLIST().get(0), (short) 33, (short) 1);
        BluetoothGatt gatt = linkBridge("C0FFEE000004");
        AreaActivity area = openAreaWithItsDevice(project);
        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        DooyaMotorActivity motor = next(area, DooyaMotorActivity.class);
        clickTitleRight(motor);
        DeviceSetActivity settings = next(motor, DeviceSetActivity.class);
        click(settings, R.id.device_param_setting_btn);
        MoreSettingActivity more = next(settings, MoreSettingActivity.class);

        // The motor answers the query of its parameters: drag force 1.
        byte[] query = sentPacket(gatt, (short) 920);
        send(gatt, new byte[]{0x00, 0x04, 0x00, 0x00, 0x00, query[BLEProtocal.POS_SRC_TRANS_NO], 0x0A, 0x00, 0x00,
                0x03, (byte) 0x99, 0x00, (byte) 0x80, 0x01});
        waitUntil(() -> more.getString(R.string.label_middle_sensibility).equals(text(more, R.id.tv_motor)));

        click(more, R.id.btn_motorsettings);
        DooyaMotorSettingActivity force = next(more, DooyaMotorSettingActivity.class);
        click(force, R.id.ll_high);
        byte[] high = sentPacket(gatt, (short) 922);
        assertEquals(2, high[BLEProtocal.POS_PARAMETERS + 1]);
        reply(gatt, high[BLEProtocal.POS_SRC_TRANS_NO], (short) 923, 0);
        assertEquals(2, ((LightCurtainMotor) new PublicManager().GET_CURRENT_DEVICE()).getDragForce());
        assertEquals(more.getString(R.string.label_high_sensibility), text(more, R.id.tv_motor));
    }

    /** The motor's screen, once left and destroyed, no longer takes the devices' reports. */
    @Test
    public void motorScreenStopsTakingReportsOnceDestroyed() throws Exception {
        ProjectActivity project = openNewProjectWithArea("leave@example.com", "Hall", "Window");
        storeDevice("A4C138000007", (short) 7, new PublicManager().GET_ROOMLIST().get(0), (short) 1, (short) 3);
        AreaActivity area = openAreaWithItsDevice(project);
        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        Intent[] open = new Intent[1];
        waitUntil(() -> (open[0] = shadowOf(area).getNextStartedActivity()) != null);
        Robolectric.buildActivity(DooyaMotorActivity.class, open[0]).setup().pause().stop().destroy();
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("NOTIFY")).stream()
                .noneMatch(r -> r instanceof DooyaMotorActivity.MyBroadCastReceiver));
    }
}
