/*
 * Room DAO for SkuAblitityVersionMap rows, with batch writes, full reads and a lookup by Sku and
 * FirmwareVersion.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.SkuAblitityVersionMap;

import java.util.List;

@Dao
public interface SkuAblitityVersionMapDao {
    /**
     * Uses the default conflict strategy, so inserting an existing key throws instead of
     * replacing.
     */
    @Insert
    void insertAll(SkuAblitityVersionMap... skuAblitityVersionMaps);

    @Delete
    void delete(SkuAblitityVersionMap... skuAblitityVersionMaps);

    @Update
    public void updateAll(SkuAblitityVersionMap... skuAblitityVersionMaps);

    @Query("delete from SkuAblitityVersionMap")
    void deleteAll();

    @Query("SELECT * FROM SkuAblitityVersionMap")
    List<SkuAblitityVersionMap> getAll();

    /**
     * Returns one entity, and Room yields null when no row matches both values.
     */
    @Query("SELECT * FROM SkuAblitityVersionMap where Sku= :sku and FirmwareVersion= :firmVer")
    SkuAblitityVersionMap getBySkuAndFirmVer(String sku, int firmVer);
}
