/*
 * Common device operations: room join and quit, reboot and reset, querying and bulk-setting smart
 * parameters, scene and group management, naming, on/off and OTA, plus three state checks. Most
 * calls report asynchronously through IMsgCallBack. CHOOSE, sendReboot and the three boolean state
 * checks take no callback.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_Device {
    void CHOOSE();

    void JOIN_ROOM(IMsgCallBack cb);

    void QUIT_ROOM(IMsgCallBack cb);

    void sendReboot();

    void sendReset(int dlevel, IMsgCallBack cb, boolean mode);

    void queryAllSmartParam(byte[] opcode, IMsgCallBack cb);

    void setAllSmartParam(int[] devType, byte[][] opcode, int[] opcodeLen,
                          boolean isOnline, IMsgCallBack cb);

    boolean IS_STATE_LIEF_END();

    boolean IS_STATE_FAULT();

    boolean IS_STATE_NORMAL();

    /**
     * 添加更新场景
     */
    void sendAddUpdateScene(int SceneID, IMsgCallBack cb);

    /**
     * 删除场景
     */
    void sendDelScene(int SceneID, IMsgCallBack cb);

    /**
     * 修改设备名称
     */
    void sendAlterDeviceName(String name, IMsgCallBack cb);

    /**
     * 查询设备名称
     */
    void sendQueryDeviceName(IMsgCallBack cb);

    /**
     * 设备开关控制
     */
    void sendDeviceOpenClose(int enable, IMsgCallBack cb);

    void sendCallScene(int SceneID, IMsgCallBack cb);

    void sendAddGroup(int groupId, int openMode, IMsgCallBack cb);

    void sendDelGroup(int groupId, IMsgCallBack cb);

    void sendOta(IMsgCallBack cb);
}
