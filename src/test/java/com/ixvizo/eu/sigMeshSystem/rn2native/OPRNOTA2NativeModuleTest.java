/*
 * Tests the module that runs firmware upgrades for the JavaScript side, and the GATT upgrade
 * connection beneath it, on Robolectric's Bluetooth stack. JsMap stands in for the maps JS passes.
 * The recording and callback helpers turn SDK callbacks into SigRnHost.Recorded results. link
 * plays the remote device: it waits for the app's GATT connection, offers the mesh, OTA and
 * device-information services, and answers the password message. Where a download is needed, the
 * local CloudServer serves the firmware, and tests that start it or replace the module's static
 * instance undo this before asserting.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.privateSystem.aty.ScreensTestSupport;
import com.ixvizo.eu.sigMeshSystem.rn2native.ota.GattOtaBridgeDevice;
import com.ixvizo.eu.sigMeshSystem.rn2native.ota.GattOtaConnection;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.bleinterface.IMsgProgressCallBack;
import com.ixvizo.sdk.macro.BLEUUID;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.OPScanAdapter;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cloud.CloudServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = IxvizoEuApp.class)
public class OPRNOTA2NativeModuleTest {

    @BeforeClass
    public static void noNativeLibraries() {
        SigRnHost.noNativeLibraries();
    }

    /** The map JS hands over (RN's native map, with its content on the Java side). */
    private static final class JsMap extends ReadableNativeMap {
        private final HashMap<String, Object> values = new HashMap<>();

        JsMap(Object... keysAndValues) {
            super(null);
            // Arguments alternate key and value; an odd count reads past the end and throws.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                values.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }

        @Override
        public HashMap<String, Object> toHashMap() {
            return values;
        }
    }

    @Test
    public void gattUpgradesAreQueuedUntilCancelled() {
        SigRnHost host = new SigRnHost();
        OPRNOTA2NativeModule ota = host.module("OPRNOTA2NativeModule");
        // Clears any upgrade the module still holds, so isUpgrade starts false.
        ota.cancelAll();
        assertFalse(ota.isUpgrade());

        SigRnHost.Recorded queued = new SigRnHost.Recorded();
        // Numbers are given as doubles, the way JS numbers arrive.
        ota.submitGattUpgrade(new JsMap("deviceMac", "AA:BB:CC:DD:EE:31", "sourceType", 2.0,
                "filePath", "http://127.0.0.1/firmware.bin", "meshKey", "", "classSku", "0x00120003"), queued);
        // Queuing answers true right away, without waiting for the upgrade to run.
        assertEquals(true, queued.value);
        assertTrue(ota.isUpgrade());

        // Cancelling with only the MAC removes that upgrade, which was the only one, so isUpgrade
        // turns false.
        ota.cancelGattUpgrade(new JsMap("deviceMac", "AA:BB:CC:DD:EE:31"));
        assertFalse(ota.isUpgrade());
    }

    @Test
    public void meshUpgradeEventsCarryTheUpgradedClassAndSku() {
        OPRNOTA2NativeModule ota = new SigRnHost().module("OPRNOTA2NativeModule");
        try {
            // The JS numbers 18, 3 and 2 must end up in the module's int fields cls, sku and
            // sourceType, which are read back by reflection below.
            ota.startSigMeshOta(new JsMap("cls", 18.0, "sku", 3.0, "sourceType", 2.0, "filePath", "http://127.0.0.1/mesh.bin"),
                    null, new SigRnHost.Recorded());
        } catch (UnsatisfiedLinkError e) {
            // The first progress event is built in RN's native map, which the JVM can't make: its values are read.
        }
        assertEquals(18, (int) ReflectionHelpers.getField(ota, "cls"));
        assertEquals(3, (int) ReflectionHelpers.getField(ota, "sku"));
        assertEquals(2, (int) ReflectionHelpers.getField(ota, "sourceType"));
    }

    /**
     * JS asks to identify a light, or prepares a light's upgrade, while a search of the SDK is running: each call
     * fails (the upgrade once its file is in) and the link the phone holds stays up.
     */
    @Test
    public void identifyOrUpgradeDuringASearchKeepsTheLink() throws Exception {
        SigRnHost host = new SigRnHost();
        // the upgrade's progress events are RN's native maps, which the JVM can't make
        OPRNOTA2NativeModule ota = new OPRNOTA2NativeModule(ReflectionHelpers.getField(host.module("OPRNOTA2NativeModule"), "mContext")) {
            @Override
            public void postOTAEvent(int step, int progress) {
            }
        };
        String cloud = CloudServer.start();
        // Serves a 40 KiB firmware for class 1 and SKU 1295 at the path firmware/1/1295/0 that is
        // passed below.
        CloudServer.addFirmware(1, 1295, 0, 0x1130, new byte[40 * 1024]);
        // linked to a light of the open project, whose mesh password is stored
        SPUtils.put("newpwd", "0G4V");
        ScreensTestSupport.linkBridge("A4C138000071");
        // Starts the SDK search that the identify and prepare calls below run into.
        OPScanAdapter.getInstance().beginScanAndConnect(false, callback(new SigRnHost.Recorded()), 0, 100);
        SigRnHost.Recorded identified = new SigRnHost.Recorded();
        ota.sendIdentifyDevice("A4C138000072", identified);
        int afterIdentify = OPGATTAdapter.getInstance().getConnectState();
        SigRnHost.Recorded prepared = new SigRnHost.Recorded();
        ota.bleOTAPrepare(new JsMap("cls", 1.0, "sku", 1295.0, "deviceMac", "A4C138000072", "sourceType", 0.0,
                "filePath", cloud + "firmware/1/1295/0", "meshKey", "0G4V"), prepared);
        // Preparing fetches the file first, so its answer comes later and the test waits for it.
        SigRnHost.waitUntil(() -> prepared.settled);
        int afterPrepare = OPGATTAdapter.getInstance().getConnectState();
        // The search, link and cloud are stopped before the assertions, so a failed assertion
        // leaves none of them running.
        OPScanAdapter.getInstance().stopBlescan();
        OPGATTAdapter.getInstance().disConnect();
        CloudServer.stop();
        // Both calls are refused with the same code while the link stays connected.
        assertEquals("903", identified.rejected);
        assertEquals(OPGATTAdapter.STATE_CONNECTED, afterIdentify);
        assertEquals("903", prepared.rejected);
        assertEquals(OPGATTAdapter.STATE_CONNECTED, afterPrepare);
    }

    /** Records each progress step, and the upgrade's end as resolved (success) or rejected (failure). */
    private static IMsgProgressCallBack recording(List<Integer> progress, SigRnHost.Recorded end) {
        return new IMsgProgressCallBack() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onSuccess(int code, String msg, List<?> list) {
                end.resolve(code);
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                end.reject(String.valueOf(code));
            }
        };
    }

    /**
     * A GATT upgrade as the upgrade task runs it (its progress events are RN's native maps, which the JVM can't
     * make): link and password, start, then the file, sent timed as the device's firmware revision asks.
     */
    @Test
    public void timedGattUpgradeSendsTheWholeFile() throws Exception {
        SigRnHost host = new SigRnHost();
        GattOtaBridgeDevice bridge = new GattOtaBridgeDevice();
        bridge.setMac("A4C138000031");
        bridge.setSig(true);
        GattOtaConnection connection = new GattOtaConnection();
        SigRnHost.Recorded linked = new SigRnHost.Recorded();
        // The answer to connect depends on link() serving the connection and password on this
        // thread, so connect runs on a thread of its own.
        new Thread(() -> connection.connect(bridge, callback(linked))).start();
        BluetoothGatt gatt = link(bridge.getMac());
        ShellTestSupport.waitFor(() -> linked.settled, "the password's answer");

        SigRnHost.Recorded started = new SigRnHost.Recorded();
        connection.sendStartOta(0, callback(started));
        // The start goes out as message 615; the reply 616 copies that packet's transaction number
        // so the connection can match it, with status 0.
        ScreensTestSupport.reply(gatt, ScreensTestSupport.sentPacket(gatt, (short) 615)[BLEProtocal.POS_SRC_TRANS_NO], (short) 616, 0);
        ShellTestSupport.waitFor(() -> started.settled, "the start's answer");
        File dir = new File(host.app.getFilesDir(), "ota");
        dir.mkdirs();
        // Writes 20 × 16 = 320 zero bytes into files/ota, named for the index 0 that is passed
        // below.
        Files.write(new File(dir, "bridge-0.bin").toPath(), new byte[20 * 16]);
        List<Integer> progress = new CopyOnWriteArrayList<>();
        SigRnHost.Recorded sent = new SigRnHost.Recorded();
        connection.sendFirmwareData(dir.getPath(), 0, recording(progress, sent));
        ShellTestSupport.waitFor(() -> sent.settled, "the whole file");
        // Once the whole file is sent, the task ends with 200 and a last progress of 100.
        assertEquals(200, sent.value);
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    /** A device that asks for each packet after the write before it refuses one: the upgrade fails at once. */
    @Test
    public void aRefusedWriteFailsAWritePacedUpgrade() throws Exception {
        new SigRnHost();
        GattOtaBridgeDevice bridge = new GattOtaBridgeDevice();
        bridge.setMac("A4C138000051");
        bridge.setSig(true);
        GattOtaConnection connection = new GattOtaConnection();
        SigRnHost.Recorded linked = new SigRnHost.Recorded();
        new Thread(() -> connection.connect(bridge, callback(linked))).start();
        BluetoothGatt gatt = link(bridge.getMac());
        ShellTestSupport.waitFor(() -> linked.settled, "the password's answer");
        // its firmware revision ends in '1': write-paced sending
        gatt.getService(BLEUUID.DEVICE_INFO_UUID).getCharacteristic(BLEUUID.FIRMWARE_REVISION_UUID).setValue("000000000001");
        List<Integer> progress = new CopyOnWriteArrayList<>();
        SigRnHost.Recorded sent = new SigRnHost.Recorded();
        // Sends straight from the bytes, with no download or start step.
        connection.gattOta(new byte[20 * 16], recording(progress, sent));
        // Waits for the first progress report, so a packet has gone out before the write fails.
        ShellTestSupport.waitFor(() -> !progress.isEmpty(), "the first packet");
        // Tells the app's GATT callback that the write to the OTA data characteristic failed.
        shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt,
                gatt.getService(BLEUUID.OTA_SERVICE_UUID).getCharacteristic(BLEUUID.OTA_DATA_UUID), BluetoothGatt.GATT_FAILURE);
        assertEquals(String.valueOf(BluetoothGatt.GATT_FAILURE), sent.rejected);
    }

    /** Without a link, or on a link whose device has no firmware revision, the upgrade is reported failed. */
    @Test
    public void aGattUpgradeThatCannotStartIsReportedFailed() throws Exception {
        new SigRnHost();
        GattOtaBridgeDevice bridge = new GattOtaBridgeDevice();
        bridge.setMac("A4C138000061");
        bridge.setSig(true);
        GattOtaConnection connection = new GattOtaConnection();
        SigRnHost.Recorded unlinked = new SigRnHost.Recorded();
        // No link exists yet for this connection, so the upgrade is refused with 903 before
        // gattOta returns.
        connection.gattOta(new byte[20 * 16], recording(new CopyOnWriteArrayList<>(), unlinked));
        assertEquals("903", unlinked.rejected);

        SigRnHost.Recorded linked = new SigRnHost.Recorded();
        new Thread(() -> connection.connect(bridge, callback(linked))).start();
        BluetoothGatt gatt = link(bridge.getMac());
        ShellTestSupport.waitFor(() -> linked.settled, "the password's answer");
        // Removing the device-information characteristics removes the firmware revision, and the
        // refusal code becomes 911.
        gatt.getService(BLEUUID.DEVICE_INFO_UUID).getCharacteristics().clear();
        SigRnHost.Recorded noRevision = new SigRnHost.Recorded();
        connection.gattOta(new byte[20 * 16], recording(new CopyOnWriteArrayList<>(), noRevision));
        assertEquals("911", noRevision.rejected);
    }

    /**
     * Two upgrades that JS submits together run at once, each task on its own link: the shorter one's end leaves
     * the longer one sending, and both report their whole file (the events, RN's native maps, are recorded here).
     */
    @Test
    public void concurrentGattUpgradesEachSendTheirWholeFile() throws Exception {
        SigRnHost host = new SigRnHost();
        OPRNOTA2NativeModule ota = host.module("OPRNOTA2NativeModule");
        ota.cancelAll();
        Map<String, Integer> progress = new ConcurrentHashMap<>();
        // The upgrade tasks report through the static instance, so a recording subclass is put
        // there and the kept instance is restored later.
        Object kept = ReflectionHelpers.getStaticField(OPRNOTA2NativeModule.class, "instance");
        ReflectionHelpers.setStaticField(OPRNOTA2NativeModule.class, "instance", new OPRNOTA2NativeModule(new ReactApplicationContext(host.app)) {
            @Override
            public void postGattOTAEvent(GattOtaBridgeDevice info, int step, int current, int code, String msg) {
                // Keeps only the latest progress for each MAC, and both must end at 100.
                progress.put(info.getMac(), current);
            }
        });
        String cloud = CloudServer.start();
        String[] macs = {"A4C138000041", "A4C138000042"};
        for (int i = 0; i < 2; i++) {
            // The first file is 20 × 16 = 320 bytes and the second is (20 + 80) × 16 = 1600, so
            // one ends well before the other.
            CloudServer.addFirmware(18, i, 0, 1, new byte[(20 + 80 * i) * 16]);
            ota.submitGattUpgrade(new JsMap("deviceMac", macs[i], "sourceType", 0.0, "filePath", cloud + "firmware/18/" + i + "/0",
                    "meshKey", "", "classSku", "0x0012000" + i), new SigRnHost.Recorded());
        }
        // Each device is linked and its start is answered; after that the tasks send on their own.
        for (BluetoothGatt gatt : new BluetoothGatt[]{link(macs[0]), link(macs[1])}) {
            ScreensTestSupport.reply(gatt, ScreensTestSupport.sentPacket(gatt, (short) 615)[BLEProtocal.POS_SRC_TRANS_NO], (short) 616, 0);
        }
        ShellTestSupport.waitFor(() -> !ota.isUpgrade(), "both upgrades' end");
        CloudServer.stop();
        // Restored before the assertions, so a failure still leaves the original instance in
        // place.
        ReflectionHelpers.setStaticField(OPRNOTA2NativeModule.class, "instance", kept);
        assertEquals(100, (int) progress.get(macs[0]));
        assertEquals(100, (int) progress.get(macs[1]));
    }

    /** The device of this MAC accepts the link the app opens (mesh, OTA and device-information services) and its password. */
    private static BluetoothGatt link(String mac) throws Exception {
        GattOtaBridgeDevice bridge = new GattOtaBridgeDevice();
        bridge.setMac(mac);
        BluetoothDevice device = BleApplication.BLEadapter.getRemoteDevice(bridge.getLinkMac());
        // Waits until the app has opened its GATT connection to this device.
        ShellTestSupport.waitFor(() -> SigRnHost.gatt(device) != null, "the link");
        // A phone reports the link well after connectGatt returns, once the app has set up its connect watchdog.
        Thread.sleep(200);
        BluetoothGatt gatt = SigRnHost.gatt(device);
        BluetoothGattService mesh = new BluetoothGattService(BLEUUID.MESH_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mesh.addCharacteristic(new BluetoothGattCharacteristic(BLEUUID.SEND_DATA_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        BluetoothGattService otaService = new BluetoothGattService(BLEUUID.OTA_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        otaService.addCharacteristic(new BluetoothGattCharacteristic(BLEUUID.OTA_DATA_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        BluetoothGattService info = new BluetoothGattService(BLEUUID.DEVICE_INFO_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic revision = new BluetoothGattCharacteristic(BLEUUID.FIRMWARE_REVISION_UUID, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        // Its last byte isn't '1': firmware packets go out 60 ms apart.
        revision.setValue("000000000000");
        info.addCharacteristic(revision);
        // The three services become discoverable, and only then is the connection reported up.
        shadowOf(gatt).addDiscoverableService(mesh);
        shadowOf(gatt).addDiscoverableService(otaService);
        shadowOf(gatt).addDiscoverableService(info);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Answers the password message 736 with 737 and status 0, copying its transaction number.
        ScreensTestSupport.reply(gatt, ScreensTestSupport.sentPacket(gatt, (short) 736)[BLEProtocal.POS_SRC_TRANS_NO], (short) 737, 0);
        return gatt;
    }

    /**
     * Resolves with the success code, or rejects with the failure code as a string, which the
     * tests compare with values such as "903".
     */
    private static IMsgCallBack callback(SigRnHost.Recorded into) {
        return new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {
                into.resolve(code);
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                into.reject(String.valueOf(code));
            }
        };
    }
}
