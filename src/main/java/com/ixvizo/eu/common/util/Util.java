/*
 * Static helpers for brightness conversion, a timestamp string, key derivation from a network key,
 * and storage of a sequence number and the current network key through SPUtils. The no-argument
 * sequence-number methods build their storage key from the value saveCurrentNetWorkKey last
 * stored, so that key should be saved first. When nothing was saved, reads fall back to the
 * sequence number held by OPSigProjectManager.
 */
package com.ixvizo.eu.common.util;

import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    /**
     * Suffix added to an address or network key to form the preference key; changing it makes
     * sequence numbers saved earlier unreachable.
     */
    public static String SQ_NO = "Sqno";

    public static int calculateBrightPercent(int brightPercent){
        //亮度百分比
        DecimalFormat df = new DecimalFormat("0");
        // Divides by 25 and rounds to a whole number, e.g. 60 gives 2.4, formatted as "2"; 63
        // gives 2.52, formatted as "3".
        double brightPercentDouble = brightPercent / 25f;
        return Integer.parseInt(df.format(brightPercentDouble));
    }

    public static void saveSequenceNumber(String addr, int seq) {
        SPUtils.put(addr + SQ_NO, seq);
    }

    public static void saveSequenceNumber(int seq) {
        SPUtils.put(Util.getCurrentNetWorkKey() + SQ_NO, seq);
    }

    public static int getSequenceNumber(String addr) {
        int sq = OPSigProjectManager.getInstance().getSequenceNumber().get();
        return (int) SPUtils.get(addr + SQ_NO, sq);
    }

    public static int getSequenceNumber() {
        int sq = OPSigProjectManager.getInstance().getSequenceNumber().get();
        return (int) SPUtils.get(Util.getCurrentNetWorkKey() + SQ_NO, sq);
    }

    public static String CURRENT_NETWORK_KEY="current_network_key";

    public static void saveCurrentNetWorkKey(String netKey) {
        SPUtils.put(CURRENT_NETWORK_KEY, netKey);
    }

    public static String getCurrentNetWorkKey() {
        return (String) SPUtils.get(CURRENT_NETWORK_KEY,"");
    }

    /**
     * 返回实际亮度百分比
     *
     * @param brightPercent 百分比值
     * @param onOff 亮度低于25时：为true返回1%，否则返回10%
     * @return 返回实际百分比
     */
    public static String calculateBrightPercent(int brightPercent, boolean onOff) {
        if (brightPercent < 25) {
            // 亮度低于25：onOff为true返回1%，否则返回10%
            return onOff ? "1%" : "10%";
        } else {
            DecimalFormat df = new DecimalFormat("0");
            double brightPercentDouble = brightPercent / 25f;
            // The rounded step is multiplied by ten to form the label, e.g. 60 → 2 → "20%", and
            // 250 → 10 → "100%".
            return Integer.parseInt(df.format(brightPercentDouble)) * 10 + "%";
        }
    }

    /**
     * 转换时间显示，2018-07-31 09:12:35
     *
     * @return 转化之后的时间
     */
    public static String getCurFormatDate() {
        // HH is the 24-hour field (00-23).
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * Reads the first 16 bytes of netWorkKey, so a shorter array throws. Each byte is XORed with
     * its index plus a constant: 0x55 for bytes 0–7 and 0xCC for bytes 8–15, so byte 8 is XORed
     * with 0xD4. Applying the method twice returns the input.
     */
    public static byte[] getAppkeyByNetWorkKey(byte[] netWorkKey){
        byte[] mAppKey = new byte[16];
        for (byte i=0;i<8;i++){
            byte j = (byte) ((i & 0xFF) + 0x55);
            mAppKey[i] = (byte) (netWorkKey[i] ^ j);
        }

        for (byte k=8;k<16;k++){
            byte m = (byte) ((k & 0xFF) + 0xCC);
            mAppKey[k] = (byte) (netWorkKey[k] ^ m);
        }

        return mAppKey;
    }
}
