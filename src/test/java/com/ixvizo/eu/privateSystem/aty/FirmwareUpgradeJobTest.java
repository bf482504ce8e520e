package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.ixvizo.eu.R;
import com.ixvizo.eu.gatewaySystem.ixvizo.OPAPPLoad;
import com.ixvizo.sdk.SdkTestSupport;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.manger.wifi.IxvizoWifiManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.SkuInfo;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cloud.CloudServer;

/**
 * Firmware upgrade: the cloud publishes newer main firmware for the spot light, the upgrade list
 * finds the light behind it, and the light is upgraded on its own: the firmware is sent over its
 * OTA characteristic with the progress shown, and its new version is checked after the restart.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeJobTest extends ScreensTestSupport {

    private static final short SHORT_ID = 0x0007;

    @Test
    public void outdatedLightIsUpgradedFromTheList() throws Exception {
        byte[] firmware = new byte[40 * 1024];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) i;
        }
        CloudServer.addFirmware(1, 1295, 0, 0x1130, firmware);
        ProjectActivity project = openNewProjectWithArea("upgrader@example.com", "Plant", "Line");
        storeLight("A4C138000007", SHORT_ID, new PublicManager().GET_ROOMLIST().get(0));
        // Its main firmware 0x10CC is new enough to report its firmware types.
        BaseControlDevice light = new PublicManager().GET_ALL_DEVICES().stream()
                .filter(d -> "A4C138000007".equals(d.getMac())).findFirst().get();
        light.setVersion(0x10CC);
        DeviceManager.getInstance().updateBleListItem(light);
        BluetoothGatt gatt = linkBridge("A4C138000007");

        click(project, R.id.project_set_layout);
        click(project, R.id.set_upgrade_txt);
        UpgradeListActivity list = next(project, UpgradeListActivity.class);
        waitUntil(() -> OTAMaganer.getInstance().getSkuCloudVersion((short) 1, (short) 1295, 0) == 0x1130);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        byte[] query = sentPacket(gatt, (short) 619);
        notifyBrief(gatt, new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) 235, 0, 0, query[BLEProtocal.POS_SRC_TRANS_NO], 5,
                (byte) SHORT_ID, 0, 1, 0x00, 0x00, 0x10, (byte) 0xCC});
        clickRow(list, R.id.recyclerview, 0, R.id.item_upgrade_separate_btn);
        UpgradeSeparateActivity separate = next(list, UpgradeSeparateActivity.class);
        clickRow(separate, R.id.recyclerview, 0, R.id.item_separate_upgrade_btn);
        UpgradeActivity upgrade = next(separate, UpgradeActivity.class);

        // The SDK downloads the file and links to the light itself to send it.
        BluetoothGatt ota = answerLink(gatt.getDevice(), 1);
        confirmWritesLater(ota);
        waitUntil(30000, () -> text(upgrade, R.id.loading_txt).equals(String.format(
                upgrade.getString(R.string.tip_transferring_firmware), OTAMaganer.getInstance().getCurFireName(), "100%")));
        // The last OTA packet closes the file: its index follows the file's 16-byte packets.
        waitUntil(() -> {
            byte[] last = shadowOf(ota).getLatestWrittenBytes();
            return last.length == 4 && ((last[0] & 0xFF) | (last[1] & 0xFF) << 8) == firmware.length / 16;
        });

        // The light takes the file, restarts, and reports the new version when the SDK asks.
        reply(ota, (byte) 0, (short) 172, 0);
        advertise("A4:C1:38:00:00:07", 1);
        BluetoothGatt check = answerLink(gatt.getDevice(), 2);
        byte[] versions = packetTo(check, SHORT_ID, null);
        assertEquals(619, ByteUtil.byteToShort(versions, BLEProtocal.POS_MSG_TYPE));
        send(check, new byte[]{0, SHORT_ID, 0, 0, 0, versions[BLEProtocal.POS_SRC_TRANS_NO], 13, 0, 0, 0x02, 0x6C, 0, 0,
                0x00, 0x00, 0x11, 0x30});
        assertEquals(upgrade.getString(R.string.tip_cmd_upgrade_success), dialogText());
    }

    /**
     * JS upgrades one light (OPAPPLoad.singleBleOta): once the firmware is downloaded the SDK links
     * to the light, sends it the whole file, and tells JS of the success after the light restarts
     * with the new version.
     */
    @Test
    public void lightIsUpgradedWhenJsAsksForIt() throws Exception {
        byte[] firmware = new byte[40 * 1024];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        CloudServer.addFirmware(1, 1295, 0, 0x1130, firmware);
        openNewProjectWithArea("js-upgrader@example.com", "Plant", "Line");
        storeLight("A4C138000017", (short) 0x17, new PublicManager().GET_ROOMLIST().get(0));
        BluetoothGatt gatt = linkBridge("A4C138000017");
        // The cloud's firmware versions are known, as after the upgrade list has loaded them.
        BusinessManager.getInstance().getAllSkuVersions(null);
        waitUntil(() -> OTAMaganer.getInstance().getSkuCloudVersion((short) 1, (short) 1295, 0) == 0x1130);

        SdkTestSupport.Msg result = new SdkTestSupport.Msg();
        OPAPPLoad.singleBleOta("A4C138000017", (String) SPUtils.get("newpwd", ""),
                System.getProperty(CloudServer.PROPERTY) + "firmware/1/1295/0",
                (short) 1, (short) 1295, (short) 0, (short) 0x1130, result);
        BluetoothGatt ota = answerLink(gatt.getDevice(), 1);
        confirmWritesLater(ota);
        waitUntil(() -> {
            byte[] last = shadowOf(ota).getLatestWrittenBytes();
            return last != null && last.length == 4 && ((last[0] & 0xFF) | (last[1] & 0xFF) << 8) == firmware.length / 16;
        });

        reply(ota, (byte) 0, (short) 172, 0);
        advertise("A4:C1:38:00:00:17", 1);
        BluetoothGatt check = answerLink(gatt.getDevice(), 2);
        byte[] versions = packetTo(check, (short) 0x17, null);
        send(check, new byte[]{0, 0x17, 0, 0, 0, versions[BLEProtocal.POS_SRC_TRANS_NO], 13, 0, 0, 0x02, 0x6C, 0, 0,
                0x00, 0x00, 0x11, 0x30});
        waitUntil(() -> result.code != 0);
        assertEquals(200, result.code);
    }

    @Test
    public void eachModelOfOneSkuKeepsItsOwnUpgradeType() {
        SKUUtil.setSkuInfo(skuInfo("DL-A", 1, OTAMaganer.TYPE_OTA_MESH));
        SKUUtil.setSkuInfo(skuInfo("DL-B", 2, OTAMaganer.TYPE_OTA_AP));
        assertEquals(OTAMaganer.TYPE_OTA_MESH, OTAMaganer.getInstance().checkOTAType((short) 0x16, (short) 0x0520, (short) 1));
        assertEquals(OTAMaganer.TYPE_OTA_AP, OTAMaganer.getInstance().checkOTAType((short) 0x16, (short) 0x0520, (short) 2));
    }

    /**
     * The phone joining the device's AP is reported once; stopping the watch afterwards, as a
     * caller does when it leaves, is quiet.
     */
    @Test
    public void joiningTheDeviceApIsReportedAndTheWatchStopsQuietly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SdkTestSupport.startSdk();
        IxvizoWifiManager wifi = new IxvizoWifiManager();
        List<String> reported = new CopyOnWriteArrayList<>();
        wifi.getWifiTryConnecting(recorder(reported));

        WifiInfo joining = ShadowWifiInfo.newInstance();
        shadowOf(joining).setSSID("Hi-OPAP-0007");
        shadowOf(joining).setSupplicantState(SupplicantState.ASSOCIATING);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joining);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("success \"Hi-OPAP-0007\""), reported);

        wifi.stopGetWifiTryConnecting();
    }

    /**
     * The AP search is started again before the first one found the device: the first search's
     * 20-second watchdog runs out meanwhile, and the device's AP then shows up for the second.
     */
    @Test
    public void anApSearchStartedAgainFindsTheApAfterTheFirstSearchWouldHaveTimedOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SdkTestSupport.startSdk();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IxvizoWifiManager wifi = new IxvizoWifiManager();
        List<String> first = new CopyOnWriteArrayList<>();
        List<String> second = new CopyOnWriteArrayList<>();
        long start = System.currentTimeMillis();
        wifi.getIxvizoAp(recorder(first), "Hi-OPAP-0007");
        Thread.sleep(5000);
        wifi.getIxvizoAp(recorder(second), "Hi-OPAP-0007");
        Thread.sleep(start + 21000 - System.currentTimeMillis());

        ScanResult ap = new ScanResult();
        ap.SSID = "Hi-OPAP-0007";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(ap));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), first);
        assertEquals(Collections.singletonList("success Hi-OPAP-0007"), second);
    }

    private static IxvizoWifiManager.OpApCallback recorder(List<String> reported) {
        return new IxvizoWifiManager.OpApCallback() {
            @Override
            public void needPermission() {
                reported.add("needPermission");
            }

            @Override
            public void needGPS() {
                reported.add("needGPS");
            }

            @Override
            public void success(String ssid) {
                reported.add("success " + ssid);
            }

            @Override
            public void fail() {
                reported.add("fail");
            }
        };
    }

    private static SkuInfo skuInfo(String model, int sourceType, int upgradeType) {
        SkuInfo.FirmWare firmWare = new SkuInfo.FirmWare();
        firmWare.setSourceType(sourceType);
        firmWare.setUpgradeType(upgradeType);
        SkuInfo info = new SkuInfo();
        info.setProductModel(model);
        info.setProductClass((short) 0x16);
        info.setProductSku((short) 0x0520);
        info.setUpgradeList(Collections.singletonList(firmWare));
        return info;
    }

    /**
     * Has the link confirm each write after the write call returns, as the Bluetooth stack does;
     * Robolectric confirms inside the call, which nests the OTA's write-confirm chain too deep.
     */
    private static void confirmWritesLater(BluetoothGatt gatt) {
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        ExecutorService radio = Executors.newSingleThreadExecutor();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                radio.execute(() -> app.onCharacteristicWrite(g, c, status));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }
        });
    }
}
