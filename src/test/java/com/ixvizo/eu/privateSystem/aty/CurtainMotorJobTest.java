package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGatt;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device settings of a curtain motor: its area opens the motor's own screen, which places the
 * curtain's picture by the motor's position and moves the motor a step at a time. The motor was
 * added to the area in an earlier run: it is in the app's device store when the SDK loads its lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CurtainMotorJobTest extends ScreensTestSupport {

    @Test
    public void curtainMotorIsOpenedStepByStepFromItsScreen() throws Exception {
        ProjectActivity project = openNewProjectWithArea("curtains@example.com", "Hall", "Window");
        storeDevice("A4C138000003", (short) 3, new PublicManager().GET_ROOMLIST().get(0), (short) 3);
        BluetoothGatt gatt = linkBridge("C0FFEE000003");
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        RecyclerView devices = area.findViewById(R.id.recyclerview);
        waitUntil(() -> devices.getAdapter().getItemCount() == 1);

        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        // The motor's screen places the curtain's picture by its position once laid out.
        DooyaMotorActivity motor = next(area, DooyaMotorActivity.class);
        click(motor, R.id.rl_add);
        byte[] run = packetTo(gatt, (short) 3, null);
        assertEquals(0x0362, ByteUtil.byteToShort(run, BLEProtocal.POS_MSG_TYPE));
        assertEquals(10, run[BLEProtocal.POS_PARAMETERS]);
        assertEquals("10%", text(motor, R.id.tv_process));
    }
}
