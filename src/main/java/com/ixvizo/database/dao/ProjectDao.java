/*
 * Declares Room operations on Project rows: inserts that replace conflicting rows, delete and
 * update by entity, clear-all, a full read, and a lookup of one Project by ProjectCode.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.Project;

import java.util.List;

@Dao
public interface ProjectDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Project... projects);

    @Delete
    void delete(Project... projects);
    @Update
    void updateAll(Project... projects);

    @Query("DELETE FROM Project")
    void deleteAll();

    @Query("SELECT * FROM Project")
    List<Project> getAll();

    /**
     * Returns a single Project for the given code, or null when no row matches.
     */
    @Query("SELECT * FROM Project  WHERE ProjectCode = :projectCode")
    Project getByProjectCode(String projectCode);


}
