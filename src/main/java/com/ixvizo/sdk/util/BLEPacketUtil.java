/*
 * Splits outgoing payloads into short frames and rebuilds incoming ones, and separately frames
 * firmware data with an index and a CRC. unmountData and readData share one header layout: bit 7
 * marks a multi-frame message, the top three bits give the frame kind (4 first, 5 middle, 6 last)
 * and the low five bits the frame number. readData keeps partial messages in one static
 * PacketIndex used by every caller, and each first frame clears it. unmountOTAData calls
 * fillIndex, crc16 and fillCrc in that order on each frame.
 */
package com.ixvizo.sdk.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BLEPacketUtil {

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Null or empty input returns null. Up to 17 bytes become one 20-byte frame with header 0, a
     * length field and zero padding after the data. Longer payloads get a first frame of 0x80, the
     * length field and 17 bytes, then middle frames of 19 bytes, then a last frame with the
     * remainder.
     */
    public static List<byte[]> unmountData(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        int lenth = data.length;
        byte[] temData = null;
        List<byte[]> packets = new ArrayList<>();
        LogUtils.d("Jas", "包长: " + lenth);
        int count = 1;
        if (lenth > 17) {
            // Example: 40 bytes gives 2 + 22 / 19 = 3 frames carrying 17, 19 and 4 bytes, while 36
            // bytes gives 2 frames of 17 and 19.
            count = 2 + (lenth - 17 - 1) / 19;
        }
        LogUtils.d("Jas", "包数: " + count);
        int notify = 1;
        int index = 1;
        //数据和的长度要+1，因为标志位占用
        short temlen = (short) (count * notify + lenth + 2);
        int copy = 0;
        for (int i = 0; i < count; i++) {
            LogUtils.d("Jas", "unmountData: 第" + (i + index) + "包");
            if (i == 0) {
                // The big-endian length counts one byte per frame plus the payload plus two, so a
                // 40-byte payload gives 3 + 40 + 2 = 45.
                byte[] s = ByteUtil.shortToByte(temlen);
                temData = new byte[17 + 3];
                temData[notify] = s[0];
                temData[2] = s[1];
                if (data.length <= 17) {
                    temData[0] = 0;
                    System.arraycopy(data, 0, temData, 0 + 3, lenth);
                    copy = 0 + lenth;
                } else {
                    temData[0] = (byte) 0x80;
                    System.arraycopy(data, 0, temData, 0 + 3, temData.length - 3);
                    copy = 0 + (temData.length - 3);
                }
                packets.add(temData);
            } else if ((i + index) < count) {
                // middle packet: header bits 101 plus packet number
                temData = new byte[19 + 1];
                temData[0] = (byte) (0x80 | (0x20 + i));
                int len = temData.length - 1;
                System.arraycopy(data, copy, temData, 1, len);
                copy += len;
                packets.add(temData);
            } else {
                // last packet: header bits 110 plus packet number
                temData = new byte[lenth - copy + 1];
                // In the 40-byte example copy is 36 here, so this frame is 5 bytes long with
                // header 0xC2.
                temData[0] = (byte) (0x80 | (0x40 + i));
                System.arraycopy(data, copy, temData, 1, temData.length - 1);
                packets.add(temData);
            }
        }
        return packets;
    }

    /**
     * Returns the payload once it is complete, and null otherwise. A frame without bit 7 is
     * returned minus its three header bytes, with any padding still included. A bit-7 frame of
     * kind 7 is returned unchanged.
     */
    public static byte[] readData(byte[] data) {
        byte[] temData;
        if (data == null || data.length == 0) {
            return null;
        }
        if ((data[0] & 0x80) == 0x80) {
            //包头
            int type = ((data[0] & 0xFF) >> 5) & 0xFF;
            if (type == 4) {
                if (data.length < 3 + 17) {
                    return null;
                }
                // A first frame drops any unfinished message. Its two length bytes are skipped and
                // its 17 data bytes take slot 0.
                packetIndex.reset();
                packetIndex.index = 0;
                //protocol
                byte head1 = data[1];
                byte head2 = data[2];
                temData = new byte[17];
                System.arraycopy(data, 3, temData, 0, temData.length);
                packetIndex.put(temData);
                return null;

            } else if (type == 5) {
                if (data.length < 1 + 19) {
                    return null;
                }
                // The frame number is the map key, so middle frames may arrive out of order, and
                // put ignores a repeated number.
                packetIndex.index = ((data[0] & 0xFF) & 0x1F);
                temData = new byte[19];
                System.arraycopy(data, 1, temData, 0, temData.length);
                packetIndex.put(temData);
                return null;

            } else if (type == 6) {
                packetIndex.index = ((data[0] & 0xFF) & 0x1F);
                packetIndex.finish = true;
                temData = new byte[data.length - 1];
                System.arraycopy(data, 1, temData, 0, temData.length);
                packetIndex.put(temData);
                // Joins the pieces in ascending frame number and clears the state.
                data = packetIndex.mergePacket();
            }
            return data;

        } else {
            if (data.length < 3) {
                return null;
            }
            temData = new byte[data.length - 3];
            System.arraycopy(data, 3, temData, 0, data.length - 3);
        }
        return temData;
    }

    private static PacketIndex packetIndex = new PacketIndex();

    /**
     * readData sets index before each put, and that value becomes the key; totalLen sizes the
     * merged array.
     */
    private static class PacketIndex {
        SortedMap<Integer, byte[]> queue = new TreeMap<>();
        boolean finish;
        int index;
        int totalLen;

        private void put(byte[] data) {
            if (!queue.containsKey(index) && data != null) {
                queue.put(index, data);
                this.totalLen += data.length;
            }
        }

        private byte[] mergePacket() {
            if (this.totalLen == 0) {
                return null;
            }
            if (!finish) {
                return null;
            }
            byte[] mergePacket = new byte[this.totalLen];
            int copy = 0;
            for (Map.Entry<Integer, byte[]> entry : queue.entrySet()) {
                byte[] value = entry.getValue();
                if (value != null) {
                    int l = value.length;
                    System.arraycopy(value, 0, mergePacket, copy, value.length);
                    copy += l;

                } else {
                    return null;
                }
            }
            // State is cleared after a successful merge, and each first frame also clears it, so
            // the next message starts clean.
            reset();
            return mergePacket;
        }

        private void reset() {
            this.index = 0;
            this.totalLen = 0;
            this.finish = false;
            queue.clear();
        }
    }


    /**
     * Cuts data into 16-byte chunks, each framed as a little-endian index, the chunk and a CRC,
     * then adds a 4-byte frame holding index count. Example: 40 bytes gives frames of 20, 20 and
     * 12 bytes with indices 0 to 2, followed by the closing frame with index 3. Empty input yields
     * an empty list, and null throws NullPointerException.
     */
    public static List<byte[]> unmountOTAData(byte[] data) {
        List<byte[]> packets = new ArrayList<>();
        byte[] temData;
        int lenth = data.length;
        int count = 0;
        if (lenth % 16 == 0) {
            count = lenth / 16;

        } else {

            count = (int) Math.floor(lenth / 16 + 1);
        }
        for (int i = 0; i < count; i++) {
            int size = 0;
            if (lenth > 16) {
                if ((i + 1) == count) {
                    size = lenth - 16 * i;

                } else {
                    size = 16;
                }

            } else {
                size = lenth;
            }
            temData = new byte[2 + size + 2];
            System.arraycopy(data, i * 16, temData, 2, temData.length - 4);
            fillIndex(temData, i);
            // The CRC covers the index and payload but skips the last two bytes, so it must come
            // after fillIndex and before fillCrc.
            int crc16 = crc16(temData);
            fillCrc(temData, crc16);
            packets.add(temData);
            if (i == count - 1) {
                temData = new byte[2 + 2];
                fillIndex(temData, i + 1);
                int crc161 = crc16(temData);
                fillCrc(temData, crc161);
                packets.add(temData);
            }
        }
        return packets;
    }


    public static void fillIndex(byte[] data, int index) {
        data[0] = (byte) (index & 0xFF);
        data[1] = (byte) ((index >> 8) & 0xFF);
    }

    /**
     * Runs over all bytes except the last two, starting from 0xFFFF and taking each byte's bits
     * lowest first. Arrays shorter than three bytes return 0xFFFF.
     */
    public static int crc16(byte[] data) {
        byte[] datas = data;
        int dataLength = data.length - 2;
        int i = 0;
        int crc = 0xFFFF;
        final short[] crcTable = {0, -24575};
        short tmp;

        short data1;
        int data2;
        while (i < dataLength) {
            tmp = datas[i];
            for (int j = 0; j < 8; j++) {
                data1 = (short) crc;
                data1 = (short) (data1 ^ tmp);
                data1 = (short) (data1 & (short) 0x01);
                // The low register bit XOR the data bit picks entry 0 or 1. That entry is applied
                // as an unsigned 16-bit value after the right shift, so the result stays within
                // 0xFFFF.
                data2 = crcTable[data1];
                data2 = data2 & 0xFFFF;
                crc = crc >> 1;
                crc = crc ^ data2;
                tmp = (short) (tmp >> 1);
            }
            i++;
        }
        return crc;
    }

    /**
     * Stores the CRC low byte first in the last two positions.
     */
    public static void fillCrc(byte[] data, int crc) {
        data[data.length - 2] = (byte) (crc & 0xff);
        data[data.length - 1] = (byte) ((crc >> 8) & 0xff);
    }
}
