/*
 * ORMLite row holding the trigger definitions of one product class, SKU and version, with the
 * triggers kept as one JSON text column.
 */
package com.ixvizo.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 每个class/sku/version的触发条件表，trigger为SKUTriggerIIVO.Trigger数组的json
 */
@DatabaseTable
public class SKUTrigger {

    /**
     * The key is whatever the caller sets; nothing here derives it from proClass, proSku and
     * version.
     */
    @DatabaseField(id = true)
    String id;
    /**
     * These are Java shorts, so a 16-bit code such as 0x8001 reads back as -32767.
     */
    @DatabaseField
    short proClass;
    @DatabaseField
    short proSku;
    @DatabaseField
    short version;
    @DatabaseField
    String trigger;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public short getProClass() {
        return proClass;
    }

    public void setProClass(short proClass) {
        this.proClass = proClass;
    }

    public short getProSku() {
        return proSku;
    }

    public void setProSku(short proSku) {
        this.proSku = proSku;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }
}
