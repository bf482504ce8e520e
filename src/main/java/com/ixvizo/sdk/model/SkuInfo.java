/*
 * Describes one product class/SKU pair: its protocol, chosen from the WIFI and BLE constants, its
 * model and a list of firmware upgrade entries. Each nested FirmWare entry holds a version in hex
 * without its prefix, an upgradeType bitmask checked for mesh OTA support, and a flag telling
 * whether devices of the same type and version are still left to update. Its display name is
 * rebuilt from a string resource on every read.
 */
package com.ixvizo.sdk.model;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;

import java.util.List;

public class SkuInfo {

    //protocolType 1 WIFI 2 BLE
    public final static int TYPE_PROTOCAL_WIFI = 1;
    public final static int TYPE_PROTOCAL_BLE  = 2;

    int protocolType;
    int firmwareNum;
    short productClass;
    short productSku;
    List<FirmWare> upgradeList;
    String productModel;

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getFirmwareNum() {
        return firmwareNum;
    }

    public void setFirmwareNum(int firmwareNum) {
        this.firmwareNum = firmwareNum;
    }

    public short getProductClass() {
        return productClass;
    }

    public void setProductClass(short productClass) {
        this.productClass = productClass;
    }

    public short getProductSku() {
        return productSku;
    }

    public void setProductSku(short productSku) {
        this.productSku = productSku;
    }

    public List<FirmWare> getUpgradeList() {
        return upgradeList;
    }

    public void setUpgradeList(List<FirmWare> upgradeList) {
        this.upgradeList = upgradeList;
    }

    public String getProductModel() {
        return productModel;
    }
    public void setProductModel(String model) {
        this.productModel = model;
    }
    public static class FirmWare {

        int id = 0;
        String latestVersionHex;
        int sourceType = 0;
        /**
         * The default 2 has bit 0x02 set, so a new entry reports mesh OTA support until the type
         * is changed.
         */
        int upgradeType = 2;        //bit 0x02: 支持mesh ota更新
        //类型以及版本都一样的设备是否还有可以被更新的设备
        boolean hasDeviceCanUpdate;
        String name ;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public boolean isHasDeviceCanUpdate() {
            return hasDeviceCanUpdate;
        }

        public void setHasDeviceCanUpdate(boolean hasDeviceCanUpdate) {
            this.hasDeviceCanUpdate = hasDeviceCanUpdate;
        }

        public String getLatestVersionHex() {
            // The "0x" prefix is added when the value is read, so the stored value must not carry
            // it: "1a" reads as "0x1a", and a null value reads as "0xnull".
            return "0x"+ latestVersionHex;
        }

        public void setLatestVersionHex(String latestVersionHex) {
            this.latestVersionHex = latestVersionHex;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName(){
            // Any name set through setName is overwritten: the name is rebuilt from the fw string
            // resource plus id+1, so id 0 gives that text followed by "1".
            name = BleApplication.getInstance().getContext().getString(R.string.fw)+(id+1);
            return name;
        }
        public boolean isSupportMeshOta() {
            // Tests bit 0x02 alone: upgradeType 3 gives 3&2 = 2, which is true, and 1 gives 0,
            // which is false.
            return (upgradeType&0x02) == 0x02;
        }
    }
}
