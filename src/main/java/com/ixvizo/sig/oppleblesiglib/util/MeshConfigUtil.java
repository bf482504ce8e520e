package com.ixvizo.sig.oppleblesiglib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Network key of a project from the first 4 bytes of its key. The devices' own expansion is a
 * detail of their firmware that the code does not show; this one belongs to the mesh-stack
 * stand-in (stubs/java): deterministic, 16 bytes (the MD5 digest of the 4 bytes).
 */
public class MeshConfigUtil {

    public static byte[] OPPFASTPROV_NetKeyExtend(byte[] netKey4) {
        try {
            return MessageDigest.getInstance("MD5").digest(netKey4);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
