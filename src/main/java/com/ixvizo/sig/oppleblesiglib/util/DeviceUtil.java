/*
 * Turns raw Bluetooth LE advertising records into ScanDevice objects, then merges, converts and
 * looks up those devices. Each parser checks byte 2 for 0x05 or 0x06 and, when the type byte at
 * index 4 is 3, reads the two-byte value at index 5, where 0x2718 or 0x2818 marks a SIG record.
 * The unprovisioned and lite parsers keep field offsets in static fields rewritten on each parse.
 * A record is kept only if its company id matches TEMP, or NEW with RSSI above -85, and its class
 * and SKU pass the caller's optional list. Other helpers merge parsed devices by MAC, copy them
 * into BridgeDevice objects and read SmartDevice rows from the project database.
 */
package com.ixvizo.sig.oppleblesiglib.util;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import com.ixvizo.database.entity.SmartDevice;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;
import com.ixvizo.sig.oppleblesiglib.core.MeshUtils;
import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;
import com.ixvizo.sig.oppleblesiglib.opplebean.ScanDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from one instance field, every member is static, so the offset fields and meshData are
 * shared by every caller and hold the values of the most recent parse.
 */
public class DeviceUtil {
    public static final String TAG = "BridgeDevice";
    /**
     * The filters compare the company id's hex string with TEMP and NEW; the parsers test the SIG
     * values as the int literals 0x2818 and 0x2718 instead of these strings.
     */
    public final static String CODE_COMPANY_IDENTIFIER_IXVIZO = "FEDC";
    public final static String CODE_COMPANY_IDENTIFIER_IXVIZO_NEW = "3905";
    public final static String CODE_COMPANY_IDENTIFIER_IXVIZO_SIG_PROVISIONED = "2818";// SIG Provisioned
    public final static String CODE_COMPANY_IDENTIFIER_IXVIZO_SIG_UPROVISIONG = "2718";// SIG Unprovisioned
    public final static String CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP = "0539";
    public final static String NODE_SIG_MESH_IXVIZO = "A9E2";
    public final static String NODE_MESH_IXVIZO = "A9E5";

    /**
     * Reset to 0 at the start of each unprovisioned or lite parse, and read from the record only
     * when its meshType is 3.
     */
    private static int meshData;
    /**
     * Always set to 4, the type byte of the structure that starts at index 3, so the SIG value is
     * read from index 5 and the lite network id from 4 + 1 + 2 + 4 = 11.
     */
    private static int posMeshType;
    /**
     * These offsets are recomputed by each unprovisioned or lite parse from the company id
     * position; covertProvisionedDevice reads fixed indexes and leaves them unchanged.
     */
    private static int posCompanyIdentifier;
    private static int posMeshNode;
    private static int posBlueMac;
    private static int posPairStatus;
    private static int posClass;
    private static int posSku;
    private static int posShortId;
    private static int posVersion; //产品版本号

    private int pairTimes;

    /**
     * Parses one advertising record and returns null when the byte-2 check, company id, RSSI or
     * class/SKU list rules it out, or when any read fails. An empty or null record also gives
     * null, while a null bluetoothDevice with a non-empty record throws, since its address is
     * logged before the try.
     */
    public static ScanDevice covertUnprovisionedDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, short[] cclass, short[] skuPDC) {
        ScanDevice device = null;
        if ((scanRecord != null) && (scanRecord.length > 0)) {
            LogUtils.d(TAG, "coverDevice, 设备地址：" + bluetoothDevice.getAddress() + "; 设备广播包：" + ByteUtil.byteToHexTowStringNoBlank(scanRecord));
            if (bluetoothDevice.getAddress().equalsIgnoreCase("FF:7B:02:F8:F3:D9")) {
                Log.d("covertDevice--scanRecord-", bluetoothDevice.getAddress() + "--" + ByteUtil.byteToHexStringNoBlank(scanRecord));
            }
            Log.d("covertDevice--scanRecord-", bluetoothDevice.getAddress() + "--" + ByteUtil.byteToHexStringNoBlank(scanRecord));

            //过滤未配网的设备
            int meshServiceFlag = ByteUtil.byteToInt(scanRecord[2]);
            // Any value of byte 2 other than 0x05 or 0x06 returns null without reading further.
            if (meshServiceFlag == 0x06 || meshServiceFlag == 0x05) {

                // pos is the length byte of the structure at index 3, so that structure covers
                // indexes 4 to 3 + pos and the next one starts at pos + 4.
                int pos = ByteUtil.byteToInt(scanRecord[3]);//数据段起始索引
                posMeshType = 4;
                // The type byte of that structure; only 3 can switch the parse to the SIG layout.
                int meshType = ByteUtil.byteToInt(scanRecord[4]);
                int typeDateLen = ByteUtil.byteToInt(scanRecord[3]);//广播包长度
                try {
                    // blueMacLen is the width of the field after the MAC and MemoryCutNum the
                    // width of the short id: 5 and 1 by default, 1 and 2 for SIG records.
                    int blueMacLen = 5;
                    int MemoryCutNum = 1;
                    // Other records carry the maker's data right after the structure at index 3:
                    // its length and type bytes, then the company id.
                    posCompanyIdentifier = pos + 3 + 3;
                    // Cleared so that a record whose type is not 3 can't inherit 0x2818 from an
                    // earlier call and be marked paired below.
                    meshData = 0;
                    if (meshType == 3) {

                        // Two bytes at index 5 read with byte2ToInt; only 0x2718 and 0x2818 switch
                        // to the SIG layout, and any other value keeps the defaults.
                        meshData = ByteUtil.byte2ToInt(scanRecord, posMeshType + 1);
                        Log.d("BridgeDeviceUtil----", "" + meshData);
                        if (meshData == 0x2718 || meshData == 0x2818) {
                            MemoryCutNum = 2;
                            blueMacLen = 1;
                            // Skips the structure at index 3 (length pos) and the next one (length
                            // at pos + 4), plus the length and type bytes of the one after.
                            // Example: scanRecord[3] = 3 and scanRecord[7] = 21 give 3 + 3 + 21 +
                            // 4 = 31.
                            posCompanyIdentifier = pos + 3 + ByteUtil.byteToInt(scanRecord[pos + 3 + 1]) + 4;
                        }
                    }

                    // 按广播包格式依次计算各字段偏移
                    posMeshNode = posCompanyIdentifier + 2;

                    // Default layout with scanRecord[3] = 3: company id 9, node 11, MAC 13 to 18,
                    // pair status 19, class 24, SKU 26, short id 28, version 29. SIG layout with
                    // company id 31: node 33, MAC 35 to 40, pair status 41, class 42, SKU 44,
                    // short id 46 and 47, version 48.
                    posBlueMac = posMeshNode + 2;
                    posPairStatus = posBlueMac + 6;
                    posClass = posPairStatus + blueMacLen;
                    posSku = posClass + 2;
                    posShortId = posSku + 2;
                    posVersion = posShortId + MemoryCutNum;   //产品版本号

                    short companyIdentifier = ByteUtil.byteToShort(scanRecord, posCompanyIdentifier);
                    ByteUtil.byteToShort(scanRecord, posMeshNode);

                    short cls = ByteUtil.byteToShort(scanRecord, posClass);
                    short sku = ByteUtil.byteToShort(scanRecord, posSku);
                    int shortId = 0;
                    // The SIG layout's short id takes two bytes through byte2ToInt; the default
                    // reads a single byte.
                    if (MemoryCutNum == 2) {
                        shortId = ByteUtil.byte2ToInt(scanRecord, posShortId);

                    } else {
                        shortId = ByteUtil.byteToInt(scanRecord[posShortId]);
                    }
                    short version = ByteUtil.byteToShort(scanRecord, posVersion); //产品版本号

                    // && binds tighter than ||, so a TEMP id passes at any RSSI while a NEW id
                    // also needs RSSI above -85: NEW at -90 is dropped, TEMP at -90 is kept. The
                    // id is compared as the hex string of the two bytes from shortToByte.
                    boolean filter = ByteUtil.byteToHexTowStringNoBlank(ByteUtil.shortToByte(companyIdentifier))
                            .equalsIgnoreCase(DeviceUtil.CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP) ||
                            ByteUtil.byteToHexTowStringNoBlank(ByteUtil.shortToByte(companyIdentifier))
                                    .equalsIgnoreCase(DeviceUtil.CODE_COMPANY_IDENTIFIER_IXVIZO_NEW) && rssi > -85;
                    if (filter) {

                        // cclass and skuPDC are parallel, entry i of each forming one allowed
                        // pair. A null array skips the check, an empty cclass rejects every
                        // record, and a skuPDC shorter than cclass throws once the loop indexes
                        // past its end, which the catch turns into null.
                        if (cclass != null && skuPDC != null) {
                            boolean found = false;
                            for (int i = 0; i < cclass.length; i++) {
                                if (cls == cclass[i] && sku == skuPDC[i]) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                // Returns straight from the try, so the finish log at the end is
                                // skipped.
                                return null;
                            }
                        }

                        // From here on, an exception leaves the device partly filled, and the
                        // catch then returns null.
                        device = new ScanDevice();
                        device.setBluetoothDevice(bluetoothDevice);
                        // scanRecord string
                        Log.d("covertDevice--serviceData----11--:", ByteUtil.byteToHexTowStringNoBlank(scanRecord));


                        // When this service data is null or empty, the device gets no UUID and
                        // setSupportFast is never called.
                        byte[] serviceData = MeshUtils.getMeshServiceData(scanRecord, true);
                        Log.d("covertDevice--serviceData----:", bluetoothDevice.getAddress() + "-----" + ByteUtil.byteToHexTowStringNoBlank(serviceData));

                        boolean isPair = true;
                        if ((serviceData == null) || (serviceData.length == 0)) {
                        } else {
                            byte[] deviceUUID = new byte[16];
                            // Copies at most 16 bytes; shorter service data leaves the rest of
                            // the UUID zero.
                            System.arraycopy(serviceData, 0, deviceUUID, 0, Math.min(serviceData.length, deviceUUID.length));
                            Log.d("`covertDevice---serviceData---1---`:", ByteUtil.byteToHexTowStringNoBlank(deviceUUID));

                            device.setDeviceUUID(ByteUtil.byteToHexTowStringNoBlank(deviceUUID));
                            int fastFlag = 0;
                            // The fast flag is bit 0 of UUID byte 14; the shift by 0 changes
                            // nothing. Service data of 14 bytes or fewer leaves that byte zero, so
                            // the flag is 0.
                            fastFlag |= ((deviceUUID[14] >>> 0) & 1);
                            device.setSupportFast((byte) fastFlag);
                        }

                        // Only 0x2818 counts as paired. Every other id gives false.
                        if (meshData != 0x2818) {
                            isPair = false;
                        }
                        // Six bytes from posBlueMac, for example indexes 13 to 18 in the default
                        // layout; they are hex-formatted with the Swap converter and upper-cased.
                        byte[] mac = new byte[6];
                        System.arraycopy(scanRecord, posBlueMac, mac, 0, mac.length);
                        Log.d("covertDevice---serviceData---1222---:", "convertDevice---" + ByteUtil.byteToHexTowStringNoBlankSwap(mac).toUpperCase());
                        device.setMac(ByteUtil.byteToHexTowStringNoBlankSwap(mac).toUpperCase());

                        device.setRssi(rssi);
                        device.setCls(cls);
                        device.setSku(sku);
                        device.setUnicastAddress(shortId);
                        Log.d("covertDevice----serviceData---meshType---:", "convertDevice---" + Integer.toHexString(meshType));
                        // Only a type-3 record with a SIG value gets mesh type 3; every other
                        // record keeps the value ScanDevice already holds.
                        if (meshType == 0x03 && (meshData == 0x2718 || meshData == 0x2818)) {  //判断是否为sig 类型
                            device.setMeshType(0x03);
                        }
                        device.setPair(isPair);
                        device.setFirmVersion(version);  //产品版本号

                        // The lower-case hex from getClassSkuBy is upper-cased and prefixed, e.g.
                        // class 0xA1 and SKU 0x2 give 0x00A10002.
                        device.setClassSku("0x" + getClassSkuBy(cls, sku).toUpperCase());
                    }


                } catch (Exception e) {
                    // Any exception, such as System.arraycopy or an index running past the
                    // record's end, discards the partly built device and returns null.
                    device = null;
                    e.printStackTrace();
                    Log.d("convertDevice exception--", e.getMessage());
                }


            }

        }
        Log.d("covertDevice---serviceData---finish---:", "convertDevice---" + device);
        return device;
    }


    // 解析lite设备的广播包，不符合条件时返回null
    public static ScanDevice convertLiteDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, short[] cclass, short[] skuPDC) {
        // Same layout, filters and error handling as covertUnprovisionedDevice, including the
        // throw on a null bluetoothDevice. In addition, a record whose SIG value is 0x2818 gets a
        // network id, and every other record gets an empty one.
        ScanDevice device = null;
        if ((scanRecord != null) && (scanRecord.length > 0)) {
            LogUtils.d(TAG, "convertLiteDevice 设备地址：" + bluetoothDevice.getAddress()
                    + "; 设备广播包：" + ByteUtil.byteToHexTowStringNoBlank(scanRecord));

            int meshServiceFlag = ByteUtil.byteToInt(scanRecord[2]);
            if (meshServiceFlag == 0x06 || meshServiceFlag == 0x05) {

                int pos = ByteUtil.byteToInt(scanRecord[3]);//数据段起始索引
                posMeshType = 4;
                int meshType = ByteUtil.byteToInt(scanRecord[4]);
                int typeDateLen = ByteUtil.byteToInt(scanRecord[3]);//广播包长度
                short companyIdentifier = 0;
                short cls = 0;
                short sku = 0;
                int shortId = 0;
                short version = 0;
                try {
                    int posBlueMacWidth = 5;
                    int posShortIdWidth;

                    // The short id is 2 bytes and the field after the MAC is 1 byte only for the
                    // SIG ids. Every other case uses 1 and 5, with the company id right after the
                    // structure at index 3, as in covertUnprovisionedDevice.
                    posCompanyIdentifier = pos + 3 + 3;
                    // Cleared for the same reason as in covertUnprovisionedDevice: a stale 0x2818
                    // would otherwise mark a non-SIG record paired and give it a network id.
                    meshData = 0;
                    if (meshType == 3) {

                        meshData = ByteUtil.byte2ToInt(scanRecord, posMeshType + 1);
                        Log.d("BridgeDeviceUtil----", "" + meshData);
                        if (meshData == 0x2718 || meshData == 0x2818) {
                            posShortIdWidth = 2;
                            posBlueMacWidth = 1;
                            posCompanyIdentifier = pos + 3 + ByteUtil.byteToInt(scanRecord[pos + 3 + 1]) + 4;

                        } else {
                            posShortIdWidth = 1;
                        }
                    } else {
                        posShortIdWidth = 1;
                    }
                    posMeshNode = posCompanyIdentifier + 2;
                    posBlueMac = posMeshNode + 2;
                    posPairStatus = posBlueMac + 6;
                    posClass = posPairStatus + posBlueMacWidth;
                    posSku = posClass + 2;
                    posShortId = posSku + 2;
                    posVersion = posShortId + posShortIdWidth;   //产品版本号


                    companyIdentifier = ByteUtil.byteToShort(scanRecord, posCompanyIdentifier);
                    ByteUtil.byteToShort(scanRecord, posMeshNode);

                    cls = ByteUtil.byteToShort(scanRecord, posClass);
                    sku = ByteUtil.byteToShort(scanRecord, posSku);
                    if (posShortIdWidth == 2) {
                        shortId = ByteUtil.byte2ToInt(scanRecord, posShortId);
                    } else {
                        shortId = ByteUtil.byteToInt(scanRecord[posShortId]);
                    }
                    version = ByteUtil.byteToShort(scanRecord, posVersion); //产品版本号

                    // Same precedence as in covertUnprovisionedDevice: TEMP passes at any RSSI,
                    // NEW needs RSSI above -85.
                    boolean filter = ByteUtil.byteToHexTowStringNoBlank(ByteUtil.shortToByte(companyIdentifier))
                            .equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP) ||
                            ByteUtil.byteToHexTowStringNoBlank(ByteUtil.shortToByte(companyIdentifier))
                                    .equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_NEW) && rssi > -85;
                    if (filter) {
                        // Parallel class and SKU arrays, with the same null, empty and length
                        // rules as in covertUnprovisionedDevice.
                        if (cclass != null && skuPDC != null) {
                            boolean found = false;
                            for (int i = 0; i < cclass.length; i++) {
                                if (cls == cclass[i] && sku == skuPDC[i]) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                return null;
                            }
                        }

                        device = new ScanDevice();
                        device.setBluetoothDevice(bluetoothDevice);
                        byte[] serviceData = MeshUtils.getMeshServiceData(scanRecord, true);
                        Log.d("covertDevice--serviceData----:", bluetoothDevice.getAddress() + "-----" + ByteUtil.byteToHexTowStringNoBlank(serviceData));

                        boolean isPair = true;
                        if ((serviceData == null) || (serviceData.length == 0)) {
                        } else {
                            byte[] deviceUUID = new byte[16];
                            // Copies at most 16 bytes; shorter service data leaves the rest of
                            // the UUID zero.
                            System.arraycopy(serviceData, 0, deviceUUID, 0, Math.min(serviceData.length, deviceUUID.length));
                            Log.d("`covertDevice---serviceData---1---`:", ByteUtil.byteToHexTowStringNoBlank(deviceUUID));
                            device.setDeviceUUID(ByteUtil.byteToHexTowStringNoBlank(deviceUUID));
                            int fastFlag = 0;
                            fastFlag |= ((deviceUUID[14] >>> 0) & 1);
                            device.setSupportFast((byte) fastFlag);
                        }

                        //已配网的SIG设备解析networkId
                        String meshAddress = "";
                        // Index 11 is posMeshType + 1 + 2 + 4, a fixed position that does not
                        // follow the computed offsets; only 0x2818 records read it.
                        if (meshData == 0x2818) {
                            meshAddress = ByteUtil.byteToNetworkIdString(scanRecord, posMeshType + 1 + 2 + 4);
                        } else {
                            isPair = false;
                        }

                        byte[] mac = new byte[6];
                        System.arraycopy(scanRecord, posBlueMac, mac, 0, mac.length);
                        Log.d("covertDevice---serviceData---1222---:", "convertDevice---" + ByteUtil.byteToHexTowStringNoBlankSwap(mac).toUpperCase());
                        device.setMac(ByteUtil.byteToHexTowStringNoBlankSwap(mac).toUpperCase());
                        device.setRssi(rssi);
                        device.setCls(cls);
                        device.setSku(sku);
                        device.setNetworkId(meshAddress);
                        device.setUnicastAddress(shortId);

                        Log.d("covertDevice----serviceData---meshType---:", "convertDevice---" + Integer.toHexString(meshType));
                        if (meshType == 0x03 && (meshData == 0x2718 || meshData == 0x2818)) {  //判断是否为sig 类型
                            device.setMeshType(0x03);
                        }
                        device.setPair(isPair);
                        device.setFirmVersion(version);  //产品版本号

                        device.setClassSku("0x" + getClassSkuBy(cls, sku).toUpperCase());
                    }

                } catch (Exception e) {
                    // As in covertUnprovisionedDevice, a failed read drops the partly built device
                    // and returns null.
                    device = null;
                    e.printStackTrace();
                    LogUtils.d("convertLiteDevice exception:", e.getMessage());
                }
            }
        }
        Log.d("convertLiteDevice finish:", "" + device);
        return device;
    }

    /**
     * Accepts only records whose type byte is 3 and whose two bytes at index 5 equal 0x2818, then
     * reads fixed indexes: company id 22, MAC 26 to 31, class 34, SKU 36 and a two-byte short id
     * at 38. Every other record, and a null or empty one, gives null.
     */
    public static ScanDevice covertProvisionedDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, short[] cclass, short[] skuPDC) {
        ScanDevice device = null;
        if ((scanRecord != null) && (scanRecord.length > 0)) {
            LogUtils.d(TAG, "coverDevice, 设备地址：" + bluetoothDevice.getAddress() + "; 设备广播包：" + ByteUtil.byteToHexTowStringNoBlank(scanRecord));

            //过滤已配网的设备
            int meshServiceFlag = ByteUtil.byteToInt(scanRecord[2]);
            if (meshServiceFlag == 0x06 || meshServiceFlag == 0x05) {
                posMeshType = 4;
                int meshType = ByteUtil.byteToInt(scanRecord[4]);
                if (meshType == 0x03) {
                    try {
                        // meshData is set only when the type byte is 3, so after other records it
                        // keeps the value of an earlier call; this method reads it only right
                        // after setting it.
                        meshData = ByteUtil.byte2ToInt(scanRecord, posMeshType + 1);
                        Log.d("BridgeDeviceUtil----", "" + meshData);
                        if (meshData == 0x2818) {

                            int shortId;
                            short companyIdentifier = ByteUtil.byteToShort(scanRecord, 22);
                            short cls = ByteUtil.byteToShort(scanRecord, 34);
                            short sku = ByteUtil.byteToShort(scanRecord, 36);
                            shortId = ByteUtil.byte2ToInt(scanRecord, 38);
                            // TEMP passes at any RSSI and NEW needs RSSI above -85, as in the
                            // other parsers.
                            boolean filter = ByteUtil.byteToHexTowStringNoBlank(ByteUtil.shortToByte(companyIdentifier))
                                    .equalsIgnoreCase(DeviceUtil.CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP) ||
                                    ByteUtil.byteToHexTowStringNoBlank(ByteUtil.shortToByte(companyIdentifier))
                                            .equalsIgnoreCase(DeviceUtil.CODE_COMPANY_IDENTIFIER_IXVIZO_NEW) && rssi > -85;
                            if (filter) {


                                if (cclass != null && skuPDC != null) {
                                    boolean found = false;
                                    for (int i = 0; i < cclass.length; i++) {
                                        if (cls == cclass[i] && sku == skuPDC[i]) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        return null;
                                    }


                                }

                                // Sets no UUID, fast flag, network id or firmware version, and
                                // always marks the device paired with mesh type 3.
                                device = new ScanDevice();
                                device.setBluetoothDevice(bluetoothDevice);
                                byte[] mac = new byte[6];
                                System.arraycopy(scanRecord, 26, mac, 0, mac.length);
                                device.setMac(ByteUtil.byteToHexTowStringNoBlankSwap(mac).toUpperCase());
                                device.setRssi(rssi);
                                device.setCls(cls);
                                device.setSku(sku);
                                device.setUnicastAddress(shortId);
                                device.setMeshType(0x03);
                                device.setPair(true);
                                device.setClassSku("0x" + getClassSkuBy(cls, sku).toUpperCase());

                            }
                        }

                    } catch (Exception e) {
                        // Unlike the other parsers, this catch doesn't clear device. The index
                        // reads all happen before the device is created, so a record too short for
                        // index 39 still returns null.
                        e.printStackTrace();
                        Log.d("convertDevice exception--", e.getMessage());
                    }
                }
            }
        }
        Log.d("covertDevice---serviceData---finish---:", "convertDevice---" + device);
        return device;
    }

    /**
     * Merges device into devices by MAC, ignoring case, and returns true only when it was
     * appended. For a MAC already present, the stored entry is kept, and only its RSSI and server
     * address are replaced when the new reading is stronger: stored -70 and new -60 give -60,
     * while new -80 changes nothing. Every listed entry must have a non-null MAC, and an empty
     * list takes the device without any check.
     */
    public static boolean addDeviceToScanDeviceList(List<ScanDevice> devices, ScanDevice device) {
        if (devices.size() == 0) {
            devices.add(device);
            return true;
        }

        boolean found = false;
        for (ScanDevice scanDevice : devices) {
            if (scanDevice.getMac().equalsIgnoreCase(device.getMac())) {
                // found it
                if (scanDevice.getRssi() < device.getRssi()) {
                    scanDevice.setRssi(device.getRssi());
                    scanDevice.setServerAddress(device.getServerAddress());
                }

                found = true;
                break;
            }
        }

        if (!found) {
            devices.add(device);
            return true;
        }

        return false;
    }

    /**
     * Joins class and SKU as two hex fields padded to four digits: class 0xA1 and SKU 0x2 give
     * 00a10002. Values are hex-formatted as ints, so a negative short such as (short) 0x8001
     * becomes ffff8001 and the result runs past eight digits.
     */
    public static String getClassSkuBy(int classInt, int skuInt) {
        StringBuffer sbClassSkuCode = new StringBuffer();
        String stringClass = Integer.toHexString(classInt);
        String stringSku = Integer.toHexString(skuInt);
        sbClassSkuCode.append(formatFourLength(stringClass)).append(formatFourLength(stringSku));
        return sbClassSkuCode.toString();
    }

    /**
     * Left-pads with zeros to four characters and returns longer input unchanged; "1a" gives
     * "001a" and an empty string gives "0000".
     */
    public static String formatFourLength(String stringCode) {
        StringBuilder sb = new StringBuilder();
        if (stringCode.length() < 4) {
            for (int i = 0; i < 4 - stringCode.length(); i++) {
                sb.append("0");
            }
        }
        sb.append(stringCode);
        return sb.toString();
    }

    /**
     * Hex of the len bytes at start after ByteUtil.swap, prefixed with upper-case 0X rather than
     * the 0x used for class/SKU codes.
     */
    public static String getIxvizoCid(byte[] scanRecord, int start, int len) {
        return "0X" + ByteUtil.byteToHexTowStringNoBlank(getData(scanRecord, start, len));
    }

    /**
     * Copies len bytes from start and passes them to ByteUtil.swap. start + len beyond the record
     * throws ArrayIndexOutOfBoundsException, and len 0 gives an empty array.
     */
    private static byte[] getData(byte[] scanRecord, int start, int len) {
        byte[] d = new byte[len];
        int pos = start;
        for (int i = 0; i < d.length; i++) {
            d[i] = scanRecord[pos + i];
        }
        return ByteUtil.swap(d);
    }

    public static int getProductID(byte[] scanRecord, int start, int len) {
        return 0;
    }

    /**
     * Same slice as getIxvizoCid, read as a number instead of hex.
     */
    public static int getDeviceVersion(byte[] scanRecord, int start, int len) {
        byte[] data = getData(scanRecord, start, len);
        // The short is widened to int with its sign, so a value with its high bit set comes back
        // negative.
        return ByteUtil.byteToShort(data, 0);
    }

    /**
     * Reads the slice exactly as getDeviceVersion does, with the same sign widening.
     */
    public static int getFeatures(byte[] scanRecord, int start, int len) {
        byte[] data = getData(scanRecord, start, len);
        return ByteUtil.byteToShort(data, 0);
    }

    /**
     * Reads the slice exactly as getDeviceVersion does, with the same sign widening.
     */
    public static int getModels(byte[] scanRecord, int start, int len) {
        byte[] data = getData(scanRecord, start, len);
        return ByteUtil.byteToShort(data, 0);
    }

    /**
     * Copies a ScanDevice into a new BridgeDevice, and a null input gives an empty one. Strings
     * are copied only when non-empty, class and SKU only when non-zero and models only when
     * non-null, so otherwise they keep BridgeDevice's own values. The network id and the numeric
     * and boolean fields are copied as they are, and an exception ends the copy and returns the
     * partly filled object.
     */
    public static BridgeDevice getBridgeDevice(ScanDevice scanDevice) {
        BridgeDevice bridgeDevice = new BridgeDevice();
        if (scanDevice == null) {
            return bridgeDevice;
        }
        try {
            if (!TextUtils.isEmpty(scanDevice.getClassSku())) {
                bridgeDevice.setClassSku(scanDevice.getClassSku());
            }
            if (scanDevice.getSku() != 0) {
                bridgeDevice.setSku(scanDevice.getSku());
            }
            if (scanDevice.getCls() != 0) {
                bridgeDevice.setCls(scanDevice.getCls());
            }
            bridgeDevice.setWindow(scanDevice.isWindow());
            bridgeDevice.setFireWareLength(scanDevice.getFireWareLength());
            bridgeDevice.setOtaRetryTimes(scanDevice.getOtaRetryTimes());
            bridgeDevice.setPair(scanDevice.isPair());
            bridgeDevice.setBroadGetCount(scanDevice.getBroadGetCount());
            bridgeDevice.setFirstBroadGetTime(scanDevice.getFirstBroadGetTime());
            bridgeDevice.setFirmVersion(scanDevice.getFirmVersion());
            bridgeDevice.setIxvizo(scanDevice.isIxvizo());
            bridgeDevice.setReProvisioningCnt(scanDevice.getReProvisioningCnt());
            bridgeDevice.setReConnectCnt(scanDevice.getReConnectCnt());
            if (!TextUtils.isEmpty(scanDevice.getNetKey())) {
                bridgeDevice.setNetKey(scanDevice.getNetKey());
            }
            bridgeDevice.setUnicastAddress(scanDevice.getUnicastAddress());
            bridgeDevice.setServerAddress(scanDevice.getServerAddress());
            bridgeDevice.setNetWorkKeyIndex(scanDevice.getNetWorkKeyIndex());
            bridgeDevice.setIvUpdateFlag(scanDevice.getIvUpdateFlag());
            bridgeDevice.setKeyRefreshFlag(scanDevice.getKeyRefreshFlag());
            bridgeDevice.setIvIndex(scanDevice.getIvIndex());
            if (!TextUtils.isEmpty(scanDevice.getAuthValue())) {
                bridgeDevice.setAuthValue(scanDevice.getAuthValue());
            }
            if (!TextUtils.isEmpty(scanDevice.getDeviceKey())) {
                bridgeDevice.setDeviceKey(scanDevice.getDeviceKey());
            }
            if (!TextUtils.isEmpty(scanDevice.getRootCert())) {
                bridgeDevice.setRootCert(scanDevice.getRootCert());
            }
            if (!TextUtils.isEmpty(scanDevice.getDeviceUUID())) {
                bridgeDevice.setDeviceUUID(scanDevice.getDeviceUUID());
            }
            if (!TextUtils.isEmpty(scanDevice.getMac())) {
                bridgeDevice.setMac(scanDevice.getMac());
            }
            bridgeDevice.setRssi(scanDevice.getRssi());
            bridgeDevice.setProvisionStatus(scanDevice.getProvisionStatus());
            bridgeDevice.setSupportFast(scanDevice.getSupportFast());
            bridgeDevice.setMeshType(scanDevice.getMeshType());
            if (scanDevice.getModels() != null) {
                bridgeDevice.setModels(scanDevice.getModels());
            }
            bridgeDevice.setAppKeyIndex(scanDevice.getAppKeyIndex());
            bridgeDevice.setElementCount(scanDevice.getElementCount());
            if (!TextUtils.isEmpty(scanDevice.getShowMac())) {
                bridgeDevice.setShowMac(scanDevice.getShowMac());
            }
            bridgeDevice.setNetworkId(scanDevice.getNetworkId());

        } catch (Exception e) {
            LogUtils.d("getBridgeDevice 异常：", e.getMessage());
        }

        return bridgeDevice;
    }

    public static void updateData(List<SmartDevice> devices) {
    }

    public static List<SmartDevice> getAll() {
        // Reads every SmartDevice row through the DAO of the database held by OPSigProjectManager.
        return OPSigProjectManager.getInstance().getDateBase().smartDeviceDao().getAll();
    }

    /**
     * Builds a JSON object mapping each stored device's Mac to its UnicastAddress. Rows sharing a
     * MAC keep the last one read, and HashMap gives no key order.
     */
    public static String getMacAndAddress() {
        List<SmartDevice> deviceList = OPSigProjectManager.getInstance().getDateBase().smartDeviceDao().getAll();
        Map<String, Integer> param = new HashMap<String, Integer>();
        for (SmartDevice device : deviceList) {
            param.put(device.Mac, device.UnicastAddress);
        }
        return JsonUtils.EntityToJson(param);
    }

    /**
     * 根据meshMac 获取scanDevice
     */
    public static ScanDevice getScanDeviceByBridgeDevice(final List<ScanDevice> list, final BridgeDevice bridgeDevice) {
        // Returns the first entry whose mesh MAC matches, ignoring case, or null when none does;
        // each listed entry needs a non-null mesh MAC.
        for (final ScanDevice scanIxvizoDevice : list) {
            if (scanIxvizoDevice.getMeshMac().equalsIgnoreCase(bridgeDevice.getMeshMac())) {
                return scanIxvizoDevice;
            }
        }
        return null;
    }
}
