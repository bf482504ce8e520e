/*
 * Bean tree for the trigger abilities the cloud returns for one class and SKU: a version plus a
 * list of Trigger entries. Each Trigger carries its command fields, a parameter type, optional
 * EnumValue choices and a nested Ui object. The nested static classes let a JSON mapper fill the
 * whole tree from one response. Nothing here validates or converts fields, so values arrive
 * exactly as the JSON gives them.
 */
package com.ixvizo.sdk.vo;

import java.util.List;

/**
 * 云端按class/sku下发的触发能力（FindTriggerAbilityByClassSku），classSku形如"0x"+class(4位)+sku(4位)
 */
public class SKUTriggerIIVO {

    private String classSku;
    private int version;
    /**
     * Stays null when the JSON has no triggerList, rather than becoming an empty list.
     */
    private List<Trigger> triggerList;

    public String getClassSku() {
        return classSku;
    }

    public void setClassSku(String classSku) {
        this.classSku = classSku;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<Trigger> getTriggerList() {
        return triggerList;
    }

    public void setTriggerList(List<Trigger> triggerList) {
        this.triggerList = triggerList;
    }

    /**
     * One entry of triggerList. The string fields are kept exactly as sent, and the int fields are
     * 0 when the JSON omits them.
     */
    public static class Trigger {

        private String msgID;
        private int commandType;
        private String commandDetail;
        private String paraType;
        /**
         * A list of value and name pairs; null when the JSON has no enumValue.
         */
        private List<EnumValue> enumValue;
        private int phyPosition;
        private int keyID;
        /**
         * A nested object rather than a flat field; null when the JSON has no ui.
         */
        private Ui ui;

        public String getMsgID() {
            return msgID;
        }

        public void setMsgID(String msgID) {
            this.msgID = msgID;
        }

        public int getCommandType() {
            return commandType;
        }

        public void setCommandType(int commandType) {
            this.commandType = commandType;
        }

        public String getCommandDetail() {
            return commandDetail;
        }

        public void setCommandDetail(String commandDetail) {
            this.commandDetail = commandDetail;
        }

        public String getParaType() {
            return paraType;
        }

        public void setParaType(String paraType) {
            this.paraType = paraType;
        }

        public List<EnumValue> getEnumValue() {
            return enumValue;
        }

        public void setEnumValue(List<EnumValue> enumValue) {
            this.enumValue = enumValue;
        }

        public int getPhyPosition() {
            return phyPosition;
        }

        public void setPhyPosition(int phyPosition) {
            this.phyPosition = phyPosition;
        }

        public int getKeyID() {
            return keyID;
        }

        public void setKeyID(int keyID) {
            this.keyID = keyID;
        }

        public Ui getUi() {
            return ui;
        }

        public void setUi(Ui ui) {
            this.ui = ui;
        }
    }

    /**
     * Pairs an int value with its display name; nothing checks that values are unique.
     */
    public static class EnumValue {

        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Ui {

        /**
         * An int as sent, not a boolean.
         */
        private int disable;

        public int getDisable() {
            return disable;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }
    }
}
