/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Android BLE scanner; callbacks run on the given thread (the main thread when it is null). */
public class BleScanner {
    public enum ScannerType {
        Lollipop
    }

    public interface ScannerCallback {
        void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFail(int errorCode);

        void onStartedScan();

        void onScanTimeout(boolean isTimeout);

        void onStoppedScan();
    }

    private final Handler handler;
    private ScannerCallback scannerCallback;
    private BluetoothLeScanner scanner;
    private LeScanSetting setting;
    private final Map<String, Long> lastReport = new HashMap<>();

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice device = result.getDevice();
            final byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            final int rssi = result.getRssi();
            long now = SystemClock.elapsedRealtime();
            Long last = lastReport.get(device.getAddress());
            if (last != null && now - last < setting.spacing) {
                return;
            }
            lastReport.put(device.getAddress(), now);
            handler.post(() -> {
                if (scannerCallback != null) {
                    scannerCallback.onLeScan(device, rssi, record);
                }
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            scanner = null;
            handler.removeCallbacks(timeoutTask);
            handler.post(() -> {
                if (scannerCallback != null) {
                    scannerCallback.onScanFail(errorCode);
                }
            });
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            stop();
            if (scannerCallback != null) {
                scannerCallback.onScanTimeout(true);
            }
        }
    };

    public BleScanner(ScannerType type, HandlerThread thread) {
        handler = new Handler(thread == null ? Looper.getMainLooper() : thread.getLooper());
    }

    public void setScannerCallback(ScannerCallback scannerCallback) {
        this.scannerCallback = scannerCallback;
    }

    public void startScan(LeScanFilter filter, LeScanSetting setting) {
        stop();
        this.setting = setting;
        lastReport.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        try {
            leScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        } catch (SecurityException e) {
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED);
            return;
        }
        scanner = leScanner;
        if (setting.timeout > 0) {
            handler.postDelayed(timeoutTask, setting.timeout);
        }
        handler.post(() -> {
            if (scannerCallback != null) {
                scannerCallback.onStartedScan();
            }
        });
    }

    public void stopScan() {
        if (stop() && scannerCallback != null) {
            handler.post(() -> scannerCallback.onStoppedScan());
        }
    }

    private boolean stop() {
        handler.removeCallbacks(timeoutTask);
        if (scanner == null) {
            return false;
        }
        try {
            scanner.stopScan(scanCallback);
        } catch (RuntimeException ignored) {
            // the adapter was turned off meanwhile
        }
        scanner = null;
        return true;
    }
}
