package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.macro.BLEUUID;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.manger.TransManger;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import cloud.CloudServer;

/**
 * Shared steps of the screen tests: the cloud stand-in runs for the class, screens are started from
 * the intent the screen before sent, and background HTTP/BLE work is waited for while the main
 * looper runs.
 */
public abstract class ScreensTestSupport {

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudServer.stop();
    }

    /** Runs the main looper until the condition holds (30 s unless told). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(30000, condition);
    }

    static void waitUntil(long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Waits for the screen to start the next one and creates it from that intent. */
    static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Opens the project's first area from its list and waits until the area shows its one device. */
    static AreaActivity openAreaWithItsDevice(ProjectActivity project) throws Exception {
        clickRow(project, R.id.recyclerview, 0, 0);
        AreaActivity area = next(project, AreaActivity.class);
        RecyclerView devices = area.findViewById(R.id.recyclerview);
        waitUntil(() -> devices.getAdapter().getItemCount() == 1);
        return area;
    }

    /** Logs in on the login screen with the code the cloud mailed, as the project list's screen before does. */
    static ChoseProjectActivity loginAs(String email) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(PermissionsUtils.permissions);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email_edt, email);
        click(login, R.id.login_send_ver_btn);
        waitUntil(() -> CloudServer.sentCode(email) != null);
        type(login, R.id.login_vcode_edt, CloudServer.sentCode(email));
        click(login, R.id.login_login_btn);
        return next(login, ChoseProjectActivity.class);
    }

    /** Logs in, creates the project on the project list and opens it, as the projects job does. */
    static ProjectActivity openNewProject(String email, String name) throws Exception {
        ChoseProjectActivity list = loginAs(email);
        click(list, R.id.recycler_left_btn);
        CreateProjectActivity create = next(list, CreateProjectActivity.class);
        type(create, R.id.create_or_modify_name_edt, name);
        click(create, R.id.create_or_modify_complete_edt);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(list, R.id.recyclerview, 0, 0);
        return next(list, ProjectActivity.class);
    }

    /** With consent given and Bluetooth on, opens a new project and creates one area in it on the area tab. */
    static ProjectActivity openNewProjectWithArea(String email, String name, String area) throws Exception {
        new PublicManager().SET_AGREE_AUTHORIZE();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ProjectActivity project = openNewProject(email, name);
        click(project, R.id.area_add_area_btn);
        CreateAreaActivity create = next(project, CreateAreaActivity.class);
        type(create, R.id.create_or_modify_name_edt, area);
        click(create, R.id.create_or_modify_complete_edt);
        waitUntil(create::isFinishing);
        return project;
    }

    /**
     * A light (spot, class 1, SKU 1295) that an earlier run stored, in the room or without one; the
     * SDK then loads its lists as at app start.
     */
    static void storeLight(String mac, short shortId, Room room) throws Exception {
        storeDevice(mac, shortId, room, (short) 1, (short) 1295);
    }

    /** The same for a device of another class and SKU (class 1, SKU 3: a roller curtain motor). */
    static void storeDevice(String mac, short shortId, Room room, short cls, short sku) throws Exception {
        BaseControlDevice light = DeviceFactory.getInstance().getDevice(sku, cls);
        light.setMac(mac);
        light.setShortID(shortId);
        light.setProductClass(cls);
        light.setProductSku(sku);
        light.setDeviceName("Light " + shortId);
        light.setOnline(true);
        if (room != null) {
            light.setGpNo((short) room.getGpNo());
            light.setRoom(room);
        }
        DataBaseUtil.saveBleDevice(light, false, null);
        BleApplication.getInstance().initBleApplication();
        waitUntil(() -> new PublicManager().GET_ALL_DEVICES().stream().anyMatch(d -> mac.equalsIgnoreCase(d.getMac())));
    }

    /** Taps the title bar's right-hand button. */
    static void clickTitleRight(Activity activity) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.right_btn)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Links the phone to a mesh bridge the way the SDK pairs one: Robolectric's GATT stands in for the
     * bridge, which offers the mesh, brief and OTA services and accepts the password frame.
     */
    public static BluetoothGatt linkBridge(String mac) throws Exception {
        // As a business call does before it links: the mesh password of the current project.
        BusinessManager.getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        BridgeDevice bridge = new BridgeDevice();
        bridge.setMac(mac);
        final int[] paired = new int[1];
        Thread pairing = new Thread(() -> bridge.pair(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {
                paired[0] = code;
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
                paired[0] = code;
            }
        }));
        pairing.start();
        pairing.join(20000);
        BluetoothGatt gatt = answerLink(BleApplication.BLEadapter.getRemoteDevice(bridge.getLinkMac()), 0);
        waitUntil(() -> paired[0] == 200);
        return gatt;
    }

    /**
     * The bridge's side of the SDK's index-th GATT link to it: the mesh, brief, OTA and device
     * information services, the connection, and the reply that accepts the password frame.
     */
    static BluetoothGatt answerLink(BluetoothDevice device, int index) throws Exception {
        // The bridge answers once the SDK waits for it: connect() marks the link connecting after connectGatt returns,
        // then starts the link's watchdog, which the connection's success wakes (a real link answers later than that).
        waitUntil(30000, () -> shadowOf(device).getBluetoothGatts().size() > index
                && OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTING
                && newWatchdogAsleep());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(index);
        BluetoothGattService mesh = new BluetoothGattService(BLEUUID.MESH_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mesh.addCharacteristic(new BluetoothGattCharacteristic(BLEUUID.NOTIFY_DATA_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        mesh.addCharacteristic(new BluetoothGattCharacteristic(BLEUUID.SEND_DATA_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        BluetoothGattService brief = new BluetoothGattService(BLEUUID.BRIEF_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        brief.addCharacteristic(new BluetoothGattCharacteristic(BLEUUID.BRIEF_SCAN_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        BluetoothGattService ota = new BluetoothGattService(BLEUUID.OTA_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(new BluetoothGattCharacteristic(BLEUUID.OTA_DATA_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        BluetoothGattService info = new BluetoothGattService(BLEUUID.DEVICE_INFO_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic revision = new BluetoothGattCharacteristic(BLEUUID.FIRMWARE_REVISION_UUID, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        // Its last byte '1': firmware packets may follow one another without a pause.
        revision.setValue("000000000001");
        info.addCharacteristic(revision);
        shadowOf(gatt).addDiscoverableService(mesh);
        shadowOf(gatt).addDiscoverableService(brief);
        shadowOf(gatt).addDiscoverableService(ota);
        shadowOf(gatt).addDiscoverableService(info);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        byte[] password = sentPacket(gatt, (short) 736);
        reply(gatt, password[BLEProtocal.POS_SRC_TRANS_NO], (short) 737, 0);
        return gatt;
    }

    private static Thread lastWatchdog;

    private static boolean newWatchdogAsleep() {
        Thread watchdog = ReflectionHelpers.getField(OPGATTAdapter.getInstance(), "checkGattThread");
        if (watchdog == null || watchdog == lastWatchdog || watchdog.getState() != Thread.State.TIMED_WAITING) {
            return false;
        }
        lastWatchdog = watchdog;
        return true;
    }

    /** Waits for the app to write a packet of this message type to the bridge and returns it whole. */
    public static byte[] sentPacket(BluetoothGatt gatt, short msgType) throws Exception {
        final byte[][] packet = new byte[1][];
        waitUntil(30000, () -> {
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            packet[0] = frame == null ? null : BLEPacketUtil.readData(frame);
            return packet[0] != null && ByteUtil.byteToShort(packet[0], BLEProtocal.POS_MSG_TYPE) == msgType;
        });
        return filed(packet[0]);
    }

    /** Waits for the app to write a packet addressed to this mesh short address and returns it whole. */
    static byte[] packetTo(BluetoothGatt gatt, short shortId, byte[] after) throws Exception {
        final byte[][] packet = new byte[1][];
        waitUntil(() -> {
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            packet[0] = frame == null ? null : BLEPacketUtil.readData(frame);
            return packet[0] != null && packet[0] != after && !java.util.Arrays.equals(packet[0], after)
                    && ByteUtil.byteToShort(packet[0], BLEProtocal.POS_DST_ADDR) == shortId;
        });
        return filed(packet[0]);
    }

    /**
     * The packet once the SDK has filed its transaction, which the sending thread does just after the frame
     * is out: a reply before that finds no transaction to answer.
     */
    public static byte[] filed(byte[] packet) throws Exception {
        waitUntil(() -> TransManger.FindItem(packet[BLEProtocal.POS_SRC_TRANS_NO]) != null);
        return packet;
    }

    /** A light's state report on the notify characteristic: online, its group, the brightness; no power reading. */
    static void notifyLightState(BluetoothGatt gatt, short shortId, int gpNo, int bright) {
        notifyReport(gatt, new byte[]{(byte) shortId, 1, 0, 0, (byte) (gpNo >> 8), (byte) gpNo, 0, (byte) bright, (byte) 0xFF, (byte) 0xFF});
    }

    /** A device's report on the notify characteristic: short address, online, group, state, then its own bytes. */
    static void notifyReport(BluetoothGatt gatt, byte[] report) {
        BluetoothGattCharacteristic notify = gatt.getService(BLEUUID.MESH_SERVICE_UUID).getCharacteristic(BLEUUID.NOTIFY_DATA_UUID);
        notify.setValue(report);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    /** A one-frame reply of the bridge to the given transaction: an 11-byte head, then the result byte. */
    public static void reply(BluetoothGatt gatt, byte transaction, short msgType, int result) {
        send(gatt, new byte[]{0x00, 0x05, 0x00, 0x00, 0x00, transaction, 0x08, 0x00, 0x00,
                (byte) (msgType >> 8), (byte) msgType, (byte) result});
    }

    /** A report of the bridge on the brief-scan characteristic (brief search, details, versions). */
    static void notifyBrief(BluetoothGatt gatt, byte[] report) {
        BluetoothGattCharacteristic brief = gatt.getService(BLEUUID.BRIEF_SERVICE_UUID).getCharacteristic(BLEUUID.BRIEF_SCAN_UUID);
        brief.setValue(report);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, brief);
    }

    /**
     * A spot light (class 1, SKU 1295) with this address advertises, its pairing window open (pair
     * status 0) or in the project's mesh (1), once the SDK scans.
     */
    static void advertise(String address, int pairStatus) throws Exception {
        BluetoothAdapter adapter = BleApplication.BLEadapter;
        waitUntil(20000, () -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        byte[] advert = new byte[29];
        advert[2] = 0x06;
        advert[3] = 0x03;
        System.arraycopy(new byte[]{0x39, 0x05, (byte) 0xA9, (byte) 0xE5}, 0, advert, 9, 4);
        System.arraycopy(ByteUtil.hexStrToByte(address.replace(":", "")), 0, advert, 13, 6);
        advert[19] = (byte) pairStatus;
        System.arraycopy(new byte[]{0x00, 0x01, 0x05, 0x0F}, 0, advert, 24, 4);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice(address), -50, advert);
    }

    /** A packet of the bridge to the phone, in one frame on the mesh service's send characteristic. */
    static void send(BluetoothGatt gatt, byte[] packet) {
        byte[] frame = new byte[packet.length + 3];
        frame[2] = (byte) frame.length;
        System.arraycopy(packet, 0, frame, 3, packet.length);
        BluetoothGattCharacteristic send = gatt.getService(BLEUUID.MESH_SERVICE_UUID).getCharacteristic(BLEUUID.SEND_DATA_UUID);
        send.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, send);
    }

    /** Clicks the view with this id in the list row at position (the whole row when id is 0). */
    static void clickRow(Activity activity, int listId, int position, int id) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id in the list row at position, once the row is laid out. */
    static String rowText(Activity activity, int listId, int position, int id) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : String.valueOf(((TextView) row.itemView.findViewById(id)).getText());
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
    }

    static void click(Activity activity, int id) throws Exception {
        waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last (CommonDialog and its kin). */
    static String dialogText() throws Exception {
        waitUntil(30000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt) != null);
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_txt)).getText());
    }

    /** Taps a button of the dialog shown last (CommonDialog and its kin). */
    static void clickDialog(int id) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
