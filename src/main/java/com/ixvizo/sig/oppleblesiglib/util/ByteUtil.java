/*
 * Converts between byte arrays and Java numbers, strings and hex or address text, for packet
 * parsing and building. Every method is static, shares no state, and works on a caller-supplied
 * array at a caller-supplied offset. None of them checks bounds, so a too-short array throws
 * ArrayIndexOutOfBoundsException. Byte order differs per method: some read or write big-endian and
 * others little-endian. A value written by one method is only recovered by a reader with the same
 * order.
 */
package com.ixvizo.sig.oppleblesiglib.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * 定义一组方法，提供了byte相关的操作
 */

public class ByteUtil {

    /**
     * 从字节组中，按照起止位置拷贝几个字节
     *
     * @param org   原始字节数据
     * @param start 起始位置
     * @param end   结束位置
     * @return 新的字节数据
     */
    public static byte[] byteCopy(byte[] org, int start, int end) {
        // Copies the inclusive range start..end. The result is null unless end is inside org and
        // start is strictly below end, so start equal to end also gives null. For example, start 2
        // and end 4 copy three bytes.
        byte[] ret = null;
        if (org.length >= end + 1 && start < end) {
            ret = new byte[end - start + 1];
            for (int i = 0; i < ret.length; i++) {
                ret[i] = org[i + start];
            }
        }
        return ret;
    }

    // byte array convert to short
    public static short byteToShort(byte[] b, int i) {
        // The high byte is shifted without a mask, but the short cast drops the sign-extended
        // upper bits. The low byte is masked. For example, {0xFF,0x01} gives 0xFF01, which is
        // -255.
        return (short) (((b[0 + i] << 8) | b[1 + i] & 0xff));
    }

    public static int byte2ToInt(byte[] data, int i) {
        byte[] temp = new byte[2];
        temp[0] = data[0 + i];
        temp[1] = data[1 + i];
        byteToHexStringNoBlank(temp);
        // Builds an unsigned big-endian 16-bit value from data[i] and data[i+1]. For example,
        // {0x12,0x34} gives 4660, always in the range 0..65535.
        return ((0 << 24) | (0 << 16)
                | ((data[0 + i] & 0xFF) << 8)
                | ((data[1 + i] & 0xFF) << 0));
    }

    /**
     * 每8位转化到一个字节中。long为64bit，所以转换为8个字节。
     *
     * @param val 长整形数据
     * @return 字节数组
     */
    public static byte[] longToByte(long val) {
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            // Big-endian: i = 0 shifts by 56, so the most significant byte lands in b[0].
            b[i] = (byte) ((val >> ((8 - i - 1) * 8)) & 0xFF);
        }
        return b;
    }

    // byte array convert to int
    public static int byteToInt(byte[] b, int i) {
        // Signed big-endian 32-bit read. Each byte is masked first, so its sign does not spill
        // into the higher bits.
        return ((((b[0 + i] & 0xFF) << 24) | ((b[1 + i] & 0xFF) << 16) | ((b[2 + i] & 0xFF) << 8) | ((b[3
                + i] & 0xFF) << 0)));
    }

    public static int byteToIntUlMesType(byte[] b, int i) {
        int value = 0;
        for (int j = 0; j < 4; j++) {
            int shift = (4 - 1 - j) * 8;
            // The four shifted bytes never overlap, so += gives the same big-endian result as OR.
            // For example, {0x00,0x00,0x0A,0x0B} gives 0xA0B.
            value += (b[j + i] & 0x000000FF) << shift;
        }
        return value;
    }

    public static String byteToHexStringUlMesType(byte[] b, int i) {
        // Integer.toHexString drops leading zeros and writes negatives as eight digits. For
        // example, 0xA0B becomes "a0b".
        return Integer.toHexString(ByteUtil.byteToIntUlMesType(b, i));
    }

    public static String byteToStringIP(byte[] b, int i) {

        StringBuffer sb = new StringBuffer();
        sb.append(b[i] & 0xff).append(".")
                .append(b[1 + i] & 0xff).append(".")
                .append(b[2 + i] & 0xff).append(".")
                .append(b[3 + i] & 0xff);
        return sb.toString();
    }

    public static int byteToIntPort(byte[] b, int offset) {

        byte[] temp = {0x00, 0x00, 0x00, 0x00};
        temp[2] = b[offset];
        temp[3] = b[offset + 1];
        // Only the two low bytes of temp are filled, so the result is an unsigned big-endian
        // 16-bit value. For example, {0x1F,0x90} gives 8080.
        return ((((temp[0] & 0xFF) << 24) | ((temp[1] & 0xFF) << 16) | ((temp[2] & 0xFF) << 8) | ((temp[3]
                & 0xFF) << 0)));
    }

    //低位在缓冲区的前面
    public static void putLong(byte b[], long x, int index) {
        // Writes indexes index..index+7 in little-endian order, so the buffer needs 8 bytes from
        // index.
        b[index + 7] = (byte) (x >> 56);
        b[index + 6] = (byte) (x >> 48);
        b[index + 5] = (byte) (x >> 40);
        b[index + 4] = (byte) (x >> 32);
        b[index + 3] = (byte) (x >> 24);
        b[index + 2] = (byte) (x >> 16);
        b[index + 1] = (byte) (x >> 8);
        b[index + 0] = (byte) (x >> 0);
    }

    public static long byteToLong(byte[] b, int i) {
        long l = 0;
        for (int x = i; x < i + 8; x++) {
            l <<= 8;
            // Reads big-endian, shifting earlier bytes up. Bytes written by putLong, which is
            // little-endian, come back in reversed order.
            l |= b[x] & 0xff;
        }
        return l;
    }

    public static byte[] byteToMacAddr(byte[] b, int i) {
        // Copies 8 bytes starting at i, not 6.
        byte[] macAddr = new byte[8];
        for (int x = 0; x < 8; x++) {
            macAddr[x] = b[i + x];
        }
        return macAddr;
    }

    public static String byteToMacAddrString(byte[] b, int i) {
        StringBuffer sb = new StringBuffer();
        // Six bytes as twelve lowercase hex digits with no separators, in buffer order.
        sb.append(toHexString(b[i])).append(toHexString(b[i + 1]))
                .append(toHexString(b[i + 2])).append(toHexString(b[i + 3]))
                .append(toHexString(b[i + 4])).append(toHexString(b[i + 5]));
        return sb.toString();
    }

    public static String byteToNetworkIdString(byte[] b, int i) {
        StringBuffer sb = new StringBuffer();
        // Nine bytes give 18 hex digits, so b needs indexes i..i+8.
        sb.append(toHexString(b[i])).append(toHexString(b[i + 1]))
                .append(toHexString(b[i + 2])).append(toHexString(b[i + 3]))
                .append(toHexString(b[i + 4])).append(toHexString(b[i + 5]))
                .append(toHexString(b[i + 6])).append(toHexString(b[i + 7]))
                .append(toHexString(b[i + 8]));
        return sb.toString();
    }

    /**
     * 逆向读取6字节
     */
    public static String byteToMacAddrStringSwap(byte[] b, int i) {
        StringBuffer sb = new StringBuffer();
        // Reverses the six bytes: b[i+5] is printed first, so {0x01..0x06} becomes "060504030201".
        sb.append(toHexString(b[5 + i])).append(toHexString(b[4 + i])).append(toHexString(b[3 + i]))
                .append(toHexString(b[2 + i])).append(toHexString(b[1 + i]))
                .append(toHexString(b[i]));
        return sb.toString();
    }

    public static String byteToMacAddrStringNew(byte[] b, int i) {
        StringBuffer sb = new StringBuffer();
        // Integer.toHexString does not pad, so 0x0A prints as "a" and the output length varies.
        sb.append(Integer.toHexString(b[i] & 0xFF)).append(":").append(Integer.toHexString(b[1 + i] & 0xFF)).append
                (":").append(Integer.toHexString(b[2 + i] & 0xFF)).append(":").append(Integer
                .toHexString(b[3 + i] & 0xFF)).append(":").append(Integer
                .toHexString(b[4 + i] & 0xFF)).append(":").append(Integer.toHexString(b[5 + i] & 0xFF));
        return sb.toString();
    }

    // char 写入两个字节，低位在前
    public static void putChar(byte[] buffer, char x, int index) {
        int temp = x;
        for (int i = 0; i < 2; i++) {
            // Low byte first: 'A' (0x0041) is stored as {0x41,0x00}.
            buffer[index + i] = new Integer(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
    }

    // char 长度为两个字节
    public static char byteToChar(byte[] b, int i) {
        int s = 0;
        // Reads the char little-endian. Adding 256 turns a negative byte into 0..255. For example,
        // {0x34,0x12} gives 0x1234.
        if (b[i + 1] >= 0)
            s += b[i + 1];
        else {
            s += 256 + b[i + 1];
        }
        s *= 256;
        if (b[i + 0] >= 0)
            s += b[i + 0];
        else {
            s += 256 + b[i + 0];
        }
        return (char) s;
    }

    // float
    public static void putFloat(byte[] b, float x, int index) {
        int l = Float.floatToIntBits(x);
        for (int i = 0; i < 4; i++) {
            // Stores the IEEE-754 bits little-endian: byteValue keeps the low 8 bits, then the
            // value shifts right by 8.
            b[index + i] = new Integer(l).byteValue();
            l = l >> 8;
        }
    }

    // float 4字节
    public static float byteToFloat(byte[] b, int i) {
        int l;
        // Reads big-endian, with b[i+3] as the lowest byte. The OR with a long is narrowed back to
        // int. Each mask clears the sign-extension bits that a negative byte sets. So this is not
        // the inverse of putFloat, which writes little-endian.
        l = b[3 + i];
        l &= 0xff;
        l |= ((long) b[2 + i] << 8);
        l &= 0xffff;
        l |= ((long) b[1 + i] << 16);
        l &= 0xffffff;
        l |= ((long) b[0 + i] << 24);
        return Float.intBitsToFloat(l);
    }

    // double
    public static void putDouble(byte[] b, double x, int index) {
        // Stores the IEEE-754 bits little-endian, one byte per loop, lowest first.
        long l = Double.doubleToLongBits(x);
        for (int i = 0; i < 8; i++) {
            b[index + i] = new Long(l).byteValue();
            l = l >> 8;
        }
    }

    // double 8 字节
    public static double byteToDouble(byte[] arr, int i) {
        long l;
        // Reads little-endian, matching putDouble. After each OR, the mask keeps only the bytes
        // read so far, which removes sign extension from a negative byte before the next one is
        // added.
        l = arr[0 + i];
        l &= 0xff;
        l |= ((long) arr[1 + i] << 8);
        l &= 0xffff;
        l |= ((long) arr[2 + i] << 16);
        l &= 0xffffff;
        l |= ((long) arr[3 + i] << 24);
        l &= 0xffffffffl;
        l |= ((long) arr[4 + i] << 32);
        l &= 0xffffffffffl;
        l |= ((long) arr[5 + i] << 40);
        l &= 0xffffffffffffl;
        l |= ((long) arr[6 + i] << 48);
        l &= 0xffffffffffffffl;
        l |= ((long) arr[7 + i] << 56);
        return Double.longBitsToDouble(l);
    }

    public static String byteToString(byte[] b, int index, int len) {
        String str = "";
        int end = len;
        try {
            // Decodes len bytes as GBK. indexOf returns -1 when there is no NUL, and then the
            // whole decoded text is kept.
            str = new String(b, index, len, "GBK");
            end = str.indexOf("\0");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (end >= 0)
            str = str.substring(0, end);

        return str;
    }

    //遇到0或@截止，得到灯名
    public static String byteToLightName(byte[] b, int index, int maxlen) {
        String str = "";
        int len = maxlen;
        byte[] temp = new byte[len];
        System.arraycopy(b, index, temp, 0, len);
        // Stops at the first 0x00 or '@' (0x40). For example, "Lamp@xx" decodes as "Lamp", and a
        // leading 0x00 gives "". Exactly maxlen bytes are copied first, so the source needs maxlen
        // bytes from index.
        for (int i = 0; i < len; i++) {
            if (temp[i] == (byte) 0x00 || temp[i] == (byte) 0x40) {
                len = i;
                break;
            }
        }
        try {
            str = new String(temp, 0, len, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String byteToString(byte[] b) {
        String str = "";
        try {
            // Decodes the whole array as GBK. If GBK is unsupported the trace is printed and "" is
            // returned.
            str = new String(b, 0, b.length, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String byteToString_UTF8(byte[] b) {
        String str = "";
        try {
            // UTF-8 counterpart of byteToString(byte[]), returning "" on failure.
            str = new String(b, 0, b.length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static byte[] StringTobyte(String str) {
        byte[] btyes = null;
        try {
            // Encodes as GBK. The result is null when the encoding is unsupported.
            btyes = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return btyes;
    }

    /**
     * 从字节组里取得一些字节
     *
     * @param srcBytes: 源字节数组
     * @param start:    起始位置
     * @param size:     拷贝的数组长度
     */
    public static byte[] byteToByteArray(byte[] srcBytes, int start, int size) {
        byte[] tagDes = new byte[size];
        // An empty source returns size zero bytes instead of throwing. A non-empty source needs
        // start+size bytes.
        if (srcBytes.length > 0) {
            for (int i = 0; i < size; i++) {
                tagDes[i] = srcBytes[start];
                ++start;
            }
        }
        return tagDes;
    }

    public static int shortToInt(short hi, short lo) {
        byte[] temp = new byte[4];
        // hi fills the top 16 bits and lo the bottom 16 bits. For example, hi 0x0001 and lo 0x0002
        // give 0x00010002.
        byte[] buffHi = shortToByte(hi);
        byte[] buffLo = shortToByte(lo);
        temp[0] = buffHi[0];
        temp[1] = buffHi[1];
        temp[2] = buffLo[0];
        temp[3] = buffLo[1];
        return byteToInt(temp, 0);
    }

    public static short byteToByte(byte[] b, int i) {
        byte[] temp = {0x00, 0x00};
        temp[0] = b[i];
        // Gives the unsigned value 0..255 as a short.
        return (short) (b[i] & 0xFF);
    }

    public static String toHexString(byte b) {
        // With a Byte argument, %x prints negatives unsigned, so (byte)-1 gives "ff". Output is
        // always two lowercase digits.
        return String.format("%02x", b);
    }

    //utility methods
    public static String byteToHexStringNoBlank(byte[] payload) {
        // Both null and an empty array give "", so the two cannot be told apart from the result.
        if (payload == null) return "";
        if (payload.length <= 0) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < payload.length; i++) {
            sb.append(toHexString(payload[i]));
        }
        return sb.toString();
    }

    public static String byteToHexStringNoBlankSwap(byte[] payload) {
        if (payload == null) return "";
        if (payload.length <= 0) return "";
        StringBuffer sb = new StringBuffer();
        // Walks from the last byte down, so {0x01,0x02} gives "0201".
        for (int i = payload.length - 1; i >= 0; i--) {
            sb.append(toHexString(payload[i]));
        }
        return sb.toString();
    }

    public static String byteToHexTowStringNoBlank(byte[] payload) {
        if (payload == null) return "";
        if (payload.length <= 0) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < payload.length; i++) {
            String hexString = toHexString(payload[i]);
            // Because toHexString always returns two digits, the output matches
            // byteToHexStringNoBlank.
            if (hexString.length() == 1) {
                sb.append("0");
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static String byteToHexTowStringNoBlankSwap(byte[] payload) {
        if (payload == null) return "";
        if (payload.length <= 0) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = payload.length - 1; i >= 0; i--) {
            String hexString = toHexString(payload[i]);
            // Logs each byte and the partial string at debug level with android.util.Log.
            Log.d("byteToHexTowStringNoBlankSwap----1111-", hexString);
            if (hexString.length() == 1) {
                sb.append("0");
            }
            Log.d("byteToHexTowStringNoBlankSwap----222-", sb.toString());
            sb.append(hexString);
        }
        String result = sb.toString();
        Log.d("byteToHexTowStringNoBlankSwap-----", result);
        return result;
    }

    /**
     * 将12位的地址字符串转换为6个byte
     *
     * @param mac 不带:的地址字符串
     * @return 6 byte的byte数组 假如mac地址为111213141516
     *         则转换为：byte[]{0x11,0x12,0x13,0x14,0x15,0x16};
     */
    public static byte[] macToByte(String mac) {
        //解析字符串
        String[] mac2 = new String[6];

        for (int i = 0; i < 6; i++) {
            // Needs at least 12 characters. Only the first 12 are split into pairs.
            mac2[i] = mac.substring(i * 2, i * 2 + 2);    //每2个字符拆一次
        }

        byte[] macByte = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Integer.decode reads each pair as hex. A non-hex pair throws NumberFormatException.
            macByte[i] = Integer.decode("0x" + mac2[i]).byteValue();
        }
        return macByte;
    }

    public static byte[] float2byte(float f) {
        int fbit = Float.floatToIntBits(f);
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            // First builds the IEEE bits big-endian, then the copy is reversed. The result is
            // little-endian: 1.0f (0x3F800000) gives {0x00,0x00,0x80,0x3F}.
            b[i] = (byte) (fbit >> (24 - i * 8));
        }
        int len = b.length;
        byte[] dest = new byte[len];
        System.arraycopy(b, 0, dest, 0, len);
        byte temp;
        // 将顺位第i个与倒数第i个交换
        for (int i = 0; i < len / 2; ++i) {
            temp = dest[i];
            dest[i] = dest[len - i - 1];
            dest[len - i - 1] = temp;
        }
        return dest;
    }

    public static float byte2float(byte[] b, int index) {
        int l;
        // Reads little-endian, so it recovers float2byte output. The masks clear sign-extension
        // bits between steps.
        l = b[0 + index];
        l &= 0xff;
        l |= ((long) b[1 + index] << 8);
        l &= 0xffff;
        l |= ((long) b[2 + index] << 16);
        l &= 0xffffff;
        l |= ((long) b[3 + index] << 24);
        return Float.intBitsToFloat(l);
    }

    /**
     * Only b[index] and b[index+1] are read. For example, {0x10,0x27} gives 10000.0.
     */
    public static float byte2floatForShort(byte[] b, int index) {
        int l;
        l = b[0 + index];
        l &= 0xff;
        l |= ((long) b[1 + index] << 8);
        l &= 0xffff;
        // The little-endian unsigned 16-bit value itself, as a float.
        return l;
    }

    public static byte[] swap(byte[] bytes) {
        // Returns a new reversed array and leaves the input unchanged.
        byte[] tempBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            tempBytes[i] = bytes[bytes.length - 1 - i];
        }
        return tempBytes;
    }

    public static byte[] hexStrToByte(String hexStr) {
        //常规十六进制字符串转换二进制
        String hexs = hexStr.replace(":", "");
        // Colons are removed first. An odd length rounds up, so the last byte comes from a single
        // digit: "1:2:3" becomes "123", which gives {0x12,0x03}.
        byte[] bytes = new byte[hexs.length() % (2) == 0 ? hexs.length() / 2 : hexs.length() / 2 + 1];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt throws NumberFormatException on any non-hex character.
            bytes[i] = (byte) Integer.parseInt(hexs.substring(2 * i, Math.min(2 * (i + 1), hexs.length())), 16);
        }
        return bytes;
    }

    public static byte[] hexStringTo16Byte(String hexStr) {
        //常规十六进制字符串转换二进制
        byte[] bytes = hexStrToByte(hexStr);
        byte[] b = new byte[16];
        // Shorter input is padded with zero bytes and longer input is cut to 16 bytes.
        System.arraycopy(bytes, 0, b, 0, Math.min(16, bytes.length));
        return b;
    }


    public static byte[] shortToByte(short i) {
        byte[] temp = new byte[2];
        // After promotion to int, (i<<8)>>8 keeps the low byte and (i<<16)>>24 moves the high byte
        // down. So 0x1234 gives {0x12,0x34}, big-endian.
        temp[1] = (byte) ((i << 8) >> 8);
        temp[0] = (byte) ((i << 16) >> 24);
        return temp;
    }

    //short转为两个字节，低位在前
    public static byte[] short8ToByte(short i) {
        byte[] temp = new byte[2];
        // Little-endian: 0x1234 gives {0x34,0x12}.
        temp[1] = (byte) (i >> 8);
        temp[0] = (byte) (i >> 0);
        return temp;
    }

    public static byte[] intToByte(int i) {
        byte[] temp = new byte[4];
        // Big-endian: 0x11223344 gives {0x11,0x22,0x33,0x44}.
        temp[3] = (byte) (i >> 0);
        temp[2] = (byte) (i >> 8);
        temp[1] = (byte) (i >> 16);
        temp[0] = (byte) (i >> 24);
        return temp;
    }


    public static String byteToHexStringSub(byte[] bytes) {
        // Hex digits contain no whitespace, so trim leaves the string unchanged.
        String outputHex = ByteUtil.byteToHexTowStringNoBlank(bytes);
        outputHex = outputHex.trim();
        return outputHex;
    }

    public static int byteToInt(byte b) {
        int ret = b;
        // Maps -128..-1 to 128..255, so the result is always 0..255.
        if (ret < 0) {
            ret += 256;
        }
        return ret;
    }

    public static short byteToShort(byte b) {
        return (short) (b & 0xFF);
    }

    public static String macAddColon(String mac) {
        StringBuffer sb = new StringBuffer();
        // Only exactly 12 characters are formatted, and any other length returns "". For example,
        // "111213141516" becomes "11:12:13:14:15:16".
        if (mac.length() == 12) {
            sb.append(mac.substring(0, 2)).append(":").append(mac.substring(2, 4)).append(":").append(mac.substring
                    (4, 6))
                    .append(":").append(mac.substring(6, 8)).append(":").append(mac.substring(8, 10)).append(":")
                    .append(mac.substring(10, 12));
        }
        return sb.toString();
    }
}
