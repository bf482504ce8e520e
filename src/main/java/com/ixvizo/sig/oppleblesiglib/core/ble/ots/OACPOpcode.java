/*
 * Lists the OACP opcodes, each keeping its numeric value in the package-private code field.
 */
package com.ixvizo.sig.oppleblesiglib.core.ble.ots;

public enum OACPOpcode {

    CREATE(0x01),
    DELETE(0x02),
    CALCULATE_CHECKSUM(0x03),
    Execute(0x04),
    READ(0x05),
    WRITE(0x06),
    ABORT(0x07),
    RESPONSE(0x60);

    int code;
    OACPOpcode(int code) {

        this.code = code;
    }
}
