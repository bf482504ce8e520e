package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding devices: the area's search finds a light in its pairing window, pairs with it, gives it a
 * mesh address and the project's password, reads its details, and the light joins the area's group
 * from the results.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDevicesJobTest extends ScreensTestSupport {

    @Test
    public void searchedLightIsPairedAndJoinsTheArea() throws Exception {
        DeviceSearchActivity search = openSearch("adder@example.com");
        Room hall = new PublicManager().GET_ROOMLIST().get(0);

        // A spot light answers the scan with its pairing window open.
        advertise("A4:C1:38:00:00:05", 0);

        // After the scan the SDK pairs with it on the default password and searches briefly.
        BridgeDevice bridge = new BridgeDevice();
        bridge.setMac("A4C138000005");
        BluetoothDevice link = BleApplication.BLEadapter.getRemoteDevice(bridge.getLinkMac());
        BluetoothGatt gatt = answerLink(link, 0);
        byte[] brief = sentPacket(gatt, (short) 513);
        byte[] found = new byte[19];
        found[7] = (byte) 225;
        found[10] = brief[BLEProtocal.POS_SRC_TRANS_NO];
        System.arraycopy(ByteUtil.hexStrToByte(bridge.getMac()), 0, found, 13, 6);
        notifyBrief(gatt, found);
        short shortId = DeviceManager.getInstance().getBriefSearchList().get(0).getShortID();

        // Address and password set, the SDK asks the bridge to drop the link and pairs again.
        sentPacket(gatt, (short) 1638);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        BluetoothGatt relinked = answerLink(link, 1);
        byte[] query = sentPacket(relinked, (short) 549);
        byte[] details = {0, 0, 0, 0, 0, 0, 0, (byte) 235, 0, 0, query[BLEProtocal.POS_SRC_TRANS_NO], 66, (byte) shortId, 0x00, 0x01, 0x05, 0x0F, 0x10, 0x6A};
        notifyBrief(relinked, details);

        waitUntil(30000, () -> shadowOf(search).peekNextStartedActivity() != null);
        DeviceSearchResultActivity results = next(search, DeviceSearchResultActivity.class);
        clickRow(results, R.id.recyclerview, 0, R.id.item_search_device_add_btn);
        byte[] join = packetTo(relinked, shortId, null);
        assertEquals(771, ByteUtil.byteToShort(join, BLEProtocal.POS_MSG_TYPE));
        assertEquals(hall.getGpNo(), ByteUtil.byteToShort(join, BLEProtocal.POS_PARAMETERS) & 0xFFFF);
        reply(relinked, join[BLEProtocal.POS_SRC_TRANS_NO], (short) 772, 0);
        waitUntil(() -> hall.REFRESH_DATA(true, (short) 0, (short) 0).stream()
                .anyMatch(d -> "A4C138000005".equalsIgnoreCase(d.getMac())));
    }

    @Test
    public void aSearchAfterOneThatPutALightAsideFindsNothing() throws Exception {
        DeviceSearchActivity search = openSearch("again@example.com");

        // One light has its pairing window open and never answers the link, the other's window is shut.
        advertise("A4:C1:38:00:00:07", 0);
        advertise("A4:C1:38:00:00:08", 2);
        String failed = String.format(search.getString(R.string.tip_cmd_gatt_connect_wrong), 903);
        waitUntil(30000, () -> failed.equals(dialogText()));
        // Retry: nothing answers the new search, which says so rather than listing lights put aside.
        clickDialog(R.id.dialog_left_btn);
        String none = String.format(search.getString(R.string.tip_cmd_no_available_ble_devices), 919);
        waitUntil(30000, () -> none.equals(dialogText()));
    }

    /** A new project with the area "Hall", opened from the project screen down to the device search. */
    private DeviceSearchActivity openSearch(String email) throws Exception {
        ProjectActivity project = openNewProjectWithArea(email, "Depot", "Hall");
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(PermissionsUtils.PERMISSIONS_BLE_S);
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        click(area, R.id.area_add_device_btn);
        DeviceCreateActivity create = next(area, DeviceCreateActivity.class);
        click(create, R.id.create_device_btn);
        return next(create, DeviceSearchActivity.class);
    }
}
