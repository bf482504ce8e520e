/*
 * Holds one constant, the permission name string exposed as permission.receiver.
 */
package com.ixvizo.eu;

public final class Manifest {

    public static final class permission {
        public static final String receiver="com.eestorm.cefsdk.receiver";
    }
}
