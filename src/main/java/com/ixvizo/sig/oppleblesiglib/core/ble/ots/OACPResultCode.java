/*
 * Holds OACP result codes; only Success, with value 0x01, exists.
 */
package com.ixvizo.sig.oppleblesiglib.core.ble.ots;

public enum OACPResultCode {
    Success(0x01);

    int code;
    OACPResultCode(int code) {

        this.code = code;
    }
}
