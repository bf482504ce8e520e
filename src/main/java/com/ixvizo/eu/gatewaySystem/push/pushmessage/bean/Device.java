/*
 * Holds one device's fields under the same capitalized names that push JSON uses, with Stetho
 * @JsonProperty marks on most fields and accessors. Of its methods, only the ten-argument
 * constructor and setVDeviceId store values; the getters return the stored fields.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage.bean;

import com.facebook.stetho.json.annotation.JsonProperty;

public class Device {
    private String ProjectCode;
    @JsonProperty
    private String DeviceName;
    @JsonProperty
    private int ChildCategoryType;
    @JsonProperty
    private int ChildId;
    @JsonProperty
    private String ClassSku;
    @JsonProperty
    private int SubCategory;
    @JsonProperty
    private String ThirdDeviceType;
    @JsonProperty
    private String VDeviceId;
    /**
     * Stored as a long, unlike the int identifiers ChildId and SubCategory.
     */
    @JsonProperty
    private long GpNo;
    @JsonProperty
    private String DeviceId;

    /**
     * Leaves every String field null and every number zero.
     */
    public Device() {
    }

    /**
     * Arguments map one-to-one, in order, onto the ten fields; GpNo is the only long, so an int
     * passed there widens silently.
     */
    public Device(String projectCode, String deviceName, int childCategoryType,
                  int childId, String classSku, int subCategory, String thirdDeviceType, String VdeviceId,
                  long GpNo, String DeviceId) {
        this.ProjectCode = projectCode;
        this.DeviceName = deviceName;
        this.ChildCategoryType = childCategoryType;
        this.ChildId = childId;
        this.ClassSku = classSku;
        this.SubCategory = subCategory;
        this.ThirdDeviceType = thirdDeviceType;
        this.VDeviceId = VdeviceId;
        this.GpNo = GpNo;
        this.DeviceId = DeviceId;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    @JsonProperty
    public String getDeviceName() {
        return DeviceName;
    }

    @JsonProperty
    public int getChildCategoryType() {
        return ChildCategoryType;
    }

    @JsonProperty
    public int getChildId() {
        return ChildId;
    }

    @JsonProperty
    public String getClassSku() {
        return ClassSku;
    }

    @JsonProperty
    public int getSubCategory() {
        return SubCategory;
    }

    @JsonProperty
    public String getThirdDeviceType() {
        return ThirdDeviceType;
    }

    @JsonProperty
    public String getVDeviceId() {
        return VDeviceId;
    }

    /**
     * The only setter that stores its argument; the setters below have empty bodies, so calling
     * them leaves the fields unchanged.
     */
    @JsonProperty
    public void setVDeviceId(String VDeviceId) {
        this.VDeviceId = VDeviceId;
    }

    @JsonProperty
    public long getGpNo() {
        return GpNo;
    }

    @JsonProperty
    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * The body is empty: the argument is dropped and ProjectCode keeps what the constructor set.
     */
    @JsonProperty
    public void setProjectCode(String projectCode) {
    }

    @JsonProperty
    public void setDeviceName(String deviceName) {
    }

    @JsonProperty
    public void setChildCategoryType(int childCategoryType) {
    }

    @JsonProperty
    public void setChildId(int childId) {
    }

    @JsonProperty
    public void setClassSku(String classSku) {
    }

    @JsonProperty
    public void setSubCategory(int subCategory) {
    }

    @JsonProperty
    public void setThirdDeviceType(String thirdDeviceType) {
    }

    @JsonProperty
    public void setGpNo(long gpNo) {
    }

    /**
     * Empty like the other setters, so DeviceId changes only through the constructor.
     */
    @JsonProperty
    public void setDeviceId(String deviceId) {
    }
}
