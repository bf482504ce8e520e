package com.ixvizo.eu.sigMeshSystem.rn2native;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRN2NativePackage;
import com.facebook.soloader.SoLoader;
import com.ixvizo.sdk.manger.PublicManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Does the RN host's part the way the app does it: the user consents (which starts the SDKs), the
 * modules come from IxvizoEuApp.getPackages() through OPRN2NativePackage with a
 * ReactApplicationContext over the app, JS events are recorded and an activity is in front.
 * Also plays the BLE devices: adverts for the scanner, GATT services and their answers.
 */
final class SigRnHost {
    final List<String[]> events = new ArrayList<>();
    final Map<String, NativeModule> modules = new HashMap<>();
    final IxvizoEuApp app;

    /** RN's native libraries can't load on the JVM: SoLoader is told so before the app starts. */
    static void noNativeLibraries() {
        SoLoader.setInTestMode();
    }

    SigRnHost() {
        app = (IxvizoEuApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new PublicManager().SET_AGREE_AUTHORIZE();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.initializeWithInstance((CatalystInstance) fake(CatalystInstance.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        for (ReactPackage reactPackage : app.getPackages()) {
            if (reactPackage instanceof OPRN2NativePackage) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    <T> T module(String name) {
        return (T) modules.get(name);
    }

    /** The data of the events of that name, in order. */
    List<String> events(String name) {
        List<String> data = new ArrayList<>();
        for (String[] event : events) {
            if (event[0].equals(name)) {
                data.add(event[1]);
            }
        }
        return data;
    }

    /** JS side of the bridge: getJSModule answers with an emitter that records, the rest is inert. */
    private Object fake(Class<?> type) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            if (method.getName().equals("emit")) {
                events.add(new String[]{(String) args[0], String.valueOf(args[1])});
                return null;
            }
            if (method.getName().equals("getJSModule")) {
                return fake((Class<?>) args[0]);
            }
            Class<?> returnType = method.getReturnType();
            if (returnType.isInterface()) {
                return fake(returnType);
            }
            return returnType == boolean.class ? false : returnType.isPrimitive() && returnType != void.class ? 0 : null;
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** Runs the main looper, advancing the clock in small steps, until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(2);
        }
        fail("condition not reached");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /*============================== devices ==============================*/

    static final UUID PROVISIONING_SERVICE = uuid16(0x1827);
    static final UUID PROXY_SERVICE = uuid16(0x1828);
    static final UUID PROXY_DATA_OUT = uuid16(0x2ADE);

    static BluetoothDevice device(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** Makes the device advertise (seen by every scan started from now on). */
    static void advertise(BluetoothDevice device, byte[] record) {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0));
    }

    /**
     * Advert of an unprovisioned light: flags, mesh provisioning service with its UUID (byte 14
     * bit 0 = fast provisioning), and the maker's data: company 0x0539, MAC (reversed), class, SKU.
     */
    static byte[] unprovisionedAdvert(String mac, int cls, int sku) {
        byte[] r = new byte[50];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x27, 0x18, 21, 0x16, 0x27, 0x18}, 0, r, 0, 11);
        for (int i = 0; i < 16; i++) {
            r[11 + i] = (byte) (0x10 + i);
        }
        r[11 + 14] = 0x01;
        r[29] = 20;
        r[30] = (byte) 0xFF;
        r[31] = 0x05;
        r[32] = 0x39;
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            r[35 + i] = (byte) Integer.parseInt(parts[5 - i], 16);
        }
        r[42] = (byte) (cls >> 8);
        r[43] = (byte) cls;
        r[44] = (byte) (sku >> 8);
        r[45] = (byte) sku;
        return r;
    }

    /** Advert of a provisioned node: mesh proxy service data (network id). */
    static byte[] proxyAdvert() {
        byte[] r = new byte[16];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 12, 0x16, 0x28, 0x18, 0x00}, 0, r, 0, 8);
        return r;
    }

    /** The GATT link the app opened to the device, once it has opened one. */
    static BluetoothGatt gatt(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
    }

    /** The device offers the service (data-in 0x2ADB/0x2ADD, data-out 0x2ADE) and accepts the link. */
    static void accept(BluetoothDevice device, UUID service, int dataIn) {
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(uuid16(dataIn),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        gattService.addCharacteristic(new BluetoothGattCharacteristic(PROXY_DATA_OUT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        shadowOf(gatt(device)).addDiscoverableService(gattService);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
    }

    /** The node sends a PDU over its proxy link (src, dst, 3-byte opcode, params). */
    static void notify(BluetoothDevice device, byte[] frame) {
        BluetoothGatt gatt = gatt(device);
        BluetoothGattCharacteristic out = gatt.getService(PROXY_SERVICE).getCharacteristic(PROXY_DATA_OUT);
        out.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, out);
    }

    /** JS switches to the project with its node list; the proxy node at mac links, and node 300 answers. */
    static BluetoothDevice linkProxy(SigRnHost host, SigDeviceNetWorkNativeModule network, String mac, String project,
                                     String nodes) throws Exception {
        BluetoothDevice node = device(mac);
        advertise(node, proxyAdvert());
        network.disConnect();
        Recorded changed = new Recorded();
        network.changeProject(project, nodes, changed);
        waitUntil(() -> changed.settled);
        waitUntil(() -> gatt(node) != null);
        accept(node, PROXY_SERVICE, 0x2ADD);
        waitUntil(() -> host.events("com.ixvizo.sig.change.network").toString().contains("com.ixvizo.sig.connect.network.success"));
        notify(node, frame(300, 1, 0x8204));
        idle();
        return node;
    }

    static byte[] frame(int src, int dst, int opcode, byte... params) {
        byte[] frame = new byte[7 + params.length];
        frame[0] = (byte) src;
        frame[1] = (byte) (src >> 8);
        frame[2] = (byte) dst;
        frame[3] = (byte) (dst >> 8);
        frame[4] = (byte) opcode;
        frame[5] = (byte) (opcode >> 8);
        frame[6] = (byte) (opcode >> 16);
        System.arraycopy(params, 0, frame, 7, params.length);
        return frame;
    }

    private static UUID uuid16(int uuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", uuid));
    }

    /*============================== promise ==============================*/

    /** A Promise that records how it was settled. */
    static final class Recorded implements Promise {
        Object value;
        String rejected;
        boolean settled;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        private void fail(String code) {
            rejected = code;
            settled = true;
        }

        @Override
        public void reject(String code, String message) {
            fail(code);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            fail(code);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            fail(code);
        }

        @Override
        public void reject(Throwable throwable) {
            fail(String.valueOf(throwable));
        }

        @Override
        public void reject(Throwable throwable, WritableMap userInfo) {
            fail(String.valueOf(throwable));
        }

        @Override
        public void reject(String code, WritableMap userInfo) {
            fail(code);
        }

        @Override
        public void reject(String code, Throwable throwable, WritableMap userInfo) {
            fail(code);
        }

        @Override
        public void reject(String code, String message, WritableMap userInfo) {
            fail(code);
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
            fail(code);
        }

        @Override
        public void reject(String message) {
            fail(message);
        }
    }
}
