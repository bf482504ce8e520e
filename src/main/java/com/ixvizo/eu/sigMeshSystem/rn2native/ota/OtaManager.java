/*
 * Runs GATT firmware upgrades for matching bridge devices, with at most three upgrading at once
 * and the rest waiting in a queue. A scan turns advertisements into bridge devices. It keeps those
 * whose MAC appears in a caller-supplied JSON list and reports each one to a callback. Callers
 * then submit devices to deviceQueue. A loop, started once from the constructor on the shared
 * thread pool, takes devices from the queue and starts a GattOtaTask for each. It records each
 * task in gattOtaTaskMap and counts it in upgrade_count. Task results, cancelGattOta and cancelAll
 * remove these entries and lower the count again.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import android.bluetooth.BluetoothDevice;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sig.oppleblesiglib.core.ble.BleScanner;
import com.ixvizo.sig.oppleblesiglib.core.ble.LeScanFilter;
import com.ixvizo.sig.oppleblesiglib.core.ble.LeScanSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OtaManager {
    private static final String TAG = OtaManager.class.getSimpleName();

    private static final Object lock = new Object();

    /**
     * Upper bound on running tasks; the loop sleeps while upgrade_count is at or above this value.
     */
    private static final int CONCURRENT = 3;


    /**
     * Started in the constructor before the scanner is built with it.
     */
    private final HandlerThread handlerThread;

    private final BleScanner mBleScanner;

    /**
     * Matches from the current scan, kept unique by MAC ignoring case; cleared by each startScan
     * and by cancelAll.
     */
    private List<GattOtaBridgeDevice> gattOtaBridgeDevices;

    /**
     * Running tasks keyed by getMac() exactly as returned. Every put is paired with an increment
     * of upgrade_count, and every remove that finds an entry is paired with a decrement, both
     * under this map's monitor.
     */
    private Map<String, GattOtaTask> gattOtaTaskMap;

    /**
     * Submitted devices waiting for a free slot, served first in, first out; changes to it are
     * made while holding its own monitor.
     */
    final LinkedList<GattOtaBridgeDevice> deviceQueue = new LinkedList<>();

    /**
     * Static, but only the single instance below ever touches it.
     */
    static AtomicInteger upgrade_count = new AtomicInteger(0);


    /**
     * Eager singleton: creating it at class load also starts the handler thread and the dispatch
     * loop.
     */
    private static final OtaManager OTA_MANAGER = new OtaManager();

    public static OtaManager getInstance() {
        return OTA_MANAGER;
    }

    private OtaManager() {

        // Synchronized list, but addOtaBridgeDevices still locks it explicitly so the duplicate
        // check and the add happen as one step.
        this.gattOtaBridgeDevices = Collections.synchronizedList(new ArrayList<>());
        this.gattOtaTaskMap = new HashMap<>();


        handlerThread = new HandlerThread("Mesh-Controller");
        handlerThread.start();
        mBleScanner = new BleScanner(BleScanner.ScannerType.Lollipop, handlerThread);
        // The constructor runs once for the singleton, so only one dispatch loop is ever submitted
        // from here.
        startLoop();

    }


    public interface ScanCallback {
        void onDeviceFound(GattOtaBridgeDevice gattOtaBridgeDevice);
    }

    public void startScan(String devices, OtaManager.ScanCallback scanCallback) {
        // Clearing first means the list holds only matches from this scan.
        gattOtaBridgeDevices.clear();
        List<OtaDevice> otaDevices = JsonUtils.parseToList(devices, OtaDevice.class);
        LeScanFilter scanFilter = new LeScanFilter();
        LeScanSetting scanSetting = new LeScanSetting(1000L, 20000L);
        mBleScanner.setScannerCallback(new BleScanner.ScannerCallback() {
            @Override
            public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {

                GattOtaBridgeDevice bridgeDevice = OpDeviceFilter.getInstance().convert(bluetoothDevice, rssi, bytes);
                // Advertisements the filter cannot convert are dropped, and so is every result
                // when no callback was given.
                if (null == bridgeDevice || null == scanCallback) {
                    return;
                }
                LogUtils.d(TAG, bridgeDevice.getMac());
                // MACs are compared upper-cased on both sides, so a list entry written in lower
                // case still matches the same advertised MAC.
                for(int i = 0;i < otaDevices.size();i++ ) {
                    if(TextUtils.equals(otaDevices.get(i).mac.toUpperCase(),bridgeDevice.getMac().toUpperCase())) {
                        addOtaBridgeDevices(bridgeDevice);
                        // Runs on every matching advertisement, so a device seen repeatedly is
                        // reported repeatedly even though it is stored once.
                        scanCallback.onDeviceFound(bridgeDevice);
                        return;
                    }
                }
            }

            @Override
            public void onScanFail(int errorCode) {

            }

            @Override
            public void onStartedScan() {

            }

            @Override
            public void onScanTimeout(boolean isTimeOut) {

            }

            @Override
            public void onStoppedScan() {

            }
        });
        mBleScanner.startScan(scanFilter, scanSetting);
    }

    private void addOtaBridgeDevices(GattOtaBridgeDevice gattOtaBridgeDevice) {
        synchronized (gattOtaBridgeDevices) {
            boolean isExist = false;
            // Linear scan by MAC ignoring case; a device already present is not added again.
            for (int i = 0; i < gattOtaBridgeDevices.size(); i++) {
                if (TextUtils.equals(gattOtaBridgeDevice.getMac().toUpperCase(), gattOtaBridgeDevices.get(i).getMac().toUpperCase())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                gattOtaBridgeDevices.add(gattOtaBridgeDevice);
            }
        }
    }

    public void stopScan() {
        mBleScanner.stopScan();
    }

    /**
     * 提交一个升级任务
     */
    public void submitGattOta(GattOtaBridgeDevice gattOtaBridgeDevice) {
        synchronized (deviceQueue) {
            // Appends to the tail with no duplicate check, so submitting the same device twice
            // queues it twice.
            deviceQueue.add(gattOtaBridgeDevice);
        }
    }

    /**
     * 取消一个升级任务
     */
    public void cancelGattOta(GattOtaBridgeDevice gattOtaBridgeDevice) {

        // Searches the queue first and removes only the first MAC match. Only when the device was
        // not queued does it look for a running task, drop it from the map, decrement the count
        // and cancel it.
        int foundInQueue = -1;
        synchronized (deviceQueue) {

            for (int i = 0; i < deviceQueue.size(); i++) {

                if (TextUtils.equals(deviceQueue.get(i).getMac().toUpperCase(), gattOtaBridgeDevice.getMac().toUpperCase())) {

                    foundInQueue = i;
                    break;

                }
            }

            if (foundInQueue != -1) {
                deviceQueue.remove(foundInQueue);

            }
        }

        if (foundInQueue == -1) {
            GattOtaTask gattOtaTask;
            synchronized (gattOtaTaskMap) {
                // Looked up by the exact getMac() string, unlike the case-insensitive queue match
                // above.
                gattOtaTask = gattOtaTaskMap.remove(gattOtaBridgeDevice.getMac());
                if (null != gattOtaTask) {
                    upgrade_count.decrementAndGet();
                }
            }
            if (null != gattOtaTask) {
                // Cancelled after the map entry is gone, so a later onFail or onSuccess finds
                // nothing and does not decrement the count a second time.
                gattOtaTask.cancel();

            }

        }

    }


    /**
     * 取消所有 OTA 任务
     */
    public void cancelAll() {
        synchronized (deviceQueue) {
            // The queue is emptied before the tasks are cancelled, so the loop has nothing left to
            // start from it.
            deviceQueue.clear();
        }
        Collection<GattOtaTask> values;
        synchronized (gattOtaTaskMap) {
            // Tasks are copied out under the monitor and cancelled after it is released; the count
            // is reset together with the clear.
            values = new ArrayList<>(gattOtaTaskMap.values());
            gattOtaTaskMap.clear();
            upgrade_count.set(0);
        }
        for (GattOtaTask gattOtaTask : values) {
            gattOtaTask.cancel();
        }
        gattOtaBridgeDevices.clear();

    }


    public boolean isUpgrade() {
        // True while any task is counted as running or any device is still waiting in the queue.
        return upgrade_count.get() > 0 || deviceQueue.size() > 0;
    }


    private Runnable loopRunnable;

    /**
     * 开始 ota 循环
     */
    private void startLoop() {

        // Built only on the first call; later calls would resubmit the same runnable.
        if (null == loopRunnable) {

            loopRunnable = new Runnable() {
                @Override
                public void run() {
                    // Never exits on its own. An interrupt during any sleep becomes a
                    // RuntimeException, which ends the loop.
                    while (true) {

                        // Example: with three tasks running, a fourth queued device waits in 2000
                        // ms steps until a result or a cancel brings the count down to two.
                        if (upgrade_count.get() >= CONCURRENT) {
                            try {
                                LogUtils.d(TAG, "并发数量升级中，等待...");
                                Thread.sleep(2000);
                                continue;
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        // Both branches sleep 2000 ms and retry; they differ only in the log
                        // message.
                        if (deviceQueue.isEmpty()) {

                            if (upgrade_count.get() == 0) {
                                try {
                                    LogUtils.d(TAG, "升级队列空 且无升级中设备 ,idle...");
                                    Thread.sleep(2000);
                                    continue;
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            } else {
                                try {
                                    LogUtils.d(TAG, "升级队列空 等待升级中设备...");
                                    Thread.sleep(2000);
                                    continue;
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }

                        }

                        // Devices are dispatched in the order they were submitted. The head is taken under
                        // the queue's lock, as cancelGattOta removes from it; a cancel may have emptied it.
                        GattOtaBridgeDevice device;
                        synchronized (deviceQueue) {
                            device = deviceQueue.poll();
                        }
                        // poll returns null when a cancel emptied the queue between the check
                        // above and this lock.
                        if (device == null) {
                            continue;
                        }
                        final GattOtaBridgeDevice finalDevice = device;
                        GattOtaTask gattOtaTask = new GattOtaTask(device, new GattOtaTask.GattOtaListener() {
                            @Override
                            public void onProgress(int progress, int result) {

                            }

                            @Override
                            public void onFail(int code) {
                                // Decrements only if the entry is still present, so a task already
                                // removed by a cancel is not counted down twice.
                                synchronized (gattOtaTaskMap) {
                                    if (null != gattOtaTaskMap.remove(finalDevice.getMac())) {
                                        upgrade_count.decrementAndGet();
                                    }
                                }
                                LogUtils.d(TAG, "gattOtaTask onFail:" + finalDevice.getMac());

                            }

                            @Override
                            public void onSuccess(int code) {

                                synchronized (gattOtaTaskMap) {
                                    if (null != gattOtaTaskMap.remove(finalDevice.getMac())) {
                                        upgrade_count.decrementAndGet();
                                    }
                                }
                                LogUtils.d(TAG, "gattOtaTask onSuccess:" + finalDevice.getMac());
                            }
                        });
                        // The task is counted and registered before start, so a result that
                        // arrives during start already finds its entry in the map.
                        synchronized (gattOtaTaskMap) {
                            upgrade_count.incrementAndGet();
                            gattOtaTaskMap.put(finalDevice.getMac(), gattOtaTask);
                        }
                        gattOtaTask.start();


                    }
                }
            };
        }
        // The loop holds one thread of the application's shared pool for as long as it runs.
        BleApplication.getOPThreadPool().submit(loopRunnable);

    }


}
