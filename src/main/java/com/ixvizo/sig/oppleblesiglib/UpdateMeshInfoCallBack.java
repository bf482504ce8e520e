package com.ixvizo.sig.oppleblesiglib;

/**
 * In changeProject these values are persisted locally before the listener is notified.
 */
public interface UpdateMeshInfoCallBack {
    /**
     * 更新mesh信息，如序列号和IvIndex
     * @param sequenceNumber 当前设备的sequenceNumber
     * @param ivIndex 当前设备的IvIndex
     */
    void onChangeMeshInfo(int sequenceNumber, int ivIndex);
}
