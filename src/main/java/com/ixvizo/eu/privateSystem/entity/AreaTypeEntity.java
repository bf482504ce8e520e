/*
 * Holds one area-type label: an int Lang plus a label code and a label name, all of which can be
 * changed after construction.
 */
package com.ixvizo.eu.privateSystem.entity;

public class AreaTypeEntity {
    private int Lang;
    private String LabelCode;
    private String LabelName;

    public AreaTypeEntity(int lang, String labelCode, String labelName) {
        Lang = lang;
        LabelCode = labelCode;
        LabelName = labelName;
    }

    public int getLang() {
        return Lang;
    }

    public void setLang(int lang) {
        Lang = lang;
    }

    public String getLabelCode() {
        return LabelCode;
    }

    public void setLabelCode(String labelCode) {
        LabelCode = labelCode;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    /**
     * Lang is an int, yet it is printed inside single quotes like the two strings, so Lang 1 shows
     * as Lang='1'.
     */
    @Override
    public String toString() {
        return "AreaTypeEntity{" +
                "Lang='" + Lang + '\'' +
                ", LabelCode='" + LabelCode + '\'' +
                ", LabelName='" + LabelName + '\'' +
                '}';
    }
}
