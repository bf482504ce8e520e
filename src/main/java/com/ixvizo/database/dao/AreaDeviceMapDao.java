/*
 * Declares the Room operations on the AreaDeviceMap table. Reads return whole rows, either all of
 * them or those for one project code, and writes work on entities, on a list of Mac values or on
 * the whole table.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.AreaDeviceMap;

import java.util.List;

@Dao
public interface AreaDeviceMapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(AreaDeviceMap... dl);

    @Query("SELECT * FROM AreaDeviceMap WHERE ProjectCode =:pid")
    List<AreaDeviceMap> getAllByPid(String pid);

    @Query("SELECT * FROM AreaDeviceMap")
    List<AreaDeviceMap> getAll();

    @Delete
    void delete(AreaDeviceMap... dl);

    /**
     * Removes each row whose Mac appears in the list, and skips values that are not in the table.
     */
    @Query("DELETE FROM AreaDeviceMap WHERE Mac IN (:macs)")
    void deleteByMacs(List<String> macs);

    @Update
    void updateAll(AreaDeviceMap... dl);

    @Query("DELETE FROM AreaDeviceMap")
    void deleteAll();
}
