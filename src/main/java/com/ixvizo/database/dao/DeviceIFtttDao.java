/*
 * Declares data-access operations for DeviceIFttt records. The lookups are keyed by a pid string
 * and narrowed by iftttId, gpNo, deviceId, ruleType or destDeviceId. Writes include add-or-update,
 * list or varargs inserts, deletes by project or iftttId, varargs updates and deletes, and
 * clearing all records.
 */
package com.ixvizo.database.dao;

import com.ixvizo.database.entity.DeviceIFttt;

import java.util.List;

public interface DeviceIFtttDao {
    List<DeviceIFttt> getProjectDeviceIfttt(String pid);

    List<DeviceIFttt> getDeviceIftttByPidGpNo(String pid,long gpNo);

    List<DeviceIFttt> findDeviceIfttt(String pid, long iftttId);

    DeviceIFttt getDeviceRelatedWithIftttId(String pid, long iftttId, String deviceId);

    DeviceIFttt getGivenDeviceIfttt(String pid, long iftttId, long gpNo, int ruleType);

    List<DeviceIFttt> getDeviceIfttt(String pid,int ruleType);

    List<DeviceIFttt> getDeviceIftttByDeviceRuleType(String pid,int ruleType,int destDeviceId);

    void addOrUpdate(DeviceIFttt device);

    void insertAllData(List<DeviceIFttt> DeviceIftttList);

    void deleteIfttt(String projectId, long iftttId);

    void deleteDeviceIftttByPid(String projectId);

    void insertAll(DeviceIFttt... devices);

    void delete(DeviceIFttt... device);

    List<DeviceIFttt> getAll();

    void updateAll(DeviceIFttt... device);

    void deleteAll();
}
