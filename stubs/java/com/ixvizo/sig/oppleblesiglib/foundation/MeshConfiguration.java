/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation;

import android.util.SparseArray;

/** Network settings handed to the stack by setupMeshNetwork. */
public class MeshConfiguration {
    public byte[] networkKey;
    public byte[] networkKeySource;
    public int netKeyIndex;
    public SparseArray<byte[]> appKeyMap;
    public SparseArray<byte[]> deviceKeyMap;
    public int ivIndex;
    public int sequenceNumber;
    public int localAddress;
    public int NextAddress;
}
