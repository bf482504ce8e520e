/*
 * Holds what the library tracks about one Sig-protocol mesh device: identity (SKU, class, UUID,
 * MAC, name), provisioning keys and indices, unicast and server addresses, discovery and retry
 * counters, OTA figures and node feature flags. getMeshMac formats the raw MAC, and toString dumps
 * the state for logging. Most of the other members are plain accessors that read or write one
 * field with no checks. The object crosses Android component boundaries as a Parcelable:
 * writeToParcel flattens the fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order.
 */
package com.ixvizo.sig.oppleblesiglib.opplebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Sig协议类型的设备
 */
public class BridgeDevice implements Parcelable {
    public static final byte SUPPORT_FAST = 0x01;

    /**
     * A MeshType value that callers can set on a device through setMeshType.
     */
    public static final int TYPE_MESH_SIGMESH = 3;

    /**
     * Default for MeshType, so a device whose type was never set reports -1 from getMeshType.
     */
    public final static int TYPE_NOT_KNOWN = -1;


    private String ClassSku;//设备分类SKU
    private short Sku;
    private short Cls;
    protected boolean IsWindow;
    private boolean IsPair;
    private int BroadGetCount;
    private long FirstBroadGetTime;
    private int FirmVersion;
    private boolean IsIxvizo;
    private int ReProvisioningCnt;
    private int ReConnectCnt;
    private int FireWareLength;
    private int OtaRetryTimes;
    private String NetKey;
    private int UnicastAddress;//设备自身地址
    /**
     * Starts at -1 rather than 0, so an address that was never set stays distinct from address 0,
     * and the -1 survives a round trip through a Parcel.
     */
    private int ServerAddress = -1;
    private int NetWorkKeyIndex;//网络密钥索引
    private byte IvUpdateFlag;
    private byte KeyRefreshFlag;
    private int IvIndex;


    private String AuthValue;
    private String DeviceKey;
    private String rootCert;

    private String DeviceUUID;
    private String Mac;
    private int[] Models;
    private int rssi;
    private int AppKeyIndex;
    private int ProvisionStatus;
    public String DeviceName;


    private int ElementCount;
    private String ShowMac;
    private byte SupportFast;

    private int IsLowPower;
    private int IsRelay;
    private int IsCanProxy;
    private int IsFriend;
    private String NetworkId = "";
    /**
     * Protected like IsWindow, so subclasses can assign it without going through setMeshType.
     */
    protected int MeshType = TYPE_NOT_KNOWN;

    public String getNetworkId() {
   		return NetworkId;
   	}

    public void setNetworkId(String networkId) {
		NetworkId = networkId;
	}

    public String getClassSku() {
        return ClassSku;
    }

    public void setClassSku(String classSku) {
        ClassSku = classSku;
    }

    public int getServerAddress(){
        return ServerAddress;
    }
    public void setServerAddress(int serverAddress){
        ServerAddress = serverAddress;
    }

    public int getAppKeyIndex() {
        return AppKeyIndex;
    }

    public void setAppKeyIndex(int appKeyIndex) {
        AppKeyIndex = appKeyIndex;
    }

    public short getSku() {
        return Sku;
    }

    public void setSku(short sku) {
        Sku = sku;
    }

    public short getCls() {
        return Cls;
    }

    public void setCls(short cls) {
        Cls = cls;
    }

    public boolean isWindow() {
        return IsWindow;
    }

    public void setWindow(boolean window) {
        IsWindow = window;
    }

    public boolean isPair() {
        return IsPair;
    }

    public void setPair(boolean pair) {
        IsPair = pair;
    }

    public int getBroadGetCount() {
        return BroadGetCount;
    }

    public void setBroadGetCount(int broadGetCount) {
        BroadGetCount = broadGetCount;
    }

    public long getFirstBroadGetTime() {
        return FirstBroadGetTime;
    }

    public void setFirstBroadGetTime(long firstBroadGetTime) {
        FirstBroadGetTime = firstBroadGetTime;
    }

    public int getFirmVersion() {
        return FirmVersion;
    }

    public void setFirmVersion(int firmVersion) {
        FirmVersion = firmVersion;
    }

    public boolean isIxvizo() {
        return IsIxvizo;
    }

    public void setIxvizo(boolean ixvizo) {
        IsIxvizo = ixvizo;
    }

    public String getNetKey() {
        return NetKey;
    }

    public void setNetKey(String netKey) {
        NetKey = netKey;
    }

    public int getUnicastAddress() {
        return UnicastAddress;
    }

    public void setUnicastAddress(int unicastAddress) {
        UnicastAddress = unicastAddress;
    }


    public int getFireWareLength() {
        return FireWareLength;
    }

    public void setFireWareLength(int fireWareLength) {
        FireWareLength = fireWareLength;
    }

    public int getOtaRetryTimes() {
        return OtaRetryTimes;
    }

    public void setOtaRetryTimes(int otaRetryTimes) {
        OtaRetryTimes = otaRetryTimes;
    }

    public int getNetWorkKeyIndex() {
        return NetWorkKeyIndex;
    }

    public void setNetWorkKeyIndex(int netWorkKeyIndex) {
        NetWorkKeyIndex = netWorkKeyIndex;
    }

    public byte getIvUpdateFlag() {
        return IvUpdateFlag;
    }

    public void setIvUpdateFlag(byte ivUpdateFlag) {
        IvUpdateFlag = ivUpdateFlag;
    }

    public byte getKeyRefreshFlag() {
        return KeyRefreshFlag;
    }

    public void setKeyRefreshFlag(byte keyRefreshFlag) {
        KeyRefreshFlag = keyRefreshFlag;
    }

    public int getIvIndex() {
        return IvIndex;
    }

    public void setIvIndex(int ivIndex) {
        IvIndex = ivIndex;
    }

    public String getAuthValue() {
        return AuthValue;
    }

    public void setAuthValue(String authValue) {
        AuthValue = authValue;
    }

    public String getDeviceKey() {
        return DeviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        DeviceKey = deviceKey;
    }

    public String getRootCert() {
        return rootCert;
    }

    public void setRootCert(String rootCert) {
        this.rootCert = rootCert;
    }

    public String getDeviceUUID() {
        return DeviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        DeviceUUID = deviceUUID;
    }

    public int[] getModels() {
        return Models;
    }

    public void setModels(int[] models) {
        Models = models;
    }

    public String getMac() {
        return Mac;
    }

    /**
     * Puts a colon after every two characters of a 12-character Mac. For example, A1B2C3D4E5F6
     * becomes A1:B2:C3:D4:E5:F6. Any other length returns an empty string rather than a partly
     * formatted one. Mac must be set first, because length() is called on it directly and a null
     * Mac throws NullPointerException.
     */
    public String getMeshMac() {
        StringBuffer stringBuffer = new StringBuffer();
        if (Mac.length() == 12) {
            stringBuffer.append(Mac.substring(0, 2)).append(":").append(Mac.substring(2, 4)).append(":")
                    .append(Mac.substring(4, 6)).append(":").append(Mac.substring(6, 8)).append(":")
                    .append(Mac.substring(8, 10)).append(":").append(Mac.substring(10, 12));
        }
        return stringBuffer.toString();
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getReProvisioningCnt() {
        return ReProvisioningCnt;
    }

    public void setReProvisioningCnt(int reProvisioningCnt) {
        ReProvisioningCnt = reProvisioningCnt;
    }

    public int getReConnectCnt() {
        return ReConnectCnt;
    }

    public void setReConnectCnt(int reConnectCnt) {
        ReConnectCnt = reConnectCnt;
    }

    public int getProvisionStatus() {
        return ProvisionStatus;
    }

    public void setProvisionStatus(int provisionStatus) {
        ProvisionStatus = provisionStatus;
    }

    public int getMeshType() {
        return MeshType;
    }

    public void setMeshType(int MeshType) {
        this.MeshType = MeshType;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public int getElementCount() {
        return ElementCount;
    }

    public void setElementCount(int elementCount) {
        ElementCount = elementCount;
    }

    public String getShowMac() {
        return ShowMac;
    }

    public void setShowMac(String showMac) {
        ShowMac = showMac;
    }

    public byte getSupportFast() {
        return SupportFast;
    }

    public void setSupportFast(byte supportFast) {
        SupportFast = supportFast;
    }

    public int getIsLowPower() {
        return IsLowPower;
    }

    public void setIsLowPower(int isLowPower) {
        IsLowPower = isLowPower;
    }

    public int getIsRelay() {
        return IsRelay;
    }

    public void setIsRelay(int isRelay) {
        IsRelay = isRelay;
    }

    public int getIsCanProxy() {
        return IsCanProxy;
    }

    public void setIsCanProxy(int isCanProxy) {
        IsCanProxy = isCanProxy;
    }

    public int getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(int isFriend) {
        IsFriend = isFriend;
    }

    @Override
    public String toString() {
        // Prints MeshType under the label DeviceType, and wraps FirmVersion in quotes even though
        // it is an int. ShowMac and NetworkId are not included, so a log line does not show them.
        return "BridgeDevice{" +
                "ClassSku='" + ClassSku + '\'' +
                ", Sku=" + Sku +
                ", Cls=" + Cls +
                ", IsWindow=" + IsWindow +
                ", FireWareLength=" + FireWareLength +
                ", OtaRetryTimes=" + OtaRetryTimes +
                ", IsPair=" + IsPair +
                ", BroadGetCount=" + BroadGetCount +
                ", FirstBroadGetTime=" + FirstBroadGetTime +
                ", FirmVersion='" + FirmVersion + '\'' +
                ", IsIxvizo=" + IsIxvizo +
                ", ReProvisioningCnt=" + ReProvisioningCnt +
                ", ReConnectCnt=" + ReConnectCnt +
                ", NetKey='" + NetKey + '\'' +
                ", UnicastAddress=" + UnicastAddress +
                ", ServerAddress=" + ServerAddress +
                ", NetWorkKeyIndex=" + NetWorkKeyIndex +
                ", IvUpdateFlag=" + IvUpdateFlag +
                ", KeyRefreshFlag=" + KeyRefreshFlag +
                ", IvIndex=" + IvIndex +
                ", AuthValue='" + AuthValue + '\'' +
                ", DeviceKey='" + DeviceKey + '\'' +
                ", rootCert='" + rootCert + '\'' +
                ", DeviceUUID='" + DeviceUUID + '\'' +
                ", Mac='" + Mac + '\'' +
                ", rssi=" + rssi +
                ", DeviceName='" + DeviceName + '\'' +
                ", ProvisionStatus=" + ProvisionStatus +
                ", DeviceType=" + MeshType +
                ", Models=" + Arrays.toString(Models) +
                ", AppKeyIndex=" + AppKeyIndex +
                ", ElementCount=" + ElementCount +
                ", SupportFast=" + SupportFast +
                ", IsLowPower=" + IsLowPower +
                ", IsRelay=" + IsRelay +
                ", IsCanProxy=" + IsCanProxy +
                ", IsFriend=" + IsFriend +
                '}';
    }

    /**
     * Leaves every field at its declared default (ServerAddress -1, MeshType TYPE_NOT_KNOWN,
     * NetworkId empty) for callers that fill in the device through setters.
     */
    public BridgeDevice(){

    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel one for one. One
     * read out of place or missing shifts every later field to the wrong value or makes the read
     * fail.
     */
    protected BridgeDevice(Parcel in) {
        ClassSku = in.readString();
        // Sku and Cls go over as ints, and casting them back to short restores the same value
        // because they started as shorts.
        Sku = (short) in.readInt();
        Cls = (short) in.readInt();
        // Booleans travel as a single byte; writeToParcel writes 1 or 0 and any non-zero byte
        // reads back as true.
        IsWindow = in.readByte() != 0;
        FireWareLength = in.readInt();
        OtaRetryTimes = in.readInt();
        IsPair = in.readByte() != 0;
        BroadGetCount = in.readInt();
        FirstBroadGetTime = in.readLong();
        FirmVersion = in.readInt();
        IsIxvizo = in.readByte() != 0;
        ReProvisioningCnt = in.readInt();
        ReConnectCnt = in.readInt();
        NetKey = in.readString();
        UnicastAddress = in.readInt();
        ServerAddress = in.readInt();
        NetWorkKeyIndex = in.readInt();
        IvUpdateFlag = in.readByte();
        KeyRefreshFlag = in.readByte();
        IvIndex = in.readInt();
        AuthValue = in.readString();
        DeviceKey = in.readString();
        rootCert = in.readString();
        DeviceUUID = in.readString();
        Mac = in.readString();
        rssi = in.readInt();
        MeshType = in.readInt();
        // createIntArray reads the length that writeIntArray stored before the elements, so Models
        // comes back with the same size it had when written.
        Models = in.createIntArray();
        AppKeyIndex = in.readInt();
        ProvisionStatus = in.readInt();
        DeviceName = in.readString();
        ElementCount = in.readInt();
        ShowMac = in.readString();
        SupportFast = in.readByte();
        IsLowPower = in.readInt();
        IsRelay = in.readInt();
        IsCanProxy = in.readInt();
        IsFriend = in.readInt();
        // NetworkId is the last field on both sides. A new field is safest appended after it in
        // both this constructor and writeToParcel.
        NetworkId = in.readString();
    }

    /**
     * Android rebuilds a BridgeDevice from a Parcel through this public static CREATOR field,
     * which calls the protected Parcel constructor. newArray sizes the typed array used when a
     * list or array of devices is unparcelled.
     */
    public static final Creator<BridgeDevice> CREATOR = new Creator<BridgeDevice>() {
        @Override
        public BridgeDevice createFromParcel(Parcel in) {
            return new BridgeDevice(in);
        }

        @Override
        public BridgeDevice[] newArray(int size) {
            return new BridgeDevice[size];
        }
    };

    public void otaSingleDevice(short ivIndex, short appKeyIndex, short addr) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassSku);
        dest.writeInt((int) Sku);
        dest.writeInt((int) Cls);
        dest.writeByte((byte) (IsWindow ? 1 : 0));
        dest.writeInt(FireWareLength);
        dest.writeInt(OtaRetryTimes);
        dest.writeByte((byte) (IsPair ? 1 : 0));
        dest.writeInt(BroadGetCount);
        dest.writeLong(FirstBroadGetTime);
        dest.writeInt(FirmVersion);
        dest.writeByte((byte) (IsIxvizo ? 1 : 0));
        dest.writeInt(ReProvisioningCnt);
        dest.writeInt(ReConnectCnt);
        dest.writeString(NetKey);
        dest.writeInt(UnicastAddress);
        dest.writeInt(ServerAddress);
        dest.writeInt(NetWorkKeyIndex);
        // IvUpdateFlag, KeyRefreshFlag and later SupportFast go out as single bytes, and the
        // constructor reads them with readByte. Moving one of them to an int on only one side
        // would shift every later field by three bytes.
        dest.writeByte(IvUpdateFlag);
        dest.writeByte(KeyRefreshFlag);
        dest.writeInt(IvIndex);
        dest.writeString(AuthValue);
        dest.writeString(DeviceKey);
        dest.writeString(rootCert);
        dest.writeString(DeviceUUID);
        dest.writeString(Mac);
        dest.writeInt(rssi);
        dest.writeInt(MeshType);
        dest.writeIntArray(Models);
        dest.writeInt(AppKeyIndex);
        dest.writeInt(ProvisionStatus);
        dest.writeString(DeviceName);
        dest.writeInt(ElementCount);
        dest.writeString(ShowMac);
        dest.writeByte(SupportFast);
        dest.writeInt(IsLowPower);
        dest.writeInt(IsRelay);
        dest.writeInt(IsCanProxy);
        dest.writeInt(IsFriend);
        dest.writeString(NetworkId);
    }
}
