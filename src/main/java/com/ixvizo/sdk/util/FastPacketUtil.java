/*
 * Builds BLE protocol packets for single devices, broadcast, groups and TL batches, writes each
 * through OPGATTAdapter and registers its transaction with TransManger. Every send method takes a
 * new transaction number, fills a BLEProtocal, writes the whole packet, then counts its
 * sub-packets with BLEPacketUtil to size a reply timeout. When a callback is given, a timeout
 * runnable is posted on BleApplication.TransHandler and stored with the transaction; when it fires
 * it reports failure 901 and removes the transaction. The static fields are shared by all callers:
 * lastSendPacket is overwritten by every send, and the lastTL fields let reSendTLMsg replay the
 * latest TL call.
 */
package com.ixvizo.sdk.util;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.BLEReceiver;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.TransManger;
import com.ixvizo.sdk.model.BLEProtocal;

import java.util.List;

public class FastPacketUtil{

    /**
     * Arguments of the latest fastDataForTL call, kept for reSendTLMsg; they hold the caller's
     * references, so a later change to the list or array shows up in the replay.
     */
    private static BaseBLEDevice lastTLbridgeDevcie;
    private static int lastTLGpNo;
    private static List<BaseControlDevice> lastTLNeedAckDevices;
    private static short lastTLMsgType;
    private static byte[] lastTLAppMsg;
    private static int lastTLTime;

    /**
     * Whole packet of the most recent send from any method here, replaced on every send.
     */
    private static byte[] lastSendPacket;

    /**
     * Sends to one device by its short ID; the timeout base is the stored normal_timeout_time
     * setting, 3000 ms when none is stored.
     */
    public static void FastData(BaseBLEDevice bleDevice, short msgType,
                                byte[] appMsg, int timeout, IMsgCallBack callBack) {
        int internalTimeout = (int) SPUtils.get("normal_timeout_time",3000);
        BLEProtocal bleProtocal = new BLEProtocal();
        int curTransaction = TransManger.GetTransNum();
        bleProtocal.setSrcAdd((short) 0);
        // A BaseControlDevice is addressed by getShortID and a BridgeDevice by getShortId; a null
        // or other device leaves the destination unset.
        if (bleDevice != null) {
            BaseControlDevice controlDevice;
            if(bleDevice instanceof BaseControlDevice){
                controlDevice = (BaseControlDevice) bleDevice;
                LogUtils.d("Tob","蓝牙发送数据shortId:"+controlDevice.getShortID());
                bleProtocal.setDestAdd(controlDevice.getShortID());
            }else if(bleDevice instanceof BridgeDevice){
                BridgeDevice bridgeDevice = (BridgeDevice) bleDevice;
                LogUtils.d("Tob","蓝牙发送数据shortId:"+bridgeDevice.getShortId());
                bleProtocal.setDestAdd(bridgeDevice.getShortId());
            }
        }
        // Only the low 8 bits of the transaction number go into the packet, while TransManger is
        // given the full int.
        bleProtocal.setSrcTrans((byte) curTransaction);
        // Length is payload plus 7, e.g. a 5-byte payload gives 12; the byte cast keeps the low 8
        // bits, so a 249-byte payload gives 256, stored as 0.
        if (appMsg != null) {
            bleProtocal.setMsglen((byte) (appMsg.length + 7));
        } else {
            bleProtocal.setMsglen((byte) 7);
        }
        bleProtocal.setMsgType(msgType);
        bleProtocal.setParameters(appMsg);

        byte[] packetData = bleProtocal.getWholePacket();
        lastSendPacket = packetData;
        OPGATTAdapter.getInstance().gattData(packetData);
        // Number of sub-packets the whole packet splits into; it lengthens the timeout below.
        int singlePacketCount = BLEPacketUtil.unmountData(packetData)
                .size();

        Runnable runnable = null;
        if(callBack != null){
            //超时未收到回复则回调失败，每多一个分包多等50ms
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Holds the lock on BLEReceiver.class so the failure report and the removal
                    // run as one step against any other code locking that class.
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Tob","回调超时，回调失败1");
                        callBack.onFail(901,null,null);
                        TransManger.RemoveItem(curTransaction);
                    }
                }
            };
            // Delay grows 50 ms per extra sub-packet: with the 3000 ms default and 3 sub-packets,
            // 3000 + 2*50 = 3100 ms.
            BleApplication.TransHandler.postDelayed(runnable,internalTimeout + (singlePacketCount-1)*50);
        }
            // Registered even when callBack is null, with a null runnable in that case.
            TransManger.AddItem(curTransaction,
                    callBack, bleDevice, runnable);

        LogUtils.d("Tob", "蓝牙发送消息字事务号："+curTransaction + " shortID:"+
                bleProtocal.getDestAdd() + " msgtype："+msgType + " callBack："+callBack);

    }

    /**
     * Sends to every device with destination -1 (all bits set); no source address is set and the
     * timeout base is the timeout argument.
     */
    public static void FastData_Broadcast(short msgType,
                                          byte[] appMsg, int timeout, IMsgCallBack callBack) {
        BLEProtocal bleProtocal = new BLEProtocal();
        int curTransaction = TransManger.GetTransNum();
        bleProtocal.setSrcTrans((byte) curTransaction);
        bleProtocal.setDestAdd((short) -1);
        bleProtocal.setMsgType(msgType);
        bleProtocal.setParameters(appMsg);
        if (appMsg != null) {
            bleProtocal.setMsglen((byte) (appMsg.length + 7));
        } else {
            bleProtocal.setMsglen((byte) 7);
        }
        byte[] packetData = bleProtocal.getWholePacket();
        lastSendPacket = packetData;
        OPGATTAdapter.getInstance().gattData(packetData);
        int singlePacketCount = BLEPacketUtil.unmountData(packetData)
                .size();

        Runnable runnable = null;
        if(callBack != null){
            //超时未收到回复则回调失败，每多一个分包多等50ms
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Tob","回调超时，回调失败2");
                        callBack.onFail(901,null,null);
                        TransManger.RemoveItem(curTransaction);
                    }
                }
            };
            // E.g. timeout 2000 and a single sub-packet gives exactly 2000 ms.
            BleApplication.TransHandler.postDelayed(runnable,timeout + (singlePacketCount-1)*50);
        }

        TransManger.AddItem(curTransaction,
                callBack, null, runnable);

        LogUtils.d("Tob", "广播发送消息字事务号："+curTransaction + " msgtype："+msgType + " callBack："+callBack);

    }

    /**
     * Sends to group gpNo: destination 0xffff has the same bits as the broadcast -1, and the group
     * number is written into the packet as a short.
     */
    public static void fastDataGroup(int gpNo, short msgType, byte[] appMsg, int timeout, IMsgCallBack callBack) {

        BLEProtocal bleProtocal = new BLEProtocal();
        int curTransaction = TransManger.GetTransNum();
        bleProtocal.setSrcTrans((byte) curTransaction);
        bleProtocal.setDestAdd((short) 0xffff);
        bleProtocal.setMsgType(msgType);
        bleProtocal.setParameters(appMsg);
        bleProtocal.setGpNo((short) gpNo);
        if (appMsg != null) {
            bleProtocal.setMsglen((byte) (appMsg.length + 7));
        } else {
            bleProtocal.setMsglen((byte) 7);
        }

        byte[] packetData = bleProtocal.getWholePacket();
        lastSendPacket = packetData;
        OPGATTAdapter.getInstance().gattData(packetData);
        int singlePacketCount = BLEPacketUtil.unmountData(packetData)
                .size();

        Runnable runnable = null;
        if(callBack != null){
            //超时未收到回复则回调失败，每多一个分包多等50ms
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Tob","回调超时，回调失败3");
                        callBack.onFail(901,null,null);
                        TransManger.RemoveItem(curTransaction);
                    }
                }
            };
            BleApplication.TransHandler.postDelayed(runnable,timeout + (singlePacketCount-1)*50);
        }
        TransManger.AddItem(curTransaction,
                callBack, null, runnable);

        LogUtils.d("Tob", "组播发送消息字事务号："+curTransaction +  " msgtype："+msgType + " callBack："+callBack);
    }


    /**
     * Sends a TL message whose replies are expected from needAckDevices, first recording its
     * arguments for reSendTLMsg; the timeout base is chosen by the size of that list.
     */
    public static void fastDataForTL(BaseBLEDevice bleDevice, int gpNo,List<BaseControlDevice> needAckDevices,boolean isReSend,short msgType,
                                     byte[] appMsg,int timeout, IMsgCallBack callBack) {

        lastTLbridgeDevcie = bleDevice;
        lastTLGpNo = gpNo;
        lastTLNeedAckDevices = needAckDevices;
        lastTLMsgType = msgType;
        lastTLAppMsg = appMsg;
        lastTLTime = timeout;

        // Base delay by list size, each from a stored setting: under 10 uses tl_back_less_10
        // (default 5000), 10 to 49 tl_back_10_to_50 (10000), 50 to 99 tl_back_50_to_100 (10000),
        // 100 or more tl_back_more_100 (80000); a null list keeps 5000. E.g. 25 devices and 2
        // sub-packets wait 10000 + 50 = 10050 ms.
        int defaultTime = 5000;
        if(needAckDevices != null){
            if(needAckDevices.size() >= 0 && needAckDevices.size() < 10){
                defaultTime = (int) SPUtils.get("tl_back_less_10",5000);
            }else if(needAckDevices.size() >= 10 && needAckDevices.size() < 50){
                defaultTime = (int) SPUtils.get("tl_back_10_to_50",10000);
            }else if(needAckDevices.size() >= 50 && needAckDevices.size() < 100){
                defaultTime = (int) SPUtils.get("tl_back_50_to_100",10000);
            }else{
                defaultTime = (int) SPUtils.get("tl_back_more_100",80000);
            }
        }

        BLEProtocal bleProtocal = new BLEProtocal();
        int curTransaction = TransManger.GetTransNum();
        bleProtocal.setSrcAdd((short) 0);
        // Only a BaseControlDevice sets the destination here; a BridgeDevice or null leaves it
        // unset.
        if (bleDevice != null && bleDevice instanceof BaseControlDevice) {
            BaseControlDevice controlDevice = (BaseControlDevice) bleDevice;
            bleProtocal.setDestAdd(controlDevice.getShortID());
        }
        bleProtocal.setSrcTrans((byte) curTransaction);
        bleProtocal.setGpNo((short) gpNo);
        if (appMsg != null) {
            bleProtocal.setMsglen((byte) (appMsg.length + 7));
        } else {
            bleProtocal.setMsglen((byte) 7);
        }

        bleProtocal.setMsgType(msgType);
        bleProtocal.setParameters(appMsg);

        byte[] packetData = bleProtocal.getWholePacket();
        lastSendPacket = packetData;
        OPGATTAdapter.getInstance().gattData(packetData);
        int singlePacketCount = BLEPacketUtil.unmountData(packetData)
                .size();

        Runnable runnable = null;
        if(callBack != null){
            //超时未收到回复则回调失败，每多一个分包多等50ms
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Tob","回调超时，回调失败4");
                        callBack.onFail(901,null,null);
                        TransManger.RemoveItem(curTransaction);
                    }
                }
            };
            BleApplication.TransHandler.postDelayed(runnable,defaultTime + (singlePacketCount-1)*50);
        }
        if(needAckDevices == null){
            LogUtils.d("Tob","需要回调设备为空");
        }
        if(callBack == null){
            LogUtils.d("Tob","回调为空");
        }
        // Registers the ack list and isReSend flag instead of a single device; runs even when the
        // list or callback is null, which is only logged above.
        TransManger.AddItemForTL(curTransaction,callBack,needAckDevices,isReSend,runnable);

        LogUtils.d("Tob", "泰林发送消息字事务号："+curTransaction + " msgtype："+msgType + " callBack："+callBack);
    }

    /**
     * Repeats the latest fastDataForTL call with isReSend true, a new callback and a new
     * transaction; before any TL send the fields are still null or zero, so the replay has no
     * device, group 0, type 0 and no payload.
     */
    public static void reSendTLMsg(IMsgCallBack callBack){
        fastDataForTL(lastTLbridgeDevcie,lastTLGpNo,lastTLNeedAckDevices,true,lastTLMsgType,lastTLAppMsg,lastTLTime,callBack);
    }

    /**
     * Same flow as FastData, but only a BridgeDevice is addressed and normal_timeout_time defaults
     * to 2000 ms instead of 3000; either default applies only when no value is stored.
     */
    public static void FastDataForOri(BaseBLEDevice bleDevice, short msgType,
                                      byte[] appMsg, int timeout, IMsgCallBack callBack) {
        int internalTimeout = (int) SPUtils.get("normal_timeout_time",2000);
        BLEProtocal bleProtocal = new BLEProtocal();
        int curTransaction = TransManger.GetTransNum();
        bleProtocal.setSrcAdd((short) 0);
        if (bleDevice != null && bleDevice instanceof BridgeDevice) {
            BridgeDevice bridgeDevice = (BridgeDevice) bleDevice;
            bleProtocal.setDestAdd(bridgeDevice.getShortId());
        }
        bleProtocal.setSrcTrans((byte) curTransaction);
        if (appMsg != null) {
            bleProtocal.setMsglen((byte) (appMsg.length + 7));
        } else {
            bleProtocal.setMsglen((byte) 7);
        }
        bleProtocal.setMsgType(msgType);
        bleProtocal.setParameters(appMsg);

        byte[] packetData = bleProtocal.getWholePacket();
        lastSendPacket = packetData;
        OPGATTAdapter.getInstance().gattData(packetData);
        int singlePacketCount = BLEPacketUtil.unmountData(packetData)
                .size();

        Runnable runnable = null;
        if(callBack != null){
            //超时未收到回复则回调失败，每多一个分包多等50ms
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Tob","回调超时，回调失败5");
                        callBack.onFail(901,null,null);
                        TransManger.RemoveItem(curTransaction);
                    }
                }
            };
            BleApplication.TransHandler.postDelayed(runnable,internalTimeout + (singlePacketCount-1)*50);
        }
            TransManger.AddItem(curTransaction,
                    callBack, bleDevice, runnable);

        LogUtils.d("Tob", "0g4v发送消息字事务号："+curTransaction + " msgtype："+msgType + " callBack："+callBack);

    }

}
