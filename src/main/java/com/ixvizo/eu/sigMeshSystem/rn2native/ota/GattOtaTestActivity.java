/*
 * Manual test screen that drives GattOtaConnection directly for three devices keyed by fixed MACs.
 * A scan fills the devices map. A connect button creates or reuses one connection per MAC in cons
 * and connects it to the scanned device. An OTA button takes that stored connection, downloads
 * firmware and sends the start command. Buttons must be used in that order, since each step
 * returns silently when the map entry it needs is missing. Results are only logged.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.oprnbase.base.BaseNativeActivity;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GattOtaTestActivity extends BaseNativeActivity implements View.OnClickListener {
    private static final String TAG = GattOtaTestActivity.class.getSimpleName();
    private Button mBtStartScan;
    private Button mBtStopScan;
    private RecyclerView mRvDevice;
    private Button mBtCon1;
    private Button mBtCon2;
    private Button mBtCon3;
    private Button mBtOta1;
    private Button mBtOta2;
    private Button mBtOta3;
    /**
     * Keyed by MAC. An entry is only added when a connect button runs and is never removed, so
     * connections outlive rescans.
     */
    private Map<String, GattOtaConnection> cons = new HashMap<>();
    /**
     * Keyed by the MAC from device.getMac(); a device found again under the same MAC replaces the
     * earlier entry.
     */
    private Map<String, GattOtaBridgeDevice> devices = new HashMap<>();
    private Button mBtGetState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gatt_ota_test);
        initView();
    }

    private void initView() {
        mBtStartScan = (Button) findViewById(R.id.bt_start_scan);
        mBtStopScan = (Button) findViewById(R.id.bt_stop_scan);
        mRvDevice = (RecyclerView) findViewById(R.id.rv_device);
        mBtCon1 = (Button) findViewById(R.id.bt_connect1);
        mBtCon2 = (Button) findViewById(R.id.bt_connect2);
        mBtCon3 = (Button) findViewById(R.id.bt_connect3);
        mBtOta1 = (Button) findViewById(R.id.bt_ota1);
        mBtOta2 = (Button) findViewById(R.id.bt_ota2);
        mBtOta3 = (Button) findViewById(R.id.bt_ota3);
        mBtGetState = findViewById(R.id.bt_get_state);

        mBtStartScan.setOnClickListener(this);
        mBtStopScan.setOnClickListener(this);
        mBtCon1.setOnClickListener(this);
        mBtCon2.setOnClickListener(this);
        mBtCon3.setOnClickListener(this);
        mBtOta1.setOnClickListener(this);
        mBtOta2.setOnClickListener(this);
        mBtOta3.setOnClickListener(this);
        mBtGetState.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_start_scan) {
            // Starting a scan clears the previous devices but not cons, so a new connect click
            // reuses the old connection object with the newly found device.
            devices.clear();
            OtaManager.getInstance().startScan("", new OtaManager.ScanCallback() {
                @Override
                public void onDeviceFound(GattOtaBridgeDevice device) {
                    Log.d(TAG, "onDeviceFound:" + device.getMac());
                    devices.put(device.getMac(), device);
                }
            });
        } else if (id == R.id.bt_stop_scan) {
            OtaManager.getInstance().stopScan();
            Log.d(TAG, "devices:"+devices);

        } else if (id == R.id.bt_connect1) {
            // Connecting needs the device from a scan; without it the click does nothing.
            if (devices.get("F8972515BE8E") == null) return;
            // Reusing the stored connection means that repeated clicks call connect again on the
            // same object rather than opening a second one.
            GattOtaConnection gattOpConnection = cons.get("F8972515BE8E");
            if (gattOpConnection == null) {
                gattOpConnection = new GattOtaConnection();
                cons.put("F8972515BE8E", gattOpConnection);
            }
            gattOpConnection.connect(devices.get("F8972515BE8E"), new IMsgCallBack() {
                @Override
                public void onSuccess(int status, String msg, List<?> data) {
                    Log.d(TAG, "con1 onSuccess:" + status);
                }

                @Override
                public void onFail(int status, String msg, List<?> data) {
                    Log.d(TAG, "con1 onFail:" + status);
                }
            });

        } else if (id == R.id.bt_connect2) {
            // The same steps as the first connect button, for the second MAC and its own
            // connection entry.
            if (devices.get("F8972515BE64") == null) return;
            GattOtaConnection gattOpConnection = cons.get("F8972515BE64");
            if (gattOpConnection == null) {
                gattOpConnection = new GattOtaConnection();
                cons.put("F8972515BE64", gattOpConnection);
            }
            gattOpConnection.connect(devices.get("F8972515BE64"), new IMsgCallBack() {
                @Override
                public void onSuccess(int status, String msg, List<?> data) {
                    Log.d(TAG, "con2 onSuccess:" + status);
                }

                @Override
                public void onFail(int status, String msg, List<?> data) {
                    Log.d(TAG, "con2 onFail:" + status);
                }
            });

        } else if (id == R.id.bt_connect3) {
            // The same steps as the first connect button, for the third MAC.
            if (devices.get("F8972515BC60") == null) return;
            GattOtaConnection gattOpConnection = cons.get("F8972515BC60");
            if (gattOpConnection == null) {
                gattOpConnection = new GattOtaConnection();
                cons.put("F8972515BC60", gattOpConnection);
            }
            gattOpConnection.connect(devices.get("F8972515BC60"), new IMsgCallBack() {
                @Override
                public void onSuccess(int status, String msg, List<?> data) {
                    Log.d(TAG, "con3 onSuccess:" + status);
                }

                @Override
                public void onFail(int status, String msg, List<?> data) {
                    Log.d(TAG, "con3 onFail:" + status);
                }
            });

        } else if (id == R.id.bt_ota1) {
            // OTA uses the connection stored by the matching connect button; with no prior connect
            // click it returns at once.
            GattOtaConnection gattOpConnection = cons.get("F8972515BE8E");
            if (gattOpConnection == null) return;
            String url = "http://stage.firmware.example/iototatest/class2d01_sku0020.bin";
            // The class, SKU and source values passed here are the same constants the get-state
            // branch sets on each device.
            gattOpConnection.downloadFirmware(url, 0x2D01, 0x0020, 0, new IHttpCallBack() {
                @Override
                public void onSuccess(JSONObject data, String msg) {
                    LogUtils.d(TAG,"固件下载成功1");
                    // The start command is sent only after the download succeeds. On the start
                    // callback, only a log line is written.
                    gattOpConnection.sendStartOta(0, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int status, String msg, List<?> data) {
                            LogUtils.d(TAG,"startOta成功，开始发送固件1");
                        }

                        @Override
                        public void onFail(int status, String msg, List<?> data) {
                            LogUtils.d(TAG,"startOta失败1");
                        }
                    });

                }

                @Override
                public void onFail(int status, String msg) {
                    LogUtils.d(TAG,"固件下载失败1");

                }
            });
        } else if (id == R.id.bt_ota2) {
            // Mirrors the first OTA button for the second MAC's connection.
            GattOtaConnection gattOpConnection = cons.get("F8972515BE64");
            if (gattOpConnection == null) return;
            String url = "http://stage.firmware.example/iototatest/class2d01_sku0020.bin";
            gattOpConnection.downloadFirmware(url, 0x2D01, 0x0020, 0, new IHttpCallBack() {
                @Override
                public void onSuccess(JSONObject data, String msg) {
                    LogUtils.d(TAG,"固件下载成功2");
                    gattOpConnection.sendStartOta(0, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int status, String msg, List<?> data) {
                            LogUtils.d(TAG,"startOta成功，开始发送固件2");
                        }

                        @Override
                        public void onFail(int status, String msg, List<?> data) {
                            LogUtils.d(TAG,"startOta失败2");
                        }
                    });
                }
                @Override
                public void onFail(int status, String msg) {
                    LogUtils.d(TAG,"固件下载失败2");
                }
            });
        } else if (id == R.id.bt_ota3) {
            // Mirrors the first OTA button for the third MAC's connection.
            GattOtaConnection gattOpConnection = cons.get("F8972515BC60");
            if (gattOpConnection == null) return;
            String url = "http://stage.firmware.example/iototatest/class2d01_sku0020.bin";
            gattOpConnection.downloadFirmware(url, 0x2D01, 0x0020, 0, new IHttpCallBack() {
                @Override
                public void onSuccess(JSONObject data, String msg) {
                    LogUtils.d(TAG,"固件下载成功1");
                    gattOpConnection.sendStartOta(0, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int status, String msg, List<?> data) {
                            LogUtils.d(TAG,"startOta成功，开始发送固件3");

                        }

                        @Override
                        public void onFail(int status, String msg, List<?> data) {
                            LogUtils.d(TAG,"startOta失败3");

                        }
                    });

                }

                @Override
                public void onFail(int status, String msg) {
                    LogUtils.d(TAG,"固件下载失败3");
                }
            });
        } else if (id == R.id.bt_get_state) {
            // The list is built inside this branch only.
            List<GattOtaBridgeDevice> allDevices = new ArrayList<>();
            GattOtaBridgeDevice device = devices.get("F8972515BC60");
            GattOtaBridgeDevice device1 = devices.get("F8972515BE64");
            GattOtaBridgeDevice device2 = devices.get("F8972515BE8E");
            // All three devices must have been scanned; if any one is missing, none is modified.
            if (device == null || device1 == null || device2 == null) return;
            // devices.get returns the objects held in the map, so these setters change the stored
            // entries, and the values stay until the next scan clears the map.
            device.setCls((short) 0x2D01);
            device.setSku((short) 0x0020);
            device.setSourceType(0);
            device.setFirmwareUrl("http://stage.firmware.example/iototatest/class2d01_sku0020.bin");

            device1.setCls((short) 0x2D01);
            device1.setSku((short) 0x0020);
            device1.setSourceType(0);
            device1.setFirmwareUrl("http://stage.firmware.example/iototatest/class2d01_sku0020.bin");

            device2.setCls((short) 0x2D01);
            device2.setSku((short) 0x0020);
            device2.setSourceType(0);
            device2.setFirmwareUrl("http://stage.firmware.example/iototatest/class2d01_sku0020.bin");
            allDevices.add(device);
            allDevices.add(device1);
            allDevices.add(device2);
        }
    }
}
