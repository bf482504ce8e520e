/*
 * Implements SceneRoomMapDao on a RoomDatabase using four prepared statements built in the
 * constructor, for insert-or-replace, delete by uid, update by uid and clearing the table. Every
 * write runs in its own transaction, so a batch is all-or-nothing, and getAll copies each row of
 * the table into a fresh SceneRoomMap.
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

import com.ixvizo.database.entity.SceneRoomMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneRoomMapDao_Impl implements SceneRoomMapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SceneRoomMap> __insertionAdapterOfSceneRoomMap;

  private final EntityDeletionOrUpdateAdapter<SceneRoomMap> __deletionAdapterOfSceneRoomMap;

  private final EntityDeletionOrUpdateAdapter<SceneRoomMap> __updateAdapterOfSceneRoomMap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SceneRoomMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an insert whose key already exists overwrites that row instead of throwing.
    this.__insertionAdapterOfSceneRoomMap = new EntityInsertionAdapter<SceneRoomMap>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SceneRoomMap` (`uid`,`ProjectCode`,`RoomList`,`SceneId`,`CreateTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneRoomMap value) {
        // Positions 1 to 5 track the column list above; ProjectCode, RoomList and CreateTime go
        // through bindNull when null, and RoomList is stored as a single String column.
        stmt.bindLong(1, value.uid);
        if (value.ProjectCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectCode);
        }
        if (value.RoomList == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.RoomList);
        }
        stmt.bindLong(4, value.SceneId);
        if (value.CreateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.CreateTime);
        }
      }
    };
    // Only uid identifies the row to delete; an entity with an unknown uid is a silent no-op.
    this.__deletionAdapterOfSceneRoomMap = new EntityDeletionOrUpdateAdapter<SceneRoomMap>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SceneRoomMap` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneRoomMap value) {
        stmt.bindLong(1, value.uid);
      }
    };
    // OR ABORT makes a constraint violation throw, and the enclosing transaction in updateAll then
    // discards every row of the batch.
    this.__updateAdapterOfSceneRoomMap = new EntityDeletionOrUpdateAdapter<SceneRoomMap>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SceneRoomMap` SET `uid` = ?,`ProjectCode` = ?,`RoomList` = ?,`SceneId` = ?,`CreateTime` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneRoomMap value) {
        stmt.bindLong(1, value.uid);
        if (value.ProjectCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ProjectCode);
        }
        if (value.RoomList == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.RoomList);
        }
        stmt.bindLong(4, value.SceneId);
        if (value.CreateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.CreateTime);
        }
        // The trailing WHERE placeholder takes uid again, so the update targets the row with the
        // entity's own uid and never moves a row to a new key.
        stmt.bindLong(6, value.uid);
      }
    };
    // Statement shared across deleteAll calls; it must be handed back with release after each
    // acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SceneRoomMap";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SceneRoomMap... sceneRoomMaps) {
    // Rejects being called from inside a suspending transaction before any blocking work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneRoomMap.insert(sceneRoomMaps);
      // Marks the batch for commit only after all inserts succeed; without this, endTransaction
      // rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SceneRoomMap... sceneRoomMaps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE per entity in the array.
      __deletionAdapterOfSceneRoomMap.handleMultiple(sceneRoomMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final SceneRoomMap... sceneRoomMaps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSceneRoomMap.handleMultiple(sceneRoomMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after the transaction ends, so a failed delete still
    // returns it to the shared slot.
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
  public List<SceneRoomMap> getAll() {
    final String _sql = "SELECT * FROM SceneRoomMap";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the plain SELECT with no bind arguments.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, so the loop reads by position and a renamed
      // column fails here at once.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectCode");
      final int _cursorIndexOfRoomList = CursorUtil.getColumnIndexOrThrow(_cursor, "RoomList");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "SceneId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      // Presized to the row count; with no rows the loop is skipped and an empty list is returned.
      final List<SceneRoomMap> _result = new ArrayList<SceneRoomMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SceneRoomMap _item;
        _item = new SceneRoomMap();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _item.ProjectCode = null;
        } else {
          _item.ProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfRoomList)) {
          _item.RoomList = null;
        } else {
          _item.RoomList = _cursor.getString(_cursorIndexOfRoomList);
        }
        // SceneId is read as a long while uid is read as an int.
        _item.SceneId = _cursor.getLong(_cursorIndexOfSceneId);
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.CreateTime = null;
        } else {
          _item.CreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
