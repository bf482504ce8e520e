/*
 * Drives SigDeviceActionNativeModule through SigRnHost, which builds the app's React Native
 * modules under Robolectric and plays a BLE mesh proxy node. Each test first switches the network
 * module to a project and links the proxy node, and only then calls sendMeshMessage. Whether a
 * message went out is read from the sent field of the JSON string the promise resolves with.
 * Outgoing PDUs are checked as the latest bytes written to the node's GATT link, and incoming ones
 * as receive events recorded from the fake JS emitter.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.accept;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.advertise;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.device;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.frame;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.gatt;
import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import com.alibaba.fastjson.JSON;
import com.ixvizo.eu.IxvizoEuApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IxvizoEuApp.class)
public class SigDeviceActionNativeModuleTest {

    /**
     * Runs once, before any SigRnHost builds the React context over the app.
     */
    @BeforeClass
    public static void noNativeLibraries() {
        SigRnHost.noNativeLibraries();
    }

    @Test
    public void messagesGoOutAndComeInThroughTheProxyNode() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule network = host.module("SigDeviceNetWorkNativeModule");
        SigDeviceActionNativeModule action = host.module("SigDeviceActionNativeModule");
        BluetoothDevice node = device("AA:BB:CC:DD:EE:05");
        // The advert is registered before the project switch, because an advert is only seen by
        // scans started after it.
        advertise(node, SigRnHost.proxyAdvert());

        network.disConnect();
        SigRnHost.Recorded changed = new SigRnHost.Recorded();
        // The node list holds the proxy node at unicast address 300, with its MAC written without
        // colons; 300 is the destinationAddress below and the src of the node's frames.
        network.changeProject(SigDeviceNetWorkNativeModuleTest.project(0, 1000),
                "[{\"Mac\":\"AABBCCDDEE05\",\"UnicastAddress\":300,\"DeviceKey\":\"00112233445566778899AABBCCDDEEFF\"}]", changed);
        waitUntil(() -> changed.settled);
        // Opcode 33282 is 0x8202, the opcode the last frame expects on the wire, and params 0107
        // become the bytes 0x01 0x07 after it.
        String onOff = "{\"opcode\":33282,\"params\":\"0107\",\"accessType\":\"APPLICATION\",\"appKeyIndex\":0,"
                + "\"destinationAddress\":300,\"ttl\":10,\"retryCnt\":2,\"responseMax\":1,\"responseOpcode\":33284}";

        // before the node has been heard from, nothing can be sent
        SigRnHost.Recorded notSent = new SigRnHost.Recorded();
        action.sendMeshMessage(onOff, notSent);
        // The promise still resolves here, with sent false, rather than rejecting; a rejection
        // would leave value null and the parse would fail.
        assertEquals(false, JSON.parseObject((String) notSent.value).getBoolean("sent"));

        // The project switch opens a GATT link to the advertising node, and accept then offers the
        // proxy service with data-in 0x2ADD and reports the link as connected.
        waitUntil(() -> gatt(node) != null);
        accept(node, SigRnHost.PROXY_SERVICE, 0x2ADD);
        waitUntil(() -> host.events("com.ixvizo.sig.change.network").toString().contains("com.ixvizo.sig.connect.network.success"));

        // the node reports its version; JS hears it and the app confirms it to the node
        SigRnHost.notify(node, frame(300, 1, 0x27DD4, (byte) 0x0A, (byte) 0x05, (byte) 0xE0, (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03));
        // Drains the main looper so the notification is handled, and its event and reply are
        // produced before the asserts.
        SigRnHost.idle();
        String received = host.events("com.ixvizo.sig.receive.mesh.message").get(0);
        String message = JSON.parseObject(received).getString("MessageBody");
        assertEquals(300, JSON.parseObject(message).getIntValue("src"));
        // params come back as hex of every byte after the 3-byte opcode, so the seven parameter
        // bytes read 0A05E0000102 followed by 03.
        assertEquals("0A05E0000102" + "03", JSON.parseObject(message).getString("params").toUpperCase());
        // The reply goes from local address 1 to 300 with the opcode one above the incoming one,
        // 0x27DD5 after 0x27DD4, and repeats the first three parameter bytes.
        assertArrayEquals(frame(1, 300, 0x27DD5, (byte) 0x0A, (byte) 0x05, (byte) 0xE0), shadowOf(gatt(node)).getLatestWrittenBytes());

        SigRnHost.Recorded sent = new SigRnHost.Recorded();
        action.sendMeshMessage(onOff, sent);
        assertTrue(JSON.parseObject((String) sent.value).getBoolean("sent"));
        // The written frame carries src 1, dst 300, opcode 0x8202 and params 01 07, with each
        // address and the opcode low byte first, as frame lays them out.
        assertArrayEquals(frame(1, 300, 0x8202, (byte) 0x01, (byte) 0x07), shadowOf(gatt(node)).getLatestWrittenBytes());
    }

    @Test
    public void aMessageIsNotSentThroughANodeOfAProjectWithoutLights() throws Exception {
        SigRnHost host = new SigRnHost();
        SigDeviceNetWorkNativeModule network = host.module("SigDeviceNetWorkNativeModule");
        SigDeviceActionNativeModule action = host.module("SigDeviceActionNativeModule");
        // linkProxy gets an empty node list, so the project has no lights; the proxy still links
        // and node 300 answers, yet the send below resolves with sent false.
        SigRnHost.linkProxy(host, network, "AA:BB:CC:DD:EE:06", SigDeviceNetWorkNativeModuleTest.project(0, 1000), "");

        SigRnHost.Recorded sent = new SigRnHost.Recorded();
        action.sendMeshMessage("{\"opcode\":33282,\"params\":\"0107\",\"accessType\":\"APPLICATION\",\"destinationAddress\":300}", sent);
        assertEquals(false, JSON.parseObject((String) sent.value).getBoolean("sent"));
    }
}
