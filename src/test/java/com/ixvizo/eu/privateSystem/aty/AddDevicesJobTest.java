package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGatt;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding devices from the search results: a light an earlier search found but left without an area
 * is shown behind the area's no-room badge and joins the area's group when added.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDevicesJobTest extends ScreensTestSupport {

    private static final short SHORT_ID = 0x0003;

    @Test
    public void foundLightJoinsTheAreaGroup() throws Exception {
        ProjectActivity project = openNewProjectWithArea("adder@example.com", "Depot", "Hall");
        storeLight("A4C138000003", SHORT_ID, null);
        assertEquals(1, new PublicManager().GET_NO_ROOM_BLE_LIST().size());

        Room hall = new PublicManager().GET_ROOMLIST().get(0);
        BluetoothGatt gatt = linkBridge("C0FFEE000003");
        notifyLightState(gatt, SHORT_ID, 0, 100);
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        click(area, R.id.no_room_btn);
        DeviceSearchResultActivity results = next(area, DeviceSearchResultActivity.class);

        clickRow(results, R.id.recyclerview, 0, R.id.item_search_device_add_btn);
        byte[] join = packetTo(gatt, SHORT_ID, null);
        assertEquals(771, ByteUtil.byteToShort(join, BLEProtocal.POS_MSG_TYPE));
        assertEquals(hall.getGpNo(), ByteUtil.byteToShort(join, BLEProtocal.POS_PARAMETERS) & 0xFFFF);
        reply(gatt, join[BLEProtocal.POS_SRC_TRANS_NO], (short) 772, 0);
        waitUntil(() -> hall.REFRESH_DATA(true, (short) 0, (short) 0).stream()
                .anyMatch(d -> "A4C138000003".equalsIgnoreCase(d.getMac())));
    }
}
