/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation;

/** Implemented by the app: access messages received from the mesh and the online-status reports. */
public interface HandReceiveMessageListener {
    void receiveMessage(int src, int dst, int opcode, byte[] params);

    void ontifyMessage(String info);
}
