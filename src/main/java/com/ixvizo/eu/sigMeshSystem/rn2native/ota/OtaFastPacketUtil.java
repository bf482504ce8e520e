/*
 * Builds protocol packets with BLEProtocal, sends them over GATT and registers each send as a
 * transaction with TransManger. Every send method follows the same order: take a new transaction
 * number, fill in addresses, length, type and parameters, and write the whole packet. Then, if a
 * callback was given, it posts a timeout on BleApplication.TransHandler before registering the
 * transaction together with that timeout. When the timeout fires, it reports failure code 901 and
 * removes the transaction. Static fields keep the last packet sent by any method and the arguments
 * of the last fastDataForTL call, which reSendTLMsg replays.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.manger.BLEReceiver;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.TransManger;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.util.BLEPacketUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.List;

public class OtaFastPacketUtil {
    /**
     * Overwritten with the whole packet by every send method in this class.
     */
    private static byte[] lastSendPacket;
    /**
     * Arguments of the most recent fastDataForTL call, kept so reSendTLMsg can send the same
     * command again. They stay null or zero until the first such call.
     */
    private static BaseBLEDevice lastTLbridgeDevcie;
    private static int lastTLGpNo;
    private static List<BaseControlDevice> lastTLNeedAckDevices;
    private static short lastTLMsgType;
    private static byte[] lastTLAppMsg;
    private static int lastTLTime;

    public static void FastData(GattOtaConnection connection, BaseBLEDevice bridgeDevcie, short msgType, byte[] parameters,
                                int needReceiveTime, final IMsgCallBack callBack) {
        // 3000 unless a stored normal_timeout_time value replaces it.
        int status_normal_to = 3000;
        status_normal_to = (int) SPUtils.get("normal_timeout_time", status_normal_to);   //status_normal_to是毫秒ms为单位

        BLEProtocal protocal = new BLEProtocal();
        // The full int is the TransManger key, while only its low 8 bits go into the packet as the
        // source transaction byte.
        final int transNum = TransManger.GetTransNum();
        protocal.setSrcAdd((short) 0);

        // The destination comes from the first matching type. For any other type, or a null
        // device, setDestAdd is never called.
        if (bridgeDevcie != null) {
            if (bridgeDevcie instanceof BaseControlDevice) {
                final BaseControlDevice controlDevcie = (BaseControlDevice) bridgeDevcie;
                LogUtils.d("Jas", "蓝牙发送数据shortId:" + controlDevcie.getShortID());
                protocal.setDestAdd(controlDevcie.getShortID());
            } else if (bridgeDevcie instanceof BridgeDevice) {
                final BridgeDevice controlDevcie = (BridgeDevice) bridgeDevcie;
                LogUtils.d("Jas", "蓝牙发送数据shortId:" + controlDevcie.getShortId());
                protocal.setDestAdd(controlDevcie.getShortId());
            } else if (bridgeDevcie instanceof GattOtaBridgeDevice) {
                final GattOtaBridgeDevice controlDevcie = (GattOtaBridgeDevice) bridgeDevcie;
                LogUtils.d("Jas", "蓝牙发送数据shortId:" + controlDevcie.getShortId());
                protocal.setDestAdd(controlDevcie.getShortId());
            }
        }
        protocal.setSrcTrans((byte) transNum);

        if (parameters != null) {
            // The length is the parameter count plus 7, cast to a byte, so 10 parameter bytes give
            // 17. Counts of 249 or more wrap past 255, so 249 gives 0.
            protocal.setMsglen((byte) (parameters.length + 7));
        } else {
            protocal.setMsglen((byte) 7);
        }
        protocal.setMsgType(msgType);
        protocal.setParameters(parameters);
        byte[] onceOpcode = protocal.getWholePacket();
        lastSendPacket = onceOpcode;
        // Sent on the given connection rather than through the shared OPGATTAdapter that the other
        // methods use.
        connection.gattData(onceOpcode);

        // Only the size of the list returned by unmountData is used: each entry past the first
        // adds 50 ms to the timeout.
        List<byte[]> encryptData = BLEPacketUtil.unmountData(onceOpcode);
        Runnable runnable = null;
        if (callBack != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Jas", "回调超时，回调失败1");
                        callBack.onFail(901, null, null);
                        TransManger.RemoveItem(transNum);
                    }
                }
            };
            // Example: the default 3000 ms and three entries give 3000 + 50 * 2 = 3100 ms, while
            // an empty list would give 2950 ms.
            BleApplication.TransHandler.postDelayed(runnable, status_normal_to + (50 * (encryptData.size() - 1)));
        }
        // Registered even with a null callback, in which case runnable is null and no timeout was
        // posted.
        TransManger.AddItem(transNum, callBack, bridgeDevcie, runnable);

        LogUtils.d("Jas", "蓝牙发送消息字事务号：" + transNum + " shortID:" + protocal.getDestAdd() + " msgtype：" + msgType + " callBack：" + callBack);
    }

    /**
     * Broadcast send: the destination is 0xFFFF and no source address is set. Unlike FastData, the
     * timeout base is needReceiveTime, and the transaction is registered with no device.
     */
    public static void FastData_Broadcast(short msgType, byte[] parameters,
                                          int needReceiveTime, final IMsgCallBack callBack) {
        BLEProtocal protocal = new BLEProtocal();
        final int transNum = TransManger.GetTransNum();
        protocal.setSrcTrans((byte) transNum);
        protocal.setDestAdd((short) 0xFFFF);
        protocal.setMsgType(msgType);

        protocal.setParameters(parameters);
        if (parameters != null) {
            protocal.setMsglen((byte) (parameters.length + 7));
        } else {
            protocal.setMsglen((byte) 7);
        }
        byte[] onceOpcode = protocal.getWholePacket();
        lastSendPacket = onceOpcode;
        OPGATTAdapter.getInstance().gattData(onceOpcode);
        List<byte[]> encryptData = BLEPacketUtil.unmountData(onceOpcode);
        Runnable runnable = null;
        if (callBack != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Jas", "回调超时，回调失败2");
                        callBack.onFail(901, null, null);
                        TransManger.RemoveItem(transNum);
                    }
                }
            };
            BleApplication.TransHandler.postDelayed(runnable, needReceiveTime + (50 * (encryptData.size() - 1)));
        }
        TransManger.AddItem(transNum, callBack, null, runnable);
        LogUtils.d("Jas", "广播发送消息字事务号：" + transNum + " msgtype：" + msgType + " callBack：" + callBack);
    }


    /**
     * Same as FastData_Broadcast but also sets the group number. groupId is cast to short, so
     * 65536 becomes 0.
     */
    public static void fastDataGroup(final int groupId, short msgType, byte[] parameters, int needReceiveTime, final IMsgCallBack callBack) {
        BLEProtocal protocal = new BLEProtocal();
        final int transNum = TransManger.GetTransNum();
        protocal.setSrcTrans((byte) transNum);
        protocal.setDestAdd((short) 0xFFFF);
        protocal.setMsgType(msgType);

        protocal.setParameters(parameters);
        protocal.setGpNo((short) groupId);
        if (parameters != null) {
            protocal.setMsglen((byte) (parameters.length + 7));
        } else {
            protocal.setMsglen((byte) 7);
        }
        byte[] onceOpcode = protocal.getWholePacket();
        lastSendPacket = onceOpcode;
        OPGATTAdapter.getInstance().gattData(onceOpcode);
        List<byte[]> encryptData = BLEPacketUtil.unmountData(onceOpcode);
        Runnable runnable = null;
        if (callBack != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Jas", "回调超时，回调失败3");
                        callBack.onFail(901, null, null);
                        TransManger.RemoveItem(transNum);
                    }
                }
            };
            BleApplication.TransHandler.postDelayed(runnable, needReceiveTime + (50 * (encryptData.size() - 1)));
        }
        TransManger.AddItem(transNum, callBack, null, runnable);
        LogUtils.d("Jas", "组播发送消息字事务号：" + transNum + " msgtype：" + msgType + " callBack：" + callBack);
    }


    /**
     * 泰林设备发送命令，并记录参数以便重发
     */
    public static void fastDataForTL(BaseBLEDevice bridgeDevcie, int gpNo, List<BaseControlDevice> needAckDevices, boolean isResend,
                                     short msgType, byte[] parameters, int needReceiveTime, final IMsgCallBack callBack) {
        // Saved even when callBack or needAckDevices is null. reSendTLMsg calls back into this
        // method, which saves the same values again.
        lastTLbridgeDevcie = bridgeDevcie;
        lastTLGpNo = gpNo;
        lastTLNeedAckDevices = needAckDevices;
        lastTLMsgType = msgType;
        lastTLAppMsg = parameters;
        lastTLTime = needReceiveTime;

        // The timeout depends on the size of the ack list: below 10 uses tl_back_less_10 (default
        // 5000), 10 to 49 uses tl_back_10_to_50 (10000), 50 to 99 uses tl_back_50_to_100 (10000),
        // and 100 or more uses tl_back_more_100 (80000). A null list keeps 5000 without a lookup.
        // Example: 37 devices and two unmountData entries give 10000 + 50 = 10050 ms.
        int status_normal_to = 5000;

        if (needAckDevices != null) {
            if (needAckDevices.size() >= 0 && needAckDevices.size() < 10) {  //设备列表小于10
                status_normal_to = (int) SPUtils.get("tl_back_less_10", 5000);
            } else if (needAckDevices.size() >= 10 && needAckDevices.size() < 50) {  //设备列表小于50
                status_normal_to = (int) SPUtils.get("tl_back_10_to_50", 10000);
            } else if (needAckDevices.size() >= 50 && needAckDevices.size() < 100) {  //设备列表小于100
                status_normal_to = (int) SPUtils.get("tl_back_50_to_100", 10000);
            } else {
                status_normal_to = (int) SPUtils.get("tl_back_more_100", 80000);
            }
        }

        BLEProtocal protocal = new BLEProtocal();
        final int transNum = TransManger.GetTransNum();
        protocal.setSrcAdd((short) 0);
        // Only a BaseControlDevice sets the destination; a BridgeDevice or null leaves setDestAdd
        // uncalled.
        if (bridgeDevcie != null && bridgeDevcie instanceof BaseControlDevice) {
            final BaseControlDevice controlDevcie = (BaseControlDevice) bridgeDevcie;
            protocal.setDestAdd(controlDevcie.getShortID());
        }
        protocal.setSrcTrans((byte) transNum);
        protocal.setGpNo((short) gpNo);

        if (parameters != null) {
            protocal.setMsglen((byte) (parameters.length + 7));
        } else {
            protocal.setMsglen((byte) 7);
        }
        protocal.setMsgType(msgType);
        protocal.setParameters(parameters);
        byte[] onceOpcode = protocal.getWholePacket();
        lastSendPacket = onceOpcode;
        OPGATTAdapter.getInstance().gattData(onceOpcode);
        List<byte[]> encryptData = BLEPacketUtil.unmountData(onceOpcode);
        Runnable runnable = null;
        if (callBack != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Jas", "回调超时，回调失败4");
                        callBack.onFail(901, null, null);
                        TransManger.RemoveItem(transNum);
                    }
                }
            };
            BleApplication.TransHandler.postDelayed(runnable, status_normal_to + (50 * (encryptData.size() - 1)));
        }

        if (needAckDevices == null) {
            LogUtils.d("Jas", "需要回调设备为空");
        }

        if (callBack == null) {
            LogUtils.d("Jas", "回调为空");
        }

        // The TL registration takes the ack device list and the resend flag in place of a device.
        TransManger.AddItemForTL(transNum, callBack, needAckDevices, isResend, runnable);
        LogUtils.d("Jas", "泰林发送消息字事务号：" + transNum + " msgtype：" + msgType + " callBack：" + callBack);
    }


    /**
     * 泰林设备重发命令
     */
    public static void reSendTLMsg(IMsgCallBack iMsgCallBack) {
        // Uses a fresh transaction number and the new callback, and replays the saved arguments
        // with isResend true. Before any fastDataForTL call, it sends with a null device and null
        // parameters, so the length is 7 and no destination is set.
        fastDataForTL(lastTLbridgeDevcie, lastTLGpNo, lastTLNeedAckDevices, true, lastTLMsgType, lastTLAppMsg, lastTLTime, iMsgCallBack);
    }


    /**
     * Variant sent through OPGATTAdapter with a 2000 ms default timeout, where only a BridgeDevice
     * sets the destination.
     */
    public static void FastDataForOri(BaseBLEDevice bridgeDevcie, short msgType, byte[] parameters,
                                      int needReceiveTime, final IMsgCallBack callBack) {
        int status_normal_to = 2000;
        status_normal_to = (int) SPUtils.get("normal_timeout_time", status_normal_to);   //status_normal_to是毫秒ms为单位

        BLEProtocal protocal = new BLEProtocal();
        final int transNum = TransManger.GetTransNum();
        protocal.setSrcAdd((short) 0);
        if (bridgeDevcie != null && bridgeDevcie instanceof BridgeDevice) {
            final BridgeDevice controlDevcie = (BridgeDevice) bridgeDevcie;
            protocal.setDestAdd(controlDevcie.getShortId());
        }
        protocal.setSrcTrans((byte) transNum);

        if (parameters != null) {
            protocal.setMsglen((byte) (parameters.length + 7));
        } else {
            protocal.setMsglen((byte) 7);
        }
        protocal.setMsgType(msgType);
        protocal.setParameters(parameters);
        byte[] onceOpcode = protocal.getWholePacket();
        lastSendPacket = onceOpcode;
        OPGATTAdapter.getInstance().gattData(onceOpcode);

        List<byte[]> encryptData = BLEPacketUtil.unmountData(onceOpcode);
        Runnable runnable = null;
        if (callBack != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (BLEReceiver.class) {
                        LogUtils.d("Jas", "回调超时，回调失败5");
                        callBack.onFail(901, null, null);
                        TransManger.RemoveItem(transNum);
                    }
                }
            };
            // With the default 2000 ms and one entry, the timeout is 2000 ms.
            BleApplication.TransHandler.postDelayed(runnable, status_normal_to + (50 * (encryptData.size() - 1)));
        }
        // The device is registered even when it is not a BridgeDevice and no destination was set.
        TransManger.AddItem(transNum, callBack, bridgeDevcie, runnable);

        LogUtils.d("Jas", "0g4v发送消息字事务号：" + transNum + " msgtype：" + msgType + " callBack：" + callBack);
    }
}
