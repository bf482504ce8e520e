/*
 * Converts between byte arrays and numbers, strings and hex text. Byte order differs by method and
 * is given on each one; for example, shortToByte writes the high byte first, as the frame length
 * field in BLEPacketUtil uses, while short8ToByte writes the low byte first. Strings are decoded
 * and encoded as GBK unless a method says UTF-8. Encoding exceptions are caught, printed, and
 * replaced by an empty string or null.
 */
package com.ixvizo.sdk.util;

import java.io.UnsupportedEncodingException;

public class ByteUtil {

    /**
     * end is inclusive, so begin 2 and end 5 copies 4 bytes. Returns null unless begin < end and
     * end lies inside source, which means a single-byte copy is never possible.
     */
    public static byte[] byteCopy(byte[] source, int begin, int end) {

        byte[] result = null;
        if (source.length >= end + 1 && begin < end) {

            int len = end - begin + 1;

            result = new byte[len];

            for (int i = 0; i < result.length; i++) {

                result[i] = source[begin + i];
            }
        }
        return result;
    }


    /**
     * Reads two bytes, high byte first: 0x12, 0x34 gives 0x1234. A first byte of 0x80 or more
     * gives a negative short.
     */
    public static short byteToShort(byte[] b, int offset) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;

        temp = (b[offset + 0] << 8);
        temp &= 0xFF00;
        res |= temp;

        temp = b[offset + 1] & mask;
        temp &= 0x00FF;
        res |= temp;
        return (short) res;
    }


    /**
     * Adds the bytes as unsigned values, first byte most significant, and logs each term; with
     * length 3, bytes 01 02 03 give 0x010203. Lengths up to 4 fit the int result.
     */
    public static int byteToShortNew(byte[] b, int offset, int length) {
        int res = 0;

        for (int i = 0; i < length; i++) {
            int shift = (length - 1 - i) * 8;

            int param = byteToShort(b[offset + i]) << shift;
            LogUtils.d("Jas test", "param = " + param);

            res += param;
        }

        return res;
    }

    /**
     * Writes eight bytes, most significant first.
     */
    public static byte[] longToByte(long number) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) ((number >> (64 - (i + 1) * 8)) & 0xffL);
        }

        return b;
    }


    /**
     * Reads four bytes, most significant first. A first byte of 0x80 or more gives a negative int.
     */
    public static int byteToInt(byte[] b, int offset) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;

        temp = b[offset + 0] & mask;
        temp <<= 24;
        temp &= 0xFF000000;
        res |= temp;

        temp = b[offset + 1] & mask;
        temp <<= 16;
        temp &= 0x00FF0000;
        res |= temp;

        temp = b[offset + 2] & mask;
        temp <<= 8;
        temp &= 0x0000FF00;
        res |= temp;

        temp = b[offset + 3] & mask;
        temp <<= 0;
        temp &= 0x000000FF;
        res |= temp;

        return res;
    }


    /**
     * Gives the same big-endian result as byteToInt. Adding works because each shifted byte
     * occupies its own eight bits.
     */
    public static int byteToIntUlMesType(byte[] b, int offset) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;

        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            temp = b[i + offset] & mask;
            res += (temp << shift);
        }

        return res;
    }

    /**
     * Hex without leading zeros, so bytes 00 00 01 0A give "10a".
     */
    public static String byteToHexStringUlMesType(byte[] b, int offset) {
        return Integer.toHexString(byteToIntUlMesType(b, offset));
    }

    public static String byteToStringIP(byte[] b, int offset) {
        return new StringBuffer().append(b[offset] & 0xFF).
                append(".").
                append(b[offset + 1] & 0xFF).
                append(".").
                append(b[offset + 2] & 0xFF).
                append(".").
                append(b[offset + 3] & 0xFF).toString();
    }


    /**
     * Reads two bytes big-endian as an unsigned value from 0 to 65535; 0x1F, 0x90 gives 8080.
     */
    public static int byteToIntPort(byte[] b, int offset) {
        byte[] data = new byte[4];
        data[0] = 0;
        data[1] = 0;
        data[2] = b[offset];
        data[3] = b[offset + 1];

        int mask = 0xff;
        int temp = 0;
        int res = 0;

        temp = data[0] & mask;
        temp <<= 24;
        temp &= 0xFF000000;
        res |= temp;

        temp = data[1] & mask;
        temp <<= 16;
        temp &= 0x00FF0000;
        res |= temp;

        temp = data[2] & mask;
        temp <<= 8;
        temp &= 0x0000FF00;
        res |= temp;

        temp = data[3] & mask;
        temp <<= 0;
        temp &= 0x000000FF;
        res |= temp;

        return res;
    }


    /**
     * Writes the least significant byte first, which is the reverse of longToByte and of the order
     * byteToLong reads.
     */
    public static void putLong(byte[] b, long x, int offset) {
        b[offset + 7] = (byte) (x >> 56);
        b[offset + 6] = (byte) (x >> 48);
        b[offset + 5] = (byte) (x >> 40);
        b[offset + 4] = (byte) (x >> 32);
        b[offset + 3] = (byte) (x >> 24);
        b[offset + 2] = (byte) (x >> 16);
        b[offset + 1] = (byte) (x >> 8);
        b[offset + 0] = (byte) (x >> 0);
    }


    /**
     * Reads eight bytes, first byte most significant.
     */
    public static long byteToLong(byte[] b, int offset) {
        long x = 0;
        for (int i = offset; i < (offset + 8); i++) {
            x <<= 8;
            x |= (b[i] & 0xFF);
        }
        return x;
    }


    public static byte[] byteToMacAddr(byte[] b, int offset) {
        byte[] res = new byte[8];
        for (int i = 0; i < res.length; i++) {
            res[i] = b[offset + i];
        }
        return res;
    }


    /**
     * Joins the eight bytes as lowercase hex with no padding or separators, so 0x05 becomes "5".
     */
    public static String byteToMacAddrString(byte[] b, int offset) {
        return new StringBuffer().append(Integer.toHexString(b[offset] & 0xFF)).append(Integer.toHexString(b[offset + 1] & 0xFF)).append(Integer.toHexString(b[offset + 2] & 0xFF)).append(Integer.toHexString(b[offset + 3] & 0xFF)).append(Integer.toHexString(b[offset + 4] & 0xFF)).append(Integer.toHexString(b[offset + 5] & 0xFF)).append(Integer.toHexString(b[offset + 6] & 0xFF)).append(Integer.toHexString(b[offset + 7] & 0xFF)).toString();
    }


    /**
     * Writes the char low byte first, the order byteToChar reads.
     */
    public static void putChar(byte[] b, char c, int offset) {
        int temp = c;
        for (int i = 0; i < 2; i++) {
            b[offset + i] = (new Integer(temp & 0xff)).byteValue();
            temp = temp >> 8;
        }

    }

    /**
     * Adding 256 to negative bytes makes each one unsigned; 0x41, 0x00 gives 'A'.
     */
    public static char byteToChar(byte[] b, int offset) {
        int temp;
        int res;

        if (b[offset + 1] >= 0) {
            temp = b[offset + 1];
        } else {
            temp = 256 + b[offset + 1];
        }
        res = temp * 256;

        if (b[offset + 0] >= 0) {
            res += b[offset + 0];
        } else {
            res += 256 + b[offset + 0];
        }


        return (char) res;

    }


    /**
     * Writes the IEEE bits of x, least significant byte first.
     */
    public static void putFloat(byte[] b, float x, int offset) {
        int temp = Float.floatToIntBits(x);
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (new Integer(temp)).byteValue();
            temp = temp >> 8;
        }

    }

    /**
     * Reads the bits most significant byte first, starting at b[offset]. Each mask clears the
     * sign-extension bits left by the byte just ORed in.
     */
    public static float byteToFloat(byte[] b, int offset) {
        int l;
        l = b[offset + 3];
        l &= 0xff;
        l |= ((long) b[offset + 2] << 8);
        l &= 0xffff;
        l |= ((long) b[offset + 1] << 16);
        l &= 0xffffff;
        l |= ((long) b[offset + 0] << 24);
        return Float.intBitsToFloat(l);

    }


    /**
     * Writes the IEEE bits least significant byte first, the order byteToDouble reads.
     */
    public static void putDouble(byte[] b, double x, int offset) {
        long temp = Double.doubleToLongBits(x);
        for (int i = 0; i < 8; i++) {
            b[offset + i] = (new Long(temp)).byteValue();
            temp = temp >> 8;
        }

    }

    /**
     * After each OR, the mask clears the higher bits that sign extension of that byte set.
     */
    public static double byteToDouble(byte[] b, int offset) {
        long l;

        l = b[offset + 0];
        l &= 0xff;
        l |= ((long) b[offset + 1] << 8);
        l &= 0xffff;
        l |= ((long) b[offset + 2] << 16);
        l &= 0xffffff;
        l |= ((long) b[offset + 3] << 24);
        l &= 0xffffffffl;
        l |= ((long) b[offset + 4] << 32);
        l &= 0xffffffffffl;
        l |= ((long) b[offset + 5] << 40);
        l &= 0xffffffffffffl;
        l |= ((long) b[offset + 6] << 48);
        l &= 0xffffffffffffffl;
        l |= ((long) b[offset + 7] << 56);
        return Double.longBitsToDouble(l);

    }

    /**
     * Decodes length bytes as GBK and cuts at the first NUL character. With no NUL, indexOf gives
     * -1 and the whole string is returned.
     */
    public static String byteToString(byte[] b, int index, int length) {
        String s = "";
        try {
            s = new String(b, index, length, "GBK");
            length = s.indexOf("\0");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return (length >= 0) ? s.substring(0, length) : s;
    }


    /**
     * Stops at the first NUL or '@' byte, or at length, and decodes the bytes before it as GBK.
     */
    public static String byteToLightName(byte[] b, int index, int length) {
        // 1 5 0 0 1 1 7 0 0 0 0
        // . . . . . . . . . . .
        // 1 5 @ 0 0 1 1 @ 0 0 0
        byte[] temb = new byte[length];
        System.arraycopy(b,index,temb,0,length);
        int textLenth = 0;
        while (textLenth < temb.length) {
            if (temb[textLenth] == '\0' || temb[textLenth] == '@') {
                break;
            }
            ++textLenth;
        }
        try {
            return new String(temb, 0, textLenth, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String byteToString(byte[] b) {
        try {
            return new String(b, 0, b.length, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String byteToString_UTF8(byte[] b) {
        try {
            return new String(b, 0, b.length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static byte[] StringTobyte(String b) {
        try {
            return b.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies length bytes starting at index. An empty source returns length zero bytes instead of
     * throwing.
     */
    public static byte[] byteToByteArray(byte[] b, int index, int length) {
        byte arrayb[] = new byte[length];
        if (b.length > 0) {
            for (int i = 0; i < arrayb.length; i++) {
                arrayb[i] = b[index];
                index++;
            }
        }
        return arrayb;
    }


    /**
     * msb fills the high 16 bits and lsb the low 16 bits, so 0x0001 and 0x0002 give 0x00010002.
     */
    public static int shortToInt(short msb, short lsb) {
        byte[] b = new byte[4];
        byte[] temb1 = ByteUtil.shortToByte(msb);
        byte[] temb2 = ByteUtil.shortToByte(lsb);
        b[0] = temb1[0];
        b[1] = temb1[1];
        b[2] = temb2[0];
        b[3] = temb2[1];
        return byteToInt(b, 0);
    }


    /**
     * Returns the byte as an unsigned value from 0 to 255.
     */
    public static short byteToByte(byte[] b, int index) {
        byte[] temb = new byte[2];
        temb[0] = 0;
        temb[1] = b[index];
        return ByteUtil.byteToShort(temb, 0);
    }


    /**
     * Two lowercase hex digits. Formatter treats a negative byte as unsigned, so -1 gives "ff".
     */
    public static String toHexString(byte b) {
        return String.format("%02x", b);
    }

    public static String byteToHexStringNoBlank(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(toHexString(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * 0:98:10:FC:1D:39
     */

    public static byte[] hexStrToByte(String s) {
        // Colons are removed first, then each pair of characters is parsed as base 16, so "0A:1B"
        // gives 0x0A, 0x1B. An odd character count leaves the last character unread.
        String str = s.replace(":", "");

        int start = 0;
        int v = str.length() % 2;
        byte[] b = new byte[str.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int st = i * 2;
            int en = (i + 1) * 2;
            String start_d = str.substring(st, en);
            int start_int = Integer.parseInt(start_d, 16);
            byte start_byte = (byte) start_int;
            b[start++] = start_byte;
        }
        return b;
    }


    /**
     * Reads the first twelve characters as six hex pairs with no separators. A shorter string
     * throws StringIndexOutOfBoundsException.
     */
    public static byte[] macToByte(String mac) {
        String[] mac1 = new String[6];
        for (int i = 0; i < 6; i++) {

            int x = i * 2;
            mac1[i] = mac.substring(x, x + 2);

        }
        byte[] buf = new byte[6];
        for (int i = 0; i < 6; i++) {

            Integer valueOf = Integer.decode("0x" + mac1[i]);
            byte value = valueOf.byteValue();
            buf[i] = value;

        }
        return buf;


    }

    /**
     * Combines pairs of characters into bytes, with the first character as the high four bits.
     * toByte recognises only uppercase digits 0-9A-F.
     */
    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    /**
     * Returns the position in the digit list, or -1 for any other character.
     */
    private static int toByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Reads two bytes big-endian as an unsigned value from 0 to 65535.
     */
    public static int byte2ToInt(byte[] b, int offset) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;

        byte[] b2 = new byte[2];
        b2[0] = b[offset + 0];
        b2[1] = b[offset + 1];
        String byteToHexStringNoBlank = byteToHexStringNoBlank(b2);

        temp = b[offset + 0] & mask;
        temp <<= 8;
        temp &= 0x0000FF00;
        res |= temp;

        temp = b[offset + 1] & mask;
        temp <<= 0;
        temp &= 0x000000FF;
        res |= temp;

        return res;
    }


    /**
     * Treats the whole array as one unsigned big-endian number, so 01 00 gives 256. The sum is
     * built in double and cast back to int.
     */
    public static int bytesToInt(byte[] b) {
        int y = 0;
        for (int i = b.length - 1; i >= 0; i--) {
            y = (int) (y + (b[i] & 0xff) * (Math.pow(256, b.length - i - 1)));

        }
        return y;
    }

    /**
     * Unsigned value from 0 to 255.
     */
    public static int byteToInt(byte b) {
        int ret = b;
        if (ret < 0) {
            ret += 256;
        }
        return ret;

    }

    public static short byteToShort(byte b) {
        return (short) (b & 0xff);
    }


    /**
     * Writes four bytes, most significant first, the order byteToInt reads.
     */
    public static byte[] intToByte(int x) {
        byte[] b = new byte[4];
        int tem = x;
        b[0] = (byte) (tem >> 24);
        b[1] = (byte) (tem >> 16);
        b[2] = (byte) (tem >> 8);
        b[3] = (byte) (tem >> 0);
        return b;
    }

    /**
     * Two bytes, low byte first.
     */
    public static byte[] short8ToByte(short x) {
        byte[] b = new byte[2];
        int tem = x;
        b[0] = (byte) (tem >> 0);
        b[1] = (byte) (tem >> 8);
        return b;
    }

    /**
     * Two bytes, high byte first, the order byteToShort(byte[], int) reads.
     */
    public static byte[] shortToByte(short x) {
        byte[] b = new byte[2];
        int tem = x;
        b[0] = (byte) (tem >> 8);
        b[1] = (byte) (tem >> 0);
        return b;
    }
}
