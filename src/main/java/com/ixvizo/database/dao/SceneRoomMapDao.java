/*
 * Room DAO for SceneRoomMap rows: insertAll replaces conflicting rows, delete and updateAll match
 * by primary key, deleteAll empties the table and getAll returns every row.
 */
package com.ixvizo.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvizo.database.entity.SceneRoomMap;

import java.util.List;

@Dao
public interface SceneRoomMapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(SceneRoomMap... sceneRoomMaps);

    @Delete
    void delete(SceneRoomMap... sceneRoomMaps);

    @Update
    public void updateAll(SceneRoomMap... sceneRoomMaps);

    @Query("delete from SceneRoomMap")
    void deleteAll();

    @Query("SELECT * FROM SceneRoomMap")
    List<SceneRoomMap> getAll();
}
