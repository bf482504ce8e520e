package com.ixvizo.eu.privateSystem.aty.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.AreaActivity;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.LoginActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.ScreensTestSupport;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightBleSpot;
import com.ixvizo.sdk.macro.BLEUUID;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.PermissionsUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import androidx.recyclerview.widget.RecyclerView;
import cloud.CloudServer;

/**
 * Shared steps of the scene and project-home tests: the cloud stand-in runs for the class, the
 * user logs in and opens a new project as on the screens before, and each next screen is created
 * from the intent the screen before sent.
 */
public abstract class ScenesTestSupport {

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudServer.stop();
    }

    /** The app (IxvizoEuApp) has started; the user has granted the Bluetooth and location permissions. */
    public static void startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtils.permissions);
    }

    /** Runs the main looper until the condition holds (30 s at most: other work may share the machine). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, 30);
    }

    /** Runs the main looper until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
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
    public static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        Intent started = nextIntent(from);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Waits for the screen to start cls, passing over other intents (such as the Bluetooth request). */
    public static <T extends Activity> T nextOf(final Activity from, Class<T> cls, int seconds) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        }, seconds);
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /**
     * The open screen that from forwards back to, brought up as the manifest's launch mode has it:
     * with a single-task or single-top mode the open instance comes to the front and resumes;
     * otherwise a new instance starts from the intent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T returnTo(ActivityController<T> open, Activity from) throws Exception {
        Intent back = nextIntent(from);
        assertEquals(open.get().getClass().getName(), back.getComponent().getClassName());
        if (from.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            return Robolectric.buildActivity((Class<T>) open.get().getClass(), back).setup().get();
        }
        return open.pause().stop().newIntent(back).restart().resume().get();
    }

    public static Intent nextIntent(final Activity from) throws Exception {
        return nextIntent(from, 30);
    }

    public static Intent nextIntent(final Activity from, int seconds) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, seconds);
        return started[0];
    }

    /** Logs in with the e-mail code, creates a project on the project list and opens it. */
    public static ProjectActivity openNewProject(String email, String name) throws Exception {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email_edt, email);
        click(login, R.id.login_send_ver_btn);
        waitUntil(() -> CloudServer.sentCode(email) != null);
        type(login, R.id.login_vcode_edt, CloudServer.sentCode(email));
        click(login, R.id.login_login_btn);
        ChoseProjectActivity list = next(login, ChoseProjectActivity.class);
        click(list, R.id.recycler_left_btn);
        CreateProjectActivity create = next(list, CreateProjectActivity.class);
        type(create, R.id.create_or_modify_name_edt, name);
        click(create, R.id.create_or_modify_complete_edt);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        final RecyclerView.ViewHolder[] made = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                TextView label = row(rows, i).itemView.findViewById(R.id.item_chose_project_name_txt);
                if (name.equals(String.valueOf(label.getText()))) {
                    made[0] = row(rows, i);
                }
            }
            return made[0] != null;
        });
        click(made[0].itemView);
        return next(list, ProjectActivity.class);
    }

    /** Adds an area on the project's area tab and opens it. */
    public static AreaActivity openNewArea(ProjectActivity project, String name) throws Exception {
        waitUntil(() -> project.findViewById(R.id.area_add_area_btn) != null);
        click(project, R.id.area_add_area_btn);
        CreateAreaActivity create = next(project, CreateAreaActivity.class);
        type(create, R.id.create_or_modify_name_edt, name);
        click(create, R.id.create_or_modify_complete_edt);
        waitUntil(create::isFinishing);
        RecyclerView areas = project.findViewById(R.id.recyclerview);
        waitUntil(() -> areas.getAdapter().getItemCount() == 1);
        click(row(areas, 0).itemView);
        return next(project, AreaActivity.class);
    }

    /** A spot light placed in the current area and stored, as the device search leaves it. */
    public static LightBleSpot addLightToCurrentRoom(String mac) {
        return addToCurrentRoom(new LightBleSpot(), mac, 1295);
    }

    /** A device placed in the current area and stored, as the device search leaves it. */
    public static <T extends BaseControlDevice> T addToCurrentRoom(T device, String mac, int sku) {
        device.setMac(mac);
        device.setProductSku((short) sku);
        device.setDeviceName(device.getClass().getSimpleName() + " " + mac.substring(mac.length() - 2));
        device.setRoom(new PublicManager().GET_CURRENT_ROOM());
        DataBaseUtil.saveBleDevice(device, true, null);
        DeviceManager.getInstance().addBleDeviceToList(device);
        for (Room room : AreaManager.getInstance().getAreaList()) {
            if (room.getRoomId().equals(device.getRoom().getRoomId())) {
                room.getDevices().add(device);
            }
        }
        return device;
    }

    /** The SDK reloads the areas from its database in the background; the area's virtual panels are back when it is done. */
    /**
     * Waits until the scenes menu's upload of the project data has ended: the SDK marks the data uploaded,
     * then reloads the areas and devices, and only then reports.
     */
    public static void waitForUpload() throws Exception {
        waitUntil(() -> !new PublicManager().GET_IS_DATA_NEED_UPDATE()
                && !Boolean.TRUE.equals(ReflectionHelpers.getField(BusinessManager.getInstance(), "canUpdateAllDatasCallBack")));
    }

    public static void waitForVirtualPanels() throws Exception {
        waitUntil(() -> {
            Room room = new PublicManager().GET_CURRENT_ROOM();
            return !room.REFRESH_DATA(false, (short) 6, (short) 6).isEmpty()
                    && !room.REFRESH_DATA(false, (short) 6, (short) 7).isEmpty()
                    && !room.REFRESH_DATA(false, (short) 0x3000, (short) 8).isEmpty();
        });
    }

    /** The laid-out row at position of a list. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run (the bound views drop a click until it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog shown last (CommonDialog and its kin). */
    public static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An HTTP callback that keeps the outcome: "ok", or the error code. */
    public static class Outcome implements IHttpCallBack {
        public volatile String result;

        @Override
        public void onSuccess(JSONObject obj, String msg) {
            result = "ok";
        }

        @Override
        public void onFail(int errorCode, String msg) {
            result = String.valueOf(errorCode);
        }
    }

    /**
     * Links the phone to a mesh bridge as the SDK pairs one: Robolectric's GATT plays the bridge,
     * which offers the mesh service and accepts the password frame of the current project.
     */
    public static BluetoothGatt linkBridge(String mac) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        if (BleApplication.BLEadapter == null) {
            // As the app's start does once the user has agreed (IxvizoEuApp.init).
            BleApplication.getInstance().initBleApplication();
        }
        return ScreensTestSupport.linkBridge(mac);
    }

    /** The one-frame reply of the device at from to the app's packet: an 11-byte head, then result 0. */
    public static void reply(BluetoothGatt gatt, byte[] packet, short msgType, short from) {
        byte[] reply = {(byte) (from >> 8), (byte) from, 0x00, 0x00, 0x00, packet[BLEProtocal.POS_SRC_TRANS_NO], 0x08, 0x00, 0x00,
                (byte) (msgType >> 8), (byte) msgType, 0x00};
        byte[] frame = new byte[reply.length + 3];
        frame[2] = (byte) frame.length;
        System.arraycopy(reply, 0, frame, 3, reply.length);
        BluetoothGattCharacteristic send = gatt.getService(BLEUUID.MESH_SERVICE_UUID).getCharacteristic(BLEUUID.SEND_DATA_UUID);
        send.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, send);
    }

    /** Waits for the app to write a packet of this message type to the bridge and returns it whole. */
    public static byte[] sentPacket(BluetoothGatt gatt, short msgType) throws Exception {
        final byte[][] packet = new byte[1][];
        waitUntil(() -> {
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            packet[0] = frame == null ? null : BLEPacketUtil.readData(frame);
            return packet[0] != null && ByteUtil.byteToShort(packet[0], BLEProtocal.POS_MSG_TYPE) == msgType;
        }, 30);
        return ScreensTestSupport.filed(packet[0]);
    }
}
