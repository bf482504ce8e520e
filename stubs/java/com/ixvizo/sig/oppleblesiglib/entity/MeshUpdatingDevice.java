/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.entity;

/** One node in a mesh firmware update; state 1 = updated, 2 = ended without update. */
public class MeshUpdatingDevice {
    public int meshAddress;
    public int updatingEleAddress;
    public int pid;
    public int state;
    public boolean isSupported;
    public boolean isLpn;
    public String additionalInformation;
}
