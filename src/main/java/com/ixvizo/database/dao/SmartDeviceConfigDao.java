/*
 * Declares batch insert, delete and update, delete-all and read-all operations for
 * SmartDeviceConfig rows.
 */
package com.ixvizo.database.dao;

import com.ixvizo.database.entity.SmartDeviceConfig;

import java.util.List;

public interface SmartDeviceConfigDao {
    void insertAll(SmartDeviceConfig... smartDeviceConfigs);

    void delete(SmartDeviceConfig... smartDeviceConfigs);

    void updateAll(SmartDeviceConfig... smartDeviceConfigs);

    void deleteAll();

    List<SmartDeviceConfig> getAll();
}
