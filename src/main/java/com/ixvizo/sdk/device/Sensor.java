/*
 * Base class for linkage sensors. Each sensor starts with a single event numbered 1, and that
 * first event's group number identifies the sensor's linkage records. DELETE removes the sensor
 * from the database and the device manager. It then chains callbacks through area initialisation,
 * a device list reload, removal of matching IFTTT links and a full data update, and only then
 * reports to the caller.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMethod_Sensor;
import com.ixvizo.sdk.bleinterface.IMethod_Settings;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.SensorEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 联动设备父类
 */
public abstract class Sensor extends BaseControlDevice implements IMethod_Sensor, IMethod_Settings, NoControl {

    /**
     * Report-rule levels, ordered from slow (1) through medium and fast to filter (4).
     */
    public static final int VALUE_REPORTING_RULE_SLOW = 1;
    public static final int VALUE_REPORTING_RULE_MEDIUM = 2;
    public static final int VALUE_REPORTING_RULE_FAST = 3;
    public static final int VALUE_REPORTING_RULE_FILTER = 4;

    private List<SensorEvent> sensorEvents = new ArrayList<>();

    /**
     * The default event gives DELETE an element at index 0 to match linkage records against,
     * unless setSensorEvents later installs a different list.
     */
    public Sensor() {
        SensorEvent sensorEvent = new SensorEvent();
        sensorEvent.setEventNo(1);
        getSensorEvents().add(sensorEvent);
    }

    public List<SensorEvent> getSensorEvents() {
        return sensorEvents;
    }

    public void setSensorEvents(List<SensorEvent> sensorEvents) {
        this.sensorEvents = sensorEvents;
    }

    /**
     * Only an active sensor that is offline gets the offline icon; when active is false the online
     * icon is returned whatever the connection state.
     */
    public int getImage(boolean active) {
        if (active) {
            if (isOnline()) {
                return R.drawable.icon_sensor_on;
            } else {
                return R.drawable.icon_sensor_offline;
            }
        } else {
            return R.drawable.icon_sensor_on;
        }
    }

    @Override
    public void DELETE(final IMsgCallBack callBack, boolean b) {
        // The sensor is removed locally before the lists are rebuilt, so the reloaded area and
        // device lists no longer contain it; later failures do not undo this removal.
        DataBaseUtil.deleteDevice(Sensor.this);
        DeviceManager.getInstance().removeBleDevice(Sensor.this);
        // Blocks the calling thread for 500 ms before areas are re-initialised; an interrupt is
        // only logged and the deletion continues.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> models) {
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> models) {
                        // After the device list has been rebuilt, every stored device IFTTT link
                        // is checked against this sensor.
                        List<DeviceIfttt> basecontroldeviceifttlist = DataBaseUtil.getBaseControlDeviceIftttList();
                        for (int i = 0; i < basecontroldeviceifttlist.size(); i++) {
                            // Links are matched on the group number of the first sensor event;
                            // with an empty event list nothing is matched or removed.
                            if (getSensorEvents().size() > 0 && basecontroldeviceifttlist.get(i).getSensorGpNo() == getSensorEvents().get(0).getGpNo()) {
                                DataBaseUtil.deleteBaseControlDeviceIfttt(basecontroldeviceifttlist.get(i));
                                // Rule-level IFTTT entries are removed only for links that carry a
                                // nonzero rule instance ID.
                                if (basecontroldeviceifttlist.get(i).getRuleInstID() != 0) {
                                    DataBaseUtil.deleteIftttByRuleInstIdAndSensor(basecontroldeviceifttlist.get(i).getRuleInstID(), basecontroldeviceifttlist.get(i).getSensorGpNo());
                                }
                            }
                        }
                        // The caller's callback fires only after the full data update answers,
                        // following another 500 ms pause on either path.
                        BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                            @Override
                            public void onSuccess(JSONObject jsobj, String tag) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                callBack.onSuccess(200, null, null);
                            }

                            @Override
                            public void onFail(int code, String tag) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Only codes 104 and 131 are passed on as failures; any other
                                // update error is reported as success 200, since the local
                                // deletion has already taken place.
                                if (code == 104 || code == 131) {
                                    callBack.onFail(code, null, null);
                                } else {
                                    callBack.onSuccess(200, null, null);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(int code, String msg, List<?> models) {
                        // A device list reload failure is passed straight to the caller after the
                        // local deletion has already happened.
                        callBack.onFail(code, msg, models);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg, List<?> models) {
                // An area initialisation failure is passed on as is, without the device list
                // reload or the IFTTT cleanup.
                callBack.onFail(code, msg, models);
            }
        });

    }

}
