package com.ixvizo.eu.privateSystem.entity;

/**
 * One group of parameter keys to read from a device: value 1 for light smart-parameter keys,
 * 2 for motor keys.
 */
public class paramEntity {

    private int value;
    private byte[] param;

    public paramEntity(int value, byte[] param) {
        this.value = value;
        this.param = param;
    }

    public int getValue() {
        return value;
    }

    public byte[] getParam() {
        return param;
    }
}
