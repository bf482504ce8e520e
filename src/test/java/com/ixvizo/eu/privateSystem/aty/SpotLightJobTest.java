package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.ixvizo.eu.R;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A motorised spot light (SKU 1540) is aimed from its screen: the switch icon puts the two angle
 * pickers in the joystick's place, the angles picked there are sent, and the joystick comes back.
 * The light was added to the area in an earlier run.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotLightJobTest extends ScreensTestSupport {

    @Test
    public void spotLightIsAimedWithThePickers() throws Exception {
        ProjectActivity project = openNewProjectWithArea("spots@example.com", "Gallery", "Wall");
        storeDevice("A4C138000004", (short) 4, new PublicManager().GET_ROOMLIST().get(0), (short) 1, (short) 1540);
        BluetoothGatt gatt = linkBridge("C0FFEE000004");
        AreaActivity area = openAreaWithItsDevice(project);
        clickRow(area, R.id.recyclerview, 0, R.id.item_device_top_layout);
        LightRemoteControlActivity spot = next(area, LightRemoteControlActivity.class);

        click(spot, R.id.iv_switch_rocker);
        assertTrue(spot.findViewById(R.id.layout_toggle).isShown());
        assertNull(spot.findViewById(R.id.rockerView));
        drag(spot.findViewById(R.id.pv_horizontal), 30);
        drag(spot.findViewById(R.id.pv_vertical), 20);
        // Done sends the horizontal angle; the vertical one follows once the screen hears that it went.
        spot.findViewById(R.id.bt_pick_done).performClick();
        byte[] horizontal = written(gatt, (short) 1077);
        assertEquals(30, ByteUtil.byteToShort(horizontal, BLEProtocal.POS_PARAMETERS));
        byte[] vertical = packetTo(gatt, (short) 4, horizontal);
        assertEquals(1079, ByteUtil.byteToShort(vertical, BLEProtocal.POS_MSG_TYPE));
        assertEquals(20, vertical[BLEProtocal.POS_PARAMETERS]);
        assertEquals("30°", text(spot, R.id.tv_horizontal));

        click(spot, R.id.iv_switch_rocker);
        assertTrue(spot.findViewById(R.id.rockerView).isShown());
        assertNull(spot.findViewById(R.id.layout_toggle));
    }

    /** The packet of this type that the app writes, read before the main looper runs on. */
    private static byte[] written(BluetoothGatt gatt, short msgType) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            byte[] packet = frame == null ? null : BLEPacketUtil.readData(frame);
            if (packet != null && ByteUtil.byteToShort(packet, BLEProtocal.POS_MSG_TYPE) == msgType) {
                return packet;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no packet " + msgType);
    }

    /** A finger drags the picker up by this many of its rows (to higher angles) and lifts. */
    private static void drag(View picker, int rows) throws Exception {
        waitUntil(() -> picker.getHeight() > 0);
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        float to = y - rows * picker.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
