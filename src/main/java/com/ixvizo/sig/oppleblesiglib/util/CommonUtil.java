/*
 * Stores and reads mesh settings through SPUtils: IV index, local address, next unicast address
 * and sequence number. Each key is the currently saved network key with a fixed suffix appended.
 * The current network key itself is stored under the fixed key CURRENT_NETWORK_KEY and is read
 * again on every call. So saveCurrentNetWorkKey must run before the other accessors to reach the
 * right network's values, and values saved earlier stay under the previous network's prefix. The
 * class also formats the current time, runs mesh setup and converts a brightness level into a
 * percentage.
 */
package com.ixvizo.sig.oppleblesiglib.util;

import android.annotation.SuppressLint;

import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * These suffixes are appended to the network key to build preference keys. They are public and
     * not final, so changing them moves every stored value to a new key.
     */
    public static String IV_INDEX = "ivIndex";
    public static String LOCAL_ADDRESS = "localAddress";
    public static String DEVICE_MAX_ADDRESS = "DeviceMaxAddress";
    public static String SQ_NO = "Sqno";
    public static String CURRENT_NETWORK_KEY = "current_network_key";

    public static boolean isDebug() {
        return false;
    }

    public static void saveIvIndex(int ivIndex) {
        SPUtils.put(getCurrentNetWorkKey() + IV_INDEX, ivIndex);
    }

    public static int getIvIndex() {
        return (int) SPUtils.get(getCurrentNetWorkKey() + IV_INDEX, 0);
    }

    public static void saveLocalAddress(int localAddress) {
        SPUtils.put(getCurrentNetWorkKey() + LOCAL_ADDRESS, localAddress);
    }

    public static int getLocalAddress() {
        // Falls back to 0x0001 when no local address is stored for the current network.
        return (int) SPUtils.get(getCurrentNetWorkKey() + LOCAL_ADDRESS, 0x0001);
    }

    /**
     * Writes under an explicit network key instead of the current one, for example to store values
     * for a network that is not yet current.
     */
    public static void saveUnicastAddress(String netWorkKey, int address) {
        SPUtils.put(netWorkKey + DEVICE_MAX_ADDRESS, address);
    }

    public static void saveUnicastAddress(int address) {
        SPUtils.put(getCurrentNetWorkKey() + DEVICE_MAX_ADDRESS, address);
    }

    //默认地址为0x0065
    public static int getUnicastAddress() {
        return (int) SPUtils.get(getCurrentNetWorkKey() + DEVICE_MAX_ADDRESS, 101);
    }

    public static void saveSequenceNumber(String netWorkKey, int sqno) {
        SPUtils.put(netWorkKey + SQ_NO, sqno);
    }

    public static void saveSequenceNumber(int sqno) {
        SPUtils.put(getCurrentNetWorkKey() + SQ_NO, sqno);
    }

    public static int getSequenceNumber(String netWorkKey) {
        // Only used as the default: the project manager's sequence number is read first and
        // returned when nothing is stored for this network.
        int changeSQNo = OPSigProjectManager.getInstance().getSequenceNumber().get();
        return (int) SPUtils.get(netWorkKey + SQ_NO, changeSQNo);
    }

    public static int getSequenceNumber() {
        int changeSQNo = OPSigProjectManager.getInstance().getSequenceNumber().get();
        return (int) SPUtils.get(getCurrentNetWorkKey() + SQ_NO, changeSQNo);
    }

    public static void saveCurrentNetWorkKey(String networkKey) {
        SPUtils.put(CURRENT_NETWORK_KEY, networkKey);
    }

    public static String getCurrentNetWorkKey() {
        return (String) SPUtils.get(CURRENT_NETWORK_KEY, "");
    }

    public static String getCurFormatDate() {
        // Formats in the default locale, for example "2024-01-31 13:05:09"-style text.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static void init() {
        MeshInitUtil meshInitUtil = new MeshInitUtil();
        meshInitUtil.meshInit();
    }

    public static int calculateBrightPercent(int level) {
        int value = 1;
        DecimalFormat df = new DecimalFormat("0");
        // Divides by 25 and rounds to the nearest whole number. For example, level 62 gives 2.48,
        // so 2, and level 250 gives 10. Level 0 gives 0, despite the initial 1.
        value = Integer.parseInt(df.format(level / 25f));
        return value;
    }

    public static String calculateBrightPercent(int level, boolean isModifyInterval) {
        String result = "";
        // Levels below 25 are shown as "1%" when isModifyInterval is set, otherwise as "10%".
        if (level < 25) {
            result = (isModifyInterval ? "1" : "10") + "%";
        } else {
            DecimalFormat df = new DecimalFormat("0");
            int value = Integer.parseInt(df.format(level / 25f));
            // Rounds level/25 and multiplies by 10. For example, level 100 gives 4, which becomes
            // "40%", and level 250 gives "100%".
            result = value * 10 + "%";
        }
        return result;
    }
}
