/*
 * Models a BLE device reached during an OTA session and sends it commands through
 * OtaFastPacketUtil, mostly over the GattOtaConnection stored on it. pair() reads the shared
 * OPGATTAdapter connection state and BusinessManager's current target: on an existing connection
 * with the SIG identify target it reports success at once, otherwise it pauses and sends the
 * pairing password, and without a connection it goes through connectGatt first. sendPwd depends on
 * isSig, which it may switch on and leave on for later calls. The remaining members hold
 * identifiers and settings that callers set through the getters and setters.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.List;

public class GattOtaBridgeDevice extends BaseBLEDevice implements Serializable {
    private static final String TAG = "GattOtaBridgeDevice";
    private int nodeMesh;
    private int net;
    /**
     * Decides in sendPwd between the fixed SIG key and the BusinessManager password, and whether
     * this device is passed on to FastData.
     */
    private boolean isSig;
    private short sku;
    private short cls;
    private String classSku;
    
    private short shortId;
    private String broadName;
    /**
     * Used by sendPwd and gattBreak; null until setGattConnection is called, and handed to
     * OtaFastPacketUtil as it is.
     */
    private GattOtaConnection gattConnection;
    protected boolean isWindow;
    private int sourceType;
    private String firmwareUrl;
    private String meshKey;


    public String getClassSku() {
        return classSku;
    }

    public void setClassSku(String classSku) {
        this.classSku = classSku;
    }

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


    public GattOtaConnection getGattConnection() {
        return gattConnection;
    }

    public void setGattConnection(GattOtaConnection gattConnection) {
        this.gattConnection = gattConnection;
    }


    public void pair(IMsgCallBack pairCallBack){
        // The connection state comes from the shared OPGATTAdapter singleton, not from
        // gattConnection, so any active GATT link counts as connected here.
        if (OPGATTAdapter.getInstance().getConnectState() == OPGATTAdapter.STATE_CONNECTED){
            if(BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {
                pairCallBack.onSuccess(200, "", null);
            } else {
                try {
                    // Blocks the calling thread for 320 ms before the password write; an interrupt
                    // only prints the stack trace, and the password is still sent.
                    Thread.sleep(320);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendPwd(pairCallBack);
            }
        }else {
            connectGatt(new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> packet) {
                    // Only code 200 goes on; onSuccess with any other code returns without calling
                    // pairCallBack at all.
                    if(Integer.valueOf(code)==200){
                        LogUtils.d("Jas","GATT连接成功");
                        if( BusinessManager.getInstance().getCurrentTarget() == BusinessManager.TARGET_SIG_IDENTIFY) {
                            pairCallBack.onSuccess(200,"",null);
                        } else {
                            try {
                                Thread.sleep(320);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            sendPwd(pairCallBack);
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg, List<?> packet) {
                    // Marks the break as manual before disconnecting, then forwards the failure
                    // code, message and packet unchanged.
                    OPGATTAdapter.getInstance().setGattConnectStateType(OPGATTAdapter.STATE_BREAK_CONNECT_MANNUAL);
                    OPGATTAdapter. getInstance().disConnect();
                    pairCallBack.onFail(code,msg,packet);
                }
            });
        }
    }

    /**
     * 下发4字节密码
     */
    public void sendPwd(IMsgCallBack b) {
        byte[] pwd;
        String strPwd = BusinessManager.getInstance().getPsd();
        LogUtils.d("Jas","配对，进行密码验证 isSig:"+isSig);
        // A current target of 17 also forces SIG mode, and because the field itself is set, later
        // calls stay in SIG mode until setSig(false) is called.
        if (isSig || BusinessManager.getInstance().getCurrentTarget() == 17 || BusinessManager.getInstance().getCurrentTarget() == 17) {
            isSig = true;
        }

        if (isSig) {
            pwd = ByteUtil.hexStrToByte(BusinessManager.PSD_SIG);
        } else {
            pwd = ByteUtil.StringTobyte(strPwd);
        }
        // Only the first four bytes are sent: a longer key or password is cut, so six bytes keep
        // bytes 0 to 3, and fewer than four make System.arraycopy throw IndexOutOfBoundsException.
        byte[] password = new byte[4];
        System.arraycopy(pwd,0,password,0,4);
        // In SIG mode this device is handed to FastData as well; otherwise null goes in its place,
        // with the same command value, payload, 3000 argument and callback.
        if (isSig) {
            OtaFastPacketUtil.FastData(getGattConnection(),this,(short) 736,password,3000,b);
        }else {
            OtaFastPacketUtil.FastData(getGattConnection(),null,(short) 736,password,3000,b);

        }
    }

    /**
     * 广播通知所有设备
     */
    public void allDeviceNotify(){
        // Goes out with no payload and no callback, so no reply is reported to the caller.
        OtaFastPacketUtil.FastData_Broadcast((short) 1537,null, 3000, null);
    }

    /**
     * 断开已有链路
     */
    public void gattBreak(IMsgCallBack b) {
        // Uses this device's stored connection and reports the outcome to b; no payload is sent.
        OtaFastPacketUtil.FastData( getGattConnection(),this,(short) 1638,null, 3000, b);
    }

    public void connectGatt(IMsgCallBack gattConnectCallBack){

    }

    /**
     * 发送设备识别命令
     */
    public void sendIdentify(int i) {
        LogUtils.d("Jas","设备识别");
        byte[] state = new byte[1];
        // Keeps only the first byte produced by ByteUtil.short8ToByte as the one-byte payload.
        System.arraycopy(ByteUtil.short8ToByte((short) i),0,state,0,1);
        // FastDataForOri gets no connection argument and a null callback, so the result of the
        // send is not reported back.
        OtaFastPacketUtil.FastDataForOri(this,(short) 880,state,3000,null);
    }


    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public void setFirmwareUrl(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    public String getMeshKey() {
        return meshKey;
    }

    public void setMeshKey(String meshKey) {
        this.meshKey = meshKey;
    }

}
