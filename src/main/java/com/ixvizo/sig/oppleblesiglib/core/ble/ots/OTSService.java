/*
 * Declares the abstract read operations that a subclass must implement for an object's
 * first-created time, size, name, type and last-modified time, each returning nothing.
 */
package com.ixvizo.sig.oppleblesiglib.core.ble.ots;

public abstract class OTSService {


    /**
     * client设备读对象first created
     */
public abstract    void  readObjectFirstCreated();
    /**
     * 对象size
     */
    public abstract    void  readObjectSize();
    /**
     * name
     */
    public abstract    void  readObjectName();
    /**
     * type
     */
    public abstract    void  readObjectType();
    /**
     * last modified
     */
    public abstract    void  readObjectLastModified();
}
