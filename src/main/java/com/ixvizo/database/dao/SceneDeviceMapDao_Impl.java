/*
 * Persists SceneDeviceMap records through a RoomDatabase, backing the SceneDeviceMapDao methods.
 * The constructor prepares four statements: insert-or-replace, delete by uid, update by uid, and a
 * shared statement that empties the table. Each write method runs its statement inside one
 * transaction, so a whole varargs batch commits or rolls back together. getAll reads every row
 * into a new SceneDeviceMap, turning SQL NULL into a null String field.
 */
package com.ixvizo.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvizo.database.entity.SceneDeviceMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDeviceMapDao_Impl implements SceneDeviceMapDao {
  // Database handle that every adapter and statement below is compiled against, and whose
  // transactions the DAO methods open and close.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SceneDeviceMap> __insertionAdapterOfSceneDeviceMap;

  private final EntityDeletionOrUpdateAdapter<SceneDeviceMap> __deletionAdapterOfSceneDeviceMap;

  private final EntityDeletionOrUpdateAdapter<SceneDeviceMap> __updateAdapterOfSceneDeviceMap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SceneDeviceMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a row that conflicts with an existing one deletes the old row before
    // writing the new one, so insertAll also overwrites records instead of failing on a duplicate
    // uid.
    this.__insertionAdapterOfSceneDeviceMap = new EntityInsertionAdapter<SceneDeviceMap>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SceneDeviceMap` (`uid`,`ProjectCode`,`SceneId`,`VdeviceId`,`ChannelId`,`ConfigActionType`,`ResultCode`,`ConfigTime`,`CreateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneDeviceMap value) {
        // Bind positions 1 to 9 must follow the column order in createQuery; reordering one
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.uid);
        // A null String field is written as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.ProjectCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectCode);
        }
        stmt.bindLong(3, value.SceneId);
        if (value.VdeviceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.VdeviceId);
        }
        stmt.bindLong(5, value.ChannelId);
        stmt.bindLong(6, value.ConfigActionType);
        stmt.bindLong(7, value.ResultCode);
        if (value.ConfigTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ConfigTime);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CreateTime);
        }
      }
    };
    // Matches on uid alone, so the other fields of the passed entity are ignored; an entity whose
    // uid is in no row deletes nothing and raises no error.
    this.__deletionAdapterOfSceneDeviceMap = new EntityDeletionOrUpdateAdapter<SceneDeviceMap>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SceneDeviceMap` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneDeviceMap value) {
        stmt.bindLong(1, value.uid);
      }
    };
    // With OR ABORT, a constraint violation throws, and because updateAll never reaches
    // setTransactionSuccessful, the whole batch is rolled back.
    this.__updateAdapterOfSceneDeviceMap = new EntityDeletionOrUpdateAdapter<SceneDeviceMap>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SceneDeviceMap` SET `uid` = ?,`ProjectCode` = ?,`SceneId` = ?,`VdeviceId` = ?,`ChannelId` = ?,`ConfigActionType` = ?,`ResultCode` = ?,`ConfigTime` = ?,`CreateTime` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneDeviceMap value) {
        stmt.bindLong(1, value.uid);
        if (value.ProjectCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectCode);
        }
        stmt.bindLong(3, value.SceneId);
        if (value.VdeviceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.VdeviceId);
        }
        stmt.bindLong(5, value.ChannelId);
        stmt.bindLong(6, value.ConfigActionType);
        stmt.bindLong(7, value.ResultCode);
        if (value.ConfigTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ConfigTime);
        }
        if (value.CreateTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CreateTime);
        }
        // uid is bound a second time as the WHERE key, so the row updated is the one whose uid
        // matches the entity, and position 1 writes that same uid back.
        stmt.bindLong(10, value.uid);
      }
    };
    // One compiled DELETE reused across deleteAll calls through acquire and release instead of
    // being rebuilt each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SceneDeviceMap";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SceneDeviceMap... sceneDeviceMaps) {
    // Throws if called from inside a suspending transaction, so this blocking write cannot run
    // there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element of the array is inserted in turn; an empty array writes nothing and commits
      // an empty transaction.
      __insertionAdapterOfSceneDeviceMap.insert(sceneDeviceMaps);
      // Reached only if every row succeeded; an exception skips it, so endTransaction rolls back
      // the rows already written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SceneDeviceMap... sceneDeviceMaps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element; the per-row counts it returns are not used.
      __deletionAdapterOfSceneDeviceMap.handleMultiple(sceneDeviceMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final SceneDeviceMap... sceneDeviceMaps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSceneDeviceMap.handleMultiple(sceneDeviceMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SceneDeviceMap> getAll() {
    final String _sql = "SELECT * FROM SceneDeviceMap";
    // Zero bind arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than giving wrong reads per row.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "SceneId");
      final int _cursorIndexOfVdeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "VdeviceId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelId");
      final int _cursorIndexOfConfigActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigActionType");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ResultCode");
      final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<SceneDeviceMap> _result = new ArrayList<SceneDeviceMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SceneDeviceMap _item;
        _item = new SceneDeviceMap();
        // uid, ChannelId, ConfigActionType and ResultCode are read as int and SceneId as long,
        // matching how bind writes them with bindLong.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item.SceneId = _cursor.getLong(_cursorIndexOfSceneId);
        if (_cursor.isNull(_cursorIndexOfVdeviceId)) {
          _item.VdeviceId = null;
        } else {
          _item.VdeviceId = _cursor.getString(_cursorIndexOfVdeviceId);
        }
        _item.ChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.ConfigActionType = _cursor.getInt(_cursorIndexOfConfigActionType);
        _item.ResultCode = _cursor.getInt(_cursorIndexOfResultCode);
        if (_cursor.isNull(_cursorIndexOfConfigTime)) {
          _item.ConfigTime = null;
        } else {
          _item.ConfigTime = _cursor.getString(_cursorIndexOfConfigTime);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a primitive or a String, so no type converter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
