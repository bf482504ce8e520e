/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.ixvizo.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptDecryptUtil {

    /**
     * 32位小写十六进制的md5摘要
     */
    public static String md5(String text) {
        try {
            // The text is hashed as UTF-8 bytes, and the 16-byte digest becomes 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so %02x prints two digits; for
                // example, -1 prints as ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns an empty string on failure.
            return "";
        }
    }
}
