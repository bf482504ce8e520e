/*
 * Runs the connected bridge node's provisioning sequence, group and broadcast control commands,
 * firmware upgrades and post-upgrade version checks. State is shared through the BusinessManager,
 * DeviceManager and OPGATTAdapter singletons, and every stage change broadcasts "BUSINESS_CHANGE".
 * Provisioning starts with pair and then briefSearch, which sends a scan and starts a timer
 * thread. When the timer expires on an old network (net type 0), checkBriefList assigns short IDs
 * and then either scans again or moves to readyToDetailScan. detailSearchQuick retries by
 * multicast and then by unicast before calling beginFindForgetNewNetDevices, which under the pair
 * target runs one more brief search round and otherwise closes the business. Most control methods
 * send one packet through FastPacketUtil with a 3000 ms timeout.
 */
package com.ixvizo.sdk.device;

import android.content.Intent;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.manger.PublicMessanger;
import com.ixvizo.sdk.manger.wifi.IxvizoWifiManager;
import com.ixvizo.sdk.model.BLEProtocal;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.FileUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serializable, but it holds a live wifi manager, device lists and a Runnable, so in practice it
 * serves as the connected node's controller rather than as plain data.
 */
public class BridgeDevice extends BaseBLEDevice implements Serializable {

    /**
     * Group number passed to fastDataForTL for the detail and source-type multicasts in this
     * class.
     */
    public static final short GROUP_ALL = 0;

    protected boolean isWindow;
    /**
     * Created fresh for each AP upgrade and kept as a field so the nested scan, connect and upload
     * callbacks can disconnect and delete the wifi configuration they used.
     */
    private IxvizoWifiManager opWifiManager;
    /**
     * Cleared at the start of each unicast retry round in the detail and source-type searches.
     */
    private List<BaseControlDevice> singleRetrySuccessList = new ArrayList<>();

    /**
     * Brief search list size seen after the previous round; checkBriefList compares it with
     * thisBriefDevicesNum to decide whether another round is worth sending.
     */
    private int lastBriefDevicesNum;//上次的概要搜索
    private int thisBriefDevicesNum;//刚做完的概要搜索

    private String broadName;
    private short cls,sku,shortId;
    /**
     * isAllowCheckBrief keeps the brief timer thread polling, and that thread clears it under the
     * object lock when the deadline passes. isDeviceSameShortId is per-device scratch for the
     * forgotten-device short ID comparison.
     */
    private boolean isSig,isAllowCheckBrief,isAllowCheckDetailSearch,isDeviceSameShortId;
    private int net,nodeMesh;

    //概要搜索次数
    public int nowBriefScanSendTimes = 0;
    /**
     * Together with BRIEF_SCAN_SEND_TIMES this bounds the brief rounds. The first three sends are
     * unconditional, and after that another send happens only while the found-device count grows.
     * When the counter reaches 10, the rounds stop regardless of growth.
     */
    public static final int BRIEF_MAX_SCAN_SEND_TIMES = 10;
    public static final int BRIEF_SCAN_SEND_TIMES = 3;


    /**
     * Set from the length of the firmware file read in otaSingleDevice.
     */
    private int fireWareLength;
    private int otaRetryTimes;
    private int refreshProgressTime;
    /**
     * meshBridgeDevice is a unicast target built from the connected node's MAC and short ID during
     * meshOta. checkVersionDevice is the device whose version checkSingleOtaResult queries.
     */
    private BaseControlDevice meshBridgeDevice, checkVersionDevice ;
    private int packageNum;
    /**
     * Copies of the device lists whose replies are still expected. Their size when the multicast
     * retries run out decides whether per-device unicast retries happen.
     */
    private ArrayList<BaseControlDevice> detailSearchNeedAckDevices,sourceTypeQueryNeedAckDevices;
    private int singleRetryDeviceNum;
    /**
     * Counters of failed multicast rounds. They are reset when a search starts, when it succeeds
     * and after the third failure, so each search gets at most three multicast attempts.
     */
    private int detailSearchFailTimes,sourceTypeSearchFailTimes, detailSearchForOneDeviceRetry,nowSendDetailDeviceNum;

    /**发送一次概要搜索并计数*/
    Runnable task = new Runnable() {
        @Override
        public void run() {
            // Called synchronously through task.run() from briefSearch, so the send and the
            // counter increment happen on the caller's thread. The counter goes up after the send,
            // so it equals the number of rounds already sent, which checkBriefList relies on.
            LogUtils.d("Jas", "发起概要搜索");
            new PublicMessanger().SEND_BRIEFSEARCH(BridgeDevice.this, null);
            nowBriefScanSendTimes++;
        }
    };


    public int getNodeMesh() {
        return nodeMesh;
    }

    public void setNodeMesh(int nodeMesh) {
        this.nodeMesh = nodeMesh;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public boolean isSig() {
        return isSig;
    }

    public void setSig(boolean sig) {
        isSig = sig;
    }
    public void setDetailSearchFailTimes(int detailSearchFailTimes) {
        this.detailSearchFailTimes = detailSearchFailTimes;
    }

    public void setNowSendDetailDeviceNum(int nowSendDetailDeviceNum) {
        this.nowSendDetailDeviceNum = nowSendDetailDeviceNum;
    }


    public short getSku() {
        return sku;
    }

    public void setSku(short sku) {
        this.sku = sku;
    }

    public short getCls() {
        return cls;
    }

    public void setCls(short cls) {
        this.cls = cls;
    }

    public boolean isWindow() {
        return isWindow;
    }

    public void setWindow(boolean window) {
        isWindow = window;
    }

    public String getBroadName() {
        return broadName;
    }

    public void setBroadName(String broadName) {
        this.broadName = broadName;
    }

    public short getShortId() {
        return shortId;
    }

    public void setShortId(short shortId) {
        this.shortId = shortId;
    }


    /**
     * Log tag used by the password-change and GATT-break steps.
     */
    private static final String TAG = "BridgeDevice";
    /**配对*/
    public void pair(IMsgCallBack pairCallBack) {
        //安卓手机直接连接　做配对操作
        if (OPGATTAdapter.getInstance().getConnectState() == 1) {
            // If the adapter already reports connect state 1, the existing link is reused and no
            // new connection is made. Target 19 answers success straight away without sending a
            // password.
            if(BusinessManager.getInstance().getCurrentTarget() == 19){
                //指定连接的时候
                pairCallBack.onSuccess(200,"",null);
                return;
            }

            try {
                // Blocks the calling thread for 320 ms before the pair request goes out, so
                // calling pair on the main thread stalls it for that time.
                Thread.sleep(320);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //发送配对密码
            sendPwd(pairCallBack);
        } else {
            // Otherwise it connects first and continues only when the connect callback reports
            // code 200. A success callback with any other code ends without pairCallBack being
            // called.
            connectGatt(new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String message, List<?> list) {
                    if (code == 200) {
                        LogUtils.d("Jas", "GATT连接成功");
                        //指定连接时直接返回配对成功
                        if(BusinessManager.getInstance().getCurrentTarget() == 19){
                            pairCallBack.onSuccess(200,"",null);
                            return;
                        }else{
                            //直接连接，密码判断
                            try {
                                Thread.sleep(320);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            //发送配对密码
                            sendPwd(pairCallBack);
                        }


                    }
                }

                @Override
                public void onFail(int code, String message, List<?> list) {
                    // On connect failure it sets state type 2, drops the link locally and forwards
                    // the original failure code, message and list to the caller.
                    OPGATTAdapter.getInstance().setGattConnectStateType(2);
                    OPGATTAdapter.getInstance().disConnect();
                    pairCallBack.onFail(code,message,list);
                }
    });
        }
    }

    /**
     * Builds the 4-byte pair payload from the first four bytes of the source. SIG mode uses the
     * hex constant PSD_SIG, and other modes use the stored password string, so either source must
     * give at least four bytes or System.arraycopy throws IndexOutOfBoundsException.
     */
    private void sendPwd(IMsgCallBack pairCallBack) {
        final String pwd = BusinessManager.getInstance().getPsd();
        LogUtils.d("Jas", "配对，进行密码验证 issig:"+isSig);

        // A stored true value stays true, and target 17 forces true. In every other case the flag
        // is recomputed as false, so it also changes the mode used by later calls.
        if (isSig == true ||
                BusinessManager.getInstance().getCurrentTarget() == 17 ||
                BusinessManager.getInstance().getCurrentTarget() == 17) {
            isSig = true;
        } else {
            isSig = false;
        }
        byte[] src;
        if (isSig) {
            src = ByteUtil.hexStrToByte(BusinessManager.PSD_SIG);
        } else {
             src = ByteUtil.StringTobyte(pwd);
        }

        final byte[] datas = new byte[4];
        System.arraycopy(src, 0, datas, 0, datas.length);

        // SIG mode addresses the pair request to this device, while the other mode passes a null
        // device to FastData. Both use a 3000 ms timeout and report to pairCallBack.
        if (isSig) {
            FastPacketUtil.FastData(this, MsgType.PAIR_REQ, datas, 3000, pairCallBack);
        } else {
            FastPacketUtil.FastData(null, MsgType.PAIR_REQ, datas, 3000, pairCallBack);
        }
    }

    /**概要搜索*/
    public void briefSearch(final IMsgCallBack topCallBack) {
        // With no connected device the call fails with 903, but only while the adapter still
        // allows callbacks. Clearing that flag means later failures in the same session stay
        // silent.
        if (DeviceManager.getInstance().getConnectDevice() == null) {
            if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                OPGATTAdapter.getInstance().setAllowCallBack(false);
                topCallBack.onFail(903, null, null);
            }
            return;
        }
        // Marks the business as brief search and tells listeners through "BUSINESS_CHANGE" before
        // anything is sent.
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_BRIEF_SEARCH);
        Intent businessIntent = new Intent("BUSINESS_CHANGE");
        BroadCastManager.getInstance().sendBroadCast(businessIntent);

        isAllowCheckBrief = true;

        //发送概要搜索
        task.run();
        //启动 下一步处理分配短地址计时
        SPUtils.put("brief_time",System.currentTimeMillis()+(int)SPUtils.get("brief_search_cost_time",2000));
        // The thread polls the clock in a loop with no sleep until the deadline passes. Each
        // briefSearch call starts its own thread and overwrites the shared "brief_time" deadline.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAllowCheckBrief) {
                    if(System.currentTimeMillis()>(long)SPUtils.get("brief_time",(long)0)){
                        // The lock and the flag reset mean one deadline expiry leads to one
                        // follow-up step. The old-network path then hands work to the thread pool
                        // and does not run it inline.
                        synchronized (BridgeDevice.this) {
                            isAllowCheckBrief = false;

                            // Net type 0 continues the repeated-round flow in checkBriefList. Any
                            // other value checks the devices DeviceManager lists as forgotten on
                            // the new network.
                            int netType = BusinessManager.getInstance().getNetType();
                            if(netType == 0) {
                                LogUtils.d("Jas", "老网设备概要搜索 ");
                                checkBriefList(topCallBack);
                            }else{
                                LogUtils.d("Jas", "新网设备概要搜索 ");
                                BleApplication.getOPThreadPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each forgotten device's short ID is compared with every
                                        // device in the BLE list. A match adds it to the brief
                                        // list with the clash flag true and reassigns short IDs
                                        // straight away through checkDeviceShortID. Without a
                                        // match it is added with the flag false.
                                        List<BaseControlDevice> list = DeviceManager.getInstance().getForgetNewNetDeviceList();
                                        for (int i = 0; i < list.size(); i++) {
                                            isDeviceSameShortId = false;
                                            BaseControlDevice forgetDevice = list.get(i);
                                            LogUtils.d("Jas", "发现遗漏新网设备: " + forgetDevice.getMac() + " " + forgetDevice.getShortID());
                                            List<BaseControlDevice>  bleList = DeviceManager.getInstance().getBleList(false);
                                            for (int j = 0; j < bleList.size(); j++) {
                                                if(forgetDevice.getShortID() == (bleList.get(j).getShortID())){
                                                    isDeviceSameShortId = true;
                                                    break;
                                                }
                                            }

                                            if(isDeviceSameShortId == true){
                                                LogUtils.d("Jas", "短地址设备重复");
                                                DeviceManager.getInstance().addOrUpdateBriefScanDevice(forgetDevice,true);
                                                //概要搜索为list设备分配短地址
                                                checkDeviceShortID(topCallBack);
                                            }else{
                                                LogUtils.d("Jas", "短地址设备不重复");
                                                DeviceManager.getInstance().addOrUpdateBriefScanDevice(forgetDevice,false);
                                            }
                                        }

                                        // If any forgotten devices were found, an acknowledged
                                        // detail search runs with no callback. If none were found,
                                        // the session is closed here in the same order as
                                        // beginFindForgetNewNetDevices: stop multicast, notify all
                                        // devices, drop a panel's link, then clear the target and
                                        // business.
                                        if(list.size()>0){
                                            //对遗漏设备进行详细查询
                                            detailSearchQuick(true,null);
                                        }else {
                                            LogUtils.d("Jas", "没有发现遗漏设备，新网概要搜索结束");
                                            // 停止组播，发送结束总体业务通知
                                            stopMesh();

                                            try {
                                                Thread.sleep(320);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                            BusinessManager.getInstance().allDeviceNotify(null,true);

                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                            // When the node is a panel, it sets state type 2 and
                                            // asks the node to break the GATT link. If that
                                            // request fails, the link is dropped locally instead.
                                            if (SKUUtil.isPanel(getCls(),getSku())) {
                                                OPGATTAdapter.getInstance().setGattConnectStateType(2);
                                                LogUtils.d("Jas", "连接的是面板，断开");
                                                gattBreak(new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String message, List<?> list) {
                                                    }

                                                    @Override
                                                    public void onFail(int code, String message, List<?> list) {
                                                        OPGATTAdapter.getInstance().disConnect();
                                                    }
                                                });
                                                try {
                                                    Thread.sleep(320);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            //结束当前业务，停止当前广播
                                            LogUtils.d("Jas", "brief 发出没有业务广播");
                                            BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                                            BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_NONE);
                                            Intent endIntent = new Intent("BUSINESS_CHANGE");
                                            BroadCastManager.getInstance().sendBroadCast(endIntent);

                                            //通知渠道无当前业务
                                            Intent notifyIntent = new Intent("NOTIFY");
                                            // "NOTIFY" is broadcast in addition to
                                            // "BUSINESS_CHANGE" only on this new-network
                                            // no-forgotten-devices path.
                                            BroadCastManager.getInstance().sendBroadCast(notifyIntent);
                                            //中断通知上层
                                            OPGATTAdapter.getInstance().setAllowCallBack(false);
                                        }

                                    }
                                });


                            }
                        }
                    }
                }
            }
        }).start();
    }


    public void connectGatt(IMsgCallBack topCallBack) {
        // Hands this device and the caller's callback to the adapter, which reports the connect
        // result to that callback.
        OPGATTAdapter.getInstance().connect(this, topCallBack);
    }


    private void checkBriefList(final IMsgCallBack topCallBack) {
        // Runs on the shared thread pool so the brief timer thread can finish. Every branch either
        // schedules another briefSearch, moves on to readyToDetailScan or reports 903.
        BleApplication.getOPThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // BUSINESS_NONE means stopWorking was called. That is checked here before any
                // short ID is sent, and again before the password stage.
                if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_NONE) {
                    LogUtils.d("Jas", "用户停止，准备改短地址");
                    if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                        OPGATTAdapter.getInstance().setAllowCallBack(false);
                        topCallBack.onFail(903, null, null);
                    }
                    return;
                }

                // Short IDs are assigned on every round before counting. Devices already marked as
                // set are skipped, so only newly found devices get a broadcast.
                checkDeviceShortID(topCallBack);

                //第一次发概要
                if(nowBriefScanSendTimes == 0){
                    lastBriefDevicesNum = 0;
                    thisBriefDevicesNum = 0;
                }

                // Example: the counter is 3 and last is 5. If this round finds 6, a fourth round
                // is sent and last becomes 6. If the next count is still 6, the counter resets and
                // the flow moves to the password stage.
                thisBriefDevicesNum = DeviceManager.getInstance().getBriefSearchList().size();


                if(nowBriefScanSendTimes<BRIEF_SCAN_SEND_TIMES){
                    briefSearch(topCallBack);
                    // Updated after briefSearch returns, which happens at once because briefSearch
                    // only sends one round and starts its timer thread.
                    lastBriefDevicesNum = thisBriefDevicesNum;
                }else if(nowBriefScanSendTimes<BRIEF_MAX_SCAN_SEND_TIMES){
                    //如果这次比上次的数量多(只是判断多少，不关心内容)
                    if(thisBriefDevicesNum > lastBriefDevicesNum){
                        briefSearch(topCallBack);
                        lastBriefDevicesNum =thisBriefDevicesNum;
                    }else{
                        // The counter is reset so the next provisioning session starts counting
                        // from zero.
                        nowBriefScanSendTimes = 0;
                        //用户停止，不执行后面的业务
                        if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_NONE) {
                            LogUtils.d("Jas", "用户停止，准备改密码");
                            if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                                OPGATTAdapter.getInstance().setAllowCallBack(false);
                                topCallBack.onFail(903, null, null);
                            }
                            return;
                        }

                        readyToDetailScan(topCallBack);
                    }
                }else {
                    // Reached when the counter hits BRIEF_MAX_SCAN_SEND_TIMES. At that point the
                    // rounds stop even if the count is still growing.
                    nowBriefScanSendTimes = 0;
                    //用户停止，不执行后面的业务
                    if (BusinessManager.getInstance().getCurrentBusiness() == BusinessManager.BUSINESS_NONE) {
                        LogUtils.d("Jas", "用户停止，准备改密码");
                        if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                            OPGATTAdapter.getInstance().setAllowCallBack(false);
                            topCallBack.onFail(903, null, null);
                        }
                        return;
                    }
                    readyToDetailScan(topCallBack);
                }

            }
        });
    }

    /**
     * 准备详细查询
     */
    public void readyToDetailScan(IMsgCallBack topCallBack) {

        // Despite the method name, this sends no detail query itself. It logs the list, changes
        // the password of every new device and then asks the node to break the GATT link.
        final List<BaseControlDevice> tempBriefSearchList1 = DeviceManager.getInstance().getBriefSearchList();
        LogUtils.d("jas","设备配网-2概要搜索设备数目："+tempBriefSearchList1.size());
        for(BaseControlDevice baseControlDevice: tempBriefSearchList1){
            LogUtils.d("jas","设备配网-2概要搜索设备："+baseControlDevice.getMac()+"  shortId"+baseControlDevice.getShortID());
        }


        //设备断连
        if(DeviceManager.getInstance().getConnectDevice() == null){
            if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                OPGATTAdapter.getInstance().setAllowCallBack(false);
                topCallBack.onFail(903, null, null);
            }
            return;
        }

        List<BaseControlDevice> briefSearchList = DeviceManager.getInstance().getBriefSearchList();
        //概要搜索的设备列表没有
        if (briefSearchList.size() == 0) {
            LogUtils.d("Jas", "改密码，没有未配对过的新设备");
            Intent rc = new Intent("LOG_GET");
            rc.putExtra("log", "改密码，没有未配对过的新设备");
            BroadCastManager.getInstance().sendBroadCast(rc);

            if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                OPGATTAdapter.getInstance().setAllowCallBack(false);
                topCallBack.onFail(905, null, null);
            }
            return;
        }
        LogUtils.d("jas","概要搜索的设备个数："+briefSearchList.size());


        LogUtils.d("Jas", "短地址全部分配成功");
        Intent rc = new Intent("LOG_GET");
        rc.putExtra("log", "短地址全部分配成功");
        BroadCastManager.getInstance().sendBroadCast(rc);
        // 中继设备改密码
        try {
            // Waits 400 ms before the password broadcast. setAllNewControlDevicePsd waits another
            // 400 ms after it, so about 0.8 s passes before the break request.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //发送信号，设定所有设备的密码
        setAllNewControlDevicePsd();

        // Sets state type 3 before the break request. The failure handler below treats states 1
        // and 3 as a link that is still up.
        OPGATTAdapter.getInstance().setGattConnectStateType(3);
        LogUtils.d(TAG, "3.修改完密码，主动断连GATT");
        gattBreak(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List<?> list) {
                LogUtils.d("Jas", "断开成功");
                 LogUtils.d(TAG, "再次主动断开");
            }

            @Override
            public void onFail(int code, String message, List<?> list) {
                // If the break request fails while the link is still in state 1 or 3, the link is
                // dropped locally. Otherwise it is treated as already gone, and the caller gets
                // 903.
                int connectState    = OPGATTAdapter.getInstance().getConnectState();
                LogUtils.d("Jas","断开失败state:"+connectState);

                //连接仍处于状态1或3时主动断开连接
                if (connectState == 1
                        || connectState == 3 ) {
                    OPGATTAdapter.getInstance().disConnect();
                } else {
                    LogUtils.d("Jas","连接已经断开，失败");
                    //失败通知上层
                    if (topCallBack != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                        OPGATTAdapter.getInstance().setAllowCallBack(false);
                        topCallBack.onFail(903, null, null);
                    }
                }
            }
        });
    }

    /**
     * Sends the detail query with message type 549 to group 0. It retries as a multicast, then
     * falls back to per-device unicast, and on any end result calls either
     * beginFindForgetNewNetDevices or the caller's failure callback.
     */
    public void detailSearchQuick(boolean isNeedAck, IMsgCallBack callBack) {
        detailSearchFailTimes =0;
        /**设置业务为详细查询 开始发送*/
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_DETAIL_SEARCH);

        /**通知界面有业务发生变化*/
        final Intent businessIntent = new Intent("BUSINESS_CHANGE");
        BroadCastManager.getInstance().sendBroadCast(businessIntent);

        //启动详细查询监听
        isAllowCheckDetailSearch = true;
        /**详细查询群播的设备列表*/
        List<BaseControlDevice> needAckDevices;

        // The refresh and find-forget targets query the forgotten-device list. All other targets
        // query the brief search list.
        if(BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_REFRESH_DEVICES&&
                BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_FIND_FORGET_DEVICES){
            needAckDevices = DeviceManager.getInstance().getBriefSearchList();
        }else{
            needAckDevices = DeviceManager.getInstance().getForgetNewNetDeviceList();
        }

       // A new ArrayList is filled from the chosen list, so this field is separate from the
       // manager's list object. On each retry it is written back to DeviceManager through
       // updateBriefSearchList.
       detailSearchNeedAckDevices =  new ArrayList<BaseControlDevice>();
            detailSearchNeedAckDevices.addAll(needAckDevices);

        LogUtils.d("Jas", hashCode() + " 发送详细查询");

        // The ack timeout reuses "brief_search_cost_time", which defaults to 2000 ms. isNeedAck
        // applies only to this first send, because every retry below passes true.
        FastPacketUtil.fastDataForTL(this, BridgeDevice.GROUP_ALL, detailSearchNeedAckDevices,isNeedAck,
                (short) 549, null,
                (int)SPUtils.get("brief_search_cost_time",2000), new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                        // beginFindForgetNewNetDevices runs before the caller's callback. On a
                        // non-pair target it sleeps about one second on this thread before the
                        // callback fires.
                        detailSearchFailTimes = 0;
                        beginFindForgetNewNetDevices();
                        if (callBack != null) {
                            callBack.onSuccess(200, null, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        // Trace: the first and second failures resend the multicast with the same
                        // pending list. The third failure moves to the unicast stage and resets
                        // the counter to 0, so the last else branch is reached only if the counter
                        // is already above 3.
                        detailSearchFailTimes++;

                        if(detailSearchFailTimes<3){
                            LogUtils.d("Jas", "详细查询重试" + detailSearchFailTimes + "次");
                            DeviceManager.getInstance().updateBriefSearchList(detailSearchNeedAckDevices);
                            LogUtils.d("Jas", "设置回调设备数："+detailSearchNeedAckDevices.size());
                            FastPacketUtil.fastDataForTL(BridgeDevice.this, GROUP_ALL, detailSearchNeedAckDevices,true,
                                    (short) 549, null,
                                    (int)SPUtils.get("brief_search_cost_time",2000), this);
                        }else if(detailSearchFailTimes == 3){
                            //待回复设备数目不超过配置值时逐个单播重试
                            if(detailSearchNeedAckDevices.size()>0 && detailSearchNeedAckDevices.size()<=(int)SPUtils.get("single_retry_num_retry",5)){
                                singleRetryDeviceNum = 0;
                                singleRetrySuccessList.clear();
                                LogUtils.d("Jas", "11 单播重试："+detailSearchNeedAckDevices.get(singleRetryDeviceNum).getMac());
                                // The queries form a chain in which each device's result, success
                                // or failure, advances the shared index and queries the next
                                // device with the same callback instance. Only one unicast query
                                // is in flight at a time.
                                detailSearchNeedAckDevices.get(singleRetryDeviceNum).sendDetailQuest(new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> list) {
                                        LogUtils.d("Jas", "单播重试成功：");
                                        singleNext(message);
                                    }

                                    private void singleNext(String message) {
                                        singleRetryDeviceNum++;
                                        if(singleRetryDeviceNum<detailSearchNeedAckDevices.size()){
                                            LogUtils.d("Jas", "12 单播重试："+detailSearchNeedAckDevices.get(singleRetryDeviceNum).getMac());
                                            detailSearchNeedAckDevices.get(singleRetryDeviceNum).sendDetailQuest(this);
                                        }else{
                                            LogUtils.d("Jas", "全部设备重试完成");
                                            //重置失败次数
                                            detailSearchFailTimes =0;
                                            //升级使用的 设备重连 ，不检索
                                            if (BusinessManager.getInstance().getCurrentTarget() == 19 ||
                                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ||
                                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                                                //通知失败
                                                if (callBack != null) {
                                                    callBack.onFail(901, message, null);
                                                }
                                            } else {
                                                beginFindForgetNewNetDevices();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> list) {
                                        LogUtils.d("Jas", "单播重试失败：");
                                        singleNext(message);
                                    }
                                });
                            }else{
                                LogUtils.d("Jas", "12345 ");
                                //重置失败次数
                                detailSearchFailTimes = 0;
                                //升级跳过其他操作
                                if (BusinessManager.getInstance().getCurrentTarget() == 19 ||
                                        BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ||
                                        BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                                    //通知失败
                                    if (callBack != null) {
                                        callBack.onFail(901, message, null);
                                    }
                                } else {
                                    beginFindForgetNewNetDevices();
                                }
                            }
                        }else{
                            LogUtils.d("Jas", "123456 ");
                            //重置失败次数
                            detailSearchFailTimes = 0;

                            //升级跳过其他操作
                            if (BusinessManager.getInstance().getCurrentTarget() == 19 ||
                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ||
                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                                //通知失败
                                if (callBack != null) {
                                    callBack.onFail(code, message, list);
                                }
                            } else {
                                beginFindForgetNewNetDevices();
                            }
                        }
                    }
                });
    }

    //版本号与固件类型查询
    public void sourceTypeVersionSearchQuick(int num, boolean isNeedAck, IMsgCallBack callBack) {
        // Follows the same multicast-then-unicast retry pattern as detailSearchQuick, with message
        // type 619 and a 1-byte payload. A success only answers the callback and does not start
        // the forgotten-device search.
        sourceTypeSearchFailTimes =0;
        /**设置业务为sourceType及版本查询 开始发送*/
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_SOURCETYPE_VERSION_SEARCH);

        /**通知界面有业务发生变化*/
        final Intent businessIntent = new Intent("BUSINESS_CHANGE");
        BroadCastManager.getInstance().sendBroadCast(businessIntent);

        isAllowCheckDetailSearch = true;
        /**查询群播的设备列表*/
        List<BaseControlDevice> needAckDevices;

        if(BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_REFRESH_DEVICES&&
                BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_FIND_FORGET_DEVICES){
            needAckDevices = DeviceManager.getInstance().getBriefSearchList();
        }else{
            needAckDevices = DeviceManager.getInstance().getForgetNewNetDeviceList();
        }

        sourceTypeQueryNeedAckDevices =  new ArrayList<BaseControlDevice>();
        sourceTypeQueryNeedAckDevices.addAll(needAckDevices);

        LogUtils.d("jas","组播查询026b的设备需要ack的数目："+sourceTypeQueryNeedAckDevices.size());

        LogUtils.d("Jas", hashCode() + " 发送sourceType及Version查询 sourceTypeNum:"+num);

        // The payload is the first byte of short8ToByte applied to num, and it is rebuilt the same
        // way for each multicast retry.
        byte[] data = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) num), 0, data, 0, 1);

        FastPacketUtil.fastDataForTL(this, BridgeDevice.GROUP_ALL, sourceTypeQueryNeedAckDevices,isNeedAck,
                (short) 619, data,
                (int)SPUtils.get("brief_search_cost_time",2000), new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                        sourceTypeSearchFailTimes = 0;
                        if (callBack != null) {
                            callBack.onSuccess(200, null, null);
                        }
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        sourceTypeSearchFailTimes++;

                        if(sourceTypeSearchFailTimes <3){
                            LogUtils.d("Jas", "sourceType查询重试" + sourceTypeSearchFailTimes + "次");
                            DeviceManager.getInstance().updateBriefSearchList(sourceTypeQueryNeedAckDevices);
                            LogUtils.d("Jas", "设置回调设备数："+sourceTypeQueryNeedAckDevices.size());

                            byte[] data = new byte[1];
                            System.arraycopy(ByteUtil.short8ToByte((short) num), 0, data, 0, 1);

                            FastPacketUtil.fastDataForTL(BridgeDevice.this, GROUP_ALL, sourceTypeQueryNeedAckDevices,true,
                                    (short) 619, data,
                                    (int)SPUtils.get("brief_search_cost_time",2000), this);
                        }else if(sourceTypeSearchFailTimes == 3){
                            //待回复设备数目不超过配置值时逐个单播重试
                            if(sourceTypeQueryNeedAckDevices.size()>0 && sourceTypeQueryNeedAckDevices.size()<=(int)SPUtils.get("single_retry_num_retry",5)){
                                singleRetryDeviceNum = 0;
                                singleRetrySuccessList.clear();
                                LogUtils.d("Jas", "11 单播重试："+sourceTypeQueryNeedAckDevices.get(singleRetryDeviceNum).getMac());
                                // Unicast retries query with 65535, not with num, so they may ask
                                // for different source-type data than the multicast did.
                                sourceTypeQueryNeedAckDevices.get(singleRetryDeviceNum).sendSourceTypeVersionQuery(65535,new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String message, List<?> list) {
                                        LogUtils.d("Jas", "单播重试成功：");
                                        singleNext(message);
                                    }

                                    private void singleNext(String message) {
                                        singleRetryDeviceNum++;
                                        if(singleRetryDeviceNum<sourceTypeQueryNeedAckDevices.size()){
                                            LogUtils.d("Jas", "12 单播重试："+sourceTypeQueryNeedAckDevices.get(singleRetryDeviceNum).getMac());
                                            sourceTypeQueryNeedAckDevices.get(singleRetryDeviceNum).sendSourceTypeVersionQuery(65535,this);
                                        }else{
                                            LogUtils.d("Jas", "全部设备重试完成");
                                            //重置失败次数
                                            sourceTypeSearchFailTimes =0;
                                            // Only the group source-type query target and the OTA
                                            // targets get a 901 failure. For any other target the
                                            // search ends with no callback at all.
                                            if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_GROUP_SOURCETYPE_VERSION_QUERY ||
                                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ||
                                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                                                //通知失败
                                                if (callBack != null) {
                                                    callBack.onFail(901, message, null);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String message, List<?> list) {
                                        LogUtils.d("Jas", "单播重试失败：");
                                        singleNext(message);
                                    }
                                });
                            }else{
                                LogUtils.d("Jas", "12345 ");
                                sourceTypeSearchFailTimes = 0;
                                if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_GROUP_SOURCETYPE_VERSION_QUERY ||
                                        BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ||
                                        BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                                    //通知失败
                                    if (callBack != null) {
                                        callBack.onFail(901, message, null);
                                    }
                                }
                            }
                        }else{
                            LogUtils.d("Jas", "123456 ");
                            sourceTypeSearchFailTimes = 0;

                            if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_GROUP_SOURCETYPE_VERSION_QUERY ||
                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ||
                                    BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SINGLE_OTA) {
                                //通知失败
                                if (callBack != null) {
                                    callBack.onFail(code, message, list);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resets the forgotten-device list before deciding whether to run another round or close the
     * session.
     */
    private void beginFindForgetNewNetDevices() {
        //初始化遗漏设备列表
        DeviceManager.getInstance().initForgetNewNetList();

        // Under the pair target, it waits one second on a new thread, switches the target to
        // find-forget and runs another brief search. That round's detail search then reads the
        // forgotten-device list, and when this method is reached again the target is no longer
        // pair, so the session ends.
        if (BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_PAIR) {
            LogUtils.d("Jas", "详细查询结束，开始寻找遗留设备");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_FIND_FORGET_DEVICES);
                    //直接概要搜索
                    briefSearch(null);
                    LogUtils.d("Jas", "详细查询结束");
                }
            }).start();

        } else {
            LogUtils.d("Jas", "准备结束");

            //连接的是面板时主动断开
            if (SKUUtil.isPanel(getCls(), getSku())) {
                OPGATTAdapter.getInstance().setGattConnectStateType(2);
                gattBreak(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        OPGATTAdapter.getInstance().disConnect();
                    }
                });
                try {
                    Thread.sleep(320);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //发送信号，告诉设备停止组播
            stopMesh();

            try {
                Thread.sleep(320);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //通知设备同步
            BusinessManager.getInstance().allDeviceNotify(null,false);

            try {
                Thread.sleep(320);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            LogUtils.d("Jas", "准备结束 target=" + BusinessManager.getInstance().getCurrentTarget());

            //OTA时不结束业务
            if (BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_MESH_OTA &&
                    BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_SINGLE_OTA) {
                LogUtils.d("Jas", "发出没有业务广播");
                //结束当前业务，停止当前广播
                BusinessManager.getInstance().setCurrentTarget(BusinessManager.TARGET_NONE);
                BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_NONE);
                Intent businessIntent = new Intent("BUSINESS_CHANGE");
                BroadCastManager.getInstance().sendBroadCast(businessIntent);
                //中断通知上层
                OPGATTAdapter.getInstance().setAllowCallBack(false);
            }
        }
    }

    private void setAllNewControlDevicePsd() {

        // Without a connected device it reports 903 through the adapter's top callback instead of
        // a callback parameter, and nothing is sent.
        if(DeviceManager.getInstance().getConnectDevice() == null){
            if (OPGATTAdapter.getInstance().getTopCallBack() != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                OPGATTAdapter.getInstance().setAllowCallBack(false);
                OPGATTAdapter.getInstance().getTopCallBack().onFail(903, null, null);
            }
            return;
        }
        //改密码业务
        LogUtils.d("Jas", "设定密码，开始广播");
        Intent rc = new Intent("LOG_GET");
        rc.putExtra("log", "设定密码，开始广播");
        BroadCastManager.getInstance().sendBroadCast(rc);
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_CHANGE_PWD);

        /**通知界面有业务发生变化*/
        final Intent businessIntent = new Intent("BUSINESS_CHANGE");
        BroadCastManager.getInstance().sendBroadCast(businessIntent);

        // The new password is stored in BusinessManager before it is broadcast, so later sendPwd
        // calls on the old network use it.
        String newPwd = (String) SPUtils.get("newpwd","");
        BusinessManager.getInstance().setPsd(newPwd);
        new PublicMessanger().SEND_CHANGEADD(newPwd);
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**为概要搜索列表中的设备分配短地址</p>
     */
    private void checkDeviceShortID(final IMsgCallBack topCallBack) {
        // Switches the business to short ID assignment each time it runs, including when called
        // repeatedly from checkBriefList and from the forgotten-device path.
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_SET_SHORT_ID);

        /**通知界面有业务发生变化*/
        final Intent businessIntent = new Intent("BUSINESS_CHANGE");
        BroadCastManager.getInstance().sendBroadCast(businessIntent);

        List<BaseControlDevice> briefSearchList = DeviceManager.getInstance().getBriefSearchList();

        LogUtils.d("Jas", "分配短地址，读取概要搜索列表");
        Intent rc = new Intent("LOG_GET");
        rc.putExtra("log", "分配短地址，读取概要搜索列表");
        BroadCastManager.getInstance().sendBroadCast(rc);

        //为尚未设置短地址的设备下发短地址
        for (int i = 0; i < briefSearchList.size(); i++) {
            // Each device is marked as set before its broadcast, so later rounds skip it even if
            // that broadcast got no reply. For example, 4 unmarked devices take about 2 s because
            // of the 500 ms gap after each send.
            if (!briefSearchList.get(i).isShortIdSet()) {
                briefSearchList.get(i).setShortIdSet(true);
                setShortID(briefSearchList, i);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // The same list object is written back so the shortIdSet marks are kept for the next
        // round.
        DeviceManager.getInstance().setBriefSearchList(briefSearchList);

    }

    /**
     * 设置短地址：1字节短地址 + MAC后5字节
     */
    private void setShortID(List<BaseControlDevice> tempList, int i) {
        // Builds a 6-byte payload. Byte 0 is the short ID cast to a byte (for example, 300 becomes
        // 44), and bytes 1 to 5 are the first five bytes parsed from the MAC hex string after its
        // first two characters.
        final String mac = tempList.get(i).getMac();
        final short shortId = tempList.get(i).getShortID();
        final byte[] data_part_2 = new byte[6];
        final byte[] address_src = new byte[1];
        System.arraycopy(new byte[]{(byte) shortId}, 0, address_src, 0, address_src.length);

        String macTemp = mac.substring(2);
        LogUtils.d("Jas", "mac: " + macTemp);

        final byte[] mac_src = ByteUtil.hexStrToByte(macTemp);
        System.arraycopy(address_src, 0, data_part_2, 0, address_src.length);
        System.arraycopy(mac_src, 0, data_part_2, address_src.length, 5);

        LogUtils.d("Jas", "设定网络地址:" + shortId + " mac：" + macTemp);
        Intent rc = new Intent("LOG_GET");
        rc.putExtra("log", "设定网络地址:" + shortId + " mac：" + macTemp);
        BroadCastManager.getInstance().sendBroadCast(rc);

        // Broadcast with no callback, so a device that misses it is caught only by the later
        // rounds and the detail search.
        FastPacketUtil.FastData_Broadcast(MsgType.CHANGE_ADDR_REQ, data_part_2, 3000, null);
    }

    /**恢复出厂设置</p>
     */
    public void restoreAllDevice(IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "设备重置");
        // State type 2 is set right after the reset broadcast is sent, without waiting for the
        // reply that topCallBack receives.
        FastPacketUtil.FastData_Broadcast(MsgType.RESET_DEVICE_REQ, null, 3000, topCallBack);
        OPGATTAdapter.getInstance().setGattConnectStateType(2);

    }

    /**重启设备，重启设备操作</p>
     */
    public void reStartDevive(IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "所有设备重启");
        FastPacketUtil.FastData_Broadcast(MsgType.RESTART_DEVICE_REQ, null, 3000, topCallBack);

    }

    /**停止业务</p>
     */
    public void stopWorking() {
        // Only clears the business. The running flows stop at their checkpoints, which are the
        // BUSINESS_NONE checks in checkBriefList.
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_NONE);
    }


    /**
     * 全开关
     */
    public void allGroupOnOff(int operation, boolean isOn) {
        // The payload is one byte, 1 for on and 0 for off. operation is passed as the group number
        // to fastDataGroup, and no callback is used.
        byte[] para = new byte[1];
        byte[] data;
        if (isOn) {
            data = new byte[]{1};
            LogUtils.d("Jas", "打开所有房间设备");
        } else {
            data = new byte[]{0};
            LogUtils.d("Jas", "关闭所有房间设备");
        }
        System.arraycopy(data, 0, para, 0, 1);
        FastPacketUtil.fastDataGroup(operation, MsgType.SWITCH_REQ, para, 3000, null);

    }

    /**按照房间群播
     * 全亮度 */
    public void allGroupDim(int operation, int percent) {
        LogUtils.d("Jas", "房间亮度设置" + percent + " gpNo：" + operation);
        byte[] percentByte = new byte[1];
        // The payload is one byte from short8ToByte, so a percent above the range of one byte is
        // cut down to that byte.
        System.arraycopy(ByteUtil.short8ToByte((short) percent), 0, percentByte, 0, 1);
        FastPacketUtil.fastDataGroup(operation, MsgType.BRIGHT_SET_REQ, percentByte, 3000, null);
    }

    /**
     * 全遥控射灯 展演调节
     */
    public void allGroupShowState(int operation, int percent) {
        LogUtils.d("Jas", "房间遥控射灯灯头演出调节" + percent + " gpNo：" + operation);
        byte[] percentByte = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) percent), 0, percentByte, 0, 1);
        FastPacketUtil.fastDataGroup(operation, (short) 1075, percentByte, 3000, null);
    }

    /**
     * 全遥控射灯 水平角度调节
     */
    public void allGroupHorizontalAngel(int operation, int percent) {
        LogUtils.d("Jas", "房间遥控射灯水平角度调节" + percent + " gpNo：" + operation);
        byte[] percentByte = new byte[2];
        // Unlike the neighbouring group commands, the horizontal angle is sent as two bytes from
        // shortToByte.
        System.arraycopy(ByteUtil.shortToByte((short) percent), 0, percentByte, 0, 2);
        FastPacketUtil.fastDataGroup(operation, (short) 1077, percentByte, 3000, null);
    }

    /**
     * 全遥控射灯 垂直角度调节
     */
    public void allGroupVerticalAngel(int operation, int percent) {
        LogUtils.d("Jas", "房间遥控射灯垂直角度调节" + percent + " gpNo：" + operation);
        byte[] percentByte = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) percent), 0, percentByte, 0, 1);
        FastPacketUtil.fastDataGroup(operation, (short) 1079, percentByte, 3000, null);
    }


    /**
     * 全局群播
     * 全开关
     */
    public void allMeshOnOff(boolean isOn) {
        byte[] para = new byte[1];
        byte[] data;
        if (isOn) {
            data = new byte[]{1};
            LogUtils.d("Jas", "打开所有设备");
        } else {
            data = new byte[]{0};
            LogUtils.d("Jas", "关闭所有设备");
        }
        System.arraycopy(data, 0, para, 0, 1);
        FastPacketUtil.FastData_Broadcast(MsgType.SWITCH_REQ, para, 3000, null);
    }

    /**
     * 房间群播IFTTT操作空间进组
     */
    public void allRoomJoinGroupByIfttt(int operation, int groupid) {

        LogUtils.d("Jas", "ifttt组播绑定组 " + operation + " " + groupid);
        // The buffer has LENGTH_IFTTT_MOVE bytes and is otherwise zero. Bytes 1-2 hold the rule
        // instance ID, bytes 5-6 the group number and bytes 9-10 the group ID, so the length must
        // be at least 11.
        final byte[] src = new byte[BLEProtocal.LENGTH_IFTTT_MOVE];
        System.arraycopy(ByteUtil.shortToByte(IftttManager.getInstance().getRuleInstId()), 0, src, 1, 2);
        System.arraycopy(ByteUtil.shortToByte((short) groupid), 0, src, 9, 2);

        short groupNo = 0;

        // Group number 0 here is the join form. allRoomQuitGroupByIfttt writes -1 in the same
        // place.
        System.arraycopy(ByteUtil.shortToByte(groupNo), 0, src, 5, 2);

        FastPacketUtil.fastDataGroup(operation, MsgType.IFTTT_SET_REQ, src, 3000, null);
    }

    /**
     * 房间群播IFTTT操作空间出组
     */
    public void allRoomQuitGroupByIfttt(int operation, int groupid) {

        LogUtils.d("Jas", "ifttt组播退出组 " + operation + " " + groupid);
        final byte[] src = new byte[BLEProtocal.LENGTH_IFTTT_MOVE];
        System.arraycopy(ByteUtil.shortToByte(IftttManager.getInstance().getRuleInstId()), 0, src, 1, 2);
        System.arraycopy(ByteUtil.shortToByte((short) groupid), 0, src, 9, 2);
        // -1 as a short fills bytes 5-6 with all one bits, which is the quit form of the same
        // IFTTT message.
        short groupNo = -1;

        System.arraycopy(ByteUtil.shortToByte(groupNo), 0, src, 5, 2);

        FastPacketUtil.fastDataGroup(operation, MsgType.IFTTT_SET_REQ, src, 3000, null);
    }

    /**
     * 组播绑定组
     */
    public void allGroupJoinGroup(
            List<BaseControlDevice> devices,
            int gno, int new_gno, int groupid,
            IMsgCallBack topCallBack) {

        LogUtils.d("Jas", "开始组播绑定组 " + gno + " " + groupid);

        byte[] data = new byte[2];
        System.arraycopy(ByteUtil.shortToByte((short) groupid), 0, data, 0, 2);
        // The 2-byte group ID goes to the listed devices with acknowledgement and a 2000 ms
        // timeout, sent as group gno. new_gno is not used in the payload.
        FastPacketUtil.fastDataForTL(this, (short) gno, devices,true, MsgType.ADD_GRP_REQ, data, 2000, topCallBack);
    }

    /**群播退组<br/>
     *
     */
    public void allGroupQuitGroup(List<BaseControlDevice> devices,
                                  int gno, int groupid,
                                  IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "开始组播脱离组 " + groupid);

        byte[] data = new byte[2];
        System.arraycopy(ByteUtil.shortToByte((short) groupid), 0, data, 0, 2);
        FastPacketUtil.fastDataForTL(this, (short) gno, devices,true, MsgType.DEL_GRP_REQ, data, 2000, topCallBack);
    }


    /**
     * 群播步长调节亮度
     */
    public void allGroupBrightStep(int operation, int step, int addr, int retries, int timeOut) {
        LogUtils.d("Jas", "开始组播步长调节亮度" + step + " " + addr + " " + retries + " " + timeOut);
        // The 6-byte payload holds step in byte 0, addr in byte 1, retries in bytes 2-3 and
        // timeOut in bytes 4-5. Every field is cut down to the width of its slot.
        byte[] data = new byte[6];
        System.arraycopy(ByteUtil.short8ToByte((short) step), 0, data, 0, 1);
        System.arraycopy(ByteUtil.short8ToByte((short) addr), 0, data, 1, 1);
        System.arraycopy(ByteUtil.shortToByte((short) retries), 0, data, 2, 2);
        System.arraycopy(ByteUtil.shortToByte((short) timeOut), 0, data, 4, 2);
        FastPacketUtil.fastDataGroup(operation, MsgType.BRIGHT_STEP_REQ, data, 3000, null);
    }


    /**
     * 群播调用场景
     */
    public void allGroupCallScene(int group, int scene) {
        LogUtils.d("Jas", "开始组播调用场景 组：" + group + " 场景：" + scene);
        // The scene number is sent as the full intToByte output, and no acknowledgement is
        // tracked.
        FastPacketUtil.fastDataGroup(group, MsgType.CALL_SCENE_REQ, ByteUtil.intToByte(scene), 3000, null);
    }


    /**
     * 单设备OTA，按升级类型走蓝牙或AP方式发送固件
     */
    public void otaSingleDevice(short cls, short sku, short sourceType, IMsgCallBack topCallBack) {
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_OTA_SEND_FIREWARE);
        OTAMaganer.getInstance().setCurSku(cls, sku);
        LogUtils.d("Jasota", "OTA升级,发送固件");
        LogUtils.d("Jasota", "文件路径：" + OTAMaganer.getInstance().getOtaPath() + "/"
                + SKUUtil.getStringClassSKu(cls, sku) + "/bridge-" + sourceType + ".bin");
        // The firmware is read from otaPath/<class-sku string>/bridge-<sourceType>.bin. The AP
        // branch builds the same path again to check that the file exists before uploading.
        byte[] firmware = FileUtil.readByteFromFile(OTAMaganer.getInstance().getOtaPath() + "/"
                + SKUUtil.getStringClassSKu(cls, sku) + "/bridge-" + sourceType + ".bin");
        OTAMaganer.getInstance().setCurFireWare(firmware);
        fireWareLength = firmware.length;
        LogUtils.d("Jasota", "bin文件长度" + firmware.length);
        otaRetryTimes = 0;
        int otaType = OTAMaganer.getInstance().checkOTAType(cls, sku, sourceType);
        // Bit 1 of the OTA type selects BLE and is checked first, so a value of 5 upgrades over
        // BLE. A type with neither bit 1 nor bit 4 set does nothing and calls no callback.
        if ((otaType & 1) == 1) {
            LogUtils.d("Jasota", "蓝牙升级");
            OPGATTAdapter.getInstance().gattOta(firmware, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String message, List<?> list) {
                    // A successful GATT send does not mean the upgrade succeeded. checkSendFW
                    // waits and then checks the adapter's transfer flag.
                    checkSendFW(message, list);
                }

                @Override
                public void onFail(int code, String message, List<?> list) {
                    LogUtils.d("Jas", "getTopCallBack() 回调 " + OPGATTAdapter.getInstance().getTopCallBack().hashCode());
                    // Failures go to the adapter's stored top callback, not to topCallBack: 912
                    // under the mesh OTA target and 911 otherwise. The same rule is used in every
                    // OTA failure path below.
                    OPGATTAdapter.getInstance().getTopCallBack()
                            .onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, message, list);
                }
            });
        } else if ((otaType & 4) == 4) {
            LogUtils.d("Jasota", "AP升级");
            opWifiManager = new IxvizoWifiManager();
            String apName = DeviceManager.getInstance().getAPName(this);
            LogUtils.d("Jasota", "apname = " + apName);
            opWifiManager.getIxvizoAp(new IxvizoWifiManager.OpApCallback() {
                @Override
                public void success(String ssid) {
                    LogUtils.d("Jasota", "AP扫描成功 ssid：" + ssid);
                    opWifiManager.connectOpAp(ssid, new IxvizoWifiManager.OpConnectCallback() {
                        @Override
                        public void success() {
                            LogUtils.d("Jasota", "AP连接成功 ssid：" + ssid + "  ip地址：" + PhoneUtil.getPhoneIp());
                            try {
                                LogUtils.d("Jasota", "开始睡眠15秒");
                                // Blocks the connect callback's thread for 15 seconds before the
                                // upload starts.
                                Thread.sleep(15000);
                                LogUtils.d("Jasota", "   睡眠15秒后，开始发送数据");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            File file = new File(OTAMaganer.getInstance().getOtaPath() + "/"
                                    + SKUUtil.getStringClassSKu(cls, sku) + "/bridge-" + sourceType + ".bin");
                            if (file.exists()) {
                                new InterFaceManager().uploadFWToDevice(file, new IHttpCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject object, String message) {
                                        LogUtils.d("Jasota", "AP固件发送成功");
                                        // On both upload success and upload failure, the phone
                                        // leaves the device's wifi and deletes the saved
                                        // configuration before reporting.
                                        opWifiManager.disconnectWifi();
                                        opWifiManager.deleteWifiConfig(ssid);
                                        checkSendFW(null, null);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        LogUtils.d("Jasota", "AP固件发送失败");
                                        opWifiManager.disconnectWifi();
                                        opWifiManager.deleteWifiConfig(ssid);
                                        LogUtils.d("Jasota", "getTopCallBack() 回调 " + OPGATTAdapter.getInstance().getTopCallBack().hashCode());
                                        OPGATTAdapter.getInstance().getTopCallBack()
                                                .onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, null, null);
                                    }
                                });
                            } else {
                                LogUtils.d("jas", "文件不存在");
                                // A missing firmware file at upload time is reported as 922.
                                OPGATTAdapter.getInstance().getTopCallBack().onFail(922, null, null);
                            }
                        }

                        @Override
                        public void fail(int code, String message) {
                            LogUtils.d("Jasota", "AP连接失败 ssid：" + ssid);
                            opWifiManager.disconnectWifi();
                            OPGATTAdapter.getInstance().getTopCallBack()
                                    .onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, message, null);
                        }

                        @Override
                        public void msg(int code, String message) {
                        }
                    });
                }

                @Override
                public void fail() {
                    LogUtils.d("Jasota", "AP扫描失败");
                    OPGATTAdapter.getInstance().getTopCallBack()
                            .onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, null, null);
                }

                // needGPS and needPermission are empty, so in these cases the caller gets no
                // callback.
                @Override
                public void needGPS() {
                }

                @Override
                public void needPermission() {
                }
            }, apName);
        }
    }

    /**
     * 固件发送后等待15秒，传输未成功则通知上层失败
     */
    private void checkSendFW(String message, List<?> list) {
        // Runs on a new thread. After 15 s it reports 911 or 912 only if the adapter has not
        // marked the transfer as successful, and success is not reported from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!OPGATTAdapter.getInstance().isOtaTransSuccess()) {
                    OPGATTAdapter.getInstance().getTopCallBack()
                            .onFail(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_MESH_OTA ? 912 : 911, message, list);
                }
            }
        }).start();
    }

    /**
     * 组播直接发送指令，前两字节为指令码
     */
    public void commandDirectly(int group, byte[] command, byte[] data) {
        LogUtils.d("Jas", "开始直接发送指令 ");
        // The first two bytes of command become the message type through byteToShort. data is sent
        // unchanged to the group.
        FastPacketUtil.fastDataGroup(group, ByteUtil.byteToShort(command, 0), data, 3000, null);
    }

    /**
     * 组播添加/更新场景
     */
    public void addUpdateScene(List<BaseControlDevice> devices, int gno, int sceneId, IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "组播添加/更新场景" + sceneId);
        FastPacketUtil.fastDataForTL(this, gno, devices, true, MsgType.ADD_UPDATE_SCENE_REQ, ByteUtil.intToByte(sceneId), 3000, topCallBack);
    }


    /**
     * 组播写场景
     */
    public void allGroupSaveScene(List<BaseControlDevice> devices, int gno, int sceneId, IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "组播添加/更新场景" + sceneId);
        byte[] para = ByteUtil.intToByte(sceneId);
        // Unlike addUpdateScene, this sends through the currently connected device rather than
        // this instance. Both send the same scene message with acknowledgement.
        FastPacketUtil.fastDataForTL(DeviceManager.getInstance().getConnectDevice(), (short) gno, devices,true, MsgType.ADD_UPDATE_SCENE_REQ, para, 3000, topCallBack);
    }


    /**
     * 中继设备OTA
     */
    public void meshOta(final IMsgCallBack topCallBack) {
        BusinessManager.getInstance().setCurrentBusiness(BusinessManager.BUSINESS_OTA_BEGIN_MESH_OTA);
        // Stays as an empty placeholder if no BLE list entry matches this MAC (compared without
        // regard to case). Its class and SKU are then compared with the OTA target as they are.
        BaseControlDevice tempConnectDevice = new BaseControlDevice();
        //1.刷新设备列表
        DeviceManager.getInstance().initBriefList();

        //2.更新当前连接设备信息
        final List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < bleList.size(); i++) {
            //刷新当前连接设备
            if (bleList.get(i).getMac().equalsIgnoreCase(getMac())) {
                tempConnectDevice = bleList.get(i);
                DeviceManager.getInstance().addOrUpdateBriefScanDevice(bleList.get(i), false);
            }
        }
        LogUtils.d("jas", "当前连接的设备cls:" + tempConnectDevice.getProductClass() + "  sku:" + tempConnectDevice.getProductSku()+"    mac:"+tempConnectDevice.getMac());

        //3.设备的class和sku是升级固件的数据
        Boolean isSkuEquals = tempConnectDevice.getProductClass() == OTAMaganer.getInstance().getCurCls()
                && tempConnectDevice.getProductSku() == OTAMaganer.getInstance().getCurSku();
        // When the connected node itself was the upgrade target, its new version is confirmed
        // before mesh OTA starts. Otherwise mesh OTA starts straight away with no callback.
        if (isSkuEquals == true) {
            //4.先查询此设备成功了没有
            meshBridgeDevice = new BaseControlDevice();
            meshBridgeDevice.setMac(tempConnectDevice.getMac());
            meshBridgeDevice.setShortID(tempConnectDevice.getShortID());

            //查询版本号
            int sourceTypeVersionBuffer = OTAMaganer.getInstance().getSkuCloudVersion(tempConnectDevice.getProductClass(), tempConnectDevice.getProductSku(), 0);
            LogUtils.d("jas","meshota查询版本："+sourceTypeVersionBuffer);
            //老网老版本例程
            if (sourceTypeVersionBuffer < 4266) {
                LogUtils.d("Jas", "meshota查询版本： 小于10aa 0225");
                meshBridgeDevice.sendDetailQuest(new IMsgCallBack() {
                    // The counter lives in this callback instance, so the first failure and second
                    // failure retry and the third runs checkVersion anyway. That makes three
                    // queries at most.
                    int checkFailTimes = 0;
                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                        checkVersion();
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        checkFailTimes++;
                        if (checkFailTimes < 3) {
                            //单播查询版本
                            meshBridgeDevice.sendDetailQuest(this);
                        } else { //多次失败后仍继续检查版本
                            checkVersion();
                        }
                    }

                    public void checkVersion() {
                        // Refreshes the BLE list first. A success that matches this node either
                        // starts mesh OTA and progress checking or reports 913, while an
                        // initBleList failure reports nothing.
                        DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String message, List<?> list) {
                                List<BaseControlDevice> deviceList = DeviceManager.getInstance().getBleList(false);
                                for (int i = 0; i < deviceList.size(); i++) {
                                    //刷新当前连接设备
                                    if (deviceList.get(i).getMac().equalsIgnoreCase(getMac())) {
                                        LogUtils.d("Jasota", deviceList.get(i).getMac() + " ota后设备版本：" + deviceList.get(i).getVersion());
                                        if (OTAMaganer.getInstance().isDeviceUpgradeSuccess(deviceList.get(i), OTAMaganer.getInstance().getCurSourceType())) {
                                            try {
                                                Thread.sleep(320);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            LogUtils.d("Jasota", "单点升级成功，通知开始meshOta1");
                                            OTAMaganer.getInstance().setCurPorgress(0);
                                            // Progress is reset to 0 before the start request, and
                                            // checkOTABegin starts monitoring after it.
                                            FastPacketUtil.FastData(DeviceManager.getInstance().getConnectDevice(),MsgType.START_MESH_OTA_REQ, null, 3000, null);
                                            //开始检测OTA
                                            OTAMaganer.getInstance().checkOTABegin();
                                        } else {
                                            LogUtils.d("Jasota", "1mesh升级失败");
                                            topCallBack.onFail(913, null,null);
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onFail(int code, String message, List<?> list) {

                            }
                        });
                    }
                });

            } else {
                //新版本
                LogUtils.d("jas","meshota查询版本： 大于10aa 026b");
                //查询sourceType对应的版本号
                meshBridgeDevice.sendSourceTypeVersionQuery(65535,new IMsgCallBack(){
                    int checkFailTimes = 0;
                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                        LogUtils.d("Jasota", "获取到设备的版本，开始检查版本号");
                        checkVersion();
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        checkFailTimes++;
                        if (checkFailTimes < 3) {
                            //单播查询版本
                            meshBridgeDevice.sendSourceTypeVersionQuery(65535,this);
                        } else { //多次失败后仍继续检查版本
                            checkVersion();
                        }
                    }

                    public void checkVersion() {
                        DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String message, List<?> list) {
                                List<BaseControlDevice> deviceList = DeviceManager.getInstance().getBleList(false);
                                LogUtils.d("Jasota", "bleList长度: "+deviceList.size() );
                                for (int i = 0; i < deviceList.size(); i++) {
                                    //刷新当前连接设备
                                    if (deviceList.get(i).getMac().equalsIgnoreCase(getMac())) {
                                        LogUtils.d("Jasota", deviceList.get(i).getMac() + " ota后设备版本：" + deviceList.get(i).getVersion());
                                        if (OTAMaganer.getInstance().isDeviceUpgradeSuccess(deviceList.get(i), OTAMaganer.getInstance().getCurSourceType())) {
                                            try {
                                                Thread.sleep(320);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            LogUtils.d("Jasota", "当前连接的设备mesh升级成功，通知开始meshOta");
                                            OTAMaganer.getInstance().setCurPorgress(0);
                                            FastPacketUtil.FastData(DeviceManager.getInstance().getConnectDevice(),MsgType.START_MESH_OTA_REQ, null, 3000, null);
                                            //开始检测OTA
                                            OTAMaganer.getInstance().checkOTABegin();
                                        } else {
                                            LogUtils.d("Jasota", "2mesh升级失败");
                                            topCallBack.onFail(913, null,null);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(int code, String message, List<?> list) {

                            }
                        });
                    }
                });
            }
        } else {
            //如果此设备不需要升级
            LogUtils.d("Jas", "连接设备不需要OTA，通知开始meshOta");
            FastPacketUtil.FastData(DeviceManager.getInstance().getConnectDevice(),MsgType.START_MESH_OTA_REQ, null, 3000, null);

        }
    }


    /**检查单点OTA结果</p>
     * 主动读取设备的版本信息，以确认写入结果是否成功
     */
    public void checkSingleOtaResult(final IMsgCallBack topCallBack) {
        // Reads the current BLE list without refreshing it. An empty stored single-OTA MAC fails
        // at once with 901.
        List<BaseControlDevice> tempBriefSearchList = DeviceManager.getInstance().getBleList(false);
        checkVersionDevice = new BaseControlDevice();
        if (!DeviceManager.getInstance().getCurrentSingleOtaDeviceMac().isEmpty()) {
            for (int i = 0; i < tempBriefSearchList.size(); i++) {
                //刷新当前连接设备
                if (tempBriefSearchList.get(i).getMac().equalsIgnoreCase(DeviceManager.getInstance().getCurrentSingleOtaDeviceMac())) {
                    // The last list entry whose MAC matches (case ignored) is used and added to
                    // the brief list. If none matches, an empty device object is queried.
                    checkVersionDevice = tempBriefSearchList.get(i);
                    DeviceManager.getInstance().addOrUpdateBriefScanDevice(checkVersionDevice, false);
                }
            }
            LogUtils.d("Jasota", "开始获取设备的版本");


            // Version 0 of the device's class and SKU selects the path: below 4266 uses the detail
            // query, otherwise the 65535 source-type query.
            int sourceTypeVersionBuffer = OTAMaganer.getInstance().getSkuCloudVersion(checkVersionDevice.getProductClass(), checkVersionDevice.getProductSku(), 0);
          //如果低于10aa，走老网流程查询版本号
            if (sourceTypeVersionBuffer < 4266) {
                //单播查询版本
                checkVersionDevice.sendDetailQuest(new IMsgCallBack() {
                    // Allows three queries in total. After the third failure the version is
                    // checked anyway against whatever the BLE list already holds.
                    int checkFailTimes = 0;

                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                        LogUtils.d("Jasota", "获取到设备的版本，开始检查版本号");
                        checkVersion();
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        checkFailTimes++;
                        if (checkFailTimes < 3) {
            //单播查询版本
                            checkVersionDevice.sendDetailQuest(this);
                        } else { //多次失败后仍继续检查版本
                            LogUtils.d("Jasota", "获取设备的版本失败，开始检查版本号");
                            checkVersion();
                        }
                    }

                    /**
                     * 检查版本号
                     */
                    private void checkVersion() {
                        // Entries with a null MAC are skipped. Only the first matching entry is
                        // compared, and a failed comparison or no match at all gives 901.
                        List<BaseControlDevice> deviceList = DeviceManager.getInstance().getBleList(false);
                        for (int i = 0; i < deviceList.size(); i++) {
                            //刷新当前连接设备
                            if (deviceList.get(i).getMac() != null
                                    && deviceList.get(i).getMac().equalsIgnoreCase(checkVersionDevice.getMac())) {
                                //与刷新后的设备版本号比较
                                if (OTAMaganer.getInstance().isDeviceUpgradeSuccess(deviceList.get(i), OTAMaganer.getInstance().getCurSourceType())) {
                                    LogUtils.d("Jasota", "checkVersion 升级成功");
                                    topCallBack.onSuccess(200, null, null);
                                    return;
                                }
                                break;
                            }
                        }
                        LogUtils.d("Jasota", "checkVersion 升级失败");
                        topCallBack.onFail(901, null, null);
                    }
                });
            }else{
                //新版本流程
                //查询sourceType对应的版本号
                checkVersionDevice.sendSourceTypeVersionQuery(65535,new IMsgCallBack(){
                    int checkFailTimes = 0;
                    @Override
                    public void onSuccess(int code, String message, List<?> list) {
                        LogUtils.d("Jasota", "获取到设备的版本，开始检查版本号");
                        checkVersion();
                    }

                    @Override
                    public void onFail(int code, String message, List<?> list) {
                        checkFailTimes++;
                        if (checkFailTimes < 3) {
            //单播查询版本
                            checkVersionDevice.sendSourceTypeVersionQuery(65535,this);
                        } else { //多次失败后仍继续检查版本
                            LogUtils.d("Jasota", "获取设备的版本失败，开始检查版本号");
                            checkVersion();
                        }
                    }

                    /**
                     * 检查版本号
                     */
                    private void checkVersion() {
                        // Same check as the detail-query branch: 200 when the first matching entry
                        // passes isDeviceUpgradeSuccess, otherwise 901.
                        List<BaseControlDevice> deviceList = DeviceManager.getInstance().getBleList(false);
                        for (int i = 0; i < deviceList.size(); i++) {
                            //刷新当前连接设备
                            if (deviceList.get(i).getMac() != null
                                    && deviceList.get(i).getMac().equalsIgnoreCase(checkVersionDevice.getMac())) {
                                //与刷新后的设备版本号比较
                                if (OTAMaganer.getInstance().isDeviceUpgradeSuccess(deviceList.get(i), OTAMaganer.getInstance().getCurSourceType())) {
                                    LogUtils.d("Jasota", "checkVersion 升级成功");
                                    topCallBack.onSuccess(200, null, null);
                                    return;
                                }
                                break;
                            }
                        }
                        LogUtils.d("Jasota", "checkVersion 升级失败");
                        topCallBack.onFail(901, null, null);
                    }
                });


            }
        } else {
            topCallBack.onFail(901, null, null);

        }

    }


    /**通知同步设备</p>
     */
    public void allDeviceNotify() {
        // A broadcast with no callback. The provisioning flows use BusinessManager.allDeviceNotify
        // instead of this method.
        FastPacketUtil.FastData_Broadcast(MsgType.ALL_DEVICE_NOTIFY_REQ, null, 3000, null);

    }


    /**通知设备停止组播</p>
     */
    public void stopMesh() {
        // Sent as a broadcast with no callback, so callers pause on their own between this and the
        // next step.
        FastPacketUtil.FastData_Broadcast(MsgType.STOP_MESH_REQ, null, 3000, null);

    }

    /**
     * 单播断开GATT连接</p>
     */
    public void gattBreak(IMsgCallBack topCallBack) {
        // Unicast to this node. Callers attach a failure handler that drops the link locally when
        // the device does not confirm the break.
        FastPacketUtil.FastData(this, MsgType.GATT_BREAK_REQ, null, 3000, topCallBack);

    }


    /**
     * 组播删除IFTTT</p>
     */
    public void allGroupDeleteIFTTT(final List<BaseControlDevice> devices, final short gno, final int instId, IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "组播删除IFTTT: " + instId);
        byte[] data = ByteUtil.intToByte(instId);
        // Sent through the connected device with acknowledgement from the listed devices. The
        // instance ID is the full intToByte output.
        FastPacketUtil.fastDataForTL(DeviceManager.getInstance().getConnectDevice(), gno, devices,true, MsgType.DELETE_IFTTT_REQ, data, 3000, topCallBack);
    }

    /**
     * 组播使能禁能IFTTT功能</p>
     */
    public void allGroupEnableDisableIfttt(short gno, final int instId, final boolean enable) {
        LogUtils.d("Jas", "开始组播使能禁能IFTTT："+gno+" ruleInstID："+instId+" enable："+enable);
        // Five bytes: the instance ID in bytes 0-3, then 1 or 0 for enable or disable. This
        // assumes intToByte returns at least four bytes.
        byte[] src = new byte[5];
        System.arraycopy(ByteUtil.intToByte(instId), 0, src, 0, 4);
        System.arraycopy(ByteUtil.short8ToByte(enable ? (short) 0x01 : 0x00), 0, src, 4, 1);
        FastPacketUtil.fastDataGroup(gno, MsgType.ENABLE_DISABLE_IFTTT_REQ, src, 3000, null);
    }

    /**
     * 组播步长调节色温
     */
    public void allGroupCCTStep(int operation, int colorWarm, int colorChange, int loopTime, int durationTime) {
        LogUtils.d("Jas", "组播步长调节色温: " + (short) colorWarm + " " + (short) colorChange + " " + loopTime + " " + durationTime);
        byte[] data = new byte[6];
        // Same 6-byte layout as the brightness step: two 1-byte fields, then two 2-byte fields.
        System.arraycopy(ByteUtil.short8ToByte((short) colorWarm), 0, data, 0, 1);
        System.arraycopy(ByteUtil.short8ToByte((short) colorChange), 0, data, 1, 1);
        System.arraycopy(ByteUtil.shortToByte((short) loopTime), 0, data, 2, 2);
        System.arraycopy(ByteUtil.shortToByte((short) durationTime), 0, data, 4, 2);

        FastPacketUtil.fastDataGroup(operation, MsgType.CCT_STEP_REQ, data, 3000, null);
    }


    /**
     * 控制组色温
     */
    public void groupCCT(int gpNo, int cct) {
        LogUtils.d("Jas", "组播调节色温: " + cct);
        byte[] percentByte = new byte[2];
        // The colour temperature is sent as two bytes from shortToByte, so values outside the
        // short range are cut down.
        System.arraycopy(ByteUtil.shortToByte((short) cct), 0, percentByte, 0, 2);
        FastPacketUtil.fastDataGroup(gpNo, MsgType.CCT_SET_REQ, percentByte, 3000, null);
    }

    /**
     * 设备识别
     * 单播
     *
     * @param onoff
     */
    public void sendIdentify(int onoff) {
        LogUtils.d("Jas", "设备识别");
        byte[] para = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) onoff), 0, para, 0, 1);
        // Unicast to this node through FastDataForOri with a 1-byte on/off value and no callback.
        FastPacketUtil.FastDataForOri(this, MsgType.IDENTIFY_REQ, para, 3000, null);
    }

    /**
     * 设备重启
     * 单播
     */
    public void sendRebootOneDevice() {
        LogUtils.d("Jas", "连接设备重启");
        FastPacketUtil.FastDataForOri(this, MsgType.REBOOT_DEVICE_REQ, null, 3000, null);
    }



    /**
     * 组播查询不同sourcetype版本
     */
    public void groupQuerySourceTypeVersion(List<BaseControlDevice> gpList,int gpNo, int type,IMsgCallBack topCallBack) {
        LogUtils.d("Jas", "组播查询sourceType版本 固件类型"+type);
        byte[] data = new byte[2];
        System.arraycopy(ByteUtil.shortToByte((short) type), 0, data, 0, 2);
        // The source type is sent as two bytes, unlike the 1-byte payload in
        // sourceTypeVersionSearchQuick, and acknowledgement is tracked for gpList.
        FastPacketUtil.fastDataForTL(DeviceManager.getInstance().getConnectDevice(), (short) gpNo, gpList,true, MsgType.QUERY_SOURCETYPE_VERSION_REQ, data, 3000, topCallBack);
    }
}
