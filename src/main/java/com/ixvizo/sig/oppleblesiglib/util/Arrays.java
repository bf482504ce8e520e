package com.ixvizo.sig.oppleblesiglib.util;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

/**
 * 数组转换工具类
 */
public final class Arrays {

    private Arrays() {
        // no instance
    }


    /**
     * reverse array
     * @param array source array
     * @return reversed array
     */
    public static byte[] reverse(byte[] array) {
        // A null input yields null rather than an exception; an empty array yields a new empty
        // array.
        if (array == null)
            return null;

        byte[] newArray = new byte[array.length];
        // Fills from the back, so {1, 2, 3} becomes {3, 2, 1}; the input array itself is left
        // unchanged.
        for (int i = 0, j = newArray.length - 1; j >= 0; i++, j--) {
            newArray[j] = array[i];
        }
        return newArray;
    }

    /**
     * reverse array in place
     * @param array source array
     * @param start start position
     * @param end end position
     * @return the same array, reversed between start and end
     */
    public static byte[] reverse(byte[] array, int start, int end) {
        // Works in place and returns the same array. The end index is inclusive, so reverse(a, 0,
        // a.length - 1) flips the whole array. If start is not below end, nothing changes.
        byte temp;
        for (int i = start, j = end; i < j; i++, j--) {
            temp = array[j];
            array[j] = array[i];
            array[i] = temp;
        }

        return array;
    }

    /**
     * test two bytes arrays equals.
     * @param array1 array 1
     * @param array2 array 2
     * @return true if both are the same reference or have equal contents
     */
    public static boolean equals(byte[] array1, byte[] array2) {
        // This is also true when both arguments are null.
        if (array1 == array2) {
            return true;
        } else if (array1 == null || array2 == null
                || array1.length != array2.length) {
            return false;
        } else {
            for (int i = 0; i < array1.length; i++) {
                if (array1[i] != array2[i])
                    return false;
            }
        }

        return true;
    }

    /**
     * Basic hex characters
     */
    public static final char[] HEX_BASIC = "0123456789ABCDEF".toCharArray();

    /**
     * Convert bytes array to a readable list of decimal values, e.g. "[1, 2]"
     *
     * @param bytes bytes from array
     * @return converted string
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null)
            return "null";
        if (bytes.length == 0)
            return "[]";

        // Six characters per byte covers the longest entry, "-128, ". Values print signed, so 0xFF
        // shows as -1.
        StringBuilder sb = new StringBuilder(bytes.length * 6);
        sb.append('[');
        sb.append(bytes[0]);
        for (int i = 1, size = bytes.length; i < size; i++) {
            sb.append(", ");
            sb.append(bytes[i]);
        }

        return sb.append(']').toString();
    }

    /**
     * Convert bytes array to string of specified charset
     *
     * @param bytes bytes from array
     * @param charsetName target charset
     * @return converted string
     */
    public static String bytesToString(byte[] bytes, String charsetName)
            throws UnsupportedEncodingException {
        return new String(bytes, charsetName);
    }

    /**
     * bytes array to hex string
     * @param bytes source bytes
     * @return hex string
     */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHexString(bytes, "");
    }

    /**
     * bytes array to hex string
     * @param bytes source bytes
     * @param separator separator placed between bytes
     * @return hex string
     */
    public static String bytesToHexString(byte[] bytes, String separator) {

        if (bytes == null || bytes.length == 0)
            return "";

        // True when the separator is null or empty; in that case nothing is inserted between
        // bytes.
        boolean isAppendSeparator = separator == null || separator.length() == 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = bytes.length; i < size; i ++) {
            // Masking drops sign extension so each byte maps to 0..255, and (byte)-1 prints as
            // "FF". With ":" as the separator, {0x1A, 0xFF} gives "1A:FF".
            int value = bytes[i] & 0xFF;
            if (i != 0 &&  !isAppendSeparator) {
                sb.append(separator);
            }
            sb.append(HEX_BASIC[value >>> 4]);
            sb.append(HEX_BASIC[value & 0x0F]);
        }

        return sb.toString();
    }

    /**
     * string of hex to bytes
     * @param hexStr hex string
     * @return converted bytes
     */
    public static byte[] hexToBytes(String hexStr) {
        byte[] retBytes;

        if (hexStr == null)
            return null;

        // A single digit is padded, so "F" converts to {0x0F} instead of an empty array.
        if (hexStr.length() == 1)
            hexStr = '0' + hexStr;

        int size = hexStr.length() / 2;
        retBytes = new byte[size];
        for (int i = 0; i < size; i++) {
            String byteStr = hexStr.substring(i * 2, i * 2 + 2);
            // Each pair parses to 0..255 and the cast keeps the low 8 bits, so "FF" becomes -1. A
            // non-hex pair throws NumberFormatException.
            retBytes[i] = (byte)Integer.parseInt(byteStr, 16);
        }

        return retBytes;
    }

    /**
     * generate random bytes with specified length
     * @param len bytes length.
     * @return random bytes
     */
    public static byte[] generateRandom(int len) {
        // A negative length throws NegativeArraySizeException; zero returns an empty array.
        byte[] randomBytes = new byte[len];
        SecureRandom random= new SecureRandom();
        random.nextBytes(randomBytes);

        return randomBytes;
    }

}
