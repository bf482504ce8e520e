/*
 * Turns one BLE scan record into a GattOtaBridgeDevice when the record carries an accepted company
 * identifier and enough signal strength. The byte at index 4 selects one of two record layouts.
 * From that layout and the length byte at index 3, the code finds where the company identifier
 * starts, and every later field sits at a fixed distance after it. The offsets, the layout type
 * and the two-byte value that follows it are held in fields of the one shared instance, and each
 * convert call overwrites them.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

import android.bluetooth.BluetoothDevice;

import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

public class OpDeviceFilter {
    public static final String CODE_COMPANY_IDENTIFIER_IXVIZO = "FEDC";
    public static final String CODE_COMPANY_IDENTIFIER_IXVIZO_NEW = "3905";
    public static final String CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP = "0539";
    public static final String NODE_MESH_SIG = "A9E2";
    public static final String NODE_MESH_IXVIZO = "A9E5";

    /**
     * Created eagerly when the class loads, and getInstance returns this same object every time.
     */
    private static final OpDeviceFilter OP_DEVICE_FILTER = new OpDeviceFilter();
    private static final String TAG = "OpDeviceFilter";

    /**
     * Byte offsets into the current scan record, recomputed from posCompanyIdentifier on every
     * call that gets past the layout check.
     */
    private int posSku;
    private int posClass;
    private int posVersion;
    private int posShortId;
    private int posCompanyIdentifier;
    private int posMeshType;
    private int posMeshNode;
    private int posBlueMac;
    private int posPairStatus;


    public static OpDeviceFilter getInstance() {
        return OP_DEVICE_FILTER;
    }


    /**
     * Layout type read from index 4, and for layout 3 the two bytes starting at index 5. Both are
     * read again later in the same call to choose the pairing flag and the SIG flag.
     */
    private int meshType;
    private int meshData;

    /**
     * Returns null in five cases: the record is empty, its mesh layout has no known field offsets,
     * the company identifier matches neither accepted value, RSSI is -85 or weaker, or any read
     * runs past the record (caught below).
     */
    public GattOtaBridgeDevice convert(BluetoothDevice device, int scanPower, byte[] scan_record) {
        if (scan_record != null && scan_record.length > 0) {
            String mac = device.getAddress().replace(":", "");
            LogUtils.d("Jas", "新设备广播 mac: " + mac + " ->" + ByteUtil.byteToHexStringNoBlank(scan_record));

            short codeCompanyIdentifier; // 厂商标识码
            int meshNode;  // mesh节点

            // Byte 3 is read as a length, and both layouts add it to fixed amounts to find where
            // the company identifier starts.
            int length = ByteUtil.byteToInt(scan_record[3]);
            posMeshType = 4;
            meshType = ByteUtil.byteToInt(scan_record[posMeshType]);
            int index;
            // 配网状态字段占用的字节数
            int pairStatusLength;

            // Layout 9 example: a length byte of 2 gives posCompanyIdentifier 3 + 3 + 2 = 8, a
            // one-byte short ID (index 1) and a five-byte pairing-status field.
            if (meshType == 9) {
                //记录厂商标识以下的bytes解析的位置
                posCompanyIdentifier = length + 3 + 3;
                index = 1;
                pairStatusLength = 5;
            } else if (meshType == 3) {
                meshData = ByteUtil.byte2ToInt(scan_record, posMeshType + 1);
                // 10008 即 0x2718   10264 即 0x2818

                if (meshData == 10008 | meshData == 10264) {
                    // The company identifier sits past a second block whose length byte is at
                    // serviceDataStart + 1. With a length byte of 3 and that byte at 10,
                    // serviceDataStart is 6 and posCompanyIdentifier is 6 + 10 + 4 = 20. This
                    // layout uses a two-byte short ID and a one-byte pairing-status field.
                    int serviceDataStart = length + 3;
                    int thirdPartLength = ByteUtil.byteToInt(scan_record[serviceDataStart + 1]);
                    LogUtils.d("Jassig", "thirdPartLength:" + thirdPartLength);
                    posCompanyIdentifier = serviceDataStart + thirdPartLength + 4;
                    index = 2;
                    pairStatusLength = 1;
                } else {
                    index = 1;
                    pairStatusLength = 5;
                    return null;
                }

            } else {
                // posCompanyIdentifier is not known for this layout, so the record is dropped.
                index = 1;
                pairStatusLength = 5;
                return null;
            }


            // 依次计算各字段在广播包中的位置
            posMeshNode = posCompanyIdentifier + 2;
            posBlueMac = posMeshNode + 2;
            posPairStatus = posBlueMac + 6;
            posClass = posPairStatus + pairStatusLength;
            posSku = posClass + 2;
            posShortId = posSku + 2;
            posVersion = posShortId + index;


            try {
                codeCompanyIdentifier = ByteUtil.byteToShort(scan_record, posCompanyIdentifier);
                LogUtils.d("Jassig", mac + " codeCompanyIdentifier:" + codeCompanyIdentifier);
                meshNode = ByteUtil.byte2ToInt(scan_record, posMeshNode);
                short cls = ByteUtil.byteToShort(scan_record, posClass);
                short sku = ByteUtil.byteToShort(scan_record, posSku);
                int shortId;
                // index doubles as the short ID width: two bytes for layout 3 and one byte for
                // layout 9. Either way the value is stored as a short.
                if (index == 2) {
                    shortId = ByteUtil.byte2ToInt(scan_record, posShortId);
                } else {
                    shortId = ByteUtil.byteToInt(scan_record[posShortId]);
                }
                String version = ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(ByteUtil.byteToShort(scan_record, posVersion)));

                // The identifier is turned back into bytes and then hex text. It is compared,
                // ignoring case, against two strings that hold the same two bytes in opposite
                // order, so the record matches in either byte order.
                boolean isIxvizoDevice = ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_NEW) |
                        ByteUtil.byteToHexStringNoBlank(ByteUtil.shortToByte(codeCompanyIdentifier)).equalsIgnoreCase(CODE_COMPANY_IDENTIFIER_IXVIZO_TEMP);
                if (!isIxvizoDevice) {
                    return null;
                }

                boolean isIxvizo = meshNode == Integer.parseInt(NODE_MESH_IXVIZO, 16);
                boolean isSig = meshNode == Integer.parseInt(NODE_MESH_SIG, 16);
                if (scanPower > -85) {
                    // 是否配网
                    byte isPair = 0;
                    // Layout 9 reads the pairing flag from the record. Layout 3 instead sets it to
                    // 1 when the two-byte value is 10264 and to 0 when it is 10008.
                    if (meshType == 9) {
                        isPair = scan_record[posPairStatus];
                    } else {
                        if (meshType == 3) {
                            if (meshData == 10264) {
                                isPair = 1;
                            } else {
                                isPair = 0;
                            }
                        }
                    }
                    boolean isSigDevice = false;
                    // Only layout 3 records reach this point carrying one of the two accepted
                    // values, so isSigDevice is true exactly for layout 3 and false for layout 9.
                    if (meshType == 3) {
                        if (meshData == 10008 | meshData == 10264) {
                            isSigDevice = true;
                        }
                    }

                    LogUtils.d("Jas", "class:" + cls + " sku:" + sku + " isPair: " + isPair + "mac :" + mac + " " + scanPower);

                    GattOtaBridgeDevice gattOtaBridgeDevice = new GattOtaBridgeDevice();
                    gattOtaBridgeDevice.setMac(mac);
                    gattOtaBridgeDevice.setRssi(scanPower);
                    gattOtaBridgeDevice.setCls(cls);
                    gattOtaBridgeDevice.setSku(sku);
                    gattOtaBridgeDevice.setShortId((short) shortId);
                    gattOtaBridgeDevice.setBroadName(device.getName());
                    gattOtaBridgeDevice.setSig(isSigDevice);

                    return gattOtaBridgeDevice;

                } else {
                    LogUtils.d(TAG, "信号强度低扔掉->" + mac + ":" + scanPower);
                }

            } catch (Exception e) {
                LogUtils.d(TAG, "解析广播包出错:" + e.getLocalizedMessage());
            }
        }
        return null;
    }


}
