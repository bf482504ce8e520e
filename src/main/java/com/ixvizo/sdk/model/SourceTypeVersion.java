/*
 * Version of one firmware part of a device, held as plain ints for fastjson, plus a hex string
 * form derived from version.
 */
package com.ixvizo.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvizo.sdk.util.ByteUtil;

/**
 * 设备某一固件部分（sourceType）的版本
 */
public class SourceTypeVersion {

    private int sourceType;
    private int version;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Same form as the cloud versions: "0x" and four hex digits.
     */
    @JSONField(serialize = false)
    public String getVersionHex() {
        // Derived on every call, and excluded from serialization so the JSON carries only
        // sourceType and version.
        return "0x" + ByteUtil.byteToHexStringNoBlank(ByteUtil.intToByte(version)).substring(4);
    }
}
