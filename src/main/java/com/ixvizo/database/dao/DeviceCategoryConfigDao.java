/*
 * Declares Room access to DeviceCategoryConfig rows, looked up by SKU alone or by SKU together
 * with a config version, plus bulk insert, update, delete and clearing the table.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.DeviceCategoryConfig;

import java.util.List;

@Dao
public interface DeviceCategoryConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DeviceCategoryConfig... dl);

    /**
     * Returns every stored config for the SKU across all versions, while getBySkuAndVersion
     * narrows the result to one version. Both return an empty list when nothing matches.
     */
    @Query("SELECT * FROM DeviceCategoryConfig where SKU =:sku")
    List<DeviceCategoryConfig> getBySku(String sku);

    @Query("SELECT * FROM DeviceCategoryConfig where SKU =:sku and ConfigVersion =:version")
    List<DeviceCategoryConfig> getBySkuAndVersion(String sku, int version);

    @Query("SELECT * FROM DeviceCategoryConfig")
    List<DeviceCategoryConfig> getAll();

    @Delete
    void delete(DeviceCategoryConfig... dl);

    /**
     * With REPLACE, an update that would collide with another row's unique key replaces that row
     * instead of aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(DeviceCategoryConfig... dl);

    @Query("DELETE FROM DeviceCategoryConfig")
    void deleteAll();
}
