/*
 * Declares insert, delete, update, read-all and clear operations for DeviceLinkSource records,
 * with writes taking varargs entities.
 */
package com.ixvizo.database.dao;

import com.ixvizo.database.entity.DeviceLinkSource;

import java.util.List;

public interface DeviceLinkSourceDao {
    void insertAll(DeviceLinkSource... device);

    void delete(DeviceLinkSource... device);

    List<DeviceLinkSource> getAll();

    void updateAll(DeviceLinkSource... device);

    void deleteAll();
}
