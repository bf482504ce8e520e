/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core;

/** Helpers over advertising data and keys. */
public class MeshUtils {
    public static final int SERVICE_UUID_PROVISIONING = 0x1827;
    public static final int SERVICE_UUID_PROXY = 0x1828;

    public static String byte16ArrayToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The service data (type 0x16) of the mesh provisioning service (0x1827) when provisioning is
     * true, else of the mesh proxy service (0x1828), without the UUID; null if absent.
     */
    public static byte[] getMeshServiceData(byte[] scanRecord, boolean provisioning) {
        int uuid = provisioning ? SERVICE_UUID_PROVISIONING : SERVICE_UUID_PROXY;
        int pos = 0;
        while (scanRecord != null && pos + 1 < scanRecord.length) {
            int len = scanRecord[pos] & 0xFF;
            if (len == 0 || pos + len >= scanRecord.length) {
                break;
            }
            if (scanRecord[pos + 1] == 0x16 && len >= 3
                    && ((scanRecord[pos + 2] & 0xFF) | (scanRecord[pos + 3] & 0xFF) << 8) == uuid) {
                byte[] data = new byte[len - 3];
                System.arraycopy(scanRecord, pos + 4, data, 0, data.length);
                return data;
            }
            pos += len + 1;
        }
        return null;
    }
}
