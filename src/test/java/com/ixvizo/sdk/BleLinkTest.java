/*
 * Exercises the SDK's BLE pairing and command exchange against Robolectric's shadow GATT, and
 * tests its frame splitter on its own. Each GATT test pairs a BridgeDevice on a separate thread,
 * gives the shadow connection the services the SDK looks for, reports it connected, and reads the
 * password frame the SDK then writes. reply() feeds an answer back through the GATT callback as a
 * characteristic change. setUp runs first: it starts the SDK, disconnects the shared
 * OPGATTAdapter, and sets the mesh password the frame must carry. Frame byte 3 + k is byte k of
 * the packet, so the asserts index packets from 3.
 */
package com.ixvizo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.ixvizo.sdk.SdkTestSupport.Msg;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.macro.BLEUUID;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The BLE protocol without a radio: Robolectric's GATT stands in for the bridge device.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {

    /**
     * One bridge per test instance; setUp gives it a MAC, and the helpers call pair() and
     * getLinkMac() on it.
     */
    private final BridgeDevice bridge = new BridgeDevice();
    /**
     * Set by pairAndReadPasswordFrame to the first connection the SDK opened to the bridge;
     * latestWrite and reply work on it, so they need a pairing first.
     */
    private BluetoothGatt gatt;
    /**
     * Placed in the mesh service so the SDK finds it for writing; reply() also sets its value and
     * reports it changed, so replies reach the SDK through this same characteristic.
     */
    private final BluetoothGattCharacteristic send =
            new BluetoothGattCharacteristic(BLEUUID.SEND_DATA_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0);

    @Before
    public void setUp() throws Exception {
        // startSdk blocks until BleApplication.TransHandler has been set.
        SdkTestSupport.startSdk();
        BleApplication.getInstance().initBleApplication();
        // OPGATTAdapter is one shared instance, so disconnecting here starts each test without a
        // link.
        OPGATTAdapter.getInstance().disConnect();
        // These four characters are checked in the password frame at packet bytes 11 to 14.
        BusinessManager.getInstance().setPsd("0G4V");
        bridge.setMac("C0FFEE000001");
    }

    /**
     * Builds a primary service holding the given characteristics in order; with none, as for
     * device info, the service is empty.
     */
    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    /**
     * Notify-only characteristic with no permissions, used for every characteristic except the one
     * the SDK writes to.
     */
    private static BluetoothGattCharacteristic characteristic(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    }

    /**
     * Pairs on a thread of its own, as a business call does, and waits until pair() has returned: the link is
     * then asked for (a bridge answers only after the connect has set its state), or the password frame is sent.
     */
    private void pair(Msg callBack) throws InterruptedException {
        Thread pairing = new Thread(() -> bridge.pair(callBack));
        pairing.start();
        // Waits up to 30 s; the assertion below then fails the test rather than letting a hung
        // pair() go unnoticed.
        pairing.join(30000);
        assertFalse("pair() did not return", pairing.isAlive());
    }

    /** Starts pairing, lets the bridge accept the link, and returns the first frame the app writes. */
    private byte[] pairAndReadPasswordFrame(Msg paired) throws Exception {
        pair(paired);
        // The device is looked up by the MAC the bridge reports for its link; its shadow records
        // the GATT connections the SDK opened, and the first one is taken.
        BluetoothDevice device = BleApplication.BLEadapter.getRemoteDevice(bridge.getLinkMac());
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The services are added before the connection is reported so that they are there when the
        // SDK discovers services.
        shadowOf(gatt).addDiscoverableService(service(BLEUUID.MESH_SERVICE_UUID, characteristic(BLEUUID.NOTIFY_DATA_UUID), send));
        shadowOf(gatt).addDiscoverableService(service(BLEUUID.BRIEF_SERVICE_UUID, characteristic(BLEUUID.BRIEF_SCAN_UUID)));
        shadowOf(gatt).addDiscoverableService(service(BLEUUID.OTA_SERVICE_UUID, characteristic(BLEUUID.OTA_DATA_UUID)));
        // Device info without the firmware revision characteristic.
        shadowOf(gatt).addDiscoverableService(service(BLEUUID.DEVICE_INFO_UUID));
        // Reporting the connection starts the SDK's side of the link; its first write is the
        // password frame.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // null as previous accepts any written array.
        return latestWrite(null);
    }

    /**
     * Polls every 10 ms for up to 10 s. A write counts as new when it is a different array object
     * from previous, compared by reference, so a new write with the same bytes is still seen;
     * passing the last frame read waits for the next one.
     */
    private byte[] latestWrite(byte[] previous) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            byte[] written = shadowOf(gatt).getLatestWrittenBytes();
            if (written != null && written != previous) {
                return written;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing written");
    }

    /** The bridge's reply: a single frame holding an 11-byte head addressed to the given transaction, then the result byte. */
    private void reply(int transaction, int msgType, int result) {
        // Byte 5 carries the transaction, byte 6 holds 8, bytes 9 and 10 the message type high
        // byte first (737 gives 0x02, 0xE1), and byte 11 the result. The (byte) cast keeps the low
        // 8 bits, so a transaction of 128 goes in as -128.
        byte[] packet = {0x00, 0x05, 0x00, 0x00, 0x00, (byte) transaction, 0x08, 0x00, 0x00,
                (byte) (msgType >> 8), (byte) msgType, (byte) result};
        byte[] frame = new byte[packet.length + 3];
        // Byte 2 holds the frame's whole length: 12 packet bytes plus 3 gives 15. Bytes 0 and 1
        // stay 0.
        frame[2] = (byte) frame.length;
        System.arraycopy(packet, 0, frame, 3, packet.length);
        send.setValue(frame);
        // Calls the callback the SDK registered on this thread, as if the bridge had sent a
        // notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, send);
    }

    @Test
    public void pairingSendsThePasswordFrameAndTheLoginReplyCompletesIt() throws Exception {
        Msg paired = new Msg();
        byte[] frame = pairAndReadPasswordFrame(paired);

        // The password frame is one 20-byte frame starting with 0. Byte 2 holds 18 (1 + 15 + 2),
        // packet byte 6 holds 11 (4 password bytes + 7), packet bytes 9 and 10 hold 0x02E0 (736),
        // and packet bytes 11 to 14 hold the password from setUp.
        assertEquals(20, frame.length);
        assertEquals(0, frame[0]);
        assertEquals(1 + 15 + 2, frame[2]);
        assertEquals(4 + 7, frame[3 + 6]);
        assertArrayEquals(new byte[]{0x02, (byte) 0xE0}, Arrays.copyOfRange(frame, 3 + 9, 3 + 11));
        assertArrayEquals("0G4V".getBytes(), Arrays.copyOfRange(frame, 3 + 11, 3 + 15));

        // A transaction one above the request's must leave the login open, so the latch count
        // stays 1.
        reply(frame[3 + 4] + 1, 737, 0);
        assertEquals("a reply to another transaction is not this one's", 1, paired.done.getCount());
        // The same transaction with type 737 (request type + 1) and result 0 completes it with
        // code 200.
        reply(frame[3 + 4], 737, 0);
        assertEquals(200, paired.await(5).code);
    }

    @Test
    public void refusedOrUnansweredPasswordFails() throws Exception {
        Msg refused = new Msg();
        byte[] frame = pairAndReadPasswordFrame(refused);
        // Result 1 instead of 0 turns the same reply into a failure with code 907.
        reply(frame[3 + 4], 737, 1);
        assertEquals(907, refused.await(5).code);

        Msg unanswered = new Msg();
        // A second pairing on the same bridge; latestWrite(frame) waits for a frame other than the
        // first, read from the GATT kept in the field.
        pair(unanswered);
        latestWrite(frame);
        // No reply: the SDK's timeout (normal_timeout_time, 3000 ms) runs on Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Msg.await keeps idling the looper while it waits, so 901 arrives within the 10 s limit.
        assertEquals(901, unanswered.await(10).code);
    }

    @Test
    public void versionReplyOfAModuleWithNoStoredDetailsAnswersItsQuery() throws Exception {
        Msg paired = new Msg();
        byte[] frame = pairAndReadPasswordFrame(paired);
        reply(frame[3 + 4], 737, 0);
        // Pairing is completed before any command is sent.
        paired.await(5);

        LightBleDimmingModule module = new LightBleDimmingModule();
        module.setShortID((short) 5);
        module.setDeviceName("Module");
        Msg answered = new Msg();
        // The module exists only in memory, never stored, with short ID 5 and a name, which is the
        // case the test name covers.
        module.sendSourceTypeVersionQuery(0xFFFF, answered);
        // Reads the query frame written after the password frame and answers its transaction with
        // type 620 and result 0.
        reply(latestWrite(frame)[3 + 4], 620, 0);
        assertEquals(200, answered.await(5).code);
    }

    @Test
    public void disinfectionFanSpeedIsSentAsTheSpeedCommandNotTheSpeakerSwitch() throws Exception {
        Msg paired = new Msg();
        byte[] frame = pairAndReadPasswordFrame(paired);
        reply(frame[3 + 4], 737, 0);
        paired.await(5);

        SensorDaylightBoYue sensor = new SensorDaylightBoYue();
        sensor.setShortID((short) 6);
        // No callback is given; only the written frame is checked.
        sensor.sendDistinctSpeed(60, null);
        byte[] speed = latestWrite(frame);
        // Packet bytes 9 and 10 must carry REQ_DISTINCT_SPEED as ByteUtil.shortToByte encodes it,
        // and byte 11 the speed 60.
        assertArrayEquals(ByteUtil.shortToByte(MsgType.REQ_DISTINCT_SPEED), Arrays.copyOfRange(speed, 3 + 9, 3 + 11));
        assertEquals(60, speed[3 + 11]);
    }

    @Test
    public void otaWithoutALinkOrFirmwareRevisionReportsAFailure() throws Exception {
        Msg unlinked = new Msg();
        // No pairing has happened yet in this test, so there is no link, and gattOta answers 903.
        OPGATTAdapter.getInstance().gattOta(new byte[40], unlinked);
        assertEquals(903, unlinked.await(5).code);

        Msg paired = new Msg();
        byte[] frame = pairAndReadPasswordFrame(paired);
        reply(frame[3 + 4], 737, 0);
        paired.await(5);

        Msg noRevision = new Msg();
        // Now linked, but the device info service was added without the firmware revision
        // characteristic, so gattOta answers 911.
        OPGATTAdapter.getInstance().gattOta(new byte[40], noRevision);
        assertEquals(911, noRevision.await(5).code);
    }

    @Test
    public void longPacketSplitsIntoNumberedFramesAndIsReassembled() {
        byte[] packet = new byte[40];
        for (int i = 0; i < packet.length; i++) {
            packet[i] = (byte) i;
        }
        // 40 bytes split into 3 frames; the first byte of each frame (0x80, 0xA1, 0xC2) is checked
        // as is, and the middle frame is full at 20 bytes.
        List<byte[]> frames = BLEPacketUtil.unmountData(packet);
        assertEquals(3, frames.size());
        assertEquals((byte) 0x80, frames.get(0)[0]);
        assertEquals((byte) 0xA1, frames.get(1)[0]);
        assertEquals((byte) 0xC2, frames.get(2)[0]);
        assertEquals(20, frames.get(1).length);
        byte[] whole = null;
        // readData keeps partial data between calls; only the value returned for the last frame is
        // compared with the whole packet.
        for (byte[] f : frames) {
            whole = BLEPacketUtil.readData(f);
        }
        assertArrayEquals(packet, whole);
    }

    @Test
    public void messageWhoseLastFrameIsLostDoesNotSpoilTheNext() {
        byte[] lost = new byte[40];
        Arrays.fill(lost, (byte) 0x55);
        byte[] packet = new byte[40];
        for (int i = 0; i < packet.length; i++) {
            packet[i] = (byte) i;
        }
        List<byte[]> lostFrames = BLEPacketUtil.unmountData(lost);
        // Feeds two of the lost message's three frames and never its last, leaving a partial
        // message behind.
        BLEPacketUtil.readData(lostFrames.get(0));
        BLEPacketUtil.readData(lostFrames.get(1));
        byte[] whole = null;
        // The next message's frames must reassemble to exactly its own 40 bytes, with none of the
        // 0x55 bytes left over.
        for (byte[] f : BLEPacketUtil.unmountData(packet)) {
            whole = BLEPacketUtil.readData(f);
        }
        assertArrayEquals(packet, whole);
    }
}
