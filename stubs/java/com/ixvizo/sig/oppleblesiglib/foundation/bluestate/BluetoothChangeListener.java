/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.bluestate;

/** Implemented by the app: Bluetooth adapter state changes ("on", "off", "turning_on", "turning_off"). */
public interface BluetoothChangeListener {
    void bluetoothStateChange(String state);
}
