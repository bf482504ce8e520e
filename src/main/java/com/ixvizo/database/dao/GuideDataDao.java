/*
 * Declares Room operations on GuideData rows: inserts that replace conflicting rows, delete and
 * update by entity, clear-all, a full read, and a lookup by ClassSku.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.GuideData;

import java.util.List;

@Dao
public interface GuideDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(GuideData... guideDates);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllList(List<GuideData> guideDates);

    @Delete
    void delete(GuideData... guideDates);
    @Update
    void updateAll(GuideData... guideDates);

    @Query("DELETE FROM GuideData")
    void deleteAll();

    @Query("SELECT * FROM GuideData")
    List<GuideData> getAll();

    /**
     * Returns null when no row has this ClassSku. If several rows match, only the first one read
     * is used.
     */
    @Query("SELECT * FROM GuideData  WHERE ClassSku = :classSku")
    GuideData getByClassSku(String classSku);


}
