/*
 * Declares Room access to DeviceCategory rows keyed by SKU, with bulk writes and two queries that
 * read only the ClassSKU column.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.DeviceCategory;

import java.util.List;

@Dao
public interface DeviceCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DeviceCategory... dl);

    /**
     * Returns one DeviceCategory, or null when no row has this SKU.
     */
    @Query("SELECT * FROM DeviceCategory where SKU =:sku")
    DeviceCategory getBySku(String sku);

    @Query("SELECT * FROM DeviceCategory")
    List<DeviceCategory> getAll();

    @Delete
    void delete(DeviceCategory... dl);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(DeviceCategory... dl);

    @Query("DELETE FROM DeviceCategory")
    void deleteAll();

    /**
     * Returns one entry per row, so repeated ClassSKU values appear as many times as they are
     * stored.
     */
    @Query("SELECT ClassSKU FROM DeviceCategory")
    List<String> getAllClassSku();

    /**
     * Returns null when no row has this SKU.
     */
    @Query("SELECT ClassSKU FROM DeviceCategory WHERE SKU = :sku")
    String getClassSku(String sku);
}
