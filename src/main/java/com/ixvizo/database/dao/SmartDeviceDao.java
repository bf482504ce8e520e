/*
 * Declares the write and lookup operations on SmartDevice rows: varargs and list inserts, updates,
 * deletes by pid or MAC, and lookups filtered by pid, GpNo, classSku, device type and subtype,
 * MAC, or control address with ChildId. Most lookups return lists; getByAddress, getDeviceByPidMac
 * and getByParentIdAddress return a single device.
 */
package com.ixvizo.database.dao;

import com.ixvizo.database.entity.SmartDevice;

import java.util.List;

public interface SmartDeviceDao {
    void insertAll(SmartDevice... smartDevices);

    void delete(SmartDevice... smartDevices);

    void updateAll(SmartDevice... smartDevices);

    void deleteAll();

    List<SmartDevice> getAll();

    List<SmartDevice> getByProjectCode(String pid);

    List<SmartDevice> getByPcodeAndGpno(String pid, long gpNo);

    List<SmartDevice> getByPcodeAndGpnoAndClassSku(String pid, long gpNo, String classSku);

    /**
     * Takes a list of device types, whereas getActionDevices and getTriggerDevices take one type
     * and one subtype.
     */
    List<SmartDevice> getDevice(String pid, long gpNo, List<Integer> deviceType);

    List<SmartDevice> getActionDevices(String pid, long gpNo, int deviceType, int deviceSubType);

    List<SmartDevice> getActionDevicesByGpnos(String pid, List<Long> gpNos, int deviceType, int deviceSubType);

    List<SmartDevice> getTriggerDevices(String pid, long gpNo, int deviceType, int DeviceSubType);

    SmartDevice getByAddress(int deviceType, String mac);

    List<SmartDevice> getDeviceByPidGpNo(String pid, long gpno);

    SmartDevice getDeviceByPidMac(String pid, String mac);

    void deleteByPidMacs(String pid, List<String> macs);

    List<SmartDevice> getDevicesByParentIdAddress(int controlAddress, String ChildId);

    SmartDevice getByParentIdAddress(int controlAddress, String ChildId, int ControlChannelNum);

    void deleteByMacs(List<String> addresss);

    void deleteByMac(String address);

    void deleteByPid(String pid);

    /**
     * Takes a List, whereas insertAll takes varargs.
     */
    void insertAllData(List<SmartDevice> list);
}
