/*
 * Holds everything the app tracks about one scanned Bluetooth mesh device: identity values, scan
 * bookkeeping such as broadcast count, first-seen time and RSSI, retry counters, and the mesh
 * provisioning data (network key and index, unicast address, IV index and flags, device key, app
 * key index, model list). Instances are built empty and filled through setters, or rebuilt from a
 * Parcel so they can travel between Android components. The Parcel constructor and writeToParcel
 * share one field order, and that order is the only contract between them. getMeshMac is the only
 * method that derives a value; the rest store or return fields.
 */
package com.ixvizo.sig.oppleblesiglib.opplebean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ScanDevice implements Parcelable {
    /**
     * Starts as an empty string, so a no-arg instance never returns null here. A copy rebuilt from
     * a Parcel instead holds whatever readString returns, which can be null if null was written.
     */
    private String NetworkId = "";

    /**
     * Not written to or read from the Parcel, so any ScanDevice rebuilt through CREATOR has this
     * null until setBluetoothDevice is called again.
     */
    private BluetoothDevice bluetoothDevice;
    private String ClassSku;
    /**
     * Sku and Cls are written as ints and cast back to short on reading, so every short value
     * survives the round trip unchanged.
     */
    private short Sku;
    private short Cls;
    protected boolean IsWindow;
    private int FireWareLength;
    private int OtaRetryTimes;

    private boolean IsPair;
    private int BroadGetCount;
    private long FirstBroadGetTime;
    private int FirmVersion;
    private boolean IsIxvizo;
    private int ReProvisioningCnt;
    private int ReConnectCnt;
    private String NetKey;
    private int UnicastAddress;
    private int ServerAddress;
    private int NetWorkKeyIndex;
    private byte IvUpdateFlag;
    private byte KeyRefreshFlag;
    private int IvIndex;
    private String AuthValue;
    private String DeviceKey;
    private String rootCert; // CA证书
    private String DeviceUUID;
    private String Mac;
    private int rssi;
    public String DeviceName;
    private int ProvisionStatus;
    /**
     * Starts at TYPE_NOT_KNOWN (-1) for an instance made with the no-arg constructor; a value of
     * TYPE_MESH_SIGMESH (3) marks a mesh device.
     */
    protected int MeshType = TYPE_NOT_KNOWN;// 设备类型如果为3是mesh蓝牙设备
    private int[] Models;
    private int AppKeyIndex;
    private int ElementCount;
    private String ShowMac;
    /**
     * Holds a raw byte flag; SUPPORT_FAST (0x01) is the only value this class names for it.
     */
    private byte SupportFast;// 是否支持快速升级

    public static final byte SUPPORT_FAST = 0x01;
    public static final int TYPE_NOT_KNOWN = -1;
    public static final int TYPE_MESH_SIGMESH = 3;//mesh设备是3


    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel has no field
     * names. Inserting, removing or reordering a read here without the same change there shifts
     * every later value into the wrong field. Booleans come back as any non-zero byte meaning
     * true.
     */
    protected ScanDevice(Parcel in) {
        ClassSku = in.readString();
        Sku = (short) in.readInt();
        Cls = (short) in.readInt();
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
        // Pairs with writeIntArray; a null Models array is written as a length of -1 and comes
        // back as null, not as an empty array.
        Models = in.createIntArray();
        AppKeyIndex = in.readInt();
        ProvisionStatus = in.readInt();
        DeviceName = in.readString();
        ElementCount = in.readInt();
        ShowMac = in.readString();
        SupportFast = in.readByte();
        // NetworkId is read last because it is written last; this replaces the empty-string
        // default with the parcelled value.
        NetworkId = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and keep this name.
     */
    public static final Creator<ScanDevice> CREATOR = new Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel in) {
            return new ScanDevice(in);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassSku);
        dest.writeInt(Sku);
        dest.writeInt(Cls);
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
        dest.writeString(NetworkId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getNetworkId() {
        return NetworkId;
    }

    public void setNetworkId(String networkId) {
        // Accepts null, which overrides the empty-string default that getNetworkId otherwise
        // guarantees.
        NetworkId = networkId;
    }

    public String getClassSku() {
        return ClassSku;
    }

    public void setClassSku(String classSku) {
        ClassSku = classSku;
    }

    public int getServerAddress() {
        return ServerAddress;
    }

    public void setServerAddress(int serverAddress) {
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

    public void otaSingleDevice(final short appKeyIndex, final short subscributeAddress, final short productCode) {
    }

    public int[] getModels() {
        // Returns the stored array itself, so changes made by the caller also change this device's
        // model list.
        return Models;
    }

    public void setModels(int[] models) {
        Models = models;
    }

    public String getMac() {
        return Mac;
    }

    /**
     * Inserts a colon after every two characters of a 12-character Mac, e.g. "A1B2C3D4E5F6"
     * becomes "A1:B2:C3:D4:E5:F6". Any other length yields an empty string rather than an error.
     * Mac must be non-null before this is called, because length() is called on it directly.
     */
    public String getMeshMac() {
        StringBuffer mac = new StringBuffer();
        // Only the exact length 12 is formatted; a Mac that already contains colons (17
        // characters) also falls through to the empty result.
        if (Mac.length() == 12) {
            mac.append(Mac.substring(0, 2)).append(":").append(Mac.substring(2, 4)).append(":").append(Mac.substring(4, 6))
                    .append(":").append(Mac.substring(6, 8)).append(":").append(Mac.substring(8, 10)).append(":").append(Mac.substring(10, 12));
        }
        return mac.toString();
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

    public void setMeshType(int meshType) {
        MeshType = meshType;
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

    /**
     * Leaves every field at its declared default: NetworkId empty, MeshType TYPE_NOT_KNOWN,
     * numbers zero, booleans false, other references null. Callers fill the fields through setters
     * afterwards.
     */
    public ScanDevice() {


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

    @Override
    public String toString() {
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
                '}';
    }
}
