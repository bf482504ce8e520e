/*
 * Declares the Room queries and writes for the Area table: lookups by project code, alone or with
 * a group number, plus bulk insert, update, delete and clearing the table.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.Area;

import java.util.List;

@Dao
public interface AreaDao {
    /**
     * With REPLACE, an inserted Area whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Area... dl);

    @Query("SELECT * FROM Area where ProjectCode =:projectCode")
    List<Area> getByProjectCode(String projectCode);

    @Query("SELECT * FROM Area where ProjectCode =:projectCode and GpNo=:gpno")
    List<Area> getByProjectCodeAndGpno(String projectCode, String gpno);

    /**
     * Uses the same filter as getByProjectCodeAndGpno but returns a single Area, which Room sets
     * to null when no row matches.
     */
    @Query("SELECT * FROM Area where ProjectCode =:projectCode and GpNo=:gpno")
    Area getRoomDetail(String projectCode, Long gpno);

    @Query("SELECT * FROM Area")
    List<Area> getAll();

    @Delete
    void delete(Area... dl);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(Area... dl);

    @Query("DELETE FROM Area")
    void deleteAll();
}
