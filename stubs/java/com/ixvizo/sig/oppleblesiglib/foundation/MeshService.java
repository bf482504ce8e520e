/*
 * Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called
 * members only. It keeps the state the wrapper sets and reads, scans with Android's BLE scanner and
 * talks to one node at a time over a GATT link, reporting every outcome as an event to the stored
 * EventHandler. There is no mesh cryptography: a PDU on the link is the stand-in's own plain frame,
 * little-endian src(2) dst(2) opcode(3) params, written to the proxy (0x2ADD) or provisioning
 * (0x2ADB) data-in characteristic and read from the proxy data-out one (0x2ADE).
 */
package com.ixvizo.sig.oppleblesiglib.foundation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.ixvizo.sig.oppleblesiglib.core.MeshUtils;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.BlobTransferType;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.FUState;
import com.ixvizo.sig.oppleblesiglib.core.ble.BleScanner;
import com.ixvizo.sig.oppleblesiglib.core.ble.LeScanFilter;
import com.ixvizo.sig.oppleblesiglib.core.ble.LeScanSetting;
import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.NotificationMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.Opcode;
import com.ixvizo.sig.oppleblesiglib.core.message.rp.ScanReportStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.networking.ExtendBearerMode;
import com.ixvizo.sig.oppleblesiglib.entity.AdvertisingDevice;
import com.ixvizo.sig.oppleblesiglib.entity.BindingDevice;
import com.ixvizo.sig.oppleblesiglib.entity.DeviceCapability;
import com.ixvizo.sig.oppleblesiglib.entity.FirmwareUpdateConfiguration;
import com.ixvizo.sig.oppleblesiglib.entity.MeshUpdatingDevice;
import com.ixvizo.sig.oppleblesiglib.entity.ProvisioningDevice;
import com.ixvizo.sig.oppleblesiglib.entity.RemoteProvisioningDevice;
import com.ixvizo.sig.oppleblesiglib.foundation.bluestate.BluetoothChangeListener;
import com.ixvizo.sig.oppleblesiglib.foundation.event.AutoConnectEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.BindingEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.NetworkInfoUpdateEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.OnlineStatusEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.ProvisioningEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.RemoteProvisioningEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.ScanEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.event.StatusNotificationEvent;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.AutoConnectParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.BindingParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.MeshOtaParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.ProvisioningParameters;
import com.ixvizo.sig.oppleblesiglib.foundation.parameter.ScanParameters;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class MeshService {
    private static final UUID SERVICE_PROVISIONING = uuid16(MeshUtils.SERVICE_UUID_PROVISIONING);
    private static final UUID SERVICE_PROXY = uuid16(MeshUtils.SERVICE_UUID_PROXY);
    private static final UUID PROVISIONING_DATA_IN = uuid16(0x2ADB);
    private static final UUID PROXY_DATA_IN = uuid16(0x2ADD);
    private static final UUID PROXY_DATA_OUT = uuid16(0x2ADE);
    private static final int OTA_CHUNK_SIZE = 208;
    private static final MeshService INSTANCE = new MeshService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicInteger sequenceNumber = new AtomicInteger(0);
    /** MAC -> unicast address of the nodes provisioned here or heard over their own link. */
    private final Map<String, Integer> nodeAddresses = new HashMap<>();
    private final TreeSet<Integer> onlineNodes = new TreeSet<>();
    private Context context;
    private EventHandler eventHandler;
    private HandReceiveMessageListener receiveMessageListener;
    private BluetoothChangeListener bluetoothChangeListener;
    private MeshConfiguration configuration;
    private String[] filterMacs = new String[0];
    private ExtendBearerMode extendBearerMode = ExtendBearerMode.NONE;
    private BleScanner scanner;

    private BluetoothGatt gatt;
    private String linkMac;
    /** Set once the node at the other end of the link is known (provisioned or logged in as proxy). */
    private String curDeviceMac;
    private int directConnectedNodeAddress;
    private boolean proxyLogin;
    private ProvisioningDevice provisioningDevice;
    private FirmwareUpdateConfiguration otaConfiguration;

    public static MeshService getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EventHandler eventHandler, HandReceiveMessageListener listener, BluetoothChangeListener bluetoothChangeListener) {
        this.context = context.getApplicationContext();
        this.eventHandler = eventHandler;
        this.receiveMessageListener = listener;
        this.bluetoothChangeListener = bluetoothChangeListener;
        // a stack that is (re)started begins without network, link or known nodes
        closeLink();
        configuration = null;
        provisioningDevice = null;
        otaConfiguration = null;
        nodeAddresses.clear();
        onlineNodes.clear();
        sequenceNumber.set(0);
        scanner = new BleScanner(BleScanner.ScannerType.Lollipop, null);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_OFF) {
                    closeLink();
                }
                reportBluetoothState(state);
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /*================================ state ================================*/

    public void setupMeshNetwork(MeshConfiguration configuration) {
        this.configuration = configuration;
        sequenceNumber.set(configuration.sequenceNumber);
        post(new NetworkInfoUpdateEvent(configuration.ivIndex, configuration.sequenceNumber));
    }

    public void resetExtendBearerMode(ExtendBearerMode mode) {
        extendBearerMode = mode;
    }

    public void setFilterMacs(String[] macs) {
        filterMacs = macs == null ? new String[0] : macs;
    }

    public AtomicInteger getSequenceNumber() {
        return sequenceNumber;
    }

    public String getCurDeviceMac() {
        return curDeviceMac;
    }

    public int getDirectConnectedNodeAddress() {
        return directConnectedNodeAddress;
    }

    public boolean isProxyLogin() {
        return proxyLogin;
    }

    public void removeDevice(int address) {
        if (configuration != null && configuration.deviceKeyMap != null) {
            configuration.deviceKeyMap.remove(address);
        }
        nodeAddresses.values().remove(address);
        onlineNodes.remove(address);
    }

    /** Asks for the online nodes; they come back as an OnlineStatusEvent. False without a link. */
    public boolean getOnlineStatus() {
        if (curDeviceMac == null) {
            return false;
        }
        post(new OnlineStatusEvent(onlineNodes.toString()));
        return true;
    }

    /*================================ bluetooth ================================*/

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on (apps may not switch it themselves). */
    public void enableBluetooth() {
        if (!isBluetoothEnabled()) {
            context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void checkBluetoothState() {
        reportBluetoothState(isBluetoothEnabled() ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
    }

    private void reportBluetoothState(int state) {
        if (bluetoothChangeListener == null) {
            return;
        }
        String name = state == BluetoothAdapter.STATE_ON ? "on" : state == BluetoothAdapter.STATE_TURNING_ON ? "turning_on"
                : state == BluetoothAdapter.STATE_TURNING_OFF ? "turning_off" : "off";
        bluetoothChangeListener.bluetoothStateChange(name);
    }

    /*================================ scan and link ================================*/

    public void startScan(final ScanParameters parameters) {
        scanner.setScannerCallback(new ScanCallbackAdapter() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (MeshUtils.getMeshServiceData(scanRecord, !parameters.provisioned) == null) {
                    return;
                }
                if (parameters.single) {
                    scanner.stopScan();
                }
                post(new ScanEvent(ScanEvent.EVENT_TYPE_DEVICE_FOUND, new AdvertisingDevice(device, rssi, scanRecord)));
            }

            @Override
            public void onScanFail(int errorCode) {
                post(new ScanEvent(ScanEvent.EVENT_TYPE_SCAN_FAIL, null));
            }

            @Override
            public void onScanTimeout(boolean isTimeout) {
                post(new ScanEvent(ScanEvent.EVENT_TYPE_SCAN_TIMEOUT, null));
            }
        });
        scanner.startScan(new LeScanFilter(), new LeScanSetting(0, parameters.scanTimeout));
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * Keeps the link to a node whose MAC is in macFilter, or scans for one advertising the proxy
     * service (any, with an empty filter) and connects to it; AutoConnectEvent once logged in.
     */
    public void autoConnect(AutoConnectParameters parameters, String[] macFilter) {
        setFilterMacs(macFilter);
        if (gatt != null) {
            if (proxyLogin && inFilter(linkMac)) {
                post(new AutoConnectEvent("com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_AUTO_CONNECT_LOGIN"));
            }
            return;
        }
        scanner.setScannerCallback(new ScanCallbackAdapter() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (gatt == null && MeshUtils.getMeshServiceData(scanRecord, false) != null && inFilter(device.getAddress())) {
                    scanner.stopScan();
                    connect(device);
                }
            }
        });
        scanner.startScan(new LeScanFilter(), new LeScanSetting(0, 0));
    }

    /** Stops provisioning, binding and firmware update; with disconnect also drops the link. */
    public void idle(boolean disconnect) {
        provisioningDevice = null;
        otaConfiguration = null;
        if (disconnect) {
            closeLink();
        }
    }

    private boolean inFilter(String mac) {
        if (filterMacs.length == 0) {
            return true;
        }
        for (String filterMac : filterMacs) {
            if (filterMac != null && filterMac.equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }

    private void connect(BluetoothDevice device) {
        linkMac = device.getAddress();
        gatt = device.connectGatt(context, false, gattCallback);
    }

    private void closeLink() {
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        linkMac = null;
        curDeviceMac = null;
        directConnectedNodeAddress = 0;
        proxyLogin = false;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    linkLost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (provisioningDevice != null) {
                    provisionOverLink();
                } else if (g.getService(SERVICE_PROXY) != null) {
                    BluetoothGattCharacteristic out = g.getService(SERVICE_PROXY).getCharacteristic(PROXY_DATA_OUT);
                    if (out != null) {
                        g.setCharacteristicNotification(out, true);
                    }
                    Integer address = nodeAddresses.get(linkMac);
                    curDeviceMac = linkMac;
                    directConnectedNodeAddress = address == null ? 0 : address;
                    proxyLogin = true;
                    post(new AutoConnectEvent("com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_AUTO_CONNECT_LOGIN"));
                } else {
                    closeLink();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final byte[] frame = characteristic.getValue();
            handler.post(() -> {
                if (g == gatt && frame != null && frame.length >= 7) {
                    onFrame(frame);
                }
            });
        }
    };

    private void linkLost() {
        ProvisioningDevice device = provisioningDevice;
        provisioningDevice = null;
        closeLink();
        if (device != null) {
            post(new ProvisioningEvent(ProvisioningEvent.EVENT_TYPE_PROVISION_FAIL, device));
        }
    }

    private void onFrame(byte[] frame) {
        int src = (frame[0] & 0xFF) | (frame[1] & 0xFF) << 8;
        int dst = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
        int opcode = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8 | (frame[6] & 0xFF) << 16;
        byte[] params = Arrays.copyOfRange(frame, 7, frame.length);
        if (directConnectedNodeAddress == 0) {
            // the first PDU over a proxy link comes from the proxy node itself
            directConnectedNodeAddress = src;
            nodeAddresses.put(linkMac, src);
        }
        onlineNodes.add(src);
        if (opcode == Opcode.REMOTE_PROV_SCAN_REPORT.value && params.length >= 17) {
            NotificationMessage notificationMessage = new NotificationMessage(src, dst, opcode, params);
            notificationMessage.setStatusMessage(new ScanReportStatusMessage(params));
            post(new StatusNotificationEvent(ScanReportStatusMessage.class.getName(), notificationMessage));
        }
        if (receiveMessageListener != null) {
            receiveMessageListener.receiveMessage(src, dst, opcode, params);
        }
    }

    /** Writes one frame to the node on the link; false without a link or when the write fails. */
    private boolean write(int src, int dst, int opcode, byte[] params) {
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(SERVICE_PROXY);
        BluetoothGattCharacteristic in = service == null ? null : service.getCharacteristic(PROXY_DATA_IN);
        if (in == null) {
            service = gatt.getService(SERVICE_PROVISIONING);
            in = service == null ? null : service.getCharacteristic(PROVISIONING_DATA_IN);
        }
        if (in == null) {
            return false;
        }
        byte[] body = params == null ? new byte[0] : params;
        byte[] frame = new byte[7 + body.length];
        frame[0] = (byte) src;
        frame[1] = (byte) (src >> 8);
        frame[2] = (byte) dst;
        frame[3] = (byte) (dst >> 8);
        frame[4] = (byte) opcode;
        frame[5] = (byte) (opcode >> 8);
        frame[6] = (byte) (opcode >> 16);
        System.arraycopy(body, 0, frame, 7, body.length);
        in.setValue(frame);
        in.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        return gatt.writeCharacteristic(in);
    }

    private int localAddress() {
        return configuration == null ? 1 : configuration.localAddress;
    }

    /*================================ messages ================================*/

    public boolean sendMeshMessage(MeshMessage message) {
        if (curDeviceMac == null) {
            return false;
        }
        int src = message.getSourceAddress() == 0 ? localAddress() : message.getSourceAddress();
        boolean sent = write(src, message.getDestinationAddress(), message.getOpcode(), message.getParams());
        if (sent) {
            sequenceNumber.incrementAndGet();
        }
        return sent;
    }

    /*================================ provisioning and binding ================================*/

    /** Connects to the device and hands it the network (key, index, IV index, address). */
    public void startProvisioning(ProvisioningParameters parameters) {
        ProvisioningDevice device = parameters.provisioningDevice;
        if (configuration == null || device.getBluetoothDevice() == null) {
            post(new ProvisioningEvent(ProvisioningEvent.EVENT_TYPE_PROVISION_FAIL, device));
            return;
        }
        closeLink();
        provisioningDevice = device;
        connect(device.getBluetoothDevice());
    }

    private void provisionOverLink() {
        ProvisioningDevice device = provisioningDevice;
        provisioningDevice = null;
        // Provisioning succeeds here once a single frame is written, and no reply is awaited. In
        // Bluetooth Mesh provisioning, the provisioner first exchanges Invite, Capabilities,
        // Start, Public Key, Confirmation and Random PDUs with the device. It then sends the
        // encrypted data and counts the device provisioned only on the device's Complete PDU.
        if (!write(localAddress(), 0, 0, networkData(device.getUnicastAddress()))) {
            closeLink();
            post(new ProvisioningEvent(ProvisioningEvent.EVENT_TYPE_PROVISION_FAIL, device));
            return;
        }
        device.deviceKey = newDeviceKey(device.getUnicastAddress());
        device.deviceCapability = new DeviceCapability();
        device.ivIndex = configuration.ivIndex;
        device.networkKeyIndex = configuration.netKeyIndex;
        nodeAddresses.put(linkMac, device.getUnicastAddress());
        onlineNodes.add(device.getUnicastAddress());
        curDeviceMac = linkMac;
        directConnectedNodeAddress = device.getUnicastAddress();
        post(new ProvisioningEvent(ProvisioningEvent.EVENT_TYPE_PROVISION_SUCCESS, device));
        if (device.getSupportFast() == 1) {
            // a fast device is configured by now and serves as proxy
            handler.post(() -> proxyLogin = true);
        }
    }

    public void onProvisionFailed(ProvisioningDevice device, String desc) {
        if (device != null && device == provisioningDevice) {
            provisioningDevice = null;
            closeLink();
        }
        post(new ProvisioningEvent(ProvisioningEvent.EVENT_TYPE_PROVISION_FAIL, device));
    }

    /** Provisions the device through the node on the link (its server). */
    public void startRemoteProvisioning(RemoteProvisioningDevice device) {
        // Remote provisioning here is one Link Open write carrying the UUID and network data, with
        // success reported as soon as that write goes out. The Mesh Remote Provisioning model
        // instead opens a link and then relays the full provisioning exchange through the server
        // before the device counts as provisioned.
        if (configuration != null && write(localAddress(), device.getServerAddress(), Opcode.REMOTE_PROV_LINK_OPEN.value,
                concat(device.getUuid(), networkData(device.getUnicastAddress())))) {
            device.deviceKey = newDeviceKey(device.getUnicastAddress());
            device.deviceCapability = new DeviceCapability();
            device.ivIndex = configuration.ivIndex;
            device.networkKeyIndex = configuration.netKeyIndex;
            onlineNodes.add(device.getUnicastAddress());
            post(new RemoteProvisioningEvent(RemoteProvisioningEvent.EVENT_TYPE_REMOTE_PROVISIONING_SUCCESS, device));
        } else {
            post(new RemoteProvisioningEvent(RemoteProvisioningEvent.EVENT_TYPE_REMOTE_PROVISIONING_FAIL, device));
        }
    }

    public void onRemoteProvisioningFailed(RemoteProvisioningDevice device) {
        post(new RemoteProvisioningEvent(RemoteProvisioningEvent.EVENT_TYPE_REMOTE_PROVISIONING_FAIL, device));
    }

    /** Sends the app key to the node (Config AppKey Add); once bound the node serves as proxy. */
    public void startBinding(BindingParameters parameters) {
        BindingDevice device = parameters.bindingDevice;
        byte[] appKey = configuration == null || configuration.appKeyMap == null ? null : configuration.appKeyMap.get(device.getAppKeyIndex());
        // Binding here sends only Config AppKey Add and counts as done once the write succeeds.
        // Binding in Bluetooth Mesh also ties the key to each model with Config Model App Bind and
        // waits for the node's status replies, but this stub never sends those messages.
        if (appKey != null && write(localAddress(), device.getUnicastAddress(), Opcode.CFG_APPKEY_ADD.value,
                concat(new byte[]{(byte) configuration.netKeyIndex, (byte) device.getAppKeyIndex()}, appKey))) {
            device.netKeyIndex = configuration.netKeyIndex;
            post(new BindingEvent(BindingEvent.EVENT_TYPE_BIND_SUCCESS, device, "bound"));
            handler.post(() -> proxyLogin = curDeviceMac != null);
        } else {
            post(new BindingEvent(BindingEvent.EVENT_TYPE_BIND_FAIL, device, appKey == null ? "no app key" : "no link to the node"));
        }
    }

    /**
     * The 25 bytes follow the Provisioning Data layout of the Mesh standard: network key 16, key
     * index 2, flags 1 (left zero here), IV index 4 and unicast address 2. The standard encrypts
     * them with the session key, but here they go out in plain and the key index is written low
     * byte first.
     */
    private byte[] networkData(int unicastAddress) {
        byte[] data = new byte[25];
        System.arraycopy(configuration.networkKey, 0, data, 0, Math.min(16, configuration.networkKey.length));
        data[16] = (byte) configuration.netKeyIndex;
        data[17] = (byte) (configuration.netKeyIndex >> 8);
        for (int i = 0; i < 4; i++) {
            data[19 + i] = (byte) (configuration.ivIndex >> (8 * (3 - i)));
        }
        data[23] = (byte) (unicastAddress >> 8);
        data[24] = (byte) unicastAddress;
        return data;
    }

    private byte[] newDeviceKey(int unicastAddress) {
        byte[] key = new byte[16];
        // The device key is random bytes stored under the node's address. In Bluetooth Mesh, both
        // sides derive the device key from the ECDH shared secret of provisioning, so the node
        // never holds this key.
        new SecureRandom().nextBytes(key);
        configuration.deviceKeyMap.put(unicastAddress, key);
        return key;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a == null ? new byte[0] : a, (a == null ? 0 : a.length) + b.length);
        System.arraycopy(b, 0, result, result.length - b.length, b.length);
        return result;
    }

    /*================================ mesh firmware update ================================*/

    /** Sends the firmware in chunks to the group through the node on the link. */
    public void startMeshOta(MeshOtaParameters parameters) {
        final FirmwareUpdateConfiguration config = parameters.configuration;
        otaConfiguration = config;
        if (curDeviceMac == null) {
            otaConfiguration = null;
            handler.post(() -> config.callback.onStateUpdated(FUState.UPDATE_FAIL, "no proxy connection"));
            return;
        }
        handler.post(() -> sendOtaChunk(config, 0));
    }

    private void sendOtaChunk(FirmwareUpdateConfiguration config, int offset) {
        if (otaConfiguration != config) {
            return;
        }
        int total = config.firmwareData.length;
        // The update counts as complete on every device once the last chunk has been written. The
        // Mesh firmware update and BLOB transfer standard also starts each block, collects block
        // and update status from the nodes and applies the firmware, and this stub does none of
        // that.
        if (offset >= total) {
            otaConfiguration = null;
            for (MeshUpdatingDevice device : config.updatingDevices) {
                device.state = 1;
                config.callback.onDeviceStateUpdate(device, "device firmware updated");
            }
            config.callback.onStateUpdated(FUState.UPDATE_COMPLETE, "");
            return;
        }
        int end = Math.min(total, offset + OTA_CHUNK_SIZE);
        if (!write(localAddress(), config.groupAddress, Opcode.BLOB_CHUNK_TRANSFER.value, Arrays.copyOfRange(config.firmwareData, offset, end))) {
            otaConfiguration = null;
            for (MeshUpdatingDevice device : config.updatingDevices) {
                device.state = 2;
                config.callback.onDeviceStateUpdate(device, "transfer failed");
            }
            config.callback.onStateUpdated(FUState.UPDATE_FAIL, "transfer failed");
            return;
        }
        config.callback.onTransferProgress(end * 100 / total, BlobTransferType.MESH_DIST);
        handler.post(() -> sendOtaChunk(config, end));
    }

    public void stopMeshOta() {
        FirmwareUpdateConfiguration config = otaConfiguration;
        otaConfiguration = null;
        if (config != null) {
            config.callback.onStateUpdated(FUState.UPDATE_FAIL, "update stopped");
        }
    }

    /*================================ helpers ================================*/

    private void post(final Event<String> event) {
        handler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onEventHandle(event);
            }
        });
    }

    private static UUID uuid16(int uuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", uuid));
    }

    private static class ScanCallbackAdapter implements BleScanner.ScannerCallback {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }

        @Override
        public void onScanFail(int errorCode) {
        }

        @Override
        public void onStartedScan() {
        }

        @Override
        public void onScanTimeout(boolean isTimeout) {
        }

        @Override
        public void onStoppedScan() {
        }
    }
}
