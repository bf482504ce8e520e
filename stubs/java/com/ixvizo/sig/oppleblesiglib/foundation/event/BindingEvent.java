/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.event;

import com.ixvizo.sig.oppleblesiglib.entity.BindingDevice;
import com.ixvizo.sig.oppleblesiglib.foundation.Event;

public class BindingEvent extends Event<String> {
    public static final String EVENT_TYPE_BIND_FAIL = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_BIND_FAIL";
    public static final String EVENT_TYPE_BIND_SUCCESS = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_BIND_SUCCESS";
    private final BindingDevice bindingDevice;
    private final String desc;

    public BindingEvent(String type, BindingDevice bindingDevice, String desc) {
        super(type);
        this.bindingDevice = bindingDevice;
        this.desc = desc;
    }

    public BindingDevice getBindingDevice() {
        return bindingDevice;
    }

    public String getDesc() {
        return desc;
    }
}
