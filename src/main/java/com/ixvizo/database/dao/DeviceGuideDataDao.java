/*
 * Declares Room access to DeviceGuideData rows: batch insert, delete and update, clearing the
 * table, and reading all rows or those with one Identifier.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.DeviceGuideData;

import java.util.List;

@Dao
public interface DeviceGuideDataDao {

    /**
     * A row that conflicts with an inserted one is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(DeviceGuideData... deviceGuideDatas);

    @Delete
    public void delete(DeviceGuideData... deviceGuideDatas);

    @Update
    public void updateAll(DeviceGuideData... deviceGuideDatas);

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM DeviceGuideData")
    public void deleteAll();

    @Query("SELECT * FROM DeviceGuideData")
    public List<DeviceGuideData> getAll();

    /**
     * Returns every row whose Identifier equals the argument; no match gives an empty list.
     */
    @Query("SELECT * FROM DeviceGuideData WHERE Identifier = :identifier")
    public List<DeviceGuideData> getByIdentifier(String identifier);


}
