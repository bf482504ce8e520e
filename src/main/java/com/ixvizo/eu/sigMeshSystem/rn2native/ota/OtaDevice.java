/*
 * Plain holder of three public string fields: mac, classSku and name.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native.ota;

public class OtaDevice {

    public String mac;

    public String classSku;

    public String name;
}
