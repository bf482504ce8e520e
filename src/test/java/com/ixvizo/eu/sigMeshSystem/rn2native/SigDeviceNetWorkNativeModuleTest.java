/*
 * Drives SigDeviceNetWorkNativeModule through SigRnHost: switching projects with changeProject,
 * scanning, provisioning lights directly or through a linked proxy node, and connecting to the
 * mesh. Results reach the test in two ways: promises settled into SigRnHost.Recorded, and JS
 * events read back by name and parsed as JSON whose MessageBody is itself a JSON string. Most
 * tests switch to a project first and wait for its promise to settle before scanning or
 * provisioning, because the project string carries the keys, IV index, sequence number and next
 * free address. Time only passes when waitUntil or idleFor advance the main looper.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.accept;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.advertise;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.device;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.frame;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.gatt;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.unprovisionedAdvert;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.questionfeedback.view.imagepicker.utils.RxPermissions;
import com.ixvizo.sig.oppleblesiglib.util.CommonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = IxvizoEuApp.class)
public class SigDeviceNetWorkNativeModuleTest {

    /**
     * Runs once, before any SigRnHost builds the React context over the app.
     */
    @BeforeClass
    public static void noNativeLibraries() {
        SigRnHost.noNativeLibraries();
    }
    /**
     * Used as both the network key and the app key of every project built here; the first test
     * reads it back from CommonUtil.
     */
    private static final String NET_KEY = "0123456789ABCDEF0123456789ABCDEF";
    private static final String NETWORK_EVENT = "com.ixvizo.sig.change.network";
    private static final String PROVISION_EVENT = "com.ixvizo.sig.device.provision";

    /**
     * Builds the project JSON that JS passes to changeProject. Only the sequence number Sno and
     * the first free unicast address NextAddress vary; IV index 9 and local address 1 are fixed.
     * For example, project(0, 1000) starts provisioning at address 1000.
     */
    static String project(int sno, int nextAddress) {
        return "{\"ProjectCode\":7,\"NetWorkKey\":\"" + NET_KEY + "\",\"AppKey\":\"" + NET_KEY + "\",\"NetWorkIndex\":0,"
                + "\"AppKeyIndex\":0,\"IvIndex\":9,\"Sno\":" + sno + ",\"LocalAddress\":1,\"NextAddress\":" + nextAddress + "}";
    }

    /** The network info JS gets after a switch: MessageType and the (string) MessageBody. */
    private static JSONObject lastNetworkInfo(SigRnHost host) {
        List<String> events = host.events(NETWORK_EVENT);
        // Only the last event is read, so after a second switch it shows that switch's result.
        JSONObject event = JSON.parseObject(events.get(events.size() - 1));
        assertEquals("com.ixvizo.sig.set.network.success", event.getString("MessageType"));
        JSONObject body = JSON.parseObject(event.getString("MessageBody"));
        // The body may wrap its fields in a map object; both shapes are accepted, and the inner
        // fields are returned.
        return body.containsKey("map") ? body.getJSONObject("map") : body;
    }

    @Test
    public void changeProjectSetsUpTheNetworkAndNeverLowersTheSequenceNumber() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");

        SigRnHost.Recorded first = new SigRnHost.Recorded();
        // With an empty node list, the first switch resolves true and sets sno 500 and IV index 9,
        // which show in the event and in CommonUtil.
        module.changeProject(project(500, 1000), "[]", first);
        waitUntil(() -> first.settled);
        assertEquals(true, first.value);
        JSONObject info = lastNetworkInfo(host);
        assertEquals(500, info.getIntValue("sno"));
        assertEquals(9, info.getIntValue("ivIndex"));
        assertEquals(NET_KEY, CommonUtil.getCurrentNetWorkKey());
        assertEquals(9, CommonUtil.getIvIndex());

        // the project from the cloud is behind what this phone has already sent
        SigRnHost.Recorded second = new SigRnHost.Recorded();
        module.changeProject(project(300, 1000), "[]", second);
        waitUntil(() -> second.settled);
        // 300 is below the 500 already in use, so the reported sno stays 500.
        assertEquals(500, lastNetworkInfo(host).getIntValue("sno"));

        SigRnHost.Recorded broken = new SigRnHost.Recorded();
        module.changeProject("not json", "[]", broken);
        waitUntil(() -> broken.settled);
        // Input that isn't JSON still settles the promise, but by rejecting it.
        assertTrue(broken.rejected != null);
    }

    @Test
    public void changeProjectIsRefusedWhenTheUserDeniesBluetooth() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");
        String[] bluetooth = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT};
        // With the Bluetooth permissions denied, changeProject requests them, which leaves a
        // fragment tagged RxPermissions on the activity SigRnHost put in front.
        shadowOf(host.app).denyPermissions(bluetooth);

        SigRnHost.Recorded changed = new SigRnHost.Recorded();
        module.changeProject(project(0, 1000), "[]", changed);
        // Idling lets the permission request reach the fragment before the answer is delivered to
        // it.
        SigRnHost.idle();
        // getCurrentActivity is not reachable from the test, so it is called by reflection.
        Activity activity = ReflectionHelpers.callInstanceMethod(module, "getCurrentActivity");
        // the user answers the system's permission prompt with "deny"
        ((RxPermissions.PermissionsFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, bluetooth, new int[]{PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Three denials, one per permission in the same order, are enough to reject the promise.
        assertTrue(changed.rejected != null);
    }

    @Test
    public void provisioningQueueAssignsAddressesAndSkipsAfterAFailure() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");
        module.disConnect();
        SigRnHost.Recorded changed = new SigRnHost.Recorded();
        module.changeProject(project(0, 1000), "[]", changed);
        waitUntil(() -> changed.settled);

        BluetoothDevice first = device("AA:BB:CC:DD:EE:01");
        BluetoothDevice second = device("AA:BB:CC:DD:EE:02");
        advertise(first, unprovisionedAdvert("AA:BB:CC:DD:EE:01", 0x12, 0x03));
        // Both adverts carry class 0x12 and SKU 0x03, which the scan reports as ClassSku
        // 0x00120003.
        advertise(second, unprovisionedAdvert("AA:BB:CC:DD:EE:02", 0x12, 0x03));
        module.scanDevice();
        // Waits for at least two scan events; events of other types are skipped in the loop below.
        waitUntil(() -> host.events("com.ixvizo.sig.device.scan").size() >= 2);
        // JS hands the lights found back in the order the user picked them: EE:01 first
        TreeMap<String, String> found = new TreeMap<>();
        for (String event : host.events("com.ixvizo.sig.device.scan")) {
            JSONObject scan = JSON.parseObject(event);
            if (scan.getString("MessageType").equals("com.ixvizo.sig.found.device")) {
                JSONObject light = JSON.parseObject(scan.getString("MessageBody"));
                assertEquals("0x00120003", light.getString("ClassSku"));
                found.put(light.getString("Mac"), scan.getString("MessageBody"));
            }
        }

        // The found MessageBodies are passed back unchanged as one JSON array, and the module
        // queues them in that order.
        module.provisioningDevice("[" + String.join(",", found.values()) + "]");
        // the first light drops the link, the second accepts it
        waitUntil(() -> gatt(first) != null);
        // Status 133 with STATE_DISCONNECTED drops the first light's link, and the queue moves on
        // to the second light.
        shadowOf(first).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        waitUntil(() -> gatt(second) != null);
        // The second light offers the provisioning service with data-in 0x2ADB and accepts the
        // link.
        accept(second, SigRnHost.PROVISIONING_SERVICE, 0x2ADB);
        waitUntil(() -> host.events(PROVISION_EVENT).toString().contains("com.ixvizo.sig.provision_success"));

        // If a type appears more than once, the last event of that type wins.
        JSONObject failed = null;
        JSONObject succeeded = null;
        for (String event : host.events(PROVISION_EVENT)) {
            JSONObject provision = JSON.parseObject(event);
            JSONObject device = JSON.parseObject(provision.getString("MessageBody"));
            if (provision.getString("MessageType").equals("com.ixvizo.sig.provision_FAILED")) {
                failed = device;
            } else if (provision.getString("MessageType").equals("com.ixvizo.sig.provision_success")) {
                succeeded = device;
            }
        }
        assertEquals("AABBCCDDEE01", failed.getString("Mac"));
        assertEquals("AABBCCDDEE02", succeeded.getString("Mac"));
        // a failed attempt uses up 20 addresses; the node takes one per element
        assertEquals(1020, succeeded.getIntValue("UnicastAddress"));
        // 32 hex characters make the 16-byte device key.
        assertTrue(succeeded.getString("DeviceKey").length() == 32);
        assertEquals(1021, module.getNextAddress());

        // the next address never goes back below what is handed out
        module.setNextAddress(500);
        // 500 is below 1021 and is ignored; 2000 is above it and is taken.
        assertEquals(1021, module.getNextAddress());
        module.setNextAddress(2000);
        assertEquals(2000, module.getNextAddress());
    }

    /**
     * The lite scan lists a SIG light and, after it, a light advertising the maker's own format:
     * a short local name, then the maker's data (company 0x0539, mesh node, MAC, 5-byte pair
     * status, class, SKU, short id, version).
     */
    @Test
    public void liteScanReadsALightOfTheMakersOwnFormatAfterASigLight() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");
        advertise(device("AA:BB:CC:DD:EE:07"), unprovisionedAdvert("AA:BB:CC:DD:EE:07", 0x12, 0x03));
        // The own-format record is copied into a 30-byte array, the same length as its bytes.
        byte[] own = new byte[30];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 2, 0x09, 'L', 23, (byte) 0xFF, 0x05, 0x39, (byte) 0xA9, (byte) 0xE5,
                0x08, (byte) 0xEE, (byte) 0xDD, (byte) 0xCC, (byte) 0xBB, (byte) 0xAA, 0, 0, 0, 0, 0, 0x00, 0x01,
                0x05, 0x0F, 0x07, 0x10, (byte) 0xCC}, 0, own, 0, 30);
        advertise(device("AA:BB:CC:DD:EE:08"), own);

        module.liteScan();
        // Waits until the own-format light shows up in any scan event.
        waitUntil(() -> host.events("com.ixvizo.sig.device.scan").toString().contains("AABBCCDDEE08"));
        for (String event : host.events("com.ixvizo.sig.device.scan")) {
            JSONObject scan = JSON.parseObject(event);
            // Events of other types parse to an empty object whose Mac is null, so they never
            // match below.
            JSONObject light = scan.getString("MessageType").equals("com.ixvizo.sig.found.device")
                    ? JSON.parseObject(scan.getString("MessageBody")) : new JSONObject();
            if ("AABBCCDDEE08".equals(light.getString("Mac"))) {
                // Checked only for the own-format light; the SIG light's event passes through
                // without asserts.
                assertEquals("0x0001050F", light.getString("ClassSku"));
                assertEquals(7, light.getIntValue("UnicastAddress"));
            }
        }
    }

    @Test
    public void aLightThatNeverAnswersIsReportedFailedAfterTheTimeout() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");
        module.disConnect();
        // a new project: JS has no lights of it yet
        SigRnHost.Recorded changed = new SigRnHost.Recorded();
        // The node list is an empty string rather than "[]", and the switch must still settle.
        module.changeProject(project(0, 100), "", changed);
        waitUntil(() -> changed.settled);

        BluetoothDevice light = device("AA:BB:CC:DD:EE:03");
        advertise(light, unprovisionedAdvert("AA:BB:CC:DD:EE:03", 0x12, 0x03));
        module.scanDevice();
        waitUntil(() -> host.events("com.ixvizo.sig.device.scan").size() >= 1);
        // The first scan event's MessageBody is wrapped in brackets to make a one-light list.
        module.provisioningDevice("[" + JSON.parseObject(host.events("com.ixvizo.sig.device.scan").get(0)).getString("MessageBody") + "]");
        // the light takes the link but never answers; provisioning gives up after 50 s
        waitUntil(() -> gatt(light) != null);
        // idleFor moves the clock 50 s in one jump so the provisioning timeout fires; waitUntil
        // then lets the failure event be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        waitUntil(() -> host.events(PROVISION_EVENT).toString().contains("com.ixvizo.sig.provision_FAILED"));
    }

    @Test
    public void connectMeshThatLinksInTimeIsNotRejectedLater() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");
        BluetoothDevice node = device("AA:BB:CC:DD:EE:06");
        advertise(node, SigRnHost.proxyAdvert());
        module.disConnect();
        SigRnHost.Recorded changed = new SigRnHost.Recorded();
        module.changeProject(project(0, 100),
                "[{\"Mac\":\"AABBCCDDEE06\",\"UnicastAddress\":300,\"ElementCount\":1,\"DeviceKey\":\"00112233445566778899AABBCCDDEEFF\"}]", changed);
        waitUntil(() -> changed.settled);
        // The switch itself starts linking to the advertising node before connectMesh is called.
        waitUntil(() -> gatt(node) != null);

        // JS asks to connect while the node is coming up; the node takes the link
        SigRnHost.Recorded connected = new SigRnHost.Recorded();
        module.connectMesh(connected);
        accept(node, SigRnHost.PROXY_SERVICE, 0x2ADD);
        waitUntil(() -> connected.settled);
        // connectMesh resolves with 1 once the link is up.
        assertEquals(1, connected.value);
        // Running the clock 30 s past that checks that no later timeout also rejects the promise
        // that was already resolved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(connected.rejected);
    }

    @Test
    public void aLightProvisionedThroughTheProxyNodeKeepsItsAddressAndKey() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule module = host.module("SigDeviceNetWorkNativeModule");
        // linkProxy switches to the project, links the node at that MAC and feeds it opcode 0x8204
        // from node 300.
        BluetoothDevice node = SigRnHost.linkProxy(host, module, "AA:BB:CC:DD:EE:05", project(0, 100),
                "[{\"Mac\":\"AABBCCDDEE05\",\"UnicastAddress\":300,\"ElementCount\":1,\"DeviceKey\":\"00112233445566778899AABBCCDDEEFF\"}]");

        // the node reports a light without fast provisioning: RSSI, then company 0539, SKU 3,
        // class 0x12 and the MAC, each low byte first
        module.scanDevice();
        SigRnHost.notify(node, frame(300, 1, 0x8055, (byte) -50, (byte) 0x39, (byte) 0x05, (byte) 0, (byte) 0x03, (byte) 0,
                (byte) 0x12, (byte) 0, (byte) 0x06, (byte) 0x05, (byte) 0x04, (byte) 0x03, (byte) 0x02, (byte) 0x01,
                (byte) 0, (byte) 0, (byte) 0));
        waitUntil(() -> host.events("com.ixvizo.sig.device.scan").size() >= 1);
        module.provisioningDevice("[" + JSON.parseObject(host.events("com.ixvizo.sig.device.scan").get(0)).getString("MessageBody") + "]");
        waitUntil(() -> host.events(PROVISION_EVENT).toString().contains("com.ixvizo.sig.provision_success"));

        String success = host.events(PROVISION_EVENT).get(host.events(PROVISION_EVENT).size() - 1);
        JSONObject light = JSON.parseObject(JSON.parseObject(success).getString("MessageBody"));
        // The MAC bytes 06 down to 01, sent low byte first, read back as 010203040506.
        assertEquals("010203040506", light.getString("Mac"));
        // the light takes the address after the node's
        assertEquals(301, light.getIntValue("UnicastAddress"));
        assertEquals(32, light.getString("DeviceKey").length());
    }
}
