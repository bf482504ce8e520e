/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.event;

import com.ixvizo.sig.oppleblesiglib.entity.AdvertisingDevice;
import com.ixvizo.sig.oppleblesiglib.foundation.Event;

public class ScanEvent extends Event<String> {
    public static final String EVENT_TYPE_DEVICE_FOUND = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_DEVICE_FOUND";
    public static final String EVENT_TYPE_SCAN_FAIL = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_SCAN_FAIL";
    public static final String EVENT_TYPE_SCAN_TIMEOUT = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_SCAN_TIMEOUT";
    private final AdvertisingDevice advertisingDevice;

    public ScanEvent(String type, AdvertisingDevice advertisingDevice) {
        super(type);
        this.advertisingDevice = advertisingDevice;
    }

    public AdvertisingDevice getAdvertisingDevice() {
        return advertisingDevice;
    }
}
