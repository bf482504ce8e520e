/*
 * Decodes packets that mesh devices report over Bluetooth and turns them into callback results,
 * device-list updates and app broadcasts. ProcessBLEPacket sends brief-search advertisements (type
 * 514) to DeviceManager and everything else to ProcessDevPacket. ProcessDevPacket takes the device
 * and callback that TransManger holds for the packet's sequence byte, drops that transaction and
 * switches on the message type. processNotifyPacket lets the addressed device parse a generic
 * report, while processBriefScanPacket handles mesh OTA progress and group replies, shrinking the
 * list of devices still owed a reply until the callback can fire. Status reports finish in
 * activityNotify, which broadcasts NOTIFY from a short-lived thread.
 */
package com.ixvizo.sdk.manger;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IMethod_LE;
import com.ixvizo.sdk.bleinterface.IMethod_StartingUpTimeAndPowerOnTime;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SourceTypeVersion;
import com.ixvizo.sdk.model.TransItem;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙上报数据解析
 */
public class BLEReceiver {

    /**
     * Holder for the lone instance; volatile so a thread that sees a non-null reference in
     * getInstance's unlocked check also sees the fully constructed object, which double-checked
     * locking needs.
     */
    private static volatile BLEReceiver mBleReceiver;

    /**
     * Private so getInstance is the only way to obtain the object, which keeps the shared OTA
     * counters and notify flags below in one place.
     */
    private BLEReceiver() {
    }

    public static final int STATE_NONE = 0xff;


    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops a second thread that also saw null before taking the lock from building
     * another instance. The same class lock guards ProcessBLEPacket.
     */
    public static BLEReceiver getInstance() {
        if (mBleReceiver == null) {
            synchronized (BLEReceiver.class) {
                if (mBleReceiver == null) {
                    mBleReceiver = new BLEReceiver();
                }
            }
        }
        return mBleReceiver;
    }

    /**
     * Gate shared by the progress-98 timer thread, checkVersionRunnable and the progress-100
     * branch of processBriefScanPacket. It is set when progress 98 arrives and cleared either when
     * the 300-tick timeout check starts or when progress 100 has been handled, which also ends the
     * timer loop.
     */
    private static boolean otaTimeTaskCanRun;
    /**
     * Ticks counted since the last progress-98 report; each run of checkVersionRunnable adds one,
     * and the version check fires once it reaches 300 while otaTimeTaskCanRun is still set. It is
     * reset to 0 at each progress-98 report.
     */
    private int ota99checkTimes;

    /**
     * Devices without a room gathered after a detailed-search reply (event 66). Held in a field so
     * the AreaManager callback created alongside it can read it later; a newer reply replaces the
     * list, so the callback hands over whichever list is current when it runs.
     */
    private List<BaseControlDevice> resultDevices;

    /**
     * Entry point for raw advertisement packets. The whole body holds the class lock, so packets
     * arriving here are handled one after another, including everything ProcessDevPacket does for
     * them; processNotifyPacket and processBriefScanPacket do not take this lock.
     */
    public void ProcessBLEPacket(byte[] pkt) {//蓝牙广播消息回复，第一种
        synchronized (BLEReceiver.class) {
            // The message type sits at offset 9 as a two-byte field; 514 equals the 0x0202 named
            // in the note.
            short scan_type = ByteUtil.byteToShort(pkt, 9);//广播包类型，0x0202为概要搜索上报
            if (scan_type == 514) {//概要搜索回复,设备发出的
                // In a brief-search reply the six bytes from offset 11 hold the device address,
                // rendered as hex without separators, and bytes 0 and 1 hold its mesh short id.
                byte[] mac_bytes = new byte[6];
                System.arraycopy(pkt, 11, mac_bytes, 0, 6);
                String mac = ByteUtil.byteToHexStringNoBlank(mac_bytes);
                short shortId = ByteUtil.byteToShort(pkt, 0);
                // Outside BUSINESS_BRIEF_SEARCH the reply is dropped. During it, a bare
                // BaseControlDevice carrying only address and short id is handed to DeviceManager,
                // which keeps it for the later detailed search; the 0x0226 reply in
                // ProcessDevPacket looks the address up again by short id.
                if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_BRIEF_SEARCH) {//如果是概要搜索立即加入到详细搜索列表
                    BaseControlDevice dev = new BaseControlDevice();
                    dev.setMac(mac);
                    dev.setShortID(shortId);
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(dev, true);
                }
            } else {//其他第二种广播消息回复
                // Every other type, including command replies and periodic reports, is decoded by
                // ProcessDevPacket while the class lock is still held.
                ProcessDevPacket(scan_type, pkt);
            }
        }

    }

    /***
     * 处理设备的广播数据
     */
    public void ProcessDevPacket(short msgType, byte[] AData) {//其他第二种广播消息回复
        // Common layout used below: bytes 0–1 carry the sender's short id, byte 5 the transaction
        // number, byte 6 the message length, and for replies byte 11 usually a result code where 0
        // means success. pkt_len is read as a signed byte and only the 0x026C case uses it.
        int pkt_len;
        byte msg_seq;

        // The sequence byte is signed, so values from 0x80 upward reach TransManger as negative
        // numbers from -128 to -1.
        msg_seq = AData[5];//事务号(位5) APP通过事务号追踪命令的执行
        pkt_len = AData[6];//消息长(位6)

        // The transaction's device and callback are read before RemoveRunnable and RemoveItem
        // clear the entry for this sequence number; every case below works from these local
        // copies, and either may be null when the packet is a periodic report or no transaction is
        // stored under that number. FindItem's result is not kept.
        TransManger.FindItem(msg_seq);
        BaseBLEDevice dev = TransManger.FindDevice(msg_seq);
        IMsgCallBack callBack = TransManger.FindNeedCallback(msg_seq);

        TransManger.RemoveRunnable(msg_seq);
        TransManger.RemoveItem(msg_seq);
        LogUtils.d("Jas", "上报消息字事务号：" + msg_seq + " msgtype：" + msgType + " callBack：" + callBack);


        // Dispatch on the message type. Reply cases answer the stored callback; report cases
        // (0x026D and the 0x05xx sensor reports) look the sender up in DeviceManager's BLE list by
        // short id, update it and end with activityNotify.
        switch (msgType) {
            // Start-OTA reply: result 0 resets the GATT retry counter and reports 200 with a
            // message; any other result reports 911.
            case 616://0x0268 start OTA回复
                LogUtils.d("Jas", "start OTA 回复：" + ByteUtil.byteToHexStringNoBlank(AData));
                if (ByteUtil.byteToShort(AData[11]) == 0) {
                    OPGATTAdapter.getInstance().setRetryGattTimes(0);//重置断开连接次数
                    LogUtils.d("Jas", "start OTA ack成功");
                    if (callBack != null) {
                        callBack.onSuccess(200, "start OTA ack成功", null);
                    }
                } else {
                    LogUtils.d("Jas", "start OTA ack失败");
                    if (callBack != null) {
                        callBack.onFail(911, null, null);
                    }
                }
                break;
            // OTA acknowledgement. On success the transfer is marked done, the link to the device
            // being upgraded is dropped, and the next step depends on the business target. The
            // pauses run on the thread that called ProcessDevPacket, so when the connected device
            // is the one being upgraded this call returns only after about 10.3 seconds (0.32 + 5
            // + 5).
            case 172://0x00AC OTA的ACK
                LogUtils.d("Jas", "收到OTA的ACK");
                if (ByteUtil.byteToShort(AData[11]) == 0) {
                    try {
                        Thread.sleep(320);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtils.d("Jasota", "操作成功");
                    OPGATTAdapter.getInstance().setOTATransSuccess(true);
                    BridgeDevice dev1 = DeviceManager.getInstance().getConnectDevice();
                    if (dev1 != null) {
                        LogUtils.d("Jasota", "device cls=" + dev1.getCls() + " sku=" + dev1.getSku() + " sourceType=" + OTAMaganer.getInstance().getCurSourceType());
                        LogUtils.d("Jasota", "manager cls=" + OTAMaganer.getInstance().getCurCls() + " sku=" + OTAMaganer.getInstance().getCurSku() + " sourceType=" + OTAMaganer.getInstance().getCurSourceType());
                        //如果cls和sku一致，或者是智家的，说明当前断开连接的是要升级的设备
                        if ((dev1.getCls() == OTAMaganer.getInstance().getCurCls() && dev1.getSku() == OTAMaganer.getInstance().getCurSku()) || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA) {
                            //如果是连接的设备要升级，那么就5秒后断开连接
                            LogUtils.d("Jasota", "连接的设备需要升级，过5秒断开连接");
                            // The connected device counts as the one being upgraded when its class
                            // and SKU equal those stored in OTAMaganer, or whenever the target is
                            // smart-home OTA. The manual-break state is set before and again after
                            // the first 5-second pause, ahead of gattBreak and disConnect.
                            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                            // gattBreak is given empty callbacks, so its outcome is not checked;
                            // disConnect is called afterwards in any case, followed by a second
                            // 5-second pause. The connected device is fetched again here rather
                            // than reusing dev1.
                            DeviceManager.getInstance().getConnectDevice().gattBreak(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> results) {

                                }

                                @Override
                                public void onFail(int errorCode, String message, List<?> results) {

                                }
                            });
                            OPGATTAdapter.getInstance().disConnect();
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtils.d("Jasota", "连接的设备不需要升级");
                        }
                    } else {
                        // With no connected device the link is dropped at once, without the
                        // pauses.
                        LogUtils.d("Jasota", "连接对象为空，强制断开");
                        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                        OPGATTAdapter.getInstance().disConnect();
                    }
                    // After the disconnect the business target picks the next step: smart-home OTA
                    // reports 200 on the top callback and returns, mesh OTA continues through
                    // meshOta, and single OTA through checkSingleOtaResult; the last two are
                    // separate if tests, each given the top callback and true.
                    LogUtils.d("Jasota", "ota target：" + BusinessManager.getInstance().getCurrentTarget());
                    //智家升级
                    if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA) {
                        LogUtils.d("Jasota", "智家ota ");
                        OPGATTAdapter.getInstance().getTopCallBack().onSuccess(200, null, null);
                        return;
                    }
                    if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA) {
                        LogUtils.d("Jasota", "meshOTA ");
                        BusinessManager.getInstance().meshOta(OPGATTAdapter.getInstance().getTopCallBack(), true);
                    }
                    if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                        LogUtils.d("Jasota", "singleOTA ");
                        BusinessManager.getInstance().checkSingleOtaResult(OPGATTAdapter.getInstance().getTopCallBack(), true);
                    }
                } else {
                    // A non-zero acknowledgement aborts the upgrade. For smart-home OTA the OTA
                    // thread flag is cleared, scanning stops, the link is dropped and the method
                    // returns; for other targets only the flag is cleared. Both paths report 912
                    // when the target is mesh OTA and 911 otherwise.
                    LogUtils.d("Jasota", "OTA Ack 回复操作失败");
                    if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SMATRHOME_OTA) {
                        OPGATTAdapter.getInstance().setOtaThreadCanRun(false);
                        OPScanAdapter.getInstance().stopBlescan();
                        OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                        OPGATTAdapter.getInstance().disConnect();
                        OPGATTAdapter.getInstance().setOtaThreadCanRun(false);
                        OPGATTAdapter.getInstance().getTopCallBack().onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, null, null);
                        return;
                    } else {
                        OPGATTAdapter.getInstance().setOtaThreadCanRun(false);
                        OPGATTAdapter.getInstance().getTopCallBack().onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, null, null);
                    }
                }
                break;
            case 621://0x026D 设备版本上报
                // Version report: a zero short id is ignored. The first list entry with that short
                // id is logged with its room, and only while the target is TARGET_NONE does the
                // app answer with sendVersionReportAck. activityNotify runs even when no entry
                // matched.
                LogUtils.d("Jas", "设备版本上报");
                short shortId_REPORT_VER = ByteUtil.byteToShort(AData, 0);
                if (shortId_REPORT_VER != 0) {
                    LogUtils.d("Jas", "设备版本上报 shortId:" + shortId_REPORT_VER);
                    List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < blelist.size(); j++) {
                        if (blelist.get(j).getShortID() == shortId_REPORT_VER) {
                            BaseControlDevice dev_REPORT_VER = blelist.get(j);
                            if (dev_REPORT_VER.getRoom() == null) {
                                LogUtils.d("Jas bleReceiver", dev_REPORT_VER.getShortID() + " " + dev_REPORT_VER.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas bleReceiver", dev_REPORT_VER.getShortID() + " " +
                                        dev_REPORT_VER.getMac() + " 上报 房间:" + dev_REPORT_VER.getRoom().getAreaName());
                            }
                            if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_NONE) {//当空闲状态时
                                LogUtils.d("Jas", "设备版本上报 回ack mac:" + dev_REPORT_VER.getMac() + " name:" + dev_REPORT_VER.getDeviceName());
                                BusinessManager.getInstance().sendVersionReportAck(dev_REPORT_VER, null);
                            }
                            break;
                        }
                    }
                    activityNotify(shortId_REPORT_VER);
                }

                break;
            case 518://通用设置回复
            case 520:
            case 526:
            case 552:
            case 558:
            case 564:
            case 778:
            case 780:
            case 801:
            case 923:
            case 1084:
            case 1086:
            case 1088:
            case 1090:
            case 1284:
            case 1286:
            case 1639:
                // Shared handler for plain command replies: byte 11 is the result. 0 gives
                // onSuccess(200); any other value is passed through unchanged as the failure code,
                // so a result byte of 3 yields onFail(3). Without a callback the outcome is only
                // logged.
                int ret_WNS = ByteUtil.byteToShort(AData[11]);
                if (ret_WNS == 0) {
                    LogUtils.d("Jas", "操作成功");
                    if (callBack != null) {
                            LogUtils.d("Jas", "操作成功 回调");
                                callBack.onSuccess(200, null, null);
                    } else {
                        LogUtils.d("Jas", "操作成功 回调已删除");
                    }
                } else {
                    LogUtils.d("Jas", "操作失败");
                    if (callBack != null) {
                        LogUtils.d("Jas", "操作失败 回调");
                            callBack.onFail(ret_WNS, null, null);
                    } else {
                        LogUtils.d("Jas", "操作失败 回调已删除");
                    }
                }
                break;
            case 531://查询名称回复
                // Name reply: six bytes from offset 11 are converted to text and returned as the
                // success message; there is no result-code check and nothing happens without a
                // callback.
                String SmartBoxState = ByteUtil.byteToString(AData, 11, 6);
                LogUtils.d("Jas", "查询名称成功: " + SmartBoxState);
                if (callBack != null) {
                    callBack.onSuccess(200, SmartBoxState, null);
                }
                break;
            case 550://0x0226 查询版本回复
                // Version reply for a single queried device, acted on only when a callback is
                // waiting. Each failure path below (device not a BaseControlDevice, short id in
                // bytes 0–1 not matching the transaction's device, address unknown, unsupported
                // device) ends in onFail(901).
                if (callBack != null) {
                    short shortId_SEARCH_DEV_RSP = ByteUtil.byteToShort(AData, 0);
                    if (dev instanceof BaseControlDevice) {
                        BaseControlDevice BaseControlDevice_DEV_SEARCH_DEV_RSP = (BaseControlDevice) dev;
                        if (shortId_SEARCH_DEV_RSP == BaseControlDevice_DEV_SEARCH_DEV_RSP.getShortID()) {
                            byte[] class_bytes = new byte[2];
                            // Class, SKU and software version follow as three 2-byte fields at
                            // offsets 11, 13 and 15.
                            System.arraycopy(AData, 11, class_bytes, 0, 2);
                            short Class = ByteUtil.byteToShort(class_bytes, 0);
                            byte[] sku_bytes = new byte[2];
                            System.arraycopy(AData, 13, sku_bytes, 0, 2);
                            short sku = ByteUtil.byteToShort(sku_bytes, 0);
                            byte[] sv_bytes = new byte[2];
                            System.arraycopy(AData, 15, sv_bytes, 0, 2);
                            short sv = ByteUtil.byteToShort(sv_bytes, 0);

                            short MainVersion = ByteUtil.byteToShort(AData, 7);//设备主版本

                            // The address comes from the brief-search list filled by
                            // ProcessBLEPacket and processBriefScanPacket; the loop does not
                            // break, so if two entries share the short id the later one wins.
                            List<BaseControlDevice> briefSearchList = DeviceManager.getInstance().getBriefSearchList();

                            String mac = null;
                            for (int j = 0; j < briefSearchList.size(); j++) {
                                if (briefSearchList.get(j).getShortID() == shortId_SEARCH_DEV_RSP) {
                                    mac = briefSearchList.get(j).getMac();
                                }
                            }
                            if (mac != null) {
                                LogUtils.d("Jas", "获取到设备：" + mac + " " + shortId_SEARCH_DEV_RSP);
                                LogUtils.d("Jas", "factory2");
                                // DeviceFactory builds the typed device object for this SKU and
                                // class; if SKUUtil.isDeviceOfCL rejects it the reply fails with
                                // 901 and the break leaves the switch.
                                BaseControlDevice df = DeviceFactory.getInstance().getDevice(sku, Class);
                                if (!SKUUtil.isDeviceOfCL(df)) {//不是商照设备
                                    LogUtils.d("Jas", "设备不是商照设备");
                                    callBack.onFail(901, null, null);
                                    break;
                                }
                                df.setProductClass(Class);
                                df.setProductSku(sku);
                                df.setVersion(sv);
                                List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);

                                // Room, online state and notify info are carried over from any
                                // stored device with the same short id, but only when that stored
                                // device already has a room.
                                for (int j = 0; j < blelist.size(); j++) {
                                    if (shortId_SEARCH_DEV_RSP == blelist.get(j).getShortID()) {
                                        if (blelist.get(j).getRoom() != null) {
                                            df.setRoom(blelist.get(j).getRoom());
                                            df.setOnline(blelist.get(j).isOnline());
                                            df.setNotifyInfo(blelist.get(j));
                                        }
                                    }
                                }

                                // During a device refresh the new object is marked as forgotten
                                // when its address is missing from the BLE list and unmarked
                                // otherwise; for other targets the flag is left as the factory set
                                // it.
                                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_REFRESH_DEVICES) {//根据mac判断是否为被忘掉的设备
                                    boolean exist = false;
                                    for (int j = 0; j < blelist.size(); j++) {
                                        if (mac.equalsIgnoreCase(blelist.get(j).getMac())) {
                                            exist = true;
                                        }
                                    }
                                    if (!exist) {
                                        df.setForgetDevice(true);
                                    } else {
                                        df.setForgetDevice(false);
                                    }
                                }

                                df.setShortID(shortId_SEARCH_DEV_RSP);
                                df.setMac(mac);

                                // deviceInDataBase starts as an empty placeholder so that its name
                                // can be read below even when the address is not stored. The first
                                // stored device with the same address, compared
                                // case-insensitively, replaces it.
                                BaseControlDevice deviceInDataBase = new BaseControlDevice();
                                boolean isSameDevExistInDataBase = false;
                                for (int j = 0; j < blelist.size(); j++) {//根据mac更新 保存的设备
                                    if (df.getMac().equalsIgnoreCase(blelist.get(j).getMac())) {
                                        isSameDevExistInDataBase = true;
                                        deviceInDataBase = blelist.get(j); // 记录数据库内短地址和mac的对应关系
                                        break;
                                    }
                                }
                                // Devices start as new. When the address is already stored and the
                                // target is pairing, refresh or finding forgotten devices, the
                                // device is marked not new and the rules tied to the stored device
                                // are removed through IftttManager.
                                df.setNew(true);
                                LogUtils.d("Jas", mac + " 是否在数据库 " + isSameDevExistInDataBase);
                                if (isSameDevExistInDataBase) {
                                    LogUtils.d("Jas", " 数据库内短地址 " + deviceInDataBase.getShortID());

                                    if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_REFRESH_DEVICES || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_FIND_FORGET_DEVICES) {
                                        df.setNew(false);
                                        IftttManager.getInstance().deleteDeviceIfttt(deviceInDataBase);
                                    }
                                }

                                LogUtils.d("Jas", "当前Target：" + BusinessManager.getInstance().getCurrentTarget());
                                // For those three targets the device gets its default name plus a
                                // number; otherwise it takes the stored device's name, which for
                                // an unknown address is whatever the placeholder returns.
                                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_REFRESH_DEVICES || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_FIND_FORGET_DEVICES) {
                                    df.setDeviceDefaultNamePlusNo();
                                } else
                                {
                                    df.setDeviceName(deviceInDataBase.getDeviceName());
                                }
                                LogUtils.d("Jas", "123");
                                // The device is then marked online and dealSeifBusiness runs on
                                // it; only after that is it added to the BLE list and saved
                                // through DataBaseUtil, so the saved record carries the chosen
                                // name and state.
                                df.setOnline(true);
                                LogUtils.d("Jas", "0226查询版本回复：" + df.getDeviceName() + "   mac：" + df.getMac() + "   version:" + sv);
                                df.dealSeifBusiness();
                                DeviceManager.getInstance().addBleDeviceToList(df);

                                DataBaseUtil.saveBleDevice(df, true, null);

                                // Copy of the BLE list with every device that has a room removed.
                                // Stepping j back after each removal rechecks the element that
                                // slid into slot j: [A(room), B, C(room)] goes j=0 remove A, j=0
                                // keep B, j=1 remove C, leaving [B].
                                List<BaseControlDevice> devs = new ArrayList<>();
                                devs.addAll(DeviceManager.getInstance().getBleList(false));

                                for (int j = 0; j < devs.size(); j++) {
                                    if (devs.get(j).getRoom() != null) {
                                        devs.remove(j);
                                        j--;
                                    }
                                }
                                LogUtils.d("Jas", "1234");

                                // For targets 19, 10 and 11 the room-less list is not sent to the
                                // top callback; in every case the transaction's callback still
                                // gets 200.
                                if (BusinessManager.getInstance().getCurrentTarget() == 19
                                    || BusinessManager.getInstance().getCurrentTarget() == 10
                                    || BusinessManager.getInstance().getCurrentTarget() == 11) {
                                    LogUtils.d("Jas", "不回调界面，当前业务：" + BusinessManager.getInstance().getCurrentTarget());
                                } else {
                                    LogUtils.d("Jas", "回调界面");
                                    OPGATTAdapter.getInstance().getTopCallBack().onSuccess(200, null, devs);
                                }
                                callBack.onSuccess(200, null, null);

                            } else {
                                LogUtils.d("Jas", "设备mac未找到：" + shortId_SEARCH_DEV_RSP);
                                callBack.onFail(901, null, null);
                            }
                        } else {
                            LogUtils.d("Jas", "短地址和事务号不匹配" + shortId_SEARCH_DEV_RSP + " " + BaseControlDevice_DEV_SEARCH_DEV_RSP.getShortID());
                            callBack.onFail(901, null, null);
                        }
                    } else {
                        LogUtils.d("Jas", "非BaseControlDevice");
                        callBack.onFail(901, null, null);
                    }
                } else {
                    LogUtils.d("Jas", "找不到回调函数 ");
                }
                break;
            case 1569://0x0621 读取数值回复
                LogUtils.d("Jas", "操作成功");
                // Read-value reply: the short at offset 12 is returned as a decimal string. There
                // is no result-code check, so a waiting callback always receives success.
                short val = ByteUtil.byteToShort(AData, 12);
                if (callBack != null) {
                        callBack.onSuccess(200, String.valueOf(val), null);
                }
                break;
            case 678://0x02A6 IV Index回复
                // IV index reply: four bytes from offset 11 are read with byteToShortNew and
                // returned as a decimal string, again without a result-code check.
                LogUtils.d("IV_INDEX_RES", "IV回复：" + ByteUtil.byteToHexStringNoBlank(AData));
                int ivIndex = ByteUtil.byteToShortNew(AData, 11, 4);
                LogUtils.e("获取ivindex ", "IV回复成功" + ivIndex);
                if (callBack != null) {
                    callBack.onSuccess(200, String.valueOf(ivIndex), null);
                }
                break;
            case 737://登录回复
                // Login reply, handled like the start-OTA reply: result 0 resets the GATT retry
                // counter and reports 200, anything else reports 907.
                LogUtils.d("Jas", "登陆回复：" + ByteUtil.byteToHexStringNoBlank(AData));
                if (ByteUtil.byteToShort(AData[11]) == 0) {
                    OPGATTAdapter.getInstance().setRetryGattTimes(0);//重置断开连接次数
                    LogUtils.d("Jas", "登录成功");
                    if (callBack != null) {
                        callBack.onSuccess(200, "登录成功", null);
                    }
                } else {
                    LogUtils.d("Jas", "登录失败");
                    if (callBack != null) {
                        callBack.onFail(907, null, null);
                    }
                }
                break;
            case 772://返回0或2都视为成功
            case 774:
                // For these two types result 2 is accepted as well as 0; any other value becomes
                // the failure code.
                short ret_FGD2D = ByteUtil.byteToShort(AData[11]);
                if (ret_FGD2D == 0 || ret_FGD2D == 2) {
                    LogUtils.d("Jas", "操作成功");
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                } else {
                    LogUtils.d("Jas", "操作失败");
                    if (callBack != null) {
                        callBack.onFail(ret_FGD2D, null, null);
                    }
                }
                break;
            case 652://0x028C 028B的ACK
                // Acknowledgement of 0x028B. A non-zero result still arrives through onSuccess,
                // but with code 915 instead of 200, so the caller has to look at the code to tell
                // the outcomes apart.
                LogUtils.d("Jas", "收到028B的ACK028C");
                short otaResult = ByteUtil.byteToShort(AData[11]);
                LogUtils.d("Jasota", "智家ota ");
                if (callBack != null) {
                    if (otaResult == 0) {
                        callBack.onSuccess(200, null, null);
                    } else {
                        callBack.onSuccess(915, null, null);
                    }
                } else {
                    LogUtils.d("Jas", "收到028B的ACK callback null");
                }
                break;
            case 1287://0x0507 传感器有人没人上报
                // Presence report: byte 11 equal to 1 means occupied and any other value means
                // empty. notify_end_time is pushed to now plus notify_cost_time (1000 ms when
                // unset), as in every report handled below.
                short shortId_REPORT_STATE = ByteUtil.byteToShort(AData, 0);
                short peopleIn_REPORT = ByteUtil.byteToShort(AData[11]);
                if (shortId_REPORT_STATE != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    // No break: every list entry with this short id is updated. Only a
                    // SensorMotionDaylight takes the presence value, goes online and, when
                    // isAllowProcessData holds, gets its notify flag; other device types are still
                    // passed to updateBleListItem without changes.
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_REPORT_STATE) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorMotionDaylight) {
                                SensorMotionDaylight daylight = (SensorMotionDaylight) device1;
                                daylight.setPeopleIn(peopleIn_REPORT == 1);
                                if (BusinessManager.getInstance().isAllowProcessData()) {
                                    device1.setGetNotify(true);
                                }
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报有人没人:" + daylight.isPeopleIn());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_REPORT_STATE);
                }
                break;
            case 620://0x026C 查询固件版本回复
                // Firmware version reply for one device. The parsed versions are applied only when
                // result byte 11 is 0, the transaction device is a BaseControlDevice and bytes 0–1
                // match its short id; the callback is still told 200 when those device checks
                // fail.
                short retP = ByteUtil.byteToShort(AData[11]);
                if (retP == 0) {
                    LogUtils.d("Jas", "操作成功");
                    if (dev instanceof BaseControlDevice) {
                        LogUtils.d("Jassource", "packet:" + ByteUtil.byteToHexStringNoBlank(AData));
                        BaseControlDevice baseControlDevice_VER = (BaseControlDevice) dev;
                        short lbleshortid = ByteUtil.byteToShort(AData, 0);
                        if (lbleshortid == baseControlDevice_VER.getShortID()) {
                            try {
                                // Work starts on a clone of the transaction device. If the clone
                                // has no name, the transaction carried only a short id, and the
                                // last BLE list entry with that id is used instead; in that case
                                // the list object itself, not a copy, is modified below.
                                BaseControlDevice deviceInMeshList = (BaseControlDevice) baseControlDevice_VER.clone();
                                if (deviceInMeshList.getDeviceName() == null) {//后台的dev对象只有shortId
                                    LogUtils.d("Jas", "meshota没有其他参数，需要设置");
                                    List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);
                                    for (int j = 0; j < blelist.size(); j++) {
                                        if (lbleshortid == blelist.get(j).getShortID()) {
                                            deviceInMeshList = blelist.get(j);
                                        }
                                    }
                                } else {//普通路径的设备对象，所有信息都在
                                    LogUtils.d("Jas", "普通途径，dev的所有信息都有");
                                }

                                Map<Integer, SourceTypeVersion> versionmap = new HashMap<>();
                                int roomSourceType = 0;
                                int roomSourceVersion = 0;
                                int sourcetypeNum = 0;
                                // The entry count comes from the message length, four bytes per
                                // entry after nine bytes of header, capped by what the buffer
                                // holds after offset 13. With pkt_len 17 and a 25-byte buffer:
                                // (17-9)/4 = 2 and (25-13)/4 = 3, so two entries are read, at
                                // 13–16 and 17–20.
                                int svStartPos = 13;
                                int sourceintex = 0;
                                //每个固件的类型和版本各占2字节
                                sourcetypeNum = (pkt_len - 9) / 4;
                                sourcetypeNum = Math.min(sourcetypeNum, (AData.length - svStartPos) / 4);
                                LogUtils.d("Jas", "026c成功查询版本 sourceCount:" + sourcetypeNum + "   svStartPos:" + svStartPos);
                                // Each entry is a 2-byte source type followed by a 2-byte version,
                                // stored in versionmap under keys 0, 1, 2 and so on in reading
                                // order.
                                for (int index = 0; index < sourcetypeNum; index++) {


                                    roomSourceType = ByteUtil.byte2ToInt(AData, svStartPos);
                                    roomSourceVersion = ByteUtil.byte2ToInt(AData, svStartPos + 2);
                                    LogUtils.d("Jas", "026c成功查询版本 sourceType:" + roomSourceType + " version:0x" + Integer.toHexString(roomSourceVersion));
                                    SourceTypeVersion stv = new SourceTypeVersion();
                                    stv.setSourceType(roomSourceType);
                                    stv.setVersion(roomSourceVersion);
                                    versionmap.put(sourceintex++, stv);
                                    svStartPos += 4;
                                }
                                for (Map.Entry<Integer, SourceTypeVersion> entry : deviceInMeshList.getSourceTypeVersionMap().entrySet()) {
                                    LogUtils.d("Jas", "026c设备版本信息前:" + entry.getKey() + "    " + entry.getValue().getSourceType() + "   " + entry.getValue().getVersionHex());

                                }
                                //保存到设备，为了在详情中显示
                                SourceTypeVersion stv = versionmap.get(0);
                                // Entry 0 decides what is kept: the whole map goes into the device
                                // only when entry 0 has source type 0 and a version of at least
                                // 4266 (0x10AA); the device's own version is set from entry 0 in
                                // either case. With no entries nothing changes.
                                if (stv != null) {
                                    if (stv.getSourceType() == 0 && stv.getVersion() >= 4266) {
                                        deviceInMeshList.updateSourceTypeVersionMap(versionmap);
                                    }
                                    LogUtils.d("Jas", "026b回复的主固件版本:" + stv.getVersion());
                                    deviceInMeshList.setVersion(stv.getVersion());//通过查询设备版本来更新界面上的版本信息

                                }
                                LogUtils.d("Jas", "026c查询版本回复：" + deviceInMeshList.getDeviceName() + "   mac：" + deviceInMeshList.getMac() + "   version:" + deviceInMeshList.getVersion());
                                for (Map.Entry<Integer, SourceTypeVersion> entry : deviceInMeshList.getSourceTypeVersionMap().entrySet()) {
                                    LogUtils.d("Jas", "026c设备版本信息后:     " + entry.getValue().getSourceType() + "   " + entry.getValue().getVersionHex());

                                }
                                // The room is replaced by a clone whose device list is cleared, so
                                // the Gson output below does not include the room's devices.
                                if (deviceInMeshList.getRoom() != null) {
                                    Room r = (Room) deviceInMeshList.getRoom().clone();
                                    r.setDevices(null);
                                    deviceInMeshList.setRoom(r);
                                }
                                if (baseControlDevice_VER instanceof Light) {
                                    // For lights, the start-up settings stored in the transaction
                                    // device's detail JSON are copied onto the device being saved;
                                    // fastjson's getIntValue yields 0 for missing keys, and
                                    // nothing is copied when parsing yields null. Remote-control
                                    // spot lights also carry display state and the two angles.
                                    JSONObject light_startup_info = JSON.parseObject(baseControlDevice_VER.getDetailJson());
                                    if (light_startup_info != null) {
                                        int startUpType = light_startup_info.getIntValue("startUpType");
                                        int startUpBright = light_startup_info.getIntValue("startUpBright");
                                        int startUpCct = light_startup_info.getIntValue("startUpCct");
                                        int startUpR = light_startup_info.getIntValue("startUpR");
                                        int startUpG = light_startup_info.getIntValue("startUpG");
                                        int startUpB = light_startup_info.getIntValue("startUpB");
                                        ((Light) deviceInMeshList).setStartUpType(startUpType);
                                        ((Light) deviceInMeshList).setStartUpBright(startUpBright);
                                        ((Light) deviceInMeshList).setStartUpCct(startUpCct);
                                        ((Light) deviceInMeshList).setStartUpR(startUpR);
                                        ((Light) deviceInMeshList).setStartUpG(startUpG);
                                        ((Light) deviceInMeshList).setStartUpB(startUpB);
                                        LogUtils.d("Jas", "更新Light startType:" + startUpType + " startBright:" + startUpBright + " startR:" + startUpR + " startG:" + startUpG + " startB:" + startUpB);

                                        if (baseControlDevice_VER instanceof LightRemoteControlSpotLight) {
                                            int startUpShowState = light_startup_info.getIntValue("startUpShowstate");
                                            int startUpAngelvertical = light_startup_info.getIntValue("startUpAngelvertical");
                                            int startUpAngelhorizontal = light_startup_info.getIntValue("startUpAngelhorizontal");
                                            ((LightRemoteControlSpotLight) deviceInMeshList).setStartUpShowstate(startUpShowState);
                                            ((LightRemoteControlSpotLight) deviceInMeshList).setStartUpAngelvertical(startUpAngelvertical);
                                            ((LightRemoteControlSpotLight) deviceInMeshList).setStartUpAngelhorizontal(startUpAngelhorizontal);
                                            LogUtils.d("Jas", "更新Light 遥控射灯 startState:" + startUpShowState + " vertical:" + startUpAngelvertical + " horizontal:" + startUpAngelhorizontal);
                                        }
                                    }
                                }

                                // Devices reporting start-up and power-on time, except
                                // PanelDimmingModuleEight, keep the values saved in the old detail
                                // JSON: times only when non-zero and energy only when positive, so
                                // a missing JSON, read as an empty object, leaves the device
                                // values as they are.
                                if ((baseControlDevice_VER instanceof IMethod_StartingUpTimeAndPowerOnTime) && !(baseControlDevice_VER instanceof PanelDimmingModuleEight)) {
                                    LogUtils.d("Jas", "old time:" + baseControlDevice_VER.getPowerontime() + "|" + baseControlDevice_VER.getStartinguptime() + "|" + baseControlDevice_VER.getEnergy());
                                    LogUtils.d("Jas", "old json:" + baseControlDevice_VER.getDetailJson());
                                    JSONObject old_power_startup_info = JSON.parseObject(baseControlDevice_VER.getDetailJson());
                                    if (old_power_startup_info == null) {
                                        old_power_startup_info = new JSONObject();
                                    }
                                    int oldstartinguptime = old_power_startup_info.getIntValue("startinguptime");
                                    int oldpowerontime = old_power_startup_info.getIntValue("powerontime");
                                    float oldenergy = old_power_startup_info.getFloatValue("energy");

                                    if (oldstartinguptime != 0) {
                                        deviceInMeshList.startinguptime = oldstartinguptime;
                                    }

                                    if (oldpowerontime != 0) {
                                        deviceInMeshList.powerontime = oldpowerontime;
                                    }

                                    if (oldenergy > 0) {
                                        deviceInMeshList.setEnergy(oldenergy);
                                    }

                                }
                                // 序列化前先将旧json清空
                                deviceInMeshList.setDetailJson(null);

                                // Detail JSON was cleared first so the new serialization does not
                                // nest the previous one; the Gson string of the whole device then
                                // becomes its detail JSON.
                                String deviceJson = new Gson().toJson(deviceInMeshList);
                                deviceInMeshList.setDetailJson(deviceJson);
                                LogUtils.d("Jas", "3更新detailJson的数据：" + deviceJson);
                                // A device that still has no name was not found in the BLE list:
                                // the reply fails with 901 and returns before the success
                                // callback. Otherwise the BLE list entry is updated.
                                if (deviceInMeshList.getDeviceName() == null) {
                                    LogUtils.d("Jas", "升级失败，在bleList没有找到这个shortId的设备");
                                    if (callBack != null) {
                                        callBack.onFail(901, null, null);
                                    }
                                    return;
                                } else {
                                    DeviceManager.getInstance().updateBleListItem(deviceInMeshList, true, true);//更新设备列表
                                }
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                                LogUtils.d("BleReceiver:", "QUERY_SOURCETYPE_VERSION_RES err:" + e.getMessage());
                            }
                        }
                    }

                    // Reached on every path where byte 11 was 0 except the unnamed-device return,
                    // so a waiting callback gets 200 there.
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                } else {
                    LogUtils.d("Jas", "操作失败");
                    if (callBack != null) {
                        callBack.onFail(901, null, null);
                    }
                }
                break;
            case 921://0x0399 查询智能参数回复
                // Smart-parameter reply: everything after the result byte is handed to the device.
                // With a 20-byte packet, 20 - 11 - 1 = 8 bytes are copied from offsets 12 to 19.
                if (ByteUtil.byteToShort(AData[11]) == 0) {
                    LogUtils.d("Jas", "操作成功");
                    int paramLen_SMART = AData.length - 11 - 1;
                    byte[] params_SMART = new byte[paramLen_SMART];
                    System.arraycopy(AData, 12, params_SMART, 0, paramLen_SMART);
                    try {
                        // When the transaction held no device, the last BLE list entry with the
                        // short id from bytes 0–1 is used. Any exception from this block,
                        // including the case where no device was found at all, reports 917 and
                        // returns.
                        if (dev == null) {//事务里没有设备时从设备列表中查找
                            short shortId_SMART = ByteUtil.byteToShort(AData, 0);
                            if (shortId_SMART != 0) {
                                List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);
                                for (int j = 0; j < blelist.size(); j++) {
                                    if (blelist.get(j).getShortID() == shortId_SMART) {
                                        dev = blelist.get(j);
                                        LogUtils.d("Jas", "查询智能参数事务的dev为null,从设备列表里面获取：" + dev.getMac());
                                    }
                                }
                            }
                        }
                        dev.dealSmartParam(params_SMART);
                    } catch (Exception e) {
                        LogUtils.d("Jas", "解析失败" + e.getMessage());
                        if (callBack != null) {
                            callBack.onFail(917, null, null);
                        }
                        return;
                    }
                    if (callBack != null) {
                        callBack.onSuccess(200, null, null);
                    }
                } else {
                    LogUtils.d("Jas", "操作失败");
                    if (callBack != null) {
                        callBack.onFail(917, null, null);
                    }
                }
                break;
            case 1289://0x0509 传感器照度上报
                // Illuminance report: the short at offset 11, with negative readings stored as 0.
                // Only a SensorMotionDaylight takes the value.
                short shortId_DAYLIGHT = ByteUtil.byteToShort(AData, 0);
                short daylight_value = ByteUtil.byteToShort(AData, 11);
                if (daylight_value < 0 || daylight_value >= 65535) {
                    daylight_value = 0;
                }
                if (shortId_DAYLIGHT != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_DAYLIGHT) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorMotionDaylight) {
                                SensorMotionDaylight daylight = (SensorMotionDaylight) device1;
                                daylight.setDaylight(daylight_value);
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报照度:" + (int) daylight.getDaylight());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_DAYLIGHT);
                }
                break;
            case 1301://0x0515 传感器温度上报
                short shortId_TEMP = ByteUtil.byteToShort(AData, 0);
                // Temperature arrives in tenths of a degree: 235 is stored as 23.5 and -15 as
                // -1.5. Only a SensorMotionDaylight takes it.
                short temp_value = ByteUtil.byteToShort(AData, 11);
                if (shortId_TEMP != 0) {
                    if (temp_value >= 65535) {
                        temp_value = 0;
                    }
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_TEMP) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorMotionDaylight) {
                                SensorMotionDaylight daylight = (SensorMotionDaylight) device1;
                                daylight.setTemp(temp_value / 10.0);
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报温度:" + daylight.getTemp());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_TEMP);
                }
                break;
            case 1303://0x0517 传感器湿度上报
                short shortId_HUMIDITY = ByteUtil.byteToShort(AData, 0);
                // Humidity is a single byte at offset 11; values below 0 or from 255 upward are
                // stored as 0.
                short humidity_value = ByteUtil.byteToShort(AData[11]);
                if (humidity_value < 0 || humidity_value >= 255) {
                    humidity_value = 0;
                }
                if (shortId_HUMIDITY != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_HUMIDITY) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorMotionDaylight) {
                                SensorMotionDaylight daylight = (SensorMotionDaylight) device1;
                                daylight.setHumidity(humidity_value);
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报湿度:" + daylight.getHumidity());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_HUMIDITY);
                }
                break;
            case 1305://0x0519 在线上报
                // Online report: byte 11 above 0 marks a Panel or SensorMotionDaylight online and,
                // when isAllowProcessData holds, flags it as notified. A value of 0 changes
                // nothing, because nothing here sets a device offline.
                short shortId_ONLINE = ByteUtil.byteToShort(AData, 0);
                if (shortId_ONLINE != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    short online_value = ByteUtil.byteToShort(AData[11]);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_ONLINE) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1 instanceof Panel || device1 instanceof SensorMotionDaylight) {
                                LogUtils.d("Jas", "获取在线上报：" + device1.getDeviceName() + "   mac:" + device1.getMac() + "    shortId:" + shortId_ONLINE);
                                if (online_value > 0) {
                                    if (BusinessManager.getInstance().isAllowProcessData()) {
                                        device1.setGetNotify(true);
                                    }
                                    device1.setOnline(true);
                                }
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_ONLINE);
                }
                break;
            case 1309://0x051D 累计能耗上报
                short shortId_ENERGY = ByteUtil.byteToShort(AData, 0);
                // Accumulated energy: four bytes from offset 11. Values below 0 and the value 255
                // are stored as -1. Devices at version 4266 (0x10AA) or later keep the raw value;
                // older ones are scaled by 100, e.g. 37 becomes 37/10.0*1000 = 3700.0.
                int energy_value = ByteUtil.byteToInt(AData, 11);
                LogUtils.d("Jas", "累计能耗上报初始值：" + energy_value + " shortId：" + shortId_ENERGY);
                if (shortId_ENERGY != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_ENERGY) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (energy_value >= 0 && energy_value != 255) {
                                //0x10AA及以上版本上报值单位不同
                                if (device1.getVersion() >= 4266) {
                                    device1.setEnergy(energy_value);
                                    LogUtils.d("Jas", "累计能耗上报>10AA：" + energy_value);
                                } else {
                                    device1.setEnergy((float) (energy_value / 10.0) * 1000.0F);
                                    LogUtils.d("Jas", "累计能耗上报<10AA：" + energy_value);
                                }
                            } else {
                                device1.setEnergy(-1.0F);
                                LogUtils.d("Jas", "累计能耗上报无效值：" + device1.getEnergy());
                            }
                            device1.setOnline(true);
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_ENERGY);
                }
                break;
            case 1335://0x0537 传感器pm2.5上报
                // PM2.5: the short at offset 11, with values outside 0 to 2000 stored as 0; only a
                // SensorDaylightPM25 takes it.
                short shortId_PM25 = ByteUtil.byteToShort(AData, 0);
                short pm25_value = ByteUtil.byteToShort(AData, 11);
                if (pm25_value < 0 || pm25_value > 2000) {
                    pm25_value = 0;
                }
                if (shortId_PM25 != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_PM25) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorDaylightPM25) {
                                SensorDaylightPM25 pm = (SensorDaylightPM25) device1;
                                pm.setPm25(pm25_value);
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报pm2.5:" + pm.getPm25());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_PM25);
                }
                break;
            case 1337://0x0539 传感器voc上报
                // VOC is one byte at offset 11 and has no range check; only a SensorDaylightCO2
                // takes it.
                short shortId_VOC = ByteUtil.byteToShort(AData, 0);
                short voc_value = ByteUtil.byteToShort(AData[11]);
                if (shortId_VOC != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_VOC) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorDaylightCO2) {
                                SensorDaylightCO2 co = (SensorDaylightCO2) device1;
                                co.setVoc(voc_value);
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报voc:" + co.getVoc());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_VOC);
                }
                break;
            case 1339://0x053B 传感器co2上报
                // CO2 uses the same 0 to 2000 window as PM2.5; only a SensorDaylightCO2 takes it.
                short shortId_CO2 = ByteUtil.byteToShort(AData, 0);
                short co2_value = ByteUtil.byteToShort(AData, 11);
                if (co2_value < 0 || co2_value > 2000) {
                    co2_value = 0;
                }
                if (shortId_CO2 != 0) {
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_CO2) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof SensorDaylightCO2) {
                                SensorDaylightCO2 co = (SensorDaylightCO2) device1;
                                co.setCo2(co2_value);
                                device1.setOnline(true);
                                LogUtils.d("Jas add_quit", device1.getMac() + " 获取传感器上报co2:" + co.getCo2());
                            }
                            DeviceManager.getInstance().updateBleListItem(device1);
                        }
                    }
                    activityNotify(shortId_CO2);
                }
                break;
            case 1349://0x0545 上电时长上报
                // Power report: two ints, start-up time from offset 11 and power-on time from
                // offset 15, passed to onStartingUpTimeAndPowerOnTime in that order. Only devices
                // implementing that interface go through updateBleListItem; other matches are only
                // marked online on the list object itself.
                short shortId_POWER = ByteUtil.byteToShort(AData, 0);
                if (shortId_POWER != 0) {
                    LogUtils.d("Jas", "上电时长上报 shortId:" + shortId_POWER);
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                    for (int j = 0; j < devs1.size(); j++) {
                        if (devs1.get(j).getShortID() == shortId_POWER) {
                            BaseControlDevice device1 = devs1.get(j);
                            if (device1.getRoom() == null) {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 没有房间");
                            } else {
                                LogUtils.d("Jas add_quit", device1.getShortID() + " " + device1.getMac() + " 上报 房间:" + device1.getRoom().getAreaName());
                            }
                            if (device1 instanceof IMethod_StartingUpTimeAndPowerOnTime) {
                                int startTime = ByteUtil.byteToInt(AData, 11);
                                int powerTime = ByteUtil.byteToInt(AData, 15);
                                LogUtils.d("Jas", "上电时长上报 mac:" + device1.getMac() + " power:" + powerTime + " startTime:" + startTime);
                                ((IMethod_StartingUpTimeAndPowerOnTime) device1).onStartingUpTimeAndPowerOnTime(startTime, powerTime);
                                DeviceManager.getInstance().updateBleListItem(device1);
                            }
                            device1.setOnline(true);
                        }
                    }
                    activityNotify(shortId_POWER);
                }
                break;
            // Unknown message types fail with 901 when a callback waits.
            default:
                LogUtils.d("Jas", "没有消息字");
                if (callBack != null) {
                    callBack.onFail(901, null, null);
                }
                break;
        }
    }

    /**
     * Plain flags shared between the calling thread and the notify worker. isNotifyThreadRunning
     * keeps one worker at a time; allowReceiveNotify controls the worker's loop.
     */
    private boolean isNotifyThreadRunning = false;
    private boolean allowReceiveNotify = true;

    /**
     * Tells the app that a device's state changed. Nothing is sent while a worker is running, or
     * while the current target is 0, 2, 6, 7, 13, 17, 20, 24 or 35. The loop body clears
     * allowReceiveNotify before sending, so a pass sends a single NOTIFY broadcast carrying the
     * short id; the worker then resets both flags, and calls made meanwhile are dropped.
     */
    private void activityNotify(short shortId) {
        if (!isNotifyThreadRunning) {
            if (BusinessManager.getInstance().getCurrentTarget() != 2 &&
                    BusinessManager.getInstance().getCurrentTarget() != 0 &&
                    BusinessManager.getInstance().getCurrentTarget() != 7 &&
                    BusinessManager.getInstance().getCurrentTarget() != 13 &&
                    BusinessManager.getInstance().getCurrentTarget() != 24 &&
                    BusinessManager.getInstance().getCurrentTarget() != 6 &&
                    BusinessManager.getInstance().getCurrentTarget() != 20 &&
                    BusinessManager.getInstance().getCurrentTarget() != 17 &&
                    BusinessManager.getInstance().getCurrentTarget() != 35) {
                new Thread(new Runnable() {
                    public void run() {
                        isNotifyThreadRunning = true;
                        while (allowReceiveNotify) {
                            allowReceiveNotify = false;
                            Intent it = new Intent("NOTIFY");
                            it.putExtra("shortId", shortId);
                            BroadCastManager.getInstance().sendBroadCast(it);
                        }
                        isNotifyThreadRunning = false;
                        allowReceiveNotify = true;
                    }
                }).start();
            }
        }
    }

    /**
     * 处理综合的通用上报
     */
    public void processNotifyPacket(byte[] pkt) {
        // Generic notification: here the short id is the single byte 0, not the two-byte field the
        // other handlers read. notify_end_time is pushed forward as in the sensor reports.
        short shortId = ByteUtil.byteToShort(pkt[0]);
        SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));

        // The device found by short id parses the packet once; if a BLE list entry with the same
        // non-zero short id exists, the device first takes that entry's class, SKU, version, name,
        // address, room, flags and detail JSON, runs dealSeifBusiness and parses the packet a
        // second time with those fields in place.
        BaseControlDevice dev = DeviceManager.getInstance().getDeviceByShortId(shortId);
        if (dev != null) {
            LogUtils.d("Jas add_quit", "找到这个设备 短地址：" + dev.getShortID());
            dev.processNotify(pkt);

            List<BaseControlDevice> devs = DeviceManager.getInstance().getBleList(false);
            for (int j = 0; j < devs.size(); j++) {
                if (devs.get(j).getShortID() == dev.getShortID() && dev.getShortID() != 0) {
                    dev.setProductClass(devs.get(j).getProductClass());
                    dev.setProductSku(devs.get(j).getProductSku());
                    dev.setVersion(devs.get(j).getVersion());
                    dev.setDeviceName(devs.get(j).getDeviceName());
                    dev.setMac(devs.get(j).getMac());
                    dev.setRoom(devs.get(j).getRoom());
                    dev.setForgetDevice(devs.get(j).isForgetDevice());
                    dev.setNew(devs.get(j).isNew());
                    String detailJson = devs.get(j).getDetailJson();
                    dev.setDetailJson(detailJson);
                    LogUtils.d("Jas", "4更新detailjson的数据：" + detailJson);
                    dev.dealSeifBusiness();
                    dev.setNotifyInfo(devs.get(j));
                    dev.processNotify(pkt);

                    // Sensors that are online after parsing get the notify flag, but only when
                    // isAllowProcessData holds.
                    if (BusinessManager.getInstance().isAllowProcessData()) {
                        if (dev instanceof Sensor) {
                            if (dev.isOnline()) {
                                LogUtils.d("Jas", dev.getMac() + " 获取到notify");
                                dev.setGetNotify(true);
                            }
                        }
                    }
                    // The room is swapped for a clone without its device list before the device is
                    // written back with updateBleListItem; only the first matching entry is
                    // handled. activityNotify runs whenever the device was found, whether or not a
                    // list entry matched.
                    Room r = null;
                    if (dev.getRoom() != null) {
                        try {
                            r = (Room) dev.getRoom().clone();
                            r.setDevices(null);

                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        dev.setRoom(r);
                    }

                    DeviceManager.getInstance().updateBleListItem(dev, false, true);

                    break;
                }
            }
            activityNotify(dev.getShortID());
        } else {
            LogUtils.d("Jas", "找不到这个设备 短地址：" + shortId);
        }
    }

    /**
     * 处理多级搜索上报
     */
    public void processBriefScanPacket(byte[] pkt) {
        // Group and search traffic. Byte 7 is the message type and byte 10 the transaction number;
        // for type 200 the same byte 10 is read as the progress kind instead.
        int ret;
        int seq;
        int ret_evt;

        ret = ByteUtil.byteToInt(pkt[7]);// 消息类型
        seq = ByteUtil.byteToInt(pkt[10]);// 事务号
        // 200为OTA进度上报
        if (ret == 200) {
            // Timeout check for mesh OTA, run once per second after progress 98. When the flag is
            // still set and 300 ticks have passed, it clears the flag and queries the version of
            // every device of the current class and SKU. Success and failure of the query both
            // lead to checkVersion.
            Runnable checkVersionRunnable = new Runnable() {
                @Override
                public void run() {
                    ota99checkTimes++;
                    LogUtils.d("Jasota", "检查OTA超时第" + ota99checkTimes + "秒");
                    if (otaTimeTaskCanRun && ota99checkTimes >= 300) {//进度98后超时300秒检查
                        otaTimeTaskCanRun = false;
                        final IMsgCallBack temcallBack = OPGATTAdapter.getInstance().getTopCallBack();
                        short cls = OTAMaganer.getInstance().getCurCls();
                        short sku = OTAMaganer.getInstance().getCurSku();
                        //全体设备查看版本用于判断是不是都升级成功了
                        BusinessManager.getInstance().queryOnlyVersionOrAllSourceTypeCheckVersion(cls, sku, true, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String message, List<?> results) {
                                checkVersion(message, results);
                            }

                            @Override
                            public void onFail(int errorCode, String message, List<?> datas) {
                                checkVersion(message, datas);
                            }

                            // Any device of the upgraded class and SKU that OTAMaganer does not
                            // consider upgraded for the current source type fails the whole OTA
                            // with 901; otherwise the top callback gets 200. In both cases the
                            // target returns to TARGET_NONE and the progress to -1.
                            private void checkVersion(String message, List<?> datas) {
                                List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                                for (int j = 0; j < devs1.size(); j++) {
                                    if (devs1.get(j).getProductClass() == OTAMaganer.getInstance().getCurCls() &&
                                            devs1.get(j).getProductSku() == OTAMaganer.getInstance().getCurSku()) {
                                        if (!OTAMaganer.getInstance().isDeviceUpgradeSuccess(devs1.get(j), OTAMaganer.getInstance().getCurSourceType())) {
                                            BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                            temcallBack.onFail(901, message, datas);
                                            OTAMaganer.getInstance().setCurPorgress(-1);
                                            return;
                                        }
                                    }
                                }
                                BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                OTAMaganer.getInstance().setCurPorgress(-1);
                                temcallBack.onSuccess(200, message, datas);
                            }

                        });
                    }
                }
            };
            // Progress reports count only during mesh OTA and with kind 4; byte 11 is the progress
            // value, stored in OTAMaganer and broadcast as ota.
            if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA) {//OTA 升级进度
                int type = ByteUtil.byteToInt(pkt[10]);
                int progress = ByteUtil.byteToInt(pkt[11]);

                if (type == 4) {
                    LogUtils.d("Jasota", "meshota进度:" + progress);
                    Intent it = new Intent("ota");
                    it.putExtra("progress", progress);
                    OTAMaganer.getInstance().setCurPorgress(progress);
                    BroadCastManager.getInstance().sendBroadCast(it);
                    // At 98 the tick counter restarts and a timer thread runs for up to 310
                    // one-second steps, stopping as soon as the flag is cleared. The check fires
                    // at tick 300, about 300 seconds after 98, unless progress 100 clears the flag
                    // first.
                    if (progress == 98) {
                        ota99checkTimes = 0;
                        otaTimeTaskCanRun = true;
                        new Thread(new Runnable() {
                            public void run() {
                                for (int i = 0; i < 310; i++) {
                                    if (!otaTimeTaskCanRun) {
                                        return;
                                    } else {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // Each step sleeps one second and then starts
                                        // checkVersionRunnable on its own thread, so the counter
                                        // advances off the timer thread.
                                        new Thread(checkVersionRunnable).start();
                                    }
                                }
                            }
                        }).start();

                    }


                    // At 100 the caller sleeps 5 seconds, then checks versions only while the flag
                    // set at progress 98 is still set, meaning the timeout check has not run.
                    // Clearing the flag afterwards stops the timer thread. Unlike the timeout
                    // path, this checkVersion leaves the stored progress as it is.
                    if (progress == 100) {
                        LogUtils.d("Jasota", "mesh升级进度100");
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final IMsgCallBack temcallBack = OPGATTAdapter.getInstance().getTopCallBack();
                        final short cls = OTAMaganer.getInstance().getCurCls();
                        final short sku = OTAMaganer.getInstance().getCurSku();
                        if (otaTimeTaskCanRun) {
                            LogUtils.d("Jasota", "mesh升级查询版本");
                            //全体设备查看版本用于判断是不是都升级成功了
                            BusinessManager.getInstance().queryOnlyVersionOrAllSourceTypeCheckVersion(cls, sku, true, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> results) {
                                    LogUtils.d("Jasota", "mesh升级成功后查询版本成功 ");
                                    checkVersion(message, results);

                                }

                                @Override
                                public void onFail(int errorCode, String message, List<?> datas) {
                                    LogUtils.d("Jasota", "mesh升级成功后查询版本失败 ");
                                    checkVersion(message, datas);
                                }

                                // Same rule as the timeout check: one device of this class and SKU
                                // that is not upgraded fails the OTA with 901, otherwise the top
                                // callback gets 200, and the target returns to TARGET_NONE either
                                // way.
                                private void checkVersion(String message, List<?> datas) {
                                    List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                                    for (int j = 0; j < devs1.size(); j++) {
                                        if (devs1.get(j).getProductClass() == OTAMaganer.getInstance().getCurCls() &&
                                                devs1.get(j).getProductSku() == OTAMaganer.getInstance().getCurSku()) {
                                            if (!OTAMaganer.getInstance().isDeviceUpgradeSuccess(devs1.get(j), OTAMaganer.getInstance().getCurSourceType())) {
                                                BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                                temcallBack.onFail(901, message, datas);
                                                return;
                                            }
                                        }
                                    }
                                    BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                    temcallBack.onSuccess(200, message, datas);
                                }
                            });
                        }
                        otaTimeTaskCanRun = false;
                    }
                }
            }
            //非智家升级回复，如概要搜索
        } else {
            //多级搜索广播
            TransItem item = TransManger.FindItem(seq);
            // Replies to a group command or search. TransManger holds three things for the
            // transaction: the devices still owing a reply, whether the command was sent as
            // low-power, and the callback. A transaction with a device list but no callback is
            // dropped.
            if (item != null) {
                List<BaseControlDevice> devs = TransManger.FindDevices(seq);
                boolean islepower = TransManger.FindLERery(seq);
                if (devs != null) {
                    LogUtils.d("Jas", "需要回调设备数: " + devs.size());
                }
                IMsgCallBack callBack = TransManger.FindNeedCallback(seq);

                LogUtils.d("Jas", "泰林上报消息字事务号：" + seq + " msgtype：" + ret + " callBack：" + callBack);

                if (devs != null && callBack == null) {
                    LogUtils.d("Jas", "devs == null || callBack != null 条件不满足");
                    if (devs == null)
                        LogUtils.d("Jas", "devs == null");
                    else
                        LogUtils.d("Jas", "devs != null");

                    if (callBack == null)
                        LogUtils.d("Jas", "callBack == null");
                    else
                        LogUtils.d("Jas", "callBack != null");

                    return;
                }


                //概要搜索回复
                if (ret == 225) {
                    // Brief-search reply: the address is the six bytes from offset 13 and the
                    // short id the single byte 12. brief_time is pushed to now plus
                    // brief_search_cost_time (2000 ms when unset) along with notify_end_time, and
                    // the device is recorded only during BUSINESS_BRIEF_SEARCH.
                    byte[] macbytes = new byte[6];
                    System.arraycopy(pkt, 13, macbytes, 0, 6);
                    String mac_new = ByteUtil.byteToHexStringNoBlank(macbytes);//mac
                    short shortId = ByteUtil.byteToShort(pkt[12]);
                    LogUtils.d("Jas", "设备配网-概要搜索的时候，设备列表的数目 " + DeviceManager.getInstance().getBleList(false).size() + " 广播短地址shortId:" + shortId + " 当前macHex:" + mac_new);
                    SPUtils.put("brief_time", System.currentTimeMillis() + (int) SPUtils.get("brief_search_cost_time", 2000));
                    SPUtils.put("notify_end_time", System.currentTimeMillis() + (int) SPUtils.get("notify_cost_time", 1000));
                    if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_BRIEF_SEARCH) {//如果是概要搜索立即加入到详细搜索列表

                        BaseControlDevice dev_brief = new BaseControlDevice();
                        dev_brief.setMac(mac_new);
                        dev_brief.setShortID(shortId);
                        boolean exist = false;
                        // A stored device with the same address lends its short id. On the old
                        // network type the stored record is also deleted from the database and the
                        // list and AreaManager is reinitialized, before the brief-scan device is
                        // added with !exist as its second argument.
                        for (BaseControlDevice temp : DeviceManager.getInstance().getBleList(false)) {
                            if (temp.getMac().equalsIgnoreCase(mac_new)) {
                                dev_brief.setShortID(temp.getShortID());

                                if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_OLD) {
                                    DataBaseUtil.deleteDevice(temp);//从数据库删除记录
                                    AreaManager.getInstance().init(null);
                                    DeviceManager.getInstance().deleteDeviceBymac(mac_new);
                                    LogUtils.d("Jas", "设备列表存在复用短地址shortId::" + temp.getShortID() + temp.getDeviceName());
                                }
                                exist = true;
                            }
                        }
                        if (BusinessManager.getInstance().getNetType() == BusinessManager.TYPE_NET_OLD) {
                            DeviceManager.getInstance().addOrUpdateBriefScanDevice(dev_brief, !exist);//加入直连设备list
                        } else {
                            // On other network types the brief-scan list is not touched; an
                            // address missing from the BLE list is recorded as a forgotten device
                            // through addForgetNewNetDevice.
                            LogUtils.d("Jas", "收到概要搜索");
                            List<BaseControlDevice> devs1 = DeviceManager.getInstance().getBleList(false);
                            if (devs1.size() == 0) {
                                LogUtils.d("Jas", "blelist为空");
                            }
                            boolean exitindevs1 = false;
                            for (int j = 0; j < devs1.size(); j++) {
                                if (devs1.get(j).getMac().equalsIgnoreCase(dev_brief.getMac())) {
                                    LogUtils.d("Jas", "设备在最终列表中 " + dev_brief.getShortID());
                                    exitindevs1 = true;
                                }
                            }
                            if (!exitindevs1) {//不存在在列表中，忘掉的设备的概要搜索
                                DeviceManager.getInstance().addForgetNewNetDevice(dev_brief);
                            }

                        }
                    }
                }

                //详细搜索回复
                if (ret == 235) {
                    // Detailed-search reply (event 66): short id from byte 12, class from 13–14,
                    // SKU from 15–16 and main version from 17–18. The address again comes from the
                    // brief-search list, with the last match winning; device construction, room
                    // carry-over, forget flag and new flag follow the same rules as the 0x0226
                    // reply in ProcessDevPacket.
                    ret_evt = ByteUtil.byteToInt(pkt[11]);
                    if (ret_evt == 66) {
                        short shortId = ByteUtil.byteToShort(pkt[12]);//短地址shortId
                        short Class = ByteUtil.byteToShort(pkt, 13);//产品分类
                        short sku = ByteUtil.byteToShort(pkt, 15);
                        int sv = ByteUtil.byte2ToInt(pkt, 17);//主版本
                        LogUtils.d("Jas", "设备配网-设备配网当前回复的详细搜索的设备shortId：" + shortId + " productClass：" + Class + " productSku：" + sku);
                        List<BaseControlDevice> briefSearchList = DeviceManager.getInstance().getBriefSearchList();
                        for (BaseControlDevice temp : briefSearchList) {
                            LogUtils.d("Jas", "设备配网-详细搜索列表设备详情mac：" + temp.getMac() + " shortId:" + temp.getShortID() + " class:" + temp.getProductClass() + "  sku:" + temp.getProductSku());
                        }
                        String mac = null;
                        //遍历搜索列表
                        for (int i = 0; i < briefSearchList.size(); i++) {
                            if (briefSearchList.get(i).getShortID() == shortId) {
                                mac = briefSearchList.get(i).getMac();
                            }
                        }


                        if (mac != null) {
                            LogUtils.d("Jas", "获取到设备：" + mac + " " + shortId);
                            LogUtils.d("Jas", "factory4");
                            // An unsupported device returns at once, so this reply is not counted
                            // against the transaction's device list.
                            BaseControlDevice df = DeviceFactory.getInstance().getDevice(sku, Class);
                            if (!SKUUtil.isDeviceOfCL(df)) {
                                LogUtils.d("Jas", "不是欧普设备 class = " + df.getClass().getSimpleName());
                                return;
                            }

                            df.setProductClass(Class);
                            df.setProductSku(sku);
                            df.setVersion(sv);
                            List<BaseControlDevice> blelist = DeviceManager.getInstance().getBleList(false);

                            for (int j = 0; j < blelist.size(); j++) {
                                if (shortId == blelist.get(j).getShortID()) {
                                    if (blelist.get(j).getRoom() != null) {
                                        LogUtils.d("Jas", "在缓存中有房间信息 ");
                                        df.setRoom(blelist.get(j).getRoom());
                                        df.setOnline(blelist.get(j).isOnline());
                                        df.setNotifyInfo(blelist.get(j));
                                    }
                                }
                            }


                            LogUtils.d("Jas", "当前目标： " + BusinessManager.getInstance().getCurrentTarget());
                            if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_REFRESH_DEVICES) {//根据mac判断是否为被忘掉的设备
                                boolean exist = false;
                                for (int j = 0; j < blelist.size(); j++) {
                                    if (mac.equalsIgnoreCase(blelist.get(j).getMac())) {
                                        exist = true;
                                    }
                                }
                                if (!exist) {
                                    df.setForgetDevice(true);
                                } else {
                                    df.setForgetDevice(false);
                                }
                            }


                            df.setShortID(shortId);
                            df.setMac(mac);
                            BaseControlDevice deviceInDataBase = new BaseControlDevice();
                            boolean isSameDevExistInDataBase = false;
                            for (int j = 0; j < blelist.size(); j++) {//根据mac更新 保存的设备
                                if (df.getMac().equalsIgnoreCase(blelist.get(j).getMac())) {
                                    isSameDevExistInDataBase = true;
                                    deviceInDataBase = blelist.get(j); // 记录数据库内短地址和mac的对应关系
                                    break;
                                }
                            }
                            df.setNew(true);
                            LogUtils.d("Jas", mac + " 是否在数据库 " + isSameDevExistInDataBase);
                            if (isSameDevExistInDataBase) {
                                LogUtils.d("Jas", " 数据库内短地址 " + deviceInDataBase.getShortID());
                                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_REFRESH_DEVICES || BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_FIND_FORGET_DEVICES) {
                                    df.setNew(false);
                                    IftttManager.getInstance().deleteDeviceIfttt(deviceInDataBase);
                                }
                            }

                            int currentTarget = BusinessManager.getInstance().getCurrentTarget();
                            LogUtils.d("Jas", "当前业务currentTarget：" + currentTarget);
                            // Outside pairing, refresh and finding forgotten devices, a null or
                            // empty stored name also falls back to the default numbered name,
                            // which the 0x0226 path does not do.
                            if (currentTarget == BusinessManager.TARGET_PAIR || currentTarget == BusinessManager.TARGET_REFRESH_DEVICES || currentTarget == BusinessManager.TARGET_FIND_FORGET_DEVICES) {
                                df.setDeviceDefaultNamePlusNo();
                            } else {
                                String name = deviceInDataBase.getDeviceName();
                                if (name == null || "".equals(name)) {
                                    df.setDeviceDefaultNamePlusNo();
                                } else {
                                    df.setDeviceName(name);
                                }
                            }
                            df.setOnline(true);

                            df.dealSeifBusiness();
                            LogUtils.d("Jas", "组播0226查询版本回复：" + df.getDeviceName() + "   mac：" + df.getMac() + "   version:" + sv);
                            // A known address keeps its stored object: that object takes the new
                            // device's source-type map and goes through updateVersion with the
                            // reported version, and the new object is discarded. Only an unknown
                            // address is added to the list and saved.
                            if (isSameDevExistInDataBase) {
                                LogUtils.d("Jas", "设备已经存在");
                                BaseControlDevice device = null;
                                for (int j = 0; j < blelist.size(); j++) {
                                    if (blelist.get(j).getMac().equalsIgnoreCase(df.getMac())) {
                                        device = blelist.get(j);//暂时使用旧的对象更新新的版本信息
                                        break;
                                    }
                                }
                                if (device != null) {
                                    LogUtils.d("Jas", df.getMac() + "设备已存在，更新版本信息 ");
                                    device.setSourceTypeVersionMap(df.getSourceTypeVersionMap());
                                    updateVersion(device, df.getSourceTypeVersionMap(), sv);
                                }
                            } else {
                                DeviceManager.getInstance().addBleDeviceToList(df);
                                DataBaseUtil.saveBleDevice(df, true, null);
                            }
                            // The result list holds every BLE list device without a room, filtered
                            // with the same step-back loop as in ProcessDevPacket.
                            resultDevices = new ArrayList<>();
                            //全部设备返回给回调
                            resultDevices.addAll(DeviceManager.getInstance().getBleList(false));
                            for (int j = 0; j < resultDevices.size(); j++) {//去掉已有房间的设备
                                if (resultDevices.get(j).getRoom() != null) {
                                    resultDevices.remove(j);
                                    j--;
                                }
                            }

                            //刷新区域后回调界面
                            AreaManager.getInstance().init(new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List<?> results) {
                                    // The UI hears about the devices only after AreaManager has
                                    // reloaded, and not at all for targets 10, 11, 19 and 55 or
                                    // when there is no top callback. A failed reload is ignored.
                                    int currentTarget1 = BusinessManager.getInstance().getCurrentTarget();
                                    LogUtils.d("Jas", "当前的tag:" + currentTarget1);
                                    if (currentTarget1 == 10 || currentTarget1 == 11 || currentTarget1 == 19 || currentTarget1 == 55) {
                                        LogUtils.d("Jas", "不回调界面，当前业务：" + BusinessManager.getInstance().getCurrentTarget());

                                    } else {
                                        LogUtils.d("Jas", "回调界面");
                                        if (resultDevices == null) {
                                            LogUtils.d("Jas", "回调结果为空");
                                        } else if (resultDevices.size() == 0) {
                                            LogUtils.d("Jas", "回调结果为0设备");
                                        } else {
                                            LogUtils.d("Jas", "有回调设备");
                                        }
                                        if (OPGATTAdapter.getInstance().getTopCallBack() != null) {
                                            OPGATTAdapter.getInstance().getTopCallBack().onSuccess(200, null, resultDevices);
                                        }
                                    }

                                }

                                @Override
                                public void onFail(int errorCode, String message, List<?> datas) {

                                }
                            });

                        } else {
                            LogUtils.d("Jas", "设备mac未找到：" + shortId);
                        }

                        //长度大于0，说明还没有处理完，暂不回调
                        if (devs != null) {
                            // Reply bookkeeping: an empty device list means all replies were
                            // already counted and the call ends. For low-power commands, if every
                            // device still owed is IMethod_LE the wait ends early with success.
                            // Otherwise the replying short id (byte 12) is removed from the list.
                            LogUtils.d("Jas", "0226组播需要回复的数目：" + devs.size());
                            if (devs.size() == 0) {
                                LogUtils.d("Jas", "0226错误设备回复ACK");
                                return;
                            }
                            if (islepower) {
                                LogUtils.d("Jas", "不对低功耗设备重试");
                                boolean retrysuc = true;
                                for (int di = 0; di < devs.size(); di++) {
                                    if (!(devs.get(di) instanceof IMethod_LE)) {
                                        retrysuc = false;
                                        break;
                                    }
                                }
                                if (retrysuc) {
                                    LogUtils.d("Jas", "剩下设备全是低功耗，不再等待");
                                    TransManger.RemoveRunnable(seq);
                                    devs.clear();
                                    callBack.onSuccess(200, null, null);
                                    return;
                                }
                            }
                            // With one device left, a match also removes the transaction's
                            // runnable. With several, every match is removed and the shorter list
                            // is registered again under the same number with the original
                            // runnable, e.g. [5, 7, 9] with a reply from 7 becomes [5, 9].
                            if (devs.size() == 1) {//设备只有一个
                                if (ByteUtil.byteToInt(pkt[12]) == devs.get(0).getShortID()) {//判断设备短地址是否一样
                                    LogUtils.d("Jas", "全部设备回复");
                                    TransManger.RemoveRunnable(seq);
                                    devs.remove(0);
                                }
                            } else {//多个设备回复的时候
                                int shortid = ByteUtil.byteToInt(pkt[12]);
                                for (int i = 0; i < devs.size(); i++) {
                                    if (shortid == devs.get(i).getShortID()) {
                                        devs.remove(i);
                                        i--;
                                    }
                                }
                                TransManger.AddItemForTL(seq, callBack, devs, true, item.myRunnable);
                            }
                        } else {
                            LogUtils.d("Jas", "0226组播需要回复的数目为null");
                        }
                        // The callback gets 200 once the last owed device has replied.
                        if (devs != null && devs.size() == 0) {
                            LogUtils.d("Jas", "0226组播设备全部回复");
                            callBack.onSuccess(200, null, null);
                        } else {
                            LogUtils.d("Jas", "0226收到设备回复 还有" + (devs == null ? 0 : devs.size()) + "个设备没回");
                        }
                        return;
                    }
                    // Source-type version reply: event 5 carries the main firmware entry and event
                    // 6 a sub-firmware entry. Status byte 13 must be 0; byte 14 gives the device's
                    // source-type count, followed by one type at 15–16 and its version at 17–18.
                    // The instanceof test also rejects a null lookup.
                    if (ret_evt == 5 || ret_evt == 6)
                    {
                        int shortId = ByteUtil.byteToInt(pkt[12]);//短地址shortId
                        short version_suc_VER = ByteUtil.byteToShort(pkt[13]);
                        if (version_suc_VER == 0) {// 查询成功
                            LogUtils.d("Jas", "操作成功");
                            BaseControlDevice device = DeviceManager.getInstance().getDeviceByShortId((short) shortId);
                            if (device instanceof BaseControlDevice) {
                                device.setSourcetypeNum(ByteUtil.byteToShort(pkt[14]));
                                Map<Integer, SourceTypeVersion> versionMap = new HashMap<>();
                                int type;  // sourcetype
                                int versionhex;  // firmwareversion
                                type = ByteUtil.byte2ToInt(pkt, 15);
                                versionhex = ByteUtil.byte2ToInt(pkt, 17);
                                LogUtils.d("Jas", "sourcetype组播信息name：" + device.getDeviceName() + "      mac:" + device.getMac() + "       sourceType:" + type + " version:0x" + Integer.toHexString(versionhex) + " msgType:" + ret_evt);
                                SourceTypeVersion stv = new SourceTypeVersion();
                                stv.setSourceType(type);
                                stv.setVersion(versionhex);

                                //版本数据有效时才更新
                                boolean isUpdate = false;
                                // Event 5 is stored under key 0 and accepted for types 0 to 499
                                // with a version of at least 4266 (0x10AA); event 6 under key 1
                                // and accepted for types from 500. Only event 5 changes the
                                // device's version: event 6 with type 512 updates key 1 and keeps
                                // the old version.
                                int i = 0;
                                if (ret_evt == 5) {
                                    if (type >= 0 && type < 500 && versionhex >= 4266) {
                                        i = 0;
                                        isUpdate = true;
                                    } else {
                                        LogUtils.d("Jas", "主固件返回数据错误，不更新版本");
                                    }
                                }
                                if (ret_evt == 6) {
                                    i = 1;
                                    if (type >= 500) {
                                        isUpdate = true;
                                    } else {
                                        LogUtils.d("Jas", "子固件返回数据错误，不更新版本");
                                    }
                                }
                                versionMap.put(i, stv);

                                //更新版本设备名字和版本信息
                                if (isUpdate) {
                                    updateVersion(device, versionMap, ret_evt == 5 ? versionhex : device.getVersion());
                                }
                            }
                        }
                        // Reply bookkeeping is the same as for event 66, with the short id taken
                        // from byte 12 above.
                        if (devs != null) {
                            LogUtils.d("Jas", "026c组播需要回复的数目：" + devs.size());
                            if (devs.size() == 0) {
                                LogUtils.d("Jas", "026c错误设备回复ACK");
                                return;
                            }
                            //低功耗重试
                            if (islepower) {
                                LogUtils.d("Jas", "不对低功耗设备重试");
                                boolean retrysuc = true;
                                for (int di = 0; di < devs.size(); di++) {
                                    if (!(devs.get(di) instanceof IMethod_LE)) {
                                        retrysuc = false;
                                        break;
                                    }
                                }
                                if (retrysuc) {
                                    LogUtils.d("Jas", "剩下设备全是低功耗，不再等待");
                                    TransManger.RemoveRunnable(seq);
                                    devs.clear();
                                    callBack.onSuccess(200, null, null);
                                    return;
                                }
                            }
                            if (devs.size() == 1) {//只有一个设备
                                if (shortId == devs.get(0).getShortID()) {
                                    LogUtils.d("Jas", "全部设备回复");
                                    TransManger.RemoveRunnable(seq);
                                    devs.remove(0);
                                }
                            } else {
                                for (int i = 0; i < devs.size(); i++) {
                                    if (shortId == devs.get(i).getShortID()) {
                                        devs.remove(i);
                                        i--;
                                    }
                                }
                                TransManger.AddItemForTL(seq, callBack, devs, true, item.myRunnable);
                            }
                        } else {
                            LogUtils.d("Jas", "026c组播需要回复的数目为null");
                        }
                        if (devs != null && devs.size() == 0) {
                            LogUtils.d("Jas", "026c组播设备全部回复");
                            callBack.onSuccess(200, null, null);
                        } else {
                            LogUtils.d("Jas", "026c收到设备回复 还有" + (devs == null ? 0 : devs.size()) + "个设备没回");
                        }
                        return;

                    }


                    //非概要、详细搜索回复处理
                    if (ret_evt == 1 || ret_evt == 2 || ret_evt == 3) {
                        // Events 1 to 3 acknowledge a group command: a reply counts only when its
                        // short id matches and its state byte 13 is 0 or 2. There is no low-power
                        // shortcut here, and any other event under type 235 is ignored.
                        if (devs != null) {
                            int shortId = ByteUtil.byteToInt(pkt[12]);//短地址shortId
                            int state = ByteUtil.byteToInt(pkt[13]);
                            if (devs.size() == 0) {
                                LogUtils.d("Jas", "错误设备回复ACK");
                                return;
                            }
                            if (devs.size() == 1) {//只有一个设备
                                if (shortId == devs.get(0).getShortID() && (state == 0 || state == 2)) {
                                    TransManger.RemoveRunnable(seq);
                                    devs.remove(0);
                                    LogUtils.d("Jas", "回调删除");
                                }
                            } else {
                                for (int i = 0; i < devs.size(); i++) {
                                    if (shortId == devs.get(i).getShortID() && (state == 0 || state == 2)) {
                                        devs.remove(i);
                                        i--;
                                        LogUtils.d("Jas", "正确的回复设备 短地址：" + shortId);
                                    }
                                }
                                TransManger.AddItemForTL(seq, callBack, devs, true, item.myRunnable);
                            }
                        }
                        if (devs != null && devs.size() == 0) {
                            LogUtils.d("Jas", "组播设备全部回复");
                            callBack.onSuccess(200, null, null);
                        } else {
                            LogUtils.d("Jas", "收到设备回复 还有" + (devs == null ? 0 : devs.size()) + "个设备没回");
                        }
                        return;
                    }
                }
            } else {
                LogUtils.d("Jas", "找不到事务对象");
            }
        }
    }

    /**
     * Writes new version data back through a clone: the version and the source-type map are
     * applied to the copy, its room is replaced by a clone without devices, the detail JSON is
     * cleared and rebuilt from Gson, and updateBleListItem stores the copy. A failed clone is only
     * logged and nothing is stored.
     */
    private void updateVersion(BaseControlDevice device, Map<Integer, SourceTypeVersion> versionMap, int version) {
        try {
            BaseControlDevice deviceInMeshList = (BaseControlDevice) device.clone();
            for (Map.Entry<Integer, SourceTypeVersion> entry : deviceInMeshList.getSourceTypeVersionMap().entrySet()) {
                LogUtils.d("Jas", "组播设备版本信息前:" + entry.getKey() + "    " + entry.getValue().getSourceType() + "   " + entry.getValue().getVersionHex());
            }

            deviceInMeshList.setVersion(version);
            deviceInMeshList.updateSourceTypeVersionMap(versionMap);

            for (Map.Entry<Integer, SourceTypeVersion> entry : deviceInMeshList.getSourceTypeVersionMap().entrySet()) {
                LogUtils.d("Jas", "组播设备版本信息后:" + entry.getKey() + "    " + entry.getValue().getSourceType() + "   " + entry.getValue().getVersionHex());
            }

            LogUtils.d("Jas", "组播026c查询版本回复：" + deviceInMeshList.getDeviceName() + "   mac：" + deviceInMeshList.getMac() + "   version:" + deviceInMeshList.getVersion());

            if (deviceInMeshList.getRoom() != null) {
                Room r = (Room) deviceInMeshList.getRoom().clone();
                r.setDevices(null);
                deviceInMeshList.setRoom(r);
            }
            deviceInMeshList.setDetailJson(null);
            String deviceJson = new Gson().toJson(deviceInMeshList);
            deviceInMeshList.setDetailJson(deviceJson);
            LogUtils.d("Jas", "5更新detailjson的数据：" + deviceJson);
            DeviceManager.getInstance().updateBleListItem(deviceInMeshList, true, true);

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }
}
