/*
 * Declares Room operations on SceneDeviceMap rows: inserts that replace conflicting rows, delete
 * and update by entity, clear-all, and a full read of the table.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.SceneDeviceMap;

import java.util.List;

@Dao
public interface SceneDeviceMapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(SceneDeviceMap... sceneDeviceMaps);

    @Delete
    void delete(SceneDeviceMap... sceneDeviceMaps);

    /**
     * Each entity's row is matched by its primary key. An entity with no matching row changes
     * nothing.
     */
    @Update
    void updateAll(SceneDeviceMap... lpaDeviceMaps);

    @Query("DELETE FROM SceneDeviceMap")
    void deleteAll();

    @Query("SELECT * FROM SceneDeviceMap")
    List<SceneDeviceMap> getAll();


}
