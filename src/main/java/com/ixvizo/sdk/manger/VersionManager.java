/*
 * Singleton that stores three pairs of client and server version numbers through SPUtils, each
 * defaulting to 0. The device pair setters only accept a higher value or 0, while the user and
 * basic setters overwrite unconditionally; refreshClientDeviceDbVersion bumps the device client
 * version, and init resets both device pairs.
 */
package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

public class VersionManager {


    private static VersionManager verManager;

    /**
     * 单例返回VersionManager
     *
     * @return VersionManager
     */
    public static VersionManager getInstance() {
        if (verManager == null) {
            synchronized (VersionManager.class) {
                if (verManager == null) {

                    verManager = new VersionManager();
                }
            }
        }
        return verManager;
    }


    public void setClientDeviceDbVersion(int version) {

        // Example: with 5 stored, 3 is ignored, 7 is stored, and 0 is stored as a reset.
        if (version > getClientDeviceDbVersion() || version == 0) {
            LogUtils.d("Jas", "设置Device数据客户端版本为" + version);
            SPUtils.put("version_device_client", version);

        }

    }

    /**
     * 获取设备客户端版本号
     */
    public int getClientDeviceDbVersion() {

        // The cast expects SPUtils to return an Integer for this key.
        return (int) SPUtils.get("version_device_client", 0);

    }

    public void setServerDeviceDbVersion(int version) {

        if (version > getServerDeviceDbVersion() || version == 0) {
            LogUtils.d("Jas", "设置Device数据服务端版本为" + version);
            SPUtils.put("version_device_server", version);

        }

    }

    public int getServerDeviceDbVersion() {

        return (int) SPUtils.get("version_device_server", 0);

    }

    public void refreshClientDeviceDbVersion(boolean isaddVersion) {

        // Example: client 4 and server 4 with isaddVersion true gives client 5; a later call sees
        // 5 above 4 and leaves it, so this method moves the client at most one past the server.
        if (getClientDeviceDbVersion() > getServerDeviceDbVersion()) {

        } else {

            if (isaddVersion) {

                LogUtils.d("Jas", "更新本地版本+1");
                setClientDeviceDbVersion(getClientDeviceDbVersion() + 1);

            }

        }

    }

    public void setUserClientDeviceDbVersion(int version) {

        LogUtils.d("Jas", "设置用户端Device数据客户端版本为" + version);
        // Stored without comparison, so a lower value replaces a higher one.
        SPUtils.put("version_user_device_client", version);

    }

    /**
     * 获取用户端设备客户端版本号
     */
    public int getUserClientDeviceDbVersion() {

        return (int) SPUtils.get("version_user_device_client", 0);

    }

    public void setUserServerDeviceDbVersion(int version) {
        LogUtils.d("Jas", "设置用户端Device数据服务端版本为" + version);
        SPUtils.put("version_user_device_server", version);

    }

    public int getUserServerDeviceDbVersion() {

        return (int) SPUtils.get("version_user_device_server", 0);

    }

    public void setClientBasicDataDbVersion(int version) {
        LogUtils.d("Jas", "设置basic数据客户端版本为" + version);
        SPUtils.put("version_basic_client", version);

    }

    public int getClientBasicDataDeviceDbVersion() {

        return (int) SPUtils.get("version_basic_client", 0);

    }

    public void setServerBasicDataDbVersion(int version) {
        LogUtils.d("Jas", "设置basic数据服务端版本为" + version);
        SPUtils.put("version_basic_server", version);


    }

    public int getServerBasicDataDbVersion() {

        return (int) SPUtils.get("version_basic_server", 0);

    }

    public void init() {

        // Zero always passes the guard in the two device setters, so all four keys end at 0.
        setClientDeviceDbVersion(0);
        setUserClientDeviceDbVersion(0);
        setServerDeviceDbVersion(0);
        setUserServerDeviceDbVersion(0);

    }
}
