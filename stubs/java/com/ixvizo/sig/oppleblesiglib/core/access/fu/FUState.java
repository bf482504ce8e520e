/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.access.fu;

public enum FUState {
    UPDATE_PREPARE(0, "update prepare"),
    UPDATE_RECHECKING(1, "update rechecking"),
    UPDATE_COMPLETE(2, "update complete"),
    UPDATE_FAIL(3, "update fail");

    public final int value;
    public final String desc;

    FUState(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
