/*
 * Holds a trigger-set string, two integer versions and two short codes. Each value passes through
 * its accessor unchanged.
 */
package com.ixvizo.sdk.vo;

public class SKUTriggerVO {

    private String  TriggerSet;
    private int SkuVersion;
    private int DataVersion;
    private short ProSku;
    private short ProClass;



    public String getTriggerSet() {
        return TriggerSet;
    }


    public void setTriggerSet(String triggerSet) {
        TriggerSet = triggerSet;
    }

    public int getSkuVersion() {
        return SkuVersion;
    }

    public void setSkuVersion(int skuVersion) {  SkuVersion = skuVersion;  }

    public int getDataVersion() {
        return DataVersion;
    }

    public void setDataVersion(int dataVersion) {  DataVersion = dataVersion;  }

    public short getProSku() {
        return ProSku;
    }

    public void setProSku(short ProSku) {
        this.ProSku = ProSku;
    }

    /**
     * The accessor pair for the ProClass field is named getProCls and setProCls. Callers must use
     * the ProCls names, not ProClass.
     */
    public short getProCls() {
        return ProClass;
    }

    public void setProCls(short ProCls) {
        this.ProClass = ProCls;
    }
}
