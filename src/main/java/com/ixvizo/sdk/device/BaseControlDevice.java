/*
 * Represents a mesh-connected control device stored in the BleList table and turns each device
 * operation into a request packet sent through FastPacketUtil.FastData. Status comes back through
 * processNotify, sendQueryDeviceName and the sourceType version map, which getVersion,
 * getAllSourceHexVersion and getSourceTypeModel then read. Reset, delete, room changes and renames
 * first change the local database, then rebuild AreaManager and DeviceManager state in a chain of
 * callbacks, and can also push all data to the cloud through BusinessManager. Room changes and the
 * identify-flag reset lock on AreaManager.class, so they cannot run at the same time as each
 * other. copyIfttt and copyIftttNew put this device in an old device's place in the scene being
 * edited: they clone this device, copy the old device's scene settings onto the clone and send the
 * rewritten rule through PublicManager.
 */
package com.ixvizo.sdk.device;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMethod_Device;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SourceTypeVersion;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.FileUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@DatabaseTable(tableName = "BleList")
public class BaseControlDevice extends BaseBLEDevice implements IMethod_Device, Serializable, Cloneable {
    /**
     * Equals the 0x00 key that setSourceTypeVersionMap and updateSourceTypeVersionMap treat as the
     * main-firmware slot; those methods use the literal rather than this constant.
     */
    public static final int FW_MAIN = 0x00;
    /**
     * Value of the type argument to sendStartBLE2DALIOTACommandToShortId that selects the 12-byte
     * class/SKU upgrade packet.
     */
    public static final int OTABLE2DaliUpgradeTypeClassSKU = 1;
    /**
     * Value of the type argument to sendStartBLE2DALIOTACommandToShortId that selects the 14-byte
     * upgrade packet addressed by MAC.
     */
    public static final int OTABLE2DaliUpgradeTypeSingle = 2;
    /**
     * As a short this is -1, so sendSourceTypeVersionQuery with this value puts two all-ones bytes
     * on the wire.
     */
    public static final int FW_QUERY_ALL = 0xFFFF;
    /**
     * Version threshold, 0x10aa = 4266. Devices below it report only one main version, so
     * getVersion(int) and getAllSourceHexVersion ignore sourceTypeVersionMap for them.
     */
    public static final short VERSION_SUPPORT_SOURCETYPE = 0x10aa;
    public static final short VERSION_BACK_KVV = 0x109a;
    public static final short VERSION_SUPPORT_SENSORMAGNETIC = 0x10b0;
    public static final short STATE_SWITCH_OFF = (short) 0;//关（sensor触发时无人状态）
    public static final short STATE_SWITCH_ON = (short) 1;//开（sensor触发时有人状态）
    /**
     * Marker for a raw 16-bit reading of 0xFFFF (65535). processNotify treats it as "no value"
     * instead of dividing it by ten.
     */
    public static final int STATE_NONE = 0xFFFF;
    /**
     * Stored in instantaneousPower when processNotify gets the STATE_NONE marker, so callers can
     * tell a missing reading from a real zero.
     */
    public static final float STATE_NONE_VALUE = (float) -1;
    /**
     * Returned by getVersion(int) when the device supports sourceType but no map entry has the
     * requested sourceType. As a 32-bit int this is 0xFFFFFFFF.
     */
    private static final Integer VERSION_KNOWN = -1;// 版本号不识别
    @DatabaseField
    protected String deviceName; // < 设备昵称
    /**
     * Not a database column. It holds only the last value decoded by processNotify (raw reading
     * divided by ten) or set through setNotifyInfo.
     */
    protected float instantaneousPower; // < 瞬时功率
    /**
     * short ID
     */
    @DatabaseField
    private short shortID; // < 设备在群内的短地址
    /**
     * Main firmware version. setSourceTypeVersionMap overwrites it from map key 0x00, after a cast
     * to short.
     */
    @DatabaseField
    private int version; // < 设备版本号
    /**
     * 设备类型
     */
    @DatabaseField
    private short productClass; // < 设备类别
    /**
     * 设备SKU
     */
    @DatabaseField
    private short productSku;// < 设备SKU
    /*
    记录每次开关跳转的状态值
     */
    private int switchState;
    /**
     * Set from byte 1 of each notify in processNotify; any non-zero byte counts as online.
     */
    private boolean online = false;
    /**
     * ORM foreign key with auto refresh, so loading a device also loads its Room. JOIN_ROOM and
     * QUIT_ROOM set it and then re-save the device.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Room room;
    @DatabaseField
    private short gpNo; // < 群号
    /**
     * Raw status byte from notify byte 6. IS_STATE_NORMAL treats only 0 as normal.
     */
    protected short state; // < 设备状态
    private boolean share = false;
    private boolean forgetDevice = false;

    public int getSourcetypeNum() {
        return sourcetypeNum;
    }

    public void setSourcetypeNum(int sourcetypeNum) {
        this.sourcetypeNum = sourcetypeNum;
    }

    /**
     * Copied between scene-action objects by the copy helpers, together with switchState, when one
     * device replaces another in a scene.
     */
    private int noBodySwitchState;
    /**
     * Persisted JSON text. dealSeifBusiness parses it back into a BaseControlDevice only to
     * restore sourceTypeVersionMap, which has no column of its own.
     */
    @DatabaseField
    private String detailJson;
    /**
     * Identify flag. setGetNotify raises it, and a background thread clears it again on the
     * managed copy about one second later.
     */
    private boolean getNotify = false;
    private boolean isShortIdSet;//判断是不是已经配网
    private boolean isNew = false;
    private float energy;//电能
    /**
     * Counts pairing retries in sendOta's post-upload step; reset to 0 before each OTA transfer
     * and capped at three retries.
     */
    private int otaRetryTimes;
    /**
     * Starts at 1 for a device with a single source. Only the getter and setter touch it here.
     */
    private int sourcetypeNum = 1;//设备SourceType数量
    /**
     * Empty here and left out of fastjson serialization. queryAllSmartParam sends these keys
     * instead of the caller's when the device is a LightRemoteControlSpotLight.
     */
    @JSONField(serialize = false)
    public byte[] SUPPORT_SMART_PARAM_KEYS = new byte[]{

    };
    public int startinguptime = 0;
    public int powerontime = 0;
    /**
     * Maps a slot key to the version of one firmware source. Key 0x00 is the main firmware, and
     * other keys are slots assigned by updateSourceTypeVersionMap, so lookups by sourceType scan
     * the values instead of using the key.
     */
    @JSONField(serialize = true)
    private Map<Integer, SourceTypeVersion> sourceTypeVersionMap = new HashMap<Integer, SourceTypeVersion>();


    public int getStartinguptime() {
        return startinguptime;
    }


    public int getPowerontime() {
        return powerontime;
    }

    /**
     * Raising the flag starts a one-shot thread that clears it after about one second. Lowering it
     * has no side effect.
     */
    public void setGetNotify(boolean getNotify) {
        this.getNotify = getNotify;
        if (getNotify) {
            LogUtils.d("Jas", getMac() + "收到identify");
            // Sleeps on a plain thread rather than a Handler, so this works when called from a
            // thread that has no Looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Locks the same monitor as JOIN_ROOM and QUIT_ROOM. It looks the device up
                    // again by shortID, so the object that gets cleared and pushed back into the
                    // BLE list is the one DeviceManager currently holds, which need not be this
                    // instance.
                    synchronized (AreaManager.class) {
                        BaseControlDevice controlDevice = DeviceManager.getInstance().getDeviceByShortId(shortID);
                        if (controlDevice != null) {
                            controlDevice.getNotify = false;
                            DeviceManager.getInstance().updateBleListItem(controlDevice);
                        }
                    }
                }
            }).start();

        }
    }

    public boolean isForgetDevice() {
        return forgetDevice;
    }

    public void setForgetDevice(boolean forgetDevice) {
        this.forgetDevice = forgetDevice;
    }

    public short getShortID() {
        return shortID;
    }

    public void setShortID(short shortID) {
        this.shortID = shortID;
    }

    public short getProductClass() {
        return productClass;
    }

    public void setProductClass(short productClass) {
        this.productClass = productClass;
    }

    public short getProductSku() {
        return productSku;
    }

    public void setProductSku(short productSku) {
        this.productSku = productSku;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 获取sourceType设备版本号
     * 设备版本不支持sourcetype时返回设备版本号
     * 未找到对应sourceType时返回0xFFFFFFFF
     *
     * @param sourceType
     * @return
     */
    public Integer getVersion(int sourceType) {
        int result;
        // Older firmware has no per-source versions, so every sourceType gets the main version.
        // For example, a version of 0x1099 returns 0x1099 whatever sourceType is asked for. Newer
        // firmware is searched by the sourceType stored in each value, not by the map key.
        if (getVersion() < VERSION_SUPPORT_SOURCETYPE) {
            result = getVersion();
            LogUtils.d("Jasota", "       本地版本 不支持sourcetype：" + result);
            return result;
        }
        for (Map.Entry<Integer, SourceTypeVersion> entry : sourceTypeVersionMap.entrySet()) {
            if (entry.getValue().getSourceType() == sourceType) {
                result = entry.getValue().getVersion();
                LogUtils.d("Jasota", "       本地版本 支持sourcetype：" + result);
                return result;
            }
        }
        result = VERSION_KNOWN;
        LogUtils.d("Jasota", "       本地版本 不识别：" + result);
        return result;//没查到对应sourcetype
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceDefaultName() {
        String name = "OP_" + getMac().substring(8, 12);
        setDeviceName(name);
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public short getGpNo() {
        return gpNo;
    }

    public void setGpNo(short gpNo) {
        this.gpNo = gpNo;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isShortIdSet() {
        return isShortIdSet;
    }

    public void setShortIdSet(boolean shortIdSet) {
        isShortIdSet = shortIdSet;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public void setDetailJson(String detailJson) {
        this.detailJson = detailJson;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public float getInstantaneousPower() {
        return instantaneousPower;
    }

    public void setInstantaneousPower(float instantaneousPower) {
        this.instantaneousPower = instantaneousPower;
    }

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public int getNoBodySwitchState() {
        return noBodySwitchState;
    }

    public void setNoBodySwitchState(int noBodySwitchState) {
        this.noBodySwitchState = noBodySwitchState;
    }

    @JSONField(serialize = false)
    public Map<Integer, SourceTypeVersion> getSourceTypeVersionMap() {
        return sourceTypeVersionMap;
    }

    /**
     * Passing null clears the map, which then makes getVersion(int), getAllSourceHexVersion and
     * getSourceTypeModel fail when they iterate it.
     */
    public void setSourceTypeVersionMap(Map<Integer, SourceTypeVersion> sourceTypeVersionMap) {
        if (sourceTypeVersionMap == null) {
            this.sourceTypeVersionMap = null;
            return;
        }
        // Keeps the main version in step with the map. The short cast means a value above 0x7FFF
        // becomes negative once it is widened back into the int field.
        if (sourceTypeVersionMap.containsKey(0x00)) {
            this.version = (short) sourceTypeVersionMap.get(0x00).getVersion();
        }
        this.sourceTypeVersionMap = sourceTypeVersionMap;

    }

    /**
     * Drops the first four hex characters of the encoded version. With a four-byte encoding, a
     * version of 0x000010B0 comes out as "0x10B0".
     */
    public String getHexVersion() {
        return "0x" + ByteUtil.byteToHexStringNoBlank(ByteUtil.intToByte(this.version)).substring(4);
    }

    /**
     * 获取所有分头版本
     *
     * @return
     */
    @JSONField(serialize = false)
    public Map<Integer, SourceTypeVersion> getAllSourceHexVersion() {
        int result;
        Map<Integer, SourceTypeVersion> map = new HashMap<Integer, SourceTypeVersion>();
        // Below the sourceType threshold, the result is a single entry under key 0x00 that holds
        // the main version. Otherwise each entry is put into a new map that holds the same
        // SourceTypeVersion objects, so callers can change the map without touching this device's
        // map.
        if (getVersion() < VERSION_SUPPORT_SOURCETYPE) {
            result = getVersion();
            SourceTypeVersion s = new SourceTypeVersion();
            s.setSourceType(0x00);
            s.setVersion(result);
            map.put(0x00, s);

            LogUtils.d("jas", "设置页面获取版本<10aa： " + result);
        } else {//去处理版本信息
            //已知的
            for (Map.Entry<Integer, SourceTypeVersion> entry : sourceTypeVersionMap.entrySet()) {
                LogUtils.d("jas", "设置页面获取版本>10aa sourcetype:" + entry.getValue().getSourceType() + "   version:" + entry.getValue().getVersion());
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }

    /**
     * Any state other than 1 is sent as off. switchState is recorded before any reply arrives, so
     * it reflects the request rather than a confirmed device state.
     */
    @Override
    public void sendDeviceOpenClose(int state, IMsgCallBack msgCallBack) {
        byte[] data = new byte[1];
        byte[] temp;
        if (state == 1) {
            this.switchState = 1;
            temp = new byte[]{0x01};
            LogUtils.d("Jas", "打开设备");
        } else {
            this.switchState = 0;
            temp = new byte[]{0x00};
            LogUtils.d("Jas", "关闭设备");
        }
        System.arraycopy(temp, 0, data, 0, 1);
        FastPacketUtil.FastData(this, MsgType.SWITCH_REQ, data, 3000, null);
    }

    @Override
    public void sendQueryDeviceName(final IMsgCallBack callBack) {
        LogUtils.d("Jas", "查询设备名称");

        FastPacketUtil.FastData(this, MsgType.QUERY_NAME_REQ, null, 3000, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                // The device name returned in msg is stored locally before the caller's callback
                // runs, so the callback already sees the updated deviceName.
                deviceName = msg;
                callBack.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                callBack.onFail(code, msg, data);
            }
        });
    }

    @Override
    public void sendAlterDeviceName(String name, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始修改名称:");
        byte[] content = new byte[6];
        // Uses the platform default charset. The payload is always six bytes: "Hall" becomes four
        // bytes plus two zero bytes, and "Kitchen" is cut to "Kitche". A multi-byte character can
        // be split at the sixth byte.
        byte[] temp = name.getBytes();
        System.arraycopy(temp, 0, content, 0, Math.min(temp.length, content.length));

        FastPacketUtil.FastData(this, MsgType.ALT_NAME_REQ, content, 3000, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {

            }

            @Override
            public void onFail(int code, String msg, List<?> data) {

            }
        });
    }

    /**
     * callBack must not be null, because its hashCode is logged before anything is sent. The one
     * payload byte is 1 for type 1 or 3 and 0 for every other type.
     */
    @Override
    public void sendReset(final int type, final IMsgCallBack callBack, final boolean updateToCloud) {

        LogUtils.d("Jas", "开始重置设备  callBack = " + callBack.hashCode());
        byte[] content = new byte[1];
        short invalue = (short) 0;

        if (type == 1 || type == 3) {
            invalue = 1;
        }
        byte[] temp = ByteUtil.short8ToByte(invalue);
        System.arraycopy(temp, 0, content, 0, 1);
        FastPacketUtil.FastData(this, MsgType.RESET_DEVICE_REQ, content,
                3000, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> data) {

                        // Type 0 removes the device completely. It drops the live GATT link if
                        // this is the connected device, deletes its scene links and row, and
                        // removes it from DeviceManager before rebuilding area and device lists.
                        if (type == 0) {
                            // Sets connect-state type 2 before disconnecting so the adapter has
                            // the new state type when the link goes down.
                            if (DeviceManager.getInstance().getConnectDevice().getMac().equalsIgnoreCase(getMac())) {
                                //断开蓝牙
                                OPGATTAdapter.getInstance().setGattConnectStateType(2);
                                OPGATTAdapter.getInstance().disConnect();
                            }
                            DataBaseUtil.deleteDeviceIftttByDevice(BaseControlDevice.this);
                            DataBaseUtil.deleteDevice(BaseControlDevice.this);
                            DeviceManager.getInstance().removeBleDevice(BaseControlDevice.this);


                            // Short pause after the database deletions and before the area rebuild
                            // starts.
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Each step starts only after the previous one succeeds: area init,
                            // then BLE list init, then the optional cloud upload. A failure at any
                            // step goes straight to callBack with that step's code.
                            AreaManager.getInstance().init(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String msg, List<?> data) {
                                    DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int code, String msg, List<?> data) {
                                            if (updateToCloud)
                                                BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                                                    @Override
                                                    public void onSuccess(JSONObject result, String jsonContent) {

                                                        try {
                                                            Thread.sleep(500);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        LogUtils.d("Jas", "updateAllDatas success callBack = " + callBack.hashCode());
                                                        callBack.onSuccess(code, msg, data);
                                                    }

                                                    @Override
                                                    public void onFail(int failCode, String failMsg) {
                                                        LogUtils.d("Jas", "updateAllDatas fail callBack = " + callBack.hashCode());
                                                        try {
                                                            Thread.sleep(500);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // Upload failures with code 104 or 131 are reported
                                                        // to the caller as success, with the reset's own
                                                        // code, msg and data. Other failure codes are passed
                                                        // on with null msg and data.
                                                        if (failCode == 104 || failCode == 131) {
                                                            callBack.onSuccess(code, msg, data);//按上传成功来处理
                                                        } else {
                                                            callBack.onFail(failCode, null, null);
                                                        }

                                                    }
                                                });
                                            else {
                                                LogUtils.d("Jas", "不上传数据");
                                                callBack.onSuccess(code, msg, data);
                                            }

                                        }

                                        @Override
                                        public void onFail(int code, String msg, List<?> data) {
                                            callBack.onFail(code, msg, data);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {
                                    callBack.onFail(code, msg, data);
                                }
                            });

                        } else if (type == 1) {
                            // Type 1 keeps the device row but detaches it from its scenes and
                            // room, saves that change and rebuilds the area and device lists. It
                            // never uploads to the cloud.
                            DataBaseUtil.deleteDeviceIftttByDevice(BaseControlDevice.this);
                            BaseControlDevice.this.setRoom(null);
                            DeviceManager.getInstance().updateBleListItem(BaseControlDevice.this, true);
                            AreaManager.getInstance().init(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String msg, List<?> data) {

                                    DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int code, String msg, List<?> data) {
                                            callBack.onSuccess(code, msg, data);
                                        }

                                        @Override
                                        public void onFail(int code, String msg, List<?> data) {
                                            callBack.onFail(code, msg, data);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {
                                    callBack.onFail(code, msg, data);
                                }
                            });
                        } else if (type == 3) {
                            // Type 3 only needs the device's acknowledgement; local data is left
                            // unchanged.
                            callBack.onSuccess(code, msg, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> data) {
                        callBack.onFail(code, msg, data);
                    }
                });
    }

    /**
     * Fire-and-forget: no callback is passed, so the caller gets no confirmation.
     */
    @Override
    public void sendReboot() {
        LogUtils.d("Jas", "开始重启设备");
        FastPacketUtil.FastData(this, MsgType.REBOOT_DEVICE_REQ, null, 3000, null);
    }

    @Override
    public void sendAddUpdateScene(int type, IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始添加/更新场景" + type);
        // The scene number is encoded with ByteUtil.intToByte, so the payload length follows that
        // helper's int encoding.
        byte[] content = ByteUtil.intToByte(type);
        FastPacketUtil.FastData(this, MsgType.ADD_UPDATE_SCENE_REQ, content, 3000, callBack);
    }

    @Override
    public void sendDelScene(int type, IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始删除场景" + type);
        byte[] content = ByteUtil.intToByte(type);
        FastPacketUtil.FastData(this, MsgType.DEL_SCENE_REQ, content, 3000, callBack);
    }

    @Override
    public void sendCallScene(int type, IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始调用场景" + type);
        byte[] content = ByteUtil.intToByte(type);
        // Uses the same encoding as add and delete, but passes null to FastData, so callBack
        // receives no result here.
        FastPacketUtil.FastData(this, MsgType.CALL_SCENE_REQ, content, 3000, null);
    }


    @Override
    public void sendAddGroup(int value, int nowGroup, final IMsgCallBack callBack) {
        // nowGroup is only logged. The group number is cast to short, so 70000 is sent as 4464
        // (70000 - 65536).
        LogUtils.d("Jas", "开始绑定组 " + value + " " + (short) nowGroup);
        byte[] content = new byte[2];
        short gourpShort = (short) value;
        byte[] temp = ByteUtil.shortToByte(gourpShort);
        System.arraycopy(temp, 0, content, 0, 2);
        FastPacketUtil.FastData(this, MsgType.ADD_GRP_REQ, content, 3000, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                callBack.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                callBack.onFail(code, msg, data);
            }
        });
    }


    @Override
    public void sendDelGroup(int value, final IMsgCallBack callBack) {
        // Same two-byte group encoding as sendAddGroup, with the same short cast.
        LogUtils.d("Jas", "开始脱离组 " + value);
        byte[] content = new byte[2];
        short gourpShort = (short) value;
        byte[] temp = ByteUtil.shortToByte(gourpShort);
        System.arraycopy(temp, 0, content, 0, 2);
        FastPacketUtil.FastData(this, MsgType.DEL_GRP_REQ, content, 3000, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                callBack.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                callBack.onFail(code, msg, data);
            }
        });
    }

    /**
     * Moves the app into OTA business mode and broadcasts the change. It announces the upgrade to
     * the mesh, streams the firmware image over GATT, then pairs to the bridge again to start the
     * mesh upgrade.
     */
    @Override
    public void sendOta(final IMsgCallBack callBack) {
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_OTA);
        Intent intent = new Intent("BUSINESS_CHANGE");
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", "OTA升级,准备群升");
        // Six-byte announcement: class in bytes 0-1, SKU in bytes 2-3 and the version cut to a
        // short in bytes 4-5.
        byte[] data = new byte[6];
        byte[] temp1 = ByteUtil.shortToByte(productClass);
        System.arraycopy(temp1, 0, data, 0, 2);
        byte[] temp2 = ByteUtil.shortToByte(productSku);
        System.arraycopy(temp2, 0, data, 2, 2);
        byte[] temp3 = ByteUtil.shortToByte((short) version);
        System.arraycopy(temp3, 0, data, 4, 2);
        FastPacketUtil.FastData_Broadcast((short) 752, data, 3000, null);

        // Short pause so the broadcast announcement goes out before the GATT transfer starts.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LogUtils.d("Jas", "OTA升级,发送固件");
        // The image is read from bridge.bin at the root of external storage, so that file has to
        // be there before this is called.
        byte[] ota = FileUtil.readByteFromFile(Environment.getExternalStorageDirectory() + "/bridge.bin");
        otaRetryTimes = 0;
        final OPGATTAdapter gattAdapter = OPGATTAdapter.getInstance();

        gattAdapter.gattOta(ota, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {

                // Waits four seconds after the transfer before pairing again.
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Pairing needs a Looper on the current thread. When there is none, the code
                // prepares one and later runs Looper.loop, which blocks this callback thread until
                // pairing finishes or gives up and quits the loop.
                final boolean ownLooper = Looper.myLooper() == null;
                if (ownLooper) {
                    Looper.prepare();
                }
                final Looper otaLooper = Looper.myLooper();

                // Builds a new bridge object from the MAC of the last connected device, because
                // the original connection may have dropped during the transfer.
                final BridgeDevice bridgeDevice = new BridgeDevice();
                bridgeDevice.setMac(DeviceManager.getInstance().getLastConnectedDevice().getMac());
                bridgeDevice.pair(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> data) {
                        LogUtils.d("Jas", "ota登录成功");
                        LogUtils.d("Jas", "OTA升级,通知开始群升");
                        FastPacketUtil.FastData(BaseControlDevice.this, MsgType.START_MESH_OTA_REQ, null, 3000, null);
                        // Business mode goes back to none 300 * 1400 = 420000 ms (seven minutes)
                        // later on the main thread. It is not tied to the mesh upgrade actually
                        // finishing.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_NONE);
                            }
                        }, 300 * 1400);
                        if (ownLooper) {
                            otaLooper.quit();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> data) {
                        LogUtils.d("Jas", "连接ota登录失败");
                        // Pairs again with the same listener up to three more times. After that
                        // the caller gets failure code 1 and the private Looper is stopped so the
                        // thread can return.
                        if (otaRetryTimes < 3) {
                            otaRetryTimes++;
                            bridgeDevice.pair(this);
                        } else {
                            callBack.onFail(1, null, null);
                            if (ownLooper) {
                                otaLooper.quit();
                            }
                        }
                    }
                });

                // Runs only on a thread whose Looper was prepared above. It returns after quit is
                // called in one of the pairing outcomes.
                if (ownLooper) {
                    Looper.loop();
                }

            }


            // A failed transfer resets business mode at once and passes the adapter's failure on.
            @Override
            public void onFail(int code, String msg, List<?> data) {
                BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_NONE);
                callBack.onFail(code, msg, data);
            }
        });
    }

    /**
     * Four-byte version payload. Unlike the overload without a callback, it passes the caller's
     * callBack on.
     */
    public void sendStartOTACommand(int version, IMsgCallBack callBack) {
        LogUtils.d("Jas", "设备开始ota升级");
        byte[] data = new byte[4];
        byte[] temp4 = ByteUtil.intToByte(version);
        System.arraycopy(temp4, 0, data, 0, 4);
        FastPacketUtil.FastData(this, MsgType.OTA_START_UPDATE_REQ, data, 3000, callBack);
    }

    public void sendGetIvindexCommand(IMsgCallBack callBack) {
        LogUtils.d("IVindex", "开始获取IVindex");
        FastPacketUtil.FastData(this, MsgType.IV_INDEX_REQ, null, 3000, callBack);
    }


    /**
     * 导轨子设备的OTA升级
     *
     * type：1 按class和SKU升级，使用classs、sku
     * 2 按单个设备升级，使用设备的MAC地址
     */
    public void sendStartBLE2DALIOTACommandToShortId(int type, int classs, int sku, int imageOff, int imageSize, String mac, IMsgCallBack callBack) {
        LogUtils.d("Jas", "导轨子设备开始ota升级 otaType:" + type);
        // Class and SKU take two bytes each from offset 2 of their int encoding, which with four
        // big-endian bytes is the low half: class 0x0012 is sent as 00 12. The image offset and
        // size follow as four bytes each at offsets 4 and 8.
        if (type == OTABLE2DaliUpgradeTypeClassSKU) {
            byte[] data = new byte[12];
            byte[] temp1 = ByteUtil.intToByte(classs);
            System.arraycopy(temp1, 2, data, 0, 2);
            byte[] temp2 = ByteUtil.intToByte(sku);
            System.arraycopy(temp2, 2, data, 2, 2);
            byte[] temp5 = ByteUtil.intToByte(imageOff);
            System.arraycopy(temp5, 0, data, 4, 4);
            byte[] temp6 = ByteUtil.intToByte(imageSize);
            System.arraycopy(temp6, 0, data, 8, 4);
            FastPacketUtil.FastData(this, MsgType.OTA_START_BLE2DALI_CLS_SKU_UPDATE_REQ, data, 3000, callBack);
        } else if (type == OTABLE2DaliUpgradeTypeSingle) {
            // The MAC hex string should decode to six bytes at offsets 0-5. The image offset and
            // size follow at 6 and 10. A type other than 1 or 2 sends nothing and never calls
            // callBack.
            byte[] data = new byte[14];
            byte[] temp1 = ByteUtil.hexStrToByte(mac);
            System.arraycopy(temp1, 0, data, 0, temp1.length);
            byte[] temp4 = ByteUtil.intToByte(imageOff);
            System.arraycopy(temp4, 0, data, 6, 4);
            byte[] temp5 = ByteUtil.intToByte(imageSize);
            System.arraycopy(temp5, 0, data, 10, 4);
            FastPacketUtil.FastData(this, MsgType.OTA_START_BLE2DALI_MAC_UPDATE_REQ, data, 3000, callBack);

        }
    }

    /**
     * 查询SourceType及版本
     *
     * @param sourceType
     */
    public void sendSourceTypeVersionQuery(int sourceType, IMsgCallBack callBack) {
        LogUtils.d("Jas", "设备开始sourceType及版本查询 sourceType=" + sourceType);
        byte[] data = new byte[2];
        // The sourceType is cut to a short for the two-byte payload. Passing FW_QUERY_ALL sends FF
        // FF.
        byte[] temp1 = ByteUtil.shortToByte((short) sourceType);
        System.arraycopy(temp1, 0, data, 0, 2);
        FastPacketUtil.FastData(this, MsgType.QUERY_SOURCETYPE_VERSION_REQ, data, 3000, callBack);
    }

    /**
     * 更新设备sourcetype及版本信息
     *
     * @param sourceTypeVersionMapNew 设备返回的sourcetype及版本信息
     */
    public void updateSourceTypeVersionMap(Map<Integer, SourceTypeVersion> sourceTypeVersionMapNew) {
        // Merges a device report into the local map by sourceType. A new main-firmware entry (key
        // 0) overwrites slot 0. A known sourceType replaces its existing slot. An unknown
        // sourceType goes into the next free slot after an entry with a smaller sourceType.
        LogUtils.d("Jas", "更新设备版本信息" + sourceTypeVersionMapNew.size() + "  " + sourceTypeVersionMap.size());

        for (Map.Entry<Integer, SourceTypeVersion> entryNew : sourceTypeVersionMapNew.entrySet()) {
            boolean used = false;
            // An empty local map is seeded with the entry under its reported key. The loop below
            // then finds that same entry by sourceType, so it is not added twice.
            if (sourceTypeVersionMap.size() == 0) {
                LogUtils.d("Jas", "更新设备版本信息为0");
                sourceTypeVersionMap.put(entryNew.getKey(), sourceTypeVersionMapNew.get(entryNew.getKey()));
            }
            for (Map.Entry<Integer, SourceTypeVersion> entryOld : sourceTypeVersionMap.entrySet()) {
                // The main firmware always goes to slot 0x00, whatever other entries exist.
                if (entryNew.getKey() == 0x00) {//主固件
                    LogUtils.d("Jas", "更新设备版本信息为主固件直接覆盖");
                    sourceTypeVersionMap.put(0x00, sourceTypeVersionMapNew.get(entryNew.getKey()));
                    break;
                } else {
                    LogUtils.d("Jas", "更新设备版本信息为子固件");
                    // Matching is by the sourceType in the value. The new version is written under
                    // the old slot key, so the slot number survives even if the report uses a
                    // different key.
                    if (entryOld.getValue().getSourceType() == entryNew.getValue().getSourceType()) {
                        LogUtils.d("Jas", "更新设备版本信息为子固件" + entryOld.getKey() + "   " + sourceTypeVersionMapNew.get(entryNew.getKey()).getSourceType() + "  " + sourceTypeVersionMapNew.get(entryNew.getKey()).getVersionHex());
                        sourceTypeVersionMap.put(entryOld.getKey(), sourceTypeVersionMapNew.get(entryNew.getKey()));
                        used = true;
                        break;
                    }
                }
            }
            if (!used) {
                // Iterates over a copy of the entries because the loop adds to
                // sourceTypeVersionMap. For example, with {0: st0, 1: st5} and a new st7, slot 1
                // qualifies because st7 > st5 and slot 2 is free, so st7 goes to slot 2. The first
                // qualifying entry in iteration order wins, and if none qualifies the entry is not
                // stored.
                for (Map.Entry<Integer, SourceTypeVersion> entryOld : new ArrayList<Map.Entry<Integer, SourceTypeVersion>>(sourceTypeVersionMap.entrySet())) {
                    if (entryNew.getValue().getSourceType() > entryOld.getValue().getSourceType() && !sourceTypeVersionMap.containsKey(entryOld.getKey() + 1)) {
                        LogUtils.d("Jas", "更新设备版本信息为子固件findSame:" + (entryOld.getKey() + 1) + "   " + sourceTypeVersionMapNew.get(entryNew.getKey()).getSourceType() + "  " + sourceTypeVersionMapNew.get(entryNew.getKey()).getVersionHex());
                        sourceTypeVersionMap.put(entryOld.getKey() + 1, sourceTypeVersionMapNew.get(entryNew.getKey()));
                        break;
                    }
                }
            }

        }
    }

    /**
     * Joins the sourceType of every entry in the map's iteration order, each in the same cut-down
     * hex form as getHexVersion. An empty map gives "".
     */
    public String getSourceTypeModel() {
        String model = "";

        for (Map.Entry<Integer, SourceTypeVersion> entry : sourceTypeVersionMap.entrySet()) {
            model += ByteUtil.byteToHexStringNoBlank(ByteUtil.intToByte(entry.getValue().getSourceType())).substring(4);
        }
        return model;
    }

    public void sendIftttSetting(Ifttt ifttt, IMsgCallBack callBack) {
        // The rule bytes come from ifttt.getMsg() and are sent unchanged; the group number is only
        // logged.
        LogUtils.d("Jas", "ifttt设定 " + ByteUtil.byteToHexStringNoBlank(ifttt.getMsg()));
        LogUtils.d("Jas", "ifttt设定 GpNo:" + ifttt.getGroupNo());
        FastPacketUtil.FastData(this, MsgType.IFTTT_SET_REQ, ifttt.getMsg(), 3000, callBack);
    }

    public void sendIdentify(int type) {
        LogUtils.d("Jas", "设备识别");
        // The identify type is sent as a single byte.
        byte[] data = new byte[1];
        byte[] temp1 = ByteUtil.short8ToByte((short) type);
        System.arraycopy(temp1, 0, data, 0, 1);
        FastPacketUtil.FastData(this, MsgType.IDENTIFY_REQ, data, 3000, null);
    }

    /**
     * 加入当前房间
     *
     * @param callBack
     */
    @Override
    public void JOIN_ROOM(final IMsgCallBack callBack) {
        // Locks AreaManager.class so room changes do not run at the same time as other code that
        // locks it. A current room must be set, because its area name is read at once.
        synchronized (AreaManager.class) {
            LogUtils.d("Jas add_quit", getMac() + " JOIN_ROOM");
            setRoom(AreaManager.getInstance().getCurrentRoom());
            LogUtils.d("Jas add_quit", "room:" + getRoom().getAreaName());
            DataBaseUtil.saveBleDevice(this, true, null);
            DeviceManager.getInstance().updateBleListItem(this);


            // The device is saved first so the area and BLE list rebuild reads the new room.
            // callBack is handed to the BLE list rebuild, which runs only after area init
            // succeeds.
            AreaManager.getInstance().init(new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    DeviceManager.getInstance().initBleList(callBack);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {

                }
            });
        }


    }

    /**
     * 退出房间
     *
     * @param callBack
     */
    @Override
    public void QUIT_ROOM(final IMsgCallBack callBack) {
        // Same save-and-rebuild sequence as JOIN_ROOM, with the room cleared instead of set.
        synchronized (AreaManager.class) {
            LogUtils.d("Jas add_quit", getMac() + " QUIT_ROOM");
            setRoom(null);
            DataBaseUtil.saveBleDevice(this, true, null);
            DeviceManager.getInstance().updateBleListItem(this);


            AreaManager.getInstance().init(new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> data) {
                    DeviceManager.getInstance().initBleList(callBack);
                }

                @Override
                public void onFail(int code, String msg, List<?> data) {

                }
            });
        }

    }

    /**
     * Returns true unconditionally in this class.
     */
    @Override
    public boolean IS_STATE_FAULT() {
        return true;
    }

    @Override
    public boolean IS_STATE_LIEF_END() {
        return true;
    }

    /**
     * 是否正常状态
     *
     * @return
     */
    @Override
    public boolean IS_STATE_NORMAL() {
        // Only status 0 counts as normal; every other raw status byte returns false.
        if (this.state == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 选择按钮
     */
    @Override
    public void CHOOSE() {
        // Makes this instance DeviceManager's current device.
        DeviceManager.getInstance().setCurrentDevice(this);
    }

    /**
     * msg must be at least ten bytes. ShortID comes from byte 0 alone, the group number from the
     * two bytes at offset 4, the status from byte 6 as a signed byte, and power from the two bytes
     * at offset 8.
     */
    public void processNotify(byte[] msg) {
        // [0] shortID  [1] 在线状态  [4][5] 群号  [6] 设备状态  [8][9] 瞬时功率
        this.shortID = ByteUtil.byteToShort(msg[0]);
        this.online = ByteUtil.byteToShort(msg[1]) == 0 ? false : true;//设备状态是否宕机
        this.gpNo = ByteUtil.byteToShort(msg, 4);
        this.state = (short) msg[6];//status

        // Power is treated as unsigned 16-bit tenths: raw 0x04D2 (1234) gives 123.4, and 0xFFFF
        // gives STATE_NONE_VALUE.
        short rawPower = ByteUtil.byteToShort(msg, 8);
        int unsignedPower = rawPower & 0xFFFF;
        if (unsignedPower >= 0 && unsignedPower != STATE_NONE) {
            this.instantaneousPower = (float) (unsignedPower / 10.0);
        } else {
            this.instantaneousPower = STATE_NONE_VALUE;
        }
    }

    /**
     * Restores sourceTypeVersionMap from the persisted detailJson. Parse errors are logged and
     * ignored, so the map keeps its current contents.
     */
    public void dealSeifBusiness() {
        if (getDetailJson() != null) {
            try {
                LogUtils.d("Jas", "dealSeifBusiness:" + getDetailJson());
                Gson gson = new Gson();
                // Gson builds a full BaseControlDevice, but only its sourceTypeVersionMap is used,
                // through the setter, which also updates version from key 0x00.
                BaseControlDevice baseControlDevice = gson.fromJson(getDetailJson(), BaseControlDevice.class);
                if (baseControlDevice != null) {
                    setSourceTypeVersionMap(baseControlDevice.getSourceTypeVersionMap());
                }
            } catch (Exception e) {
                LogUtils.d("Jas", "dealSeifBusiness:" + e.getLocalizedMessage());
            }

        }
    }

    public void setReset(IMsgCallBack callBack) {
        LogUtils.d("Jas", "设置清除 ");
        // No payload; the reply goes to callBack.
        FastPacketUtil.FastData(this, MsgType.SET_RESET_REQ, null, 3000, callBack);
    }

    /**
     * 删除设备
     *
     * @param callBack
     */
    public void DELETE(final IMsgCallBack callBack, final boolean updateToCloud) {
        // Deletes locally only; nothing is sent to the device. Scene links are deleted before the
        // device row, then the same area-then-BLE-list rebuild as a type 0 reset runs after a
        // short pause.
        DataBaseUtil.deleteDeviceIftttByDevice(this);
        DataBaseUtil.deleteDevice(this);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> data) {
                        // A cloud upload failure does not fail the delete: both upload outcomes,
                        // and skipping the upload, report code 200 with null msg and data.
                        if (updateToCloud)
                            BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                                @Override
                                public void onSuccess(JSONObject result, String jsonContent) {
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    callBack.onSuccess(200, null, null);
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    callBack.onSuccess(200, null, null);
                                }
                            });
                        else {
                            callBack.onSuccess(200, null, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> data) {
                        callBack.onFail(code, msg, data);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                callBack.onFail(code, msg, data);
            }
        });
    }

    /**
     * 修改本地设备名称（不发送蓝牙包）
     *
     * @param name
     * @param callBack
     */
    public void MODIFY_NAME(String name, final IMsgCallBack callBack) {
        // Renames only the local record. The BLE list is rebuilt first and AreaManager second, the
        // reverse of the reset and room methods, and callBack ends up with area init's result.
        this.deviceName = name;
        DeviceManager.getInstance().updateBleListItem(this, true);
        DeviceManager.getInstance().initBleList(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                AreaManager.getInstance().init(callBack);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {

            }
        });
    }

    public boolean isGetNotify() {
        return getNotify;
    }

    /**
     * 复制功率和状态
     *
     * @param controlDevice
     */
    public void setNotifyInfo(BaseControlDevice controlDevice) {
        // Copies only live power and status from another instance, for example a fresh notify
        // parsed into a temporary object.
        this.instantaneousPower = controlDevice.getInstantaneousPower();
        this.state = controlDevice.getState();
    }

    public void sendDetailQuest(IMsgCallBack callBack) {
        // Passes 1500 to FastData instead of the 3000 most requests here pass.
        FastPacketUtil.FastData(this, MsgType.DETAIL_SEARCH_REQ, null, 1500, callBack);
    }

    public void sendDelIfttt(int type, IMsgCallBack callBack) {
        // type is not put in the packet; the request has no payload.
        FastPacketUtil.FastData(this, MsgType.DELETE_IFTTT_REQ, null, 3000, callBack);
    }

    public void SEND_BEGIN_NOTIFY() {
        // Asks all devices to report status, with no callback; replies arrive as notifies for
        // processNotify.
        FastPacketUtil.FastData(this, MsgType.ALL_DEVICE_NOTIFY_REQ, null, 3000, null);
    }

    /**
     * Does nothing in this class, so incoming smart-parameter bytes are dropped unless a subclass
     * overrides this.
     */
    @Override
    public void dealSmartParam(byte[] msg) {

    }


    @Override
    public void queryAllSmartParam(byte[] msg, IMsgCallBack callBack) {

        // For this spot-light type the caller's keys are replaced by the SUPPORT_SMART_PARAM_KEYS
        // field, so the keys sent are whatever that instance's field holds.
        if (this instanceof LightRemoteControlSpotLight) {
            msg = SUPPORT_SMART_PARAM_KEYS;
        }
        LogUtils.d("Jas", "开始读取所有智能参数 keys=" + ByteUtil.byteToHexStringNoBlank(msg));
        // Each key takes one byte, so the payload is a byte-for-byte copy of msg. It passes 5000
        // to FastData, where most requests pass 3000.
        byte[] content = new byte[msg.length * 1];
        for (int i = 0; i < msg.length; i++) {
            byte[] key = new byte[]{msg[i]};
            System.arraycopy(key, 0, content, i * 1, 1);
        }
        FastPacketUtil.FastData(this, MsgType.QUERY_SMART_DEVICE_PARAM_REQ, content, 5000, callBack);
    }


    @Override
    public void setAllSmartParam(int[] keys, byte[][] values, int[] valueLength, boolean ifKVV, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "setAllSmartParam kvv:" + ifKVV);
        // Empty or mismatched arrays return silently without calling callBack, so callers get no
        // failure signal for bad input.
        if (keys.length == 0 || values.length == 0 || valueLength.length == 0) {
            LogUtils.d("Jas", "有参数没有填写");
            return;
        }
        if (keys.length != values.length || keys.length != valueLength.length || values.length != valueLength.length) {
            LogUtils.d("Jas", "参数长度不一致");
            return;
        }

        // Each parameter takes one key byte plus its value length. With keys {3,5} and lengths
        // {1,2} the plain payload is 5 bytes: 03 v0 05 v1 v2.
        int msgLength = 0;
        for (int i = 0; i < keys.length; i++) {
            msgLength += 1 + valueLength[i];
        }

        byte[] msg;

        // KVV format adds four 0xFF bytes after each value. The same example grows to 13 bytes: 03
        // v0 FF FF FF FF 05 v1 v2 FF FF FF FF.
        if (!ifKVV) {
            msg = new byte[msgLength];
        } else {
            msg = new byte[msgLength + keys.length * 4];
        }
        LogUtils.d("Jas", "setAllSmartParam msg length:" + msg.length);
        int startPos = 0;
        for (int i = 0; i < keys.length; i++) {
            int key = keys[i];
            byte[] value = values[i];
            int length = valueLength[i];
            LogUtils.d("Jas", "开始配置参数: key" + key + " value：" + ByteUtil.byteToHexStringNoBlank(value) + " valueLength：" + length);
            // The key is cut to one byte, and each values[i] must hold at least valueLength[i]
            // bytes or arraycopy throws.
            byte[] temp1 = new byte[]{(byte) key};//key
            System.arraycopy(temp1, 0, msg, startPos, 1);
            startPos++;
            System.arraycopy(value, 0, msg, startPos, length);//value
            startPos += length;
            if (ifKVV) {
                byte[] temp2 = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};//vv
                System.arraycopy(temp2, 0, msg, startPos, 4);
                startPos += 4;
            }

        }
        LogUtils.d("Jas", "msg：" + ByteUtil.byteToHexStringNoBlank(msg));
        // callBack may be null here; failures reach it with msg and data cleared.
        FastPacketUtil.FastData(this, MsgType.SET_SMART_DEVICE_PARAM_REQ, msg, 3000, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                if (callBack != null)
                    callBack.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                if (callBack != null)
                    callBack.onFail(code, null, null);
            }
        });
    }

    /**
     * Adds the count of same-type devices from DeviceManager to the default name, for example
     * "OP_4455 2".
     */
    public void setDeviceDefaultNamePlusNo() {
        setDeviceDefaultName();
        String defName = getDeviceName();

        int num = DeviceManager.getInstance().getSameTypeDeviceNum(this);
        defName += (" " + num);
        setDeviceName(defName);
    }

    /**
     * Returns null in this class; default names come from setDeviceDefaultName instead.
     */
    public String getDefaultName() {
        return null;
    }

    /**
     * Same four-byte version payload as the callback overload, but sent without a callback.
     */
    public void sendStartOTACommand(int version) {
        LogUtils.d("Jas", "设备开始ota升级");
        byte[] data = new byte[4];
        byte[] temp4 = ByteUtil.intToByte(version);
        System.arraycopy(temp4, 0, data, 0, 4);
        FastPacketUtil.FastData(this, MsgType.OTA_START_UPDATE_REQ, data, 3000, null);
    }

    /**
     * 保留用户名输入
     */
    public void keepUserInput(BaseControlDevice controlDevice) {
    }

    /**
     * The copy methods call this on the replacing device and then cast the result to the old
     * device's subtype, so the replacing device must be that same subtype.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Copies every scene-related setting of a remote-controlled spot light, including the
     * horizontal/vertical angle, show and open states for occupied, unoccupied and start-up, onto
     * the replacing clone.
     */
    private LightRemoteControlSpotLight copyRemoteControlLightSceneParam(LightRemoteControlSpotLight light, LightRemoteControlSpotLight oldLight) {
        light.setBright(oldLight.getBright());
        light.setCct(oldLight.getCct());
        light.setNoBodyDim(oldLight.getNoBodyDim());
        light.setNoBodyCct(oldLight.getNoBodyCct());
        light.setFadeChangeTime(oldLight.getFadeChangeTime());
        light.setFadeEnable(oldLight.isFadeEnable());

        light.setStartUpType(oldLight.getStartUpType());
        light.setStartUpBright(oldLight.getStartUpBright());
        light.setStartUpCct(oldLight.getStartUpCct());
        light.setStartUpR(oldLight.getStartUpR());
        light.setStartUpG(oldLight.getStartUpG());
        light.setStartUpB(oldLight.getStartUpB());
        light.setNoBodySwitchState(oldLight.getNoBodySwitchState());
        light.setSwitchState(oldLight.getSwitchState());

        //遥控器专属
        light.setAngelhorizontal(oldLight.getAngelhorizontal());
        light.setAngelvertical(oldLight.getAngelvertical());
        light.setNobodyangelhorizontal(oldLight.getNobodyangelhorizontal());
        light.setNobodyangelvertical(oldLight.getNobodyangelvertical());


        light.setShowstate(oldLight.getShowstate());
        light.setNobodyshowstate(oldLight.getNobodyshowstate());
        light.setOpenstate(oldLight.getOpenstate());
        light.setNobodyopenstate(oldLight.getNobodyopenstate());

        light.setStartUpAngelhorizontal(oldLight.getStartUpAngelhorizontal());
        light.setStartUpAngelvertical(oldLight.getStartUpAngelvertical());
        light.setStartUpShowstate(oldLight.getStartUpShowstate());

        return light;
    }


    /**
     * Copies the brightness, colour temperature, fade, start-up and switch settings a plain light
     * contributes to a scene.
     */
    private Light copyLightSceneParam(Light light, Light oldLight) {
        light.setBright(oldLight.getBright());
        light.setCct(oldLight.getCct());
        light.setNoBodyDim(oldLight.getNoBodyDim());
        light.setNoBodyCct(oldLight.getNoBodyCct());
        light.setFadeChangeTime(oldLight.getFadeChangeTime());
        light.setFadeEnable(oldLight.isFadeEnable());

        light.setStartUpType(oldLight.getStartUpType());
        light.setStartUpBright(oldLight.getStartUpBright());
        light.setStartUpCct(oldLight.getStartUpCct());
        light.setStartUpR(oldLight.getStartUpR());
        light.setStartUpG(oldLight.getStartUpG());
        light.setStartUpB(oldLight.getStartUpB());
        light.setNoBodySwitchState(oldLight.getNoBodySwitchState());
        light.setSwitchState(oldLight.getSwitchState());
        return light;
    }

    /**
     * Copies the curtain motor's scene membership flags, run percentages, drag force and switch
     * states.
     */
    private Light copyLightCurtainMotorSceneParam(LightCurtainMotor wall, LightCurtainMotor oldWall) {

        wall.setJoinScene(oldWall.isJoinScene());
        wall.setJoinNobodyScene(oldWall.isJoinNobodyScene());
        wall.setPercent(oldWall.getPercent());
        wall.setNoBodyRunPercent(oldWall.getNoBodyRunPercent());
        wall.setDragForce(oldWall.getDragForce());
        wall.setNoBodySwitchState(oldWall.getNoBodySwitchState());
        wall.setSwitchState(oldWall.getSwitchState());

        return wall;
    }

    /**
     * 场景替换：用当前设备替换场景中的旧设备
     *
     * @param oldDevice
     * @param groupNo
     * @param callBack
     */
    public void copyIfttt(BaseControlDevice oldDevice, int groupNo, IMsgCallBack callBack) {
        // Replaces oldDevice with a clone of this device in the scene PublicManager is currently
        // editing. Lights replace actions, sensors replace triggers and panels replace the trigger
        // button, and the result is sent to the devices of rule group groupNo.
        LogUtils.d("Jas", "-----------------------------------------------场景替换开始-------------------------------------------------------");
        LogUtils.d("Jas", "替换 old ruleInstId:" + groupNo);
        PublicManager publicManager = new PublicManager();

        short oldShortId = oldDevice.getShortID();

        // Actions come from IftttManager's edit list, while triggers and the button come from
        // PublicManager's current trigger-action.
        TriggerActionIfttt triggerActionIfttt = publicManager.GET_TRIGGER_ACTION_IFTTT();
        Button button = triggerActionIfttt.getButton();


        List<BaseControlDevice> oldActions = IftttManager.getInstance().getEditActions();
        List<BaseControlDevice> oldTriggers = triggerActionIfttt.getTriggerDevices();

        LogUtils.d("Jas", "场景替换老triggerActionIfttt里面  actions数目：" + (oldActions == null ? 0 : oldActions.size()) + "    triggers数目:" + (oldTriggers == null ? 0 : oldTriggers.size()));
        LogUtils.d("Jas", triggerActionIfttt.toString());
        List<BaseControlDevice> newActions = new ArrayList<>();
        List<BaseControlDevice> newTriggers = new ArrayList<>();
        Panel newPanel = null;
        if (this instanceof Light) {
            LogUtils.d("Jas", "场景替换 灯");
            if (oldActions == null) {
                oldActions = new ArrayList<>();
                LogUtils.d("Jas", "actions 空了，new");
            }
            // With no actions yet, oldDevice itself is added so the loop below creates its
            // replacement.
            if (oldActions.size() <= 0) {
                oldActions.add(oldDevice);
                LogUtils.d("Jas", "actions 空了，添加oldDevice至actions");
            }
            for (BaseControlDevice old : oldActions) {
                // Entries are matched by shortID. Each match is replaced by a clone of this device
                // carrying the old entry's settings, and the copy helper is chosen by the old
                // entry's type, curtain motor before spot light before plain light, because the
                // more specific types are also Lights.
                if (old.getShortID() == oldShortId) {
                    if (old instanceof LightCurtainMotor) {
                        try {
                            LogUtils.d("Jas", "场景替换 窗帘电机");
                            Light newLight = copyLightCurtainMotorSceneParam((LightCurtainMotor) this.clone(), (LightCurtainMotor) old);
                            newActions.add(newLight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                            LogUtils.d("Jas", "场景替换 窗帘电机 克隆异常");
                        }
                    } else if (old instanceof Light) {
                        if (old instanceof LightRemoteControlSpotLight) {
                            try {
                                LogUtils.d("Jas", "场景替换 遥控射灯");
                                Light newLight = copyRemoteControlLightSceneParam((LightRemoteControlSpotLight) this.clone(), (LightRemoteControlSpotLight) old);
                                newActions.add(newLight);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                                LogUtils.d("Jas", "场景替换 遥控射灯 克隆异常");
                            }
                        } else {
                            try {
                                LogUtils.d("Jas", "场景替换 灯");
                                Light newLight = copyLightSceneParam((Light) this.clone(), (Light) old);
                                newActions.add(newLight);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                                LogUtils.d("Jas", "场景替换 灯 克隆异常");
                            }
                        }
                    }

                } else {
                    // Actions for other devices pass through unchanged, in their original order.
                    newActions.add(old);
                }

            }
            // Only the actions change here; triggers are written back unchanged.
            publicManager.UPDATE_IFTTT_ACTIONS(newActions);
            publicManager.UPDATE_IFTTT_TRIGGERS(oldTriggers);

        } else if (this instanceof Sensor) {
            LogUtils.d("Jas", "场景替换 传感器");
            // With no triggers, this device is added as the only new trigger and the loop is
            // skipped, because oldTriggers is replaced by an empty list.
            if (oldTriggers == null || oldTriggers.size() <= 0) {
                newTriggers.add(this);
                LogUtils.d("Jas", "triggers 空了，添加新设备至triggers");
                oldTriggers = new ArrayList<>();
            }
            for (BaseControlDevice old : oldTriggers) {
                if (old.getShortID() == oldShortId) {
                    // These checks are separate ifs rather than else-ifs, so each sensor type the
                    // old trigger belongs to adds its own clone carrying that type's settings.
                    if (old instanceof SensorMotionDaylight) {

                        try {
                            SensorMotionDaylight oldDaylight = (SensorMotionDaylight) old;
                            SensorMotionDaylight newDaylight = (SensorMotionDaylight) this.clone();

                            newDaylight.setDaylight(oldDaylight.getDaylight());
                            newDaylight.setPeopleIn(oldDaylight.isPeopleIn());
                            newDaylight.setSwitchState(oldDaylight.getSwitchState());
                            newDaylight.setNoBodySwitchState(oldDaylight.getNoBodySwitchState());
                            newDaylight.setDelayTime(oldDaylight.getDelayTime());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    if (old instanceof SensorDaylightCO2) {
                        try {
                            SensorDaylightCO2 oldDaylight = (SensorDaylightCO2) old;
                            SensorDaylightCO2 newDaylight = (SensorDaylightCO2) this.clone();

                            newDaylight.setLuxReportRule(oldDaylight.getLuxReportRule());
                            newDaylight.setTempHumiReportRule(oldDaylight.getTempHumiReportRule());
                            newDaylight.setCo2ReportRule(oldDaylight.getCo2ReportRule());
                            newDaylight.setVocReportRule(oldDaylight.getVocReportRule());

                            newDaylight.setCo2(oldDaylight.getCo2());
                            newDaylight.setVoc(oldDaylight.getVoc());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    if (old instanceof SensorDaylightPM25) {
                        try {
                            SensorDaylightPM25 oldDaylight = (SensorDaylightPM25) old;
                            SensorDaylightPM25 newDaylight = (SensorDaylightPM25) this.clone();

                            newDaylight.setLuxReportRule(oldDaylight.getLuxReportRule());
                            newDaylight.setTempHumiReportRule(oldDaylight.getTempHumiReportRule());
                            newDaylight.setPm25ReportRule(oldDaylight.getPm25ReportRule());

                            newDaylight.setPm25(oldDaylight.getPm25());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    if (old instanceof SensorMotionDaylightMicrowave) {
                        try {
                            SensorMotionDaylightMicrowave oldDaylight = (SensorMotionDaylightMicrowave) old;
                            SensorMotionDaylightMicrowave newDaylight = (SensorMotionDaylightMicrowave) this.clone();

                            newDaylight.setSensibility(oldDaylight.getSensibility());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }


                } else {
                    // Triggers for other devices are kept as they are.
                    newTriggers.add(old);
                }
            }

            publicManager.UPDATE_IFTTT_ACTIONS(oldActions);
            publicManager.UPDATE_IFTTT_TRIGGERS(newTriggers);
        } else if (this instanceof Panel) {

            LogUtils.d("Jas", "场景替换 面板");

            // Starts from an empty Button, so if no button on the new panel has the same button
            // number, an empty button becomes the trigger.
            Button resultButton = new Button();
            try {
                newPanel = (Panel) this.clone();

                // Matches buttons by number and gives the new panel's button the old button's
                // name, so the scene keeps its label on the replacement panel.
                for (Button Nbutton : newPanel.getButtons()) {
                    if (button.getButtonNo() == Nbutton.getButtonNo()) {
                        Nbutton.setName(button.getName());
                        resultButton = Nbutton;
                    }
                }
                triggerActionIfttt.setButton(resultButton);//重新设置新的button到触发动作里面
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                LogUtils.d("Jas", "场景替换 面板 clone exception");
            }

            publicManager.UPDATE_IFTTT_ACTIONS(oldActions);
            publicManager.UPDATE_IFTTT_TRIGGERS(oldTriggers);

        }
        LogUtils.d("Jas", "---处理后的新数据打印 triggerActionIfttt----");
        // Reads the trigger-action back after the updates, so what gets logged and sent is
        // PublicManager's current state.
        final TriggerActionIfttt triggerActionIftttnew = publicManager.GET_TRIGGER_ACTION_IFTTT();
        LogUtils.d("Jas", triggerActionIftttnew.toString());
        LogUtils.d("Jas", "     button:" + triggerActionIftttnew.getButton().getName());

        for (BaseControlDevice baseControlDevice : triggerActionIftttnew.getActionDevices()) {
            if (baseControlDevice instanceof Light) {
                Light oldStyle = (Light) baseControlDevice;
                LogUtils.d("Jas", "     action  name:" + baseControlDevice.getDeviceName() + "  bright:" + oldStyle.getBright() +
                        "  cct:" + oldStyle.getCct() + "  swichstate:" + oldStyle.getSwitchState());
            }

        }
        if (triggerActionIftttnew.getTriggerDevices() != null) {
            for (BaseControlDevice baseControlDevice : triggerActionIftttnew.getTriggerDevices()) {
                if (baseControlDevice instanceof SensorMotionDaylight) {
                    SensorMotionDaylight oldStyle = (SensorMotionDaylight) baseControlDevice;
                    LogUtils.d("Jas", "     trigger   name:" + baseControlDevice.getDeviceName() + "  delattime:" + oldStyle.getDelayTime() +
                            "  daylight:" + (int) oldStyle.getDaylight() + "  swichstate:" + oldStyle.getSwitchState());
                }

            }
        }
        final Panel finalNewPanel = newPanel;
        // Sends the rewritten rule for groupNo. Only after the devices accept it is the panel
        // button name refreshed and callBack told of success.
        publicManager.SEND_SET_IFTTT_TO_DEVICE(triggerActionIftttnew, groupNo, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {

                //移除panel的时候针对于devioceifttt还关联了button，这里要特殊处理
                LogUtils.d("Jas", "删除旧设备的和button关联的deviceifttt");
                // Lights and sensors need no clean-up here. For a panel, the new button's name is
                // refreshed against the cloned panel using the name taken from the old trigger
                // button.
                if (oldDevice instanceof Light) {

                } else if (oldDevice instanceof Sensor) {

                } else if (oldDevice instanceof Panel) {
                    if (finalNewPanel != null) {
                        triggerActionIftttnew.getButton().REFRESH_NAME(finalNewPanel, triggerActionIfttt.getButton().getName(), null);
                    }
                }
                LogUtils.d("Jas", "-----------------------------------------------场景替换结束-------------------------------------------------------");
                // Reads the stored scene tables only to log their sizes and rule IDs after the
                // replacement.
                List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                List<Ifttt> Iftttlist = DataBaseUtil.getIftttList();
                LogUtils.d("Jas", "处理后的deviceifttt长度:" + deviceIfttts.size() + "  ifttt长度：" + Iftttlist.size());
                for (DeviceIfttt deviceIfttt : deviceIfttts) {
                    LogUtils.d("Jas", "处理后的deviceifttt的ruleInstID:" + deviceIfttt.getRuleInstID());
                }


                callBack.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                LogUtils.d("Jas", "-----------------------------------------------场景替换失败-------------------------------------------------------");
                callBack.onFail(code, msg, data);
            }
        });

    }

    /**
     * 场景替换并且发送到新设备--新的策略（灯类发送复制后的包到新灯）
     *
     * @param oldDevice
     * @param groupNo
     * @param callBack
     */
    public void copyIftttNew(final BaseControlDevice oldDevice, int groupNo, IMsgCallBack callBack) {
        // Same replacement as copyIfttt, with two differences. A panel button's scene name is
        // carried over for ButtonMoudleEight buttons, and lights use the send path that is given
        // both this device and oldDevice.
        LogUtils.d("Jas", "-----------------------------------------------场景替换开始new-------------------------------------------------------");
        LogUtils.d("Jas", "替换 old ruleInstId:" + groupNo);
        PublicManager publicManager = new PublicManager();

        short oldShortId = oldDevice.getShortID();

        final TriggerActionIfttt triggerActionIfttt = publicManager.GET_TRIGGER_ACTION_IFTTT();
        Button button = triggerActionIfttt.getButton();


        List<BaseControlDevice> oldActions = IftttManager.getInstance().getEditActions();
        List<BaseControlDevice> oldTriggers = triggerActionIfttt.getTriggerDevices();

        LogUtils.d("Jas", "场景替换老triggerActionIfttt里面  actions数目：" + (oldActions == null ? 0 : oldActions.size()) + "    triggers数目:" + (oldTriggers == null ? 0 : oldTriggers.size()));
        LogUtils.d("Jas", triggerActionIfttt.toString());
        // Logs the old button's group and number before the replacement; panel replacement matches
        // on that button number.
        LogUtils.d("Jas", "场景替换老triggerActionIfttt里面 button GpNo:" + button.getGpNo() + " buttonNo" + button.getButtonNo());
        if (button instanceof ButtonMoudleEight) {
            LogUtils.d("Jas", "场景替换老triggerActionIfttt里面 button sceneName:" + ((ButtonMoudleEight) button).getSceneName());
        }
        List<BaseControlDevice> newActions = new ArrayList<>();
        List<BaseControlDevice> newTriggers = new ArrayList<>();
        Panel newPanel = null;
        // The action-replacement logic is the same as in copyIfttt.
        if (this instanceof Light) {
            LogUtils.d("Jas", "场景替换 灯");
            if (oldActions == null) {
                oldActions = new ArrayList<>();
                LogUtils.d("Jas", "actions 空了，new");
            }
            if (oldActions.size() <= 0) {
                oldActions.add(oldDevice);
                LogUtils.d("Jas", "actions 空了，添加oldDevice至actions");
            }
            for (BaseControlDevice old : oldActions) {
                if (old.getShortID() == oldShortId) {//添加新设备参数到场景action
                    if (old instanceof LightCurtainMotor) {
                        try {
                            LogUtils.d("Jas", "场景替换 窗帘电机");
                            Light newLight = copyLightCurtainMotorSceneParam((LightCurtainMotor) this.clone(), (LightCurtainMotor) old);
                            newActions.add(newLight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                            LogUtils.d("Jas", "场景替换 窗帘电机 克隆异常");
                        }
                    } else if (old instanceof Light) {
                        if (old instanceof LightRemoteControlSpotLight) {
                            try {
                                LogUtils.d("Jas", "场景替换 遥控射灯");
                                Light newLight = copyRemoteControlLightSceneParam((LightRemoteControlSpotLight) this.clone(), (LightRemoteControlSpotLight) old);
                                newActions.add(newLight);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                                LogUtils.d("Jas", "场景替换 遥控射灯 克隆异常");
                            }
                        } else {
                            try {
                                LogUtils.d("Jas", "场景替换 灯");
                                Light newLight = copyLightSceneParam((Light) this.clone(), (Light) old);
                                newActions.add(newLight);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                                LogUtils.d("Jas", "场景替换 灯 克隆异常");
                            }
                        }
                    }

                } else {
                    newActions.add(old);
                }

            }
            publicManager.UPDATE_IFTTT_ACTIONS(newActions);
            publicManager.UPDATE_IFTTT_TRIGGERS(oldTriggers);

        } else if (this instanceof Sensor) {
            LogUtils.d("Jas", "场景替换 传感器");
            if (oldTriggers == null || oldTriggers.size() <= 0) {
                newTriggers.add(this);
                LogUtils.d("Jas", "triggers 空了，添加新设备至triggers");
                oldTriggers = new ArrayList<>();
            }
            for (BaseControlDevice old : oldTriggers) {
                if (old.getShortID() == oldShortId) {
                    if (old instanceof SensorMotionDaylight) {

                        try {
                            SensorMotionDaylight oldDaylight = (SensorMotionDaylight) old;
                            SensorMotionDaylight newDaylight = (SensorMotionDaylight) this.clone();

                            newDaylight.setDaylight(oldDaylight.getDaylight());
                            newDaylight.setPeopleIn(oldDaylight.isPeopleIn());
                            newDaylight.setSwitchState(oldDaylight.getSwitchState());
                            newDaylight.setNoBodySwitchState(oldDaylight.getNoBodySwitchState());
                            newDaylight.setDelayTime(oldDaylight.getDelayTime());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    if (old instanceof SensorDaylightCO2) {
                        try {
                            SensorDaylightCO2 oldDaylight = (SensorDaylightCO2) old;
                            SensorDaylightCO2 newDaylight = (SensorDaylightCO2) this.clone();

                            newDaylight.setLuxReportRule(oldDaylight.getLuxReportRule());
                            newDaylight.setTempHumiReportRule(oldDaylight.getTempHumiReportRule());
                            newDaylight.setCo2ReportRule(oldDaylight.getCo2ReportRule());
                            newDaylight.setVocReportRule(oldDaylight.getVocReportRule());

                            newDaylight.setCo2(oldDaylight.getCo2());
                            newDaylight.setVoc(oldDaylight.getVoc());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    if (old instanceof SensorDaylightPM25) {
                        try {
                            SensorDaylightPM25 oldDaylight = (SensorDaylightPM25) old;
                            SensorDaylightPM25 newDaylight = (SensorDaylightPM25) this.clone();

                            newDaylight.setLuxReportRule(oldDaylight.getLuxReportRule());
                            newDaylight.setTempHumiReportRule(oldDaylight.getTempHumiReportRule());
                            newDaylight.setPm25ReportRule(oldDaylight.getPm25ReportRule());

                            newDaylight.setPm25(oldDaylight.getPm25());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    if (old instanceof SensorMotionDaylightMicrowave) {
                        try {
                            SensorMotionDaylightMicrowave oldDaylight = (SensorMotionDaylightMicrowave) old;
                            SensorMotionDaylightMicrowave newDaylight = (SensorMotionDaylightMicrowave) this.clone();

                            newDaylight.setSensibility(oldDaylight.getSensibility());

                            newTriggers.add(newDaylight);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }


                } else {
                    newTriggers.add(old);
                }
            }

            publicManager.UPDATE_IFTTT_ACTIONS(oldActions);
            publicManager.UPDATE_IFTTT_TRIGGERS(newTriggers);
        } else if (this instanceof Panel) {

            LogUtils.d("Jas", "场景替换 面板");

            Button resultButton = new Button();
            try {
                newPanel = (Panel) this.clone();

                for (Button Nbutton : newPanel.getButtons()) {
                    if (button.getButtonNo() == Nbutton.getButtonNo()) {
                        Nbutton.setName(button.getName());
                        // The scene name is copied only when both the old and new buttons are
                        // ButtonMoudleEight; otherwise only the name is copied.
                        if (Nbutton instanceof ButtonMoudleEight && button instanceof ButtonMoudleEight) {
                            LogUtils.d("Jas", "干接点button 设置button信息");
                            ((ButtonMoudleEight) Nbutton).setSceneName(((ButtonMoudleEight) button).getSceneName());
                        }
                        resultButton = Nbutton;
                    }
                }
                LogUtils.d("Jas", "替换设置Button GpNo:" + resultButton.getGpNo() + resultButton.getName());
                triggerActionIfttt.setButton(resultButton);//重新设置新的button到触发动作里面
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                LogUtils.d("Jas", "场景替换 面板 clone exception");
            }

            publicManager.UPDATE_IFTTT_ACTIONS(oldActions);
            publicManager.UPDATE_IFTTT_TRIGGERS(oldTriggers);

        }
        LogUtils.d("Jas", "---处理后的新数据打印 triggerActionIfttt----");
        final TriggerActionIfttt triggerActionIftttnew = publicManager.GET_TRIGGER_ACTION_IFTTT();
        LogUtils.d("Jas", triggerActionIftttnew.toString());
        LogUtils.d("Jas", "     button:" + triggerActionIftttnew.getButton().getName() + " GpNo:" + triggerActionIftttnew.getButton().getGpNo() + " buttonNo:" + triggerActionIftttnew.getButton().getButtonNo());

        for (BaseControlDevice baseControlDevice : triggerActionIftttnew.getActionDevices()) {
            if (baseControlDevice instanceof Light) {
                Light oldStyle = (Light) baseControlDevice;
                LogUtils.d("Jas", "     action  name:" + baseControlDevice.getDeviceName() + "  bright:" + oldStyle.getBright() +
                        "  cct:" + oldStyle.getCct() + "  swichstate:" + oldStyle.getSwitchState());
            }

        }
        if (triggerActionIftttnew.getTriggerDevices() != null) {
            for (BaseControlDevice baseControlDevice : triggerActionIftttnew.getTriggerDevices()) {
                if (baseControlDevice instanceof SensorMotionDaylight) {
                    SensorMotionDaylight oldStyle = (SensorMotionDaylight) baseControlDevice;
                    LogUtils.d("Jas", "     trigger   name:" + baseControlDevice.getDeviceName() + "  delattime:" + oldStyle.getDelayTime() +
                            "  daylight:" + (int) oldStyle.getDaylight() + "  swichstate:" + oldStyle.getSwitchState());
                }

            }
        }
        final Panel finalNewPanel = newPanel;

        // Shared completion handler for both send paths below, so the post-send clean-up and
        // callBack reporting do not depend on which path is used.
        IMsgCallBack callBack1 = new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {

                //移除panel的时候针对于devioceifttt还关联了button，这里要特殊处理
                LogUtils.d("Jas", "删除旧设备的和button关联的deviceifttt");
                if (oldDevice instanceof Light) {

                } else if (oldDevice instanceof Sensor) {

                } else if (oldDevice instanceof Panel) {
                    if (finalNewPanel != null) {
                        // For a PanelDimmingModuleEight with a ButtonMoudleEight trigger button,
                        // the name refresh uses the button's scene name rather than its display
                        // name.
                        if (finalNewPanel instanceof PanelDimmingModuleEight && triggerActionIftttnew.getButton() instanceof ButtonMoudleEight) {
                            triggerActionIftttnew.getButton().REFRESH_NAME(finalNewPanel, ((ButtonMoudleEight) triggerActionIfttt.getButton()).getSceneName(), null);
                        } else {
                            triggerActionIftttnew.getButton().REFRESH_NAME(finalNewPanel, triggerActionIfttt.getButton().getName(), null);
                        }
                    }
                }
                LogUtils.d("Jas", "-----------------------------------------------场景替换结束new-------------------------------------------------------");
                List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                List<Ifttt> Iftttlist = DataBaseUtil.getIftttList();
                LogUtils.d("Jas", "处理后的deviceifttt长度:" + deviceIfttts.size() + "  ifttt长度：" + Iftttlist.size());
                for (DeviceIfttt deviceIfttt : deviceIfttts) {
                    LogUtils.d("Jas", "处理后的deviceifttt的ruleInstID:" + deviceIfttt.getRuleInstID());
                }


                callBack.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                LogUtils.d("Jas", "-----------------------------------------------场景替换失败new-------------------------------------------------------");
                callBack.onFail(code, msg, data);
            }
        };
        // Lights use the send path that also takes this device and oldDevice. Sensors, panels and
        // any other type use the same send as copyIfttt.
        if (this instanceof Light) {
            LogUtils.d("Jas", "灯类替换");
            publicManager.SEND_SET_IFTTT_TO_NEW_DEVICE(triggerActionIftttnew, groupNo, this, oldDevice, callBack1);
        } else {
            LogUtils.d("Jas", "非灯类替换");
            publicManager.SEND_SET_IFTTT_TO_DEVICE(triggerActionIftttnew, groupNo, callBack1);
        }


    }

    public void sendVersionReportAck(IMsgCallBack callBack) {
        // Acknowledges the device's version report with no payload, passing 1500 to FastData like
        // sendDetailQuest.
        FastPacketUtil.FastData(this, MsgType.VERSION_REPORT_REQ_ACK, null, 1500, callBack);

    }

}
